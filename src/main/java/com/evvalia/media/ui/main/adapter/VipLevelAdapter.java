/*
 * Binds VIP plan cards: level 1, 2 or 3 picks the plan image and, when the item is selected, a
 * matching background, while unselected cards share one background. Prices and days are shown as
 * labeled text, with the original price struck through.
 */
package com.evvalia.media.ui.main.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.RechargeNewDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipLevelAdapter extends BaseQuickAdapter< RechargeNewDTO.DataBean.LevelBean, BaseViewHolder> {

    public VipLevelAdapter(@Nullable List< RechargeNewDTO.DataBean.LevelBean> data) {
        super(R.layout.item_vip_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeNewDTO.DataBean.LevelBean item) {
        // Levels other than 1, 2 and 3 set no image, so a recycled card keeps its previous one.
        if (item.getLevel()==1){
            helper.setImageResource(R.id.iv_img,R.mipmap.ic_yue);
        }else if (item.getLevel()==2){
            helper.setImageResource(R.id.iv_img,R.mipmap.ic_jidu);
        }else if (item.getLevel()==3){
            helper.setImageResource(R.id.iv_img,R.mipmap.ic_nian);
        }
        TextView tvOldPrice=helper.getView(R.id.tv_price_old);
        // Labels are joined directly with the value, so original_price 30 shows 原价：30元.
        tvOldPrice.setText("原价："+item.getOriginal_price()+"元");
        // Strike-through is added to the paint's flags, which keep anti-aliasing.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.setText(R.id.tv_price,"现价："+item.getPrice()+"元");
        helper.setText(R.id.tv_price_day,"每天："+item.getDay_price());
        helper.setText(R.id.tv_day,"天数："+item.getDays());

        // A selected card whose level is outside 1 to 3 gets no new background and keeps the
        // recycled one.
        if (item.isSelect()){
            if (item.getLevel()==1){
                helper.setBackgroundResource(R.id.ll_vip_bg,R.drawable.bg_g_month_12_c);
            }else if (item.getLevel()==2){
                helper.setBackgroundResource(R.id.ll_vip_bg,R.drawable.bg_g_half_year_12_c);
            }else if (item.getLevel()==3){
                helper.setBackgroundResource(R.id.ll_vip_bg,R.drawable.bg_g_year_12_c);
            }
        }else {
            helper.setBackgroundResource(R.id.ll_vip_bg,R.drawable.bg_vip_type_noraml);
        }


    }


}
