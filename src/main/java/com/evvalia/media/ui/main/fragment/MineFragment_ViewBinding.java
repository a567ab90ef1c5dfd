/*
 * Binds MineFragment's views by id into its fields and sends clicks on fourteen of them to one
 * onViewClicked method, then reverses all of it in unbind. The constructor works through the
 * layout id by id: clickable views are looked up, cast to the field's type, stored both in the
 * fragment and here, and given a debouncing listener; display-only views are just looked up and
 * cast. unbind nulls every fragment field and removes every listener, and works only once for each
 * binding object.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvalia.media.R;
import com.evvalia.media.ui.main.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Set to null by unbind, which uses that to detect a second call.
   */
  private MineFragment target;

  /**
   * One field for each view with a listener, fourteen in all, kept only so unbind can remove those
   * listeners.
   */
  private View mineIvSettingView;

  private View mineLlCView;

  private View mineLlGView;

  private View mineIvAdView;

  private View mineVipRechargeView;

  private View mineLlFView;

  private View mineLlAView;

  private View mineLlBView;

  private View mineLlDView;

  private View mineLlEView;

  private View mineLlGgView;

  private View mineLlJView;

  private View mineLlIView;

  private View mineLlDdView;

  /**
   * Runs on the main thread because it reads and changes views. Every id must exist in source, or
   * construction throws before later views are bound.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Two steps for clickable views: findRequiredView fails with the description text if the id is
    // absent, then castView fails if the view is not the field's type.
    view = Utils.findRequiredView(source, R.id.mine_iv_setting, "field 'mineIvSetting' and method 'onViewClicked'");
    target.mineIvSetting = Utils.castView(view, R.id.mine_iv_setting, "field 'mineIvSetting'", ImageView.class);
    mineIvSettingView = view;
    // The handler gets the tapped view, so onViewClicked must switch on its id. Rapid taps are
    // debounced across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each row below follows the same pattern: a required view, a cast, a stored reference and the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.mine_ll_c, "field 'mineLlC' and method 'onViewClicked'");
    target.mineLlC = Utils.castView(view, R.id.mine_ll_c, "field 'mineLlC'", LinearLayout.class);
    mineLlCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_g, "field 'mineLlG' and method 'onViewClicked'");
    target.mineLlG = Utils.castView(view, R.id.mine_ll_g, "field 'mineLlG'", LinearLayout.class);
    mineLlGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is bound as a field only; any refresh listener must be set by the
    // fragment itself.
    target.mineSrl = Utils.findRequiredViewAsType(source, R.id.mine_srl, "field 'mineSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_iv_ad, "field 'mineIvAd' and method 'onViewClicked'");
    target.mineIvAd = Utils.castView(view, R.id.mine_iv_ad, "field 'mineIvAd'", ImageView.class);
    mineIvAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recharge entry is a LinearLayout, so taps anywhere in that row reach the handler.
    view = Utils.findRequiredView(source, R.id.mine_vip_recharge, "field 'mineVipRecharge' and method 'onViewClicked'");
    target.mineVipRecharge = Utils.castView(view, R.id.mine_vip_recharge, "field 'mineVipRecharge'", LinearLayout.class);
    mineVipRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_f, "field 'mineLlF' and method 'onViewClicked'");
    target.mineLlF = Utils.castView(view, R.id.mine_ll_f, "field 'mineLlF'", LinearLayout.class);
    mineLlFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views bound in a row: avatar, VIP badge, name, VIP time left, flower count. The
    // avatar gets no click here, so taps on it do nothing unless the fragment adds a listener.
    target.mineUserIvPic = Utils.findRequiredViewAsType(source, R.id.mine_user_iv_pic, "field 'mineUserIvPic'", ImageView.class);
    target.mineUserIvVip = Utils.findRequiredViewAsType(source, R.id.mine_user_iv_vip, "field 'mineUserIvVip'", ImageView.class);
    target.mineUserTvName = Utils.findRequiredViewAsType(source, R.id.mine_user_tv_name, "field 'mineUserTvName'", TextView.class);
    target.mineTvVipLeft = Utils.findRequiredViewAsType(source, R.id.mine_tv_vip_left, "field 'mineTvVipLeft'", TextView.class);
    target.mineUserTvFlower = Utils.findRequiredViewAsType(source, R.id.mine_user_tv_flower, "field 'mineUserTvFlower'", TextView.class);
    // Four marquee views cast to UPMarqueeView; a layout holding another view class under these
    // ids would throw at bind time.
    target.mineUmrVip = Utils.findRequiredViewAsType(source, R.id.mine_umr_vip, "field 'mineUmrVip'", UPMarqueeView.class);
    target.mineUmrVipDay = Utils.findRequiredViewAsType(source, R.id.mine_umr_vip_day, "field 'mineUmrVipDay'", UPMarqueeView.class);
    target.mineUmrVipPerDay = Utils.findRequiredViewAsType(source, R.id.mine_umr_vip_per_day, "field 'mineUmrVipPerDay'", UPMarqueeView.class);
    target.mineUmrVipFlower = Utils.findRequiredViewAsType(source, R.id.mine_umr_vip_flower, "field 'mineUmrVipFlower'", UPMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.mine_ll_a, "field 'mineLlA' and method 'onViewClicked'");
    target.mineLlA = Utils.castView(view, R.id.mine_ll_a, "field 'mineLlA'", LinearLayout.class);
    mineLlAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_b, "field 'mineLlB' and method 'onViewClicked'");
    target.mineLlB = Utils.castView(view, R.id.mine_ll_b, "field 'mineLlB'", LinearLayout.class);
    mineLlBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_d, "field 'mineLlD' and method 'onViewClicked'");
    target.mineLlD = Utils.castView(view, R.id.mine_ll_d, "field 'mineLlD'", LinearLayout.class);
    mineLlDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_e, "field 'mineLlE' and method 'onViewClicked'");
    target.mineLlE = Utils.castView(view, R.id.mine_ll_e, "field 'mineLlE'", LinearLayout.class);
    mineLlEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The later rows bind to fields with an m prefix, and the description strings use those names
    // so a missing id reports the fragment's own field name.
    view = Utils.findRequiredView(source, R.id.mine_ll_gg, "field 'mMineLlGg' and method 'onViewClicked'");
    target.mMineLlGg = Utils.castView(view, R.id.mine_ll_gg, "field 'mMineLlGg'", LinearLayout.class);
    mineLlGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_j, "field 'mMineLlJ' and method 'onViewClicked'");
    target.mMineLlJ = Utils.castView(view, R.id.mine_ll_j, "field 'mMineLlJ'", LinearLayout.class);
    mineLlJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_i, "field 'mMineLlI' and method 'onViewClicked'");
    target.mMineLlI = Utils.castView(view, R.id.mine_ll_i, "field 'mMineLlI'", LinearLayout.class);
    mineLlIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_dd, "field 'mMineLlDd' and method 'onViewClicked'");
    target.mMineLlDd = Utils.castView(view, R.id.mine_ll_dd, "field 'mMineLlDd'", LinearLayout.class);
    mineLlDdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineUserIvFlower = Utils.findRequiredViewAsType(source, R.id.mine_user_iv_flower, "field 'mineUserIvFlower'", ImageView.class);
    target.mMineLlNull = Utils.findRequiredViewAsType(source, R.id.mine_ll_null, "field 'mMineLlNull'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.mineUserView = Utils.findRequiredView(source, R.id.mine_user_view, "field 'mineUserView'");
    target.mineUserTvVip = Utils.findRequiredViewAsType(source, R.id.mine_user_tv_vip, "field 'mineUserTvVip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, listener-free ones included, so the fragment
    // holds no views after this.
    target.mineIvSetting = null;
    target.mineLlC = null;
    target.mineLlG = null;
    target.mineSrl = null;
    target.mineIvAd = null;
    target.mineVipRecharge = null;
    target.mineLlF = null;
    target.mineUserIvPic = null;
    target.mineUserIvVip = null;
    target.mineUserTvName = null;
    target.mineTvVipLeft = null;
    target.mineUserTvFlower = null;
    target.mineUmrVip = null;
    target.mineUmrVipDay = null;
    target.mineUmrVipPerDay = null;
    target.mineUmrVipFlower = null;
    target.mineLlA = null;
    target.mineLlB = null;
    target.mineLlD = null;
    target.mineLlE = null;
    target.mMineLlGg = null;
    target.mMineLlJ = null;
    target.mMineLlI = null;
    target.mMineLlDd = null;
    target.mineUserIvFlower = null;
    target.mMineLlNull = null;
    target.mineUserView = null;
    target.mineUserTvVip = null;

    // Each listener is removed before its reference is dropped; after this no view can call the
    // fragment's onViewClicked.
    mineIvSettingView.setOnClickListener(null);
    mineIvSettingView = null;
    mineLlCView.setOnClickListener(null);
    mineLlCView = null;
    mineLlGView.setOnClickListener(null);
    mineLlGView = null;
    mineIvAdView.setOnClickListener(null);
    mineIvAdView = null;
    mineVipRechargeView.setOnClickListener(null);
    mineVipRechargeView = null;
    mineLlFView.setOnClickListener(null);
    mineLlFView = null;
    mineLlAView.setOnClickListener(null);
    mineLlAView = null;
    mineLlBView.setOnClickListener(null);
    mineLlBView = null;
    mineLlDView.setOnClickListener(null);
    mineLlDView = null;
    mineLlEView.setOnClickListener(null);
    mineLlEView = null;
    mineLlGgView.setOnClickListener(null);
    mineLlGgView = null;
    mineLlJView.setOnClickListener(null);
    mineLlJView = null;
    mineLlIView.setOnClickListener(null);
    mineLlIView = null;
    mineLlDdView.setOnClickListener(null);
    mineLlDdView = null;
  }
}
