/*
 * Binds the video play screen's views, including its AiNormalGSYVideoPlayer, to the activity's
 * fields. Every click on the author area, the show, feed, comment and back icons and the send
 * button goes to the activity's one onViewClicked, which has to branch on the view id. References
 * to the clicked views are held here so that unbind can detach the listeners. The activity is held
 * until unbind, which may run only once.
 */
package com.evvalia.media.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvalia.media.R;
import com.evvalia.media.ui.main.view.AiNormalGSYVideoPlayer;

/**
 * Holds the activity and the clickable views from construction until unbind; use it from the UI
 * thread only, as both constructors are marked.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View videoPlayRelPicView;

  private View videoPlayIvShowView;

  private View videoPlayIvFeedView;

  private View videoPlayIvCommentView;

  private View videoPlayIvBackView;

  private View btnSendView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Uses the decor view as the root of all lookups, so call it only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // The player lookup checks its type as well: if the layout holds another view class under this
    // id, construction throws an IllegalStateException naming this field.
    target.videoPlayNgv = Utils.findRequiredViewAsType(source, R.id.video_play_ngv, "field 'videoPlayNgv'", AiNormalGSYVideoPlayer.class);
    target.mVideoPlayIvAchieve = Utils.findRequiredViewAsType(source, R.id.video_play_iv_achieve, "field 'mVideoPlayIvAchieve'", ImageView.class);
    // The author area is first found as a plain view, then cast for its field and given the click
    // listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.video_play_rel_pic, "field 'videoPlayRelPic' and method 'onViewClicked'");
    target.videoPlayRelPic = Utils.castView(view, R.id.video_play_rel_pic, "field 'videoPlayRelPic'", RelativeLayout.class);
    videoPlayRelPicView = view;
    // Debounced: a click arriving before the previous click's re-enable post has run on the main
    // thread is dropped, so a quick double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoPlayIvPic = Utils.findRequiredViewAsType(source, R.id.video_play_iv_pic, "field 'videoPlayIvPic'", ImageView.class);
    target.videoPlayTvName = Utils.findRequiredViewAsType(source, R.id.video_play_tv_name, "field 'videoPlayTvName'", TextView.class);
    target.videoPlayIvVip = Utils.findRequiredViewAsType(source, R.id.video_play_iv_vip, "field 'videoPlayIvVip'", ImageView.class);
    target.videoPlayTime = Utils.findRequiredViewAsType(source, R.id.video_play_time, "field 'videoPlayTime'", TextView.class);
    target.videoPlayTitle = Utils.findRequiredViewAsType(source, R.id.video_play_title, "field 'videoPlayTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_play_iv_show, "field 'videoPlayIvShow' and method 'onViewClicked'");
    target.videoPlayIvShow = Utils.castView(view, R.id.video_play_iv_show, "field 'videoPlayIvShow'", ImageView.class);
    videoPlayIvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_iv_feed, "field 'videoPlayIvFeed' and method 'onViewClicked'");
    target.videoPlayIvFeed = Utils.castView(view, R.id.video_play_iv_feed, "field 'videoPlayIvFeed'", ImageView.class);
    videoPlayIvFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_iv_comment, "field 'videoPlayIvComment' and method 'onViewClicked'");
    target.videoPlayIvComment = Utils.castView(view, R.id.video_play_iv_comment, "field 'videoPlayIvComment'", ImageView.class);
    videoPlayIvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoPlayTvFlower = Utils.findRequiredViewAsType(source, R.id.video_play_tv_flower, "field 'videoPlayTvFlower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_play_iv_back, "field 'videoPlayIvBack' and method 'onViewClicked'");
    target.videoPlayIvBack = Utils.castView(view, R.id.video_play_iv_back, "field 'videoPlayIvBack'", ImageView.class);
    videoPlayIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVideoMain = Utils.findRequiredViewAsType(source, R.id.video_main, "field 'mVideoMain'", RelativeLayout.class);
    // The send button has no activity field; this stored reference is the only handle unbind has
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Catches a repeated unbind before the null view references below would throw a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields, the player among them, stops the activity from keeping the view tree
    // alive; the activity must not use them afterward.
    target.videoPlayNgv = null;
    target.mVideoPlayIvAchieve = null;
    target.videoPlayRelPic = null;
    target.videoPlayIvPic = null;
    target.videoPlayTvName = null;
    target.videoPlayIvVip = null;
    target.videoPlayTime = null;
    target.videoPlayTitle = null;
    target.videoPlayIvShow = null;
    target.videoPlayIvFeed = null;
    target.videoPlayIvComment = null;
    target.videoPlayTvFlower = null;
    target.videoPlayIvBack = null;
    target.mVideoMain = null;

    // Each listener captures the activity, so it is removed from its view before the view
    // reference is dropped.
    videoPlayRelPicView.setOnClickListener(null);
    videoPlayRelPicView = null;
    videoPlayIvShowView.setOnClickListener(null);
    videoPlayIvShowView = null;
    videoPlayIvFeedView.setOnClickListener(null);
    videoPlayIvFeedView = null;
    videoPlayIvCommentView.setOnClickListener(null);
    videoPlayIvCommentView = null;
    videoPlayIvBackView.setOnClickListener(null);
    videoPlayIvBackView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
