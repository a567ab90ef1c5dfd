/*
 * Saves a search keyword through the SquareUserRepository's local-store call and tells the
 * SearchKeyView whether the insert worked. start is empty, so saveSearchKey is the only action.
 */
package com.evvalia.media.presenter;

import androidx.annotation.Nullable;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.data.entity.SearchKey;
import com.evvalia.media.data.square.SquareUserRepository;
import com.evvalia.media.contract.SearchContract.SearchKeyPresenter;
import com.evvalia.media.contract.SearchContract.SearchKeyView;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
* @Description 搜索关键字Presenter
*/

public class SearchKeyPresenterImpl implements SearchKeyPresenter {
    private SearchKeyView view;
    private SquareUserRepository repository;

    public SearchKeyPresenterImpl(SearchKeyView view, SquareUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void saveSearchKey(@Nullable SearchKey searchKey) {
        // searchKey is marked @Nullable and passed to insertLocalSearchKey without a check, so how
        // a null is handled depends on the repository. The String response on success is
        // discarded.
        repository.insertLocalSearchKey(searchKey, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                 view.insertSuccess();
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.insertError(msg);
            }
        });
    }
}
