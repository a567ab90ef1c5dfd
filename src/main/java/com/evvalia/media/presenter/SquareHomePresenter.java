/*
 * Loads two independent feeds for SquareView: the search index through getSearchKey and paged
 * articles through getSquareArticle. Each outcome is mapped to one show method on success, or to
 * ErrorReporter and then one error method on failure. The two requests share no state beyond the
 * view and repository set in the constructor.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.data.entity.SearchIndex;
import com.evvalia.media.data.entity.SquareHome;
import com.evvalia.media.data.square.SquareUserRepository;
import com.evvalia.media.contract.SearchContract.SquareArticlePresenter;
import com.evvalia.media.contract.SearchContract.SquareView;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
* @Description 广场Presenter
*/

public class SquareHomePresenter implements SquareArticlePresenter {
    /**
     * Fixed at construction and never replaced; each callback writes to this view.
     */
    private SquareView view;
    private SquareUserRepository repository;

    public SquareHomePresenter(SquareView view, SquareUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadSquareSearch() {
        // Loads the search index; the result goes to showSquareSearch.
        repository.getSearchKey(new ResultCallback<SearchIndex>() {
            @Override
            public void onSuccess(SearchIndex response) {
                // Same request and view call names as SquareSearchPresenterImpl.loadSquareSearch.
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
    public void loadSquareArticle(int page, String word) {
        // Page size is fixed at 10. word is passed on unchecked, including null.
        repository.getSquareArticle(page, 10, word, new ResultCallback<SquareHome>() {
            @Override
            public void onSuccess(SquareHome response) {
                // Each page comes back as one SquareHome. Whether it is appended to or replaces
                // earlier pages is left to the view.
                view.showSquareArticle(response);
            }

            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                view.getSquareArticleError(msg);
            }
        });
    }
}
