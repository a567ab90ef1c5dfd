/*
 * Binds selectable market items: each row loads its image with Glide, shows the flowers text and
 * draws its selected or unselected look from the item's isSelect flag.
 */
package com.evvalia.media.ui.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evvalia.media.R;
import com.evvalia.media.data.entity.FlowerMarketDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FlowerMarketAdapter extends BaseQuickAdapter<FlowerMarketDTO, BaseViewHolder> {
    public FlowerMarketAdapter(@Nullable List<FlowerMarketDTO> data) {
        super(R.layout.item_flower_market, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowerMarketDTO item) {
        Glide.with(getContext()).load(item.getImg()).into( (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_follows,item.getFlowers());
        // Both branches set the icon and the background, so a recycled row never keeps the other
        // state's look; resource 0 removes the border background.
        if (item.isSelect()){
            helper.setImageResource(R.id.iv_select,R.mipmap.ic_choose_sel);
            helper.setBackgroundResource(R.id.ll_stroke,R.drawable.bg_fe_4_corners);
        }else {
            helper.setImageResource(R.id.iv_select,R.mipmap.ic_choose_unsel);
            helper.setBackgroundResource(R.id.ll_stroke,0);
        }
    }
}
