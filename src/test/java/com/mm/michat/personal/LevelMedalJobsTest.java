package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityformiliao;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;
import com.mm.michat.personal.ui.activity.MyMedalListActivity;
import com.mm.michat.personal.ui.activity.MyOneMedalDevoteListActivity;
import com.mm.michat.personal.ui.fragment.ShowHonorLightedDialog;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.ui.FansMedalActivity;
import com.mm.michat.zego.ui.GradeExplainActivity;
import com.mm.michat.zego.ui.MineMedalActivity;
import com.mm.michat.zego.ui.MyGradeActivity;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GiftApi;
import unnamed.HttpCallback2;

/**
 * My level worked out by the server from my experience, with what the next level
 * needs, and the list of levels; my medals, with the time each has left (an expired one says so),
 * another user's medals, and my fan medals from the gifts I gave, with my own fan medal's name.
 */
public class LevelMedalJobsTest extends PersonalTestBase {

    @Test
    public void levelShowsTheExperienceTheNextLevelNeeds() {
        // levels start at 0, 100, 300 ... experience: 50, +10 for today's login (once, though home
        // and its me tab both ask for my profile), +90 for nine roses I give: 150 is level 2, 150
        // short of level 3
        me.addProperty("exp", "50");
        // 100 coins cover the nine roses sent below: the balance falls to 10, which marks that the
        // gift was taken, so 10 coins a rose.
        me.addProperty("money", "100");
        HomeActivity home = meTab();
        // The login bonus lands on `me` only after home's profile request is answered, and 60 = 50
        // + 10 shows it was counted once.
        until("today's login", () -> "60".equals(me.get("exp").getAsString()));
        // Sends the roses straight through GiftApi rather than through a screen. Both callbacks
        // are empty because the wait on the balance below is the only check.
        new GiftApi().sendGiftConfirm("r1", "1", "300004", "g1", "9", "store", "", new HttpCallback2<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean bean) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        until("roses given", () -> "10".equals(me.get("money").getAsString()));
        // The level screen is opened only after both experience changes have landed, so its
        // request sees 150.
        tap(home, "我的等级");
        MyGradeActivity grade = next(home, MyGradeActivity.class);
        untilShown(grade, "LV2");
        TextView remark = grade.findViewById(R.id.tv_remark);
        assertEquals("还需150点经验值升级，下一级开启进场特效", remark.getText().toString());
        assertEquals("测试用户", ((TextView) grade.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Builds one medal entry as the account's "medals" array holds it. keep_time is shown on the
     * list as given, so the tests pass the exact text they expect to see.
     */
    private static JsonObject medal(String id, String name, String keepTime) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("name", name);
        m.addProperty("starttime", "2026-12-01");
        m.addProperty("keep_time", keepTime);
        return m;
    }

    @Test
    public void medalsListTheirRemainingTime() {
        JsonArray medals = new JsonArray();
        medals.add(medal("m1", "人气之星", "剩余12天"));
        medals.add(medal("m2", "浪漫使者", "已过期"));
        // Seeded before any screen opens, so the medal list's first request already returns both
        // entries.
        me.add("medals", medals);

        MyMedalListActivity list = fromMeTab("我的勋章", MyMedalListActivity.class);
        untilShown(list, "人气之星");
        assertTrue(shows(list, "剩余12天"));
        assertTrue(shows(list, "浪漫使者"));
        assertTrue(shows(list, "已过期"));
    }

    @Test
    public void anotherUsersMedalLinkListsHisMedalsTheNamedOneFirst() {
        // 晚晴's two seeded medals
        MyMedalListActivity list = follow("in://medallight?userid=300003&medal_id=m2", MyMedalListActivity.class);
        untilShown(list, "浪漫使者");
        assertTrue(shows(list, "人气之星"));
        java.util.List<String> texts = com.mm.michat.Screens.visibleTexts(list);
        // Both texts were already asserted to be shown, so neither index is -1 and the comparison
        // is a real order check.
        assertTrue(texts.indexOf("浪漫使者") < texts.indexOf("人气之星"));

        // her profile's medal block opens her honors, and a medal there its detail
        OtherUserInfoActivity profile = follow("in://userinfo?userid=300003", OtherUserInfoActivity.class);
        // "成就 (2)" counts her two medals and means the profile's reply has been drawn, so the
        // more-honors button is ready.
        untilShown(profile, "成就 (2)");
        tap(profile.findViewById(R.id.stv_morehonors));
        OtherUserHonorsActivity honors = next(profile, OtherUserHonorsActivity.class);
        untilShown(honors, "人气之星");
        tap(honors, "人气之星");
        HonorsDetailActivity detail = next(honors, HonorsDetailActivity.class);
        // The detail page is the first fragment's view, and every later lookup searches under it
        // rather than the activity's window.
        View page = detail.fragments.get(0).getView();
        until("detail", () -> find(page, "人气之星") != null && find(page, "收齐9朵玫瑰和3个爱心即可点亮") != null);
        // Opens the 成员贡献 section of the header, which the later steps expect to start opened.
        tap(page.findViewById(R.id.layout_honors_list_top));
        // 一键点亮 offers the gifts still missing, all chosen: 9 玫瑰 and 3 爱心 for 246 coins
        pause();
        tapIn(page, "一键点亮");
        until("sheet", () -> detail.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog") != null);
        // Lets the bottom sheet finish creating its dialog, so getDialog below is not null.
        ShadowLooper.idleMainLooper();
        View sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog")).getDialog().getWindow().getDecorView();
        until("gifts", () -> find(sheet, "(246聊币)") != null && find(sheet, "玫瑰") != null);
        RecyclerView gifts = ((EasyRecyclerView) sheet.findViewById(R.id.easyrecycler)).getRecyclerView();
        // The first row is the roses. Unchoosing it takes 246 down to 156, so the roses cost 90
        // (10 each) and the three hearts 156.
        tap(gifts.getChildAt(0).findViewById(R.id.tv_gift_choose));
        assertNotNull(find(sheet, "(156聊币)"));
        // sent with no coins: the quick-pay cashier opens (unpaid)
        tap(sheet.findViewById(R.id.layout_send));
        until("to pay", () -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        // next asserts that the started screen is FastCashierDeskActivity and starts it. It is
        // closed with the other screens when the test ends.
        next(detail, FastCashierDeskActivity.class);

        // chosen again and sent from my 300 coins: the medal lights, and the page, reloaded, has
        // her counts reached and me among the contributors
        me.addProperty("money", "300");
        tap(gifts.getChildAt(0).findViewById(R.id.tv_gift_choose));
        // Choosing the roses again restores the total to 90 + 156 = 246.
        assertNotNull(find(sheet, "(246聊币)"));
        tap(sheet.findViewById(R.id.layout_send));
        until("lit", () -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        // The lit notice is its own screen, started after the send succeeds, and it names the
        // medal.
        untilShown(next(detail, ShowHonorLightedDialog.class), "您已成功帮ta点亮“人气之星”");
        // 300 − 246 = 54, so the full price was charged once.
        assertEquals("54", me.get("money").getAsString());
        // 成员贡献 folded and opened again on the reloaded medal (the reload answers on a worker
        // thread, so again until it has landed)
        View top = page.findViewById(R.id.layout_honors_list_top);
        // While the contributor is missing, each pass taps the header twice, folding and reopening
        // 成员贡献 so it rebuilds from the latest reply. performClick returns true when a listener
        // ran, so the wait keeps polling. A false would end it at once.
        until("contributor", () -> find(page, "测试用户") != null || !top.performClick() || !top.performClick());
        // her counts, side by side: 玫瑰's and 爱心's
        assertNotNull(find(page, "9/9"));
        // The hearts' count may land a pass after the roses' count, so it is waited for rather
        // than asserted.
        until("counts", () -> find(page, "3/3") != null);
        // her medal's contributors, as its owner's 成员贡献 row opens them: me, with the 246 coins
        unnamed.IntentNavigator.openMyOneMedalDevoteList(detail, "300003", "m1");
        MyOneMedalDevoteListActivity devote = next(detail, MyOneMedalDevoteListActivity.class);
        untilShown(devote, "测试用户");
        assertTrue(shows(devote, "246"));
    }

    @Test
    public void myMedalsContributorRowOpensItsListAndFolds() {
        // my 人气之星, 9 roses of it from 晚晴
        JsonArray medals = new JsonArray();
        // One medal whose only required gift is nine of g1, parsed from JSON so that it carries
        // the giftinfo array.
        medals.add(com.google.gson.JsonParser.parseString("{\"id\":\"m1\",\"name\":\"人气之星\",\"field\":2,"
                + "\"giftinfo\":[{\"id\":\"g1\",\"name\":\"玫瑰\",\"needcount\":9}]}"));
        me.add("medals", medals);
        String myid = me.get("userid").getAsString();
        // A gift of 90 from 300003 to me. Tagging it with giftid g1 and count 9 lets it fill g1's
        // needcount of 9 exactly.
        JsonObject gift = server.store.recordGift("300003", myid, 90);
        gift.addProperty("giftid", "g1");
        gift.addProperty("count", 9);

        // Following the profile link with my own id opens the self-profile screen rather than
        // another user's.
        MyselfUserInfoActivityformiliao profile = follow("in://userinfo?userid=" + myid, MyselfUserInfoActivityformiliao.class);
        untilShown(profile, "成就 (1)");
        tap(profile.findViewById(R.id.stv_morehonors));
        OtherUserHonorsActivity honors = next(profile, OtherUserHonorsActivity.class);
        untilShown(honors, "人气之星");
        tap(honors, "人气之星");
        HonorsDetailActivity detail = next(honors, HonorsDetailActivity.class);
        View page = detail.fragments.get(0).getView();
        View top = page.findViewById(R.id.layout_honors_list_top);
        // The header gets its click listener only once the medal's reply has been applied, so this
        // waits for the data, not just the layout.
        until("loaded", () -> top.hasOnClickListeners());
        // 成员贡献 opened: her row, with her head, taps through to 勋章贡献榜
        tap(top);
        // A nonzero height on the head image shows the row was actually laid out, not just added.
        assertTrue(find(page, "晚晴") != null && page.findViewById(R.id.iv_honors_smallhead1).getHeight() > 0);
        tapIn(page, "晚晴");
        untilShown(next(detail, MyOneMedalDevoteListActivity.class), "勋章贡献榜");
        // folded, her row is gone
        tap(top);
        // Checks both that the name is gone from find's visible tree and that the head layout is
        // no longer shown.
        assertTrue(find(page, "晚晴") == null && !page.findViewById(R.id.layout_honors_smallhead1).isShown());
    }

    @Test
    public void levelListShowsWhatEachLevelNeeds() {
        // Needs no seeded data, since the level list comes entirely from the server's reply.
        GradeExplainActivity levels = follow("in://grade_explain", GradeExplainActivity.class);
        untilShown(levels, "LV6");
        assertTrue(shows(levels, "LV1"));
        assertTrue(shows(levels, "1500"));
        assertTrue(shows(levels, "进场特效"));
    }

    @Test
    public void fanMedalsComeFromTheGiftsIGaveAndMyMedalIsNamed() {
        server.store.recordGift(me.get("userid").getAsString(), "300003", 250);
        server.store.recordGift(me.get("userid").getAsString(), "300001", 30);
        // Marks the account as an anchor and seeds its current fan medal name, which the naming
        // screen shows before any edit.
        me.addProperty("is_anchor", "1");
        me.addProperty("fans_medal_name", "小星星");

        MineMedalActivity mine = fromMeTab("粉丝勋章", MineMedalActivity.class);
        untilShown(mine, "LV3");
        // one row a medal, each with its level and progress line in the window
        for (String text : new String[] {"LV3", "250/300", "LV1", "30/100"}) {
            assertTrue(text, onScreen(find(mine.getWindow().getDecorView(), text)));
        }
        // 自动佩戴勋章 on, then off
        tap(mine, "自动佩戴勋章");
        // Waits for both the checked switch and the success toast, so the server has answered
        // before the second tap.
        until("auto wear on", () -> switchIn(mine, "自动佩戴勋章").isChecked() && "设置成功".equals(lastToast()));
        // The switch's second tap is under a second after the first and would otherwise be
        // dropped.
        pause();
        tap(mine, "自动佩戴勋章");
        until("auto wear off", () -> !switchIn(mine, "自动佩戴勋章").isChecked());
        // The server's account keeps the setting as the string "0" once it is switched off.
        assertEquals("0", me.get("medal_auto_wear").getAsString());
        // Calls the title bar's right button handler directly to open the naming screen.
        mine.right_1_click();
        FansMedalActivity fans = next(mine, FansMedalActivity.class);
        assertEquals("小星星", ((TextView) fans.findViewById(R.id.et_fans_name)).getText().toString());

        ((TextView) fans.findViewById(R.id.et_fans_name)).setText("星");
        fans.findViewById(R.id.rb_sure).performClick();
        confirmTips(fans);
        until("refusal", () -> "勋章名称为2-6个字".equals(lastToast()));
        ((TextView) fans.findViewById(R.id.et_fans_name)).setText("星河团");
        // Spaces this save from the refused one by more than the one-second repeat window.
        pause();
        fans.findViewById(R.id.rb_sure).performClick();
        confirmTips(fans);
        // The new name reaches the server only after the tips dialog has been confirmed a second
        // time.
        until("named", () -> "星河团".equals(me.get("fans_medal_name").getAsString()));
    }

    /** Confirms the "once a year" tips dialog the page shows before saving. */
    private static void confirmTips(androidx.fragment.app.FragmentActivity page) {
        until("tips", () -> page.getSupportFragmentManager().findFragmentByTag("center_tips") != null);
        // Runs the pending main-looper work so the dialog fragment has built its dialog and window
        // before getDialog is called.
        ShadowLooper.idleMainLooper();
        CenterTipsDialog tips = (CenterTipsDialog) page.getSupportFragmentManager().findFragmentByTag("center_tips");
        View card = tips.getDialog().getWindow().getDecorView();
        assertNotNull(find(card, "粉丝勋章一年只可以修改一次，请慎重考虑"));
        // The button is searched only under the dialog's decor view, because the dialog's window
        // is separate from the page's.
        tapIn(card, "确认");
    }
}
