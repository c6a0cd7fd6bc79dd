/*
 * Shows image thumbnails in a grid and lets the user pick them, writing picks directly into the
 * path collection returned by the host's getSelected(). Position 0 is a camera cell: it has no
 * check button, tapping it calls the host's camera action, and photo indices sent to the host are
 * shifted down by one. The host's crop type sets the rules: SINGLE keeps one pick and redraws the
 * grid, MULTI caps picks at the host's maximum, and CROP hides check buttons and sends the tapped
 * path to crop. Thumbnails load through one Glide request builder, which Glide's RecyclerView
 * preloader also uses.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.gallery.IconResources;
import app.gallery.IdResources;
import app.gallery.LayoutResources;
import app.gallery.model.ImageItem;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.cn.gallery.activity.GalleryActivity;
import com.cn.gallery.activity.GalleryHost;
import com.cn.gallery.activity.SelectionHost;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> implements ListPreloader.PreloadModelProvider<ImageItem>{

    private Context context;
    private SelectionHost selectionHost;
    private GalleryHost galleryHost;
    private LayoutInflater inflater;
    private List<ImageItem> photos;
    /**
     * Cell size in pixels, square and a third of the screen width, e.g. 360x360 on a 1080px-wide
     * screen.
     */
    private int itemWidth, itemHeight;
    private RequestBuilder<Drawable> requestBuilder;

    public PhotoAdapter(List<ImageItem> photos, Context context) {
        this.photos = photos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Either host interface may be missing; the cast is then skipped and that field stays
        // null.
        if (context instanceof SelectionHost) {
            this.selectionHost = (SelectionHost) context;
        }
        if (context instanceof GalleryHost) {
            this.galleryHost = (GalleryHost) context;
        }
        itemWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        itemHeight = itemWidth;

        RequestOptions options = new RequestOptions();
        // Glide reads this timeout in milliseconds, so each load gets 120 seconds.
        options.timeout(120_000);
        options.placeholder(IconResources.ic_place_holder);
        options.centerCrop();
        // Each image is decoded at cell size, not full resolution, and cropped to fill the square.
        options.override(itemWidth, itemHeight);

        RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(context).asDrawable();
        builder.apply(options);
        requestBuilder = builder;
    }

    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(ImageItem item) {
        // The builder is cloned so that setting this item's model leaves the shared builder as it
        // was.
        RequestBuilder builder = requestBuilder.clone();
        builder.load("file://" + item.thumbPath);
        return builder;
    }

    @Override
    public List<ImageItem> getPreloadItems(int position) {
        // Each adapter position supplies exactly one item to preload.
        return photos.subList(position, position + 1);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        holder.photo = photos.get(position);
        holder.bindView();
    }

    /**
     * Replaces the whole list and redraws every cell; GalleryFragment calls this when the folder
     * choice changes.
     */
    public void setPhotos(List<ImageItem> photos) {
        this.photos = photos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(LayoutResources.item_gallery, null));
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private Button checkButton;
        private View checkState;
        private ImageItem photo;

        PhotoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(IdResources.iv);
            checkState = itemView.findViewById(IdResources.view_check_state);
            checkButton = (Button) itemView.findViewById(IdResources.btn_cb);
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's selected state flips first. It is flipped back if the pick is
                    // refused, so it always matches what was stored.
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) {
                        // A path is never added twice; tapping a path that is already selected
                        // only changes the button.
                        if (!selectionHost.getSelected().contains(photo.path)) {
                            checkState.setVisibility(View.VISIBLE);
                            // In SINGLE mode the earlier pick is dropped before this one is added.
                            if (galleryHost.getCropType() == GalleryActivity.CropType.SINGLE) {
                                selectionHost.getSelected().clear();
                            } else {
                                // In other modes the limit applies: with a maximum of 9 and 9
                                // paths already selected, a tenth is refused with a toast, and the
                                // button and overlay are reset.
                                if (selectionHost.getSelected().size() >= selectionHost.getMaxCount()) {
                                    Toast.makeText(context, String.format("选择数量不能超过%s张", selectionHost.getMaxCount()), Toast.LENGTH_SHORT).show();
                                    v.setSelected(false);
                                    checkState.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            selectionHost.getSelected().add(photo.path);
                            if (galleryHost.getCropType() == GalleryActivity.CropType.SINGLE) {
                                // Redraws every cell so that the cell picked earlier loses its
                                // overlay and check state.
                                PhotoAdapter.this.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Unchecking removes the path only if it is there, so an absent path
                        // changes nothing.
                        if (selectionHost.getSelected().contains(photo.path)) {
                            checkState.setVisibility(View.GONE);
                            selectionHost.getSelected().remove(photo.path);
                        }
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 is the camera cell, so tapping it never opens a photo.
                    if (getAdapterPosition() == 0) {
                        galleryHost.onCameraClick();
                        return;
                    }
                    switch (galleryHost.getCropType()) {
                        case SINGLE:
                        case MULTI:
                            // Subtracts the camera cell, so the first photo is index 0 for the
                            // host; e.g. a tap at layout position 4 reports 3.
                            galleryHost.onPhotoClick(getLayoutPosition() - 1);
                            break;
                        case CROP:
                            galleryHost.onCropPath(photo.path);
                            break;
                    }
                }
            });
        }

        void bindView() {
            // The camera cell never shows a check button, and CROP mode then hides it on every
            // cell.
            if (getAdapterPosition() == 0) {
                checkButton.setVisibility(View.GONE);
            } else {
                checkButton.setVisibility(View.VISIBLE);
            }

            if (galleryHost.getCropType() == GalleryActivity.CropType.CROP) {
                checkButton.setVisibility(View.GONE);
            }

            // Selection state is read from the host on each bind because a recycled holder still
            // carries the state of the cell it showed before.
            if (selectionHost != null) {
                checkButton.setSelected(selectionHost.getSelected().contains(photo.path));
                checkState.setVisibility(selectionHost.getSelected().contains(photo.path) ? View.VISIBLE : View.GONE);
            }

            RequestBuilder builder = requestBuilder;
            // The camera entry's thumbPath begins with /android_asset, so with this prefix it
            // loads from the app's assets, in the same way as the photo files.
            builder.load("file://" + photo.thumbPath);
            builder.into(thumbnail);

            if (selectionHost != null) {
                checkState.setVisibility(selectionHost.getSelected().contains(photo.path) ? View.VISIBLE : View.GONE);
                checkButton.setSelected(selectionHost.getSelected().contains(photo.path));
            }
        }
    }
}
