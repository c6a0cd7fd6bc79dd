/*
 * List adapter of selectable identities. Each row shows a name and an icon, and tapping the row
 * flips the entity's checked flag and swaps the icon. The flag is stored on the entity rather than
 * on the view, so a recycled row that is rebound through bindData shows the same checked state.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.mine.UserIdentityEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class UserIdentityAdapter extends BaseListAdapter<UserIdentityEntity> {

    public UserIdentityAdapter(List<UserIdentityEntity> data, Context context) {
        super(data, context);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return new VH(inflater.inflate(R.layout.item_industry, null), context);
    }

    public class VH extends BaseViewHolder<UserIdentityEntity> {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv)
        TextView tv;

        public VH(View itemView, Context context) {
            super(itemView, context);
            // item is the entity most recently bound to this holder. The load/into pair is the
            // same as in bindData, so a tap shows exactly what a later rebind would show.
            itemView.setOnClickListener(v -> {
                item.checked = !item.checked;
                imageLoader.load(item.checked ? item.iconAmChecked : item.iconAmDefault);
                imageLoader.into(iv);
            });

        }

        @Override
        public void bindData() {
            super.bindData();
            tv.setText(item.name);
            imageLoader.load(item.checked ? item.iconAmChecked : item.iconAmDefault);
            imageLoader.into(iv);
        }

    }
}
