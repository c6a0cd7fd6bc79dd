/*
 * Bridges a WebView page and native code. Methods marked @JavascriptInterface are the ones a page
 * can call once this object is exposed to it. Most of them move to the UI thread through
 * runOnUiThread on the WebView's context cast to Activity, then open screens, show dialogs or call
 * listeners attached through setBridge. Native code answers the page through loadUrl with
 * javascript: URLs. login and loginByCompany(String) save a route, and loginSuccess later replays
 * it in the page. The class can also add a calendar event with a reminder once the calendar
 * permissions are granted.
 */
package com.galvinia.mobile.comm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;

import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.http.service.comment.CommentApiService;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.comm.widget.listener.LoginCallback;
import com.galvinia.mobile.comm.widget.listener.CommentActionListener;
import com.galvinia.mobile.comm.widget.listener.PagePhotoListener;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.news.MediaEntity;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.activity.comment.CommentDetailsActivity;
import com.galvinia.mobile.ui.activity.comment.CommentListActivity;
import com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionActivityDetails;
import com.galvinia.mobile.ui.activity.mine.ActivityContribute;
import com.galvinia.mobile.ui.activity.mine.FeedBackActivity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsCategory;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.activity.news.NewsDetailsActivity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityCompanyDetail;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

public class JSHandler {

    /**
     * These are the calendar provider's reminders, events and calendars tables, addressed by raw
     * content URI strings.
     */
    private static String remindersUri = "content://com.android.calendar/reminders";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String calendarsUri = "content://com.android.calendar/calendars";

    /**
     * The context is the WebView's own context and is cast to Activity in most bridge methods, so
     * the WebView must be created with an Activity context.
     */
    private Context context;
    private WebView webView;
    /**
     * Set from native code and read by the page through isNeedNavBack.
     */
    private boolean needNavBack;

    /**
     * Holds the URL passed to login or loginByCompany(String) until loginSuccess replays it in the
     * page; it is then cleared.
     */
    private String pendingRoute;
    private LoginCallback loginCallback;
    private PagePhotoListener photoCallback;
    private CommentActionListener commentCallback;

    public JSHandler(WebView webView){
        context = webView.getContext();
        this.webView = webView;
    }


    public void setNeedNavBack(boolean needNavBack) {
        this.needNavBack = needNavBack;
    }

    @JavascriptInterface
    public boolean isNeedNavBack() {
        return needNavBack;
    }


    @JavascriptInterface
    public void sendAuth(int seed) {

    }

    /**
     * 增加日历事件
     * @param context         上下文
     * @param title           标题
     * @param des             描述
     * @param beginTime       开始时间
     * @param endTime         结束时间
     */
    public void addCalendarEvent(Context context, String title, String des, long beginTime, long endTime){
        Log.e("TAG", "beginTime = " + beginTime + "endTime = " + endTime);
        // queryCalendarId returns -1 when the device has no calendar; a toast is shown and no
        // event is written.
        int calId = queryCalendarId(context);
        if ( calId < 0 ) {
            ToastUtils.showToast(context, "日历中无账户 请先创建账户");
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, des);
        event.put(CalendarContract.Events.CALENDAR_ID, calId); //插入账户的id
        // DTSTART and DTEND take epoch milliseconds, so beginTime and endTime must be in
        // milliseconds.
        event.put(CalendarContract.Events.DTSTART, beginTime);
        event.put(CalendarContract.Events.DTEND, endTime);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");  //这个是时区，必须有，

        //添加事件
        Uri newEvent = context.getContentResolver()
                .insert(Uri.parse(eventsUri), event);
        // insert returns null on failure. The reminder step needs the new event's id from this
        // URI, so it runs only after a successful insert.
        if (newEvent == null) {
            ToastUtils.showToast(context, "添加日程失败 请重试");
            return;
        }
        ToastUtils.showToast(context, "添加日程成功");

        //事件提醒的设定
        ContentValues values = new ContentValues();
        // parseId takes the trailing number of the returned URI; for example, .../events/57 gives
        // event id 57.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        //多少分钟前提前提醒
        values.put(CalendarContract.Reminders.MINUTES, 30);
        // The alert method, together with the 30 minutes set above, gives a notification half an
        // hour before the start time.
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver()
                .insert(Uri.parse(remindersUri), values);
    }

    /** 查询系统日历中的账户 */
    private static int queryCalendarId(Context context){
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.parse(calendarsUri);
        // All calendars are queried with no filter or sort order, and the first row returned
        // supplies the id.
        Cursor calendarCursor = cr.query(uri, null, null, null, null);
        int calId = -1;
        // A null cursor means no result, so -1 is returned.
        if (calendarCursor == null) {
            if (calendarCursor != null)
                calendarCursor.close();
            return calId;
        } else {
            try {
                // An empty table also gives -1. Otherwise the first row's _ID is used; for
                // example, if rows 3 and 5 come back in that order, the event goes to calendar 3.
                if (calendarCursor.getCount() > 0) {
                    calendarCursor.moveToFirst();
                    int idCol = calendarCursor.getColumnIndex(CalendarContract.Calendars._ID);
                    return calendarCursor.getInt(idCol);
                } else {
                    return -1;
                }
            } finally {
                // The finally block closes the cursor even though both branches return from inside
                // the try.
                if (calendarCursor != null) {
                    calendarCursor.close();
                }
            }
        }
    }

    @JavascriptInterface
    public void addCalendarEvent(String title, String des, long beginTime, long endTime){
        ((Activity) context).runOnUiThread(() -> {
            PermissionManager pm = PermissionManager.getInstance();
            boolean granted = pm.hasPermissions(context, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR});
            if ( !granted ){
                // When permissions are missing, this call only issues the request with code 24 and
                // writes no event. An event is written only when both permissions are already held
                // at call time.
                pm.requestPermissions(24, (Activity) context, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
            }else{
                addCalendarEvent(context, title, des, beginTime, endTime);
            }
        });
    }

    @JavascriptInterface
    public void onVideoFullScreen() {

    }

    @JavascriptInterface
    public void onVideoExitFullScreen() {

    }

    @JavascriptInterface
    public String getToken() {
        // Reads the same "token" key that LoginSession writes and clears.
        AppPreferences preferences = AppPreferences.getInstance(context);
        return preferences.getValue("token", String.class);
    }

    @JavascriptInterface
    public void stopAliMediaPlayer() {
        ((Activity) context).runOnUiThread(() -> MediaPlayerManager
                .getInstance((Activity) context)
                .pause());
    }

    @JavascriptInterface
    public void  popBack(){
        ((Activity)context).finish();
    }

    @JavascriptInterface
    public void showShareDialog(String json) {
        ((Activity) context).runOnUiThread(() -> {
        // A null argument shows an error toast. Otherwise Gson parses the JSON into a ShareEntity
        // and the share dialog is shown.
        if( json!=null&&json.getClass()== String.class ) {
            Type type =new com.google.gson.reflect.TypeToken<ShareEntity>(){}.getType();
            ShareEntity shareData =new Gson().fromJson(json, type);
            ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.setShareEntity(shareData);
            shareDialog.show();
        }
        else
            Toast.makeText(context,"参数传递错误",Toast.LENGTH_SHORT).show();
        });
    }

    @JavascriptInterface
    public void shareWithInfo(int shareType, String json) {
        ((Activity) context).runOnUiThread(() -> {
            if( json!=null&&json.getClass()== String.class ) {
                // The numeric shareType is turned into a share platform by fromCode, and the
                // parsed entity is shared there without a dialog.
                ShareAuthManager.SharePlatform authPlatform = ShareAuthManager.SharePlatform.fromCode(shareType);
                Type type = new com.google.gson.reflect.TypeToken<ShareEntity>(){}.getType();
                ShareEntity shareData =new Gson().fromJson(json, type);

                ShareAuthManager
                        .getInstance(context)
                        .share(authPlatform, shareData);
            }else{
                Toast.makeText(context,"参数传递错误",Toast.LENGTH_SHORT).show();
            }
        });
    }


    @JavascriptInterface
    public void openBrowser(String url) {
        ((Activity) context).runOnUiThread(() -> {
            // Hands the URL to whichever external app handles ACTION_VIEW, in a new task.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        });
    }


    public void invokeJavaScript(String javaScript){
        // Calls a global no-argument page function by name; for example, "refresh" becomes
        // javascript:refresh().
        webView.loadUrl(String.format("javascript:%1$s()", javaScript));
    }


    public void loginSuccess(){
        // The route is cleared after replay, so a second loginSuccess does nothing, and nothing
        // happens if no route was saved.
        if ( pendingRoute != null ){
            routeIntent(pendingRoute);
            pendingRoute = null;
        }
    }

    public void routeIntent(String url){
        LogUtils.log("登录成功,JS URL=" + url);
        // 作为 JS 字符串字面量转义后传入
        webView.loadUrl("javascript:linkRoute(" + JSONObject.quote(url) + ")");
    }


    @JavascriptInterface
    public void login(String url){
        ((Activity) context).runOnUiThread(() -> {
            // The route is saved even when no login callback is attached; it then waits for a
            // later loginSuccess.
            pendingRoute = url;
            LogUtils.log(pendingRoute);
            if ( loginCallback != null ){
                loginCallback.toLogin();
            }
        });
    }

    @JavascriptInterface
    public void loginByCompany(){
        ((Activity) context).runOnUiThread(() -> {
            // This overload leaves any earlier pendingRoute in place, so a route saved by a
            // previous call is still replayed on loginSuccess.
            if ( loginCallback != null ){
                loginCallback.toCompanyLogin();
            }
        });
    }

    @JavascriptInterface
    public void loginByCompany(String url){
        ((Activity) context).runOnUiThread(() -> {
            pendingRoute = url;
            LogUtils.log(pendingRoute);
            if ( loginCallback != null ){
                loginCallback.toCompanyLogin();
            }
        });
    }

    /**
     * 保存回调
     * @param listener 回调
     */
    public void setBridge(Object listener){
        bindCallbacks(listener);
    }

    /**
     * One listener may implement several interfaces and fill several fields. Each match replaces
     * the earlier listener of that type, and non-matching types leave their fields unchanged.
     */
    private void bindCallbacks(Object listener){
        if ( listener instanceof LoginCallback){
            loginCallback = (LoginCallback) listener;
        }
        if ( listener instanceof PagePhotoListener){
            photoCallback = (PagePhotoListener) listener;
        }
        if ( listener instanceof CommentActionListener){
            commentCallback = (CommentActionListener) listener;
        }
    }


    @JavascriptInterface
    public void commentWithType(int type, String newsId){
        ((Activity) context).runOnUiThread(()->{
            if ( commentCallback != null ){
                // Note the argument order: the page sends type first, but the listener receives
                // newsId first.
                commentCallback.comment(newsId, type);
            }
        });
    }

    @JavascriptInterface
    public void toNewsDetail(String newsId){
        // Rapid repeat taps are dropped before anything is posted to the UI thread.
        if(UtilDateTime.isClickFast()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        ((Activity) context).runOnUiThread(() -> ActivityNavigator.startActivity((Activity) context, NewsDetailsActivity.class, bundle));
    }

    @JavascriptInterface
    public void toMainTab(int type) {
        ((Activity) context).runOnUiThread(() -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // MainActivity is started with the tab type, and the same bundle is also broadcast
            // under the main-tab action.
            ActivityNavigator.startActivity((Activity) context, MainActivity.class, bundle);
            DalvoRoBroadcastManager.getInstance(context).sendBroadcast("com.galvinia.mobile.ui.ACTION_MAIN_TO_TAB", bundle);
        });
    }


    @JavascriptInterface
    public void toMainTabRecruitment() {
        ((Activity) context).runOnUiThread(() -> {
            Bundle bundle = new Bundle();
            // Same as toMainTab with type fixed at 2.
            bundle.putInt("type", 2);
            ActivityNavigator.startActivity((Activity) context, MainActivity.class, bundle);
            DalvoRoBroadcastManager.getInstance(context).sendBroadcast("com.galvinia.mobile.ui.ACTION_MAIN_TO_TAB", bundle);
        });

    }

    @JavascriptInterface
    public void toMediaDetail(String categoryId) {
        ((Activity) context).runOnUiThread(() -> ActivityNewsCategory.start((Activity) context, categoryId));
    }

    @JavascriptInterface
    public void toCompanyDetail(String companyId) {
        ((Activity) context).runOnUiThread(() -> ActivityCompanyDetail.start((Activity) context, companyId, "1"));
    }

    @JavascriptInterface
    public void toJobDetail(String jobId) {
        ((Activity) context).runOnUiThread(() -> ActivityJobDetail.start((Activity) context, jobId, "1"));
    }

    @JavascriptInterface
    public void toExhibitionActivityDetail(String activityId) {
        ((Activity) context).runOnUiThread(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("activityId", activityId);
            ActivityNavigator.startActivity((Activity) context, ActivityExhibitionActivityDetails.class, bundle);
        });
    }

    @JavascriptInterface
    public void openUrlWithNative(String url) {
        ((Activity) context).runOnUiThread(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("h5Url", url);
            ActivityNavigator.startActivity((Activity) context, H5Activity.class, bundle);
        });
    }

    private void openContribution(ContributeUtils.ContributionType type){
        Bundle bundle = new Bundle();
        // The enum constant's name is the extra; for example, BURST gives fileType "BURST".
        bundle.putString("fileType", type.name());
        ((Activity) context).runOnUiThread(() -> ActivityNavigator.startActivity((Activity) context, ActivityContribute.class, bundle));
    }

    @JavascriptInterface
    public void toBurst() {
        openContribution(ContributeUtils.ContributionType.BURST);
    }

    @JavascriptInterface
    public void toReport() {
        openContribution(ContributeUtils.ContributionType.REPORT);
    }

    @JavascriptInterface
    public void toFeedBack() {
        ((Activity) context).runOnUiThread(() -> ActivityNavigator.startActivity((Activity) context, FeedBackActivity.class));
    }

    @JavascriptInterface
    public void toCommentList(String newsId) {
        ((Activity) context).runOnUiThread(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("newsId", newsId);
            ActivityNavigator.startActivity((Activity) context, CommentListActivity.class, bundle);
        });
    }

    @JavascriptInterface
    public void toBidCommentList(String newsId) {
        ((Activity) context).runOnUiThread(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("newsId", newsId);
            // Same as toCommentList, plus type 4 in the bundle.
            bundle.putInt("type", 4);
            ActivityNavigator.startActivity((Activity) context, CommentListActivity.class, bundle);
        });
    }

    @JavascriptInterface
    public void toCommentDetails(String commentId) {
        ((Activity) context).runOnUiThread(() -> openCommentDetail(commentId));
    }

    private void openCommentDetail(String commentId){
        // The comment is fetched on the io scheduler, and the detail screen opens on the main
        // thread with the fetched entity as a Serializable extra.
        RetrofitManager
                .getInstance()
                .create(CommentApiService.class)
                .getCommentInfo(commentId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CommentEntity>(){
                    @Override
                    protected void onData(CommentEntity entity) {
                        super.onData(entity);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("comment", entity);
                        ActivityNavigator.startActivity((Activity) JSHandler.this.context, CommentDetailsActivity.class, bundle);
                    }

                });
    }

    @JavascriptInterface
    public void selectPhoto(){
        ((Activity) context).runOnUiThread(() -> {
            if ( photoCallback != null ){
                photoCallback.selectPhoto();
            }
        });
    }

    /**
     * 设置选中图片的回调
     * @param photos 图片集合
     */
    public void setSelectPhotoResult(List<UploadImgResponse> photos){
        String json = new Gson().toJson(photos);
        // The photo list becomes a JSON array embedded in single quotes as the argument to the
        // page's setUploadImgUrls.
        webView.loadUrl("javascript:setUploadImgUrls('"+ json +"')");
    }

    /**
     * 图片查看
     * @param position 当前选择的位置
     */
    @JavascriptInterface
    public void showImageGallery(int position) {
        // Debounced before posting, so a fast repeat tap opens no second gallery.
        if((UtilDateTime.isClickFast())) {
            return;
        }
        ((Activity) context).runOnUiThread(() -> {
            if ( photoCallback != null ){
                photoCallback.showImageGallery(position);
            }
        });
    }

    @JavascriptInterface
    public void goLiveRoom(String newsId) {
        ((Activity) context).runOnUiThread(()->{
            Bundle bundle = new Bundle();
            bundle.putString("newsId", newsId);
            ActivityNavigator.startActivity((Activity) context, ActivityNewsLive.class, bundle);
        });
    }

    @JavascriptInterface
    public void openNativePage(int page, int pageType, String pageId, String mediaId, String playId, int type, String mediaTime, String mediaSize) {
        MediaEntity video = null;
        // A MediaEntity is built only when playId is non-empty; otherwise openByType gets null
        // media.
        if(ListUtils.isNotEmpty(playId) && ListUtils.isNotEmpty(Integer.valueOf(type))) {
            video = new MediaEntity();
            video.id = mediaId;
            video.playId = playId;
            video.type = type;
            video.duration = mediaTime;
            video.size = mediaSize;
        }
        // This debounce runs after the media entity is built, so a fast repeat tap is dropped only
        // at this point.
        if(UtilDateTime.isClickFast()) {
            return;
        }
        NavigationHelper
                .openByType((Activity) this.context, page, pageType, pageId, video);
    }


    @JavascriptInterface
    public String getDeviceId() {
        // Returns the id from DeviceUtils.getOrCreateDeviceId.
        return DeviceUtils.getOrCreateDeviceId();
    }
}
