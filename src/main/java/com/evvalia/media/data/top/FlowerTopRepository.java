/*
 * Gives screens one entry point for flower data. getInstance creates the shared instance and init
 * sets both sources. Each method then passes its callback straight to FlowerTopRemoteDataSource,
 * so results arrive when the reply does. Any call before init throws NullPointerException, because
 * remoteDataSource is still null.
 */
package com.evvalia.media.data.top;

import androidx.annotation.NonNull;

import com.evvalia.media.data.ClearAll;

import mlnx.com.fangutils.http.callback.HttpCallback.ResultCallback;

/**
 * A singleton facade over the flower requests; every request goes to the remote source.
 */
public class FlowerTopRepository implements ClearAll {
    private FlowerTopLocalDataSource localDataSource;
    private FlowerTopRemoteDataSource remoteDataSource;

    private static FlowerTopRepository instance;

    public static FlowerTopRepository getInstance() {
        // The second null check under the lock keeps two first callers from each constructing an
        // instance.
        if (instance == null) {
            synchronized (FlowerTopRepository.class) {
                if (instance == null) {
                    instance = new FlowerTopRepository();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull FlowerTopLocalDataSource localDataSource, @NonNull FlowerTopRemoteDataSource remoteDataSource) {
        // A later init replaces the sources for every holder of the singleton.
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    public void getFlowerMarketList(@NonNull ResultCallback<String> callback) {
        remoteDataSource.getFlowerMarketList(callback);
    }

    public void getFlowerTopList(@NonNull ResultCallback<String> callback) {
        remoteDataSource.getFlowerTopList(callback);
    }

    /**
     * The goods first, as FlowerPresenter passes them; FlowerApi takes the mobile first.
     */
    public void postMarketExchange(@NonNull String goodsId, @NonNull String mobile, @NonNull ResultCallback<String> callback) {
        remoteDataSource.postMarketExchange(goodsId, mobile, callback);
    }

    public void getFlowerRecord(int page, int pageSize, @NonNull ResultCallback<String> callback) {
        // Paging values go to the server unchanged.
        remoteDataSource.getFlowerRecord(page, pageSize, callback);
    }

    /**
     * Nothing is cached here, so there is nothing to clear.
     */
    @Override
    public void clearAll() {
    }
}
