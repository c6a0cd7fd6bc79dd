/*
 * Shows a local HTML page in an AppWebView and acts as the page's photo bridge. The JS handler
 * calls selectPhoto, which opens a multi-select gallery with request code 10. onActivityResult
 * passes the chosen paths to uploadPhotos, which compresses and uploads them, and
 * BurstUploadCallback hides the loading dialog and hands the server results back to the page. The
 * page path comes from the host's tab type or from a "fileType" argument.
 */
package com.galvinia.mobile.ui.activity.burst;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import app.gallery.GalleryLauncher;
import app.gallery.util.ImageUtils;

import io.reactivex.disposables.Disposable;

import com.cn.gallery.activity.GalleryActivity;
import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.AppPaths;
import com.galvinia.mobile.comm.utils.ImageUploader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.AppWebView;
import com.galvinia.mobile.comm.widget.dialog.LoadingDialog;
import com.galvinia.mobile.comm.widget.listener.PagePhotoListener;
import com.galvinia.mobile.ui.MainTabListener;
import com.galvinia.mobile.ui.activity.BaseFragment;

import java.util.ArrayList;

@Deprecated
public class BurstFragment extends BaseFragment implements PagePhotoListener {
    @BindView(R.id.appWebView)
    AppWebView appWebView;

    /**
     * Created on the first upload and reused after that; it is package-private so
     * BurstUploadCallback can dismiss it.
     */
    LoadingDialog loadingDialog;
    /**
     * Holds the running compression so onDestroy can dispose it.
     */
    private Disposable uploadTask;

    /**
     * Set only when the attaching context implements MainTabListener; while it is null,
     * onViewCreated reads "fileType" instead.
     */
    private MainTabListener hostCallback;

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 must match the one passed in selectPhoto. A null or empty "selectPhotos"
        // list ends here, without showing the loading dialog.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 10) {
            ArrayList<String> selectPhotos = data.getStringArrayListExtra("selectPhotos");
            if (!ListUtils.isNotEmpty(selectPhotos)) return;
            uploadPhotos(selectPhotos);
        }
    }

    private void uploadPhotos(ArrayList<String> selectPhotos) {
        // The dialog must exist before the upload starts, because both the error handler and
        // BurstUploadCallback dismiss it without a null check.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        // Compressed images go to ImageUploader with type BURST. A compression error only hides
        // the dialog and shows no message, while upload results and failures arrive through
        // BurstUploadCallback.
        uploadTask = ImageUtils.compressImages(selectPhotos, getActivity())
                .subscribe(images -> ImageUploader.uploadBytes(images, ImageUploader.UploadType.BURST, new BurstUploadCallback(BurstFragment.this)),
                        throwable -> loadingDialog.dismiss());
    }

    /**
     * Required by PagePhotoListener; this page ignores the progress value.
     */
    @Override
    public void showImageGallery(int progress) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainTabListener) {
            this.hostCallback = (MainTabListener) context;
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a view that was never bound or was already released; passing true
        // also clears the cache's disk files.
        if (appWebView != null) {
            appWebView.clearCache(true);
        }
        super.onDestroy();
        // Disposing stops a compression still in progress, so it cannot start an upload after the
        // fragment is gone.
        if (uploadTask != null && !uploadTask.isDisposed()) uploadTask.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // API 21-22 get a half-transparent status bar, all others white
        int statusColor = Color.WHITE;
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT < 23) {
                statusColor = ContextCompat.getColor(getContext(), R.color.color_half);
            }
        }
        layoutHelper.setStatusBarColor(statusColor);
        // The host activity's type wins. Otherwise "fileType" from the arguments or saved state
        // must name a PathType constant, or valueOf throws.
        final AppPaths.PathType fileType;
        if (hostCallback != null) {
            fileType = hostCallback.getTabType();
        } else {
            fileType = AppPaths.PathType.valueOf(getArgsOrSaved().getString("fileType"));
        }
        LogUtils.log("H5:file://" + AppPaths.getInstance(getActivity()).getPath(fileType));
        appWebView.loadUrl("file://" + AppPaths.getInstance(getActivity()).getPath(fileType));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_webview;
    }


    @Override
    public void selectPhoto() {
        // Request code 10 must match the check in onActivityResult; MULTI lets the user pick
        // several images, which come back as "selectPhotos".
        new GalleryLauncher.Builder()
                .build().startFromFragment(this, GalleryActivity.CropType.MULTI, 10);
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        applyStatusBarPadding();
        appWebView.getJsHandler().setNeedNavBack(true);
        // Registering this fragment as the handler's bridge is what routes the page's photo
        // requests to selectPhoto.
        appWebView.getJsHandler().setBridge(this);
    }
}
