/*
 * Feeds the banner library one image per item, loading each cover into the holder's image view.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;

import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.entity.ShortBannerDTO;
import com.evvalia.media.data.entity.ShortBannerMultiDTO;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner of recommended videos: each page shows the work's cover.
 */
public class ShortBannerAdapter extends BannerImageAdapter<ShortBannerMultiDTO> {

    public ShortBannerAdapter(Context context, List<ShortBannerMultiDTO> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, ShortBannerMultiDTO data, int position, int size) {
        // Each item's object must be a ShortBannerDTO.DataBean; any other object throws
        // ClassCastException here.
        ImageLoader.load(((ShortBannerDTO.DataBean) data.getObject()).getWorks_cover_img(), holder.imageView);
    }
}
