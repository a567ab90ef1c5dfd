/*
 * Signs in, opens the achievements page and checks the header and list. It claims a title from its
 * row and wears it through the dialog that follows, then moves to My titles and wears the other
 * title there. The two pages share server-side state: the title worn from the dialog is shown as
 * worn at row 0 of My titles, and wearing row 1 flips both rows.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AchievementFragmentTest extends PageCase {

    @Test
    public void claimATitleWearItThenWearAnotherFromMyTitles() throws Exception {
        signIn("13800000001");
        AchievementFragment page = open(new AchievementFragment());
        RecyclerView list = page.mRecyclerview;
        // Both the seven rows and the user name must be loaded before any header or cell below can
        // be read.
        idleUntil(() -> list.getAdapter().getItemCount() == 7 && "花间摄影".equals(page.mTvUserName.getText().toString()));
        assertEquals("已获得2个成就", page.mTvUserNum.getText().toString());
        assertEquals(R.mipmap.ico_zi, shadowOf(page.mineUserIvVip.getDrawable()).getCreatedFromResId());
        // Row 0 is a section header, so achievements start at row 1.
        assertEquals("称号成就", cell(list, 0, R.id.tv_item_head_title));
        assertEquals("创作新星", cell(list, 1, R.id.tv_item_name));
        assertEquals("已领取", cell(list, 2, R.id.tv_item_title_type));

        // Tapping row 1's status claims the title. Both the dialog appearing and the status
        // turning to claimed are checked.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_title_type).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("已领取", cell(list, 1, R.id.tv_item_title_type));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("创作新星", ((TextView) dialog.findViewById(R.id.achievement_tv_note)).getText().toString());
        dialog.findViewById(R.id.achievement_tv_wear).performClick();
        idleUntil(() -> ShadowToast.showedToast("佩戴成功"));

        tap(R.id.tv_my_title);
        // The tap pushed MyTitleFragment on top, so it is taken from top() instead of being
        // created here.
        MyTitleFragment titles = (MyTitleFragment) top();
        idleUntil(() -> titles.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("已佩戴", cell(titles.recyclerView, 0, R.id.tv_item_status));
        titles.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_status).performClick();
        idleUntil(() -> ShadowToast.showedToast("佩戴人气达人成功"));
        // After row 1 is worn, row 0 goes back to the wear label, so only one title is shown as
        // worn.
        assertEquals("已佩戴", cell(titles.recyclerView, 1, R.id.tv_item_status));
        assertEquals("佩戴", cell(titles.recyclerView, 0, R.id.tv_item_status));
        assertEquals(View.VISIBLE, titles.tvBottomTip.getVisibility());
    }
}
