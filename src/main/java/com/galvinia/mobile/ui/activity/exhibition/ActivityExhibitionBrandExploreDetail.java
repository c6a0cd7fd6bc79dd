/*
 * Shows a brand's image groups and its join conditions under four tabs. onViewBound reads the id,
 * type and position extras and sets up a two-column staggered image grid and a horizontal menu
 * list, then loadData builds both adapters and requests the brand data. When the response arrives,
 * applyOpeningTab highlights the tab chosen by type, fills the menu with that tab's groups and
 * fills the grid with the images of the group at position. Tapping a tab shows its first group,
 * tapping a menu entry swaps in that group's images, and tapping an image opens a preview of the
 * current images list starting at the tapped index. The products and images fields hold the lists
 * last handed to the adapters and are shared by all of these handlers.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrandContinueEntivity;
import com.galvinia.mobile.entity.exhibition.ImagesBean;
import com.galvinia.mobile.entity.exhibition.ProductsBean;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.adapter.exhibition.MyAdapterMenu;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityExhibitionBrandExploreDetail extends BaseActivity
		implements View.OnClickListener {
	
	@BindView(R.id.tv_title_0)
	TextView tv0;
	@BindView(R.id.tv_title_1)
	TextView tv1;
	@BindView(R.id.tv_title_2)
	TextView tv2;
	@BindView(R.id.tv_title_3)
	TextView tv3;
	@BindView(R.id.v_title_0)
	View v0;
	@BindView(R.id.v_title_1)
	View v1;
	@BindView(R.id.v_title_2)
	View v2;
	@BindView(R.id.v_title_3)
	View v3;
	
	@BindView(R.id.rl_rlayout)
	RelativeLayout rlLayout;
	@BindView(R.id.rv_menu)
	RecyclerView rvMenu;
	@BindView(R.id.rv_image)
	RecyclerView rvImage;
	@BindView(R.id.sv_text)
	ScrollView svText;
	@BindView(R.id.tv_text)
	TextView tvContent;
	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;
	@BindView(R.id.recy_ll)
	LinearLayout recyLayout;
	
	/**
	 * Set to this in onViewBound; the tab handlers use it to resolve the grey text color.
	 */
	private Context activityContext;
	
	/**
	 * Both adapters are created in loadData. The menu click listener reads imageAdapter, which is
	 * assigned just after menuAdapter, so menu taps rely on loadData having finished.
	 */
	MyAdapterMenu menuAdapter;
	MyAdapterImage imageAdapter;
	
	/**
	 * Stays null until a non-null response reaches onData; onClickTitle reads it without a check,
	 * so tab taps rely on the data having arrived.
	 */
	private ExhibitionBrandContinueEntivity brandDetail;
	
	/**
	 * Both lists start empty so the adapters can be built before any data exists. Each tab or menu
	 * change reassigns them rather than filling them, and onClick reads images to build the
	 * preview list.
	 */
	private List<ProductsBean> products = new ArrayList<>();
	private List<ImagesBean> images = new ArrayList<>();
	
	/**
	 * Chooses the opening tab and the branch taken in applyOpeningTab. A value outside 0..3
	 * matches no case, so only the adapters' current lists are re-applied.
	 */
	private int type;    //0:展会图谱, 1:门店图像, 2:工厂图像, 3:参展条件
	/**
	 * Index of the group opened first. loadData preselects it in the menu, and applyOpeningTab
	 * uses it to index the chosen tab's list.
	 */
	private int position;
	/**
	 * Sent as the only argument of the brand images request.
	 */
	private String brandId;

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_exhibition_brand_explore_detail;
	}

	@Override
	public int getTitleResId() {
		return -1;
	}
	
	@Override
	public boolean isToolbarVisible() {
		return false;
	}
	
	@Override
	public void onViewBound() {
		super.onViewBound();
		activityContext = this;
		applyStatusBarPadding();

		// A missing type or position reads as 0, the default value of Bundle.getInt.
		brandId = extras.getString("id");
		type = extras.getInt("type");
		position = extras.getInt("position");

		// The decoration halves the 10dp, so each cell gets 5dp on every side and two neighbouring
		// cells end up 10dp apart.
		rvImage.addItemDecoration(new ItemSpacingDecoration(DensityUtils.dp2px(this, 10)));
		rvImage.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvMenu.setLayoutManager(manager);
		// The visibility provider answers false for every position, so no divider is hidden and
		// each menu item is followed by a 4dp white gap.
		rvMenu.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(asBaseActivity())
				.colorResId(R.color.whiteColor).size(DensityUtils.dp2px(asBaseActivity(), 4))
				.visibilityProvider((position, parent) -> false)
				.build()
		);
	}
	
	@Override
	public void loadData() {

		// 菜单列表数据
		menuAdapter = new MyAdapterMenu(products, this, new MyAdapterMenu.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				images = products.get(position).images;
				menuAdapter.setSelectedPosition(position);
				imageAdapter.setItems(images);
			}
		});
		// Preselects the position extra before any data exists, so the highlight already matches
		// the group that applyOpeningTab opens later.
		menuAdapter.setSelectedPosition(position);
		// 图片 adapter
		imageAdapter = new MyAdapterImage(images, this);
		rvMenu.setAdapter(menuAdapter);
        rvImage.setAdapter(imageAdapter);
        
        // The request starts last, after both adapters are attached, because its callback hands
        // new lists to both of them.
        loadBrandImages();
	}
	
	/**
	 * Gives every item the same inset on all four sides. Because the constructor halves the value,
	 * two adjacent items are separated by the full amount passed in.
	 */
	class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
		
		private int spacing;
		
		public ItemSpacingDecoration(int spacing) {
			// Example: 10dp at density 3 is 30px, which gives 15px per side; an odd pixel count
			// loses its remainder in the integer division.
			this.spacing = spacing / 2;
		}

		@Override
		public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
			rect.top = rect.bottom = rect.left = rect.right = spacing;
		}
	}
	
	// 图片adapter
	class MyAdapterImage extends BaseListAdapter<ImagesBean> {

		int itemWidth;
		RequestBuilder imageLoader;

		public MyAdapterImage(List<ImagesBean> list, Context context) {
			super(list, context);
			// Example: a 1080px-wide screen at density 3 gives (1080 - 90) / 2.0 = 495px per cell.
			itemWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 30)) / 2.0);   // 根据屏幕宽度及其它控件的大小计算每个图片View的width
			ImageLoader.LoadOptions opts = new ImageLoader.LoadOptions();
			opts.placeholderRes = R.color.lightGreyColor;// 设置 loading 过程中的占位图
			// 创建图片加载器
			imageLoader = ImageLoader.buildBitmapRequest(context, opts);
		}

		@Override
		protected BaseViewHolder createViewHolder() {
			return null;
		}

		/**
		 * Example: a width of 495 and a 1000×1500 picture give scale 0.495 and a height of 742. A
		 * null bean or a zero size falls back to 90dp, which also keeps a zero width from being
		 * used as a divisor.
		 */
		int getItemHeight(int width, ImagesBean bean) {
			if (bean == null || bean.width == 0 || bean.height == 0) { // 暂不知道图片大小时，默认定为
				// 90dp
				return DensityUtils.dp2px(context, 90);
			}
			float scale = (float) width / (float) bean.width;  //根据图片的实际宽高，计算到iamgeview的高
			return (int) (bean.height * scale);
		}

		@Override
		public int getItemCount() {
			// Counts getItems() so the count follows each setItems call made by the activity.
			return getItems().size();
		}

		@Override
		public BaseViewHolder<ImagesBean> onCreateViewHolder(ViewGroup parent, int viewType) {
			return new VHDetail(LayoutInflater.from(context).inflate(R.layout.item_exhibiton_detail_photo_image, parent, false), context);
		}

		@Override
		public void onBindViewHolder(BaseViewHolder<ImagesBean> holder, int position) {
			// The cast holds because onCreateViewHolder only ever returns VHDetail.
			VHDetail vHolder = (VHDetail) holder;
			vHolder.detailIv.setScaleType(ImageView.ScaleType.FIT_XY);
			vHolder.detailIv.setClickable(true);
			// Stores the adapter position for onClick, which reads it back as the preview's
			// starting index. Holders are recycled, so the tag is rewritten on every bind.
			vHolder.detailIv.setTag(R.id.position, position);
			vHolder.detailIv.setOnClickListener(ActivityExhibitionBrandExploreDetail.this);  // 为每个图片设置点击事件
			// Fixing the size here lets the cell take its final height before the bitmap arrives.
			vHolder.detailIv.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, getItemHeight(itemWidth, getItems().get(position))));   // 设置item里图片的大小
			// A null url shows a local placeholder image instead of starting a load.
			if (getItems().get(position).fileUrl != null) {
				ImageLoader.loadBitmapUrl(imageLoader, vHolder.detailIv, getItems().get(position).fileUrl);
			} else {
				vHolder.detailIv.setImageResource(R.mipmap.bg_placeholder_fullscreem);
			}
		}
		
	//每个item类
		class VHDetail extends BaseViewHolder<ImagesBean> {
			@BindView(R.id.iv)
			ImageView detailIv;
			
			public VHDetail(View itemView, Context context) {
				super(itemView, context);
			}
		}
	}
	
	// 点击图片事件
	@Override
	public void onClick(View v) {
		// When ListUtils reports images as empty, there is nothing to preview and the tap is
		// ignored.
		if (!ListUtils.isNotEmpty(images)) {
			return;
		}
		int curPos = (Integer) v.getTag(R.id.position);
		
		ArrayList<String> list = new ArrayList<>();
		for (int i = 0; i < images.size(); i++) {
			list.add(StringUtils.toSecondaryStaticUrl(images.get(i).fileUrl));
		}
		Bundle args = new Bundle();
		args.putInt("position", curPos);
		args.putStringArrayList("images", list);
		
		ActivityNavigator.startActivity(asBaseActivity(), ImagePreviewActivity.class, args);
	}
	
	@OnClick({R.id.tv_title_0, R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3})
	public void onClickTitle(View v) {
		v0.setVisibility(v == tv0 ? View.VISIBLE : View.INVISIBLE);
		v1.setVisibility(v == tv1 ? View.VISIBLE : View.INVISIBLE);
		v2.setVisibility(v == tv2 ? View.VISIBLE : View.INVISIBLE);
		v3.setVisibility(v == tv3 ? View.VISIBLE : View.INVISIBLE);
		
		tv0.setTextColor((v == tv0) ? Color.BLACK : ContextCompat.getColor(activityContext, R.color.darkGreyColor));
		tv1.setTextColor((v == tv1) ? Color.BLACK : ContextCompat.getColor(activityContext, R.color.darkGreyColor));
		tv2.setTextColor((v == tv2) ? Color.BLACK : ContextCompat.getColor(activityContext, R.color.darkGreyColor));
		tv3.setTextColor((v == tv3) ? Color.BLACK : ContextCompat.getColor(activityContext, R.color.darkGreyColor));
		if (v == tv3) {
			rlLayout.setVisibility(View.GONE);
			rvImage.setVisibility(View.GONE);
			svText.setVisibility(View.VISIBLE);
			
			// This branch leaves products and images unchanged, so the hidden menu and grid keep
			// their previous lists.
			tvContent.setText(brandDetail.joinConditions);

		} else {
			rlLayout.setVisibility(View.VISIBLE);
            rvImage.setVisibility(View.VISIBLE);
			svText.setVisibility(View.GONE);
			
			// A tab tap always opens that tab's first group. Only applyOpeningTab uses the
			// position extra.
			if (v == tv0) {
				// An empty group list gives the grid a fresh empty list, while products takes the
				// group list as it is.
				images = ListUtils.isNotEmpty(brandDetail.products) ? brandDetail.products.get(0).images : new ArrayList<>();
				products = brandDetail.products;
			} else if (v == tv1) {
				images = ListUtils.isNotEmpty(brandDetail.storeImages) ? brandDetail.storeImages.get(0).images : new ArrayList<>();
				products = brandDetail.storeImages;
			} else if(v == tv2){
				images = ListUtils.isNotEmpty(brandDetail.factoryImages) ? brandDetail.factoryImages.get(0).images : new ArrayList<>();
				products = brandDetail.factoryImages;
			}
            // The selection resets to 0 before the new list is set, so the highlight matches the
            // first group that was just loaded.
            menuAdapter.setSelectedPosition(0);
            menuAdapter.setItems(products);
            imageAdapter.setItems(images);
		}
	}
	
	// 关闭窗口
	@OnClick(R.id.ic_back)
	public void onClickBtn(View v) {
		finish();
	}
	
	/**
	 * Sends the request through swipeBackHelper.bindRequest with the NORMAL loading type; a
	 * successful response arrives in onData.
	 */
	private void loadBrandImages() {
		ExhibitionApiService apiService = RetrofitManager.getInstance().create(ExhibitionApiService.class);
		swipeBackHelper.bindRequest(apiService.getExhibitionBrandImages(brandId), LoadingTransformer.LoadingType.NORMAL)
				.subscribe(new ResponseObserver<ExhibitionBrandContinueEntivity>() {
					@Override
					protected void onData(ExhibitionBrandContinueEntivity data) {
						super.onData(data);
						// A null payload shows the empty view, hides the lists and leaves
						// brandDetail null.
						if (data == null){
							rlEmpty.setVisibility(View.VISIBLE);
							recyLayout.setVisibility(View.GONE);
							return;
						}
						brandDetail = data;
						// brandDetail must be set before this call, because applyOpeningTab reads
						// it.
						applyOpeningTab();
					}
					
					@Override
					protected void showToast(String msg) {
						super.showToast(msg);
					}
				});
	}

	/**
	 * Each case sets the same colors, underlines and panel visibility as the matching branch of
	 * onClickTitle, but it picks the group at position instead of 0 and indexes the tab's list
	 * directly, so that list must exist and hold more than position entries.
	 */
	private void applyOpeningTab() {   // 根据当前位置，立即加载相应数据
		switch (type) {
			case 0:
				tv0.setTextColor((Color.BLACK));
				tv1.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				tv2.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				tv3.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				rlLayout.setVisibility(View.VISIBLE);
				rvImage.setVisibility(View.VISIBLE);
				v0.setVisibility(View.VISIBLE);
				v1.setVisibility(View.INVISIBLE);
				v2.setVisibility(View.INVISIBLE);
				v3.setVisibility(View.INVISIBLE);
				svText.setVisibility(View.GONE);
				images = brandDetail.products.get(position).images;
				products = brandDetail.products;
				break;
			case 1:
				tv0.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				tv1.setTextColor((Color.BLACK));
				tv2.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				tv3.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				rlLayout.setVisibility(View.VISIBLE);
				rvImage.setVisibility(View.VISIBLE);
				v0.setVisibility(View.INVISIBLE);
				v1.setVisibility(View.VISIBLE);
				v2.setVisibility(View.INVISIBLE);
				v3.setVisibility(View.INVISIBLE);
				svText.setVisibility(View.GONE);
				images = brandDetail.storeImages.get(position).images;
				products = brandDetail.storeImages;
				break;
			case 2:
				tv0.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				tv1.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				tv2.setTextColor((Color.BLACK));
				tv3.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				rlLayout.setVisibility(View.VISIBLE);
				rvImage.setVisibility(View.VISIBLE);
				v0.setVisibility(View.INVISIBLE);
				v1.setVisibility(View.INVISIBLE);
				v2.setVisibility(View.VISIBLE);
				v3.setVisibility(View.INVISIBLE);
				svText.setVisibility(View.GONE);
				images = brandDetail.factoryImages.get(position).images;
				products = brandDetail.factoryImages;
				break;
			// This case leaves products and images untouched, so on a first load the final two
			// calls re-apply the initial empty lists.
			case 3:
				tv0.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				tv1.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				tv2.setTextColor((ContextCompat.getColor(activityContext, R.color.darkGreyColor)));
				tv3.setTextColor((Color.BLACK));
				rlLayout.setVisibility(View.GONE);
				rvImage.setVisibility(View.GONE);
				v0.setVisibility(View.INVISIBLE);
				v1.setVisibility(View.INVISIBLE);
				v2.setVisibility(View.INVISIBLE);
				v3.setVisibility(View.VISIBLE);
				svText.setVisibility(View.VISIBLE);
				tvContent.setText(brandDetail.joinConditions);
				break;
		}
		// Hands both adapters whatever lists the switch left in the fields.
		menuAdapter.setItems(products);
		imageAdapter.setItems(images);
	}
}
