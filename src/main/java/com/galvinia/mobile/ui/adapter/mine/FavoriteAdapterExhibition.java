/*
 * Shows favorite exhibitions in a list with an optional header and footer, choosing a booking or
 * normal row layout from each entity's coverStyle. getItemViewType maps an adapter position to a
 * view type, onCreateViewHolder builds the matching holder, and onBindViewHolder attaches the
 * entity and calls bindData. Each holder's check button writes its state into the entity's
 * isChecked field and reports through the shared check listener. The adapter's edit mode flag is
 * read by every holder at bind time, so toggling it rebinds the whole list to show or hide the
 * check buttons.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.ExhibitionEntity;
import com.galvinia.mobile.ui.adapter.exhibition.VHExhibitionBooking;
import com.galvinia.mobile.ui.adapter.exhibition.VHExhibitionNormal;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class FavoriteAdapterExhibition extends BaseListAdapter<ExhibitionEntity> {
    // 编辑模式
    private boolean editMode;
    /**
     * Optional; the check buttons test for null before calling it.
     */
    private ExhibitionCheckListener checkListener;

    public FavoriteAdapterExhibition(List<ExhibitionEntity> entityList, Context context) {
        super(entityList, context);
    }

    public void setCheckListener(ExhibitionCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ExhibitionEntity> viewHolder, int position) {
        // Header and footer rows get no entity and no bindData call; only content rows are bound.
        switch (getItemViewType(position)) {
            // footer
            case 2:
            // header
            case 0:
                break;
            default:
                // A header occupies position 0, so item indexes shift down by one: with a header,
                // position 3 reads entity 2.
                viewHolder.item = getItems().get(header == null ? position : position - 1);
                viewHolder.bindData();
                break;
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinding every row is what makes the holders re-read editMode and change the check
        // button visibility.
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // The header test comes first, so with a header and no items position 0 is never taken as
        // a content row.
        if (header != null && position == 0) {
            viewType = 0;
        } else if (footer != null && position == getItemCount() - 1) {
            // Type 2 marks the footer row, which is the last adapter position.
            viewType = 2;
        } else {
            ExhibitionEntity entity = getItems().get(header == null ? position : position - 1);
            // coverStyle must not be null here, since a switch on a null String throws
            // NullPointerException.
            switch (entity.coverStyle) {
                // Only "10" selects the booking layout (type 4); "11" and every other value fall
                // through to the normal layout (type 3).
                case "10":
                    viewType = 4;
                    break;
                case "11":
                default:
                    viewType = 3;
                    break;
            }
        }
        return viewType;
    }

    @Override
    public BaseViewHolder<ExhibitionEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<ExhibitionEntity> vh = null;
        switch (viewType) {
            // header
            case 0:
                vh = new BaseViewHolder<>(header, context);
                break;
            // footer
            case 2:
                vh = new BaseViewHolder<>(footer, context);
                break;
            case 3:
                // Types 3 and 4 must match what getItemViewType returns for content rows, each
                // with its own favorite layout that holds a btn_check view.
                vh = new MyVHExhibitionNormal(inflater.inflate(R.layout.item_exhibition_normal_favorite, null), context);
                break;
            case 4:
                vh = new MyVHExhibitionBooking(inflater.inflate(R.layout.item_exhibition_booking_favorite, null), context);
                break;
        }
        return vh;
    }

    public class MyVHExhibitionNormal extends VHExhibitionNormal {
        @BindView(R.id.btn_check)
        ImageButton btnCheck;

        public MyVHExhibitionNormal(View convertView, Context context) {
            super(convertView, context);
            // The click reads item at click time, so it flips the entity last bound to this
            // holder, not the one it was created for.
            btnCheck.setOnClickListener(v -> {
                btnCheck.setSelected(!btnCheck.isSelected());
                // Storing the choice on the entity lets the state survive view recycling, because
                // bindData restores it from isChecked.
                item.isChecked = btnCheck.isSelected();
                if (checkListener != null) {
                    checkListener.onCheckChanged();
                }
            });
        }

        @Override
        protected int getPlaceholderResId() {
            return R.drawable.bg_placeholder;
        }

        @Override
        public void bindData() {
            super.bindData();
            // Visibility follows the adapter flag on each bind; the selected state comes from the
            // entity, not from the reused view.
            btnCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
            btnCheck.setSelected(item.isChecked);
        }
    }

    public class MyVHExhibitionBooking extends VHExhibitionBooking {
        @BindView(R.id.btn_check)
        ImageButton btnCheck;

        public MyVHExhibitionBooking(View convertView, Context context) {
            super(convertView, context);
            btnCheck.setOnClickListener(v -> {
                // Toggles the view first and then copies the new selected state into the entity,
                // so the two always agree after a click.
                btnCheck.setSelected(!btnCheck.isSelected());
                item.isChecked = btnCheck.isSelected();
                if (checkListener != null) {
                    checkListener.onCheckChanged();
                }
            });
        }

        @Override
        protected int getPlaceholderResId() {
            return R.drawable.bg_placeholder;
        }

        @Override
        public void bindData() {
            super.bindData();
            // Same per-bind sync as the normal holder: hidden outside edit mode, selection taken
            // from item.isChecked.
            btnCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
            btnCheck.setSelected(item.isChecked);
        }
    }

    /**
     * Called after any check toggle with no arguments, so the receiver must re-scan the entities'
     * isChecked flags itself.
     */
    public interface ExhibitionCheckListener {
        void onCheckChanged();
    }
}
