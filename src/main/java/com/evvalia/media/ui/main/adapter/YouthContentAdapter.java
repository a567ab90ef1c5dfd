/*
 * Binds a two-column grid of works. On every bind the screen width sets the width of the cover and
 * the title, and Glide then loads the rounded cover and the author's avatar, each with a
 * placeholder.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evvalia.media.R;
import com.evvalia.media.analytics.RoundedCornersTransform;
import com.evvalia.media.data.entity.YouthListDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YouthContentAdapter extends BaseQuickAdapter<YouthListDTO.DataBean.ListBean, BaseViewHolder> {
    public YouthContentAdapter(@Nullable List<YouthListDTO.DataBean.ListBean> data) {
        super(R.layout.item_youth_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YouthListDTO.DataBean.ListBean item) {
        //得到屏幕宽
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The width is read from the default display on each bind, not from the parent view.
        int width = metrics.widthPixels;


        ImageView iv= helper.getView(R.id.item_img);
        int height=dp2px(getContext(),100f);
        // Each cover takes half of the screen width left after 45dp of spacing, with height fixed
        // at 100dp. At 1080px width and density 3, 45dp is 135px, so w is (1080 - 135) / 2 = 472
        // and height is 300.
        int w=(width-dp2px(getContext(),45f))/2;
        // The parent of item_img must be a LinearLayout for these params to apply.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(w,height);
        iv.setLayoutParams(layoutParams);
        Glide.with(getContext()).load(item.getWorks_cover_img()).transform(new RoundedCornersTransform(getContext(), 4)).placeholder(R.mipmap.ic_default_pic).into(iv);


        TextView title=helper.getView(R.id.tv_item_title);
        // The title takes the cover's width so its text wraps within the column.
        LinearLayout.LayoutParams titleLayoutParams=new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(titleLayoutParams);
        helper.setText(R.id.tv_item_title,item.getUser_nick_name());
        // The description is cleared on every bind.
        helper.setText(R.id.tv_item_descriptions,"");


        Glide.with(getContext()).load(item.getUser_head_img()).transform(new RoundedCornersTransform(getContext(), 9)).placeholder(R.mipmap.ic_user_pic).into((ImageView) helper.getView(R.id.iv_item_user));

    }

    /**
     * dp转px
     */
    private  static int dp2px(Context context, float dpVal)
    {
        // Adds 0.5 before the int cast to round to the nearest pixel: density 2.625 and 45dp give
        // 118.125 + 0.5 = 118.625, which becomes 118.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }
}
