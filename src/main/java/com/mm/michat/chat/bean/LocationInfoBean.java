/*
 * Carries a map location (latitude, longitude, a POI name, an address and an image URL) and passes
 * it between Android components through Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order, because a Parcel holds values by position, not by name.
 */
package com.mm.michat.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationInfoBean implements Parcelable {

    private double lat;
    private double lng;
    private String poi;
    private String address;
    private String imgUrl;

    public LocationInfoBean() {
    }

    /**
     * Assigns all five fields directly, with no range check on lat or lng.
     */
    public LocationInfoBean(double lat, double lng, String poi, String address, String imgUrl) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.address = address;
        this.imgUrl = imgUrl;
    }

    /**
     * Reads in exactly the order writeToParcel writes: lat, lng, poi, address, imgUrl. Swapping
     * two reads would misread the values without any error.
     */
    public LocationInfoBean(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        poi = in.readString();
        address = in.readString();
        imgUrl = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<LocationInfoBean> CREATOR = new Creator<LocationInfoBean>() {
        @Override
        public LocationInfoBean createFromParcel(Parcel in) {
            return new LocationInfoBean(in);
        }

        @Override
        public LocationInfoBean[] newArray(int size) {
            return new LocationInfoBean[size];
        }
    };

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
        dest.writeString(address);
        dest.writeString(imgUrl);
    }
}
