/*
 * Holds the VIP page response, a list of VipProductsBean plus the statutext string, ad height and
 * main ad URL, all mapped from JSON by Gson.
 */
package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipListModel {

    @SerializedName("vipProductsBean")
    public List<VipProductsBean> vipProductsBean;
    //右上角的调试是statutext
    @SerializedName("statutext")
    public String  statutext;
    @SerializedName("adheight")
    public String adheight;
    @SerializedName("mainadurl")
    public String mainadurl;

}
