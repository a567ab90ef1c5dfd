/*
 * Handles a phone-number change through LoginUserRepository in two calls. requestAuth asks for a
 * verification code. changePhone then sends the old number, the new number and that code together.
 * Each callback reports failures through ErrorReporter before telling the view. Both operations
 * share the same AuthView, and start is empty.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

/**
 * Presenter for changing the phone number.
 */
public class ChangePhonePresenter  implements AppUserContract.AuthPresenter {

    private AppUserContract.AuthView view;

    private LoginUserRepository repository;

    public ChangePhonePresenter(AppUserContract.AuthView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void changePhone(String oldMobile, String newMobile, String phoneCode) {
        // The three strings go to the repository in the order old mobile, new mobile, code;
        // swapping the first two changes which number is replaced.
        repository.userChangePhone(oldMobile, newMobile, phoneCode, new ResponseObserver.Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                // Here the failure message goes to showAuthResult rather than a method named for
                // errors, and success calls showAuthFinished with no data.
                view.showAuthResult(msg);
            }

            @Override
            public void onSuccess(String data) {
                view.showAuthFinished();
            }
        });
    }

    @Override
    public void requestAuth(String phone) {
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
