/*
 * Loads the app settings through LoginUserRepository and hands them to the settings view.
 * loadAppSetting takes no arguments. On success it calls showAppSetting with the AppSetting; on
 * failure it reports the error and then calls getAppSettingError with the message. start is empty,
 * so loading happens only when loadAppSetting is called.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class AppSettingPresenter  implements SettingsContract.AppSettingPresenter {

    private SettingsContract.AppSettingView view;

    private LoginUserRepository repository;

    public AppSettingPresenter(SettingsContract.AppSettingView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadAppSetting() {
        repository.getAppSetting(new ResponseObserver.Callback<AppSetting>() {
            @Override
            public void onSuccess(AppSetting data) {
                view.showAppSetting(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                // Reporting runs before the view call, so the error is recorded even if
                // getAppSettingError throws.
                ErrorReporter.report(e,code,msg);
                view.getAppSettingError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
