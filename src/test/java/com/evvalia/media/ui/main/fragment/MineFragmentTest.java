/*
 * Tests the Mine tab inside MainPageActivity and the pages it opens. tab() grants every requested
 * permission, builds the main page, taps the fifth bottom entry and waits for a visible
 * MineFragment. The tests check the member data shown and that both a refresh and a return from
 * settings reload the user after the name changes on the server. They also check that each row
 * pushes its page or starts a web page at a server URL, and that pages made with their no-argument
 * constructors still load.
 */
package com.evvalia.media.ui.main.fragment;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.ui.main.MainPageActivity;
import com.evvalia.media.ui.main.service.DownloadFileService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends PageCase {

    /** The tab, as the main page shows it. */
    private MineFragment tab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the package requests is granted before the main page is built, so it
        // starts with them granted.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Replaces the PageCase host, so open(), top() and tap() then work on the main page.
        host = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        host.findViewById(R.id.ll_main_5).performClick();
        ShadowLooper.idleMainLooper();
        // The fragment is awaited until it is also visible, then fetched by type from the fragment
        // manager.
        idleUntil(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.isVisible()));
        return (MineFragment) host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Changes the name on the server through the repository and waits for that one call to
     * succeed. The tab shows the new name only once it reloads.
     */
    private void rename(String name) throws Exception {
        repeat(1, cb -> RepositoryFactory.getLoginUserRepository().updateName(name, cb));
    }

    @Test
    public void tabShowsMeRefreshesAndReloadsAfterSettings() throws Exception {
        signIn("13800000001");
        MineFragment mine = tab();
        // Waits until both the name and the third child of the flower row are present before
        // reading the other fields.
        idleUntil(() -> "花间摄影".equals(text(mine.mineUserTvName)) && mine.mineUmrVipFlower.getChildCount() == 3);
        assertEquals("年度VIP", text(mine.mineUserTvVip));
        assertEquals(R.mipmap.ico_zi, shadowOf(mine.mineUserIvVip.getDrawable()).getCreatedFromResId());
        assertEquals("会员剩余200天", text(mine.mineTvVipLeft));
        assertEquals("488", text(mine.mineUserTvFlower));
        assertEquals("半年VIP", text((TextView) mine.mineUmrVip.getChildAt(1).findViewById(R.id.mine_tv_vip)));
        assertEquals("180", text((TextView) mine.mineUmrVipDay.getChildAt(1)));
        assertEquals("0.83", text((TextView) mine.mineUmrVipPerDay.getChildAt(1)));
        assertEquals("100", text((TextView) mine.mineUmrVipFlower.getChildAt(1)));
        idleUntil(() -> mine.mineUserIvPic.getDrawable() != null && mine.mineIvAd.getVisibility() == View.VISIBLE);

        rename("花间");
        // Only a pull-to-refresh happens here, so the new name must come from the tab fetching the
        // user again.
        mine.mineSrl.autoRefresh();
        idleUntil(() -> "花间".equals(text(mine.mineUserTvName)));

        mine.getView().findViewById(R.id.mine_iv_setting).performClick();
        ShadowLooper.idleMainLooper();
        // The settings page sits over the tab while the name changes. Going back must then reload
        // the tab, not only a refresh.
        assertEquals("SettingFragment", top().getClass().getSimpleName());
        rename("花间摄影师");
        host.onBackPressed();
        idleUntil(() -> "花间摄影师".equals(text(mine.mineUserTvName)));
    }

    /** Each page is pushed over the tab, and left open so that its replies find it; two of them bind the download service. */
    @Test
    public void rowsOpenTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the binder of a new DownloadFileService for bindService calls naming that
        // class, for the pages below that bind it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadFileService.class), new DownloadFileService().onBind(null));
        MineFragment mine = tab();
        // rows and pages are paired by index. The first six push a fragment whose simple class
        // name is checked; the last two start an activity whose "value" bundle carries a url.
        int[] rows = {R.id.mine_ll_a, R.id.mine_ll_c, R.id.mine_ll_f, R.id.mine_ll_gg, R.id.mine_iv_setting, R.id.mine_ll_j, R.id.mine_ll_dd, R.id.mine_ll_e};
        String[] pages = {"MyFileFragment", "FlowersRecordFragment", "UploadFragment", "AboutUsFragment", "SettingFragment", "AchievementFragment",
                "page/disclaimer", "page/service"};
        for (int i = 0; i < rows.length; i++) {
            mine.getView().findViewById(rows[i]).performClick();
            ShadowLooper.idleMainLooper();
            // Indices 0 to 5 are pushed fragments; 6 and 7 are web pages.
            if (i < 6) {
                assertEquals(pages[i], top().getClass().getSimpleName());
            } else {
                // The started activity is polled instead of being read right after one idle. peek
                // leaves it in place for the get that follows.
                idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
                assertEquals(server.url() + pages[i], shadowOf(host).getNextStartedActivity().getBundleExtra("value").getString("url"));
            }
        }
    }

    /** Pages as the system makes them again after the app was put away: no-argument constructor, kept arguments. */
    @Test
    public void pagesTheSystemMakesAgainLoadAndAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadFileService.class), new DownloadFileService().onBind(null));
        // The main page is built without signing in, and the pages below are opened over it.
        host = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        AboutUsFragment about = open(new AboutUsFragment());
        idleUntil(() -> about.aboutUsTvEmail.length() > 0);
        FlowersRecordFragment flowers = open(new FlowersRecordFragment());
        idleUntil(() -> flowers.recyclerView.getAdapter().getItemCount() == 1);
        PayRecordFragment pays = open(new PayRecordFragment());
        idleUntil(() -> pays.payRecordLlNone.getVisibility() == View.VISIBLE);
        UploadFragment uploads = open(new UploadFragment());
        idleUntil(() -> uploads.uploadRelNone.getVisibility() == View.VISIBLE);
        open(new MyFileFragment());
        // UserDetailFragment gets its user only from the "uid" argument, set here as it would be
        // in kept arguments.
        UserDetailFragment author = new UserDetailFragment();
        Bundle args = new Bundle();
        args.putString("uid", "10002");
        author.setArguments(args);
        RecyclerView works = open(author).getView().findViewById(R.id.user_detail_rv);
        idleUntil(() -> works.getAdapter().getItemCount() > 0);
        open(new SettingFragment());
        // Back pops only the settings page pushed last.
        host.onBackPressed();

        // Signing in after the other pages means only MineFragment loads as this user.
        signIn("13800000001");
        MineFragment mine = open(new MineFragment());
        // Drains Robolectric's queue of started activities, so the peek below sees only what the
        // disclaimer row starts.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the main page started before
        }
        tap(R.id.mine_ll_dd);
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(server.url() + "page/disclaimer", shadowOf(host).getNextStartedActivity().getBundleExtra("value").getString("url"));
        // Opening settings and going straight back must also reload the name, here from the
        // server's current value.
        tap(R.id.mine_iv_setting);
        host.onBackPressed();
        idleUntil(() -> "花间摄影".equals(text(mine.mineUserTvName)));
    }
}
