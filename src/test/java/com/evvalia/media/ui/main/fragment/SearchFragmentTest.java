/*
 * Checks the two search result pages against the test server. The works page loads a first page of
 * 10 for an empty keyword and pages to 14. It is then refreshed with a keyword that matches two
 * works, and with one that matches nothing. The titles page is refreshed with the same keyword,
 * and its rows open either the picture viewer or the video page. Each click is checked through the
 * next activity the host was asked to start.
 */
package com.evvalia.media.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.ImageInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends `PageCase`, which provides `open`, `idleUntil` and the `host` activity whose started
 * intents are read below.
 */
public class SearchFragmentTest extends PageCase {

    @Test
    public void worksByKeywordPagedAndTitlesSuggestedOpenPicturesOrAVideo() throws Exception {
        SearchResFragment res = open(SearchResFragment.newInstance(""));
        RecyclerView works = res.getView().findViewById(R.id.search_res_rv);
        SmartRefreshLayout srl = res.getView().findViewById(R.id.search_res_srl);
        // An empty keyword gives the unfiltered list, whose first page has 10 rows.
        idleUntil(() -> works.getAdapter().getItemCount() == 10);
        assertTrue(srl.autoLoadMore());
        // The second page brings only 4 rows, 14 in all, and the layout must be idle again before
        // the next call.
        idleUntil(() -> works.getAdapter().getItemCount() == 14 && srl.getState() == RefreshState.None);
        // A page shorter than 10 ends paging, so the layout refuses a further load-more.
        assertFalse(srl.autoLoadMore());
        res.refresh("猫");
        idleUntil(() -> works.getAdapter().getItemCount() == 2);
        // Lets the new rows be laid out, so `getChildAt` below finds real item views.
        ShadowLooper.idleMainLooper();
        works.getChildAt(1).performClick();
        // The second match is a video work, so clicking it starts an activity carrying its work id
        // as the `wid` extra.
        assertEquals("13", shadowOf(host).getNextStartedActivity().getStringExtra("wid"));
        res.refresh("无此作品");
        // A keyword with no match must show the page's "none" layout.
        idleUntil(() -> res.getView().findViewById(R.id.search_res_rel_none).getVisibility() == View.VISIBLE);

        SearchTimeFragment time = open(SearchTimeFragment.newInstance());
        RecyclerView titles = time.getView().findViewById(R.id.search_time_rv);
        time.refresh("猫");
        idleUntil(() -> titles.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        // The first title is a picture work. Its intent carries an `ImageInfo` list whose first
        // entry names work 7.
        titles.getChildAt(0).performClick();
        Intent pictures = shadowOf(host).getNextStartedActivity();
        assertEquals("7", ((List<ImageInfo>) pictures.getSerializableExtra("IMAGE_INFO")).get(0).getWordId());
        // The second title opens work 13 by `wid`, the same work the works page opened.
        titles.getChildAt(1).performClick();
        assertEquals("13", shadowOf(host).getNextStartedActivity().getStringExtra("wid"));
    }
}
