/*
 * Carries six int settings between components as a Parcelable, with a toString that prints all six
 * for logging. writeToParcel writes them in declaration order, and the Parcel constructor reads
 * them back in the same order. All six are ints read by position, so swapping two lines in only
 * one method would silently exchange values instead of failing.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonNoticeControler implements Parcelable {

    public int firstTime;
    public int firstNum;
    public int secondTime;
    public int secondNum;
    public int oneDayTime;
    public int totalTime;

    /**
     * Leaves every field at 0; callers assign the public fields directly.
     */
    public CommonNoticeControler(){}

    @Override
    public String toString() {
        return "CommonNoticeControler{" +
                "firstTime=" + firstTime +
                ", firstNum=" + firstNum +
                ", secondTime=" + secondTime +
                ", secondNum=" + secondNum +
                ", oneDayTime=" + oneDayTime +
                ", totalTime=" + totalTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.firstTime);
        dest.writeInt(this.firstNum);
        dest.writeInt(this.secondTime);
        dest.writeInt(this.secondNum);
        dest.writeInt(this.oneDayTime);
        dest.writeInt(this.totalTime);
    }

    public CommonNoticeControler(Parcel in) {
        this.firstTime = in.readInt();
        this.firstNum = in.readInt();
        this.secondTime = in.readInt();
        this.secondNum = in.readInt();
        this.oneDayTime = in.readInt();
        this.totalTime = in.readInt();
    }

    /**
     * Used by the framework to rebuild instances; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<CommonNoticeControler> CREATOR = new Creator<CommonNoticeControler>() {
        @Override
        public CommonNoticeControler createFromParcel(Parcel source) {
            return new CommonNoticeControler(source);
        }

        @Override
        public CommonNoticeControler[] newArray(int size) {
            return new CommonNoticeControler[size];
        }
    };
}
