package com.mm.michat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;


import com.google.gson.JsonObject;
import com.mm.michat.AppTestBase;
import com.mm.michat.Screens;
import com.mitera.lvzhou.activity.HomePageActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.SearchActivity1;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventBus;
import unnamed.FilterChangeEvent;
import unnamed.FilterResetEvent;
import unnamed.IntentNavigator;
import unnamed.IntentNavigator2;

/**
 * Jobs 12, 13, 16, 17 and 58 as the app reaches them: the home screen opened by the app's router
 * with the bottom tabs of the server's sys params; the first tab's recommended users, the search
 * by ID and the filter; the rankings tab; the second skin's daily fortune; the "me" tab's
 * server-driven menu.
 * A tall screen, so that every row of the small seed list is laid out.
 */
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class HomeJobsTest extends AppTestBase {

    private JsonObject me;

    /** A signed-in device account, as the start leaves it. */
    static JsonObject signIn() {
        Map<String, String> fields = new HashMap<>();
        fields.put("sex", "1");
        fields.put("nickname", "测试用户");
        fields.put("age", "28");
        fields.put("area", "北京市 海淀区");
        JsonObject u = server.store.newUser(fields);
        UserSession s = UserSession.getInstance();
        s.saveUserid(u.get("userid").getAsString());
        s.savePassword(u.get("password").getAsString());
        s.saveUserSig(u.get("usersig").getAsString());
        s.saveUserSex("1");
        s.saveNickname("测试用户");
        s.saveUserLoginMode("2");
        s.saveCompletedUserinfo("1");
        return u;
    }

    /** Home as Splash opens it: IntentNavigator.openHome with the tab key. */
    static HomeActivity openHome(String tab) {
        Activity from = caller();
        IntentNavigator.openHome(from, tab);
        Intent intent = nextStarted(from);
        assertNotNull(intent);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity home = launch(HomeActivity.class, intent);
        await("bottom tabs", () -> home.llBottom.getChildCount() > 0);
        return home;
    }

    /** The screen the app navigates from (the routers start activities from an activity). */
    static Activity caller() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Before
    public void account() {
        me = signIn();
    }

    @Test
    public void firstTabListsRecommendedUsersAndATapOpensTheProfile() {
        HomeActivity home = openHome("first");
        List<String> tabs = Screens.visibleTexts(home);
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("首页", "动态", "消息", "我的", "排行")));
        assertEquals("first", HomeActivity.defaultTab);
        assertTrue(HomeActivity.instance == home);
        await("recommended users", () -> Screens.visibleTexts(home).contains("小雨"));
        List<String> texts = Screens.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("星河"));
        assertFalse("my own entry is not recommended", texts.contains("测试用户"));

        assertTrue(tapRowShowing(home.getWindow().getDecorView(), "晚晴"));
        Intent profile = nextStarted(home);
        assertNotNull("a tap on the card opens the profile", profile);
        OtherUserInfoReqParam shown = profile.getParcelableExtra("otheruserinfo");
        assertEquals("300003", shown.userid);
    }

    /** Taps the card of the list row (a child of a RecyclerView) that shows the text. */
    static boolean tapRowShowing(android.view.View v, String text) {
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View c = g.getChildAt(i);
                if (g instanceof androidx.recyclerview.widget.RecyclerView && textsOf(c).contains(text)) {
                    c.findViewById(com.mm.michat.R.id.cv_item).performClick();
                    return true;
                }
                if (tapRowShowing(c, text)) return true;
            }
        }
        return false;
    }

    private static List<String> textsOf(android.view.View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString().trim());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(textsOf(g.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void searchByIdOpensThatUsersProfile() {
        HomeActivity home = openHome("first");
        home.findViewById(com.mm.michat.R.id.iv_search).performClick();
        Intent intent = nextStarted(home);
        assertNotNull(intent);
        assertEquals(SearchActivity1.class.getName(), intent.getComponent().getClassName());
        SearchActivity1 search = launch(SearchActivity1.class, intent);
        search.etSearch.setText("800003");
        search.findViewById(com.mm.michat.R.id.tv_sure).performClick();
        await("profile opened", () -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
        Intent profile = nextStarted(search);
        assertEquals("300003", profile.getStringExtra("userid"));
    }

    @Test
    public void filterByAreaLeavesOnlyUsersOfThatArea() {
        HomeActivity home = openHome("first");
        await("recommended users", () -> Screens.visibleTexts(home).contains("小雨"));
        // what the filter dialog of the first tab posts when it closes with an area chosen
        EventBus.getDefault().post(new FilterChangeEvent("", "", "广东省", "", "", ""));
        EventBus.getDefault().post(new FilterResetEvent());
        await("filtered list", () -> !Screens.visibleTexts(home).contains("小雨"));
        List<String> texts = Screens.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("晚晴"));
        assertFalse(texts.contains("星河"));
    }

    @Test
    public void rankTabShowsTheRanking() {
        HomeActivity home = openHome("rank");
        assertEquals("rank", HomeActivity.defaultTab);
        await("ranking rows", () -> Screens.visibleTexts(home).contains("阿杰"));
        assertTrue(Screens.visibleTexts(home).contains("魅力榜"));
    }

    @Test
    public void meTabShowsTheServerMenu() {
        server.store.set("follow:300001").add(me.get("userid").getAsString());
        HomeActivity home = openHome("me");
        assertEquals("me", HomeActivity.defaultTab);
        await("menu rows", () -> Screens.visibleTexts(home).contains("招呼语"));
        List<String> texts = Screens.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("访客记录"));
        assertTrue(texts.contains("设置"));
    }

    @Test
    public void secondSkinShowsTodaysFortune() {
        Activity from = caller();
        IntentNavigator2.openHomePage(from, "");
        Intent intent = nextStarted(from);
        assertEquals(HomePageActivity.class.getName(), intent.getComponent().getClassName());
        HomePageActivity page = launch(HomePageActivity.class, intent);
        page.findViewById(com.mm.michat.R.id.ll_taohua).performClick();
        await("fortune", () -> Screens.visibleTexts(page).contains("结交新朋友"));
        List<String> texts = Screens.visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("熬夜"));
        assertTrue(texts.contains("桃花运"));
        assertTrue(texts.contains("财运"));
    }

    @Test
    public void tabKeysTheServerDoesNotListAreSkippedAndBackToFirstWorks() {
        HomeActivity home = openHome("no_such_tab");
        assertEquals("first", HomeActivity.defaultTab);
        home.selectTab("message");
        assertEquals("message", HomeActivity.defaultTab);
        home.jumpToFirst();
        assertEquals("first", HomeActivity.defaultTab);
    }
}
