/*
 * Binds AboutUsFragment's fields and click handling to the inflated layout, and clears both in
 * unbind. The constructor looks up each view by id and assigns the back image and the three text
 * views to the fragment. It gives the back, hidden channel row and check-update views a debouncing
 * listener that calls onViewClicked. It keeps each clickable view so unbind can remove its
 * listener; unbind nulls the fragment's view fields and throws if it has already run.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvalia.media.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  private View aboutUsIvBackView;

  private View llGetChannelView;

  private View checkUpdateTvCheckView;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, naming the field and method that need this view.
    view = Utils.findRequiredView(source, R.id.about_us_iv_back, "field 'aboutUsIvBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.aboutUsIvBack = Utils.castView(view, R.id.about_us_iv_back, "field 'aboutUsIvBack'", ImageView.class);
    aboutUsIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get no listener; they are only assigned to the fragment's fields.
    target.aboutUsTvTitle = Utils.findRequiredViewAsType(source, R.id.about_us_tv_title, "field 'aboutUsTvTitle'", TextView.class);
    target.aboutUsTvEmail = Utils.findRequiredViewAsType(source, R.id.about_us_tv_email, "field 'aboutUsTvEmail'", TextView.class);
    target.aboutUsTvVersion = Utils.findRequiredViewAsType(source, R.id.about_us_tv_version, "field 'aboutUsTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_channel, "method 'onViewClicked'");
    llGetChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update_tv_check, "method 'onViewClicked'");
    checkUpdateTvCheckView = view;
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
    // Copying target into a local before nulling the field lets the fragment's views still be
    // cleared after the binding is marked unbound.
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutUsIvBack = null;
    target.aboutUsTvTitle = null;
    target.aboutUsTvEmail = null;
    target.aboutUsTvVersion = null;

    // Removing the listeners stops a late click from calling onViewClicked on a fragment whose
    // views are now null.
    aboutUsIvBackView.setOnClickListener(null);
    aboutUsIvBackView = null;
    llGetChannelView.setOnClickListener(null);
    llGetChannelView = null;
    checkUpdateTvCheckView.setOnClickListener(null);
    checkUpdateTvCheckView = null;
  }
}
