/*
 * Carries three strings, is_setinfo (defaulting to "2"), loginmode and password (defaulting to
 * ""), through a Parcel. writeToParcel writes them in a fixed order, and the Parcel constructor,
 * called by CREATOR, reads them back in that same order.
 */
package com.mm.michat.login.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检验电话号码 之后的状态码
 */

public class VerifyPhonenumberEvent implements Parcelable {

    public String is_setinfo = "2";
    public String loginmode;
    public String password = "";
    public VerifyPhonenumberEvent(String is_setinfo){
        this.is_setinfo = is_setinfo;
    }

    public String getIs_setinfo() {
        return is_setinfo;
    }

    public String getLoginmode() { return loginmode; }

    public String getPassword() { return password; }

    public void setIs_setinfo(String is_setinfo) {
        this.is_setinfo = is_setinfo;
    }

    public void setLoginmode(String loginmode) { this.loginmode = loginmode; }

    public void setPassword(String password) { this.password = password; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, since a Parcel
        // holds values by position and not by name.
        dest.writeString(this.is_setinfo);
        dest.writeString(this.loginmode);
        dest.writeString(this.password);
    }


    /**
     * Values read here replace the field defaults, so a loginmode or password written as null
     * comes back as null.
     */
    public VerifyPhonenumberEvent(Parcel in) {
        this.is_setinfo = in.readString();
        this.loginmode = in.readString();
        this.password = in.readString();
    }

    public static final Creator<VerifyPhonenumberEvent> CREATOR = new Creator<VerifyPhonenumberEvent>() {
        @Override
        public VerifyPhonenumberEvent createFromParcel(Parcel source) {
            return new VerifyPhonenumberEvent(source);
        }

        @Override
        public VerifyPhonenumberEvent[] newArray(int size) {
            return new VerifyPhonenumberEvent[size];
        }
    };
}
