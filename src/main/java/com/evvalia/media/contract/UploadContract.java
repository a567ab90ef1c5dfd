/*
 * Declares the view and presenter pair for the work upload screen. It is built on the app-setting
 * pair from SettingsContract, so the view also gets showAppSetting and the presenter
 * loadAppSetting. Images, cover images and videos each upload from a path and multipart parts,
 * with their own success and error callbacks carrying UploadFile lists.
 */
package com.evvalia.media.contract;

import androidx.annotation.NonNull;

import com.evvalia.media.data.entity.UploadFile;
import com.evvalia.media.data.entity.UploadIndex;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 这个类定义关联界面与业务逻辑的契约。
 * 类中提供MVP模式中所需的基contract
 */
public interface UploadContract {

    interface UploadView extends SettingsContract.AppSettingView<UploadContract.UploadPresenter>{

        void showUploadIndex(UploadIndex uploadIndex);

        void getUploadIndexError(String uploadIndexError);

        void userDelSuccess();

        void userDelError(String error);

        void getUpError(String error);

        void showUpFile(String path);

        void uploadCoverError(String error);

        void uploadError(String error);

        void uploadCoverSuccess(List<UploadFile> list);

        void uploadSuccess(List<UploadFile> list);

        void uploadVideoSuccess(List<UploadFile> list);

        void uploadVideoError(String error);
    }

    interface UploadPresenter extends SettingsContract.AppSettingPresenter{

        void clearUploads();

        /**
         * Takes title, content, type and id after the path, while uploadWorks in ApiService sends
         * title, type, cover_img, content and is_up.
         */
        void uploadVideoFile(@NonNull String path,@NonNull String title,@NonNull String content,
                             @NonNull int type,@NonNull int id);

        void uploadImages(@NonNull String path, @NonNull List<MultipartBody.Part> files);
        void uploadVideo(@NonNull String path, @NonNull List<MultipartBody.Part> files);

        void uploadCoverImage(@NonNull String path, @NonNull List<MultipartBody.Part> files);

        void deleteUploadedFile(@NonNull String id);
    }

}
