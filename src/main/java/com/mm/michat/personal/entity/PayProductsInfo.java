/*
 * Gson-mapped product shown on the payment list, with text fields, two title blocks, a list of
 * Modeschong entries and an introduction. Each title block holds two lists of LineParam records,
 * and every type here implements Parcelable so the whole product can be written and rebuilt field
 * by field. writeToParcel and the Parcel constructor share one order, and the nested lists go
 * through writeTypedList and createTypedArrayList with the element CREATOR, so each side must name
 * the same element type.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayProductsInfo implements Parcelable {

    @SerializedName("productid")
    public String productid;//商品id
    @SerializedName("url")
    public String url;
    @SerializedName("appstoreid")
    public String appstoreid;
    @SerializedName("modes")
    public String modes;//样式
    @SerializedName("title1")
    public Title1 title1;
    /**
     * Declared as Title1, like title1, so both title blocks share one layout and one parcel
     * format.
     */
    @SerializedName("title2")
    public Title1 title2;
    @SerializedName("maintitle")
    public String maintitle;//title小标题
    @SerializedName("subtitle")
    public String subtitle;//title大标题
    @SerializedName("money")
    public String money;
    @SerializedName("otherTitle")
    public String otherTitle;//划线的原始价格
    @SerializedName("modeschong")
    public List<Modeschong> modeschong;
    @SerializedName("product_introduce")
    public String  productIntroduce;//商品介绍


    public PayProductsInfo() {
    }
    /**
     * Title block made of two LineParam lists; the Parcel constructor reads line1 then line2, the
     * order writeToParcel uses.
     */
    public static class Title1 implements Parcelable{
        @SerializedName("line1")
        public List<LineParam> line1;
        @SerializedName("line2")
        public List<LineParam> line2;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // writeTypedList writes a count and each element without its class name; a null list
            // is written as a marker that createTypedArrayList reads back as null.
            parcel.writeTypedList(this.line1);
            parcel.writeTypedList(this.line2);
        }

        public Title1() {

        }

        public static final Creator<Title1> CREATOR = new Creator<Title1>() {
            public Title1 createFromParcel(Parcel parcel) {
                return new Title1(parcel);
            }

            public Title1[] newArray(int size) {
                return new Title1[size];
            }
        };

        public Title1(Parcel parcel) {
            this.line1 = parcel.createTypedArrayList(LineParam.CREATOR);
            this.line2 = parcel.createTypedArrayList(LineParam.CREATOR);
        }
    }
    /**
     * Same two-list layout and parcel format as Title1, kept as a separate Parcelable type with
     * its own CREATOR.
     */
    public static class Title2 implements Parcelable{
        @SerializedName("line1")
        public List<LineParam> line1;
        @SerializedName("line2")
        public List<LineParam> line2;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeTypedList(this.line1);
            parcel.writeTypedList(this.line2);
        }

        public Title2() {

        }

        public static final Creator<Title2> CREATOR = new Creator<Title2>() {
            public Title2 createFromParcel(Parcel parcel) {
                return new Title2(parcel);
            }

            public Title2[] newArray(int size) {
                return new Title2[size];
            }
        };

        public Title2(Parcel parcel) {
            this.line1 = parcel.createTypedArrayList(LineParam.CREATOR);
            this.line2 = parcel.createTypedArrayList(LineParam.CREATOR);
        }
    }
    /**
     * One record of a title line: an int followed by two strings, parcelled in the field order s,
     * c, t.
     */
    public static class LineParam implements Parcelable{
        @SerializedName("s")
        public int s;
        @SerializedName("c")
        public String c;
        @SerializedName("t")
        public String t;

        public LineParam() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {

            parcel.writeInt(this.s);
            parcel.writeString(this.c);
            parcel.writeString(this.t);
        }

        public static final Creator<LineParam> CREATOR = new Creator<LineParam>() {
            public LineParam createFromParcel(Parcel parcel) {
                return new LineParam(parcel);
            }

            public LineParam[] newArray(int size) {
                return new LineParam[size];
            }
        };

        /**
         * Reads the int first and then both strings, matching writeToParcel; swapping readInt with
         * a readString would misread every later value in the list.
         */
        public LineParam(Parcel parcel) {
            this.s = parcel.readInt();
            this.c = parcel.readString();
            this.t = parcel.readString();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(this.productid);
        parcel.writeString(this.url);
        parcel.writeString(this.appstoreid);

        parcel.writeString(this.modes);
        // writeParcelable stores each title block's class name before its contents, or a null
        // marker when the block is missing.
        parcel.writeParcelable(this.title1,flags);
        parcel.writeParcelable(this.title2,flags);
        parcel.writeString(this.maintitle);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.money);
        parcel.writeString(this.otherTitle);

        parcel.writeTypedList(this.modeschong);
        parcel.writeString(this.productIntroduce);
    }

    public static final Creator<PayProductsInfo> CREATOR = new Creator<PayProductsInfo>() {
        public PayProductsInfo createFromParcel(Parcel parcel) {
            return new PayProductsInfo(parcel);
        }

        public PayProductsInfo[] newArray(int size) {
            return new PayProductsInfo[size];
        }
    };

    public PayProductsInfo(Parcel parcel) {

        this.productid = parcel.readString();
        this.url = parcel.readString();
        this.appstoreid = parcel.readString();
        this.modes = parcel.readString();
        this.title1 = parcel.readParcelable(Title1.class.getClassLoader());
        // readParcelable picks the creator from the class name stored by writeParcelable, and the
        // loader passed here only has to find that class; since title2 is typed Title1, a Title1
        // instance is what gets written and rebuilt.
        this.title2 = parcel.readParcelable(Title1.class.getClassLoader());
        this.maintitle = parcel.readString();
        this.subtitle = parcel.readString();
        this.money = parcel.readString();
        this.otherTitle = parcel.readString();
        // Rebuilt with Modeschong.CREATOR because writeTypedList stored the entries without class
        // names.
        this.modeschong = parcel.createTypedArrayList(Modeschong.CREATOR);
        this.productIntroduce = parcel.readString();
    }

}
