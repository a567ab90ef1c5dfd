/*
 * A ViewFlipper that slides each row up out of view while the next one slides in from below;
 * setViews replaces all of its children at once.
 */
package com.evvalia.media.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Turns over its rows one at a time, each scrolling up into place.
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: the incoming row moves from one height
        // below (1) to its place (0), and the outgoing row from 0 to one height above (-1), each
        // over 500 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Replaces the rows and starts turning them over.
     */
    public void setViews(List<View> views) {
        stopFlipping();
        removeAllViews();
        // Each view given must not already have a parent, or addView throws.
        for (View view : views) {
            addView(view);
        }
        startFlipping();
    }
}
