/*
 * Adds access to the player that the shared GSY manager reports, so list screens can pause it
 * directly.
 */
package com.evvalia.media.analytics;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * VideoPlayHelper for the article lists, which also pause the player now holding playback.
 */
public class ScrollVideoHelper extends VideoPlayHelper {

    public ScrollVideoHelper(int playId, int rangeTop, int rangeBottom) {
        super(playId, rangeTop, rangeBottom);
    }

    /**
     * The player holding playback, or null.
     */
    public GSYVideoPlayer getCurrentPlayer() {
        // The manager's listener is the player it is currently bound to, or null when none is.
        return GSYVideoManager.instance().listener();
    }
}
