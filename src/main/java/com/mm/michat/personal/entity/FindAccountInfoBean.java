/*
 * Carries ten string values of an account, filled by Gson and moved between components as a
 * Parcelable, with a getter and setter for every field except is_setinfo. Fields have initial
 * values, so a key missing from the JSON or a field never set reads as that value rather than
 * null. writeToParcel and the Parcel constructor handle all ten fields in one fixed order that
 * both must keep.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindAccountInfoBean implements Parcelable {

    /**
     * These initial values survive parsing because Gson builds the object through the public
     * no-argument constructor and only overwrites keys present in the JSON; a reply with no age
     * key leaves age at its initial value.
     */
    @SerializedName("userid")
    public String userid="";
    @SerializedName("password")
    public String password="";
    @SerializedName("headpho")
    public String headpho="";
    @SerializedName("nickname")
    public String nickname="";
    @SerializedName("usersig")
    public String usersig="";
    @SerializedName("username")
    public String username="";
    @SerializedName("sex")
    public String sex="";
    @SerializedName("age")
    public String age="";
    @SerializedName("t")
    public String t="";
    /**
     * Starts at "2"; it has no getter or setter, so callers use the public field directly.
     */
    @SerializedName("is_setinfo")
    public String is_setinfo="2";

    /**
     * Lets Gson run the field initializers; the Parcel constructor does not keep them, since it
     * overwrites every field.
     */
    public FindAccountInfoBean() {
    }

    public String getAge() {
        return age;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getSex() {
        return sex;
    }

    public String getT() {
        return t;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    // Parcelable 接口实现


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is userid, password, headpho, nickname, usersig, username, sex, age, t,
        // is_setinfo; the Parcel constructor below must mirror it.
        dest.writeString(userid);
        dest.writeString(password);
        dest.writeString(headpho);
        dest.writeString(nickname);

        dest.writeString(usersig);
        dest.writeString(username);
        dest.writeString(sex);
        dest.writeString(age);

        dest.writeString(t);
        dest.writeString(is_setinfo);
    }

    // 用来创建自定义的Parcelable的对象
    public static final Creator<FindAccountInfoBean> CREATOR = new Creator<FindAccountInfoBean>() {

        public FindAccountInfoBean createFromParcel(Parcel in) {
            return new FindAccountInfoBean(in);
        }

        public FindAccountInfoBean[] newArray(int size) {
            return new FindAccountInfoBean[size];
        }
    };

    // 为了序列化，有序的读取数据
    public FindAccountInfoBean(Parcel in) {
        userid = in.readString();
        password = in.readString();
        headpho = in.readString();
        nickname = in.readString();

        usersig = in.readString();
        username = in.readString();
        sex = in.readString();
        age = in.readString();

        t= in.readString();
        // Read last because it is written last; a field added in a different slot on either side
        // would misalign every value after it.
        is_setinfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
