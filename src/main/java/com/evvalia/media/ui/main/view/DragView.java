/*
 * Handles the whole gesture itself, tracking it from the press and moving the view by the finger's
 * total travel.
 */
package com.evvalia.media.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating button the user can drag anywhere inside its parent. A drag past the touch slop moves
 * it and doesn't click; a tap clicks.
 */
public class DragView extends ImageView {

    private final int touchSlop;
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // view-local ones.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Returning true claims the gesture, so the move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once past the slop, the gesture stays a drag even if the finger comes back.
                dragging |= Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    View parent = (View) getParent();
                    // Clamped to the parent: with parent width 1080, view width 150 and startX +
                    // dx of 1100, x becomes 930.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            // Cancel and other actions go to ImageView's own handling.
            default:
                return super.onTouchEvent(event);
        }
    }
}
