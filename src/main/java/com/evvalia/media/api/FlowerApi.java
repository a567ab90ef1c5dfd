/*
 * Declares Retrofit POST endpoints for the flower market, its exchange, the flower income and
 * spending record, and a hot list, each returning the response body as a String.
 */
package com.evvalia.media.api;

import mlnx.com.fangutils.http.annotation.ApiConfig;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The pattern writes dates as year-month-day, a literal T, then hours, minutes, seconds and
 * milliseconds followed by a numeric zone offset.
 */
@ApiConfig(bodyDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
public interface FlowerApi {

    // 用户鲜花市场
    @POST("/user/flower-market")
    Call<String> getFlowerMarket();
    //flower-record收支记录
    @FormUrlEncoded
    @POST("/user/flower-record")
    Call<String> getFlowerRecord(@Field("page") int page, @Field("page_size") int pageSize);

    // 市场兑换
    @FormUrlEncoded
    @POST("/user/flower-market-exchange")
    Call<String> exchangeFlowerMarket(@Field("mobile") String mobile, @Field("goods_id") String goods_id);
    // 热度榜
    @POST("/user/hot-list")
    Call<String> getHotList();
}
