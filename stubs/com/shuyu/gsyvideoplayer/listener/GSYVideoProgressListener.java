// Stand-in for GSYVideoPlayer's listener.GSYVideoProgressListener: progress while playing.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told of the playback progress.
 */
public interface GSYVideoProgressListener {

    /** Progress and buffered part in percent; position and duration in ms. */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
