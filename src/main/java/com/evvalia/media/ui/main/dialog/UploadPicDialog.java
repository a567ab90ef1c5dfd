/*
 * show replaces any open UploadPicDialog and returns the new one; the caller keeps it to call
 * refreshPic and setReClick as results arrive. The sel button only asks the listener for pictures,
 * and the answer comes back through refreshPic, which rebuilds the grid from pics. The up button
 * checks the title, disables itself and sends the title, the recommend flag and a copy of pics; it
 * stays disabled until setReClick.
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
import android.widget.GridLayout;
import android.widget.ImageView;

import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.DensityUtils;
import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * A picture work: the pictures chosen, a title and the recommend flag. "sel" asks for pictures,
 * "upPic" sends the work and greys the button until setReClick; dismissCurrent closes it.
 */
public class UploadPicDialog {

    /**
     * The dialog currently open, if any; show and dismissCurrent are the only places that change
     * it.
     */
    private static UploadPicDialog instance;
    private final Dialog dialog;
    private final GridLayout grid;
    private final View up;
    /**
     * The pictures sent with the next upPic; refreshPic replaces the whole list, and it stays
     * empty until refreshPic runs.
     */
    private final ArrayList<String> pics = new ArrayList<>();

    private UploadPicDialog(final Activity context, final OnFragmentInteractionListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_upload_pic, null);
        grid = layout.findViewById(R.id.upload_pic_gl_pics);
        up = layout.findViewById(R.id.upload_pic_tv_up);
        final EditText title = layout.findViewById(R.id.upload_pic_et_title);
        final CheckBox recommend = layout.findViewById(R.id.upload_pic_cb_recommend);
        layout.findViewById(R.id.upload_pic_tv_sel).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "sel");
            listener.onFragmentInteraction(bundle);
        });
        up.setOnClickListener(v -> {
            String text = title.getText().toString().trim();
            // An empty title only shows a toast and leaves the button enabled; the pictures are
            // not checked, so an empty list can be sent.
            if (text.isEmpty()) {
                ToastUtils.show(context.getString(R.string.upl_title_hint));
                return;
            }
            // Disabled before notifying, so a second tap while the upload runs has no effect.
            up.setEnabled(false);
            Bundle bundle = new Bundle();
            bundle.putString("type", "upPic");
            bundle.putBoolean("isRecommend", recommend.isChecked());
            bundle.putString("title", text);
            // A copy, so a later refreshPic can't change the list the listener received.
            bundle.putStringArrayList("pics", new ArrayList<>(pics));
            listener.onFragmentInteraction(bundle);
        });
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(layout);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    public static UploadPicDialog show(Activity context, OnFragmentInteractionListener listener) {
        dismissCurrent();
        instance = new UploadPicDialog(context, listener);
        return instance;
    }

    /**
     * Shows these pictures in place of the ones before (a copy: the caller reuses its list), and
     * the dialog again if the user had closed it.
     */
    public void refreshPic(List<String> paths) {
        pics.clear();
        pics.addAll(paths);
        grid.removeAllViews();
        // Each thumbnail is 52 dp square, converted to pixels for this screen: at density 2 that
        // is 104 px.
        int size = DensityUtils.dpToPx(dialog.getContext(), 52);
        for (String path : pics) {
            ImageView image = new ImageView(dialog.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            grid.addView(image, new ViewGroup.LayoutParams(size, size));
            ImageLoader.load(path, image);
        }
        dialog.show();
    }

    public void setReClick() {
        up.setEnabled(true);
    }

    /**
     * Clears the field after dismissing, so a second call, or the next show, finds nothing to
     * close.
     */
    public static void dismissCurrent() {
        if (instance != null) {
            instance.dialog.dismiss();
            instance = null;
        }
    }
}
