/*
 * Loads a page of an author's works through LoginUserRepository.getUserWordCenter and passes the
 * result, or the error message, to the view. Every failure is reported to ErrorReporter first.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.SearchContract;
import com.evvalia.media.data.entity.UserWordCenter;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
 * The author's page: the author and a page of the author's works.
 */
public class UserComplainPresenter implements SearchContract.UserComplainPresenter {
    private SearchContract.UserComplainView view;
    private LoginUserRepository repository;

    public UserComplainPresenter(SearchContract.UserComplainView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
    }

    /**
     * page and pageSize are passed through unchanged, with no range check here, so the caller's
     * values reach the request exactly as given.
     */
    public void getUserWordCenter(String uid, int page, int pageSize) {
        repository.getUserWordCenter(uid, page, pageSize, new ResultCallback<UserWordCenter>() {
            @Override
            public void onSuccess(UserWordCenter response) {
                view.showUserWordCenter(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                // The throwable, HTTP code and message are reported together, and the view
                // receives only msg for display.
                ErrorReporter.report(t, httpCode, msg);
                view.getUserWordCenterError(msg);
            }
        });
    }

    @Override
    public void loadComplain(@NonNull String worksId) {
    }

    @Override
    public void loadComplainList() {
    }

    @Override
    public void submitComplainDetail(@NonNull String id, @NonNull String worksUid, @NonNull String content) {
    }

    @Override
    public void submitComplainType(@NonNull String worksId, @NonNull int type) {
    }

    @Override
    public void submitComplainWithType(@NonNull String id, @NonNull String worksUid, @NonNull int type) {
    }
}
