package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.ui.activity.CashierDeskActivity;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;
import com.mm.michat.personal.ui.activity.VipActivity;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;
import com.pay.paytypelibrary.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import unnamed.IntentNavigator;

/**
 * Recharge coins and buy VIP from the "me" menu, and the quick pay popup a
 * server link opens when coins run out, each walked by tapping the rows and buttons a finger
 * sees. The order is made on the server; the pay SDK stand-in
 * answers that the user cancelled (WeChat Pay: that WeChat is not installed), so the order stays
 * unpaid and the cashier says so.
 */
public class PayJobsTest extends PersonalTestBase {

    private List<JsonObject> orders() {
        return server.store.list("orders");
    }

    @Test
    public void rechargeFromTheMeTabMakesAnOrderThatStaysUnpaid() {
        int before = orders().size();
        // the "me" tab's 我的金币 follows the personal list's recharge link (gopay)
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openHome(from, "me");
        HomeActivity home = next(from, HomeActivity.class);
        until("menu rows", () -> shows(home, "设置"));
        tap(home.findViewById(R.id.view_goldclick));
        PayMoneyActivity shop = next(home, PayMoneyActivity.class);
        untilShown(shop, "60金币");
        assertTrue(shows(shop, "300金币"));
        assertTrue(shows(shop, "0"));

        tap(shop, "300金币");
        CashierDeskActivity cashier = next(shop, CashierDeskActivity.class);
        untilShown(cashier, "支付宝");
        confirm(cashier, "确认充值(30元)");

        until("order", () -> orders().size() > before);
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals("p300", order.get("productid").getAsString());
        assertEquals("alipay", order.get("paymode").getAsString());
        assertEquals(me.get("userid").getAsString(), order.get("userid").getAsString());
        until("pay answer", () -> "支付取消(6001)".equals(lastToast()));
        assertTrue(!cashier.findViewById(R.id.fl_loading).isShown());
        assertEquals("0", order.get("paid").getAsString());
        assertTrue(!me.has("money") || "0".equals(me.get("money").getAsString()));
    }

    @Test
    public void weChatPayAnswersAsOnAPhoneWithoutWeChatAndTheOrderStaysUnpaid() {
        PayMoneyActivity shop = follow("in://payment", PayMoneyActivity.class);
        untilShown(shop, "60金币");
        tap(shop, "60金币");
        CashierDeskActivity cashier = next(shop, CashierDeskActivity.class);
        untilShown(cashier, "微信支付");
        // the server's pay modes are rows, each with its check mark; the row picks the mode
        tap(cashier, "微信支付");
        assertTrue(checked(cashier, "微信支付") && !checked(cashier, "支付宝"));
        confirm(cashier, "确认充值(6元)");

        until("pay answer", () -> "没有安装微信,或版本太低".equals(lastToast()));
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals("wxpay", order.get("paymode").getAsString());
        assertEquals("0", order.get("paid").getAsString());
    }

    @Test
    public void vipAdOnAnotherHostGetsNoLoginHeaders() {
        VipActivity vip = follow(menuLink("myvip"), VipActivity.class);
        untilShown(vip, "月度会员");
        vip.loadAd("https://ads.other.example/vip.html"); // as the server's mainadurl
        org.robolectric.shadows.ShadowWebView ad = org.robolectric.Shadows.shadowOf(vip.wvAd);
        assertEquals("https://ads.other.example/vip.html", ad.getLastLoadedUrl());
        assertFalse(ad.getLastAdditionalHttpHeaders().containsKey("X-API-PASSWORD"));
    }

    @Test
    public void vipIsChosenByTermAndItsOrderStaysUnpaid() {
        int before = orders().size();
        // the "me" menu's 会员中心 row
        VipActivity vip = follow(menuLink("myvip"), VipActivity.class);
        untilShown(vip, "月度会员");
        assertTrue(shows(vip, "您还不是会员"));

        tap(vip, "开通");
        VipChooseTimeActivity terms = next(vip, VipChooseTimeActivity.class);
        untilShown(terms, "1个月");
        assertTrue(shows(terms, "尊贵会员标识"));

        tap(terms, "开通");
        CashierDeskActivity cashier = next(terms, CashierDeskActivity.class);
        untilShown(cashier, "支付宝");
        assertTrue(checked(cashier, "支付宝"));
        confirm(cashier, "确认支付(30元)");

        until("order", () -> orders().size() > before);
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals("vip1", order.get("productid").getAsString());
        until("pay answer", () -> "支付取消(6001)".equals(lastToast()));
        assertEquals("0", order.get("paid").getAsString());
        assertTrue(!me.has("is_vip") || !"1".equals(me.get("is_vip").getAsString()));
    }

    @Test
    public void cashierAnswerWithOnlyATradeUrlCopiesTheUrl() throws Exception {
        PayProductsInfo product = new Gson().fromJson("{\"title2\":{\"line1\":[],\"line2\":[]},\"modes\":\"alipay\"}", PayProductsInfo.class);
        PayOrderInfoActivity pay = launch(PayOrderInfoActivity.class, new Intent()
                .putExtra(PayOrderInfoActivity.EXTRA_PRODUCTS_INFO, product).putExtra(PayOrderInfoActivity.EXTRA_MONEY_DESC, "60金币"));
        String url = "https://pay.example/trade/1";
        pay.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("orderInfo", new OrderInfo(new JSONObject().put("tradeUrl", url))));
        ClipboardManager clip = (ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Taps the cashier's confirm button, which shows the price, a second after the last tap: both
     * cashiers take a confirm within a second of the one before (on either screen, in the test
     * before) as a repeat.
     */
    private static void confirm(Activity cashier, String button) {
        pause();
        tap(cashier, button);
    }

    /** Whether the pay-mode row showing the name has its check mark set. */
    private static boolean checked(Activity cashier, String mode) {
        View row = find(cashier.getWindow().getDecorView(), mode);
        while (row.findViewById(R.id.pay_checkbox) == null) row = (View) row.getParent();
        return ((SmoothHookCheckBox) row.findViewById(R.id.pay_checkbox)).isChecked();
    }

    /** The link of the seed's "me" menu row with that key. */
    private static String menuLink(String key) {
        for (com.google.gson.JsonElement row : server.store.seed("personal_list").getAsJsonObject().getAsJsonArray("boxmenu")) {
            if (key.equals(row.getAsJsonObject().get("key").getAsString())) return row.getAsJsonObject().get("jumpurl").getAsString();
        }
        throw new AssertionError("no menu row " + key);
    }

    @Test
    public void quickPayRowOpensTheQuickCashierAndItsOrderStaysUnpaid() {
        int before = orders().size();
        // the "me" menu's first-charge row carries the quick pay link (pay_version 1: the quick
        // cashier screen) with its products and pay modes
        FastCashierDeskActivity cashier = fromMeTab("首充特惠", FastCashierDeskActivity.class);
        untilShown(cashier, "60金币");
        assertTrue(shows(cashier, "首充特惠") && shows(cashier, "首次充值送双倍金币"));
        tap(cashier, "300金币");
        tap(cashier, "微信支付");
        assertTrue(checked(cashier, "微信支付") && !checked(cashier, "支付宝"));
        confirm(cashier, "确认充值(30)");

        until("order", () -> orders().size() > before);
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals("p300", order.get("productid").getAsString());
        assertEquals("wxpay", order.get("paymode").getAsString());
        until("pay answer", () -> "没有安装微信,或版本太低".equals(lastToast()));
        assertEquals("0", order.get("paid").getAsString());
        assertTrue(!cashier.findViewById(R.id.fl_loading).isShown());
    }
}
