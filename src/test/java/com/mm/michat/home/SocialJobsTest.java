/*
 * Robolectric tests that drive the social screens against a stub server and the IM SDK. Each test
 * opens a screen the way the app does, by a home menu tap, a scheme link or a navigator call, then
 * acts on its views and checks the server's store, its recorded calls or the messages the IM
 * reports. The greeting tests switch the server seed randsend_type to choose which greeting screen
 * the menu opens, and set it back to "1" at the end. The helpers openGreeting and pick carry that
 * flow. Tests that send messages first run LaunchTask and wait for the IM login.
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
import com.mm.michat.personal.ui.activity.DenialListActivity;
import com.mm.michat.personal.ui.activity.MyAccessActivity;
import com.mm.michat.home.ui.activity.AccusationUserActivity;
import com.mm.michat.home.ui.activity.FriendActivity;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.NewRandSendUserActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity3;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.AddGreetingActivity;
import com.mm.michat.personal.ui.activity.GreetingActivity;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ConnectionManager;
import unnamed.HttpCallback2;
import unnamed.LaunchTask;
import unnamed.IntentNavigator;
import unnamed.SchemeRouter;
import unnamed.UserApi2;

/**
 * The jobs as the app runs them: the batch greeting opened from the home menu,
 * the greeting phrases, following and the follow list, visitors and the blacklist, and reporting
 * a user.
 */
public class SocialJobsTest extends AppTestBase {

    /**
     * The signed-in account's JSON from HomeJobsTest.signIn; its userid keys the server store's
     * per-user entries such as follow:, denial: and access:.
     */
    private JsonObject me;

    /**
     * Runs before every test, so each one starts signed in with a freshly fetched account object.
     */
    @Before
    public void account() {
        me = HomeJobsTest.signIn();
    }

    @Test
    public void batchGreetingReachesEveryTickedUser() throws Exception {
        // the IM account of this user, signed in as the app's start does it (LaunchTask)
        new LaunchTask().run();
        // Polls until the IM SDK reports this account as its logged-in user; the send steps below
        // depend on that session.
        await("IM login", () -> me.get("userid").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        // the home's "sayhi" row
        Activity from = HomeJobsTest.openHome("first");
        HomeJobsTest.tapTopMenu(from, "一键打招呼");
        // Polls with peek, which leaves the started intent queued so getNextStartedActivity below
        // can take it.
        await("greeting screen", () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(RandSendUserActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the menu produced, so it reads the extras the
        // home put there.
        RandSendUserActivity screen = launch(RandSendUserActivity.class, intent);
        assertTrue(Screens.visibleTexts(screen).contains("小雨"));
        assertFalse("only the other sex", Screens.visibleTexts(screen).contains("阿杰"));

        // the send button shows in the window below the list, as a finger finds it
        android.view.View send = screen.findViewById(com.mm.michat.R.id.rb_sendmessage);
        android.graphics.Rect seen = new android.graphics.Rect();
        // getGlobalVisibleRect returns false for a fully clipped view, and a visible height below
        // getHeight means part is cut off; together they require the whole button on screen, not
        // merely laid out.
        assertTrue(send.isShown() && send.getWidth() > 0 && send.getGlobalVisibleRect(seen) && seen.height() == send.getHeight());
        send.performClick();

        // the first picked user reads the greeting when he logs in
        List<String> received = new ArrayList<>();
        // The listener is added after the send click but before the receiving login, so messages
        // delivered on that login are still caught.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getTextElem() != null) received.add(msg.getSender() + ":" + msg.getTextElem().getText());
            }
        });
        // Switches the IM session to 300001, the first picked user; the callbacks stay empty
        // because the await below is the check.
        V2TIMManager.getInstance().login("300001", "sig300001", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await("greeting delivered", () -> !received.isEmpty());
        // Entries are sender id, colon, text; with a userid of 100 the expected entry would be
        // "100:" followed by the default phrase.
        assertEquals(me.get("userid").getAsString() + ":你好呀，可以认识一下吗？", received.get(0));
        // Waits for ChatTable to report the table ql300001.
        await("the sent greeting is kept", () -> unnamed.ChatTable.tableExists("ql300001"));
        // Logs out so the 300001 session does not carry into the next test.
        ConnectionManager.getInstance().logout();
    }

    @Test
    public void batchGreetingOnTheServersOtherScreensReachesThePickedUsers() throws Exception {
        new LaunchTask().run();
        await("IM login", () -> me.get("userid").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        // the IM hands back the sender's copy of each message it took
        List<String> sent = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvMessageModified(V2TIMMessage msg) {
                // Each echoed message becomes target id plus text or voice; a text greeting to
                // 300001 gives "300001:text".
                sent.add(msg.getUserID() + (msg.getTextElem() != null ? ":text" : ":voice"));
            }
        });
        Activity home = HomeJobsTest.openHome("first");
        // type "2": a page a user; 打个招呼 on the first page greets 小雨 and turns to 晚晴's
        RandSendUserActivity3 pages = openGreeting(home, "2", RandSendUserActivity3.class);
        // An offscreen 720x1280 canvas; drawing the decor view into it runs frames of the pager's
        // animation.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 2; i++) {
            int page = i; // the screen's frames draw the turn of the page
            // Waits until the pager has scrolled exactly i page widths, so on i = 1 with a
            // 720-pixel-wide pager scrollX must be 720, before tapping that page.
            await("page " + i, () -> { pages.getWindow().getDecorView().draw(frame); return pages.viewPager_big.getScrollX() == page * pages.viewPager_big.getWidth(); });
            // Fragments are taken in page order, so fragment i holds page i's say-hello view.
            HomeJobsTest.finger(pages, pages.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.layout_sayhello_text));
        }
        // containsAll tolerates other entries; only the two greetings must be present.
        await("greeted on two pages", () -> sent.containsAll(Arrays.asList("300001:text", "300003:text")));
        // type "3": a grid of ticked users; with none ticked 撩她一下 is refused; 小雨 and 晚晴 by
        // the voice greeting recorded on an earlier visit (3 s), then by text
        File recorded = new File(FileUtil.voiceDir + me.get("userid").getAsString() + "sayhi.mp3");
        // Writes a small file at the path the grid uses for the recorded greeting; its length is
        // taken from the media info below, not decoded from these bytes.
        java.nio.file.Files.write(recorded.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers a 3000 ms duration for that path with ShadowMediaPlayer, so a player opened on
        // it reports 3 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded.getPath()), new ShadowMediaPlayer.MediaInfo(3000, -1));
        // Drops the paging part's entries so the checks below count only grid sends.
        sent.clear();
        // Runs the grid twice, first by voice, then by text, opening a fresh screen each time
        // because the previous one finishes after sending.
        for (boolean voice : new boolean[] {true, false}) {
            NewRandSendUserActivity grid = openGreeting(home, "3", NewRandSendUserActivity.class);
            // Tapping ll_change_info switches to voice; the length label being shown is how the
            // assert tells which mode is active.
            if (voice) HomeJobsTest.finger(grid, grid.ll_change_info);
            assertEquals(voice, grid.tv_test_voice_length.isShown());
            // With no names, pick unticks every row, which sets up the refused send.
            pick(grid);
            HomeJobsTest.finger(grid, grid.rbSendmessage);
            assertEquals("请至少选择一个打招呼的朋友哦~", ShadowToast.getTextOfLatestToast());
            pick(grid, "小雨", "晚晴");
            HomeJobsTest.finger(grid, grid.rbSendmessage);
            // The screen finishing is the sign that the send was accepted.
            await("sent", grid::isFinishing);
        }
        await("greeted by voice and text", () -> sent.containsAll(Arrays.asList("300001:voice", "300003:voice", "300001:text", "300003:text")));
        // Fails, printing the whole list, if any greeting went to someone other than 300001 or
        // 300003.
        assertFalse(sent.toString(), sent.stream().anyMatch(s -> !s.startsWith("300001:") && !s.startsWith("300003:")));
        // Sets randsend_type back to "1" after this test switched it.
        server.store.putSeed("randsend_type", new com.google.gson.JsonPrimitive("1"));
    }

    @Test
    public void gridGreetingSendsTheBoxsTextOrTheVoice() throws Exception {
        new LaunchTask().run();
        await("IM login", () -> me.get("userid").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        List<String> sent = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvMessageModified(V2TIMMessage msg) {
                sent.add(msg.getUserID() + ":" + (msg.getTextElem() != null ? msg.getTextElem().getText() : "voice"));
            }
        });
        Activity home = HomeJobsTest.openHome("first");
        // a greeting of my own typed into the box goes to 南栀
        NewRandSendUserActivity grid = openGreeting(home, "3", NewRandSendUserActivity.class);
        // Text in the box replaces the default phrase; the message must carry it word for word.
        grid.etSayhellow.setText("周末一起去爬山吗");
        pick(grid, "南栀");
        HomeJobsTest.finger(grid, grid.rbSendmessage);
        await("typed greeting", () -> sent.contains("300005:周末一起去爬山吗"));
        // a phrase picked from the list goes to 晚晴
        NewRandSendUserActivity picked = openGreeting(home, "3", NewRandSendUserActivity.class);
        // Selects the spinner's second entry; idling the main looper lets the selection callbacks
        // run before the send.
        picked.niceSpinner.setSelection(1, true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        pick(picked, "晚晴");
        HomeJobsTest.finger(picked, picked.rbSendmessage);
        await("picked phrase", () -> sent.contains("300003:看了你的资料，感觉很投缘"));
        // by voice (3 s recorded on an earlier visit), the box left empty
        File recorded = new File(FileUtil.voiceDir + me.get("userid").getAsString() + "sayhi.mp3");
        java.nio.file.Files.write(recorded.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded.getPath()), new ShadowMediaPlayer.MediaInfo(3000, -1));
        NewRandSendUserActivity voice = openGreeting(home, "3", NewRandSendUserActivity.class);
        HomeJobsTest.finger(voice, voice.ll_change_info);
        // The box is emptied so that the only greeting left to send is the voice one.
        voice.etSayhellow.setText("");
        pick(voice, "南栀");
        HomeJobsTest.finger(voice, voice.rbSendmessage);
        await("voice greeting", () -> sent.contains("300005:voice"));
        server.store.putSeed("randsend_type", new com.google.gson.JsonPrimitive("1"));
    }

    @Test
    public void gridGreetingGoesByTextAfterTheVoiceWasTooShort() throws Exception {
        new LaunchTask().run();
        await("IM login", () -> me.get("userid").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        List<String> sent = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvMessageModified(V2TIMMessage msg) {
                sent.add(msg.getUserID() + ":" + (msg.getTextElem() != null ? msg.getTextElem().getText() : "voice"));
            }
        });
        // 1 s recorded on an earlier visit: refused by voice, then sent by text
        File recorded = new File(FileUtil.voiceDir + me.get("userid").getAsString() + "sayhi.mp3");
        java.nio.file.Files.write(recorded.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // A 1000 ms recording this time; the voice send is refused and the screen stays open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded.getPath()), new ShadowMediaPlayer.MediaInfo(1000, -1));
        NewRandSendUserActivity grid = openGreeting(HomeJobsTest.openHome("first"), "3", NewRandSendUserActivity.class);
        HomeJobsTest.finger(grid, grid.ll_change_info);
        pick(grid, "南栀");
        HomeJobsTest.finger(grid, grid.rbSendmessage);
        assertFalse(grid.isFinishing());
        // A second tap on ll_change_info switches back to text, so the same send then goes as the
        // default phrase.
        HomeJobsTest.finger(grid, grid.ll_change_info);
        HomeJobsTest.finger(grid, grid.rbSendmessage);
        await("text greeting", () -> sent.contains("300005:你好呀，可以认识一下吗？"));
        server.store.putSeed("randsend_type", new com.google.gson.JsonPrimitive("1"));
    }

    /** The greeting screen the home's "sayhi" row opens for the seed's randsend_type. */
    private static <T extends Activity> T openGreeting(Activity home, String type, Class<T> screen) throws Exception {
        // The seed is written before the tap; in these tests that is what makes the menu open the
        // screen of that type.
        server.store.putSeed("randsend_type", new com.google.gson.JsonPrimitive(type));
        HomeJobsTest.tapTopMenu(home, "一键打招呼");
        // Each call takes exactly the intent its own tap started from the home's queue.
        await("greeting screen", () -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        // Fails unless the screen started is of the expected class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** Ticks by finger the grid's users of these names and unticks the others. */
    private static void pick(NewRandSendUserActivity grid, String... names) {
        androidx.recyclerview.widget.RecyclerView rows = grid.easyrectclerview.getRecyclerView();
        // Requires at least seven laid-out rows, so the grid's data has arrived before any
        // ticking.
        assertTrue(rows.getChildCount() >= 7);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View row = rows.getChildAt(i);
            String name = ((android.widget.TextView) row.findViewById(R.id.tv_nickname)).getText().toString();
            // Taps a row only when its checkbox differs from whether its name is wanted: a ticked
            // 小雨 with names 晚晴 is tapped to untick, and an unticked 晚晴 is tapped to tick.
            if (((android.widget.CheckBox) row.findViewById(R.id.cb_isselected)).isChecked() != Arrays.asList(names).contains(name)) {
                HomeJobsTest.finger(grid, row.findViewById(R.id.rl_item));
            }
        }
    }

    @Test
    public void greetingPhrasesAreListedAndANewOneIsAdded() {
        Activity from = HomeJobsTest.caller();
        // the "me" menu's greeting row links here
        SchemeRouter.handleUri("in://greeting", from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(GreetingActivity.class.getName(), intent.getComponent().getClassName());
        GreetingActivity list = launch(GreetingActivity.class, intent);
        await("phrases", () -> Screens.visibleTexts(list).contains("你好呀，可以认识一下吗？"));
        // 共2条 is the count label, which must rise to 共3条 after the add.
        assertTrue(Screens.visibleTexts(list).contains("共2条"));

        list.findViewById(com.mm.michat.R.id.layout_add_greet).performClick();
        Intent addIntent = nextStarted(list);
        assertEquals(AddGreetingActivity.class.getName(), addIntent.getComponent().getClassName());
        AddGreetingActivity editor = launch(AddGreetingActivity.class, addIntent);
        editor.etContent.setText("周末一起去爬山吗");
        // Saves through the editor's title-bar action; the editor finishing marks a completed
        // save.
        editor.right_1_click();
        await("saved", editor::isFinishing);
        // The editor's result code and intent are handed to the list by hand through
        // receiveResult, which calls the list's onActivityResult.
        Shadows.shadowOf(list).receiveResult(addIntent, Shadows.shadowOf(editor).getResultCode(),
                Shadows.shadowOf(editor).getResultIntent());
        await("new phrase listed", () -> Screens.visibleTexts(list).contains("周末一起去爬山吗"));
        assertTrue(Screens.visibleTexts(list).contains("共3条"));
        // the seeded phrases are approved (dark), the added one waits for review (grey)
        for (String[] t : new String[][] {{"你好呀，可以认识一下吗？", "#333333"}, {"周末一起去爬山吗", "#D9D9D9"}}) {
            ArrayList<android.view.View> rows = new ArrayList<>();
            // Finds views by their text; the first match is taken as the phrase's text view.
            list.getWindow().getDecorView().findViewsWithText(rows, t[0], android.view.View.FIND_VIEWS_WITH_TEXT);
            assertEquals(android.graphics.Color.parseColor(t[1]), ((android.widget.TextView) rows.get(0)).getCurrentTextColor());
        }
    }

    @Test
    public void followedUserShowsInTheFollowList() {
        List<String> done = new ArrayList<>();
        // Follows 300003 through the app's client; success and failure both end the await, and the
        // store check decides the outcome.
        new UserApi2().followUser("test", "300003", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {
                done.add(s);
            }

            @Override
            public void onFail(int errno, String msg) {
                done.add("fail " + msg);
            }
        });
        await("followed", () -> !done.isEmpty());
        // follow:<userid> is the server's set of users this account follows.
        assertTrue(server.store.set("follow:" + me.get("userid").getAsString()).contains("300003"));

        // the "me" tab's friends entry
        Activity from = HomeJobsTest.caller();
        IntentNavigator.openFriends(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(FriendActivity.class.getName(), intent.getComponent().getClassName());
        FriendActivity friends = launch(FriendActivity.class, intent);
        // Page 1 of the pager is the follow list.
        friends.viewPager.setCurrentItem(1);
        await("follow list", () -> Screens.visibleTexts(friends).contains("晚晴"));
        assertTrue(Screens.visibleTexts(friends).contains("已关注"));
        // a tap on the row opens the profile; the row's button unfollows
        for (int id : new int[] {com.mm.michat.R.id.layout_itme, com.mm.michat.R.id.ll_follow}) {
            android.view.View v = friends.findViewById(id);
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
            v.performClick();
        }
        // The profile request parcelable under otheruserinfo must target 300003.
        assertEquals("300003", Shadows.shadowOf(friends).getNextStartedActivity().<com.mm.michat.home.params.OtherUserInfoReqParam>getParcelableExtra("otheruserinfo").userid);
        await("unfollowed", () -> !server.store.set("follow:" + me.get("userid").getAsString()).contains("300003"));

        // 聊友 (each follows the other): the row's button hides the pair's relation, kept on the server
        server.store.set("follow:" + me.get("userid").getAsString()).add("300003");
        server.store.set("follow:300003").add(me.get("userid").getAsString());
        // A new FriendActivity from the same intent loads the mutual state afresh.
        FriendActivity talk = launch(FriendActivity.class, intent);
        await("聊友", () -> Screens.visibleTexts(talk).contains("隐藏关系"));
        talk.findViewById(com.mm.michat.R.id.btn_follow).performClick();
        await("hidden", () -> server.store.set("friendhide:" + me.get("userid").getAsString()).contains("300003"));
        await("button flips", () -> Screens.visibleTexts(talk).contains("显示关系"));
    }

    @Test
    public void theFollowListsNextPageAsksForPageOneAfterTheFirst() {
        server.store.set("follow:" + me.get("userid").getAsString()).add("300003");
        Activity from = HomeJobsTest.caller();
        IntentNavigator.openFriends(from);
        FriendActivity friends = launch(FriendActivity.class, Shadows.shadowOf(from).getNextStartedActivity());
        friends.viewPager.setCurrentItem(1);
        await("follow list", () -> Screens.visibleTexts(friends).contains("晚晴"));
        // the first page's reply carries lasttime (a timestamp), which is no page number
        int before = server.calls.size();
        // Finds the follow fragment among the pager's fragments and asks it for the next page
        // directly.
        friends.fragments.stream().filter(f -> f instanceof com.mm.michat.home.ui.fragment.FollowFragment).findFirst()
                .map(f -> (com.mm.michat.home.ui.fragment.FollowFragment) f).get().loadMore();
        await("next page asked", () -> server.calls.subList(before, server.calls.size()).stream().anyMatch(c -> c.startsWith("/friend/get_follow_list.php")));
        String page = server.calls.subList(before, server.calls.size()).stream().filter(c -> c.startsWith("/friend/get_follow_list.php")).findFirst().get();
        // The trailing comma keeps values such as pagenum=10, or a lasttime timestamp, from
        // matching.
        assertTrue(page, page.contains("pagenum=1,"));
    }

    @Test
    public void visitorsAndTheBlacklistAreListed() {
        JsonObject visit = new JsonObject();
        visit.addProperty("userid", "300005");
        visit.addProperty("dateline", "1700000000");
        // Seeds one visit by 300005 into this account's access: list; dateline is in seconds,
        // hence the milliseconds value below.
        server.store.list("access:" + me.get("userid").getAsString()).add(visit);
        Activity from = HomeJobsTest.caller();
        // the "me" menu's visitor row
        SchemeRouter.handleUri("in://visitorrecord", from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(MyAccessActivity.class.getName(), intent.getComponent().getClassName());
        MyAccessActivity visitors = launch(MyAccessActivity.class, intent);
        await("visitor", () -> Screens.visibleTexts(visitors).contains("南栀"));
        // The visitor's name must appear exactly once.
        assertEquals(1, java.util.Collections.frequency(Screens.visibleTexts(visitors), "南栀"));
        // the visit's time as a date
        assertTrue(Screens.visibleTexts(visitors).contains(
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1700000000000L))));

        // Blocks 300004 before the list opens, so its first load already holds the user.
        server.store.set("denial:" + me.get("userid").getAsString()).add("300004");
        // settings' blacklist row
        ActivityLauncher.openDenialList(from);
        intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(DenialListActivity.class.getName(), intent.getComponent().getClassName());
        DenialListActivity blacklist = launch(DenialListActivity.class, intent);
        await("blocked user", () -> Screens.visibleTexts(blacklist).contains("星河"));
        // 黑名单里还没有人 is the empty-list text, which must not show once a user is listed.
        assertFalse(Screens.visibleTexts(blacklist).contains("黑名单里还没有人"));
    }

    /** The report screen as the server's link opens it (profile and chat menus send the same). */
    private static AccusationUserActivity openReportScreen(String userid) {
        Activity from = HomeJobsTest.caller();
        // The userid travels as the link's query parameter.
        SchemeRouter.handleUri("in://accusationuser?userid=" + userid, from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AccusationUserActivity.class.getName(), intent.getComponent().getClassName());
        return launch(AccusationUserActivity.class, intent);
    }

    @Test
    public void reportReachesTheServer() {
        AccusationUserActivity screen = openReportScreen("300002");
        // the first reason is the user's own words; pick the listed "harassment" reason
        screen.spinnerMode.setSelection(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        screen.etMemo.setText("总是发骚扰消息");
        // tv_right is the title-bar submit.
        screen.findViewById(com.mm.michat.R.id.tv_right).performClick();
        await("report stored", () -> !server.store.list("accusations").isEmpty());
        JsonObject report = server.store.list("accusations").get(0);
        // from must equal the session's userid, so the report names who filed it.
        assertEquals(UserSession.getInstance().getUserid(), report.get("from").getAsString());
        assertEquals("300002", report.get("userid").getAsString());
        assertEquals("1", report.get("mode").getAsString());
        assertEquals("总是发骚扰消息", report.get("memo").getAsString());
        await("screen closes", screen::isFinishing);
    }

    @Test
    public void profileMenusReportOpensTheServersReportPage() throws Exception {
        Activity from = HomeJobsTest.openHome("first");
        // what the profile menu's 举报 calls
        IntentNavigator.reportUser(from, "300002");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(com.mm.michat.common.activity.WebActivity.class.getName(), intent.getComponent().getClassName());
        // The report URL travels in the URI extra and ends with the reported user's toid.
        String url = intent.getStringExtra("URI");
        assertTrue(url, url.endsWith("&toid=300002"));
        // the page hands on to the in-app form
        java.net.URL page = new java.net.URL(url.replace("127.0.0.1", com.mm.michat.stubserver.StubServer.HOST));
        // The \A delimiter makes Scanner return the whole stream as one token.
        String html = new java.util.Scanner(page.openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("in://accusationuser?userid="));
    }

    @Test
    public void ownReasonWithoutWordsIsNotSent() {
        AccusationUserActivity screen = openReportScreen("300004");
        // The own-words reason is still selected and the memo is empty, so submitting must be
        // refused.
        screen.findViewById(com.mm.michat.R.id.tv_right).performClick();
        // Idles the main looper so anything the click posted has run before the store is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Earlier reports on other users may exist; only one naming 300004 fails the test.
        for (JsonObject r : server.store.list("accusations")) {
            assertFalse(r.toString(), "300004".equals(r.get("userid").getAsString()));
        }
        assertFalse(screen.isFinishing());
        // After the refusal the submit must still accept taps.
        assertTrue("the button works again", screen.tvRight.isClickable());
    }
}
