/*
 * Drives the settings page inside a real `MainPageActivity` against the test server. `open` grants
 * permissions, attaches the fragment and waits until the phone label has loaded; each test may
 * call it again to read settings back from a fresh page. The avatar test writes a blue bitmap and
 * answers the Matisse picker with it. It then runs the real uCrop activity and forwards that
 * activity's result, and finally checks the shown image's pixels. `withCode` fills the
 * phone-binding dialog and confirms it with the code the server recorded.
 */
package com.evvalia.media.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvalia.media.R;
import com.evvalia.media.ServerCase;
import com.evvalia.media.config.AuthPrefs;
import com.evvalia.media.ui.main.MainPageActivity;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics are needed so that bitmaps are really encoded, decoded and read pixel by pixel,
 * and so that text measurement in `withCode` gives real widths.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingFragmentTest extends ServerCase {

    private MainPageActivity host;
    private SettingFragment settings;

    private void open() throws Exception {
        // The permissions are granted before the activity exists, so the page never stops at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // The callback passed to the fragment is ignored here.
        settings = SettingFragment.newInstance(b -> { });
        host.add(settings, null);
        ShadowLooper.idleMainLooper();
        // A non-empty phone label is the sign that the fragment has shown the user data from the
        // server.
        idleUntil(() -> settings.settingTvPhone.length() > 0);
    }

    private String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
        open();
        File pic = new File(host.getCacheDir(), "pick.png");
        // A solid blue 400 by 300 image, so that any pixel of the cropped and uploaded result
        // should still be blue.
        Bitmap blue = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF0000FF);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        settings.settingIvPic.performClick();
        // Clicking the avatar must start Matisse for a result, and that request is answered by
        // hand below.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(Uri.fromFile(pic)))));
        // Receiving the picked image makes the page start the cropper, whose intent is reused to
        // build a real `UCropActivity`.
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The cropper's own result code and intent are handed back to the page, as if the cropper
        // had finished.
        shadowOf(host).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Waits until the page shows a bitmap whose pixel at (5, 5) is mostly blue, which only the
        // uploaded image can give.
        idleUntil(() -> settings.settingIvPic.getDrawable() instanceof BitmapDrawable
                && Color.valueOf(((BitmapDrawable) settings.settingIvPic.getDrawable()).getBitmap().getPixel(5, 5)).blue() > 0.9f);
    }

    /**
     * Fills the phone field of the latest dialog, requests a code, types the code the server
     * recorded for that phone, and confirms. The dialog is returned so that callers can keep
     * working with it.
     */
    private Dialog withCode(String phone) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.binding_et_phone);
        field.setText(phone);
        ShadowLooper.idleMainLooper();
        TextView getCode = dialog.findViewById(R.id.binding_tv_get_code);
        // The whole phone number must fit on the field: its measured text width must not exceed
        // the field width minus its left and right padding.
        assertTrue(whole(field) && field.getPaint().measureText(phone) <= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight());
        assertTrue(whole(getCode) && getCode.getLineCount() == 1);
        getCode.performClick();
        // The code request is asynchronous, so the test waits until the server has recorded a code
        // for this phone.
        idleUntil(() -> server.sentCode(phone) != null);
        ((EditText) dialog.findViewById(R.id.binding_et_code)).setText(server.sentCode(phone));
        dialog.findViewById(R.id.binding_tv_confirm).performClick();
        return dialog;
    }

    @Test
    public void nicknameAndPhoneBoundThenChanged() throws Exception {
        open();
        settings.settingRelNickName.performClick();
        // The nickname dialog's content view is an `EditText`, and its positive button saves the
        // name.
        AlertDialog names = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(names).getView()).setText("新名字");
        names.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> text(settings.settingTvNickName).equals("新名字"));

        // The test account starts with no bound phone.
        assertEquals(host.getString(R.string.unbind_phone), text(settings.settingTvPhone));
        settings.settingRelPhone.performClick();
        withCode("13900000031");
        // Once a phone is bound, the row's label turns into the change action.
        idleUntil(() -> text(settings.settingTvPhone).equals("更换"));

        settings.settingRelPhone.performClick();
        // A second binding on an already bound account opens the change dialog. With the old
        // number left empty, the server answers that `old_mobile` is missing.
        Dialog change = withCode("13900000032");
        idleUntil(() -> ShadowToast.showedToast("缺少参数: old_mobile"));
        ((EditText) change.findViewById(R.id.change_et_old)).setText("13900000031");
        change.findViewById(R.id.binding_tv_confirm).performClick();
        idleUntil(() -> !change.isShowing());
    }

    @Test
    public void autoPlayYouthPrivacyAndLogout() throws Exception {
        // Signing in before `open` makes the page load this account, whose nickname is checked
        // near the end.
        signIn("13800000002");
        open();
        settings.settingRelVideo.performClick();
        // Item 2 is expected to be the "never" choice, which a fresh page must show after
        // reopening.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // A new activity and fragment are built, so the label proves the choice was stored rather
        // than only shown.
        open();
        assertEquals(host.getString(R.string.auto_play_video_never), text(settings.settingTvVideo));

        assertEquals("未开启", text(settings.mTvYouthOpen));
        settings.getView().findViewById(R.id.setting_rel_youth).performClick();
        ShadowLooper.idleMainLooper();
        // The youth row replaces the main content with the password page.
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof PwdFragment);

        settings.getView().findViewById(R.id.setting_protocol).performClick();
        // The privacy page is started asynchronously, so the test waits until an intent is queued.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertTrue(shadowOf(host).getNextStartedActivity().getBundleExtra("value").getString("url").endsWith("privacy_agreement"));

        assertEquals("山水之间", text(settings.settingTvNickName));
        settings.settingTvLogout.performClick();
        // Logging out turns the logout label into the login text, clears the nickname and leaves
        // an empty token.
        idleUntil(() -> text(settings.settingTvLogout).equals("登录"));
        assertEquals("", text(settings.settingTvNickName));
        assertEquals("", AuthPrefs.getToken());
    }
}
