/*
 * Carries a new user's profile strings and passes them between Android components as a Parcelable;
 * Gson fills them from the annotated JSON keys, or the five-argument constructor sets them.
 * writeToParcel writes all eight fields as strings in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so adding or moving a field means
 * changing both together. Every field starts as an empty string, so an object built with the
 * no-argument or five-argument constructor never holds null in a field it was not given.
 */
package com.mm.michat.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewUserInfo implements Parcelable {
    @SerializedName("headpho")
    public String headpho            = "";
    @SerializedName("midleheadpho")
    public String midleheadpho       = "";
    @SerializedName("smallheadpho")
    public String smallheadpho       = "";
    @SerializedName("sex")
    public String sex                = "";
    @SerializedName("nickname")
    public String nickname           = "";
    @SerializedName("area")
    public String area               = "";
    @SerializedName("invite_num")
    public String invite_num         = "";
    @SerializedName("birthday")
    public String birthday           = "";

    /**
     * Maps name to nickname, city to area and inviteId to invite_num; midleheadpho, smallheadpho
     * and birthday keep their empty-string defaults.
     */
    public NewUserInfo(String headpho,String sex,String name,String city,String inviteId){
        this.headpho = headpho;
        this.sex=sex;
        this.nickname=name;
        this.area=city;
        this.invite_num=inviteId;
    }

    /**
     * Parcelable.Creator 接口创建Parcelable.Creator实例。
     */
    public static final Creator<NewUserInfo> CREATOR = new Creator<NewUserInfo>() {
        /**
         * 从Parcel容器中读取传递数据值，封装成Parcelable对象返回逻辑层。
         */
        @Override
        public NewUserInfo createFromParcel(Parcel source) {
            return new NewUserInfo(source);
        }

        @Override
        public NewUserInfo[] newArray(int size) {
            return new NewUserInfo[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 描述当前对象属性值写出到Parcel容器的方法
     * 将属性数据写出到Parcel容器中保存。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headpho);
        dest.writeString(midleheadpho);
        dest.writeString(smallheadpho);
        dest.writeString(sex);
        dest.writeString(nickname);
        dest.writeString(area);
        dest.writeString(invite_num);
        dest.writeString(birthday);
    }

    public NewUserInfo() {}
    /**
     * 类的属性的顺序和类型最好与writeToParcel方法的操作一致
     */
    public NewUserInfo(Parcel source) {
        // Field initializers run first and each read then overwrites them, so a null written by
        // writeToParcel comes back as null, not as the empty default.
        headpho = source.readString();
        midleheadpho = source.readString();
        smallheadpho = source.readString();
        sex = source.readString();
        nickname = source.readString();
        area = source.readString();
        invite_num = source.readString();
        birthday = source.readString();
    }
}
