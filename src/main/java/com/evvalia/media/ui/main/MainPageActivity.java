/*
 * Main screen that swaps fragments inside one container under a bottom tab bar, and on each resume
 * asks the server for an update check and the user's info. initParam builds the fragment list from
 * the stored isYouth flag: either a single youth fragment with the tab bar hidden, or four
 * fragments (short video, circle, recommend, mine) behind four tabs. Tab clicks and the select
 * helpers restyle the tab icons and labels, then call showFragment with a list index. Network
 * results arrive on the handler keyed by the request code given in onResume, where they may show
 * an upgrade dialog or store the isVip flag.
 */
package com.evvalia.media.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.analytics.AnalyticsEvents;
import com.evvalia.media.analytics.PermissionHelper;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.CheckUpdateDTO;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.UserInfoDTO;
import com.evvalia.media.ui.main.dialog.ConfirmDialog;
import com.evvalia.media.ui.main.fragment.MineFragment;
import com.evvalia.media.ui.main.fragment.RecommendFragment;
import com.evvalia.media.ui.main.fragment.ShortVideoFragment;
import com.evvalia.media.ui.main.fragment.CircleFragment;
import com.evvalia.media.ui.main.fragment.YouthFragment;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.base.BaseActivity;
import mlnx.com.fangutils.base.BaseFragment;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;
import mlnx.com.fangutils.http.callback.HttpCallbacks;

public class MainPageActivity extends BaseActivity implements MessageCodes {
    private FragmentManager fragmentManager;
    /**
     * Index order decides what each tab shows. In normal mode 0 is short video, 1 circle, 2
     * recommend and 3 mine; in youth mode only index 0 exists. Rebuilt by initParam and
     * refreshFragments.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.main_page_vp)
    FrameLayout mainPageVp;
    @BindView(R.id.main_page_ll_tab)
    LinearLayout mainPageLlTab;
    @BindView(R.id.iv_main_1)
    ImageView ivMain1;
    @BindView(R.id.iv_main_2)
    ImageView ivMain2;
    @BindView(R.id.iv_main_3)
    ImageView ivMain3;
    @BindView(R.id.iv_main_4)
    ImageView ivMain4;
    @BindView(R.id.iv_main_5)
    ImageView ivMain5;
    @BindView(R.id.tv_main_1)
    TextView tvMain1;
    @BindView(R.id.tv_main_2)
    TextView tvMain2;
    @BindView(R.id.tv_main_4)
    TextView tvMain4;
    @BindView(R.id.tv_main_5)
    TextView tvMain5;
    @BindView(R.id.tv_main_3)
    TextView tvMain3;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    private Gson gson;
    /**
     * Created in initParam with the handler below, so initParam must have run before onResume
     * first sends requests.
     */
    private ApiRequest requester;
    /**
     * Kept in a field so the confirm callback can dismiss the dialog it belongs to; replaced each
     * time an update result calls for a new dialog.
     */
    private ConfirmDialog confirmDialog;


    /**
     * Only four tab containers are bound, and they map to list indices 0 to 3 rather than to their
     * id numbers; e.g. ll_main_5 selects index 3, the mine fragment. Each case gives the tapped
     * tab the selected icon and label colour and the other three the normal look before switching.
     */
    @OnClick({R.id.ll_main_1, R.id.ll_main_2, R.id.ll_main_3, R.id.ll_main_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main_1:
                ivMain1.setImageResource(R.mipmap.ic_square_sel);
                ivMain2.setImageResource(R.mipmap.ic_circle_unsel);
                ivMain3.setImageResource(R.mipmap.ic_recommend_unsel);
                ivMain5.setImageResource(R.mipmap.ic_mine_unsel);
                tvMain1.setTextColor(getResources().getColor(R.color.main_bottom_text_select));
                tvMain2.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                tvMain3.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                tvMain5.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                showFragment(0);
                // The first three cases each log an analytics event after switching; the ll_main_5
                // case logs none.
                AnalyticsEvents.logGuangchang(this);
                break;
            case R.id.ll_main_2:
                ivMain1.setImageResource(R.mipmap.ic_square_unsel);
                ivMain2.setImageResource(R.mipmap.ic_circle_sel);
                ivMain3.setImageResource(R.mipmap.ic_recommend_unsel);
                ivMain5.setImageResource(R.mipmap.ic_mine_unsel);
                tvMain1.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                tvMain2.setTextColor(getResources().getColor(R.color.main_bottom_text_select));
                tvMain3.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                tvMain5.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                showFragment(1);
                AnalyticsEvents.logQuanzi(this);
                break;
            case R.id.ll_main_3:
                ivMain1.setImageResource(R.mipmap.ic_square_unsel);
                ivMain2.setImageResource(R.mipmap.ic_circle_unsel);
                ivMain3.setImageResource(R.mipmap.ic_recommend_sel);
                ivMain5.setImageResource(R.mipmap.ic_mine_unsel);
                tvMain1.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                tvMain2.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                tvMain3.setTextColor(getResources().getColor(R.color.main_bottom_text_select));
                tvMain5.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                showFragment(2);
                AnalyticsEvents.logRecommend(this);
                break;
            case R.id.ll_main_5:
                ivMain1.setImageResource(R.mipmap.ic_square_unsel);
                ivMain2.setImageResource(R.mipmap.ic_circle_unsel);
                ivMain3.setImageResource(R.mipmap.ic_recommend_unsel);
                ivMain5.setImageResource(R.mipmap.ic_mine_sel);
                tvMain1.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                tvMain2.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                tvMain3.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
                tvMain5.setTextColor(getResources().getColor(R.color.main_bottom_text_select));
                showFragment(3);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages whose arg1 is -1 are dropped before any parsing, so neither case below sees
            // them.
            if (msg.arg1 == -1) return;
            // 21: update check result, 1: user info result
            switch (msg.what) {
                case 21:
                    // The dialog appears only when ret is 200 and is_upgrade is 1, and not once the
                    // page is closing or gone. Because onResume checks again every time, the dialog
                    // can reappear on each resume.
                    CheckUpdateDTO  updateInfo = gson.fromJson(msg.obj.toString(), CheckUpdateDTO.class);
                    if (updateInfo.getRet() == 200){
                        if (updateInfo.getData().getIs_upgrade() == 1 && !isFinishing() && !isDestroyed()){
                            confirmDialog = new ConfirmDialog(MainPageActivity.this, "发现新版本，立即更新", new OnFragmentInteractionListener() {
                                @Override
                                public void onFragmentInteraction(Bundle args) {
                                    String type = args.getString("type");
                                    switch (type) {
                                        case "confirm":
                                            confirmDialog.dismiss();
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            // updateInfo is captured from the enclosing case, so
                                            // the URL opened is the one from the result that
                                            // created this dialog.
                                            intent.setData(Uri.parse(updateInfo.getData().getUpgrade_url()));
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });
                            confirmDialog.show();
                        }

                    }
                    break;
                case 1:
                    UserInfoDTO infoDTO = gson.fromJson(msg.obj.toString(), UserInfoDTO.class);
                    if (infoDTO.getRet() == 200) {
                        // Both level and days must be positive for VIP; e.g. level 2 with 0 days
                        // stores false. A ret other than 200 leaves the stored flag as it was.
                        if (infoDTO.getData().getLevel() > 0 && infoDTO.getData().getDays() > 0) {
                            SPUtils.getInstance().put("isVip", true);
                        } else {
                            SPUtils.getInstance().put("isVip", false);
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public int getContent() {
        return R.id.main_content;
    }


    @Override
    public int getLayout() {
        return R.layout.activity_main_page;
    }

    @Override
    public void initParam() {
        gson = new Gson();
        // Replies reach the handler above, where msg.what matches the code passed in onResume (21
        // or 1).
        requester = new ApiRequest(handler, this);
        fragmentManager = getSupportFragmentManager();
        // Cleared first so a repeat call does not append a second set of fragments after the
        // first.
        fragments.clear();
        if (SPUtils.getInstance().getBoolean("isYouth")) {
            mRlBottom.setVisibility(View.GONE);
            fragments.add(YouthFragment.newInstance());
            showFragment(0);
        } else {
            mRlBottom.setVisibility(View.VISIBLE);
            fragments.add(ShortVideoFragment.newInstance());
            fragments.add(CircleFragment.newInstance());
            fragments.add(RecommendFragment.newInstance());
            fragments.add(MineFragment.newInstance());
            // first_into_main is false on the very first visit. That visit opens the recommend tab
            // and sets the flag, and every later start opens the square tab at index 0.
            if (SPUtils.getInstance().getBoolean("first_into_main")) {
                selectSquareTab();
            } else {
                selectRecommendTab();
                SPUtils.getInstance().put("first_into_main", true);
            }
        }

        // Only a grant triggers work: the device id is refreshed before the login user is
        // reloaded. The reload's result and a denial are both ignored here.
        PermissionHelper.requestPermissions(MainPageActivity.this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                AiShareApplication.getInstance().refreshDeviceId();
                RepositoryFactory.getLoginUserRepository().refreshLoginUser(new HttpCallbacks.ResultCallback<LoginUser>() {
                    @Override
                    public void onSuccess(LoginUser data) {

                    }

                    @Override
                    public void onError(Throwable e, String code, String msg) {

                    }
                });
            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Same visual state as tapping ll_main_3 but with no analytics event; used on the first visit
     * and after refreshFragments.
     */
    private void selectRecommendTab() {
        ivMain1.setImageResource(R.mipmap.ic_square_unsel);
        ivMain2.setImageResource(R.mipmap.ic_circle_unsel);
        ivMain3.setImageResource(R.mipmap.ic_recommend_sel);
        ivMain5.setImageResource(R.mipmap.ic_mine_unsel);
        tvMain1.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
        tvMain2.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
        tvMain3.setTextColor(getResources().getColor(R.color.main_bottom_text_select));
        tvMain5.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
        showFragment(2);
    }

    /**
     * Public, so callers outside this activity can jump to the circle tab at index 1; mirrors the
     * ll_main_2 tap without its analytics event.
     */
    public void selectCircleTab() {
        ivMain1.setImageResource(R.mipmap.ic_square_unsel);
        ivMain2.setImageResource(R.mipmap.ic_circle_sel);
        ivMain3.setImageResource(R.mipmap.ic_recommend_unsel);
        ivMain5.setImageResource(R.mipmap.ic_mine_unsel);
        tvMain1.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
        tvMain2.setTextColor(getResources().getColor(R.color.main_bottom_text_select));
        tvMain3.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
        tvMain5.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
        showFragment(1);
    }

    /**
     * Mirrors the ll_main_1 tap without logging; chosen by initParam on every visit after the
     * first.
     */
    private void selectSquareTab() {
        ivMain1.setImageResource(R.mipmap.ic_square_sel);
        ivMain2.setImageResource(R.mipmap.ic_circle_unsel);
        ivMain3.setImageResource(R.mipmap.ic_recommend_unsel);
        ivMain5.setImageResource(R.mipmap.ic_mine_unsel);
        tvMain1.setTextColor(getResources().getColor(R.color.main_bottom_text_select));
        tvMain2.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
        tvMain3.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
        tvMain5.setTextColor(getResources().getColor(R.color.main_bottom_text_normal));
        showFragment(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showFragment(0, false);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("main", "onPause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("main", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Both requests go out on every resume, not just the first. The update dialog and the
        // isVip flag are therefore refreshed each time the screen returns.
        requester.requestCheckUpdate(21);
        requester.requestUserInfo(1);
    }

    /**
     * Rebuilds the tabs after the isYouth flag may have changed. Each current fragment is hidden
     * first so none stays visible over the new set, and the new instances are added later by
     * showFragment. Unlike initParam, it always lands on the recommend tab in normal mode and
     * ignores first_into_main.
     */
    public void refreshFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            fragmentManager.beginTransaction().hide(fragments.get(i)).commit();
        }
        fragments.clear();
        if (SPUtils.getInstance().getBoolean("isYouth")) {
            mRlBottom.setVisibility(View.GONE);
            fragments.add(YouthFragment.newInstance());
            showFragment(0);
        } else {
            mRlBottom.setVisibility(View.VISIBLE);
            fragments.add(ShortVideoFragment.newInstance());
            fragments.add(CircleFragment.newInstance());
            fragments.add(RecommendFragment.newInstance());
            fragments.add(MineFragment.newInstance());
            selectRecommendTab();
        }
    }

    /**
     * Shows the fragment at whichFragment, adding it to main_page_vp on first use, and hides every
     * other fragment already added. A fragment that is never selected is never added, so each one
     * loads only when its tab is first chosen. An index outside the list shows nothing: with the
     * single youth fragment, whichFragment 3 only hides index 0. Each show, add or hide is its own
     * committed transaction.
     */
    private void showFragment(int whichFragment) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == whichFragment) {
                if (fragments.get(i).isAdded()) {
                    fragmentManager.beginTransaction().show(fragments.get(i)).commit();
                } else {
                    fragmentManager.beginTransaction().add(R.id.main_page_vp, fragments.get(i)).commit();
                }
            } else {
                if (fragments.get(i).isAdded()) {
                    fragmentManager.beginTransaction().hide(fragments.get(i)).commit();
                }
            }
        }
    }


}
