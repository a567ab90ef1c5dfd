/*
 * Exercises the circle page, where labels become tabs of a CusSlidingTabLayout over a ViewPager of
 * CircleChildFragment pages. Each page lists works in a RecyclerView inside a SmartRefreshLayout.
 * After signing in and running one user deletion through the repository, the test refreshes the
 * first tab and tries to load more. From the first tab's rows it opens a picture, a work, an
 * author and a complaint dialog. It then switches tabs, once by tapping a tab and once by paging,
 * reaching a tab with three rows and one that shows its empty view.
 */
package com.evvalia.media.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvalia.media.R;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.ImageInfo;
import com.evvalia.media.ui.main.view.CusSlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleFragmentTest extends PageCase {

    /**
     * Set once the page opens; child and rows read the pager's pages through it.
     */
    private ViewPager pager;

    /**
     * Looks up a view by id inside the page at position i, reached through the adapter's getItem.
     * The waits below check it for null before use, since a page's view may not exist yet.
     */
    private View child(int i, int id) {
        return ((CircleChildFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)).getView().findViewById(id);
    }

    private int rows(int i) {
        return ((RecyclerView) child(i, R.id.circle_child_rv)).getAdapter().getItemCount();
    }

    @Test
    public void labelsAreTabsOfWorksPagedOrEmptyOpenedAndComplainedOf() throws Exception {
        signIn("13800000003");
        // Runs a single userDel call for "5,6,12" and waits for its success before the page is
        // opened.
        repeat(1, cb -> RepositoryFactory.getLoginUserRepository().userDel("5,6,12", cb));
        View page = open(CircleFragment.newInstance()).getView();
        CusSlidingTabLayout tabs = page.findViewById(R.id.circle_tab);
        pager = page.findViewById(R.id.circle_vp);
        idleUntil(() -> tabs.getTabCount() == 4 && child(0, R.id.circle_child_rv) != null && rows(0) == 4);
        assertEquals("风景", tabs.getTitleView(0).getText().toString());
        // The selected tab's title is drawn with a larger text size than the unselected one.
        assertTrue(tabs.getTitleView(0).getTextSize() > tabs.getTitleView(1).getTextSize());
        SmartRefreshLayout srl = (SmartRefreshLayout) child(0, R.id.circle_child_srl);
        // autoRefresh returns true when a refresh starts. Once the state is back to None the tab
        // still holds four rows, and autoLoadMore returning false means no load-more starts.
        assertTrue(srl.autoRefresh());
        idleUntil(() -> srl.getState() == RefreshState.None && rows(0) == 4);
        assertFalse(srl.autoLoadMore());

        RecyclerView list = (RecyclerView) child(0, R.id.circle_child_rv);
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.item_sq_article_ngv)).getChildAt(2).performClick();
        Intent pictures = shadowOf(host).getNextStartedActivity();
        assertEquals(2, pictures.getIntExtra("CURRENT_ITEM", 0));
        assertEquals("1", ((List<ImageInfo>) pictures.getSerializableExtra("IMAGE_INFO")).get(0).getWordId());
        // Tapping the body of the second row opens the work with wid "2".
        list.getChildAt(1).performClick();
        assertEquals("2", shadowOf(host).getNextStartedActivity().getStringExtra("wid"));
        list.getChildAt(0).findViewById(R.id.item_sq_article_iv_head).performClick();
        idleUntil(() -> top() instanceof UserDetailFragment
                && ((RecyclerView) top().getView().findViewById(R.id.user_detail_rv)).getAdapter().getItemCount() > 0);
        // Back pops the user detail page, so the circle list is on top again before the complaint
        // tap.
        host.onBackPressed();
        list.getChildAt(0).findViewById(R.id.item_sq_article_tv_tousu).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.opinion_rg_reason)).getChildAt(0)).setChecked(true);
        dialog.findViewById(R.id.opinion_tv_commit).performClick();
        idleUntil(() -> ShadowToast.showedToast("投诉成功") && !dialog.isShowing());

        ((View) tabs.getTitleView(1).getParent()).performClick();
        idleUntil(() -> pager.getCurrentItem() == 1 && child(1, R.id.circle_child_rv) != null && rows(1) == 3);
        // Paging the ViewPager directly must also move the tab strip. Tab 2 shows its empty view
        // instead of a list.
        pager.setCurrentItem(2);
        idleUntil(() -> tabs.getCurrentTab() == 2 && child(2, R.id.circle_child_ll_none) != null
                && child(2, R.id.circle_child_ll_none).getVisibility() == View.VISIBLE);
    }
}
