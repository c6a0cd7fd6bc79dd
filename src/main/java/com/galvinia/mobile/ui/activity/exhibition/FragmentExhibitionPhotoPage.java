/*
 * Shows one page of exhibition photos in a two-column staggered grid. In onCreate the page reads
 * its "position" argument and fetches its ExhibitionImage from the host ActivityExhibitionPhoto,
 * so the host must be that activity and the fragment must come from newInstance. onViewBound sets
 * the layout manager and spacing, and loadData attaches PhotoAdapter, which sizes each image from
 * its stored width and height. Tapping an image opens ImagePreviewActivity with every URL of the
 * page and the tapped index.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionImage;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.activity.BaseFragment;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;

public class FragmentExhibitionPhotoPage extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.prrv)
    RecyclerView recyclerView;

    PhotoAdapter adapter;

    /**
     * The position stored here is read back in onCreate to choose which ExhibitionImage the page
     * shows.
     */
    public static FragmentExhibitionPhotoPage newInstance(int position) {
        FragmentExhibitionPhotoPage fragmentExhibitionPhotoPage=new FragmentExhibitionPhotoPage();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        fragmentExhibitionPhotoPage.setArguments(bundle);
        return fragmentExhibitionPhotoPage;
    }

    /**
     * The first call creates and attaches the adapter; later calls only ask the existing adapter
     * to redraw from exhibitionImage.
     */
    @Override
    public void loadData() {
        if (adapter == null) {
            adapter = new PhotoAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    ExhibitionImage exhibitionImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The cast throws a ClassCastException if the host activity is not ActivityExhibitionPhoto,
       // and getArguments is null unless newInstance built the fragment.
       exhibitionImage= ((ActivityExhibitionPhoto)getActivity()).getImage(getArguments().getInt("position"));

    }

    class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        RequestBuilder imageOptions;
/**
 * Half of the screen width minus 5dp. At 1080px with 5dp = 15px this gives (1080 - 15) / 2 =
 * 532.5, truncated to 532.
 */
int itemWidth;
        public PhotoAdapter() {
            itemWidth = (int) ((double)(getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getActivity(), 5)) / 2.0);
            ImageLoader.LoadOptions option = new ImageLoader.LoadOptions();
            option.placeholderRes = R.color.lightGreyColor;
            imageOptions = ImageLoader.buildBitmapRequest(getActivity(), option);
        }

        /**
         * Keeps the image's aspect ratio at the given width: width 532 and an image of 1000x1500
         * give 532 / 1000 * 1500 = 798. Falls back to 90dp when the entity is null or either
         * dimension is 0, which also avoids dividing by zero.
         */
        int getImageHeight(int width, ImageEntity imageEntity) {
            int height = DensityUtils.dp2px(getActivity(), 90);
            if (imageEntity != null && imageEntity.width != 0 && imageEntity.height != 0) {
                height = (int) ((float) width / imageEntity.width * imageEntity.height);
            }
            return height;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageEntity imageEntity = exhibitionImage.items.get(position);
            ImageView iv = holder.itemView.findViewById(R.id.iv);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setClickable(true);
            // The adapter position is stored under R.id.position so onClick can tell which image
            // was tapped.
            iv.setTag(R.id.position,position);
            iv.setOnClickListener(FragmentExhibitionPhotoPage.this::onClick);
            // An explicit size is set before loading, so the cell has its final height while the
            // placeholder shows and the staggered grid does not jump when the bitmap arrives.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, getImageHeight(itemWidth, imageEntity));
            iv.setLayoutParams(params);
            ImageLoader.loadBitmapUrl(imageOptions, iv, imageEntity.fileUrl);
        }

        @Override
        public int getItemCount() {
            // Returns 0 while there is no ExhibitionImage or no items list, so the grid shows
            // nothing instead of failing.
            return exhibitionImage==null|| exhibitionImage.items==null?0: exhibitionImage.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_exhibiton_detail_photo_image, parent, false)) {
            };
            return holder;
        }
    }



    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_exhibition_photo_page;
    }
    @Override
    public void onClick(View view) {
        if(ListUtils.isNotEmpty(exhibitionImage)){
            if(ListUtils.isNotEmpty(exhibitionImage.items)){
                // The tag is the adapter position set in onBindViewHolder, so it indexes the same
                // items list used for the URLs below.
                int index=  (int) view.getTag(R.id.position);
                ArrayList<String> uris=new ArrayList<>();
                for (int i=0;i< exhibitionImage.items.size();i++){
                    // Every URL goes through StringUtils.toSecondaryStaticUrl. The whole list and the
                    // tapped index are passed to the preview.
                    uris.add(StringUtils.toSecondaryStaticUrl(exhibitionImage.items.get(i).fileUrl));
                }
                Bundle bundle=new Bundle();
                bundle.putInt("position",index);
                bundle.putStringArrayList("images",uris);
                ActivityNavigator.startActivity(getActivity(), ImagePreviewActivity.class,bundle);
            }
        }
    }
    @Override
    public void onViewBound() {
        super.onViewBound();
        // The decoration must be added before items are laid out, since it also sets the list's
        // padding.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(getActivity(),5)));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }
    /**
     * Spaces grid cells evenly. The spacing is halved and applied to every side of each item and
     * as the list's padding. With 10px passed in, each side gets 5px, so two neighbours are 5 + 5
     * = 10px apart and an edge item is 5px offset plus 5px padding = 10px from the edge.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingItemDecoration( int spacing) {
            this.spacing = spacing/2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int padding = parent.getPaddingLeft();
                // Only the left padding is compared, so the padding is set once rather than on
                // every offset call; clipToPadding false lets items scroll through the padded
                // area.
                if (padding != spacing) {
                    parent.setPadding(spacing, spacing, spacing, spacing);
                    parent.setClipToPadding(false);
                }
                outRect.top = spacing;
                outRect.bottom = spacing;
                outRect.left = spacing;
                outRect.right = spacing;

        }

    }
}
