/*
 * Connects RecommendFragment to its inflated layout. The constructor looks up each view by id and
 * casts it into the fragment's field, and it gives the two image views and the VIP text view click
 * listeners that each call onViewClicked. unbind reverses this by nulling the fields and
 * listeners, and it may run only once per binding.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvalia.media.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks a binding that has already been cleared.
   */
  private RecommendFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View ivRecommendTopView;

  private View ivRecommendBottomView;

  private View tvToVipView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    // The find-required helpers throw when the id is missing or the view has a different type,
    // naming the field in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_recommend_top, "field 'ivRecommendTop' and method 'onViewClicked'");
    target.ivRecommendTop = Utils.castView(view, R.id.iv_recommend_top, "field 'ivRecommendTop'", ImageView.class);
    ivRecommendTopView = view;
    // The debouncing listener skips a click that arrives while an earlier one is still pending, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommend_bottom, "field 'ivRecommendBottom' and method 'onViewClicked'");
    target.ivRecommendBottom = Utils.castView(view, R.id.iv_recommend_bottom, "field 'ivRecommendBottom'", ImageView.class);
    ivRecommendBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRecommendVipTop = Utils.findRequiredViewAsType(source, R.id.ll_recommend_vip_top, "field 'llRecommendVipTop'", LinearLayout.class);
    // tv_to_vip is bound only for clicks and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_to_vip, "method 'onViewClicked'");
    tvToVipView = view;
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
    RecommendFragment target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.banner = null;
    target.smartRefresh = null;
    target.ivRecommendTop = null;
    target.ivRecommendBottom = null;
    target.llRecommendVipTop = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    ivRecommendTopView.setOnClickListener(null);
    ivRecommendTopView = null;
    ivRecommendBottomView.setOnClickListener(null);
    ivRecommendBottomView = null;
    tvToVipView.setOnClickListener(null);
    tvToVipView = null;
  }
}
