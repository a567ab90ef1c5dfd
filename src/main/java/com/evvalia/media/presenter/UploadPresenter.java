/*
 * Passes upload-page requests from the view to LoginUserRepository and hands each callback's
 * result or error message back to the view. The three file-upload methods share one private upload
 * method and differ only in a step constant, which decides which pair of view callbacks hears the
 * outcome. Every failure first goes to ErrorReporter with its throwable, code and message, and the
 * view then receives only the message. No state is kept beyond the view and repository given to
 * the constructor.
 */
package com.evvalia.media.presenter;

import androidx.annotation.NonNull;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.UploadContract;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.entity.UploadFile;
import com.evvalia.media.data.entity.UploadIndex;
import com.evvalia.media.data.login.LoginUserRepository;

import java.util.List;

import mlnx.com.fangutils.http.callback.HttpCallback.ResultCallback;
import okhttp3.MultipartBody;

/**
 * The upload page: settings, the user's uploads, the files of a new work and the work itself.
 * Each file upload answers the step of the page's flow it serves: uploadCoverImage the pictures of
 * a picture work, uploadVideo the video, uploadImages the cover of a video.
 */
public class UploadPresenter implements UploadContract.UploadPresenter {

    /**
     * Step constants that select the view callbacks in upload. Only their identity matters, not
     * their values.
     */
    private static final int PICTURES = 0, VIDEO = 1, COVER = 2;

    private UploadContract.UploadView view;
    private LoginUserRepository repository;

    public UploadPresenter(UploadContract.UploadView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadAppSetting() {
        repository.getAppSetting(new ResultCallback<AppSetting>() {
            @Override
            public void onSuccess(AppSetting data) {
                view.showAppSetting(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                // The failure is reported before the view hears of it, and the view gets only msg.
                ErrorReporter.report(e, code, msg);
                view.getAppSettingError(msg);
            }
        });
    }

    @Override
    public void clearUploads() {
        // Fetches the user's upload index through userUploadIndex. The result goes to
        // showUploadIndex, or the message to getUploadIndexError.
        repository.userUploadIndex(new ResultCallback<UploadIndex>() {
            @Override
            public void onSuccess(UploadIndex data) {
                view.showUploadIndex(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e, code, msg);
                view.getUploadIndexError(msg);
            }
        });
    }

    /**
     * The reply reaches showUpFile whole, so the page reads its ret (200 or 201) itself.
     */
    @Override
    public void uploadVideoFile(@NonNull String title, @NonNull String coverImg, @NonNull String content, int type, int isUp) {
        // title, type, coverImg, content and isUp are passed on as given, in the repository's
        // argument order with type second.
        repository.userWorksUpload(title, type, coverImg, content, isUp, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.showUpFile(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e, code, msg);
                view.getUpError(msg);
            }
        });
    }

    @Override
    public void uploadImages(@NonNull String type, @NonNull List<MultipartBody.Part> files) {
        upload(type, files, COVER);
    }

    @Override
    public void uploadVideo(@NonNull String type, @NonNull List<MultipartBody.Part> files) {
        upload(type, files, VIDEO);
    }

    @Override
    public void uploadCoverImage(@NonNull String type, @NonNull List<MultipartBody.Part> files) {
        upload(type, files, PICTURES);
    }

    /**
     * step is final so the anonymous callback can still read it when the reply arrives.
     */
    private void upload(String type, List<MultipartBody.Part> files, final int step) {
        repository.uploadFiles(type, files, new ResultCallback<List<UploadFile>>() {
            @Override
            public void onSuccess(List<UploadFile> data) {
                // Callers pass only PICTURES, VIDEO or COVER, so the final branch serves COVER.
                if (step == PICTURES) {
                    view.uploadSuccess(data);
                } else if (step == VIDEO) {
                    view.uploadVideoSuccess(data);
                } else {
                    view.uploadCoverSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e, code, msg);
                // Errors are routed by the same step test as successes, so each step of the page
                // gets its own error callback.
                if (step == PICTURES) {
                    view.uploadError(msg);
                } else if (step == VIDEO) {
                    view.uploadVideoError(msg);
                } else {
                    view.uploadCoverError(msg);
                }
            }
        });
    }

    @Override
    public void deleteUploadedFile(@NonNull String id) {
        // Deletes by id. On success the view is told through userDelSuccess, without the server's
        // reply string.
        repository.userDel(id, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.userDelSuccess();
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e, code, msg);
                view.userDelError(msg);
            }
        });
    }
}
