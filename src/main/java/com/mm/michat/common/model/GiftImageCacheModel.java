/*
 * Record for one cached gift image (url, name and id), stored as a database row through BaseModel
 * and passed between Android components as a Parcelable. The parcel constructor and writeToParcel
 * must keep the same field order: gifturl, giftname, giftid.
 */
package com.mm.michat.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class GiftImageCacheModel extends BaseModel implements Parcelable {

    public String gifturl; //url

    public String giftname;

    public String giftid;



    public  GiftImageCacheModel(){

    }

    public String getGifturl(){
        return gifturl;
    }
    public String getGiftname(){
        return giftname;
    }
    public String getGiftid(){
        return giftid;
    }



    public void setGifturl(String url){
        gifturl =url;
    }
    public void setGiftname(String name){
        giftname =name;
    }
    public void setGiftid(String id){
        giftid =id;
    }





    /**
     * Reads in the order writeToParcel writes; swapping any two reads would put strings into the
     * wrong fields with no error raised.
     */
    public GiftImageCacheModel(Parcel in) {
        gifturl = in.readString();
        giftname = in.readString();
        giftid= in.readString();


    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<GiftImageCacheModel> CREATOR = new Creator<GiftImageCacheModel>() {
        @Override
        public GiftImageCacheModel createFromParcel(Parcel in) {
            return new GiftImageCacheModel(in);
        }

        @Override
        public GiftImageCacheModel[] newArray(int size) {
            return new GiftImageCacheModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor.
        dest.writeString(gifturl);
        dest.writeString(giftname);
        dest.writeString(giftid);

    }





}
