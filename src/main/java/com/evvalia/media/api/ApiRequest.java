/*
 * Wraps backend endpoints of MainApi in methods that each build a Retrofit call from
 * HttpConfig.httpManager, pass it to RequestHelper.request with the caller's what code and a
 * string tag, then store that tag with the code in requestCodeMap. None of these methods returns
 * the reply; RequestHelper delivers it later as an android.os.Message on the Handler given to the
 * constructor, with msg.what equal to the code passed in, so callers tell replies apart only by
 * the what values they choose. Fixed values such as page size 10, the view type or an empty search
 * word are filled in here rather than by callers.
 */
package com.evvalia.media.api;

import android.content.Context;
import android.os.Handler;

import com.evvalia.media.config.HttpConfig;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {

    /**
     * Built from the constructor's Handler, so every request made through this object replies to
     * that one Handler.
     */
    private RequestHelper requestHelper;
    //页面activity
    private Context context;
    private Handler handler;

    //用于判断请求状态
    private Map<String, Integer> requestCodeMap;

    /**
     * The Handler must not be null, because RequestHelper calls obtainMessage() on it for each
     * reply; the context argument is handed on to RequestHelper.
     */
    public ApiRequest(Handler handler, Context context) {
        requestHelper = new RequestHelper(handler, context);
        requestCodeMap = new HashMap<>();
        this.handler = handler;
    }

    public void requestYoungList(int what, int page, int pageSize) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getYoungModel(page, pageSize);
        requestHelper.request(result, what, "getYoungList");
        // The put runs after the call is handed off, and a repeated tag replaces the earlier code,
        // so the map keeps only the latest what per tag; calling this with what 3 and then what 7
        // leaves getYoungList mapped to 7.
        requestCodeMap.put("getYoungList", what);
    }

    // /user/my-achievement
    public void requestAchievement(int what) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getMyAchievement();
        requestHelper.request(result, what, "getAchievement");
        requestCodeMap.put("getAchievement", what);
    }

    // user/my-title获取称号
    public void requestMyTitle(int what) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getMyTitle();
        requestHelper.request(result, what, "getMyTitle");
        requestCodeMap.put("getMyTitle", what);
    }

    // 请求今日推荐
    public void requestRecommend(int what) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getRecommend();
        requestHelper.request(result, what, "getRecommend");
        requestCodeMap.put("getRecommend", what);
    }

    // user/flower-package获取所有送花金额
    public void requestSendFlowerData(int what) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getFlowerPackage();
        requestHelper.request(result, what, "getSendFlowerData");
        requestCodeMap.put("getSendFlowerData", what);
    }

    // /works/recommend-video-list获取短视频推荐列表
    public void requestShortBanner(int what) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getRecommendVideoList();
        requestHelper.request(result, what, "getShortBanner");
        requestCodeMap.put("getShortBanner", what);
    }

    // /works/new-labels获取短视频推荐
    public void requestShortIcon(int what) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getNewLabels();
        requestHelper.request(result, what, "getShortIcon");
        requestCodeMap.put("getShortIcon", what);
    }

    // /user/user-info 获取用户信息
    public void requestUserInfo(int what) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getUserInfo();
        requestHelper.request(result, what, "getUserInfo");
        requestCodeMap.put("getUserInfo", what);
    }

    // /user/recharge-info 获取会员充值信息
    public void requestRechargeInfo(int what) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getRechargeInfo();
        // The tag here is postRechargeInfo although the method is requestRechargeInfo, so anything
        // keyed on tags must use that exact string.
        requestHelper.request(result, what, "postRechargeInfo");
        requestCodeMap.put("postRechargeInfo", what);
    }

    // /works/qz-list获取分圈作品列表
    public void requestCircleArticle(int what, String mLabelId, int page) {
        // Page size is fixed at 10, so requestCircleArticle(5, "12", 2) posts label_id "12", page
        // 2 and page_size 10, and the reply arrives with what 5.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getQzList(mLabelId, page, 10);
        requestHelper.request(result, what, "getCircleArticle");
        requestCodeMap.put("getCircleArticle", what);
    }

    // /works/index获取作品首页
    public void requestSquareArticle(int what, int page) {
        // Posts an empty word field and page size 10 to the same endpoint that SearchApi filters
        // by word, type and label.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getWorksIndex(page, 10, "");
        requestHelper.request(result, what, "getSquareArticle");
        requestCodeMap.put("getSquareArticle", what);
    }

    // /user/use-achievement申请使用徽章
    public void requestUseAchievement(int what, int type) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).useAchievement(type);
        requestHelper.request(result, what, "getUseAchievement");
        requestCodeMap.put("getUseAchievement", what);
    }

    // /user/set-works-view 设置作品浏览量
    public void postStatisticsVideo(int what, String worksId, int isPreview) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric worksId before
        // any call is handed off or the map is touched; this sends type 2 with empty imgs, while
        // postStatisticsImage sends type 1.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).setWorksView(2, Integer.parseInt(worksId), isPreview, "");
        requestHelper.request(result, what, "postStatisticsVideo");
        requestCodeMap.put("postStatisticsVideo", what);
    }

    // /payment/format-args 用户支付
    public void requestUserPayment(int what, String orderId) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).formatPaymentArgs(orderId);
        requestHelper.request(result, what, "userPayment");
        requestCodeMap.put("userPayment", what);
    }

    // /user/get-achievement申请徽章列表
    public void requestMyAchievement(int what, int type) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getAchievement(type);
        requestHelper.request(result, what, "getMyAchievement");
        requestCodeMap.put("getMyAchievement", what);
    }

    // 切换类型请求列表
    public void requestShortVideoList(int what, String mLabelId, int page) {
        // Same qz-list endpoint as requestCircleArticle but with an extra type field fixed at 2,
        // again with page size 10.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getQzListByType(mLabelId, page, 10, 2);
        requestHelper.request(result, what, "getShortVideoList");
        requestCodeMap.put("getShortVideoList", what);
    }

    // 作品推荐操作设置为今日推荐
    public void postIsRecommend(int what, String mWorksId, int isRecommend) {
        // mWorksId goes through Integer.parseInt, so "42" is sent as the int 42 and a non-numeric
        // id throws before the request is made.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).handleWorksRecommend(Integer.parseInt(mWorksId), isRecommend);
        requestHelper.request(result, what, "postIsRecommend");
        requestCodeMap.put("postIsRecommend", what);
    }

    // user/complain 投诉类型返回
    public void requestComplainOp(int what, String mWorksUid) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getComplain(mWorksUid);
        requestHelper.request(result, what, "userComplainOp");
        requestCodeMap.put("userComplainOp", what);
    }

    // /works/video-info
    public void requestWorkInfoList(int what, String work_id, int page, int is_young_model) {
        // work_id must parse as an int.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getVideoInfo(Integer.parseInt(work_id), page, is_young_model);
        // page and is_young_model are forwarded unchanged alongside the parsed id.
        requestHelper.request(result, what, "getWorkInfoList");
        requestCodeMap.put("getWorkInfoList", what);
    }

    //    获取验证码
    public void requestVerify(int what, String phone) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).sendSms(phone);
        requestHelper.request(result, what, "getVerify");
        requestCodeMap.put("getVerify", what);
    }

    public void postWorkLook(int what, String work_id) {
        // Unlike the statistics methods, work_id is sent here as the raw string without parsing.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).setUserWorksLooks(work_id);
        requestHelper.request(result, what, "postWorkLook");
        requestCodeMap.put("postWorkLook", what);
    }

    public void postStatisticsImage(int what, String work_id, int is_preview, String imgs) {
        // imgs is passed as given, and work_id must parse as an int just as in
        // postStatisticsVideo.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).setWorksView(1, Integer.parseInt(work_id), is_preview, imgs);
        requestHelper.request(result, what, "postStatisticsImage");
        requestCodeMap.put("postStatisticsImage", what);
    }

    public void postSendFlower(int what, String works_uid, String works_id, int flower_money_num) {
        // works_id stays a string here, and flower_money_num is sent in the num field.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).flowerReward(works_uid, works_id, flower_money_num);
        requestHelper.request(result, what, "postSendFlower");
        requestCodeMap.put("postSendFlower", what);
    }

    // user/complain-sub 投诉提交
    public void postComplainUp(int what, String mWorksUid, String mWorksId, String mContent) {
        // Passes the call straight to the helper instead of holding it in a local, with the same
        // effect as the other methods.
        requestHelper.request(HttpConfig.httpManager.create(MainApi.class).complainSub(mWorksUid, mWorksId, mContent), what, "postComplainUp");
        requestCodeMap.put("postComplainUp", what);
    }

    // 用户充值信息提交
    public void requestRechargeSub(int what, int level_id, int pay_type, int environment, int from, int works_id, String api_code) {
        // Every argument is forwarded as given; only api_code is a string.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).rechargeSub(level_id, pay_type, environment, from, works_id, api_code);
        requestHelper.request(result, what, "userRechargeSub");
        requestCodeMap.put("userRechargeSub", what);
    }

    //    请求版本号
    public void requestCheckUpdate(int what) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).checkAppVersionUpgrade();
        requestHelper.request(result, what, "checkUpdate");
        requestCodeMap.put("checkUpdate", what);
    }


    // /index/get-app-info-by-title
    public void requestAppInfoByTitle(int what, String title) {
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).getAppInfoByTitle(title);
        requestHelper.request(result, what, "getAPPInfoByTitle");
        requestCodeMap.put("getAPPInfoByTitle", what);
    }


    public void requestBindPhone(int what, String phone, String code) {
        // Sends phone and code to the bind-mobile endpoint; the reply arrives under the given what
        // like every other request here.
        retrofit2.Call<String> result = HttpConfig.httpManager.create(MainApi.class).bindMobile(phone, code);
        requestHelper.request(result, what, "userBindPhone");
        requestCodeMap.put("userBindPhone", what);
    }
}
