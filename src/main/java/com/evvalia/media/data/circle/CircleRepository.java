/*
 * Serves circle queries as one process-wide instance, passing each call straight to the remote
 * source stored by init. Because getInstance does not set up any source, init must run first, as
 * RepositoryFactory does, before either query method is used.
 */
package com.evvalia.media.data.circle;

import androidx.annotation.NonNull;

import com.evvalia.media.data.ClearAll;
import com.evvalia.media.data.entity.CircleLabel;
import com.evvalia.media.data.entity.SquareHome;

import java.util.List;

import mlnx.com.fangutils.http.callback.HttpCallback;

public class CircleRepository implements CircleDataSource, ClearAll {
    private CircleLocalDataSource circleLocalDataSource;
    private CircleRemoteDataSource circleRemoteDataSource;

    private static CircleRepository instance;

    /**
     * Double-checked creation without a volatile field; it only makes the empty object, and its
     * sources stay null until init runs.
     */
    public static CircleRepository getInstance(){
        if(instance == null){
            synchronized (CircleRepository.class){
                if(instance == null){
                    instance = new CircleRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void getCircleArticle(@NonNull String labelId, int page, int pageSize, @NonNull HttpCallback.ResultCallback<SquareHome> callback) {
        circleRemoteDataSource.getCircleArticle(labelId,page, pageSize, callback);
    }

    @Override
    public void getCircleLabel(@NonNull HttpCallback.ResultCallback<List<CircleLabel>> callback) {
        circleRemoteDataSource.getCircleLabel(callback);
    }

    /**
     * Each call replaces both sources on the shared instance, so every holder of this repository
     * sees the change at once.
     */
    public void init(@NonNull CircleLocalDataSource circleLocalDataSource, @NonNull CircleRemoteDataSource circleRemoteDataSource){
        this.circleLocalDataSource = circleLocalDataSource;
        this.circleRemoteDataSource = circleRemoteDataSource;
    }

    @Override
    public void clearAll() {

    }

}
