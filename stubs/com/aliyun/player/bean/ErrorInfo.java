// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.ErrorInfo, which no registry serves.
// Describes a playback failure reported through IPlayer.OnErrorListener.
package com.aliyun.player.bean;

public class ErrorInfo {

    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
