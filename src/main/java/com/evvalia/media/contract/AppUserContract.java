/*
 * Pairs screen interfaces with presenter interfaces for the app-info, logged-in-user and
 * phone-verification screens. Each presenter method starts a load or action, and the paired view
 * has methods for its success or error. Two bases carry shared steps down. The login pair inherits
 * app-info loading, and the change-phone, bind and sign-in pairs inherit requestAuth with its sent
 * and error callbacks.
 */
package com.evvalia.media.contract;

import androidx.annotation.NonNull;

import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.LoginUser;

import com.evvalia.media.presenter.BasePresenter;
import com.evvalia.media.presenter.BaseView;

/**
 * 这个类定义关联界面与业务逻辑的契约。
 * 类中提供MVP模式中所需的基contract
 */
public interface AppUserContract {

    interface AppInfoView<T extends AppInfoPresenter> extends BaseView {

        void showAppInfo(AppInfo info);

        void getAppInfoError(String error);

    }

    interface AppInfoPresenter extends BasePresenter {
        /**
         * 加载app信息
         */
        void loadAppInfo( @NonNull String title);
    }


    /**
     * Inherits showAppInfo and getAppInfoError, so an implementer must handle app-info results as
     * well as user results.
     */
    interface LoginUserView extends AppInfoView<LoginUserPresenter> {

        void showLoginUser(LoginUser loginUser);

        void getLoginUserError(String loginUserError);

        void showLoginUserMessage(String loginUserMessage);

        void showLoginUserFinished();
    }

    interface LoginUserPresenter extends AppInfoPresenter {

        void loadLoginUser();

        void refreshLoginUser();
    }



    interface AuthBaseView<T extends AuthBasePresenter> extends BaseView{

        void showVerifySent();

        void showVerifyError(String error);
    }

    interface AuthBasePresenter extends BasePresenter{

        void requestAuth(String phone);
    }


    interface AuthView extends AuthBaseView<AuthPresenter> {

        void showAuthResult(String authResult);

        void showAuthFinished();
    }

    interface AuthPresenter extends AuthBasePresenter {

        /**
         * Takes the old number, new number and code in the same order as updateMobile in
         * ApiService.
         */
        void changePhone(String oldMobile, String newMobile,String phoneCode);

    }

    interface BindView extends AuthBaseView<BindPresenter> {

        void showBindSuccess();

        void showBindError(String phoneText);
    }

    interface BindPresenter extends AuthBasePresenter {

        void bindAccount(String phoneText,String phoneCode);
    }

    interface SignInView extends AuthBaseView<SignInPresenter>{

        void showSignInSuccess();

        void showSignInError(String errorCode);
    }

    interface SignInPresenter extends AuthBasePresenter{

        void submitSignIn(String phoneText,String phoneCode);
    }
}
