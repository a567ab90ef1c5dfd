/*
 * Pages through a list of ImageInfo in a ViewPager; each page is a PhotoView inflated on demand
 * and removed when the pager destroys it. instantiateItem shows a cached bitmap at once when one
 * exists, then has Glide load the big image URL into the same view. setPrimaryItem keeps a
 * reference to the page now in front, which getCurrentView and getPhotoView hand out. A tap on a
 * photo closes the preview through the hosting ImagePreviewActivity.
 */
package com.evvalia.media.ui.main.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evvalia.media.R;
import com.evvalia.media.data.entity.ImageInfo;
import com.evvalia.media.ui.main.activity.ImagePreviewActivity;
import com.evvalia.media.ui.main.view.NineGridView;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
    private List<ImageInfo> images;
    /**
     * Created empty in the constructor and handed out through getDialog; this class never shows
     * it.
     */
    private AlertDialog dialog = null;
    private Context context;
    private View currentView;
    private OnSavePicListener savePicListener;

    public ImagePreviewAdapter(Context context,@NonNull List<ImageInfo> images) {
        this.images = images;
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    //get当前的大图预览对象
    public ImageView getPhotoView() {
        // Call this only after the pager has shown a page, because currentView stays null until
        // setPrimaryItem runs.
        return currentView.findViewById(R.id.pv);
    }

    //get当前的大图预览的View对象
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand below, so the returned view is the
        // same object that isViewFromObject compares against.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photoview, container,false);
        PhotoView photoView = view.findViewById(R.id.pv);
        ImageInfo imageInfo = images.get(position);
        photoView.setOnPhotoTapListener(this);

        // The cached bitmap gives an immediate picture, and Glide then loads bigImageUrl into the
        // same PhotoView.
        loadImage(imageInfo, photoView);

        Glide.with(context).load(imageInfo.bigImageUrl).into(photoView);

        container.addView(view);
        return view;
    }

    /**
     * 保存图片的回调接口
     */
    public interface OnSavePicListener {
        void onSavePic(String picUrl);
    }

    public void setOnSavePicListener(OnSavePicListener savePicListener) {
        this.savePicListener = savePicListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    /**
     * 加载图片
     */
    private void loadImage(ImageInfo imageInfo, PhotoView photoView) {
        // Looks in the NineGridView loader cache for the big image first, then for the thumbnail;
        // if neither is cached, the default drawable is shown.
        Bitmap bitmap = NineGridView.getImageLoader().getCachedBitmap(imageInfo.bigImageUrl);
        if (bitmap == null) {
            bitmap = NineGridView.getImageLoader().getCachedBitmap(imageInfo.thumbnailUrl);
        }
        if (bitmap == null) {
            photoView.setImageResource(R.drawable.ic_default_color);
            return;
        }
        photoView.setImageBitmap(bitmap);
    }

    /**
     * context must be an ImagePreviewActivity; a tap on the photo ends the preview with that
     * activity's animation.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((ImagePreviewActivity)context).finishActivityAnim();
    }




}
