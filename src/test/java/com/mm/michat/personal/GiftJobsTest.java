package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.activity.UserGiftWallActivity;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.fragment.CommonBottomGiftDialog;
import com.mm.michat.personal.ui.activity.CashierDeskActivity;
import com.mm.michat.personal.ui.activity.MyGuardListActivity;
import com.mm.michat.personal.ui.activity.MyKnapsack;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.ui.BuyMountsActivity;
import com.mm.michat.zego.ui.MineMountsActivity;
import com.mm.michat.zego.ui.MountsShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActivityLauncher;
import unnamed.ChatNavigator;
import unnamed.GiftApi;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;

/**
 * A gift chosen in the gift shop is sent to a user and paid from my coins (with
 * too few coins the app opens the recharge page the server names), and the gifts in my backpack;
 * mounts bought at the cashier (the order stays unpaid), my mounts and my guards.
 */
public class GiftJobsTest extends PersonalTestBase {

    /**
     * Returns the count dialog wherever it is attached, or null while it is not yet added, so
     * callers can poll on it.
     */
    private static ChooseGiftCountDialog countDialog(FragmentActivity screen) {
        return find(screen.getSupportFragmentManager());
    }

    /**
     * Searches depth-first through every fragment and its child fragments, since the dialog may be
     * added under another fragment's child manager rather than the activity's.
     */
    private static ChooseGiftCountDialog find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ChooseGiftCountDialog) return (ChooseGiftCountDialog) f;
            ChooseGiftCountDialog inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Opens the shop for user 300003 as the profile's gift button does and taps the rose. */
    private GiftShopActivity chooseRose() {
        GiftShopActivity shop = follow("in://sendgift?userid=300003", GiftShopActivity.class);
        untilShown(shop, "玫瑰");
        tap(shop, "玫瑰");
        // The dialog fragment is added before its `Dialog` exists, so both are waited for before
        // callers reach into its views.
        until("count dialog", () -> countDialog(shop) != null && countDialog(shop).getDialog() != null);
        return shop;
    }

    @Test
    public void giftIsSentAndPaidFromMyCoins() {
        // The store list may already hold gifts from earlier steps, so new entries are read from
        // index `before` onwards.
        int before = server.store.list("gifts_sent").size();
        me.addProperty("money", "100");
        GiftShopActivity shop = chooseRose();
        countDialog(shop).getDialog().findViewById(R.id.rb_commitsend).performClick();

        until("gift sent", () -> server.store.list("gifts_sent").size() > before);
        JsonObject sent = server.store.list("gifts_sent").get(before);
        assertEquals(me.get("userid").getAsString(), sent.get("from").getAsString());
        assertEquals("300003", sent.get("userid").getAsString());
        assertEquals("g1", sent.get("giftid").getAsString());
        // One rose at 10 coins gives a total of 10 and leaves 100 − 10 = 90 coins.
        assertEquals(10, sent.get("total").getAsLong());
        assertEquals("90", me.get("money").getAsString());
        // the search icon shows the search box in place of the tabs, and a name finds its gift
        assertTrue(!shop.etSearch.isShown() && shop.slidingTabLayout.isShown());
        // The search icon swaps the tabs for the search box. Both visibilities are checked before
        // and after the tap.
        tap(shop.ivSearch);
        assertTrue(shop.etSearch.isShown() && !shop.slidingTabLayout.isShown());
        shop.etSearch.setText("爱心");
        until("爱心 found", () -> shop.searchRectcleview.isShown() && shows(shop, "爱心"));

        // the gift wall's panel: its count button offers the sys params' counts, and 十全十美 sets 10
        applySysParams();
        // the panel on the gift wall, which opens it as its send button does
        IntentNavigator.openUserGiftWall(shop, "300003", "晚晴");
        FragmentActivity wall = next(shop, UserGiftWallActivity.class);
        ActivityLauncher.showBottomGiftDialog(wall, "300003", "", "giftwall", 0);
        // Running the main looper commits the pending fragment transaction, so the panel can be
        // found by its tag.
        ShadowLooper.idleMainLooper();
        CommonBottomGiftDialog panel = (CommonBottomGiftDialog) wall.getSupportFragmentManager().findFragmentByTag("BottomGiftDialog");
        // The gift grid lives in the dialog's own window, not the activity's, so searches use this
        // decor view.
        View window = panel.getDialog().getWindow().getDecorView();
        until("gifts in the panel", () -> find(window, "玫瑰") != null);
        tap(panel.ll_choose_count);
        // The count popup is the latest `PopupWindow` the shadowed application recorded. Its
        // content view holds the count names.
        tapIn(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "十全十美");
        assertEquals("10", panel.tv_gift_count.getText().toString());
        // the rose chosen in its grid goes out ten times, paid from my coins, and the balance shows
        me.addProperty("money", "200");
        tapIn(window, "玫瑰");
        tap(panel.btn_gift_send);
        // The shop's gift sits at index `before`, so the panel's gift is expected at `before + 1`.
        until("sent from the panel", () -> server.store.list("gifts_sent").size() > before + 1);
        // Ten roses at 10 coins each make a total of 100, leaving 200 − 100 = 100, which the
        // balance text must end with.
        assertEquals(100, server.store.list("gifts_sent").get(before + 1).get("total").getAsLong());
        until("balance shown", () -> panel.tv_money.getText().toString().endsWith(" 100"));
    }

    @Test
    public void panelSendsAllMyCoinsBuyWhenTheAllCountIsChosen() {
        int before = server.store.list("gifts_sent").size();
        // the sys params offer a 全部 count (type "0") beside the fixed ones
        JsonObject params = server.store.seed("sys_param").getAsJsonObject();
        JsonObject all = new JsonObject();
        all.addProperty("gift_count", "全部");
        all.addProperty("gift_mean", "全部");
        all.addProperty("type", "0");
        JsonObject withAll = params.deepCopy();
        // "seng_gift_num" is the array key exactly as the seed names it.
        withAll.getAsJsonArray("seng_gift_num").add(all);
        server.store.putSeed("sys_param", withAll);
        try {
            // This is applied after the seed change, so the panel's popup lists 全部 beside the
            // fixed counts.
            applySysParams();
            me.addProperty("money", "200");
            GiftShopActivity shop = follow("in://sendgift?userid=300003", GiftShopActivity.class);
            untilShown(shop, "玫瑰");
            IntentNavigator.openUserGiftWall(shop, "300003", "晚晴");
            FragmentActivity wall = next(shop, UserGiftWallActivity.class);
            ActivityLauncher.showBottomGiftDialog(wall, "300003", "", "giftwall", 0);
            ShadowLooper.idleMainLooper();
            CommonBottomGiftDialog panel = (CommonBottomGiftDialog) wall.getSupportFragmentManager().findFragmentByTag("BottomGiftDialog");
            View window = panel.getDialog().getWindow().getDecorView();
            until("gifts in the panel", () -> find(window, "玫瑰") != null);
            // The balance of 200 is already on screen before 全部 is chosen.
            until("balance shown", () -> panel.tv_money.getText().toString().endsWith(" 200"));
            tap(panel.ll_choose_count);
            tapIn(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部");
            tapIn(window, "玫瑰");
            tap(panel.btn_gift_send);
            // 200 coins buy twenty roses at 10
            until("sent", () -> server.store.list("gifts_sent").size() > before);
            // At 10 coins a rose, 200 coins buy 20, which leaves a balance of "0".
            assertEquals(20, server.store.list("gifts_sent").get(before).get("count").getAsLong());
            assertEquals("0", me.get("money").getAsString());
        } finally {
            // This restores the original seed even when an assertion above fails.
            server.store.putSeed("sys_param", params);
        }
    }

    @Test
    public void exclusiveGiftIsSentFromItsTab() {
        int before = server.store.list("gifts_sent").size();
        me.addProperty("money", "600");
        GiftShopActivity shop = follow("in://sendgift?userid=300003", GiftShopActivity.class);
        untilShown(shop, "专属");
        // `finger` touches the 专属 tab rather than calling `performClick`.
        finger(find(shop.getWindow().getDecorView(), "专属"));
        View ring = find(shop.getWindow().getDecorView(), "情侣戒指");
        // The price view is looked up in the same list item as the ring's name, so it belongs to
        // that gift.
        View price = ((View) ring.getParent()).findViewById(R.id.tv_giftprice);
        until("专属 page shown", () -> onScreen(ring) && onScreen(price) && "520".contentEquals(((android.widget.TextView) price).getText()));
        finger(ring);
        until("count dialog", () -> countDialog(shop) != null && countDialog(shop).getDialog() != null);
        finger(countDialog(shop).getDialog().findViewById(R.id.rb_commitsend));
        until("gift sent", () -> server.store.list("gifts_sent").size() > before);
        assertEquals("x1", server.store.list("gifts_sent").get(before).get("giftid").getAsString());
        // A ring at 520 coins paid from 600 leaves 600 − 520 = 80.
        assertEquals("80", me.get("money").getAsString());
    }

    @Test
    public void shopShowsGiftsAndExclusiveTabsButNoBackpack() {
        GiftShopActivity shop = follow("in://sendgift?userid=300003", GiftShopActivity.class);
        untilShown(shop, "专属");
        finger(find(shop.getWindow().getDecorView(), "礼物"));
        // The shop opened from a route has no 背包 tab.
        assertTrue(find(shop.getWindow().getDecorView(), "背包") == null);
        // nor as her profile's 守护 dialog opens it (mode "guard"), its 送礼守护 under a finger
        server.store.recordGift("300002", "300003", 50);
        server.store.recordGift(me.get("userid").getAsString(), "300003", 20);
        OtherUserInfoActivity profile = follow("in://userinfo?userid=300003", OtherUserInfoActivity.class);
        finger(profile.findViewById(R.id.riv_otherfriendhead));
        until("guard dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rb_sendgift) != null);
        // The dialog's send-gift button opens the gift shop from her profile.
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.rb_sendgift));
        GiftShopActivity guardShop = next(profile, GiftShopActivity.class);
        untilShown(guardShop, "专属");
        assertTrue(find(guardShop.getWindow().getDecorView(), "背包") == null);
    }

    /** Sends as the chat's gift panel does (GiftApi), from the shop or, with "_knapsack", the backpack. */
    private static void send(String giftid, String count, String immode, java.util.List<Integer> answers) {
        // `"r" + answers.size()` differs on each call, so each send carries its own first
        // argument.
        new GiftApi().sendGiftConfirmWithMultCount("r" + answers.size(), "1", "300003", giftid, count, "2", immode, "",
                new HttpCallback2<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean bean) {
                        // A success is recorded as 0 and a failure as the server's code, so
                        // `answers` lists the outcomes in call order.
                        answers.add(0);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        answers.add(code);
                    }
                });
    }

    @Test
    public void sendingChargesCountTimesPriceOrSpendsTheBackpackAndCreditsTheRecipient() {
        me.addProperty("money", "200");
        JsonObject rose = new JsonObject();
        rose.addProperty("id", "g1");
        rose.addProperty("name", "玫瑰");
        rose.addProperty("price", "10");
        rose.addProperty("num", "2");
        JsonArray knapsack = new JsonArray();
        knapsack.add(rose);
        me.add("knapsack", knapsack);
        // The callbacks may add entries from another thread while the test polls, so the list is a
        // `CopyOnWriteArrayList`.
        java.util.List<Integer> answers = new java.util.concurrent.CopyOnWriteArrayList<>();

        send("g2", "3", "message", answers);
        until("paid gift", () -> answers.size() == 1);
        // Three of g2 leave 200 − 44 = 156 coins charged, which is 52 each.
        assertEquals("44", me.get("money").getAsString());
        send("g1", "2", "message_knapsack", answers);
        until("backpack gift", () -> answers.size() == 2);
        // A backpack send spends the two roses and no coins.
        assertEquals("44", me.get("money").getAsString());
        // The backpack entry is removed once its number reaches zero.
        assertEquals(0, me.getAsJsonArray("knapsack").size());
        send("g1", "1", "message_knapsack", answers);
        // With the backpack now empty, this third send fails, and its code is recorded as -1
        // below.
        until("empty backpack", () -> answers.size() == 3);

        assertEquals(java.util.Arrays.asList(0, 0, -1), answers);
        java.util.List<JsonObject> sent = new java.util.ArrayList<>(server.store.list("gifts_sent"));
        // Only gifts sent by me are kept, since the store also holds gifts recorded by other
        // tests.
        sent.removeIf(g -> !g.get("from").getAsString().equals(me.get("userid").getAsString()));
        assertEquals(2, sent.size());
        // The failed send left no entry, so the list holds the paid send (3 × 52 = 156) and the
        // backpack send (2 × 10 = 20).
        assertEquals(156, sent.get(0).get("total").getAsLong());
        assertEquals(3, sent.get(0).get("count").getAsLong());
        assertEquals(20, sent.get(1).get("total").getAsLong());
        assertEquals("300003", sent.get(1).get("userid").getAsString());
    }

    @Test
    public void mountIsBoughtAtTheCashierAndTheOrderStaysUnpaid() {
        int before = server.store.list("orders").size();
        // This loads the sys params whose shop kind decides which prices the purchase screen
        // lists.
        applySysParams();
        MountsShopActivity shop = fromMeTab("座驾商城", MountsShopActivity.class);
        untilShown(shop, "白马");
        assertTrue(shows(shop, "敞篷跑车"));
        tap(shop, "购买");
        BuyMountsActivity buy = next(shop, BuyMountsActivity.class);
        // the shop kind of the sys params ("jifen_shop" 0: coins only) lists the mount's prices
        untilShown(buy, "30天");
        tap(buy, "购买");
        CashierDeskActivity cashier = next(buy, CashierDeskActivity.class);
        untilShown(cashier, "支付宝");
        pause();
        // The confirm button on the cashier places the order before any payment answer arrives.
        cashier.findViewById(R.id.rb_sure).performClick();

        until("order", () -> server.store.list("orders").size() > before);
        // The newest order is the last one in the list.
        JsonObject order = server.store.list("orders").get(server.store.list("orders").size() - 1);
        assertEquals("mount1", order.get("productid").getAsString());
        assertEquals("30", order.get("price").getAsString());
        // The payment comes back as a cancel toast, and the order's `paid` flag stays "0".
        until("pay answer", () -> "支付取消(6001)".equals(lastToast()));
        assertEquals("0", order.get("paid").getAsString());
    }

    @Test
    public void myMountsByLevelAreWornOrDeletedAndMyGuardsListedByTier() {
        me.addProperty("exp", "350"); // level 3: both level mounts
        MineMountsActivity mine = startMine();
        untilShown(mine, "等级摩托");
        assertTrue(shows(mine, "新手单车"));
        // The wear button acts on the first mount, and the server then records `lv_mount1` as
        // worn.
        mine.findViewById(R.id.ll_wear).performClick();
        until("worn", () -> me.has("mount_wear") && "lv_mount1".equals(me.get("mount_wear").getAsString()));

        // 删除 → 确认 on the worn one: it leaves the list (and is taken off), the other stays
        pause();
        tap(mine, "删除");
        // The confirm dialog is a fragment tagged "center_tips". Running the looper below creates
        // its `Dialog` before the confirm button is tapped inside it.
        until("tips", () -> mine.getSupportFragmentManager().findFragmentByTag("center_tips") != null);
        ShadowLooper.idleMainLooper();
        tapIn(((CenterTipsDialog) mine.getSupportFragmentManager().findFragmentByTag("center_tips")).getDialog().getWindow().getDecorView(), "确认");
        until("deleted", () -> "删除成功".equals(lastToast()) && !shows(mine, "新手单车"));
        assertTrue(shows(mine, "等级摩托"));
        // Deleting the worn mount also clears `mount_wear` to an empty string.
        assertEquals("", me.get("mount_wear").getAsString());
        // A freshly opened screen must also leave out the deleted mount, so the deletion is not
        // just a change to the list on screen.
        MineMountsActivity again = startMine();
        untilShown(again, "等级摩托");
        assertTrue(!shows(again, "新手单车"));

        // a guard order the test marks paid: I guard user 300003
        JsonObject order = new JsonObject();
        order.addProperty("userid", me.get("userid").getAsString());
        order.addProperty("anotherid", "300003");
        order.addProperty("productid", "guard1");
        order.addProperty("priceid", "guard1m");
        order.addProperty("paid", "1");
        // The order is added straight to the store with `paid` set to "1", so no payment step is
        // involved.
        server.store.list("orders").add(order);
        MyGuardListActivity guards = fromMeTab("我的守护", MyGuardListActivity.class);
        untilShown(guards, "白银守护");
        assertTrue(shows(guards, "青铜守护"));
        untilShown(guards, "晚晴");
    }

    /**
     * Opens my mounts through the shop's mine button, pausing before the click.
     */
    private MineMountsActivity startMine() {
        MountsShopActivity shop = follow("in://mounts_shop", MountsShopActivity.class);
        untilShown(shop, "白马");
        pause();
        shop.findViewById(R.id.rb_mine).performClick();
        return next(shop, MineMountsActivity.class);
    }

    @Test
    public void tooFewCoinsOpenTheRechargePage() {
        // This test sets no coins on `me` before sending the rose.
        GiftShopActivity shop = chooseRose();
        countDialog(shop).getDialog().findViewById(R.id.rb_commitsend).performClick();

        // The recharge page opens only after the server answers, so the next started activity is
        // polled.
        until("recharge opened", () -> org.robolectric.Shadows.shadowOf(shop).peekNextStartedActivity() != null);
        Intent next = nextStarted(shop);
        assertEquals(PayMoneyActivity.class.getName(), next.getComponent().getClassName());
        // No gift from me may be recorded when the page opens instead.
        assertTrue(server.store.list("gifts_sent").stream().noneMatch(g -> g.get("from").getAsString().equals(me.get("userid").getAsString())));
    }

    @Test
    public void backpackListsTheWelcomeGiftsANewAccountIsGiven() {
        MyKnapsack backpack = fromMeTab("我的背包", MyKnapsack.class);
        untilShown(backpack, "玫瑰");
        assertTrue(shows(backpack, "爱心"));
    }

    @Test
    public void chatGiftPanelSendsAGiftFromMyBackpackWithoutCoins() {
        // a new account without coins has its welcome gifts in the chat's backpack tab
        OtherUserInfoReqParam her = new OtherUserInfoReqParam();
        her.userid = "300004";
        her.nickname = "星河";
        // A bare `Activity` gives `openChat` somewhere to start from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatNavigator.openChat(from, her, "userinfo");
        MiChatActivity chat = next(from, MiChatActivity.class);
        // The gift pages exist only once the pager's adapter is set, so the test waits for it
        // before opening the panel.
        until("gifts", () -> chat.giftsViewPager.viewPager.getAdapter() != null);
        chat.ekBar.btn_sendgifts.performClick();
        tap(chat, "背包");
        untilShown(chat, "玫瑰");
        // After the 背包 tab is chosen, the pager's first child is the backpack grid. Its first item
        // is clicked.
        GridView bag = (GridView) chat.giftsViewPager.viewPager.getChildAt(0);
        bag.performItemClick(bag.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        ((ChooseGiftCountDialog) chat.getSupportFragmentManager().findFragmentByTag("ChooseGiftCountDialog"))
                .getView().findViewById(R.id.rb_commitsend).performClick();

        until("sent", () -> server.store.list("gifts_sent").stream().anyMatch(g -> g.get("from").getAsString().equals(me.get("userid").getAsString())));
        // The backpack's first entry reads "2" after the send.
        assertEquals("2", me.getAsJsonArray("knapsack").get(0).getAsJsonObject().get("num").getAsString());
        // No coins are spent: `money` is either absent or "0".
        assertTrue(!me.has("money") || "0".equals(me.get("money").getAsString()));
    }
}
