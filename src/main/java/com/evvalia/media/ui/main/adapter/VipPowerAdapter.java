/*
 * Binds perk rows where each item is a plain list of strings: index 0 is the title and index 1 is
 * the icon URL loaded with Glide.
 */
package com.evvalia.media.ui.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evvalia.media.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipPowerAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public VipPowerAdapter(@Nullable List<List<String>> data) {
        super(R.layout.item_vip_power, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // Each inner list needs at least two entries, or get(1) throws.
        Glide.with(getContext()).load(item.get(1)).into( (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title,item.get(0));

    }
}
