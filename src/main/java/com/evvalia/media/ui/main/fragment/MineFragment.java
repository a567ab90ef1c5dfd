/*
 * Shows the user's profile page: avatar, nickname, level badge, remaining membership days and
 * flower count, plus a banner ad, four flipping marquees of level offers, and menu rows that open
 * other fragments or web pages. It is the view side of a SettingsPresenter. onResume and
 * pull-to-refresh ask the presenter for the user index and the login user, and the presenter
 * answers through showUserIndex and showLoginUser, or through the error callbacks, which show a
 * toast. The last answers are kept in userIndex and loginUser for later clicks and binding.
 * ButterKnife binds the view fields in onCreateView, so initParam and the show methods need that
 * binding to have happened first.
 */
package com.evvalia.media.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evvalia.media.R;
import com.evvalia.media.analytics.AppNavigator;
import com.evvalia.media.analytics.AnalyticsEvents;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.AppInfoTitle;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.entity.LevelInfoBean;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.UserIndex;
import com.evvalia.media.presenter.UserInfoPresenter;
import com.evvalia.media.ui.main.activity.RechargeNewActivity;
import com.evvalia.media.ui.main.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseFragment;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

public class MineFragment extends BaseFragment implements SettingsContract.SettingsView, OnFragmentInteractionListener{

    @BindView(R.id.mine_iv_setting)
    ImageView           mineIvSetting;
    @BindView(R.id.mine_ll_c)
    LinearLayout        mineLlC;
    @BindView(R.id.mine_ll_g)
    LinearLayout        mineLlG;
    @BindView(R.id.mine_srl)
    SmartRefreshLayout  mineSrl;
    @BindView(R.id.mine_iv_ad)
    ImageView           mineIvAd;
    @BindView(R.id.mine_vip_recharge)
    LinearLayout mineVipRecharge;
    @BindView(R.id.mine_ll_f)
    LinearLayout mineLlF;
    @BindView(R.id.mine_user_iv_pic)
    ImageView         mineUserIvPic;
    @BindView(R.id.mine_user_iv_vip)
    ImageView         mineUserIvVip;
    @BindView(R.id.mine_user_tv_name)
    TextView          mineUserTvName;
    @BindView(R.id.mine_tv_vip_left)
    TextView          mineTvVipLeft;
    @BindView(R.id.mine_user_tv_flower)
    TextView          mineUserTvFlower;
    @BindView(R.id.mine_umr_vip)
    UPMarqueeView     mineUmrVip;
    @BindView(R.id.mine_umr_vip_day)
    UPMarqueeView     mineUmrVipDay;
    @BindView(R.id.mine_umr_vip_per_day)
    UPMarqueeView     mineUmrVipPerDay;
    @BindView(R.id.mine_umr_vip_flower)
    UPMarqueeView     mineUmrVipFlower;
    @BindView(R.id.mine_ll_a)
    LinearLayout      mineLlA;
    @BindView(R.id.mine_ll_b)
    LinearLayout      mineLlB;
    @BindView(R.id.mine_ll_d)
    LinearLayout      mineLlD;
    @BindView(R.id.mine_ll_e)
    LinearLayout      mineLlE;
    @BindView(R.id.mine_ll_gg)
    LinearLayout mMineLlGg;
    @BindView(R.id.mine_ll_j)
    LinearLayout      mMineLlJ;
    @BindView(R.id.mine_ll_i)
    LinearLayout      mMineLlI;
    @BindView(R.id.mine_ll_dd)
    LinearLayout      mMineLlDd;
    @BindView(R.id.mine_user_iv_flower)
    ImageView         mineUserIvFlower;
    @BindView(R.id.mine_ll_null)
    LinearLayout      mMineLlNull;
    @BindView(R.id.mine_user_view)
    View              mineUserView;
    @BindView(R.id.mine_user_tv_vip)
    TextView mineUserTvVip;
    /**
     * Set either by newInstance or by initParam when still null. Every data load and every menu
     * action that needs data goes through it.
     */
    private SettingsContract.SettingsPresenter presenter;
    /**
     * Last value passed to showUserIndex, possibly null; the banner click reads its ad to decide
     * where to go.
     */
    private UserIndex    userIndex;
    /**
     * Last value passed to showLoginUser; bindUserInfo reads it only after showLoginUser has
     * checked it is not null.
     */
    private LoginUser    loginUser;

    /**
     * Builds four parallel view lists with one entry per bean, so page i of every marquee
     * describes the same level. For example, three beans give each marquee three pages, all
     * flipping every 3000 ms. An empty list leaves all four marquees with no views.
     */
    private void showLevelInfo(List<LevelInfoBean> levelInfoBeans) {
        List<View> viewsVip      = new ArrayList<>();
        List<View> viewsVipDay      = new ArrayList<>();
        List<View> viewsVipDayPer      = new ArrayList<>();
        List<View> viewsVipFlower      = new ArrayList<>();
        for (LevelInfoBean levelInfoBean : levelInfoBeans) {
            // Inflated with no parent, so a new view is created for each bean; a view can sit in
            // only one marquee.
            View vipView = LayoutInflater.from(activity).inflate(R.layout.item_mine_umr_vip, null);
            TextView     tvVipLevel      = vipView.findViewById(R.id.mine_tv_vip);
            ImageView     ivVipLevel      = vipView.findViewById(R.id.mine_iv_vip_small);
            tvVipLevel.setText(levelInfoBean.getTitle());
            // Only levels 1 to 3 get an icon; any other level keeps the default image from the
            // item layout.
            if (levelInfoBean.getLevel()==1){
                ivVipLevel.setImageResource(R.mipmap.ico_lv);
            }else if (levelInfoBean.getLevel()==2){
                ivVipLevel.setImageResource(R.mipmap.ico_huang);
            }else if (levelInfoBean.getLevel()==3){
                ivVipLevel.setImageResource(R.mipmap.ico_zi);
            }
            viewsVip.add(vipView);
            // The cast requires item_mine_urm_view to have a TextView as its root; the same layout
            // is inflated again for each of the three text marquees.
            TextView tvVipDay = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_mine_urm_view, null);
            tvVipDay.setText(levelInfoBean.getDays());
            viewsVipDay.add(tvVipDay);

            TextView tvPerVipDay = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_mine_urm_view, null);
            tvPerVipDay.setText(levelInfoBean.getDay_price());
            viewsVipDayPer.add(tvPerVipDay);

            TextView tvFlower = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_mine_urm_view, null);
            tvFlower.setText(levelInfoBean.getGive_flower());
            viewsVipFlower.add(tvFlower);
        }

        mineUmrVip.setViews(viewsVip);
        mineUmrVip.setFlipInterval(3000);
        mineUmrVipDay.setViews(viewsVipDay);
        mineUmrVipDay.setFlipInterval(3000);
        mineUmrVipPerDay.setViews(viewsVipDayPer);
        mineUmrVipPerDay.setFlipInterval(3000);
        mineUmrVipFlower.setViews(viewsVipFlower);
        mineUmrVipFlower.setFlipInterval(3000);
    }

    /**
     * Requires a non-null loginUser whose level name is also non-null, because equals is called on
     * it. An empty level name hides mineUserView entirely.
     */
    private void bindUserInfo() {
        ImageLoader.load(loginUser.getHead_img(), mineUserIvPic);
        mineUserTvName.setText(loginUser.getNick_name());
        mineUserTvVip.setText(loginUser.getLevel_name());
        if (loginUser.getLevel_name().equals("")){
            mineUserView.setVisibility(View.GONE);
        }else {
            mineUserView.setVisibility(View.VISIBLE);
        }
        // Level 0 clears the badge with resource 0. Levels outside 0 to 3 leave whatever image was
        // set before.
        if (loginUser.getLevel()==0){
            mineUserIvVip.setImageResource(0);
        }else if (loginUser.getLevel()==1){
            mineUserIvVip.setImageResource(R.mipmap.ico_lv);
        }else if (loginUser.getLevel()==2){
            mineUserIvVip.setImageResource(R.mipmap.ico_huang);
        }else if (loginUser.getLevel()==3){
            mineUserIvVip.setImageResource(R.mipmap.ico_zi);
        }
        //会员剩余天数
        if (loginUser.getDays()>0){
            mineTvVipLeft.setVisibility(View.VISIBLE);
            mineTvVipLeft.setText("会员剩余" + loginUser.getDays() + "天");
        }else {
            mineTvVipLeft.setVisibility(View.INVISIBLE);
        }
        mineUserTvFlower.setText(loginUser.getFlower());
    }

    /**
     * The presenter is set here and not kept in the arguments, so a fragment the system re-creates
     * gets its own in initParam.
     */
    public static MineFragment newInstance(){
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setPresenter(new UserInfoPresenter(fragment, RepositoryFactory.getLoginUserRepository()));
        // The arguments bundle stays empty; nothing in this class reads it.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getAppInfoError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void getAppSettingError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void getLoginUserError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void getUserIndexError(String msg) {
        ToastUtils.showToast(msg);
        // Only the user-index failure ends the pull-to-refresh, as a failed refresh, because
        // showUserIndex is the success path that ends it otherwise.
        mineSrl.finishRefresh(false);
    }

    @Override
    public void initParam() {
        // Keeps a presenter already given by newInstance and creates one only when none is set.
        if (presenter == null) {
            setPresenter(new UserInfoPresenter(this, RepositoryFactory.getLoginUserRepository()));
        }
        mineSrl.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh runs loadUserIndex and refreshLoginUser, not loadLoginUser directly.
                if (presenter != null) {
                    presenter.loadUserIndex();
                    presenter.refreshLoginUser();
                }
            }
        });
        mineVipRecharge.setVisibility(View.GONE);
        mMineLlDd.setVisibility(View.VISIBLE);
        mMineLlGg.setVisibility(View.VISIBLE);
        mineLlD.setVisibility(View.GONE);
        mineLlG.setVisibility(View.GONE);
        mMineLlI.setVisibility(View.GONE);
        mineLlB.setVisibility(View.GONE);
        mMineLlNull.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentInteraction(Bundle param) {
        // SettingFragment receives this fragment as its listener. The bundle must carry a "type"
        // string, because a switch on a null string throws. Only "refreshUser" is handled: it
        // reloads the login user but not the index. Other types are ignored.
        String type = param.getString("type");
        switch (type) {
            case "refreshUser":
                presenter.loadLoginUser();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisibleToUser comes from BaseFragment; when it is false, resuming loads nothing.
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.loadUserIndex();
                presenter.loadLoginUser();
            }
        }
    }

    @OnClick({R.id.mine_vip_recharge, R.id.mine_ll_j, R.id.mine_ll_a, R.id.mine_ll_b, R.id.mine_ll_c, R.id.mine_ll_d, R.id.mine_ll_e, R.id.mine_ll_f, R.id.mine_ll_g, R.id.mine_iv_setting, R.id.mine_iv_ad, R.id.mine_ll_i, R.id.mine_ll_dd, R.id.mine_ll_gg})
    public void onViewClicked(View view) {

        // Most rows push a new fragment through activity.add. Rows D and DD load the disclaimer,
        // whose result arrives in showAppInfo. Row E loads the app setting, whose result arrives
        // in showAppSetting.
        switch (view.getId()) {
            case R.id.mine_vip_recharge:
                startActivity(new Intent(activity, RechargeNewActivity.class));
                AnalyticsEvents.logChongzhi(activity);
                break;
            case R.id.mine_ll_a:
                activity.add(MyFileFragment.newInstance(), null);
                break;
            case R.id.mine_ll_b:
                activity.add(PayRecordFragment.newInstance(), null);
                break;
            case R.id.mine_ll_c:
                activity.add(FlowersRecordFragment.newInstance(), null);
                break;
            case R.id.mine_ll_d:
                presenter.loadAppInfo(AppInfoTitle.DISCLAIMER.getTitle());
                break;
            case R.id.mine_ll_dd:
                presenter.loadAppInfo(AppInfoTitle.DISCLAIMER.getTitle());
                break;
            case R.id.mine_ll_f:
                activity.add(UploadFragment.newInstance(), null);
                break;
            case R.id.mine_ll_gg:
                activity.add(AboutUsFragment.newInstance(), null);
                break;
            case R.id.mine_ll_g:
                activity.add(AboutUsFragment.newInstance(), null);
                break;
            case R.id.mine_iv_setting:
                activity.add(SettingFragment.newInstance(this), null);
                AnalyticsEvents.logSetting(activity);
                break;
            case R.id.mine_iv_ad:
                AnalyticsEvents.logMineBanner(activity);
                // Link type 1 with a non-empty url opens that page. Link type 2 with the
                // identification "jump_recharge" opens recharge. Any other combination only logs
                // the analytics event. The index's ad is assumed non-null here.
                if (userIndex != null) {
                    if (userIndex.getAd().getLink_type() == 1 && !TextUtils.isEmpty(userIndex.getAd().getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", userIndex.getAd().getUrl());
                        AppNavigator.openWebPage(activity, bundle);
                    } else if (userIndex.getAd().getLink_type() == 2 && "jump_recharge".equals(userIndex.getAd().getApp_identification())) {
                        startActivity(new Intent(activity, RechargeNewActivity.class));
                    }
                } else {
                    ToastUtils.showToast("活动暂未开放哦");
                }
                break;
            case R.id.mine_ll_e: //客服
                presenter.loadAppSetting();
                AnalyticsEvents.logKefufankui(activity);
                break;
            case R.id.mine_ll_i:
                activity.add(RefundFragment.newInstance(), null);
                break;
            case R.id.mine_ll_j:
                activity.add(new AchievementFragment(), null);
                AnalyticsEvents.logAchieve(activity);
                break;
        }

    }

    @Override
    public void setPresenter(@NonNull Object presenter) {
        // Throws ClassCastException if the object is not a SettingsPresenter.
        this.presenter = (SettingsContract.SettingsPresenter) presenter;
    }

    @Override
    public void showAppInfo(AppInfo appInfo) {
        Bundle bundle = new Bundle();
        // The info's content field is used as the page url.
        bundle.putString("url", appInfo.getContent());
        AppNavigator.openWebPage(activity, bundle);
    }

    @Override
    public void showAppSetting(AppSetting appSetting) {
        Bundle bundle = new Bundle();
        bundle.putString("url", appSetting.getService_img());
        AppNavigator.openWebPage(activity, bundle);
    }

    @Override
    public void showLoginUser(LoginUser item) {
        loginUser = item;
        if (loginUser != null) {
            bindUserInfo();
        }
    }

    @Override
    public void showUserIndex(UserIndex item) {
        userIndex = item;
        // The refresh is finished before the null check, so the spinner stops even when the item
        // is null.
        mineSrl.finishRefresh();
        if (userIndex != null) {
            if (userIndex.getLevel_info()!=null){
                showLevelInfo(userIndex.getLevel_info());
            }
            // The ad shows only when is_show is exactly "1"; a missing ad also hides it. A null
            // index leaves the ad's visibility as it was.
            if (userIndex.getAd() != null && "1".equals(userIndex.getAd().getIs_show())) {
                mineIvAd.setVisibility(View.VISIBLE);
                ImageLoader.load(userIndex.getAd().getImg(), mineIvAd, new CenterCrop());
            } else {
                mineIvAd.setVisibility(View.GONE);
            }
        }
    }

}
