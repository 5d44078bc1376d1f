/*
 * Robolectric tests that drive the live-streaming screens end to end against the stub server
 * inherited from PersonalTestBase, whose `server.store` and `me` record serve as both the seeded
 * data and the place the tests check results. Most tests follow one pattern. They seed or hook a
 * server path, open a screen as the app would (a link, the home tab, a navigator, or a bare host
 * activity), tap through it, and then wait for a toast, a visible text or a store change. The
 * static helpers near the top are shared by the tests: finding views, tapping only views that are
 * shown with a size, and reading every text in a view tree. Some tests set static state such as
 * `LiveConstants.coverData` and `LiveConstants.isRecording`, and reset it so later tests in the
 * same process do not inherit it.
 */
package com.mm.michat.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.Screens;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.SeparateLiveActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistLiver;
import com.mm.michat.liveroom.model.LiveCoverData;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.ui.HostExitActivity;
import com.mm.michat.liveroom.ui.HostManagerActivity;
import com.mm.michat.liveroom.ui.LivePlaybackActivity;
import com.mm.michat.liveroom.ui.LiveStartActivity;
import com.mm.michat.personal.PersonalTestBase;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.stubserver.StubServer;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.dialog.PropBagDialog;
import com.mm.michat.zego.fragment.StarRankDialogFragment;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.ui.AdminNameListActivity;
import com.mm.michat.zego.ui.LivePrivateLetterActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.UserChatKeyBoard;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomNavigator;
import unnamed.LiveRoomState;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.ShareDialog;
import unnamed.SimulatedLiveManager;
import unnamed.UserApiClient;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs as the app reaches them: the live list opened by its link, a room entered from
 * its cover, a replay played from its row, what is said and given in a room, going live from the
 * 直播 tab with a picked cover and its end report (a
 * cover rejected by review keeps the anchor off air), and the room's managers, removed users and
 * private letters.
 */
public class LiveJobsTest extends PersonalTestBase {

    /** Taps the view with the id in the list row that shows the text. */
    static boolean tapInRow(View v, String text, int id) {
        // Only a ViewGroup can hold rows. A plain view fails this check and returns false.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // A row must be a direct child of a RecyclerView. This keeps the match to one list
                // item and not to a header above the list. The row must also be visible and hold a
                // TextView whose whole trimmed text equals `text`. `List.contains` compares whole
                // strings, so a substring does not count.
                if (g instanceof RecyclerView && c.getVisibility() == View.VISIBLE && texts(c).contains(text)) {
                    // `press` asserts that the found view is shown and has a size. A missing id
                    // gives null and makes `press` fail.
                    press(c.findViewById(id));
                    return true;
                }
                // The search is depth-first, so nested lists are searched too. The first matching
                // row wins, and the search stops there.
                if (tapInRow(c, text, id)) return true;
            }
        }
        return false;
    }

    /**
     * Collects the trimmed text of every TextView in the tree in depth-first order. Buttons and
     * EditTexts count because they are TextView subclasses. `String.valueOf` turns a null text
     * into the string "null".
     */
    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // The view is checked as a TextView and then as a ViewGroup, not with else. A custom view
        // that is both would add its own text and then its children's.
        if (v instanceof android.widget.TextView) out.add(String.valueOf(((android.widget.TextView) v).getText()).trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The server's sys params (with the live menu) as the app's start keeps them. */
    static void loadSysParams() {
        // A one-element array is used so the anonymous callback can set the flag, because a
        // captured local must be effectively final.
        final boolean[] done = {false};
        new ApiClient().getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                // A failed answer becomes an AssertionError carrying the server's code and
                // message, so a broken stub shows up with its reason.
                throw new AssertionError("sys params: " + code + " " + message);
            }
        });
        // The tests that open the live list or the home tab call this first, because those screens
        // read the sys params that this call stores.
        until("sys params", () -> done[0]);
    }

    @Test
    public void liveListShowsTheRoomsOnAirAndACoverEntersTheRoom() {
        loadSysParams();
        // The list is reached through its in-app link, as a deep link from outside would reach it.
        SeparateLiveActivity list = follow("in://livelist", SeparateLiveActivity.class);
        untilShown(list, "晚安电台");
        assertTrue(Screens.visibleTexts(list).toString(), shows(list, "主播小鹿") && shows(list, "点歌时间") && shows(list, "热门") && shows(list, "关注"));

        // The room is found by its title 晚安电台, and the tap goes on that row's cover image, not on
        // the row itself.
        assertTrue(tapInRow(list.getWindow().getDecorView(), "晚安电台", R.id.img_cover));
        Intent room = nextStarted(list);
        assertNotNull("a tap on the cover enters the room", room);
        assertEquals(ZegoLiveActivity.class.getName(), room.getComponent().getClassName());
        // The room travels as a Parcelable LiveListInfo extra. The `start_status` of "0" checked
        // below is the value the list passes for a viewer entering a room.
        LiveListInfo info = room.getParcelableExtra("LiveListInfo");
        assertEquals("room400001", info.room_id);
        assertEquals("0", room.getStringExtra("start_status"));
    }

    @Test
    public void aReplayInTheListPlaysItsRecordingAndFollowsItsAnchor() {
        loadSysParams();
        SeparateLiveActivity list = follow("in://livelist", SeparateLiveActivity.class);
        untilShown(list, "晚安电台");
        // Position 2 is scrolled into view so its row gets bound. That row is the replay 周末歌会,
        // which is absent from the views until it is scrolled to.
        find(list.getWindow().getDecorView(), RecyclerView.class).scrollToPosition(2);
        untilShown(list, "周末歌会");
        assertTrue(shows(list, "回放"));
        assertTrue(tapInRow(list.getWindow().getDecorView(), "周末歌会", R.id.img_cover));
        LivePlaybackActivity replay = next(list, LivePlaybackActivity.class);
        assertEquals("400001", replay.liveInfo.anchor);
        assertTrue("the recording plays", replay.isPlaying);
        assertTrue(seen(replay.findViewById(R.id.txt_live_send_message)));

        press(replay.findViewById(R.id.layout_live_follow));
        until("关注成功", () -> "关注成功".equals(lastToast()));
        // The follow is checked on the server side too. The stub keeps a set named "follow:" plus
        // my user id, and that set must now hold the anchor's id 400001.
        assertTrue(server.store.set("follow:" + me.get("userid").getAsString()).contains("400001"));
        press(replay.img_live_share);
        until("the share panel", () -> replay.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialog));
        // The top back button finishes the playback screen directly, with no confirm dialog.
        press(replay.ibTopback);
        assertTrue(replay.isFinishing());
    }

    /** The room as the live list hands it on (the seed's first room). */
    static LiveListInfo seededRoom() {
        // These fields match the first room in the stub server's seed, so the room screen's server
        // calls find a real room.
        LiveListInfo info = new LiveListInfo();
        info.anchor = "400001";
        info.nick_name = "主播小鹿";
        info.title = "晚安电台";
        info.room_id = "room400001";
        info.type = "0";
        info.sex = "2";
        return info;
    }

    @Test
    public void watchingARoomShowsTheAnchorAndWhatIsSaidInTheRoom() {
        // A bare Activity serves only as the starting point for the navigator's intent. `next`
        // then turns that intent into the room screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomNavigator.openLiveRoom(from, seededRoom(), false);
        ZegoLiveActivity room = next(from, ZegoLiveActivity.class);
        untilShown(room, "主播小鹿");

        // A second ZegoLiveRoom client in the same process plays the anchor. It logs into the same
        // room id, and it records the content of every room and big-room message it receives in
        // `heard`.
        ZegoLiveRoom anchor = new ZegoLiveRoom();
        List<String> heard = new ArrayList<>();
        anchor.setZegoIMCallback(new IZegoIMCallback() {
            public void onUserUpdate(ZegoUserState[] states, int type) { }
            public void onRecvRoomMessage(String id, ZegoRoomMessage[] messages) { for (ZegoRoomMessage m : messages) heard.add(m.content); }
            public void onUpdateOnlineCount(String id, int count) { }
            public void onRecvBigRoomMessage(String id, ZegoBigRoomMessage[] messages) { for (ZegoBigRoomMessage m : messages) heard.add(m.content); }
        });
        anchor.loginRoom("room400001", 1, null);
        // The anchor's line is raw JSON content. The app must parse it into a chat entry with user
        // id 400001, as the next check requires.
        anchor.sendRoomMessage(1, 1, "{\"h\":\"400001\",\"g\":\"主播小鹿\",\"k\":100,\"j\":\"欢迎来到晚安电台\"}", null);
        until("the anchor's line in the room's chat", () -> LiveRoomState.chatMessages.stream()
                .anyMatch(line -> "欢迎来到晚安电台".equals(line.getMsgContent()) && "400001".equals(line.getUserid())));
        until("the line on screen", () -> Screens.visibleTexts(room).toString().contains("欢迎来到晚安电台"));
        assertFalse(room.isFinishing());

        // my profile, fetched as the home screen does; the room's messages read its cache
        new UserApiClient().fetchPersonalInfo(null, new HttpCallback2<PersonalInfo>() {
            public void onSuccess(PersonalInfo info) {}
            public void onFail(int code, String msg) {}
        });
        // Sending a chat line needs my cached profile, so the test waits for the fetch to fill
        // `UserSession` before it opens the chat bar.
        until("my profile cached", () -> UserSession.getInstance().getMyPersonalInfo() != null);
        // I say something: an empty line is refused, a typed one shows and reaches the anchor
        press(room.findViewById(R.id.tv_room_chat));
        UserChatKeyBoard keyboard = room.getLiveRoomState().chatKeyboard;
        // A freshly shown keyboard has zero size until it is laid out. `press` would reject it, so
        // the test waits for `seen`.
        until("the keyboard laid out", () -> seen(keyboard.txt_send_msg));
        press(keyboard.txt_send_msg);
        // An empty edit box must give only the 发送内容不能为空 toast. Nothing should reach the anchor
        // from this press.
        until("发送内容不能为空", () -> "发送内容不能为空".equals(lastToast()));
        keyboard.send_edit.setText("主播晚上好");
        press(keyboard.txt_send_msg);
        until("my line with the anchor", () -> heard.stream().anyMatch(c -> c.contains("主播晚上好")));
        assertTrue(Screens.visibleTexts(room).toString().contains("主播晚上好"));

        // and give a heart (52 coins of my 100) from the gift panel, after forgetting to pick one
        me.addProperty("money", "100");
        // My balance was set to 100 just above. A heart costs 52, so after it the server must show
        // 100 − 52 = 48, and after a 10-coin rose 48 − 10 = 38.
        press(room.findViewById(R.id.iv_room_gift));
        until("the gift panel", () -> room.getLiveRoomState().getChildFragmentManager().findFragmentByTag("gift_panel") != null);
        // The gift panel is a child fragment of the room state under the tag "gift_panel". It is
        // fetched again because the wait above only saw that it exists.
        GivingGifDialog panel = (GivingGifDialog) room.getLiveRoomState().getChildFragmentManager().findFragmentByTag("gift_panel");
        pause();
        assertEquals("赠送", String.valueOf(panel.btn_gift_send.getText()));
        press(panel.btn_gift_send);
        // A send with no gift picked must give the 请选择一种礼物 toast and cost nothing.
        until("请选择一种礼物", () -> "请选择一种礼物".equals(lastToast()));
        GridView gifts = find(panel.getView(), GridView.class);
        // Grid child 1 is the heart. The checks below read its name 爱心 and its price 52 straight
        // from the cell's texts.
        View heart = gifts.getChildAt(1);
        assertTrue("the pager shows the heart", seen(panel.viewPager) && seen(heart) && texts(heart).contains("爱心"));
        assertTrue("with its price", texts(heart).contains("52"));
        // `performItemClick` needs the adapter's id for position 1, so the click reaches the panel
        // as a real pick would.
        gifts.performItemClick(heart, 1, gifts.getAdapter().getItemId(1));
        press(panel.btn_gift_send);
        // The wait reads the server's record for `me`. The payment is checked at its source, not
        // only in the app.
        until("paid", () -> "48".equals(me.get("money").getAsString()));
        until("the heart told to the room", () -> heard.stream().anyMatch(c -> c.contains("爱心")));
        // The room must draw the gift as a line with its name and count, "爱心 x1".
        until("the heart on screen", () -> Screens.visibleTexts(room).toString().contains("爱心 x1"));
        // the open panel's 聊币 line steps down with the server's balance: 48, then 38 after a rose
        until("聊币 48", () -> "聊币 48".equals(String.valueOf(panel.tv_money.getText())));
        // Grid child 0 is the 10-coin rose. Sending it while the panel stays open checks that the
        // panel's balance line follows the server down to 38.
        gifts.performItemClick(gifts.getChildAt(0), 0, gifts.getAdapter().getItemId(0));
        press(panel.btn_gift_send);
        until("聊币 38", () -> "38".equals(me.get("money").getAsString()) && "聊币 38".equals(String.valueOf(panel.tv_money.getText())));

        // the close button asks before leaving; 取消 keeps me in the room
        press(room.findViewById(R.id.iv_close));
        // The leave prompt is a framework `android.app.AlertDialog`. The anchor-ended notice
        // further down is an androidx AlertDialog, and each cast must match its own dialog type.
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要离开直播间吗？", String.valueOf(((android.widget.TextView) ask.findViewById(android.R.id.message)).getText()));
        // The negative button, 取消, must close only the prompt and keep me in the room.
        ask.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(room.isFinishing());

        anchor.logoutRoom();
        // The anchor client's logout must reach the viewer's room and make it show a dialog.
        until("the anchor's leaving told", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ended = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前主播停止直播", String.valueOf(((android.widget.TextView) ended.findViewById(android.R.id.message)).getText()));
        // Confirming the 当前主播停止直播 notice must finish the room screen.
        ended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until("the room closed", room::isFinishing);
    }

    @Test
    public void theChatBarAskedToStayShowsTheMedalRowWhenTheKeyboardCloses() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UserChatKeyBoard keyboard = new UserChatKeyBoard(screen, null);
        // The keyboard is asked to stay (`showKeyboard(false)`), then a soft keyboard of height
        // 800 pops and closes. After the close, both the chat bar and its medal row must remain
        // visible.
        keyboard.showKeyboard(false);
        keyboard.onSoftPop(800);
        keyboard.onSoftClose();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertEquals(View.VISIBLE, keyboard.ll_medal_chat.getVisibility());
    }

    @Test
    public void twoLinesSaidBeforeTheServerAnswersBothReachTheAnchor() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomNavigator.openLiveRoom(from, seededRoom(), false);
        ZegoLiveActivity room = next(from, ZegoLiveActivity.class);
        untilShown(room, "主播小鹿");
        ZegoLiveRoom anchor = new ZegoLiveRoom();
        List<String> heard = new ArrayList<>();
        anchor.setZegoIMCallback(new IZegoIMCallback() {
            public void onUserUpdate(ZegoUserState[] states, int type) { }
            public void onRecvRoomMessage(String id, ZegoRoomMessage[] messages) { for (ZegoRoomMessage m : messages) heard.add(m.content); }
            public void onUpdateOnlineCount(String id, int count) { }
            public void onRecvBigRoomMessage(String id, ZegoBigRoomMessage[] messages) { for (ZegoBigRoomMessage m : messages) heard.add(m.content); }
        });
        anchor.loginRoom("room400001", 1, null);
        new UserApiClient().fetchPersonalInfo(null, new HttpCallback2<PersonalInfo>() {
            public void onSuccess(PersonalInfo info) {}
            public void onFail(int code, String msg) {}
        });
        until("my profile cached", () -> UserSession.getInstance().getMyPersonalInfo() != null);
        press(room.findViewById(R.id.tv_room_chat));
        UserChatKeyBoard keyboard = room.getLiveRoomState().chatKeyboard;
        until("the keyboard laid out", () -> seen(keyboard.txt_send_msg));
        // the second line is sent before the server has answered the first one
        keyboard.send_edit.setText("主播晚上好");
        press(keyboard.txt_send_msg);
        // The chat bar is tapped again before the first send has an answer. The second line goes
        // out while the first is still pending.
        press(room.findViewById(R.id.tv_room_chat));
        keyboard.send_edit.setText("今天唱什么");
        press(keyboard.txt_send_msg);
        // The second line is awaited first. The first line may arrive later, and both must arrive
        // in the end.
        until("my second line with the anchor", () -> heard.stream().anyMatch(c -> c.contains("今天唱什么")));
        until("my first line with the anchor", () -> heard.stream().anyMatch(c -> c.contains("主播晚上好")));
        // Exactly one copy of the second line reached the anchor. Sending it did not also repeat
        // it.
        assertEquals(1, heard.stream().filter(c -> c.contains("今天唱什么")).count());
        anchor.logoutRoom();
    }

    @Test
    public void aGiftThatReachesMyEmptyBackpackShowsOnTheRoomPanelsBackpackTab() {
        // An empty knapsack on my server record makes the backpack start empty when the panel
        // opens.
        me.add("knapsack", new com.google.gson.JsonArray());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomNavigator.openLiveRoom(from, seededRoom(), false);
        ZegoLiveActivity room = next(from, ZegoLiveActivity.class);
        untilShown(room, "主播小鹿");
        press(room.findViewById(R.id.iv_room_gift));
        until("the gift panel", () -> room.getLiveRoomState().getChildFragmentManager().findFragmentByTag("gift_panel") != null);
        GivingGifDialog panel = (GivingGifDialog) room.getLiveRoomState().getChildFragmentManager().findFragmentByTag("gift_panel");
        pause();

        // a rose reaches my backpack while the panel is open; its 背包 tab fetches it when chosen
        JsonObject rose = new JsonObject();
        rose.addProperty("id", "g1");
        rose.addProperty("name", "玫瑰");
        rose.addProperty("price", "10");
        rose.addProperty("num", "1");
        com.google.gson.JsonArray knapsack = new com.google.gson.JsonArray();
        knapsack.add(rose);
        // The server record is replaced while the panel is open. Only a fresh fetch can show the
        // rose.
        me.add("knapsack", knapsack);
        // Choosing the 背包 tab must fetch again. The wait looks for a GivingGifFragment whose gift
        // type is 背包 and whose view shows 玫瑰.
        tapIn(panel.getView(), "背包");
        until("the rose on the backpack tab", () -> panel.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.mm.michat.zego.fragment.GivingGifFragment
                        && "背包".equals(((com.mm.michat.zego.fragment.GivingGifFragment) f).getGiftType())
                        && f.getView() != null && find(f.getView(), "玫瑰") != null));
    }

    @Test
    public void aMountPaidOnWeChatsPayPageIsCheckedWhenIComeBack() {
        // the order comes as WeChat's H5 pay page; it is paid by the time I come back
        server.on("/operation/get_pay_info.php", call -> {
            // The handler first stores an order already marked paid under the same `out_trade_no`
            // it replies with. The check made on return therefore finds it paid.
            JsonObject order = new JsonObject();
            order.addProperty("out_trade_no", "M900001");
            order.addProperty("paid", "1");
            server.store.list("orders").add(order);
            JsonObject h5 = new JsonObject();
            h5.addProperty("out_trade_no", "M900001");
            h5.addProperty("mweb_url", "weixin://wap/pay?prepayid=wx900001");
            // The reply's `mweb_url` uses the weixin scheme. The wait below looks for a started
            // intent with that scheme, as an H5 payment opens WeChat.
            return StubServer.Reply.ok(h5);
        });
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PayMountsDialog pay = new PayMountsDialog();
        Bundle args = new Bundle();
        args.putString("productid", "mount1");
        args.putParcelable("data", new Gson().fromJson("{\"priceid\":\"mount1d30\",\"money\":\"30\",\"modes\":\"alipay,wxpay\"}", MountShopEntity.ProductsBean.PricesBean.class));
        pay.setArguments(args);
        pay.showDialog(host.get().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        pay.ll_wechat.performClick();
        ShadowLooper.idleMainLooper();
        pay.rb_sure.performClick();
        until("WeChat's pay page opened", () -> {
            Intent out = nextStarted(host.get());
            return out != null && "weixin".equals(out.getData().getScheme());
        });
        // The host is paused, stopped, restarted and resumed, as when the user comes back from
        // WeChat. Coming back is what must trigger the order check.
        host.pause().stop().restart().start().resume();
        until("支付成功", () -> "支付成功".equals(lastToast()));
        // After 支付成功 the pay dialog must remove itself from the host.
        assertFalse(pay.isAdded());
    }

    @Test
    public void aMountIsOrderedWithTheFirstPayTypeInTheListWhenITapIt() {
        List<String> modes = new ArrayList<>();
        server.on("/operation/get_pay_info.php", call -> {
            // The handler records the requested mode and then refuses the order. The test checks
            // only which pay type was asked for.
            modes.add(call.param("mode"));
            return StubServer.Reply.err(-1, "下单失败");
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayMountsDialog pay = new PayMountsDialog();
        Bundle args = new Bundle();
        args.putString("productid", "mount1");
        args.putParcelable("data", new Gson().fromJson("{\"priceid\":\"mount1d30\",\"money\":\"30\",\"modeschong\":["
                + "{\"chong_name\":\"微信支付\",\"chong_type\":\"wxpay\"},{\"chong_name\":\"支付宝\",\"chong_type\":\"alipay\"}]}",
                MountShopEntity.ProductsBean.PricesBean.class));
        pay.setArguments(args);
        pay.showDialog(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // the sheet's draft layout gives the list no height: it is laid out as a screen would
        androidx.recyclerview.widget.RecyclerView list = pay.rv_new_pay.getRecyclerView();
        // The list is measured and laid out at exactly 480×800 by hand, so it has children to
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Child 0 is the first entry in `modeschong`, 微信支付, whose `chong_type` is wxpay. The order
        // must then carry mode wxpay.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        pay.rb_sure.performClick();
        until("the order asked for", () -> !modes.isEmpty());
        assertEquals("wxpay", modes.get(0));
    }

    @Test
    public void aMountOfferedOnlyOnWeChatIsOrderedOnWeChatOnceIChooseIt() {
        List<String> modes = new ArrayList<>();
        server.on("/operation/get_pay_info.php", call -> {
            modes.add(call.param("mode"));
            return StubServer.Reply.err(-1, "下单失败");
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayMountsDialog pay = new PayMountsDialog();
        Bundle args = new Bundle();
        args.putString("productid", "mount1");
        args.putParcelable("data", new Gson().fromJson("{\"priceid\":\"mount1d30\",\"money\":\"30\",\"modes\":\"wxpay\"}", MountShopEntity.ProductsBean.PricesBean.class));
        pay.setArguments(args);
        pay.showDialog(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // Confirming before any pay type is picked must give 请选择支付方式 and send no order, even
        // though WeChat is the only mode offered.
        pay.rb_sure.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择支付方式", lastToast());
        pay.ll_wechat.performClick();
        ShadowLooper.idleMainLooper();
        pay.rb_sure.performClick();
        until("the order asked for", () -> !modes.isEmpty());
        // The exact list ["wxpay"] proves the early confirm sent nothing. Only the confirm after
        // picking WeChat made a request.
        assertEquals(List.of("wxpay"), modes);
    }

    @Test
    public void aPropBagShowsItsPictureNameAndDescription() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PropBagDialog bag = new PropBagDialog();
        Bundle args = new Bundle();
        args.putString("gif_img", "http://127.0.0.1:8009/files/rose.png");
        args.putString("gif_type", "玫瑰礼包");
        args.putString("gif_describe", "内含玫瑰10朵");
        bag.setArguments(args);
        // The arguments must land as given: `gif_type` on `tv_gif` and `gif_describe` on
        // `tv_describe`.
        bag.showDialog(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertEquals("玫瑰礼包", String.valueOf(bag.tv_gif.getText()));
        assertEquals("内含玫瑰10朵", String.valueOf(bag.tv_describe.getText()));
    }

    /** The star ranking tab on its own, its server sending the pages of anchors by pagenum (then none). */
    private static StarRankDialogFragment openStarRanking(String[]... pages) {
        // `pages[i]` holds the anchor names for `pagenum` i. A page past the end gives an empty
        // list, which marks the end of the ranking. Every row carries num "100".
        server.on("/livecase/devote_ranking.php", call -> {
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            int page = call.intParam("pagenum", 0);
            for (String name : page < pages.length ? pages[page] : new String[0]) {
                JsonObject row = new JsonObject();
                row.addProperty("nickname", name);
                row.addProperty("num", "100");
                rows.add(row);
            }
            // The reply carries a `sum_money` of "500` beside the rows. The ranking test expects
            // it in `txt_devote`.
            return StubServer.Reply.ok(rows).with("sum_money", "500");
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StarRankDialogFragment rank = StarRankDialogFragment.newInstance("week", "400001", "room400001");
        // `commitNow` adds the fragment synchronously into the activity's content view, so its
        // view exists when this method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        return rank;
    }

    @Test
    public void aStarRankingPulledDownListsItsAnchorsInOrder() {
        StarRankDialogFragment rank = openStarRanking(new String[]{"主播小鹿", "主播阿美", "主播小雪", "主播大白"});
        // `onRefresh` is called directly in place of a pull-down gesture. It loads page 0.
        rank.onRefresh(); // the list pulled down
        until("the anchors listed", () -> find(rank.getView(), "主播大白") != null);
        assertEquals("500", String.valueOf(rank.txt_devote.getText()));
        RecyclerView list = rank.recycler_view.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The fourth anchor is shown with a two-digit rank text, "04".
            if (find(row, "主播大白") != null) assertEquals("04", String.valueOf(((android.widget.TextView) row.findViewById(R.id.tv_ranking)).getText()));
            // The third anchor's rank text is hidden. Among the first three ranks, the test checks
            // that hiding only for the third.
            if (find(row, "主播小雪") != null) assertFalse("the third anchor has a medal", row.findViewById(R.id.tv_ranking).isShown());
        }
    }

    @Test
    public void aStarRankingScrolledToItsEndAddsItsNextPage() {
        StarRankDialogFragment rank = openStarRanking(new String[]{"主播小鹿", "主播阿美"}, new String[]{"主播小雪"});
        // The first pull-down loads page 0, the two anchors 主播小鹿 and 主播阿美.
        rank.onRefresh();
        until("the first page", () -> find(rank.getView(), "主播阿美") != null);
        // `loadMore` requests page 1, 主播小雪. The check after it asserts that page 0's first anchor
        // is still listed, so the page was added and did not replace the list.
        rank.loadMore(); // the list scrolled to its end
        until("the next page below it", () -> find(rank.getView(), "主播小雪") != null);
        assertNotNull(find(rank.getView(), "主播小鹿"));
    }

    /** Shown with a size a finger can hit. */
    static boolean seen(View v) {
        // `isShown` alone is not enough. A view that has not been laid out is "shown" but has zero
        // width and height, and no finger could hit it.
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }

    /** A finger's tap on the view: it must be shown and have a size. */
    static void press(View v) {
        // The assert message names the view's class, so a failed tap tells which view was not
        // ready.
        assertTrue(v.getClass().getSimpleName() + " can't be seen", seen(v));
        v.performClick();
    }

    /** A finger's tap: a DOWN/UP pair dispatched to the screen's decor view at the view's centre. */
    static void fingerTap(Activity screen, View v) {
        until("tapped view shown with a size", () -> seen(v));
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // The centre is the on-screen position plus half the size. For example, a view at (100,
        // 200) that is 50×40 is tapped at (125, 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // The DOWN and UP events go to the decor view, so normal touch dispatch, including parent
        // interception, decides which view handles them. The UP is stamped 50 ms after the DOWN,
        // and the looper is idled afterwards so any posted click runs.
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static <T extends View> T find(View v, Class<T> type) {
        // The root view is checked before its children, in depth-first pre-order. A match at the
        // root returns the root itself.
        if (type.isInstance(v)) return type.cast(v);
        // Checking `instanceof` inside the loop condition makes a leaf view skip the loop and
        // return null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void anUncertifiedAnchorWithOnlyTheServersCoverIsAskedToUploadOne() {
        // The shared `coverData` is reset so a cover left by an earlier test cannot count as
        // uploaded.
        LiveConstants.coverData = new LiveCoverData();
        JsonObject cover = new JsonObject();
        cover.addProperty("anchor", me.get("userid").getAsString());
        cover.addProperty("cover_ver", 1);
        // The server's record has a cover image and an empty title, and no `update_img` field. The
        // start screen loads the image into `LiveConstants.coverData`.
        cover.addProperty("cover_img", server.baseUrl() + "/cover.png");
        cover.addProperty("title", "");
        server.store.list("live_covers").add(cover);
        LiveStartActivity start = launch(LiveStartActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveStartActivity.class));
        // The press is made only after the server's cover has loaded. The upload prompt then
        // cannot come from an empty cover.
        until("the server's cover", () -> LiveConstants.coverData.cover_img != null && !LiveConstants.coverData.cover_img.isEmpty());
        pause();
        press(start.findViewById(R.id.btn_start));
        until("请上传你的封面照片", () -> "请上传你的封面照片".equals(lastToast()));
        // The start screen must stay open and ask for an upload instead of starting the live.
        assertFalse(start.isFinishing());
    }

    /** The start screen as the 直播 tab's start button opens it for a certified user. */
    private LiveStartActivity openStartScreen() {
        // Camera and microphone are granted up front, so no runtime permission prompt gets in the
        // way when the live starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // `is_certified` is set to "1" on my server record before the home screen loads.
        me.addProperty("is_certified", "1");
        loadSysParams();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Home is opened on its "live" tab, whose start button `img_start_live` leads to the start
        // screen.
        IntentNavigator.openHome(from, "live");
        HomeActivity home = next(from, HomeActivity.class);
        untilShown(home, "热门");
        press(home.findViewById(R.id.img_start_live));
        // The wait polls the home screen's next started activity without taking it, so `next` can
        // still collect it.
        until("the start screen", () -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        return next(home, LiveStartActivity.class);
    }

    /** My cover as the server keeps it (review state 1 is rejected), then the anchor's room opened from the start screen. */
    private ZegoLiveActivity openMyRoomAsAnchor(int coverReview) {
        JsonObject cover = new JsonObject();
        cover.addProperty("anchor", me.get("userid").getAsString());
        cover.addProperty("cover_ver", 1);
        cover.addProperty("cover_img", server.baseUrl() + "/cover.png");
        cover.addProperty("title", "测试开播");
        // The review state is stored as `update_img` on my cover record. This is the value the
        // start screen and the room read back.
        cover.addProperty("update_img", coverReview);
        server.store.list("live_covers").add(cover);
        LiveStartActivity start = openStartScreen();
        untilShown(start, "测试开播");

        press(start.findViewById(R.id.btn_start));
        return next(start, ZegoLiveActivity.class);
    }

    /** The picker's answer: one photo. */
    private static Intent picked(Activity screen) throws Exception {
        // An 8×8 ARGB PNG is written to the screen's cache dir. It is a real file at the path the
        // picker would return.
        File photo = new File(screen.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The result carries the path list under `extra_result_paths`, which `onActivityResult`
        // reads.
        return new Intent().putStringArrayListExtra("extra_result_paths", paths);
    }

    /** Another user's call to the server, as their app makes it. */
    private static String asUser(String userid, String path, String form) throws Exception {
        // The request goes straight to the stub server, as another user's app would send it, and
        // leaves the app's session as me.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-API-USERID", userid);
        // The other user's password is read from the stub store and sent with the user id in the
        // X-API headers.
        c.setRequestProperty("X-API-PASSWORD", server.store.user(userid).get("password").getAsString());
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Any reply without `"errno":0` fails the test. The assert message shows the reply text.
        assertTrue(reply, reply.contains("\"errno\":0"));
        return reply;
    }

    @Test
    public void goingLiveWithAPickedCoverPublishesAndTheEndReportCountsTheRoom() throws Exception {
        LiveConstants.coverData = new LiveCoverData(); // another test's account left its cover in the process
        LiveStartActivity start = openStartScreen();
        pause();
        press(start.findViewById(R.id.btn_start));
        until("请上传你的封面照片", () -> "请上传你的封面照片".equals(lastToast()));
        // The picked photo is delivered as the picker's OK result. The next press on start then
        // gets past the upload prompt.
        start.onActivityResult(103, Activity.RESULT_OK, picked(start));
        press(start.findViewById(R.id.btn_start));
        ZegoLiveActivity room = next(start, ZegoLiveActivity.class);
        pause();
        // The room screen has its own cover picker, so a photo is picked again before the live
        // starts.
        room.onActivityResult(103, Activity.RESULT_OK, picked(room));
        press(room.findViewById(R.id.btn_start));
        // The live counts as started once the room state has a publish stream id.
        until("the anchor's stream", () -> room.getLiveRoomState().publishStreamId != null);
        assertEquals("the setup panel gives way to the room", View.GONE, room.findViewById(R.id.rl_beauty).getVisibility());
        String myId = me.get("userid").getAsString();
        // My cover record on the server must still have `cover_ver` 1 after the photos were
        // picked.
        assertEquals(1, server.store.list("live_covers").stream().filter(c -> myId.equals(c.get("anchor").getAsString())).findFirst().get().get("cover_ver").getAsInt());
        // on air: the live tab lists my room, and a follower's follow list carries it
        asUser("400003", "/friend/follow_user.php", "userid=" + myId);
        assertTrue(asUser("400003", "/friend/get_user_list.php", "tab=follow").contains("\"living_info\":{\"is_live\":true,\"anchor\":\"" + myId));
        loadSysParams();
        untilShown(follow("in://livelist", SeparateLiveActivity.class), "测试用户");

        final ZegoStreamInfo[][] onAir = {null};
        ZegoLiveRoom viewer = new ZegoLiveRoom();
        String roomId = room.getLiveRoomState().publishStreamId;
        // The viewer logs into the room named by my publish stream id. The callback hands over the
        // streams on air.
        viewer.loginRoom(roomId, 2, (code, streams) -> onAir[0] = streams);
        until("a viewer in the anchor's room", () -> onAir[0] != null);
        // Exactly one stream is on air in the room, mine.
        assertEquals(1, onAir[0].length);
        // the viewer says hello and gives two roses (10 coins each)
        server.store.user("400003").addProperty("money", "100");
        asUser("400003", "/livecase/submit_message.php", "anchor_id=" + myId + "&roomId=" + roomId + "&message=hi");
        // Two gifts of g1 at 10 coins each come to 2 × 10 = 20. The end report must show that 20.
        asUser("400003", "/gift/send_gift.php", "userid=" + myId + "&giftid=g1&count=2&room_id=" + roomId);
        viewer.logoutRoom();

        // Close asks for confirmation first. The positive button is pressed on the next line to
        // end the live.
        press(room.findViewById(R.id.iv_close));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        until("the end report", () -> Shadows.shadowOf(room).peekNextStartedActivity() != null);
        assertTrue("the room closes", room.isFinishing());
        HostExitActivity report = next(room, HostExitActivity.class);
        // The report waits for 20, the coins given by the two roses.
        untilShown(report, "20");
        // Once the live has ended, the follower's list no longer carries `living_info` for me.
        assertFalse("off air", asUser("400003", "/friend/get_user_list.php", "tab=follow").contains("living_info"));
        // The second visible text must start with 直播时长, and a 1 must be shown somewhere in the
        // report.
        assertTrue(Screens.visibleTexts(report).toString(), Screens.visibleTexts(report).get(1).startsWith("直播时长") && shows(report, "1"));
        press(report.findViewById(R.id.btn_ok));
        assertTrue(report.isFinishing());
    }

    @Test
    public void anAdminOfMyRoomIsListedAndRevoked() {
        String myId = me.get("userid").getAsString();
        final ApiResponse[] set = {null};
        // The admin is made through the app's own API client, so the stub server stores it as the
        // room's real state.
        LiveRoomApi.getInstance().requestChangeMemberStatus(myId, "400003", "1", new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                set[0] = response;
            }

            @Override
            public void onFail(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        until("400003 made an admin", () -> set[0] != null);

        AdminNameListActivity admins = launch(AdminNameListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdminNameListActivity.class));
        untilShown(admins, "房管小白");
        // The header counts admins against a limit, 1 of 5 here, and must fall to 0 of 5 after the
        // revoke.
        assertTrue(shows(admins, "管理员（1/5）"));

        // The cancel button in 房管小白's row opens a confirm dialog. The revoke happens only after 确定
        // is pressed in that dialog.
        assertTrue(tapInRow(admins.getWindow().getDecorView(), "房管小白", R.id.rb_cancel));
        until("the confirm dialog", () -> admins.getSupportFragmentManager().findFragmentByTag("center_tips") != null);
        CenterTipsDialog confirm = (CenterTipsDialog) admins.getSupportFragmentManager().findFragmentByTag("center_tips");
        // `tv_sure` is clicked with `performClick` directly, because the test asserts nothing
        // about the dialog's layout.
        confirm.getView().findViewById(R.id.tv_sure).performClick();
        untilShown(admins, "管理员（0/5）");
        assertFalse(shows(admins, "房管小白"));
        // The server's admin set for my room must end up empty. The toast must not be 发送消息异常.
        assertTrue(server.store.set("live_admins:" + myId).isEmpty());
        assertFalse("发送消息异常".equals(lastToast()));
    }

    @Test
    public void aUserIRemovedIsListedAndTheRemovalRevoked() {
        String myId = me.get("userid").getAsString();
        final ApiResponse[] removed = {null};
        // The removal is made through the app's API with the reason 刷屏. The stub server then keeps
        // 400003 in a punished list for my room.
        LiveRoomApi.getInstance().requestRemoveUser(myId, "-1", "2", "400003", "刷屏", new HttpCallback2<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                removed[0] = response;
            }

            @Override
            public void onFail(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        until("400003 removed", () -> removed[0] != null);

        HostManagerActivity manager = launch(HostManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), HostManagerActivity.class));
        // The manager screen opens the 移除历史 tab by its label, where removed users are listed.
        tap(manager, "移除历史");
        untilShown(manager, "房管小白");
        assertTrue(tapInRow(manager.getWindow().getDecorView(), "房管小白", R.id.layout_revoke));
        // Revoking must empty the server's `live_punished` list for my room.
        until("revoked", () -> server.store.list("live_punished:" + myId + ":2").isEmpty());
        until("off the list", () -> !shows(manager, "房管小白"));
    }

    @Test
    public void aPrivateLetterReachesTheUser() {
        // The IM SDK is set up and logged in as me, and the listener records the text of every new
        // message it receives.
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 1400000001, new V2TIMSDKConfig(), null);
        V2TIMManager.getInstance().login(me.get("userid").getAsString(), "sig", null);
        List<String> received = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg.getTextElem().getText());
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePrivateLetterActivity.class)
                .putExtra("userid", "400001").putExtra("nickname", "主播小鹿");
        LivePrivateLetterActivity letter = launch(LivePrivateLetterActivity.class, intent);
        untilShown(letter, "主播小鹿");
        letter.send_edit.setText("主播你好");
        press(letter.txt_send_msg);
        pause();
        // After the letter is sent, the login switches to its recipient, 400001. The letter must
        // then arrive through the listener registered before the switch.
        V2TIMManager.getInstance().login("400001", "sig", null);
        until("the letter received", () -> received.contains("主播你好"));
    }

    @Test
    public void aBlindDateRoomShowsTheInviteButtonsToItsHostOnlyAndAViewersSeatAsksForTheMic() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveListInfo info = new LiveListInfo();
        info.anchor = "300001";
        info.nick_name = "小雨";
        info.room_id = "9001";
        info.type = "1";
        info.sex = "2";
        // `isRecording` is a static flag the navigator reads. False enters another host's room as
        // a viewer.
        LiveConstants.isRecording = false;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomNavigator.enterLiveRoom(from, info, false);
        ZegoLiveActivityK1 room = next(from, ZegoLiveActivityK1.class);
        until("joined", () -> server.store.set("dating_members:9001").contains(me.get("userid").getAsString()));
        untilShown(room, "男嘉宾专属位");
        // A viewer must not see either invite button. Only the host gets them.
        assertFalse(room.inviteUserButton.isShown() || room.inviteGirlButton.isShown());
        // A real touch on the seat is used, not `performClick`. The seat must react to a touch
        // delivered through the window.
        fingerTap(room, room.findViewById(R.id.rl_user));
        assertNotNull("the seat asks for the mic", room.roomFragment.getChildFragmentManager().findFragmentByTag("request_on_mic"));

        // True makes the navigator open my own blind-date room as host. Here it is given no room
        // info.
        LiveConstants.isRecording = true;
        LiveRoomNavigator.enterLiveRoom(from, null, true);
        ZegoLiveActivityK1 host = next(from, ZegoLiveActivityK1.class);
        press(host.findViewById(R.id.btn_start));
        until("the host's room", () -> host.isBlindRoomEntered);
        until("both invite buttons", () -> seen(host.inviteUserButton) && seen(host.inviteGirlButton));
        // The static flag is reset, so later tests enter rooms as viewers.
        LiveConstants.isRecording = false;
    }

    @Test
    public void aHostRemovingTheWomanGuestLeavesTheManGuestsCountdownRunning() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveConstants.isRecording = true;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomNavigator.enterLiveRoom(from, null, true);
        ZegoLiveActivityK1 host = next(from, ZegoLiveActivityK1.class);
        press(host.findViewById(R.id.btn_start));
        until("the host's room", () -> host.isBlindRoomEntered);
        // A countdown of 300 seconds is set for the man guest before the woman is removed.
        host.countdownSeconds = 300;
        // The man's stream is played in his seat view under `userTag` + "_1", so his seat is taken
        // while the woman's is cleared.
        host.startPlayInView(host.userTag + "_1", host.userPlayView);
        host.girlStreamId = host.girlTag + "_2";
        // Only the woman guest's link is hung up. The man's seat and its countdown must be left
        // alone.
        host.hangUpLink(BaseLiveActivityK1.TYPE_GIRL, true);
        until("the woman off her seat", () -> host.girlStreamId.isEmpty());
        // The handler must still hold pending `what` 4 messages, and the countdown must still be
        // above zero.
        assertTrue("the man's countdown goes on", ((BaseLiveActivityK1) host).messageHandler.hasMessages(4) && host.countdownSeconds > 0);
        LiveConstants.isRecording = false;
    }

    @Test
    public void aBlindDateRoomShownFromItsRecordingOpensAndPlaysIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveListInfo info = new LiveListInfo();
        info.anchor = "300001";
        info.nick_name = "小雨";
        info.room_id = "9001";
        // Type "3" together with a `video_url` marks a room shown from its recording.
        info.type = "3";
        info.sex = "2";
        info.video_url = "http://127.0.0.1:8009/files/replay400001.mp4";
        LiveConstants.isRecording = false;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomNavigator.enterLiveRoom(from, info, false);
        ZegoLiveActivityK1 room = next(from, ZegoLiveActivityK1.class);
        // The recording plays in `txCloudView`, which must be visible in the room.
        assertTrue("the recording plays in the room", room.txCloudView.getVisibility() == View.VISIBLE);
        assertTrue("the room draws under a see-through status bar", (room.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertFalse(room.isFinishing());
        // The simulated live player is a singleton, so its resources are released to keep it from
        // playing into later tests.
        SimulatedLiveManager.getInstance().releaseResources();
    }

    @Test
    public void aWishlistSlotGivenAnotherGiftFreesItsFirstGiftForAnotherSlot() {
        FragmentforWishlistLiver wishlist = new FragmentforWishlistLiver();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("anchor_id", me.get("userid").getAsString());
        args.putString("room_id", "r1");
        wishlist.setArguments(args);
        wishlist.show(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get().getSupportFragmentManager(), "wishlist");
        ShadowLooper.idleMainLooper();
        // Slot 1 first takes gift 0, the rose, and then gift 1, the heart, which replaces it.
        wishFor(wishlist, R.id.layout_gift1, 0); // 玫瑰
        wishFor(wishlist, R.id.layout_gift1, 1); // 爱心 in its place
        wishFor(wishlist, R.id.layout_gift2, 0);
        // The rose was freed when the heart replaced it, so slot 2 can take it, shown as 玫瑰*1.
        assertEquals("玫瑰*1", wishlist.tv_gift_name2.getText().toString());
    }

    @Test
    public void aWishlistClosedWhileItsGiftsLoadStaysClosed() {
        new PrefsStore("common").putLong("wish_listTIME", 0); // no gift list kept from before
        FragmentforWishlistLiver wishlist = new FragmentforWishlistLiver();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("anchor_id", me.get("userid").getAsString());
        args.putString("room_id", "r1");
        wishlist.setArguments(args);
        androidx.fragment.app.FragmentManager fm = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get().getSupportFragmentManager();
        wishlist.show(fm, "wishlist");
        ShadowLooper.idleMainLooper();
        // The gift cache's timestamp is read before the load. A later, larger value shows that the
        // list's answer has been handled.
        long before = new PrefsStore(PrefKeys.GIFT_CACHE).getLong("last_gift_timewish_list", 0);
        wishlist.getView().findViewById(R.id.layout_gift1).performClick();
        // The list is dismissed right after the slot tap, before its gift list comes back.
        wishlist.dismiss();
        fm.executePendingTransactions(); // closed before the list's answer is handled
        // The wait ends only after the gift list's answer has come back and been cached.
        until("the gift list answered", () -> new PrefsStore(PrefKeys.GIFT_CACHE).getLong("last_gift_timewish_list", 0) > before);
        // The late answer must not add the closed wishlist back.
        assertFalse(wishlist.isAdded());
    }

    /** Opens the slot's gift list, picks the gift at the position and confirms one of it. */
    private static void wishFor(FragmentforWishlistLiver wishlist, int slot, int n) {
        // Tapping a slot opens the gift list. The wait checks that the list panel is visible and
        // that its pager holds a GridView.
        wishlist.getView().findViewById(slot).performClick();
        until("the wishlist's gifts", () -> wishlist.layout_giftlist_total.getVisibility() == View.VISIBLE
                && find(wishlist.viewPager, GridView.class) != null);
        GridView gifts = find(wishlist.viewPager, GridView.class);
        // The item click uses the grid's own id for position n, so the pick reaches the grid's
        // listener as a real tap would.
        gifts.performItemClick(gifts.getChildAt(n), n, gifts.getItemIdAtPosition(n));
        // The confirm is what assigns the picked gift to the slot. Idling the looper afterwards
        // lets the slot's label update before the next step.
        wishlist.tv_btn_sure.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRejectedCoverKeepsTheAnchorOffAir() {
        // Review state 1 gives the room a rejected cover, shown as 未通过.
        ZegoLiveActivity room = openMyRoomAsAnchor(1);
        untilShown(room, "未通过");
        pause();
        press(room.findViewById(R.id.btn_start));
        pause();
        // With the cover rejected, pressing start must publish no stream.
        assertNull(room.getLiveRoomState().publishStreamId);
        // The start button stays enabled, so the anchor can try again after changing the cover.
        assertTrue(room.findViewById(R.id.btn_start).isEnabled());
        // The back key is sent straight to `onKeyDown`. The anchor's room, still off air, must
        // close without a confirm dialog.
        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(room.isFinishing());
    }
}
