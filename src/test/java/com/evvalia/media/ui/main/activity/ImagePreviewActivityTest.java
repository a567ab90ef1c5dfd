/*
 * Checks the picture viewer for one work against the test server: the pager and counter, the VIP
 * prompt and the end-of-list toast from the arrow, sending flowers, complaints, the author page,
 * behaviour when the detail request fails, and the view count posted on close. Every test starts
 * the activity the way a search result does, with only a work id, and the activity then loads the
 * detail over the network. The `open` helper waits until the detail has filled the pager. The
 * `tap` helper clicks and advances the main looper's clock so that delayed tasks run.
 */
package com.evvalia.media.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evvalia.media.R;
import com.evvalia.media.ServerCase;
import com.evvalia.media.data.entity.ImageInfo;
import com.evvalia.media.ui.main.fragment.UserDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ImagePreviewActivityTest extends ServerCase {

    /** Opens the work as SearchTimeAdapter does: a one-entry list with only the work id. */
    private ImagePreviewActivity start(int work) {
        // Only the work id is set; title, pictures and flower count must all come from the detail
        // request, not from the intent.
        ArrayList<ImageInfo> infos = new ArrayList<>();
        infos.add(new ImageInfo());
        infos.get(0).setWordId(work + "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.IMAGE_INFO, infos).putExtra(ImagePreviewActivity.CURRENT_ITEM, 0);
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    /** The work opened, once its detail has arrived. */
    private ImagePreviewActivity open(int work) throws Exception {
        ImagePreviewActivity activity = start(work);
        // The pager gets its adapter only once the detail has arrived, so its presence marks the
        // end of loading.
        idleUntil(() -> activity.viewPager.getAdapter() != null);
        return activity;
    }

    private void tap(ImagePreviewActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling 600 ms of looper time, rather than only pending tasks, lets delayed posts such as
        // page animations or debounced clicks run before the check.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private int views(int work) throws Exception {
        Object store = store();
        // Reads the server's record for the work through its private `work(int)` method, so the
        // view count comes from the server side and not from the app.
        Method get = store.getClass().getDeclaredMethod("work", int.class);
        get.setAccessible(true);
        return ((JSONObject) get.invoke(store, work)).getIntValue("views");
    }

    @Test
    public void showsTheWorksPicturesWithThePageCounter() throws Exception {
        ImagePreviewActivity activity = open(3);
        // Work 3 has four pictures; setting item index 2 shows a one-based counter, giving "3/4".
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals("街头人像练习", activity.picPlayTvTitle.getText().toString());
        assertEquals("80", activity.picPlayTvFlower.getText().toString());
        activity.viewPager.setCurrentItem(2);
        assertEquals("3/4", activity.tvPager.getText().toString());
    }

    @Test
    public void arrowGoesOnThenAtTheLastOffersVipOrSaysNoMore() throws Exception {
        ImagePreviewActivity activity = open(1);
        // Work 1 shows three pages. Each arrow tap moves one page on, so after one tap the counter
        // reads 2/3, and a tap on the last page opens the VIP dialog, whose notice names all five
        // pictures of the work.
        tap(activity, R.id.pic_play_iv_arrow);
        assertEquals("2/3", activity.tvPager.getText().toString());
        tap(activity, R.id.pic_play_iv_arrow);
        tap(activity, R.id.pic_play_iv_arrow);
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.order_vip_tv_notice);
        assertEquals("开通VIP查看全部5张图片", notice.getText().toString());

        // Work 14 opens a different end case: on its last page the arrow gives the no-more toast
        // instead of the VIP dialog.
        activity = open(14);
        tap(activity, R.id.pic_play_iv_arrow);
        tap(activity, R.id.pic_play_iv_arrow);
        assertEquals("没有更多了哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentFlowersRaiseTheHotTenfoldOnScreenAndServer() throws Exception {
        signIn("13800000001");
        ImagePreviewActivity activity = open(3);
        tap(activity, R.id.btn_send);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The amount radio buttons carry their amount as a tag, so 5 picks five flowers. The
        // flower count is 80 before the gift and 130 after, so each flower adds 10.
        dialog.findViewById(R.id.flowers_rg_amount).findViewWithTag(5).performClick();
        dialog.findViewById(R.id.flowers_tv_send).performClick();
        idleUntil(() -> !dialog.isShowing());
        assertEquals("130", activity.picPlayTvFlower.getText().toString());
        // Opening the work again fetches the detail anew, which proves the new count was stored on
        // the server and not only drawn on screen.
        assertEquals("130", open(3).picPlayTvFlower.getText().toString());
    }

    @Test
    public void complaintIsSent() throws Exception {
        ImagePreviewActivity activity = open(3);
        tap(activity, R.id.pic_play_iv_feed);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.opinion_rg_reason)).getChildAt(0)).setChecked(true);
        dialog.findViewById(R.id.opinion_tv_commit).performClick();
        idleUntil(() -> ShadowToast.showedToast("投诉成功"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void authorTapOpensTheAuthorsPage() throws Exception {
        ImagePreviewActivity activity = open(3);
        tap(activity, R.id.pic_play_rel_user);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rootView) instanceof UserDetailFragment);
    }

    @Test
    public void withoutTheDetailAuthorAndFlowersWaitAndBackCloses() throws Exception {
        // Makes the server refuse the detail endpoint, so the activity has only the work id from
        // the intent.
        refuse("/works/works-info", true);
        ImagePreviewActivity activity = start(3);
        idleUntil(() -> ShadowToast.showedToast("接口不存在"));
        tap(activity, R.id.btn_send);
        tap(activity, R.id.pic_play_rel_user);
        // Waits in real time so that any background work started by the two taps can post back
        // before the looper is drained; the checks below then prove nothing was opened.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.rootView));
        tap(activity, R.id.pic_play_iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingPostsThePicturesSeen() throws Exception {
        ImagePreviewActivity activity = open(3);
        int before = views(3);
        // Moves to a second picture before closing; the server's view count for the work rises by
        // exactly one, polled because the post happens while the activity finishes.
        activity.viewPager.setCurrentItem(1);
        tap(activity, R.id.pic_play_iv_back);
        assertTrue(activity.isFinishing());
        idleUntil(() -> views(3) == before + 1);
    }
}
