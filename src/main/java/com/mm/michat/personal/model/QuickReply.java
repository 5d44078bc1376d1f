/*
 * Holds two string lists, top and content, filled from the JSON keys of the same names. They are
 * parcelled as string lists in that order, and the Parcel constructor reads them back in the same
 * order.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickReply implements Parcelable {

    @SerializedName("top")
    private List<String> top;
    @SerializedName("content")
    private List<String> content;

    /**
     * createStringArrayList builds a new ArrayList on each call, or returns null where a null list
     * was written, so either field can be null after unparcelling.
     */
    public QuickReply(Parcel in) {
        top = in.createStringArrayList();
        content = in.createStringArrayList();
    }

    public static final Creator<QuickReply> CREATOR = new Creator<QuickReply>() {
        @Override
        public QuickReply createFromParcel(Parcel in) {
            return new QuickReply(in);
        }

        @Override
        public QuickReply[] newArray(int size) {
            return new QuickReply[size];
        }
    };

    public List<String> getContent() {
        return content;
    }

    public List<String> getTop() {
        return top;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setTop(List<String> top) {
        this.top = top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(top);
        dest.writeStringList(content);
    }
}
