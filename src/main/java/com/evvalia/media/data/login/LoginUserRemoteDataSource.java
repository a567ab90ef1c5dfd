/*
 * Turns each signed-in user request into an ApiService call and hands it to the RemoteDataSource
 * helper that fits the reply: one with the class of a single object, list with the element class,
 * text or raw for String results. Methods only build the call and pass the callback on, so every
 * result arrives through it. Several methods share one endpoint: the three pay methods all call
 * formatPayArgs and differ only in how its reply is read.
 */
package com.evvalia.media.data.login;

import com.evvalia.media.api.ApiService;
import com.evvalia.media.data.RemoteDataSource;
import com.evvalia.media.data.entity.AliSign;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.OderSn;
import com.evvalia.media.data.entity.Recharge;
import com.evvalia.media.data.entity.RechargeList;
import com.evvalia.media.data.entity.UploadFile;
import com.evvalia.media.data.entity.UploadIndex;
import com.evvalia.media.data.entity.UserComplain;
import com.evvalia.media.data.entity.UserIndex;
import com.evvalia.media.data.entity.UserInfo;
import com.evvalia.media.data.entity.UserRefund;
import com.evvalia.media.data.entity.UserUpload;
import com.evvalia.media.data.entity.UserWordCenter;
import com.evvalia.media.data.entity.WordDetail;
import com.evvalia.media.data.entity.WxPayBean;

import java.util.List;

import mlnx.com.fangutils.http.callback.HttpCallback.ResultCallback;
import okhttp3.MultipartBody;

/**
 * The signed-in user's requests to the server, through ApiService.
 */
public class LoginUserRemoteDataSource extends RemoteDataSource {

    /**
     * Asks the base class for the service on each call; nothing is cached here.
     */
    private ApiService api() {
        return service(ApiService.class);
    }

    public void getLoginUser(ResultCallback<LoginUser> callback) {
        // Both getLoginUser and refreshLoginUser of LoginUserRepository end here.
        one(api().getUserInfo(), LoginUser.class, callback);
    }

    public void getAPPInfoByTitle(String title, ResultCallback<AppInfo> callback) {
        one(api().getAppInfoByTitle(title), AppInfo.class, callback);
    }

    public void getAppSetting(ResultCallback<AppSetting> callback) {
        one(api().getAppInfo(), AppSetting.class, callback);
    }

    public void userIndex(ResultCallback<UserIndex> callback) {
        one(api().getSiteIndex(), UserIndex.class, callback);
    }

    public void getVerify(String mobile, ResultCallback<String> callback) {
        // Asks the server to send a code to mobile; the methods below that take code need it.
        text(api().sendSms(mobile), callback);
    }

    public void userBindPhone(String mobile, String code, ResultCallback<String> callback) {
        text(api().bindMobile(mobile, code), callback);
    }

    public void userChangePhone(String oldMobile, String newMobile, String code, ResultCallback<String> callback) {
        text(api().updateMobile(oldMobile, newMobile, code), callback);
    }

    public void userLogin(String mobile, String code, ResultCallback<UserInfo> callback) {
        // The sign-in reply is read as UserInfo, a different type from the LoginUser that
        // getLoginUser returns.
        one(api().signIn(mobile, code), UserInfo.class, callback);
    }

    public void userFirstStart(ResultCallback<String> callback) {
        text(api().getFirstStart(), callback);
    }

    public void logout(ResultCallback<String> callback) {
        text(api().signOut(), callback);
    }

    public void updatePic(String headImg, ResultCallback<String> callback) {
        text(api().updateHeadImg(headImg), callback);
    }

    public void updateName(String nickName, ResultCallback<String> callback) {
        text(api().updateNickname(nickName), callback);
    }

    public void uploadFiles(String type, List<MultipartBody.Part> files, ResultCallback<List<UploadFile>> callback) {
        // type goes with all parts in one call; the reply is read as a list of UploadFile.
        list(api().uploadFile(type, files), UploadFile.class, callback);
    }

    public void userUploadIndex(ResultCallback<UploadIndex> callback) {
        one(api().startWorksUpload(), UploadIndex.class, callback);
    }

    public void userWorksUpload(String title, int type, String coverImg, String content, int isUp, ResultCallback<String> callback) {
        // raw rather than text, so the caller receives the reply whole and can read its ret
        // itself.
        raw(api().uploadWorks(title, type, coverImg, content, isUp), callback);
    }

    public void userUpload(int page, int pageSize, ResultCallback<UserUpload> callback) {
        one(api().getUploadList(page, pageSize), UserUpload.class, callback);
    }

    public void userDel(String ids, ResultCallback<String> callback) {
        // ids is one String; joining several ids is left to the caller.
        text(api().deleteWorks(ids), callback);
    }

    public void userRecharge(ResultCallback<Recharge> callback) {
        one(api().getRecharge(), Recharge.class, callback);
    }

    public void userRechargeSub(int levelId, int environment, int payType, int from, int worksId, String apiCode, ResultCallback<OderSn> callback) {
        // The order changes here: payType goes second and environment third, so swapping them
        // would send each value to the other field.
        one(api().submitRecharge(levelId, payType, environment, from, worksId, apiCode), OderSn.class, callback);
    }

    public void userAliPayError(String result, String orderSn, ResultCallback<String> callback) {
        // Reports an Alipay result for orderSn; the reply is read only as text.
        text(api().reportAlipayException(result, orderSn), callback);
    }

    public void userAliPayment(String orderSn, ResultCallback<AliSign> callback) {
        // Same request as userWXPayment and userPayH5; reading it as AliSign is what makes this
        // the Alipay path.
        one(api().formatPayArgs(orderSn), AliSign.class, callback);
    }

    public void userWXPayment(String orderSn, ResultCallback<WxPayBean> callback) {
        // Reads the formatPayArgs reply into the appid and prepayid of WxPayBean.
        one(api().formatPayArgs(orderSn), WxPayBean.class, callback);
    }

    public void userPayH5(String orderSn, ResultCallback<String> callback) {
        // Reads the same reply as text; both H5 methods of LoginUserRepository call this one.
        text(api().formatPayArgs(orderSn), callback);
    }

    public void userRechargeList(int page, int pageSize, ResultCallback<RechargeList> callback) {
        one(api().getRechargeList(page, pageSize), RechargeList.class, callback);
    }

    public void userRefund(String amount, String realName, String mobile, String account, String reason, ResultCallback<String> callback) {
        // amount comes first in this method but fourth in the call; the other four keep their
        // relative order.
        text(api().submitRefund(realName, mobile, account, amount, reason), callback);
    }

    public void userRefundList(int page, int pageSize, ResultCallback<UserRefund> callback) {
        one(api().getRefundList(page, pageSize), UserRefund.class, callback);
    }

    public void userWordDetail(String worksId, ResultCallback<WordDetail> callback) {
        one(api().getWorksInfo(worksId), WordDetail.class, callback);
    }

    public void userWorkLook(String worksId, ResultCallback<String> callback) {
        text(api().setWorksLook(worksId), callback);
    }

    public void userComplain(String worksUid, String worksId, String content, ResultCallback<String> callback) {
        text(api().submitComplain(worksUid, worksId, content), callback);
    }

    public void userComplainOp(String worksUid, ResultCallback<UserComplain> callback) {
        one(api().getUserComplain(worksUid), UserComplain.class, callback);
    }

    public void postSendFlower(String worksUid, String worksId, int num, ResultCallback<String> callback) {
        // num is passed as given; nothing here checks that it is above zero.
        text(api().rewardFlower(worksUid, worksId, num), callback);
    }

    public void getUserWordCenter(String uid, int page, int pageSize, ResultCallback<UserWordCenter> callback) {
        one(api().getUserWorksCenter(uid, page, pageSize), UserWordCenter.class, callback);
    }

    public void getSendFlowerData(ResultCallback<String> callback) {
        // raw like userWorksUpload: the flower package reply is parsed by its caller.
        raw(api().getFlowerPackage(), callback);
    }
}
