/*
 * init builds the shared client once: an OkHttp interceptor stamps identity headers on every
 * request, and Retrofit returns each body as a plain string so it can be decrypted later.
 */
package com.evvalia.media.config;

import com.evvalia.media.app.AiShareApplication;

import java.io.IOException;

import mlnx.com.fangutils.http.client.HttpClient;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one HTTP client of the app and the server's success code. Every request tells the server
 * who calls: the device id, which the server's reply is encrypted with, and the signed-in token.
 */
public class HttpConfig {

    /**
     * Compared as text against the ret of each reply.
     */
    public static final String successCode = "200";

    /**
     * This is null until init runs, and every request path goes through it.
     */
    public static HttpClient httpManager;

    /**
     * Points the client at the server's address.
     */
    public static void init(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read on each request, so signing in or out takes effect
                        // without rebuilding the client.
                        String token = AuthPrefs.getToken();
                        // OkHttp rejects a null header value, so a missing token is sent as an
                        // empty string.
                        Request request = chain.request().newBuilder()
                                .header("device-id", AiShareApplication.getInstance().getUniqueDeviceId())
                                .header("token", token == null ? "" : token)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Scalars conversion keeps the raw body text, so it can be decrypted before any JSON
        // parsing.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        httpManager = new HttpClient(retrofit);
    }
}
