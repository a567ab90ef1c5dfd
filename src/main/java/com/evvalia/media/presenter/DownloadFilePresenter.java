/*
 * Presenter for download handling that sends every operation through LoginUserRepository. It can
 * update a stored download record, insert a new one, reload the download list for a given list
 * position, refresh the list as a whole, and load one work's detail. Every failure is reported
 * through ErrorReporter before the view is told. updateDownloadProgress and pauseDownloads both
 * feed the same view methods, showDownloadList and showDownloadProgress. They differ in the
 * repository call they use and in the position they pass on.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.data.entity.WordDetail;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

import java.util.List;

public class DownloadFilePresenter  implements SettingsContract.DownloadPresenter {

    private SettingsContract.DownloadView view;

    private LoginUserRepository repository;

    public DownloadFilePresenter(SettingsContract.DownloadView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void updateDownloadFile(DownloadFile file) {
        // On success the String result is ignored and the view is only told to hide its loading
        // state; a failure message goes to showDownloadMessage.
        repository.updateDownloadFile(file, new ResponseObserver.Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.showDownloadMessage(msg);
            }

            @Override
            public void onSuccess(String data) {
                view.hideDownloadLoading();
            }
        });
    }

    @Override
    public void updateDownloadProgress(int position) {

        // The position is not used in the request. It is carried through the callback so the view
        // knows which list entry triggered the reload, and it is passed back on both success and
        // failure.
        repository.getDownloadFile(new ResponseObserver.Callback<List<DownloadFile>>() {
            @Override
            public void onSuccess(List<DownloadFile> data) {
                view.showDownloadList(data, position);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.showDownloadProgress(msg, position);
            }
        });
    }

    @Override
    public void loadWordDetail(@NonNull String worksId) {
        repository.userWordDetail(worksId, new ResponseObserver.Callback<WordDetail>(){
            @Override
            public void onSuccess(WordDetail data) {
                view.showWordDetail(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.getWordDetailError(msg);
            }
        });
    }

    @Override
    public void pauseDownloads() {
        repository.refreshDownloadFile(new ResponseObserver.Callback<List<DownloadFile>>() {
            @Override
            public void onSuccess(List<DownloadFile> data) {
                // -1 is passed where updateDownloadProgress passes a caller-given position, so the
                // view gets the refreshed list without any single entry attached to it.
                view.showDownloadList(data, -1);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.showDownloadProgress(msg, -1);
            }
        });
    }


    @Override
    public void insertDownloadFile(DownloadFile file) {
        // Insert results go to their own view methods, insertSuccess and insertError, separate
        // from the update path above.
        repository.insertDownloadFile(file, new ResponseObserver.Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.insertError(msg);
            }

            @Override
            public void onSuccess(String data) {
                view.insertSuccess();
            }
        });
    }

    @Override
    public void start() {

    }
}
