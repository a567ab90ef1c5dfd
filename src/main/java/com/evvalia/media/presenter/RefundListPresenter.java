/*
 * Loads one page of the user's refund records through LoginUserRepository and shows the UserRefund
 * result on the view. loadRefundList is the only entry point. Failures are reported through
 * ErrorReporter before getRefundListError is called. start is empty.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.entity.UserRefund;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class RefundListPresenter  implements SettingsContract.RefundListPresenter {

    private SettingsContract.RefundListView view;

    private LoginUserRepository repository;

    public RefundListPresenter(SettingsContract.RefundListView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadRefundList(@NonNull int page) {
        // Page size is fixed at 10, so page 3 asks for the third block of ten records; the caller
        // supplies and advances the page number.
        repository.userRefundList(page, 10, new ResponseObserver.Callback<UserRefund>() {
            @Override
            public void onSuccess(UserRefund data) {
                view.showRefundList(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.getRefundListError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
