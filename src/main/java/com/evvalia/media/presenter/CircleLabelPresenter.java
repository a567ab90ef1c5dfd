/*
 * Fetches the list of circle labels through CircleRepository and passes it to the label view.
 * loadLabels takes no arguments. Its callback calls either showCircleLabels with the list or,
 * after reporting the error, showCircleLabelError with the message. start is empty, so labels load
 * only when loadLabels is called.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.CircleContract;
import com.evvalia.media.data.circle.CircleRepository;
import com.evvalia.media.data.entity.CircleLabel;

import mlnx.com.fangutils.http.observer.ResponseObserver;

import java.util.List;

public class CircleLabelPresenter  implements CircleContract.CircleLabelPresenter {

    private CircleContract.CircleLabelView view;

    private CircleRepository repository;

    public CircleLabelPresenter(CircleContract.CircleLabelView view, CircleRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadLabels() {
        repository.getCircleLabel(new ResponseObserver.Callback<List<CircleLabel>>(){
            @Override
            public void onSuccess(List<CircleLabel> data) {
                // The list is handed on unchanged; this class does not filter or sort it.
                view.showCircleLabels(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.showCircleLabelError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
