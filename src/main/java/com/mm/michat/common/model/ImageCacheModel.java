/*
 * Record for one cached image: its url, a type code, a timestamp, a version number and a local
 * save path. It is stored as a row through BaseModel and can be passed between Android components
 * as a Parcelable, whose parcel holds only url, type and timestamp.
 */
package com.mm.michat.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ImageCacheModel extends BaseModel implements Parcelable {

    public String url; //url

    public int type;

    public long timestamp;
    public int version;
    public String savePath;


    public ImageCacheModel(){

    }

    public String getUrl(){
        return url;
    }
    public int getType(){
        return type;
    }
    public long getTimestamp(){
        return timestamp;
    }
    public int getVersion(){
        return version;
    }
    public String getSavePath(){
        return savePath;
    }

    public void setUrl(String url){
        this.url=url;
    }
    public void setType(int type){
        this.type=type;
    }
    public void setTimestamp(long timestamp){
        this.timestamp=timestamp;
    }
    public void setVersion(int version){
        this.version=version;
    }
    public void setSavePath(String savePath){
        this.savePath=savePath;
    }



    /**
     * Reads url, type and timestamp in the order writeToParcel writes them; version and savePath
     * keep their field defaults, 0 and null.
     */
    public ImageCacheModel(Parcel in) {
        url = in.readString();
        type = in.readInt();
        timestamp = in.readLong();

    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ImageCacheModel> CREATOR = new Creator<ImageCacheModel>() {
        @Override
        public ImageCacheModel createFromParcel(Parcel in) {
            return new ImageCacheModel(in);
        }

        @Override
        public ImageCacheModel[] newArray(int size) {
            return new ImageCacheModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeLong(timestamp);
    }





}
