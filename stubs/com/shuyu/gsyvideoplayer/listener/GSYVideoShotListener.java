// Stand-in for GSYVideoPlayer's listener.GSYVideoShotListener: receives a frame grab. The
// stand-in never grabs frames, so nothing calls it here.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

/**
 * Receives a picture of the current frame.
 */
public interface GSYVideoShotListener {

    /** The frame grabbed. */
    void getBitmap(Bitmap bitmap);
}
