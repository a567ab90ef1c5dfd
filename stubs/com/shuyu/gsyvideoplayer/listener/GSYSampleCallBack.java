// Stand-in for GSYVideoPlayer's listener.GSYSampleCallBack: a VideoAllCallBack that does
// nothing, for callers to override what they need.
package com.shuyu.gsyvideoplayer.listener;

/**
 * A callback whose methods do nothing.
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    /**
     * The library's callback has more events, such as clicks and errors.
     */
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
