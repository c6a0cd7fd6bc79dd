// Stand-in for TagAdapter from the zhy flowlayout library (com.zhy.view.flowlayout), which no
// registry serves. Supplies one view per item to a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Keeps the list object it is given (not a copy), so callers can change that list and then call
 * notifyDataChanged to rebuild the tags. A null list counts as empty.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout host;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * The view shown for the item at position; parent is the layout it will be added to.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Rebuilds every tag of the layout this adapter is set on.
     */
    public void notifyDataChanged() {
        if (host != null) {
            host.rebuildTags();
        }
    }

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }

    void setHost(TagFlowLayout host) {
        this.host = host;
    }

    TagFlowLayout getHost() {
        return host;
    }
}
