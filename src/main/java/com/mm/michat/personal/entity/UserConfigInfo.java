/*
 * Holds a user's settings and the three menu lists the server sends, builds that object from a
 * response string, and carries it between Android components as a Parcelable. PaseJsonData pulls
 * the scalar fields one by one from the response's data object and hands each list array to Gson,
 * which fills the nested bean types; any exception inside its try turns the whole result into
 * null. The Parcel constructor and writeToParcel walk the fields in one fixed order, and each
 * nested bean does the same for its own fields. That outer order also fixes where each list's
 * bytes sit. ListOneBean appears inside TwoListparamBean.lists, and NewListparamBean nests lists
 * of itself.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.StringUtils;

public class UserConfigInfo implements Parcelable {

    @SerializedName("bindstr")
    public String bindstr;

    @SerializedName("not_disturb_enable")
    public String not_disturb_enable;

    @SerializedName("not_disturb_user")
    public String not_disturb_user;

    @SerializedName("not_disturb_starttime")
    public String not_disturb_starttime;

    @SerializedName("not_disturb_endtime")
    public String not_disturb_endtime;

    /**
     * Starts as an empty string, so it stays non-null when PaseJsonData finds the key absent or
     * JSON null. A Parcel round trip keeps whatever value was written, including null.
     */
    @SerializedName("follow_disturb")
    public String follow_disturb = "";

    @SerializedName("popup_notice")
    public String popup_notice = "";


    /**
     * The three lists stay null when their keys are missing. writeTypedList and
     * createTypedArrayList carry a null list through a Parcel as null, not as an empty list.
     */
    @SerializedName("listparam")
    public List<ListparamBean> listparam;

    @SerializedName("new_listparam")
    public List<NewListparamBean> newlistparam;

    @SerializedName("two_listparam")
    public List<TwoListparamBean> twolistparam;

    @SerializedName("destoryUrl")
    public String destoryUrl;

    /**
     * Returns null when StringUtils.isEmpty accepts data. It also returns null when any step
     * inside the try throws, for example when data is not a JSON object or a value cannot be read
     * by getAsString. If the response carries no data, the result is a fresh object with every
     * field at its default. Example: data {"not_disturb_enable":1,"popup_notice":null} gives
     * not_disturb_enable "1", leaves popup_notice at "", and leaves all three lists null.
     */
    public static UserConfigInfo PaseJsonData(String data) {
        if (StringUtils.isEmpty(data))
            return null;
        Gson gson = new Gson();
        // parseResponse runs outside the try, so anything it throws reaches the caller instead of
        // becoming a null result.
        ApiResponse response = BaseApi.parseResponse(data);
        UserConfigInfo userConfigInfo = new UserConfigInfo();
        try {
            JsonObject jsonObject = new JsonObject();
            if (response.getData() != null) {
                jsonObject = response.getData().getAsJsonObject();
                // Each scalar key is checked for both presence and JSON null. get on a null value
                // returns JsonNull, and getAsString on that throws, which would null the whole
                // result.
                if (jsonObject.has("bindstr") && !jsonObject.get("bindstr").isJsonNull())
                    userConfigInfo.bindstr = jsonObject.get("bindstr").getAsString();

                if (jsonObject.has("not_disturb_enable") && !jsonObject.get("not_disturb_enable").isJsonNull())
                    userConfigInfo.not_disturb_enable = jsonObject.get("not_disturb_enable").getAsString();
                if (jsonObject.has("not_disturb_user") && !jsonObject.get("not_disturb_user").isJsonNull())
                    userConfigInfo.not_disturb_user = jsonObject.get("not_disturb_user").getAsString();
                if (jsonObject.has("not_disturb_starttime") && !jsonObject.get("not_disturb_starttime").isJsonNull())
                    userConfigInfo.not_disturb_starttime = jsonObject.get("not_disturb_starttime").getAsString();
                if (jsonObject.has("not_disturb_endtime") && !jsonObject.get("not_disturb_endtime").isJsonNull())
                    userConfigInfo.not_disturb_endtime = jsonObject.get("not_disturb_endtime").getAsString();

                if (jsonObject.has("follow_disturb") && !jsonObject.get("follow_disturb").isJsonNull())
                    userConfigInfo.follow_disturb = jsonObject.get("follow_disturb").getAsString();


                if (jsonObject.has("popup_notice") && !jsonObject.get("popup_notice").isJsonNull())
                    userConfigInfo.popup_notice = jsonObject.get("popup_notice").getAsString();

                if (jsonObject.has("destoryUrl") && !jsonObject.get("destoryUrl").isJsonNull())
                    userConfigInfo.destoryUrl = jsonObject.get("destoryUrl").getAsString();

                // Unlike the scalar keys, each list key is checked only for presence. A JSON null
                // or non-array value makes getAsJsonArray throw, and the method then returns null.
                if (jsonObject.has("listparam")) {
                    JsonArray Array = jsonObject.get("listparam").getAsJsonArray();
                    List<ListparamBean> listparam = new ArrayList<>();
                    // The anonymous TypeToken subclass keeps the element type List<ListparamBean>
                    // at runtime, so Gson builds ListparamBean objects. Gson matches each bean's
                    // @SerializedName keys and leaves fields for missing keys null.
                    listparam = gson.fromJson(Array, new TypeToken<List<ListparamBean>>() {
                    }.getType());
                    userConfigInfo.listparam = listparam;
                }

                if (jsonObject.has("new_listparam")) {
                    JsonArray Array = jsonObject.get("new_listparam").getAsJsonArray();
                    List<NewListparamBean> newlistparam = new ArrayList<>();
                    // Gson follows each NewListparamBean's own "lists" array recursively,
                    // producing a tree of the same type.
                    newlistparam = gson.fromJson(Array, new TypeToken<List<NewListparamBean>>() {
                    }.getType());
                    userConfigInfo.newlistparam = newlistparam;
                }


                if (jsonObject.has("two_listparam")) {
                    JsonArray Array = jsonObject.get("two_listparam").getAsJsonArray();
                    List<TwoListparamBean> newlistparam = new ArrayList<>();
                    // Each item becomes a TwoListparamBean, and its "lists" array becomes
                    // ListOneBean objects. Their int fields type and bottomLineShow default to 0
                    // when absent. A non-numeric string in either field makes fromJson throw,
                    // which nulls the result.
                    newlistparam = gson.fromJson(Array, new TypeToken<List<TwoListparamBean>>() {
                    }.getType());
                    userConfigInfo.twolistparam = newlistparam;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Discards the partly filled object, so callers see either a full parse or null.
            userConfigInfo = null;
        }
        return userConfigInfo;
    }


    public UserConfigInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering one side shifts every later
     * field. The lists are read with each nested type's CREATOR, matching writeTypedList.
     */
    public UserConfigInfo(Parcel in) {
        bindstr = in.readString();

        not_disturb_enable = in.readString();
        not_disturb_user = in.readString();
        not_disturb_starttime = in.readString();
        not_disturb_endtime = in.readString();
        follow_disturb = in.readString();

        popup_notice = in.readString();
        listparam = in.createTypedArrayList(ListparamBean.CREATOR);
        newlistparam = in.createTypedArrayList(NewListparamBean.CREATOR);
        twolistparam = in.createTypedArrayList(TwoListparamBean.CREATOR);
        destoryUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in sync with the Parcel constructor. The three lists sit between
        // popup_notice and destoryUrl.
        dest.writeString(bindstr);
        dest.writeString(not_disturb_enable);
        dest.writeString(not_disturb_user);
        dest.writeString(not_disturb_starttime);
        dest.writeString(not_disturb_endtime);
        dest.writeString(follow_disturb);
        dest.writeString(popup_notice);
        dest.writeTypedList(listparam);
        dest.writeTypedList(newlistparam);
        dest.writeTypedList(twolistparam);
        dest.writeString(destoryUrl);
    }

    public static final Creator<UserConfigInfo> CREATOR = new Creator<UserConfigInfo>() {

        public UserConfigInfo createFromParcel(Parcel in) {
            return new UserConfigInfo(in);
        }

        public UserConfigInfo[] newArray(int size) {
            return new UserConfigInfo[size];
        }
    };

    /**
     * Flat key/value entry from "listparam". Its five strings go into a Parcel in declaration
     * order.
     */
    public static class ListparamBean implements Parcelable {
        @SerializedName("name")
        public String name;

        @SerializedName("desc")
        public String desc;

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

        @SerializedName("viplevle")
        public String viplevle;

        public ListparamBean() {
        }

        public ListparamBean(Parcel in) {
            name = in.readString();
            desc = in.readString();
            key = in.readString();
            value = in.readString();
            viplevle = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(viplevle);

        }

        public static final Creator<ListparamBean> CREATOR = new Creator<ListparamBean>() {

            public ListparamBean createFromParcel(Parcel in) {
                return new ListparamBean(in);
            }

            public ListparamBean[] newArray(int size) {
                return new ListparamBean[size];
            }
        };
    }

    /**
     * Entry from "new_listparam" that can hold child entries of its own type in lists. Parceling
     * recurses through writeTypedList and createTypedArrayList and stops at entries whose lists is
     * null.
     */
    public static class NewListparamBean implements Parcelable {
        @SerializedName("name")
        public String name;

        @SerializedName("desc")
        public String desc;

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

        @SerializedName("type")
        public String type;

        @SerializedName("tips")
        public String tips;

        @SerializedName("notice_title")
        public String notice_title;

        @SerializedName("notice_content")
        public String notice_content;

        @SerializedName("notice_btntext")
        public String notice_btntext;

        @SerializedName("notice_btncolor")
        public String notice_btncolor;

        @SerializedName("viplevle")
        public String viplevle;

        @SerializedName("lists")
        public List<NewListparamBean> lists;


        public NewListparamBean() {
        }

        public NewListparamBean(Parcel in) {
            name = in.readString();
            desc = in.readString();
            key = in.readString();
            value = in.readString();
            type = in.readString();
            tips = in.readString();
            notice_title = in.readString();
            notice_content = in.readString();
            notice_btntext = in.readString();
            notice_btncolor = in.readString();
            viplevle = in.readString();
            // Read last, because writeToParcel writes the nested entries after all of this entry's
            // strings.
            lists = in.createTypedArrayList(NewListparamBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(type);

            dest.writeString(tips);
            dest.writeString(notice_title);
            dest.writeString(notice_content);
            dest.writeString(notice_btntext);
            dest.writeString(notice_btncolor);

            dest.writeString(viplevle);
            dest.writeTypedList(lists);
        }

        public static final Creator<NewListparamBean> CREATOR = new Creator<NewListparamBean>() {
            public NewListparamBean createFromParcel(Parcel in) {
                return new NewListparamBean(in);
            }

            public NewListparamBean[] newArray(int size) {
                return new NewListparamBean[size];
            }
        };
    }


    /**
     * Group from "two_listparam" whose items are ListOneBean. jumpUrl is parceled after the list,
     * so the list's bytes sit between tips and jumpUrl.
     */
    public static class TwoListparamBean implements Parcelable {
        @SerializedName("desc")
        public String desc;

        @SerializedName("name")
        public String name;

        @SerializedName("type")
        public String type;

        @SerializedName("tips")
        public String tips;

        @SerializedName("lists")
        public List<ListOneBean> lists;
        @SerializedName("jump_url")
        public String jumpUrl;

        public TwoListparamBean() {
        }

        public TwoListparamBean(Parcel in) {
            desc = in.readString();
            name = in.readString();
            type = in.readString();
            tips = in.readString();
            lists = in.createTypedArrayList(ListOneBean.CREATOR);
            jumpUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(tips);
            dest.writeTypedList(lists);
            dest.writeString(jumpUrl);
        }

        public static final Creator<TwoListparamBean> CREATOR = new Creator<TwoListparamBean>() {
            public TwoListparamBean createFromParcel(Parcel in) {
                return new TwoListparamBean(in);
            }

            public TwoListparamBean[] newArray(int size) {
                return new TwoListparamBean[size];
            }
        };

    }

    /**
     * Item inside a TwoListparamBean. type and bottomLineShow are ints, so they use readInt and
     * writeInt at their positions, and a missing JSON value gives 0.
     */
    public static class ListOneBean implements Parcelable {

        @SerializedName("name")
        public String name;

        @SerializedName("desc")
        public String desc;

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

        @SerializedName("url")
        public String url;

        @SerializedName("type")
        public int type;

        @SerializedName("image")
        public String image;

        @SerializedName("notice_title")
        public String notice_title;

        @SerializedName("notice_content")
        public String notice_content;

        @SerializedName("notice_btntext")
        public String notice_btntext;

        @SerializedName("notice_btncolor")
        public String notice_btncolor;

        @SerializedName("viplevle")
        public String viplevle;

        @SerializedName("bottomLineShow")
        public int bottomLineShow;

        public ListOneBean() {
        }

        public ListOneBean(Parcel in) {
            name = in.readString();
            desc = in.readString();
            key = in.readString();
            value = in.readString();
            url = in.readString();
            // type sits in the Parcel as an int between url and image and must stay readInt to
            // match writeInt in writeToParcel.
            type = in.readInt();
            image = in.readString();
            notice_title = in.readString();
            notice_content = in.readString();
            notice_btntext = in.readString();
            notice_btncolor = in.readString();
            viplevle = in.readString();
            bottomLineShow = in.readInt();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(url);
            dest.writeInt(type);
            dest.writeString(image);
            dest.writeString(notice_title);
            dest.writeString(notice_content);
            dest.writeString(notice_btntext);
            dest.writeString(notice_btncolor);
            dest.writeString(viplevle);
            dest.writeInt(bottomLineShow);
        }

        public static final Creator<ListOneBean> CREATOR = new Creator<ListOneBean>() {
            public ListOneBean createFromParcel(Parcel in) {
                return new ListOneBean(in);
            }
            public ListOneBean[] newArray(int size) {
                return new ListOneBean[size];
            }
        };

    }

}
