/*
 * Drives a live-event page whose rows come from ActivityNewsLive.LiveItem objects, each naming its
 * own view type, with an optional header view first and an optional footer view last. getItemCount
 * and getItemViewType share the header offset. onCreateViewHolder builds a holder per type and
 * sets how many columns it spans, and onBindViewHolder gives item rows their LiveItem. addReply
 * changes a comment's reply count in place and refreshes only that row.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class NewsLiveAdapter extends BaseListAdapter<ActivityNewsLive.LiveItem> {
    private LayoutInflater inflater;

    public NewsLiveAdapter(List<ActivityNewsLive.LiveItem> items, Context context) {
        super(items, context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(){
        return null;
    }

    /**
     * Position is an adapter position, header included; this is true only for staggered photo rows
     * (type 11), the one type that keeps a single column.
     */
    public boolean isStaggeredPhoto(int position) {
        int viewType = getItemViewType(position);
        return viewType == 11;
    }

    @Override
    public int getItemCount() {
        // Example: a header and a footer with no items gives 1 + 0 + 1 = 2; with neither header
        // nor items the footer is dropped and the count is 0. A null item list counts as empty.
        int headerSize = header != null ? 1 : 0;
        int count = getItems() != null ? getItems().size() : 0;
        // the footer is only shown when there is something above it
        if (footer != null && (headerSize + count) > 0)
            return headerSize + count + 1;
        return headerSize + count;
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) {
            return 0;
        }

        // The footer check uses getItemCount, so it only matches when the footer is actually
        // counted.
        if (footer != null && position == getItemCount() - 1) {
            return 1;
        }

        // Remaining positions shift back by one when a header occupies position 0.
        return getItems().get(header != null ? position - 1 : position).viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup: the header (0) and footer (1) stretch
        // across all columns and every other row takes one.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == 0 || getItemViewType(position) == 1) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public BaseViewHolder<ActivityNewsLive.LiveItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                // The header and footer get fresh staggered-grid params here because they are not
                // inflated against parent, and the cast near the end of this method needs that
                // type.
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                header.setLayoutParams(layoutParams);

                holder = new BaseViewHolder<ActivityNewsLive.LiveItem>(header, context);
                break;
            case 1:
                StaggeredGridLayoutManager.LayoutParams layoutParams2 = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                footer.setLayoutParams(layoutParams2);

                holder = new BaseViewHolder<ActivityNewsLive.LiveItem>(footer, context);
                break;
            case 2:
                holder = new VHNewsLiveHeader(inflater.inflate(R.layout.item_news_live_header, parent, false), context);
                break;
            case 17:
                holder = new VHNewsLiveHeaderDetail(inflater.inflate(R.layout.item_news_live_header_detail, parent, false), context);
                break;
            case 3:
                holder = new VHNewsLiveDescription(inflater.inflate(R.layout.item_news_live_description, parent, false), context);
                break;
            case 4:
                holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_news_live_title_video, parent, false), context);
                break;
            case 5:
                holder = new VHNewsLiveVideo(inflater.inflate(R.layout.item_news_live_video, parent, false), context);
                break;
            case 6:
                holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_news_live_title_visitor, parent, false), context);
                break;
            case 7:
                holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_news_live_news, parent, false), context);
                break;
            case 8:
                holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_news_live_title_comment, parent, false), context);
                break;
            case 9:
                holder = new VHNewsLiveComment(inflater.inflate(R.layout.header_questionnaire_comment, parent, false), context);
                break;
            case 10:
                holder = new VHNewsLiveHeaderPhoto(inflater.inflate(R.layout.item_news_live_title_photo, parent, false), context);
                break;
            case 11:
                holder = new VHNewsLivePhotoStaggered(inflater.inflate(R.layout.item_news_live_image, parent, false), context);
                // Inflating with parent as root, without attaching, gives the view params
                // generated by the RecyclerView's layout manager; the cast assumes that is a
                // StaggeredGridLayoutManager.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                params.setFullSpan(false);
                // staggered photos keep a single span
                return holder;
            case 12:
                holder = new VHNewsLiveTitlePhoto(inflater.inflate(R.layout.item_news_live_title_photo_date, parent, false), context);
                break;
            case 13:
                holder = new VHNewsLivePhoto(inflater.inflate(R.layout.item_news_live_photo, parent, false), context);
                break;
            case 14:
                holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_news_live_image, parent, false), context);
                break;
            case 15:
                holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_comment_empty, parent, false), context);
                View emptyView = holder.itemView.findViewById(R.id.ll_empty);
                // The row built from item_comment_empty forwards taps to
                // ActivityNewsLive.onClickComment and does nothing when hosted by another context.
                emptyView.setOnClickListener(view -> {
                    if(context instanceof ActivityNewsLive) {
                        ((ActivityNewsLive) context).onClickComment(view);
                    }
                });
                break;
            case 16:
                holder = new BaseViewHolder<>(inflater.inflate(R.layout.item_comment_more, parent, false), context);
                break;
            // Unlisted types fall back to the same layout as type 9 with a plain holder, so a type
            // without a case still gets a view.
            default:
                holder = new BaseViewHolder<>(inflater.inflate(R.layout.header_questionnaire_comment, parent, false), context);
                break;
        }

        // Every row except staggered photos spans all columns of the staggered grid.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ActivityNewsLive.LiveItem> holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
            case 0:
                break;
            // Comment rows get their adapter position first and then fall through to the default
            // bind.
            case 9:
                ((VHNewsLiveComment) holder).position = position;
            default:
                holder.item = getItems().get(header != null ? position - 1 : position);
                holder.bindData();
                break;
        }
    }

    /**
     * Finds the first row whose comment id equals commentId and bumps its reply count, which is
     * kept as a string. An empty or "0" count becomes "1" and "4" becomes "5"; a non-numeric count
     * is left unchanged because the parse failure is swallowed. commentId must be non-null, rows
     * without a comment are skipped, and the loop stops at the first match.
     */
    public void addReply(String commentId, CommentEntity reply) {
        for (int i = 0; i < getItems().size(); i++) {
            ActivityNewsLive.LiveItem item = getItems().get(i);
            CommentEntity comment = item.comment;
            if (comment != null && commentId.equals(comment.id)) {
                if (!TextUtils.isEmpty(item.comment.replyCount) && !item.comment.replyCount.equals("0")) {
                    try {
                        item.comment.replyCount = String.valueOf(Integer.parseInt(item.comment.replyCount) + 1);
                    } catch (Exception e) {
                    }
                } else {
                    item.comment.replyCount = "1";
                }
                // List index i is converted back to an adapter position, adding one when a header
                // sits in front.
                notifyItemChanged(header != null ? i + 1 : i);
                break;
            }
        }
    }
}
