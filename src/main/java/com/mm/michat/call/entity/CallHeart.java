/*
 * Holds call-related values with preset defaults and passes them through a Parcel. The Parcel
 * constructor reads the nine fields in the same order writeToParcel writes them.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CallHeart implements Parcelable {
    /**
     * Never null on a new instance. After unparcelling it is null if a null list was written.
     */
    public List<String> Targets = new ArrayList();
    public int UserAction = 136;
    public int AVRoomID = 0;
    /**
     * AVRoomID starts at 0 and CallType at -1 until a caller assigns them.
     */
    public int CallType = -1;
    public String CallScene = "";
    public int inmode_type;
    /**
     * Field initializers run for both constructors. The current session's user id is therefore
     * fetched even when unparcelling, and the parcelled value then replaces it.
     */
    public String Sender = UserSession.getInstance().getUserid();
    public String friendid = "";
    public String callVersion = "QAVCALL";


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.Targets);
        dest.writeInt(this.UserAction);
        dest.writeInt(this.AVRoomID);
        dest.writeInt(this.CallType);
        dest.writeString(this.CallScene);
        dest.writeInt(this.inmode_type);
        dest.writeString(this.Sender);
        dest.writeString(this.friendid);
        dest.writeString(this.callVersion);
    }

    public CallHeart() {
    }

    /**
     * Reads in the same order as writeToParcel. AVRoomID is an int on both sides, and changing
     * only one side would shift every later field.
     */
    public CallHeart(Parcel in) {
        this.Targets = in.createStringArrayList();
        this.UserAction = in.readInt();
        this.AVRoomID = in.readInt();
        this.CallType = in.readInt();
        this.CallScene = in.readString();
        this.inmode_type = in.readInt();
        this.Sender = in.readString();
        this.friendid = in.readString();
        this.callVersion = in.readString();
    }

    public static final Creator<CallHeart> CREATOR = new Creator<CallHeart>() {
        @Override
        public CallHeart createFromParcel(Parcel source) {
            return new CallHeart(source);
        }

        @Override
        public CallHeart[] newArray(int size) {
            return new CallHeart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
