/*
 * Fetches the app information for one title through LoginUserRepository and passes the outcome to
 * the app-info view. The constructor stores the view and the repository. loadAppInfo starts the
 * request, and its callback later calls either showAppInfo with the loaded AppInfo or
 * getAppInfoError with the failure message. start is empty, so nothing is requested until
 * loadAppInfo is called.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class AppInfoPresenter implements AppUserContract.AppInfoPresenter {

    private AppUserContract.AppInfoView view;

    private LoginUserRepository repository;

    /**
     * Both collaborators are stored as given and used without a null check, so a null view or
     * repository fails only when a request is made or answered.
     */
    public AppInfoPresenter(AppUserContract.AppInfoView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadAppInfo(@NonNull String title) {
        // The title is passed through unchanged. On failure the error is reported first, then
        // shown.
        repository.getAPPInfoByTitle(title, new ResponseObserver.Callback<AppInfo>() {
            @Override
            public void onSuccess(AppInfo data) {
                view.showAppInfo(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.getAppInfoError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
