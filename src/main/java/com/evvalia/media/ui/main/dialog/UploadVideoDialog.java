/*
 * Keeps at most one video-upload dialog reachable at a time and turns each tap into a Bundle whose
 * "type" key names the action, sent to the listener given to show. The host answers through the
 * instance that show returns: refreshVideo and refreshCover fill the chosen paths, and setReClick
 * enables the send button again. The lists held here are what the upload event carries, so a send
 * reflects the latest refresh calls.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * A video work: the video, its cover, a title and the recommend flag. Tapping the video picks it
 * again ("resetVideo" then "video"), the cover line asks for a cover ("selVideoCover"); "upVideo"
 * sends the work and greys the button until setReClick; dismissCurrent closes it.
 */
public class UploadVideoDialog {

    /**
     * Dialog most recently made by show. Only dismissCurrent clears it; dismiss hides the window
     * and leaves it set.
     */
    private static UploadVideoDialog instance;
    private final Dialog dialog;
    private final TextView video;
    private final ImageView cover;
    private final View up;
    /**
     * Filled only by refreshVideo and refreshCover. The upload event gets fresh ArrayList copies,
     * so a later refresh does not change a Bundle already delivered.
     */
    private final ArrayList<String> videos = new ArrayList<>();
    private final ArrayList<String> covers = new ArrayList<>();

    private UploadVideoDialog(final Activity context, final OnFragmentInteractionListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_upload_video, null);
        video = layout.findViewById(R.id.upload_video_tv_video);
        cover = layout.findViewById(R.id.upload_video_iv_cover);
        up = layout.findViewById(R.id.upload_video_tv_up);
        final EditText title = layout.findViewById(R.id.upload_video_et_title);
        final CheckBox recommend = layout.findViewById(R.id.upload_video_cb_recommend);
        // Always two separate events, "resetVideo" first and then "video", each in its own Bundle.
        video.setOnClickListener(v -> {
            listener.onFragmentInteraction(event("resetVideo"));
            listener.onFragmentInteraction(event("video"));
        });
        layout.findViewById(R.id.upload_video_tv_cover).setOnClickListener(v -> listener.onFragmentInteraction(event("selVideoCover")));
        up.setOnClickListener(v -> {
            String text = title.getText().toString().trim();
            // A title of only spaces is empty after trim. When both title and cover are missing,
            // the title message is the one shown.
            if (text.isEmpty() || covers.isEmpty()) {
                ToastUtils.show(context.getString(text.isEmpty() ? R.string.upl_title_hint : R.string.upl_sel_cover));
                return;
            }
            // Disabled before the event goes out so a second tap cannot send the work again; it
            // stays disabled until the host calls setReClick.
            up.setEnabled(false);
            Bundle bundle = event("upVideo");
            bundle.putBoolean("isRecommend", recommend.isChecked());
            bundle.putString("title", text);
            bundle.putStringArrayList("video", new ArrayList<>(videos));
            bundle.putStringArrayList("cover", new ArrayList<>(covers));
            listener.onFragmentInteraction(bundle);
        });
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(layout);
        dialog.show();
        // Sizing comes after show: full width, height wrapped to the layout, centred on screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Every outgoing Bundle starts here with only its "type" key; callers add any extra keys.
     */
    private static Bundle event(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    public static UploadVideoDialog show(Activity context, OnFragmentInteractionListener listener) {
        // Any dialog still open is closed first, so the static field never leaves an older dialog
        // orphaned on screen.
        dismissCurrent();
        instance = new UploadVideoDialog(context, listener);
        return instance;
    }

    /**
     * Shows this video (a copy of the list: the caller reuses its own), and the dialog again if it
     * had been closed.
     */
    public void refreshVideo(List<String> paths) {
        videos.clear();
        videos.addAll(paths);
        // paths must hold at least one entry; only the first one's file name is shown.
        video.setText(new File(paths.get(0)).getName());
        dialog.show();
    }

    /**
     * Needs at least one path, and the first is loaded into the cover image. Unlike refreshVideo,
     * it does not show the dialog again.
     */
    public void refreshCover(List<String> paths) {
        covers.clear();
        covers.addAll(paths);
        ImageLoader.load(paths.get(0), cover);
    }

    public void setReClick() {
        up.setEnabled(true);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Does nothing when no dialog is held; otherwise closes it and drops the reference.
     */
    public static void dismissCurrent() {
        if (instance != null) {
            instance.dialog.dismiss();
            instance = null;
        }
    }
}
