// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): capture and encode
// settings, made from a preset level (0 very low .. 5 super high).
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    private static final int[][] PRESETS = {
            {180, 320, 15, 300000},
            {270, 480, 15, 400000},
            {360, 640, 15, 600000},
            {540, 960, 15, 1200000},
            {720, 1280, 15, 1500000},
            {1080, 1920, 15, 3000000},
    };

    private int captureWidth;
    private int captureHeight;
    private int encodeWidth;
    private int encodeHeight;
    private int fps;
    private int bitrate;

    public ZegoAvConfig(int level) {
        int[] p = PRESETS[Math.max(0, Math.min(PRESETS.length - 1, level))];
        captureWidth = encodeWidth = p[0];
        captureHeight = encodeHeight = p[1];
        fps = p[2];
        bitrate = p[3];
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getVideoEncodeResolutionWidth() {
        return encodeWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return encodeHeight;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public int getVideoFPS() {
        return fps;
    }
}
