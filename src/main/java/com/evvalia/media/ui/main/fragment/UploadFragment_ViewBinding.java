/*
 * Looks up the upload page's views in the given root by id, stores them in the fragment's fields,
 * and routes clicks on the drag button and the back arrow to the fragment's onViewClicked. The
 * constructor must run after the layout exists. unbind undoes every step exactly once, clearing
 * the fields and the listeners.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvalia.media.R;
import com.evvalia.media.ui.main.view.DragView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks bindings that are already cleared.
   */
  private UploadFragment target;

  private View uploadIvUpView;

  private View ivBackView;

  @UiThread
  public UploadFragment_ViewBinding(final UploadFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is of another type, and
    // the message names the field.
    target.uploadIvBg = Utils.findRequiredViewAsType(source, R.id.upload_iv_bg, "field 'uploadIvBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.uploadRv = Utils.findRequiredViewAsType(source, R.id.upload_rv, "field 'uploadRv'", RecyclerView.class);
    target.uploadSrl = Utils.findRequiredViewAsType(source, R.id.upload_srl, "field 'uploadSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.upload_iv_up, "field 'uploadIvUp' and method 'onViewClicked'");
    target.uploadIvUp = Utils.castView(view, R.id.upload_iv_up, "field 'uploadIvUp'", DragView.class);
    uploadIvUpView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked gets one call per tap.
    // Both buttons share that handler, and it tells them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uploadRelNone = Utils.findRequiredViewAsType(source, R.id.upload_rel_none, "field 'uploadRelNone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    UploadFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadIvBg = null;
    target.tvTitle = null;
    target.uploadRv = null;
    target.uploadSrl = null;
    target.uploadIvUp = null;
    target.uploadRelNone = null;

    uploadIvUpView.setOnClickListener(null);
    uploadIvUpView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
