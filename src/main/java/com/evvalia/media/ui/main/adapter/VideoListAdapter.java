/*
 * Binds each list row by its type: convert casts the item's object to an ad view or to a video row
 * model, and its item type decides which. An ad row moves the ad view held in its item into the
 * row's container and renders it. A video row fills the author and work texts, then sets up the
 * row's player through GSYVideoOptionBuilder, so that preparing and finishing a video call back
 * into VideoItemActionListener. The orientationUtils field holds the helper of the row bound last.
 * removeAdView drops an ad row and destroys its view.
 */
package com.evvalia.media.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.entity.VideoInfoListDTO;
import com.evvalia.media.data.entity.VideoMultiListDTO;
import com.evvalia.media.ui.main.view.AiNormalGSYVideoPlayer;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.List;

/**
 * The video list's rows: 1801 a video with its author, played in place with the preview limit of a
 * user who is not VIP; 1802 an inline ad. Playback is reported to the listener.
 */
public class VideoListAdapter extends BaseMultiItemQuickAdapter<VideoMultiListDTO, BaseViewHolder> {

    /**
     * Receives a row's playback events; in the code shown, the adapter calls it only from the
     * player callbacks set up in convert.
     */
    public interface VideoItemActionListener {
        void onVideoComplete(String id, int index, String url, int record);

        void onVideoViewed(String id);

        void onVipExpired(String last_time);
    }

    /**
     * Reassigned each time a video row is bound, so it refers to the player of the row bound most
     * recently.
     */
    public OrientationUtils orientationUtils;
    private final Activity activity;
    private final VideoItemActionListener listener;

    public VideoListAdapter(List<VideoMultiListDTO> data, Activity activity, VideoItemActionListener listener) {
        super(data);
        this.activity = activity;
        this.listener = listener;
        // The keys must match the item types that VideoMultiListDTO reports; convert tests only
        // for 1802, so every other type is treated as a video row.
        addItemType(1801, R.layout.item_video_list);
        addItemType(1802, R.layout.item_ad_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoMultiListDTO item) {
        if (item.getItemType() == 1802) {
            NativeExpressADView adView = (NativeExpressADView) item.getObject();
            ViewGroup container = (ViewGroup) holder.itemView;
            // A view can have only one parent, and a recycled row or an earlier bind may still
            // hold this ad view, so it is detached first; addView throws on a child that already
            // has a parent.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Clears whatever the recycled row held before, such as a different ad.
            container.removeAllViews();
            container.addView(adView);
            adView.render();
            return;
        }
        // For a non-ad row the object must be a ListBean; any other object makes this cast throw.
        VideoInfoListDTO.DataBean.ListBean bean = (VideoInfoListDTO.DataBean.ListBean) item.getObject();
        VideoInfoListDTO.DataBean.ListBean.UserBean user = bean.getUser();
        final VideoInfoListDTO.DataBean.ListBean.WorksBean works = bean.getWorks();
        ImageLoader.loadAvatar(user.getHead_img(), holder.getView(R.id.video_play_iv_pic));
        // Levels 1, 2 and 3 choose a badge; any other level passes 0, which leaves the badge with
        // no image.
        int level = user.getLevel();
        holder.setText(R.id.video_play_tv_name, user.getNick_name())
                .setText(R.id.video_play_title, works.getTitle())
                .setText(R.id.video_play_time, works.getTime())
                .setImageResource(R.id.video_play_iv_vip, level == 1 ? R.mipmap.ico_lv
                        : level == 2 ? R.mipmap.ico_huang : level == 3 ? R.mipmap.ico_zi : 0);

        final AiNormalGSYVideoPlayer player = holder.getView(R.id.video_play_ngv);
        // A new cover view is made on each bind and handed to the builder as the player's
        // thumbnail.
        ImageView cover = new ImageView(activity);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(works.getCover_img(), cover);
        orientationUtils = new OrientationUtils(activity, player);
        // Reads the VIP flag from SPUtils at bind time, so a row bound before the flag changes
        // keeps the old value until it is bound again.
        player.setUserVip(SPUtils.getInstance().getBoolean("isVip") ? 1 : 0);
        // The work's limit is in seconds and the player takes milliseconds: a limit of 15 becomes
        // 15000.
        player.setUsedTime(works.getLimit() * 1000);
        new GSYVideoOptionBuilder()
                .setThumbImageView(cover)
                .setVideoTitle(works.getTitle())
                .setUrl(works.getVideo())
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Reports the work as viewed once the player is prepared, not when the row
                        // is bound.
                        listener.onVideoViewed(works.getId());
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // A positive limit means the user watched a preview: its end offers VIP.
                        if (works.getLimit() > 0) {
                            listener.onVipExpired(works.getId());
                        } else {
                            // getAdapterPosition gives the row's current position, which is
                            // RecyclerView.NO_POSITION (-1) if the row has left the adapter; the
                            // last argument is the playback position read when the video ends.
                            listener.onVideoComplete(works.getId(), holder.getAdapterPosition(), url,
                                    player.getCurrentPositionWhenPlaying());
                        }
                    }
                })
                .build(player);
        // Hidden after build, because build is what sets up the player's title bar and back
        // button.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        // The first row is the centred one when the list opens, before any scroll reaches the
        // play helper.
        if (holder.getAdapterPosition() == 0) {
            player.startPlayLogic();
        }
    }

    /**
     * position must index the ad item in getData(); the row is removed and announced before the ad
     * view is destroyed, so the list no longer binds it.
     */
    public void removeAdView(int position, NativeExpressADView adView) {
        getData().remove(position);
        notifyItemRemoved(position);
        adView.destroy();
    }
}
