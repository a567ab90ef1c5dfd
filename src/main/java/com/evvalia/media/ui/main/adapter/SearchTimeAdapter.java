/*
 * Lists SearchTime entries as tags and opens a detail screen when a row is clicked. Type 1 opens
 * ImagePreviewActivity with a one-entry ImageInfo list, type 2 opens VideoInfoListActivity with
 * the id passed as wid, and other types do nothing. convert only sets the tag title; the
 * navigation lives in the click listener attached in onBindViewHolder. The inherited context
 * starts both activities, and the type 1 path also casts it to Activity.
 */
package com.evvalia.media.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.ImageInfo;
import com.evvalia.media.data.entity.SearchTime;
import com.evvalia.media.ui.main.activity.ImagePreviewActivity;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.base.BaseActivity;
import mlnx.com.fangutils.ui.adapter.CommonAdapter;
import mlnx.com.fangutils.ui.adapter.holder.CommonViewHolder;

public class SearchTimeAdapter extends CommonAdapter<SearchTime> {

    private BaseActivity activity;

    public SearchTimeAdapter(BaseActivity context, int layoutResId, List<SearchTime> data) {
        super(context, layoutResId, data);

        this.activity = context;
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The listener reads data at the position captured when the row was bound.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getType() == 1) {
                    List<ImageInfo> imageInfos= new ArrayList<>();
                    ImageInfo imageInfo= new ImageInfo();
                    // The numeric id is turned into a String with + "", so id 42 becomes "42".
                    imageInfo.setWordId(data.get(position).getId()+"");
                    imageInfos.add(imageInfo);
                    Intent intent= new Intent(context, ImagePreviewActivity.class);
                    Bundle bundle= new Bundle();
                    // The ArrayList is Serializable, so the cast succeeds; CURRENT_ITEM 0 points
                    // at its only entry.
                    bundle.putSerializable("IMAGE_INFO", (Serializable)imageInfos);
                    bundle.putInt("CURRENT_ITEM", 0);
                    intent.putExtras(bundle);
                    // Calling overridePendingTransition(0, 0) right after startActivity shows the
                    // preview without a transition animation.
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(0,0);
                } else if (data.get(position).getType()==2) {
                    context.startActivity(new Intent(context, VideoInfoListActivity.class)
                            .putExtra("wid",data.get(position).getId()+""));
                }
            }
        });
    }

    @Override
    public void convert(CommonViewHolder holder, SearchTime searchTime, int position) {
        holder.setText(R.id.item_search_time_tv_tag,searchTime.getTitle());
    }

}
