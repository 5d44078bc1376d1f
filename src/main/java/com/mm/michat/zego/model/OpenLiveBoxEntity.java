/*
 * Holds the chest-opening answer, whose data is a list of gifts; each gift is Parcelable, written
 * and read as two strings in the same order.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Result of opening a live treasure chest: the gifts it held, each with its name and count.
 */
public class OpenLiveBoxEntity {

    private int errno;
    private String content;
    private List<DataBean> data;

    public static class DataBean implements Parcelable {

        private String name;
        /**
         * The count is kept as text; convert it before doing arithmetic.
         */
        private String num;

        /**
         * Reads name then num, the order writeToParcel writes them; changing only one side swaps
         * the two values.
         */
        public DataBean(Parcel in) {
            name = in.readString();
            num = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(num);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
