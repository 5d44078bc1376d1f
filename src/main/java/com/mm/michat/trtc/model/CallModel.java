/*
 * Carries the data of one call. Gson maps the server fields by their SerializedName keys, and the
 * Parcelable methods pass the whole object between Android components. mCallstatus and
 * mRetryEnterRoomCount have no SerializedName, so Gson uses their field names. The parcel
 * constructor, readFromParcel and writeToParcel must handle the same fields in the same order,
 * because a Parcel holds values by position, not by name. reset returns the fields to their
 * starting values so one instance can be reused, and clone copies the object with its own targets
 * list.
 */
package com.mm.michat.trtc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

public class CallModel implements Cloneable, Parcelable {
    /**
     * Member属性key
     */
    public static final String TCKEY_MEMBERS = "Memebers";
    public static final String TCKEY_USERINFO = "CustomParam";
    /**
     * Android builds instances from a Parcel through this field, and both of its methods go to the
     * parcel constructor.
     */
    public static final Creator<CallModel> CREATOR = new Creator<CallModel>() {
        @Override
        public CallModel createFromParcel(Parcel in) {
            return new CallModel(in);
        }

        @Override
        public CallModel[] newArray(int size) {
            return new CallModel[size];
        }
    };

    /**
     * Values 0 through 5 for mCallstatus; reset sets it back to eCallIdle.
     */
    public static int eCallIdle = 0; //初始状态
    public static int eCallIncoming = 1; //收到邀请进入响铃
    public static int eCallEnter = 2; //主动拨打电话进入呼叫
    public static int eCallWait = 3; //收到呼叫消息，进入等待
    public static int eCallEstablish = 4;  //被拨打用户进入连接过程中，用户收到其他端接收消息，进入建立连接的过程
    public static int eCallEnd = 5;  //点对点通话就此一个人正常通话结束进入关闭
    public int mCallstatus;//0-初始 1-收到邀请进入响铃 2-主动拨打电话进入呼叫 3-收到呼叫消息，进入等待  4-被拨打用户进入连接过程中 5-结束进入关闭
    /**
     * Carried in the parcel and cleared to 0 by reset.
     */
    public int mRetryEnterRoomCount = 0;//进房重试次数
    /* =================服务端字段=================== */
    @SerializedName("UserAction")
    public int userAction;//状态类型
    @SerializedName("AVRoomID")
    public int aVRoomID;//房间id
    @SerializedName("CallSponsor")
    public String callSponsor = "";//发起者
    @SerializedName("IMGroupID")
    public String imGroupID = "";//群id
    @SerializedName("IMGroupType")
    public String imGroupType = "";//群类型
    @SerializedName("CallTip")
    public String callTip = "";
    @SerializedName("CallType")
    public int callType;//0默认 //1音频通话 //2视频通话
    @SerializedName("CallDate")
    public long callDate;//通话时间
    @SerializedName("Sender")
    public String sender = "";//发送者
    @SerializedName("CallUUID")
    public String CallUUID = "";
    @SerializedName("Targets")
    public List<String> targets = new ArrayList<String>();//接受者id
    @SerializedName("CustomParam")
    public String CustomParam = "";//用户自定义信息

    @SerializedName("CallScene")
    public String callScene = "";
    @SerializedName("inmode_type")
    public int inmode_type;//默认0
    @SerializedName("calledTips")
    public String calledTips = "";//被叫提示
    @SerializedName("callPrice")
    public String callPrice = "";//呼叫费用
    @SerializedName("callFrom")
    public String callFrom = "";//呼叫来源
    @SerializedName("video_resolution")
    public int video_resolution = 0;
    @SerializedName("video_fps")
    public int video_fps = 0;
    @SerializedName("video_bitrate")
    public int video_bitrate = 0;
    /**
     * These defaults are repeated in reset, so changing one here needs the same change there.
     */
    @SerializedName("nsfw_sex_num")
    public int nsfw_sex_num = 1;
    @SerializedName("nsfw_min_version_num")
    public int nsfw_min_version_num = 100;
    @SerializedName("nsfw_min_sex_score")
    public int nsfw_min_sex_score = 80;

    @SerializedName("nsfw_check_period")
    public int nsfw_check_period = 10; //检测周期

    /**
     * Default 1 is also restored by reset.
     */
    @SerializedName("custom_camera_data")
    public int custom_camera_data = 1;


    /**
     * These have no initializers, so they start as null and 0. reset sets the four strings to ""
     * rather than null, so a fresh instance and a reset one differ here.
     */
    @SerializedName("trtcappid")
    public int trtcappid;
    @SerializedName("trtcInitiativeUserid")
    public String trtcInitiativeUserid;
    @SerializedName("trtcInitiativeUsersign")
    public String trtcInitiativeUsersign;
    @SerializedName("trtcPassivityUserid")
    public String trtcPassivityUserid;
    @SerializedName("trtcPassivityUsersign")
    public String trtcPassivityUsersign;


    public CallModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: mCallstatus first, then
     * mRetryEnterRoomCount, then the server fields. A new field has to go at the same position in
     * all three parcel methods.
     */
    public CallModel(Parcel in) {
        mCallstatus = in.readInt();
        mRetryEnterRoomCount = in.readInt();

        userAction = in.readInt();
        aVRoomID = in.readInt();
        callSponsor = in.readString();
        imGroupID = in.readString();
        imGroupType = in.readString();
        callTip = in.readString();
        callType = in.readInt();
        callDate = in.readLong();
        sender = in.readString();
        CallUUID = in.readString();
        // Pairs with writeStringList; a list written as null comes back as null.
        targets = in.createStringArrayList();
        CustomParam = in.readString();
        callScene = in.readString();
        inmode_type = in.readInt();
        calledTips = in.readString();
        callPrice = in.readString();
        callFrom = in.readString();
        video_resolution = in.readInt();
        video_fps = in.readInt();
        video_bitrate = in.readInt();
        nsfw_sex_num = in.readInt();
        nsfw_min_version_num = in.readInt();
        nsfw_min_sex_score = in.readInt();
        nsfw_check_period = in.readInt();
        custom_camera_data = in.readInt();
        trtcappid = in.readInt();
        trtcInitiativeUserid = in.readString();
        trtcInitiativeUsersign = in.readString();
        trtcPassivityUserid = in.readString();
        trtcPassivityUsersign = in.readString();
    }


    @Override
    public Object clone() {
        Object o = null;
        try {
            // super.clone copies each field value, so strings are shared between the two objects.
            // Only targets gets a new ArrayList, so changing the clone's list leaves this one
            // untouched.
            o = (CallModel) super.clone();
            if (null != this.targets) {
                ((CallModel) o).targets = new ArrayList<String>(this.targets);
            }
        } catch (CloneNotSupportedException e) {
            // CallModel implements Cloneable, so super.clone does not throw here and the copy is
            // returned.
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Refills an existing instance in the same order as the parcel constructor; the two must stay
     * identical.
     */
    public void readFromParcel(Parcel in) {
        mCallstatus = in.readInt();
        mRetryEnterRoomCount = in.readInt();

        userAction = in.readInt();
        aVRoomID = in.readInt();
        callSponsor = in.readString();
        imGroupID = in.readString();
        imGroupType = in.readString();
        callTip = in.readString();
        callType = in.readInt();
        callDate = in.readLong();
        sender = in.readString();
        CallUUID = in.readString();
        targets = in.createStringArrayList();
        CustomParam = in.readString();
        callScene = in.readString();
        inmode_type = in.readInt();
        calledTips = in.readString();
        callPrice = in.readString();
        callFrom = in.readString();
        video_resolution = in.readInt();
        video_fps = in.readInt();
        video_bitrate = in.readInt();
        nsfw_sex_num = in.readInt();
        nsfw_min_version_num = in.readInt();
        nsfw_min_sex_score = in.readInt();
        nsfw_check_period = in.readInt();
        custom_camera_data = in.readInt();
        trtcappid = in.readInt();
        trtcInitiativeUserid = in.readString();
        trtcInitiativeUsersign = in.readString();
        trtcPassivityUserid = in.readString();
        trtcPassivityUsersign = in.readString();
    }

    /**
     * Restores the starting values so the instance can serve another call.
     */
    public void reset() {
        Logger.error("reset->enter");
        mCallstatus = eCallIdle;
        mRetryEnterRoomCount = 0;

        userAction = 0;
        aVRoomID = 0;
        callSponsor = "";
        imGroupID = "";
        imGroupType = "";
        callTip = "";
        callType = 0;
        callDate = 0;
        sender = "";
        CallUUID = "";
        // Empties the list in place, so any code holding this list reference sees it emptied. This
        // call requires targets to be non-null.
        targets.clear();
        CustomParam = "";
        callScene = "";
        inmode_type = 0;
        calledTips = "";
        callPrice = "";
        callFrom = "";
        video_resolution = 0;
        video_fps = 0;
        video_bitrate = 0;

        custom_camera_data = 1;


        trtcappid = 0;
        trtcInitiativeUserid = "";
        trtcInitiativeUsersign = "";
        trtcPassivityUserid = "";
        trtcPassivityUsersign = "";

        nsfw_sex_num = 1;
        nsfw_min_version_num = 100;
        nsfw_min_sex_score = 80;
        nsfw_check_period = 10;
    }

    @Override
    public String toString() {
        // Text for logs, covering every field except mRetryEnterRoomCount.
        return "CallModel{" +
                "mCallstatus=" + mCallstatus +
                "'userAction=" + userAction + '\'' +
                ", aVRoomID=" + aVRoomID + '\'' +
                ", callSponsor='" + callSponsor + '\'' +
                ", imGroupID='" + imGroupID + '\'' +
                ", imGroupType='" + imGroupType + '\'' +
                ", callTip='" + callTip + '\'' +
                ", callType=" + callType +
                ", callDate=" + callDate +
                ", sender='" + sender + '\'' +
                ", CallUUID='" + CallUUID + '\'' +
                ", targets=" + targets +
                ", CustomParam='" + CustomParam + '\'' +
                ", callScene='" + callScene + '\'' +
                ", inmode_type='" + inmode_type + '\'' +
                ", calledTips='" + calledTips + '\'' +
                ", callPrice='" + callPrice + '\'' +
                ", callFrom='" + callFrom + '\'' +
                ", video_resolution=" + video_resolution + '\'' +
                ", video_fps=" + video_fps + '\'' +
                ", video_bitrate=" + video_bitrate + '\'' +
                ", custom_camera_data=" + custom_camera_data + '\'' +
                ", nsfw_sex_num=" + nsfw_sex_num + '\'' +
                ", nsfw_min_version_num=" + nsfw_min_version_num + '\'' +
                ", nsfw_min_sex_score=" + nsfw_min_sex_score + '\'' +
                ", nsfw_check_period=" + nsfw_check_period + '\'' +
                ", trtcappid=" + trtcappid + '\'' +
                ", trtcInitiativeUserid='" + trtcInitiativeUserid + '\'' +
                ", trtcInitiativeUsersign='" + trtcInitiativeUsersign + '\'' +
                ", trtcPassivityUserid='" + trtcPassivityUserid + '\'' +
                ", trtcPassivityUsersign='" + trtcPassivityUsersign + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout the readers rely on. callDate is the only long,
        // written with writeLong and read with readLong.
        dest.writeInt(mCallstatus);
        dest.writeInt(mRetryEnterRoomCount);

        dest.writeInt(userAction);
        dest.writeInt(aVRoomID);
        dest.writeString(callSponsor);
        dest.writeString(imGroupID);
        dest.writeString(imGroupType);
        dest.writeString(callTip);
        dest.writeInt(callType);
        dest.writeLong(callDate);
        dest.writeString(sender);
        dest.writeString(CallUUID);
        dest.writeStringList(targets);
        dest.writeString(CustomParam);
        dest.writeString(callScene);
        dest.writeInt(inmode_type);
        dest.writeString(calledTips);
        dest.writeString(callPrice);
        dest.writeString(callFrom);

        dest.writeInt(video_resolution);
        dest.writeInt(video_fps);
        dest.writeInt(video_bitrate);
        dest.writeInt(nsfw_sex_num);
        dest.writeInt(nsfw_min_version_num);
        dest.writeInt(nsfw_min_sex_score);
        dest.writeInt(nsfw_check_period);
        dest.writeInt(custom_camera_data);

        dest.writeInt(trtcappid);
        dest.writeString(trtcInitiativeUserid);
        dest.writeString(trtcInitiativeUsersign);
        dest.writeString(trtcPassivityUserid);
        dest.writeString(trtcPassivityUsersign);
    }


}
