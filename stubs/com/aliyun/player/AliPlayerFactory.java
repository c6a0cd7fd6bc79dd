// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayerFactory, which no registry
// serves. Creates the player, here one that hands on to android.media.MediaPlayer.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    /**
     * Call on a thread with a Looper (the main thread); the listeners are called on it.
     */
    public static AliPlayer createAliPlayer(Context context) {
        return new MediaPlayerAliPlayer(context);
    }
}
