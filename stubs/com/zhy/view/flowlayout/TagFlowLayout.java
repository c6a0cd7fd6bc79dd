// Stand-in for TagFlowLayout from the zhy flowlayout library (com.zhy.view.flowlayout), which no
// registry serves. A FlowLayout whose children come from a TagAdapter and whose taps are reported
// to an OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Each tag is the view the adapter returns, added directly as a child (so a click listener the
 * adapter sets on it is replaced once an OnTagClickListener is set). A tap on a tag calls the
 * listener with the tag view and its position.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTagClickListener {
        /**
         * Returns whether the tap was handled.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null && this.adapter.getHost() == this) {
            this.adapter.setHost(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setHost(this);
        }
        rebuildTags();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            if (onTagClickListener != null) {
                bindClick(getChildAt(i), i);
            } else {
                getChildAt(i).setOnClickListener(null);
            }
        }
    }

    void rebuildTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.createView(this, i);
            addView(tag);
            if (onTagClickListener != null) {
                bindClick(tag, i);
            }
        }
    }

    private void bindClick(View tag, final int position) {
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            }
        });
    }
}
