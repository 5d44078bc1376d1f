/*
 * Issues the payment POST requests and turns their JSON replies into models: recharge and VIP
 * product lists, payment orders from several endpoints, and an order status query. Each method
 * builds a request with addPostHeaders and a parameter set keyed by the application's device id,
 * adds its own parameters, and executes it asynchronously. The response callback parses the text
 * with parseResponse, maps the data with gson or field by field, and reports through the caller's
 * HttpCallback2 with onSuccess or onFail; transport errors reach onFail with code -1.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayListModel;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.entity.VipListModel;
import com.mm.michat.personal.entity.VipProductsBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderApi extends BaseApi {

    /**
     * 获取充值商品列表
     */
    public void getPayList(final HttpCallback2<PayListModel> callback) {
        // Runs asynchronously: the outcome reaches callback only through onError or onResponse
        // below.
        addPostHeaders(OkHttpUtils.post(), ApiServiceProvider.getInstance().payListParams(MiChatApplication.deviceId)).build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                // Transport failures use code -1 and the exception text as the message, kept apart
                // from codes the server sends.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse ar = parseResponse(response);
                try {
                    // Both the success flag and a non-null data element are required; otherwise
                    // control falls through to onFail at the end.
                    if (ar.isSuccess() && ar.getData() != null) {
                        PayListModel payListModel = new PayListModel();
                        List<PayProductsInfo> products = new ArrayList<>();
                        // products is required: if the key is missing, JsonObject.get returns null
                        // and getAsJsonArray throws, which the catch turns into the trailing
                        // onFail call.
                        JsonArray jsonArray = ar.getDataObject().get("products").getAsJsonArray();
                        // The TypeToken keeps the generic element type so gson builds
                        // PayProductsInfo objects; the empty list created above is simply
                        // replaced.
                        products = gson.fromJson(jsonArray
                                , new TypeToken<List<PayProductsInfo>>() {
                                }.getType());
                        // The optional fields below are read from getData() as an object, while
                        // products came from getDataObject().
                        JsonObject jsonObject = ar.getData().getAsJsonObject();
                        payListModel.products = products;
                        // Each optional field is copied only when its key is present, leaving the
                        // model's default otherwise; getAsString also accepts JSON numbers, so a
                        // numeric adheight still arrives as text.
                        if (jsonObject.has("mainadurl"))
                            payListModel.mainadurl = jsonObject.get("mainadurl").getAsString();
                        if (jsonObject.has("adheight"))
                            payListModel.adheight = jsonObject.get("adheight").getAsString();
                        if (jsonObject.has("money"))
                            payListModel.money = jsonObject.get("money").getAsString();
                        if (jsonObject.has("moneydesc"))
                            payListModel.moneydesc = jsonObject.get("moneydesc").getAsString();

                        if (jsonObject.has("dialog")){
                            // The whole dialog object is mapped onto CommonHintBean by field name.
                            CommonHintBean commonHintBean = gson.fromJson(jsonObject.get("dialog"), CommonHintBean.class);
                            payListModel.payCommonHintBean = commonHintBean;
                        }

                        callback.onSuccess(payListModel);
                        // Returning here keeps the trailing onFail from firing after onSuccess.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the reply is not a success, has no data, or any parsing step threw;
                // code and message come from the parsed reply in each case.
                callback.onFail(ar.getCode(), ar.getMessage());
            }
        });
    }

    /**
     * 请求支付的OrderInfo
     */
    public void createOrder(String productid, String pricesid, final String mode, final HttpCallback2<PayInfo> callback) {
        // Sends productid, pricesid and mode on top of the payInfoParams set.
        addPostHeaders(OkHttpUtils.post(), ApiServiceProvider.getInstance().payInfoParams(MiChatApplication.deviceId))
                .addParam("productid", productid)
                .addParam("pricesid", pricesid)
                .addParam("mode", mode)
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse ar = parseResponse(response);
                try {
                    if (ar.isSuccess() && ar.getData() != null) {
                        PayInfo payInfo = new PayInfo();
                        // mode picks how data is read: for "alipay" four known keys are copied one
                        // by one, each only if present; the comparison sits inside the try, so a
                        // null mode ends in onFail.
                        if (mode.equals("alipay")) {
                            if (ar.getDataObject().has("data"))
                                payInfo.data = ar.getDataObject().get("data").getAsString();
                            if (ar.getDataObject().has("paymode"))
                                payInfo.paymode = ar.getDataObject().get("paymode").getAsString();
                            if (ar.getDataObject().has("price"))
                                payInfo.price = ar.getDataObject().get("price").getAsString();
                            if (ar.getDataObject().has("out_trade_no"))
                                payInfo.out_trade_no = ar.getDataObject().get("out_trade_no").getAsString();
                            callback.onSuccess(payInfo);
                        } else {
                            // Any other mode maps the whole data object onto PayInfo by field
                            // name, then price, if present, is assigned again as a string.
                            payInfo = gson.fromJson(ar.getData(), PayInfo.class);
                            if (ar.getDataObject().has("price"))
                                payInfo.price = ar.getDataObject().get("price").getAsString();
                            callback.onSuccess(payInfo);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(ar.getCode(), ar.getMessage());
            }
        });
    }

    /**
     * 代人充值请求支付的OrderInfo
     */
    public void requestAnotherPayInfo(String anotherid, String productid, String pricesid, final String mode, String source, final HttpCallback2<PayInfo> callback) {
        // Same response handling as createOrder(productid, pricesid, mode). The request also carries anotherid and source
        // for recharging on behalf of another user.
        addPostHeaders(OkHttpUtils.post(), ApiServiceProvider.getInstance().payInfoParams(MiChatApplication.deviceId))
                .addParam("anotherid", anotherid)
                .addParam("pricesid", pricesid)
                .addParam("productid", productid)
                .addParam("mode", mode)
                .addParam("source", source)
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse ar = parseResponse(response);
                try {
                    if (ar.isSuccess() && ar.getData() != null) {
                        PayInfo payInfo = new PayInfo();
                        if (mode.equals("alipay")) {
                            if (ar.getDataObject().has("data"))
                                payInfo.data = ar.getDataObject().get("data").getAsString();
                            if (ar.getDataObject().has("paymode"))
                                payInfo.paymode = ar.getDataObject().get("paymode").getAsString();
                            if (ar.getDataObject().has("price"))
                                payInfo.price = ar.getDataObject().get("price").getAsString();
                            if (ar.getDataObject().has("out_trade_no"))
                                payInfo.out_trade_no = ar.getDataObject().get("out_trade_no").getAsString();
                            callback.onSuccess(payInfo);
                        } else {
                            payInfo = gson.fromJson(ar.getData(), PayInfo.class);
                            if (ar.getDataObject().has("price"))
                                payInfo.price = ar.getDataObject().get("price").getAsString();
                            callback.onSuccess(payInfo);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(ar.getCode(), ar.getMessage());
            }
        });
    }

    /**
     * 获取vip商品列表
     */
    public void getVipList(final HttpCallback2<VipListModel> callback) {
        // Same shape as getPayList. The products go into vipProductsBean, plus the optional
        // statutext.
        addPostHeaders(OkHttpUtils.post(), ApiServiceProvider.getInstance().vipListParams(MiChatApplication.deviceId)).build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse ar = parseResponse(response);
                try {
                    if (ar.isSuccess() && ar.getData() != null) {
                        VipListModel vipListModel = new VipListModel();
                        List<VipProductsBean> products = new ArrayList<>();
                        // As in getPayList, a missing products key throws and is reported through
                        // onFail.
                        JsonArray jsonArray = ar.getDataObject().get("products").getAsJsonArray();
                        products = gson.fromJson(jsonArray
                                , new TypeToken<List<VipProductsBean>>() {
                                }.getType());
                        JsonObject jsonObject = ar.getData().getAsJsonObject();
                        vipListModel.vipProductsBean = products;
                        if (jsonObject.has("mainadurl"))
                            vipListModel.mainadurl = jsonObject.get("mainadurl").getAsString();
                        if (jsonObject.has("adheight"))
                            vipListModel.adheight = jsonObject.get("adheight").getAsString();
                        // statutext is read only here; money, moneydesc and dialog are not read
                        // for the VIP list.
                        if (jsonObject.has("statutext"))
                            vipListModel.statutext = jsonObject.get("statutext").getAsString();

                        callback.onSuccess(vipListModel);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(ar.getCode(), ar.getMessage());
            }
        });
    }

    /**
     * 请求支付OrderInfo
     *
     * @param mode  支付渠道
     * @param money 支付多少
     * @param name  充值的叫人币币值
     * @param num   充值多少个金币
     */
    public void createOrder(String mode, String money, String name, String num, String orderID, final HttpCallback2<PayInfo> callback) {
        // Posts to the payOrderParams set with type fixed at 1 and forwards money, name, num and
        // orderid exactly as given.
        addPostHeaders(OkHttpUtils.post(), ApiServiceProvider.getInstance().payOrderParams(MiChatApplication.deviceId))
                .addParam("mode", mode).addParam("type", "1").addParam("money", money).addParam("name", name)
                .addParam("num", num).addParam("orderid", orderID).build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse ar = parseResponse(response);
                        // Stays null unless the reply carries "dailog"; only then is it attached
                        // to the PayInfo.
                        CommonHintBean commonHintBean = null;
                        PayInfo payInfo;
                        try {
                            // "dailog" is read before the success check, so getDataObject is
                            // consulted on every reply and an exception here skips straight to
                            // onFail.
                            if (ar.getDataObject().has("dailog")) {
                                commonHintBean = gson.fromJson(ar.getDataObject().get("dailog"), CommonHintBean.class);
                            }
                            if (ar.isSuccess() && ar.getData() != null) {
                                if (mode.equals("alipay")) {
                                    payInfo = new PayInfo();
                                    // In this alipay branch data is read without a has check, so a
                                    // reply lacking it throws and ends in onFail; out_trade_no is
                                    // not copied here.
                                    payInfo.data = ar.getDataObject().get("data").getAsString();
                                    if (ar.getDataObject().has("paymode"))
                                        payInfo.paymode = ar.getDataObject().get("paymode").getAsString();
                                } else {
                                    // Non-alipay replies are mapped whole by gson.
                                    payInfo = gson.fromJson(ar.getData(), PayInfo.class);
                                }
                                // price and the hint are applied after either branch, so both
                                // payment modes get them.
                                if (ar.getDataObject().has("price"))
                                    payInfo.price = ar.getDataObject().get("price").getAsString();
                                if (commonHintBean != null)
                                    payInfo.dailog = commonHintBean;
                                callback.onSuccess(payInfo);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFail(ar.getCode(), ar.getMessage());
                    }
                });

    }

    /**
     * 支付成功，查询订单状态
     */
    public void queryPayResult(String orderid, final HttpCallback2<String> callback) {
        // Sends only orderid on top of the queryOrderParams set.
        addPostHeaders(OkHttpUtils.post(), ApiServiceProvider.getInstance().queryOrderParams(MiChatApplication.deviceId))
                .addParam("orderid", orderid).build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse ar = parseResponse(response);
                try {
                    if (ar.isSuccess() && ar.getData() != null) {
                        // On success the callback receives the reply's message, not its data
                        // element.
                        callback.onSuccess(ar.getMessage());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取直购商品订单
     */
    public void createOrder(String productid, final String mode, final HttpCallback2<PayInfo> callback) {
        // Uses the same params as createOrder(mode, money, name, num, orderID), but sends productid instead of money, name and
        // num.
        addPostHeaders(OkHttpUtils.post(), ApiServiceProvider.getInstance().payOrderParams(MiChatApplication.deviceId))
                .addParam("productid", productid)
                .addParam("mode", mode).build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse ar = parseResponse(response);
                PayInfo payInfo;
                try {
                    if (ar.isSuccess() && ar.getData() != null) {
                        // Unlike createOrder(mode, money, ...), "dailog" is parsed only after success is
                        // confirmed.
                        CommonHintBean commonHintBean = null;
                        if (ar.getDataObject().has("dailog"))
                            commonHintBean = gson.fromJson(ar.getDataObject().get("dailog"), CommonHintBean.class);
                        payInfo = new PayInfo();
                        // Same alipay field copy as createOrder(productid, pricesid, mode), each
                        // key optional.
                        if (mode.equals("alipay")) {
                            if (ar.getDataObject().has("data"))
                                payInfo.data = ar.getDataObject().get("data").getAsString();
                            if (ar.getDataObject().has("paymode"))
                                payInfo.paymode = ar.getDataObject().get("paymode").getAsString();
                            if (ar.getDataObject().has("price"))
                                payInfo.price = ar.getDataObject().get("price").getAsString();
                            if (ar.getDataObject().has("out_trade_no"))
                                payInfo.out_trade_no = ar.getDataObject().get("out_trade_no").getAsString();
                        } else {
                            if (ar.getData() != null) {
                                // The gson mapping replaces the empty PayInfo built above, and
                                // price is then set as a string if present.
                                payInfo = gson.fromJson(ar.getData(), PayInfo.class);
                                if (ar.getDataObject().has("price"))
                                    payInfo.price = ar.getDataObject().get("price").getAsString();
                            }
                        }
                        // The hint is attached in both branches before success is reported.
                        if (commonHintBean != null) {
                            payInfo.dailog = commonHintBean;
                        }
                        callback.onSuccess(payInfo);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(ar.getCode(), ar.getMessage());
            }
        });
    }

}
