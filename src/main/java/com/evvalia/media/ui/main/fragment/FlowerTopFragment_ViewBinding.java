/*
 * Looks up FlowerTopFragment's views in an inflated layout by id and stores them in the fragment's
 * fields. It also wires four clickable views to the fragment's single onViewClicked handler. The
 * constructor does all binding at once. unbind later clears every field and listener, and may run
 * only once per binding. The four clicked views are also held here so that their listeners can be
 * removed.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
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

public class FlowerTopFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private FlowerTopFragment target;

  /**
   * Kept so unbind can detach the click listener. The fragment's own ivTopSecond field is nulled
   * separately.
   */
  private View viewIvTopSecond;

  private View viewIvTopFirst;

  private View viewIvTopThird;

  /**
   * The exchange button has no fragment field, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View viewBtnExchange;

  /**
   * Must run on the UI thread with a view tree that holds every id below. A missing id, or a view
   * of the wrong class, makes Utils throw, and the quoted text names the field or method in that
   * error.
   */
  @UiThread
  public FlowerTopFragment_ViewBinding(final FlowerTopFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found as a plain View, then cast, stored and
    // given a listener.
    View view;
    target.llFlowerTop = Utils.findRequiredViewAsType(source, R.id.ll_flower_top, "field 'llFlowerTop'", LinearLayout.class);
    target.llFlowerMarket = Utils.findRequiredViewAsType(source, R.id.ll_flower_market, "field 'llFlowerMarket'", LinearLayout.class);
    target.moreView = Utils.findRequiredView(source, R.id.moreView, "field 'moreView'");
    view = Utils.findRequiredView(source, R.id.iv_top_second, "field 'ivTopSecond' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned to the fragment.
    target.ivTopSecond = Utils.castView(view, R.id.iv_top_second, "field 'ivTopSecond'", ImageView.class);
    viewIvTopSecond = view;
    // The listener captures target, so the fragment stays reachable from this view until unbind
    // removes it. DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same handler and pass themselves in, so the handler
        // must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_first, "field 'ivTopFirst' and method 'onViewClicked'");
    target.ivTopFirst = Utils.castView(view, R.id.iv_top_first, "field 'ivTopFirst'", ImageView.class);
    viewIvTopFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_third, "field 'ivTopThird' and method 'onViewClicked'");
    target.ivTopThird = Utils.castView(view, R.id.iv_top_third, "field 'ivTopThird'", ImageView.class);
    viewIvTopThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.marketRecycleView = Utils.findRequiredViewAsType(source, R.id.market_recycleView, "field 'marketRecycleView'", RecyclerView.class);
    target.rlTopOut = Utils.findRequiredViewAsType(source, R.id.rl_top_out, "field 'rlTopOut'", RelativeLayout.class);
    target.rlMarketOut = Utils.findRequiredViewAsType(source, R.id.rl_market_out, "field 'rlMarketOut'", RelativeLayout.class);
    target.tvTopSecond = Utils.findRequiredViewAsType(source, R.id.tv_top_second, "field 'tvTopSecond'", TextView.class);
    target.tvVipSecond = Utils.findRequiredViewAsType(source, R.id.tv_vip_second, "field 'tvVipSecond'", TextView.class);
    target.tvFlowersSecond = Utils.findRequiredViewAsType(source, R.id.tv_flowers_second, "field 'tvFlowersSecond'", TextView.class);
    target.tvTopFirst = Utils.findRequiredViewAsType(source, R.id.tv_top_first, "field 'tvTopFirst'", TextView.class);
    target.tvVipFirst = Utils.findRequiredViewAsType(source, R.id.tv_vip_first, "field 'tvVipFirst'", TextView.class);
    target.tvFlowersFirst = Utils.findRequiredViewAsType(source, R.id.tv_flowers_first, "field 'tvFlowersFirst'", TextView.class);
    target.tvTopThird = Utils.findRequiredViewAsType(source, R.id.tv_top_third, "field 'tvTopThird'", TextView.class);
    target.tvVipThird = Utils.findRequiredViewAsType(source, R.id.tv_vip_third, "field 'tvVipThird'", TextView.class);
    target.tvFlowersThird = Utils.findRequiredViewAsType(source, R.id.tv_flowers_third, "field 'tvFlowersThird'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Only a method is bound to this id, so the view is neither cast nor stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onViewClicked'");
    viewBtnExchange = view;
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
    // Read into a local before the field is nulled, so the rest of the method can still reach the
    // fragment.
    FlowerTopFragment target = this.target;
    // A second unbind on the same binding throws here, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFlowerTop = null;
    target.llFlowerMarket = null;
    target.moreView = null;
    target.ivTopSecond = null;
    target.ivTopFirst = null;
    target.ivTopThird = null;
    target.recyclerView = null;
    target.marketRecycleView = null;
    target.rlTopOut = null;
    target.rlMarketOut = null;
    target.tvTopSecond = null;
    target.tvVipSecond = null;
    target.tvFlowersSecond = null;
    target.tvTopFirst = null;
    target.tvVipFirst = null;
    target.tvFlowersFirst = null;
    target.tvTopThird = null;
    target.tvVipThird = null;
    target.tvFlowersThird = null;
    target.etPhone = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // refers to the fragment.
    viewIvTopSecond.setOnClickListener(null);
    viewIvTopSecond = null;
    viewIvTopFirst.setOnClickListener(null);
    viewIvTopFirst = null;
    viewIvTopThird.setOnClickListener(null);
    viewIvTopThird = null;
    viewBtnExchange.setOnClickListener(null);
    viewBtnExchange = null;
  }
}
