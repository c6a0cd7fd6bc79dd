/*
 * Base RecyclerView adapter that shows a backing list with an optional header view first and an
 * optional footer view last. getItemCount and getItemViewType split positions into header (type
 * 0), item (type 1) and footer (type 2). onCreateViewHolder wraps the header and footer in plain
 * holders and asks the subclass for item holders. onBindViewHolder fills only item rows, shifting
 * the list index by one when a header exists. Every mutator changes the list and then calls
 * notifyDataSetChanged, so every row is rebound.
 */
package com.galvinia.mobile.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> implements ItemList<T> {
    public Context context;
    protected LayoutInflater inflater;
    protected View header;
    protected View footer;
    /**
     * Shared by reference: the constructor and setItems store the caller's list, so changes made
     * to it outside the adapter show up here.
     */
    private List<T> items;

    public BaseListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setFooter(View footer) {
        this.footer = footer;
    }

    @Override
    public void addAll(List<T> items) {
        if (items == null) return;
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void insertAll(int position, List<T> items) {
        if (items == null) return;
        this.items.addAll(position, items);
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<T> items) {
        // Null empties the current list instead of storing null, so later adds and getItemCount
        // keep working.
        if(items == null) {
            this.items.clear();
        }else {
            this.items = items;
        }

        notifyDataSetChanged();
    }
    @Override
    public void clear(){
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        int count = header != null ? 1 : 0;
        count += items != null ? items.size() : 0;
        // The footer counts only when something else is shown, and the header alone is enough. A
        // header, 3 items and a footer give 1 + 3 + 1 = 5. A footer with no header and no items
        // gives 0.
        if(footer != null && count > 0) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) {
            return 0;
        } else if (footer != null && position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        if (getItemViewType(position) == 1) {
            // With a header, row 1 maps to list index 0.
            holder.item = items.get(header == null ? position : position-1);
            holder.bindData();
        }
    }

    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll(List<T> items) {
        this.items.removeAll(items);
        notifyDataSetChanged();
    }

    public void insert(T item, int position) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new BaseViewHolder<T>(header, context);
            case 1:
                return createViewHolder();
            case 2:
                return new BaseViewHolder<T>(footer, context);
            default:
                return null;
        }
    }

    abstract protected BaseViewHolder createViewHolder();
}
