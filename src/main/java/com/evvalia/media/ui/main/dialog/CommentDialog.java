/*
 * Inflates the comment layout and adds one TextView per UserComment, in list order, written as
 * nickname, a full-width colon, then content. The window is anchored top-start and offset by x and
 * y before it is shown, and its width is set to match the parent afterwards. Sending dismisses,
 * then passes the trimmed input, which may be empty, to the listener.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.UserComment;

import java.util.List;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * A work's comments in a popup at (x, y) on the screen, with an input; "subComment" goes to the
 * listener with the text as its value, and closes the popup.
 */
public class CommentDialog {

    public static void show(Activity context, List<UserComment> comments, int x, int y, final OnFragmentInteractionListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        LinearLayout list = layout.findViewById(R.id.comment_ll_list);
        // An empty list leaves only the input; comments must not be null, since the loop reads it
        // directly.
        for (UserComment comment : comments) {
            TextView item = new TextView(context);
            item.setText(comment.getNick_name() + "：" + comment.getContent());
            list.addView(item);
        }
        final EditText content = layout.findViewById(R.id.comment_et_content);
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        layout.findViewById(R.id.comment_tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("type", "subComment");
                bundle.putString("value", content.getText().toString().trim());
                listener.onFragmentInteraction(bundle);
            }
        });
        dialog.setContentView(layout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With TOP and START gravity, x and y are pixel offsets from the top-left corner: x 0 and
        // y 300 put the dialog 300 px below the top.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        dialog.getWindow().setAttributes(params);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
