/*
 * Binds RebundBean refund entries into CommonAdapter rows with title, price, time and reason,
 * coloring the status label by its status code.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.RebundBean;

import java.util.List;

import mlnx.com.fangutils.ui.adapter.CommonAdapter;
import mlnx.com.fangutils.ui.adapter.holder.CommonViewHolder;

public class RefundAdapter extends CommonAdapter<RebundBean> {
    public RefundAdapter(Context context, int layoutResId, List<RebundBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, RebundBean bean, int position) {
        // Both branches hide item_pay_refund_bg, so that background is hidden on every row.
        if (position == 0) {
            holder.setVisible(R.id.item_pay_refund_bg, false);
        } else {
            holder.setVisible(R.id.item_pay_refund_bg, false);
        }
        holder.setText(R.id.item_pay_refund_tv_status, bean.getTitle());
        holder.setText(R.id.item_pay_refund_tv_money, bean.getPrice());
        holder.setText(R.id.item_pay_refund_tv_time, bean.getTime());
        // The reason text is set even when empty; whether its container shows is decided below.
        holder.setText(R.id.item_pay_refund_tv_reason, bean.getDes());
        // Status 2 is shown in colorFundGreen; any other status uses color33.
        if (bean.getStatus() == 2) {
            holder.setTextColor(R.id.item_pay_refund_tv_status, ContextCompat.getColor(context, R.color.colorFundGreen));
        } else {
            holder.setTextColor(R.id.item_pay_refund_tv_status, ContextCompat.getColor(context, R.color.color33));
        }

        // Only the container item_pay_refund_ll_reason is toggled, so an empty des hides the whole
        // reason line.
        if (!TextUtils.isEmpty(bean.getDes())) {
            holder.setVisible(R.id.item_pay_refund_ll_reason, true);
        } else {
            holder.setVisible(R.id.item_pay_refund_ll_reason, false);
        }
    }
}
