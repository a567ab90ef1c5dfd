/*
 * Checks the short-video page against the test server: its category icons, its banner and the
 * videos of a category. The page first shows 4 categories, 4 banner items and 2 videos. Picking
 * the second category swaps the list, and deleting one of that category's works leaves one row
 * after a refresh. A refused refresh and an offline load-more must each end and let the page
 * recover. Finally, clicks on a row, a banner item and an avatar are checked by the activity or
 * fragment they open.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.ShortVideoListDTO;
import com.evvalia.media.data.entity.ShortVideoMultiListDTO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShortVideoFragmentTest extends PageCase {

    /**
     * Reads the work id of row 0. It assumes row 0 wraps a `ShortVideoListDTO.DataBeanX.DataBean`,
     * and the cast fails if the first row holds another kind of object.
     */
    private String firstId(RecyclerView list) {
        ShortVideoMultiListDTO row = (ShortVideoMultiListDTO) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        return ((ShortVideoListDTO.DataBeanX.DataBean) row.getObject()).getId();
    }

    @Test
    public void categoriesBannerAndVideosOfACategoryPagedThenOpened() throws Exception {
        View page = open(ShortVideoFragment.newInstance()).getView();
        RecyclerView icons = page.findViewById(R.id.recyclerView_icon);
        RecyclerView videos = page.findViewById(R.id.recyclerView);
        Banner banner = page.findViewById(R.id.banner);
        // All three sources load separately, so the test waits until every count has arrived.
        idleUntil(() -> icons.getAdapter().getItemCount() == 4 && videos.getAdapter().getItemCount() == 2 && banner.getRealCount() == 4);
        assertEquals("2", firstId(videos));

        // Position 1 is the second category, whose first video is work 4.
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(() -> videos.getAdapter().getItemCount() == 2 && firstId(videos).equals("4"));
        signIn("13800000002");
        // Work 11 is deleted as the signed-in account, which leaves one video in this category.
        repeat(1, cb -> RepositoryFactory.getLoginUserRepository().userDel("11", cb));
        SmartRefreshLayout srl = page.findViewById(R.id.smartRefresh);
        srl.autoRefresh();
        idleUntil(() -> srl.getState() == RefreshState.None && videos.getAdapter().getItemCount() == 1);
        // Refusing the list endpoint makes the refresh fail. The layout must still go back to
        // idle, and the refusal is lifted before the next step.
        refuse("/works/qz-list", true);
        assertTrue(srl.autoRefresh());
        idleUntil(() -> srl.getState() == RefreshState.None);
        refuse("/works/qz-list", false);
        // Going offline makes the load-more fail in another way, and the state must settle just
        // the same.
        offline(true);
        assertTrue(srl.autoLoadMore());
        idleUntil(() -> srl.getState() == RefreshState.None);
        offline(false);
        // A refresh after both failures still shows the single remaining video.
        assertTrue(srl.autoRefresh());
        idleUntil(() -> srl.getState() == RefreshState.None && videos.getAdapter().getItemCount() == 1);

        // Lets the rows be bound and laid out before the view holders are used.
        ShadowLooper.idleMainLooper();
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("4", shadowOf(host).getNextStartedActivity().getStringExtra("wid"));
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().hasExtra("wid"));
        // The row's avatar opens the author page on top of the host, not a new activity.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top() instanceof UserDetailFragment);
    }
}
