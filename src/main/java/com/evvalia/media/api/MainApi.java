/*
 * Declares the Retrofit endpoints that ApiRequest builds its calls from, every one a POST
 * returning Call<String>, so parsing the body is left to whoever receives it. Methods with
 * parameters carry @FormUrlEncoded and send each argument as a named form field, while the
 * parameterless ones post no fields. Only the @Field values reach the server, so renaming a Java
 * parameter changes nothing but renaming a field value changes the request body for every caller.
 * One path can appear with different field sets: /works/qz-list is posted by getQzList and by
 * getQzListByType, which adds type, and /works/index is also posted by SearchApi with extra
 * filters.
 */
package com.evvalia.media.api;

import mlnx.com.fangutils.http.annotation.ApiConfig;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The bodyDateFormat pattern is identical on FlowerApi, MainApi, SearchApi and WorksApi:
 * year-month-day, a literal T, time to milliseconds, then a numeric zone offset, so a change to
 * one should be matched in the others.
 */
@ApiConfig(bodyDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
public interface MainApi {
    @POST("/user/user-info")
    Call<String> getUserInfo();

    //       获取圈
    @FormUrlEncoded
    @POST("/works/qz-list")
    Call<String> getQzList(@Field("label_id") String label_id, @Field("page") int page, @Field("page_size") int pageSize);

    // 获取全部作品
    @FormUrlEncoded
    @POST("/works/index")
    Call<String> getWorksIndex(@Field("page") int page, @Field("page_size") int page_size, @Field("word") String word);

    //      获取圈作品列表
    @FormUrlEncoded
    @POST("/works/qz-list")
    Call<String> getQzListByType(@Field("label_id") String label_id, @Field("page") int page, @Field("page_size") int pageSize, @Field("type") int type);

    //    绑定手机
    @FormUrlEncoded
    @POST("/user/bind-mobile")
    Call<String> bindMobile(@Field("mobile") String mobile, @Field("code") String code);

    // 送花
    @FormUrlEncoded
    @POST("/user/flower-reward")
    Call<String> flowerReward(@Field("works_uid") String works_uid, @Field("works_id") String works_id, @Field("num") int num);

    // 投诉提交
    @FormUrlEncoded
    @POST("/user/complain-sub")
    Call<String> complainSub(@Field("works_uid") String works_uid, @Field("works_id") String works_id, @Field("content") String content);

    // user/flower-package获取所有送花金额
    @POST("/user/flower-package")
    Call<String> getFlowerPackage();

    // user/use-achievement申请使用徽章
    @FormUrlEncoded
    @POST("/user/use-achievement")
    Call<String> useAchievement(@Field("type") int type);

    //@API /user/works-recommend-handle 作品推荐操作
    @FormUrlEncoded
    @POST("/user/works-recommend-handle")
    Call<String> handleWorksRecommend(@Field("works_id") int works_id, @Field("is_recommend") int is_recommend);

    // user/complain 投诉类型返回
    @FormUrlEncoded
    @POST("/user/complain")
    Call<String> getComplain(@Field("works_uid") String works_uid);

    // user/my-title获取用户称号
    @POST("/user/my-title")
    Call<String> getMyTitle();

    //recharge-info 获取会员充值信息
    @POST("/user/recharge-info")
    Call<String> getRechargeInfo();

    // /activity/recommend获取推荐数据
    @POST("/activity/recommend")
    Call<String> getRecommend();

    // /user/my-achievement获取成就卡片
    @POST("/user/my-achievement")
    Call<String> getMyAchievement();
    // /user/get-achievement获取徽章
    @FormUrlEncoded
    @POST("/user/get-achievement")
    Call<String> getAchievement(@Field("type") int type);


    // /user/upload-list
    @FormUrlEncoded
    @POST("/user/upload-list")
    Call<String> getUploadList(@Field("page") int page, @Field("page_size") int pageSize);

    // /activity/young-model青少年模式获取列表
    @FormUrlEncoded
    @POST("/activity/young-model")
    Call<String> getYoungModel(@Field("page") int page, @Field("page_size") int page_size);

    // /works/video-info
    @FormUrlEncoded
    @POST("/works/video-info")
    Call<String> getVideoInfo(@Field("works_id") int works_id, @Field("page") int page, @Field("is_young_model") int is_young_model);
    // /works/set-user-works-looks
    @FormUrlEncoded
    @POST("/works/set-user-works-looks")
    Call<String> setUserWorksLooks(@Field("works_id") String works_id);

    // 获取短视频推荐
    @POST("/works/recommend-video-list")
    Call<String> getRecommendVideoList();

    // 获取短视频切换
    @POST("/works/new-labels")
    Call<String> getNewLabels();

    //    判断更新接口
    @POST("/common/check-app-version-upgrade")
    Call<String> checkAppVersionUpgrade();

    // /payment/format-args
    @FormUrlEncoded
    @POST("/payment/format-args")
    Call<String> formatPaymentArgs(@Field("order_sn") String orderId);

    // 发送验证码
    @FormUrlEncoded
    @POST("/common/send-sms")
    Call<String> sendSms(@Field("mobile") String mobile);


    // 用户充值信息提交
    @FormUrlEncoded
    @POST("/user/recharge-sub")
    Call<String> rechargeSub(@Field("level_id") int level_id, @Field("pay_type") int pay_type, @Field("environment") int environment, @Field("from") int from, @Field("works_id") int works_id, @Field("api_code") String api_code);

    // 设置作品浏览量
    @FormUrlEncoded
    @POST("/user/set-works-view")
    Call<String> setWorksView(@Field("type") int type, @Field("works_id") int works_id, @Field("is_preview") int is_preview, @Field("imgs") String imgs);

    // /index/get-app-info-by-title
    @FormUrlEncoded
    @POST("/index/get-app-info-by-title")
    Call<String> getAppInfoByTitle(@Field("title") String title);

}
