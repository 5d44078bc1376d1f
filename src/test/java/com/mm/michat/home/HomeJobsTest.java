/*
 * Exercises the home screens against the stub server from the account that signIn creates before
 * each test. Home is opened as the app's router opens it: IntentNavigator.openHome from a bare
 * caller activity, with the started intent then launched by hand. Tests then work through lists,
 * search, filters, rankings, the me tab, web pages and the second skin's HomePageActivity. Server
 * data is changed through server.store and seeds are put back where a test replaces them. The
 * helpers either find things by text in view or fragment trees, or give input: tap asserts layout
 * and clicks, finger dispatches a DOWN/UP touch pair, and turn sets picker wheels.
 */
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
import com.mm.michat.home.ui.activity.SearchActivity;
import com.mm.michat.home.ui.activity.SearchActivity1;
import com.mm.michat.home.ui.fragment.LoveRankListFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import unnamed.FilterChangeEvent;
import unnamed.FilterResetEvent;
import unnamed.IntentNavigator;
import unnamed.LvzhouIntentNavigator;
import unnamed.HttpCallback2;
import unnamed.UserApi;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.home.entity.UserlistInfo;

/**
 * The jobs as the app reaches them: the home screen opened by the app's router
 * with the bottom tabs of the server's sys params; the first tab's recommended users, the search
 * by ID and the filter; the rankings tab; the second skin's daily fortune; the "me" tab's
 * server-driven menu and its diamond card; and the live tab's start button, the way into going live.
 * A tall screen, so that every row of the small seed list is laid out.
 */
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class HomeJobsTest extends AppTestBase {

    /**
     * The server's live record of the signed-in account. Tests change it in place (nickname,
     * is_certified) and read it back, as the money check after the diamond exchange does.
     */
    private JsonObject me;

    /** A signed-in device account, as the start leaves it. */
    static JsonObject signIn() {
        return signIn("1");
    }

    /**
     * Creates a server user with a fixed nickname, age and area, then copies its userid, password
     * and usersig into UserSession. It also stores login mode "2" and completed-userinfo "1", the
     * session a finished start leaves. signIn() is the sex "1" case.
     */
    static JsonObject signIn(String sex) {
        Map<String, String> fields = new HashMap<>();
        fields.put("sex", sex);
        fields.put("nickname", "测试用户");
        fields.put("age", "28");
        fields.put("area", "北京市 海淀区");
        JsonObject u = server.store.newUser(fields);
        UserSession s = UserSession.getInstance();
        s.saveUserid(u.get("userid").getAsString());
        s.savePassword(u.get("password").getAsString());
        s.saveUserSig(u.get("usersig").getAsString());
        s.saveUserSex(sex);
        s.saveNickname("测试用户");
        s.saveUserLoginMode("2");
        s.saveCompletedUserinfo("1");
        return u;
    }

    /** Home as Splash opens it: IntentNavigator.openHome with the tab key. */
    static HomeActivity openHome(String tab) {
        // The router needs an Activity to start from. A fresh caller is used, so nextStarted reads
        // only this intent. The await waits for the bottom tab bar, which is filled from the
        // server's sys params after launch.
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
        // Each call builds a new plain Activity through its full setup lifecycle, so earlier
        // started intents from other screens cannot be picked up by mistake.
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Before
    public void account() {
        me = signIn();
    }

    @Test
    public void firstTabListsRecommendedUsersAndATapOpensTheProfile() {
        me.addProperty("nickname", "本人"); // earlier tests' users are named as the sign-in names them
        HomeActivity home = openHome("first");
        List<String> tabs = Screens.visibleTexts(home);
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("首页", "动态", "消息", "我的", "排行")));
        assertEquals("first", HomeActivity.defaultTab);
        assertTrue(HomeActivity.instance == home);
        await("recommended users", () -> Screens.visibleTexts(home).contains("小雨"));
        List<String> texts = Screens.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("星河"));
        assertFalse("my own entry is not recommended", texts.contains("本人"));

        // tapRowShowing clicks the cv_item card of the row showing 晚晴. The profile intent carries
        // an OtherUserInfoReqParam under "otheruserinfo", whose userid is the seed's 300003.
        assertTrue(tapRowShowing(home.getWindow().getDecorView(), "晚晴"));
        Intent profile = nextStarted(home);
        assertNotNull("a tap on the card opens the profile", profile);
        OtherUserInfoReqParam shown = profile.getParcelableExtra("otheruserinfo");
        assertEquals("300003", shown.userid);
    }

    /** The ids the home list answers for the tab, the place (the app sends it encrypted) and the filters. */
    private static List<String> listIds(String tab, String lat, String lng, String auth, String height) {
        // Only the tab, place and two filter fields are set; every other request field keeps the
        // UserlistReqParam default.
        UserlistReqParam p = new UserlistReqParam();
        p.tab = tab;
        p.latitude = lat;
        p.longitude = lng;
        p.authtype = auth;
        p.bodyHeight = height;
        List<String> ids = new java.util.ArrayList<>();
        // The one-element array lets the anonymous callback write a result that the enclosing
        // method can read. Failure sets it too, so a failed request returns an empty list rather
        // than leaving the await to run out.
        boolean[] done = {false};
        new UserApi().loadHomeUserList(p, new HttpCallback2<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam r) {
                for (UserlistInfo u : r.dataList) ids.add(u.userid + (u.distance == null ? "" : "@" + u.distance));
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                done[0] = true;
            }
        });
        await("list", () -> done[0]);
        return ids;
    }

    @Test
    public void listAnswersByTabPlaceAndFilters() {
        // 附近 from a place in Beijing: nearest first, with the distance the rows show
        List<String> near = listIds("per", "39.90", "116.40", "", "");
        // With a place, rows are ordered nearest first: 2.8km, then 4.1km, then 10.8km. Only the
        // first three rows are compared, so extra users made by earlier tests may follow.
        assertEquals(java.util.Arrays.asList("300007@2.8km", "300006@4.1km", "300001@10.8km"), near.subList(0, 3));
        // without a place: those of my own province
        List<String> mine = listIds("per", "", "", "", "");
        // Without a place the list holds users of the account's province (北京), so 300002 is
        // absent. The "online" tab drops 300007, authtype "1" keeps 300003 and drops 300001, and
        // the height value "175|-1" keeps 300004 and drops 300003.
        assertTrue(mine.toString(), mine.containsAll(java.util.Arrays.asList("300001", "300006", "300007")) && !mine.contains("300002"));
        assertFalse(listIds("online", "", "", "", "").contains("300007"));
        List<String> verified = listIds("recomm", "", "", "1", "");
        assertTrue(verified.toString(), verified.contains("300003") && !verified.contains("300001"));
        List<String> tall = listIds("recomm", "", "", "", "175|-1");
        assertTrue(tall.toString(), tall.contains("300004") && !tall.contains("300003"));
    }

    /** Taps the card of the list row (a child of a RecyclerView) that shows the text. */
    static boolean tapRowShowing(android.view.View v, String text) {
        // A depth-first walk in which only a direct child of a RecyclerView counts as a row. The
        // first row whose subtree has a trimmed text equal to the given text gets its cv_item
        // clicked. Other children are searched recursively, so nested lists are covered too.
        // Returns false when no row shows the text.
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

    /**
     * Collects the trimmed text of the view and then of every descendant TextView in depth-first
     * order. Subclasses such as buttons and edit fields count too. pairs relies on this order when
     * it indexes the result.
     */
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
        // Under the default sys params the search icon opens SearchActivity1. The typed search ID
        // 800003 resolves to userid 300003, so the ID a user searches by is not the userid the
        // profile intent carries.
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
        // the filter rows of the server's search_params
        assertEquals(4, search.layout_center_items.getChildCount());
        // an unknown ID gets the server's answer, not a network failure
        search.etSearch.setText("123");
        search.findViewById(com.mm.michat.R.id.tv_sure).performClick();
        await("answer", () -> "用户不存在".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // After tap clicks iv_clear, the search field must be empty.
        tap(search.findViewById(com.mm.michat.R.id.iv_clear));
        assertEquals("", search.etSearch.getText().toString());
    }

    @Test
    public void searchScreenOfSearchIndex0FindsByIdClearsTheHistoryAndFiltersTheList() {
        // The seed is deep-copied so that setting config.search_index to 0 changes only the copy.
        // The untouched original is put back after the loop.
        JsonObject seeded = server.store.seed("sys_param").getAsJsonObject(), params = seeded.deepCopy();
        params.getAsJsonObject("config").addProperty("search_index", 0);
        server.store.putSeed("sys_param", params);
        server.store.user("300002").addProperty("label", "2"); // 阿杰 loves travel, as 小雨 does
        // The whole flow runs twice, once as a woman ("2") and once as a man ("1"), each time with
        // a fresh account. Expected IDs, the label and the names shown all switch on the sex.
        for (String sex : new String[] {"2", "1"}) {
            signIn(sex);
            // the start applies the sys params (SysParamApplyTask: the search labels and ages)
            List<Object> applied = new java.util.ArrayList<>();
            // The sys-param fetch and SysParamApplyTask are run by hand, as the start runs them,
            // so the search labels and ages are applied before home opens. applied becomes
            // non-empty only on success.
            new unnamed.ApiClient().getSysParam(new HttpCallback2<com.mm.michat.personal.model.SysParamBean>() {
                @Override
                public void onSuccess(com.mm.michat.personal.model.SysParamBean bean) {
                    new unnamed.SysParamApplyTask(bean).run();
                    applied.add(bean);
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
            await("sys params", () -> !applied.isEmpty());
            Activity from = caller();
            IntentNavigator.openHome(from, "first");
            // The ActivityController is kept rather than only the activity, so home can later be
            // paused and resumed; after the resume the list shows the filtered users.
            org.robolectric.android.controller.ActivityController<HomeActivity> home = org.robolectric.Robolectric.buildActivity(HomeActivity.class, nextStarted(from)).setup();
            await("bottom tabs", () -> home.get().llBottom.getChildCount() > 0);
            // finger sends a real touch pair through the decor view, so the click reaches the view
            // as a user's press would, not by calling performClick directly.
            finger(home.get(), home.get().findViewById(com.mm.michat.R.id.iv_search));
            SearchActivity search = launch(SearchActivity.class, nextStarted(home.get()));
            search.etSearch.setText("123");
            finger(search, search.tvSure);
            await("a wrong ID refused", () -> "用户不存在".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
            search.etSearch.setText("2".equals(sex) ? "800002" : "800003");
            // asked records the time just before the second search. The history await then needs
            // the newest saved label to be at least 500 ms later, which only the delayed re-save
            // meets.
            long asked = System.currentTimeMillis();
            finger(search, search.tvSure);
            await("profile opened", () -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
            assertEquals("2".equals(sex) ? "300002" : "300003", nextStarted(search).getStringExtra("userid"));
            // both IDs in the history (the answer saves the ID again half a second on), cleared by 清空
            await("history", () -> search.tv_top2.isShown() && unnamed.LocalCacheDao.getSearchLabels().get(0).time >= asked + 500);
            // Clearing the history must hide the whole ll_search_total block.
            finger(search, search.layout_clear_searchhistory);
            assertFalse(search.ll_search_total.isShown());
            // a label of the seed: the home list shows only users of that label
            String label = "2".equals(sex) ? "爱旅行" : "文艺";
            // The field is emptied, then every label row showing the label text has its
            // layout_itme pressed. Pressing 确定 then closes the search screen.
            search.etSearch.setText("");
            androidx.recyclerview.widget.RecyclerView labels = search.recyclerSearch.getRecyclerView();
            for (int i = 0; i < labels.getChildCount(); i++) {
                if (textsOf(labels.getChildAt(i)).contains(label)) finger(search, labels.getChildAt(i).findViewById(com.mm.michat.R.id.layout_itme));
            }
            finger(search, search.tvSure);
            assertTrue(search.isFinishing());
            home.pause().resume();
            // As a woman the list must show 小雨, 阿杰 (given label "2" above) and the label chip, and
            // must not show 晚晴. As a man it must show 晚晴 and the chip, and must not show 小雨.
            List<String> shown = "2".equals(sex) ? java.util.Arrays.asList("小雨", "阿杰", label) : java.util.Arrays.asList("晚晴", label);
            await("filtered list", () -> Screens.visibleTexts(home.get()).containsAll(shown)
                    && !Screens.visibleTexts(home.get()).contains("2".equals(sex) ? "晚晴" : "小雨"));
        }
        // Puts back the unmodified sys_param seed so later tests see search_index as seeded.
        server.store.putSeed("sys_param", seeded);
    }

    /**
     * A woman signed up through the profile form, her 所在地 picked there (stored "省-市"); then
     * the man's session again.
     */
    private void signUpThroughTheForm(String nickname, String province, String city) {
        // Creates a bare sex "2" server user and switches the session to her. She fills
        // RegisterUserActivity5 with a birthday, an area picked by turning both wheels and a typed
        // nickname, then commits. The test checks that the server stored the area, then switches
        // the session back to me with sex "1".
        Map<String, String> fields = new HashMap<>();
        fields.put("sex", "2");
        JsonObject her = server.store.newUser(fields);
        UserSession s = UserSession.getInstance();
        s.saveUserid(her.get("userid").getAsString());
        s.savePassword(her.get("password").getAsString());
        s.saveUserSig(her.get("usersig").getAsString());
        s.saveUserSex("2");
        Intent form = new Intent(caller(), com.mm.michat.login.ui.activity.RegisterUserActivity5.class)
                .putExtra("newUserInfo", new com.mm.michat.login.entity.NewUserInfo("", "2", "", "", ""));
        com.mm.michat.login.ui.activity.RegisterUserActivity5 register = launch(com.mm.michat.login.ui.activity.RegisterUserActivity5.class, form);
        tap(register.iv_age);
        ((unnamed.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).okView.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        tap(register.tv_choose_lock);
        await("area picker", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.AddressPickerDialog);
        unnamed.AddressPickerDialog picker = (unnamed.AddressPickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        turn(picker, picker.getFirstWheel(), province);
        turn(picker, picker.getSecondWheel(), city);
        tap(picker.okView);
        await("a random nickname", () -> register.et_nickname.length() > 0); // she types over it
        register.et_nickname.setText(nickname);
        tap(register.tv_commit);
        await("signed up", register::isFinishing);
        // The form joins its picks with a dash, e.g. "广西壮族自治区-桂林市".
        assertEquals(province + "-" + city, her.get("area").getAsString());
        s.saveUserid(me.get("userid").getAsString());
        s.savePassword(me.get("password").getAsString());
        s.saveUserSig(me.get("usersig").getAsString());
        s.saveUserSex("1");
    }

    /** Closes with × each filter dialog still showing (each home screen of the class shows its own). */
    private static void closeFilterDialogs() {
        // Goes over every dialog shown so far, not only the latest, because each home screen
        // opened in the class can leave its own. FilterDialogs already closed are skipped by
        // isShowing; the rest are closed with iv_close.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof unnamed.FilterDialog && d.isShowing()) tap(d.findViewById(com.mm.michat.R.id.iv_close));
        }
    }

    /** The texts of the open filter dialog's 现居地 row. */
    private static List<String> areaRow(unnamed.FilterDialog filter) {
        // Returns the texts of the first row under center that contains "现居地". Without such a row
        // it returns an empty list, so the callers' contains checks fail instead of throwing.
        android.view.ViewGroup rows = filter.findViewById(com.mm.michat.R.id.center);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (textsOf(rows.getChildAt(i)).contains("现居地")) return textsOf(rows.getChildAt(i));
        }
        return java.util.Collections.emptyList();
    }

    @Test
    public void filterByAreaLeavesOnlyUsersOfThatArea() {
        // 桂香 signs up in 桂林 through the form; 星河 lives elsewhere in 广西
        signUpThroughTheForm("桂香", "广西壮族自治区", "桂林市");
        // 星河 (300004) is moved to another city of the same province, so the filter must match the
        // city and not only the province.
        server.store.user("300004").addProperty("area", "广西壮族自治区-南宁市");
        HomeActivity home = openHome("first");
        // a scrolled list's next page brings the search_params, queued as a pop-up for the first tab
        com.mm.michat.home.ui.fragment.RecommendFragment list = home.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof com.mm.michat.home.ui.fragment.RecommendFragment).findFirst()
                .map(f -> (com.mm.michat.home.ui.fragment.RecommendFragment) f).get();
        await("recommended users", () -> !list.userList.isEmpty()); // earlier tests' users may come first
        list.scrollState = 0;
        list.onLoadMore();
        await("filter dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.FilterDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // 现居地 picked as a user does, 广西壮族自治区 then 桂林市, and 晚晴 lives in 桂林
        server.store.user("300003").addProperty("area", "广西壮族自治区 桂林市");
        // 晚晴's area was just given with a space, as the filter row writes it, while 桂香's was
        // stored by the form with a dash. The filtered list must show both, so both forms have to
        // match the pick.
        unnamed.FilterDialog filter = (unnamed.FilterDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup rows = filter.findViewById(com.mm.michat.R.id.center);
        // Pressing center_item of the 现居地 row opens the AddressPickerDialog the next await waits
        // for.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (textsOf(rows.getChildAt(i)).contains("现居地")) tap(rows.getChildAt(i).findViewById(com.mm.michat.R.id.center_item));
        }
        await("area picker", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.AddressPickerDialog);
        unnamed.AddressPickerDialog picker = (unnamed.AddressPickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        turn(picker, picker.getFirstWheel(), "广西壮族自治区");
        turn(picker, picker.getSecondWheel(), "桂林市");
        tap(picker.okView);
        // After OK the row shows the picks joined by a space.
        assertTrue(areaRow(filter).toString(), areaRow(filter).contains("广西壮族自治区 桂林市"));
        tap(filter.findViewById(com.mm.michat.R.id.rb_commit));
        // The filter keeps 桂香 and 晚晴 and drops 小雨 and the signed-in 测试用户. The row of 晚晴 shows
        // "现居：" with her area, and 星河 in 南宁市 is excluded.
        await("filtered list", () -> Screens.visibleTexts(home).containsAll(java.util.Arrays.asList("桂香", "晚晴"))
                && !Screens.visibleTexts(home).contains("小雨") && !Screens.visibleTexts(home).contains("测试用户"));
        List<String> texts = Screens.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("晚晴") && texts.contains("现居：广西壮族自治区 桂林市"));
        assertFalse(texts.contains("星河"));
        // the filter dialog shown again keeps the area, and after 重置 on the search screen reads 不限
        closeFilterDialogs();
        // The count of dialogs shown so far lets the await tell a newly shown FilterDialog from an
        // earlier, now closed one that is still the latest.
        int shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        list.onLoadMore();
        await("filter dialog again", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().size() > shown
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.FilterDialog);
        unnamed.FilterDialog again = (unnamed.FilterDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(areaRow(again).toString(), areaRow(again).contains("广西壮族自治区 桂林市"));
        closeFilterDialogs();
        tap(home.findViewById(com.mm.michat.R.id.iv_search));
        SearchActivity1 search = launch(SearchActivity1.class, nextStarted(home));
        // A count is taken before 重置 and 确定 on the search screen, so the next await waits for a
        // dialog shown after the reset; that dialog's area row must read 不限.
        int before = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        tap(search.findViewById(com.mm.michat.R.id.tv_reset));
        tap(search.findViewById(com.mm.michat.R.id.tv_sure));
        assertTrue(search.isFinishing());
        closeFilterDialogs(); // pop-ups queued before 重置, closed as a user closes them
        list.onLoadMore();
        await("filter dialog after 重置", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().size() > before
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.FilterDialog);
        unnamed.FilterDialog reset = (unnamed.FilterDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(areaRow(reset).toString(), areaRow(reset).contains("不限") && !areaRow(reset).contains("广西壮族自治区 桂林市"));
        closeFilterDialogs();
        // 认证状态=已认证 as the dialog posts it: a chip for it alone, and verified users with or without VIP
        FilterChangeEvent verified = new FilterChangeEvent("", "", "", "", "", "1");
        // The event's sixth value "1" with the label "已认证" is the 认证状态 pick. The FilterResetEvent
        // that follows makes the list reload, after which the verified user 清欢 appears.
        verified.setAuthLabel("已认证");
        EventBus.getDefault().post(verified);
        EventBus.getDefault().post(new FilterResetEvent());
        await("verified users", () -> Screens.visibleTexts(home).contains("清欢"));
        texts = Screens.visibleTexts(home);
        // A single chip "认证：已认证" shows, verified users are listed, and no row shows a "Vip" text.
        assertTrue(texts.toString(), texts.contains("认证：已认证") && texts.contains("晚晴") && !texts.contains("Vip"));
    }

    @Test
    public void labelFilterKeepsItsLabelOnTheNextPage() {
        // twelve users carry the label 9, more than one page of ten
        java.util.Set<String> labelled = new java.util.HashSet<>();
        // Twelve users with label "9" are more than the page of ten, so the label has to survive
        // into the second request.
        for (int i = 0; i < 12; i++) {
            Map<String, String> fields = new HashMap<>();
            fields.put("sex", "2");
            fields.put("nickname", "旅人" + i);
            fields.put("label", "9");
            labelled.add(server.store.newUser(fields).get("userid").getAsString());
        }
        HomeActivity home = openHome("first");
        com.mm.michat.home.ui.fragment.RecommendFragment list = home.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof com.mm.michat.home.ui.fragment.RecommendFragment).findFirst()
                .map(f -> (com.mm.michat.home.ui.fragment.RecommendFragment) f).get();
        await("recommended users", () -> !list.userList.isEmpty());
        // the label picked in the filter dialog, as the dialog posts it
        EventBus.getDefault().post(new FilterChangeEvent("9|爱旅行", "", "", "", "", ""));
        // The label pick "9|爱旅行" followed by a FilterResetEvent reloads the list. The first page
        // must then hold exactly ten users, all of them labelled.
        EventBus.getDefault().post(new FilterResetEvent());
        await("first page of the label", () -> list.userList.size() == 10
                && list.userList.stream().allMatch(u -> labelled.contains(u.userid)));
        // the user scrolls on: the next page holds the other two of the label
        list.scrollState = 0;
        // onLoadMore is called directly with scrollState 0 to request the next page as a finished
        // scroll would.
        list.onLoadMore();
        await("next page", () -> list.userList.size() > 10);
        List<String> ids = new java.util.ArrayList<>();
        for (UserlistInfo u : list.userList) ids.add(u.userid);
        // Set equality shows that every labelled user and no other user is listed. The size of 12
        // then shows that no user appears twice across the two pages.
        assertEquals(ids.toString(), labelled, new java.util.HashSet<>(ids));
        assertEquals(ids.toString(), 12, ids.size());
        // the page's search_params pop-up, closed as a user closes it
        await("filter dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.FilterDialog);
        closeFilterDialogs();
    }

    @Test
    public void rankTabShowsTheRanking() {
        // gifts received today count for the day's charm, one of two months ago does not
        server.store.recordGift("300002", "300003", 50);
        // The second argument receives the gift. Today 300003 (晚晴) gets 50, 300005 gets 20, 300004
        // gets 30 and 300007 gets 10. The 500 to 300001 is moved back 60 days, so it does not
        // count for the day.
        server.store.recordGift("300004", "300005", 20);
        server.store.recordGift("300002", "300004", 30);
        server.store.recordGift("300002", "300007", 10);
        // dateline is in epoch seconds: 60 × 86400 = 5,184,000 seconds, sixty days before now.
        server.store.recordGift("300002", "300001", 500).addProperty("dateline", System.currentTimeMillis() / 1000 - 60 * 86400);
        HomeActivity home = openHome("rank");
        assertEquals("rank", HomeActivity.defaultTab);
        // RankFragment is a direct fragment of HomeActivity; the ranking rows are read from its
        // view.
        android.view.View rank = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.mm.michat.home.ui.fragment.RankFragment).findFirst().get().getView();
        await("ranking rows", () -> textsOf(rank).contains("晚晴"));
        List<String> texts = textsOf(rank);
        assertTrue(texts.contains("魅力榜"));
        assertTrue(texts.contains("南栀"));
        assertFalse(texts.toString(), texts.contains("小雨"));
        // the day's charm board: the top three on the podium, the rest in rows, each titled by the period
        assertTrue(texts.toString(), texts.contains("日魅力值"));
        // a profile opens from the board from the level the app asks for (29 unless the server says)
        com.mm.michat.login.entity.UserSession.getInstance().setLevel("29");
        // civ_fristrankhead is the top charm spot. With today's 50 from 300002, 晚晴 (300003) leads,
        // so tapping it opens her profile.
        tap(rank.findViewById(com.mm.michat.R.id.civ_fristrankhead));
        assertEquals("300003", nextStarted(home).getStringExtra("userid"));
    }

    @Test
    public void loveRankPairsEachWomanWithHerTopGiverAndAHeadOpensTheGuard() {
        // With all gifts cleared, 300003 gets 50 from 300002 and 20 from 300004, and 300005 gets
        // 30 from 300007. Each woman is paired with her biggest giver.
        server.store.list("gifts_sent").clear(); // only this case's gifts
        server.store.recordGift("300002", "300003", 50);
        server.store.recordGift("300004", "300003", 20);
        server.store.recordGift("300007", "300005", 30);
        java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        // This gift to 300005 is dated one minute after the local Monday midnight. It always
        // counts for the week, and for the day only when today is Monday.
        server.store.recordGift("300004", "300005", 90).addProperty("dateline", monday.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() + 60);
        HomeActivity home = openHome("rank");
        finger(home, withText(home.getWindow().getDecorView(), "真爱榜"));
        // The week board puts 南栀 with 星河's 90 above 晚晴 with 阿杰's 50, ranked by value.
        List<String> week = java.util.Arrays.asList("南栀/星河/90", "晚晴/阿杰/50");
        LoveRankListFragment list = shownLoveList(home, "晚晴");
        // On Monday the day board equals the week board. On other days the 90 falls out of the
        // day, so 南栀's top giver is 明远 with 30 and she ranks below 晚晴's 50.
        assertEquals(monday.equals(java.time.LocalDate.now()) ? week : java.util.Arrays.asList("晚晴/阿杰/50", "南栀/明远/30"), pairs(list));
        finger(home, withText(list.getParentFragment().getView(), "周榜"));
        LoveRankListFragment weekList = shownLoveList(home, "星河");
        assertEquals(week, pairs(weekList));
        // A half-second wait gives any further page request time to be made. The week list's
        // pagenum must still be 1 afterwards.
        long end = System.currentTimeMillis() + 500;
        await("a while", () -> System.currentTimeMillis() > end);
        assertEquals("page 1 came empty: no page after it", 1, weekList.reqParam.pagenum);
        // Tapping the man's head in the first row adds a DialogFragment to weekList's child
        // fragments. Its texts must pair 星河 with 南栀 and show an intimacy of 90.
        finger(home, weekList.recyclerView.getRecyclerView().getChildAt(0).findViewById(com.mm.michat.R.id.cirmanheadpho));
        await("guard dialog", () -> !weekList.getChildFragmentManager().getFragments().isEmpty());
        androidx.fragment.app.DialogFragment guard = (androidx.fragment.app.DialogFragment) weekList.getChildFragmentManager().getFragments().get(0);
        assertTrue(textsOf(guard.getDialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("星河 守护 南栀", "亲密度 90")));
    }

    /** The 真爱榜 sub-list on screen, once it shows the name (the pagers scroll as they are drawn). */
    private static LoveRankListFragment shownLoveList(HomeActivity home, String name) {
        // Polls by drawing the decor into a full-size bitmap canvas, then searches three fragment
        // levels for a LoveRankListFragment. The fragment must be user-visible, have a view
        // showing the name, and have a global visible rect as wide as that view, which excludes a
        // pager page only partly on screen. The last match found wins.
        android.view.View decor = home.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        android.graphics.Rect r = new android.graphics.Rect();
        LoveRankListFragment[] shown = new LoveRankListFragment[1];
        await(name, () -> {
            decor.draw(canvas);
            for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments())
                for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                    for (androidx.fragment.app.Fragment l : c.getChildFragmentManager().getFragments())
                        if (l instanceof LoveRankListFragment && l.getUserVisibleHint() && l.getView() != null && textsOf(l.getView()).contains(name)
                                && l.getView().getGlobalVisibleRect(r) && r.width() == l.getView().getWidth()) shown[0] = (LoveRankListFragment) l;
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Each row of the list as lady/man/value. */
    private static List<String> pairs(LoveRankListFragment list) {
        // Rows without tv_ladynickname are skipped. For the others, textsOf's depth-first order
        // puts the lady's name last, the man's at index 1 and the value at index 3, giving e.g.
        // "南栀/星河/90".
        List<String> out = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView rv = list.recyclerView.getRecyclerView();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(com.mm.michat.R.id.tv_ladynickname) == null) continue;
            List<String> t = textsOf(rv.getChildAt(i));
            out.add(t.get(t.size() - 1) + "/" + t.get(1) + "/" + t.get(3));
        }
        return out;
    }

    /** The shown text view of that text. */
    private static android.view.View withText(android.view.View v, String text) {
        // Returns the first shown TextView, in depth-first order, whose whole text equals the
        // given text, or null if there is none. For a view that is not a group, the loop condition
        // fails at once.
        if (v instanceof android.widget.TextView && v.isShown() && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger's tap: a DOWN/UP pair dispatched to the screen's decor view at the view's centre. */
    /** Turns the picker's wheel to the item of that name, as a user's drag does. */
    private static void turn(unnamed.AddressPickerDialog picker, com.mm.framework.picker.wheelview.widget.WheelView wheel, String name) {
        // Every item whose formatted text equals the name sets the position, so the last match
        // wins; with no match the position stays as it was. Calling the linkage's onWheelSelected
        // afterwards refills dependent wheels as a drag would, which is why callers turn the first
        // wheel before the second.
        for (int i = 0; i < wheel.getData().size(); i++) if (wheel.formatItem(i).equals(name)) wheel.setDefaultPosition(i);
        picker.getLinkageWheel().onWheelSelected(wheel, wheel.getCurrentPosition());
    }

    /** A finger's tap: a DOWN/UP pair dispatched to the screen's decor view at the view's centre. */
    static void finger(Activity screen, android.view.View v) {
        // Waits until the view is laid out, then aims at its centre in window coordinates. For
        // example, a view at (20, 100) sized 80 × 40 is pressed at (60, 120). DOWN at time 0 and
        // UP at 50 ms on the same spot make a click for whatever view handles that point.
        await("tapped view shown with a size", () -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        android.view.View decor = screen.getWindow().getDecorView();
        // Idling the main looper afterwards runs the click handling that the UP event posts.
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Taps the view as a finger does: it is shown and has size. */
    static void tap(android.view.View v) {
        // Unlike the tap in StartJobsTest, this one checks no drawable and does not idle the
        // looper; callers await any result themselves.
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }

    @Test
    public void liveTabsStartButtonOpensTheStartScreen() {
        // The account is marked certified and camera and audio permissions are granted before the
        // tap. Under these conditions the start button starts LiveStartActivity.
        me.addProperty("is_certified", "1");
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        HomeActivity home = openHome("live");
        android.view.View start = home.findViewById(com.mm.michat.R.id.img_start_live);
        await("start button", start::isShown);
        tap(start);
        await("start screen", () -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(com.mm.michat.liveroom.ui.LiveStartActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void meTabShowsTheServerMenu() {
        // Adds the account's userid to the store's "follow:300001" set before the me tab loads.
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
        // the first skin's start leaves the sys params cached, which the second skin's tabs read
        Activity from = openHome("first");
        // The second skin is reached through LvzhouIntentNavigator from the home screen just
        // opened, with an empty second argument.
        LvzhouIntentNavigator.openHomePage(from, "");
        Intent intent = nextStarted(from);
        assertEquals(HomePageActivity.class.getName(), intent.getComponent().getClassName());
        HomePageActivity page = launch(HomePageActivity.class, intent);
        // ll_friend opens the friend tab. Either of the two sign texts counts as its first rows
        // having loaded.
        page.findViewById(com.mm.michat.R.id.ll_friend).performClick();
        // the first rows (users made by earlier tests sort first)
        await("recommended users", () -> Screens.visibleTexts(page).stream()
                .anyMatch(t -> t.equals("喜欢旅行和摄影") || t.equals("这家伙有点懒，啥也不说~~")));
        // the friend tab's own head, the way to the drawer menu, is there to tap
        android.view.View head = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.mitera.lvzhou.fragment.FriendFragment).findFirst().get().getView()
                .findViewById(com.mm.michat.R.id.iv_head);
        assertTrue(head.isShown() && head.getWidth() > 0 && head.getHeight() > 0);
        page.findViewById(com.mm.michat.R.id.ll_taohua).performClick();
        // the day's fortune of this user, from the seed's lists
        com.google.gson.JsonObject seed = server.store.seed("fortune").getAsJsonObject();
        // A visible text counts only if it appears, wrapped in quotes, in the JSON text of the
        // seed's "good" array. The quotes force a match against a whole array element, not part of
        // one. The same check then runs on "bad".
        await("fortune", () -> Screens.visibleTexts(page).stream().anyMatch(t -> seed.get("good").toString().contains("\"" + t + "\"")));
        List<String> texts = Screens.visibleTexts(page);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> seed.get("bad").toString().contains("\"" + t + "\"")));
    }

    @Test
    public void secondSkinsClosedMessageListTakesNoMoreConversations() {
        // The conversation store the start opens is needed before the message list can hold a
        // ConversationAdapter.
        new unnamed.LaunchTask().run(); // the IM sign-in of the start, which opens the conversation store
        await("IM login", () -> me.get("userid").getAsString().equals(com.tencent.imsdk.v2.V2TIMManager.getInstance().getLoginUser()));
        Activity from = openHome("first");
        LvzhouIntentNavigator.openHomePage(from, "");
        org.robolectric.android.controller.ActivityController<HomePageActivity> page =
                org.robolectric.Robolectric.buildActivity(HomePageActivity.class, nextStarted(from)).setup();
        page.get().findViewById(com.mm.michat.R.id.ll_msg).performClick();
        await("message list", () -> messageList(page.get()) != null);
        unnamed.ConversationAdapter rows = com.mitera.lvzhou.fragment.MessageListFragment.getAdapter(messageList(page.get()));
        // The count is taken while the page is live. After the page is destroyed, saving a new
        // conversation and idling the looper must leave the adapter's count unchanged. The
        // conversation is deleted afterwards so later tests do not see it.
        int shown = rows.getConversationCount();
        page.pause().stop().destroy();
        com.mm.michat.new_message_db.ConversionBean bean = new com.mm.michat.new_message_db.ConversionBean();
        bean.user_id = "closed-list-peer";
        bean.msg_timestamp = System.currentTimeMillis() / 1000;
        unnamed.ConversationManager.getInstance().saveConversion(bean);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(shown, rows.getConversationCount());
        unnamed.ConversationManager.getInstance().deleteConversation(bean.user_id);
    }

    @Test
    public void secondSkinsMenuRowWithAnUntimedRedHintOpensItsPage() {
        // A deep copy of personal_list is changed and served. The finally block puts the original
        // back, even when an assertion fails.
        JsonObject seeded = server.store.seed("personal_list").getAsJsonObject();
        JsonObject list = seeded.deepCopy();
        com.google.gson.JsonArray rows = list.getAsJsonArray("linemenu");
        rows.get(rows.size() - 1).getAsJsonObject().addProperty("linehint", "red"); // 设置
        server.store.putSeed("personal_list", list);
        try {
            Activity from = openHome("first");
            LvzhouIntentNavigator.openHomePage(from, "");
            HomePageActivity page = launch(HomePageActivity.class, nextStarted(from));
            // Waits until every seeded menu row is a laid-out child, so the last child is the
            // changed row that gets clicked.
            await("menu rows", () -> page.rlv_linemenu.getChildCount() == rows.size());
            page.rlv_linemenu.getChildAt(rows.size() - 1).performClick();
            assertEquals(com.mm.michat.personal.ui.activity.SystemSettingActivity2.class.getName(),
                    nextStarted(page).getComponent().getClassName());
        } finally {
            server.store.putSeed("personal_list", seeded);
        }
    }

    /**
     * Searches two fragment levels of the page for the message list. It returns null until the
     * tab's fragment exists, which the caller's await uses as its readiness signal.
     */
    private static com.mitera.lvzhou.fragment.MessageListFragment messageList(HomePageActivity page) {
        for (androidx.fragment.app.Fragment tab : page.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof com.mitera.lvzhou.fragment.MessageListFragment) return (com.mitera.lvzhou.fragment.MessageListFragment) f;
            }
        }
        return null;
    }

    /** Taps the first tab's top menu tile that shows the title, as a finger does: it is shown and has size. */
    static void tapTopMenu(Activity home, String title) throws InterruptedException {
        // Finds the tile in mainsecordmenu_recyclerView whose texts include the title and clicks
        // its rl_item. If no tile shows it, the method throws AssertionError.
        await(title, () -> Screens.visibleTexts(home).contains(title));
        Thread.sleep(1000); // taps a second apart: the tiles take a quicker tap for a repeat (ClickThrottle)
        android.view.ViewGroup grid = home.findViewById(com.mm.michat.R.id.mainsecordmenu_recyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (textsOf(grid.getChildAt(i)).contains(title)) {
                android.view.View tile = grid.getChildAt(i).findViewById(com.mm.michat.R.id.rl_item);
                assertTrue(tile.isShown() && tile.getWidth() > 0 && tile.getHeight() > 0);
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** The web screen the tap opened, and the page it loads fetched as it fetches it (its headers). */
    private static String webPage(Activity from, String uri) throws Exception {
        // Checks that the started web screen's "URI" extra and the web view's last loaded URL both
        // equal the expected address, then returns the page body.
        Intent intent = nextStarted(from);
        assertEquals(uri, intent.getStringExtra("URI"));
        com.mm.michat.common.activity.WebActivity web = launch(com.mm.michat.common.activity.WebActivity.class, intent);
        assertEquals(uri, Shadows.shadowOf(web.webView).getLastLoadedUrl());
        return loaded(web);
    }

    /** The page the web screen loaded last, fetched as it fetches it (its headers). */
    private static String loaded(com.mm.michat.common.activity.WebActivity web) throws Exception {
        org.robolectric.shadows.ShadowWebView shown = Shadows.shadowOf(web.webView);
        // The web view loads the loopback address, but the test reaches the stub server through
        // StubServer.HOST, so the host is swapped. The additional headers the web view sent are
        // copied onto the request, so the server sees the same login headers.
        java.net.URLConnection c = new java.net.URL(shown.getLastLoadedUrl().replace("127.0.0.1", com.mm.michat.stubserver.StubServer.HOST)).openConnection();
        shown.getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
        // The "\A" delimiter makes the scanner return the whole response as one token; an empty
        // body would make next() throw.
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void diamondCardExchangesDiamondsIntoCoinsAndListsTheExchange() throws Exception {
        server.store.recordGift("300001", me.get("userid").getAsString(), 20); // 20 diamonds received
        HomeActivity home = openHome("me");
        await("diamonds", () -> Screens.visibleTexts(home).contains("20 钻石"));
        tap(home.findViewById(com.mm.michat.R.id.view_zuanshiclick));
        Intent intent = nextStarted(home);
        assertEquals("http://127.0.0.1:8009/h5/diamond_exchange.html", intent.getStringExtra("URI"));
        com.mm.michat.common.activity.WebActivity web = launch(com.mm.michat.common.activity.WebActivity.class, intent);
        assertTrue(loaded(web).contains("<b id=\"diamonds\">20</b>"));
        // the page's form, sent as the web view sends it (the app loads it with its headers)
        android.webkit.WebViewClient client = Shadows.shadowOf(web.webView).getWebViewClient();
        // shouldOverrideUrlLoading is called as the page's form submit would call it. Asking 30
        // with 20 held gives 钻石不足 and leaves 20.
        client.shouldOverrideUrlLoading(web.webView, "http://127.0.0.1:8009/h5/diamond_exchange.html?num=30");
        String page = loaded(web);
        assertTrue(page, page.contains("钻石不足") && page.contains("<b id=\"diamonds\">20</b>"));
        // Exchanging 10 diamonds leaves 10 and gives 5 coins, two diamonds per coin. The server's
        // record of the account now has money "5".
        client.shouldOverrideUrlLoading(web.webView, "http://127.0.0.1:8009/h5/diamond_exchange.html?num=10");
        page = loaded(web);
        assertTrue(page, page.contains("获得5金币") && page.contains("<b id=\"diamonds\">10</b>"));
        assertEquals("5", me.get("money").getAsString());

        // the card again: 兑换记录 at the top right of the page first opened
        tap(home.findViewById(com.mm.michat.R.id.view_zuanshiclick));
        // The card opens the web screen again; its tv_reghttitle, the top-right title, loads the
        // exchange log.
        web = launch(com.mm.michat.common.activity.WebActivity.class, nextStarted(home));
        // The log lists the 10-diamond exchange and not the refused 30.
        tap(web.findViewById(com.mm.michat.R.id.tv_reghttitle)); // 兑换记录
        assertEquals("http://127.0.0.1:8009/h5/exchange_log.html", Shadows.shadowOf(web.webView).getLastLoadedUrl());
        page = loaded(web);
        assertTrue(page, page.contains("10钻石兑换5金币</li></ul>") && !page.contains("30钻石"));
        // back on the me tab (to another tab and back): the new balances
        for (String tab : new String[] {"首页", "我的"}) {
            for (int i = 0; i < home.llBottom.getChildCount(); i++) {
                if (textsOf(home.llBottom.getChildAt(i)).contains(tab)) tap(home.llBottom.getChildAt(i));
            }
        }
        await("balances", () -> Screens.visibleTexts(home).containsAll(java.util.Arrays.asList("10 钻石", "5 " + com.mm.michat.app.MiChatApplication.coinName)));
    }

    @Test
    public void topMenuBillAndTaskRowsOpenTheServersPages() throws Exception {
        // The seeded records are an unpaid order M900001 for 6, a 玫瑰 of 50 sent by the account, 20
        // received from 300001, another user's gift, and a video call to 300001 at price 10
        // charged 2. The call is billed 10 × 2 = 20 coins.
        String id = me.get("userid").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", "M900001");
        order.addProperty("userid", id);
        order.addProperty("price", "6");
        order.addProperty("paid", "0");
        server.store.list("orders").add(order);
        server.store.recordGift(id, "300003", 50).addProperty("name", "玫瑰");
        server.store.recordGift("300001", id, 20);
        server.store.recordGift("300002", "300004", 30);
        JsonObject call = new JsonObject();
        call.addProperty("from_userid", id);
        call.addProperty("to_userid", "300001");
        call.addProperty("isvideo", "Y");
        call.addProperty("price", 10);
        call.addProperty("charged", 2);
        server.store.list("calls").add(call);
        HomeActivity home = openHome("first");
        tapTopMenu(home, "我的账单");
        String bill = webPage(home, "http://127.0.0.1:8009/h5/get_bill_list.html");
        // The bill lists only the account's own records, in that order, and leaves out the gift
        // between two other users.
        assertTrue(bill, bill.contains("<li>充值订单 M900001 ¥6 未支付</li><li>送给晚晴的玫瑰 -50金币</li>"
                + "<li>收到小雨的礼物 价值20金币</li><li>与小雨视频通话 -20金币</li>"));
        assertFalse("another's gift", bill.contains("阿杰"));
        // the page's delete button: the records so far leave the bill
        boolean[] deleted = {false};
        // deleteBillHistory is called through the API client as the page's delete button would
        // call it. Afterwards only the later gift of 8 appears, and the order is gone.
        new unnamed.UserApiClient().deleteBillHistory(new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {
                deleted[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        await("deleted", () -> deleted[0]);
        server.store.recordGift("300001", id, 8);
        home = openHome("first");
        tapTopMenu(home, "我的账单");
        bill = webPage(home, "http://127.0.0.1:8009/h5/get_bill_list.html");
        assertTrue(bill, bill.contains("<li>收到小雨的礼物 价值8金币</li></ul>") && !bill.contains("M900001"));

        tapTopMenu(home, "我的任务");
        // peekNextStartedActivity leaves the intent queued, so webPage can still take it with
        // nextStarted. The task page's intent carries "账单" as its right-hand title.
        assertEquals("账单", Shadows.shadowOf(home).peekNextStartedActivity().getStringExtra("righttitle"));
        String tasks = webPage(home, "http://127.0.0.1:8009/h5/my_task.html");
        assertTrue(tasks, tasks.contains("完善资料") && tasks.contains("每日签到"));
    }

    @Test
    public void loginHeadersGoOnlyToTheAppsOwnServer() {
        // a page of the app's server gets them, a link from it to another host does not
        String own = "http://" + com.mm.michat.stubserver.StubServer.HOST + ":8009/h5/my_task.html";
        // The WebActivity starts on a page of the server's own host, whose load carries
        // X-API-PASSWORD equal to the account's password.
        com.mm.michat.common.activity.WebActivity web = launch(com.mm.michat.common.activity.WebActivity.class, new Intent().putExtra("URI", own));
        org.robolectric.shadows.ShadowWebView page = Shadows.shadowOf(web.webView);
        assertEquals(me.get("password").getAsString(), page.getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));
        // A link to another host is loaded without the password header.
        page.getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://ads.other.example/page.html");
        assertEquals("https://ads.other.example/page.html", page.getLastLoadedUrl());
        assertFalse(page.getLastAdditionalHttpHeaders().containsKey("X-API-PASSWORD"));
        // the rank tab's ad, which the server places on another host
        JsonObject seeded = server.store.seed("sys_param").getAsJsonObject(), params = seeded.deepCopy();
        // The first rankmenu entry gets an ad height and an ad URL on another host. The seed is
        // put back in the finally block.
        JsonObject charm = params.getAsJsonArray("rankmenu").get(0).getAsJsonObject();
        charm.addProperty("adheight", "60");
        charm.addProperty("adurl", "https://ads.other.example/rank.html");
        server.store.putSeed("sys_param", params);
        try {
            HomeActivity home = openHome("rank");
            com.mm.michat.home.ui.fragment.RankFragment rank = (com.mm.michat.home.ui.fragment.RankFragment) home.getSupportFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof com.mm.michat.home.ui.fragment.RankFragment).findFirst().get();
            // The rank fragment's wvAd must load that ad without X-API-PASSWORD.
            org.robolectric.shadows.ShadowWebView ad = Shadows.shadowOf(rank.wvAd);
            await("ad", () -> "https://ads.other.example/rank.html".equals(ad.getLastLoadedUrl()));
            assertFalse(ad.getLastAdditionalHttpHeaders().containsKey("X-API-PASSWORD"));
        } finally {
            server.store.putSeed("sys_param", seeded);
        }
    }

    @Test
    public void tabKeysTheServerDoesNotListAreSkippedAndBackToFirstWorks() {
        // A tab key the server does not list falls back to "first". selectTab and jumpToFirst then
        // update the static defaultTab.
        HomeActivity home = openHome("no_such_tab");
        assertEquals("first", HomeActivity.defaultTab);
        home.selectTab("message");
        assertEquals("message", HomeActivity.defaultTab);
        home.jumpToFirst();
        assertEquals("first", HomeActivity.defaultTab);
    }

    @Test
    public void aProfileWithoutCoversKeepsNoneOfThePreviousUsersPhotos() {
        // The same fields map is reused: put replaces nickname and headpho, and sex stays "2". The
        // second user therefore differs only by an empty headpho.
        Map<String, String> fields = new HashMap<>();
        fields.put("sex", "2");
        fields.put("nickname", "有封面");
        fields.put("headpho", "http://127.0.0.1:8009/files/cover.png");
        JsonObject withCovers = server.store.newUser(fields);
        fields.put("nickname", "无封面");
        fields.put("headpho", "");
        JsonObject without = server.store.newUser(fields);
        com.mm.framework.base.BaseHintActivity host = org.robolectric.Robolectric.buildActivity(com.mm.framework.base.BaseHintActivity.class).setup().get();
        com.mm.michat.home.ui.fragment.UserinfoFragment page = com.mm.michat.home.ui.fragment.UserinfoFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(page, "profile").commitNow();
        com.mm.michat.shortvideo.entity.ShortVideoModel user = new com.mm.michat.shortvideo.entity.ShortVideoModel();
        user.userid = withCovers.get("userid").getAsString();
        page.loadUser(user);
        await("her covers", () -> page.headbanner.getmDatas().size() == 1);
        user = new com.mm.michat.shortvideo.entity.ShortVideoModel();
        user.userid = without.get("userid").getAsString();
        page.loadUser(user);
        await("the next user", () -> "无封面".equals(page.tvUserinfoNickname.getText().toString()));
        // Loading the covered user fills headbanner with one item. Once the next user's nickname
        // shows, the banner must hold none.
        assertEquals("no photo of the previous user stays", 0, page.headbanner.getmDatas().size());
    }

    @Test
    public void aPullAtTheTopDoesNotJumpByTheLastDragsDistance() {
        // The BounceScrollView is built by hand with a 2000-pixel child in a 360 × 600 viewport.
        // onFinishInflate is called directly because no layout is inflated, and the view is
        // measured and laid out exactly.
        Activity host = caller();
        com.mm.michat.home.ui.widget.BounceScrollView scroll = new com.mm.michat.home.ui.widget.BounceScrollView(host, null);
        android.widget.LinearLayout inner = new android.widget.LinearLayout(host);
        inner.addView(new android.view.View(host), new android.widget.LinearLayout.LayoutParams(360, 2000));
        scroll.addView(inner);
        scroll.onFinishInflate();
        scroll.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 360, 600);
        // a drag in the middle of the list, away from both edges
        scroll.scrollTo(0, 500);
        // A drag from y 300 to 250 at scroll 500, 50 pixels, away from both edges.
        touch(scroll, android.view.MotionEvent.ACTION_DOWN, 300);
        touch(scroll, android.view.MotionEvent.ACTION_MOVE, 250);
        touch(scroll, android.view.MotionEvent.ACTION_UP, 250);
        // then a pull at the top: its first move does not move the content
        scroll.scrollTo(0, 0);
        // After scrolling to the top, a new DOWN at 100 and a MOVE to 150 pull 50 pixels down. The
        // child's top must stay 0, so this first move is not offset by the earlier drag's 50
        // pixels.
        touch(scroll, android.view.MotionEvent.ACTION_DOWN, 100);
        touch(scroll, android.view.MotionEvent.ACTION_MOVE, 150);
        assertEquals(0, inner.getTop());
    }

    private static void touch(android.view.View view, int action, float y) {
        // The event is placed at x 100 with time 0 and recycled after dispatch.
        android.view.MotionEvent e = android.view.MotionEvent.obtain(0, 0, action, 100, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
