/*
 * Shows a swipeable full-screen gallery of the images passed in the launch intent, with an
 * "n/total" counter. For the current image it also requests a list of face images from
 * LiveApiService and shows them as round thumbnails in a header row. onCreate binds the views
 * first, then readArguments reads the position and list from the extras and hands them to
 * showImages. showImages builds the pager adapter and, on every page selection, updates the
 * counter and calls loadFace again. The fields entities and position remember the list and the
 * current page so the download button can pick the image on screen. Tapping a face thumbnail opens
 * ActivityNewsLivePhotoDetect for that face, and tapping a page closes the preview.
 */
package com.galvinia.mobile.ui.activity.news;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.DownloadImageService;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.news.LiveApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ActivityStack;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.viewPager.BannerPagerAdapter;
import com.galvinia.mobile.entity.news.ImageEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityNewsLivePreview extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.image_preview_viewPager)
    ViewPager imagePreviewViewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.fl_face)
    FrameLayout flFaceContainer;
    @BindView(R.id.iv_collapse)
    ImageView ivCollapse;
    @BindView(R.id.ll_header_expanded)
    LinearLayout llExpanded;
    @BindView(R.id.ll_header)
    LinearLayoutCompat llcHeader;

    /**
     * Set by showImages; position is then moved by the page-selection listener and read by
     * onClickDownload, while entities stays null if no images were shown.
     */
    List<ImageEntity> entities;
    int position;

    /**
     * Writes newsId, position and the image list under the keys that readArguments and onClick
     * read back, then launches the preview. When the caller is ActivityNewsLivePhotoDetect, the
     * static ActivityNewsLive.instance records the first such caller. Any later, different caller
     * is finished right after the launch.
     */
    public static void start(Activity activity, String newsId, ArrayList<ImageEntity> images, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("imageOriginal", images);
        ActivityNavigator.startActivity(activity, ActivityNewsLivePreview.class, bundle);

        // Opened from a photo-detect page: remember the first one, close any other
        if (activity instanceof ActivityNewsLivePhotoDetect) {
            if (ActivityNewsLive.instance == null) {
                ActivityNewsLive.instance = activity;
            } else if (ActivityNewsLive.instance != activity) {
                activity.finish();
            }
        }
    }


    /**
     * Requests the faces for entity.id behind a loading indicator; on an error message the face
     * container is hidden. On a response the header row is cleared first, so thumbnails from the
     * previous page never pile up. Each returned face becomes a round image tagged with its entity
     * under R.id.value, which onClick reads back. An empty list leaves the row empty and hides the
     * container.
     */
    private void loadFace(ImageEntity entity) {
        LoadingTransformer.create(this)
                .applyLoading(LoadingTransformer.LoadingType.LOADING, RetrofitManager.getInstance()
                        .create(LiveApiService.class)
                        .getImageFace(entity.id))
                .subscribe(new ResponseObserver<ImageEntity>() {
                    @Override
                    protected void showToast(String content) {
                        super.showToast(content);
                        flFaceContainer.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    protected void onResponse(Response<ImageEntity> response) {
                        super.onResponse(response);
                        llcHeader.removeAllViews();

                        if (ListUtils.isNotEmpty(response.list)) {
                            flFaceContainer.setVisibility(View.VISIBLE);
                            // Computed once, outside the loop, and used as both the width and the
                            // height of every thumbnail.
                            int size = DensityUtils.dp2px(getApplication(), 40);
                            for (ImageEntity entity : response.list) {
                                CircleImageView view = new CircleImageView(getApplication());
                                view.setTag(R.id.value, entity);
                                view.setOnClickListener(ActivityNewsLivePreview.this);
                                RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getBaseContext()).asDrawable();
                                requestBuilder.apply(new RequestOptions());
                                requestBuilder.load(entity.fileUrl);
                                requestBuilder.into(view);
                                llcHeader.addView(view, new LinearLayoutCompat.LayoutParams(size, size));
                            }
                        } else {
                            flFaceContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }


    /**
     * Maps each entity through StringUtils.toPrimaryStaticUrl in list order, so pager index i
     * always matches images.get(i); loadImage and the listeners depend on that.
     */
    void showImages(int position, List<ImageEntity> images) {
        LogUtils.log("entity 加载图片");
        this.entities = images;
        this.position = position;
        List<String> imageUrls = new ArrayList<>(images.size());
        for (ImageEntity image : images) {
            imageUrls.add(StringUtils.toPrimaryStaticUrl(image.fileUrl));
        }
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, imagePreviewViewPager, imageUrls, true, false) {
            @Override
            public void loadImage(final int index, String url, ImageView imageView) {
                // An entity with a width and height of at least 1 is loaded by Glide at exactly
                // that size, with a timeout of 120 * 1000 = 120000 ms. A null entity, or one with
                // a zero size, falls back to the adapter's own loading.
                ImageEntity entity = images.get(index);
                if (entity!=null && entity.width >=1 && entity.height>=1) {
                    LogUtils.log("查看大图加载原图:" + url+" w:"+entity.width+" h:"+entity.height);
                    RequestOptions glideOptions = new RequestOptions();
                    glideOptions.timeout(120 * 1000);
                    glideOptions.override(entity.width, entity.height);
                    RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(ActivityNewsLivePreview.this).asDrawable();
                    requestBuilder.apply(glideOptions);
                    requestBuilder.load(url);
                    requestBuilder.into(imageView);
                } else {
                    super.loadImage(index, url, imageView);
                }
            }
        };
        // ViewPager keeps up to four pages on each side of the current one, so nearby images stay
        // loaded while swiping.
        imagePreviewViewPager.setOffscreenPageLimit(4);
        imagePreviewViewPager.setAdapter(bannerPagerAdapter);
        bannerPagerAdapter.setOnBannerClickListener(pos -> {
            finish();
        });
        // The starting page's counter and faces are set just below, and later pages come through
        // the listener. Example: position 2 in a list of 5 shows "3/5" because the counter is
        // 1-based.
        bannerPagerAdapter.setCurrentPosition(position);

        // An empty list hides the counter and skips the face request, since there is no image to
        // index.
        if (images.size() == 0) {
            tvIndex.setVisibility(View.GONE);
        } else {
            tvIndex.setText(String.format("%d/%d", position + 1, images.size()));
            loadFace(images.get(position));
        }

        // Each selection stores the index for onClickDownload, rewrites the counter and requests
        // new faces, whose response replaces the header row.
        bannerPagerAdapter.addOnPageSelectedListener(index -> {
            this.position = index;
            tvIndex.setText(String.format("%d/%d", index + 1, images.size()));
            loadFace(images.get(index));
        });
    }

    /**
     * Reads the extras written by start. When ListUtils.isNotEmpty rejects the list, showImages is
     * never called, entities stays null and the download button does nothing.
     */
    public void readArguments() {
        int position = getIntent().getExtras().getInt("position");
        ArrayList<ImageEntity> images = getIntent().getExtras().getParcelableArrayList("imageOriginal");

        if (ListUtils.isNotEmpty(images))
            showImages(position, images);
    }

    @Override
    public void onClick(View v) {
        // The face entity comes from the tag set in loadFace, and newsId comes from the extras
        // written by start.
        ImageEntity entity = (ImageEntity) v.getTag(R.id.value);
        ActivityNewsLivePhotoDetect.launch(this,getIntent().getStringExtra("newsId"),entity);
    }

    /**
     * Tapping ivCollapse hides it and shows the expanded header; onClickExpanded below reverses
     * both changes.
     */
    @OnClick(R.id.iv_collapse)
    public void onClickCollapse(View view) {
        ivCollapse.setVisibility(View.INVISIBLE);
        llExpanded.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_expanded)
    public void onClickExpanded(View view) {
        ivCollapse.setVisibility(View.VISIBLE);
        llExpanded.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_download)
    public void onClickDownload(View v) {
        // Downloads only the image on screen, as a one-element list; the checks skip the download
        // when there are no images or position is past the end.
        if (entities != null && position < entities.size()) {
            DownloadImageService.startImageDownload(this, Arrays.asList(entities.get(position)));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_preview);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because showImages writes to the pager and the counter
        // views.
        readArguments();
        // Pushed only after setup; onDestroy removes it again.
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
