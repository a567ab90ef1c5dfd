/*
 * Enqueues a Retrofit call through HttpConfig.httpManager, wrapped in AesDecodeCallBack, and turns
 * the outcome into an android.os.Message on the stored Handler. The message always carries the
 * caller's what; a body that passes ResponseValidator goes into obj, while a rejected body or a
 * failed call sets arg1 to -1 and leaves obj unset, so handlers should check arg1 before reading
 * obj.
 */
package com.evvalia.media.api;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evvalia.media.analytics.ResponseValidator;
import com.evvalia.media.config.HttpConfig;

import mlnx.com.fangutils.Utils.LogUtils;
import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.http.callback.HttpCallback;
import retrofit2.Call;

public class RequestHelper {
    private Handler handler;
    //页面activity
    private Context context;

    public RequestHelper(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * tag appears only in the log line, so it has no effect on which message is sent.
     */
    public void request(Call<String> result, final int what, final String tag) {
        HttpConfig.httpManager.enqueue(result, new com.evvalia.media.data.AesDecodeCallBack(new HttpCallback.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {

                Log.e("RetrofitResult---" + tag + "--->", data);

                android.os.Message msg = handler.obtainMessage();
                msg.what = what;
                // A body that ResponseValidator rejects still reaches the handler, flagged with
                // arg1 -1 exactly like a network failure.
                if (ResponseValidator.isValid(data)) {
                    msg.obj = data;
                } else {
                    msg.arg1 = -1;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, String code, String msg) {
                LogUtils.log(code + msg);

                android.os.Message message = handler.obtainMessage();
                message.what = what;
                message.arg1 = -1;
                handler.sendMessage(message);

                // The error toast comes in addition to the failure message, so the user sees the
                // text while the handler also takes its failure path.
                ToastUtils.show("网络错误");
            }
        }));
    }
}
