/*
 * Extends the standard player with three settings the caller supplies: a VIP level, a preview
 * limit and a full length. The full length replaces the reported duration, and each progress
 * update checks the limit. cloneParams carries all of them, and the comment list, into the copy
 * the player switches to when it changes window mode.
 */
package com.evvalia.media.ui.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvalia.media.data.entity.UserComment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's video player: the work's own length, a preview limit that ends playback early for a
 * user who is not VIP, and an overlay of the work's comments that can be shown or hidden.
 */
public class AiNormalGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * 0 or below counts as not VIP, so the preview limit applies.
     */
    private int userVip;
    private int usedTime;
    /**
     * Returned as the duration when above 0; otherwise the length the media reports is kept.
     */
    private int fullTime;
    private boolean isshowComment = true;
    private List<UserComment> comments = new ArrayList<>();
    private TextView commentView;

    public AiNormalGSYVideoPlayer(Context context) {
        super(context);
        initComment(context);
    }

    public AiNormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComment(context);
    }

    private void initComment(Context context) {
        commentView = new TextView(context);
        commentView.setTextColor(Color.WHITE);
        commentView.setShadowLayer(2, 1, 1, Color.BLACK);
        // Added after the player's own views, so it draws over them, at the left edge and
        // vertically centered.
        addView(commentView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    /**
     * The preview limit in ms; 0 is none.
     */
    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setFullTime(int fullTime) {
        this.fullTime = fullTime;
    }

    @Override
    public int getDuration() {
        return fullTime > 0 ? fullTime : super.getDuration();
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        // Ends playback once the limit is reached, but not at the real end. For example, userVip
        // 0, usedTime 30000, currentTime 30200 and totalTime 120000 complete the video early.
        if (userVip <= 0 && usedTime > 0 && currentTime >= usedTime && currentTime < totalTime) {
            onAutoCompletion();
        }
    }

    /**
     * Only a stored flag; showComment and hideComment change the overlay without reading it.
     */
    public boolean isIsshowComment() {
        return isshowComment;
    }

    public void setIsshowComment(boolean isshowComment) {
        this.isshowComment = isshowComment;
    }

    public void showComment() {
        commentView.setVisibility(VISIBLE);
    }

    public void hideComment() {
        commentView.setVisibility(GONE);
    }

    /**
     * Hides the overlay while the player changes between inline and full window.
     */
    public void setDismiss() {
        hideComment();
    }

    public void setComments_list(List<UserComment> comments) {
        // Keeps the caller's list itself; notifyComment must be called to show a change.
        this.comments = comments;
    }

    public void notifyComment() {
        StringBuilder text = new StringBuilder();
        for (UserComment comment : comments) {
            // One line per comment: the name, a full-width colon, then the content. trim removes
            // the last newline, and an empty list leaves the overlay blank.
            text.append(comment.getNick_name()).append("：").append(comment.getContent()).append('\n');
        }
        commentView.setText(text.toString().trim());
    }

    @Override
    protected void cloneParams(GSYVideoPlayer from, GSYVideoPlayer to) {
        super.cloneParams(from, to);
        AiNormalGSYVideoPlayer source = (AiNormalGSYVideoPlayer) from;
        AiNormalGSYVideoPlayer target = (AiNormalGSYVideoPlayer) to;
        target.userVip = source.userVip;
        target.usedTime = source.usedTime;
        target.fullTime = source.fullTime;
        target.isshowComment = source.isshowComment;
        // The copy shares the same comment list and redraws its overlay from it at once.
        target.setComments_list(source.comments);
        target.notifyComment();
    }
}
