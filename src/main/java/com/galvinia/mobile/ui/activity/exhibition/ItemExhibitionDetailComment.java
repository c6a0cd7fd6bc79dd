/*
 * Shows an exhibition's comments in an expanded list, followed by one row that opens the full
 * comment list, or shows an empty state when there are no comments. bindDetail stores the entity,
 * switches between the list and the empty view, and creates the inner adapter on first use or asks
 * it to refresh later. The adapter reads comments from the stored entity on every call rather than
 * keeping a copy. Tapping the last row starts CommentListActivity for a result, and tapping the
 * empty-state image sends a broadcast named after this class.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.galvinia.mobile.ui.adapter.comment.CommentVM;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.galvinia.mobile.ui.view.ExpandedListView;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class ItemExhibitionDetailComment extends BaseItemView<Object> implements View.OnClickListener {
    @BindView(R.id.elv_comment)
    ExpandedListView listView;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Shared with CommentAdapter, which reads detail.comments directly. A new entity passed to
     * bindDetail shows up in the list once the adapter is notified.
     */
    ExhibitionDetailEntity detail;

    CommentAdapter adapter;

    public ItemExhibitionDetailComment(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibiton_detail_comment;
    }

    public void bindDetail(ExhibitionDetailEntity d) {
        this.detail = d;
        if (ListUtils.isNotEmpty(detail.comments)) {
            listView.setVisibility(View.VISIBLE);
            // Scrolling and touch are switched off so the list acts as a fixed block inside the
            // page.
            listView.setScrollContainer(false);
            listView.setEnabled(false);
            llEmpty.setVisibility(View.GONE);
            if (null == adapter) {
                adapter = new CommentAdapter();
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // INVISIBLE keeps the list's space in the layout while the empty view is shown.
            listView.setVisibility(View.INVISIBLE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void bindData() {

    }

    // Comment rows followed by one trailing "view all" row
    class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null detail or a null comment list gives zero rows. Otherwise there is one more
            // row than there are comments.
            return (detail == null || null == detail.comments) ? 0 : detail.comments.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return detail.comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is type 1. With 3 comments the count is 4, so positions 0 to
            // 2 are comment rows and position 3 is the more row.
            return position < getCount() - 1 ? 0 : 1;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            int type = getItemViewType(position);
            switch (type) {
                case 0: {
                    CommentVM vm;
                    // With two view types, ListView hands back only a recycled view of the same
                    // type, so a non-null v here is a comment row that carries its CommentVM as
                    // its tag.
                    if (null == v) {
                        v = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
                        // The view model is created once per inflated row and stored as the row's
                        // tag, so recycled rows reuse it.
                        vm = new CommentVM(context, v, true, true) {
                        };
                        v.setTag(vm);
                    } else {
                        vm = (CommentVM) v.getTag();
                    }
                    CommentEntity entity = (CommentEntity) getItem(position);
                    // Deletion is switched off on the entity itself before binding, so the change
                    // stays in detail.comments.
                    entity.isCanDelete = false;
                    vm.setData(entity);
                    vm.bindData();
                    break;
                }
                case 1: {
                    // The more row is inflated fresh on every call rather than reusing v.
                    v = LayoutInflater.from(context).inflate(R.layout.item_comment_more, parent, false);
                    v.setClickable(true);
                    // A tap on this row goes to the item view's own onClick, which opens the full
                    // list.
                    v.setOnClickListener(ItemExhibitionDetailComment.this::onClick);
                    TextView tv = v.findViewById(R.id.tv);
                    tv.setText(String.format("查看全部评论", detail.comments.size()));
                    break;
                }
            }
            return v;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putInt("type", 3);
        b.putString("newsId", detail.id);
        // The context must be an Activity or this cast fails. The result returns to that Activity
        // under request code 1.
        ActivityNavigator.startActivityForResult((Activity) context, CommentListActivity.class, b, 1);
    }

    @OnClick(R.id.iv_empty)
    public void onClickComment(View view) {
        // Nothing is opened here. The broadcast carries this class's full name for whichever
        // receiver is registered for it.
        DalvoRoBroadcastManager.getInstance(context)
                .sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ItemExhibitionDetailComment");
    }
}
