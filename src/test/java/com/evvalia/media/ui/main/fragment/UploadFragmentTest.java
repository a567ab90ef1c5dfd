/*
 * Drives the upload page against the test server, from picking files to what the server finally
 * stores. The `@Before` method grants storage and camera permissions and answers the page's bind
 * to the download service. `touch`, `start` and `pick` act as the user: they tap or drag the
 * floating button, choose a work type and answer the Matisse picker with files made by `file`.
 * `served` and `newest` then read back what the server actually holds. The video test stops the
 * server, restarts it and goes offline to make each upload step fail in turn, and checks that the
 * button is enabled again after every failure.
 */
package com.evvalia.media.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.evvalia.media.R;
import com.evvalia.media.config.HttpConfig;
import com.evvalia.media.contract.SearchContract;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.UserUpload;
import com.evvalia.media.data.entity.UserUploadData;
import com.evvalia.media.data.entity.WordDetail;
import com.evvalia.media.data.entity.WordInfo;
import com.evvalia.media.presenter.SquareCommentPresenter;
import com.evvalia.media.presenter.UserUploadPresenter;
import com.evvalia.media.ui.main.activity.RechargeNewActivity;
import com.evvalia.media.ui.main.service.DownloadFileService;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadFragmentTest extends PageCase {

    /**
     * Set by `show`, and read by every helper below, so `show` must run before them.
     */
    private UploadFragment page;

    /** The storage and camera permissions granted, and the download service the page binds to. */
    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The page's bind to the download service is answered with the binder of a freshly made
        // `DownloadFileService`, so the binding succeeds without starting a service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadFileService.class), new DownloadFileService().onBind(null));
    }

    private void show() throws Exception {
        page = open(UploadFragment.newInstance());
        // `uploadRv` is checked for null first, because the view may not exist yet on the first
        // checks. The page counts as shown once it has rows or its "none" layout is visible.
        idleUntil(() -> page.uploadRv != null && (rows() > 0 || page.uploadRelNone.getVisibility() == View.VISIBLE));
    }

    private int rows() {
        return page.uploadRv.getAdapter().getItemCount();
    }

    private String title(int row) {
        return ((TextView) page.uploadRv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_upload_tv_title)).getText().toString();
    }

    /** Touches the view down at x, moves to toX and lifts: a tap when toX is x. */
    private void touch(View view, float x, float toX) {
        // All three events use time 0, y 10 and meta state 0. Only x differs between the down and
        // the move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 10, 0));
        // Lets any click, dialog or animation that the gesture posted run before the caller
        // checks.
        ShadowLooper.idleMainLooper();
    }

    private static File file(String name, long size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // `setLength` gives the file its size without writing it, and the name is then written
            // at the start. Files of equal size therefore still differ in content.
            out.setLength(size);
            out.write(name.getBytes());
        }
        return file;
    }

    /** Answers the picker the page opened with these files, as Matisse does. */
    private void pick(File... files) {
        // The picker is started through the main looper, so that looper is idled before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            uris.add(Uri.fromFile(file));
            paths.add(file.getPath());
        }
        // Both the URIs and the file paths are returned, because the page may read either extra.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the floating button, chooses the kind of work and picks the files: the work's dialog. */
    private Dialog start(int kind, File... files) {
        // Down and up at the same x make a tap, which opens the dialog for choosing the work type.
        touch(page.uploadIvUp, 10, 10);
        ShadowDialog.getLatestDialog().findViewById(kind).performClick();
        pick(files);
        // After the pick, the latest dialog is the form for that type of work.
        return ShadowDialog.getLatestDialog();
    }

    private Dialog video(String title, File video, File cover) {
        Dialog dialog = start(R.id.upload_tv_video, video);
        // The cover is picked through a second picker started from the video dialog.
        dialog.findViewById(R.id.upload_video_tv_cover).performClick();
        pick(cover);
        ((EditText) dialog.findViewById(R.id.upload_video_et_title)).setText(title);
        dialog.findViewById(R.id.upload_video_tv_up).performClick();
        return dialog;
    }

    /** The files the server holds. */
    @SuppressWarnings("unchecked")
    private Map<String, byte[]> served() throws Exception {
        Object store = store();
        // Reads the server store's private `files` map by reflection.
        Field files = store.getClass().getDeclaredField("files");
        files.setAccessible(true);
        // The map is copied while holding the store's lock, so the server's threads cannot change
        // it during the copy.
        synchronized (store) {
            return new HashMap<>((Map<String, byte[]>) files.get(store));
        }
    }

    /** The user's newest work as the server tells it. */
    private WordInfo newest() throws Exception {
        // Page 1 of the user's uploads is loaded through the real presenter, with a recording view
        // stub, and `await` returns what `showFile` received. Row 0 of that page is taken as the
        // newest.
        new UserUploadPresenter(view(SettingsContract.UploadView.class), RepositoryFactory.getLoginUserRepository()).loadUploadPage(1);
        int id = ((UserUpload) await("showFile")).getData().get(0).getId();
        // Fetches that work's detail through a second presenter, so the test checks what the
        // server stored and not what the list shows.
        new SquareCommentPresenter(view(SearchContract.CommentView.class), RepositoryFactory.getLoginUserRepository()).getWordDetail(id + "");
        return ((WordDetail) await("showWordDetail")).getWorks();
    }

    @Test
    public void emptyListBackgroundThenRefreshedUploads() throws Exception {
        show();
        assertEquals(View.VISIBLE, page.uploadRelNone.getVisibility());
        // Even with an empty list, the page must load its background image.
        idleUntil(() -> page.uploadIvBg.getDrawable() != null);
        signIn("13800000001");
        page.uploadSrl.autoRefresh();
        // The signed-in account has 5 uploads, and a refresh shows them without reopening the
        // page.
        idleUntil(() -> rows() == 5);
        assertEquals(View.GONE, page.uploadRelNone.getVisibility());
        assertEquals("晨雾中的山谷", title(0));
    }

    @Test
    public void picturesBecomeAWorkAndAnOversizedOneIsRefused() throws Exception {
        show();
        // Dragging from x 100 to x 10 must move the button and must not count as a tap, so no
        // dialog opens.
        float x = page.uploadIvUp.getX();
        touch(page.uploadIvUp, 100, 10);
        assertNotEquals(x, page.uploadIvUp.getX());
        assertNull(ShadowDialog.getLatestDialog());

        // 11 << 20 is 11 534 336 bytes, 11 MiB. The page refuses this picture, and the toast names
        // it as the first one.
        Dialog dialog = start(R.id.upload_tv_pic, file("big.jpg", 11 << 20));
        assertEquals("第1张图片过大，请重新选择", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.upload_pic_tv_sel).performClick();
        pick(file("a.jpg", 2048), file("b.png", 4096));
        // Each of the two picked files appears as one child of the dialog's picture grid.
        assertEquals(2, ((GridLayout) dialog.findViewById(R.id.upload_pic_gl_pics)).getChildCount());
        ((EditText) dialog.findViewById(R.id.upload_pic_et_title)).setText("两张照片");
        dialog.findViewById(R.id.upload_pic_cb_recommend).performClick();
        dialog.findViewById(R.id.upload_pic_tv_up).performClick();
        idleUntil(() -> ShadowToast.showedToast("上传成功，等待审核结果"));
        idleUntil(() -> rows() == 1);
        assertEquals("两张照片", title(0));
        // The server keeps both pictures on the new work.
        assertEquals(2, newest().getImgs().size());
    }

    @Test
    public void videoThenCoverThenWorkAndA201OpensRecharge() throws Exception {
        show();
        // With the server stopped, the first step, the video upload, must fail.
        server.stop();
        HttpConfig.init(server.url()); // a new client: no kept connection to the stopped server
        Dialog dialog = video("海浪", file("v.mp4", 4096), file("c.jpg", 1024));
        View up = dialog.findViewById(R.id.upload_video_tv_up);
        // After that failure the toast appears and the submit button is enabled again, so the user
        // can retry.
        idleUntil(() -> ShadowToast.showedToast("上传视频失败") && up.isEnabled());
        server = AppServer.start();
        HttpConfig.init(server.url());
        // The number of stored files before the retry, used just below to detect when the video
        // has arrived.
        int stored = served().size();
        up.performClick();
        // Busy-waits on the test thread until the server stores a new file. That file is the
        // video, so the cover upload has not yet happened when the client goes offline.
        while (served().size() == stored) {
            Thread.sleep(10);
        }
        offline(true);
        // With the client offline, the cover upload fails. The button comes back, and the most
        // recently shown dialog is closed.
        idleUntil(() -> ShadowToast.showedToast("上传封面失败") && up.isEnabled() && !ShadowDialog.getLatestDialog().isShowing());
        offline(false);
        // This retry, with everything working, creates the work, which shows up as the single row.
        up.performClick();
        idleUntil(() -> rows() == 1);
        assertEquals("上传成功，等待审核结果", ShadowToast.getTextOfLatestToast());
        WordInfo work = newest();
        // The server's work has both a video path ending in .mp4 and a cover path ending in .jpg.
        assertTrue(work.getVideo().endsWith(".mp4") && work.getCover_img().endsWith(".jpg"));

        // A second account whose upload the server answers with the code that opens the recharge
        // page.
        signIn("13800000002");
        video("夜景", file("w.mp4", 4096), file("d.jpg", 1024));
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(RechargeNewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("非会员最多上传3个作品，开通VIP可继续上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedUploadLeavesTheServerAndTheList() throws Exception {
        signIn("13800000001");
        show();
        // The title is noted before the delete, so the server list can be checked for its absence.
        String gone = title(0);
        page.uploadRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_upload_tv_del).performClick();
        idleUntil(() -> rows() == 4);
        // The server's own list confirms the delete: 4 works are left and none has the deleted
        // title.
        new UserUploadPresenter(view(SettingsContract.UploadView.class), RepositoryFactory.getLoginUserRepository()).loadUploadPage(1);
        List<UserUploadData> left = ((UserUpload) await("showFile")).getData();
        assertTrue(left.size() == 4 && left.stream().noneMatch(work -> work.getTitle().equals(gone)));
    }
}
