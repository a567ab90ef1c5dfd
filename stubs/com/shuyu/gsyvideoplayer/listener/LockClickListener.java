// Stand-in for GSYVideoPlayer's listener.LockClickListener: the full-window player's lock button.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Told when the lock button is clicked.
 */
public interface LockClickListener {

    /** The lock button was clicked; lock tells whether the screen is now locked. */
    void onClick(View view, boolean lock);
}
