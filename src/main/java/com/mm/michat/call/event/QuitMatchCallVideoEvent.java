/*
 * Event object that carries a tips string and an int show_tips. It is built from two arguments or
 * rebuilt from a Parcel, and there is no no-arg constructor.
 */
package com.mm.michat.call.event;

import android.os.Parcel;
import android.os.Parcelable;

public class QuitMatchCallVideoEvent implements Parcelable {

    public String tips;
    public int show_tips;

    public QuitMatchCallVideoEvent(String tips, int showTips){
        this.tips = tips;
        show_tips = showTips;
    }

    public static final Creator<QuitMatchCallVideoEvent> CREATOR = new Creator<QuitMatchCallVideoEvent>() {
        @Override
        public QuitMatchCallVideoEvent createFromParcel(Parcel in) {
            return new QuitMatchCallVideoEvent(in);
        }

        @Override
        public QuitMatchCallVideoEvent[] newArray(int size) {
            return new QuitMatchCallVideoEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tips is written before show_tips, and the Parcel constructor must read them back in that
        // same order.
        dest.writeString(this.tips);
        dest.writeInt(this.show_tips);
    }

    public QuitMatchCallVideoEvent(Parcel in) {
        this.tips = in.readString();
        this.show_tips = in.readInt();
    }
}
