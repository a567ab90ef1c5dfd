/*
 * Declares view and presenter pairs for recharging and the recharge history. The recharge
 * presenter loads the recharge page, app info and the logged-in user, and submits an order. It
 * then pays for an order number by Ali or Wx in app or H5 form, and can report an Ali failure. The
 * view has a success and an error callback for most of these. The list presenter loads history by
 * page.
 */
package com.evvalia.media.contract;

import androidx.annotation.NonNull;

import com.evvalia.media.data.entity.AliSign;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.OderSn;
import com.evvalia.media.data.entity.Recharge;
import com.evvalia.media.data.entity.RechargeList;
import com.evvalia.media.data.entity.WxPayBean;

import com.evvalia.media.presenter.BasePresenter;
import com.evvalia.media.presenter.BaseView;

/**
 * 这个类定义关联界面与业务逻辑的契约。
 * 类中提供MVP模式中所需的基contract
 */
public interface RechargeContract {

    interface RechargeView extends BaseView<RechargePresenter> {

        void showRechargeVip(Recharge recharge);

        void getRechargeVip(String vipError);

        void showAppInfo(AppInfo info);

        void getAppInfoError(String appInfoError);

        void showLoginUser(LoginUser loginUser);

        void getLoginUserError(String loginUserError);

        void showRefreshLoginUser(LoginUser loginUser);

        void showAliPay(AliSign aliSign);

        void getAliError(String aliError);

        void showWxPay(WxPayBean wxPay);

        void getWxPayError(String wxPayError);

        void rechargeSubSuccess(OderSn rechargeSub);

        void rechargeSubError(String rechargeSubError);

        void showAliPayH5(String aliH5Data);

        void showWxPayH5(String wxPayH5);
    }

    interface RechargePresenter extends BasePresenter {

        void refreshLoginUser();

        void loadLoginUser();

        void reportAliPayError(@NonNull String result, @NonNull String orderSn);

        void loadAppInfo(@NonNull String title);

        void payByAli(@NonNull String orderSn);

        void payByAliH5(@NonNull String orderSn);

        void payByWx(@NonNull String orderSn);

        void payByWxH5(@NonNull String orderSn);

        void loadRecharge();

        /**
         * Parameters run levelId, environment, payType, whereas submitRecharge in ApiService takes
         * level_id, pay_type, environment. All are ints, so a swap still compiles.
         */
        void submitRechargeOrder(@NonNull int levelId, @NonNull int environment, @NonNull int payType,
                                 @NonNull int from, @NonNull int worksId, @NonNull String apiCode);
    }


    interface RechargeListView extends BaseView<RechargeListPresenter>{

        void showRechargeList(RechargeList rechargeList);

        void showRechargeError(String error);
    }

    interface RechargeListPresenter extends BasePresenter{

        /**
         * Takes only a page; getRechargeList in ApiService also needs page_size, which an
         * implementation must supply.
         */
        void loadRechargeDetail(int page);
    }

}
