/*
 * Binds MyTitleDTO list entries into item_my_title rows, showing the title, the expiry text, a
 * status label styled by is_used, and an image loaded with Glide.
 */
package com.evvalia.media.ui.main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvalia.media.R;
import com.evvalia.media.data.entity.MyTitleDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyTitleAdapter extends BaseQuickAdapter<MyTitleDTO.DataBean.ListBean, BaseViewHolder> {
    public MyTitleAdapter(List<MyTitleDTO.DataBean.ListBean> lists) {
        super(R.layout.item_my_title, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTitleDTO.DataBean.ListBean bean) {
        helper.setText(R.id.tv_item_name, bean.getTitle());
        helper.setText(R.id.tv_item_time, bean.getExpire_text());

        // 0:佩戴 1:已佩戴
        switch (bean.getIs_used()) {
            // is_used sets the status view's text, background and text color together. Any value
            // other than 0 or 1 sets none of them, so a recycled row keeps its previous status.
            case 0:
                helper.setText(R.id.tv_item_status, "佩戴");
                helper.setBackgroundResource(R.id.tv_item_status, R.drawable.bg_gradient_8_corners);
                helper.setTextColor(R.id.tv_item_status, getContext().getResources().getColor(R.color.white));
                break;
            case 1:
                helper.setText(R.id.tv_item_status, "已佩戴");
                helper.setBackgroundResource(R.id.tv_item_status, R.drawable.bg_e4_8_corners);
                helper.setTextColor(R.id.tv_item_status, getContext().getResources().getColor(R.color.color_9C9C9C));
                break;
        }

        // into() replaces any pending Glide load on the same ImageView, so a recycled row does not
        // end up with the previous bean's image.
        Glide.with(getContext())
                .load(bean.getImg())
                .into((ImageView) helper.getView(R.id.iv_item_pic));
    }
}
