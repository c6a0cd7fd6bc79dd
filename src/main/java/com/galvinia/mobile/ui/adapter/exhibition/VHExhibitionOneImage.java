/*
 * Shows one note: avatar, author name, text, date, a status label, an optional delete button, at
 * most one picture and a divider. The adapter calls bind with the brand, an index and the section
 * flag. bind picks myNotes or publicNotes, and bindNote fills the views from the note at that
 * index. showImage loads the first picture, or hides the image view when there is none, and a tap
 * on the picture opens ImagePreviewActivity with it.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.entity.exhibition.PublicNotesBean;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VHExhibitionOneImage extends BaseViewHolder<ExhibitionBrand> {
    @BindView(R.id.civ_header)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_is_private)
    TextView tvIsPrivate;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Divider under the note. bindNote hides it for the last note of its list.
     */
    @BindView(R.id.aa_line1)
    View aaLine1;

    public VHExhibitionOneImage(View v, Context context) {
        super(v, context);
    }

    /**
     * position is an index into the chosen list, not the adapter position. item.notes must be
     * non-null, and that list must hold the index.
     */
    public void bind(ExhibitionBrand item, final int position, boolean isPrivate) {
        this.item = item;
        List<PublicNotesBean> notes = null;
        if (isPrivate) {
            notes = item.notes.myNotes;
        } else {
            if (isPrivate) {
                return;
            }
            notes = item.notes.publicNotes;
        }
        bindNote(notes, position);
    }

    private void bindNote(final List<PublicNotesBean> notes, final int position) {
        ImageLoader.loadBitmapUrl(imageLoader, circleImageView, notes.get(position).avatar);
        tvName.setText(notes.get(position).userName);
        tvContent.setText(notes.get(position).content);
        showImage(notes, position);
        tvDate.setText(notes.get(position).addTime);
        // Status "2" shows 私密 and any other non-empty value shows 公开. An empty status clears the
        // label text.
        if (!TextUtils.isEmpty(notes.get(position).status)) {
            tvIsPrivate.setText(notes.get(position).status.equals("2") ? "私密" : "公开");
        } else {
            tvIsPrivate.setText("");
        }
        // The delete button is shown only for notes flagged isCanDelete. The adapter attaches its
        // click handler.
        if (notes.get(position).isCanDelete) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // With 3 notes, index 2 hides the divider, while indexes 0 and 1 show it.
        if (position == notes.size() - 1) {
            aaLine1.setVisibility(View.GONE);
        } else {
            aaLine1.setVisibility(View.VISIBLE);
        }
    }

    private void showImage(final List<PublicNotesBean> notes, final int position) {
        if (ListUtils.isNotEmpty(notes.get(position).images)) {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.loadBitmapUrl(imageLoader, ivImage, notes.get(position).images.get(0).fileUrl);
            // Set again on each bind, capturing the current list and index.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> images = new ArrayList<>();
                    // The preview gets the URL after StringUtils.toSecondaryStaticUrl, while the
                    // thumbnail above loads the raw fileUrl.
                    images.add(StringUtils.toSecondaryStaticUrl(notes.get(position).images.get(0).fileUrl));
                    Bundle bundle = new Bundle();
                    // With one image this is 0, so the preview opens on that image.
                    bundle.putInt("position", images.size() - 1);
                    bundle.putStringArrayList("images", images);
                    // The cast requires the holder's context to be an Activity.
                    ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, bundle);
                }
            });
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }

}
