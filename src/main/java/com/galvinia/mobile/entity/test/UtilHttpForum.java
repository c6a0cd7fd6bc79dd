/*
 * Fetches forum lists over HTTP through the inherited HttpServerConnector. Each method builds the
 * same app-identification parameters: application name, package, version name and code, and
 * signing-certificate SHA-1. It POSTs them to the relative path "app/ad" with sendRequest, wraps
 * the reply in HttpResult, and deserialises its data field into a list of the requested entity
 * class. JSON failures are logged and rethrown as JSONSerializingException with code 3, and
 * network errors surface as HttpNetworkException.
 */
package com.galvinia.mobile.entity.test;

import android.content.Context;

import com.jjrw.mobile.R;
import com.dalvoro.common.Mylog;
import com.dalvoro.net.HttpNetworkException;
import com.dalvoro.net.HttpParam;
import com.dalvoro.net.HttpServerConnector;
import com.dalvoro.serializer.json.JSONSerializingException;
import com.dalvoro.util.UtilEnvironment;

import java.util.List;

import org.json.JSONException;

public class UtilHttpForum extends HttpServerConnector {

    public List<ForumComment> getForumComment(Context context, long parentId, int pageNumber) throws HttpNetworkException, JSONSerializingException{
        // Reads the version name, version code and APK signature SHA-1 from the given context.
        UtilEnvironment utilEnvironment = new UtilEnvironment(context);
        String urlAPI = "app/ad";
        HttpParam [] params = new HttpParam[]{
                new HttpParam("appName", context.getResources().getString(R.string.app_name)),
                new HttpParam("appPackage", context.getPackageName()),
                new HttpParam("appVersionName", utilEnvironment.getCurrentVersionName()),
                new HttpParam("appVersionCode", utilEnvironment.getCurrentVersionCode()),
                new HttpParam("appSignatureSHA1", utilEnvironment.getAPKSignatureSHA1()),
        };
        // The empty first argument leaves the path as "app/ad". The parameters go as the request
        // body string produced by buildURLParam.
        String result = sendRequest(String.format("%1$s%2$s", "", urlAPI), "POST", buildURLParam(params).toString());
        try {
            HttpResult httpResult = new HttpResult(result);
            // A reply without data returns null rather than an empty list, so callers must check
            // for null.
            if (httpResult.data == null){
                return null;
            }
            // Unchecked cast of the list returned by deSerialize.
            return (List<ForumComment>)httpResult.deSerialize(httpResult.data, ForumComment.class);
        } catch (JSONException e){
            Mylog.printStackTrace(e);
            throw new JSONSerializingException(3);
        } catch (JSONSerializingException e) {
            throw e;
        }
    }

    /**
     * Sends the same request as getForumComment. Only the class the data is deserialised into
     * differs: ForumPost here.
     */
    public List<ForumPost> getForumPost(Context context, long parentId, int pageNumber) throws HttpNetworkException, JSONSerializingException{
        UtilEnvironment utilEnvironment = new UtilEnvironment(context);
        String urlAPI = "app/ad";
        HttpParam [] params = new HttpParam[]{
                new HttpParam("appName", context.getResources().getString(R.string.app_name)),
                new HttpParam("appPackage", context.getPackageName()),
                new HttpParam("appVersionName", utilEnvironment.getCurrentVersionName()),
                new HttpParam("appVersionCode", utilEnvironment.getCurrentVersionCode()),
                new HttpParam("appSignatureSHA1", utilEnvironment.getAPKSignatureSHA1()),
        };
        String result = sendRequest(String.format("%1$s%2$s", "", urlAPI), "POST", buildURLParam(params).toString());
        try {
            HttpResult httpResult = new HttpResult(result);
            // As above, missing data yields null, not an empty list.
            if (httpResult.data == null){
                return null;
            }
            return (List<ForumPost>)httpResult.deSerialize(httpResult.data, ForumPost.class);
        } catch (JSONException e){
            Mylog.printStackTrace(e);
            throw new JSONSerializingException(3);
        } catch (JSONSerializingException e) {
            throw e;
        }
    }

    /**
     * Sends the same parameters to the same path as the two methods above, and builds its result
     * list from ForumComment.
     */
    public List<ForumComment> getForumTopic(Context context, long parentId, int pageNumber) throws HttpNetworkException, JSONSerializingException{
        UtilEnvironment utilEnvironment = new UtilEnvironment(context);
        String urlAPI = "app/ad";
        HttpParam [] params = new HttpParam[]{
                new HttpParam("appName", context.getResources().getString(R.string.app_name)),
                new HttpParam("appPackage", context.getPackageName()),
                new HttpParam("appVersionName", utilEnvironment.getCurrentVersionName()),
                new HttpParam("appVersionCode", utilEnvironment.getCurrentVersionCode()),
                new HttpParam("appSignatureSHA1", utilEnvironment.getAPKSignatureSHA1()),
        };
        String result = sendRequest(String.format("%1$s%2$s", "", urlAPI), "POST", buildURLParam(params).toString());
        try {
            HttpResult httpResult = new HttpResult(result);
            if (httpResult.data == null){
                return null;
            }
            return (List<ForumComment>)httpResult.deSerialize(httpResult.data, ForumComment.class);
        } catch (JSONException e){
            Mylog.printStackTrace(e);
            throw new JSONSerializingException(3);
        } catch (JSONSerializingException e) {
            throw e;
        }
    }
}
