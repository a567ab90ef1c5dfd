/*
 * Walks youth mode through MainPageActivity. youth() adds SettingFragment, waits for its phone
 * text, taps the youth row and returns the PwdFragment pushed on top. The test sets a password by
 * entering it twice, with a mismatch refused, and checks that youth mode hides the bottom bar. It
 * then cancels a second opening and finally turns the mode off, after a wrong password is refused
 * and a reset is accepted.
 */
package com.evvalia.media.ui.main.fragment;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.ServerCase;
import com.evvalia.media.ui.main.MainPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PwdFragmentTest extends ServerCase {

    private MainPageActivity host;
    private SettingFragment settings;

    /** Opens youth mode's password page from the settings. */
    private PwdFragment youth() throws Exception {
        // The listener passed to newInstance does nothing.
        settings = SettingFragment.newInstance(b -> { });
        host.add(settings, null);
        ShadowLooper.idleMainLooper();
        // Waits until the phone text is filled in before tapping the youth row.
        idleUntil(() -> settings.settingTvPhone.length() > 0);
        settings.getView().findViewById(R.id.setting_rel_youth).performClick();
        ShadowLooper.idleMainLooper();
        return (PwdFragment) top();
    }

    /**
     * Pages are pushed into main_content of the main page, so the top fragment is looked up there.
     */
    private Object top() {
        return host.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private void enter(PwdFragment pwd, String password, String toast) {
        pwd.mPwdView.setText(password);
        // Submits with IME_ACTION_DONE, then compares the latest toast text. null means no toast
        // has been shown at all.
        pwd.mPwdView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void youthModeOnWithAPasswordTwiceOffWithItAfterAReset() throws Exception {
        host = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        PwdFragment pwd = youth();
        assertEquals("设置密码", pwd.mTvTitle.getText().toString());
        enter(pwd, "1234", null);
        assertEquals("确认密码", pwd.mTvTitle.getText().toString());
        enter(pwd, "4321", "两次密码输入不一致");
        // The third entry matches the first one, so isYouth is saved as true, the page stack is
        // emptied and the bottom bar is hidden.
        enter(pwd, "1234", "已开启青少年保护模式");
        assertTrue(SPUtils.getInstance().getBoolean("isYouth"));
        assertNull(top());
        assertEquals(View.GONE, host.findViewById(R.id.rl_bottom).getVisibility());

        // With the mode on, settings shows it as enabled, and cancel pops back to settings.
        pwd = youth();
        assertEquals("已开启", settings.mTvYouthOpen.getText().toString());
        pwd.getView().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(settings, top());

        settings.getView().findViewById(R.id.setting_rel_youth).performClick();
        ShadowLooper.idleMainLooper();
        pwd = (PwdFragment) top();
        // With the mode on, the same row opens the close-mode page.
        assertEquals("关闭青少年模式", pwd.mTvTitle.getText().toString());
        enter(pwd, "0000", "密码输入错误");
        // The close link switches to a reset. 5678 becomes the new password, so 1234 is then
        // refused and 5678 turns the mode off, bringing the bottom bar back.
        pwd.mLlClose.performClick();
        enter(pwd, "5678", "重置密码成功");
        enter(pwd, "1234", "密码输入错误");
        enter(pwd, "5678", "已关闭青少年保护模式");
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_bottom).getVisibility());
        assertNull(top());
    }
}
