/*
 * Binds a mixed list in which each item names its row type and carries either a video bean or an
 * ad view that is already loaded. Ad rows host that view directly. Video rows load the cover and
 * avatar and set the title and the author's name.
 */
package com.evvalia.media.ui.main.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.entity.ShortVideoListDTO;
import com.evvalia.media.data.entity.ShortVideoMultiListDTO;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * The short-video list: 1801 a video (cover, title, author), 1802 an inline ad.
 */
public class ShortVideoAdapter extends BaseMultiItemQuickAdapter<ShortVideoMultiListDTO, BaseViewHolder> {

    public ShortVideoAdapter(List<ShortVideoMultiListDTO> data) {
        super(data);
        addItemType(1801, R.layout.item_short_video);
        addItemType(1802, R.layout.item_ad_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideoMultiListDTO item) {
        if (item.getItemType() == 1802) {
            NativeExpressADView adView = (NativeExpressADView) item.getObject();
            // A view may have only one parent, and after recycling the ad can still sit in another
            // row; without detaching it first, addView would throw IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            ((ViewGroup) holder.itemView).removeAllViews();
            ((ViewGroup) holder.itemView).addView(adView);
            adView.render();
            return;
        }
        // Any type other than 1802 takes this path and must carry a video bean.
        ShortVideoListDTO.DataBeanX.DataBean video = (ShortVideoListDTO.DataBeanX.DataBean) item.getObject();
        ImageLoader.load(video.getCover_img(), holder.getView(R.id.item_short_video_iv_cover));
        ImageLoader.loadAvatar(video.getHead_img(), holder.getView(R.id.iv_head));
        holder.setText(R.id.item_short_video_tv_title, video.getTitle())
                .setText(R.id.item_short_video_tv_name, video.getNick_name());
    }
}
