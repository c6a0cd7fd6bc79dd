/*
 * Adapts a list of bid entities into a recycler list that can have a header view at the top and a
 * footer view at the end. getItemCount adds one slot for each of header and footer that is
 * present. getItemViewType gives 1 to the header slot, 2 to the footer slot, and 3, 4 or 5 to an
 * item whose type string is "1", "2" or "3". onCreateViewHolder builds a holder for each of these
 * view types. onBindViewHolder binds only item rows, and moves the adapter position back by one
 * when a header is present.
 */
package com.galvinia.mobile.ui.adapter.bid;

import android.content.Context;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.bid.BidEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class BidListAdapter extends BaseListAdapter<BidEntity> {

	public BidListAdapter(List<BidEntity> items, Context context) {
		super(items, context);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder<BidEntity> holder, int position) {
		int type = getItemViewType(position);
		// 1 is the header, 2 the footer
		if (type == 1 || type == 2) {
			return;
		}
		if (header != null) {
			// The header takes adapter slot 0, so with a header, adapter position 1 is item index
			// 0.
			position--;
		}
		BidEntity item = getItems().get(position);
		holder.item = item;
		holder.bindData();
	}

	@Override
	protected BaseViewHolder createViewHolder() {
		return null;
	}

	@Override
	public int getItemCount() {
		int count = 0;
		if (header != null) {
			count++;
		}
		if (footer != null) {
			count++;
		}
		// Items count only when the list is non-empty, so with a header, a footer and no items the
		// count is 2.
		if (ListUtils.isNotEmpty(getItems()) ) {
			return count + getItems().size();
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		if (header != null && position == 0) {
			return 1;
		}
		// The footer is the last slot. For example, with a header, a footer and 3 items the count
		// is 5 and the footer is at position 4.
		if (footer != null && position == getItemCount() - 1) {
			return 2;
		}
		// The same header shift as in onBindViewHolder, so both methods read the same entity for a
		// given position.
		BidEntity item = getItems().get(header != null ? position - 1 : position);
		if("1".equals(item.type)){
			return 3;
		}else if("2".equals(item.type)){
			return 4;
		}else if("3".equals(item.type)){
			return 5;
		}
		// An item type other than "1", "2" or "3", including null, falls back to view type 3.
		return 3;
	}

	@Override
	public BaseViewHolder<BidEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder<BidEntity> holder = null;
		switch (viewType) {
			case 1:
				holder = new BaseViewHolder<>(header, context);
				break;
			case 2:
				holder = new BaseViewHolder<>(footer, context);
				break;
			case 3:
				holder = new VHBid(inflater.inflate(R.layout.item_bid, null), context);
				break;
			case 4:
				holder = new VHBided(inflater.inflate(R.layout.item_bided, null), context);
				break;
			case 5:
				holder = new VHBidPro(inflater.inflate(R.layout.item_bid_pro, null), context);
				break;
		}
		return holder;
	}

}
