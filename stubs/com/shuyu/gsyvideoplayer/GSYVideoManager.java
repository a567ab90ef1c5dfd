// Stand-in for GSYVideoPlayer's GSYVideoManager. There is no media player: the manager keeps the
// one player that holds playback (the last one started; the full-window copy while it is open)
// and passes the app's pause, resume and release to it. Starting another player releases it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

/**
 * The one playback shared by all players.
 */
public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private List<VideoOptionModel> optionModelList;
    private GSYVideoPlayer listener;

    /** The manager. */
    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Options for the media player; kept only, as there is none. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /** The player that holds playback, or null. */
    public GSYVideoPlayer listener() {
        // Typed as the player here, while the library's listener() returns a
        // GSYMediaPlayerListener.
        return listener;
    }

    /** Sets the player that holds playback. */
    public void setListener(GSYVideoPlayer listener) {
        this.listener = listener;
    }

    /** Pauses the player that holds playback. */
    public static void onPause() {
        GSYVideoPlayer player = instance().listener();
        if (player != null) {
            player.onVideoPause();
        }
    }

    /** Resumes the player that holds playback, if it was paused. */
    public static void onResume(boolean seek) {
        GSYVideoPlayer player = instance().listener();
        if (player != null) {
            player.onVideoResume(seek);
        }
    }

    /** Releases the player that holds playback. */
    public static void releaseAllVideos() {
        // The library tells its listener onCompletion and releases its media player; this stub
        // calls the player's own release instead.
        GSYVideoPlayer player = instance().listener();
        if (player != null) {
            player.release();
        }
        instance().setListener(null);
    }

    /**
     * Closes the full-window player open in the context's activity. Returns true if there was one,
     * false otherwise.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        // The child views are scanned for a full-window player, where the library looks up its
        // full-screen view by id.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYVideoPlayer) child).onBackFullscreen();
                return true;
            }
        }
        return false;
    }
}
