/*
 * Connects an ActivityNewsLivePhotoDetect screen to its layout and later disconnects it. The
 * constructor stores the pull-refresh list and two button bars in the activity's fields. It also
 * gives the sort, download-image, cancel and download views debouncing listeners that call the
 * matching click methods, and keeps those views so unbind can detach them. unbind clears all of
 * this and works only once per binding.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityNewsLivePhotoDetect_ViewBinding implements Unbinder {
    private ActivityNewsLivePhotoDetect target;

    private View ivPhotoSortView;
    private View ivPhotoDownloadView;
    private View tvCancelDownloadView;
    private View tvDownloadView;

    /**
     * Any missing id or wrong view type makes the required lookup fail, so the layout must define
     * all seven ids.
     */
    public ActivityNewsLivePhotoDetect_ViewBinding(final ActivityNewsLivePhotoDetect target, View source) {
        this.target = target;

        View view;
        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        target.llPhotoBtn = Utils.findRequiredViewAsType(source, R.id.ll_photo_btn, "field 'llPhotoBtn'", LinearLayout.class);
        // Each of the four clickable views maps to exactly one handler; the share icon is wired by
        // the activity itself.
        view = Utils.findRequiredView(source, R.id.iv_photo_sort, "method 'onClickSort'");
        ivPhotoSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSort(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo_download, "method 'onClickDownloadImage'");
        ivPhotoDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownloadImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_download, "method 'onClickCancelDownload'");
        tvCancelDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancelDownload(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download, "method 'onClickDownload'");
        tvDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownload(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityNewsLivePhotoDetect target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pullRefreshView = null;
        target.llDownload = null;
        target.llPhotoBtn = null;

        // Removing the listeners means the views no longer hold the activity through the anonymous
        // listener classes.
        ivPhotoSortView.setOnClickListener(null);
        ivPhotoSortView = null;
        ivPhotoDownloadView.setOnClickListener(null);
        ivPhotoDownloadView = null;
        tvCancelDownloadView.setOnClickListener(null);
        tvCancelDownloadView = null;
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
    }
}
