/*
 * Connects the user-settings view to LoginUserRepository for logout, name and head-image changes,
 * loading the logged-in user, and uploading files. Each method makes one repository call and
 * answers through a matching pair of view callbacks. Failures go to ErrorReporter before the view
 * gets the message. Logout alone touches app-wide state, clearing user data through
 * AiShareApplication on either outcome.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.UploadFile;
import com.evvalia.media.data.login.LoginUserRepository;
import com.evvalia.media.contract.SettingsContract.UserPresenter;
import com.evvalia.media.contract.SettingsContract.UserView;

import java.util.List;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;
import okhttp3.MultipartBody;

/**
* @Description 用户信息配置
*/

public class UserPresenterImpl implements UserPresenter {
    /**
     * The view and repository come from the constructor and are never replaced, so every callback
     * answers the same view.
     */
    private UserView view;
    private LoginUserRepository repository;
    public UserPresenterImpl(UserView view, LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void logoutUser() {
        // Local user data is cleared whether or not the logout request succeeds, so a failed
        // request still ends the session on this device.
        repository.logout(new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Cleared before logoutSuccess so the view already sees the signed-out state when
                // it reacts.
                AiShareApplication.getInstance().clearUserData();
                view.logoutSuccess();
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                // Cleared first here too, before reporting and before the view hears of the error.
                AiShareApplication.getInstance().clearUserData();
                ErrorReporter.report(t,httpCode,msg);
                view.logoutError(msg);
            }
        });
    }

    @Override
    public void updateHeadImage(String image) {
        // image goes to updatePic as given. The server's reply string is not passed on, since
        // updatePicSuccess takes no arguments.
        repository.updatePic(image, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.updatePicSuccess();
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                // Each failure is reported with its throwable and HTTP code, while the view sees
                // only msg.
                ErrorReporter.report(t,httpCode,msg);
                view.updatePicError(msg);
            }
        });
    }

    @Override
    public void updateName(String name) {
        // Passes name to updateName. The view learns the outcome through changeSuccess or
        // changeError.
        repository.updateName( name,new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.changeSuccess();
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.changeError(msg);
            }
        });
    }

    @Override
    public void loadUserInfo() {
        // The LoginUser from the repository goes to showLoginUser unchanged; on failure the view
        // gets only the message.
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
    public void uploadFiles(@NonNull List<MultipartBody.Part> files) {
        // The first argument is always "1" for uploads from this presenter. files is passed as
        // given, and an empty list is not rejected here.
        repository.uploadFiles("1",files, new ResultCallback<List<UploadFile>>() {
            @Override
            public void onSuccess(List<UploadFile> response) {
                // The repository's UploadFile list is handed to uploadSuccess unchanged.
                view.uploadSuccess(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.uploadError(msg);
            }
        });
    }

    /**
     * Nothing loads on start.
     */
    @Override
    public void start() {

    }
}
