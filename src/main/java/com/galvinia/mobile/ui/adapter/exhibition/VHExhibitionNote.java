/*
 * Binds one exhibition note into a card: type, company, optional brand tag and address, a
 * five-star rating, a tag flow, content, up to four thumbnails, date, and a delete control.
 * Tapping a thumbnail opens the image preview screen with all of the note's image URLs and the
 * tapped index. The control bound to iv_share deletes the note through the exhibition API behind a
 * loading indicator. On success it shows a toast and broadcasts the deleted id. The tag list and
 * its adapter belong to the holder and are refilled on each bind.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionNote;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class VHExhibitionNote extends BaseViewHolder<ExhibitionNote> implements View.OnClickListener {
    @BindView(R.id.ll_siv)
    LinearLayout llImage;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_company_type)
    TextView tvStyle;
    @BindView(R.id.siv_0)
    ImageView iv0;
    @BindView(R.id.siv_1)
    ImageView iv1;
    @BindView(R.id.siv_2)
    ImageView iv2;
    @BindView(R.id.siv_3)
    ImageView iv3;
    @BindView(R.id.iv_star0)
    ImageView ivStar0;
    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;
    @BindView(R.id.iv_star4)
    ImageView ivStar4;
    @BindView(R.id.tfl)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * The backing list handed to tagAdapter. It is cleared and refilled in place, so the adapter
     * keeps reading the same list object.
     */
    List<String> tags = new ArrayList<>();

    /**
     * Created lazily on the first bind and reused for every later item.
     */
    TagAdapter<String> tagAdapter;
    DalvoRoBroadcastManager broadcastManager;

    /**
     * Collects every image of the note, not only the four shown, so the preview can page past
     * them. With six images, tapping siv_2 passes position 2 and all six URLs. context must be an
     * Activity because it is cast.
     */
    private void openImagePreview(int position) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < item.images.size(); ++i) {
            images.add(item.images.get(i).fileUrl);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("images", images);
        ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, bundle);
    }

    @Override
    protected int getPlaceholderResId() {
        // This holder reports the small mipmap placeholder as its placeholder resource to
        // BaseViewHolder.
        return R.mipmap.ic_placeholder_small;
    }

    @Override
    public void bindData() {
        tvType.setText(item.getTypeName());
        tvName.setText(item.companyName);
        LogUtils.log("style:" + item.style);
        if (ListUtils.isNotEmpty(item.brandName)) {
            tvStyle.setVisibility(View.VISIBLE);
            // The brand name is wrapped in hash marks, so "Acme" shows as "#Acme#".
            tvStyle.setText(String.format("#%1$s#", item.brandName));
        } else {
            tvStyle.setVisibility(View.GONE);
        }

        if (ListUtils.isNotEmpty(item.buildingAddress)) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.buildingAddress);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        // The holder itself is the listener for all four thumbnails; onClick tells them apart by
        // view id.
        iv0.setOnClickListener(this);
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);

        // Star k, counting from 0, is selected when rating is at least k+1. A rating of 3 selects
        // stars 0 to 2 and leaves 3 and 4 plain. A rating of 0 or less selects none, and 5 or more
        // selects all.
        ivStar0.setImageResource((item.rating < 1) ? R.mipmap.ic_star : R.mipmap.ic_star_selected);
        ivStar1.setImageResource((item.rating < 2) ? R.mipmap.ic_star : R.mipmap.ic_star_selected);
        ivStar2.setImageResource((item.rating < 3) ? R.mipmap.ic_star : R.mipmap.ic_star_selected);
        ivStar3.setImageResource((item.rating < 4) ? R.mipmap.ic_star : R.mipmap.ic_star_selected);
        ivStar4.setImageResource((item.rating < 5) ? R.mipmap.ic_star : R.mipmap.ic_star_selected);

        // A null tag list leaves tags empty, so the flow shows nothing for that note.
        tags.clear();
        for (int i = 0; item.tags != null && i < item.tags.size(); ++i) {
            tags.add(item.tags.get(i));
        }
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = new TextView(context);
                    tv.setText(s);
                    return tv;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }
        // Runs on every bind so the flow layout redraws from the refilled list, including the
        // first time the adapter is set.
        tagAdapter.notifyDataChanged();

        tvNote.setText(item.content);

        if (ListUtils.isNotEmpty(item.images)) {
            llImage.setVisibility(View.VISIBLE);
            // With two images, iv0 and iv1 show while iv2 and iv3 turn INVISIBLE and keep their
            // slots. Only the first four images are ever loaded.
            iv0.setVisibility(item.images.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            iv1.setVisibility(item.images.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            iv2.setVisibility(item.images.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            iv3.setVisibility(item.images.size() > 3 ? View.VISIBLE : View.INVISIBLE);

            if (item.images.size() > 0) {
                ImageLoader.loadBitmapUrl(imageLoader, iv0, item.images.get(0).fileUrl);
            }
            if (item.images.size() > 1) {
                ImageLoader.loadBitmapUrl(imageLoader, iv1, item.images.get(1).fileUrl);
            }
            if (item.images.size() > 2) {
                ImageLoader.loadBitmapUrl(imageLoader, iv2, item.images.get(2).fileUrl);
            }
            if (item.images.size() > 3) {
                ImageLoader.loadBitmapUrl(imageLoader, iv3, item.images.get(3).fileUrl);
            }

        } else {
            // With no images, the whole row is hidden, and the thumbnails keep whatever state they
            // had from an earlier bind.
            llImage.setVisibility(View.GONE);
        }
        tvDate.setText(item.addTime);
        // The delete control shows only for notes the user can delete.
        ivShare.setVisibility(item.isCanDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Maps each thumbnail id to its preview index; clicks from any other view fall through
        // with no action.
        switch (view.getId()) {
            case R.id.siv_0:
                openImagePreview(0);
                break;
            case R.id.siv_1:
                openImagePreview(1);
                break;
            case R.id.siv_2:
                openImagePreview(2);
                break;
            case R.id.siv_3:
                openImagePreview(3);
                break;
        }
    }

    @OnClick(R.id.iv_share)
    public void onClickShare(View view) {
        // Calls deleteNote with the bound note's id, wrapped so a normal loading indicator shows
        // while the request runs. Only the success path is handled here.
        LoadingTransformer.create(context)
                .applyLoading(LoadingTransformer.LoadingType.NORMAL,
                        RetrofitManager.getInstance().create(ExhibitionApiService.class).deleteNote(item.id))
                .subscribe(new ResponseObserver<String>() {
            @Override
            protected void onResponse(Response<String> response) {
                ToastUtils.showToast(context, "删除笔记成功");
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                // The deleted id goes out under the "id" key on the delete-note action for any
                // listener registered with the broadcast manager.
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_DELETE_NOTE", bundle);
            }
        });
    }

    protected VHExhibitionNote(View itemView, Context context) {
        super(itemView, context);
        // The broadcast manager is fetched once here, because onClickShare uses it after a delete
        // succeeds.
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
    }
}
