/*
 * Holds a tree of string fields and lists and carries it across Android Parcels. The outer entity
 * has two strings, one DataBean and a list of ProductsBean. DataBean holds an optional PopupBean
 * and a list of TitleBean; each ProductsBean holds lists of PricesBean and JifenBean. Every class
 * writes its fields in writeToParcel and reads them back in its Parcel constructor in the same
 * order, because a Parcel stores no field names. Nested objects are rebuilt through each class's
 * public static CREATOR, which readParcelable and createTypedArrayList call.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.michat.personal.entity.Modeschong;

import java.util.List;

/**
 * The only constructor takes a Parcel, so an instance is built from a Parcel first, through
 * CREATOR or directly, and the setters change its fields afterwards.
 */
public class MountShopEntity implements Parcelable {

    private String errno;
    private String content;
    /**
     * A null DataBean survives a round trip, because writeParcelable writes a null marker and
     * readParcelable then returns null.
     */
    private DataBean data;
    /**
     * writeTypedList writes a null list as length -1, and createTypedArrayList turns that back
     * into null; an empty list comes back as an empty ArrayList.
     */
    private List<ProductsBean> products;

    /**
     * Reads follow the exact order of writeToParcel. Swapping two reads, for example errno and
     * content, would silently swap their values rather than fail.
     */
    public MountShopEntity(Parcel in) {
        errno = in.readString();
        content = in.readString();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored
        // ahead of the DataBean's fields.
        data = in.readParcelable(DataBean.class.getClassLoader());
        // Reads the element count, then calls ProductsBean.CREATOR once per element;
        // writeTypedList stored no class names for the elements.
        products = in.createTypedArrayList(ProductsBean.CREATOR);
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrno() {
        return errno;
    }

    /**
     * Returns the list held by this entity, not a copy, so a caller that changes it changes what
     * writeToParcel will later write.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errno);
        dest.writeString(content);
        // The incoming flags are passed on, so the nested DataBean is written under the same flags
        // as the outer call.
        dest.writeParcelable(data, flags);
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild instances. newArray(3) returns an array of three nulls for the
     * caller to fill.
     */
    public static final Creator<MountShopEntity> CREATOR = new Creator<MountShopEntity>() {
        @Override
        public MountShopEntity createFromParcel(Parcel in) {
            return new MountShopEntity(in);
        }

        @Override
        public MountShopEntity[] newArray(int size) {
            return new MountShopEntity[size];
        }
    };

    /**
     * DataBean is carried as one Parcelable inside the outer entity: three strings, then a
     * PopupBean written with its class name, then a TitleBean list written without per-element
     * class names.
     */
    public static class DataBean implements Parcelable {

        private String adheight;
        private String mainadurl;
        private String statutext;
        private PopupBean popup;
        private List<TitleBean> title;

        /**
         * Reads must stay in the same five-field order as writeToParcel; a mismatch would misread
         * popup's class name or the title list's count.
         */
        public DataBean(Parcel in) {
            adheight = in.readString();
            mainadurl = in.readString();
            statutext = in.readString();
            popup = in.readParcelable(PopupBean.class.getClassLoader());
            title = in.createTypedArrayList(TitleBean.CREATOR);
        }

        public String getAdheight() {
            return adheight;
        }

        public String getMainadurl() {
            return mainadurl;
        }

        public PopupBean getPopup() {
            return popup;
        }

        public String getStatutext() {
            return statutext;
        }

        public List<TitleBean> getTitle() {
            return title;
        }

        public void setAdheight(String adheight) {
            this.adheight = adheight;
        }

        public void setMainadurl(String mainadurl) {
            this.mainadurl = mainadurl;
        }

        public void setPopup(PopupBean popup) {
            this.popup = popup;
        }

        public void setStatutext(String statutext) {
            this.statutext = statutext;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adheight);
            dest.writeString(mainadurl);
            dest.writeString(statutext);
            dest.writeParcelable(popup, flags);
            dest.writeTypedList(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * PopupBean is a three-string record parcelled in the order button, content, url, and it
         * has no nested objects.
         */
        public static class PopupBean implements Parcelable {

            private String button;
            private String content;
            private String url;

            public PopupBean(Parcel in) {
                button = in.readString();
                content = in.readString();
                url = in.readString();
            }

            /**
             * getButtom and setButtom read and write the button field. The Parcel code uses the
             * field directly, so these accessors play no part in the wire order.
             */
            public String getButtom() {
                return button;
            }

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }

            public void setButtom(String buttom) {
                this.button = buttom;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(button);
                dest.writeString(content);
                dest.writeString(url);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PopupBean> CREATOR = new Creator<PopupBean>() {
                @Override
                public PopupBean createFromParcel(Parcel in) {
                    return new PopupBean(in);
                }

                @Override
                public PopupBean[] newArray(int size) {
                    return new PopupBean[size];
                }
            };
        }

        /**
         * TitleBean is a four-string record. money_sum stays text and is never parsed inside this
         * class.
         */
        public static class TitleBean implements Parcelable {

            private String key;
            private String money_name;
            private String money_sum;
            private String name;

            /**
             * The order key, money_name, money_sum, name must match writeToParcel. If name were
             * written first, for example, the receiving side would put the name into key.
             */
            public TitleBean(Parcel in) {
                key = in.readString();
                money_name = in.readString();
                money_sum = in.readString();
                name = in.readString();
            }

            public String getKey() {
                return key;
            }

            public String getMoney_name() {
                return money_name;
            }

            public String getMoney_sum() {
                return money_sum;
            }

            public String getName() {
                return name;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setMoney_name(String money_name) {
                this.money_name = money_name;
            }

            public void setMoney_sum(String money_sum) {
                this.money_sum = money_sum;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeString(money_name);
                dest.writeString(money_sum);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TitleBean> CREATOR = new Creator<TitleBean>() {
                @Override
                public TitleBean createFromParcel(Parcel in) {
                    return new TitleBean(in);
                }

                @Override
                public TitleBean[] newArray(int size) {
                    return new TitleBean[size];
                }
            };
        }
    }

    /**
     * ProductsBean holds eleven string fields followed by two typed lists. In both directions all
     * the strings come before the lists, and prices comes before jifen.
     */
    public static class ProductsBean implements Parcelable {

        private String productid;
        private String name;
        private String money;
        private String label;
        private String name_next;
        private String hint;
        private String url;
        private String svga_url;
        private String lager_url;
        private String back_color;
        /**
         * isOtherPay is held and parcelled as text, not as a boolean. A null value passes through
         * writeString and readString as null.
         */
        private String isOtherPay;
        private List<PricesBean> prices;
        private List<JifenBean> jifen;

        /**
         * The strings are read first. The two lists come last, prices before jifen, and each
         * element is built by the nested class's CREATOR.
         */
        public ProductsBean(Parcel in) {
            productid = in.readString();
            name = in.readString();
            money = in.readString();
            label = in.readString();
            name_next = in.readString();
            hint = in.readString();
            url = in.readString();
            svga_url = in.readString();
            lager_url = in.readString();
            back_color = in.readString();
            isOtherPay = in.readString();
            prices = in.createTypedArrayList(PricesBean.CREATOR);
            jifen = in.createTypedArrayList(JifenBean.CREATOR);
        }

        public String getBack_color() {
            return back_color;
        }

        public String getHint() {
            return hint;
        }

        public String getIsOtherPay() {
            return isOtherPay;
        }

        /**
         * Returns the held list itself, so changes the caller makes show up in the next
         * writeToParcel.
         */
        public List<JifenBean> getJifen() {
            return jifen;
        }

        public String getLabel() {
            return label;
        }

        public String getLager_url() {
            return lager_url;
        }

        public String getMoney() {
            return money;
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

        public String getProductid() {
            return productid;
        }

        public String getSvga_url() {
            return svga_url;
        }

        public String getUrl() {
            return url;
        }

        public void setBack_color(String back_color) {
            this.back_color = back_color;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setIsOtherPay(String isOtherPay) {
            this.isOtherPay = isOtherPay;
        }

        public void setJifen(List<JifenBean> jifen) {
            this.jifen = jifen;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLager_url(String lager_url) {
            this.lager_url = lager_url;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setName_next(String name_next) {
            this.name_next = name_next;
        }

        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setSvga_url(String svga_url) {
            this.svga_url = svga_url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productid);
            dest.writeString(name);
            dest.writeString(money);
            dest.writeString(label);
            dest.writeString(name_next);
            dest.writeString(hint);
            dest.writeString(url);
            dest.writeString(svga_url);
            dest.writeString(lager_url);
            dest.writeString(back_color);
            dest.writeString(isOtherPay);
            dest.writeTypedList(prices);
            dest.writeTypedList(jifen);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createTypedArrayList in MountShopEntity's constructor uses this to build each product.
         */
        public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel in) {
                return new ProductsBean(in);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
            }
        };

        /**
         * Unlike the other beans here, PricesBean places a list between strings: eight strings,
         * then the modeschong list, then product_introduce last.
         */
        public static class PricesBean implements Parcelable {

            private String product_id;
            private String priceid;
            private String name;
            private String url;
            private String money;
            private String validity;
            private String modes;
            private String title;
            private List<Modeschong> modeschong;
            private String product_introduce;

            /**
             * Reads mirror writeToParcel, including the position of product_introduce after the
             * list.
             */
            public PricesBean(Parcel in) {
                product_id = in.readString();
                priceid = in.readString();
                name = in.readString();
                url = in.readString();
                money = in.readString();
                validity = in.readString();
                modes = in.readString();
                title = in.readString();
                // Each element is rebuilt with Modeschong.CREATOR. product_introduce is read only
                // after the whole list, so it must also stay after writeTypedList on the writing
                // side.
                modeschong = in.createTypedArrayList(Modeschong.CREATOR);
                product_introduce = in.readString();
            }

            public String getModes() {
                return modes;
            }

            public List<Modeschong> getModeschong() {
                return modeschong;
            }

            public String getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public String getPriceid() {
                return priceid;
            }

            /**
             * These camel-case accessors work on the product_introduce field. Only the field takes
             * part in parcelling.
             */
            public String getProductIntroduce() {
                return product_introduce;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getValidity() {
                return validity;
            }

            public void setModes(String modes) {
                this.modes = modes;
            }

            public void setModeschong(List<Modeschong> modeschong) {
                this.modeschong = modeschong;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPriceid(String priceid) {
                this.priceid = priceid;
            }

            public void setProductIntroduce(String product_introduce) {
                this.product_introduce = product_introduce;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(product_id);
                dest.writeString(priceid);
                dest.writeString(name);
                dest.writeString(url);
                dest.writeString(money);
                dest.writeString(validity);
                dest.writeString(modes);
                dest.writeString(title);
                dest.writeTypedList(modeschong);
                dest.writeString(product_introduce);
            }

            @Override
            public int describeContents() {
                return 0;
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


        /**
         * JifenBean is five strings with no nested objects, so a round trip is five writeString
         * and readString pairs in the same order.
         */
        public static class JifenBean implements Parcelable {

            private String button;
            private String money;
            private String priceid;
            private String unit;
            private String validity;

            /**
             * Keep the order button, money, priceid, unit, validity identical to writeToParcel.
             */
            public JifenBean(Parcel in) {
                button = in.readString();
                money = in.readString();
                priceid = in.readString();
                unit = in.readString();
                validity = in.readString();
            }

            public String getButton() {
                return button;
            }

            public String getMoney() {
                return money;
            }

            public String getPriceid() {
                return priceid;
            }

            public String getUnit() {
                return unit;
            }

            public String getValidity() {
                return validity;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setPriceid(String priceid) {
                this.priceid = priceid;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(button);
                dest.writeString(money);
                dest.writeString(priceid);
                dest.writeString(unit);
                dest.writeString(validity);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<JifenBean> CREATOR = new Creator<JifenBean>() {
                @Override
                public JifenBean createFromParcel(Parcel in) {
                    return new JifenBean(in);
                }

                @Override
                public JifenBean[] newArray(int size) {
                    return new JifenBean[size];
                }
            };
        }
    }
}
