/*
 * Lists the user's uploaded files page by page and deletes one by id. Each outcome is sent to the
 * UploadView after any failure is reported to ErrorReporter. The view and repository are fixed at
 * construction, and start does nothing.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.data.entity.UserUpload;
import com.evvalia.media.data.login.LoginUserRepository;
import com.evvalia.media.contract.SettingsContract.UploadPresenter;
import com.evvalia.media.contract.SettingsContract.UploadView;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
* @Description 用户上传文件
*/

public class UserUploadPresenter implements UploadPresenter {
    private UploadView view;
    private LoginUserRepository repository;

    public UserUploadPresenter(UploadView view, LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }
    @Override
    public void start() {

    }

    @Override
    public void loadUploadPage(int pageIndex) {
        // Page size is fixed at 10, pageIndex is passed on unchecked, and each page arrives as one
        // UserUpload.
        repository.userUpload(pageIndex, 10, new ResultCallback<UserUpload>() {
            @Override
            public void onSuccess(UserUpload response) {
                view.showFile(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getUploadFileError(msg);
            }
        });
    }

    @Override
    public void deleteUpload(@NonNull String id) {
        // id goes to userDel as given. On success the response string is dropped and no fresh page
        // is loaded, so the view must reload or remove the entry itself.
        repository.userDel(id, new ResultCallback<String>() {
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.userDelError(msg);
            }

            @Override
            public void onSuccess(String response) {
                view.userDelSuccess();
            }
        });
    }
}
