/*
 * Shows a news category's name, account, owner, phone and QR codes, and lets the user open either
 * code in a full-screen preview. start passes only the category id through the intent. loadData
 * uses that id to fetch the full NewsCategory and fills the views in onData. The QR images load
 * through the requestManager that onCreate builds. The category field stays null until a response
 * arrives, and the two click handlers read from it.
 */
package com.galvinia.mobile.ui.activity.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.entity.news.NewsCategory;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;

public class ActivityNewsCategoryInfo extends BaseActivity implements View.OnLongClickListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_wc)
    TextView tvNameWC;
    @BindView(R.id.tv_account_wc)
    TextView tvAccountWC;
    @BindView(R.id.tv_account_wc_owner)
    TextView tvAccountWCOwner;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_code_77)
    ImageView ivCode77;
    @BindView(R.id.iv_code_wc)
    ImageView ivCodeWC;

    NewsCategory category;

    RequestBuilder<Bitmap> requestManager;

    /**
     * Only the id goes into the bundle under "categoryId", which is the key loadData reads back.
     * The activity is opened for a result with request code 1.
     */
    public static final void start(Activity activity, NewsCategory category) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", category.id);
        ActivityNavigator.startActivityForResult(activity, ActivityNewsCategoryInfo.class, bundle, 1);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_news_category_info;
    }

    @Override
    public int getTitleResId() {
        return R.string.visit_more;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // Both QR images send long presses to this activity's onLongClick.
        ivCode77.setOnLongClickListener(this);
        ivCodeWC.setOnLongClickListener(this);
    }

    @Override
    public void loadData() {


        // The loading state lasts until onData calls removeEmptyView. On error the empty view only
        // switches to the error type.
        swipeBackHelper.showLoading();
        // The "categoryId" extra passes straight into the request, so a missing extra sends a null
        // id to the service.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance()
                .create(NewsApiService.class)
                .getNewCategoryInfo(getIntent().getStringExtra("categoryId")),
                LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<NewsCategory>() {
                    @Override
                    protected void onData(NewsCategory category) {
                        super.onData(category);
                        // Keeps the response so that onClickCode77 and onClickCodeWC can build
                        // preview URLs from it later.
                        ActivityNewsCategoryInfo.this.category=category;
                        tvName.setText(category.nickname);
                        tvNameWC.setText(category.weixinMpName);
                        tvAccountWC.setText(category.weixinMpAccount);
                        tvAccountWCOwner.setText(category.realname);
                        tvPhone.setText(category.tel);
                        // Hide the whole code section when neither QR code is available
                        if (ListUtils.isNotEmpty(category.qiqiQR) || ListUtils.isNotEmpty(category.weixinQR)) {
                            // When qiqiQR is present, that image is loaded. Without weixinQR the other
                            // panel is hidden with INVISIBLE, so it still keeps its space in the layout.
                            if (ListUtils.isNotEmpty(category.qiqiQR)) {
                                ImageLoader.loadBitmapUrl(requestManager, ivCode77, category.qiqiQR);
                                if (ListUtils.isNotEmpty(category.weixinQR)) {
                                    ImageLoader.loadBitmapUrl(requestManager, ivCodeWC, category.weixinQR);
                                } else {
                                    findViewById(R.id.ll_wc).setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (ListUtils.isNotEmpty(category.weixinQR)) {
                                    findViewById(R.id.ll_77).setVisibility(View.INVISIBLE);
                                } else {
                                    ImageLoader.loadBitmapUrl(requestManager, ivCode77, category.qiqiQR);
                                }
                                ImageLoader.loadBitmapUrl(requestManager, ivCodeWC, category.weixinQR);
                            }
                        } else {
                            // GONE removes the code section from the layout entirely, unlike the
                            // INVISIBLE panels above, which keep their space.
                            findViewById(R.id.ll_code).setVisibility(View.GONE);
                        }
                        // Runs only after every view is filled, so the loading overlay hides the
                        // half-filled screen until then.
                        swipeBackHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String errorMsg) {
                        super.showToast(errorMsg);
                        // Still shows the error message through super, then swaps the loading view
                        // for the error state. Because of this, a failed request leaves the screen
                        // covered instead of showing empty fields.
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Does nothing when qiqiQR is empty. Otherwise it opens the preview with a single-item image
     * list, so "position" 0 selects that only image, and "downloadAble" lets the user save it.
     */
    public void onClickCode77(View view) {
        if (ListUtils.isNotEmpty(category.qiqiQR)) {
            ArrayList<String> list = new ArrayList<>();
            // Converts the stored QR value to its full static URL before handing it to the
            // preview.
            list.add(StringUtils.toPrimaryStaticUrl(category.qiqiQR));
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            bundle.putBoolean("downloadAble", true);
            bundle.putStringArrayList("images", list);
            ActivityNavigator.startActivity(this, ImagePreviewActivity.class, bundle);
        }
    }

    /**
     * Works the same way as onClickCode77 but for weixinQR. It opens a one-image, downloadable
     * preview, or does nothing when weixinQR is empty.
     */
    public void onClickCodeWC(View view) {
        if (ListUtils.isNotEmpty(category.weixinQR)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(StringUtils.toPrimaryStaticUrl(category.weixinQR));
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            bundle.putBoolean("downloadAble", true);
            bundle.putStringArrayList("images", list);
            ActivityNavigator.startActivity(this, ImagePreviewActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onData loads both QR images through requestManager.
        ImageLoader.LoadOptions loadOptions = new ImageLoader.LoadOptions();
        // The same placeholder serves as both the loading image and the error image, so a failed
        // load looks the same as one still in progress.
        loadOptions.placeholderRes = R.mipmap.ic_placeholder_grid;
        loadOptions.errorRes = R.mipmap.ic_placeholder_grid;
        requestManager = ImageLoader.buildBitmapRequest(this, loadOptions);
    }
}
