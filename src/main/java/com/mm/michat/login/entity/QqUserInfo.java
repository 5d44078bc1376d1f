/*
 * Holds a QQ profile reply and passes it between components as a Parcelable: ret and msg carry the
 * result, and the other fields hold nickname, gender, location, avatar links and membership
 * strings. writeToParcel emits seventeen values in declaration order, with ret and is_lost as ints
 * and everything else as strings. The Parcel constructor, reached through CREATOR, reads them back
 * in exactly that order and with the same types. A mismatch in position or type between the two
 * would shift every later field.
 */
package com.mm.michat.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QqUserInfo implements Parcelable {

    public int ret;// 返回码
    public String msg; // 如果ret<0，会有相应的错误信息提示
    public int is_lost;
    /**
     * These defaults hold only for objects made with the no-argument constructor; the Parcel
     * constructor replaces them with whatever was written, including null.
     */
    public String nickname = "";
    public String gender = "男";
    public String province;
    public String city = "";
    public String figureurl;
    public String figureurl_1;
    public String figureurl_2;
    public String figureurl_qq_1;
    public String figureurl_qq_2 = "";
    public String is_yellow_vip;
    public String vip;
    public String yellow_vip_level;
    public String level;
    public String is_yellow_year_vip;


    /**
     * Returns 0: no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ret and is_lost go out with writeInt at the first and third positions, and the reader
        // must use readInt at those same positions.
        dest.writeInt(ret);
        dest.writeString(msg);
        dest.writeInt(is_lost);
        dest.writeString(nickname);
        dest.writeString(gender);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(figureurl);
        dest.writeString(figureurl_1);
        dest.writeString(figureurl_2);
        dest.writeString(figureurl_qq_1);
        dest.writeString(figureurl_qq_2);
        dest.writeString(is_yellow_vip);
        dest.writeString(vip);
        dest.writeString(yellow_vip_level);
        dest.writeString(level);
        dest.writeString(is_yellow_year_vip);
    }

    public static final Creator<QqUserInfo> CREATOR = new Creator<QqUserInfo>() {
        @Override
        public QqUserInfo createFromParcel(Parcel source) {
            return new QqUserInfo(source);
        }

        @Override
        public QqUserInfo[] newArray(int size) {
            return new QqUserInfo[size];
        }
    };

    public QqUserInfo() {
    }

    public QqUserInfo(Parcel source) {
        ret = source.readInt();
        msg = source.readString();
        is_lost = source.readInt();
        nickname = source.readString();
        gender = source.readString();
        province = source.readString();
        city = source.readString();
        figureurl = source.readString();
        figureurl_1 = source.readString();
        figureurl_2 = source.readString();
        figureurl_qq_1 = source.readString();
        figureurl_qq_2 = source.readString();
        is_yellow_vip = source.readString();
        vip = source.readString();
        yellow_vip_level = source.readString();
        level = source.readString();
        is_yellow_year_vip = source.readString();
    }
}
