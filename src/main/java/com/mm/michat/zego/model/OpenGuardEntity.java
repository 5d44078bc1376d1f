/*
 * Holds the parsed guard page answer as a tree: the top level wraps DataBean, which keeps two
 * lists, the guards already held and the guard products for sale. Each product, its prices and its
 * privilege items implement Parcelable by writing their fields in a fixed order and reading them
 * back in that same order. Nested lists go through the element type's CREATOR. Only the top level
 * and DataBean have setters; the nested beans have getters only, and their Parcel constructors are
 * the only code here that fills them.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.michat.personal.entity.Modeschong;

import java.util.List;

/**
 * Guard page data for one anchor: the guard products the user holds and the guard products on
 * sale, each with its prices and privilege items. Products and prices are Parcelable so they can
 * be handed to the guard fragments, pay dialogs and the cashier desk.
 */
public class OpenGuardEntity {

    /**
     * Set here but never read within this class; callers reach the payload through getData.
     */
    private int errno;
    private String content;
    /**
     * Null until set; getData returns it unchanged, so a missing payload reaches callers as null.
     */
    private DataBean data;

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both lists start null until their setters run.
         */
        private List<UserGuardProductBean> user_guard_product;
        private List<ProductGuardInfoBean> product_guard_info;

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this bean's data.
         */
        public List<UserGuardProductBean> getUser_guard_product() {
            return user_guard_product;
        }

        public void setUser_guard_product(List<UserGuardProductBean> user_guard_product) {
            this.user_guard_product = user_guard_product;
        }

        public List<ProductGuardInfoBean> getProduct_guard_info() {
            return product_guard_info;
        }

        public void setProduct_guard_info(List<ProductGuardInfoBean> product_guard_info) {
            this.product_guard_info = product_guard_info;
        }

        /** A guard the user already holds: which product and until when. */
        public static class UserGuardProductBean {

            /**
             * Validity is kept as text; nothing here parses it.
             */
            private String product_id;
            private String validity;

            public String getProduct_id() {
                return product_id;
            }

            public String getValidity() {
                return validity;
            }
        }

        /** One guard product on sale, with its price options and privilege items. */
        public static class ProductGuardInfoBean implements Parcelable {

            private String productid;
            private String name;
            private String name_next;
            private List<PricesBean> prices;
            private List<ItemsBean> items;

            /**
             * Reads fields in exactly the order writeToParcel writes them: three strings, then the
             * price list, then the item list. Changing either side alone shifts every later read
             * and mixes up the fields.
             */
            public ProductGuardInfoBean(Parcel in) {
                productid = in.readString();
                name = in.readString();
                name_next = in.readString();
                // createTypedArrayList rebuilds each element through PricesBean.CREATOR; a list
                // written as null comes back as null.
                prices = in.createTypedArrayList(PricesBean.CREATOR);
                items = in.createTypedArrayList(ItemsBean.CREATOR);
            }

            public String getProductid() {
                return productid;
            }

            public String getName() {
                return name;
            }

            public String getName_next() {
                return name_next;
            }

            public List<PricesBean> getPrices() {
                return prices;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            @Override
            public int describeContents() {
                // 0 because the parcel holds only strings and nested parcelables, with no file
                // descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(productid);
                dest.writeString(name);
                dest.writeString(name_next);
                // writeTypedList calls each element's writeToParcel, so PricesBean and ItemsBean
                // must keep their own read and write orders matched as well.
                dest.writeTypedList(prices);
                dest.writeTypedList(items);
            }

            /**
             * Parcel looks up this static field by name to rebuild the object, so it must stay
             * public, static, final and named CREATOR.
             */
            public static final Creator<ProductGuardInfoBean> CREATOR = new Creator<ProductGuardInfoBean>() {
                @Override
                public ProductGuardInfoBean createFromParcel(Parcel in) {
                    return new ProductGuardInfoBean(in);
                }

                @Override
                public ProductGuardInfoBean[] newArray(int size) {
                    // Returns an array of nulls of the given size, used when a Parcel reads a
                    // typed array.
                    return new ProductGuardInfoBean[size];
                }
            };

            /** One price option: money, validity, the button text and the pay modes offered. */
            public static class PricesBean implements Parcelable {

                private String priceid;
                /**
                 * Money and validity are kept as text exactly as received; any arithmetic must
                 * parse them first.
                 */
                private String money;
                private String validity;
                private String button;
                private String product_introduce;
                private List<Modeschong> modeschong;

                /**
                 * Same order as writeToParcel below: five strings, then the pay mode list through
                 * Modeschong.CREATOR.
                 */
                public PricesBean(Parcel in) {
                    priceid = in.readString();
                    money = in.readString();
                    validity = in.readString();
                    button = in.readString();
                    product_introduce = in.readString();
                    modeschong = in.createTypedArrayList(Modeschong.CREATOR);
                }

                public String getPriceid() {
                    return priceid;
                }

                public String getMoney() {
                    return money;
                }

                public String getValidity() {
                    return validity;
                }

                public String getButton() {
                    return button;
                }

                public String getProductIntroduce() {
                    return product_introduce;
                }

                public List<Modeschong> getModeschong() {
                    return modeschong;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(priceid);
                    dest.writeString(money);
                    dest.writeString(validity);
                    dest.writeString(button);
                    dest.writeString(product_introduce);
                    // Written last, matching the constructor's last read.
                    dest.writeTypedList(modeschong);
                }

                public static final Creator<PricesBean> CREATOR = new Creator<PricesBean>() {
                    @Override
                    public PricesBean createFromParcel(Parcel in) {
                        return new PricesBean(in);
                    }

                    @Override
                    public PricesBean[] newArray(int size) {
                        return new PricesBean[size];
                    }
                };
            }

            /** One guard privilege: name, icon, remark and its detail text. */
            public static class ItemsBean implements Parcelable {

                private String item_name;
                private String logo_url;
                private String remark;
                private String privilege_detail;

                /**
                 * Four strings read in the order writeToParcel writes them; readString and
                 * writeString carry a null field through the round trip unchanged.
                 */
                public ItemsBean(Parcel in) {
                    item_name = in.readString();
                    logo_url = in.readString();
                    remark = in.readString();
                    privilege_detail = in.readString();
                }

                public String getItem_name() {
                    return item_name;
                }

                public String getLogo_url() {
                    return logo_url;
                }

                public String getRemark() {
                    return remark;
                }

                public String getPrivilege_detail() {
                    return privilege_detail;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(item_name);
                    dest.writeString(logo_url);
                    dest.writeString(remark);
                    dest.writeString(privilege_detail);
                }

                public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                    @Override
                    public ItemsBean createFromParcel(Parcel in) {
                        return new ItemsBean(in);
                    }

                    @Override
                    public ItemsBean[] newArray(int size) {
                        return new ItemsBean[size];
                    }
                };
            }
        }
    }
}
