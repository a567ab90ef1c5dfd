/*
 * In-app browser screen that loads a URL passed in the "value" bundle extra and shows the page
 * title in the header. onCreate binds views, marks the window secure, styles the status bar and
 * shows a fixed 56 dp bottom spacer when hasNavigationBar reports a navigation bar. initParam then
 * reads the URL, applies the WebView settings and writes three auth cookies for that URL before
 * loading it. The cookies are keyed by url, so the URL must be read before setupWebSettings runs.
 */
package com.evvalia.media.ui.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.evvalia.media.R;
import com.evvalia.media.config.AuthPrefs;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;

import mlnx.com.fangutils.base.BaseActivity;

public class AiWebActivity extends BaseActivity {
    @BindView(R.id.ai_web_iv_back)
    ImageView aiWebIvBack;
    @BindView(R.id.ai_web_tv_title)
    TextView aiWebTvTitle;
    @BindView(R.id.ai_webview)
    WebView aiWebview;
    @BindView(R.id.view_bottom)
    View viewBottom;

    /**
     * Set only in initParam and used for the cookies and the load; it stays null when the extra is
     * absent.
     */
    private String url;


    @Override
    public int getLayout() {
        return R.layout.activity_ai_web;
    }


    /**
     * Reflectively calls Display.getRealMetrics for the full screen height and subtracts the
     * usable height. Example: a real height of 2340 and usable height of 2214 give 126. Any
     * reflection failure returns 0.
     */
    public int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            navigationBarHeight = metrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }




    @Override
    public void initParam() {
        // Both the intent and the "value" bundle are checked, so a missing extra leaves url unset
        // instead of throwing here.
        if (getIntent() != null && getIntent().getBundleExtra("value") != null) {
            url = getIntent().getBundleExtra("value").getString("url");
        }

        // Settings and cookies are applied before loadUrl so the first request already carries the
        // cookies.
        setupWebSettings();
        aiWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // Refreshes the header from the page title after each finished load, including
                // redirects followed in place.
                aiWebTvTitle.setText(view.getTitle());

            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses any page with a certificate error instead of proceeding.
                sslErrorHandler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                Log.e("url-------->", url);
                // Returning false lets the WebView follow the link itself.
                return false;
            }

        });
        aiWebview.loadUrl(url);
    }

    protected void setImmersiveMode() {
        int uiOptions;
        int currentApiVersion = Build.VERSION.SDK_INT;
        // From KitKat on, both system bars are hidden with immersive mode; older versions can only
        // hide the navigation bar.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_web);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and display on non-secure outputs for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setStatusBar(0, false);
        StatusBarHelper.apply(this);
        // The spacer is a fixed 56 dp whenever a navigation bar is reported, independent of the
        // measured bar height.
        if (hasNavigationBar(AiWebActivity.this)){
            getNavigationBarHeight(AiWebActivity.this);
            viewBottom.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(56.0F));
            viewBottom.setLayoutParams(params);
        }else{
            viewBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.ai_web_iv_back)
    public void onViewClicked() {
        finish();
    }

    protected void setupWebSettings() {
        // The Chinese trailing comments state each setting's purpose.
        WebSettings webSetting = aiWebview.getSettings();
        webSetting.setBuiltInZoomControls(true);//设置支持缩放
        webSetting.setDisplayZoomControls(false);//隐藏缩放控件
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSetting.setJavaScriptEnabled(true);//设置支持js
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应屏幕
        webSetting.setUseWideViewPort(true);//广泛的视窗支持
        webSetting.setSupportMultipleWindows(false);//不支持多窗口
        webSetting.setAppCacheEnabled(true);//开启应用缓存功能
        webSetting.setMediaPlaybackRequiresUserGesture(false);//设置播放在线媒体无需用户操作
        webSetting.setDomStorageEnabled(true);//设置开启 DOM 存储功能
        webSetting.setGeolocationEnabled(true);//设置开启地理定位功能
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置支持插件
        webSetting.setBlockNetworkImage(false);//设置支持网络图片显示
        //5.0系统起https页面不加载http内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTPS pages never load HTTP subresources.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置WebView允许访问文件路径
        webSetting.setAllowFileAccess(true);
        // File URLs may not read other files or reach other origins, though plain file access
        // stays enabled.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // Cookies are written last, after all settings have been applied.
        syncCookies();
    }

    /**
     * Clears every stored cookie first, then sets uid, isapp=1 and token from AuthPrefs for the
     * current url only, so cookies from earlier pages do not survive.
     */
    protected void syncCookies() {
        //同步cookie
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().setCookie(url, "uid=" + AuthPrefs.getAccount());
        CookieManager.getInstance().setCookie(url, "isapp=1");
        CookieManager.getInstance().setCookie(url, "token=" + AuthPrefs.getToken());
        //版本兼容
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }


    public void setFullScreen(boolean fullScreen) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int option;
            if (fullScreen) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            } else {
                option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            decorView.setSystemUiVisibility(option);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

        }
    }
    /**
     * Starts from the framework resource config_showNavigationBar, where id 0 means it is absent
     * and the answer stays false. The system property qemu.hw.mainkeys then overrides it: "1"
     * means no bar and "0" means a bar. Any other value, or a reflection failure, keeps the
     * resource answer.
     */
    public boolean hasNavigationBar(Context context){
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }
}
