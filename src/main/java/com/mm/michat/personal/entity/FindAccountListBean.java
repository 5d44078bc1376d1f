/*
 * Carries thirteen string fields from Gson plus an int is_checked, with getters and setters for
 * all fourteen, and implements Parcelable over the thirteen strings. Strings start empty except
 * is_setinfo, which starts at "2", so a missing key or an unset field reads as that initial value
 * rather than null. The order in writeToParcel and in the Parcel constructor must match exactly.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindAccountListBean implements Parcelable {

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
    @SerializedName("is_setinfo")
    public String is_setinfo="2";
    @SerializedName("smallheadpho")
    public String smallheadpho="";
    @SerializedName("udid")
    public String udid="";
    @SerializedName("is_popup")
    public String is_popup="";

    /**
     * Not written to or read from the Parcel, so a copy rebuilt from a Parcel starts at 0 here; a
     * bean with is_checked 1 comes back with 0.
     */
    public int is_checked;


    /**
     * Gson builds through this constructor, so the field initializers above hold for any key
     * absent from the JSON.
     */
    public FindAccountListBean() {
    }

    public String getAge() {
        return age;
    }

    public String getHeadpho() {
        return headpho;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public String getIs_popup() {
        return is_popup;
    }

    public String getIs_setinfo() {
        return is_setinfo;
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

    public String getSmallheadpho() {
        return smallheadpho;
    }

    public String getT() {
        return t;
    }

    public String getUdid() {
        return udid;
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

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public void setIs_popup(String is_popup) {
        this.is_popup = is_popup;
    }

    public void setIs_setinfo(String is_setinfo) {
        this.is_setinfo = is_setinfo;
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

    public void setSmallheadpho(String smallheadpho) {
        this.smallheadpho = smallheadpho;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setUdid(String udid) {
        this.udid = udid;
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
        // The first ten writes follow the same order as the single-account bean; the three extra
        // strings come after them.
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
        // smallheadpho, udid and is_popup follow is_setinfo; the Parcel constructor reads them at
        // that same position.
        dest.writeString(smallheadpho);
        dest.writeString(udid);
        dest.writeString(is_popup);
    }

    // 用来创建自定义的Parcelable的对象
    public static final Creator<FindAccountListBean> CREATOR = new Creator<FindAccountListBean>() {

        public FindAccountListBean createFromParcel(Parcel in) {
            return new FindAccountListBean(in);
        }

        public FindAccountListBean[] newArray(int size) {
            return new FindAccountListBean[size];
        }
    };

    // 为了序列化，有序的读取数据
    public FindAccountListBean(Parcel in) {
        // Every field, including those with initial values, is overwritten here, so a null that
        // was written is read back as null.
        userid = in.readString();
        password = in.readString();
        headpho = in.readString();
        nickname = in.readString();

        usersig = in.readString();
        username = in.readString();
        sex = in.readString();
        age = in.readString();

        t= in.readString();
        is_setinfo = in.readString();
        smallheadpho = in.readString();
        udid = in.readString();
        // The last read must match the last write; a value added to the Parcel needs the same slot
        // here or every later read shifts.
        is_popup = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
