/*
 * Fetches the SearchTime list for a search word and passes it to the SearchTimeView. The
 * repository and view are fixed at construction, and start does nothing.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.data.entity.SearchTime;
import com.evvalia.media.data.square.SquareUserRepository;
import com.evvalia.media.contract.SearchContract.SearchTimePresenter;
import com.evvalia.media.contract.SearchContract.SearchTimeView;

import java.util.List;

import mlnx.com.fangutils.http.callback.RequestCallbacks.ResultCallback;

/**
* @Description 搜索时间Presenter
*/

public class SearchTimePresenterImpl implements SearchTimePresenter {
    private SearchTimeView view;
    private SquareUserRepository repository;

    public SearchTimePresenterImpl(SearchTimeView view, SquareUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void searchByTime(String  word) {
        // word is passed as given to getSearchTime, with no format or null check here. The
        // resulting list goes straight to showSearchTimes.
        repository.getSearchTime(word, new ResultCallback<List<SearchTime>>() {
            @Override
            public void onSuccess(List<SearchTime> response) {
                // The list is forwarded as received, with no copy, sort or empty check, so an
                // empty list reaches showSearchTimes like any other.
                view.showSearchTimes(response);
            }
            @Override
            public void onError(Throwable t, String httpCode, String msg) {
                ErrorReporter.report(t,httpCode,msg);
                // Only the message reaches the view; the Throwable and HTTP code go only to
                // ErrorReporter.
                view.showSearchTimeError(msg);
            }
        });
    }
}
