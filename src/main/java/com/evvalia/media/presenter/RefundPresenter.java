/*
 * Submits a refund request through LoginUserRepository and tells the view whether it succeeded.
 * submitRefund forwards all five strings. On success it calls showRefundSuccess with no data; on
 * failure it reports the error and calls showRefundError with the message. start is empty.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class RefundPresenter  implements SettingsContract.RefundPresenter {

    private SettingsContract.RefundView view;

    private LoginUserRepository repository;

    public RefundPresenter(SettingsContract.RefundView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void submitRefund(@NonNull String amount, @NonNull String realName, @NonNull String mobile, @NonNull String account, @NonNull String reason) {
        // The five values go to the repository in the order amount, real name, mobile, account,
        // reason. They are passed as given, without parsing or checks here, so the amount stays a
        // String.
        repository.userRefund(amount, realName, mobile, account, reason, new ResponseObserver.Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.showRefundError(msg);
            }

            @Override
            public void onSuccess(String data) {
                view.showRefundSuccess();
            }
        });
    }

    @Override
    public void start() {

    }
}
