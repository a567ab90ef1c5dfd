/*
 * Supplies the settings view with the login user, the user index, the app settings and app
 * information by title, all from one LoginUserRepository. Each load method makes one request and
 * sends the result to its own show method on the view. Failures are reported through ErrorReporter
 * before the matching error method runs. refreshLoginUser and loadLoginUser both end in
 * showLoginUser, so the view cannot tell which one produced the user. start is empty.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.UserIndex;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class UserInfoPresenter implements SettingsContract.SettingsPresenter {

    private SettingsContract.SettingsView view;

    private LoginUserRepository repository;

    public UserInfoPresenter(SettingsContract.SettingsView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void refreshLoginUser() {

        // Refreshes the login user from the repository and shows it.
        repository.refreshLoginUser(new ResponseObserver.Callback<LoginUser>() {
            @Override
            public void onSuccess(LoginUser data) {
                view.showLoginUser(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.getLoginUserError(msg);
            }
        });
    }

    @Override
    public void loadUserIndex() {
        // Loads the user index for the view.
        repository.userIndex(new ResponseObserver.Callback<UserIndex>() {
            @Override
            public void onSuccess(UserIndex data) {
                view.showUserIndex(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.getUserIndexError(msg);
            }
        });
    }

    @Override
    public void loadAppSetting() {
        // The same request and view routing as AppSettingPresenter, here feeding the settings
        // view.
        repository.getAppSetting(new ResponseObserver.Callback<AppSetting>() {
            @Override
            public void onSuccess(AppSetting data) {
                view.showAppSetting(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e, code,msg);
                view.getAppSettingError(msg);
            }
        });
    }

    @Override
    public void loadAppInfo(String title) {
        // The title is forwarded unchanged, as in AppInfoPresenter; the result goes to showAppInfo
        // or getAppInfoError on the settings view.
        repository.getAPPInfoByTitle(title, new ResponseObserver.Callback<AppInfo>() {
            @Override
            public void onSuccess(AppInfo data) {
                view.showAppInfo(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e, code,msg);
                view.getAppInfoError(msg);
            }
        });
    }

    @Override
    public void loadLoginUser() {
        // Reads the stored login user without a refresh, unlike refreshLoginUser above.
        repository.getLoginUser(new ResponseObserver.Callback<LoginUser>(){

             @Override
            public void onSuccess(LoginUser data) {
                view.showLoginUser(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                // A failure ends in getLoginUserError, the same error method used by
                // refreshLoginUser.
                ErrorReporter.report(e, code,msg);
                view.getLoginUserError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
