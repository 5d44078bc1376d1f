/*
 * Holds a video message's url and path fields, its duration and the receiver, all set at once by
 * the constructor. The url and path fields come in video and videoConver pairs.
 */
package com.mm.michat.chat.model;

public class CustomVideoInfo {

    public String videoConverUrl;
    public String videoUrl;
    public long videoDuration;
    public String videoPath;
    public String videoConverPath;
    public String receiveId;

    public CustomVideoInfo(String videoConverUrl, String videoUrl, long videoDuration, String videoPath, String videoConverPath, String receiveId) {
        this.videoConverUrl = videoConverUrl;
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.videoPath = videoPath;
        this.videoConverPath = videoConverPath;
        this.receiveId = receiveId;
    }
}
