/*
 * Declares Retrofit POST endpoints for filtered works search, title search, recommended search
 * words, and a work's comment chat and comment setting, each returning the body as a String.
 */
package com.evvalia.media.api;

import mlnx.com.fangutils.http.annotation.ApiConfig;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getWorksIndexFiltered posts to the same /works/index path as MainApi.getWorksIndex but adds type
 * and label_id fields.
 */
@ApiConfig(bodyDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
public interface SearchApi {

    // 搜索作品
    @FormUrlEncoded
    @POST("/works/index")
    Call<String> getWorksIndexFiltered(@Field("page") int page, @Field("page_size") int pageSize, @Field("word") String word, @Field("type") int type, @Field("label_id") int labelId);

    //>点击首页关键搜索内容
    @FormUrlEncoded
    @POST("/works/search-title")
    Call<String> searchTitle(@Field("word") String word);

    // /works/comments-chat作品聊天记录
    @FormUrlEncoded
    @POST("/works/comments-chat")
    Call<String> getCommentsChat(@Field("works_id") String works_id);

    // /works/search-words首页显示推荐词
    @POST("/works/search-words")
    Call<String> getSearchWords();

    // /works/set-user-works-comments作品评论
    @FormUrlEncoded
    @POST("/works/set-user-works-comments")
    Call<String> setUserWorksComments(@Field("works_id") String worksId, @Field("config_id") String configId);
}
