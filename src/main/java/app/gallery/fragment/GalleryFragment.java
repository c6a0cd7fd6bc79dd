/*
 * Main picker screen: checks the storage permission, asks the host to scan images and group them
 * by folder, then fills a photo grid and a folder menu. Data flows from scanPhotos through
 * loadPhotos and groupByDir to DirListConsumer, which puts an "all" entry at the top of the
 * folders and passes the photos to showPhotos. Choosing a folder sets the host's current folder,
 * then either shows the full list again or has the host filter it. onAttach sets the host fields
 * before initViews reads the span count from them. Shared preferences remember a refusal, so later
 * runs open a settings dialog instead of asking again.
 */
package app.gallery.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.gallery.IdResources;
import app.gallery.LayoutResources;
import app.gallery.adapter.DirAdapter;
import app.gallery.adapter.PhotoAdapter;
import app.gallery.callback.Callback;
import app.gallery.model.FolderItem;
import app.gallery.model.ImageItem;

import io.reactivex.functions.Consumer;

import com.cn.gallery.activity.GalleryHost;
import com.cn.gallery.activity.SelectionHost;
import com.cn.gallery.view.PopMenu;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseGalleryFragment {

    RelativeLayout dirPanel;
    RecyclerView dirRecycler;
    PopMenu dirMenu;
    TextView dirNameView;
    DirAdapter dirAdapter;
    SelectionHost selectionHost;
    GalleryHost galleryHost;
    private SharedPreferences prefs;
    private RecyclerView photoRecycler;
    private PhotoAdapter photoAdapter;

    /**
     * Accepts a null or empty list. When it inserts the camera entry, it changes the caller's list
     * in place, so the caller's list also gains the camera entry.
     */
    private void showPhotos(List<ImageItem> photos) {
        // The first cell is always the camera entry
        ImageItem first = new ImageItem();
        first.thumbPath = "/android_asset/ic_camera.png";
        if (photos == null || photos.isEmpty()) {
            photos = new ArrayList<>();
            photos.add(first);
        } else {
            // The camera entry is recognised by its thumbPath, so passing the same list again does
            // not add a second one.
            if (!photos.get(0).thumbPath.equals("/android_asset/ic_camera.png")) {
                photos.add(0, first);
            }
        }
        // The adapter and preloader are created only once; later calls only swap the list, so the
        // scroll listener is never added twice.
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter(photos, getActivity());
            int itemWidth = getResources().getDisplayMetrics().widthPixels / 3;
            com.bumptech.glide.util.FixedPreloadSizeProvider<ImageItem> sizeProvider = new com.bumptech.glide.util.FixedPreloadSizeProvider<>(itemWidth, itemWidth);
            // Preloads up to 15 items ahead at cell size. This is the size the adapter's requests
            // use, so the preloaded images can serve the visible cells.
            com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader<ImageItem> preloader = new com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader<>(com.bumptech.glide.Glide.with(getActivity()), photoAdapter, sizeProvider, 15);
            photoRecycler.addOnScrollListener(preloader);
            photoRecycler.setAdapter(photoAdapter);
        } else {
            photoAdapter.setPhotos(photos);
        }
    }

    @Override
    protected void initViews(View rootView) {
        dirPanel = (RelativeLayout) rootView.findViewById(IdResources.rl_show_photo_dir);
        photoRecycler = (RecyclerView) rootView.findViewById(IdResources.recyclerView);
        // The span count comes from the host set in onAttach, which runs before this view setup.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), selectionHost.spanCount());
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.setHasFixedSize(true);

        dirRecycler = (RecyclerView) rootView.findViewById(IdResources.recyclerView_dir);
        LinearLayoutManager dirLayoutManager = new LinearLayoutManager(getActivity());
        dirLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dirRecycler.setLayoutManager(dirLayoutManager);

        dirMenu = (PopMenu) rootView.findViewById(IdResources.popMenu);
        dirNameView = (TextView) rootView.findViewById(IdResources.tv_check_photo_dir);
        // The header starts on the same label as the "all" entry that DirListConsumer adds.
        dirNameView.setText("全部");
        dirNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header opens or closes the folder menu, depending on its current
                // state.
                if (dirMenu.isShowing) {
                    dirMenu.hide();
                } else {
                    dirMenu.show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.fragment_gallery;
    }

    @Override
    protected void initData() {
        // Stores the last permission outcome under the permission's name: "REJECT" after a
        // refusal, "RESOLVE" once it is granted.
        prefs = getActivity().getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        // Runtime permissions exist from Android 6.0 on; older versions go straight to loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String result = prefs.getString(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
                // After a stored refusal, no new request is made; the dialog sends the user to the
                // app settings instead.
                if (result != null && result.equals("REJECT")) {
                    showPermissionDialog("读取外储存权限已被您拒绝,将无法使用本功能,若要使用,请设置打开权限");
                    return;
                }
                // Loading waits for onRequestPermissionsResult, which matches this request code.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 997);
                return;
            } else {
                prefs.edit().putString(Manifest.permission.WRITE_EXTERNAL_STORAGE, "RESOLVE").apply();
            }
        }
        loadDirectories();
    }

    public void showPermissionDialog(String msg) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens this app's details screen in system settings, where the user can turn the
                // permission on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getActivity().getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void loadDirectories() {
        // Each list the scan emits starts the folder grouping in loadPhotos.
        selectionHost.scanPhotos().subscribe(new Consumer<List<ImageItem>>() {
            @Override
            public void accept(List<ImageItem> photos) throws Exception {
                loadPhotos(photos);
            }
        });
    }

    private void loadPhotos(List<ImageItem> photos) {
        // The same photo list goes to the consumer, so later folder choices can filter it without
        // scanning again.
        selectionHost.groupByDir(photos).subscribe(new DirListConsumer(photos));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This throws ClassCastException unless the activity implements both host interfaces.
        selectionHost = (SelectionHost) context;
        galleryHost = (GalleryHost) context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 997) {
            // Any denied entry counts as a refusal: a toast appears and "REJECT" is stored, so a
            // later check opens the settings dialog. Folders load only when every entry is
            // granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(),
                            "权限被拒绝无法访问相册",
                            Toast.LENGTH_SHORT).show();
                    prefs.edit().putString(Manifest.permission.WRITE_EXTERNAL_STORAGE, "REJECT").apply();
                    return;
                }
            }
            loadDirectories();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A reused root view keeps its adapter, so it is redrawn here to show selection changes
        // made while the view was detached.
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the folder list for one scan and keeps that scan's photos in items; every later
     * folder choice filters this list.
     */
    class DirListConsumer implements Consumer<List<FolderItem>> {

        private final List<ImageItem> items;
        private final GalleryFragment fragment;

        DirListConsumer(List<ImageItem> photos) {
            fragment = GalleryFragment.this;
            this.items = photos;
        }

        @Override
        public void accept(List<FolderItem> dirs) throws Exception {
            List<ImageItem> photos = null;
            // With no folders the folder panel is hidden, and showPhotos gets null, so the grid
            // holds only the camera cell.
            if (dirs == null || dirs.isEmpty()) {
                dirPanel.setVisibility(View.GONE);
            } else {
                FolderItem all = new FolderItem();
                all.name = "全部";
                // Runs before showPhotos inserts the camera entry, so the cover is the first
                // scanned photo. It relies on items holding at least one photo whenever folders
                // exist.
                all.path = this.items.get(0).thumbPath;
                // Index 0 is the row DirAdapter marks when the host has no current folder.
                dirs.add(0, all);
                dirAdapter = new DirAdapter(getActivity(), dirs);
                dirRecycler.setAdapter(dirAdapter);
                dirAdapter.setCallback(new DirSelectCallback());
                photos = items;
            }
            fragment.showPhotos(photos);
        }

        class DirSelectCallback implements Callback<FolderItem> {
            @Override
            public void onSelected(FolderItem dir) {
                dirMenu.hide();
                dirNameView.setText(dir.name);
                // The "all" entry is built without a coverPath, and that is how it is told apart
                // from real folders here.
                if (dir.coverPath == null) {
                    // The current folder changes before each notify, because DirAdapter reads it
                    // during every bind to place the check mark.
                    galleryHost.setCurrentDir(null);
                    dirAdapter.notifyDataSetChanged();
                    fragment.showPhotos(items);
                } else {
                    galleryHost.setCurrentDir(dir);
                    dirAdapter.notifyDataSetChanged();
                    // coverPath is passed as the folder key, and the filtered list arrives in
                    // PhotoListConsumer.
                    selectionHost.filterByDir(items, dir.coverPath).subscribe(new PhotoListConsumer());
                }
            }

            class PhotoListConsumer implements Consumer<List<ImageItem>> {
                @Override
                public void accept(List<ImageItem> photos) throws Exception {
                    fragment.showPhotos(photos);
                }
            }
        }
    }
}
