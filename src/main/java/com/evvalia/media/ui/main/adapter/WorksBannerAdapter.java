/*
 * Adapts RecommendBean works entries to a banner carousel. onCreateHolder inflates banner_item
 * into a WorksBannerHolder, and onBindView fills its image and title from the entry.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evvalia.media.R;
import com.evvalia.media.data.entity.RecommendBean;
import com.evvalia.media.ui.main.view.WorksBannerHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class WorksBannerAdapter extends BannerAdapter<RecommendBean.DataBean.TopBean.WorksBean, WorksBannerHolder> {

    private Context context;

    /**
     * The context kept here scopes the Glide loads in onBindView; the data list itself goes to
     * BannerAdapter.
     */
    public WorksBannerAdapter(Context context, List<RecommendBean.DataBean.TopBean.WorksBean> mDatas) {
        super(mDatas);

        this.context = context;
    }

    @Override
    public WorksBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new WorksBannerHolder(BannerUtils.getView(parent, R.layout.banner_item));
    }

    @Override
    public void onBindView(WorksBannerHolder holder, RecommendBean.DataBean.TopBean.WorksBean data, int position, int size) {
        // Loads are scoped to the context given at construction. R.mipmap.ic_default_pic is passed
        // to placeholder(...) before the image view is set.
        Glide.with(context)
                .load(data.getWorks_cover_img())
                .placeholder(R.mipmap.ic_default_pic)
                .into(holder.image);
        // The title is set on every bind, so a reused holder always shows the current entry's
        // works title.
        holder.title.setText(data.getWorks_title());
    }
}
