/*
 * Binds FlowersRecordFragment's title, list and refresh layout from an inflated view tree, and
 * routes back-button clicks to onViewClicked. The fragment's ButterKnife.bind call in onCreateView
 * builds this binding. unbind clears the three fields and the back button's listener, and throws
 * if it is run twice.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvalia.media.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlowersRecordFragment_ViewBinding implements Unbinder {
  private FlowersRecordFragment target;

  /**
   * The back button has no fragment field, so this reference is what unbind uses to detach its
   * listener.
   */
  private View viewIvBack;

  @UiThread
  public FlowersRecordFragment_ViewBinding(final FlowersRecordFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    FlowersRecordFragment target = this.target;
    // Nulling target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.mSmartRefresh = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
