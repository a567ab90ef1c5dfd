/*
 * Declares the /works/labels endpoint and a getQzList with the same path and fields as the one in
 * MainApi, both POSTs returning the body as a String.
 */
package com.evvalia.media.api;

import mlnx.com.fangutils.http.annotation.ApiConfig;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@ApiConfig(bodyDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
public interface WorksApi {
    // /works/labels 获取分类标题
    @POST("/works/labels")
    Call<String> getLabels();

    //       获取圈
    @FormUrlEncoded
    @POST("/works/qz-list")
    Call<String> getQzList(@Field("label_id") String label_id, @Field("page") int page, @Field("page_size") int pageSize);
}
