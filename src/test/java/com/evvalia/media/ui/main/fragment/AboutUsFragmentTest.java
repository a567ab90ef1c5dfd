/*
 * Drives the About Us page against the server. It checks the version and the contact email, then
 * runs the update check twice: once while the server reports a newer version, so a ConfirmDialog
 * leads to the upgrade page, and once after setLatestVersion("1.2.0"), so only a toast appears.
 * Seven taps on the channel row then start PhoneInfoActivity. That activity is built from the
 * captured intent and its device, channel and version texts are read back.
 */
package com.evvalia.media.ui.main.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.evvalia.media.R;
import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.ui.main.activity.PhoneInfoActivity;
import com.evvalia.media.ui.main.dialog.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AboutUsFragmentTest extends PageCase {

    @Test
    public void versionEmailUpdateCheckAndPhoneInfo() throws Exception {
        AboutUsFragment page = open(AboutUsFragment.newInstance());
        assertEquals("版本号：1.2.0", page.aboutUsTvVersion.getText().toString());
        // The version can be read at once, but the email is polled until it shows the expected
        // address.
        idleUntil(() -> "联系邮箱：service@example.test".equals(page.aboutUsTvEmail.getText().toString()));

        tap(R.id.check_update_tv_check);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_tv_confirm).performClick();
        // Confirming closes the dialog. The next started activity carries the server base URL plus
        // page/upgrade as its data.
        assertFalse(dialog.isShowing());
        assertEquals(server.url() + "page/upgrade", shadowOf(host).getNextStartedActivity().getDataString());

        // Now that the server's latest version equals the app's 1.2.0, the same tap ends in a
        // toast instead of a dialog.
        server.setLatestVersion("1.2.0");
        tap(R.id.check_update_tv_check);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("暂无最新版本", toast.getText().toString());

        // Seven consecutive taps on the channel row come before the PhoneInfoActivity intent that
        // is read next.
        for (int i = 0; i < 7; i++) {
            tap(R.id.ll_get_channel);
        }
        Intent info = shadowOf(host).getNextStartedActivity();
        // Robolectric only records the started intent, so the activity is built from it by hand to
        // inspect what it shows.
        PhoneInfoActivity phone = Robolectric.buildActivity(PhoneInfoActivity.class, info).setup().get();
        assertEquals("设备号：" + AiShareApplication.getInstance().getUniqueDeviceId(), text(phone, R.id.phone_info_tv_device));
        assertEquals("渠道：AiShare", text(phone, R.id.phone_info_tv_channel));
        assertEquals("版本号：1.2.0", text(phone, R.id.phone_info_tv_version));
    }

    /**
     * Reads the text of a TextView in the given activity by id.
     */
    private static String text(PhoneInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
