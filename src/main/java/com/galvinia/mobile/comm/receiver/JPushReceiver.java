/*
 * Turns an opened push notification into a screen launch. onReceive reacts only to the push SDK's
 * notification-opened action and passes its JSON extra to handlePushMessage. That method reads
 * newsId, page, pageId and pageType from the JSON. If any routing field is missing it falls back
 * to the news detail screen keyed by newsId; otherwise the page and pageType codes choose the
 * target activity and its extras. In the foreground the target is started alone; otherwise
 * MainActivity is started as the root with the target stacked above it, and JSON errors are
 * printed with nothing launched.
 */
package com.galvinia.mobile.comm.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.ui.MainActivity;
import com.galvinia.mobile.ui.activity.bid.ActivityBidDetail;
import com.galvinia.mobile.ui.activity.news.ActivityCategoryDetail;
import com.galvinia.mobile.ui.activity.news.ActivityNewsDetailAudio;
import com.galvinia.mobile.ui.activity.news.ActivityNewsDetailVideo;
import com.galvinia.mobile.ui.activity.news.NewsDetailsActivity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityCompanyDetail;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送广播接收，推送消息的处理方法放到了{@link #handlePushMessage(Context, String)}
 * 方法中
 */
public class JPushReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log("极光接收到广播 :JPushReceiver: " + intent.getAction());
        // Every broadcast is logged, but only the notification-opened action leads to any
        // navigation; all other actions end here.
        if (intent != null && intent.getAction() != null){
            if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_OPENED")){
                // The push payload arrives as one JSON string in this extra; a missing extra gives
                // null, which handlePushMessage rejects at its first check.
                handlePushMessage(context, intent.getStringExtra("cn.jpush.android.EXTRA"));
            }
        }

    }


    /**
     * 处理推送消息
     * @param context       context
     * @param extras        json字符串
     */
    public static final void handlePushMessage(Context context, String extras){
        // When ListUtils reports the extras as empty, the method returns before parsing, so
        // neither the target nor MainActivity is opened.
        if ( !ListUtils.isNotEmpty(extras) ){
            return;
        }
        try{
            JSONObject data = new JSONObject(extras);
            // optString yields an empty string for absent keys, so the isEmpty checks below treat
            // missing and blank fields alike.
            String parmNewsId = data.optString("newsId");
            String parmPage = data.optString("page");
            String parmPageId = data.optString("pageId");
            String parmPageType = data.optString("pageType");
            LogUtils.log("广播参数: " + parmNewsId + "-" + parmPage + "-" + parmPageId + "-" + parmPageType);
            Intent jumpIntent = null;
            // Example: {"newsId":"9"} has no page fields, so this branch opens NewsDetailsActivity
            // with newsId "9" in a bundle.
            if ( TextUtils.isEmpty(parmPage) || TextUtils.isEmpty(parmPageId) || TextUtils.isEmpty(parmPageType) ){
                // 当 page,pageid,pageType 有一个为空时，都跳到新闻详情页
                if ( TextUtils.isEmpty(parmNewsId) ){
                    // With no routing fields and no newsId, nothing at all is launched, not even
                    // MainActivity.
                    return;
                }
                jumpIntent = new Intent();
                jumpIntent.setClass(context, NewsDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("newsId", parmNewsId);
                jumpIntent.putExtras(bundle);
            }else{
                int page;
                // page 0不跳转 1新闻 2分类 3参会/参展 4招聘 5企业 6招投标
                switch (parmPage){
                    case "0":
                        page = 0;
                        break;
                    case "1":
                        page = 1;
                        break;
                    case "2":
                        page = 2;
                        break;
                    case "3":
                        page = 3;
                        break;
                    case "4":
                        page = 4;
                        break;
                    case "5":
                        page = 5;
                        break;
                    case "6":
                        page = 6;
                        break;
                    default:
                        page = -1;
                        break;
                }
                switch (page) {
                    case 0: {
                        // Code 0 returns outright; unlike an unknown code, it does not open
                        // MainActivity either.
                        return;
                    }
                    case 1:{
                        int pageType;
                        // News subtypes "1" to "5" shift down by one: "1" to "3" open plain news
                        // detail, "4" becomes 3 (audio) and "5" becomes 4 (video). Unknown
                        // subtypes give -1 and no target intent.
                        switch (parmPageType){
                            case "1":
                                pageType = 0;
                                break;
                            case "2":
                                pageType = 1;
                                break;
                            case "3":
                                pageType = 2;
                                break;
                            case "4":
                                pageType = 3;
                                break;
                            case "5":
                                pageType = 4;
                                break;
                            default:
                                pageType = -1;
                                break;
                        }
                        switch (pageType) {
                            case 0:
                            case 1:
                            case 2:{
                                jumpIntent = new Intent(context, NewsDetailsActivity.class);
                                jumpIntent.putExtra("newsId", parmPageId);
                            } break;
                            case 3:{
                                // Without a media object, audio falls back to plain news detail.
                                // With media but no playId, jumpIntent stays null and only
                                // MainActivity opens. A media value that is not a JSON object
                                // throws JSONException, which is caught below, so nothing
                                // launches.
                                if ( data.has("media") ){
                                    JSONObject mediaData = data.getJSONObject("media");
                                    if ( mediaData.has("playId") ){
                                        jumpIntent = new Intent(context, ActivityNewsDetailAudio.class);
                                        jumpIntent.putExtra("newsId", parmPageId);
                                        jumpIntent.putExtra("audioId", mediaData.getString("playId"));
                                    }
                                }else{
                                    jumpIntent = new Intent(context, NewsDetailsActivity.class);
                                    jumpIntent.putExtra("newsId", parmPageId);
                                }
                            } break;
                            case 4:{
                                if ( data.has("media") ){
                                    JSONObject mediaData = data.getJSONObject("media");
                                    if ( mediaData.has("playId") ){
                                        jumpIntent = new Intent(context, ActivityNewsDetailVideo.class);
                                        jumpIntent.putExtra("newsId", parmPageId);
                                        jumpIntent.putExtra("videoId", mediaData.getString("playId"));
                                        // Size is optional; the video screen gets videoSize only
                                        // when the payload carries it.
                                        if ( mediaData.has("size") ){
                                            jumpIntent.putExtra("videoSize", mediaData.getString("size"));
                                        }
                                    }
                                }else{
                                    jumpIntent = new Intent(context, NewsDetailsActivity.class);
                                    jumpIntent.putExtra("newsId", parmPageId);
                                }
                            } break;
                        }
                    } break;
                    case 2:{ //  跳转新闻社区， 类别ID ->> pageId
                        jumpIntent = new Intent(context, ActivityCategoryDetail.class);
                        jumpIntent.putExtra("categoryId", parmPageId);
                    } break;
                    case 3:{ // 跳转该参会参展的 详细界面 传参类型 ActivityCategoryDetail
                        // This opens the same activity as page 2; only the extra key differs,
                        // exhibitionId instead of categoryId.
                        jumpIntent = new Intent(context, ActivityCategoryDetail.class);
                        jumpIntent.putExtra("exhibitionId", parmPageId);
                    } break;
                    case 4:{ // 招聘
                        jumpIntent = new Intent(context, ActivityJobDetail.class);
                        jumpIntent.putExtra("id", parmPageId);
                        jumpIntent.putExtra("source", "1");
                    } break;
                    case 5:{ // 企业
                        jumpIntent = new Intent(context, ActivityCompanyDetail.class);
                        jumpIntent.putExtra("id", parmPageId);
                        jumpIntent.putExtra("source", "1");
                    } break;
                    case 6:{ // 招投标
                        jumpIntent = new Intent(context, ActivityBidDetail.class);
                        jumpIntent.putExtra("id", parmPageId);
                    } break;
                }
            }

            // In the foreground only the target is started. NEW_TASK is required because the
            // context here is not an Activity.
            if ( jumpIntent != null && NavigationHelper.isAppForeground(context) ){
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(jumpIntent);
                return;
            }

            // When the app is not in the foreground, or there is no target, MainActivity is
            // started as the root. CLEAR_TOP with SINGLE_TOP reuses an existing instance and
            // removes the activities above it.
            final Intent intentMain = new Intent();
            intentMain.setClass(context, MainActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent[] intents;
            // Array order sets the back stack: MainActivity sits under the target, so pressing
            // back from the target returns to the main screen.
            if (jumpIntent != null) {
                intents = new Intent[]{intentMain, jumpIntent};
            } else {
                intents = new Intent[]{intentMain};
            }
            // Above API 19 the intents are started directly. Older levels wrap them in a one-shot
            // PendingIntent and send it; a cancelled PendingIntent is only printed.
            if (Build.VERSION.SDK_INT > 19) {
                context.startActivities(intents);
            } else {
                PendingIntent pendingIntent = PendingIntent.getActivities(context, -1, intents,
                        PendingIntent.FLAG_ONE_SHOT);
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }catch (JSONException e){
            // Malformed JSON, or a media field of the wrong type, ends here with the message
            // dropped.
            e.printStackTrace();
        }
    }

}
