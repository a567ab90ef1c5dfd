/*
 * Declares view and presenter pairs for settings, app settings, downloads and their export,
 * refunds, uploaded works, local downloads and the user profile. Each presenter method starts a
 * load, change or deletion, and its paired view receives the result or an error string.
 * AppSettingView and AppSettingPresenter form a base that SettingsView and SettingsPresenter
 * extend. The upload pair in UploadContract extends the same base, so those views must handle app
 * settings too.
 */
package com.evvalia.media.contract;

import androidx.annotation.NonNull;

import com.evvalia.media.data.entity.AppInfo;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.UploadFile;
import com.evvalia.media.data.entity.UserIndex;
import com.evvalia.media.data.entity.UserRefund;
import com.evvalia.media.data.entity.UserUpload;
import com.evvalia.media.data.entity.WordDetail;

import com.evvalia.media.presenter.BasePresenter;
import com.evvalia.media.presenter.BaseView;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 这个类定义关联界面与业务逻辑的契约。
 * 类中提供MVP模式中所需的基contract
 */
public interface SettingsContract {

    interface AppSettingView<T extends AppSettingPresenter> extends BaseView {

        void showAppSetting(AppSetting appSetting);

        void getAppSettingError(String appSettingError);
    }

    interface AppSettingPresenter extends BasePresenter {

        void loadAppSetting();
    }

    interface DownloadView extends BaseView<DownloadPresenter>{

        void getWordDetailError(String errorCode);

        void showWordDetail(WordDetail detail);

        void showDownloadMessage(String error);

        void showDownloadProgress(String path,int progress);

        void showDownloadList(List<DownloadFile> files, int total);

        void hideDownloadLoading();

        void insertError(String errorCode);

        void insertSuccess();
    }

    /**
     * Local records are inserted and updated through this presenter. Inserts answer through
     * insertSuccess and insertError on the view, while updates and pauses have no callback.
     */
    interface DownloadPresenter extends BasePresenter{

        void pauseDownloads();

        void insertDownloadFile(DownloadFile file);

        void updateDownloadFile(DownloadFile file);

        void updateDownloadProgress(int page);

        void loadWordDetail(@NonNull String worksId);

    }

    interface ExportPresenter extends BasePresenter{

        void exportDownloads();
    }

    interface RefundListView extends BaseView<RefundListPresenter>{

        void showRefundList(UserRefund refund);

        void getRefundListError(String error);
    }

    interface RefundListPresenter extends BasePresenter{

        void loadRefundList(@NonNull int page);
    }

    interface RefundView extends BaseView<RefundPresenter>{

        void showRefundSuccess();

        void showRefundError(String error);
    }

    interface RefundPresenter extends BasePresenter{

        /**
         * Takes amount first, while submitRefund in ApiService takes real_name, mobile, account,
         * amount, reason. All five are Strings, so a mismatch compiles.
         */
        void submitRefund(@NonNull String amount,
                          @NonNull String realName,
                          @NonNull String mobile,
                          @NonNull String account,
                          @NonNull String reason);
    }

    /**
     * Shares its simple name with UploadContract.UploadView, so a class using both must qualify
     * one.
     */
    interface UploadView extends BaseView<UploadPresenter>{

        void getUploadFileError(String error);

        void showFile(UserUpload file);

        void userDelSuccess();

        void userDelError(String error);
    }

    interface UploadPresenter extends BasePresenter {

        void loadUploadPage(int page);

        /**
         * The id is a String, like the ids field deleteWorks sends; by name, userDelSuccess and
         * userDelError answer it.
         */
        void deleteUpload(@NonNull String id);
    }

    interface LocalDownloadView extends BaseView<LocalDownloadPresenter>{

        void showDownloadFiles(List<DownloadFile> downloadFiles);

        void getDownloadFileError(String error);

        void delLocalError(String error);

        void delLocalMoreSuccess(List<DownloadFile> downloadFiles);

        void delLocalSuccess(DownloadFile downloadFile);

        void getLoginUserError(String error);

        void showLoginUser(LoginUser loginUser);
    }

    /**
     * Offers deletion of one file or a list. The view answers the single case with delLocalSuccess
     * and the list with delLocalMoreSuccess, and both failures with delLocalError.
     */
    interface LocalDownloadPresenter extends BasePresenter{

        void loadLoginUser();

        void deleteDownloads(List<DownloadFile> list);

        void deleteDownload(DownloadFile downloadFile);

        void refreshLoginUser();

        void refreshDownloadFiles();

        void loadDownloadFiles();
    }

    /**
     * Inherits showAppSetting and getAppSettingError from AppSettingView on top of its own user,
     * app-info and user index callbacks.
     */
    interface SettingsView extends AppSettingView<SettingsPresenter> {

        void showLoginUser(LoginUser loginUser);

        void getLoginUserError(String loginUserError);

        void getAppInfoError(String appInfoError);

        void showAppInfo(AppInfo info);
        //显示用户统计信息
        void showUserIndex(UserIndex index);

        void getUserIndexError(String userIndexError);

    }

    interface SettingsPresenter extends AppSettingPresenter {

        void loadLoginUser();


        void refreshLoginUser();

        void loadUserIndex();

        void loadAppInfo(String title);
    }

    interface UserView extends BaseView<UserPresenter> {

        void uploadSuccess(List<UploadFile> list);

        void uploadError(String error);

        void showLoginUser(LoginUser loginUser);

        void getLoginUserError(String loginUserError);

        void logoutSuccess();

        void logoutError(String logoutError);

        void changeSuccess();
        void changeError(String error);

        void updatePicSuccess();
        void updatePicError(String error);

    }

    interface UserPresenter extends BasePresenter {

        void loadUserInfo();

        /**
         * Takes ready-built multipart parts, the same form uploadFile in ApiService sends; the
         * view gets UploadFile results through uploadSuccess.
         */
        void uploadFiles(@NonNull List<MultipartBody.Part> files);

        void logoutUser();

        /**
         * Takes a path, while updateHeadImg in ApiService sends a head_img field; by name,
         * updatePicSuccess and updatePicError pair with it.
         */
        void updateHeadImage(String path);

        void updateName(String name);
    }
}
