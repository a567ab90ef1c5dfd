/*
 * Tests the My files page together with DownloadFileService. open() creates the service, registers
 * its binder for bindService and adds MyFileFragment to the host, keeping its view. Each test
 * calls service.download for work ids the server offers, then reads three things that must agree:
 * the page's two lists (downloaded and downloading), the DownloadFile table through the app's DAO
 * session, and each work's folder under the storage download dir.
 */
package com.evvalia.media.ui.main.fragment;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;
import com.evvalia.media.ServerCase;
import com.evvalia.media.analytics.StorageManager;
import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.data.entity.ImageInfo;
import com.evvalia.media.ui.main.activity.ImagePreviewActivity;
import com.evvalia.media.ui.main.service.DownloadFileService;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFileFragmentTest extends ServerCase {

    /**
     * Borrows the host activity from UserDetailFragmentTest, which offers add(fragment, tag) for
     * pushing pages.
     */
    private UserDetailFragmentTest.Host host;
    private View page;
    private DownloadFileService service;

    /**
     * Opens My files as MineFragment does, with the download service it and UploadFragment bind to.
     */
    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        // The same service instance is bound by the page and called by the tests, so the tests
        // drive the service the page is bound to.
        service = Robolectric.buildService(DownloadFileService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadFileService.class), service.onBind(null));
        host = Robolectric.setupActivity(UserDetailFragmentTest.Host.class);
        MyFileFragment fragment = MyFileFragment.newInstance();
        host.add(fragment, null);
        ShadowLooper.idleMainLooper();
        page = fragment.getView();
    }

    private int count(int list) {
        return ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Finds the view through the view holder at the adapter position. The row must be laid out,
     * because findViewHolderForAdapterPosition gives null for rows that are not.
     */
    private View row(int list, int position, int id) {
        return ((RecyclerView) page.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private List<DownloadFile> table() {
        return AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().loadAll();
    }

    /**
     * Each work's files are kept in a folder named by its id inside the download dir.
     */
    private File dir(int workId) {
        return new File(StorageManager.getInstance().getDownloadDir(), workId + "");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void downloadedWorksLandInStorageShowAndOpen() throws Exception {
        // The first download is awaited before the second starts, so the table holds work 3 at
        // index 0 and work 4 at index 1.
        service.download(3);
        idleUntil(() -> count(R.id.my_file_rv) == 1);
        service.download(4);
        idleUntil(() -> count(R.id.my_file_rv) == 2 && count(R.id.my_file_rv_downloading) == 0);
        // Work 3 is stored as type 1 with its four pictures in its folder. Work 4 is stored as
        // type 2, with a cover image path and a video whose length equals the served text.
        DownloadFile pictures = table().get(0);
        assertEquals(1, pictures.getfType());
        assertEquals(dir(3).getPath(), pictures.getfDir());
        assertEquals(4, dir(3).list().length);
        // The list puts the newest first, so row 1 is work 3 and row 0 is work 4.
        assertEquals("街头人像练习", ((TextView) row(R.id.my_file_rv, 1, R.id.item_file_upload_tv_title)).getText().toString());
        DownloadFile video = table().get(1);
        assertEquals(2, video.getfType());
        assertEquals(new File(dir(4), "w4.png").getPath(), video.getFCoverImg());
        assertEquals("placeholder video w4.mp4".length(), new File(dir(4), "w4.mp4").length());

        // The picture work opens ImagePreviewActivity with all its images, each tagged with the
        // work id. The video work opens VideoInfoListActivity with wid "4".
        row(R.id.my_file_rv, 1, R.id.item_file_upload_rel_cover).performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<ImageInfo> images = (List<ImageInfo>) preview.getSerializableExtra("IMAGE_INFO");
        // Index 3 is the fourth picture, and its big image url equals the fourth entry of the
        // work's stored image list.
        assertEquals(pictures.getImgs().get(3), images.get(3).getBigImageUrl());
        assertEquals("3", images.get(3).getWordId());
        row(R.id.my_file_rv, 0, R.id.item_file_upload_rel_cover).performClick();
        Intent feed = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoInfoListActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("4", feed.getStringExtra("wid"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDownloadShowsItsSpeedIsPausedAndDeleted() throws Exception {
        // Each picture of work 3 the server stand-in serves waits for a permit, so the download stops between them.
        Semaphore permits = new Semaphore(0);
        // The store's files map is swapped by reflection for a copy that overrides get. served
        // keeps the original map for the size check below.
        Object store = store();
        Field filesField = store.getClass().getDeclaredField("files");
        filesField.setAccessible(true);
        Map<String, byte[]> served = (Map<String, byte[]>) filesField.get(store);
        filesField.set(store, new HashMap<String, byte[]>(served) {
            @Override
            public byte[] get(Object key) {
                if (key.toString().startsWith("w3_")) {
                    // The semaphore starts with no permits, so each release lets exactly one w3_
                    // file through.
                    permits.acquireUninterruptibly();
                }
                return super.get(key);
            }
        });
        service.download(3);
        // With no permit yet, work 3 waits in the downloading list. One permit is then released,
        // and the speed text is polled until it ends in kb/s.
        idleUntil(() -> count(R.id.my_file_rv_downloading) == 1);
        ShadowLooper.idleMainLooper();
        permits.release();
        TextView speed = (TextView) row(R.id.my_file_rv_downloading, 0, R.id.item_file_downloading_tv_speed);
        idleUntil(() -> speed.getText().toString().endsWith("kb/s"));

        // The control tap pauses the download. The permit released next lets w3_2.png finish, and
        // its length on disk must equal the served bytes.
        row(R.id.my_file_rv_downloading, 0, R.id.item_file_downloading_ll_control).performClick();
        permits.release();
        idleUntil(() -> new File(dir(3), "w3_2.png").length() == served.get("w3_2.png").length);
        ShadowLooper.idleMainLooper();
        assertEquals(1, count(R.id.my_file_rv_downloading));
        // The paused work stays in the downloading list and nothing is written to the table, since
        // the download never completed.
        assertTrue(table().isEmpty());

        // Deleting the paused row removes the work's folder and the row, and the table stays
        // empty.
        row(R.id.my_file_rv_downloading, 0, R.id.item_file_downloading_iv_del).performClick();
        idleUntil(() -> !dir(3).exists());
        assertEquals(0, count(R.id.my_file_rv_downloading));
        assertTrue(table().isEmpty());
    }

    @Test
    public void downloadedOnesAreDeletedOneByOneOrSeveralAtOnce() throws Exception {
        // Four downloads are queued without waiting in between. Row 0, the newest, is the last
        // table entry, index 3.
        for (int workId : new int[]{3, 5, 9, 14}) {
            service.download(workId);
        }
        idleUntil(() -> count(R.id.my_file_rv) == 4);
        int first = table().get(3).getFid();
        row(R.id.my_file_rv, 0, R.id.item_file_upload_iv_del).performClick();
        idleUntil(() -> count(R.id.my_file_rv) == 3);
        assertTrue(!dir(first).exists());
        // The table now holds three entries. Ticking rows 0 and 2 removes table indices 2 and 0,
        // so index 1 is the one kept.
        int kept = table().get(1).getFid();

        page.findViewById(R.id.my_file_tv_edit).performClick();
        ShadowLooper.idleMainLooper();
        row(R.id.my_file_rv, 0, R.id.item_file_upload_cb_chose).performClick();
        row(R.id.my_file_rv, 2, R.id.item_file_upload_cb_chose).performClick();
        page.findViewById(R.id.my_file_tv_del).performClick();
        idleUntil(() -> count(R.id.my_file_rv) == 1);
        assertEquals(kept, table().get(0).getFid());
        for (int workId : new int[]{3, 5, 9, 14}) {
            // Compares each work id with the kept fid. Only the kept work's folder may still
            // exist.
            assertEquals(workId == kept, dir(workId).exists());
        }
    }

    @Test
    public void aFileUntickedAfterSelectAllStaysWhenItsRowIsReused() throws Exception {
        // Eight downloads make a list long enough that the scroll below goes through the rows, as
        // the test name describes.
        int[] works = {3, 5, 9, 14, 4, 6, 8, 10};
        for (int workId : works) {
            service.download(workId);
        }
        idleUntil(() -> count(R.id.my_file_rv) == works.length);
        page.findViewById(R.id.my_file_tv_edit).performClick();
        page.findViewById(R.id.my_file_tv_all).performClick();
        ShadowLooper.idleMainLooper();
        // Unticks row 0 after select all. Row 0 is the newest, the last table entry, and it must
        // be the only one kept.
        row(R.id.my_file_rv, 0, R.id.item_file_upload_cb_chose).performClick();
        int kept = table().get(works.length - 1).getFid();
        RecyclerView list = page.findViewById(R.id.my_file_rv);
        // Scrolls through every position so rows are bound again. The untick must survive this, so
        // delete removes the other seven.
        for (int i = 1; i < works.length; i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
        }
        page.findViewById(R.id.my_file_tv_del).performClick();
        idleUntil(() -> count(R.id.my_file_rv) == 1);
        assertEquals(kept, table().get(0).getFid());
    }
}
