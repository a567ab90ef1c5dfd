/*
 * Launch screen that asks for runtime permissions and then routes the user to MainPageActivity.
 * initParam starts the flow: RxPermissions requests three permissions, a grant refreshes the
 * device id and login user and opens the main page from either repository callback, and a denial
 * shows a toast and opens the main page directly. A splash-ad path (fetchSplashAd plus the
 * SplashADListener callbacks) shares requestStartMillis, the resumed flag and the mode flags to
 * decide when to leave. Ad dismissal leaves through enterMainOrFinish, gated on the activity being
 * in the foreground, while a no-ad result waits out the minimum splash time on the main-thread
 * handler.
 */
package com.evvalia.media.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.ui.main.MainPageActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseActivity;
import mlnx.com.fangutils.http.callback.RequestCallbacks;

public class AdSplashActivity extends BaseActivity implements SplashADListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it; mFlSplashAd is the ad container
     * and mSkipView is handed to SplashAD as its skip control and relabelled on every tick.
     */
    @BindView(R.id.fl_splash_ad)
    FrameLayout mFlSplashAd;
    @BindView(R.id.skip_view)
    TextView mSkipView;

    /**
     * Two-step gate shared by onResume, onPause and enterMainOrFinish: navigation only happens
     * when a call finds it already true, otherwise the call just sets it, so leaving is deferred
     * until the activity is in the foreground.
     */
    public boolean resumed = false;
    /**
     * When false, every leaving path only finishes without starting MainPageActivity; nothing in
     * this class changes it from true.
     */
    private boolean enterMainOnFinish = true;
    /**
     * When true, fetchSplashAd only fetches the ad without showing it, onNoAD stays on screen
     * unless skipFallback is set, and onADLoaded logs the remaining validity time.
     */
    private boolean fetchOnly = false;
    private boolean skipFallback = false;
    /**
     * Gates loadSplashAd; set after a successful permission grant.
     */
    private boolean permissionGranted = false;
    /**
     * Minimum milliseconds from ad request to leaving when no ad is available.
     */
    private int minSplashMillis = 2000;
    /**
     * Wall-clock time of the last ad request, set by fetchSplashAd and read by onNoAD to compute
     * the remaining wait.
     */
    private long requestStartMillis = 0;
    private SplashAD splashAd;
    /**
     * Bound to the main looper so the delayed no-ad runnable runs on the UI thread; all its
     * pending callbacks are dropped in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayout() {
        return R.layout.activity_ad_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates mFlSplashAd and mSkipView; the ad code relies on them being non-null.
        ButterKnife.bind(this);
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // RxPermissions' request emits a single Boolean that is true only if all three permissions
        // are granted.
        new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The main page is opened from the login refresh callbacks, not here,
                            // so navigation waits for that request to complete.
                            refreshUserAndEnter();
                            permissionGranted = true;
                        } else {
                            // A denial does not block entry: after the toast the main page opens
                            // and this screen finishes.
                            com.blankj.utilcode.util.ToastUtils.showShort("为确保应用正常运行，请允许权限");
                            startActivity(new Intent(AdSplashActivity.this,MainPageActivity.class));
                            finish();
                        }
                    }
                });
    }

    private void loadSplashAd() {
        if (permissionGranted) {
            // Uses this activity as both host and listener, with a fetch delay of 0 passed through
            // to SplashAD.
            fetchSplashAd(this, mFlSplashAd, mSkipView, "YOUR_SPLASH_POS_ID", this, 0);
        }
    }

    /**
     * Called from onADDismissed and onResume. Example: the ad is dismissed while paused, so
     * resumed is false and is only set to true; the next onResume sees true, calls again, and this
     * time leaves.
     */
    private void enterMainOrFinish() {
        if (resumed) {
            if (this.enterMainOnFinish) {
                // With first_into_app stored as true, the main page opens only if is_eighteen is
                // also true; otherwise a toast is shown and no screen is started. Missing keys
                // read as false, so a fresh install takes the else branch and goes straight to the
                // main page.
                if(SPUtils.getInstance().getBoolean("first_into_app")){		//判断是否第一次进入应用启动
                    if(SPUtils.getInstance().getBoolean("is_eighteen")){
                        startActivity(new Intent(this,MainPageActivity.class));
                    }else {
                        ToastUtils.show("未成年无法使用");
                    }
                }else {
                    startActivity(new Intent(this,MainPageActivity.class));
                }

            }

            // Runs on every branch, including the under-age one, so the splash never stays open
            // after a resumed dismissal.
            finish();
        } else {
            resumed = true;
        }
    }

    private void refreshUserAndEnter() {
        AiShareApplication.getInstance().refreshDeviceId();
        // Success and error do the same thing, so a failed login refresh never keeps the user on
        // the splash.
        RepositoryFactory.getLoginUserRepository().refreshLoginUser(new RequestCallbacks.Callback<LoginUser>() {
            @Override
            public void onSuccess(LoginUser data) {
                startActivity(new Intent(AdSplashActivity.this,MainPageActivity.class));
                finish();
            }

            @Override
            public void onError(Throwable error, String msg, String code) {
                startActivity(new Intent(AdSplashActivity.this,MainPageActivity.class));
                finish();
            }
        });
    }

    @Override
    public void initParam() {
        // The permission request is the sole start of the whole splash flow.
        requestPermissions();
    }

    @Override
    public void onADDismissed() {

        // Whether this leaves now or after the next onResume depends on the resumed flag.
        enterMainOrFinish();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e("Splash_onNoAD", "code:" + error.getErrorCode() + ";" + "errorMsg:" + error.getErrorMsg());

        // In fetch-only mode without a fallback, a missing ad is only logged and the screen stays
        // up.
        if (this.fetchOnly && !this.skipFallback) {
            return;
        }

        long spentMillis = System.currentTimeMillis() - requestStartMillis;
        // Pads the splash to minSplashMillis. Example: 500 ms spent gives a 1500 ms delay; 2500 ms
        // spent gives 0.
        long delayToStartMain = spentMillis > minSplashMillis ? 0 : minSplashMillis - spentMillis;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (enterMainOnFinish) {
                    startActivity(new Intent(AdSplashActivity.this, MainPageActivity.class));
                }
                // Finishes even when enterMainOnFinish is false, so this path always closes the
                // screen.
                finish();
            }
        }, delayToStartMain);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so an ad dismissal arriving while in the background only arms the gate instead
        // of navigating.
        this.resumed = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending no-ad runnable so it cannot start MainPageActivity after this activity
        // is destroyed.
        this.handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true value here means an ad dismissal arrived after the last onPause, so the deferred
        // exit is carried out now.
        if (this.resumed) {
            this.enterMainOrFinish();
        }
        this.resumed = true;
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisLeft 剩余毫秒数
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onADTick(long millisLeft) {
        // Rounds to whole seconds, e.g. 4600 ms left shows 5.
        if (mSkipView != null) {
            mSkipView.setBackgroundResource(R.drawable.bg_white_6_corners);
            mSkipView.setText(String.format("点击跳过 %d", Math.round((float) millisLeft / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        if (this.fetchOnly) {
            // expireTimestamp is compared with SystemClock.elapsedRealtime, so it is read as
            // elapsed-realtime milliseconds. Example: 125000 ms ahead gives 125 s, logged as 2
            // minutes 5 seconds.
            long expireInterval = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000L;
            long minutes = expireInterval / 60L;
            long seconds = expireInterval - minutes * 60L;
            Log.e("Splash_onADLoaded", "加载成功," + "广告将在:" + minutes + "分" + seconds + "秒后过期，请在此之前展示(showAd)");
        }
    }

    private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, String posId, SplashADListener adListener, int fetchDelay) {
        // Stamped before SplashAD is built so onNoAD's wait counts the entire fetch time.
        this.requestStartMillis = System.currentTimeMillis();
        this.splashAd = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        if (this.fetchOnly) {
            this.splashAd.fetchAdOnly();
        } else {
            this.splashAd.fetchAndShowIn(adContainer);
        }
    }
}
