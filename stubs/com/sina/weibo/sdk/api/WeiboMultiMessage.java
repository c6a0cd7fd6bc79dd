// Stand-in for the Sina Weibo SDK 4.x class com.sina.weibo.sdk.api.WeiboMultiMessage, which no
// registry serves. The message handed to WbShareHandler.shareMessage.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public BaseMediaObject mediaObject;
}
