/*
 * Gives screens one entry point for search and comments. getInstance creates the single shared
 * instance, and init must set both sources before any other call, or it throws
 * NullPointerException. Remote methods pass their callback on and answer when the reply arrives;
 * the local search-word methods touch the database on the calling thread and call back before
 * returning. insertLocalSearchKey is the only method that reports an error itself.
 */
package com.evvalia.media.data.square;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvalia.media.data.ClearAll;
import com.evvalia.media.data.entity.ArticleComment;
import com.evvalia.media.data.entity.SearchIndex;
import com.evvalia.media.data.entity.SearchKey;
import com.evvalia.media.data.entity.SearchTime;
import com.evvalia.media.data.entity.SquareHome;

import java.util.List;

import mlnx.com.fangutils.http.callback.HttpCallback.ResultCallback;

/**
 * A singleton facade over searching and comments: requests go to the remote source, the words
 * searched on this device to the local one.
 */
public class SquareUserRepository implements ClearAll {
    private SquareLocalDataSource localDataSource;
    private SquareRemoteDataSource remoteDataSource;

    private static SquareUserRepository instance;

    public static SquareUserRepository getInstance() {
        // Checked again under the class lock, so racing first callers make only one instance.
        if (instance == null) {
            synchronized (SquareUserRepository.class) {
                if (instance == null) {
                    instance = new SquareUserRepository();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull SquareLocalDataSource localDataSource, @NonNull SquareRemoteDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    public void getSquareArticle(int page, int pageSize, String word, @NonNull ResultCallback<SquareHome> callback) {
        // word may be null here, since only the callback is marked NonNull.
        remoteDataSource.getSquareArticle(page, pageSize, word, callback);
    }

    public void getSearchKey(@NonNull ResultCallback<SearchIndex> callback) {
        remoteDataSource.getSearchKey(callback);
    }

    public void getSearchTime(String word, @NonNull ResultCallback<List<SearchTime>> callback) {
        remoteDataSource.getSearchTime(word, callback);
    }

    public void getComments(@NonNull String worksId, @NonNull ResultCallback<ArticleComment> callback) {
        remoteDataSource.getComments(worksId, callback);
    }

    public void subComment(@NonNull String worksId, @NonNull String configId, @NonNull ResultCallback<String> callback) {
        remoteDataSource.subComment(worksId, configId, callback);
    }

    public void getLocalSearchKey(@NonNull ResultCallback<List<SearchKey>> callback) {
        // Calls onSuccess before returning; a database exception propagates to the caller.
        callback.onSuccess(localDataSource.getSearchKeys());
    }

    /**
     * A null key is not kept: the error says so.
     */
    public void insertLocalSearchKey(@Nullable SearchKey searchKey, @NonNull ResultCallback<String> callback) {
        if (searchKey == null) {
            // The first two onError arguments are null; only the message explains the failure.
            callback.onError(null, null, "empty search key");
            return;
        }
        localDataSource.insertSearchKey(searchKey);
        // Success carries the stored word.
        callback.onSuccess(searchKey.getKey());
    }

    public void delAllLocalSearchKey(@NonNull ResultCallback<String> callback) {
        localDataSource.deleteAllSearchKeys();
        // The success value carries no data; the table is empty once this returns.
        callback.onSuccess("");
    }

    @Override
    public void clearAll() {
    }
}
