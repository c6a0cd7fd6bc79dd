/*
 * Shows one note from an exhibition brand's note lists: the author's avatar and name, the text,
 * four image slots in a grid, the date, a private or public label and a delete control. bindBrand
 * picks the user's own notes or the public notes by selectMyNotes and passes the chosen list and
 * position to bindNote, which fills the fields and hands the images to bindImages. Each image slot
 * gets a click listener that opens ImagePreviewActivity on the note's full URL list at that slot's
 * index.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.entity.exhibition.ImagesBean;
import com.galvinia.mobile.entity.exhibition.PublicNotesBean;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VHExhibitionFourImage extends BaseViewHolder<ExhibitionBrand> {
    @BindView(R.id.civ_header)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gl_image)
    GridLayout glImage;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    @BindView(R.id.iv_image4)
    ImageView ivImage4;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_is_private)
    TextView tvIsPrivate;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.aa_line1)
    View aaLine1;

    public VHExhibitionFourImage(View itemView, Context context) {
        super(itemView, context);
    }

    /**
     * Stores the brand as item, then binds the note at pos from item.notes.myNotes when
     * selectMyNotes is true and from item.notes.publicNotes otherwise; pos must be a valid index
     * into the chosen list.
     */
    public void bindBrand(ExhibitionBrand item, int pos, boolean selectMyNotes) {
        this.item = item;
        if (selectMyNotes) {
            bindNote(item.notes.myNotes, pos);
        } else {
            if (selectMyNotes) return;
            bindNote(item.notes.publicNotes, pos);
        }
    }

    /**
     * Every field comes from notes.get(pos); the list itself is used only to tell whether pos is
     * the last entry.
     */
    private void bindNote(List<PublicNotesBean> notes, int pos) {
        ImageLoader.loadBitmapUrl(imageLoader, circleImageView, notes.get(pos).avatar);
        tvName.setText(notes.get(pos).userName);
        tvContent.setText(notes.get(pos).content);
        bindImages(notes, pos);
        tvDate.setText(notes.get(pos).addTime);
        if (!TextUtils.isEmpty(notes.get(pos).status)) {
            // A status of "2" shows as private and any other non-empty value as public. An empty
            // status clears the label.
            tvIsPrivate.setText(notes.get(pos).status.equals("2") ? "私密" : "公开");
        } else {
            tvIsPrivate.setText("");
        }
        if (notes.get(pos).isCanDelete) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // The divider is hidden only under the last note, e.g. with three notes pos 2 hides it
        // while pos 0 and 1 show it.
        if (pos == notes.size() - 1) {
            aaLine1.setVisibility(View.GONE);
        } else {
            aaLine1.setVisibility(View.VISIBLE);
        }
    }

    private void bindImages(List<PublicNotesBean> notes, int pos) {
        // Collects every image URL of the note in order, so a tap on any slot can page through all
        // of them in the preview.
        List<String> listImage = new ArrayList<>();
        for (ImagesBean image : notes.get(pos).images) {
            listImage.add(image.fileUrl);
        }
        // Slots 1 to 4 take images 0 to 3, so the note must carry at least four images; any images
        // past the fourth appear only in the preview list.
        bindImage(ivImage1, notes, pos, listImage, notes.get(pos).images.get(0).fileUrl, 0);
        bindImage(ivImage2, notes, pos, listImage, notes.get(pos).images.get(1).fileUrl, 1);
        bindImage(ivImage3, notes, pos, listImage, notes.get(pos).images.get(2).fileUrl, 2);
        bindImage(ivImage4, notes, pos, listImage, notes.get(pos).images.get(3).fileUrl, 3);
    }

    /**
     * Loads imagePath into imageView with center crop when the note has images and otherwise hides
     * the whole grid; the click listener is set in both cases.
     */
    private void bindImage(ImageView imageView, List<PublicNotesBean> notes, int pos, List<String> listImage, String imagePath, int index) {
        if (ListUtils.isNotEmpty(notes.get(pos).images)) {
            glImage.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadBitmapUrl(imageLoader, imageView, imagePath);
        } else {
            glImage.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview receives the tapped slot's index as "position" and the collected
                // URLs as "images"; listImage was built as an ArrayList so that cast holds, and
                // the cast to Activity requires the holder's context to be an Activity.
                Bundle bundle = new Bundle();
                bundle.putInt("position", index);
                bundle.putStringArrayList("images", (ArrayList<String>) listImage);
                ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.tv_delete})
    public void onClickDelete(View view) {
    }
}
