/*
 * Wraps a list of BeanCommonStringKeyValue so it can travel through a Parcel as a typed list.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanSearchDialog implements Parcelable {

    public List<BeanCommonStringKeyValue> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and comes back null from createTypedArrayList, while
        // an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.list);
    }

    public BeanSearchDialog(Parcel in) {
        this.list = in.createTypedArrayList(BeanCommonStringKeyValue.CREATOR);
    }

    public static final Parcelable.Creator<BeanSearchDialog> CREATOR = new Creator<BeanSearchDialog>() {
        public BeanSearchDialog createFromParcel(Parcel source) {
            return new BeanSearchDialog(source);
        }

        public BeanSearchDialog[] newArray(int size) {
            return new BeanSearchDialog[size];
        }
    };
}
