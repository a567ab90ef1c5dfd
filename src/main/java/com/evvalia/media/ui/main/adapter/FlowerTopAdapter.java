/*
 * Binds leaderboard rows by setting the number, name, vip and flower-count texts in one chained
 * call and loading the avatar URL through ImageLoader.
 */
package com.evvalia.media.ui.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.entity.FlowerTopDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FlowerTopAdapter extends BaseQuickAdapter<FlowerTopDTO, BaseViewHolder> {
    public FlowerTopAdapter(@Nullable List<FlowerTopDTO> data) {
        super(R.layout.item_flower_top_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowerTopDTO item) {
        helper.setText(R.id.tv_number,item.getNum()).setText(R.id.tv_name,item.getName()).setText(R.id.tv_vip,item.getVip()).setText(R.id.tv_flower,item.getFlowerNum());
        // The avatar is loaded with plain ImageLoader.load, so it gets no rounded corners.
        ImageLoader.load(item.getUrl(), (ImageView) helper.getView(R.id.iv_head));

    }
}
