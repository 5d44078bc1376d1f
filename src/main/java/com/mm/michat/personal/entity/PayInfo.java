/*
 * Gson-mapped payment order that holds, in one object, the fields several pay channels need. The
 * two static helpers copy its fields into WeChat SDK requests: getWeixinPayReq builds an app
 * payment request and getwxXiaochengxuPayReq builds a mini program launch request. The object also
 * implements Parcelable, with writeToParcel and the Parcel constructor sharing one field order
 * that differs from the declaration order, so both must be edited together.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.chat.bean.CommonHintBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;

public  class PayInfo implements  Parcelable{
    @SerializedName("price")
    public String price = "";
    @SerializedName("data")
    public String data;
    @SerializedName("paymode")
    public String paymode;
    @SerializedName("appid")
    public String appid;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("packagevalue")
    public String packagevalue;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayid;
    /**
     * Kept as an int and turned into a decimal string only when the WeChat payment request is
     * built.
     */
    @SerializedName("timestamp")
    public int timestamp;
    @SerializedName("sign")
    public String sign;
    @SerializedName("mweb_url")
    public String mweb_url;
    @SerializedName("out_trade_no")
    public String out_trade_no;


    /***下面三个参数都是和微信小程序相关的*/
    @SerializedName("userName")
    public String userName;
    @SerializedName("path")
    public String path;
    @SerializedName("miniprogramType")
    public int miniprogramType;



    @SerializedName("referrer")
    public String referrer;
    @SerializedName("shandeOrderInfo")
    public String shandeOrderInfo;
    @SerializedName("UPPayOrderInfo")
    public String UPPayOrderInfo;/***银联支付*/

    @SerializedName("body")
    public String body;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("imgurl")
    public String imgurl;
    @SerializedName("dailog")
    public CommonHintBean dailog;//弹出对话框的小黄条

    /**
     * Reads data, paymode and then price, not the declaration order; the two ints and the trailing
     * dailog use their own read calls, so each must stay at the same position as in writeToParcel.
     */
    public PayInfo(Parcel in) {
        data = in.readString();
        paymode = in.readString();
        price = in.readString();
        appid = in.readString();
        noncestr = in.readString();
        packagevalue = in.readString();
        partnerid = in.readString();
        prepayid = in.readString();
        timestamp = in.readInt();
        sign = in.readString();
        mweb_url = in.readString();
        out_trade_no = in.readString();
        referrer = in.readString();
        userName = in.readString();
        path = in.readString();
        miniprogramType = in.readInt();
        shandeOrderInfo = in.readString();
        UPPayOrderInfo = in.readString();
        body = in.readString();
        title = in.readString();
        url = in.readString();
        imgurl = in.readString();
        dailog = in.readParcelable(CommonHintBean.class.getClassLoader());
    }

    public PayInfo() {
    }


    /**
     * Copies the seven app-payment fields one to one, turning timestamp 123456 into the string
     * "123456"; nothing is checked, so null fields stay null in the request.
     */
    public static PayReq getWeixinPayReq(PayInfo payInfo){
        PayReq payReq = new PayReq();
        payReq.appId = payInfo.appid;
        payReq.partnerId = payInfo.partnerid;
        payReq.prepayId = payInfo.prepayid;
        payReq.packageValue = payInfo.packagevalue;
        payReq.nonceStr = payInfo.noncestr;
        payReq.timeStamp = String.valueOf(payInfo.timestamp);
        payReq.sign = payInfo.sign;
        return payReq;
    }

    public static WXLaunchMiniProgram.Req getwxXiaochengxuPayReq(PayInfo payInfo){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = payInfo.userName; // 填小程序原始id
        req.path = payInfo.path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = payInfo.miniprogramType;// 可选打开 开发版，体验版和正式版
        return req;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(this.data);
        parcel.writeString(this.paymode);
        parcel.writeString(this.price);
        parcel.writeString(this.appid);
        parcel.writeString(this.noncestr);
        parcel.writeString(this.packagevalue);
        parcel.writeString(this.partnerid);
        parcel.writeString(this.prepayid);
        parcel.writeInt(this.timestamp);
        parcel.writeString(this.sign);
        parcel.writeString(this.mweb_url);
        parcel.writeString(this.out_trade_no);
        parcel.writeString(this.referrer);
        parcel.writeString(this.userName);
        parcel.writeString(this.path);
        parcel.writeInt(this.miniprogramType);
        parcel.writeString(this.shandeOrderInfo);
        parcel.writeString(this.UPPayOrderInfo);
        parcel.writeString(this.body);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeString(this.imgurl);
        // Writes the dialog bean with its class name, or a null marker when it is absent, which
        // readParcelable in the constructor turns back into null.
        parcel.writeParcelable(this.dailog,i);

    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        public PayInfo createFromParcel(Parcel parcel) {
            return new PayInfo(parcel);
        }

        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
