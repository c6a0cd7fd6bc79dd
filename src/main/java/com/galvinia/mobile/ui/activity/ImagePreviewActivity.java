/*
 * Full-screen image viewer fed by Intent extras: a start "position" plus a list of URLs ("images")
 * or of ImageEntity objects ("imageOriginal"). onCreate binds the pager and counter, then
 * loadImagesFromIntent builds a BannerPagerAdapter for the list; tapping a page closes the viewer
 * and each page change updates the "n/total" counter. URL lists can also show a download button
 * that saves the image in view, tracked in shown.
 */
package com.galvinia.mobile.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.DownloadImageService;
import com.galvinia.mobile.comm.utils.ActivityStack;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.viewPager.BannerPagerAdapter;
import com.galvinia.mobile.entity.news.ImageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//图片详情查看
public class ImagePreviewActivity extends AppCompatActivity {

    @BindView(R.id.image_preview_viewPager)
    ViewPager imagePreviewViewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    //显示图片实体
    void showEntityImages(int position, List<ImageEntity> entities) {
        LogUtils.log("entity 加载图片");
        // URLs come from each entity's fileUrl via StringUtils.toSecondaryStaticUrl and stay
        // index-aligned with entities, which loadImage relies on.
        ArrayList<String> images = new ArrayList<>(entities.size());
        for (ImageEntity entity : entities) {
            images.add(StringUtils.toSecondaryStaticUrl(entity.fileUrl));
        }
        final BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(this, imagePreviewViewPager, images, true, false) {
            @Override
            public void loadImage(int pos, String url, ImageView imageView) {
                ImageEntity entity = entities.get(pos);
                // Entities with both sides at least 1 load through Glide at exactly that width and
                // height with a 120-second timeout (120 * 1000 ms); a null entity or missing size
                // falls back to the adapter's default loading.
                if (null == entity || entity.width < 1 || entity.height < 1) {
                    super.loadImage(pos, url, imageView);
                } else {
                    LogUtils.log("查看大图加载原图:"+ url + " w:" + entity.width + " h:" + entity.height);
                    RequestOptions options = new RequestOptions();
                    options.timeout(120 * 1000);
                    options.override(entity.width, entity.height);
                    RequestBuilder<Drawable> handle = Glide.with(ImagePreviewActivity.this).asDrawable();
                    handle.apply(options);
                    handle.load(url);
                    handle.into(imageView);
                }
            }
        };
        // Keeps up to 4 pages on each side of the current one alive, so nearby images are not
        // reloaded on every swipe.
        imagePreviewViewPager.setOffscreenPageLimit(4);
        imagePreviewViewPager.setAdapter(bannerAdapter);
        //点击退出
        bannerAdapter.setOnBannerClickListener(index -> {
            finish();
        });
        bannerAdapter.setCurrentPosition(position);
        if (entities.size() == 0) {
            tvIndex.setVisibility(View.GONE);
        } else {
            // The counter is 1-based: start position 2 in a list of 5 shows "3/5".
            tvIndex.setText(String.format("%d/%d", position + 1, entities.size()));
        }
        bannerAdapter.addOnPageSelectedListener(index -> {
            tvIndex.setText(String.format("%d/%d", index + 1, entities.size()));
        });
    }

    // Index of the url image on screen, which the download saves.
    int shown;

    //显示url图片
    void showUrlImages(int position, List<String> images) {
        LogUtils.log("url 加载图片");
        // Set before the adapter so a download without any swipe saves the start image; the page
        // listener below keeps it current.
        shown = position;
        final BannerPagerAdapter bannerAdapter = BannerPagerAdapter.create(this, imagePreviewViewPager, images);
        imagePreviewViewPager.setOffscreenPageLimit(4);
        imagePreviewViewPager.setAdapter(bannerAdapter);
        //点击退出
        bannerAdapter.setOnBannerClickListener(index -> {
            finish();
        });
        bannerAdapter.setCurrentPosition(position);
        if (images.size() == 0) {
            tvIndex.setVisibility(View.GONE);
        } else {
            tvIndex.setText(String.format("%d/%d", position + 1, images.size()));
        }
        bannerAdapter.addOnPageSelectedListener(index -> {
            shown = index;
            tvIndex.setText(String.format("%d/%d", index + 1, images.size()));
        });
    }

    public void loadImagesFromIntent() {
        // getExtras() must not be null; a missing "position" reads as 0.
        int position = getIntent().getExtras().getInt("position");
        ArrayList<String> imageUrls = getIntent().getExtras().getStringArrayList("images");
        if (ListUtils.isNotEmpty(imageUrls)) {
            showUrlImages(position, imageUrls);
            // "downloadAble" images can be saved to the gallery, one at a time.
            if (getIntent().getExtras().getBoolean("downloadAble")) {
                View download = findViewById(R.id.tv_download);
                download.setVisibility(View.VISIBLE);
                download.setOnClickListener(v -> {
                    ImageEntity image = new ImageEntity();
                    // The URL is read at click time, so the image on screen is saved, wrapped as a
                    // one-element ImageEntity list for DownloadImageService.
                    image.fileUrl = imageUrls.get(shown);
                    DownloadImageService.startImageDownload(this, Collections.singletonList(image));
                });
            }
        }

        // Checked after the URL list, so when both extras are present the entity adapter replaces
        // the URL one on the pager.
        ArrayList<ImageEntity> imageEntities = getIntent().getExtras().getParcelableArrayList("imageOriginal");
        if (ListUtils.isNotEmpty(imageEntities)) {
            showEntityImages(position, imageEntities);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Binding must come before loadImagesFromIntent, which uses the pager and counter fields.
        ButterKnife.bind(this);
        loadImagesFromIntent();
        // Registered with ActivityStack here and removed in onDestroy.
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
