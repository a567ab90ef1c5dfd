// Stand-in for GSYVideoPlayer's utils.OrientationUtils: turns the activity to landscape and back
// for full screen. There is no sensor here: setEnable and releaseListener change nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The activity's orientation for a player.
 */
public class OrientationUtils {

    private final Activity activity;
    private boolean land;

    /** The player is not needed by the stand-in. */
    public OrientationUtils(Activity activity, GSYVideoPlayer gsyVideoPlayer) {
        this.activity = activity;
    }

    /** Allows or forbids turning by the sensor; there is none here. */
    public void setEnable(boolean enable) {
    }

    /** Turns to landscape, or back to portrait when already landscape. */
    public void resolveByClick() {
        if (!land) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            land = true;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            land = false;
        }
    }

    /** Turns back to portrait if landscape; returns the delay before shrinking, always 0 here. */
    public int backToProtVideo() {
        if (land) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            land = false;
        }
        return 0;
    }

    /** Stops following the sensor; there is none here. */
    public void releaseListener() {
    }
}
