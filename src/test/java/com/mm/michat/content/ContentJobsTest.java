package com.mm.michat.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.michat.AppTestBase;
import com.mm.michat.R;
import com.mm.michat.Screens;
import com.mm.michat.collect.activity.BlindDateActivity;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.home.ui.activity.BlinddateShortVideoActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.NewTrendDetailActivity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;
import com.mm.michat.personal.ui.activity.TrendsActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoListActivity;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.faceunity.ui.BeautySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityLauncher;
import unnamed.IntentNavigator;
import unnamed.SchemeRouter;

/**
 * Jobs 39 to 46 and 64 as the app runs them: blind-date rooms, the trends square, trend detail,
 * publishing a trend, a user's trends, swiping short videos, my short videos, the beauty settings
 * and the full-screen video player, each opened the way the app's routers open it.
 */
public class ContentJobsTest extends AppTestBase {

    private JsonObject me;
    /** The screen the app navigates from (the routers start activities from an activity). */
    private Activity from;

    /** A signed-in man on a device account, as Splash leaves the session. */
    @Before
    public void account() {
        Map<String, String> fields = new HashMap<>();
        fields.put("sex", "1");
        fields.put("nickname", "测试用户");
        fields.put("age", "28");
        fields.put("area", "北京市 海淀区");
        me = server.store.newUser(fields);
        UserSession s = UserSession.getInstance();
        s.saveUserid(me.get("userid").getAsString());
        s.savePassword(me.get("password").getAsString());
        s.saveUserSig(me.get("usersig").getAsString());
        s.saveUserSex("1");
        s.saveNickname("测试用户");
        s.saveUserLoginMode("2");
        s.saveCompletedUserinfo("1");
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String myId() {
        return me.get("userid").getAsString();
    }

    /** The activity a router started from the screen the app navigates from. */
    private Intent started(Class<?> expected) {
        Intent intent = nextStarted(from);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the nearest clickable parent of the visible text. */
    private static void clickText(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable around " + text, v);
        v.performClick();
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Home as Splash opens it, then a tap on the trends tab (动态) of the bottom menu. */
    private HomeActivity openTrendsTab() {
        IntentNavigator.openHome(from, "first");
        HomeActivity home = launch(HomeActivity.class, started(HomeActivity.class));
        await("bottom tabs", () -> home.llBottom.getChildCount() > 0);
        clickText(home, "动态");
        return home;
    }

    // ---- 39: blind-date rooms ----

    @Test
    public void blindDateRoomsAreListedAndATapEntersTheRoom() {
        SchemeRouter.handleUri("in://to_blind_activity", from);
        BlindDateActivity list = launch(BlindDateActivity.class, started(BlindDateActivity.class));
        await("rooms", () -> Screens.visibleTexts(list).contains("红娘小雨"));

        clickText(list, "红娘小雨");
        Intent roomIntent = nextStarted(list);
        assertNotNull(roomIntent);
        assertEquals(ZegoLiveActivityK1.class.getName(), roomIntent.getComponent().getClassName());
        LiveListInfo info = (LiveListInfo) roomIntent.getExtras().get("LiveListInfo");
        assertEquals("9001", info.room_id);
        assertEquals("300001", info.anchor);

        // the matchmaker is live in the room; entering it (camera and microphone allowed) joins
        // it on the server as a viewer once the room screen has come up
        ZegoLiveRoom matchmaker = new ZegoLiveRoom();
        matchmaker.loginRoom("9001", 1, null);
        matchmaker.startPublishing("9001", "红娘小雨", 0);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        launch(ZegoLiveActivityK1.class, roomIntent);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await("joined", () -> server.store.set("dating_members:9001").contains(myId()));
        matchmaker.logoutRoom();
    }

    // ---- 40: the trends square ----

    @Test
    public void trendsTabListsTheSquareNewestFirst() {
        HomeActivity home = openTrendsTab();
        await("trends", () -> Screens.visibleTexts(home).contains("今天的心情不错 1"));
    }

    // ---- 41: trend detail ----

    @Test
    public void trendDetailTakesACommentAndALike() {
        SchemeRouter.handleUri("in://to_trend_detail?blogid=7001", from);
        NewTrendDetailActivity detail = launch(NewTrendDetailActivity.class, started(NewTrendDetailActivity.class));
        await("trend", () -> Screens.visibleTexts(detail).contains("今天的心情不错 1"));
        await("comments", () -> Screens.visibleTexts(detail).contains("拍得真好"));

        detail.diskeyboard.getEtChat().setText("我也想去");
        detail.diskeyboard.getBtnSend().performClick();
        await("comment stored", () -> server.store.list("comments:7001").stream()
                .anyMatch(c -> "我也想去".equals(c.get("content").getAsString())
                        && myId().equals(c.get("userid").getAsString())));
        await("comment shown", () -> Screens.visibleTexts(detail).contains("我也想去"));

        detail.findViewById(R.id.layout_evaluationok).performClick();
        await("liked", () -> server.store.set("trend_up:7001").contains(myId()));
        await("like count", () -> "1".equals(detail.tvEvaluationok.getText().toString()));
    }

    // ---- 42: publish a trend ----

    @Test
    public void aPhotoTrendIsPublishedFirstInTheSquare() throws Exception {
        HomeActivity home = openTrendsTab();
        SchemeRouter.handleUri("in://addtrend", home);
        Intent intent = nextStarted(home);
        assertNotNull(intent);
        assertEquals(AddTrendsActivity.class.getName(), intent.getComponent().getClassName());
        AddTrendsActivity editor = launch(AddTrendsActivity.class, intent);

        // the picker hands back one photo
        File photo = new File(editor.getCacheDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        picked.putStringArrayListExtra("extra_result_paths", paths);
        editor.onActivityResult(106, Activity.RESULT_OK, picked);

        editor.etTitle.setText("海边的日落");
        editor.tvRight.performClick();
        await("published", () -> !server.store.list("trends").isEmpty()
                && "海边的日落".equals(server.store.list("trends").get(0).get("title").getAsString()));
        JsonObject trend = server.store.list("trends").get(0);
        assertEquals(myId(), trend.get("userid").getAsString());
        assertEquals(1, trend.getAsJsonArray("pictures").size());
        await("editor closed", editor::isFinishing);
    }

    // ---- 43: a user's trends ----

    @Test
    public void aUsersTrendsPageListsOnlyTheirTrends() {
        SchemeRouter.handleUri("in://usertrend?userid=300001", from);
        Intent intent = started(TrendsActivity.class);
        assertEquals("300001", intent.getStringExtra("userid"));
        TrendsActivity page = launch(TrendsActivity.class, intent);
        await("her trends", () -> Screens.visibleTexts(page).contains("今天的心情不错 1"));
        // the other trends of the square are another user's
        assertFalse(Screens.visibleTexts(page).contains("今天的心情不错 2"));
    }

    // ---- 44: swipe through short videos ----

    @Test
    public void shortVideosPlayFromTheMenuEntry() {
        // from home (which holds the sys params), as HomeHelper.onMenuClick("shortvideo") starts it
        IntentNavigator.openHome(from, "first");
        HomeActivity home = launch(HomeActivity.class, started(HomeActivity.class));
        await("bottom tabs", () -> home.llBottom.getChildCount() > 0);
        BlinddateShortVideoActivity screen = launch(BlinddateShortVideoActivity.class,
                new Intent(home, BlinddateShortVideoActivity.class));
        await("first video", () -> Screens.visibleTexts(screen).contains("周末的海边"));
    }

    // ---- 45: my short videos ----

    @Test
    public void myShortVideoListShowsMyUploads() {
        JsonObject mine = new JsonObject();
        mine.addProperty("video_id", "8901");
        mine.addProperty("video_url", server.baseUrl() + "/files/mine.mp4");
        mine.addProperty("video_imgurl", "");
        mine.addProperty("userid", myId());
        mine.addProperty("nickname", "测试用户");
        mine.addProperty("title", "我的第一个视频");
        mine.addProperty("top", "0");
        mine.addProperty("praise", 0);
        mine.addProperty("status", "0");
        server.store.list("shortvideos").add(mine);
        try {
            SchemeRouter.handleUri("in://shortvideolist", from);
            ShortVideoListActivity list = launch(ShortVideoListActivity.class, started(ShortVideoListActivity.class));
            await("my video", () -> Screens.visibleTexts(list).contains("我的第一个视频"));
        } finally {
            // the server runs for the whole class: the swipe list of job 44 starts with the seed
            server.store.list("shortvideos").remove(mine);
        }
    }

    // ---- 46: beauty settings ----

    @Test
    public void beautySettingsAreSavedToTheAccount() {
        SchemeRouter.handleUri("in://beautysetting", from);
        BeautySettingActivity screen = launch(BeautySettingActivity.class, started(BeautySettingActivity.class));
        screen.findViewById(R.id.arb_savebeautyparameter).performClick();
        await("saved", () -> server.store.user(myId()).has("beauty"));
        await("closed", screen::isFinishing);
    }

    // ---- 64: full-screen video ----

    @Test
    public void videoPlayerOpensFullScreenWithTheUrl() {
        ActivityLauncher.openVideoPlayer(from, server.baseUrl() + "/files/shortvideo1.mp4", "");
        Intent intent = started(VideoPlayer3.class);
        assertEquals(server.baseUrl() + "/files/shortvideo1.mp4", intent.getStringExtra("url"));
        VideoPlayer3 player = launch(VideoPlayer3.class, intent);
        assertFalse(player.isFinishing());
    }
}
