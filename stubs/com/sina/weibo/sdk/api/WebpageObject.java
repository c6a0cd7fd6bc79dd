// Stand-in for the Sina Weibo SDK 4.x class com.sina.weibo.sdk.api.WebpageObject, which no
// registry serves. A shared web page: the inherited title, description, link and thumbnail, plus
// the default post text.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

    public String defaultText;
}
