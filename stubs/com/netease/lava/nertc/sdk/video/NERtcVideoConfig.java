/*
 * Stand-in for the NetEase NERTC video SDK (com.netease.lava.nertc), which no registry here serves. A video
 * engine is not rebuilt: this plain stand-in keeps the settings it is given so that the project's code runs;
 * no camera, codec or network is used.
 */
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
    public boolean frontCamera = true;
}
