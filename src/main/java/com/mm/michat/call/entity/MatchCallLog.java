/*
 * Holds two string lists that Gson fills from match_success_cdr and match_headpho_pv. It passes
 * between components as a Parcelable, with both lists written and read in the same order.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchCallLog implements Parcelable {

    /**
     * match_success_cdr : [22322,21887,21855,21886,2334325,3244232]
     * match_headpho_pv : [22322,-2,0,21886,2334325,3244232]
     */

    @SerializedName("match_success_cdr")
    public List<String> matchSuccess_Cdr;
    @SerializedName("match_headpho_pv")
    public List<String> matchHeadphoPv;


    /**
     * Leaves both lists null until they are assigned.
     */
    public MatchCallLog() {

    }


    /**
     * Must read the lists in the order writeToParcel writes them: success list first, then the
     * head-photo list.
     */
    public MatchCallLog(Parcel in) {
        this.matchSuccess_Cdr = in.createStringArrayList();
        this.matchHeadphoPv = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and comes back as null from
        // createStringArrayList, so null survives the round trip.
        dest.writeStringList(this.matchSuccess_Cdr);
        dest.writeStringList(this.matchHeadphoPv);
    }

    public static final Creator<MatchCallLog> CREATOR = new Creator<MatchCallLog>() {
        @Override
        public MatchCallLog createFromParcel(Parcel source) {
            return new MatchCallLog(source);
        }

        @Override
        public MatchCallLog[] newArray(int size) {
            return new MatchCallLog[size];
        }
    };
}
