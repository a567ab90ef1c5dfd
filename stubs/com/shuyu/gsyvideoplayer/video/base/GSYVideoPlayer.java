// Stand-in for GSYVideoPlayer's video.base.GSYVideoPlayer, with the members of its base classes
// that the app calls. A video renderer is not rebuilt: this is a plain FrameLayout (thumb, title,
// back, start, fullscreen and lock buttons) that keeps the player's state so the app's code runs.
//
// States: NORMAL -startPlayLogic()-> PREPAREING -(posted on the main looper)-> PLAYING (onPrepared)
// <-onVideoPause()/onVideoResume()-> PAUSE; while PLAYING the position goes up by PROGRESS_INTERVAL
// every PROGRESS_INTERVAL ms on a main-looper Handler, reported by setProgressAndTime to the
// progress listener; at getDuration() it goes to AUTO_COMPLETE (onAutoComplete). release() goes
// back to NORMAL. seekTo(ms) moves the position.
//
// The duration: no media is read, and the app hands none to the library, so getDuration() gives
// DEFAULT_DURATION; a subclass that knows the length overrides getDuration().
//
// Full screen: startWindowFullscreen adds a new player of the same class (it needs a public
// (Context) constructor) over the activity's content, copies this one's state to it (cloneParams,
// which subclasses extend) and hands playback over to it (onEnterFullscreen); closing it copies the
// state back (onQuitFullscreen). While it is open, pause, resume, seek and release on this player
// act on it.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * A video player view that keeps the playback state.
 */
public class GSYVideoPlayer extends FrameLayout {

    /**
     * The library also has buffering and error states. These are never entered here, so only these
     * five values occur.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    /** The length of a video, in ms, when getDuration() is not overridden. */
    public static final int DEFAULT_DURATION = 60 * 1000;

    /** How often, in ms, the position moves on while playing. */
    public static final int PROGRESS_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private FrameLayout thumbImageViewLayout;
    private TextView titleTextView;
    private ImageView backButton;
    private ImageView startButton;
    private ImageView fullscreenButton;
    private ImageView lockScreen;

    private String url;
    private String title;
    private boolean cacheWithPlay;
    private int currentState = CURRENT_STATE_NORMAL;
    private int currentPosition;
    private boolean pauseBeforePrepared;
    private boolean needLockFull;
    private boolean lockCurScreen;
    private int enlargeImageRes;
    private int shrinkImageRes;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;

    private boolean ifCurrentIsFullscreen;
    private GSYVideoPlayer fullWindowPlayer;
    private GSYVideoPlayer origin;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            onPrepared();
        }
    };

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        thumbImageViewLayout = new FrameLayout(context);
        addView(thumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        titleParams.leftMargin = CommonUtil.dip2px(context, 48);
        titleParams.topMargin = CommonUtil.dip2px(context, 12);
        addView(titleTextView, titleParams);

        backButton = new ImageView(context);
        int buttonSize = CommonUtil.dip2px(context, 48);
        addView(backButton, new LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.START));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });

        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.END));
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ifCurrentIsFullscreen) {
                    onBackFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });

        lockScreen = new ImageView(context);
        lockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        lockScreen.setVisibility(GONE);
        addView(lockScreen, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER_VERTICAL | Gravity.START));
        lockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking here only flips this flag and the button's selection. The library also
                // hides the other controls and ignores touches on the full-window player while it
                // is locked.
                lockCurScreen = !lockCurScreen;
                lockScreen.setSelected(lockCurScreen);
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, lockCurScreen);
                }
            }
        });
    }

    /** Sets the video; the player goes back to NORMAL. Returns true. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        stopPlayback();
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        titleTextView.setText(title);
        currentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts playback from the start; the player that held playback before is released. */
    public void startPlayLogic() {
        GSYVideoPlayer previous = GSYVideoManager.instance().listener();
        if (previous != null && previous != this) {
            previous.release();
        }
        GSYVideoManager.instance().setListener(this);
        stopPlayback();
        currentPosition = 0;
        pauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url, title, this);
        }
        handler.post(prepared);
    }

    /** Pauses playback; a pause while preparing takes effect once prepared. */
    public void onVideoPause() {
        if (fullWindowPlayer != null) {
            fullWindowPlayer.onVideoPause();
            return;
        }
        if (currentState == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = true;
        } else if (currentState == CURRENT_STATE_PLAYING) {
            handler.removeCallbacks(ticker);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Resumes a paused playback. */
    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Resumes a paused playback at the position it stopped at (seek has no other effect here). */
    public void onVideoResume(boolean seek) {
        if (fullWindowPlayer != null) {
            fullWindowPlayer.onVideoResume(seek);
            return;
        }
        pauseBeforePrepared = false;
        if (currentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            startTicking();
        }
    }

    /** Moves the position (ms) while playing or paused; at the end, playing completes on the next tick. */
    public void seekTo(long position) {
        if (fullWindowPlayer != null) {
            fullWindowPlayer.seekTo(position);
            return;
        }
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        currentPosition = (int) Math.max(0, Math.min(position, getDuration()));
        reportProgress();
    }

    /** Stops playback and goes back to NORMAL. */
    public void release() {
        if (fullWindowPlayer != null) {
            fullWindowPlayer.release();
            return;
        }
        stopPlayback();
        currentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
    }

    /** Playback reached the end: AUTO_COMPLETE, and onAutoComplete is called. */
    public void onAutoCompletion() {
        stopPlayback();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onAutoComplete(url, title, this);
        }
    }

    /** One of the CURRENT_STATE_ values. */
    public int getCurrentState() {
        return currentState;
    }

    /** The position in ms. */
    public int getCurrentPositionWhenPlaying() {
        return currentPosition;
    }

    /** The video's length in ms: DEFAULT_DURATION unless a subclass knows better. */
    public int getDuration() {
        return DEFAULT_DURATION;
    }

    /** Opens the full-window player over the activity's content and hands playback to it. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here. The library hides the action bar and the
        // status bar when they are true.
        if (fullWindowPlayer != null) {
            return fullWindowPlayer;
        }
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a public (Context) constructor", e);
        }
        full.ifCurrentIsFullscreen = true;
        full.origin = this;
        full.setBackgroundColor(Color.BLACK);
        stopPlayback();
        cloneParams(this, full);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullWindowPlayer = full;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(full);
        }
        full.continuePlayback();
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, full);
        }
        return full;
    }

    /** The full-window player while it is open, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    /** Whether this is a full-window player. */
    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    /** Closes the full-window player (called on it or on the player it came from). */
    public void onBackFullscreen() {
        if (origin != null) {
            origin.clearFullscreenLayout();
        } else {
            clearFullscreenLayout();
        }
    }

    /** Landscape opens the full-window player, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullWindowPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (fullWindowPlayer != null) {
            clearFullscreenLayout();
        }
    }

    /** Removes the full-window player and takes playback back from it. */
    protected void clearFullscreenLayout() {
        GSYVideoPlayer full = fullWindowPlayer;
        if (full == null) {
            return;
        }
        fullWindowPlayer = null;
        full.stopPlayback();
        cloneParams(full, this);
        ViewGroup parent = (ViewGroup) full.getParent();
        if (parent != null) {
            parent.removeView(full);
        }
        if (GSYVideoManager.instance().listener() == full) {
            GSYVideoManager.instance().setListener(this);
        }
        continuePlayback();
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Copies the video, listeners and playback state; subclasses add their own fields. */
    protected void cloneParams(GSYVideoPlayer from, GSYVideoPlayer to) {
        to.url = from.url;
        to.title = from.title;
        to.cacheWithPlay = from.cacheWithPlay;
        to.titleTextView.setText(from.title);
        to.currentPosition = from.currentPosition;
        to.pauseBeforePrepared = from.pauseBeforePrepared;
        to.needLockFull = from.needLockFull;
        to.enlargeImageRes = from.enlargeImageRes;
        to.shrinkImageRes = from.shrinkImageRes;
        to.videoAllCallBack = from.videoAllCallBack;
        to.lockClickListener = from.lockClickListener;
        to.progressListener = from.progressListener;
        to.updateButtons();
        to.setStateAndUi(from.currentState);
    }

    /** Sets the state and shows the thumb and start button to match. */
    protected void setStateAndUi(int state) {
        currentState = state;
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_AUTO_COMPLETE;
        // Only the thumb and the start image change here. The library also shows or hides its
        // loading view, bottom bar and progress bar for each state.
        thumbImageViewLayout.setVisibility(showThumb ? VISIBLE : INVISIBLE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Called on each progress report; tells the progress listener. */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        // No seek bar or time text is updated here. The library also moves its progress bar and
        // time labels on each report.
        if (progressListener != null) {
            progressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
    }

    /** The start button: start, pause or resume. */
    protected void clickStartIcon() {
        // No click events go to the callback here. The library reports start, stop and resume
        // clicks through VideoAllCallBack.
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    public void setThumbImageView(View view) {
        thumbImageViewLayout.removeAllViews();
        thumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        updateButtons();
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener videoProgressListener) {
        this.progressListener = videoProgressListener;
    }

    /** The image of the fullscreen button on the inline player. */
    public void setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeImageRes = enlargeImageRes;
        updateButtons();
    }

    /** The image of the fullscreen button on the full-window player. */
    public void setShrinkImageRes(int shrinkImageRes) {
        this.shrinkImageRes = shrinkImageRes;
        updateButtons();
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    private void updateButtons() {
        int image = ifCurrentIsFullscreen ? shrinkImageRes : enlargeImageRes;
        // With no image set, the button stays blank here. The library falls back to its own
        // enlarge and shrink icons.
        if (image != 0) {
            fullscreenButton.setImageResource(image);
        }
        lockScreen.setVisibility(ifCurrentIsFullscreen && needLockFull ? VISIBLE : GONE);
        if (ifCurrentIsFullscreen) {
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackFullscreen();
                }
            });
        }
    }

    private void onPrepared() {
        if (currentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url, title, this);
        }
        if (currentState != CURRENT_STATE_PLAYING) {
            return;
        }
        if (pauseBeforePrepared) {
            pauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            startTicking();
        }
    }

    private void tick() {
        if (currentState != CURRENT_STATE_PLAYING) {
            return;
        }
        int duration = getDuration();
        currentPosition = Math.min(currentPosition + PROGRESS_INTERVAL, duration);
        reportProgress();
        if (currentState != CURRENT_STATE_PLAYING) {
            return;
        }
        if (currentPosition >= duration) {
            onAutoCompletion();
        } else {
            startTicking();
        }
    }

    /** Everything counts as buffered. */
    private void reportProgress() {
        int duration = getDuration();
        int progress = duration > 0 ? (int) (currentPosition * 100L / duration) : 0;
        // The buffered value is always 100 here. The library passes the buffered percent that the
        // media player reports.
        setProgressAndTime(progress, 100, currentPosition, duration, false);
    }

    private void startTicking() {
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, PROGRESS_INTERVAL);
    }

    private void stopPlayback() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(ticker);
    }

    /** Goes on with the state just copied in: prepares or plays. */
    private void continuePlayback() {
        if (currentState == CURRENT_STATE_PREPAREING) {
            handler.post(prepared);
        } else if (currentState == CURRENT_STATE_PLAYING) {
            startTicking();
        }
    }
}
