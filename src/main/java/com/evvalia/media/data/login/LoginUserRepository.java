/*
 * Gives screens one entry point for the signed-in user's data. getInstance makes the single
 * instance, and init must then supply both sources before any other call, since each method
 * dereferences one of them. Server requests go straight to LoginUserRemoteDataSource with the
 * caller's callback, so their results arrive whenever the reply does. Download records go to
 * LoginUserLocalDataSource instead, and those callbacks run on the calling thread after the
 * database work, before the method returns.
 */
package com.evvalia.media.data.login;

import androidx.annotation.NonNull;

import com.evvalia.media.data.ClearAll;
import com.evvalia.media.data.entity.AliSign;
import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.entity.DownloadFile;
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

import java.util.Collections;
import java.util.List;

import mlnx.com.fangutils.http.callback.HttpCallback.ResultCallback;
import okhttp3.MultipartBody;

/**
 * A singleton facade over the user's data: requests go to the remote source; the downloaded
 * works are kept by the local one.
 */
public class LoginUserRepository implements ClearAll {
    /**
     * Set only by init; while null, any download method throws NullPointerException.
     */
    private LoginUserLocalDataSource localDataSource;
    private LoginUserRemoteDataSource remoteDataSource;

    /**
     * Shared by every caller for the life of the process; created on the first getInstance.
     */
    private static LoginUserRepository instance;

    /**
     * Checks once without the lock and again inside it, so two threads racing on first use do not
     * both construct an instance.
     */
    public static LoginUserRepository getInstance() {
        if (instance == null) {
            synchronized (LoginUserRepository.class) {
                if (instance == null) {
                    instance = new LoginUserRepository();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull LoginUserLocalDataSource localDataSource, @NonNull LoginUserRemoteDataSource remoteDataSource) {
        // A second init replaces both sources for every holder of the singleton.
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    public void refreshLoginUser(@NonNull ResultCallback<LoginUser> callback) {
        // Identical to getLoginUser below: both go to the server every time.
        remoteDataSource.getLoginUser(callback);
    }

    /**
     * Always from the server, so a changed name or avatar shows at once.
     */
    public void getLoginUser(@NonNull ResultCallback<LoginUser> callback) {
        remoteDataSource.getLoginUser(callback);
    }

    public void getAPPInfoByTitle(@NonNull String title, @NonNull ResultCallback<AppInfo> callback) {
        remoteDataSource.getAPPInfoByTitle(title, callback);
    }

    public void getAppSetting(@NonNull ResultCallback<AppSetting> callback) {
        remoteDataSource.getAppSetting(callback);
    }

    public void userIndex(@NonNull ResultCallback<UserIndex> callback) {
        remoteDataSource.userIndex(callback);
    }

    public void getVerify(@NonNull String mobile, @NonNull ResultCallback<String> callback) {
        remoteDataSource.getVerify(mobile, callback);
    }

    public void userBindPhone(@NonNull String mobile, @NonNull String code, @NonNull ResultCallback<String> callback) {
        remoteDataSource.userBindPhone(mobile, code, callback);
    }

    public void userChangePhone(@NonNull String oldMobile, @NonNull String newMobile, @NonNull String code, @NonNull ResultCallback<String> callback) {
        remoteDataSource.userChangePhone(oldMobile, newMobile, code, callback);
    }

    public void userLogin(@NonNull String mobile, @NonNull String code, @NonNull ResultCallback<UserInfo> callback) {
        remoteDataSource.userLogin(mobile, code, callback);
    }

    public void userFirstStart(@NonNull ResultCallback<String> callback) {
        remoteDataSource.userFirstStart(callback);
    }

    public void logout(@NonNull ResultCallback<String> callback) {
        // Only tells the server; nothing local, such as the download records, is cleared here.
        remoteDataSource.logout(callback);
    }

    public void updatePic(@NonNull String headImg, @NonNull ResultCallback<String> callback) {
        remoteDataSource.updatePic(headImg, callback);
    }

    public void updateName(@NonNull String nickName, @NonNull ResultCallback<String> callback) {
        remoteDataSource.updateName(nickName, callback);
    }

    public void uploadFiles(@NonNull String type, @NonNull List<MultipartBody.Part> files, @NonNull ResultCallback<List<UploadFile>> callback) {
        remoteDataSource.uploadFiles(type, files, callback);
    }

    public void userUploadIndex(@NonNull ResultCallback<UploadIndex> callback) {
        remoteDataSource.userUploadIndex(callback);
    }

    /**
     * The whole reply, which the caller parses itself: ret 201 (no more uploads without VIP) too.
     */
    public void userWorksUpload(@NonNull String title, int type, @NonNull String coverImg, @NonNull String content, int isUp, @NonNull ResultCallback<String> callback) {
        remoteDataSource.userWorksUpload(title, type, coverImg, content, isUp, callback);
    }

    public void userUpload(int page, int pageSize, @NonNull ResultCallback<UserUpload> callback) {
        // page and pageSize go to the server unchanged; nothing here checks their range.
        remoteDataSource.userUpload(page, pageSize, callback);
    }

    public void userDel(@NonNull String ids, @NonNull ResultCallback<String> callback) {
        remoteDataSource.userDel(ids, callback);
    }

    public void userRecharge(@NonNull ResultCallback<Recharge> callback) {
        remoteDataSource.userRecharge(callback);
    }

    /**
     * Arguments in RechargeContract's order; each goes to its own field of ApiService.submitRecharge.
     */
    public void userRechargeSub(int levelId, int environment, int payType, int from, int worksId, @NonNull String apiCode, @NonNull ResultCallback<OderSn> callback) {
        remoteDataSource.userRechargeSub(levelId, environment, payType, from, worksId, apiCode, callback);
    }

    public void userAliPayError(@NonNull String result, @NonNull String orderSn, @NonNull ResultCallback<String> callback) {
        remoteDataSource.userAliPayError(result, orderSn, callback);
    }

    public void userAliPayment(@NonNull String orderSn, @NonNull ResultCallback<AliSign> callback) {
        // These pay methods share one endpoint: this one reads it as AliSign, userWXPayment as
        // WxPayBean and both H5 methods as text.
        remoteDataSource.userAliPayment(orderSn, callback);
    }

    public void userAliPayH5(@NonNull String orderSn, @NonNull ResultCallback<String> callback) {
        // Calls the same userPayH5 as userWXPayH5, so the two H5 methods differ only in the
        // orderSn they are given.
        remoteDataSource.userPayH5(orderSn, callback);
    }

    public void userWXPayment(@NonNull String orderSn, @NonNull ResultCallback<WxPayBean> callback) {
        remoteDataSource.userWXPayment(orderSn, callback);
    }

    public void userWXPayH5(@NonNull String orderSn, @NonNull ResultCallback<String> callback) {
        remoteDataSource.userPayH5(orderSn, callback);
    }

    public void userRechargeList(int page, int pageSize, @NonNull ResultCallback<RechargeList> callback) {
        remoteDataSource.userRechargeList(page, pageSize, callback);
    }

    /**
     * Arguments in SettingsContract.RefundPresenter's order; each goes to its own field of
     * ApiService.submitRefund.
     */
    public void userRefund(@NonNull String amount, @NonNull String realName, @NonNull String mobile, @NonNull String account, @NonNull String reason, @NonNull ResultCallback<String> callback) {
        remoteDataSource.userRefund(amount, realName, mobile, account, reason, callback);
    }

    public void userRefundList(int page, int pageSize, @NonNull ResultCallback<UserRefund> callback) {
        remoteDataSource.userRefundList(page, pageSize, callback);
    }

    public void userWordDetail(@NonNull String worksId, @NonNull ResultCallback<WordDetail> callback) {
        remoteDataSource.userWordDetail(worksId, callback);
    }

    public void userWorkLook(@NonNull String worksId, @NonNull ResultCallback<String> callback) {
        remoteDataSource.userWorkLook(worksId, callback);
    }

    public void userComplain(@NonNull String worksUid, @NonNull String worksId, @NonNull String content, @NonNull ResultCallback<String> callback) {
        remoteDataSource.userComplain(worksUid, worksId, content, callback);
    }

    public void userComplainOp(@NonNull String worksUid, @NonNull ResultCallback<UserComplain> callback) {
        remoteDataSource.userComplainOp(worksUid, callback);
    }

    public void postSendFlower(@NonNull String worksUid, @NonNull String worksId, int num, @NonNull ResultCallback<String> callback) {
        remoteDataSource.postSendFlower(worksUid, worksId, num, callback);
    }

    public void getUserWordCenter(@NonNull String uid, int page, int pageSize, @NonNull ResultCallback<UserWordCenter> callback) {
        remoteDataSource.getUserWordCenter(uid, page, pageSize, callback);
    }

    /**
     * The whole reply, which the caller parses itself.
     */
    public void getSendFlowerData(@NonNull ResultCallback<String> callback) {
        remoteDataSource.getSendFlowerData(callback);
    }

    public void getDownloadFile(@NonNull ResultCallback<List<DownloadFile>> callback) {
        // Runs the query on the calling thread and calls onSuccess before returning; a database
        // exception propagates from here instead of reaching onError.
        callback.onSuccess(localDataSource.getDownloadFiles());
    }

    public void refreshDownloadFile(@NonNull ResultCallback<List<DownloadFile>> callback) {
        // Does exactly what getDownloadFile does; there is no cache to refresh.
        callback.onSuccess(localDataSource.getDownloadFiles());
    }

    public void insertDownloadFile(@NonNull DownloadFile file, @NonNull ResultCallback<String> callback) {
        // insertOrReplace: a record whose key already exists is overwritten.
        localDataSource.insertDownloadFile(file);
        // Success carries the file's title, read after the write.
        callback.onSuccess(file.getfTitle());
    }

    public void updateDownloadFile(@NonNull DownloadFile file, @NonNull ResultCallback<String> callback) {
        // update changes only an existing row; it does not turn into an insert.
        localDataSource.updateDownloadFile(file);
        callback.onSuccess(file.getfTitle());
    }

    public void deleteDownloadFile(@NonNull DownloadFile file, @NonNull ResultCallback<String> callback) {
        // Wraps the single file in a list so both delete methods share deleteDownloadFiles.
        localDataSource.deleteDownloadFiles(Collections.singletonList(file));
        callback.onSuccess(file.getfTitle());
    }

    public void deleteMoreDownloadFile(@NonNull List<DownloadFile> files, @NonNull ResultCallback<String> callback) {
        localDataSource.deleteDownloadFiles(files);
        // Success carries the number of records passed, as text: three files give "3". It counts
        // the list, not the rows actually removed.
        callback.onSuccess(String.valueOf(files.size()));
    }

    /**
     * No user data is cached here, so there is nothing to clear, and both sources stay set after a
     * call.
     */
    @Override
    public void clearAll() {
    }
}
