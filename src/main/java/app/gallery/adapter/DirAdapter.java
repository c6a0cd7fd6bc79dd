/*
 * Lists photo folders in a RecyclerView, one row per FolderItem showing its name, a cover
 * thumbnail and a check mark. The context is cast to the host activity, and each bind asks it for
 * the current folder, so the check mark follows whatever folder the host holds. When the host has
 * no current folder, the row at position 0 is marked. A row click passes the folder bound last to
 * the callback set through setCallback, which decides what happens next.
 */
package app.gallery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.IdResources;
import app.gallery.LayoutResources;
import app.gallery.callback.Callback;
import app.gallery.model.FolderItem;
import app.gallery.util.ImageLoader;

import com.cn.gallery.activity.GalleryHost;

import java.util.List;

public class DirAdapter extends RecyclerView.Adapter<DirAdapter.DirViewHolder> {

    private Context context;
    private List<FolderItem> dirs;
    private LayoutInflater inflater;
    private GalleryHost host;
    private Callback<FolderItem> callback;

    /**
     * Both fields hold the same 60dp size in pixels and are passed as the width and height of each
     * cover load.
     */
    private int thumbSize, thumbSizeCopy;

    public DirAdapter(Context context, List<FolderItem> dirs) {
        this.context = context;
        this.dirs = dirs;
        this.inflater = LayoutInflater.from(context);
        // This throws ClassCastException unless the context is a GalleryHost, so the adapter must
        // be created with the hosting activity.
        this.host = (GalleryHost) context;

        // Converts 60dp to pixels for the screen density, e.g. 180px at a density of 3.0.
        thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
        thumbSizeCopy = thumbSize;
    }

    @Override
    public void onBindViewHolder(DirViewHolder holder, int position) {
        // The holder keeps the folder it shows, so its click listener reports the item bound last
        // rather than the one present when the holder was created.
        holder.dir = dirs.get(position);
        holder.bindView();
    }

    public void setCallback(Callback<FolderItem> callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return dirs == null ? 0 : dirs.size();
    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DirViewHolder(inflater.inflate(LayoutResources.item_photo_dir, null));
    }

    class DirViewHolder extends RecyclerView.ViewHolder {

        FolderItem dir;
        ImageView check;
        TextView title;
        ImageView cover;

        DirViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no callback has been set yet, a tap on a row does nothing.
                    if (callback != null) {
                        callback.onSelected(dir);
                    }
                }
            });
            cover = (ImageView) itemView.findViewById(IdResources.iv);
            title = (TextView) itemView.findViewById(IdResources.tv_dir_name);
            check = (ImageView) itemView.findViewById(IdResources.iv_select_tag);
        }

        void bindView() {
            // With no current folder, the check mark goes only on the first row, where the caller
            // puts the entry for all photos.
            if (host.getCurrentDir() == null) {
                if (getAdapterPosition() != 0) {
                    check.setVisibility(View.GONE);
                } else {
                    check.setVisibility(View.VISIBLE);
                }
            } else {
                // The comparison is by reference, so only the FolderItem instance the host was
                // given gets the mark.
                check.setVisibility(host.getCurrentDir() == dir ? View.VISIBLE : View.GONE);
            }
            title.setText(dir.name);
            ImageLoader.loadImage(context, dir.path, cover, thumbSize, thumbSizeCopy);
        }
    }
}
