/*
 * Carries the notification payload as four strings and can be passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * scenemode, userid, liveroomid, extdata. CREATOR is what the platform uses to rebuild an
 * instance.
 */
package com.mm.michat.impush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a tapped push notification carries: the scene to open, the user or live room it is about,
 * and extra data.
 */
public class PushBean implements Parcelable {

    public String scenemode;
    public String userid;
    public String liveroomid;
    public String extdata;

    public PushBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field has to go into both methods
     * at the same point in the sequence.
     */
    protected PushBean(Parcel in) {
        scenemode = in.readString();
        userid = in.readString();
        liveroomid = in.readString();
        extdata = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scenemode);
        dest.writeString(userid);
        dest.writeString(liveroomid);
        dest.writeString(extdata);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    @Override
    public String toString() {
        return "PushBean{scenemode=" + scenemode + ", userid=" + userid + ", liveroomid=" + liveroomid
                + ", extdata=" + extdata + "}";
    }
}
