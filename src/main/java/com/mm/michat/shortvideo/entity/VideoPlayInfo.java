/*
 * Carries one video's playback state (its id, current progress, duration and repeat count) as a
 * Parcelable, so it can be passed between Android components. The four fields are written and read
 * in the same fixed order, and toString prints them in a readable form.
 */
package com.mm.michat.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoPlayInfo implements Parcelable {

    public String VideoId;// 视频ID
    public int VideoProgress;// 播放进度
    public int VideoDuration;// 视频时长
    public int VideoCycleCount;// 第几次重复播放

    public String getVideoId() {
        return VideoId;
    }

    /**
     * Leaves VideoId null and the three counters at 0 until the setters are called.
     */
    public VideoPlayInfo() {
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public int getVideoProgress() {
        return VideoProgress;
    }

    public void setVideoProgress(int videoProgress) {
        VideoProgress = videoProgress;
    }

    public int getVideoDuration() {
        return VideoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        VideoDuration = videoDuration;
    }

    public int getVideoCycleCount() {
        return VideoCycleCount;
    }

    public void setVideoCycleCount(int videoCycleCount) {
        VideoCycleCount = videoCycleCount;
    }

    /**
     * Wraps the id in single quotes, so a null id prints as 'null'; for example, id v1, progress
     * 5, duration 30 and cycle 2 give VideoPlayInfo{VideoId='v1', VideoProgress=5,
     * VideoDuration=30, VideoCycleCount=2}.
     */
    @Override
    public String toString() {
        return "VideoPlayInfo{" +
                "VideoId='" + VideoId + '\'' +
                ", VideoProgress=" + VideoProgress +
                ", VideoDuration=" + VideoDuration +
                ", VideoCycleCount=" + VideoCycleCount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: the id string first, then progress, duration and
     * cycle count as ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.VideoId);
        dest.writeInt(this.VideoProgress);
        dest.writeInt(this.VideoDuration);
        dest.writeInt(this.VideoCycleCount);
    }

    public VideoPlayInfo(Parcel in) {
        this.VideoId = in.readString();
        this.VideoProgress = in.readInt();
        this.VideoDuration = in.readInt();
        this.VideoCycleCount = in.readInt();
    }

    public static final Creator<VideoPlayInfo> CREATOR = new Creator<VideoPlayInfo>() {
        @Override
        public VideoPlayInfo createFromParcel(Parcel source) {
            return new VideoPlayInfo(source);
        }

        @Override
        public VideoPlayInfo[] newArray(int size) {
            return new VideoPlayInfo[size];
        }
    };
}
