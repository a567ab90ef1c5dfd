/*
 * Builds each flower call on FlowerApi and passes it to raw with the caller's callback, so every
 * result is the reply as text.
 */
package com.evvalia.media.data.top;

import com.evvalia.media.api.FlowerApi;
import com.evvalia.media.data.RemoteDataSource;

import mlnx.com.fangutils.http.callback.HttpCallback.ResultCallback;

/**
 * Flower requests to the server, through FlowerApi; each hands on the whole reply, which the
 * presenters parse themselves.
 */
public class FlowerTopRemoteDataSource extends RemoteDataSource {

    private FlowerApi api() {
        return service(FlowerApi.class);
    }

    public void getFlowerMarketList(ResultCallback<String> callback) {
        raw(api().getFlowerMarket(), callback);
    }

    public void getFlowerTopList(ResultCallback<String> callback) {
        raw(api().getHotList(), callback);
    }

    public void postMarketExchange(String goodsId, String mobile, ResultCallback<String> callback) {
        // The arguments cross over: goodsId arrives first but goes second, and mobile goes first,
        // as exchangeFlowerMarket takes them.
        raw(api().exchangeFlowerMarket(mobile, goodsId), callback);
    }

    public void getFlowerRecord(int page, int pageSize, ResultCallback<String> callback) {
        // page and pageSize are passed on unchecked.
        raw(api().getFlowerRecord(page, pageSize), callback);
    }
}
