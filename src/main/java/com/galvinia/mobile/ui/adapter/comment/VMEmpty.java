/*
 * A placeholder item view that shows an icon and a line of text, built from the item_empty layout.
 * The icon id is stored so that bindData can apply the icon and the current text again later.
 */
package com.galvinia.mobile.ui.adapter.comment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.item.BaseItemView;

public class VMEmpty extends BaseItemView<String> {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Holds the last id given to setIconResource; it is 0 until that method is called.
     */
    int iconResId;

    public VMEmpty(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_empty;
    }

    public void setData(String s) {
        super.setData(s);
        // Shows the data value that super.setData has just stored.
        tv.setText(data);
    }

    public void setIconResource(int resId) {
        iconResId = resId;
        iv.setImageResource(resId);
    }

    @Override
    public void bindData() {
        // Reapplies both the stored icon id and the stored text, so a rebind shows the same
        // content as the last setters.
        iv.setImageResource(iconResId);
        tv.setText(data);
    }
}
