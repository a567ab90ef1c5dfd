/*
 * Connects SearchResFragment's list, empty-state layout and refresh layout fields to the views
 * with matching ids in a given root view, and clears them again. The constructor looks up each
 * view as required and casts it to its field's type. unbind nulls the fields and drops the
 * fragment, so a second unbind throws IllegalStateException.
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

public class SearchResFragment_ViewBinding implements Unbinder {
  private SearchResFragment target;

  @UiThread
  public SearchResFragment_ViewBinding(SearchResFragment target, View source) {
    this.target = target;

    target.searchResRv = Utils.findRequiredViewAsType(source, R.id.search_res_rv, "field 'searchResRv'", RecyclerView.class);
    target.searchResRelNone = Utils.findRequiredViewAsType(source, R.id.search_res_rel_none, "field 'searchResRelNone'", LinearLayout.class);
    target.searchResSrl = Utils.findRequiredViewAsType(source, R.id.search_res_srl, "field 'searchResSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, which is what makes any later unbind
    // call fail at the null check.
    this.target = null;

    target.searchResRv = null;
    target.searchResRelNone = null;
    target.searchResSrl = null;
  }
}
