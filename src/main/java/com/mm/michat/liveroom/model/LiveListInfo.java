/*
 * Holds one live-room list entry, filled from the JSON keys named by @SerializedName and carried
 * between Android components as a Parcelable. It adds its fields on top of AdBaseBean.
 * writeToParcel calls the base writer first and then appends this class's values. The Parcel
 * constructor calls super(in) first and then reads them back in exactly the same order. CREATOR is
 * the hook Android uses to rebuild instances, and it delegates to that constructor; the no-arg
 * constructor leaves every field at its declared default.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.home.entity.AdBaseBean;

public class LiveListInfo extends AdBaseBean {
    /**
     * An entry created through the no-arg constructor starts as live. In the Parcel the flag
     * travels as an int, 1 for true and 0 for false.
     */
    @SerializedName("is_live")  public boolean is_live         = true;
    @SerializedName("usernum")  public String  usernum         = "";
    @SerializedName("nick_name") public String  nick_name       = "";
    @SerializedName("hour_rank_mark") public String  hour_rank_mark       = "";
    public  String  isshow       	   = "0";
    @SerializedName("is_on_mic") public boolean is_on_mic 	   = false;
    @SerializedName("corner_mark") public String  corner_mark       = "";
    @SerializedName("corner_mark_key") public String corner_mark_key = "";
    @SerializedName("have_guest") public int     have_guest = 0;
    @SerializedName("is_sys")    public String is_sys = "0";
    @SerializedName("single_desc")    public String single_desc = "";//单身原因；


    @SerializedName("anchor")     public String  anchor;
    @SerializedName("header")     public String  header;
    /**
     * The JSON key header_mask is stored under the Java name pretty_mask_url, so renaming this
     * field does not change the key it is read from.
     */
    @SerializedName("header_mask") public String  pretty_mask_url;
    @SerializedName("sex")        public String  sex;   // 主播性别
    @SerializedName("title")      public String  title; //标题
    @SerializedName("room_id")    public String  room_id;
    @SerializedName("cover_img")  public String  cover_img;
    @SerializedName("location_area") public String  location_area;
    @SerializedName("age")        public String  age;
    @SerializedName("look_num")   public String  look_num;
    @SerializedName("isfollow")   public String  isfollow;
    @SerializedName("type")       public String  type;
    @SerializedName("video_cover_url") public String  video_cover_url;
    @SerializedName("video_url")       public String  video_url;
    @SerializedName("gethongbao")       public int  gethongbao;
    @SerializedName("linkStatus")      public int    linkStatus;
    @SerializedName("hold_time")        public int  hold_time;
    /**
     * The only long field, so it is written with writeLong and read with readLong. Using the int
     * version on either side would shift every later value in the Parcel.
     */
    @SerializedName("start_time")  public long  start_time;
    @SerializedName("clear_mode")  public String clear_mode;

    @SerializedName("popup") public String popup;//抽屉；
    @SerializedName("price_desc")       public String  price_desc;
    @SerializedName("height")       public String  height;
    @SerializedName("area")       public String  area;
    @SerializedName("price")         public String  price;
    @SerializedName("blind_age")    public String  blind_age;
    @SerializedName("blind_area")        public String  blind_area;
    @SerializedName("blind_sex")    public String  blind_sex;
    @SerializedName("blind_nickname")    public String  blind_name;
    @SerializedName("blind_headpho")    public String  blind_head;
    @SerializedName("blind_hometown")    public String  blind_hometown;
    @SerializedName("blind_love_desc")    public String  blind_love_desc;
    @SerializedName("blind_invite_sure")    public String  blind_invite_sure;
    @SerializedName("blind_invite_cancel")    public String  blind_invite_cancel;

    @SerializedName("stay_time")  public int stay_time;

    public LiveListInfo() { }

    /**
     * Appends 41 values after the base class's data, in a fixed order that the Parcel constructor
     * mirrors one call for one call. A field added here must be read at the same position there,
     * or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stored as an int, true as 1 and false as 0, which is what the constructor tests with ==
        // 1.
        dest.writeInt(this.is_live ? 1 : 0);
        dest.writeString(this.usernum);
        dest.writeString(this.anchor);
        dest.writeString(this.header);
        dest.writeString(this.pretty_mask_url);
        dest.writeString(this.nick_name);
        dest.writeString(this.sex);
        dest.writeString(this.title);
        dest.writeString(this.room_id);
        dest.writeString(this.cover_img);
        dest.writeString(this.location_area);
        dest.writeString(this.age);
        dest.writeString(this.look_num);
        dest.writeString(this.isfollow);
        dest.writeString(this.type);
        dest.writeString(this.video_cover_url);
        dest.writeString(this.video_url);
        dest.writeInt(this.gethongbao);
        dest.writeInt(this.linkStatus);
        dest.writeInt(this.hold_time);
        dest.writeLong(this.start_time);
        dest.writeString(this.clear_mode);
        dest.writeString(this.popup);
        dest.writeString(this.price_desc);
        dest.writeString(this.height);
        dest.writeString(this.area);
        dest.writeString(this.price);
        dest.writeString(this.blind_age);
        dest.writeString(this.blind_area);
        dest.writeString(this.blind_sex);
        dest.writeString(this.blind_name);
        dest.writeString(this.blind_head);
        dest.writeString(this.blind_hometown);
        dest.writeString(this.blind_love_desc);
        dest.writeString(this.blind_invite_sure);
        dest.writeString(this.blind_invite_cancel);
        // is_on_mic sits after the blind_* strings in the Parcel, not next to is_live. Its
        // position follows this write order, not the order in which the fields are declared.
        dest.writeInt(this.is_on_mic ? 1:0);
        dest.writeString(this.corner_mark);
        dest.writeString(this.corner_mark_key);
        dest.writeInt(this.stay_time);
        dest.writeString(this.single_desc);
    }

    /**
     * Field initializers run after super(in) returns and before this body. Each declared default,
     * such as "" for nick_name, is therefore replaced at once by the value read here, which is
     * null if null was written.
     */
    public LiveListInfo(Parcel in) {
        super(in);
        // Any value other than 1 reads back as false, so 1 restores true and 0 restores false.
        this.is_live = (in.readInt() == 1);
        this.usernum = in.readString();
        this.anchor = in.readString();
        this.header = in.readString();
        this.pretty_mask_url = in.readString();
        this.nick_name = in.readString();
        this.sex = in.readString();
        this.title = in.readString();
        this.room_id = in.readString();
        this.cover_img = in.readString();
        this.location_area = in.readString();
        this.age = in.readString();
        this.look_num = in.readString();
        this.isfollow = in.readString();
        this.type = in.readString();
        this.video_cover_url = in.readString();
        this.video_url = in.readString();
        this.gethongbao = in.readInt();
        this.linkStatus = in.readInt();
        this.hold_time = in.readInt();
        this.start_time = in.readLong();
        this.clear_mode = in.readString();
        this.popup = in.readString();
        this.price_desc = in.readString();
        this.height = in.readString();
        this.area = in.readString();
        this.price = in.readString();
        this.blind_age = in.readString();
        this.blind_area = in.readString();
        this.blind_sex = in.readString();
        this.blind_name = in.readString();
        this.blind_head = in.readString();
        this.blind_hometown = in.readString();
        this.blind_love_desc = in.readString();
        this.blind_invite_sure = in.readString();
        this.blind_invite_cancel = in.readString();
        this.is_on_mic = in.readInt() == 1 ? true:false;
        this.corner_mark = in.readString();
        this.corner_mark_key = in.readString();
        this.stay_time = in.readInt();
        this.single_desc = in.readString();
    }

    /**
     * 0 marks the flattened form as holding no file descriptors; every value this class writes is
     * a primitive or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field when unmarshalling a LiveListInfo.
     * createFromParcel hands the Parcel to the Parcel constructor above.
     */
    public static final Parcelable.Creator<LiveListInfo> CREATOR = new Parcelable.Creator<LiveListInfo>() {
        @Override
        public LiveListInfo createFromParcel(Parcel source) {
            return new LiveListInfo(source);
        }

        @Override
        public LiveListInfo[] newArray(int size) {
            return new LiveListInfo[size];
        }
    };
}
