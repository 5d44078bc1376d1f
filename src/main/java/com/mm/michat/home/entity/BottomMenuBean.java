/*
 * Plain holder of a menu entry's two icon strings, key and name, with getters, setters and
 * Parcelable support. Instances come either from the four-argument constructor or, through
 * CREATOR, from a parcel. writeToParcel and the Parcel constructor both use the order ico,
 * ico_gray, key, name. A new field must be added at the same position in both methods.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomMenuBean implements Parcelable{
    public String ico;
    public String ico_gray;
    public String key;
    public String name;

    public String getIco() {
        return ico;
    }

    public String getIco_gray() {
        return ico_gray;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setIco_gray(String ico_gray) {
        this.ico_gray = ico_gray;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Arguments are stored as given, null included; no check is made.
     */
    public BottomMenuBean(String ico, String ico_gray, String key, String name) {
        this.ico = ico;
        this.ico_gray = ico_gray;
        this.key = key;
        this.name = name;
    }

    public BottomMenuBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ico);
        dest.writeString(this.ico_gray);
        dest.writeString(this.key);
        dest.writeString(this.name);
    }

    public BottomMenuBean(Parcel in) {
        this.ico = in.readString();
        this.ico_gray = in.readString();
        this.key = in.readString();
        this.name = in.readString();
    }

    /**
     * Lets Parcel reads, such as Intent extras, rebuild the bean through the Parcel constructor;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<BottomMenuBean> CREATOR = new Creator<BottomMenuBean>() {
        @Override
        public BottomMenuBean createFromParcel(Parcel source) {
            return new BottomMenuBean(source);
        }

        @Override
        public BottomMenuBean[] newArray(int size) {
            return new BottomMenuBean[size];
        }
    };
}
