// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayer, which no registry serves. A
// player (IPlayer) that takes its media from a UrlSource or a VidAuth.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource source);

    /**
     * A vid needs the vendor's play service, which this build lacks: prepare then reports an
     * error through OnErrorListener.
     */
    void setDataSource(VidAuth source);
}
