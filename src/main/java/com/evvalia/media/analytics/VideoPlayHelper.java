/*
 * The owner forwards the list's scroll callbacks to this helper. onScroll records the visible
 * range, and whenever the list is idle, playVideo walks that range, starting or resuming players
 * whose centre is inside the band and pausing the rest.
 */
package com.evvalia.media.analytics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Plays the list's video whose centre lies between rangeTop and rangeBottom (screen px) once the
 * list is at rest, and pauses the others.
 */
public class VideoPlayHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int first;
    /**
     * With first at 0, a last of -1 makes playVideo loop zero times until onScroll has reported a
     * range.
     */
    private int last = -1;

    public VideoPlayHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisible, int lastVisible, int visibleCount) {
        first = firstVisible;
        last = lastVisible;
        // Plays at once when a range is reported while the list is idle, instead of waiting for a
        // scroll to end.
        if (view.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    private void playVideo(RecyclerView view) {
        int[] location = new int[2];
        for (int i = first; i <= last; i++) {
            View row = view.getLayoutManager().findViewByPosition(i);
            GSYVideoPlayer player = row == null ? null : (GSYVideoPlayer) row.findViewById(playId);
            if (player == null) {
                continue;
            }
            player.getLocationOnScreen(location);
            // The centre is in screen pixels: a player at y 300 that is 400 high has its centre at
            // 500, so it plays for a band of 200 to 800.
            int centre = location[1] + player.getHeight() / 2;
            if (centre < rangeTop || centre > rangeBottom) {
                player.onVideoPause();
            } else if (player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_NORMAL) {
                // CURRENT_STATE_NORMAL means playback never began, so the player must be started;
                // any other state is resumed instead.
                player.startPlayLogic();
            } else {
                player.onVideoResume(false);
            }
        }
    }
}
