/*
 * Binds CircleFragment's tab strip and ViewPager fields from an inflated view as required views of
 * their types, and unbind sets both to null. The fragment reference is dropped on unbind, so
 * calling it a second time throws IllegalStateException.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvalia.media.R;
import com.evvalia.media.ui.main.view.CusSlidingTabLayout;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment fragment;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment fragment, View source) {
    this.fragment = fragment;

    fragment.circleTab = Utils.findRequiredViewAsType(source, R.id.circle_tab, "field 'circleTab'", CusSlidingTabLayout.class);
    fragment.circleVp = Utils.findRequiredViewAsType(source, R.id.circle_vp, "field 'circleVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.circleTab = null;
    target.circleVp = null;
  }
}
