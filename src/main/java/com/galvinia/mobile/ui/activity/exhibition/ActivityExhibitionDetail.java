/*
 * Shows an exhibition's detail page. When the view is bound, it fetches the detail for the
 * "exhibitionId" intent extra and stacks a header plus section views into a scrolling container,
 * adding optional sections only when their lists are non-empty and always adding a comment section
 * last. Scrolling fades the header bar in, and the bottom buttons drive share, favorite, the
 * all-comments list and the comment input dialog. Praise, reply and new-comment requests edit the
 * cached detail's comments in place and then rebind the comment section. Broadcasts from the
 * header and the comment section either add the exhibition to the device calendar, after calendar
 * permissions are held, or open the comment input.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.PermissionManager;
import com.galvinia.mobile.comm.utils.ShareAuthManager;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.edit.CommentInputDialog;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.comment.CommentActionListener;
import com.galvinia.mobile.ui.activity.comment.CommentDetailsActivity;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;

/**
 * 展会详情
 */
public class ActivityExhibitionDetail extends BaseActivity implements CommentActionListener,DalvoRoBroadcastManager.Receiver<Object> {
    /**
     * Header bar whose alpha follows the scroll position; on API 21 and above it is also made
     * taller by the status-bar height.
     */
    @BindView(R.id.rl_header_view) RelativeLayout rlHeaderView;
    @BindView(R.id.btn_nav) ImageButton btnNav;
    @BindView(R.id.scrollView) ScrollView scrollView;
    /**
     * Container inside the scroll view; buildItems appends the section views to it in a fixed
     * order.
     */
    @BindView(R.id.llc_container) LinearLayout linearLayoutCompat;
    @BindView(R.id.tv_comment_num) TextView tvCommentNum;
    @BindView(R.id.btn_share) TextView btnShare;
    @BindView(R.id.btn_favorite) TextView btnFavorite;
    /**
     * Created in onViewBound; its send listener hands the typed text to sendComment, where tabMode
     * decides between a new comment and a reply.
     */
    private CommentInputDialog commentInputDialog;

    /**
     * Null until loadDetail succeeds, so most click handlers return early before then; the praise
     * and comment callbacks mutate its comments list in place.
     */
    ExhibitionDetailEntity exhibitionDetail;

    /**
     * Only the header is guarded against being created twice; each other section field is
     * reassigned whenever buildItems finds its list non-empty.
     */
    HeaderExhibitionDetail headerView;
    ItemExhibitionDetailAbout aboutItem;
    ItemExhibitionDetailAssEx assExItem;
    ItemExhibitionDetailDescription descriptionItem;
    ItemExhibitionDetailActivity activityItem;
    ItemExhibitionDetailNews newsItem;
    ItemExhibitionDetailPhoto photoItem;
    ItemExhibitionDetailIntroduction introductionItem;
    ItemExhibitionDetailComment commentItem;

    /**
     * NEWS makes the next dialog send post a top-level comment, and COMMENT makes it reply to
     * currentCommentId; onClickComment and onReply switch it.
     */
    private TabMode tabMode = TabMode.NEWS;
    /**
     * Created only on API 21 and 22 and null otherwise, which is why the scroll listener checks it
     * before fading it.
     */
    private View statusBarView;

    /**
     * The last comment targeted by praise or reply; toggleLike and sendReply read it later,
     * including when onLoginReady retries.
     */
    private String currentCommentId;
    private boolean isLiked;
    /**
     * Text kept for a later resend, either while the user logs in or after the server returned no
     * comment data.
     */
    private String pendingComment;

    @Override
    public int getTitleResId() {
        return -1;
    }
    @Override
    public boolean isToolbarVisible() {
        return false;
    }
    @Override
    public void finishPage() {

    }
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_detail;
    }
    DalvoRoBroadcastManager broadcastManager;
    /**
     * Loading does not start here; onViewBound calls loadDetail after the view setup instead.
     */
    @Override
    public void loadData() {

    }

    /**
     * Requests the detail through bindRequest with the normal loading indicator. Non-null data is
     * cached, its share fields are copied into a lazily created shareEntity, the sections are
     * built and the empty view is removed. Null data shows the EMPTY state, and a reported error
     * (the showToast path) switches the placeholder to ERROR.
     */
    private void loadDetail() {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                .getExhibitionDetail(getIntent().getStringExtra("exhibitionId")), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<ExhibitionDetailEntity>(){

            @Override
            protected void onData(ExhibitionDetailEntity data) {
                super.onData(data);
                if(data == null){
                    swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                }else{
                    exhibitionDetail = data;
                    if(shareEntity == null)shareEntity = new ShareEntity();
                    shareEntity.title = exhibitionDetail.shareTitle;
                    shareEntity.linkUrl = exhibitionDetail.shareLink;
                    shareEntity.previewImgUrl = exhibitionDetail.shareImage;
                    shareEntity.shareDescription = exhibitionDetail.shareSummary;
                    buildItems();
                    swipeBackHelper.removeEmptyView();
                }
            }
            @Override
            protected void showToast(String toast) {
                super.showToast(toast);
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }
        });
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        asBaseActivity();
        // The receivers are keyed by the class names of the header and the comment section, which
        // onReceiveDalvoRoBroadcast switches on; onDestroy unregisters them.
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(this,HeaderExhibitionDetail.class.getName());
        broadcastManager.registerReceiver(this,ItemExhibitionDetailComment.class.getName());
        // The status bar is made transparent so content draws beneath it, so the header must grow
        // by the status-bar height and pad its top by the same amount. Example: a 168 px
        // toolbar_height and a 72 px status bar give a 240 px header with 72 px of top padding.
        if(Build.VERSION.SDK_INT >= 21 ){
            swipeBackHelper.setStatusBarColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlHeaderView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + StatusBarUtils.getStatusBarHeight(this);
            rlHeaderView.setLayoutParams(layoutParams);
            rlHeaderView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) btnNav.getLayoutParams();
            // The top margin is 7 dp converted to pixels plus the status-bar height; at density 3
            // that is 21 px + 72 px = 93 px.
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()) + StatusBarUtils.getStatusBarHeight(this);
            btnNav.setLayoutParams(params);
        }
        // API 21 and 22 get an extra tinted view over the status-bar area; it starts fully
        // transparent and the scroll listener fades it together with the header.
        if(Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            statusBarView = new View(this);
            ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(statusBarParams);
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            ViewCompat.setAlpha(statusBarView, 0f);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_header_view);
            frameLayout.addView(statusBarView);
        }
        // Header fade ratio is scrollY divided by twice the header height. A 200 px header gives a
        // 400 px range, so scrollY 100 yields 0.25 and scrollY 400 yields 1. Past that range the
        // ratio is held at 1. The nav button shows only at scrollY 0.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int height = rlHeaderView.getHeight();
            int min = height * 2;
            float alpha = (float) scrollView.getScrollY() / (float) min;
            if (alpha > 1 && scrollView.getScrollY() > min) {
                alpha = 1;
            }
            ViewCompat.setAlpha(rlHeaderView, alpha);
            btnNav.setVisibility(scrollView.getScrollY() > 0 ? View.GONE : View.VISIBLE);
            if(statusBarView != null)ViewCompat.setAlpha(statusBarView, alpha);
        });
        // The loading placeholder stays until onData or showToast replaces it with content, the
        // EMPTY state or the ERROR state.
        swipeBackHelper.showLoading();
        commentInputDialog = new CommentInputDialog(this);
        // The dialog is built before loadDetail runs, so it exists by the time any comment or
        // reply handler can call show().
        commentInputDialog.setOnSendListener(comment->sendComment(comment));
        loadDetail();
    }

    /**
     * Appends the header once, then the optional sections in fixed order: zones, activities, news,
     * images, intro, relations and statement. The comment section is always last. Only the header
     * is guarded, so each further call appends another set of the other sections.
     */
    void buildItems(){
        if(exhibitionDetail == null)return;

        if(headerView == null){
            headerView = new HeaderExhibitionDetail(this);
            linearLayoutCompat.addView(headerView.getView());
            headerView.setExhibition(exhibitionDetail);
        }
        if(ListUtils.isNotEmpty(exhibitionDetail.zones)){
            aboutItem = new ItemExhibitionDetailAbout(this);
            linearLayoutCompat.addView(aboutItem.getView());
            aboutItem.bindDetail(exhibitionDetail);
        }
        if(ListUtils.isNotEmpty(exhibitionDetail.activitys)){
            activityItem = new ItemExhibitionDetailActivity(this);
            linearLayoutCompat.addView(activityItem.getView());
            activityItem.bindDetail(exhibitionDetail);
        }
        if(ListUtils.isNotEmpty(exhibitionDetail.news)){
            newsItem = new ItemExhibitionDetailNews(this);
            linearLayoutCompat.addView(newsItem.getView());
            newsItem.setData(exhibitionDetail);
        }
        if(ListUtils.isNotEmpty(exhibitionDetail.images)){
            photoItem = new ItemExhibitionDetailPhoto(this);
            linearLayoutCompat.addView(photoItem.getView());
            photoItem.setData(exhibitionDetail);
        }
        if(ListUtils.isNotEmpty(exhibitionDetail.intro)){
            introductionItem = new ItemExhibitionDetailIntroduction(this);
            linearLayoutCompat.addView(introductionItem.getView());
            introductionItem.setData(exhibitionDetail);
        }
        if(ListUtils.isNotEmpty(exhibitionDetail.relations)){
            assExItem = new ItemExhibitionDetailAssEx(this);
            linearLayoutCompat.addView(assExItem.getView());
            assExItem.bindDetail(exhibitionDetail);
        }
        if(ListUtils.isNotEmpty(exhibitionDetail.statement)){
            descriptionItem = new ItemExhibitionDetailDescription(this);
            linearLayoutCompat.addView(descriptionItem.getView());
            descriptionItem.bindDetail(exhibitionDetail);
        }
        commentItem = new ItemExhibitionDetailComment(this);
        linearLayoutCompat.addView(commentItem.getView());
        commentItem.bindDetail(exhibitionDetail);

        // Only ever sets the button to selected here; toggleFavorite reads this selected state to
        // choose between adding and cancelling.
        if(exhibitionDetail.join)btnFavorite.setSelected(true);
    }

    /**
     * Opens the comment list with type 3 and the exhibition id under the "newsId" key, using
     * request code 1; onItemClick passes the same type 3.
     */
    @OnClick(R.id.tv_more_comment)
    public void onClickAllComment(View v){
        // isClickFast drops rapid repeat taps, and the same guard opens each tap handler below.
        if(UtilDateTime.isClickFast())return;
        if(exhibitionDetail == null)return;
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("newsId", exhibitionDetail.id);
        ActivityNavigator.startActivityForResult(this, CommentListActivity.class, bundle,1);
    }


    @OnClick(R.id.btn_back_top)
    public void onClickBackTop(View v){
        if(UtilDateTime.isClickFast())return;
        if(exhibitionDetail == null)return;
        scrollView.smoothScrollTo(0,0);
    }
    @OnClick(R.id.btn_more)
    public void onClickMore(View v){
        if(UtilDateTime.isClickFast())return;
        if(exhibitionDetail == null)return;
        ExhibitionDetailMoreMenu menu = new ExhibitionDetailMoreMenu(this,exhibitionDetail);
        menu.show();
    }
 
    @OnClick({R.id.btn_back, R.id.btn_nav})
    public void onClickBack(View v){
        finish();
    }
    
    /**
     * Has no click binding of its own; the comment-section broadcast reaches it with a null view.
     * Resetting tabMode to NEWS makes the dialog post a top-level comment instead of a reply.
     */
    public void onClickComment(View v){
        if(UtilDateTime.isClickFast())return;
        if(exhibitionDetail == null)return;
        tabMode = TabMode.NEWS;
        commentInputDialog.show();
    }
    
    @OnClick({R.id.btn_share,R.id.btn_share2})
    public void onClickShare(View v){
        if(UtilDateTime.isClickFast())return;
        if(exhibitionDetail == null)return;
        if(shareEntity == null)return;
        // The dialog is built on the first tap with the current shareEntity and is then reused.
        if(shareDialog == null){
            shareDialog = new ShareDialog(this);
            shareDialog.setShareEntity(shareEntity);
        }
        shareDialog.show();
    }
    private ShareDialog shareDialog;
    private ShareEntity shareEntity;

    @OnClick(R.id.btn_favorite)
    public void onClickFavorite(View v){
        if(UtilDateTime.isClickFast())return;
        if(exhibitionDetail == null)return;
        toggleFavorite();
    }

    /**
     * Calls cancelFavorite when the button is currently selected and favorite otherwise. On
     * success it shows the toast for the old state and then flips the selection, so the button
     * changes only after the server answers. Example: unselected, so a favorite request is sent,
     * the added toast appears and the button becomes selected.
     */
    void toggleFavorite(){
        ExhibitionApiService service = RetrofitManager.getInstance().create(ExhibitionApiService.class);
        io.reactivex.Observable<Response<NewsFavoriteEntity>> observable = btnFavorite.isSelected() ? service.cancelFavorite(exhibitionDetail.id)
                : service.favorite(exhibitionDetail.id);
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<NewsFavoriteEntity>(){
            @Override
            protected void onData(NewsFavoriteEntity data) {
                super.onData(data);
                if(btnFavorite.isSelected())
                    swipeBackHelper.showToastWithGravity("取消收藏", R.mipmap.ic_favorite_white, R.color.whiteColor);
                else
                    swipeBackHelper.showToastWithGravity("收藏成功", R.mipmap.ic_favorite_selected, R.color.darkOrangeColor);
                btnFavorite.setSelected(!btnFavorite.isSelected());
            }
        });
    }

    /**
     * Chooses what onLoginReady retries, with 0 meaning nothing. sendComment sets it to
     * ACTION_COMMENT before sending the user to login.
     */
    int pendingAction = 0;
    /**
     * Returns true when already logged in; otherwise it starts phone login and returns false, so
     * the caller should stop.
     */
    public boolean checkLogin() {
        if(swipeBackHelper.isLoggedIn()){
            return true;
        }else{
            swipeBackHelper.goToPhoneLogin();
            return false;
        }
    }
    /**
     * Codes compared against pendingAction in onLoginReady.
     */
    public static final int ACTION_FAVORITE = 3;
    public static final int ACTION_PRAISE = 2;
    public static final int ACTION_COMMENT = 1;

    @Override
    protected void onDestroy() {
        // Drops the receivers registered in onViewBound so that broadcasts stop reaching this
        // activity.
        broadcastManager.unregisterReceiver(this);
        super.onDestroy();
    }
    /**
     * Also serves as the permission request code, which onPermissionGranted matches.
     */
    public static final int ACTION_ADD_EVENT = 24;
    /**
     * Calendar provider tables used by addCalendarEvent and queryCalendarId: events, calendars and
     * reminders.
     */
    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Once calendar permissions are granted for ACTION_ADD_EVENT, the add is posted to
        // scrollView so it runs on the UI thread after this callback returns. It uses the title,
        // the subtitle as the description, and the start and finish times.
        if(requestCode == ACTION_ADD_EVENT){
            scrollView.post(() -> {
                asBaseActivity();
                addCalendarEvent(this,exhibitionDetail.title,exhibitionDetail.subTitle,exhibitionDetail.startTime,exhibitionDetail.finishTime);
            });
        }
    }
    /**
     * Looks up a calendar id, inserts the event, then inserts an alert reminder for the new event
     * id. It returns with a toast when there is no calendar or when the event insert returns null,
     * and no reminder is written in either case. begin and end go into DTSTART and DTEND, which
     * the provider reads as epoch milliseconds.
     */
    public void addCalendarEvent(Context context,String title, String description, long begin, long end) {
        int calId = queryCalendarId(context);
        if (calId < 0) {
            ToastUtils.showToast(context,"日历中无账户 请先创建账户");
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);//描述
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.DTSTART, begin);
        event.put(CalendarContract.Events.DTEND, end);
        // Marks the event as having an alarm, matching the reminder row inserted below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
        if(newEvent == null){
            ToastUtils.showToast(context,"添加日程失败 请重试");
            return;
        }
        ToastUtils.showToast(context,"添加日程成功");

        ContentValues values = new ContentValues();
        // parseId reads the trailing numeric segment of the returned URI, so ".../events/57" gives
        // event id 57.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 提前多少分钟后提醒
        values.put(CalendarContract.Reminders.MINUTES, 30);
        values.put(CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
    }

    /**
     * Queries every calendar and returns the _ID of the first row. It returns -1 when the query
     * gives a null cursor or no rows, and the finally block closes the cursor on both the empty
     * and the found paths.
     */
    private static int queryCalendarId(Context context) {
        Cursor calendarCursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null,
                null, null, null);
        int calId = -1;
        if (calendarCursor == null) {
            if (calendarCursor != null)
                calendarCursor.close();
            return -1;
        }
        try {
            if (calendarCursor.getCount() <= 0) {
                return -1;
            }
            calendarCursor.moveToFirst();
            calId = calendarCursor.getInt(calendarCursor
                    .getColumnIndex(CalendarContract.Calendars._ID));
        } finally {
            if (calendarCursor != null)
                calendarCursor.close();
        }
        return calId;
    }
    @Override
    public void onItemClick(CommentEntity item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", item);
        bundle.putInt("type", 3);
        ActivityNavigator.startActivity(this, CommentDetailsActivity.class,bundle);
    }

    @Override
    public void onDelete(String id, int pos) {
    }

    @Override
    public void onPraise(String id, boolean liked, int pos) {
        // liked is the new state to apply; it is stored in fields because toggleLike and
        // onLoginReady read the target from there.
        currentCommentId = id;
        isLiked = liked;
        toggleLike();
    }
    /**
     * Calls liked() when isLiked is true and cancelLiked() otherwise. On response it updates the
     * first matching comment's flag and count text. On error it sets the flag to the opposite of
     * isLiked. Either way the comment section is rebound from the cached detail.
     */
    private void toggleLike(){
        io.reactivex.Observable<Response<PraisedInfo>> observable = isLiked ? RetrofitManager.getInstance().create(ExhibitionApiService.class)
                .liked(currentCommentId) : RetrofitManager.getInstance().create(ExhibitionApiService.class)
                .cancelLiked(currentCommentId);
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<PraisedInfo>(){
            @Override
            protected void onResponse(Response<PraisedInfo> response) {
                super.onResponse(response);
                for(CommentEntity entity:exhibitionDetail.comments){
                    if(currentCommentId.equals(entity.id)){
                        entity.isPraise = isLiked;
                        int praisedCount = -1;
                        // Text that does not parse, such as "99+", leaves praisedCount at -1, so
                        // the count is left as it is and only the flag changes.
                        try{praisedCount = Integer.parseInt(entity.praisedNumber);}catch (Exception ex){}
                        if(praisedCount > -1){
                            String praiseCount;
                            // Example: "99" liked becomes 100 and displays "99+", "5" liked
                            // becomes "6", and "0" unliked becomes -1, which displays "0".
                            if(isLiked)
                                praiseCount = ++praisedCount > 99 ? "99+" : String.valueOf(praisedCount);
                            else
                                praiseCount = --praisedCount < 0 ? "0" : String.valueOf(praisedCount);
                            entity.praisedNumber = praiseCount;
                        }
                        break;
                    }
                }
                commentItem.bindDetail(exhibitionDetail);
            }
            @Override
            protected void showToast(String info) {
                super.showToast(info);
                for(CommentEntity entity:exhibitionDetail.comments){
                    if(currentCommentId.equals(entity.id)){
                        entity.isPraise = !isLiked;
                        break;
                    }
                }
                commentItem.bindDetail(exhibitionDetail);
            }
        });
    }

    @Override
    public void onReply(String id, int pos) {
        // Switching tabMode to COMMENT routes the dialog's next send to sendReply for this comment
        // id.
        currentCommentId = id;
        tabMode = TabMode.COMMENT;
        commentInputDialog.show();
    }
    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent,Object p) {
        LogUtils.log(intent.getAction());
        // The action is the sender's fully qualified class name, as registered in onViewBound.
        String action = intent.getAction();
        switch (action){
            case "com.galvinia.mobile.ui.activity.exhibition.HeaderExhibitionDetail":
                String[] permissions = new String[]{ Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR};
                permissionUtils = PermissionManager.getInstance();
                asBaseActivity();
                // Without both calendar permissions it requests them under ACTION_ADD_EVENT and
                // stops; onPermissionGranted then performs the same add.
                if(!permissionUtils.hasPermissions(this,permissions)) {
                    asBaseActivity();
                    permissionUtils.requestPermissions(ACTION_ADD_EVENT,this,permissions);
                    break;
                }
                scrollView.post(() -> {
                    asBaseActivity();
                    addCalendarEvent(this,exhibitionDetail.title,exhibitionDetail.subTitle,exhibitionDetail.startTime,exhibitionDetail.finishTime);
                });
                break;
            case "com.galvinia.mobile.ui.activity.exhibition.ItemExhibitionDetailComment":
                // Opens the input dialog for a new top-level comment.
                onClickComment(null);
                break;
        }
    }

    PermissionManager permissionUtils;

    @Override
    public void onLoginReady() {
        super.onLoginReady();
        if(pendingAction == ACTION_COMMENT){
            if(ListUtils.isNotEmpty(pendingComment))sendComment(pendingComment);
        }else if(pendingAction == ACTION_PRAISE){
            toggleLike();
        }else if(pendingAction == ACTION_FAVORITE){
            toggleFavorite();
        }
    }

    /**
     * When logged in, COMMENT mode goes to sendReply and any other mode posts a new comment on the
     * exhibitionId extra. When logged out, the text and ACTION_COMMENT are saved and the user is
     * sent to phone login, after which onLoginReady resends the text.
     */
    private void sendComment(String comment) {
        if(swipeBackHelper.isLoggedIn()){
            if(tabMode == TabMode.COMMENT)
                sendReply(comment);
            else
                swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                        .sendComment(getIntent().getStringExtra("exhibitionId"),comment), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<CommentEntity>(){
                    @Override
                    protected void onResponse(Response<CommentEntity> response) {
                        // A response without data keeps the text in pendingComment; a real comment
                        // is inserted at index 0 so it appears first, and a null list is created
                        // first.
                        if(response.data == null){
                            pendingComment = comment;
                            swipeBackHelper.showToast("网络请求错误 请重试!");
                        } else{
                            if (exhibitionDetail.comments == null)exhibitionDetail.comments = new ArrayList<>();
                            exhibitionDetail.comments.add(0, response.data);
                            commentItem.bindDetail(exhibitionDetail);
                        }
                    }
                });
        }else{
            pendingComment = comment;
            pendingAction = ACTION_COMMENT;
            swipeBackHelper.goToPhoneLogin();
        }
    }

    /**
     * Posts a reply to currentCommentId, then raises the first matching comment's replyCount text
     * and rebinds only when the count was parsed. The success toast is shown after any response.
     */
    private void sendReply(String comment){
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).sendReply(currentCommentId,comment), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<CommentEntity>(){
            @Override
            protected void onResponse(Response<CommentEntity> response) {
                super.onResponse(response);
                int replyCount = -1;
                for(CommentEntity entity:exhibitionDetail.comments){
                    if(currentCommentId.equals(entity.id)){
                        try{replyCount = Integer.parseInt(entity.replyCount)+1;}catch (Exception ex){}
                        // The cap uses < 99, so "5" becomes "6" but "98" becomes 99 and displays
                        // "99+"; a count that fails to parse, such as "99+", leaves replyCount at
                        // -1 and skips the update.
                        if(replyCount > 0)entity.replyCount = replyCount < 99 ? String.valueOf(replyCount) : "99+";
                        break;
                    }
                }
                if(replyCount > 0)
                    commentItem.bindDetail(exhibitionDetail);
                swipeBackHelper.showToast("发表评论成功");
            }
        });
    }

    /**
     * Resume, restart and pause are each forwarded to the ShareAuthManager singleton for this
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ShareAuthManager.getInstance(this).onActivityResume();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        ShareAuthManager.getInstance(this).onActivityRestart();
    }
    @Override
    protected void onPause() {
        super.onPause();
        ShareAuthManager.getInstance(this).onActivityPause();
    }

    /**
     * NEWS sends the dialog's text as a top-level comment, and COMMENT sends it as a reply to
     * currentCommentId.
     */
    enum TabMode {
        NEWS(1),COMMENT(2);
        TabMode(int commentType){
        }
    }
}
