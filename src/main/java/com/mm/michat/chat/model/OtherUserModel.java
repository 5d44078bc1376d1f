/*
 * Cached record of another user, stored through DBFlow as a BaseModel and mapped to a table by
 * OtherUserModel_Table. It is also passed between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order that writeToParcel writes them. Adding,
 * removing or reordering a field in one of the two without the same change in the other shifts
 * later values into the wrong fields.
 */
package com.mm.michat.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OtherUserModel extends BaseModel implements Parcelable {


    /**
     * The table adapter's newInstance needs this no-argument constructor before loadFromCursor
     * fills in the fields.
     */
    public OtherUserModel() {
    }

    public String userid;


    /**
     * The whole value is stored as one opaque string, and nothing here parses it.
     */
    public String json;

    public long timestamp;

    /**
     * isbanned is the only int flag and defaults to 0. The isfollow, istop and isblack flags are
     * Strings.
     */
    public int isbanned = 0;

    public String nickname;

    public String headpho;

    public String usernum;



    //是否关注
    public String isfollow;

    public String istop;

    public String isblack;


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Writes ten fields, including isblack.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(json);
        dest.writeLong(timestamp);
        dest.writeInt(isbanned);
        dest.writeString(nickname);
        dest.writeString(headpho);
        dest.writeString(usernum);
        dest.writeString(isfollow);
        dest.writeString(istop);
        dest.writeString(isblack);

    }

    /**
     * Android's Parcelable unmarshalling uses this CREATOR, which hands each parcel to the Parcel
     * constructor.
     */
    public static final Creator<OtherUserModel> CREATOR = new Creator<OtherUserModel>() {
        @Override
        public OtherUserModel createFromParcel(Parcel in) {
            return new OtherUserModel(in);
        }

        @Override
        public OtherUserModel[] newArray(int size) {
            return new OtherUserModel[size];
        }
    };

    public OtherUserModel(Parcel in) {
        userid = in.readString();
        json = in.readString();
        timestamp = in.readLong();
        isbanned = in.readInt();
        nickname = in.readString();
        headpho = in.readString();
        usernum = in.readString();
        isfollow = in.readString();
        istop = in.readString();
        isblack = in.readString();
    }
}
