// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.InfoCode, which no registry serves.
// Kinds of the informational events sent through IPlayer.OnInfoListener.
package com.aliyun.player.bean;

public enum InfoCode {
    /** Playback went back to the start because looping is on (never sent: this player does not loop). */
    LoopingStart,
    /** The extra value is the current play position in milliseconds. */
    CurrentPosition
}
