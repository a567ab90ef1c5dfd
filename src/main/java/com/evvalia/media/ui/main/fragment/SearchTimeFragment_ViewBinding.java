/*
 * Connects SearchTimeFragment's one list field to the view with id search_time_rv and clears it on
 * unbind. The lookup fails if that view is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvalia.media.R;

public class SearchTimeFragment_ViewBinding implements Unbinder {
  private SearchTimeFragment target;

  @UiThread
  public SearchTimeFragment_ViewBinding(SearchTimeFragment target, View source) {
    this.target = target;

    target.searchTimeRv = Utils.findRequiredViewAsType(source, R.id.search_time_rv, "field 'searchTimeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so later calls stop at the null check above.
    this.target = null;

    target.searchTimeRv = null;
  }
}
