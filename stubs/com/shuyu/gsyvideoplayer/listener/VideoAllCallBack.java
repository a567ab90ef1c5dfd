// Stand-in for GSYVideoPlayer's listener.VideoAllCallBack: the player's events that the app
// handles. Each gets the url and, as objects, the title and the player that sent it.
package com.shuyu.gsyvideoplayer.listener;

/**
 * The player's events.
 */
public interface VideoAllCallBack {

    /** Playback was asked for; preparing starts. */
    void onStartPrepared(String url, Object... objects);

    /** The video is ready and plays. */
    void onPrepared(String url, Object... objects);

    /** Playback reached the end. */
    void onAutoComplete(String url, Object... objects);

    /** The full-window player was opened. */
    void onEnterFullscreen(String url, Object... objects);

    /** The full-window player was closed. */
    void onQuitFullscreen(String url, Object... objects);
}
