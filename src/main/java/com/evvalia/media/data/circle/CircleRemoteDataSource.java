/*
 * Runs both circle queries against WorksApi on the shared HttpConfig.httpManager client. Each
 * reply goes through AesDecodeCallBack, is logged, parsed by fastjson into a YqFilmApiResponse
 * envelope and checked against HttpConfig.successCode before the payload reaches the caller's
 * callback. Network errors pass on unchanged, server rejections pass on the envelope's ret and
 * msg, and parse failures pass on only the exception.
 */
package com.evvalia.media.data.circle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.TypeReference;
import com.evvalia.media.api.WorksApi;
import com.evvalia.media.config.HttpConfig;
import com.evvalia.media.data.AesDecodeCallBack;
import com.evvalia.media.data.YqFilmApiResponse;
import com.evvalia.media.data.entity.CircleLabel;
import com.evvalia.media.data.entity.SquareHome;

import java.util.List;

import mlnx.com.fangutils.Utils.JsonUtils;
import mlnx.com.fangutils.Utils.LogUtils;
import mlnx.com.fangutils.http.callback.HttpCallback;
import mlnx.com.fangutils.http.client.HttpClient;

public class CircleRemoteDataSource implements CircleDataSource{

    @Override
    public void getCircleArticle(@NonNull String labelId, int page, int pageSize, @NonNull HttpCallback.ResultCallback<SquareHome> callback) {
        HttpClient client = HttpConfig.httpManager;

        // The reply first passes through AesDecodeCallBack, so body is either decrypted text or,
        // if decryption failed, the raw reply.
        client.enqueue(client.create(WorksApi.class).getQzList(labelId, page, pageSize), new AesDecodeCallBack(new HttpCallback.ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                YqFilmApiResponse<SquareHome> result;
                LogUtils.log( body);
                try {
                    // getData() is a list; only its first element is delivered for an article
                    // page, so an empty or missing list throws inside this try and reaches the
                    // caller as onError(e, null, null).
                    result = JsonUtils.parse(body, new TypeReference<YqFilmApiResponse<SquareHome>>(){});
                    if (HttpConfig.successCode.equals(result.getRet())) {
                        callback.onSuccess(result.getData().get(0));
                    } else {
                        // A server rejection is sent with a null throwable, which lets callers
                        // tell it apart from transport errors, which arrive with one.
                        callback.onError(null, result.getRet(), result.getMsg());
                    }
                } catch (Exception e) {
                    // Catches malformed JSON as well as a reply that decryption left undecoded,
                    // since both fail in parsing.
                    callback.onError(e, null, null);
                }
            }

            @Override
            public void onError(Throwable ex, String errorCode, String description) {
                callback.onError(ex, errorCode, description);
            }
        }));
    }

    @Override
    public void getCircleLabel(@NonNull HttpCallback.ResultCallback<List<CircleLabel>> callback) {
        HttpClient client = HttpConfig.httpManager;

        client.enqueue(client.create(WorksApi.class).getLabels(), new AesDecodeCallBack(new HttpCallback.ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                YqFilmApiResponse<CircleLabel> result;
                LogUtils.log( body);
                try {
                    // The same envelope type is given the element type; unlike the article query,
                    // the whole list of labels is delivered, so an empty list reaches the caller
                    // as a success.
                    result = JsonUtils.parse(body, new TypeReference<YqFilmApiResponse<CircleLabel>>(){});
                    if (HttpConfig.successCode.equals(result.getRet())) {
                        callback.onSuccess(result.getData());
                    } else {
                        callback.onError(null, result.getRet(), result.getMsg());
                    }
                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }

            @Override
            public void onError(Throwable ex, String errorCode, String description) {
                callback.onError(ex, errorCode, description);
            }
        }));
    }
}
