/*
 * Exercises the video player for a work against the test server: detail and comments, the view
 * count, the preview cut-off for non-VIP users with its order and cancel choices, return from a
 * paid recharge, the comment overlay toggle, posting comments, flowers, complaints and the author
 * page. `start` passes duration, work id and flower count in a "value" bundle. `open` waits until
 * the detail title is shown and the player is playing. Dialogs are found through ShadowDialog, and
 * `dialogWith` waits for the one holding a given view.
 */
package com.evvalia.media.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.ServerCase;
import com.evvalia.media.analytics.AppNavigator;
import com.evvalia.media.config.AuthPrefs;
import com.evvalia.media.ui.main.fragment.UserDetailFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayActivityTest extends ServerCase {

    private VideoPlayActivity start(String wid) {
        Bundle value = new Bundle();
        value.putString("duration", "1:00");
        value.putString("wid", wid);
        // This flower count comes from the intent; the first test checks that the screen shows it
        // as given.
        value.putString("flower", "7");
        return Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("value", value)).setup().get();
    }

    /** The work opened, once its detail has arrived and it plays. */
    private VideoPlayActivity open(String wid) throws Exception {
        VideoPlayActivity a = start(wid);
        // Both conditions are needed: the title proves the detail arrived, and the playing state
        // proves the player started the stream.
        idleUntil(() -> a.videoPlayTitle.length() > 0 && a.videoPlayNgv.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        return a;
    }

    private void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private Dialog dialogWith(int id) throws Exception {
        // Waits for a dialog that contains the view, because an earlier dialog may still be the
        // latest one when the tap returns.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private TextView overlay(VideoPlayActivity a) {
        // The comment overlay is the last child added to the player view, so it is read by
        // position.
        return (TextView) a.videoPlayNgv.getChildAt(a.videoPlayNgv.getChildCount() - 1);
    }

    private int looks(String wid) throws Exception {
        // Reads the work's look count straight from the server with a form post, bypassing the
        // app's own client.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "works/works-info").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("works_id=" + wid).getBytes());
        return JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next())
                .getJSONObject("data").getJSONObject("works").getIntValue("looks");
    }

    @Test
    public void showsTheWorkItsCommentsAndRecordsALook() throws Exception {
        VideoPlayActivity a = open("2");
        assertEquals("海边日落延时", a.videoPlayTitle.getText().toString());
        assertEquals("花间摄影", a.videoPlayTvName.getText().toString());
        assertEquals(R.mipmap.ico_zi, shadowOf(a.videoPlayIvVip.getDrawable()).getCreatedFromResId());
        assertEquals("7", a.videoPlayTvFlower.getText().toString());
        // Opening a work records it as the last one watched, which the recharge page later puts on
        // its order.
        assertEquals(2, SPUtils.getInstance().getInt("LAST_LOOK"));
        idleUntil(() -> overlay(a).getText().toString().contains("日落好治愈"));
        // Polled because the look is posted after the detail arrives and may land after playback
        // starts.
        idleUntil(() -> looks("2") == 801);
    }

    @Test
    public void previewEndsForNonVipThenOrderOrCancel() throws Exception {
        VideoPlayActivity a = open("2");
        // For a non-VIP user the preview ends between 14 and 15 seconds: at 14 s playback goes on,
        // and at 15 s the player completes and the VIP dialog appears.
        a.videoPlayNgv.seekTo(14000);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, a.videoPlayNgv.getCurrentState());
        a.videoPlayNgv.seekTo(15000);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, a.videoPlayNgv.getCurrentState());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals("开通VIP观看完整视频", ((TextView) vip.findViewById(R.id.order_vip_tv_notice)).getText().toString());
        tap(vip.findViewById(R.id.order_vip_tv_order));
        // Recharge is started for a result with from=video and AppNavigator.RECHARGE_RESULT, so
        // the player learns when payment finishes.
        ShadowActivity.IntentForResult recharge = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RechargeNewActivity.class.getName(), recharge.intent.getComponent().getClassName());
        assertEquals("video", recharge.intent.getStringExtra("from"));
        assertEquals(AppNavigator.RECHARGE_RESULT, recharge.requestCode);

        // Restarts playback so the preview limit can be hit again and the cancel button tried,
        // which closes the player.
        a.videoPlayNgv.startPlayLogic();
        ShadowLooper.idleMainLooper();
        a.videoPlayNgv.seekTo(15000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.order_vip_tv_cancel));
        assertTrue(a.isFinishing());
    }

    @Test
    public void paidRechargeBringsBackAPlayerThatFetchedTheDetailAgain() throws Exception {
        VideoPlayActivity a = open("2");
        a.videoPlayNgv.seekTo(15000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.order_vip_tv_order));
        ShadowActivity.IntentForResult recharge = shadowOf(a).getNextStartedActivityForResult();
        RechargeNewActivity page = Robolectric.buildActivity(RechargeNewActivity.class, recharge.intent).setup().get();
        idleUntil(() -> page.mRecyclerLevel.getAdapter().getItemCount() > 0);
        tap(page.findViewById(R.id.rl_zfb));
        // The paid answer is reset in finally so a failing check cannot leave later tests paying.
        PayTask.answerPaidForTest(true);
        try {
            tap(page.findViewById(R.id.tv_pay));
            idleUntil(() -> ShadowToast.showedToast("充值成功！"));
        } finally {
            PayTask.answerPaidForTest(false);
        }
        // Marks the order paid on the server so the detail fetched again after the result carries
        // the new state.
        server.markPaid(server.lastOrder().getString("order_sn"));
        // Passes the recharge page's result code and intent back to the player as the system would
        // on return.
        shadowOf(a).receiveResult(recharge.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idleUntil(() -> a.videoPlayNgv.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        // After paying, seeking past the 15-second preview limit keeps playing.
        a.videoPlayNgv.seekTo(30000);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, a.videoPlayNgv.getCurrentState());
    }

    @Test
    public void vipWatchesPastThePreview() throws Exception {
        // This account may watch in full, so seeking to 30 s does not end the preview.
        signIn("13800000001");
        VideoPlayActivity a = open("2");
        a.videoPlayNgv.seekTo(30000);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, a.videoPlayNgv.getCurrentState());
    }

    @Test
    public void commentOverlayHidesAndShows() throws Exception {
        VideoPlayActivity a = open("2");
        tap(a.videoPlayIvShow);
        assertEquals(View.GONE, overlay(a).getVisibility());
        // Each toggle also swaps the button icon between its open and closed images.
        assertEquals(R.mipmap.pinglun_close, shadowOf(a.videoPlayIvShow.getDrawable()).getCreatedFromResId());
        tap(a.videoPlayIvShow);
        assertEquals(View.VISIBLE, overlay(a).getVisibility());
        assertEquals(R.mipmap.pinglun_open, shadowOf(a.videoPlayIvShow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signedOutCommentAsksForVip() throws Exception {
        AuthPrefs.setAccount("");
        VideoPlayActivity a = open("4");
        tap(a.videoPlayIvComment);
        // When not signed in, the comment button opens the VIP offer dialog instead of the comment
        // box.
        assertEquals("开通VIP才可以评论哟", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.order_vip_tv_notice)).getText().toString());
    }

    @Test
    public void postedCommentShowsInTheReloadedComments() throws Exception {
        signIn("13800000002");
        VideoPlayActivity a = open("4");
        tap(a.videoPlayIvComment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_et_content)).setText("灯光真好");
        tap(dialog.findViewById(R.id.comment_tv_send));
        // The overlay is reloaded after posting, and the new line is prefixed with the poster's
        // display name.
        idleUntil(() -> overlay(a).getText().toString().contains("山水之间：灯光真好"));
    }

    @Test
    public void withoutTheDetailACommentStillGoesAndAuthorAndFlowersWait() throws Exception {
        signIn("13800000002");
        // With the detail refused, commenting needs only the work id, so it still works, while
        // flowers and the author page need the detail and do nothing.
        refuse("/works/works-info", true);
        VideoPlayActivity a = start("4");
        idleUntil(() -> ShadowToast.showedToast("接口不存在"));
        tap(a.findViewById(R.id.btn_send));
        tap(a.videoPlayRelPic);
        // Real time lets any background work from the two taps post back before the looper is
        // drained, so the null checks are meaningful.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.video_main));
        tap(a.videoPlayIvComment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_et_content)).setText("先看评论");
        tap(dialog.findViewById(R.id.comment_tv_send));
        idleUntil(() -> overlay(a).getText().toString().contains("山水之间：先看评论"));
    }

    @Test
    public void sendsFlowersToTheAuthor() throws Exception {
        signIn("13800000001");
        VideoPlayActivity a = open("4");
        tap(a.findViewById(R.id.btn_send));
        // Sends with the dialog's default amount, which the toast reports as one flower.
        tap(dialogWith(R.id.flowers_tv_send).findViewById(R.id.flowers_tv_send));
        idleUntil(() -> ShadowToast.showedToast("赠送成功，送出1朵花"));
    }

    @Test
    public void complainsAboutTheWork() throws Exception {
        VideoPlayActivity a = open("4");
        tap(a.videoPlayIvFeed);
        Dialog dialog = dialogWith(R.id.opinion_rg_reason);
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.opinion_rg_reason)).getChildAt(0)).setChecked(true);
        tap(dialog.findViewById(R.id.opinion_tv_commit));
        idleUntil(() -> ShadowToast.showedToast("投诉成功") && !dialog.isShowing());
    }

    @Test
    public void authorPagePausesThePlayer() throws Exception {
        VideoPlayActivity a = open("4");
        tap(a.videoPlayRelPic);
        // Opening the author page pauses playback and adds UserDetailFragment into the video_main
        // container.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, a.videoPlayNgv.getCurrentState());
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.video_main) instanceof UserDetailFragment);
    }
}
