package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson maps JSON keys through the SerializedName values, so renaming the Java fields does not
 * change the wire format.
 */
public class TrtcRoomParams {

    @SerializedName("sys_msg")
    public List<SysMessage> sysMessages;

    @SerializedName("show_userlist")
    public int showUserList;

    @SerializedName("mic_switch")
    public int micSwitch;

    @SerializedName("video_chat_fee")
    public String videoChatFee;

    /**
     * Stays 2 when the key is absent, because the default constructor sets it. Missing int keys
     * otherwise leave 0.
     */
    @SerializedName("resolution_level")
    public int resolutionLevel = 2;

    @SerializedName("stream_id")
    public String streamId;

    @SerializedName("push_url")
    public String pushUrl;

    @SerializedName("videochat_guide_url")
    public String videoChatGuideUrl;

    public static class SysMessage {
        @SerializedName("time")
        public int time;

        @SerializedName("msg")
        public String msg;

        public String getMsg() {
            return msg;
        }

        public int getTime() {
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
