/*
 * Loads one page of recharge records for the RechargeListView. loadRechargeDetail asks
 * userRechargeList for the given page. The callback passes the RechargeList on success, or reports
 * the error and passes its message on failure.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.data.entity.RechargeList;
import com.evvalia.media.data.login.LoginUserRepository;
import com.evvalia.media.contract.RechargeContract.RechargeListPresenter;
import com.evvalia.media.contract.RechargeContract.RechargeListView;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
* @Description 消费记录Presenter
*/

public class RechargeListPresenterImpl implements RechargeListPresenter {
    private RechargeListView view;
    private LoginUserRepository repository;

    public RechargeListPresenterImpl(RechargeListView view, LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadRechargeDetail(int page) {
        // Page size is fixed at 10 and page is forwarded unchecked. Whether numbering starts at 0
        // or 1 is up to userRechargeList, and the view tracks which page to ask for next.
        repository.userRechargeList(page, 10, new ResultCallback<RechargeList>() {
            @Override
            public void onSuccess(RechargeList response) {
                view.showRechargeList(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.showRechargeError(msg);
            }
        });
    }
}
