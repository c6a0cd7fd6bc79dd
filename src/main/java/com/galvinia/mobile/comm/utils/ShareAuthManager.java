/*
 * Keeps one shared instance that starts third-party login and sharing through the QQ, WeChat and
 * Weibo SDKs. Each SDK handle is created lazily on first use. The QQ and Weibo calls cast the
 * stored Context to Activity, so the most recent getInstance caller must be an Activity when those
 * paths run. login records loginPlatform, which both the SDK callbacks and onActivityResult check
 * before acting. WeChat and Weibo shares with a preview URL first download and shrink a thumbnail,
 * then launch the client. Share launches record lastPlatform and lastShareEntity, which the
 * activity lifecycle hooks onActivityPause, onActivityRestart and onActivityResume use to infer
 * and report completion.
 */
package com.galvinia.mobile.comm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import com.jjrw.mobile.R;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.ApiService;
import com.galvinia.mobile.comm.http.service.comm.CommApiService;
import com.galvinia.mobile.comm.widget.dialog.LoadingDialog;
import com.galvinia.mobile.entity.ShareEntity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAuthManager {
     /**
      * Used to create and register the WeChat API handle, and together with the secret in the
      * token-exchange URL built by fetchWeChatToken.
      */
     private static final String AUTH_APP_ID_WX = "YOUR_WECHAT_APP_ID";
     private static final String AUTH_APP_SECRET_WX = "YOUR_WECHAT_APP_SECRET";
     private static final String AUTH_APP_KEY_WEIBO = "YOUR_WEIBO_APP_KEY";
     /**
      * The redirect URL and scope are only passed into the AuthInfo that installWeiboSdk hands to
      * WbSdk.install.
      */
     private static final String AUTH_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
     private static final String AUTH_SCOPE = "all";
     /**
      * Created by the first getInstance call and cleared by release(); the next getInstance after
      * release builds a new instance with empty state.
      */
     private static ShareAuthManager instance;
     /**
      * Replaced on every getInstance call after the first, so SDK handles created later bind to
      * the latest caller's context.
      */
     private Context appContext;
     private Tencent tencent;
     private WbShareHandler weiboShareHandler;
     private IUiListener qqLoginListener;
     private SsoHandler weiboSsoHandler ;
     private IWXAPI wxApi;
     /**
      * Starts as WX and is changed only by shareToWeChat; getShareTarget exposes it.
      */
     private ShareTarget shareTarget = ShareTarget.WX;
     /**
      * Each of downloadThumbAndShare and fetchWeChatToken assigns a new dialog here before showing
      * it, and their callbacks dismiss whatever the field holds at that time.
      */
     private LoadingDialog progressDialog;
     private int requestCode;//调用者的小码
     /**
      * Makes WbSdk.install run at most once per instance; shareToWeibo, loginWeibo and shareImage
      * all check and set it.
      */
     private boolean weiboSdkInstalled = false;
     /**
      * These two fields are set only after a text/link share is launched, and onActivityRestart
      * reads them to report completion; shareImage never sets them.
      */
     private SharePlatform lastPlatform;
     private ShareEntity lastShareEntity;
     /**
      * Cleared by onActivityPause and set by onActivityResume; the delayed check in
      * onActivityRestart reports only while it is still false.
      */
     private boolean resumed=false;
     private ShareResultListener shareListener;
     /**
      * Set by login before dispatching; callbacks and onActivityResult compare against it so that
      * results belonging to a different platform are dropped.
      */
     private SharePlatform loginPlatform;
     public interface TokenCallback{
          void onTokenReceived(String openId,String token);
     }
     public interface ShareResultListener{
          void onShareComplete(ShareTarget shareTarget);
     }
     /**
      * These values are what ShareResultListener receives, and what getShareTarget reports after a
      * WeChat share.
      */
     public enum ShareTarget{
          WX(10),
          WX_MOMENTS(20),
          WB(30),
          QQ(40),
          QZONE(50);
          int value;
          ShareTarget(int value){
               this.value = value;
          }
          public int getValue(){
               return value;
          }
     }
     /**
      * The numeric code is only used by fromCode and is not stored; the label is.
      */
     public enum SharePlatform{
          WX(0,"weixin"),
          QQ(1,"qq"),
          WB(2,"weibo");
          String label;
          SharePlatform(int code,String label){
               this.label = label;
          }
          /**
           * Any unknown code maps to WB, for example fromCode(7) returns WB.
           */
          public static SharePlatform fromCode(int code){
               switch (code){
                    case 0:return WX;
                    case 1:return QQ;
                    case 2:return WB;
                    default:return WB;
               }
          }

          public String getLabel() {
               return label;
          }
     }
     private ShareAuthManager(Context appContext) {
          this.appContext = appContext;
     }

      /**
       * Builds the WeChat transaction tag as the tag followed by the current epoch milliseconds,
       * for example "img" followed by the millisecond count; a null tag gives the milliseconds
       * alone.
       */
      private String appendTimestamp(String tag) {
          if (tag == null) {
               return String.valueOf(System.currentTimeMillis());
          }
          return tag + System.currentTimeMillis();
     }

     /**
      * Compresses at JPEG quality 90; when recycle is true the source bitmap is recycled after
      * compression, so the caller must not draw it afterwards.
      */
     public static byte[] compressToJpeg(Bitmap src, boolean recycle) {
          ByteArrayOutputStream os = new ByteArrayOutputStream();
          src.compress(Bitmap.CompressFormat.JPEG, 90, os);
          if (recycle) {
               src.recycle();
          }

          byte[] array = os.toByteArray();
          try {
               os.close();
          } catch (Exception e) {
               e.printStackTrace();
          }
          return array;
     }
     /**
      * The first call keeps its context, and every later call swaps in the given context on the
      * existing instance instead of creating another.
      */
     public static ShareAuthManager getInstance(Context appContext) {
          if (instance ==null) {
               synchronized (ShareAuthManager.class){
                    instance = new ShareAuthManager(appContext);
               }
          }else{
               instance.setContext(appContext);
          }
          return instance;
     }
     //QQ登录
     private void loginQQ(final AuthCallback callback){

          // Creates the Tencent handle on first use so that later QQ calls reuse it.
          if (tencent==null){
               initTencent();
          }
          final SharePlatform platform = SharePlatform.QQ;
          // A login is started only without a valid session; with a valid session the method
          // returns without calling either callback method.
          if (!tencent.isSessionValid()) {
               JJRWAApplication.onThirdPartyLaunch();
               // Kept in a field so that onActivityResult can hand the login result to
               // Tencent.onActivityResultData.
               qqLoginListener = new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                         // Drops the result if another platform's login was started in the
                         // meantime.
                         if (SharePlatform.QQ!=loginPlatform) {
                              return;
                         }
                         // The result is cast to JSONObject, and optString yields empty strings
                         // for missing openid or access_token keys instead of throwing.
                         JSONObject json = (JSONObject) o;
                         String openid = json.optString("openid");
                         String token = json.optString("access_token");
                         callback.onLoginSuccess(platform,openid,token);
                    }

                    @Override
                    public void onError(UiError uiError) {
                         callback.onLoginError(uiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {

                    }
               };
               // Requests the "get_user_info" permission and needs appContext to be an Activity.
               tencent.login((Activity) appContext,"get_user_info",qqLoginListener);
          }
     }
     //QQ分享
     private void shareToQQ(final ShareEntity entity) {
          if (tencent == null) {
               initTencent();
          }
          // Either the QQ client or TIM (checked by package name) is accepted as a share target.
          boolean qqInstalled = tencent.isQQInstalled(appContext)||isTimInstalled();

          if (!qqInstalled) {
               Toast.makeText(appContext, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
               return;
          }
          JJRWAApplication.onThirdPartyLaunch();
          final Bundle params = new Bundle();
          ArrayList<String> iconUrls = new ArrayList<>();
          // QQ downloads the preview itself from this URL, so unlike WeChat and Weibo no thumbnail
          // is fetched here.
          iconUrls.add(entity.previewImgUrl);
          params.putStringArrayList("imageUrl",iconUrls );
          params.putString("targetUrl", entity.linkUrl);
          params.putString("title", entity.title);
          params.putString("summary", entity.shareDescription);
          // The site field is the app name with the QQ app id string appended.
          params.putString("site", appContext.getResources().getString(R.string.app_name)+"YOUR_QQ_APP_ID");
          IUiListener uiListener = new IUiListener() {

               @Override
               public void onCancel() {

               }

               @Override
               public void onComplete(Object o) {
                    // Reports QZONE when shareType is 1 and QQ otherwise, and only when a listener
                    // is set.
                    if (shareListener != null) {
                         shareListener.onShareComplete(entity.shareType == 1? ShareTarget.QZONE: ShareTarget.QQ);
                    }
               }

               @Override
               public void onError(UiError uiError) {
                    Toast.makeText(appContext, uiError.errorMessage, Toast.LENGTH_SHORT).show();
               }
          };
          // A shareType of 0 posts to a QQ chat, and any other value posts to Qzone.
          if (entity.shareType == 0) {
               tencent.shareToQQ((Activity) appContext, params, uiListener);
          } else {
               tencent.shareToQzone((Activity) appContext, params, uiListener);
          }
          // Records the launch so that onActivityRestart can report completion even if the QQ
          // callback never arrives.
          recordEvent("tencent_share");
          lastPlatform = SharePlatform.QQ;
          lastShareEntity = entity;
     }

     /**
      * Used only for WX and WB; any other platform falls through both switches and nothing is
      * shared.
      */
     private void downloadThumbAndShare(final ShareEntity entity, final SharePlatform platform) {
          progressDialog = new LoadingDialog(appContext);
          progressDialog.show();
          RetrofitManager.getInstance().create(CommApiService.class).download(entity.previewImgUrl)
                  .flatMap((Function<okhttp3.ResponseBody, io.reactivex.ObservableSource<byte[]>>) responseBody -> {
                       // The downloaded bytes are shrunk to at most 32 * 1024 = 32768 bytes before
                       // being used as the thumbnail; this runs on the io scheduler, and the
                       // results are delivered on the main thread.
                       return io.reactivex.Observable.just(app.gallery.util.ImageUtils.compressBytesToSize(responseBody.bytes(), 32*1024L));
                  })
                  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<byte[]>() {

               @Override
               public void onSubscribe(Disposable disposable) {

               }

               @Override
               public void onNext(byte[] bytes) {
                    // The dialog is dismissed before launching the client, on both the success and
                    // the error path.
                    progressDialog.dismiss();
                    switch (platform){
                         case WX:
                              shareToWeChat(entity,bytes);
                              break;
                         case WB:
                              shareToWeibo(entity,bytes);
                              break;
                    }
               }

               @Override
               public void onError(Throwable throwable) {
                    progressDialog.dismiss();
                    switch (platform){
                         case WX:
                              // A failed download still shares, just without a thumbnail.
                              shareToWeChat(entity,null);
                              break;
                         case WB:
                              shareToWeibo(entity,null);
                              break;
                    }
               }

               @Override
               public void onComplete() {

               }
          });
     }
     //微博分享
     private void shareToWeibo(ShareEntity entity, byte[] thumbData) {
          boolean canWeiboShare = WbSdk.isWbInstall(appContext);
          if (!canWeiboShare) {
               Toast.makeText(appContext, "您还未安装微博客户端", Toast.LENGTH_SHORT).show();
               return;
          }
          // The SDK is installed lazily, once per instance, before the first Weibo operation.
          if (!weiboSdkInstalled) {
               installWeiboSdk();
               weiboSdkInstalled = true;
          }
          JJRWAApplication.onThirdPartyLaunch();
          // A new WbShareHandler is created for every share so that it is bound to the current
          // Activity.
          initWeiboShare();
          WeiboMultiMessage mediaMessage = new WeiboMultiMessage();
          WebpageObject mediaObject = new WebpageObject();
          // Each share gets a fresh GUID as its identify value.
          mediaObject.identify = Utility.generateGUID();
          mediaObject.title = entity.title;
          mediaObject.description = entity.shareDescription;
          mediaObject.actionUrl = entity.linkUrl;
          mediaObject.defaultText = "Webpage 默认文案";
          // With no thumbnail, the thumbData field is left unset.
          if(thumbData!=null){
               mediaObject.thumbData = thumbData;
          }
          mediaMessage.mediaObject = mediaObject;
          weiboShareHandler.shareMessage(mediaMessage, false);
          recordEvent("wb_share");
          lastPlatform = SharePlatform.WB;
          lastShareEntity = entity;
     }
     /**
      * Reports one occurrence of the named event through OpenInstall; the share methods call it
      * right after launching the client.
      */
     private void recordEvent(String eventName) {
          com.fm.openinstall.OpenInstall.reportEffectPoint(eventName, 1L);
     }
     // 初始化QQ
     private void initTencent() {
          tencent = Tencent.createInstance("YOUR_QQ_APP_ID", appContext);
     }
     //初始化新浪分享
     private void initWeiboShare() {
          // The handler needs an Activity, so appContext is cast here, and registerApp runs before
          // any shareMessage call.
          weiboShareHandler = new WbShareHandler((Activity) appContext);
          weiboShareHandler.setProgressColor(R.color.colorAccent);
          weiboShareHandler.registerApp();
     }
     //初始化微信
     private void initWeChat() {
          // The handle is created and registered with the same app id; every WeChat path calls
          // this when wxApi is still null.
          wxApi = WXAPIFactory.createWXAPI(appContext, AUTH_APP_ID_WX);
          wxApi.registerApp(AUTH_APP_ID_WX);
     }
     //注册新浪SDK
     private void installWeiboSdk() {
          WbSdk.install(appContext, new AuthInfo(appContext, AUTH_APP_KEY_WEIBO, AUTH_REDIRECT_URL, AUTH_SCOPE));
     }
     //是否安装腾讯tim
     private boolean isTimInstalled() {
          // Scans every installed package for the TIM package name, so the cost grows with the
          // number of installed apps.
          PackageManager pm = appContext.getPackageManager();

          List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
          for(PackageInfo packageInfo : packageInfos) {
               if(packageInfo.packageName.equals("com.tencent.tim")) {
                    return true;
               }
          }
          return false;
     }


     //微信登录
     private void loginWeChat() {
          // No AuthCallback is taken; this only launches WeChat, and the code that
          // fetchWeChatToken exchanges comes in from outside this class.
          if (wxApi == null) {
               initWeChat();
          }
          if (!wxApi.isWXAppInstalled()) {
               Toast.makeText(appContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
               return;
          }
          JJRWAApplication.onThirdPartyLaunch();

          final SendAuth.Req req = new SendAuth.Req();
          // Asks for the user-info scope, which is what the later token exchange is authorized
          // for.
          req.scope = "snsapi_userinfo";
          wxApi.sendReq(req);
     }

     public void onActivityPause() {
          LogUtils.log("AuthManager","activityOnPause:"+lastPlatform+" "+resumed);
          // Marks the app as away, which is the state onActivityRestart looks for.
          resumed = false;
     }

     public void setRequestCode(int requestCode) {
          this.requestCode = requestCode;
     }

     public void onActivityResult(int requestCode, int resultCode, Intent data) {
          // Both handlers stay set after their login, so loginPlatform decides which one receives
          // the result.
          if (weiboSsoHandler != null&&loginPlatform==SharePlatform.WB) {
               weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
          }
          if (qqLoginListener != null&&loginPlatform==SharePlatform.QQ) {
               Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
          }
     }
     public void setContext(Context appContext) {
          this.appContext = appContext;
     }
     public void login(SharePlatform platform, AuthCallback callback) {
          // Set before dispatch, so a late callback from an earlier attempt on another platform
          // sees the new value and is ignored.
          loginPlatform = platform;
          switch (platform){
               case WB:loginWeibo(callback);break;
               case WX:loginWeChat();break;
               case QQ:loginQQ(callback);break;
          }
     }
     //微博登录
     private void loginWeibo(AuthCallback callback) {
          if (!weiboSdkInstalled) {
               installWeiboSdk();
               weiboSdkInstalled = true;
          }
          JJRWAApplication.onThirdPartyLaunch();

          // A new SsoHandler is bound to the current Activity on every login; onActivityResult
          // forwards results to this latest one.
          weiboSsoHandler = new SsoHandler((Activity) appContext);
          weiboSsoHandler.authorize(new WbAuthListener() {
               @Override
               public void onSuccess(Oauth2AccessToken token) {
                    if(SharePlatform.WB!=loginPlatform) {
                         return;
                    }
                    // The Weibo uid is passed where the other platforms pass an openid.
                    callback.onLoginSuccess(SharePlatform.WB,token.getUid(),token.getToken());
               }

               @Override
               public void onFailure(WbConnectErrorMessage error) {
                    callback.onLoginError(error.getErrorMessage());
               }

               @Override
               public void cancel() {

               }
          });
     }

     public interface AuthCallback{
          void onLoginSuccess(SharePlatform platform, String uid, String token);
          void onLoginError(String error);
     }

     /**
      * WX and WB with a non-null preview URL go through the thumbnail download; without one they
      * share immediately, and QQ always shares immediately.
      */
     public void share(SharePlatform platform, ShareEntity entity) {
          switch (platform){
               case WX:
                    if(entity.previewImgUrl!=null){
                         downloadThumbAndShare(entity,SharePlatform.WX);
                    }else{
                         shareToWeChat(entity,null);
                    }
                    break;
               case WB:
                    if(entity.previewImgUrl!=null){
                         downloadThumbAndShare(entity,SharePlatform.WB);
                    }else{
                         shareToWeibo(entity,null);
                    }
                    break;
               case QQ:shareToQQ(entity);break;
          }
     }

     /**
      * Shares a local image file; unlike share(), this records no lastPlatform, so
      * onActivityRestart never reports these shares.
      */
     public void shareImage(SharePlatform platform, boolean shareToFriendList, String path) {
          switch (platform){
               case WX:
                    if (wxApi == null) {
                         initWeChat();
                    }
                    if (!wxApi.isWXAppInstalled()) {
                         Toast.makeText(appContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                         return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    WXImageObject imageObject = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;

                    // The full bitmap is recycled right after the 96x96 thumbnail is made, and
                    // compressToJpeg then recycles the thumbnail as well.
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 96, 96, true);
                    bitmap.recycle();

                    msg.thumbData = compressToJpeg(thumb, true);

                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = appendTimestamp("img");
                    req.message = msg;
                    // shareToFriendList selects the WeChat timeline scene; otherwise the image
                    // goes to a chat session.
                    req.scene = shareToFriendList
                          ? SendMessageToWX.Req.WXSceneTimeline
                          : SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                    break;
               case WB:
                    if(!WbSdk.isWbInstall(appContext)) {
                         Toast.makeText(appContext, "您还未安装微博客户端", Toast.LENGTH_SHORT).show();
                         break;
                    }
                    if (!weiboSdkInstalled) {
                         installWeiboSdk();
                         weiboSdkInstalled = true;
                    }
                    initWeiboShare();
                    bitmap = BitmapFactory.decodeFile(path);

                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    ImageObject weiboImage = new ImageObject();
                    // The bitmap is recycled right after being handed to the ImageObject.
                    weiboImage.setImageObject(bitmap);
                    bitmap.recycle();
                    weiboMessage.mediaObject = weiboImage;
                    weiboShareHandler.shareMessage(weiboMessage, false);
                    break;
               case QQ:
                    if (tencent == null) {
                         initTencent();
                    }
                    boolean qqInstalled = tencent.isQQInstalled(appContext)||isTimInstalled();
                    if (!qqInstalled) {
                         Toast.makeText(appContext, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                         break;
                    }
                    final Bundle params = new Bundle();
                    ArrayList<String> iconUrls = new ArrayList<>();
                    // The local file path goes where share() puts a URL, and the request type is
                    // set to 3.
                    iconUrls.add(path);
                    params.putStringArrayList("imageUrl",iconUrls );params.putInt("req_type", 3);
                    Bundle extMap = new Bundle();
                    extMap.putString("hulian_extra_scene", "");
                    extMap.putString("hulian_call_back", "");
                    params.putBundle("extMap", extMap);
                    // No listener is passed, so the outcome of this Qzone post is not reported.
                    tencent.publishToQzone((Activity) appContext, params, null);
                    break;
          }
     }

     public void setShareListener(ShareResultListener listener ) {
          this.shareListener = listener;
     }

     public void fetchWeChatToken( String code,TokenCallback callback) {
          progressDialog = new LoadingDialog(appContext);
          progressDialog.show();
          // The authorization code is exchanged for an openid and access token using the app id
          // and secret.
          String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                AUTH_APP_ID_WX,AUTH_APP_SECRET_WX,code);
          RetrofitManager.getInstance().create(ApiService.class).getWXToken(url).enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
               @Override
               public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                    progressDialog.dismiss();
                    try {
                         if(response.body()!=null){
                              String bodyStr = response.body().string();
                              JSONObject json = new JSONObject(bodyStr);
                              // A non-empty errmsg in the reply is shown as a toast, and the
                              // callback is not called.
                              if(!TextUtils.isEmpty(json.optString("errmsg"))){
                                   Toast.makeText(appContext, json.optString("errmsg"), Toast.LENGTH_SHORT).show();
                                   return;
                              }
                              // getString throws JSONException when a key is missing; it is caught
                              // below and only printed, so the callback is skipped.
                              String openId = json.getString("openid");
                              String token = json.getString("access_token");
                              callback.onTokenReceived(openId,token);
                         }

                    } catch (IOException | JSONException e) {
                         e.printStackTrace();
                    }
               }

               @Override
               public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable throwable) {
                    progressDialog.dismiss();
                    Toast.makeText(appContext, "网络请求错误", Toast.LENGTH_SHORT).show();
               }
          });
     }
     /**
      * Checks 200 ms after restart. onActivityResume clears lastPlatform, so a resume within that
      * window cancels the report. Otherwise QQ reports through shareListener, and WX sends
      * broadcast com.galvinia.mobile.wxShare with wx_share_callBack=true. Both happen only when
      * shareListener is set. WB reports nothing but is still cleared.
      */
     public void onActivityRestart(){
          LogUtils.log("AuthManager","activityOnRestart:"+lastPlatform+" "+resumed);
          if(lastPlatform!=null) {
               // new Handler() binds to the calling thread's Looper, so this must be called on a
               // thread with a Looper, such as the main thread.
               new Handler().postDelayed(() -> {
                    // lastPlatform is checked again because onActivityResume may have cleared it
                    // during the 200 ms delay.
                    if (!resumed&&lastShareEntity!=null&&lastPlatform!=null) {
                         LogUtils.log("AuthManager","activityOnRestart: 分享成功，留在微信");
                         if(shareListener!=null){
                              switch (lastPlatform){
                                   case QQ:shareListener.onShareComplete(lastShareEntity.shareType == 1? ShareTarget.QZONE: ShareTarget.QQ);break;
                                   case WX:Intent intent = new Intent("com.galvinia.mobile.wxShare");
                                        intent.putExtra("wx_share_callBack",true);
                                        appContext.sendBroadcast(intent);
                                        break;
                              }
                         }
                         // Clearing both fields stops a later restart from reporting the same
                         // share again.
                         lastPlatform = null;
                         lastShareEntity =null;
                    }
               }, 200);
          }

     }

     public void onActivityResume() {
          LogUtils.log("AuthManager","activityOnResume:"+lastPlatform+" "+resumed);
          // Clears only lastPlatform; lastShareEntity stays until the next share or a successful
          // report.
          lastPlatform = null;
          resumed = true;
     }

     public void release(){
          if (instance !=null) {
               // Only the static reference is dropped; this object keeps its fields and callbacks.
               instance = null;
          }
     }

     public ShareTarget getShareTarget() {
          return shareTarget;
     }
     //微信分享
     private void shareToWeChat(ShareEntity entity, byte[] thumbData) {
          if (wxApi == null) {
               initWeChat();
          }
          if (!wxApi.isWXAppInstalled()) {
               Toast.makeText(appContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
               return;
          }
          JJRWAApplication.onThirdPartyLaunch();

          WXWebpageObject webpageObject = new WXWebpageObject();
          webpageObject.webpageUrl = entity.linkUrl;
          WXMediaMessage msg = new WXMediaMessage(webpageObject);
          msg.title = entity.title;
          msg.description = entity.shareDescription;
          if(thumbData!=null){
               msg.thumbData = thumbData;
          }
          SendMessageToWX.Req req = new SendMessageToWX.Req();
          req.message = msg;
          req.transaction = appendTimestamp("webpage");
          // The entity's shareType is passed straight through as the WeChat scene value, and
          // shareTarget becomes WX for 0 and WX_MOMENTS for any other value.
          req.scene = entity.shareType;
          wxApi.sendReq(req);
          shareTarget = entity.shareType==0?ShareTarget.WX:ShareTarget.WX_MOMENTS;

          recordEvent("wx_share");

          // Recorded after sendReq so that onActivityRestart can report the share.
          lastPlatform = SharePlatform.WX;
          lastShareEntity = entity;
     }

     /**
      * Returns null until some WeChat path has called initWeChat.
      */
     public IWXAPI getWxApi() {
          return wxApi;
     }

     public int getRequestCode() {
          return requestCode;
     }
}
