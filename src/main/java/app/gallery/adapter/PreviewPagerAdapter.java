/*
 * Pages through a list of images as full-screen zoomable views, one PhotoView per page. The
 * ViewPager creates a page when it needs a position and removes it when the page is dropped.
 * getPhotos exposes the list so the fragment can map the current page back to its image path.
 */
package app.gallery.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.gallery.model.ImageItem;
import app.gallery.util.ImageLoader;

import com.cn.gallery.lib.photoview.PhotoView;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<ImageItem> photos;

    public PreviewPagerAdapter(Context context, List<ImageItem> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loads the full image from path, not thumbPath, and passes -1 for both sizes, where the
        // grids pass fixed pixel sizes.
        ImageLoader.loadImage(context, photos.get(position).path, photoView, -1, -1);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so an identity check is
        // enough.
        return view == object;
    }

    public List<ImageItem> getPhotos() {
        return photos;
    }
}
