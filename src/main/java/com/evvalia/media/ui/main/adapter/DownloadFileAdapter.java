/*
 * Binds downloaded-file rows and turns taps into either a screen launch or a Bundle sent to the
 * OnFragmentInteractionListener. convert draws each row from its DownloadFile and from two
 * adapter-wide flags: editMode chooses between a checkbox and a delete icon, and allSelected sets
 * every checkbox together. onBindViewHolder lets the base class bind the row first and then
 * attaches the cover, delete and checkbox listeners, so the checkbox listener is live only after
 * convert has set the box. The receiver tells events apart by the "type" string and reads the row
 * index from "value".
 */
package com.evvalia.media.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.data.entity.ImageInfo;
import com.evvalia.media.ui.main.activity.ImagePreviewActivity;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.DensityUtils;
import mlnx.com.fangutils.adapter.recyclerview.CommonAdapter;
import mlnx.com.fangutils.adapter.recyclerview.holder.CommonViewHolder;
import mlnx.com.fangutils.base.BaseActivity;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

public class DownloadFileAdapter extends CommonAdapter<DownloadFile> {
    private OnFragmentInteractionListener interactionListener;
    private BaseActivity context;
    /**
     * Read by convert for every row: true shows the selection checkbox and hides the delete icon,
     * false does the reverse.
     */
    private boolean editMode;
    /**
     * Read by convert for every row: each checkbox is set to this value when its row is bound,
     * which overrides single taps made before the rebind.
     */
    private boolean allSelected;

    public DownloadFileAdapter(BaseActivity context, int layoutId, List<DownloadFile> datas, OnFragmentInteractionListener interactionListener) {
        super(context, layoutId, datas);
        this.interactionListener = interactionListener;
        this.context = context;
    }

    /**
     * Only stores the flag and calls no notify method, so rows already on screen keep their look
     * until the caller refreshes the adapter.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Like setEditMode, this stores the flag without a refresh, so the caller must notify the
     * adapter afterwards.
     */
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The base class binds the row first, and convert clears the checkbox listener there, so
        // the listeners set below are the ones left in place.
        super.onBindViewHolder(holder, position);
        //查看大图
        holder.setOnClickListener(R.id.item_file_upload_rel_cover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fType 1 opens the image preview and fType 2 the video list; any other value
                // makes the tap do nothing.
                if (mDatas.get(position).getfType()==1){
                    ArrayList<ImageInfo> images = new ArrayList<>();
                    // Each URL in getImgs becomes one ImageInfo that uses the same URL as
                    // thumbnail and big image, and all of them carry the row's fid as a string.
                    // For fid 12 with three URLs, the preview gets three pages whose wordId is
                    // "12".
                    for (String imageUrl:mDatas.get(position).getImgs()){
                        ImageInfo imgInfo = new ImageInfo();
                        imgInfo.setThumbnailUrl(imageUrl);
                        imgInfo.setBigImageUrl(imageUrl);
                        imgInfo.setWordId(mDatas.get(position).getFid()+"");
                        images.add(imgInfo);
                    }
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", images);
                    // The preview always opens on the first image.
                    bundle.putInt("CURRENT_ITEM", 0);
                    intent.putExtras(bundle);

                    // mContext must be an Activity, because the next line casts it to turn off the
                    // enter and exit animation with overridePendingTransition(0, 0).
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                }else if (mDatas.get(position).getfType()==2){
                    mContext.startActivity(new Intent(mContext, VideoInfoListActivity.class)
                            .putExtra("wid", mDatas.get(position).getFid()+""));
                }

            }
        });

        //删除
        holder.setOnClickListener(R.id.item_file_upload_iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "delLocal");
                // Only the row index is sent under "value", so the receiver must resolve it
                // against a list ordered like mDatas.
                bundle.putInt("value", position);
                interactionListener.onFragmentInteraction(bundle);

            }
        });

        //选中
        CheckBox selCB = (CheckBox) holder.getView(R.id.item_file_upload_cb_chose);
        selCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "delMore");
                // isSel carries the new checked state, so the receiver learns whether this
                // position was checked or unchecked.
                bundle.putBoolean("isSel", isChecked);
                bundle.putInt("value", position);
                interactionListener.onFragmentInteraction(bundle);
            }
        });
    }

    @Override
    public void convert(CommonViewHolder holder, DownloadFile dataBean, int position) {
        // Exactly one of the two controls is visible per row, and both branches set both views so
        // recycled rows switch cleanly.
        if (editMode) {
            holder.setVisible(R.id.item_file_upload_cb_chose, true);
            holder.setVisible(R.id.item_file_upload_iv_del, false);
        } else {
            holder.setVisible(R.id.item_file_upload_cb_chose, false);
            holder.setVisible(R.id.item_file_upload_iv_del, true);
        }

        // The listener of the row this view showed before is taken off first, so setting the box
        // here reports nothing for that row; onBindViewHolder attaches this row's own.
        ((CheckBox) holder.getView(R.id.item_file_upload_cb_chose)).setOnCheckedChangeListener(null);
        if (allSelected) {
            holder.setChecked(R.id.item_file_upload_cb_chose, true);
        } else {
            holder.setChecked(R.id.item_file_upload_cb_chose, false);
        }
        // The cover is drawn with rounded corners of 8dp, converted to pixels for this screen.
        ImageLoader.loadRounded(dataBean.getFCoverImg(), (ImageView) holder.getView(R.id.item_file_upload_iv_cover), DensityUtils.dpToPx(mContext, 8));
        // The play badge is hidden only for fType 1; every other type, including 2, shows it.
        if (dataBean.getfType()==1){
            holder.setVisible(R.id.item_file_upload_iv_play,false);
        }else {
            holder.setVisible(R.id.item_file_upload_iv_play,true);
        }
        holder.setText(R.id.item_file_upload_tv_title, dataBean.getfTitle());
        holder.setText(R.id.item_file_upload_tv_time, dataBean.getfTime());
        holder.setText(R.id.item_file_download_tv_size, dataBean.getfSize());
    }
}
