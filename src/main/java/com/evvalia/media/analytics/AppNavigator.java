/*
 * Static entry points that either start other screens or hand sign-out to the user presenter; the
 * two request codes let the calling screen tell the recharge and login results apart in
 * onActivityResult.
 */
package com.evvalia.media.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.presenter.UserPresenterImpl;
import com.evvalia.media.ui.main.activity.AiWebActivity;
import com.evvalia.media.ui.main.activity.RechargeNewActivity;

/**
 * Opens the app's screens.
 */
public class AppNavigator {

    /**
     * The request code a screen opens the recharge screen with, to hear back from it.
     */
    public static final int RECHARGE_RESULT = 4375;

    /**
     * The request code a screen opens the login screen with.
     */
    public static final int REQUEST_CODE_LOGIN = 4376;

    /**
     * Signs the user out; the view hears logoutSuccess or logoutError.
     */
    public static void logout(Activity activity, SettingsContract.UserView view) {
        // The presenter is built afresh on each call with the login repository from
        // RepositoryFactory, and its result goes to view, not to activity.
        new UserPresenterImpl(view, RepositoryFactory.getLoginUserRepository()).logoutUser();
    }

    /**
     * The web page: bundle holds its "url".
     */
    public static void openWebPage(Context context, Bundle bundle) {
        // The whole bundle is nested as a single extra named "value", so the url sits inside that
        // bundle rather than directly on the intent.
        context.startActivity(new Intent(context, AiWebActivity.class).putExtra("value", bundle));
    }

    /**
     * The recharge screen, for a result.
     */
    public static void openOrderVip(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RechargeNewActivity.class), RECHARGE_RESULT);
    }
}
