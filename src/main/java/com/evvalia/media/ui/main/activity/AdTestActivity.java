/*
 * Test screen that loads one native express ad into mContainer. onCreate binds the container and
 * starts loadAd, and the SDK then calls onADLoaded with the ad views. That callback destroys any
 * previous ad view, clears and shows the container, and attaches and renders the first view unless
 * suppressAdView is set. onDestroy destroys the view that is held at that point, and onPause and
 * onResume report the session to MobclickAgent.
 */
package com.evvalia.media.ui.main.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvalia.media.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AdTestActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {

    private NativeExpressAD nativeExpressAD;
    /**
     * Holds only the most recently delivered ad view; it is destroyed on replacement and in
     * onDestroy.
     */
    private NativeExpressADView adView;
    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Never assigned here, so it stays false and ads are always attached.
     */
    private boolean suppressAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test);
        ButterKnife.bind(this);
        this.loadAd();
    }

    private void loadAd() {
        // Requests a 340-wide ad with automatic height, with this activity receiving every ad
        // callback.
        this.nativeExpressAD = new NativeExpressAD(this, new ADSize(340, ADSize.AUTO_HEIGHT), "YOUR_NATIVE_EXPRESS_POS_ID", this);
        VideoOption videoOption = (new VideoOption.Builder()).setAutoPlayPolicy(0).setAutoPlayMuted(true).build();
        this.nativeExpressAD.setVideoOption(videoOption);
        this.nativeExpressAD.setVideoPlayPolicy(1);
        // The argument is the ad count, and one ad matches the single adList.get(0) used on
        // delivery.
        this.nativeExpressAD.loadAD(1);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i("AD", "onADLoaded: " + adList.size());
        if (this.adView != null) {
            // Destroying the old view before replacing it means repeated loads keep only one live
            // ad.
            this.adView.destroy();
        }

        if (mContainer.getVisibility() != View.VISIBLE) {
            mContainer.setVisibility(View.VISIBLE);
        }

        // Clears leftovers so the container holds at most the new ad view.
        if (mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();
        }

        // Only the first delivered view is used; this relies on the SDK delivering at least one.
        this.adView = adList.get(0);
        if (!suppressAdView) {
            // The view is attached before render is called on it; when suppressed it is still held
            // and later destroyed, but never shown.
            mContainer.addView(this.adView);
            this.adView.render();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        // A load failure is only logged; the container keeps whatever it showed before.
        Log.i("AD_DEMO", String.format("onADError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent pause and resume are paired here so session time is tracked for this
        // screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
