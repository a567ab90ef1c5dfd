/*
 * Holds the cover image and title views of one works banner page, looked up once when the holder
 * is created so that binding code can reuse them.
 */
package com.evvalia.media.ui.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;

/**
 * A page of the works banner: the cover and the title.
 */
public class WorksBannerHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title;

    public WorksBannerHolder(View view) {
        super(view);
        // findViewById returns null when the page layout lacks the id, so these fields can be
        // null.
        image = view.findViewById(R.id.image);
        title = view.findViewById(R.id.tv_title);
    }
}
