/*
 * Drives the recharge and payment screen. Each method issues one LoginUserRepository request and
 * maps its two callback outcomes onto RechargeView methods. Every failure is passed to
 * ErrorReporter first and, except in reportAliPayError, then forwarded to the view as the message
 * string. No order state is kept here. submitRechargeOrder hands its OderSn to the view, and the
 * view supplies orderSn again to each pay call and to reportAliPayError.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.data.entity.AliSign;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.OderSn;
import com.evvalia.media.data.entity.Recharge;
import com.evvalia.media.data.entity.WxPayBean;
import com.evvalia.media.data.login.LoginUserRepository;
import com.evvalia.media.contract.RechargeContract.RechargePresenter;
import com.evvalia.media.contract.RechargeContract.RechargeView;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
* @Description 充值Presenter
*/

public class PaymentPresenter implements RechargePresenter {
    /**
     * Fixed at construction. Every callback in this class calls methods on it, and nothing here
     * clears or checks it.
     */
    private RechargeView view;
    private LoginUserRepository repository;
    public PaymentPresenter(RechargeView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void reportAliPayError(@NonNull String result, @NonNull String orderSn) {
        // Sends result and orderSn through userAliPayError. Success is ignored and failures are
        // only reported, so the view hears of neither outcome.
        repository.userAliPayError(result, orderSn, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);

            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    @Override
    public void refreshLoginUser() {
        // Fetches the user through refreshLoginUser and hands it to showRefreshLoginUser.
        // loadLoginUser uses getLoginUser and showLoginUser instead, but both share
        // getLoginUserError on failure.
        repository.refreshLoginUser(new ResultCallback<LoginUser>() {
            @Override
            public void onSuccess(LoginUser response) {
                view.showRefreshLoginUser(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getLoginUserError(msg);
            }
        });
    }

    @Override
    public void payByAli(@NonNull String orderSn) {
        // Asks for an AliSign for orderSn, which the view receives through showAliPay. payByAliH5
        // also fails through getAliError, so the view cannot tell which request failed.
        repository.userAliPayment(orderSn, new ResultCallback<AliSign>() {

            @Override
            public void onSuccess(AliSign response) {
                // The AliSign goes to the view as is; no field of it is read here.
                view.showAliPay(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getAliError(msg);
            }
        });
    }

    @Override
    public void payByAliH5(@NonNull String orderSn) {
        // The H5 variant gets a plain String from userAliPayH5 instead of an AliSign and passes it
        // to showAliPayH5 unchanged.
        repository.userAliPayH5(orderSn, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getAliError(msg);
            }
            @Override
            public void onSuccess(String response) {
                view.showAliPayH5(response);
            }
        });
    }

    @Override
    public void payByWx(@NonNull String orderSn) {
        // The WxPayBean goes to showWxPay. Failures share getWxPayError with payByWxH5.
        repository.userWXPayment(orderSn, new ResultCallback<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean response) {
                // The WxPayBean is forwarded without inspection, just as payByAli forwards its
                // AliSign.
                view.showWxPay(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getWxPayError(msg);
            }
        });
    }

    @Override
    public void payByWxH5(@NonNull String orderSn) {
        // As in payByAliH5, the response is a String handed unchanged to showWxPayH5. Failures
        // reach getWxPayError just as in payByWx.
        repository.userWXPayH5(orderSn, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getWxPayError(msg);
            }
            @Override
            public void onSuccess(String response) {
                view.showWxPayH5(response);

            }
        });
    }

    @Override
    public void loadRecharge() {
        // Loads the recharge offer as a Recharge. Success goes to showRechargeVip, and a failure's
        // message goes to getRechargeVip.
        repository.userRecharge(new ResultCallback<Recharge>() {
            @Override
            public void onSuccess(Recharge response) {
                view.showRechargeVip(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getRechargeVip(msg);
            }
        });
    }

    @Override
    public void submitRechargeOrder(@NonNull int levelId,@NonNull int environment,@NonNull int payType,@NonNull int from,@NonNull int worksId,@NonNull String apiCode) {
        // Nothing is range-checked here: zero or negative values and any apiCode go to
        // userRechargeSub as given. On success the view receives the OderSn returned by the
        // repository.
        repository.userRechargeSub(levelId,
                environment,
                payType,
                from,
                worksId,
                apiCode, new ResultCallback<OderSn>() {
                    @Override
                    public void onSuccess(OderSn response) {
                        // The OderSn is forwarded as received and not stored. A later pay call
                        // therefore needs its order number supplied again by the view.
                        view.rechargeSubSuccess(response);
                    }

                    @Override
                    public void onError(Throwable t, String httpCode, String msg) {
                        ErrorReporter.report(t,httpCode,msg);
                        // Only msg reaches the view. t and httpCode go only to ErrorReporter, so
                        // the view cannot branch on the HTTP code, here or in any other callback
                        // of this class.
                        view.rechargeSubError(msg);
                    }
                });
    }

    @Override
    public void loadLoginUser() {
        // Same request and view calls as HomePresenter.loadLoginUser, but the result reaches a
        // RechargeView.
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
        // Looks up AppInfo by title. This is the same request and view calls as
        // HomePresenter.loadAppInfo.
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
