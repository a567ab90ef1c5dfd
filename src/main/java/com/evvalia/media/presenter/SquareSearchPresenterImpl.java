/*
 * Backs the search screen with two sources: the search index from getSearchKey, and the keywords
 * stored locally. Stored keywords can be listed with loadSearchKeys or all removed with
 * deleteSearchKeys. Each call maps its outcome onto one SquareSearchView method and reports
 * failures to ErrorReporter first.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.data.entity.SearchIndex;
import com.evvalia.media.data.entity.SearchKey;
import com.evvalia.media.data.square.SquareUserRepository;
import com.evvalia.media.contract.SearchContract.SquareSearchPresenter;
import com.evvalia.media.contract.SearchContract.SquareSearchView;

import java.util.List;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
* @Description 广场Presenter
*/

public class SquareSearchPresenterImpl implements SquareSearchPresenter {
    private SquareSearchView view;
    private SquareUserRepository repository;

    public SquareSearchPresenterImpl(SquareSearchView view, SquareUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadSquareSearch() {
        // Loads the search index from the repository, separate from the locally stored keys read
        // in loadSearchKeys.
        repository.getSearchKey(new ResultCallback<SearchIndex>() {
            @Override
            public void onSuccess(SearchIndex response) {
                view.showSquareSearch(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getSquareSearchError(msg);
            }
        });
    }

    @Override
    public void loadSearchKeys() {
        repository.getLocalSearchKey(new ResultCallback<List<SearchKey>>() {
            @Override
            public void onSuccess(List<SearchKey> response) {
                // The stored keys are forwarded as received; an empty list is not treated
                // specially here.
                view.showSearchKeys(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.showSearchKeyError(msg);
            }
        });
    }

    @Override
    public void deleteSearchKeys() {
        // Removes every stored key at once; this class has no per-key delete.
        repository.delAllLocalSearchKey(new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The view clears its list only after the repository reports success, so the
                // screen is not emptied when the delete fails.
                view.clearSearchKeys();
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                // A failed delete is reported through showSearchTag with the message, not through
                // an error-named method.
                view.showSearchTag(msg);
            }
        });
    }
}
