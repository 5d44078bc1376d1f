package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.personal.ui.activity.MyKnapsack;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;

import org.junit.Test;

/**
 * Jobs 50 and 51: a gift chosen in the gift shop is sent to a user and paid from my coins (with
 * too few coins the app opens the recharge page the server names), and the gifts in my backpack.
 */
public class GiftJobsTest extends PersonalTestBase {

    private static ChooseGiftCountDialog countDialog(FragmentActivity screen) {
        return find(screen.getSupportFragmentManager());
    }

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
        until("count dialog", () -> countDialog(shop) != null && countDialog(shop).getDialog() != null);
        return shop;
    }

    @Test
    public void giftIsSentAndPaidFromMyCoins() {
        me.addProperty("money", "100");
        GiftShopActivity shop = chooseRose();
        countDialog(shop).getDialog().findViewById(R.id.rb_commitsend).performClick();

        until("gift sent", () -> !server.store.list("gifts_sent").isEmpty());
        JsonObject sent = server.store.list("gifts_sent").get(0);
        assertEquals("300003", sent.get("userid").getAsString());
        assertEquals("g1", sent.get("giftid").getAsString());
        assertEquals("90", me.get("money").getAsString());
    }

    @Test
    public void tooFewCoinsOpenTheRechargePage() {
        GiftShopActivity shop = chooseRose();
        countDialog(shop).getDialog().findViewById(R.id.rb_commitsend).performClick();

        until("recharge opened", () -> org.robolectric.Shadows.shadowOf(shop).peekNextStartedActivity() != null);
        Intent next = nextStarted(shop);
        assertEquals(PayMoneyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store.list("gifts_sent").isEmpty());
    }

    @Test
    public void backpackListsMyGifts() {
        JsonObject rose = new JsonObject();
        rose.addProperty("id", "g1");
        rose.addProperty("name", "玫瑰");
        rose.addProperty("price", "10");
        rose.addProperty("num", "3");
        JsonArray knapsack = new JsonArray();
        knapsack.add(rose);
        me.add("knapsack", knapsack);

        MyKnapsack backpack = follow("in://supreme_knapsack", MyKnapsack.class);
        untilShown(backpack, "玫瑰");
        assertNotNull(backpack);
    }
}
