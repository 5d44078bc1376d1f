package com.mm.michat.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.mm.michat.Screens;
import com.mm.michat.home.ui.activity.SeparateLiveActivity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.ui.HostExitActivity;
import com.mm.michat.liveroom.ui.LiveStartActivity;
import com.mm.michat.personal.PersonalTestBase;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.ui.AdminNameListActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomNavigator;
import unnamed.LiveRoomState;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 35 to 38 as the app reaches them: the live list opened by its link, a room entered from
 * its cover and what is said in it, going live and its end report (a cover rejected by review
 * keeps the anchor off air), and the room's managers.
 */
public class LiveJobsTest extends PersonalTestBase {

    /** Taps the view with the id in the list row that shows the text. */
    static boolean tapInRow(View v, String text, int id) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (g instanceof RecyclerView && c.getVisibility() == View.VISIBLE && texts(c).contains(text)) {
                    c.findViewById(id).performClick();
                    return true;
                }
                if (tapInRow(c, text, id)) return true;
            }
        }
        return false;
    }

    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) out.add(String.valueOf(((android.widget.TextView) v).getText()).trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The server's sys params (with the live menu) as the app's start keeps them. */
    static void loadSysParams() {
        final boolean[] done = {false};
        new ApiClient().getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                throw new AssertionError("sys params: " + code + " " + message);
            }
        });
        until("sys params", () -> done[0]);
    }

    @Test
    public void liveListShowsTheRoomsOnAirAndACoverEntersTheRoom() {
        loadSysParams();
        SeparateLiveActivity list = follow("in://livelist", SeparateLiveActivity.class);
        untilShown(list, "晚安电台");
        assertTrue(Screens.visibleTexts(list).toString(), shows(list, "主播小鹿") && shows(list, "热门") && shows(list, "关注"));

        assertTrue(tapInRow(list.getWindow().getDecorView(), "晚安电台", R.id.img_cover));
        Intent room = nextStarted(list);
        assertNotNull("a tap on the cover enters the room", room);
        assertEquals(ZegoLiveActivity.class.getName(), room.getComponent().getClassName());
        LiveListInfo info = room.getParcelableExtra("LiveListInfo");
        assertEquals("room400001", info.room_id);
        assertEquals("0", room.getStringExtra("start_status"));
    }

    /** The room as the live list hands it on (the seed's first room). */
    static LiveListInfo seededRoom() {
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
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomNavigator.openLiveRoom(from, seededRoom(), false);
        ZegoLiveActivity room = next(from, ZegoLiveActivity.class);
        untilShown(room, "主播小鹿");

        ZegoLiveRoom anchor = new ZegoLiveRoom();
        anchor.loginRoom("room400001", 1, null);
        anchor.sendRoomMessage(1, 1, "{\"h\":\"400001\",\"g\":\"主播小鹿\",\"k\":100,\"j\":\"欢迎来到晚安电台\"}", null);
        until("the anchor's line in the room's chat", () -> LiveRoomState.chatMessages.stream()
                .anyMatch(line -> "欢迎来到晚安电台".equals(line.getMsgContent()) && "400001".equals(line.getUserid())));
        until("the line on screen", () -> Screens.visibleTexts(room).toString().contains("欢迎来到晚安电台"));
        assertFalse(room.isFinishing());

        anchor.logoutRoom();
        until("the anchor's leaving told", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ended = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前主播停止直播", String.valueOf(((android.widget.TextView) ended.findViewById(android.R.id.message)).getText()));
        ended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until("the room closed", room::isFinishing);
    }

    /** My cover as the server keeps it (review state 1 is rejected), then the anchor's room opened from the start screen. */
    private ZegoLiveActivity openMyRoomAsAnchor(int coverReview) {
        JsonObject cover = new JsonObject();
        cover.addProperty("anchor", me.get("userid").getAsString());
        cover.addProperty("cover_ver", 1);
        cover.addProperty("cover_img", server.baseUrl() + "/cover.png");
        cover.addProperty("title", "测试开播");
        cover.addProperty("update_img", coverReview);
        server.store.list("live_covers").add(cover);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomNavigator.startLive(from, null, true);
        LiveStartActivity start = next(from, LiveStartActivity.class);
        untilShown(start, "测试开播");

        start.findViewById(R.id.btn_start).performClick();
        return next(start, ZegoLiveActivity.class);
    }

    @Test
    public void goingLivePublishesTheAnchorsStreamAndLeavingShowsTheEndReport() {
        ZegoLiveActivity room = openMyRoomAsAnchor(0);
        untilShown(room, "修改封面");
        pause();
        room.findViewById(R.id.btn_start).performClick();
        until("the anchor's stream", () -> room.getLiveRoomState().publishStreamId != null);

        final ZegoStreamInfo[][] onAir = {null};
        ZegoLiveRoom viewer = new ZegoLiveRoom();
        viewer.loginRoom(room.getLiveRoomState().publishStreamId, 2, (code, streams) -> onAir[0] = streams);
        until("a viewer in the anchor's room", () -> onAir[0] != null);
        assertEquals(1, onAir[0].length);
        viewer.logoutRoom();

        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        HostExitActivity report = next(room, HostExitActivity.class);
        untilShown(report, "测试用户");
        assertTrue(Screens.visibleTexts(report).toString(), Screens.visibleTexts(report).get(1).startsWith("直播时长"));
    }

    @Test
    public void anAdminOfMyRoomIsListedAndRevoked() {
        String myId = me.get("userid").getAsString();
        final ApiResponse[] set = {null};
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
        assertTrue(shows(admins, "管理员（1/5）"));

        assertTrue(tapInRow(admins.getWindow().getDecorView(), "房管小白", R.id.rb_cancel));
        until("the confirm dialog", () -> admins.getSupportFragmentManager().findFragmentByTag("center_tips") != null);
        CenterTipsDialog confirm = (CenterTipsDialog) admins.getSupportFragmentManager().findFragmentByTag("center_tips");
        confirm.getView().findViewById(R.id.tv_sure).performClick();
        untilShown(admins, "管理员（0/5）");
        assertFalse(shows(admins, "房管小白"));
        assertTrue(server.store.set("live_admins:" + myId).isEmpty());
    }

    @Test
    public void aRejectedCoverKeepsTheAnchorOffAir() {
        ZegoLiveActivity room = openMyRoomAsAnchor(1);
        untilShown(room, "未通过");
        pause();
        room.findViewById(R.id.btn_start).performClick();
        pause();
        assertNull(room.getLiveRoomState().publishStreamId);
        assertTrue(room.findViewById(R.id.btn_start).isEnabled());
        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(room.isFinishing());
    }
}
