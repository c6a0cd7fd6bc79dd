// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.TrackInfo, which no registry
// serves. A stream track (quality, audio, subtitle) in track-change callbacks. This player plays a
// single stream and never switches tracks, so it never creates one.
package com.aliyun.player.nativeclass;

public class TrackInfo {
}
