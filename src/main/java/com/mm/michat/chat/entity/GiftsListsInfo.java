/*
 * Turns a gift-list server response into an in-memory model and lets that model and its gift
 * entries pass between Android components as Parcelables. PaseJsonData reads the optional fields
 * of the "data" object and groups gift arrays by category key into allgifts. As a side effect it
 * writes the explain value and the prices object into two preference stores. GiftBean is filled by
 * Gson from each category array and holds both server fields and UI selection state; Zhouxing is
 * its nested "zx" object. Each writeToParcel and its Parcel constructor must list fields in the
 * same order and with the same types.
 */
package com.mm.michat.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.PrefsStore;
import unnamed.PrefKeys;
import unnamed.StringUtils;

public class GiftsListsInfo implements Parcelable {

    @SerializedName("money")
    public String money;
    @SerializedName("base")
    public String base = "";
    @SerializedName("custom")
    public String custom;
    @SerializedName("explain")
    public String explain;
    /**
     * PaseJsonData leaves GiftsLists null and fills allgifts instead.
     */
    @SerializedName("gifts")
    public List<GiftBean> GiftsLists;
    /**
     * Keyed by category in the order the keys came from the "gifts" object; a LinkedHashMap keeps
     * that order when iterated, and when parcelled the whole map goes through Java serialization.
     */
    public LinkedHashMap<String, List<GiftBean>> allgifts;


    /**
     * Returns null for empty input or when the top level, "data" or "gifts" cannot be parsed as
     * objects. If "data" is missing it returns an instance holding only defaults (base "",
     * everything else null). Example:
     * {"data":{"money":"10","gifts":{"hot":[{"id":"7","image":"a.png"}]}}} gives money "10" and
     * allgifts {"hot": [a GiftBean with id "7" and url "a.png"]}.
     */
    public static GiftsListsInfo PaseJsonData(String jsondata) {
        if (StringUtils.isEmpty(jsondata)) {
            return null;
        }
        GiftsListsInfo goldFeilding = new GiftsListsInfo();
        Gson gson = new Gson();
        try {
            JSONObject mobJsonData = new JSONObject(jsondata);
            if (mobJsonData.has("data")) {
                JSONObject data = mobJsonData.getJSONObject("data");
                if (data.has("money")) {
                    goldFeilding.money = data.optString("money");
                }
                if (data.has("base")) {
                    goldFeilding.base = data.optString("base");
                }
                if (data.has("custom")) {
                    goldFeilding.custom = data.optString("custom");
                }
                if (data.has("explain")) {
                    goldFeilding.explain = data.optString("explain");
                    // The explain value is also saved under tailorgift_url in the default
                    // preference store, so it outlives this object.
                    PrefsStore sp = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    sp.putString("tailorgift_url", data.getString("explain"));
                }
                if (data.has("gifts")) {
                    JSONObject gift = data.getJSONObject("gifts");
                    Iterator<String> iterator = gift.keys();
                    // Keys are copied into a list first so that the indexed loop below can pair
                    // each position with its key; gift.length() equals the key count, so the
                    // indexes stay in range.
                    ArrayList<String> keylist = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        keylist.add(key);
                    }
                    LinkedHashMap<String, List<GiftBean>> mapgift = new LinkedHashMap<>();
                    for (int i = 0; i < gift.length(); i++) {
                        try {
                            // optString on an array value returns its JSON text, which Gson then
                            // parses as a list of GiftBean.
                            String gifts = gift.optString(keylist.get(i));
                            List<GiftBean> userResource = gson.fromJson(gifts, new TypeToken<List<GiftBean>>() {
                            }.getType());
                            mapgift.put(keylist.get(i), userResource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    goldFeilding.allgifts = mapgift;

                }

                if (data.has("prices")) {
                    JSONObject prices = data.getJSONObject("prices");
                    String giftstr = prices.toString();
                    // Prices go under giftprice as the raw JSON text of the object, into a
                    // different preference store (PrefKeys.PREFS_NAME) from the one that holds the
                    // explain URL.
                    PrefsStore sp = new PrefsStore(PrefKeys.PREFS_NAME);
                    sp.putString("giftprice", giftstr);
                }
            }
            return goldFeilding;
        } catch (Exception e) {
            // Any JSON error outside the per-category loop discards the partly filled instance and
            // leads to the null below.
            e.printStackTrace();
        }
        return null;
    }

    public GiftsListsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // base is not written, so an instance rebuilt from a Parcel has base "" from its
        // initializer, whatever the original held.
        dest.writeString(this.money);
        dest.writeString(this.custom);
        dest.writeString(this.explain);
        dest.writeTypedList(this.GiftsLists);
        dest.writeSerializable(this.allgifts);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both.
     */
    public GiftsListsInfo(Parcel in) {
        this.money = in.readString();
        this.custom = in.readString();
        this.explain = in.readString();
        this.GiftsLists = in.createTypedArrayList(GiftBean.CREATOR);
        this.allgifts = (LinkedHashMap<String, List<GiftBean>>) in.readSerializable();
    }

    public static final Creator<GiftsListsInfo> CREATOR = new Creator<GiftsListsInfo>() {
        @Override
        public GiftsListsInfo createFromParcel(Parcel source) {
            return new GiftsListsInfo(source);
        }

        @Override
        public GiftsListsInfo[] newArray(int size) {
            return new GiftsListsInfo[size];
        }
    };

    /**
     * Filled by Gson. Fields with alternate names accept either key, e.g. "url" or "image", and
     * "needcount" or "sum". Fields such as choosenum, chooseIndex, isSelected, multClick and
     * totaltimes keep their initializers when the JSON lacks them, because Gson builds the object
     * through the public no-arg constructor.
     */
    public static class GiftBean implements Parcelable, Cloneable, Serializable {
        @SerializedName("is_show")
        public int is_show;
        @SerializedName("fans_is_show")
        public int fans_is_show;
        @SerializedName("gift_action")
        public String gift_action;
        @SerializedName("gift_backimg")
        public String gift_backimg;
        @SerializedName("zx")
        public Zhouxing zhouxing;
        @SerializedName("prompt")
        public String prompt = "";
        @SerializedName("num")
        public String num = "";
        @SerializedName("continue_num")
        public int clicknum;
        @SerializedName("show_num")
        public int show_num;
        /**
         * Boxed, so a JSON null can leave it null; writeToParcel writes 0 in that case, so it
         * reads back as 0.
         */
        @SerializedName("validity")
        public Long validity = 0L;
        public String giftModel = "";
        public String choosenum = "1";
        @SerializedName("name")
        public String name;//礼物名称
        @SerializedName("desc")
        public String desc;//礼物描述
        @SerializedName(value = "url", alternate = {"image"})
        public String url;//礼物资源下载地址
        @SerializedName("hint")
        public String hint;
        @SerializedName(value = "defaultnum", alternate = {"sum_need"})
        public String defaultnum;
        @SerializedName("type")
        public String type;
        @SerializedName("price")
        public String price;//礼物价格
        @SerializedName("mark")
        public String mark;
        @SerializedName("anim_type")
        public String anim_type;
        @SerializedName("svga_url")
        public String svg_url;//礼物svg资源下载地址
        @SerializedName("dueDate")
        public String dueDate;
        @SerializedName("double_hit_svga_url")
        public String double_hit_svga_url;//礼物双击svg资源下载地址
        @SerializedName("id")
        public String id;//礼物id
        public int chooseIndex = -1;//礼物的挑选状态
        @SerializedName(value = "needcount", alternate = {"sum"})
        public int needcount = 0;
        @SerializedName(value = "usercount", alternate = {"sum_now"})
        public int usercount = 0;
        public boolean isSelected = false;
        public int multClick = 0;
        public int totaltimes = 0;


        @Override
        public GiftBean clone(){
            GiftBean giftBean = null;
            try {
                giftBean = (GiftBean) super.clone();
            }catch (Exception e){
                e.printStackTrace();
            }
            return giftBean;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.url);
            dest.writeString(this.anim_type);
            dest.writeString(this.price);
            dest.writeString(this.mark);
            dest.writeString(this.desc);
            dest.writeString(this.svg_url);
            dest.writeString(this.double_hit_svga_url);
            dest.writeString(this.name);
            dest.writeString(this.hint);
            dest.writeString(this.defaultnum);
            dest.writeInt(this.needcount);
            dest.writeInt(this.usercount);
            dest.writeInt(this.is_show);
            dest.writeInt(this.fans_is_show);
            dest.writeInt(this.show_num);
            dest.writeString(this.num);
            dest.writeString(this.choosenum);
            dest.writeInt(this.chooseIndex);
            dest.writeString(this.giftModel);
            dest.writeString(this.prompt);
            dest.writeInt(this.clicknum);
            dest.writeParcelable(this.zhouxing,flags);
            dest.writeString(gift_action);
            dest.writeString(gift_backimg);
            dest.writeInt(this.multClick);
            dest.writeInt(this.totaltimes);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeLong(this.validity==null?0:validity);
            dest.writeString(this.type);
            dest.writeString(this.dueDate);
        }



        public GiftBean() {
        }

        public GiftBean(Parcel in) {
            this.id = in.readString();
            this.url = in.readString();
            this.anim_type = in.readString();
            this.price = in.readString();
            this.mark = in.readString();
            this.desc = in.readString();
            this.svg_url = in.readString();
            this.double_hit_svga_url = in.readString();
            this.name = in.readString();
            this.hint = in.readString();
            this.defaultnum = in.readString();
            this.needcount = in.readInt();
            this.usercount = in.readInt();
            this.is_show = in.readInt();
            this.fans_is_show = in.readInt();
            this.show_num = in.readInt();
            this.num = in.readString();
            this.choosenum = in.readString();
            this.chooseIndex = in.readInt();
            this.giftModel = in.readString();
            this.prompt = in.readString();
            this.clicknum = in.readInt();
            // Uses Zhouxing's class loader so the nested Parcelable can be found; a null written
            // by writeParcelable reads back as null.
            this.zhouxing = in.readParcelable(Zhouxing.class.getClassLoader());
            gift_action = in.readString();
            gift_backimg = in.readString();
            multClick = in.readInt();
            totaltimes = in.readInt();
            isSelected = in.readByte() != 0;
            validity = in.readLong();
            type = in.readString();
            dueDate = in.readString();
        }



        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel source) {
                return new GiftBean(source);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };
    }

    /**
     * Built from the "zx" JSON object by Gson, which matches its private fields by name, or from a
     * Parcel; it has no public no-arg constructor.
     */
    public static class Zhouxing implements Parcelable, Serializable {
        private String backimg;
        private String girl;
        private String girlname;
        private String man;
        private String manname;

        public void setBackimg(String backimg) {
            this.backimg = backimg;
        }

        public void setGirl(String girl) {
            this.girl = girl;
        }

        public void setGirlname(String girlname) {
            this.girlname = girlname;
        }

        public void setMan(String man) {
            this.man = man;
        }

        public void setManname(String manname) {
            this.manname = manname;
        }

        public String getBackimg() {
            return backimg;
        }

        public String getGirl() {
            return girl;
        }

        public String getGirlname() {
            return girlname;
        }

        public String getMan() {
            return man;
        }

        public String getManname() {
            return manname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.backimg);
            dest.writeString(this.girl);
            dest.writeString(this.girlname);
            dest.writeString(this.man);
            dest.writeString(this.manname);
        }

        public Zhouxing(Parcel in) {
            this.backimg = in.readString();
            this.girl = in.readString();
            this.girlname = in.readString();
            this.man = in.readString();
            this.manname = in.readString();
        }

        public static final Creator<Zhouxing> CREATOR = new Creator<Zhouxing>() {
            @Override
            public Zhouxing createFromParcel(Parcel source) {
                return new Zhouxing(source);
            }

            @Override
            public Zhouxing[] newArray(int size) {
                return new Zhouxing[size];
            }
        };
    }
}
