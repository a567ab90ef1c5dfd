/*
 * Binds a list of works whose type picks the row: ads are placed into the row as they are,
 * pictures fill a nine-cell grid, and anything else becomes an inline video player with a cover
 * image. Taps become Bundles sent to the host listener. Picture taps are the exception: they open
 * the preview screen directly with the whole list of the work's images.
 */
package com.evvalia.media.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.entity.ImageInfo;
import com.evvalia.media.data.entity.SquareArticle;
import com.evvalia.media.ui.main.activity.ImagePreviewActivity;
import com.evvalia.media.ui.main.view.AiNormalGSYVideoPlayer;
import com.evvalia.media.ui.main.view.NineGridView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.adapter.recyclerview.CommonAdapter;
import mlnx.com.fangutils.adapter.recyclerview.MultiTypeSupport;
import mlnx.com.fangutils.adapter.recyclerview.holder.CommonViewHolder;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * Works in a list: type 1 pictures (a tap opens them), 2 a video played in place (a tap on the
 * row opens it: "jumpVideo"), 3 an inline ad. The author's head sends "jumpUserDetail", the
 * complaint button "tousu"; each with the work's wid and the author's uid.
 */
public class SquareArticleAdapter extends CommonAdapter<SquareArticle> {

    /**
     * Receives every Bundle built by send; it must not be null, since send calls it without a
     * check.
     */
    private final OnFragmentInteractionListener listener;

    public SquareArticleAdapter(Context context, List<SquareArticle> datas, MultiTypeSupport<SquareArticle> multiTypeSupport,
                                OnFragmentInteractionListener listener) {
        super(context, datas, multiTypeSupport);
        this.listener = listener;
    }

    @Override
    public void convert(CommonViewHolder holder, final SquareArticle item, int position) {
        // Ad rows return early, so they get none of the head, name, title or complaint bindings
        // below.
        if (item.getType() == 3) {
            NativeExpressADView adView = (NativeExpressADView) item.getObject();
            // The ad view can still belong to a recycled row; it must leave that parent before
            // addView, which throws if the child already has one.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            ((ViewGroup) holder.itemView).removeAllViews();
            ((ViewGroup) holder.itemView).addView(adView);
            adView.render();
            return;
        }
        ImageLoader.loadAvatar(item.getHead_img(), (ImageView) holder.getView(R.id.item_sq_article_iv_head));
        holder.setText(R.id.item_sq_article_tv_name, item.getNick_name());
        holder.setText(R.id.item_sq_article_tv_title, item.getTitle());
        holder.setOnClickListener(R.id.item_sq_article_iv_head, v -> send("jumpUserDetail", item));
        holder.setOnClickListener(R.id.item_sq_article_tv_tousu, v -> send("tousu", item));
        if (item.getType() == 1) {
            NineGridView grid = (NineGridView) holder.getView(R.id.item_sq_article_ngv);
            grid.setUrls(item.getImgs());
            // Listeners go only on the children present once setUrls returns; each captures its
            // own index, so tapping the third cell opens the preview at 2.
            for (int i = 0; i < grid.getChildCount(); i++) {
                final int index = i;
                grid.getChildAt(i).setOnClickListener(v -> openPictures(item, index));
            }
            holder.itemView.setOnClickListener(v -> openPictures(item, 0));
            return;
        }
        // Types other than 1 and 3 land here; a fresh cover view is built on each bind and handed
        // to the player as its thumbnail.
        AiNormalGSYVideoPlayer player = (AiNormalGSYVideoPlayer) holder.getView(R.id.item_sq_article_sgv);
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(item.getCover_img(), cover);
        player.setThumbImageView(cover);
        player.setUp(item.getVideo(), true, item.getTitle());
        // The player's own title and back button are hidden, since the row already shows the
        // title.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> send("jumpVideo", item));
    }

    private void send(String type, SquareArticle item) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("wid", item.getId());
        bundle.putString("uid", item.getUid());
        listener.onFragmentInteraction(bundle);
    }

    /**
     * Every URL serves as both thumbnail and large image, tagged with the work's id; for images a,
     * b and c with index 1, the preview opens on b. The context must be an Activity, or the cast
     * for the transition throws.
     */
    private void openPictures(SquareArticle item, int index) {
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (String url : item.getImgs()) {
            ImageInfo image = new ImageInfo();
            image.setThumbnailUrl(url);
            image.setBigImageUrl(url);
            image.setWordId(item.getId());
            images.add(image);
        }
        mContext.startActivity(new Intent(mContext, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.IMAGE_INFO, images).putExtra(ImagePreviewActivity.CURRENT_ITEM, index));
        ((Activity) mContext).overridePendingTransition(0, 0);
    }
}
