/*
 * Database row holding an integer state for each user id, also Parcelable so it can be passed
 * between Android components. The parcel carries userid then state, and the parcel constructor
 * reads them back in that order.
 */
package com.mm.michat.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ModelUserInputState extends BaseModel implements Parcelable {

    public String userid;


    public int state;

    public ModelUserInputState(){

    }


    public ModelUserInputState(Parcel in) {
        userid = in.readString();
        state = in.readInt();


    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ModelUserInputState> CREATOR = new Creator<ModelUserInputState>() {
        @Override
        public ModelUserInputState createFromParcel(Parcel in) {
            return new ModelUserInputState(in);
        }

        @Override
        public ModelUserInputState[] newArray(int size) {
            return new ModelUserInputState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeInt(state);

    }





}
