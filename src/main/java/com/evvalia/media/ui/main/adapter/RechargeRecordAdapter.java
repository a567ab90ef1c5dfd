/*
 * Binds RechargeChild payment records into CommonAdapter rows: title, price, status text and time,
 * an optional reason line, and a status color.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.RechargeChild;

import java.util.List;

import mlnx.com.fangutils.ui.adapter.CommonAdapter;
import mlnx.com.fangutils.ui.adapter.holder.CommonViewHolder;

public class RechargeRecordAdapter extends CommonAdapter<RechargeChild> {
    public RechargeRecordAdapter(Context context, int layoutResId, List<RechargeChild> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, RechargeChild rechargeChild, int position) {
        // Both branches hide item_pay_record_line, so the divider is hidden at every position,
        // including the first.
        if (position==0) {
            holder.setVisible(R.id.item_pay_record_line, false);
        } else {
            holder.setVisible(R.id.item_pay_record_line, false);
        }
        holder.setText(R.id.item_pay_record_tv_vip, rechargeChild.getTitle());
        holder.setText(R.id.item_pay_record_tv_money, rechargeChild.getPrice());
        holder.setText(R.id.item_pay_record_tv_status, rechargeChild.getStatus_text());
        holder.setText(R.id.item_pay_record_tv_time, rechargeChild.getTime());
        // The reason view is shown only when des is non-empty. When hidden, its text is also
        // cleared, so a recycled row carries no earlier reason.
        if (!TextUtils.isEmpty(rechargeChild.getDes())) {
            holder.setText(R.id.item_pay_record_tv_reason, rechargeChild.getDes());
            holder.setVisible(R.id.item_pay_record_tv_reason, true);
        } else {
            holder.setVisible(R.id.item_pay_record_tv_reason, false);
            holder.setText(R.id.item_pay_record_tv_reason, "");
        }
        // Status 1 gets color_A26FFE; every other status, including unknown values, gets colorC9.
        if (rechargeChild.getStatus()==1) {
            holder.setTextColor(R.id.item_pay_record_tv_status, ContextCompat.getColor(context, R.color.color_A26FFE));
        } else {
            holder.setTextColor(R.id.item_pay_record_tv_status, ContextCompat.getColor(context, R.color.colorC9));
        }
    }

}
