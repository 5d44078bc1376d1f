/*
 * Drives the app's content screens end to end under Robolectric against a stub server whose store
 * (server.store) seeds users, rooms, trends, comments and short videos, and records what the app
 * sends. Each test opens a screen the way the app's routers do (SchemeRouter, IntentNavigator,
 * ActivityLauncher) from the plain activity `from`, reads back the intent that router started, and
 * launches it. It then taps views and waits with await until the screen or the store shows the
 * expected result. account() runs before each test and stores a fresh user in the session, so
 * myId() and the session belong to that user. The helpers findText, clickText, fingerTap, find and
 * findGrid locate views or fragments by visible text or by type, and touch them with a click or a
 * simulated finger.
 */
package com.mm.michat.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.michat.AppTestBase;
import com.mm.michat.R;
import com.mm.michat.Screens;
import com.mm.michat.collect.activity.BlindDateActivity;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.BlindUserInfoBean;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.mm.michat.collect.dialog.JoinSingleDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.NewTrendDetailActivity;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity2;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.activity.TrendDetailActivity;
import com.mm.michat.home.ui.fragment.NewTrendsListFragment;
import com.mm.michat.home.ui.widget.HallTrendsView;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;
import com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity;
import com.mm.michat.personal.ui.activity.TopicTrendListActivity;
import com.mm.michat.personal.ui.activity.TrendsActivity;
import com.mm.michat.shortvideo.ui.activity.AddShortVideoActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoListActivity;
import com.mm.michat.zego.dialog.RankDialog;
import com.mm.michat.collect.activity.BlindDateEndActivity;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;
import com.tencent.imsdk.v2.V2TIMManager;
import com.faceunity.ui.BeautySettingActivity;
import com.faceunity.ui.VideoRecordAndEidtActivity;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityLauncher;
import unnamed.ActivityStack;
import unnamed.ConfigKeys;
import unnamed.FragmentListPagerAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentNavigator;
import unnamed.LaunchTask;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.ShareVideoDialog;
import unnamed.VideoPlayerEngine;

/**
 * The jobs as the app runs them: blind-date rooms, the trends square, trend detail,
 * publishing a trend, a user's trends, swiping short videos, my short videos, the beauty settings
 * and the full-screen video player, each opened the way the app's routers open it.
 */
public class ContentJobsTest extends AppTestBase {

    /**
     * The stored record of the user that account() creates for each test; myId() and the gift
     * records read its userid, even after a test saves another userid into the session.
     */
    private JsonObject me;
    /** The screen the app navigates from (the routers start activities from an activity). */
    private Activity from;

    /** A signed-in man on a device account, as Splash leaves the session. */
    @Before
    public void account() {
        // The profile fields the stub store gives the new user; sex "1" matches the sex saved into
        // the session below, so server and app agree on the user's sex.
        Map<String, String> fields = new HashMap<>();
        fields.put("sex", "1");
        fields.put("nickname", "测试用户");
        fields.put("age", "28");
        fields.put("area", "北京市 海淀区");
        // newUser returns the stored user object, and its generated userid, password and usersig
        // are copied into the session from it.
        me = server.store.newUser(fields);
        // The session is filled field by field, as sign-in would leave it; login mode "2" is what
        // gives the blind-date list its extra header row above the rooms.
        UserSession s = UserSession.getInstance();
        s.saveUserid(me.get("userid").getAsString());
        s.savePassword(me.get("password").getAsString());
        s.saveUserSig(me.get("usersig").getAsString());
        s.saveUserSex("1");
        s.saveNickname("测试用户");
        s.saveUserLoginMode("2");
        s.saveCompletedUserinfo("1");
        // A bare Activity, created and set up fresh for each test; every router call starts its
        // intents from it, and started() reads them back from it.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads the test user's id from the stored record, not from the session, so it stays the same
     * when a test saves another userid into the session.
     */
    private String myId() {
        return me.get("userid").getAsString();
    }

    /** The activity a router started from the screen the app navigates from. */
    private Intent started(Class<?> expected) {
        // nextStarted yields the next intent started from `from`, or null when nothing was
        // started; the assertion turns null into a failure that names the expected class.
        Intent intent = nextStarted(from);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        // The intent must carry an explicit component whose class name equals the expected class's
        // full name.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the nearest clickable parent of the visible text. */
    private static void clickText(Activity activity, String text) {
        // Searches from the activity window's decor view, which does not hold dialogs shown in
        // their own windows; for those, callers pass the dialog's decor view to the View overload
        // instead.
        clickText(activity.getWindow().getDecorView(), text);
    }

    private static void clickText(View root, String text) {
        // The first visible TextView whose trimmed text equals the given text, found depth first.
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs from the text view through its parents until one has a click listener; the decor
        // view's parent is not a View, so the climb ends with null there and the assertion below
        // fails.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable around " + text, v);
        // performClick runs the listener directly, with no touch events; fingerTap is used where
        // the touch path itself matters.
        v.performClick();
    }

    private static View findText(View v, String text) {
        // An invisible or gone view hides its whole subtree: the search returns null without
        // looking at its children, even if a child is itself marked visible.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Text is compared after trim(), so " 动态 " matches "动态"; getText() is read as a plain
        // string, so any spans are dropped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are searched in index order and the first match wins, so when two views
            // show the same text the earlier one in the tree is returned.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null both for no match and for a non-container view that does not match.
        return null;
    }

    /** Home as Splash opens it, then a tap on the trends tab (动态) of the bottom menu. */
    private HomeActivity openTrendsTab() {
        // The intent that openHome starts from `from` is read back and launched, giving the home
        // screen the app would show.
        IntentNavigator.openHome(from, "first");
        HomeActivity home = launch(HomeActivity.class, started(HomeActivity.class));
        // The bottom menu is filled after launch, so the tap waits until llBottom has at least one
        // child; clicking earlier would find no 动态 text and fail.
        await("bottom tabs", () -> home.llBottom.getChildCount() > 0);
        clickText(home, "动态");
        return home;
    }

    // ---- 39: blind-date rooms ----

    @Test
    public void anExclusiveRoomsMicRequestGoesToTheTappedRoom() throws Exception {
        // the list (with login mode 2's header row above the rooms): 月老阿杰's exclusive room
        // 9002 asks me to apply, and the application reaches that room
        List<JsonObject> open = server.store.list("dating_live");
        // Room 9002 is put back only when dating_live came from the store's seed and 9002 is no
        // longer in it; the second seeded room is deep-copied, so later changes to the list leave
        // the seed array untouched.
        if (server.store.set("seeded").contains("dating_live") && open.stream().noneMatch(r -> "9002".equals(r.get("room_id").getAsString()))) {
            open.add(server.store.seedArray("dating_rooms").get(1).getAsJsonObject().deepCopy()); // the class's earlier test ended it
        }
        // Camera and microphone are granted before routing, so the rooms screen and any room it
        // opens find the permissions already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SchemeRouter.handleUri("in://to_blind_activity", from);
        BlindDateActivity list = launch(BlindDateActivity.class, started(BlindDateActivity.class));
        await("rooms", () -> Screens.visibleTexts(list).contains("月老阿杰"));
        // The tap on the room's host name lands on the nearest clickable parent, which is the
        // room's row.
        clickText(list, "月老阿杰");
        // Runs pending main-looper work, so the tip dialog is committed and can be found by its
        // tag.
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment)
                list.getSupportFragmentManager().findFragmentByTag("CenterTipsDialog");
        assertNotNull("the cost is asked", ask);
        // The dialog has its own window, so its button is searched from the dialog's decor view.
        clickText(ask.getDialog().getWindow().getDecorView(), "申请进入");
        // The application counts as received once the user's id is in the store's set of
        // applicants for room 9002.
        await("applied to 9002", () -> server.store.set("dating_applies:9002").contains(myId()));
    }

    /**
     * Walks a whole visit to blind-date room 9001: the listing, entering, chat, gifts and their
     * cost, the quick gift, the ranking, the mic request and its timer, and finally the end page
     * of room 9002. Coins go 110 → 58 (heart, 52) → 48 (rose) → 38 (quick rose, 10) → 18 (mic
     * seat, 20), so the ranking's 72 is 52 + 10 + 10.
     */
    @Test
    public void blindDateRoomsAreListedAndATapEntersTheRoom() throws Exception {
        SchemeRouter.handleUri("in://to_blind_activity", from);
        BlindDateActivity list = launch(BlindDateActivity.class, started(BlindDateActivity.class));
        // The list opened from the link is only checked to show the room; the room itself is
        // entered from home's 相亲 tab.
        await("rooms", () -> Screens.visibleTexts(list).contains("红娘小雨"));

        // 阿杰 gave the matchmaker of room 9001 30 coins before; home's blind tab lists the rooms
        server.store.recordGift("300002", "300001", 30).addProperty("room_id", "9001");
        IntentNavigator.openHome(from, "first");
        HomeActivity home = launch(HomeActivity.class, started(HomeActivity.class));
        await("bottom tabs", () -> home.llBottom.getChildCount() > 0);
        // Switches home to the blind tab by its label; the rooms on that tab load separately,
        // hence the second wait.
        clickText(home, "相亲");
        await("blind tab rooms", () -> Screens.visibleTexts(home).contains("红娘小雨"));
        clickText(home, "红娘小雨");
        // The room tap starts its intent from home, not from `from`, so the intent is read from
        // home.
        Intent roomIntent = nextStarted(home);
        assertNotNull(roomIntent);
        assertEquals(ZegoLiveActivityK1.class.getName(), roomIntent.getComponent().getClassName());
        // The room's data travels as a single "LiveListInfo" extra; its room_id and anchor must be
        // those of the tapped room.
        LiveListInfo info = (LiveListInfo) roomIntent.getExtras().get("LiveListInfo");
        assertEquals("9001", info.room_id);
        assertEquals("300001", info.anchor);

        // the profile as home caches it (the room's lines carry its styles)
        new PrefsStore(PrefKeys.CACHE_FILE).putString(ConfigKeys.UserApi.userInfoUrl,
                "{\"errno\":0,\"content\":\"\",\"data\":{\"userid\":\"" + myId() + "\",\"nickname\":\"测试用户\"}}");
        // entering the room (camera and microphone allowed) joins it on the server as a viewer
        // and stays in it; then the matchmaker comes and goes live
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The room is launched from the very intent the list built, so it sees the same extras.
        ZegoLiveActivityK1 room = launch(ZegoLiveActivityK1.class, roomIntent);
        // Three seconds of main-looper time let the join request and its follow-up reload run
        // before the waits below.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Joining is checked on the server side: the user's id must be in the member set of 9001,
        // and the room must not have closed itself.
        await("joined", () -> server.store.set("dating_members:9001").contains(myId()));
        assertFalse(room.isFinishing());
        // the join reply: the room's welcome line, 加好友 to the matchmaker and the number in the room
        // (the seats and the number come from the reload that the reply starts)
        await("welcome", () -> Screens.visibleTexts(room).containsAll(java.util.Arrays.asList("欢迎来到红娘小雨的相亲房间",
                "加好友", server.store.set("dating_members:9001").size() + "人")));
        // no 私密邀请 bar for a guest with no invitation
        assertFalse(room.findViewById(R.id.narrow_private).isShown());
        // A second room client in the same test plays the matchmaker. It logs into 9001, publishes
        // as the host, and collects into `heard` the content of every room and big-room message it
        // receives; this later proves that the heart was announced to the room.
        ZegoLiveRoom matchmaker = new ZegoLiveRoom();
        List<String> heard = new ArrayList<>();
        matchmaker.setZegoIMCallback(new IZegoIMCallback() {
            public void onUserUpdate(ZegoUserState[] states, int type) { }
            public void onRecvRoomMessage(String id, ZegoRoomMessage[] messages) { for (ZegoRoomMessage m : messages) heard.add(m.content); }
            public void onUpdateOnlineCount(String id, int count) { }
            public void onRecvBigRoomMessage(String id, ZegoBigRoomMessage[] messages) { for (ZegoBigRoomMessage m : messages) heard.add(m.content); }
        });
        matchmaker.loginRoom("9001", 1, null);
        matchmaker.startPublishing("9001", "红娘小雨", 0);

        // the matchmaker's line reaches the room's chat
        matchmaker.sendBigRoomMessage(4103, 1, "{\"h\":\"300001\",\"g\":\"红娘小雨\",\"k\":100,\"j\":\"欢迎来相亲\"}", null);
        // The chat shows the line's text inside a longer entry, hence contains rather than equals.
        await("her line", () -> Screens.visibleTexts(room).stream().anyMatch(t -> t.contains("欢迎来相亲")));

        // the gift button opens the room's gift panel: a heart (52 of my 110 coins) to the
        // matchmaker, after forgetting to pick one, shows in the room and is told to its members
        server.store.user(myId()).addProperty("money", "110");
        // The gift button must be laid out and shown, not just present, before it is clicked.
        View giftButton = room.findViewById(R.id.iv_gift_matchmaker);
        assertTrue(giftButton.isShown() && giftButton.getWidth() > 0);
        giftButton.performClick();
        // The panel is added to the room fragment's child manager under "gift_panel", so it is
        // looked up there, not in the activity's manager.
        await("gift panel", () -> room.roomFragment.getChildFragmentManager().findFragmentByTag("gift_panel") != null);
        GivingGifDialogK1 panel = (GivingGifDialogK1) room.roomFragment.getChildFragmentManager().findFragmentByTag("gift_panel");
        // Lets the panel create its views before its send button is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(panel.btn_gift_send.isShown() && panel.btn_gift_send.getWidth() > 0);
        // Sending with no gift chosen must be refused with the 请选择一种礼物 toast.
        panel.btn_gift_send.performClick();
        await("请选择一种礼物", () -> ShadowToast.getLatestToast() != null && findText(ShadowToast.getLatestToast().getView(), "请选择一种礼物") != null);
        // The heart is checked to be drawn with a height before its grid cell is clicked, so the
        // click hits a cell that is on screen.
        View heart = findText(panel.viewPager, "爱心");
        assertTrue(heart != null && heart.isShown() && heart.getHeight() > 0);
        // findGrid returns the first shown grid inside the pager, which is the gift page on
        // screen.
        GridView gifts = findGrid(panel.viewPager);
        // Item 1 of that grid is the heart; performItemClick needs the item's view, position and
        // id, all taken from the grid and its adapter.
        gifts.performItemClick(gifts.getChildAt(1), 1, gifts.getAdapter().getItemId(1));
        panel.btn_gift_send.performClick();
        // 110 − 52 = 58 coins are left once the server has charged the heart.
        await("paid", () -> "58".equals(server.store.user(myId()).get("money").getAsString()));
        // The store's gift record must name room 9001, and the matchmaker 300001 as the receiver.
        assertTrue(server.store.list("gifts_sent").stream().anyMatch(g -> "9001".equals(g.get("room_id").getAsString())
                && "300001".equals(g.get("userid").getAsString())));
        await("the heart told to the room", () -> heard.stream().anyMatch(c -> c.contains("爱心")));
        // The room's own gift line reads "爱心 x1" among the joined visible texts.
        await("the heart on screen", () -> Screens.visibleTexts(room).toString().contains("爱心 x1"));
        // the open panel's 聊币 line steps down with the server's balance: 58, then 48 after a rose
        await("聊币 58", () -> "聊币 58".equals(String.valueOf(panel.tv_money.getText())));
        // Item 0 is the rose: 58 − 10 = 48, and the panel's balance line must follow the server.
        gifts.performItemClick(gifts.getChildAt(0), 0, gifts.getAdapter().getItemId(0));
        panel.btn_gift_send.performClick();
        await("聊币 48", () -> "48".equals(server.store.user(myId()).get("money").getAsString())
                && "聊币 48".equals(String.valueOf(panel.tv_money.getText())));
        // the matchmaker's rank (阿杰's head since the room came up) opens the room's ranking:
        // its day and total tabs, me (72) above 阿杰 (30)
        panel.dismiss();
        // Idling after dismiss removes the panel before the quick-gift tap.
        ShadowLooper.idleMainLooper();
        // the matchmaker's quick-gift heart sends, once confirmed, the room's quick gift: a rose (10)
        View quick = room.findViewById(R.id.iv_quick_gift_matchmaker);
        assertTrue(quick.isShown() && quick.getWidth() > 0);
        quick.performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is shown through the activity's manager under "QuickGiftDialog" and
        // reuses the OnMicTimeOutDialog class.
        OnMicTimeOutDialog offer = (OnMicTimeOutDialog) room.getSupportFragmentManager().findFragmentByTag("QuickGiftDialog");
        assertEquals("给红娘一个鼓励，消耗10聊币", String.valueOf(offer.tv_describe1.getText()));
        assertTrue(offer.ll_check_box.isShown() && "以后不再弹出".equals(String.valueOf(offer.tv_tips.getText())));
        assertEquals("确认", String.valueOf(offer.tv_sure.getText()));
        // Confirming charges the rose: 48 − 10 = 38.
        offer.tv_sure.performClick();
        await("rose paid", () -> "38".equals(server.store.user(myId()).get("money").getAsString()));
        await("the rose on screen", () -> Screens.visibleTexts(room).toString().contains("玫瑰 x1"));
        // The ranking is opened only after all three gifts, so the user's total is 52 + 10 + 10 =
        // 72, against the 30 that 300002 had recorded before the test entered the room.
        View rank = room.findViewById(R.id.adoration_rank_matchmaker);
        assertTrue(rank.isShown() && rank.getWidth() > 0);
        rank.performClick();
        ShadowLooper.idleMainLooper();
        RankDialog ranks = (RankDialog) room.getSupportFragmentManager().findFragmentByTag("AdorationRank");
        // The ranking's texts are searched inside its own dialog window.
        View sheet = ranks.getDialog().getWindow().getDecorView();
        assertNotNull(findText(sheet, "日榜"));
        assertNotNull(findText(sheet, "总榜"));
        await("ranked", () -> findText(sheet, "阿杰") != null && findText(sheet, "贡献值 72") != null);
        // a typed line is said in the room; an empty one is refused
        room.findViewById(R.id.tv_room_chat).performClick();
        // Sending while the edit box is still empty must be refused with a toast before any text
        // is typed.
        room.sendMsgText.performClick();
        await("refused", () -> ShadowToast.getLatestToast() != null && findText(ShadowToast.getLatestToast().getView(), "发送内容不能为空") != null);
        room.sendEdit.setText("大家好，我是新来的");
        room.sendMsgText.performClick();
        await("line in the room", () -> Screens.visibleTexts(room).stream().anyMatch(t -> t.contains("大家好，我是新来的")));
        // 申请上麦 quotes the room's price; the matchmaker agrees over IM and I take the man's seat,
        // paying 20 of my 38 coins
        new LaunchTask().run();
        // The matchmaker's consent arrives as an IM message, so the request waits until LaunchTask
        // has logged the IM client in as the test user.
        await("IM login", () -> myId().equals(V2TIMManager.getInstance().getLoginUser()));
        clickText(room, "申请上麦");
        ShadowLooper.idleMainLooper();
        RequestOnMicDialog apply = (RequestOnMicDialog) room.roomFragment.getChildFragmentManager().findFragmentByTag("request_on_mic");
        // The request dialog quotes the room's price per five minutes.
        assertTrue(apply.tv_money.getText().toString(), apply.tv_money.getText().toString().contains("20聊币/5分钟"));
        // (without renewing on its own, so that at one minute left I am asked)
        clickText(apply.getDialog().getWindow().getDecorView(), "连麦到时自动续麦");
        // Tapping the auto-renew label unchecks its box, so the seat will not renew by itself and
        // the one-minute prompt can appear.
        assertFalse(apply.check_box.isChecked());
        ShadowLooper.idleMainLooper();
        // rb_sure submits the request; the server records it in the applicant set of 9001.
        apply.rb_sure.performClick();
        await("applied", () -> server.store.set("dating_applies:9001").contains(myId()));
        // The consent is a custom IM message whose JSON names the agree_on_mic action, the
        // matchmaker's id, the room and her nickname, encoded as UTF-8 bytes.
        byte[] agree = new JSONObject().put("Ext", "agree_on_mic").put("userId", "300001").put("room_id", "9001")
                .put("nickName", "红娘小雨").toString().getBytes("UTF-8");
        // sendMessageAs delivers it to the test user as if 300001 had sent it.
        V2TIMManager.getMessageManager().sendMessageAs("300001", V2TIMManager.getMessageManager().createCustomMessage(agree), myId(), null);
        // Taking the seat costs 20: 38 − 20 = 18.
        await("on the seat", () -> "18".equals(server.store.user(myId()).get("money").getAsString()));
        // my seat: its empty background gives way to my name
        await("my seat", () -> !room.userBgLayout.isShown() && room.userNameText.isShown()
                && "测试用户".equals(room.userNameText.getText().toString()));
        // my mic time (the paid 5 minutes) falls one second a second: 30 s on, it shows 30 s less
        TextView micTime = room.findViewById(R.id.tv_mic_time);
        assertTrue(micTime.isShown());
        // seconds() reads the m:ss timer before the looper advances 30 s of test clock.
        int before = seconds(micTime);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // (each tick's redraw takes a frame of test clock, so the last tick may fall just past it)
        int fell = before - seconds(micTime);
        // Either 29 or 30 is accepted; starting from 300 s, a reading of 271 or 270 passes.
        assertTrue("fell " + fell + " s in 30 s", fell == 29 || fell == 30);
        // at one minute left the renewal prompt tells the minute left and the 5 minutes it renews
        ShadowLooper.idleMainLooper(seconds(micTime) - 60, TimeUnit.SECONDS);
        await("renewal prompt", () -> room.getSupportFragmentManager().findFragmentByTag("OnMicTimeOutDialog") != null);
        TextView prompt = ((OnMicTimeOutDialog) room.getSupportFragmentManager().findFragmentByTag("OnMicTimeOutDialog")).tv_describe1;
        String promptText = prompt.getText().toString();
        assertTrue(promptText, prompt.isShown() && promptText.startsWith("本次相亲连麦还剩余1分钟，觉得还不错可以继续相亲 ")
                && promptText.endsWith("聊币/5分钟"));
        // The matchmaker client leaves the room, so it takes part in nothing after this point.
        matchmaker.logoutRoom();

        // the matchmaker of room 9002 ends it: the end page shows the gifts sent in the room
        // (records as send_gift keeps them) and not those of another room
        server.store.list("gifts_sent").add(giftRecord("9002", "g1", 3));
        // Three records are added: gifts g1 ×3 and g2 ×1 in room 9002, and g2 ×5 in room 9001,
        // which the end page of 9002 must leave out.
        server.store.list("gifts_sent").add(giftRecord("9002", "g2", 1));
        server.store.list("gifts_sent").add(giftRecord("9001", "g2", 5));
        // The session becomes 300002's, with that user's stored password, since the end page is
        // shown to the host of 9002.
        UserSession.getInstance().saveUserid("300002");
        UserSession.getInstance().savePassword(server.store.user("300002").get("password").getAsString());
        // Nothing routes to the end page here, so its intent is built by hand with the room, host
        // flag and nickname extras.
        Intent end = new Intent(from, BlindDateEndActivity.class);
        end.putExtra("room_id", "9002");
        end.putExtra("isHost", true);
        end.putExtra("nick_name", "阿杰");
        BlindDateEndActivity endPage = launch(BlindDateEndActivity.class, end);
        // tv_get_money must read 82 once the page has loaded the room's records; the 9001 record
        // does not count toward it.
        await("prize", () -> "82".equals(endPage.tv_get_money.getText().toString()));
    }


    /**
     * Parses the timer text "m:ss" into seconds, for example "04:30" → 4·60 + 30 = 270; text
     * without a colon, or with non-digits, throws.
     */
    private static int seconds(TextView mmss) {
        String[] parts = mmss.getText().toString().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Depth-first search for the first GridView that is shown; being shown requires all its
     * ancestors to be visible too, so hidden pages of a pager are skipped.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView && v.isShown()) return (GridView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    /**
     * A gifts_sent record in the shape the store keeps: the test user as sender, 300002 as
     * receiver, the gift id, its count and the room.
     */
    private JsonObject giftRecord(String roomId, String giftId, int count) {
        JsonObject r = new JsonObject();
        // myId() reads the stored record, so the sender stays the test user even after the session
        // is switched to 300002.
        r.addProperty("from", myId());
        r.addProperty("userid", "300002");
        r.addProperty("giftid", giftId);
        r.addProperty("count", count);
        r.addProperty("room_id", roomId);
        return r;
    }

    /**
     * The join card is shown on its own in a bare FragmentActivity, with its user passed as the
     * "user_info" parcelable argument.
     */
    @Test
    public void theJoinCardsHeadOpensItsUsersProfile() {
        BlindUserInfoBean user = new BlindUserInfoBean();
        user.setUser_id("300002");
        user.setNick_name("阿杰");
        user.setAge("30");
        Bundle args = new Bundle();
        args.putParcelable("user_info", user);
        JoinSingleDialog card = new JoinSingleDialog();
        card.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        card.showDialog(host.getSupportFragmentManager());
        // Idling lets the dialog fragment create its view, so cir_head exists before it is
        // clicked.
        ShadowLooper.idleMainLooper();
        card.cir_head.performClick();
        // The profile intent is started from the host activity and must carry the card user's id.
        Intent profile = nextStarted(host);
        assertNotNull("no profile opened", profile);
        assertEquals("300002", profile.getStringExtra("userid"));
    }

    // ---- 40: the trends square ----

    @Test
    public void trendsTabListsTheSquareNewestFirst() {
        // Checks that the square lists the seeded trends, and that a like on the user's own trend
        // becomes the trends tab's unread count of 1.
        HomeActivity home = openTrendsTab();
        await("trends", () -> Screens.visibleTexts(home).contains("今天的心情不错 1"));

        // a like on my own trend is a notice I haven't read: the next page brings the tab's count
        JsonObject mine = server.store.list("trends").get(0).deepCopy();
        // The copy of the first trend gets the new id 7901 and the test user as owner, so a like
        // on it is a like on one of the user's trends.
        mine.addProperty("trendid", "7901");
        mine.addProperty("userid", myId());
        server.store.list("trends").add(mine);
        // User 300002 likes trend 7901.
        server.store.set("trend_up:7901").add("300002");
        List<NewTrendsListFragment> lists = new ArrayList<>();
        // Collects every NewTrendsListFragment in home, including those nested in child managers.
        find(home.getSupportFragmentManager(), NewTrendsListFragment.class, lists);
        // Every list asks for a page, so whichever list is showing brings the count.
        for (NewTrendsListFragment list : lists) list.onLoadMore();
        View tab = null;
        // The tab is the bottom-menu child that contains 动态; the loop keeps the last such child.
        for (int i = 0; i < home.llBottom.getChildCount(); i++) {
            if (findText(home.llBottom.getChildAt(i), "动态") != null) tab = home.llBottom.getChildAt(i);
        }
        // Copied into an effectively final local so that the lambda can use it.
        View trendsTab = tab;
        await("unread", () -> "1".equals(((TextView) trendsTab.findViewById(R.id.tv_unread)).getText().toString()));
    }

    @Test
    public void theHallTrendsTabsOpenTheListsTheyName() {
        // The hall view is built outside any activity layout, in a bare FragmentActivity whose
        // manager backs its pager.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        HallTrendsView hall = new HallTrendsView(host);
        hall.setupPager(host.getSupportFragmentManager());
        androidx.viewpager.widget.ViewPager pager = hall.findViewById(R.id.viewPager);
        clickText(hall, "最新");
        // The current page's fragment is read from the pager's adapter; its "type" argument names
        // the list that the tab opened.
        assertEquals("new", ((FragmentListPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getArguments().getString("type"));
        clickText(hall, "热门");
        assertEquals("recomm", ((FragmentListPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getArguments().getString("type"));
    }

    @Test
    public void theSquaresVideoPausesOffTheTrendsTabAndResumesOnIt() {
        // Registers 60 s of media info for the clip URL, so ShadowMediaPlayer can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8009/files/shortvideo1.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // homes that earlier tests left open (Robolectric keeps them) would be gone on a phone,
        // as their onDestroy leaves the bus: their trends lists share the square's player
        for (Activity old; (old = ActivityStack.getInstance().findActivity(null, HomeActivity.class.getName())) != null; ) {
            // Each stale home's trends lists are unregistered from the EventBus and the home is
            // removed from ActivityStack; the loop ends when findActivity finds no HomeActivity
            // left.
            List<NewTrendsListFragment> stale = new ArrayList<>();
            find(((HomeActivity) old).getSupportFragmentManager(), NewTrendsListFragment.class, stale);
            stale.forEach(EventBus.getDefault()::unregister);
            ActivityStack.getInstance().removeActivity(old);
        }
        HomeActivity home = openTrendsTab();
        await("video tab", () -> findText(home.getWindow().getDecorView(), "视频") != null);
        clickText(home, "视频");
        await("video trend", () -> Screens.visibleTexts(home).contains("海边散步的视频"));
        List<NewTrendsListFragment> lists = new ArrayList<>();
        find(home.getSupportFragmentManager(), NewTrendsListFragment.class, lists);
        // Picks the list whose "type" argument is "video"; get() fails the test if there is none.
        NewTrendsListFragment list = lists.stream().filter(l -> "video".equals(l.getArguments().getString("type"))).findFirst().get();
        // the row plays as the auto-play helper starts it (Robolectric draws no frames, so the
        // pager's page never scrolls into the helper's band)
        ((TrendVideoView) list.getView().findViewById(R.id.trendvideo_view)).startPlayLogic();
        // isPlaying is polled because playback starts asynchronously.
        await("playing", () -> list.trendsVideoManager.isPlaying());
        // Switching to the 首页 tab must pause the square's player, and coming back to 动态 must
        // resume the same player.
        clickText(home, "首页");
        await("paused", () -> !list.trendsVideoManager.isPlaying());
        clickText(home, "动态");
        await("resumed", () -> list.trendsVideoManager.isPlaying());
    }

    @Test
    public void aFingerOnARowsTextOpensTheTrend() {
        // Each row is opened by a real touch on its text rather than by performClick, so the row's
        // own touch handling decides what opens.
        HomeActivity home = openTrendsTab();
        await("trends", () -> findText(home.getWindow().getDecorView(), "今天的心情不错 1") != null);
        // The photo row opens NewTrendDetailActivity.
        fingerTap(home, findText(home.getWindow().getDecorView(), "今天的心情不错 1"));
        Intent photo = nextStarted(home);
        assertNotNull("the photo row's text opened nothing", photo);
        assertEquals(NewTrendDetailActivity.class.getName(), photo.getComponent().getClassName());

        clickText(home, "视频");
        await("video trend", () -> findText(home.getWindow().getDecorView(), "海边散步的视频") != null);
        View text = findText(home.getWindow().getDecorView(), "海边散步的视频");
        // the pager scrolls to the 视频 page as it is drawn (Robolectric draws no frames by itself)
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Each poll idles 20 ms, draws the decor view into the 720 × 1280 bitmap and reads the
        // text's x in the window; once x is under 720, the 视频 page has scrolled into the drawn
        // width.
        await("video page shown", () -> { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); home.getWindow().getDecorView().draw(canvas); int[] at = new int[2]; text.getLocationInWindow(at); return at[0] < 720; });
        // The video row opens NewTrendVideoDetailActivity2 instead.
        fingerTap(home, text);
        Intent video = nextStarted(home);
        assertNotNull("the video row's text opened nothing", video);
        assertEquals(NewTrendVideoDetailActivity2.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void aFingerOnTheTrendsTabAndAScrollDownShowAllTheSquaresTrendsEachPageAskedOnce() {
        // The count of server calls before home opens marks where this test's calls begin.
        int before = server.calls.size();
        IntentNavigator.openHome(from, "first");
        HomeActivity home = launch(HomeActivity.class, started(HomeActivity.class));
        await("bottom tabs", () -> findText(home.llBottom, "动态") != null);
        // The tab is tapped with a finger, not with performClick.
        fingerTap(home, findText(home.llBottom, "动态"));
        await("trends", () -> findText(home.getWindow().getDecorView(), "今天的心情不错 1") != null);
        View row = findText(home.getWindow().getDecorView(), "今天的心情不错 1");
        while (!(row instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // a finger drags the 推荐 list up until it ends, its footer asking for the next pages
        View rows = row;
        // Titles of the seeded trends seen so far; each poll adds the titles now on screen and
        // then drags once.
        List<String> seen = new ArrayList<>();
        await("the 13 seeded trends shown", () -> {
            for (com.google.gson.JsonElement t : server.store.seedArray("trends")) {
                String title = t.getAsJsonObject().get("title").getAsString();
                if (!seen.contains(title) && findText(rows, title) != null) seen.add(title);
            }
            int[] at = new int[2];
            rows.getLocationInWindow(at);
            // The drag starts at three quarters of the list's height and moves up in five steps of
            // a tenth of its height, 40 ms apart, then lifts half a height up at 200 ms; with a
            // 1000 px list it goes 750 → 650 … 250.
            float x = at[0] + rows.getWidth() / 2f, y = at[1] + rows.getHeight() * 3 / 4f;
            View decor = home.getWindow().getDecorView();
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 5; i++) decor.dispatchTouchEvent(MotionEvent.obtain(0, 40 * i, MotionEvent.ACTION_MOVE, x, y - i * rows.getHeight() / 10f, 0));
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y - rows.getHeight() / 2f, 0));
            // Done when all 13 seeded titles have been shown at some point.
            return seen.size() == 13;
        });
        List<String> pages = new ArrayList<>();
        for (String call : server.calls.subList(before, server.calls.size())) {
            // Keeps the pagenum of each recommend-list request; a call without pagenum would be
            // kept whole, since replaceAll leaves it unchanged.
            if (call.startsWith("/trends/get_trends_list.php") && call.contains("type=recommend")) pages.add(call.replaceAll(".*pagenum=(\\d+).*", "$1"));
        }
        // A LinkedHashSet keeps first occurrences in order, so the two lists match only if no page
        // was requested twice; for example, [1, 2, 2] becomes [1, 2] and the test fails.
        assertEquals("the 推荐 list's pages asked for", new ArrayList<>(new java.util.LinkedHashSet<>(pages)), pages);
    }

    @Test
    public void aLikedTrendsHeartFarDownTheSquareLikesNoOtherTrend() {
        // I liked trend 12 before; its row, reached by scrolling, reuses a row of another trend
        server.store.set("trend_up:7012").add(myId());
        // The like set of trend 7012 already holds the test user before home opens, so its row is
        // drawn as liked.
        HomeActivity home = openTrendsTab();
        await("trends", () -> findText(home.getWindow().getDecorView(), "今天的心情不错 1") != null);
        View row = findText(home.getWindow().getDecorView(), "今天的心情不错 1");
        while (!(row instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        View rows = row;
        await("trend 12 shown", () -> {
            if (findText(rows, "今天的心情不错 12") != null) return true;
            // Each poll scrolls a third of the list's height until the row of trend 12 is bound.
            rows.scrollBy(0, rows.getHeight() / 3);
            return false;
        });
        View liked = findText(rows, "今天的心情不错 12");
        while (liked.findViewById(R.id.layout_evaluationok) == null) liked = (View) liked.getParent();
        // The heart clicked is the one in the row that holds trend 12's title; that row is found
        // by climbing until a parent contains layout_evaluationok.
        liked.findViewById(R.id.layout_evaluationok).performClick();
        // a like would reach the server within a second or two
        long end = System.currentTimeMillis() + 2000;
        // Two seconds of wall clock, idling the main looper every 20 ms, give any like request
        // time to reach the stub server.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Trends 7001 to 7013, except 7012, must not have gained the user's id in their like sets.
        for (int id = 7001; id <= 7013; id++) {
            if (id != 7012) assertFalse("my like went to trend " + id, server.store.set("trend_up:" + id).contains(myId()));
        }
    }

    /** A finger's tap: a DOWN/UP pair dispatched to the screen's decor view at the view's centre. */
    private static void fingerTap(Activity screen, View v) {
        // Waits until the view is shown and has a size, since tapping the centre of a view that is
        // not laid out would hit the wrong place.
        await("tapped view shown with a size", () -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates; for example, a 50 × 20 view at (100, 200) is tapped at
        // (125, 210).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN at the same spot, which reads as a tap rather than a
        // long press or a drag.
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Collects fragments of the type from the manager and, recursively, from the child managers of
     * added fragments, depth first.
     */
    private static <T> void find(FragmentManager fm, Class<T> type, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) out.add(type.cast(f));
            // Only added fragments are descended into; a matching fragment is still collected even
            // when it is not added.
            if (f.isAdded()) find(f.getChildFragmentManager(), type, out);
        }
    }

    // ---- 41: trend detail ----

    @Test
    public void trendDetailTakesACommentAndALike() {
        // The detail of trend 7001 is opened through the link with its blogid.
        SchemeRouter.handleUri("in://to_trend_detail?blogid=7001", from);
        NewTrendDetailActivity detail = launch(NewTrendDetailActivity.class, started(NewTrendDetailActivity.class));
        await("trend", () -> Screens.visibleTexts(detail).contains("今天的心情不错 1"));
        await("comments", () -> Screens.visibleTexts(detail).contains("拍得真好"));

        detail.diskeyboard.getEtChat().setText("我也想去");
        // The server must store the comment with its text and the test user's id, and the list
        // must then show it.
        detail.diskeyboard.getBtnSend().performClick();
        await("comment stored", () -> server.store.list("comments:7001").stream()
                .anyMatch(c -> "我也想去".equals(c.get("content").getAsString())
                        && myId().equals(c.get("userid").getAsString())));
        await("comment shown", () -> Screens.visibleTexts(detail).contains("我也想去"));

        // The like lands in the like set of 7001, and the detail's count must then read 1.
        detail.findViewById(R.id.layout_evaluationok).performClick();
        await("liked", () -> server.store.set("trend_up:7001").contains(myId()));
        await("like count", () -> "1".equals(detail.tvEvaluationok.getText().toString()));

        // the share sheet offers QQ and WeChat; a QQ share carries the trend's card
        detail.findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        // The share sheet is found by type among the activity's fragments; orElse(null) lets the
        // assertion below report that it is absent.
        TrendShareNewBottomDialog sheet = (TrendShareNewBottomDialog) detail.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof TrendShareNewBottomDialog).findFirst().orElse(null);
        assertNotNull(sheet);
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        assertNotNull(findText(sheetView, "微信"));
        clickText(sheetView, "QQ");
        // The QQ share is checked through what it logs under the "QQShare" tag: the card's title
        // and the trend page path for 7001.
        await("shared to QQ", () -> ShadowLog.getLogsForTag("QQShare").stream()
                .anyMatch(l -> l.msg.contains("小雨的动态") && l.msg.contains("/h5/trend.html?trendid=7001")));

        // a comment's head opens its writer's profile
        View row = findText(detail.getWindow().getDecorView(), "拍得真好");
        while (row.findViewById(R.id.iv_head) == null) row = (View) row.getParent();
        // The head in the comment's row opens the profile of the comment's writer, 300002.
        row.findViewById(R.id.iv_head).performClick();
        assertEquals("300002", nextStarted(detail).getStringExtra("userid"));

        // the topic link opens the topic page with its id only: the list's reply fills the header
        detail.tvTopic.performClick();
        // The topic page is launched from the intent that the topic link started.
        TopicTrendListActivity topic = launch(TopicTrendListActivity.class, nextStarted(detail));
        await("topic header", () -> "分享你的周末".equals(topic.tvTopicDesc.getText().toString()));
        // The join button starts an intent carrying the topic's name.
        topic.ll_join.performClick();
        assertEquals("周末去哪儿", nextStarted(topic).getStringExtra("topic_name"));

        // the square's 视频 tab lists the seeded video trend, whose tap opens the video detail
        HomeActivity home = openTrendsTab();
        await("video tab", () -> findText(home.getWindow().getDecorView(), "视频") != null);
        clickText(home, "视频");
        await("video trend", () -> Screens.visibleTexts(home).contains("海边散步的视频"));
        clickText(home, "海边散步的视频");
        NewTrendVideoDetailActivity2 video = launch(NewTrendVideoDetailActivity2.class, nextStarted(home));
        await("video detail", () -> Screens.visibleTexts(video).contains("海边散步的视频"));
    }

    @Test
    public void trendDetailPagesOnThroughAllItsComments() {
        // 24 comments on a trend: the detail shows ten, and each 查看更多 asks for the ten after the last shown
        List<JsonObject> stored = server.store.list("comments:7005");
        // Comments 4101 to 4124, all by 300002 with the same time, so the pages differ only by
        // position.
        for (int i = 1; i <= 24; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(4100 + i));
            c.addProperty("reply_id", String.valueOf(4100 + i));
            c.addProperty("blog_id", "7005");
            c.addProperty("userid", "300002");
            c.addProperty("user_name", "阿杰");
            c.addProperty("replyto_userid", "300002");
            c.addProperty("content", "第" + i + "条");
            c.addProperty("discuss_time", "1765500300");
            stored.add(c);
        }
        SchemeRouter.handleUri("in://to_trend_detail?blogid=7005", from);
        NewTrendDetailActivity detail = launch(NewTrendDetailActivity.class, started(NewTrendDetailActivity.class));
        // Reads the adapter's data list, or an empty list while no adapter is set yet, so the
        // waits can poll from the start.
        java.util.function.Supplier<List<?>> listed = () -> detail.recycler_view.getAdapter() == null ? new ArrayList<>()
                : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) detail.recycler_view.getAdapter()).getData();
        // The 24 comments page in as 10, 20 and then 24; after the last page the button says there
        // are no more.
        await("first page", () -> listed.get().size() == 10);
        detail.moreButton.performClick();
        await("second page", () -> listed.get().size() == 20);
        assertEquals("查看更多", detail.moreButton.getText().toString());
        detail.moreButton.performClick();
        await("last page", () -> listed.get().size() == 24);
        assertEquals("没有更多评论了", detail.moreButton.getText().toString());
    }

    @Test
    public void aReplyShowsUnderItsCommentInBothTrendDetails() throws Exception {
        // the photo detail: a tap on 阿杰's comment answers it; opened again, the reply shows under it
        SchemeRouter.handleUri("in://to_trend_detail?blogid=7001", from);
        NewTrendDetailActivity detail = launch(NewTrendDetailActivity.class, started(NewTrendDetailActivity.class));
        await("comments", () -> findText(detail.getWindow().getDecorView(), "拍得真好") != null);
        // A tap on the comment opens the keyboard as a reply to it.
        clickText(detail, "拍得真好");
        send(detail.diskeyboard, "同意楼上");
        // The reply is stored in the reply_list of the first stored comment; String.valueOf turns
        // a missing field into "null", which simply keeps the wait going.
        await("reply stored", () -> String.valueOf(server.store.list("comments:7001").get(0).get("reply_list")).contains("同意楼上"));
        SchemeRouter.handleUri("in://to_trend_detail?blogid=7001", from);
        // The detail is opened anew, so the reply shown must come from the server's data.
        NewTrendDetailActivity again = launch(NewTrendDetailActivity.class, started(NewTrendDetailActivity.class));
        await("reply under its comment", () -> shownUnder(again, "拍得真好", "同意楼上"));

        // the video detail: my comment, my reply to it, and the reply under it when opened again
        HomeActivity home = openTrendsTab();
        await("video tab", () -> findText(home.getWindow().getDecorView(), "视频") != null);
        clickText(home, "视频");
        await("video trend", () -> Screens.visibleTexts(home).contains("海边散步的视频"));
        clickText(home, "海边散步的视频");
        // The same intent is kept so the video detail can be reopened afterwards.
        Intent open = nextStarted(home);
        NewTrendVideoDetailActivity2 video = launch(NewTrendVideoDetailActivity2.class, open);
        // layout_discuss opens the comment input.
        video.findViewById(R.id.layout_discuss).performClick();
        send(video.diskeyboard, "好看");
        await("comment shown", () -> findText(video.recycler_view, "好看") != null);
        clickText(video.recycler_view, "好看");
        send(video.diskeyboard, "同意楼上");
        await("video reply stored", () -> String.valueOf(server.store.list("comments:7013").get(0).get("reply_list")).contains("同意楼上"));
        // The second launch uses the saved intent; its comment list must be opened again before
        // the reply can show.
        NewTrendVideoDetailActivity2 reopened = launch(NewTrendVideoDetailActivity2.class, open);
        reopened.findViewById(R.id.layout_discuss).performClick();
        await("video reply under its comment", () -> shownUnder(reopened, "好看", "同意楼上"));
    }

    /** Types and sends the text (the send button takes one tap in 1.5 s). */
    private static void send(com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard keyboard, String text) throws InterruptedException {
        // Waits 1.5 s before each send, so two sends in a row are both accepted.
        Thread.sleep(1500);
        keyboard.getEtChat().setText(text);
        keyboard.getBtnSend().performClick();
    }

    /** The reply is on screen with a height, below its comment. */
    private static boolean shownUnder(Activity activity, String comment, String reply) {
        // Both texts are searched from the decor view; a null view or a zero-height reply means
        // the reply is not shown yet.
        View c = findText(activity.getWindow().getDecorView(), comment);
        View r = findText(activity.getWindow().getDecorView(), reply);
        int[] cAt = new int[2], rAt = new int[2];
        if (c == null || r == null || !r.isShown() || r.getHeight() == 0) return false;
        c.getLocationOnScreen(cAt);
        r.getLocationOnScreen(rAt);
        // Below means a larger y on screen.
        return rAt[1] > cAt[1];
    }

    // ---- 42: publish a trend ----

    @Test
    public void aPhotoTrendIsPublishedFirstInTheSquare() throws Exception {
        HomeActivity home = openTrendsTab();
        // The addtrend link is routed from home, so the editor's intent is read from home.
        SchemeRouter.handleUri("in://addtrend", home);
        Intent intent = nextStarted(home);
        assertNotNull(intent);
        assertEquals(AddTrendsActivity.class.getName(), intent.getComponent().getClassName());
        AddTrendsActivity editor = launch(AddTrendsActivity.class, intent);
        assertEquals(View.VISIBLE, editor.ll_topic.getVisibility()); // sys params turn topics on

        // the picker hands back two photos, which the editor shows
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"sunset.png", "beach.png"}) {
            // Two 8 × 8 PNG files in the cache stand for the picked photos.
            File photo = new File(editor.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(photo.getAbsolutePath());
        }
        Intent picked = new Intent();
        picked.putStringArrayListExtra("extra_result_paths", paths);
        // The result is delivered directly with request code 106 and the picked paths under
        // extra_result_paths.
        editor.onActivityResult(106, Activity.RESULT_OK, picked);
        // Counts the grid cells whose image view is visible and has a drawable; two means both
        // photos are shown.
        await("thumbnails", () -> {
            int shown = 0;
            for (int i = 0; i < editor.gridview.getChildCount(); i++) {
                ImageView cell = editor.gridview.getChildAt(i).findViewById(R.id.iv_image);
                if (cell.getVisibility() == View.VISIBLE && cell.getDrawable() != null) shown++;
            }
            return shown == 2;
        });

        editor.etTitle.setText("海边的日落");
        // tvRight publishes; the new trend must be first in the store's list.
        editor.tvRight.performClick();
        await("published", () -> !server.store.list("trends").isEmpty()
                && "海边的日落".equals(server.store.list("trends").get(0).get("title").getAsString()));
        JsonObject trend = server.store.list("trends").get(0);
        assertEquals(myId(), trend.get("userid").getAsString());
        // Both pictures are sent with the trend.
        assertEquals(2, trend.getAsJsonArray("pictures").size());
        await("editor closed", editor::isFinishing);
    }

    // ---- 43: a user's trends ----

    @Test
    public void aUsersTrendsPageListsOnlyTheirTrends() {
        // The link carries userid 300001, which is passed on as the page's userid extra.
        SchemeRouter.handleUri("in://usertrend?userid=300001", from);
        Intent intent = started(TrendsActivity.class);
        assertEquals("300001", intent.getStringExtra("userid"));
        TrendsActivity page = launch(TrendsActivity.class, intent);
        await("her trends", () -> Screens.visibleTexts(page).contains("今天的心情不错 1"));
        // the other trends of the square are another user's
        assertFalse(Screens.visibleTexts(page).contains("今天的心情不错 2"));

        // a tap on one opens it with its comments and the line to add one
        clickText(page, "今天的心情不错 1");
        // A row tap opens TrendDetailActivity with the trend's id in trend_id.
        Intent open = nextStarted(page);
        assertEquals(TrendDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7001", open.getStringExtra("trend_id"));
        TrendDetailActivity detail = launch(TrendDetailActivity.class, open);
        await("its comments", () -> Screens.visibleTexts(detail).contains("拍得真好"));
        assertTrue(detail.rb_send.isShown() && detail.rb_send.getWidth() > 0);

        // its ⋯ → 举报 → a reason → 提交 stores the report of the trend
        detail.findViewById(R.id.iv_more).performClick();
        // The ⋯ menu is a plain dialog, reached through ShadowDialog.getLatestDialog, the most
        // recently shown dialog.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        ShadowLooper.idleMainLooper();
        AccusationDialog report = (AccusationDialog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccusationDialog).findFirst().orElse(null);
        // daoyong is one of the reason choices; commit submits it.
        report.daoyong.performClick();
        report.commit.performClick();
        await("reported", () -> ShadowToast.getLatestToast() != null && findText(ShadowToast.getLatestToast().getView(), "举报成功，我们会尽快处理") != null);
        JsonObject stored = server.store.list("data_accusations").get(0);
        // The report must name the author, type 2 and the trend; the three fields are joined so
        // that one assertion compares them.
        assertEquals("300001 2 7001", stored.get("userid").getAsString() + " " + stored.get("type").getAsString() + " " + stored.get("dataid").getAsString());
    }

    /**
     * Both heart tests share the helper: the photo case uses trend 7001 of 300001, the video case
     * trend 7013 of 300002.
     */
    @Test
    public void aSecondTapOnAHeartOnHerTrendsPageSendsNoSecondLike() {
        secondTapOnTheHeartSendsNoSecondLike("300001", "今天的心情不错 1", "7001");
    }

    @Test
    public void aSecondTapOnAVideosHeartOnHerTrendsPageSendsNoSecondLike() {
        secondTapOnTheHeartSendsNoSecondLike("300002", "海边散步的视频", "7013");
    }

    /** Her trends page; a tap on the trend's heart likes it, a second one sends nothing. */
    private void secondTapOnTheHeartSendsNoSecondLike(String userid, String title, String trendid) {
        SchemeRouter.handleUri("in://usertrend?userid=" + userid, from);
        TrendsActivity page = launch(TrendsActivity.class, started(TrendsActivity.class));
        // Scrolls the list 300 px per poll until the trend's title is bound.
        await("her trend", () -> {
            if (findText(page.getWindow().getDecorView(), title) != null) return true;
            page.easyrecyclerview.getRecyclerView().scrollBy(0, 300);
            return false;
        });
        View row = findText(page.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.layout_evaluationok) == null) row = (View) row.getParent();
        View heart = row.findViewById(R.id.layout_evaluationok);
        TextView count = row.findViewById(R.id.tv_evaluationok);
        // The expected count is the shown count plus one, for example "3" → "4".
        String likes = String.valueOf(Integer.parseInt(count.getText().toString()) + 1);
        heart.performClick();
        await("liked", () -> server.store.set("trend_up:" + trendid).contains(myId()));
        await("like count", () -> likes.equals(count.getText().toString()));

        // Calls recorded after this point belong to the second tap.
        int before = server.calls.size();
        heart.performClick();
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // No like command may go to trends_cmd.php after the second tap, and the count must stay
        // where the first tap left it.
        for (String call : server.calls.subList(before, server.calls.size())) {
            assertFalse("a second like: " + call, call.startsWith("/trends/trends_cmd.php"));
        }
        assertEquals(likes, count.getText().toString());
    }

    @Test
    public void aTrendsFollowButtonFollowsAndThenUnfollows() {
        // The follow is stored in the set follow:<my id>; the same button then reads 已关注, and a
        // second tap removes the entry.
        SchemeRouter.handleUri("in://usertrend?userid=300001", from);
        TrendsActivity page = launch(TrendsActivity.class, started(TrendsActivity.class));
        await("her trends", () -> Screens.visibleTexts(page).contains("今天的心情不错 1"));
        clickText(page, "今天的心情不错 1");
        TrendDetailActivity detail = launch(TrendDetailActivity.class, nextStarted(page));
        await("follow button", () -> Screens.visibleTexts(detail).contains("关注"));

        clickText(detail, "关注");
        await("followed", () -> server.store.set("follow:" + myId()).contains("300001"));
        await("shown followed", () -> Screens.visibleTexts(detail).contains("已关注"));
        // a second tap on the same button takes the follow back
        clickText(detail, "已关注");
        await("unfollowed", () -> !server.store.set("follow:" + myId()).contains("300001"));
    }

    @Test
    public void aTopicsPageListsTheTrendsOfTheTopic() {
        HomeActivity home = openTrendsTab();
        // The topics row loads with the square, so 周末去哪儿 is tapped only after another topic's tag
        // shows.
        await("topics", () -> Screens.visibleTexts(home).contains("#美食日记"));
        clickText(home, "#周末去哪儿");
        Intent intent = nextStarted(home);
        assertEquals(TopicTrendListActivity.class.getName(), intent.getComponent().getClassName());
        TopicTrendListActivity topic = launch(TopicTrendListActivity.class, intent);
        await("its trend", () -> Screens.visibleTexts(topic).contains("今天的心情不错 1"));
        // The list must have a height, not just bound items.
        assertTrue(topic.recyclerView.getHeight() > 0);
        assertFalse(Screens.visibleTexts(topic).contains("今天的心情不错 2"));
        assertTrue(topic.ll_back.isShown() && topic.ll_back.getWidth() > 0);
        topic.ll_back.performClick();
        // ll_back finishes the page.
        assertTrue(topic.isFinishing());
    }

    // ---- 44: swipe through short videos ----

    @Test
    public void shortVideosPlayFromTheMenuEntry() throws Exception {
        // in://shortvideo opens home on the shortvideo tab of the bottom menu
        SchemeRouter.handleUri("in://shortvideo", from);
        // The short-video link launches home on the short-video tab.
        HomeActivity home = launch(HomeActivity.class, started(HomeActivity.class));
        await("first video", () -> Screens.visibleTexts(home).contains("周末的海边"));
        View page = findText(home.getWindow().getDecorView(), "周末的海边");
        while (page.findViewById(R.id.sb_evaluationok) == null) page = (View) page.getParent();
        // the cover lies over the whole video surface, so the page's white texts show on it
        assertEquals(page.findViewById(R.id.surface_container).getHeight(), page.findViewById(R.id.thumb).getHeight());
        page.findViewById(R.id.sb_evaluationok).performClick();
        // The like goes to the like set of video 8001.
        await("liked", () -> server.store.set("video_up:8001").contains(myId()));

        // the video's share card gives the share button its sheet, with QQ and WeChat
        View share = page.findViewById(R.id.ll_sharevideo);
        assertTrue(share.isShown() && share.getWidth() > 0);
        share.performClick();
        ShadowLooper.idleMainLooper();
        List<ShareVideoDialog> sheets = new ArrayList<>();
        find(home.getSupportFragmentManager(), ShareVideoDialog.class, sheets);
        // Exactly one share sheet is open after the tap.
        assertEquals(1, sheets.size());
        View sheet = sheets.get(0).getDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.mRlQQ).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.mRlWechat).getVisibility());
        // its 投诉 reports the video once; a second report is refused
        for (String told : new String[]{"举报成功", "您已举报过该视频"}) {
            // The first report may close the sheet; if its dialog is gone, the share button
            // reopens it and the sheet is looked up again.
            if (sheets.get(0).getDialog() == null) {
                share.performClick();
                ShadowLooper.idleMainLooper();
                sheets.clear();
                find(home.getSupportFragmentManager(), ShareVideoDialog.class, sheets);
            }
            View report = sheets.get(0).getDialog().getWindow().getDecorView().findViewById(R.id.rl_tousu2);
            assertTrue(findText(report, "投诉") != null && report.isShown() && report.getWidth() > 0);
            report.performClick();
            // The first report is answered with 举报成功 and the second with 您已举报过该视频.
            await(told, () -> ShadowToast.getLatestToast() != null && findText(ShadowToast.getLatestToast().getView(), told) != null);
            ShadowLooper.idleMainLooper();
        }
        // Only one report is stored for the two taps.
        assertEquals(1, server.store.list("video_reports").size());
    }

    // ---- 45: my short videos ----

    @Test
    public void aPickedVideoIsUploadedWithItsCoverAndListed() throws Exception {
        SchemeRouter.handleUri("in://addshortvideo", from);
        AddShortVideoActivity page = launch(AddShortVideoActivity.class, started(AddShortVideoActivity.class));
        // The example block shows once the page has loaded.
        await("example", () -> page.llExample.getVisibility() == View.VISIBLE);

        // the gallery hands back a video; its first frame is the cover
        File video = new File(page.getCacheDir(), "walk.mp4");
        // The picked video is a tiny file in the cache; the page never plays it here.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Registers the frame that ShadowMediaMetadataRetriever returns for this path at time 0,
        // which becomes the cover.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Intent picked = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(video.getAbsolutePath());
        picked.putStringArrayListExtra("extra_result_paths", paths);
        // Delivered straight to onActivityResult under REQUEST_VIDEO, with the path in
        // extra_result_paths.
        page.onActivityResult(AddShortVideoActivity.REQUEST_VIDEO, Activity.RESULT_OK, picked);
        // Uploaded means a stored short video owned by the test user, with a non-empty cover URL.
        await("uploaded", () -> server.store.list("shortvideos").stream().anyMatch(v ->
                myId().equals(v.get("userid").getAsString()) && !v.get("video_imgurl").getAsString().isEmpty()));

        SchemeRouter.handleUri("in://shortvideolist", from);
        ShortVideoListActivity list = launch(ShortVideoListActivity.class, started(ShortVideoListActivity.class));
        // The list holds only that one video and shows no error view.
        await("my video", () -> list.adapter.getCount() == 1 && list.videolist.getErrorView().getVisibility() != View.VISIBLE);
        // my own clip in the player offers no 关注
        list.videolist.getRecyclerView().getChildAt(0).performClick();
        ShortVideoPlayerActivity player = launch(ShortVideoPlayerActivity.class, nextStarted(list));
        await("player", () -> player.videolist.getRecyclerView().getChildCount() > 0);
        // rb_follow is not shown on the user's own clip.
        assertFalse(player.videolist.getRecyclerView().getChildAt(0).findViewById(R.id.rb_follow).isShown());
    }

    @Test
    public void aPickedVideoGivenAsAPathPlaysThroughTheAppsFileProvider() {
        // No file is written here; play is given only the absolute path.
        new VideoPlayerEngine().play(from, new File(from.getCacheDir(), "walk.mp4").getAbsolutePath());
        Intent view = nextStarted(from);
        assertEquals("content", view.getData().getScheme());
        assertEquals("video/*", view.getType());
    }

    @Test
    public void myShortVideosKeepTheFirstPageWhenTheNextLoads() {
        // twelve videos of mine: the list shows ten, and the other two join them as I scroll to its end
        List<JsonObject> stored = server.store.list("shortvideos");
        // Twelve copies of the first seeded video get ids 8501 to 8512, the test user as owner,
        // and numbered titles.
        List<JsonObject> mine = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            JsonObject v = server.store.seedArray("shortvideos").get(0).getAsJsonObject().deepCopy();
            v.addProperty("video_id", String.valueOf(8500 + i));
            v.addProperty("userid", myId());
            v.addProperty("title", "我的视频 " + i);
            mine.add(v);
        }
        stored.addAll(mine);
        try {
            SchemeRouter.handleUri("in://shortvideolist", from);
            ShortVideoListActivity list = launch(ShortVideoListActivity.class, started(ShortVideoListActivity.class));
            // The first page holds 10 videos.
            await("first page", () -> list.adapter.getCount() == 10);
            View rows = list.videolist.getRecyclerView();
            View decor = list.getWindow().getDecorView();
            // The same drag as in the square test; done when the adapter holds all 12, which means
            // the first 10 were kept when the next page arrived.
            await("both pages listed", () -> {
                int[] at = new int[2];
                rows.getLocationInWindow(at);
                float x = at[0] + rows.getWidth() / 2f, y = at[1] + rows.getHeight() * 3 / 4f;
                decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                for (int i = 1; i <= 5; i++) decor.dispatchTouchEvent(MotionEvent.obtain(0, 40 * i, MotionEvent.ACTION_MOVE, x, y - i * rows.getHeight() / 10f, 0));
                decor.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y - rows.getHeight() / 2f, 0));
                return list.adapter.getCount() == 12;
            });
        } finally {
            // The added videos are removed from the store even if the test fails.
            stored.removeAll(mine);
        }
    }

    // ---- 46: beauty settings ----

    @Test
    public void beautySettingsAreSavedToTheAccount() {
        SchemeRouter.handleUri("in://beautysetting", from);
        BeautySettingActivity screen = launch(BeautySettingActivity.class, started(BeautySettingActivity.class));
        // arb_savebeautyparameter must save the settings to the user record under "beauty" and
        // close the screen.
        screen.findViewById(R.id.arb_savebeautyparameter).performClick();
        await("saved", () -> server.store.user(myId()).has("beauty"));
        await("closed", screen::isFinishing);
    }

    // ---- 46: recording a video (nothing in the app opens the recorder: started by its intent) ----

    @Test
    public void theRecorderKeepsARecordingUnderItsFileName() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The recorder's intent is built by hand with outputfilename "walk".
        Intent intent = new Intent(from, VideoRecordAndEidtActivity.class);
        intent.putExtra("outputfilename", "walk");
        VideoRecordAndEidtActivity recorder = launch(VideoRecordAndEidtActivity.class, intent);
        // A long click starts recording; after 3.5 s of wall clock, an ACTION_UP on the button
        // ends it.
        recorder.mTakePicBtn.performLongClick();
        Thread.sleep(3500);
        recorder.mTakePicBtn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The recording is kept as trendvideo_<name>.mp4 in FileUtil.trendVideoDir.
        File kept = new File(FileUtil.trendVideoDir, "trendvideo_walk.mp4");
        await("recording kept", kept::isFile);
    }

    // ---- 64: full-screen video ----

    @Test
    public void videoPlayerOpensFullScreenWithTheUrl() throws Exception {
        // the example video of "my short videos"
        SchemeRouter.handleUri("in://addshortvideo", from);
        AddShortVideoActivity page = launch(AddShortVideoActivity.class, started(AddShortVideoActivity.class));
        await("example", () -> page.llExample.getVisibility() == View.VISIBLE);
        // its seeded cover reaches the image loader, and its seeded clip is served to the player
        await("example cover", () -> page.ivExamplethumb.getDrawable() != null);
        // The play icon must be shown and laid out before it is clicked.
        assertTrue(page.ivExampleplay.isShown() && page.ivExampleplay.getWidth() > 0);
        page.ivExampleplay.performClick();
        Intent intent = nextStarted(page);
        assertEquals(VideoPlayer3.class.getName(), intent.getComponent().getClassName());
        // The URL is the stub server's base URL plus /files/example.mp4.
        assertEquals(server.baseUrl() + "/files/example.mp4", intent.getStringExtra("url"));
        // The clip is fetched over HTTP to check that the server serves it as video/mp4, with the
        // same bytes as the test resource.
        java.net.URLConnection clip = new java.net.URL(intent.getStringExtra("url")).openConnection();
        assertEquals("video/mp4", clip.getContentType());
        assertArrayEquals(getClass().getResourceAsStream("/stubserver/files/example.mp4").readAllBytes(), clip.getInputStream().readAllBytes());
        VideoPlayer3 player = launch(VideoPlayer3.class, intent);
        // The player stays open on that intent.
        assertFalse(player.isFinishing());

        // a head photo full screen
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 × 40 PNG is uploaded to the store, and its URL is opened in the preview.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = server.store.saveUpload("head.png", "image/png", png.toByteArray()).url;
        ActivityLauncher.openSingleHeadPhoPreview(from, url);
        SingleHeadPhoPreviewActivity photo = launch(SingleHeadPhoPreviewActivity.class, started(SingleHeadPhoPreviewActivity.class));
        // Loaded means the image view has a drawable and the progress bar is gone.
        await("photo", () -> photo.pv.getDrawable() != null && photo.pb.getVisibility() == View.GONE);
    }
}
