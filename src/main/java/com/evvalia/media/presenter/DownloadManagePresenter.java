/*
 * Manages downloaded files and the login user for the local-download screen through
 * LoginUserRepository. To delete, it first removes the records through the repository. Only when
 * that succeeds does it remove each file's directory from disk with deleteLocalFile, and then it
 * notifies the view. Loading comes in two forms, a get and a refresh, for both the download list
 * and the login user. Each pair sends results to the same view methods. start is empty.
 */
package com.evvalia.media.presenter;

import com.evvalia.media.analytics.ErrorReporter;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.login.LoginUserRepository;

import mlnx.com.fangutils.http.observer.ResponseObserver;

import java.io.File;
import java.util.List;

public class DownloadManagePresenter implements SettingsContract.LocalDownloadPresenter {

    private SettingsContract.LocalDownloadView view;

    private LoginUserRepository repository;

    public DownloadManagePresenter(SettingsContract.LocalDownloadView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void deleteDownloads(final List<DownloadFile> downloadFiles) {
        try {
            // The records are deleted through the repository before anything on disk. A failed
            // repository call leaves the local files in place and only passes the message to
            // delLocalError, without going through ErrorReporter.
            repository.deleteMoreDownloadFile(downloadFiles, new ResponseObserver.Callback<String>() {
                @Override
                public void onError(Throwable e, String code, String msg) {
                    view.delLocalError(msg);
                }

                @Override
                public void onSuccess(String data) {
                    // Each entry's getfDir path is deleted recursively; an empty list deletes
                    // nothing but still reports success to the view with that empty list.
                    for (DownloadFile file: downloadFiles) {
                        deleteLocalFile(new File(file.getfDir()));
                    }
                    view.delLocalMoreSuccess(downloadFiles);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            view.delLocalError("error");
        }

    }

    @Override
    public void deleteDownload(final DownloadFile downloadFile) {
        try {
            repository.deleteDownloadFile(downloadFile, new ResponseObserver.Callback<String>() {
                @Override
                public void onError(Throwable e, String code, String msg) {
                    view.delLocalError(msg);
                }

                @Override
                public void onSuccess(String data) {
                    // The disk removal runs before delLocalSuccess, so the view is notified only
                    // after the directory deletion has been attempted. Failed deletions are not
                    // detected.
                    deleteLocalFile(new File(downloadFile.getfDir()));
                    view.delLocalSuccess(downloadFile);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            view.delLocalError("error");
        }

    }

    @Override
    public void refreshLoginUser() {
        // Refreshes the login user and shows it.
        repository.refreshLoginUser(new ResponseObserver.Callback<LoginUser>() {
            @Override
            public void onSuccess(LoginUser data) {
                view.showLoginUser(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.getLoginUserError(msg);
            }
        });
    }

    @Override
    public void refreshDownloadFiles() {
        // Reads through refreshDownloadFile, while loadDownloadFiles below uses getDownloadFile.
        // Both feed the same view methods.
        repository.refreshDownloadFile(new ResponseObserver.Callback<List<DownloadFile>>() {
            @Override
            public void onSuccess(List<DownloadFile> data) {
                view.showDownloadFiles(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.getDownloadFileError(msg);
            }
        });
    }

    @Override
    public void loadDownloadFiles() {
        repository.getDownloadFile(new ResponseObserver.Callback<List<DownloadFile>>() {
            @Override
            public void onSuccess(List<DownloadFile> data) {
                view.showDownloadFiles(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e, code, msg);
                view.getDownloadFileError(msg);
            }
        });
    }



    /**
     * 递归删除文件夹
     *
     * @param file 要删除的根目录
     */
    private void deleteLocalFile(File file) {
        // Deletes depth-first. The contents of a directory are removed before the directory
        // itself, because File.delete does not remove a directory that still has entries. For a
        // directory d holding file f and subdirectory s with file g, the call removes f, g and s
        // (g before s) and then d.
        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be read; in that case the loop is
            // skipped and the delete below is still tried.
            File[] files = file.listFiles();

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    deleteLocalFile(files[i]);
                }
            }

            // The boolean results of delete are ignored here and in the else branch, so partial
            // failures leave files behind silently.
            file.delete();

        } else {
            // A path that is neither an existing directory nor an existing file is skipped, so a
            // missing download directory is not an error.
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void loadLoginUser() {
        // Reads the stored login user without a refresh and shows it the same way refreshLoginUser
        // does.
        repository.getLoginUser(new ResponseObserver.Callback<LoginUser>(){
            @Override
            public void onSuccess(LoginUser data) {
                view.showLoginUser(data);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorReporter.report(e,code,msg);
                view.getLoginUserError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
