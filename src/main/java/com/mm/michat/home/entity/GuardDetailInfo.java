/*
 * Builds a detail record either by hand from an ApiResponse through paseJsonData or from a parcel,
 * and sends it between components as a Parcelable. paseJsonData reads the response's data element
 * as a JSON object and copies each string field that is present. Gson then turns the link array
 * into a list of Link entries, each holding a button name, type and url. When parceling, the seven
 * strings go first and the Link list last, with every Link written and rebuilt by its own methods
 * and CREATOR.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ApiResponse;

public class GuardDetailInfo implements Parcelable {
    @SerializedName("img")
    public String img;
    @SerializedName("friendly_img")
    public String friendlyimg;
    @SerializedName("names")
    public String names;
    @SerializedName("friendly")
    public String friendly;
    @SerializedName("relation")
    public String relation;
    @SerializedName("nexttitle")
    public String nexttitle;
    @SerializedName("userid")
    public String userid;
    @SerializedName("link")
    public List<Link> link;

    /**
     * Element type of link. Its three strings are parceled in declaration order and read back in
     * that order by the Parcel constructor.
     */
    public static class Link implements Parcelable {
        public static final String INVIET_GIFT = "invite_gift";
        public static final String SEND_GIFT = "send_gift";
        public static final String HIDE_FRIENDLY = "hide_friendly";
        public static final String GIVE_UP = "give_up";
        public static final String RELIEVE_FRIENDLY = "relieve_friendly";
        @SerializedName("button_name")
        public String button_name;
        @SerializedName("button_type")
        public String button_type;
        @SerializedName("url")
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.button_name);
            dest.writeString(this.button_type);
            dest.writeString(this.url);
        }

        public Link() {
        }

        public Link(Parcel in) {
            this.button_name = in.readString();
            this.button_type = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel source) {
                return new Link(source);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };
    }

    public GuardDetailInfo() {

    }

    /**
     * Never throws and never returns null: it starts from an empty instance and fills in what it
     * can. img, friendly_img and names are checked only for presence, while the later fields also
     * skip JSON null values. Any exception is caught and printed, for example a null apiResponse
     * or a value getAsString can't convert. Fields set before that point keep their values and the
     * rest stay null.
     */
    public static GuardDetailInfo paseJsonData(ApiResponse apiResponse) {
        GuardDetailInfo guardDetailInfo = new GuardDetailInfo();

        Gson gson = new Gson();
        try {
            // getAsJsonObject throws if data is not a JSON object, which sends control straight to
            // the catch block with every field still null.
            JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
            if (jsonObject.has("img")) {
                guardDetailInfo.img = jsonObject.get("img").getAsString();
            }
            if (jsonObject.has("friendly_img")) {
                guardDetailInfo.friendlyimg = jsonObject.get("friendly_img").getAsString();
            }
            if (jsonObject.has("names")) {
                guardDetailInfo.names = jsonObject.get("names").getAsString();
            }
            if (jsonObject.has("friendly") && !jsonObject.get("friendly").isJsonNull()) {
                guardDetailInfo.friendly = jsonObject.get("friendly").getAsString();
            }

            if (jsonObject.has("relation") && !jsonObject.get("relation").isJsonNull()) {
                guardDetailInfo.relation = jsonObject.get("relation").getAsString();
            }

            if (jsonObject.has("nexttitle") && !jsonObject.get("nexttitle").isJsonNull()) {
                guardDetailInfo.nexttitle = jsonObject.get("nexttitle").getAsString();
            }

            if (jsonObject.has("userid") && !jsonObject.get("userid").isJsonNull()) {
                guardDetailInfo.userid = jsonObject.get("userid").getAsString();
            }

            if (jsonObject.has("link") && !jsonObject.get("link").isJsonNull()) {
                // The anonymous TypeToken subclass captures List<Link> as a generic Type, so Gson
                // can build a typed list. Each element object becomes one Link, with fields
                // matched by SerializedName and unknown keys ignored.
                guardDetailInfo.link = gson.fromJson(jsonObject.get("link").getAsJsonArray(), new TypeToken<List<Link>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return guardDetailInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written, in the same order the Parcel constructor reads it.
        dest.writeString(this.img);
        dest.writeString(this.friendlyimg);
        dest.writeString(this.names);
        dest.writeString(this.friendly);
        dest.writeString(this.relation);
        dest.writeString(this.nexttitle);
        dest.writeString(this.userid);
        dest.writeTypedList(this.link);
    }

    public GuardDetailInfo(Parcel in) {
        this.img = in.readString();
        this.friendlyimg = in.readString();
        this.names = in.readString();
        this.friendly = in.readString();
        this.relation = in.readString();
        this.nexttitle = in.readString();
        this.userid = in.readString();
        // A Link list written as null by writeTypedList comes back null here, not empty.
        this.link = in.createTypedArrayList(Link.CREATOR);
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<GuardDetailInfo> CREATOR = new Creator<GuardDetailInfo>() {
        @Override
        public GuardDetailInfo createFromParcel(Parcel source) {
            return new GuardDetailInfo(source);
        }

        @Override
        public GuardDetailInfo[] newArray(int size) {
            return new GuardDetailInfo[size];
        }
    };
}
