// Stand-in for the Aliyun player SDK's com.aliyun.player.source.VidAuth, which no registry serves.
// A video-on-demand source given by the vendor's video id and play-auth token. Only the vendor's
// service can turn these into a stream, so this player reports an error when asked to play one.
package com.aliyun.player.source;

public class VidAuth {

    private String vid;
    private String playAuth;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPlayAuth() {
        return playAuth;
    }
}
