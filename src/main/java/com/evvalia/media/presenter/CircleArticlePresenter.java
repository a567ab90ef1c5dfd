/*
 * Loads one page of circle articles for a label through CircleRepository and shows the resulting
 * SquareHome on the view. Each call to loadArticle is a single request; the caller tracks which
 * page comes next. Failures are reported through ErrorReporter and then shown with
 * getCircleArticleError. start is empty.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.CircleContract;
import com.evvalia.media.data.circle.CircleRepository;
import com.evvalia.media.data.entity.SquareHome;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class CircleArticlePresenter  implements CircleContract.CircleArticlePresenter {

    private CircleContract.CircleArticleView view;

    private CircleRepository repository;

    public CircleArticlePresenter(CircleContract.CircleArticleView view, CircleRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadArticle(String labelId, int page) {

        // Page size is fixed at 10 here. The label id and page are passed through unchanged.
        repository.getCircleArticle(labelId, page, 10, new ResponseObserver.Callback<SquareHome>(){
            @Override
            public void onSuccess(SquareHome data) {
                // For example, loadArticle("x", 2) asks for page 2 with 10 items, and whatever
                // SquareHome comes back is passed on as is.
                view.showCircleArticle(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.getCircleArticleError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
