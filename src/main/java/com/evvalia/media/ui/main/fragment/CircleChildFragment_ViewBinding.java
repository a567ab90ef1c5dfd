/*
 * Binds the three view fields of CircleChildFragment from an inflated view and clears them again.
 * The constructor looks each view up by id as a required view of the given type, and unbind nulls
 * those fields and drops the fragment reference.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvalia.media.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleChildFragment_ViewBinding implements Unbinder {
  private CircleChildFragment fragment;

  @UiThread
  public CircleChildFragment_ViewBinding(CircleChildFragment fragment, View source) {
    this.fragment = fragment;

    fragment.circleChildRv = Utils.findRequiredViewAsType(source, R.id.circle_child_rv, "field 'circleChildRv'", RecyclerView.class);
    fragment.circleChildSrl = Utils.findRequiredViewAsType(source, R.id.circle_child_srl, "field 'circleChildSrl'", SmartRefreshLayout.class);
    fragment.circleChildLlNone = Utils.findRequiredViewAsType(source, R.id.circle_child_ll_none, "field 'circleChildLlNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleChildFragment target = this.fragment;
    // A null fragment reference marks an earlier unbind, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.circleChildRv = null;
    target.circleChildSrl = null;
    target.circleChildLlNone = null;
  }
}
