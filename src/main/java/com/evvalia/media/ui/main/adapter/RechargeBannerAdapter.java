/*
 * Plain RecyclerView adapter that shows each recharge level as a banner card. onCreateViewHolder
 * inflates recharge_banner_item, the holder looks up its six views once, and onBindViewHolder
 * fills them from the bean at that position. The bean list is kept by reference, so the item count
 * follows its current size.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvalia.media.R;
import com.evvalia.media.data.entity.RechargeInfoDTO;

import java.util.List;

public class RechargeBannerAdapter extends RecyclerView.Adapter<RechargeBannerAdapter.RechargeBannerHolder> {

    private Context context;

    private List<RechargeInfoDTO.DataBean.LevelBean> beans;

    public RechargeBannerAdapter(Context context, List<RechargeInfoDTO.DataBean.LevelBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeBannerHolder holder, int position) {
        // The card image comes from bg_img_02 and is loaded with Glide, scoped to the context
        // given to the constructor.
        Glide.with(context)
                .load(beans.get(position).getBg_img_02())
                .into(holder.image);

        holder.title.setText(beans.get(position).getTitle());
        holder.note01.setText(beans.get(position).getNote_01());
        holder.note02.setText(beans.get(position).getNote_02());
        holder.note03.setText(beans.get(position).getNote_03());
        holder.price.setText(beans.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public RechargeBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to the RecyclerView.
        return new RechargeBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_banner_item, parent, false));
    }

    /**
     * Caches the row's views so that binding does not repeat findViewById; it reads no adapter
     * state.
     */
    class RechargeBannerHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView title;

        TextView note01;
        TextView note02;
        TextView note03;

        TextView price;

        public RechargeBannerHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.tv_title);
            note01 = itemView.findViewById(R.id.tv_note_01);
            note02 = itemView.findViewById(R.id.tv_note_02);
            note03 = itemView.findViewById(R.id.tv_note_03);
            price = itemView.findViewById(R.id.tv_price);
        }
    }
}
