/*
 * Room settings filled by Gson, each field from the JSON key named in its SerializedName. The
 * implicit no-arg constructor runs the initializer, so videoQuality stays 2 when resolution_level
 * is missing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrtcRoomParams {

    @SerializedName("sys_msg")
    public List<PendingMessage> pendingMessages;

    @SerializedName("show_userlist")
    public int showUserCount;

    @SerializedName("mic_switch")
    public int micState;

    @SerializedName("video_chat_fee")
    public String price;

    @SerializedName("resolution_level")
    public int videoQuality = 2;

    @SerializedName("stream_id")
    public String streamId;

    @SerializedName("push_url")
    public String publishUrl;

    @SerializedName("videochat_guide_url")
    public String rulesUrl;

    /** 1 when the video chat is charged. */
    @SerializedName("is_charge")
    public int charged;

    /**
     * One system message, with its text from msg and its time from time, returned by getContent
     * and getSendTick.
     */
    public static class PendingMessage {
        @SerializedName("time")
        public int time;

        @SerializedName("msg")
        public String msg;

        public String getContent() {
            return msg;
        }

        public int getSendTick() {
            return time;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
