/*
 * Looks up the settings screen's views by id inside a given root view, stores them in the
 * fragment's fields, and wires eight of them to the fragment's single onViewClicked(View) method
 * through debounced click listeners. The constructor does all lookups at once and fails at once if
 * a view is missing or has the wrong type. unbind reverses this by clearing the fragment's fields
 * and detaching every listener. The two must run in that order, and unbind only once: the target
 * field records whether bindings are live, and a second unbind throws.
 */
package com.evvalia.media.ui.main.fragment;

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

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null here means the bindings are
   * already gone.
   */
  private SettingFragment target;

  /**
   * Each view that got a click listener is also kept here so unbind can detach it; the youth and
   * protocol rows have no field on the fragment, so these references are the only way back to
   * them.
   */
  private View viewSettingIvBack;

  private View viewSettingIvPic;

  private View viewSettingRelNickName;

  private View viewSettingRelYouth;

  private View viewSettingRelVideo;

  private View viewSettingRelPhone;

  private View viewSettingTvLogout;

  private View viewSettingProtocol;

  /**
   * Touches views, so it must run on the UI thread. Every listener calls the same
   * target.onViewClicked(v), so the handler receives the clicked view and nothing else.
   */
  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description string, when the id is absent from source, so a missing layout row fails at bind
    // time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.setting_iv_back, "field 'settingIvBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView; the same view object is then reused
    // for the listener below.
    target.settingIvBack = Utils.castView(view, R.id.setting_iv_back, "field 'settingIvBack'", ImageView.class);
    viewSettingIvBack = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views the fragment only reads or updates get a typed lookup and no listener.
    target.commonBackTvTitle = Utils.findRequiredViewAsType(source, R.id.common_back_tv_title, "field 'commonBackTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_iv_pic, "field 'settingIvPic' and method 'onViewClicked'");
    target.settingIvPic = Utils.castView(view, R.id.setting_iv_pic, "field 'settingIvPic'", ImageView.class);
    viewSettingIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingTvNickName = Utils.findRequiredViewAsType(source, R.id.setting_tv_nick_name, "field 'settingTvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_rel_nick_name, "field 'settingRelNickName' and method 'onViewClicked'");
    target.settingRelNickName = Utils.castView(view, R.id.setting_rel_nick_name, "field 'settingRelNickName'", RelativeLayout.class);
    viewSettingRelNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_logout, "field 'settingTvLogout' and method 'onViewClicked'");
    target.settingTvLogout = Utils.castView(view, R.id.setting_tv_logout, "field 'settingTvLogout'", TextView.class);
    viewSettingTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingTvVideo = Utils.findRequiredViewAsType(source, R.id.setting_tv_video, "field 'settingTvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_rel_video, "field 'settingRelVideo' and method 'onViewClicked'");
    target.settingRelVideo = Utils.castView(view, R.id.setting_rel_video, "field 'settingRelVideo'", RelativeLayout.class);
    viewSettingRelVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingTvPhone = Utils.findRequiredViewAsType(source, R.id.setting_tv_phone, "field 'settingTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_rel_phone, "field 'settingRelPhone' and method 'onViewClicked'");
    target.settingRelPhone = Utils.castView(view, R.id.setting_rel_phone, "field 'settingRelPhone'", RelativeLayout.class);
    viewSettingRelPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvYouthOpen = Utils.findRequiredViewAsType(source, R.id.tv_youth_open, "field 'mTvYouthOpen'", TextView.class);
    // The youth row is bound only for its click; mTvYouthOpen above is a separate text view.
    view = Utils.findRequiredView(source, R.id.setting_rel_youth, "method 'onViewClicked'");
    viewSettingRelYouth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the youth row, the protocol entry is click-only and held solely in viewSettingProtocol.
    view = Utils.findRequiredView(source, R.id.setting_protocol, "method 'onViewClicked'");
    viewSettingProtocol = view;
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
    SettingFragment target = this.target;
    // Checking and clearing target before the rest makes a second call fail here, rather than with
    // a NullPointerException on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the view tree be released while the fragment
    // instance lives on.
    target.settingIvBack = null;
    target.commonBackTvTitle = null;
    target.settingIvPic = null;
    target.settingTvNickName = null;
    target.settingRelNickName = null;
    target.settingTvLogout = null;
    target.settingTvVideo = null;
    target.settingRelVideo = null;
    target.settingTvPhone = null;
    target.settingRelPhone = null;
    target.mTvYouthOpen = null;

    // Each anonymous listener captures target, so detaching it breaks the link from the view back
    // to the fragment.
    viewSettingIvBack.setOnClickListener(null);
    viewSettingIvBack = null;
    viewSettingIvPic.setOnClickListener(null);
    viewSettingIvPic = null;
    viewSettingRelNickName.setOnClickListener(null);
    viewSettingRelNickName = null;
    viewSettingTvLogout.setOnClickListener(null);
    viewSettingTvLogout = null;
    viewSettingRelVideo.setOnClickListener(null);
    viewSettingRelVideo = null;
    viewSettingRelPhone.setOnClickListener(null);
    viewSettingRelPhone = null;
    viewSettingRelYouth.setOnClickListener(null);
    viewSettingRelYouth = null;
    viewSettingProtocol.setOnClickListener(null);
    viewSettingProtocol = null;
  }
}
