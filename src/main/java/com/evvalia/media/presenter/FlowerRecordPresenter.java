/*
 * Loads one page of flower exchange records through FlowerTopRepository, which returns raw JSON.
 * loadFlowerRecord passes the page and page size through, parses the JSON into FlowerRecordBean
 * with a shared Gson instance, and hands the whole bean to the view. start is empty.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.contract.FlowerContract;
import com.evvalia.media.data.entity.FlowerRecordBean;
import com.evvalia.media.data.top.FlowerTopRepository;
import com.google.gson.Gson;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class FlowerRecordPresenter  implements FlowerContract.FlowerExchangePresenter {

    private FlowerContract.FlowerRecordView view;

    private FlowerTopRepository repository;

    public FlowerRecordPresenter(FlowerContract.FlowerRecordView view, FlowerTopRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    private Gson gson = new Gson();

    @Override
    public void loadFlowerRecord(int page, int pageSize) {
        repository.getFlowerRecord(page, pageSize, new ResponseObserver.Callback<String>(){
            @Override
            public void onSuccess(String data) {
                // Unlike the flower market load, no ret value is checked here; the whole parsed
                // bean, including its status fields, goes to showFlowerRecord.
                FlowerRecordBean dataObj = gson.fromJson(data, FlowerRecordBean.class);


                view.showFlowerRecord(dataObj);
            }

            // A failed request makes no view call and is not reported.
            @Override
            public void onError(Throwable e, String code, String msg) {

            }
        });
    }

    @Override
    public void start() {

    }
}
