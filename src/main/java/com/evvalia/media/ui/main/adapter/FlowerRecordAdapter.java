/*
 * Binds flower record rows with title, time and flower text. The flower text is colored by the
 * record type, and a divider line is shown or hidden according to the row's position.
 */
package com.evvalia.media.ui.main.adapter;

import androidx.annotation.Nullable;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.FlowerRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FlowerRecordAdapter extends BaseQuickAdapter< FlowerRecordBean.DataBeanX.DataBean, BaseViewHolder> {
    public FlowerRecordAdapter(@Nullable List< FlowerRecordBean.DataBeanX.DataBean> data) {
        super(R.layout.item_flower_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  FlowerRecordBean.DataBeanX.DataBean item) {
        // setGone's second argument says whether to hide the view, so ll_item_line is visible only
        // on the row at layout position 0.
        if (helper.getLayoutPosition()==0){
            helper.setGone(R.id.ll_item_line,false);
        }else {
            helper.setGone(R.id.ll_item_line,true);
        }
        helper.setText(R.id.tv_item_title,item.getTitle()).setText(R.id.tv_item_time,item.getTime()).setText(R.id.tv_item_flower,item.getFlower_text());
        // getType must be non-null: "1" picks color_9062FF and any other value picks color_FF79A0.
        if (item.getType().equals("1")){
            helper.setTextColorRes(R.id.tv_item_flower, R.color.color_9062FF);
        }else {
            helper.setTextColorRes(R.id.tv_item_flower, R.color.color_FF79A0);
        }


    }


}
