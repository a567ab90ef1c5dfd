/*
 * Drives a sectioned recommendation list. Section headers use item_recommend_head, and item types
 * 1702 and 1703 use item_recommend_content and item_advertisement. Every entry is cast to
 * RecommendDTO: headers go from convertHeader to convertHead, and other rows go from convert to
 * convertItem, which switches on the holder's view type. A 1702 row expects a RecommendItemDTO
 * from getObject and is sized to half the usable screen width. A 1703 row expects a
 * NativeExpressADView and moves that view into the row's container before rendering it.
 */
package com.evvalia.media.ui.main.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvalia.media.R;
import com.evvalia.media.analytics.RoundedCornersTransform;
import com.evvalia.media.data.entity.RecommendDTO;
import com.evvalia.media.data.entity.RecommendItemDTO;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class RecommendAdapter extends BaseSectionQuickAdapter {
    public RecommendAdapter(List list) {
        super(R.layout.item_recommend_head, list);

        // 设置布局樱Type对应的布局
        this.addItemType(1702, R.layout.item_recommend_content);
        this.addItemType(1703, R.layout.item_advertisement);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the list holds any non-header entry that is not a
        // RecommendDTO.
        convertItem(helper, (RecommendDTO) item);
    }

    protected void convertHead(BaseViewHolder helper, RecommendDTO item) {
        // A null header item leaves the header views as they were.
        if (item != null) {
            helper.setText(R.id.tv_item_head, item.getName());
            Glide.with(getContext())
                    .load(item.getHeadImg())
                    .into((ImageView) helper.getView(R.id.iv_item_head));
        }
    }

    /**
     * 处理头部布局
     */
    @Override
    protected void convertHeader(BaseViewHolder helper, SectionEntity item) {
        convertHead(helper, (RecommendDTO) item);
    }

    protected void convertItem(BaseViewHolder helper, RecommendDTO item) {
        // View types other than 1702 and 1703 match no case and bind nothing.
        switch (helper.getItemViewType()) {
            case 1702:
                RecommendItemDTO itemDTO = (RecommendItemDTO) item.getObject();
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                // 动态设置ImageView大小
                ImageView imgView = helper.getView(R.id.item_img);
                int sHeight = dpToPx(getContext(), 100);
                // Two columns share the screen width minus 45dp. On a 1080px screen at density 3,
                // 45dp is 135px, so each column is (1080 - 135) / 2 = 472px by integer division,
                // and the 100dp height becomes 300px.
                int sWidth = (screenWidth - dpToPx(getContext(), 45)) / 2;
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                        sWidth,
                        sHeight
                );
                imgView.setLayoutParams(imageLayoutParams);
                Glide.with(getContext())
                        .load(itemDTO.getImg())
                        .transform(new RoundedCornersTransform(getContext(), 4))
                        .placeholder(R.mipmap.ic_default_pic)
                        .into(imgView);

                TextView tvTitle = helper.getView(R.id.tv_item_title);
                // The title gets the same width as the image, so long names wrap under the picture
                // instead of widening the column.
                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                        sWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                tvTitle.setLayoutParams(titleLayoutParams);
                helper.setText(R.id.tv_item_title, itemDTO.getName());
                helper.setText(R.id.tv_item_descriptions, itemDTO.getDescriptions());
                Glide.with(getContext())
                        .load(itemDTO.getUserImg())
                        .transform(new RoundedCornersTransform(getContext(), 9))
                        .placeholder(R.mipmap.ic_user_pic)
                        .into((ImageView) helper.getView(R.id.iv_item_user));
                break;
            case 1703:
                NativeExpressADView adView = (NativeExpressADView) item.getObject();
                // 重用广告视图
                FrameLayout adContainer = helper.getView(R.id.item_ad);
                // 如果广告View已经渲染过了，就不要再渲染了
                if (adContainer.getChildCount() > 0
                        && adContainer.getChildAt(0) == adView) {
                    return;
                }

                // 当前FrameLayout容器中存在了别的广告，移除掉，加载当前的广告View
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }

                // ⚠️注意，如果需要使用一个广告View对象去渲染多次，为了保证每一次渲染都会成功，
                // 需要在每一次渲染请求之前，都调用removeView()
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // addView throws IllegalStateException for a view that still has a parent, which
                // is why the detach above must come first. render is then called on the ad in its
                // new container.
                adContainer.addView(adView);
                adView.render();
                break;
        }
    }

    /**
     * Converts dp to pixels by the display density, adding 0.5 before the int cast so positive
     * results round to nearest: 45dp at density 2.625 is 118.125, plus 0.5 is 118.625, which
     * truncates to 118.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
