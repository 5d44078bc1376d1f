/*
 * Holds a mounts response in which three lists, level_mounts, guard_mounts and products, sit on
 * the top level beside data rather than inside it. LevelMountsBean and ProductsBean have the same
 * thirteen String fields, and GuardMountsBean has those plus live_id, user_num and headpho. The
 * three share no supertype, so code that handles items of all three must be written per type or
 * copy fields across. DataBean carries two Strings and an untyped statutext, and every class is a
 * mutable getter and setter holder that stores values as given.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class MineMountsEntity {

    private String content;
    /**
     * errno is a String here, while the other envelopes in this package keep it as an int. A check
     * on it must compare text, for example "0".equals(getErrno()), written with the literal first
     * so that a null errno yields false instead of a NullPointerException.
     */
    private String errno;
    private DataBean data;
    /**
     * Each list field stores whatever list its setter receives and returns that same reference. It
     * stays null until set, so callers must null-check before iterating.
     */
    private List<LevelMountsBean> level_mounts;
    private List<GuardMountsBean> guard_mounts;
    private List<ProductsBean> products;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrno() {
        return errno;
    }

    public List<GuardMountsBean> getGuard_mounts() {
        return guard_mounts;
    }

    public List<LevelMountsBean> getLevel_mounts() {
        return level_mounts;
    }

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

    public void setGuard_mounts(List<GuardMountsBean> guard_mounts) {
        this.guard_mounts = guard_mounts;
    }

    public void setLevel_mounts(List<LevelMountsBean> level_mounts) {
        this.level_mounts = level_mounts;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Every field is a String, including crt_time, validity and validity_day, so any date or day
     * arithmetic must parse them first and handle null or unparsable text.
     */
    public static class LevelMountsBean {
        private String id;
        private String crt_time;
        private String user_id;
        private String name;
        private String avg_url;
        private String type;
        private String status;
        private String validity;
        /**
         * renew_button and status are plain text as well. A caller deciding what to show must
         * compare strings, and nothing here limits them to a fixed set of values.
         */
        private String renew_button;
        private String product_id;
        private String validity_day;
        private String logo_url;
        /**
         * beguard_user_id appears on this type and on ProductsBean as well as on GuardMountsBean,
         * so its presence alone does not tell which list an item came from.
         */
        private String beguard_user_id;

        public String getAvg_url() {
            return avg_url;
        }

        public String getBeguard_user_id() {
            return beguard_user_id;
        }

        public String getCrt_time() {
            return crt_time;
        }

        public String getId() {
            return id;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getRenew_button() {
            return renew_button;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getValidity() {
            return validity;
        }

        public String getValidity_day() {
            return validity_day;
        }

        public void setAvg_url(String avg_url) {
            this.avg_url = avg_url;
        }

        public void setBeguard_user_id(String beguard_user_id) {
            this.beguard_user_id = beguard_user_id;
        }

        public void setCrt_time(String crt_time) {
            this.crt_time = crt_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setRenew_button(String renew_button) {
            this.renew_button = renew_button;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public void setValidity_day(String validity_day) {
            this.validity_day = validity_day;
        }
    }

    /**
     * Has the same fields as LevelMountsBean in the same order, plus three more. Because it is a
     * separate class, a LevelMountsBean cannot be assigned or cast to it, and converting between
     * them means copying each field.
     */
    public static class GuardMountsBean {
        private String id;
        private String crt_time;
        private String user_id;
        private String name;
        private String avg_url;
        private String type;
        private String status;
        private String validity;
        private String renew_button;
        private String product_id;
        private String validity_day;
        private String logo_url;
        private String beguard_user_id;
        /**
         * live_id, user_num and headpho exist only on this type among the three list item classes.
         */
        private String live_id;
        private String user_num;
        private String headpho;

        public String getAvg_url() {
            return avg_url;
        }

        public String getBeguard_user_id() {
            return beguard_user_id;
        }

        public String getCrt_time() {
            return crt_time;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getId() {
            return id;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getRenew_button() {
            return renew_button;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_num() {
            return user_num;
        }

        public String getValidity() {
            return validity;
        }

        public String getValidity_day() {
            return validity_day;
        }

        public void setAvg_url(String avg_url) {
            this.avg_url = avg_url;
        }

        public void setBeguard_user_id(String beguard_user_id) {
            this.beguard_user_id = beguard_user_id;
        }

        public void setCrt_time(String crt_time) {
            this.crt_time = crt_time;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setRenew_button(String renew_button) {
            this.renew_button = renew_button;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public void setValidity_day(String validity_day) {
            this.validity_day = validity_day;
        }
    }

    /**
     * Field for field identical to LevelMountsBean, yet a distinct type. The products and
     * level_mounts lists cannot be merged into one typed List without copying or a common wrapper.
     */
    public static class ProductsBean {
        private String id;
        private String crt_time;
        private String user_id;
        private String name;
        private String avg_url;
        private String type;
        private String status;
        private String validity;
        private String renew_button;
        private String product_id;
        private String validity_day;
        private String logo_url;
        private String beguard_user_id;

        public String getAvg_url() {
            return avg_url;
        }

        public String getBeguard_user_id() {
            return beguard_user_id;
        }

        public String getCrt_time() {
            return crt_time;
        }

        public String getId() {
            return id;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getRenew_button() {
            return renew_button;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getValidity() {
            return validity;
        }

        public String getValidity_day() {
            return validity_day;
        }

        public void setAvg_url(String avg_url) {
            this.avg_url = avg_url;
        }

        public void setBeguard_user_id(String beguard_user_id) {
            this.beguard_user_id = beguard_user_id;
        }

        public void setCrt_time(String crt_time) {
            this.crt_time = crt_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setRenew_button(String renew_button) {
            this.renew_button = renew_button;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public void setValidity_day(String validity_day) {
            this.validity_day = validity_day;
        }
    }

    /**
     * This DataBean is separate from MineMedalEntity.DataBean and LevelPromoteBean.DataBean
     * despite the shared simple name. Code that uses more than one of them needs qualified names.
     */
    public static class DataBean {
        /**
         * adheight is a String, so using it as a number requires parsing, and the caller must
         * handle a null or non-numeric value.
         */
        private String adheight;
        private String mainadurl;
        /**
         * statutext is typed Object and holds whatever its setter was given. A reader must check
         * the runtime type with instanceof before casting, because a direct cast to String throws
         * ClassCastException if something else was stored.
         */
        private Object statutext;

        public String getAdheight() {
            return adheight;
        }

        public String getMainadurl() {
            return mainadurl;
        }

        public Object getStatutext() {
            return statutext;
        }

        public void setAdheight(String adheight) {
            this.adheight = adheight;
        }

        public void setMainadurl(String mainadurl) {
            this.mainadurl = mainadurl;
        }

        public void setStatutext(Object statutext) {
            this.statutext = statutext;
        }
    }
}
