// Stand-in for the Sina Weibo SDK 4.x class com.sina.weibo.sdk.api.BaseMediaObject, which no
// registry serves. Common base of the content types a WeiboMultiMessage carries.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;
}
