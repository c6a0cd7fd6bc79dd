/*
 * Shows a paged list of comments on one item, identified by newsId, and lets the user post
 * comments, reply, like and delete. The int type extra picks the backend service. Types 1 and 2
 * use CommentApiService, 3 uses ExhibitionApiService and 4 uses BidApiService, and the same switch
 * appears in loadData, sendComment, onDelete and onPraise. One input dialog serves both top-level
 * comments and replies: onReply or the comment button set isReply, replyId and replyPosition, and
 * sendComment reads them. Post, delete and like responses update the adapter in place instead of
 * reloading the list.
 */
package com.galvinia.mobile.ui.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.CommentListParams;
import com.galvinia.mobile.comm.http.service.bid.BidApiService;
import com.galvinia.mobile.comm.http.service.comment.CommentApiService;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.AppRecyclerView;
import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.entity.exhibition.ExhibitionListParams;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.adapter.comment.CommentAdapter;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class CommentListActivity extends BaseActivity implements CommentActionListener {

    /**
     * Holds an AppRecyclerView; its inner RecyclerView is used both for scrolling to a new comment
     * and for the divider.
     */
    @BindView(R.id.pullRefreshView)
    PullRefreshRecyclerView pullRefreshView;
    @BindView(R.id.ll_comment)
    LinearLayoutCompat llComment;

    /**
     * Created on first use and then reused, so its send listener is registered only once.
     */
    private CommentInputDialog commentDialog;
    /**
     * Built in loadData from a LoaderConfig; it drives paging, refreshing and the empty view.
     */
    private ListLoader pagedListHelper;
    private CommentAdapter commentAdapter;
    /**
     * Id of the commented item. It is read from the extras in loadData, is the target of top-level
     * comments and list loading, and is passed on to the details screen.
     */
    private String newsId;
    /**
     * Null until a send is attempted while logged out.
     */
    private String pendingContent;
    /**
     * Selects the backend service family. It defaults to 1 when the extra is absent.
     */
    private int type;

    /**
     * Set to true by onReply and to false by the comment button. sendComment reads it to choose
     * the endpoint, and its success callback reads it to decide how the result is applied.
     */
    private boolean isReply;
    /**
     * Id of the comment being replied to; it is sent in place of newsId when isReply is true.
     */
    private String replyId;
    /**
     * Adapter index of the replied-to comment, whose reply count and reply list are updated after
     * a successful reply.
     */
    private int replyPosition;

    /**
     * Every send from the dialog goes through sendComment, so the reply-or-comment mode must be
     * set before this is called.
     */
    private void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(this);
            commentDialog.setOnSendListener(content -> {
                sendComment(content);
            });
        }
        commentDialog.show();
    }

    /**
     * Picks sendComment or sendReply on the service for the current type, then updates the list
     * locally on success.
     */
    private void sendComment(String content) {
        // The login check comes first, so no request is built for a logged-out user.
        if (!swipeBackHelper.isLoggedIn()) {
            // kept so that onLoginReady() can send it after login
            pendingContent = content;
            swipeBackHelper.goToPhoneLogin();
            return;
        }
        // Left null unless type is 1 to 4.
        Observable<Response<CommentEntity>> call = null;
        switch (type) {
            case 1:
                CommentApiService newsService = RetrofitManager.getInstance().create(CommentApiService.class);
                if (!isReply) {
                    call = newsService.sendComment(newsId, content);
                } else {
                    call = newsService.sendReply(replyId, content);
                }
                break;
            case 3:
                ExhibitionApiService exhibitionService = RetrofitManager.getInstance().create(ExhibitionApiService.class);
                if (!isReply) {
                    call = exhibitionService.sendComment(newsId, content);
                } else {
                    call = exhibitionService.sendReply(replyId, content);
                }
                break;
            case 4:
                BidApiService bidService = RetrofitManager.getInstance().create(BidApiService.class);
                if (!isReply) {
                    call = bidService.sendComment(newsId, content);
                } else {
                    call = bidService.sendReply(replyId, content);
                }
                break;
            case 2:
                CommentApiService spaceService = RetrofitManager.getInstance().create(CommentApiService.class);
                if (!isReply) {
                    call = spaceService.sendComment(newsId, content);
                } else {
                    call = spaceService.sendReply(replyId, content);
                }
                break;
        }
        // NORMAL loading type, the same as liking; deletion uses LOADING.
        swipeBackHelper.bindRequest(call, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<CommentEntity>() {
            @Override
            protected void onData(CommentEntity sentComment) {
                super.onData(sentComment);
                if (isReply) {
                    // Reads the item at the position captured when Reply was tapped, so the list
                    // should not have shifted since then.
                    CommentEntity commentEntity = commentAdapter.getItems().get(replyPosition);
                    // -1 marks an unparseable count, for example null or "99+". In that case the
                    // count text is left as it was. For example, "5" becomes 6 and shows "6", "99"
                    // becomes 100 and shows "99+", and "99+" fails to parse and stays "99+".
                    int replyNum = -1;
                    try {
                        replyNum = Integer.parseInt(commentEntity.replyCount);
                        replyNum++;
                    } catch (Exception e) {
                    }
                    if (replyNum > 0) {
                        commentEntity.replyCount = replyNum > 99 ? "99+" : String.valueOf(replyNum);
                    }
                    // The first reply to a comment may find no list yet.
                    if (commentEntity.replys == null) {
                        commentEntity.replys = new ArrayList<>();
                    }
                    // The newest reply goes first, ahead of the older ones.
                    commentEntity.replys.add(0, sentComment);
                    // Redraws the whole list rather than only the replied-to row.
                    commentAdapter.notifyDataSetChanged();
                } else {
                    // A new top-level comment is placed at the top and scrolled into view.
                    commentAdapter.insert(sentComment, 0);
                    ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView().smoothScrollToPosition(0);
                }
            }
        });
    }


    /**
     * Passes newsId and type along with the comment, so the details screen can call the same
     * backend family.
     */
    @Override
    public void onItemClick(CommentEntity item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsId", newsId);
        bundle.putSerializable("type", type);
        bundle.putSerializable("comment", item);
        ActivityNavigator.startActivity(this, CommentDetailsActivity.class, bundle);
    }

    /**
     * Removes the row only after the server confirms. The position was captured at tap time, so
     * the removed row is whichever item sits there when the response arrives.
     */
    @Override
    public void onDelete(String commentId, int position) {
        // Raw Observable, because the delete calls of the different services are assigned to one
        // variable.
        Observable call = null;
        switch (type) {
            case 1:
                CommentApiService newsService = RetrofitManager.getInstance().create(CommentApiService.class);
                call = newsService.deleteComment(commentId);
                break;
            case 3:
                ExhibitionApiService exhibitionService = RetrofitManager.getInstance().create(ExhibitionApiService.class);
                call = exhibitionService.deleteComment(commentId);
                break;
            case 4:
                BidApiService bidService = RetrofitManager.getInstance().create(BidApiService.class);
                call = bidService.deleteComment(commentId);
                break;
            case 2:
                CommentApiService spaceService = RetrofitManager.getInstance().create(CommentApiService.class);
                call = spaceService.deleteComment(commentId);
                break;
        }
        swipeBackHelper.bindRequest(call, LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
            @Override
            protected void onData(String result) {
                super.onData(result);
                commentAdapter.removeAt(position);
            }
        });
    }

    /**
     * isPraise true calls liked and false calls cancelLiked. The returned PraisedInfo overwrites
     * the item's flag and count, so the row shows the server's state, not a local toggle.
     */
    @Override
    public void onPraise(String commentId, boolean isPraise, int position) {
        Observable call = null;
        switch (type) {
            case 1:
                CommentApiService newsService = RetrofitManager.getInstance().create(CommentApiService.class);
                if (!isPraise) {
                    call = newsService.cancelLiked(commentId);
                } else {
                    call = newsService.liked(commentId);
                }
                break;
            case 3:
                ExhibitionApiService exhibitionService = RetrofitManager.getInstance().create(ExhibitionApiService.class);
                if (isPraise) {
                    call = exhibitionService.liked(commentId);
                } else {
                    call = exhibitionService.cancelLiked(commentId);
                }
                break;
            case 4:
                BidApiService bidService = RetrofitManager.getInstance().create(BidApiService.class);
                if (isPraise) {
                    call = bidService.liked(commentId);
                } else {
                    call = bidService.cancelLiked(commentId);
                }

                break;
            case 2:
                CommentApiService spaceService = RetrofitManager.getInstance().create(CommentApiService.class);
                if (!isPraise) {
                    call = spaceService.cancelLiked(commentId);
                } else {
                    call = spaceService.liked(commentId);
                }
                break;
        }
        // The response type is PraisedInfo for every service branch, since onData copies isPraised
        // and praisedNumber from it.
        swipeBackHelper.bindRequest(call, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<PraisedInfo>() {
            @Override
            protected void onData(PraisedInfo info) {
                super.onData(info);
                CommentEntity entity = commentAdapter.getItems().get(position);
                entity.isPraise = info.isPraised;
                entity.praisedNumber = info.praisedNumber;
                // Redraws only the changed row.
                commentAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Retries the held text with the reply-or-comment mode and target as they stand when login
     * completes.
     */
    @Override
    public void onLoginReady() {
        if (pendingContent != null) {
            sendComment(pendingContent);
        }
    }

    /**
     * The reply mode and target are stored before the dialog opens, because sendComment reads them
     * only when the user sends.
     */
    @Override
    public void onReply(String id, int position) {
        replyPosition = position;
        isReply = true;
        replyId = id;
        showCommentDialog();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
    }

    /**
     * The adapter is created first because the loader config needs it. Type 3 pages with
     * ExhibitionListParams and the other types with CommentListParams. Each branch names the
     * service method "commentList" as a string, so that name must match the chosen service.
     */
    @Override
    public void loadData() {
        commentAdapter = new CommentAdapter(new ArrayList<>(), this, true, true);

        // Type and newsId must be read before the switch below, which depends on both.
        type = extras.getInt("type", 1);
        newsId = extras.getString("newsId");

        ListLoader.LoaderConfig loaderConfig = new ListLoader.LoaderConfig();
        switch (type) {
            case 1:
                loaderConfig.setTarget(RetrofitManager.getInstance().create(CommentApiService.class));
                CommentListParams commentListParams = new CommentListParams(newsId);
                loaderConfig.setPageParams(commentListParams);
                loaderConfig.setMethodName("commentList");
                break;
            case 3:
                loaderConfig.setTarget(RetrofitManager.getInstance().create(ExhibitionApiService.class));
                ExhibitionListParams exhibitionListParams = new ExhibitionListParams(newsId);
                loaderConfig.setPageParams(exhibitionListParams);
                loaderConfig.setMethodName("commentList");
                break;
            case 4:
                loaderConfig.setTarget(RetrofitManager.getInstance().create(BidApiService.class));
                CommentListParams bidListParams = new CommentListParams(newsId);
                loaderConfig.setPageParams(bidListParams);
                loaderConfig.setMethodName("commentList");
                break;
            case 2:
                loaderConfig.setTarget(RetrofitManager.getInstance().create(CommentApiService.class));
                CommentListParams spaceListParams = new CommentListParams(newsId);
                loaderConfig.setPageParams(spaceListParams);
                loaderConfig.setMethodName("commentList");
                break;
        }
        loaderConfig.setAdapter(commentAdapter);
        // Page results are enabled so the loader knows when there is no more data, which the
        // no-more tip below uses.
        loaderConfig.setUsePageResult(true);
        loaderConfig.setRefreshView(pullRefreshView);
        pagedListHelper = loaderConfig.build();

        // Sets the icon and text shown when the list has no comments.
        pagedListHelper.getEmptyView().setEmptyIc(R.mipmap.ic_comment_empty);
        pagedListHelper.getEmptyView().setEmptyText(getResources().getString(R.string.no_more_comment));
        pagedListHelper.setShowNoMoreTip(true);
        // Starts the first page load once the loader and its empty view are configured.
        pagedListHelper.refresh();

        // grey divider between the comment items
        RecyclerView recyclerView = ((AppRecyclerView) pullRefreshView.refreshableView).getRecyclerView();
        // One-pixel grey line between items.
        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(this);
        dividerBuilder.colorResId(R.color.colorGrey);
        dividerBuilder.size(1);
        recyclerView.addItemDecoration(dividerBuilder.build());
    }

    /**
     * A result with requestCode 14, RESULT_OK and isDelete true removes the row at the returned
     * position, keeping the list in step with a deletion made on another screen.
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

    /**
     * Bound to tv_comment. It switches back to top-level mode before opening the dialog, so an
     * earlier reply target is not reused.
     */
    @OnClick(R.id.tv_comment)
    public void onViewClicked() {
        isReply = false;
        showCommentDialog();
    }

    /**
     * Stores newsId under the same key the extras use.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("newsId", newsId);
    }

    @Override
    public int getTitleResId() {
        return R.string.comment_list;
    }

    @Override
    public void finishPage() {

    }
}
