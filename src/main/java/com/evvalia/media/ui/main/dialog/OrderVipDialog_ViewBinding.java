/*
 * ButterKnife.bind builds one of these for an OrderVipDialog: it finds each bound view by id in
 * the inflated layout and casts it to TextView. Cancel and order get debouncing click listeners
 * that forward to onViewClicked, and those two views are kept so unbind can remove the listeners.
 * unbind nulls the target's fields and its own, and may run only once.
 */
package com.evvalia.media.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvalia.media.R;

/**
 * Binds the three TextViews of OrderVipDialog and sends clicks on cancel and order to its
 * onViewClicked.
 */
public class OrderVipDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderVipDialog target;

  private View orderVipTvCancelView;

  private View orderVipTvOrderView;

  @UiThread
  public OrderVipDialog_ViewBinding(final OrderVipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id, so the layout must contain every bound
    // view.
    view = Utils.findRequiredView(source, R.id.order_vip_tv_cancel, "field 'orderVipTvCancel' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView.
    target.orderVipTvCancel = Utils.castView(view, R.id.order_vip_tv_cancel, "field 'orderVipTvCancel'", TextView.class);
    orderVipTvCancelView = view;
    // The debouncing listener ignores a rapid repeat click, so one tap triggers onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_vip_tv_order, "field 'orderVipTvOrder' and method 'onViewClicked'");
    target.orderVipTvOrder = Utils.castView(view, R.id.order_vip_tv_order, "field 'orderVipTvOrder'", TextView.class);
    orderVipTvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The notice has no click handler, so it is found and cast in one step.
    target.orderVipTvNotice = Utils.findRequiredViewAsType(source, R.id.order_vip_tv_notice, "field 'orderVipTvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderVipDialog target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderVipTvCancel = null;
    target.orderVipTvOrder = null;
    target.orderVipTvNotice = null;

    // Listeners are cleared through these kept views because the target's fields were nulled just
    // above.
    orderVipTvCancelView.setOnClickListener(null);
    orderVipTvCancelView = null;
    orderVipTvOrderView.setOnClickListener(null);
    orderVipTvOrderView = null;
  }
}
