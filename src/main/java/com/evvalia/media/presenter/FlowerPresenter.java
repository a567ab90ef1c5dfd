/*
 * Drives the flower market and flower top screens through FlowerTopRepository, which returns raw
 * JSON strings. The market and top loads parse that JSON with one shared Gson instance and update
 * the view only when the parsed ret equals 200. Failures of those loads produce no view call. Gift
 * exchange passes either the raw success string or the error message to the same view method,
 * updateExchange.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.contract.FlowerContract;
import com.evvalia.media.data.entity.FlowerMarketBean;
import com.evvalia.media.data.entity.FlowerTopBean;
import com.evvalia.media.data.top.FlowerTopRepository;
import com.google.gson.Gson;

import mlnx.com.fangutils.http.observer.ResponseObserver;

public class FlowerPresenter implements FlowerContract.FlowerPresenter {

    private FlowerContract.FlowerView view;

    private FlowerTopRepository repository;

    public FlowerPresenter(FlowerContract.FlowerView view, FlowerTopRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Initialised before the constructor body runs, even though it is declared after it, so the
     * callbacks always see a ready Gson instance.
     */
    private Gson gson = new Gson();

    @Override
    public void loadFlowerMarket() {

        repository.getFlowerMarketList(new ResponseObserver.Callback<String>(){
            @Override
            public void onSuccess(String data) {
                // The JSON is mapped onto FlowerMarketBean. Only a ret of 200 reaches the view;
                // with a ret of, say, 500 the data part is dropped and the view stays as it was.
                FlowerMarketBean dataObj = gson.fromJson(data, FlowerMarketBean.class);
                if (dataObj.getRet() == 200 ) {
                    view.updateFlowerMarket(dataObj.getData());
                }

            }

            @Override
            public void onError(Throwable e, String code, String msg) {

            }
        });
    }

    @Override
    public void loadFlowerTop() {

        repository.getFlowerTopList(new ResponseObserver.Callback<String>(){
            @Override
            public void onSuccess(String data) {
                FlowerTopBean dataObj = gson.fromJson(data, FlowerTopBean.class);
                if (dataObj.getRet() == 200 ) {
                    view.updateFlowerTop(dataObj.getData());
                }

            }

            @Override
            public void onError(Throwable e, String code, String msg) {

            }
        });
    }

    @Override
    public void exchangeFlowerGift(final String marketId, String phone) {
        // Success and failure both end in updateExchange. The success body string and the failure
        // message are not distinguished, so the view has to interpret the text itself.
        repository.postMarketExchange(marketId, phone, new ResponseObserver.Callback<String>(){
            @Override
            public void onSuccess(String data) {
                view.updateExchange(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                view.updateExchange(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
