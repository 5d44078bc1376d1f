/*
 * Keeps a raw JSON response string keyed by a type value, as a DBFlow model (BaseModel) that can
 * also travel through an Android Parcel; the generated table adapter maps both fields to columns.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MyUserInfoForSelfModel extends BaseModel implements Parcelable {


    public String type;//抬头类型判断

    public String responsejson="";//json


    public static final Parcelable.Creator<MyUserInfoForSelfModel> CREATOR = new Parcelable.Creator<MyUserInfoForSelfModel>() {
        public MyUserInfoForSelfModel createFromParcel(Parcel source) {
            return new MyUserInfoForSelfModel(source);
        }

        public MyUserInfoForSelfModel[] newArray(int size) {
            return new MyUserInfoForSelfModel[size];
        }
    };

    public MyUserInfoForSelfModel() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes type then responsejson; the Parcel constructor must read them in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.responsejson);
    }

    public MyUserInfoForSelfModel(Parcel in) {
        this.type = in.readString();
        this.responsejson = in.readString();
    }
}
