/*
 * A screen calls download with a work id, and the presenter fetches the work's details and answers
 * on showWordDetail, which starts one Task thread per work. Each Task streams its files, posts
 * speed updates, and finally posts finish back to the main thread, so the downloading and tasks
 * lists change only there. finish either asks the presenter to store the record, whose reply comes
 * to insertSuccess or insertError, or removes the folder. pause and delete reach a running Task
 * through its synchronized set, which wakes it if it is waiting.
 */
package com.evvalia.media.ui.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.evvalia.media.R;
import com.evvalia.media.analytics.StorageManager;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.data.entity.WordDetail;
import com.evvalia.media.data.entity.WordInfo;
import com.evvalia.media.presenter.DownloadFilePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * Downloads works in the background; screens bind to it to hand it a work. Each work's pictures, or
 * its cover and video, go to a folder of its own; a finished one is kept in the DownloadFile table.
 * The listening screen is told {"type":"progress","wid","value":speed} and {"type":"refresh"} when
 * the works downloading change.
 */
public class DownloadFileService extends Service implements SettingsContract.DownloadView {

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The works downloading and their tasks, at the same positions; changed on the main thread only.
     */
    private final List<WordDetail> downloading = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private SettingsContract.DownloadPresenter presenter;
    /**
     * Only one listener is held: setting another replaces it, and with none set, updates are
     * dropped.
     */
    private OnFragmentInteractionListener listener;

    public class DownloadBinder extends Binder {
        public DownloadFileService getService() {
            return DownloadFileService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setPresenter(new DownloadFilePresenter(this, RepositoryFactory.getLoginUserRepository()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void download(int workId) {
        presenter.loadWordDetail(workId + "");
    }

    public List<WordDetail> getDownloading() {
        return downloading;
    }

    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    public void pause(int workId, boolean paused) {
        for (Task task : tasks) {
            // Every task with this work id is changed. set also clears deleted, but a deleted task
            // is no longer in the list.
            if (task.detail.getWorks().getId() == workId) {
                task.set(paused, false);
            }
        }
    }

    /**
     * Removes the work from both lists at the same position, then marks its task deleted. Its
     * thread then stops at its next check, and finish removes its folder.
     */
    public void delete(int position) {
        downloading.remove(position);
        tasks.remove(position).set(false, true);
        tell("refresh", 0, null);
    }

    private void tell(String type, int workId, String value) {
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putInt("wid", workId);
            bundle.putString("value", value);
            listener.onFragmentInteraction(bundle);
        }
    }

    /**
     * Ends a task: keeps what it downloaded, or removes its folder when it failed or was deleted.
     */
    private void finish(Task task, DownloadFile file) {
        // A position of -1 means the task was deleted while running.
        int position = tasks.indexOf(task);
        // The folder is removed when the task was deleted, or when the download failed and no
        // record was built.
        if (position < 0 || file == null) {
            FileUtils.delete(task.dir);
        }
        // Only a task that is still listed reports; a deleted one ends silently because delete
        // already told the screen.
        if (position >= 0) {
            tasks.remove(position);
            downloading.remove(position);
            if (file != null) {
                presenter.insertDownloadFile(file);
            } else {
                showDownloadMessage(getString(R.string.dl_failed));
            }
        }
    }

    @Override
    public void showWordDetail(WordDetail detail) {
        Task task = new Task(detail);
        // Added to both lists before the thread starts, so finish can find it at the same position
        // in each.
        tasks.add(task);
        downloading.add(detail);
        new Thread(task).start();
        tell("refresh", 0, null);
    }

    @Override
    public void getWordDetailError(String errorCode) {
        ToastUtils.show(errorCode);
    }

    @Override
    public void showDownloadMessage(String error) {
        ToastUtils.show(error);
        tell("refresh", 0, null);
    }

    @Override
    public void insertError(String errorCode) {
        showDownloadMessage(errorCode);
    }

    @Override
    public void insertSuccess() {
        tell("refresh", 0, null);
    }

    @Override
    public void showDownloadProgress(String path, int progress) {
    }

    @Override
    public void showDownloadList(List<DownloadFile> files, int total) {
    }

    @Override
    public void hideDownloadLoading() {
    }

    @Override
    public void setPresenter(@NonNull SettingsContract.DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * One work's download on a thread of its own: it waits while paused and stops once deleted.
     */
    private class Task implements Runnable {
        private final WordDetail detail;
        private final File dir;
        private boolean paused;
        private boolean deleted;

        Task(WordDetail detail) {
            this.detail = detail;
            dir = new File(StorageManager.getInstance().getDownloadDir(), detail.getWorks().getId() + "");
        }

        synchronized void set(boolean paused, boolean deleted) {
            this.paused = paused;
            this.deleted = deleted;
            notifyAll();
        }

        private synchronized void goOn() throws InterruptedException {
            // Blocks the download thread while paused. A delete wakes it through notifyAll and
            // ends the run by throwing.
            while (paused && !deleted) {
                wait();
            }
            if (deleted) {
                throw new InterruptedException();
            }
        }

        @Override
        public void run() {
            WordInfo works = detail.getWorks();
            boolean video = !TextUtils.isEmpty(works.getVideo());
            List<String> paths = new ArrayList<>();
            long size = 0;
            long start = System.currentTimeMillis();
            long shown = start;
            DownloadFile file = null;
            try {
                // A failure here or in any read is caught below and leaves file null, so finish
                // treats the work as failed.
                dir.mkdirs();
                byte[] buffer = new byte[8192];
                // A video work downloads its cover and then its video; any other work downloads
                // its pictures in order.
                for (String url : video ? Arrays.asList(works.getCover_img(), works.getVideo()) : works.getImgs()) {
                    // The local name is the text after the last slash, e.g. .../a/b.jpg becomes
                    // b.jpg.
                    File local = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(local)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            size += n;
                            // Checked after every buffer, so a pause takes effect within one read
                            // and a delete stops the download there.
                            goOn();
                            // Progress is sent at most once a second while reading, plus once
                            // after each file.
                            if (System.currentTimeMillis() - shown >= 1000) {
                                shown = System.currentTimeMillis();
                                speed(size, start);
                            }
                        }
                    }
                    paths.add(local.getPath());
                    speed(size, start);
                }
                // paths.get(0) is the cover for a video or the first picture otherwise. A work
                // with no pictures throws here and counts as failed.
                file = new DownloadFile(null, works.getId(), video ? 2 : 1, works.getTitle(), TimeUtils.getNowString(),
                        ConvertUtils.byte2FitMemorySize(size), dir.getPath(), paths.get(0), paths);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A final copy is needed because the lambda can only capture effectively final values.
            DownloadFile done = file;
            handler.post(() -> finish(this, done));
        }

        private void speed(long size, long start) {
            // Average speed since start in KB per second. For example, 2,048,000 bytes after 2000
            // ms gives 2048000*1000/1024/2000 = 1000kb/s. The max avoids dividing by zero in the
            // first millisecond.
            String speed = size * 1000 / 1024 / Math.max(1, System.currentTimeMillis() - start) + "kb/s";
            handler.post(() -> tell("progress", detail.getWorks().getId(), speed));
        }
    }
}
