/*
 * Connects the two clickable views of the dialog layout to YouthDialog.onViewClicked and undoes
 * that link in unbind. The constructor runs once, from ButterKnife.bind, and keeps each view so
 * unbind can clear its listener; a second unbind throws.
 */
package com.evvalia.media.ui.main.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvalia.media.R;

public class YouthDialog_ViewBinding implements Unbinder {
  private YouthDialog target;

  private View llDialogInView;

  private View tvDialogCancelView;

  @UiThread
  public YouthDialog_ViewBinding(final YouthDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a renamed id fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.ll_dialog_in, "method 'onViewClicked'");
    llDialogInView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "method 'onViewClicked'");
    tvDialogCancelView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    llDialogInView.setOnClickListener(null);
    llDialogInView = null;
    tvDialogCancelView.setOnClickListener(null);
    tvDialogCancelView = null;
  }
}
