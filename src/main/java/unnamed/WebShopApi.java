/*
 * A thin singleton that forwards a shop purchase to a new OrderApi, adding only the source tag.
 * The result arrives through the caller's HttpCallback2.
 */
package unnamed;

import com.mm.michat.personal.entity.PayInfo;

/**
 * Orders for goods bought in the web shop for a beneficiary: the order is made like any other
 * order paid for another user (OrderApi.requestAnotherPayInfo), with the source "webshop".
 */
public class WebShopApi {

    private static WebShopApi instance;

    public static synchronized WebShopApi getInstance() {
        if (instance == null) {
            instance = new WebShopApi();
        }
        return instance;
    }

    public void requestShopOrder(String productid, String priceid, String beneficiaryId, String mode,
                                 HttpCallback2<PayInfo> callback) {
        // The arguments are reordered for requestAnotherPayInfo: beneficiary first, then product
        // and price ids, then mode and the fixed source.
        new OrderApi().requestAnotherPayInfo(beneficiaryId, productid, priceid, mode, "webshop", callback);
    }
}
