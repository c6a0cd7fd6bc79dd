/*
 * Shows one comment as a list header with its replies below, and lets the user reply, like and
 * delete. commentType picks the API service for each request: CommentApiService for 1 and 2,
 * ExhibitionApiService for 3, BidApiService for 4 and QuestionnaireApiService for 5. A ListLoader
 * pages replies through the service's "replyList" into replyAdapter. The position passed to the
 * CommentActionListener methods counts the header as 0, so a reply at position p is adapter item p
 * - 1. A reply made while logged out is stored and then resent by onLoginReady.
 */
package com.galvinia.mobile.ui.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.ReplyListParams;
import com.galvinia.mobile.comm.http.service.bid.BidApiService;
import com.galvinia.mobile.comm.http.service.comment.CommentApiService;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.http.service.news.QuestionnaireApiService;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.comment.CommentAdapter;
import com.galvinia.mobile.ui.adapter.comment.CommentVM;

import java.util.ArrayList;

public class CommentDetailsActivity extends BaseActivity implements CommentActionListener {
    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;

    @BindView(R.id.ll_comment)
    LinearLayoutCompat llComment;

    private CommentAdapter replyAdapter;

    /**
     * Stays 1 until onViewBound reads the "type" extra.
     */
    private int commentType = 1;
    private CommentVM commentViewModel;
    /**
     * The comment shown in the header, read from extras in loadData and saved under the same key
     * in onSaveInstanceState.
     */
    private CommentEntity comment;

    @Override
    public void loadData() {
        // Expects a serializable CommentEntity under "comment"; its id keys the reply list and any
        // reply sent from the bottom bar.
        comment = (CommentEntity) extras.getSerializable("comment");
        replyAdapter = new CommentAdapter(new ArrayList<>(), this, true, false);
        // The view model draws the comment itself as the list header, with its own reply display
        // turned off because replyAdapter lists the replies below it.
        commentViewModel = new CommentVM(this, comment, false, false);
        commentViewModel.setShowReplies(false);
        ((AppRecyclerView) pullRefreshView.refreshableView).setHeaderView(commentViewModel.getView());

        replyAdapter.setHeader(null);
        ListLoader.LoaderConfig config = new ListLoader.LoaderConfig();
        ReplyListParams params;
        // Each case builds the same params from the comment id, and only the service differs.
        // default shares the first branch, so any other type loads from CommentApiService and
        // params is always assigned.
        switch (commentType) {
            case 1:
            case 2:
            default:
                config.setTarget(RetrofitManager.getInstance().create(CommentApiService.class));
                params = new ReplyListParams(comment.id);
                break;
            case 3:
                config.setTarget(RetrofitManager.getInstance().create(ExhibitionApiService.class));
                params = new ReplyListParams(comment.id);
                break;
            case 4:
                config.setTarget(RetrofitManager.getInstance().create(BidApiService.class));
                params = new ReplyListParams(comment.id);
                break;
            case 5:
                config.setTarget(RetrofitManager.getInstance().create(QuestionnaireApiService.class));
                params = new ReplyListParams(comment.id);
                break;
        }
        config.setPageParams(params);
        // The method is named by a string, so renaming replyList in a service would not be caught
        // at compile time.
        config.setMethodName("replyList");
        config.setAdapter(replyAdapter);
        config.setUsePageResult(true);
        config.setRefreshView(pullRefreshView);
        ListLoader loader = config.build();
        loader.setShowNoMoreTip(true);
        // Loads the first page right away.
        loader.refresh();
        ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorGrey).size(1).build());
    }

    @Override
    public void onItemClick(CommentEntity comment) {

    }

    @Override
    public void onDelete(String id, final int position) {
        Observable call = null;
        switch (commentType) {
            case 1:
            case 2:
                call = RetrofitManager.getInstance().create(CommentApiService.class).deleteComment(id);
                break;
            case 3:
                call = RetrofitManager.getInstance().create(ExhibitionApiService.class).deleteComment(id);
                break;
            case 4:
                call = RetrofitManager.getInstance().create(BidApiService.class).deleteComment(id);
                break;
            case 5:
                call = RetrofitManager.getInstance().create(QuestionnaireApiService.class).deleteComment(id);
                break;
        }
        // Position 0 is the header comment: deleting it returns RESULT_OK with "isDelete" and the
        // caller's own "position" extra, then closes the screen. Any other position removes
        // adapter item position - 1; for example, position 3 removes item 2.
        swipeBackHelper.bindRequest(call, LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
            @Override
            protected void onData(String s) {
                super.onData(s);
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("isDelete", true);
                    intent.putExtra("position", extras.getInt("position"));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    replyAdapter.removeAt(position - 1);
                }
            }
        });
    }

    @Override
    public void onPraise(String id, boolean isPraise, final int position) {
        Observable call = null;
        switch (commentType) {
            case 1:
                call = isPraise ? RetrofitManager.getInstance().create(CommentApiService.class).liked(id) : RetrofitManager.getInstance().create(CommentApiService.class).cancelLiked(id);
                break;
            case 2:
                call = isPraise ? RetrofitManager.getInstance().create(CommentApiService.class).liked(id) : RetrofitManager.getInstance().create(CommentApiService.class).cancelLiked(id);
                break;
            case 3:
                call = isPraise ? RetrofitManager.getInstance().create(ExhibitionApiService.class).liked(id) : RetrofitManager.getInstance().create(ExhibitionApiService.class).cancelLiked(id);
                break;
            case 4:
                call = isPraise ? RetrofitManager.getInstance().create(BidApiService.class).liked(id) : RetrofitManager.getInstance().create(BidApiService.class).cancelLiked(id);
                break;
            case 5:
                call = isPraise ? RetrofitManager.getInstance().create(QuestionnaireApiService.class).liked(id) : RetrofitManager.getInstance().create(QuestionnaireApiService.class).cancelLiked(id);
                break;
        }
        swipeBackHelper.bindRequest(call, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<PraisedInfo>() {
            @Override
            protected void onData(PraisedInfo praisedInfo) {
                super.onData(praisedInfo);
                // Position 0 updates the header comment and any other position updates the reply
                // at position - 1; for example, position 2 updates item 1. The like flag and the
                // count both come from the server response and are not toggled locally.
                CommentEntity comment = position == 0 ? CommentDetailsActivity.this.comment :
                        replyAdapter.getItems().get(position - 1);
                comment.isPraise = praisedInfo.isPraised;
                comment.praisedNumber = praisedInfo.praisedNumber;
                if (position == 0) {
                    commentViewModel.setData(comment);
                } else {
                    replyAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Drops the held reply once it has been resent.
     */
    private void clearPendingReply() {
        pendingContent = null;
        pendingTargetId = null;
    }

    /**
     * Resends the reply that sendReply stored when it found the user logged out.
     */
    @Override
    public void onLoginReady() {
        // sendReply sets both values together, so a null in either means no reply is waiting.
        if (pendingTargetId != null && pendingContent != null) {
            sendReply(pendingTargetId, pendingContent);
            clearPendingReply();
        }
    }

    @Override
    public void onReply(String id, int position) {
        // The dialog's send listener reads replyToId when the user sends, so the target set most
        // recently, here or in onViewClicked, gets the reply.
        replyToId = id;
        showReplyDialog();
    }

    /**
     * Created on first use and reused; its send listener is attached only once.
     */
    private CommentInputDialog replyDialog;
    private String replyToId;
    private String pendingContent;
    private String pendingTargetId;

    private void showReplyDialog() {
        if (replyDialog == null) {
            replyDialog = new CommentInputDialog(this);
            replyDialog.setOnSendListener(content -> sendReply(replyToId, content));
        }
        replyDialog.show();
    }

    private void sendReply(String targetId, String content) {
        // A logged-out user's reply is kept in pendingContent and pendingTargetId and the phone
        // login screen is opened; onLoginReady resends it.
        if (!swipeBackHelper.isLoggedIn()) {
            pendingContent = content;
            pendingTargetId = targetId;
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        Observable<Response<CommentEntity>> call = null;
        switch (commentType) {
            case 1:
            case 2:
                call = RetrofitManager.getInstance().create(CommentApiService.class).sendReply(targetId, content);
                break;
            case 3:
                call = RetrofitManager.getInstance().create(ExhibitionApiService.class).sendReply(targetId, content);
                break;
            case 4:
                call = RetrofitManager.getInstance().create(BidApiService.class).sendReply(targetId, content);
                break;
            case 5:
                call = RetrofitManager.getInstance().create(QuestionnaireApiService.class).sendReply(targetId, content);
                break;
        }
        swipeBackHelper.bindRequest(call, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<CommentEntity>() {
            @Override
            protected void onData(CommentEntity comment) {
                super.onData(comment);
                // The new reply is inserted at the top of the list and the list scrolls there, so
                // it is visible at once.
                replyAdapter.getItems().add(0, comment);
                replyAdapter.notifyDataSetChanged();
                ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().smoothScrollToPosition(0);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "comment", the key loadData reads from extras.
        outState.putSerializable("comment", comment);
    }

    @OnClick({R.id.tv_comment})
    public void onViewClicked() {
        // The bottom bar replies to the header comment itself, while onReply targets the comment
        // whose id it is given.
        replyToId = comment.id;
        showReplyDialog();
    }

    @Override
    public void finishPage() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        // Without a "type" extra this falls back to 1, which uses CommentApiService.
        commentType = extras.getInt("type", 1);
    }

    @Override
    public int getTitleResId() {
        return R.string.all_comment;
    }
}
