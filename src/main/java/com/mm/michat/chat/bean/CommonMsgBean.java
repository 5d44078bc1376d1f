/*
 * Models a general message pushed to the client: its id, extra data, text, type, the sender's
 * nickname and photo, a high-value flag, a list of buttons, and the popup's scene, type, priority
 * and cover settings. JSON keys follow the field names, except where @SerializedName maps scene,
 * callId, poptype, popPriority and popCancover to snake-case keys. Each field is public and also
 * has a getter and a setter.
 */
package com.mm.michat.chat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommonMsgBean{

    private static final long serialVersionUID = -7060210544600464481L;

    public String id; //消息ID

    /**
     * Named Ext with a capital letter, which is the JSON key it matches.
     */
    public String Ext;


    public String text; //文本内容

    /**
     * The field keeps the JSON name get_type, while its accessors are getType and setType.
     */
    public String get_type; //消息类型

    public String nickname; //昵称
    public String headphoto; //头像

    public String high; //高价值

    /**
     * Starts as an empty list, so an instance whose source has no botton key returns an empty list
     * from getBotton rather than null.
     */
    public List<Botton> botton = new ArrayList<>(); //按钮数组

    /**
     * The JSON key is specify_page; on the Java side the field is called scene.
     */
    @SerializedName("specify_page")
    public String scene;

    @SerializedName("callid")
    public int callId; //请求后台接口,方便埋点统计
    @SerializedName("pop_type")
    public int poptype; //pop_type 弹层类型
    @SerializedName("pop_priority")
    public int popPriority; //pop_priority 弹层优先级
    @SerializedName("pop_cancover")
    public int popCancover; // pop_cancover 是否弹窗可以被覆盖


    /**
     * Static nested type for one button: a display name and the link it jumps to.
     */
    public static class Botton {
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String name; //名称
        public String url; //跳转链接


    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return get_type;
    }

    public void setType(String type) {
        this.get_type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadphoto() {
        return headphoto;
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public List<Botton> getBotton() {
        return botton;
    }

    public void setBotton(List<Botton> botton) {
        this.botton = botton;
    }


    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getPoptype() {
        return poptype;
    }

    public void setPoptype(int poptype) {
        this.poptype = poptype;
    }

    public int getPopPriority() {
        return popPriority;
    }

    public void setPopPriority(int popPriority) {
        this.popPriority = popPriority;
    }

    public int getPopCancover() {
        return popCancover;
    }

    public void setPopCancover(int popCancover) {
        this.popCancover = popCancover;
    }

    @Override
    public String toString() {
        // Covers the message fields and the button list, but not scene, callId or the popup
        // settings.
        return "CommonMsgBean{" +
                "id='" + id + '\'' +
                ", Ext='" + Ext + '\'' +
                ", text='" + text + '\'' +
                ", get_type='" + get_type + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headphoto='" + headphoto + '\'' +
                ", high='" + high + '\'' +
                ", botton=" + botton +
                '}';
    }
}
