/*
 * Drives the in-app web page through the same navigation path the app uses, then checks the loaded
 * URL, the mixed-content setting, the session cookies, the title and the back button. The
 * signed-in account and token are written to AuthPrefs first, AppNavigator.openWebPage starts the
 * page from a plain host activity, and the intent it fires is captured and used to build
 * AiWebActivity. The URL points at a closed local port, so nothing real loads.
 */
package com.evvalia.media.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evvalia.media.analytics.AppNavigator;
import com.evvalia.media.config.AuthPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AiWebActivityTest {

    @Test
    public void pageLoadsWithTheUsersCookiesAndTheBackButtonCloses() {
        AuthPrefs.setAccount("10002");
        AuthPrefs.setToken("tok-1");
        // A bare Activity is enough as host because only the intent it starts is needed.
        Activity host = Robolectric.setupActivity(Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://127.0.0.1:9/page/privacy_agreement");
        AppNavigator.openWebPage(host, bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AiWebActivity web = Robolectric.buildActivity(AiWebActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // aiWebview is a container whose first child is the real WebView.
        WebView page = (WebView) ((ViewGroup) web.aiWebview).getChildAt(0);
        assertEquals("http://127.0.0.1:9/page/privacy_agreement", page.getUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        String cookies = CookieManager.getInstance().getCookie("http://127.0.0.1:9/page/privacy_agreement");
        // The cookie string is passed as the failure message, so a failed check prints every
        // cookie that was set.
        assertTrue(cookies, cookies.contains("uid=10002") && cookies.contains("isapp=1") && cookies.contains("token=tok-1"));

        // Robolectric's WebView never finishes a load by itself, so the client's callback is
        // called by hand to trigger the title copy.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        assertEquals(page.getTitle(), web.aiWebTvTitle.getText().toString());

        web.aiWebIvBack.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(web.isFinishing());
    }
}
