/*
 * Lists comments fetched by CommentApiService's userCommentList through a ListLoader, and requires
 * login through needLogin. Every action in this activity uses CommentApiService, whatever the
 * comment belongs to. Deletions and like toggles update the adapter in place, but a posted reply
 * leaves the list unchanged. One lazily created input dialog posts replies to the id that onReply
 * stores in commentId.
 */
package com.galvinia.mobile.ui.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.Observable;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.comment.CommentApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.comment.CommentAdapter;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class UserCommentManagerActivity extends BaseActivity implements CommentActionListener {

    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;

    private CommentAdapter commentAdapter;
    private CommentInputDialog commentDialog;
    /**
     * Target of the next reply. It is set by onReply before the dialog opens.
     */
    private String commentId;

    /**
     * The dialog is built once and reused, so its send listener is registered only once.
     */
    private void showReplyDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(this);
            commentDialog.setOnSendListener(content -> {
                sendReply(content);
            });
        }
        commentDialog.show();
    }

    /**
     * Posts the reply to commentId. On success only the base onData runs, so no count or reply
     * list is updated here.
     */
    private void sendReply(String content) {
        CommentApiService newsService = RetrofitManager.getInstance().create(CommentApiService.class);
        Observable call = newsService.sendReply(commentId, content);
        swipeBackHelper.bindRequest(call, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<CommentEntity>() {
            @Override
            protected void onData(CommentEntity reply) {
                super.onData(reply);
            }
        });
    }

    /**
     * Only the comment is passed to the details screen; unlike CommentListActivity, it sends no
     * newsId or type.
     */
    @Override
    public void onItemClick(CommentEntity item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", item);
        ActivityNavigator.startActivity(this, CommentDetailsActivity.class, bundle);
    }

    /**
     * The row is removed only after the server confirms the deletion. The parameter commentId
     * shadows the field of the same name.
     */
    @Override
    public void onDelete(String commentId, int position) {
        Observable call = null;
        CommentApiService newsService = RetrofitManager.getInstance().create(CommentApiService.class);
        call = newsService.deleteComment(commentId);
        swipeBackHelper.bindRequest(call, LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
            @Override
            protected void onData(String result) {
                super.onData(result);
                commentAdapter.removeAt(position);
            }
        });
    }

    /**
     * isPraise true calls liked and false calls cancelLiked. The server's PraisedInfo then sets
     * the row's flag and count.
     */
    @Override
    public void onPraise(String commentId, boolean isPraise, int position) {
        Observable<Response<PraisedInfo>> call = null;
        CommentApiService newsService = RetrofitManager.getInstance().create(CommentApiService.class);
        if (isPraise) {
            call = newsService.liked(commentId);
        } else {
            call = newsService.cancelLiked(commentId);
        }
        swipeBackHelper.bindRequest(call, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<PraisedInfo>() {
            @Override
            protected void onData(PraisedInfo info) {
                super.onData(info);
                CommentEntity entity = commentAdapter.getItems().get(position);
                entity.isPraise = info.isPraised;
                entity.praisedNumber = info.praisedNumber;
                commentAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Marks this screen as needing a logged-in user.
     */
    @Override
    public boolean needLogin() {
        return true;
    }

    /**
     * The position is not kept, because a sent reply does not update the list.
     */
    @Override
    public void onReply(String id, int position) {
        commentId = id;
        showReplyDialog();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_comment;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
    }

    /**
     * No page params are set, unlike CommentListActivity, so userCommentList is identified by the
     * method name alone.
     */
    @Override
    public void loadData() {
        commentAdapter = new CommentAdapter(new ArrayList<>(), this, true, true);

        ListLoader.LoaderConfig loaderConfig = new ListLoader.LoaderConfig();
        loaderConfig.setTarget(RetrofitManager.getInstance().create(CommentApiService.class));
        loaderConfig.setAdapter(commentAdapter);
        loaderConfig.setUsePageResult(true);
        loaderConfig.setRefreshView(pullRefreshView);
        loaderConfig.setMethodName("userCommentList");
        ListLoader pagedListHelper = loaderConfig.build();

        pagedListHelper.getEmptyView().setEmptyIc(R.mipmap.ic_comment_empty);
        pagedListHelper.getEmptyView().setEmptyText(getResources().getString(R.string.no_more_comment));
        pagedListHelper.setShowNoMoreTip(true);
        // Starts the first page load after the empty view and no-more tip are configured.
        pagedListHelper.refresh();

        // grey divider between the comment items
        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(this);
        dividerBuilder.colorResId(R.color.colorGrey);
        dividerBuilder.size(1);
        recyclerView.addItemDecoration(dividerBuilder.build());
    }

    /**
     * Same contract as in CommentListActivity: requestCode 14 with isDelete true removes the row
     * at the returned position.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 14 && intent != null) {
            boolean isDelete = intent.getBooleanExtra("isDelete", false);
            if (isDelete) {
                int position = intent.getIntExtra("position", -1);
                commentAdapter.removeAt(position);
            }
        }
    }


    @Override
    public int getTitleResId() {
        return R.string.user_comment;
    }
}
