/*
 * Declares the backend HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns a Call that sends nothing until it is executed or
 * enqueued, and that can be run once. Every endpoint is a POST whose path starts with a slash, so
 * Retrofit joins it to the host of the base URL and drops any path the base URL has. Methods with
 * arguments send them as form fields, except uploadFile, which sends multipart parts plus a type
 * header. Every reply arrives as a raw String for the caller to parse.
 */
package com.evvalia.media.api;

import java.util.List;

import mlnx.com.fangutils.http.annotation.ApiConfig;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@ApiConfig(bodyDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
public interface ApiService {
    /**
     * 退出登录
     */
    @POST("/user/sign-out")
    Call<String> signOut();

    /**
     * 用户首次注册跳转请求
     */
    @POST("/user/first-start")
    Call<String> getFirstStart();

    /**
     * 用户修改头像
     */
    @FormUrlEncoded
    @POST("/user/update-headimg")
    Call<String> updateHeadImg(@Field("head_img") String head_img);

    /**
     * 用户修改昵称
     */
    @FormUrlEncoded
    @POST("/user/update-nickname")
    Call<String> updateNickname(@Field("nick_name") String nick_name);

    /**
     * 获取app信息
     */
    @POST("/index/get-app-info")
    Call<String> getAppInfo();

    /**
     * 通过title获取app信息
     */
    @FormUrlEncoded
    @POST("/index/get-app-info-by-title")
    Call<String> getAppInfoByTitle(@Field("title") String title);

    /**
     * 获取用户信息
     */
    @POST("/user/user-info")
    Call<String> getUserInfo();
    /**
     * 获取用户作品中心
     */
    @FormUrlEncoded
    @POST("/works/user-works-center")
    Call<String> getUserWorksCenter(@Field("works_uid") String works_uid,
                                    @Field("page") int page,
                                    @Field("page_size") int page_size);

    /**
     * 设置用户作品查看
     */
    @FormUrlEncoded
    @POST("/works/set-user-works-looks")
    Call<String> setWorksLook(@Field("works_id") String works_id);

    /**
     * 用户作品举报
     * @param works_uid 用户id
     * @param works_id 作品id
     * @param content 举报内容
     */
    @FormUrlEncoded
    @POST("/user/complain-sub")
    Call<String> submitComplain(@Field("works_uid") String works_uid,
                                @Field("works_id") String works_id,
                                @Field("content") String content);

    /**
     * 作品详情
     */
    @FormUrlEncoded
    @POST("/works/works-info")
    Call<String> getWorksInfo(@Field("works_id") String works_id);

    /**
     * 获取首页
     */
    @POST("/site/index")
    Call<String> getSiteIndex();

    /**
     * 上传文件
     */
    @Multipart
    @POST("/common/upload-file")
    Call<String> uploadFile(@Header("type") String type,
                            @Part List<MultipartBody.Part> file);

    /**
     * 作品上传首页
     */
    @POST("/user/works-upload-start")
    Call<String> startWorksUpload();

    /**
     * 提交作品上传
     */
    @FormUrlEncoded
    @POST("/user/works-upload")
    Call<String> uploadWorks(@Field("title") String title,
                             @Field("type") int type,
                             @Field("cover_img") String cover_img,
                             @Field("content") String content,
                             @Field("is_up") int is_up);

    /**
     * 上传作品列表
     */
    @FormUrlEncoded
    @POST("/user/upload-list")
    Call<String> getUploadList(@Field("page") int page,
                               @Field("page_size") int page_size);

    /**
     * 删除作品
     */
    @FormUrlEncoded
    @POST("/user/del-works")
    Call<String> deleteWorks(@Field("ids") String ids);

    /**
     * 下载作品列表
     */
    @FormUrlEncoded
    @POST("/user/download-list")
    Call<String> getDownList(@Field("page") int page,
                             @Field("page_size") int page_size);

    /**
     * 删除下载记录
     */
    @FormUrlEncoded
    @POST("/user/download-del")
    Call<String> deleteDownload(@Field("id") int id);

    /**
     * 请求下载
     */
    @FormUrlEncoded
    @POST("/user/download-works")
    Call<String> downloadWorks(@Field("works_id") String works_id);

    /**
     * 充值首页
     */
    @POST("/user/recharge")
    Call<String> getRecharge();

    /**
     * 提交充值
     */
    @FormUrlEncoded
    @POST("/user/recharge-sub")
    Call<String> submitRecharge(@Field("level_id") int level_id,
                                @Field("pay_type") int pay_type,
                                @Field("environment") int environment,
                                @Field("from") int from,
                                @Field("works_id") int works_id,
                                @Field("api_code") String api_code);

    /**
     * 上报支付宝支付异常结果
     */
    @FormUrlEncoded
    @POST("/payment/alipay-exception-result")
    Call<String> reportAlipayException(@Field("result") String result,
                                       @Field("order_sn") String order_sn);

    /**
     * 获取订单的支付参数
     */
    @FormUrlEncoded
    @POST("/payment/format-args")
    Call<String> formatPayArgs(@Field("order_sn") String order_sn);

    /**
     * 充值明细
     */
    @FormUrlEncoded
    @POST("/user/recharge-list")
    Call<String> getRechargeList(@Field("page") int page,
                                 @Field("page_size") int page_size);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/user/bind-mobile")
    Call<String> bindMobile(@Field("mobile") String mobile,
                            @Field("code") String code);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("/user/update-mobile")
    Call<String> updateMobile(@Field("old_mobile") String oldMobile,
                              @Field("new_mobile") String newMobile,
                              @Field("code") String code);

    /**
     * 发送手机号验证码
     */
    @FormUrlEncoded
    @POST("/common/send-sms")
    Call<String> sendSms(@Field("mobile") String mobile);

    /**
     * 手机号验证码登录
     */
    @FormUrlEncoded
    @POST("/site/sign-in")
    Call<String> signIn(@Field("mobile") String mobile,
                        @Field("code") String code);

    /**
     * 花粉中心
     */
    @POST("/user/flower-package")
    Call<String> getFlowerPackage();

    /**
     * 赠送花粉
     */
    @FormUrlEncoded
    @POST("/user/flower-reward")
    Call<String> rewardFlower(@Field("works_uid") String works_uid,
                              @Field("works_id") String works_id,
                              @Field("num") int num);

    /**
     * 提交退款
     */
    @FormUrlEncoded
    @POST("/user/refund")
    Call<String> submitRefund(@Field("real_name") String real_name,
                              @Field("mobile") String mobile,
                              @Field("account") String account,
                              @Field("amount") String amount,
                              @Field("reason") String reason);

    /**
     * 退款列表
     */
    @FormUrlEncoded
    @POST("/user/refund-list")
    Call<String> getRefundList(@Field("page") int page,
                               @Field("page_size") int page_size);

    /**
     * 获取投诉信息
     */
    @FormUrlEncoded
    @POST("/user/complain")
    Call<String> getUserComplain(@Field("works_uid") String works_uid);

}
