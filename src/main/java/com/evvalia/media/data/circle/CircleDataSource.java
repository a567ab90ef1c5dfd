/*
 * Declares the two circle queries, an article page for one label and the full label list, each
 * answering asynchronously through a ResultCallback instead of a return value.
 */
package com.evvalia.media.data.circle;

import androidx.annotation.NonNull;

import com.evvalia.media.data.entity.CircleLabel;
import com.evvalia.media.data.entity.SquareHome;

import java.util.List;

import mlnx.com.fangutils.http.callback.HttpCallback;

public interface CircleDataSource {
    void getCircleArticle(@NonNull String labelId, int page, int pageSize, @NonNull HttpCallback.ResultCallback<SquareHome> callback);

    void getCircleLabel(@NonNull HttpCallback.ResultCallback<List<CircleLabel>> callback);
}
