/*
 * Holds nine Gson-filled strings and implements Parcelable so it can travel in an Intent or
 * Bundle. Its Parcel constructor reads the fields back in the same sequence writeToParcel wrote
 * them, because a Parcel carries no field names; a new field must be added at the same position in
 * both methods.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BindInfoBean implements Parcelable {

    @SerializedName("qq_nickname")
    public String qq_nickname;
    @SerializedName("wx_nickname")
    public String wx_nickname;
    @SerializedName("bindmobile")
    public String bindmobile;
    /**
     * The JSON key is t but the Java field is tmob, so code and JSON refer to this value by
     * different names.
     */
    @SerializedName("t")
    public String tmob;
    @SerializedName("is_bindmobile")
    public String is_bindmobile;
    @SerializedName("tips")
    public String tips;
    @SerializedName("showBind")
    public String showBind;
    @SerializedName("destoryUrl")
    public String destoryUrl;
    @SerializedName("mm")
    public String mm;

    public BindInfoBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qq_nickname);
        dest.writeString(this.wx_nickname);
        dest.writeString(this.bindmobile);
        dest.writeString(this.tmob);
        dest.writeString(this.is_bindmobile);
        dest.writeString(this.tips);
        dest.writeString(this.showBind);
        dest.writeString(this.destoryUrl);
        dest.writeString(this.mm);
    }

    /**
     * Reached through CREATOR; readString returns null wherever a null was written, so a field
     * that was null before parceling is null after it.
     */
    public BindInfoBean(Parcel in) {
        this.qq_nickname = in.readString();
        this.wx_nickname = in.readString();
        this.bindmobile = in.readString();
        this.tmob = in.readString();
        this.is_bindmobile = in.readString();
        this.tips = in.readString();
        this.showBind = in.readString();
        this.destoryUrl = in.readString();
        this.mm = in.readString();
    }

    public static final Parcelable.Creator<BindInfoBean> CREATOR = new Parcelable.Creator<BindInfoBean>() {
        @Override
        public BindInfoBean createFromParcel(Parcel source) {
            return new BindInfoBean(source);
        }

        @Override
        public BindInfoBean[] newArray(int size) {
            return new BindInfoBean[size];
        }
    };

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
