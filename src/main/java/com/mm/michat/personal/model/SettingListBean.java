/*
 * Describes a titled group of settings menu entries. Gson fills the group's title, its "more" text
 * and jump target, and a list of SettingMenuBean entries, and each entry may carry a nested
 * SettingListPopTextBean. Parcelling nests the same way: the group writes its three strings and
 * then the typed list. Each entry writes its sixteen strings, its index and finally its pop-up
 * text object. Every reader must follow its writer's order exactly.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingListBean implements Parcelable {

    @SerializedName("title")
    public String title = "";

    @SerializedName("more")
    public String textMore = "";

    @SerializedName("morejump")
    public String moreJump = "";

    /**
     * Entries come from the JSON key "menu". The field has no default, so it stays null when the
     * key is absent, and a null list is parcelled and read back as null.
     */
    @SerializedName("menu")
    public List<SettingMenuBean> beanList;

    public SettingListBean(Parcel in) {
        title = in.readString();
        textMore = in.readString();
        moreJump = in.readString();
        // Pairs with writeTypedList below. SettingMenuBean.CREATOR is called once per element,
        // because the elements are written without their class names.
        beanList = in.createTypedArrayList(SettingMenuBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(textMore);
        dest.writeString(moreJump);
        dest.writeTypedList(beanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingListBean> CREATOR = new Creator<SettingListBean>() {
        @Override
        public SettingListBean createFromParcel(Parcel in) {
            return new SettingListBean(in);
        }

        @Override
        public SettingListBean[] newArray(int size) {
            return new SettingListBean[size];
        }
    };

    public static class SettingMenuBean implements Parcelable {
        @SerializedName("name")
        public String name;

        /**
         * Gson fills img from either "img" or "image_tag", whichever the JSON holds; when writing
         * JSON it uses "img".
         */
        @SerializedName(value = "img", alternate = {"image_tag"})
        public String img;

        @SerializedName("jump_page")
        public String jump_page;

        @SerializedName("hint")
        public String hint;

        @SerializedName("tophint")
        public String tophint;

        /**
         * Here and in the next few fields the JSON key differs from the field name, so match JSON
         * to fields by the annotation value.
         */
        @SerializedName("color")
        public String right_color;

        @SerializedName("text")
        public String right_text;

        @SerializedName("gotourl")
        public String goto_url;

        @SerializedName("confirm_button")
        public String confirm_button;

        @SerializedName("right_htmltext")
        public String rightHtmlText;

        @SerializedName("value")
        public String value;

        @SerializedName("field")
        public String field;

        @SerializedName("is_jump")
        public String is_jump;

        @SerializedName("relieve_type")
        public String relieve_type;

        @SerializedName("relieve_status")
        public String relieve_status;

        @SerializedName("toast")
        public String toast;

        @SerializedName("pop_text")
        public SettingListPopTextBean pop_text;

        /**
         * index has no JSON key annotation. It is parcelled between toast and pop_text.
         */
        public int index;

        public SettingMenuBean(Parcel in) {
            name = in.readString();
            img = in.readString();
            jump_page = in.readString();
            hint = in.readString();
            tophint = in.readString();
            right_color = in.readString();
            right_text = in.readString();
            goto_url = in.readString();
            confirm_button = in.readString();
            rightHtmlText = in.readString();
            value = in.readString();
            field = in.readString();
            is_jump = in.readString();
            relieve_type = in.readString();
            relieve_status = in.readString();
            toast = in.readString();
            index = in.readInt();
            // readParcelable reads the class name that writeParcelable stored, and it needs a
            // class loader that can resolve that name, here the one that loaded
            // SettingListPopTextBean. A pop_text that was null when written comes back as null.
            pop_text = in.readParcelable(SettingListPopTextBean.class.getClassLoader());
        }

        public static final Creator<SettingMenuBean> CREATOR = new Creator<SettingMenuBean>() {
            @Override
            public SettingMenuBean createFromParcel(Parcel in) {
                return new SettingMenuBean(in);
            }

            @Override
            public SettingMenuBean[] newArray(int size) {
                return new SettingMenuBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(img);
            dest.writeString(jump_page);
            dest.writeString(hint);
            dest.writeString(tophint);
            dest.writeString(right_color);
            dest.writeString(right_text);
            dest.writeString(goto_url);
            dest.writeString(confirm_button);
            dest.writeString(rightHtmlText);
            dest.writeString(value);
            dest.writeString(field);
            dest.writeString(is_jump);
            dest.writeString(relieve_type);
            dest.writeString(relieve_status);
            dest.writeString(toast);
            dest.writeInt(index);
            // Written last so that it matches the final readParcelable call in the constructor;
            // flags are passed on to the nested object.
            dest.writeParcelable(pop_text, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
