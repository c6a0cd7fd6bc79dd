/*
 * Shows a flow of hot search keywords as clickable labels and keeps it updated through a broadcast
 * manager. The receiver is registered only while tagFlowLayout is attached to a window and is
 * removed on detach. A tapped label broadcasts its keyword on a separate click action.
 */
package com.galvinia.mobile.ui.adapter.bid;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class VHBidSearchHot extends BaseViewHolder<String> implements View.OnAttachStateChangeListener, DalvoRoBroadcastManager.Receiver<List<String>>{

    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    DalvoRoBroadcastManager broadcastManager;
    List<String> tags;
    LayoutInflater inflater;
    TagAdapter<String> adapter;

    public VHBidSearchHot(View itemView, Context context) {
        super(itemView, context);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
        tagFlowLayout.addOnAttachStateChangeListener(this);
        inflater = LayoutInflater.from(context);
        // tags is the list handed to the adapter. setTags changes it in place, then calls
        // notifyDataChanged.
        tagFlowLayout.setAdapter(adapter = new TagAdapter<String>(tags = new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView item = (TextView) inflater.inflate(R.layout.item_bid_label_hot, parent, false);
                item.setText(s);
                return item;
            }
        });
        // The keyword is looked up in tags by the clicked position and sent as the broadcast
        // payload.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            broadcastManager.sendBroadcast("com.galvinia.mobile.ui.adapter.bid.ACTION_ONCLICK_HOTKEY", tags.get(position));
            return true;
        });
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, List<String> strings) {
        setTags(strings);
    }

    /**
     * A non-empty list is appended to the current tags rather than replacing them. Any other input
     * clears them.
     */
    public void setTags(List<String> keywords) {
        if (ListUtils.isNotEmpty(keywords)) {
            tags.addAll(keywords);
        } else {
            tags.clear();
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.adapter.bid.ACTION_UPDATE_HOTKEY");
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        broadcastManager.unregisterReceiver(this);
    }
}
