// Stand-in for GSYVideoPlayer's builder.GSYVideoOptionBuilder: collects a player's setup and
// applies it with build(player). The stand-in draws no dialogs or progress bars and has no
// gestures, sensor or rotation animation, so the setters for those accept their value and have
// no effect.
package com.shuyu.gsyvideoplayer.builder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A player's setup.
 */
public class GSYVideoOptionBuilder {

    private View thumbImageView;
    private String videoTitle;
    private String url;
    private boolean cacheWithPlay;
    private boolean needLockFull;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener videoProgressListener;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        this.thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /** Whether the full-window player shows a lock button. */
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener videoProgressListener) {
        this.videoProgressListener = videoProgressListener;
        return this;
    }

    /** No effect here (no touch gestures). */
    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    /** No effect here (no sensor). */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    /** No effect here (no sensor). */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    /** No effect here (the video has no size). */
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        return this;
    }

    /** No effect here (no animation). */
    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    /** No effect here (no dialogs drawn). */
    public GSYVideoOptionBuilder setDialogVolumeProgressBar(Drawable dialogVolumeProgressBar) {
        return this;
    }

    /** No effect here (no dialogs drawn). */
    public GSYVideoOptionBuilder setDialogProgressBar(Drawable dialogProgressBar) {
        return this;
    }

    /** No effect here (no progress bar drawn). */
    public GSYVideoOptionBuilder setBottomProgressBarDrawable(Drawable bottomProgressDrawable) {
        return this;
    }

    /** No effect here (no progress bar drawn). */
    public GSYVideoOptionBuilder setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        return this;
    }

    /** Applies the setup to the player. */
    public void build(StandardGSYVideoPlayer gsyVideoPlayer) {
        // Only these settings reach the player here. The library's build also applies the gesture,
        // rotation, animation and drawable settings, which are dropped here.
        if (thumbImageView != null) {
            gsyVideoPlayer.setThumbImageView(thumbImageView);
        }
        gsyVideoPlayer.setNeedLockFull(needLockFull);
        gsyVideoPlayer.setVideoAllCallBack(videoAllCallBack);
        gsyVideoPlayer.setLockClickListener(lockClickListener);
        gsyVideoPlayer.setGSYVideoProgressListener(videoProgressListener);
        gsyVideoPlayer.setUp(url, cacheWithPlay, videoTitle);
    }
}
