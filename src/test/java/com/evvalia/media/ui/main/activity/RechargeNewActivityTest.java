/*
 * Exercises the VIP recharge page against the test server: level and privilege lists, payment
 * method switching, the agreement link, the agreement and repeat-tap guards, Alipay failure and
 * success followed by phone binding, WeChat ordering with reload on resume, and the work id
 * carried when the page is opened from the video player. The `open` helper builds the activity,
 * keeps its controller for later lifecycle calls, and waits until the level list has been filled
 * from the server. PayTask's test answer is reset to unpaid after every test so later tests start
 * unpaid.
 */
package com.evvalia.media.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.ServerCase;
import com.evvalia.media.data.entity.RechargeNewDTO;
import com.evvalia.media.ui.main.adapter.VipLevelAdapter;
import com.evvalia.media.ui.main.adapter.VipPowerAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeNewActivityTest extends ServerCase {

    /**
     * Kept so that a test can pause and resume the same activity instance after it has opened.
     */
    private ActivityController<RechargeNewActivity> controller;

    private RechargeNewActivity open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(RechargeNewActivity.class, intent).setup();
        RechargeNewActivity activity = controller.get();
        // The level adapter is empty until the server reply arrives, so a non-empty list means the
        // page has loaded.
        idleUntil(() -> ((VipLevelAdapter) activity.mRecyclerLevel.getAdapter()).getData().size() > 0);
        return activity;
    }

    private void tap(RechargeNewActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void unpaid() {
        // The paid answer is static state on PayTask, so it would leak into the next test if it
        // were not reset here.
        PayTask.answerPaidForTest(false);
    }

    @Test
    public void pageShowsLevelsPrivilegesPayMethodsAndUser() throws Exception {
        RechargeNewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RechargeNewActivity.class));
        VipLevelAdapter levels = (VipLevelAdapter) activity.mRecyclerLevel.getAdapter();
        for (RechargeNewDTO.DataBean.LevelBean level : levels.getData()) {
            // Only the level numbered 2 starts selected; every other level must be unselected.
            assertEquals(level.getLevel() == 2, level.isSelect());
        }
        // The second level row shows a 180-day term; reading it through the view holder checks the
        // bound text, not only the data.
        TextView halfYear = activity.mRecyclerLevel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_day);
        assertEquals("天数：180", halfYear.getText().toString());
        assertTrue(((VipPowerAdapter) activity.mRecyclerView.getAdapter()).getData().size() > 0);
        assertTrue(activity.mTvName.getText().toString().startsWith("游客"));
        assertEquals(View.GONE, activity.mLlUserDays.getVisibility());
        // WeChat is the default payment method, shown by its selection line being visible before
        // any tap.
        assertEquals(View.VISIBLE, activity.mRechargeIvWxLine.getVisibility());

        activity.mRecyclerLevel.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first row selects it and clears the previous choice, so exactly one level
        // stays selected.
        assertTrue(levels.getData().get(0).isSelect() && !levels.getData().get(1).isSelect());
        tap(activity, R.id.rl_zfb);
        assertEquals(View.VISIBLE, activity.mRechargeIvZfbLine.getVisibility());
        tap(activity, R.id.ll_recharge_sign);
        // The agreement page is started from the click handler, so the test waits until an intent
        // is queued before reading its url.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getBundleExtra("value").getString("url").endsWith("recharge_sign"));
    }

    @Test
    public void agreementMustBeTickedAndARepeatedTapIsRefused() throws Exception {
        RechargeNewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RechargeNewActivity.class));
        // The agreement box starts ticked, so one tap on its row unticks it.
        tap(activity, R.id.ll_check);
        assertFalse(activity.mRechargeCbChose.isChecked());
        tap(activity, R.id.tv_pay);
        assertEquals("请先同意充值协议", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.ll_check);
        // This pay tap comes straight after the refused one and is rejected as a repeat, so the
        // repeat guard counts even a tap that failed the agreement check.
        tap(activity, R.id.tv_pay);
        assertEquals("不要重复点击", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayUnpaidThenPaidWithPhoneBinding() throws Exception {
        RechargeNewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RechargeNewActivity.class));
        tap(activity, R.id.rl_zfb);
        tap(activity, R.id.tv_pay);
        idleUntil(() -> ShadowToast.showedToast("充值失败"));
        // A failed payment still leaves an order on the server, with status 0.
        assertEquals(0, server.lastOrder().getIntValue("status"));

        // Waits longer than the repeat-tap guard so the second pay tap is accepted.
        Thread.sleep(1600);
        PayTask.answerPaidForTest(true);
        tap(activity, R.id.tv_pay);
        idleUntil(() -> ShadowToast.showedToast("充值成功！"));
        assertTrue(SPUtils.getInstance().getBoolean("change_vip"));
        // The binding dialog is a DialogFragment added with an empty tag once payment succeeds, so
        // it is looked up by that tag.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("") != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("");
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.binding_et_phone)).setText("13900000021");
        view.findViewById(R.id.binding_tv_get_code).performClick();
        // The server keeps the code it sent for the number, so the test can type the same code the
        // user would receive.
        idleUntil(() -> server.sentCode("13900000021") != null);
        ((EditText) view.findViewById(R.id.binding_et_code)).setText(server.sentCode("13900000021"));
        view.findViewById(R.id.binding_tv_confirm).performClick();
        idleUntil(() -> !((DialogFragment) dialog).isAdded());
        // A fresh presenter reloads the signed-in user; its view is a stub from the base class,
        // and awaiting its showLoginUser call returns the user now holding the bound number.
        new com.evvalia.media.presenter.UserInfoPresenter(view(com.evvalia.media.contract.SettingsContract.SettingsView.class),
                com.evvalia.media.data.RepositoryFactory.getLoginUserRepository()).refreshLoginUser();
        assertEquals("13900000021", ((com.evvalia.media.data.entity.LoginUser) await("showLoginUser")).getMobile());
    }

    @Test
    public void wechatOrderIsHandedToTheSdkAndThePageReloadsOnReturn() throws Exception {
        RechargeNewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RechargeNewActivity.class));
        tap(activity, R.id.tv_pay);
        // The WeChat order is handed over when the WECHATID preference is written, so a non-empty
        // value shows the order reached the SDK step.
        idleUntil(() -> SPUtils.getInstance().getString("WECHATID").length() > 0);
        assertEquals(2, server.lastOrder().getIntValue("pay_type"));
        ((VipLevelAdapter) activity.mRecyclerLevel.getAdapter()).setNewInstance(null);
        controller.pause().resume();
        idleUntil(() -> ((VipLevelAdapter) activity.mRecyclerLevel.getAdapter()).getData().size() > 0);
    }

    @Test
    public void fromTheVideoPlayerTheOrderCarriesTheLastWork() throws Exception {
        // LAST_LOOK holds the work last watched. With from=video, the order must carry that id (4)
        // as works_id and mark its origin as 2.
        SPUtils.getInstance().put("LAST_LOOK", 4);
        RechargeNewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RechargeNewActivity.class).putExtra("from", "video"));
        tap(activity, R.id.tv_pay);
        idleUntil(() -> server.lastOrder().getIntValue("works_id") == 4);
        assertEquals(2, server.lastOrder().getIntValue("from"));
        assertNotNull(server.lastOrder().getString("order_sn"));
    }
}
