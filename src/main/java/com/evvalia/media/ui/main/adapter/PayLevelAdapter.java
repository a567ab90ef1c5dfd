/*
 * Binds rows of a membership comparison table whose four columns are filled from VipInfo's normal,
 * lv, ye and zi values. The row at position 2 shows text in every column, and every other row
 * shows a tick-or-cross icon per column. Each branch sets the visibility of all eight views, so
 * recycled rows switch cleanly between the two layouts.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.VipInfo;

import java.util.List;

import mlnx.com.fangutils.adapter.recyclerview.CommonAdapter;
import mlnx.com.fangutils.adapter.recyclerview.holder.CommonViewHolder;

public class PayLevelAdapter extends CommonAdapter<VipInfo> {


    public PayLevelAdapter(Context context, int layoutId, List<VipInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(CommonViewHolder holder, VipInfo entity, int position) {
        holder.setText(R.id.item_pay_level_tv_title,entity.getTitle());
        // Fixed index: only the third row uses text, and all four columns show getYe() followed by
        // "GB", so ye 50 gives "50GB" four times.
        if (position==2){
            holder.setVisible(R.id.item_pay_level_tv_normal,true);
            holder.setVisible(R.id.item_pay_level_tv_lv,true);
            holder.setVisible(R.id.item_pay_level_tv_ye,true);
            holder.setVisible(R.id.item_pay_level_tv_zi,true);
            holder.setVisible(R.id.item_pay_level_iv_normal,false);
            holder.setVisible(R.id.item_pay_level_iv_lv,false);
            holder.setVisible(R.id.item_pay_level_iv_ye,false);
            holder.setVisible(R.id.item_pay_level_iv_zi,false);
            holder.setText(R.id.item_pay_level_tv_normal,entity.getYe()+"GB");
            holder.setText(R.id.item_pay_level_tv_lv,entity.getYe()+"GB");
            holder.setText(R.id.item_pay_level_tv_ye,entity.getYe()+"GB");
            holder.setText(R.id.item_pay_level_tv_zi,entity.getYe()+"GB");
        }else {
            holder.setVisible(R.id.item_pay_level_tv_normal,false);
            holder.setVisible(R.id.item_pay_level_tv_lv,false);
            holder.setVisible(R.id.item_pay_level_tv_ye,false);
            holder.setVisible(R.id.item_pay_level_tv_zi,false);
            holder.setVisible(R.id.item_pay_level_iv_normal,true);
            holder.setVisible(R.id.item_pay_level_iv_lv,true);
            holder.setVisible(R.id.item_pay_level_iv_ye,true);
            holder.setVisible(R.id.item_pay_level_iv_zi,true);
            // 0 maps to ico_cha and 1 to ico_gou; any other value sets no image and leaves
            // whatever the recycled view last showed. For normal 1 and lv 0, the first column gets
            // ico_gou and the second gets ico_cha.
            if (entity.getNormal()==0){
                holder.setImageResource(R.id.item_pay_level_iv_normal,R.mipmap.ico_cha);
            }else if (entity.getNormal()==1){
                holder.setImageResource(R.id.item_pay_level_iv_normal,R.mipmap.ico_gou);
            }
            if (entity.getLv()==0){
                holder.setImageResource(R.id.item_pay_level_iv_lv,R.mipmap.ico_cha);
            }else if (entity.getLv()==1){
                holder.setImageResource(R.id.item_pay_level_iv_lv,R.mipmap.ico_gou);
            }
            if (entity.getYe()==0){
                holder.setImageResource(R.id.item_pay_level_iv_ye,R.mipmap.ico_cha);
            }else if (entity.getYe()==1){
                holder.setImageResource(R.id.item_pay_level_iv_ye,R.mipmap.ico_gou);
            }
            if (entity.getZi()==0){
                holder.setImageResource(R.id.item_pay_level_iv_zi,R.mipmap.ico_cha);
            }else if (entity.getZi()==1){
                holder.setImageResource(R.id.item_pay_level_iv_zi,R.mipmap.ico_gou);
            }
        }


    }
}
