/*
 * Drives the home screen's user requests. Each public method makes one call on the
 * LoginUserRepository and gives it a ResultCallback that routes the outcome to the LoginUserView.
 * Both fields are set once in the constructor and shared by all three callbacks. start does
 * nothing, so no request runs until the view calls a load or refresh method. Every failure goes
 * first to ErrorReporter and then to the view as its message string.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.login.LoginUserRepository;
import com.evvalia.media.contract.AppUserContract.LoginUserPresenter;
import com.evvalia.media.contract.AppUserContract.LoginUserView;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
* @Description 主页Presenter
*/

public class HomePresenter implements LoginUserPresenter {
    private LoginUserView view;
    private LoginUserRepository repository;
    public HomePresenter(LoginUserView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void refreshLoginUser() {
        repository.userFirstStart(new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.showLoginUserFinished();
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.showLoginUserMessage(msg);
            }
        });
    }

    @Override
    public void loadLoginUser() {
        repository.getLoginUser(new ResultCallback<LoginUser>() {
            @Override
            public void onSuccess(LoginUser response) {
                view.showLoginUser(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getLoginUserError(msg);
            }
        });
    }

    @Override
    public void loadAppInfo(@NonNull String title) {
        repository.getAPPInfoByTitle(title, new ResultCallback<AppInfo>() {
            @Override
            public void onSuccess(AppInfo response) {
                view.showAppInfo(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getAppInfoError(msg);
            }
        });
    }
}
