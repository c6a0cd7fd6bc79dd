/*
 * Shows hot search keywords as tappable tags in a flow layout and keeps them in step with app-wide
 * broadcasts. While the tag layout is attached to a window, the holder listens for the
 * update-hotkey action and refreshes its tags from the received list; on detach it stops
 * listening. Tapping a tag broadcasts the tapped keyword under the hotkey-click action.
 */
package com.galvinia.mobile.ui.adapter.home;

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

public class VHHomeSearchCategory extends BaseViewHolder<String> implements View.OnAttachStateChangeListener, DalvoRoBroadcastManager.Receiver<List<String>> {
    DalvoRoBroadcastManager broadcastManager;
    LayoutInflater inflater;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    TagAdapter<String> tagAdapter;
    /**
     * Backing list given to the tag adapter at construction, so changing it in place and then
     * calling notifyDataChanged updates the tags.
     */
    List<String> hotKeys;

    public VHHomeSearchCategory(View itemView, Context context) {
        super(itemView, context);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
        tagFlowLayout.addOnAttachStateChangeListener(this);
        inflater = LayoutInflater.from(context);
        tagFlowLayout.setAdapter(tagAdapter = new TagAdapter<String>(hotKeys = new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView textView = (TextView) inflater.inflate(R.layout.item_bid_label_hot, parent, false);
                textView.setText(t);
                return textView;
            }
        });
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // The keyword is looked up by the tapped position in the same list the adapter draws
            // from.
            broadcastManager.sendBroadcast("com.galvinia.mobile.ui.adapter.home.ACTION_ONCLICK_HOTKEY", hotKeys.get(position));
            return true;
        });
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, List<String> data) {
        updateHotKeys(data);
    }

    /**
     * Non-empty data is appended to the current keys, while null or empty data clears them; either
     * way the tags are redrawn.
     */
    public void updateHotKeys(List<String> data) {
        if (ListUtils.isNotEmpty(data)) {
            hotKeys.addAll(data);
        } else {
            hotKeys.clear();
        }

        tagAdapter.notifyDataChanged();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Registering on attach and unregistering on detach tie the receiver's lifetime to the tag
        // layout being on screen.
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.adapter.home.ACTION_UPDATE_HOTKEY");
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        broadcastManager.unregisterReceiver(this);
    }
}
