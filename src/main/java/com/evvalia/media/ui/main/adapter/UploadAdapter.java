/*
 * Binds each upload row's cover and title and turns the two action buttons into Bundles for the
 * host listener.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.entity.UserUploadData;

import java.util.List;

import mlnx.com.fangutils.adapter.recyclerview.CommonAdapter;
import mlnx.com.fangutils.adapter.recyclerview.holder.CommonViewHolder;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * The user's uploads: cover and title, with "download" and "delUp" going to the host with the
 * work's id as their value (the host hands it on to the server, which knows works by id).
 */
public class UploadAdapter extends CommonAdapter<UserUploadData> {

    private final OnFragmentInteractionListener listener;

    /**
     * The layout behind layoutId must contain the cover, title, download and delete ids used in
     * convert.
     */
    public UploadAdapter(Context context, int layoutId, List<UserUploadData> datas, OnFragmentInteractionListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    public void convert(CommonViewHolder holder, final UserUploadData item, int position) {
        ImageLoader.load(item.getCover_img(), (ImageView) holder.getView(R.id.item_upload_iv_cover));
        holder.setText(R.id.item_upload_tv_title, item.getTitle());
        // Each bind replaces both listeners, so a recycled row always sends the id of the item it
        // currently shows.
        holder.setOnClickListener(R.id.item_upload_tv_download, v -> send("download", item.getId()));
        holder.setOnClickListener(R.id.item_upload_tv_del, v -> send("delUp", item.getId()));
    }

    /**
     * Unlike the other adapters, the id goes under the int key value; the host must read it with
     * getInt, since getString returns null for it.
     */
    private void send(String type, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("value", id);
        listener.onFragmentInteraction(bundle);
    }
}
