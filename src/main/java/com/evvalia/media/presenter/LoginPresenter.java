/*
 * Runs phone sign-in through LoginUserRepository in two steps. requestAuth asks for a verification
 * code, and submitSignIn sends the phone with that code. On a successful sign-in, the returned
 * UserInfo is saved in the AiShareApplication singleton before the view is told. Both steps report
 * failures through ErrorReporter before showing the message. start is empty.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.data.entity.UserInfo;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class LoginPresenter implements AppUserContract.SignInPresenter {

    private AppUserContract.SignInView view;

    private LoginUserRepository repository;

    public LoginPresenter(AppUserContract.SignInView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void submitSignIn(String phone, String phoneCode) {
        repository.userLogin(phone, phoneCode, new ResponseObserver.Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // The user is saved before showSignInSuccess, so any screen the view opens in
                // response can already read the saved user info from the application.
                AiShareApplication.getInstance().saveUserInfo(data);
                view.showSignInSuccess();
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.showSignInError(msg);
            }
        });
    }

    @Override
    public void requestAuth(String phone) {
        // Same flow as in the bind and change-phone presenters: the result string is discarded and
        // only the sent notice reaches the view.
        repository.getVerify(phone, new ResponseObserver.Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.showVerifyError(msg);
            }

            @Override
            public void onSuccess(String data) {
                view.showVerifySent();
            }
        });
    }

    @Override
    public void start() {

    }
}
