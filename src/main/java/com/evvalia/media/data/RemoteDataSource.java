/*
 * Layered helpers for subclasses: raw sends a call through the shared client wrapped in
 * AesDecodeCallBack and logs the body, and text, one and list are built on top of it. enqueue
 * parses the body into YqFilmApiResponse with the caller's element type and checks ret against
 * HttpConfig.successCode, so one and list only have to pick out data. Every layer forwards errors
 * unchanged, so a network error, a server code and a parse failure all reach the caller's onError
 * in the same shape.
 */
package com.evvalia.media.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evvalia.media.config.HttpConfig;

import java.lang.reflect.Type;
import java.util.List;

import mlnx.com.fangutils.Utils.JsonUtils;
import mlnx.com.fangutils.Utils.LogUtils;
import mlnx.com.fangutils.http.callback.HttpCallback;
import retrofit2.Call;

/**
 * Sends a call through the one HTTP client, decrypts the reply and unwraps the server's envelope
 * in the form its caller wants, as CircleRemoteDataSource does: a server failure passes ret and
 * msg on, a reply that can't be read passes the exception on.
 */
public class RemoteDataSource {

    protected <S> S service(Class<S> api) {
        // HttpConfig.init must have run first, or httpManager is null.
        return HttpConfig.httpManager.create(api);
    }

    /**
     * The reply's data as one T (the first one where data is a list).
     */
    protected <T> void one(Call<String> call, final Type type, final HttpCallback.ResultCallback<T> callback) {
        enqueue(call, type, new HttpCallback.ResultCallback<YqFilmApiResponse<T>>() {
            @Override
            public void onSuccess(YqFilmApiResponse<T> result) {
                // An empty or missing data list makes this throw; enqueue catches that and reports
                // it through onError with the exception.
                callback.onSuccess(result.getData().get(0));
            }

            @Override
            public void onError(Throwable ex, String code, String msg) {
                callback.onError(ex, code, msg);
            }
        });
    }

    /**
     * The reply's data as a list of T.
     */
    protected <T> void list(Call<String> call, final Type type, final HttpCallback.ResultCallback<List<T>> callback) {
        enqueue(call, type, new HttpCallback.ResultCallback<YqFilmApiResponse<T>>() {
            @Override
            public void onSuccess(YqFilmApiResponse<T> result) {
                // Hands over the whole list, which may be null when the reply has no data.
                callback.onSuccess(result.getData());
            }

            @Override
            public void onError(Throwable ex, String code, String msg) {
                callback.onError(ex, code, msg);
            }
        });
    }

    /**
     * The reply's data as text, or its msg where it has no data.
     */
    protected void text(Call<String> call, final HttpCallback.ResultCallback<String> callback) {
        raw(call, new HttpCallback.ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject result = JSON.parseObject(body);
                    // getString turns a numeric ret into text, so both 200 and "200" match.
                    if (HttpConfig.successCode.equals(result.getString("ret"))) {
                        Object data = result.get("data");
                        // No data gives msg, a string passes through unchanged, and an object or
                        // array is re-serialised, so {"data":{"id":1}} yields {"id":1}.
                        callback.onSuccess(data == null ? result.getString("msg") : data instanceof String ? (String) data : JSON.toJSONString(data));
                    } else {
                        callback.onError(null, result.getString("ret"), result.getString("msg"));
                    }
                } catch (Exception e) {
                    // Text that is not a JSON object, or a null parse result, lands here with no
                    // code and no message.
                    callback.onError(e, null, null);
                }
            }

            @Override
            public void onError(Throwable ex, String code, String msg) {
                callback.onError(ex, code, msg);
            }
        });
    }

    /**
     * The whole decrypted reply, envelope and all, for callers that read it themselves.
     */
    protected void raw(Call<String> call, final HttpCallback.ResultCallback<String> callback) {
        HttpConfig.httpManager.enqueue(call, new AesDecodeCallBack(new HttpCallback.ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                // The body is logged after AesDecodeCallBack has handled it and before any parsing
                // happens.
                LogUtils.log(body);
                callback.onSuccess(body);
            }

            @Override
            public void onError(Throwable ex, String code, String msg) {
                callback.onError(ex, code, msg);
            }
        }));
    }

    private <T> void enqueue(Call<String> call, final Type type, final HttpCallback.ResultCallback<YqFilmApiResponse<T>> callback) {
        raw(call, new HttpCallback.ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                YqFilmApiResponse<T> result;
                try {
                    // type is T itself, for example AliSign.class, not the envelope; the
                    // TypeReference fills it in as YqFilmApiResponse's type argument.
                    result = JsonUtils.parse(body, new TypeReference<YqFilmApiResponse<T>>(type) {});
                } catch (Exception e) {
                    callback.onError(e, null, null);
                    // Returning here keeps a parse failure from also reaching the ret check.
                    return;
                }
                if (HttpConfig.successCode.equals(result.getRet())) {
                    try {
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        // An exception thrown while the caller handles the result is reported as
                        // an error with no code and no message.
                        callback.onError(e, null, null);
                    }
                } else {
                    // A server failure carries ret and msg, but its throwable is null.
                    callback.onError(null, result.getRet(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, String code, String msg) {
                callback.onError(ex, code, msg);
            }
        });
    }
}
