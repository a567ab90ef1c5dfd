/*
 * Binds a list of LevelBean entries as selectable tiers and reports the chosen one to an
 * OnFragmentInteractionListener. CommonAdapter calls convert when it binds a row, and this class
 * adds a row click handler that updates selectedIndex, sends a Bundle to the listener and rebinds
 * every row. selectedIndex is the only state shared between clicks and binding. convert reads it
 * to show the selection stroke and to pick either the highlighted or the white color scheme for
 * each level. The data list and context used here are inherited from CommonAdapter.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.LevelBean;

import java.util.List;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;
import mlnx.com.fangutils.ui.adapter.CommonAdapter;
import mlnx.com.fangutils.ui.adapter.holder.CommonViewHolder;

public class ChargeLevelAdapter extends CommonAdapter<LevelBean> {

    /**
     * Position of the highlighted row; starting at 1 means the second row shows as selected before
     * any click. convert compares it with each row position for the stroke, and with the fixed
     * values 0, 1 and 2 for the color schemes.
     */
    private int selectedIndex = 1;

    /**
     * Receives a Bundle on every row click; the click handler calls it directly.
     */
    private OnFragmentInteractionListener listener;

    public ChargeLevelAdapter(Context context, int layoutResId, List<LevelBean> data, OnFragmentInteractionListener listener) {
        super(context, layoutResId, data);

        this.listener = listener;
    }

    /**
     * Runs the inherited binding first, so convert has already styled the row. The row's click
     * listener is then replaced on every bind, so a recycled view never keeps a handler for its
     * previous position.
     */
    @Override
    public void onBindViewHolder(final CommonViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time becomes the selection; notifyDataSetChanged
                // below rebinds every row, so the old row loses its stroke and the new one gains
                // it.
                selectedIndex = position;
                Bundle bundle = new Bundle();
                // The listener tells events apart by the type key, and value carries the bean's
                // id, not the row position: clicking row 2 whose bean has id 7 sends type choseLev
                // and value 7.
                bundle.putString("type", "choseLev");
                bundle.putInt("value", data.get(position).getId());
                listener.onFragmentInteraction(bundle);
                // Without a full rebind only the clicked row would be redrawn, and the previously
                // selected row would keep its stroke and colors.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void convert(CommonViewHolder holder, LevelBean bean, int position) {
        // The stroke follows the row position directly; both branches set visibility explicitly
        // because a recycled view carries the previous row's state.
        if (selectedIndex == position) {
            holder.setVisible(R.id.item_charge_vip_stroke, true);
        } else {
            holder.setVisible(R.id.item_charge_vip_stroke, false);
        }
        holder.setText(R.id.item_charge_tv_vip, bean.getTitle());
        holder.setText(R.id.item_charge_tv_day, bean.getDays());
        holder.setText(R.id.item_charge_tv_money, bean.getDay_price());
        holder.setText(R.id.item_charge_tv_per, bean.getPrice());
        holder.setText(R.id.item_charge_tv_flower, bean.getGive_flower());

        TextView tvOrper = (TextView) holder.getView(R.id.item_charge_tv_orper);

        // The original price is shown with a ¥ prefix and struck through, next to the current
        // price.
        tvOrper.setText("¥" + bean.getOriginal_price());

        // ORing the flag keeps the view's other paint flags; repeating it on a recycled view
        // changes nothing because the bit is already set.
        tvOrper.setPaintFlags(tvOrper.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The color scheme is picked by the bean's level string. A level other than 1, 2 or 3
        // matches no branch, so that row keeps whatever background and colors the recycled view
        // had last.
        if ("1".equals(bean.getLevel())) {
            // Level 1 gets the lvzuan background and colorVipGreen scheme only when selectedIndex
            // is 0, compared with the constant rather than this row's position. With levels 1, 2,
            // 3 at positions 0, 1, 2 and selectedIndex 1, this row gets the white scheme while the
            // level 2 row is highlighted.
            if (selectedIndex == 0) {
                holder.setBackgroundRes(R.id.item_charge_vip_rel, R.mipmap.lvzuan);
                holder.setTextColor(R.id.item_charge_tv_vip, ContextCompat.getColor(context, R.color.colorVipGreen));
                holder.setTextColor(R.id.item_charge_tv_day, ContextCompat.getColor(context, R.color.colorVipGreen2));
                holder.setTextColor(R.id.item_charge_tv_money, ContextCompat.getColor(context, R.color.colorVipGreen2));
                holder.setBackgroundColor(R.id.item_charge_line, ContextCompat.getColor(context, R.color.colorVipGreen3));
                holder.setTextColor(R.id.item_charge_tv_per_s, ContextCompat.getColor(context, R.color.color3aRed));
                holder.setTextColor(R.id.item_charge_tv_per, ContextCompat.getColor(context, R.color.color3aRed));
                holder.setTextColor(R.id.item_charge_tv_orper, ContextCompat.getColor(context, R.color.color66));
                holder.setTextColor(R.id.item_charge_tv_flower, ContextCompat.getColor(context, R.color.colorVipGreen2));
            } else {
                // Unselected scheme: lvzuan_unsel background, white text and a white divider line.
                // The unselected branches of all three levels use these same resources.
                holder.setBackgroundRes(R.id.item_charge_vip_rel, R.mipmap.lvzuan_unsel);
                holder.setTextColor(R.id.item_charge_tv_vip, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_day, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_money, ContextCompat.getColor(context, R.color.white));
                holder.setBackgroundColor(R.id.item_charge_line, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_per_s, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_per, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_orper, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_flower, ContextCompat.getColor(context, R.color.white));
            }
        } else if ("2".equals(bean.getLevel())) {
            // Level 2 is highlighted with huangzuan and the colorVipYe colors when selectedIndex
            // is 1, the default, so a level 2 bean at position 1 starts highlighted.
            if (selectedIndex == 1) {
                holder.setBackgroundRes(R.id.item_charge_vip_rel, R.mipmap.huangzuan);
                holder.setTextColor(R.id.item_charge_tv_vip, ContextCompat.getColor(context, R.color.colorVipYe));
                holder.setTextColor(R.id.item_charge_tv_day, ContextCompat.getColor(context, R.color.colorVipYe2));
                holder.setTextColor(R.id.item_charge_tv_money, ContextCompat.getColor(context, R.color.colorVipYe2));
                holder.setBackgroundColor(R.id.item_charge_line, ContextCompat.getColor(context, R.color.colorVipYe3));
                holder.setTextColor(R.id.item_charge_tv_per_s, ContextCompat.getColor(context, R.color.color3aRed));
                holder.setTextColor(R.id.item_charge_tv_per, ContextCompat.getColor(context, R.color.color3aRed));
                holder.setTextColor(R.id.item_charge_tv_orper, ContextCompat.getColor(context, R.color.color66));
                holder.setTextColor(R.id.item_charge_tv_flower, ContextCompat.getColor(context, R.color.colorVipYe2));
            } else {
                holder.setBackgroundRes(R.id.item_charge_vip_rel, R.mipmap.lvzuan_unsel);
                holder.setTextColor(R.id.item_charge_tv_vip, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_day, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_money, ContextCompat.getColor(context, R.color.white));
                holder.setBackgroundColor(R.id.item_charge_line, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_per_s, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_per, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_orper, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_flower, ContextCompat.getColor(context, R.color.white));
            }
        } else if ("3".equals(bean.getLevel())) {
            // Level 3 is highlighted with zizuan and the colorVipZi colors when selectedIndex is
            // 2. In every highlighted scheme the price and its label use color3aRed and the
            // struck-through original price uses color66.
            if (selectedIndex == 2) {
                holder.setBackgroundRes(R.id.item_charge_vip_rel, R.mipmap.zizuan);
                holder.setTextColor(R.id.item_charge_tv_vip, ContextCompat.getColor(context, R.color.colorVipZi));
                holder.setTextColor(R.id.item_charge_tv_day, ContextCompat.getColor(context, R.color.colorVipZi2));
                holder.setTextColor(R.id.item_charge_tv_money, ContextCompat.getColor(context, R.color.colorVipZi2));
                holder.setBackgroundColor(R.id.item_charge_line, ContextCompat.getColor(context, R.color.colorVipZi3));
                holder.setTextColor(R.id.item_charge_tv_per_s, ContextCompat.getColor(context, R.color.color3aRed));
                holder.setTextColor(R.id.item_charge_tv_per, ContextCompat.getColor(context, R.color.color3aRed));
                holder.setTextColor(R.id.item_charge_tv_orper, ContextCompat.getColor(context, R.color.color66));
                holder.setTextColor(R.id.item_charge_tv_flower, ContextCompat.getColor(context, R.color.colorVipZi2));
            } else {
                holder.setBackgroundRes(R.id.item_charge_vip_rel, R.mipmap.lvzuan_unsel);
                holder.setTextColor(R.id.item_charge_tv_vip, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_day, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_money, ContextCompat.getColor(context, R.color.white));
                holder.setBackgroundColor(R.id.item_charge_line, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_per_s, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_per, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_orper, ContextCompat.getColor(context, R.color.white));
                holder.setTextColor(R.id.item_charge_tv_flower, ContextCompat.getColor(context, R.color.white));
            }
        }
    }

}
