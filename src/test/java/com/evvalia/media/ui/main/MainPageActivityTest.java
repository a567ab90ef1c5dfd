/*
 * Drives the app's screens under Robolectric against AppServer. The launch splash leads to
 * MainPageActivity, whose bottom tabs, recommend list and banner, youth mode and dialogs are all
 * checked, along with the age gate. start grants the requested permissions and follows the splash
 * to the main page. shown reads the visible page fragment after idling the looper, and
 * playsInTheFeed opens a work's feed and waits until its first row holds the video player. The
 * default preferences are cleared again before each test, so no earlier first-start, youth or VIP
 * state carries over.
 */
package com.evvalia.media.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.ServerCase;
import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.data.entity.RecommendBean;
import com.evvalia.media.data.entity.RecommendDTO;
import com.evvalia.media.data.entity.RecommendItemDTO;
import com.evvalia.media.data.entity.VideoInfoListDTO;
import com.evvalia.media.ui.main.activity.AdSplashActivity;
import com.evvalia.media.ui.main.activity.EighteenActivity;
import com.evvalia.media.ui.main.adapter.RecommendAdapter;
import com.evvalia.media.ui.main.adapter.VideoListAdapter;
import com.evvalia.media.ui.main.fragment.CircleFragment;
import com.evvalia.media.ui.main.fragment.MineFragment;
import com.evvalia.media.ui.main.fragment.PwdFragment;
import com.evvalia.media.ui.main.fragment.RecommendFragment;
import com.evvalia.media.ui.main.fragment.SettingFragment;
import com.evvalia.media.ui.main.fragment.ShortVideoFragment;
import com.evvalia.media.ui.main.fragment.YouthFragment;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainPageActivityTest extends ServerCase {

    /**
     * The permissions the splash asks for, granted together so that no prompt is left waiting.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void freshPrefs() {
        // Passing true commits at once rather than applying later, so no screen reads stale
        // values.
        SPUtils.getInstance().clear(true);
    }

    /** Follows the activity's next start, past any permission prompt: it must be the main page. */
    private MainPageActivity next(Activity from) throws Exception {
        Intent intent;
        do {
            // Peeking does not consume the intent, so the next line still receives it.
            idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(MainPageActivity.class.getName(), intent.getComponent().getClassName());
        // The splash or gate must close itself when it moves on.
        assertTrue(from.isFinishing());
        // setup takes the main page through create, start and resume, with the intent that was
        // sent.
        return Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
    }

    /** Starts the app from its launcher with the permissions allowed. */
    private MainPageActivity start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        return next(Robolectric.setupActivity(AdSplashActivity.class));
    }

    private Fragment shown(MainPageActivity main) {
        // Lets pending fragment transactions run before the fragment manager is read.
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The page fragments live in the main_page_vp container, and the current page is the
            // one not hidden; null is returned when none is shown.
            if (f.getId() == R.id.main_page_vp && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the feed as a tap on the work does; the work is its first row, and that row plays. */
    private void playsInTheFeed(String wid, String youth) throws Exception {
        VideoInfoListActivity feed = Robolectric.buildActivity(VideoInfoListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoInfoListActivity.class).putExtra("wid", wid).putExtra("is_youth", youth)).setup().get();
        VideoListAdapter adapter = (VideoListAdapter) ((RecyclerView) feed.findViewById(R.id.recyclerView)).getAdapter();
        // The feed's data must have loaded, and the row plays once GSYVideoManager's listener is
        // the player view in row 0.
        idleUntil(() -> adapter.getData().size() > 0 && GSYVideoManager.instance().listener() == adapter.getViewByPosition(0, R.id.video_play_ngv));
        // The tapped work must be first in the feed.
        assertEquals(wid, ((VideoInfoListDTO.DataBean.ListBean) adapter.getData().get(0).getObject()).getWorks().getId());
    }

    /** The page shown, and that only the tab's label has the selected colour. */
    private void assertTab(MainPageActivity main, int tab, Class<?> page) {
        // Label ids in tab order; tab 3 uses the _5 ids.
        int[] labels = {R.id.tv_main_1, R.id.tv_main_2, R.id.tv_main_3, R.id.tv_main_5};
        for (int i = 0; i < 4; i++) {
            // The tab index picks the one label expected in the selected colour; the other three
            // must have the normal colour.
            assertEquals(main.getColor(i == tab ? R.color.main_bottom_text_select : R.color.main_bottom_text_normal),
                    ((TextView) main.findViewById(labels[i])).getCurrentTextColor());
        }
        assertTrue(page.isInstance(shown(main)));
    }

    @Test
    public void startGoesToTheMainPageWhetherPermissionsAreAllowedOrNot() throws Exception {
        AdSplashActivity splash = Robolectric.setupActivity(AdSplashActivity.class);
        // The splash's permission request, answered with three denials (-1 is PERMISSION_DENIED)
        // in the order asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        MainPageActivity main = next(splash);
        assertTrue(ShadowToast.showedCustomToast("为确保应用正常运行，请允许权限", android.R.id.message));
        // Even with permissions denied, the first start reaches the main page, on tab 2.
        assertTab(main, 2, RecommendFragment.class);

        // A wrong device id is planted so that the next start must replace it with DeviceUtils's
        // value.
        ReflectionHelpers.setField(AiShareApplication.getInstance(), "deviceId", "stale");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        splash = Robolectric.setupActivity(AdSplashActivity.class);
        assertEquals(DeviceUtils.getUniqueDeviceId(), AiShareApplication.getInstance().getUniqueDeviceId());
        // This later start opens on tab 0.
        assertTab(next(splash), 0, ShortVideoFragment.class);

        // With the server unreachable, a start still reaches tab 0.
        offline(true);
        assertTab(next(Robolectric.setupActivity(AdSplashActivity.class)), 0, ShortVideoFragment.class);
    }

    @Test
    public void tabsSwitchPagesAndResumeChecksUpdateAndVip() throws Exception {
        signIn("13800000001");
        MainPageActivity main = start();
        int[][] tabs = {{R.id.ll_main_1, R.id.iv_main_1, R.mipmap.ic_square_sel}, {R.id.ll_main_2, R.id.iv_main_2, R.mipmap.ic_circle_sel},
                {R.id.ll_main_3, R.id.iv_main_3, R.mipmap.ic_recommend_sel}, {R.id.ll_main_5, R.id.iv_main_5, R.mipmap.ic_mine_sel}};
        Class<?>[] pages = {ShortVideoFragment.class, CircleFragment.class, RecommendFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            click(main, tabs[i][0]);
            assertTab(main, i, pages[i]);
            // The icon's drawable must come from the tab's selected-state resource.
            assertEquals(tabs[i][2], shadowOf(((ImageView) main.findViewById(tabs[i][1])).getDrawable()).getCreatedFromResId());
        }
        // Waits until the VIP flag is stored and a dialog with a confirm button is showing.
        idleUntil(() -> SPUtils.getInstance().getBoolean("isVip") && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv_confirm).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The confirm button opens a view intent for the upgrade page and closes the dialog.
        assertTrue(link.getDataString().endsWith("page/upgrade"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The main page closed before its replies come, on the first visit (Recommend) and a later one (Square). */
    @Test
    public void repliesAfterTheMainPageClosedShowNothing() throws Exception {
        for (boolean later : new boolean[]{false, true}) {
            // Runs once with first_into_main false and once with it true; isVip is removed so that
            // its return shows the replies were handled.
            SPUtils.getInstance().put("first_into_main", later);
            SPUtils.getInstance().remove("isVip");
            ActivityController<MainPageActivity> main;
            // While the test holds the store's lock, the server's replies wait, so the page is
            // built and destroyed before any reply arrives.
            synchronized (store()) {
                main = Robolectric.buildActivity(MainPageActivity.class).setup();
                main.get().finish();
                main.pause().stop().destroy();
            }
            // A stored isVip shows that the late replies have been handled.
            idleUntil(() -> SPUtils.getInstance().contains("isVip"));
            // Extra time for any other late reply to be posted, then run.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // No dialog with a confirm button may have appeared.
                assertNull(dialog.findViewById(R.id.confirm_tv_confirm));
            }
        }
    }

    @Test
    public void recommendShowsGroupsAndBannerAndLeadsToWorksCircleAndYouthSettings() throws Exception {
        // Set before the page loads, so that its update check sees this version.
        server.setLatestVersion("1.2.0");
        MainPageActivity main = start();
        RecommendFragment page = (RecommendFragment) shown(main);
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        RecommendAdapter rows = (RecommendAdapter) list.getAdapter();
        idleUntil(() -> rows.getItemCount() > 0);
        List<String> groups = new ArrayList<>();
        for (Object row : rows.getData()) {
            if (((RecommendDTO) row).isHeader()) {
                groups.add(((RecommendDTO) row).getName());
            }
        }
        // Group names in the order the server gives them.
        assertEquals("[风景, 人像, 美食, 萌宠]", groups.toString());
        // Eleven rows: the four group headers plus seven works.
        assertEquals(11, rows.getItemCount());
        Banner<?, ?> banner = page.getView().findViewById(R.id.banner);
        assertEquals(4, banner.getRealCount());

        // Row 1 is the first work, just under the first header.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_img).performClick();
        Intent work = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoInfoListActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("2", work.getStringExtra("wid"));
        // Every work in the list, and every banner page, must open a feed that plays it.
        for (Object row : rows.getData()) {
            if (!((RecommendDTO) row).isHeader()) {
                playsInTheFeed(((RecommendItemDTO) ((RecommendDTO) row).getObject()).getId(), null);
            }
        }
        for (int i = 0; i < banner.getRealCount(); i++) {
            playsInTheFeed(((RecommendBean.DataBean.TopBean.WorksBean) banner.getAdapter().getRealData(i)).getWorks_id(), null);
        }

        // The button at the foot of the list switches to tab 1.
        page.getView().findViewById(R.id.iv_recommend_bottom).performClick();
        assertTab(main, 1, CircleFragment.class);

        // The latest dialog's ll_dialog_in opens SettingFragment in main_content.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_in).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SettingFragment);
    }

    @Test
    public void youthModeShowsOnlyTheYouthListUntilItsPasswordSwitchesItOff() throws Exception {
        // Youth mode is on, with password "1234", before the first start.
        SPUtils.getInstance().put("isYouth", true);
        SPUtils.getInstance().put("youth_pwd", "1234");
        MainPageActivity main = start();
        // The bottom tab bar is hidden in youth mode.
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom).getVisibility());
        YouthFragment youth = (YouthFragment) shown(main);
        RecyclerView list = youth.getView().findViewById(R.id.youth_list);
        // The youth list shows four works.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        for (int i = 0; i < 4; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent work = shadowOf(main).getNextStartedActivity();
            assertEquals(VideoInfoListActivity.class.getName(), work.getComponent().getClassName());
            // Each tap marks its feed as youth with is_youth "1".
            assertEquals("1", work.getStringExtra("is_youth"));
            playsInTheFeed(work.getStringExtra("wid"), "1");
        }

        // Closing youth mode asks for the password in a PwdFragment over main_content.
        youth.getView().findViewById(R.id.youth_close).performClick();
        ShadowLooper.idleMainLooper();
        PwdFragment pwd = (PwdFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        EditText password = pwd.getView().findViewById(R.id.pwdView);
        password.setText("1234");
        // The keyboard's done action submits the four digits; the right password turns youth mode
        // off and brings the tabs back.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("已关闭青少年保护模式", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_bottom).getVisibility());
        assertTab(main, 2, RecommendFragment.class);
    }

    @Test
    public void ageGateStoresTheAnswerAndOnlyAnAdultGoesOn() throws Exception {
        EighteenActivity gate = Robolectric.setupActivity(EighteenActivity.class);
        click(gate, R.id.iv_no_eighteen);
        // contains and getBoolean together show that a false answer was stored, not that the key
        // is missing.
        assertTrue(SPUtils.getInstance().contains("is_eighteen") && !SPUtils.getInstance().getBoolean("is_eighteen"));
        assertEquals("未满18岁禁止使用", ShadowToast.getTextOfLatestToast());
        assertTrue(gate.isFinishing());
        // An under-18 answer closes the gate without starting any screen.
        assertEquals(null, shadowOf(gate).getNextStartedActivity());

        gate = Robolectric.setupActivity(EighteenActivity.class);
        click(gate, R.id.iv_eighteen);
        assertTrue(SPUtils.getInstance().getBoolean("is_eighteen"));
        // An adult answer leads on to the main page; next also checks that the gate finishes.
        next(gate);
    }
}
