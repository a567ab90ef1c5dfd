/*
 * Binds the recharge screen's views to fields of its activity and routes every click to the
 * activity's single onViewClicked, which must tell the views apart by id: the plan rows, the pay
 * button, the back arrow, the two payment rows, the check row and the sign row. The binding keeps
 * its own references to every clickable view so that unbind can detach their listeners. It holds
 * the activity until unbind clears it. Construction must run on the UI thread after the layout is
 * inflated, and unbind may run only once.
 */
package com.evvalia.media.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvalia.media.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds it can release all of these bindings in one
 * call.
 */
public class RechargeNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call.
   */
  private RechargeNewActivity target;

  /**
   * Clickable views are kept here as well as in the activity's fields, because some of them have
   * no activity field at all.
   */
  private View llVipMonthView;

  private View llVipHalfYearView;

  private View llVipYearView;

  private View tvPayView;

  private View ivBackView;

  private View rlWechatView;

  private View rlZfbView;

  private View llCheckView;

  private View llRechargeSignView;

  @UiThread
  public RechargeNewActivity_ViewBinding(RechargeNewActivity target) {
    // Looks up views from the window's decor view, so the activity's content view must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeNewActivity_ViewBinding(final RechargeNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException carrying this quoted description if the id is
    // missing from the layout or the view has another type.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mLlUserDays = Utils.findRequiredViewAsType(source, R.id.ll_user_days, "field 'mLlUserDays'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvUserDay = Utils.findRequiredViewAsType(source, R.id.tv_user_day, "field 'mTvUserDay'", TextView.class);
    // For a view that is both a field and a click target, the raw view is found first and then
    // cast for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_vip_month, "field 'mLlVipMonth' and method 'onViewClicked'");
    target.mLlVipMonth = Utils.castView(view, R.id.ll_vip_month, "field 'mLlVipMonth'", LinearLayout.class);
    llVipMonthView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // post has run on the main thread, so a fast double tap on a plan, or on pay, calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_half_year, "field 'mLlVipHalfYear' and method 'onViewClicked'");
    target.mLlVipHalfYear = Utils.castView(view, R.id.ll_vip_half_year, "field 'mLlVipHalfYear'", LinearLayout.class);
    llVipHalfYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_year, "field 'mLlVipYear' and method 'onViewClicked'");
    target.mLlVipYear = Utils.castView(view, R.id.ll_vip_year, "field 'mLlVipYear'", LinearLayout.class);
    llVipYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlVipTop = Utils.findRequiredViewAsType(source, R.id.fl_vip_top, "field 'mFlVipTop'", FrameLayout.class);
    target.mIvVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'mIvVipTop'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlVipPayType = Utils.findRequiredViewAsType(source, R.id.rl_vip_pay_type, "field 'mRlVipPayType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRechargeCbChose = Utils.findRequiredViewAsType(source, R.id.recharge_cb_chose, "field 'mRechargeCbChose'", CheckBox.class);
    target.mRecyclerLevel = Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'mRecyclerLevel'", RecyclerView.class);
    target.mRechargeIvWxLine = Utils.findRequiredViewAsType(source, R.id.recharge_iv_wx_line, "field 'mRechargeIvWxLine'", ImageView.class);
    target.mRechargeIvZfbLine = Utils.findRequiredViewAsType(source, R.id.recharge_iv_zfb_line, "field 'mRechargeIvZfbLine'", ImageView.class);
    // The back arrow and the rows below have no activity field; the binding's own reference is the
    // only one kept, and unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onViewClicked'");
    rlZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_sign, "method 'onViewClicked'");
    llRechargeSignView = view;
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
    RechargeNewActivity target = this.target;
    // A second unbind throws here instead of failing on the view references that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the check above trips on every later call.
    this.target = null;

    // Dropping the activity's view fields lets the view tree be collected even while the activity
    // object lives on; after this the activity must not touch these fields.
    target.mIvHead = null;
    target.mIvVip = null;
    target.mLlUserDays = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvUserDay = null;
    target.mLlVipMonth = null;
    target.mLlVipHalfYear = null;
    target.mLlVipYear = null;
    target.mFlVipTop = null;
    target.mIvVipTop = null;
    target.mRecyclerView = null;
    target.mRlVipPayType = null;
    target.mTvPay = null;
    target.mRechargeCbChose = null;
    target.mRecyclerLevel = null;
    target.mRechargeIvWxLine = null;
    target.mRechargeIvZfbLine = null;

    // Each removed listener captures the activity, so the view no longer links back to it; the
    // binding's view reference is then nulled so the binding holds nothing.
    llVipMonthView.setOnClickListener(null);
    llVipMonthView = null;
    llVipHalfYearView.setOnClickListener(null);
    llVipHalfYearView = null;
    llVipYearView.setOnClickListener(null);
    llVipYearView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlZfbView.setOnClickListener(null);
    rlZfbView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    llRechargeSignView.setOnClickListener(null);
    llRechargeSignView = null;
  }
}
