/*
 * Shows an author's page inside a minimal host activity and checks it against the test server:
 * name, work count, one page of 5 works, the activity each kind of work opens, and the back button
 * removing the fragment.
 */
package com.evvalia.media.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;
import com.evvalia.media.ServerCase;
import com.evvalia.media.data.entity.ImageInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import mlnx.com.fangutils.base.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UserDetailFragmentTest extends ServerCase {

    /**
     * The smallest concrete `BaseActivity` that can add a fragment. The layout is only something
     * to inflate, and `initParam` does nothing.
     */
    public static class Host extends BaseActivity {
        public int getLayout() { return R.layout.item_user_work; }
        public void initParam() { }
    }

    @Test
    public void authorsWorksComePagedOpenAndBackPopsThePage() throws Exception {
        Host host = Robolectric.setupActivity(Host.class);
        UserDetailFragment fragment = UserDetailFragment.newInstance("10002");
        host.add(fragment, null);
        ShadowLooper.idleMainLooper();
        View page = fragment.getView();
        RecyclerView rv = page.findViewById(R.id.user_detail_rv);
        // Author 10002 has 5 works, fewer than one page.
        idleUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("山水之间", ((TextView) page.findViewById(R.id.user_detail_tv_name)).getText().toString());
        assertEquals("作品 5", ((TextView) page.findViewById(R.id.user_detail_tv_works)).getText().toString());
        // A page shorter than the page size is the last one.
        assertFalse(((SmartRefreshLayout) page.findViewById(R.id.user_detail_srl)).autoLoadMore());

        // Row 0 is a picture work: it opens the picture viewer with a list whose first entry names
        // work 3.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pictures = shadowOf(host).getNextStartedActivity();
        assertEquals("3", ((List<ImageInfo>) pictures.getSerializableExtra("IMAGE_INFO")).get(0).getWordId());
        // Row 1 is a video work, opened by its `wid` 4.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("4", shadowOf(host).getNextStartedActivity().getStringExtra("wid"));

        page.findViewById(R.id.user_detail_iv_back).performClick();
        ShadowLooper.idleMainLooper();
        // Back removes only the fragment, and the host activity stays.
        assertFalse(fragment.isAdded());
    }
}
