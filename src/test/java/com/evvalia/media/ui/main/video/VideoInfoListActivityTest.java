/*
 * Checks the full-screen video list against the test server. `open` starts `VideoInfoListActivity`
 * with a work id and a youth flag, and waits for its adapter to fill. The tests then cover paging
 * in fives, which row plays, the youth filter, complaints, flowers, the author page, play
 * reporting, preview expiry and the reload after a recharge. Server state is read back over plain
 * HTTP by `work`, and VIP state through `SPUtils` keys. `controller` is kept so that a test can
 * pause and resume the activity.
 */
package com.evvalia.media.ui.main.video;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.ServerCase;
import com.evvalia.media.data.entity.VideoInfoListDTO;
import com.evvalia.media.ui.main.activity.RechargeNewActivity;
import com.evvalia.media.ui.main.adapter.VideoListAdapter;
import com.evvalia.media.ui.main.fragment.UserDetailFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoInfoListActivityTest extends ServerCase {

    /**
     * Kept, not just the activity, so that `pause().resume()` can drive the lifecycle in the
     * recharge test.
     */
    private ActivityController<VideoInfoListActivity> controller;
    private VideoInfoListActivity activity;
    private VideoListAdapter adapter;

    /**
     * A null `youth` leaves the `is_youth` extra holding null. The list counts as open once any
     * row has arrived.
     */
    private void open(String wid, String youth) throws Exception {
        controller = Robolectric.buildActivity(VideoInfoListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoInfoListActivity.class).putExtra("wid", wid).putExtra("is_youth", youth)).setup();
        activity = controller.get();
        adapter = (VideoListAdapter) activity.mRecyclerview.getAdapter();
        idleUntil(() -> adapter.getData().size() > 0);
    }

    /**
     * Each adapter row wraps a `ListBean`, whose work id is returned as a string.
     */
    private String id(int row) {
        return ((VideoInfoListDTO.DataBean.ListBean) adapter.getData().get(row).getObject()).getWorks().getId();
    }

    private void tap(int viewId) throws Exception {
        // Rows bind asynchronously, so the test waits until row 0 has the view before clicking it.
        idleUntil(() -> adapter.getViewByPosition(0, viewId) != null);
        adapter.getViewByPosition(0, viewId).performClick();
    }

    /** The work as the server holds it now. */
    private JSONObject work(int id) throws Exception {
        // A plain form POST of `works_id`, sent outside the app's client, so the result does not
        // depend on app state.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "works/works-info").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("works_id=" + id).getBytes());
        // The `\A` delimiter makes the `Scanner` return the whole body in one `next()`. The work
        // object is read from `data.works`.
        return JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data").getJSONObject("works");
    }

    @Test
    public void pagesOfFiveFromTheWorkThenRefreshAndLoadMoreUntilAShortPage() throws Exception {
        // The list starts at work 4, which is row 0 of the first page of 5.
        open("4", null);
        assertEquals(5, adapter.getData().size());
        assertEquals("4", id(0));
        activity.mSmartRefresh.autoLoadMore();
        // The second page holds only 2 rows, 7 in all.
        idleUntil(() -> adapter.getData().size() == 7);
        activity.mSmartRefresh.autoLoadMore();
        // One second of looper time gives a further load-more the chance to add rows. It must add
        // none, because the short page ended paging.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(7, adapter.getData().size());
        activity.mSmartRefresh.autoRefresh();
        // A refresh goes back to the first page alone.
        idleUntil(() -> adapter.getData().size() == 5);
    }

    @Test
    public void theCentredRowPlays() throws Exception {
        open("4", null);
        // The playing row is the one whose player view is the `GSYVideoManager` listener: first
        // row 0, then row 1 after scrolling.
        idleUntil(() -> GSYVideoManager.instance().listener() == adapter.getViewByPosition(0, R.id.video_play_ngv));
        activity.mRecyclerview.scrollToPosition(1);
        idleUntil(() -> GSYVideoManager.instance().listener() == adapter.getViewByPosition(1, R.id.video_play_ngv));
    }

    @Test
    public void youthModeListsOnlyYouthVideos() throws Exception {
        open("2", "1");
        String ids = "";
        for (int i = 0; i < adapter.getData().size(); i++) {
            ids += id(i) + " ";
        }
        // Youth mode, starting from work 2, lists exactly these four works in this order.
        assertEquals("2 6 8 13 ", ids);
    }

    @Test
    public void complainAboutTheAuthor() throws Exception {
        open("4", null);
        tap(R.id.video_play_iv_feed);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup reasons = dialog.findViewById(R.id.opinion_rg_reason);
        // Child 3 of the reason group is chosen, and it and the submit button must be fully
        // visible.
        reasons.getChildAt(3).performClick();
        assertTrue(whole(reasons.getChildAt(3)) && whole(dialog.findViewById(R.id.opinion_tv_commit)));
        dialog.findViewById(R.id.opinion_tv_commit).performClick();
        idleUntil(() -> ShadowToast.showedToast("投诉成功"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sendFlowersToTheAuthor() throws Exception {
        signIn("13800000001");
        open("4", null);
        tap(R.id.btn_send);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The 66-flower option is found by its integer tag 66.
        View sixtySix = dialog.findViewById(R.id.flowers_rg_amount).findViewWithTag(66);
        assertTrue(whole(sixtySix) && whole(dialog.findViewById(R.id.flowers_tv_send)));
        sixtySix.performClick();
        dialog.findViewById(R.id.flowers_tv_send).performClick();
        idleUntil(() -> ShadowToast.showedToast("赠送成功，送出66朵花"));
        // The server's flower count of 96 shows that 66 flowers were added to the 30 the work held
        // before.
        assertEquals(96, work(4).getIntValue("flower"));
    }

    @Test
    public void authorPageOpensAndBackCloses() throws Exception {
        open("4", null);
        tap(R.id.video_play_rel_pic);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.video_content) instanceof UserDetailFragment);
        activity.onBackPressed();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.video_content) == null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void playbackIsReportedAsALookThenAView() throws Exception {
        open("4", null);
        // Opening the list reports a look, so the server's look count reaches 261.
        idleUntil(() -> work(4).getIntValue("looks") == 261);
        // Advances the looper clock by 61 seconds of playback, after which a view is reported and
        // the count reaches 981.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        idleUntil(() -> work(4).getIntValue("views") == 981);
    }

    @Test
    public void anExpiredPreviewStoresTheWorkAndOpensRecharge() throws Exception {
        // Clearing `isVip` makes playback a preview. After 16 seconds the preview ends, the work
        // id is stored as `LAST_LOOK` and recharge opens.
        SPUtils.getInstance().put("isVip", false);
        open("2", null);
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RechargeNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, SPUtils.getInstance().getInt("LAST_LOOK"));
    }

    @Test
    public void afterARechargeTheUserIsRefreshedAndTheListReloaded() throws Exception {
        signIn("13800000001");
        SPUtils.getInstance().put("isVip", false);
        open("4", null);
        activity.mSmartRefresh.autoLoadMore();
        idleUntil(() -> adapter.getData().size() == 7);
        // The `change_vip` flag tells the activity to refresh the user on resume. Afterwards
        // `isVip` is set and the flag is cleared.
        SPUtils.getInstance().put("change_vip", true);
        controller.pause().resume();
        // The reload goes back to the first page of 5, which shows that the list was reloaded and
        // not just resumed.
        idleUntil(() -> adapter.getData().size() == 5);
        assertTrue(SPUtils.getInstance().getBoolean("isVip"));
        assertFalse(SPUtils.getInstance().getBoolean("change_vip"));
    }
}
