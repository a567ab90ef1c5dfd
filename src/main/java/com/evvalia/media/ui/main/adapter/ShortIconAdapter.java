/*
 * Lists category items, loading each icon by URL and setting the title and its colour from the
 * item's selected flag.
 */
package com.evvalia.media.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.entity.ShortIconDTO;

import java.util.List;

/**
 * The short-video categories: icon and title, the selected one's title coloured.
 */
public class ShortIconAdapter extends BaseQuickAdapter<ShortIconDTO.DataBean, BaseViewHolder> {

    public ShortIconAdapter(List<ShortIconDTO.DataBean> data) {
        super(R.layout.item_short_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortIconDTO.DataBean item) {
        ImageLoader.load(item.getIcon(), holder.getView(R.id.item_short_icon_iv));
        // Both branches set a colour, so a recycled row never keeps the previous item's colour;
        // after isSelect changes, the adapter must be notified before the colour updates.
        holder.setText(R.id.item_short_icon_tv, item.getTitle())
                .setTextColorRes(R.id.item_short_icon_tv, item.isSelect() ? R.color.tabs_select : R.color.title_text);
    }
}
