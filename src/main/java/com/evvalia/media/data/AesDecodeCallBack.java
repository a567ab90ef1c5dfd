/*
 * Wraps another string callback so that a successful reply is AES-decrypted before it is passed
 * on, with a key made by FileUtils.getKey from the app's unique device id; errors pass through
 * untouched.
 */
package com.evvalia.media.data;

import com.evvalia.media.analytics.AesCipher;
import com.evvalia.media.analytics.FileUtils;
import com.evvalia.media.app.AiShareApplication;

import mlnx.com.fangutils.http.callback.HttpCallback;

//aes解密数据用的
@SuppressWarnings("unchecked")
public class AesDecodeCallBack extends HttpCallback.ResultCallback<String> {

    private HttpCallback.ResultCallback<String> commonCallback;

    public AesDecodeCallBack(HttpCallback.ResultCallback<String> commonCallback){
        this.commonCallback = commonCallback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            String deviceIdMd5 = FileUtils.getKey(AiShareApplication.getInstance().getUniqueDeviceId());
            String deResult = AesCipher.getInstance().decrypt(result, deviceIdMd5);
            commonCallback.onSuccess(deResult);
        }catch (Exception e){
            commonCallback.onSuccess(result);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, String errorCode, String description) {
        commonCallback.onError(ex,errorCode,description);
    }
}
