// Stand-in for GSYVideoPlayer's video.StandardGSYVideoPlayer: the standard player. A video
// renderer is not rebuilt; all behaviour is in the base GSYVideoPlayer stand-in. The seek dialogs
// are not drawn, so their colours are only kept.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The standard player.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private int dialogProgressHighLightColor;
    private int dialogProgressNormalColor;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours of the seek dialog's progress; kept only. */
    public void setDialogProgressColor(int highLightColor, int normalColor) {
        this.dialogProgressHighLightColor = highLightColor;
        this.dialogProgressNormalColor = normalColor;
    }
}
