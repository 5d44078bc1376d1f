/*
 * Wraps a list of roll entries from the "data" key, together with errno and content, and can
 * travel through a Parcel. The Parcel constructor reads errno, content and the typed list in the
 * same order writeToParcel writes them, and uses LuckWheelPageRollEntity.CREATOR to rebuild each
 * entry.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckWheelListRollEntity implements Parcelable {

    @SerializedName("errno")
    private int errno;
    @SerializedName("content")
    private String content;
    /**
     * The field is named list, but the annotation makes Gson fill it from the "data" key.
     */
    @SerializedName("data")
    public List<LuckWheelPageRollEntity> list;
    // 构造函数
    public LuckWheelListRollEntity(Parcel in) {
        errno = in.readInt();
        content = in.readString();
        // Reads the count that writeTypedList stored, then each entry. A list that was null when
        // written comes back as null.
        list = in.createTypedArrayList(LuckWheelPageRollEntity.CREATOR);

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(content);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LuckWheelListRollEntity> CREATOR = new Creator<LuckWheelListRollEntity>() {
        @Override
        public LuckWheelListRollEntity createFromParcel(Parcel in) {
            return new LuckWheelListRollEntity(in);
        }

        @Override
        public LuckWheelListRollEntity[] newArray(int size) {
            return new LuckWheelListRollEntity[size];
        }
    };
    public String getContent() {
        return content;
    }

    public int getErrno() {
        return errno;
    }

    public List<LuckWheelPageRollEntity> getList() {
        return list;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setList(List<LuckWheelPageRollEntity> list) {
        this.list = list;
    }
}
