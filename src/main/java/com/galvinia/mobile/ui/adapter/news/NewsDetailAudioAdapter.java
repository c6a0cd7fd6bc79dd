/*
 * Shows one news item's detail screen as a single list of typed rows. Callers set details, the
 * news list, recommends and comments through the setters, then call updateItems. updateItems
 * flattens them into ItemDataNewsDetailAudio rows in a fixed order and hands them to the base
 * adapter; the setters alone do not rebuild the rows. Each row's type selects its holder in
 * onCreateViewHolder, and onBindViewHolder passes the row to that holder's bindData.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.news.ItemDataNewsDetailAudio;
import com.galvinia.mobile.entity.news.NewsDetailsEntity;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailAudioAdapter extends BaseListAdapter<ItemDataNewsDetailAudio> {
    List<CommentEntity> comments;    // 评论
    List<NewsEntity> recommends;     // 推荐新闻
    List<NewsEntity> newsList;
    LayoutInflater inflater;
    NewsDetailsEntity details;      // 新闻详情

    public NewsDetailAudioAdapter(Context context) {
        super(new ArrayList<ItemDataNewsDetailAudio>(){}, context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(){
        return null;
    }

    public void setDetails(NewsDetailsEntity details) {
        this.details = details;
    }

    /**
     * Until setDetails gives a non-null entity the list reports no rows, even if updateItems has
     * already built some.
     */
    @Override
    public int getItemCount(){
        if (details == null)
            return 0;
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position){
        // The row's own type is the view type, so every type that updateItems puts into the list
        // needs a case in onCreateViewHolder.
        return getItems().get(position).type;
    }

    @Override
    public BaseViewHolder<ItemDataNewsDetailAudio> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<ItemDataNewsDetailAudio> holder = null;
        switch (viewType){
            case 1:
                // Types 1 and 8 cast context to Activity, so this adapter must be built with an
                // Activity context or those rows throw ClassCastException.
                holder = new NewsDetailAudioBaseVH((Activity) context);
                break;
            case 2:
                holder = new NewsDetailAudioCagegoryVH(context);
                break;
            case 3:
                holder = new NewsDetailAudioRecommendHeaderVH(context);
                break;
            case 4:
                holder = new NewsDetailAudioNewsHeaderVH(context);
                break;
            case 5:  //推荐新闻
                holder = new NewsDetailAudioHorizontalVH(inflater.inflate(R.layout.item_news_horizontal_audio,null), context);
                break;
            case 6:
                holder = new NewsDetailCommentHeaderVM(inflater.inflate(R.layout.news_detail_audio_comment_header, null), context);
                break;
            case 7:
                holder = new CommentItemVH(context);
                break;
            case 8:
                View view = LayoutInflater.from(context).inflate(R.layout.item_comment_more, parent, false);
                // Tapping this row opens CommentListActivity with type 2 and the current details
                // id; details is read at click time, not when the row was created.
                view.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("newsId", details.id);
                    ActivityNavigator.startActivity((Activity) context, CommentListActivity.class, bundle);
                });
                holder = new BaseViewHolder<>(view, context);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ItemDataNewsDetailAudio> holder, int position) {

        ItemDataNewsDetailAudio entity = getItems().get(position);

        // The comment header row shows its empty view when the comments field is null or empty; it
        // reads the field at bind time, so it follows setComments even before updateItems runs.
        if (entity.type == 6) {
            ((NewsDetailCommentHeaderVM) holder).llEmpty.setVisibility(
                    (this.comments == null ||
                            this.comments.size() < 1) ? View.VISIBLE : View.GONE
            );
        }
        holder.item = entity;
        holder.bindData();
    }

    /**
     * Row order is 1 for details, 2 if details has a catalog, and 4 if the news list is non-empty.
     * Then comes a 3 header followed by one 5 per recommend, then a 6 comment header that is
     * always added, then one 7 per comment and a closing 8 only when there are comments. Example:
     * details with a catalog, 2 recommends, 3 comments and no news list gives 1, 2, 3, 5, 5, 6, 7,
     * 7, 7, 8, ten rows.
     */
    public void updateItems(){
        ArrayList<ItemDataNewsDetailAudio> items = new ArrayList<>();
        if (details != null)
            items.add(new ItemDataNewsDetailAudio(1,false, details));
        if (details != null && details.catalog != null)
            items.add(new ItemDataNewsDetailAudio(2, false, details));
        if (ListUtils.isNotEmpty(newsList))
            items.add(new ItemDataNewsDetailAudio(4,false, details, newsList));
        if (recommends != null && recommends.size() > 0) {
            items.add(new ItemDataNewsDetailAudio(3, false, details));
            for (int i = 0; i < recommends.size(); i++) {
                NewsEntity recommend = recommends.get(i);
                items.add(new ItemDataNewsDetailAudio(5, false, details, recommend));
            }
        }

        items.add(new ItemDataNewsDetailAudio(6,false, details));

        if (comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                CommentEntity commentEntity = comments.get(i);
                items.add(new ItemDataNewsDetailAudio(7, false, details, commentEntity));
            }
            items.add(new ItemDataNewsDetailAudio(8,false, details));
        }
        super.setItems(items);
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setRecommends(List<NewsEntity> recommends) {
        this.recommends = recommends;
    }

    public void setNewsList(List<NewsEntity> newsList) {
        this.newsList = newsList;
    }
}
