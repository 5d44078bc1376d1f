/*
 * Carries the data returned for a gift send, including strings, counters, a price and two lists of
 * live-room records, together with the local request fields giftid, count and honorid, and passes
 * it between Android components as a Parcelable. Gson fills the fields from their keys. The parcel
 * methods copy every field, strings and primitives first and the two typed lists near the end.
 * writeToParcel and the Parcel constructor keep one fixed order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.liveroom.model.LiveMultipleValueBean;
import com.mm.michat.liveroom.model.LuckGiftBackBean;

import java.util.List;

public class SendGiftBean implements android.os.Parcelable {

    @SerializedName("money")
    public String money;
    @SerializedName("friendly")
    public String friendly = "";
    @SerializedName("friendlytitle")
    public String friendlytitle = "";
    /**
     * The explicit no-argument constructor lets Gson keep these initializers, so an absent key
     * leaves difffriendly 0, gift_price 0 and show_message 1.
     */
    @SerializedName("difffriendly")
    public int difffriendly = 0;
    @SerializedName("nextname")
    public String nextname = "";
    @SerializedName("gift_price")
    public long gift_price = 0;
    @SerializedName("level")
    public String level = "";
    @SerializedName("show_message")
    public int show_message = 1;
    @SerializedName("lucky_arr")
    public List<LuckGiftBackBean> lucky_arr;

    /**
     * These three fields have no SerializedName, so Gson matches them to JSON keys spelled exactly
     * like the field names.
     */
    public String giftid = "";
    public String count = "1";//将要赠送的礼物个数
    public String honorid = ""; //荣誉id
    @SerializedName("multi_gift")
    public String multi_gift = "";
    @SerializedName("jifens")
    public String jifens = "";
    @SerializedName("send_msg")
    public String send_msg = "1";
    @SerializedName("ts_arr")
    public List<LiveMultipleValueBean> ts_arr;//直播间礼物乘数信息

    @SerializedName("ts_info")
    public String ts_info;

    public SendGiftBean() {
    }

    /**
     * Both convenience constructors set only their listed fields; the rest keep their
     * initializers, such as count "1" and send_msg "1", while lucky_arr, ts_arr and ts_info stay
     * null.
     */
    public SendGiftBean(String money, String friendly, String friendlytitle, int difffriendly, String nextname) {
        this.money = money;
        this.friendly = friendly;
        this.friendlytitle = friendlytitle;
        this.difffriendly = difffriendly;
        this.nextname = nextname;
    }

    public SendGiftBean(String money, String friendly, String friendlytitle, int difffriendly, String nextname, long gift_price) {
        this.money = money;
        this.friendly = friendly;
        this.friendlytitle = friendlytitle;
        this.difffriendly = difffriendly;
        this.nextname = nextname;
        this.gift_price = gift_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.money);
        dest.writeString(this.friendly);
        dest.writeString(this.friendlytitle);
        dest.writeInt(this.difffriendly);
        dest.writeString(this.nextname);
        dest.writeLong(this.gift_price);
        dest.writeString(this.level);
        dest.writeInt(this.show_message);
        dest.writeString(this.giftid);
        dest.writeString(this.count);
        dest.writeString(this.honorid);
        dest.writeString(this.multi_gift);
        dest.writeString(this.jifens);
        dest.writeString(this.send_msg);
        // ts_arr is written before lucky_arr, the reverse of their declaration order, and ts_info
        // comes after both. The constructor reads in this order, so a new field must go at the
        // same place in both methods. A null list is written as length -1 and read back as null.
        dest.writeTypedList(this.ts_arr);
        dest.writeTypedList(this.lucky_arr);
        dest.writeString(this.ts_info);
    }

    public SendGiftBean(Parcel in) {
        this.money = in.readString();
        this.friendly = in.readString();
        this.friendlytitle = in.readString();
        this.difffriendly = in.readInt();
        this.nextname = in.readString();
        this.gift_price = in.readLong();
        this.level = in.readString();
        this.show_message = in.readInt();
        this.giftid = in.readString();
        this.count = in.readString();
        this.honorid = in.readString();
        this.multi_gift = in.readString();
        this.jifens = in.readString();
        this.send_msg = in.readString();
        // Each list is rebuilt through its element class's CREATOR, so both element classes must
        // stay Parcelable with a public CREATOR field.
        this.ts_arr = in.createTypedArrayList(LiveMultipleValueBean.CREATOR);
        this.lucky_arr = in.createTypedArrayList(LuckGiftBackBean.CREATOR);
        this.ts_info = in.readString();
    }

    public static final Parcelable.Creator<SendGiftBean> CREATOR = new Parcelable.Creator<SendGiftBean>() {
        @Override
        public SendGiftBean createFromParcel(Parcel source) {
            return new SendGiftBean(source);
        }

        @Override
        public SendGiftBean[] newArray(int size) {
            return new SendGiftBean[size];
        }
    };
}
