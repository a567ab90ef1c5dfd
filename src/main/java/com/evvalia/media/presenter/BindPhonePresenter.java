/*
 * Drives the bind-phone screen in two steps through LoginUserRepository: requestAuth asks for a
 * verification code for a phone number, and bindAccount sends that phone with the received code to
 * bind it to the account. Each step's callback reports failures through ErrorReporter before
 * showing the message on the view. Success calls on the view take no data. start is empty.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class BindPhonePresenter implements AppUserContract.BindPresenter {

    private AppUserContract.BindView view;

    private LoginUserRepository repository;

    public BindPhonePresenter(AppUserContract.BindView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void requestAuth(String phone) {
        // The String that getVerify returns on success is discarded; the view is only told that
        // the code was sent.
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
    public void bindAccount(String phone, String phoneCode) {
        // This class does not check that requestAuth ran first; the phone and code go to the
        // repository exactly as the caller passed them.
        repository.userBindPhone(phone, phoneCode, new ResponseObserver.Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.showBindError(msg);
            }

            @Override
            public void onSuccess(String data) {
                view.showBindSuccess();
            }
        });
    }

    @Override
    public void start() {

    }
}
