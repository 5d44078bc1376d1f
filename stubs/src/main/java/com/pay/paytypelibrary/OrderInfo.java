// Stand-in for the SandPay cashier (com.pay.paytypelibrary, vendor AAR, not served): the pay
// channel the cashier hands back (extra "orderInfo" of request 100), read from the cashier's
// JSON answer.
package com.pay.paytypelibrary;

import org.json.JSONObject;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private final String tokenId;
    private final String tradeNo;
    private final String sandTn;
    private final String tradeUrl;
    private final String h5UrlTokenId;
    private final String wxAppId;
    private final String ghOriId;
    private final String pathUrl;
    private final String miniProgramType;
    private final String merOrderNo;
    private final String orderAmt;
    private final String dcpRetCode;
    private final String dcpRetMsg;

    public OrderInfo(JSONObject json) {
        tokenId = json.optString("token_id");
        tradeNo = json.optString("tradeNo");
        sandTn = json.optString("sandTn");
        tradeUrl = json.optString("tradeUrl");
        h5UrlTokenId = json.optString("h5UrlTokenId");
        wxAppId = json.optString("wx_app_id");
        ghOriId = json.optString("gh_ori_id");
        pathUrl = json.optString("path_url");
        miniProgramType = json.optString("miniProgramType");
        merOrderNo = json.optString("mer_order_no");
        orderAmt = json.optString("order_amt");
        dcpRetCode = json.optString("dcpRetCode");
        dcpRetMsg = json.optString("dcpRetMsg");
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getSandTn() {
        return sandTn;
    }

    public String getTradeUrl() {
        return tradeUrl;
    }

    public String getH5UrlTokenId() {
        return h5UrlTokenId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public String getMerOrderNo() {
        return merOrderNo;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getDcpRetCode() {
        return dcpRetCode;
    }

    public String getDcpRetMsg() {
        return dcpRetMsg;
    }
}
