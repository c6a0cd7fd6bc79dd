// Stand-in for the Aliyun player SDK's com.aliyun.player.source.UrlSource, which no registry
// serves. A media source given by its address.
package com.aliyun.player.source;

public class UrlSource {

    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
