/*
 * Full-screen preview with a check button that edits the same host selection as the grid.
 * onActivityCreated reads a folder and a start position from the arguments and has the host scan
 * images again. If a folder is given, the host filters the scan, and showPhotos then opens the
 * pager on the start page. Each page change re-reads the selection for that page. The button
 * applies the crop-type rules: SINGLE replaces the one pick, and MULTI enforces the host's
 * maximum.
 */
package app.gallery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.gallery.IdResources;
import app.gallery.LayoutResources;
import app.gallery.adapter.PreviewPagerAdapter;
import app.gallery.model.ImageItem;

import io.reactivex.functions.Consumer;

import com.cn.gallery.activity.GalleryActivity;
import com.cn.gallery.activity.GalleryHost;
import com.cn.gallery.activity.SelectionHost;

import java.util.List;

public class PreviewFragment extends BaseGalleryFragment {

    private ViewPager pager;
    private PreviewPagerAdapter pagerAdapter;
    private Button checkButton;
    private SelectionHost selectionHost;
    private GalleryHost galleryHost;
    /**
     * Page shown first, read from the "position" argument; it indexes the scanned list, or the
     * filtered list when a folder is given.
     */
    private int startPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        selectionHost = (SelectionHost) context;
        galleryHost = (GalleryHost) context;
    }

    private void showPhotos(List<ImageItem> photos) {
        // Each emitted list gets a new adapter, so a later emission replaces all pages.
        pagerAdapter = new PreviewPagerAdapter(getActivity(), photos);
        pager.setAdapter(pagerAdapter);
        // Jumps without animation, then sets the button state directly so it matches the first
        // page shown.
        pager.setCurrentItem(startPosition, false);
        updateCheckState(startPosition);
    }

    private void updateCheckState(int position) {
        // Marks the button when the host's selection holds the path of the image at that page.
        checkButton.setSelected(selectionHost.getSelected().contains(pagerAdapter.getPhotos().get(position).path));
    }

    @Override
    protected void initViews(View rootView) {
        checkButton = (Button) rootView.findViewById(IdResources.btn_cb);
        pager = (ViewPager) rootView.findViewById(IdResources.view_pager);
        // Only onPageSelected acts; it re-syncs the check button for the given position.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                updateCheckState(position);
            }
        });
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button flips first and is flipped back if the pick is refused.
                v.setSelected(!v.isSelected());
                String path = pagerAdapter.getPhotos().get(pager.getCurrentItem()).path;
                if (v.isSelected()) {
                    if (!selectionHost.getSelected().contains(path)) {
                        // In SINGLE mode the earlier pick is cleared before this one is added.
                        if (galleryHost.getCropType() == GalleryActivity.CropType.SINGLE) {
                            selectionHost.getSelected().clear();
                        }
                        // Only MULTI checks the limit here: with a maximum of 9 and 9 selected,
                        // the button is reset and nothing is added.
                        if (galleryHost.getCropType() == GalleryActivity.CropType.MULTI && selectionHost.getSelected().size() >= selectionHost.getMaxCount()) {
                            Toast.makeText(getActivity(), String.format("选择数量不能超过%s张",
                                    selectionHost.getMaxCount()), Toast.LENGTH_SHORT).show();
                            v.setSelected(false);
                            return;
                        }
                        selectionHost.getSelected().add(path);
                    }
                } else {
                    // The path is removed only if present, so an absent path changes nothing.
                    if (selectionHost.getSelected().contains(path)) {
                        selectionHost.getSelected().remove(path);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.fragment_preview;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here; "dir" may be missing, which means all images.
        final String dir = getArguments().getString("dir");
        startPosition = getArguments().getInt("position");
        selectionHost.scanPhotos().subscribe(new Consumer<List<ImageItem>>() {
            @Override
            public void accept(List<ImageItem> photos) {
                // With no folder, every scanned image is shown; otherwise the host filters by the
                // folder key before showPhotos runs.
                if (dir != null) {
                    selectionHost.filterByDir(photos, dir)
                            .subscribe(new Consumer<List<ImageItem>>() {
                                @Override
                                public void accept(List<ImageItem> folderPhotos) {
                                    showPhotos(folderPhotos);
                                }
                            });
                } else {
                    showPhotos(photos);
                }
            }
        });
    }
}
