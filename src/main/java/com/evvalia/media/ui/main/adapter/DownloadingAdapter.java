/*
 * Binds in-progress download rows and reports pause/resume and delete taps to the
 * OnFragmentInteractionListener as Bundles. playStates, keyed by the work id, is the only record
 * of which rows are paused: true means paused, and a missing entry counts as not paused. The
 * control click flips that entry and the icon at once, while convert redraws from the map whenever
 * a row is bound, so selectAll and rebinding stay in step with taps.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.entity.WordDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mlnx.com.fangutils.Utils.DensityUtils;
import mlnx.com.fangutils.adapter.recyclerview.CommonAdapter;
import mlnx.com.fangutils.adapter.recyclerview.holder.CommonViewHolder;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

public class DownloadingAdapter extends CommonAdapter<WordDetail> {
    /**
     * Keyed by getWorks().getId() rather than by position, so a paused state follows the item if
     * rows shift.
     */
    private Map<Integer, Boolean> playStates = new HashMap<>();
    private OnFragmentInteractionListener interactionListener;

    public DownloadingAdapter(Context context, int layoutId, List<WordDetail> datas, OnFragmentInteractionListener interactionListener) {
        super(context, layoutId, datas);
        this.interactionListener = interactionListener;
    }

    /**
     * 全部标记为暂停，或清除全部状态
     */
    public void selectAll(boolean isAll) {
        // true stores paused for every current item; false empties the map, which convert reads as
        // every row running.
        if (isAll) {
            for (WordDetail one : mDatas) {
                playStates.put(one.getWorks().getId(), true);
            }
        } else {
            playStates.clear();
        }
        // Rebinds all rows so that convert redraws icons and speed text from the updated map.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        //暂停/开始
        holder.setOnClickListener(R.id.item_file_downloading_ll_control, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "toPause");
                int wid = mDatas.get(position).getWorks().getId();
                bundle.putInt("wid", wid);
                //开始
                if (playStates.get(wid) != null && playStates.get(wid)) {


                    // The row was paused, so it is marked running, gets the running icon and sends
                    // value false. For an id with no entry the else branch runs instead, storing
                    // true and sending value true.
                    holder.setImageResource(R.id.item_file_downloading_iv_start, R.mipmap.ico_download_sp);
                    bundle.putBoolean("value", false);
                    playStates.put(wid, false);
                }
                //暂停
                else {
                    holder.setImageResource(R.id.item_file_downloading_iv_start, R.mipmap.ico_kaishi_sp);
                    bundle.putBoolean("value", true);
                    playStates.put(wid, true);
                }
                // The bundle carries type "toPause", the work id under "wid" and the new paused
                // state under "value", and it is sent only after the map has been updated.
                interactionListener.onFragmentInteraction(bundle);
            }
        });

        //删除
        holder.setOnClickListener(R.id.item_file_downloading_iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "delDownloading");
                // Delete sends the row index, not the work id.
                bundle.putInt("value", position);
                interactionListener.onFragmentInteraction(bundle);
            }
        });
    }


    @Override
    public void convert(CommonViewHolder holder, WordDetail dataBean, int position) {
        //已暂停
        if (playStates.get(mDatas.get(position).getWorks().getId()) != null && playStates.get(mDatas.get(position).getWorks().getId())) {
            // Paused rows show a fixed "0kb/s"; the running branch leaves the speed text
            // untouched.
            holder.setText(R.id.item_file_downloading_tv_speed, "0kb/s");
            holder.setImageResource(R.id.item_file_downloading_iv_start, R.mipmap.ico_kaishi_sp);
        } else {
            holder.setImageResource(R.id.item_file_downloading_iv_start, R.mipmap.ico_download_sp);
        }
        // The cover uses 8dp rounded corners, and the title comes from the same works object.
        ImageLoader.loadRounded(dataBean.getWorks().getCover_img(), (ImageView) holder.getView(R.id.item_file_downloading_iv_cover), DensityUtils.dpToPx(mContext, 8));
        holder.setText(R.id.item_file_downloading_tv_title, dataBean.getWorks().getTitle());
    }
}
