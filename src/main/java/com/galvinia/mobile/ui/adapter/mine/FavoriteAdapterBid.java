/*
 * Lists saved bid entries in three row layouts picked from each entry's type string, with an
 * optional header and footer. In edit mode every row shows a check button. A tap toggles the
 * button, writes the result into the entry's isChecked flag and notifies the registered listener,
 * so the selection lives in the entries themselves. setEditMode redraws all rows, and bindData
 * then shows or hides the buttons and restores each button from isChecked.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.bid.BidEntity;
import com.galvinia.mobile.ui.adapter.bid.VHBid;
import com.galvinia.mobile.ui.adapter.bid.VHBidPro;
import com.galvinia.mobile.ui.adapter.bid.VHBided;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class FavoriteAdapterBid extends BaseListAdapter<BidEntity> {

    /**
     * When true, bindData shows each row's check button. It is changed only through setEditMode.
     */
    private boolean editMode;

    public FavoriteAdapterBid(List<BidEntity> list, Context context) {
        super(list, context);
    }

    /**
     * Called after every check toggle. While it is null, toggles only update the entries.
     */
    private OnCheckChangeListener checkListener;

    public void setCheckListener(OnCheckChangeListener l) {
        this.checkListener = l;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<BidEntity> holder, int position) {
        // In this adapter the header is type 0 and the footer is type 2. Neither has an entity, so
        // both return before the list lookup.
        if (getItemViewType(position) == 0 || getItemViewType(position) == 2)
            return;
        // The header shifts indices by one: with a header, position 1 reads item 0.
        holder.item = getItems().get(header != null ? position - 1 : position);
        holder.bindData();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full refresh is needed because each bound row reads editMode only inside bindData.
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    public boolean getEditMode() {
        return editMode;
    }


    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) {
            return 0;
        }
        if (footer != null && position == getItemCount() - 1) {
            return 2;
        }

        BidEntity entity;
        if (header != null)
            entity = getItems().get(position - 1);
        else
            entity = getItems().get(position);

        // Type "1" maps to 3, "2" to 4 and "3" to 5. Any other value, including null, also maps to
        // 3 and shows as a plain bid row.
        if ("1".equals(entity.type))
            return 3;
        else if ("2".equals(entity.type))
            return 4;
        else if ("3".equals(entity.type))
            return 5;
        return 3;

    }

    @Override
    public BaseViewHolder<BidEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 and 2 wrap the header and footer views. 3, 4 and 5 inflate the bid, bided and pro
        // favorite layouts.
        switch (viewType) {
            case 0:
                return new BaseViewHolder<>(header, context);
            case 2:
                return new BaseViewHolder<>(footer, context);
            case 3:
                return new MyVHBid(inflater.inflate(R.layout.item_bid_favorite, null), context);
            case 4:
                return new MyVHBided(inflater.inflate(R.layout.item_bided_favorite, null), context);
            case 5:
                return new MyVHBidPro(inflater.inflate(R.layout.item_bid_pro_favorite, null), context);
        }
        return null;
    }

    /**
     * Plain bid row with a check button. The click handler is attached once per holder but reads
     * item when the click happens, so it always acts on the entry the holder is currently bound
     * to.
     */
    public class MyVHBid extends VHBid {
        @BindView(R.id.btn_check)
        ImageButton btnCheck;

        public MyVHBid(View root, Context context) {
            super(root, context);
            btnCheck.setOnClickListener(v -> {
                // The button's new selected state is copied into the entry, so the choice survives
                // after the holder is rebound to another entry.
                btnCheck.setSelected(!btnCheck.isSelected());
                item.isChecked = btnCheck.isSelected();
                if (checkListener != null)
                    checkListener.onCheckChanged();
            });
        }

        @Override
        public void bindData() {
            super.bindData();
            btnCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // Selection is restored from isChecked because a reused holder may still show the
            // previous entry's state.
            btnCheck.setSelected(item.isChecked);
        }

        @Override
        protected int getErrorResId() {
            return R.drawable.bg_placeholder;
        }

    }

    /**
     * Bided row. Its check toggling and edit-mode visibility work like MyVHBid's.
     */
    public class MyVHBided extends VHBided {
        @BindView(R.id.btn_check)
        ImageButton btnCheck;

        public MyVHBided(View root, Context context) {
            super(root, context);
            btnCheck.setOnClickListener(v -> {
                btnCheck.setSelected(!btnCheck.isSelected());
                item.isChecked = btnCheck.isSelected();
                if (checkListener != null)
                    checkListener.onCheckChanged();
            });
        }

        @Override
        public void bindData() {
            super.bindData();
            // Visibility follows editMode on every bind, so leaving edit mode hides the button but
            // keeps isChecked unchanged.
            btnCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
            btnCheck.setSelected(item.isChecked);
        }

        @Override
        protected int getErrorResId() {
            return R.drawable.bg_placeholder;
        }

    }

    /**
     * Pro bid row. It uses the same check handling, and the same placeholder error drawable, as
     * the other two rows.
     */
    public class MyVHBidPro extends VHBidPro {
        @BindView(R.id.btn_check)
        ImageButton btnCheck;

        public MyVHBidPro(View root, Context context) {
            super(root, context);
            btnCheck.setOnClickListener(v -> {
                btnCheck.setSelected(!btnCheck.isSelected());
                item.isChecked = btnCheck.isSelected();
                if (checkListener != null)
                    checkListener.onCheckChanged();
            });
        }

        @Override
        public void bindData() {
            super.bindData();
            btnCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
            btnCheck.setSelected(item.isChecked);
        }

        @Override
        protected int getErrorResId() {
            return R.drawable.bg_placeholder;
        }

    }

    /**
     * Receives no arguments, so the implementer must scan the entries' isChecked flags to learn
     * the current selection.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged();
    }
}
