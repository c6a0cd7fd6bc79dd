/*
 * Turns content descriptors into navigation. openBanner either opens a web page (target 1) or
 * hands off to openByType (target 2). openByType maps a content type to a detail screen, a web
 * page or a main-tab broadcast, and sends news (type 1) on to openNewsDetail with the subtype.
 * openNews sends type 8 to the live preview page and everything else to openNewsDetail, which
 * picks the article, audio, video or questionnaire screen. isAppForeground compares the top task's
 * package with the app's own.
 */
package com.galvinia.mobile.comm.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galvinia.mobile.entity.common.BannerEntity;
import com.galvinia.mobile.entity.news.MediaEntity;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.activity.bid.ActivityBidDetail;
import com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionDetail;
import com.galvinia.mobile.ui.activity.news.ActivityCategoryDetail;
import com.galvinia.mobile.ui.activity.news.ActivityNewsDetailAudio;
import com.galvinia.mobile.ui.activity.news.ActivityNewsDetailVideo;
import com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire;
import com.galvinia.mobile.ui.activity.news.NewsDetailsActivity;
import com.galvinia.mobile.ui.activity.recruitment.ActivityCompanyDetail;
import com.galvinia.mobile.ui.activity.recruitment.ActivityJobDetail;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class NavigationHelper {
    /**
     * Target types other than 1 and 2 do nothing.
     */
    public static void openBanner(Activity activity, BannerEntity bannerEntity) {
        switch (bannerEntity.targetType){
            case 1:
                Bundle bundle=new Bundle();
                bundle.putString("h5Url",bannerEntity.webUrl);
                ActivityNavigator.startActivity(activity,H5Activity.class,bundle);
                break;
            case 2:
                openByType(activity, bannerEntity.contentType, bannerEntity.contentSubType, bannerEntity.contentId, bannerEntity.media);
                break;
        }
    }

    public static void openByType(Activity activity, int contentType, int subType, String contentId, MediaEntity media) {
        // Logs the caller's class at error level on every call.
        Log.e("TAG","==================="+activity.getClass().getCanonicalName());
        Bundle bundle;
        Class clzz;
        // Cases that return launch something themselves; cases that break fill bundle and clzz for
        // the single start call at the end. Unknown types return without navigating.
        switch (contentType){
            case 1:
                openNewsDetail(activity, contentId, subType, media);
                return;
            case 2:
                bundle = new Bundle();
                bundle.putString("categoryId", contentId);
                clzz = ActivityCategoryDetail.class;
                break;
            case 3:
                bundle = new Bundle();
                bundle.putString("exhibitionId", contentId);
                clzz = ActivityExhibitionDetail.class;
                break;
            case 4:
                // Job and company details use their own start helpers rather than the shared
                // bundle path.
                ActivityJobDetail.start(activity, contentId, "1");
                return;
            case 5:
                ActivityCompanyDetail.start(activity, contentId, "1");
                return;
            case 6:
                bundle = new Bundle();
                bundle.putString("id",contentId);
                clzz = ActivityBidDetail.class;
                break;
            case 7:
                 bundle=new Bundle();
                 bundle.putString("newsId",contentId);
                 clzz= ActivityNewsQuestionnaire.class;
                 break;
            case 8:
                 // Live preview: contentId is appended to a fixed web path and opened in
                 // H5Activity.
                 H5Activity.startWithUrl(activity,"https://www.live-portal.example/live/#/live/foreshow/"+contentId);
                 return;
            case 21:
                // Types 21 to 25 each broadcast a request to switch the main screen to tab 0 to 4,
                // in order.
                DalvoRoBroadcastManager.getInstance(activity).sendBroadcast("com.77.open.main_tab_0");
                return;
            case 22:
                DalvoRoBroadcastManager.getInstance(activity).sendBroadcast("com.77.open.main_tab_1");
                return;
            case 23:
                DalvoRoBroadcastManager.getInstance(activity).sendBroadcast("com.77.open.main_tab_2");
                return;
            case 24:
                DalvoRoBroadcastManager.getInstance(activity).sendBroadcast("com.77.open.main_tab_3");
                return;
            case 25:
                DalvoRoBroadcastManager.getInstance(activity).sendBroadcast("com.77.open.main_tab_4");
                return;
            default:
                return;
        }
        ActivityNavigator.startActivity(activity,clzz,bundle);
    }

    public static void openNews(Activity activity, NewsEntity newsEntity) {
        if (newsEntity.getNewsType()==8){
            H5Activity.startWithUrl(activity,"https://www.live-portal.example/live/#/live/foreshow/"+newsEntity.id);
        }else {
            openNewsDetail(activity, newsEntity.getNewsId(), newsEntity.getNewsType(), newsEntity.media);
        }
    }

    /**
     * Types 1–3 open the article screen and 9 the questionnaire. Types 4 and 5 need media for its
     * playId, and 5 also passes media.size, so a null media navigates nowhere. Type 8 opens the
     * live page and then falls into default's return, skipping the shared start; other types do
     * nothing.
     */
    public static void openNewsDetail(Activity activity, String newsId, int newsType, MediaEntity media) {
        LogUtils.log("activity:"+activity+" newsId:"+newsId+" type:"+newsType+" media:"+media);
        Bundle bundle;
        Class clz;
        switch (newsType) {
            case 1:
            case 2:
            case 3:
                bundle = new Bundle();
                bundle.putString("newsId", newsId);
                clz = NewsDetailsActivity.class;
            break;
            case 4:
                if (media == null) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("newsId", newsId);
                bundle.putString("audioId", media.playId);
                clz = ActivityNewsDetailAudio.class;
                break;
            case 5:
                if (media == null) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("newsId", newsId);
                bundle.putString("videoId", media.playId);
                bundle.putString("videoSize", media.size);
                clz = ActivityNewsDetailVideo.class;
                break;
            case 9:
                bundle=new Bundle();
                bundle.putString("newsId",newsId);
                clz= ActivityNewsQuestionnaire.class;
                break;
            case 8:
                H5Activity.startWithUrl(activity,"https://www.live-portal.example/live/#/live/foreshow/"+newsId);
            default:
                return;
        }
        ActivityNavigator.startActivity(activity,clz,bundle);
    }

    /**
     * Checks only the first running task, so the returned list must not be empty or get(0) throws.
     * A missing package name counts as background.
     */
    public static boolean isAppForeground(Context mContext) {
        //获取ActivityManager
        android.app.ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        //get()[0]代表位于前台的Activity
        ActivityManager.RunningTaskInfo topTask = am.getRunningTasks(1).get(0);
        String packageName = topTask.topActivity.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            if (packageName.equals(mContext.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
