/*
 * Connects ImagePreviewActivity's fields to the views of its layout using ButterKnife. The
 * constructor looks up each view by id, casts it, stores it in the activity, and wires the
 * clickable ones to the activity's onViewClicked. The five clickable views are also kept in this
 * class so unbind can remove their listeners. unbind must be called once, after which the
 * activity's view fields are null; a second call throws.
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
import com.evvalia.media.ui.main.adapter.HackyViewPager;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private ImagePreviewActivity target;

  private View picPlayRelUserView;

  private View picPlayIvArrowView;

  private View picPlayIvBackView;

  private View picPlayIvFeedView;

  private View btnSendView;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    // Binding from an activity searches its whole decor view, so every id below must be found in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mIvAchieve = Utils.findRequiredViewAsType(source, R.id.iv_achieve, "field 'mIvAchieve'", ImageView.class);
    // The lookup and the cast are separate steps here because the same view also needs a click
    // listener, and the uncast View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.pic_play_rel_user, "field 'mPicPlayRelUser' and method 'onViewClicked'");
    target.mPicPlayRelUser = Utils.castView(view, R.id.pic_play_rel_user, "field 'mPicPlayRelUser'", RelativeLayout.class);
    picPlayRelUserView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's handling has
    // finished on the main thread, so a quick double tap calls onViewClicked once. All five
    // listeners call the same method, which tells them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_play_iv_arrow, "field 'picPlayIvArrow' and method 'onViewClicked'");
    target.picPlayIvArrow = Utils.castView(view, R.id.pic_play_iv_arrow, "field 'picPlayIvArrow'", ImageView.class);
    picPlayIvArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_play_iv_back, "field 'picPlayIvBack' and method 'onViewClicked'");
    target.picPlayIvBack = Utils.castView(view, R.id.pic_play_iv_back, "field 'picPlayIvBack'", ImageView.class);
    picPlayIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_play_iv_feed, "field 'picPlayIvFeed' and method 'onViewClicked'");
    target.picPlayIvFeed = Utils.castView(view, R.id.pic_play_iv_feed, "field 'picPlayIvFeed'", ImageView.class);
    picPlayIvFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.picPlayIvPic = Utils.findRequiredViewAsType(source, R.id.pic_play_iv_pic, "field 'picPlayIvPic'", ImageView.class);
    target.picPlayIvVip = Utils.findRequiredViewAsType(source, R.id.pic_play_iv_vip, "field 'picPlayIvVip'", ImageView.class);
    target.picPlayRelPic = Utils.findRequiredViewAsType(source, R.id.pic_play_rel_pic, "field 'picPlayRelPic'", RelativeLayout.class);
    target.picPlayTvFlower = Utils.findRequiredViewAsType(source, R.id.pic_play_tv_flower, "field 'picPlayTvFlower'", TextView.class);
    target.picPlayTvName = Utils.findRequiredViewAsType(source, R.id.pic_play_tv_name, "field 'picPlayTvName'", TextView.class);
    target.picPlayTvTime = Utils.findRequiredViewAsType(source, R.id.pic_play_tv_time, "field 'picPlayTvTime'", TextView.class);
    target.picPlayTvTitle = Utils.findRequiredViewAsType(source, R.id.pic_play_tv_title, "field 'picPlayTvTitle'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    // btn_send has no field in the activity; it is looked up only to attach the click listener.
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
    ImagePreviewActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.mIvAchieve = null;
    target.mPicPlayRelUser = null;
    target.picPlayIvArrow = null;
    target.picPlayIvBack = null;
    target.picPlayIvFeed = null;
    target.picPlayIvPic = null;
    target.picPlayIvVip = null;
    target.picPlayRelPic = null;
    target.picPlayTvFlower = null;
    target.picPlayTvName = null;
    target.picPlayTvTime = null;
    target.picPlayTvTitle = null;
    target.rootView = null;
    target.tvPager = null;
    target.viewPager = null;

    // Listeners are removed so the views no longer point back at the activity through the
    // anonymous listeners that captured target.
    picPlayRelUserView.setOnClickListener(null);
    picPlayRelUserView = null;
    picPlayIvArrowView.setOnClickListener(null);
    picPlayIvArrowView = null;
    picPlayIvBackView.setOnClickListener(null);
    picPlayIvBackView = null;
    picPlayIvFeedView.setOnClickListener(null);
    picPlayIvFeedView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
