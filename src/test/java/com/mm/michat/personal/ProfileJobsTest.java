package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityformiliao;
import com.mm.michat.home.ui.activity.OtherUserEvaluateActivity;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity2;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;
import com.mm.michat.home.ui.activity.UserGiftWallActivity;
import com.mm.michat.home.ui.fragment.PlatformGiftFragment;
import com.mm.michat.personal.ui.activity.HeadPhoPreviewActivity;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.NewSelfMemosoundActivity;
import com.mm.michat.personal.ui.activity.SetCoverPhoActivity;
import com.mm.michat.personal.ui.activity.SetCoverVideoActivity;
import com.mm.michat.personal.ui.activity.UserGuardListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.GiftApi;
import unnamed.HttpCallback2;
import unnamed.MediaMimeType;
import unnamed.OnResultCallback;
import unnamed.PictureSelectorActivity;
import unnamed.PictureSelectorUtil;
import unnamed.ShareDialog;

/**
 * Another user's profile (follow), its sub-pages (album, gift wall, honours,
 * evaluations, guards), my own profile and its editor, and a photo from the gallery added to my
 * album and my cover photos.
 */
public class ProfileJobsTest extends PersonalTestBase {

    /**
     * Lets the album test compare bound items (adapter count) with laid-out rows (child count),
     * since both must reach 2 before a row is clicked.
     */
    private static RecyclerView.Adapter<?> adapterOf(RecyclerView list) {
        return list.getAdapter();
    }

    /** A finger's tap: a DOWN/UP pair dispatched to the screen's decor view at the view's centre. */
    private static void fingerTap(Activity screen, View v) {
        // Waits until the view is laid out with a size, because a zero-sized or hidden view would
        // put the touch outside it and the tap would miss.
        until("tapped view shown with a size", () -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Aims at the view's centre in screen coordinates, e.g. a view at (100, 200) sized 80×40
        // gets x = 140, y = 220.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Sending the events to the decor view rather than the view itself routes them through the
        // normal touch dispatch, so parents such as banners or lists see the gesture; the UP comes
        // 50 ms after the DOWN.
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs posted main-looper work so click handlers queued by the UP have run before the
        // caller checks results.
        ShadowLooper.idleMainLooper();
    }

    /** A finger's drag up over the view (a list scrolls on): DOWN, MOVEs and UP dispatched to the screen's decor view. */
    private static void fingerDragUp(Activity screen, View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Starts at three quarters of the view's height so there is room to move upward within it.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() * 3 / 4f;
        View decor = screen.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five MOVEs each go a tenth of the height higher, 40 ms apart; for a 1000-pixel view
        // whose top is at 0 the finger goes 750, 650, 550, 450, 350, 250.
        for (int i = 1; i <= 5; i++) decor.dispatchTouchEvent(MotionEvent.obtain(0, 40 * i, MotionEvent.ACTION_MOVE, x, y - i * v.getHeight() / 10f, 0));
        // The UP lands half the height above the start, the same point as the last MOVE, 200 ms
        // after DOWN.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y - v.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void profileOfAnotherUserIsShownAndFollowed() {
        OtherUserInfoActivity profile = follow("in://userinfo?userid=300003", OtherUserInfoActivity.class);
        untilShown(profile, "晚晴");
        assertTrue(onScreen(profile.findViewById(R.id.tvnickname)) && onScreen(profile.findViewById(R.id.dcb_lady_followuser)));
        // the view is kept on the server as a visit to her profile
        until("visit kept", () -> server.store.list("access:300003").stream()
                .anyMatch(v -> me.get("userid").getAsString().equals(v.get("userid").getAsString())));

        profile.findViewById(R.id.dcb_lady_followuser).performClick();
        // A follow is recorded as a set keyed by my user id that must come to contain her id.
        until("followed", () -> server.store.set("follow:" + me.get("userid").getAsString()).contains("300003"));
        untilShown(profile, "已关注");
        // ⋯ → 设置备注及标签: my memo for her is kept and shows as her name
        tap(profile.findViewById(R.id.iv_more));
        // The ⋯ button opens a dialog sheet; its entries are found by their text inside the latest
        // dialog's decor view.
        tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置备注及标签");
        until("memo dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_memoname) != null);
        android.app.Dialog memo = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) memo.findViewById(R.id.et_memoname)).setText("晴晴");
        tap(memo.findViewById(R.id.rb_commit));
        untilShown(profile, "晴晴");
        // Only the first entry of the memonames list is checked, so the store is expected to hold
        // just this memo.
        assertEquals("晴晴", server.store.list("memonames").get(0).get("memoname").getAsString());
        // 隐身: the flag for the pair is kept, her profile reopened reads it, and the next tap shows me again
        tap(profile.findViewById(R.id.dcb_myselfstate));
        until("hidden", () -> server.store.set("friendhide:" + me.get("userid").getAsString()).contains("300003"));
        untilShown(profile, "已隐身");
        // 阿杰 gave her more than I did: our friendliness panel shows mine and his head, which opens the 守护 dialog
        server.store.recordGift("300002", "300003", 50);
        server.store.recordGift(me.get("userid").getAsString(), "300003", 20);
        server.store.user("300003").addProperty("headpho", "http://127.0.0.1:8009/files/head.jpg");
        // Reopened so the screen loads the gift totals and head photo just seeded, and reads back
        // the hidden flag set above.
        OtherUserInfoActivity reopened = follow("in://userinfo?userid=300003", OtherUserInfoActivity.class);
        untilShown(reopened, "晴晴");
        untilShown(reopened, "已隐身");
        tap(reopened.findViewById(R.id.dcb_myselfstate));
        // The second tap on the same control undoes the hide, confirmed first by the toast and
        // then by the flag being gone from the store.
        until("shown", () -> "现身成功,你已在她的资料中显示".equals(lastToast()));
        assertTrue(!server.store.set("friendhide:" + me.get("userid").getAsString()).contains("300003"));
        assertTrue(onScreen(reopened.findViewById(R.id.rl_lady_friendly)) && shows(reopened, "亲密度:“20”"));
        // her photo in the header opens the preview, and her friend's head the 守护 dialog, both under a finger
        fingerTap(reopened, reopened.findViewById(R.id.headbanner));
        assertEquals(HeadPhoPreviewActivity.class.getName(), nextStarted(reopened).getComponent().getClassName());
        fingerTap(reopened, reopened.findViewById(R.id.riv_otherfriendhead));
        until("guard dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rb_sendgift) != null);
        View guard = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The figure asked for is one more than the gap between the two totals: 50 − 20 + 1 = 31.
        assertEquals("阿杰与她的亲密度为50，你为20，再送她31金币的礼物即可守护她", String.valueOf(((android.widget.TextView) guard.findViewById(R.id.tv_friendtips)).getText()));
        assertTrue(find(guard, "送礼守护") != null && find(guard, "放弃") != null);
        // 小雨's profile counts her six trends and shows the two pictures among them in the strip
        JsonObject report = new JsonObject();
        // A report from me against 300001 is seeded before her profile opens, so the sheet built
        // for it can offer withdrawing it.
        report.addProperty("from", me.get("userid").getAsString());
        report.addProperty("userid", "300001");
        server.store.list("accusations").add(report);
        OtherUserInfoActivity hers = follow("in://userinfo?userid=300001", OtherUserInfoActivity.class);
        untilShown(hers, "动态 (6)");
        RecyclerView trends = hers.easyrectclerviewTrends.getRecyclerView();
        // Waits for exactly two items in the trends strip although the header counts six.
        until("her trends' pictures", () -> trends.getChildCount() == 2);
        assertTrue(scrolledInto(trends.getChildAt(0)));
        // I reported her: the ⋯ sheet offers 撤销举报, which withdraws the report
        tap(hers.findViewById(R.id.iv_more));
        tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "撤销举报");
        // Gson JsonObject equality is by content, so this checks that no record equal to the
        // seeded report remains.
        until("report withdrawn", () -> !server.store.list("accusations").contains(report));
    }

    @Test
    public void subPagesOfAProfileShowHerPhotosGiftsMedalsEvaluationsAndGuards() {
        JsonObject her = server.store.user("300003");
        // Seeds one medal, one evaluation tag and one guard record on her user object before the
        // profile loads them.
        her.add("medals", JsonParser.parseString("[{\"id\":\"m1\",\"name\":\"人气之星\"}]"));
        her.add("user_eval", JsonParser.parseString("[{\"name\":\"温柔\",\"num\":\"3\"}]"));
        String myId = me.get("userid").getAsString();
        // The guard record names me, with guard_type "2", which the guard list below is expected
        // to count under 白银守护(1) and to list as 测试用户.
        her.add("guards", JsonParser.parseString("[{\"userid\":\"" + myId + "\",\"guard_type\":\"2\"}]"));
        // recordGift returns the stored record, which gets a gift id and a count of 2 so the gift
        // wall can show that number.
        JsonObject gift = server.store.recordGift(myId, "300003", 20);
        gift.addProperty("giftid", "g1");
        gift.addProperty("count", 2);

        OtherUserInfoActivity profile = follow("in://userinfo?userid=300003", OtherUserInfoActivity.class);
        // her two seeded photos
        untilShown(profile, "相册 (2)");
        // her medal shows in the 勋章 strip, and the rose I sent her in the gift strip
        RecyclerView medals = profile.easyrectclerviewHonors.getRecyclerView();
        until("her medal", () -> medals.getChildCount() == 1);
        assertTrue(scrolledInto(medals.getChildAt(0)));
        RecyclerView gifts = profile.easyrectclerviewGift.getRecyclerView();
        until("her gift", () -> gifts.getChildCount() == 1);
        assertTrue(scrolledInto(gifts.getChildAt(0)));
        tap(profile.findViewById(R.id.stv_morepho));
        OtherUserPhotoActivity album = next(profile, OtherUserPhotoActivity.class);
        assertTrue(shows(album, "TA的相册"));
        RecyclerView grid = findGrid(album);
        // Both counts must be 2 so that child 1 exists and is bound before it is clicked.
        until("photos", () -> adapterOf(grid).getItemCount() == 2 && grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        // a 赞 and a 踩 under her photo are counted on it, which her profile's photos carry
        PhotoPreViewActivity2 preview = next(album, PhotoPreViewActivity2.class);
        tap(preview.findViewById(R.id.layout_evaluationok));
        tap(preview.findViewById(R.id.layout_evaluationno));
        // Index 1 matches the second grid cell clicked above, so the votes should land on that
        // photo's record.
        JsonObject photo = her.getAsJsonArray("photos").get(1).getAsJsonObject();
        until("votes counted", () -> photo.has("evaluationok") && photo.has("evaluationno"));
        // Only the like count is checked for a value; the dislike is checked just for being
        // present.
        assertEquals("1", photo.get("evaluationok").getAsString());

        // the gift wall lights the gift I sent her, twice, and leaves the others unlit
        profile.findViewById(R.id.stv_moregifts).performClick();
        UserGiftWallActivity wall = next(profile, UserGiftWallActivity.class);
        untilShown(wall, "玫瑰");
        // One lit gift shows its count 2 while the remaining gifts carry the unlit label.
        assertTrue(shows(wall, "2") && shows(wall, "未点亮"));

        profile.findViewById(R.id.stv_morehonors).performClick();
        OtherUserHonorsActivity honors = next(profile, OtherUserHonorsActivity.class);
        untilShown(honors, "晚晴的成就馆");
        untilShown(honors, "人气之星");

        untilShown(profile, "温柔(3)");
        profile.findViewById(R.id.otherevaluateinfo).performClick();
        untilShown(next(profile, OtherUserEvaluateActivity.class), "温柔(3)");

        // The guard list is opened through ActivityLauncher directly, with the source tag
        // "userinfo", instead of through a view on the profile.
        ActivityLauncher.openUserGuardList(profile, "300003", "userinfo");
        UserGuardListActivity guards = next(profile, UserGuardListActivity.class);
        untilShown(guards, "白银守护(1)");
        assertTrue(shows(guards, "“晚晴”的守护者"));
        untilShown(guards, "测试用户");
    }

    @Test
    public void giftWallReloadedFromItsEmptyPageShowsAGiftReceivedMeanwhile() {
        // my own wall: nothing lit yet
        Activity from = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        unnamed.IntentNavigator.openUserGiftWall(from, me.get("userid").getAsString(), "测试用户");
        UserGiftWallActivity wall = next(from, UserGiftWallActivity.class);
        untilShown(wall, "还没有礼物哦");
        // 阿杰 gives me two roses; a tap on the empty page reloads the wall, which lights them
        JsonObject sent = new JsonObject();
        sent.addProperty("from", "300002");
        sent.addProperty("userid", me.get("userid").getAsString());
        sent.addProperty("giftid", "g1");
        sent.addProperty("count", 2);
        sent.addProperty("total", 20);
        server.store.list("gifts_sent").add(sent);
        // Tapping the empty-state text is the reload trigger; the wait requires both the count to
        // appear and the empty text to go.
        tap(wall, "还没有礼物哦");
        until("the roses lit", () -> shows(wall, "2") && !shows(wall, "还没有礼物哦"));
    }

    /** 南栀's profile names the gift list page ("isexclusivegift"): its gift entry opens it. */
    private static OtherUserGiftsActivity2 herGiftList() {
        OtherUserInfoActivity profile = follow("in://userinfo?userid=300005", OtherUserInfoActivity.class);
        // Waits for the profile to load its exclusiveGiftLevel, "1" here, before tapping, since
        // the gift entry's target depends on that loaded data.
        until("her profile", () -> "1".equals(profile.exclusiveGiftLevel));
        tap(profile.findViewById(R.id.stv_moregifts));
        return next(profile, OtherUserGiftsActivity2.class);
    }

    /** Gives her a gift from my coins as the gift count dialog sends it (GiftApi.sendGiftConfirm). */
    private void give(String giftid, String count) {
        // Tops up my coins to 1000 before every send, so repeated sends in one test start from the
        // same balance.
        me.addProperty("money", "1000");
        int before = server.store.list("gifts_sent").size();
        // The first argument is built from the current gift count, giving "r0", "r1", "r2" for
        // three sends, so each request carries a distinct value.
        new GiftApi().sendGiftConfirm("r" + before, "1", "300005", giftid, count, "store", "", new HttpCallback2<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean bean) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        // The callbacks do nothing, so completion is detected by the store's gifts_sent list
        // growing past its size before the call.
        until("gift sent", () -> server.store.list("gifts_sent").size() > before);
    }

    @Test
    public void giftListPageOfAProfileListsTheGiftsSheReceivedByKindWithTheirCounts() {
        // nobody has given her a gift yet: both tabs show their empty state
        OtherUserGiftsActivity2 empty = herGiftList();
        untilShown(empty, "还没有人送专属礼物给TA,\n送个专属礼物，来表达我的爱~");
        tap(empty, "平台礼物");
        untilShown(empty, "还没有人送礼物给TA,\n送个礼物让TA高兴一下吧~");

        // two senders: I give her two roses, another account a rose and a heart
        give("g1", "2");
        // Signs in a fresh account and makes it me, so the next two gifts come from a second
        // sender.
        me = signIn(new HashMap<>());
        give("g1", "1");
        give("g2", "1");
        OtherUserGiftsActivity2 page = herGiftList();
        tap(page, "平台礼物");
        // The platform tab is page 1 of the pager; the wait also requires the rose row to be
        // present in that fragment's view.
        until("her gifts", () -> page.vpgift.getCurrentItem() == 1 && find(platform(page), "玫瑰") != null);
        // Counts are looked up within the gift name's parent row: 2 roses from me plus 1 from the
        // second account give X 3, the single heart X 1.
        assertNotNull(find((View) find(platform(page), "玫瑰").getParent(), "X 3"));
        assertNotNull(find((View) find(platform(page), "爱心").getParent(), "X 1"));
        // neither is an exclusive gift
        assertTrue(shows(page, "还没有人送专属礼物给TA,\n送个专属礼物，来表达我的爱~"));
    }

    private static View platform(OtherUserGiftsActivity2 page) {
        // Takes the first PlatformGiftFragment attached to the page; get() throws if none is
        // attached, failing the test at that point.
        return page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlatformGiftFragment).findFirst().get().getView();
    }

    @Test
    public void profileIsSharedWithItsCardThatLinksToAPageTheServerServes() throws Exception {
        OtherUserInfoActivity profile = follow("in://userinfo?userid=300003", OtherUserInfoActivity.class);
        untilShown(profile, "晚晴");
        tap(profile.findViewById(R.id.iv_more));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapIn(sheet.getWindow().getDecorView(), "分享");
        // orElse(null) lets the following assertNotNull report a missing share panel with its
        // message instead of throwing.
        ShareDialog share = (ShareDialog) profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareDialog).findFirst().orElse(null);
        assertNotNull("share panel", share);
        assertEquals("晚晴的主页", share.shareInfo.title);
        // Fetches the share link over HTTP, so the test passes only if the served page answers
        // 200.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(share.shareInfo.url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(share.shareInfo.url.endsWith("userid=300003"));
    }

    @Test
    public void inviteRowsOfTheMeTabCopyTheLinkAndHandItToWeChat() {
        HomeActivity home = meTab();
        tap(home, "复制邀请链接");
        assertEquals("已复制", lastToast());
        android.content.ClipboardManager clip = (android.content.ClipboardManager) home.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link is checked only by its ending, leaving host and port free.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/h5/invite.html"));
        tap(home, "邀请微信好友");
        // A non-null listener on the WeChat share helper is taken as proof the invite was handed
        // over.
        assertNotNull("handed to WeChat", unnamed.WechatShare.getListener());
        tap(home, "邀请二维码");
        android.app.Dialog qr = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof unnamed.QrCodeDialog && qr.isShowing());
        // The dialog's image view must hold a drawable, i.e. the QR image was produced.
        assertNotNull("the link's QR image", ((android.widget.ImageView) qr.findViewById(R.id.img_qr)).getDrawable());
    }

    @Test
    public void myProfileIsEditedAndSaved() {
        // Signs in with birthday, memo text and head photo already set so the editor has a full
        // profile to show and keep.
        Map<String, String> full = new HashMap<>();
        full.put("birthday", "1996-05-01");
        full.put("memotext", "喜欢旅行");
        full.put("headpho", "http://127.0.0.1:8009/files/head.jpg");
        full.put("smallheadpho", "http://127.0.0.1:8009/files/head.jpg");
        me = signIn(full);
        MyselfUserInfoActivityformiliao mine = follow("in://userinfo?userid=" + me.get("userid").getAsString(),
                MyselfUserInfoActivityformiliao.class);
        untilShown(mine, "测试用户");
        assertTrue(onScreen(mine.findViewById(R.id.rb_editUserinfo)));
        // my new photo (under review) in the header offers, under a finger, to change it
        fingerTap(mine, mine.headbanner);
        // The header tap is expected to add a fragment tagged UpdateHeadDialog.
        assertNotNull(mine.getSupportFragmentManager().findFragmentByTag("UpdateHeadDialog"));

        mine.findViewById(R.id.rb_editUserinfo).performClick();
        QuickSetUserInfoBySelfActivity2 editor = next(mine, QuickSetUserInfoBySelfActivity2.class);
        until("my profile in the editor", () -> "测试用户".equals(editor.etNickname.getText().toString()));
        assertEquals("喜欢旅行", editor.stvMemotext.getText().toString());
        // the + on the head photo opens the gallery
        tap(editor.addheadpho);
        // Tapping the + only starts the selector; no picture is returned, so the head photo stays
        // as it was.
        assertEquals(PictureSelectorActivity.class.getName(), nextStarted(editor).getComponent().getClassName());
        editor.etNickname.setText("小明同学");
        editor.rbCommit.performClick();
        // Waits for me to carry the new nickname; the memo text must come through the save
        // unchanged.
        until("saved", () -> "小明同学".equals(me.get("nickname").getAsString()));
        assertEquals("喜欢旅行", me.get("memotext").getAsString());
        until("editor closes", editor::isFinishing);
        // the editor posts 情感 as "0", which my page shows as 保密
        assertEquals("0", me.get("married").getAsString());

        // a trend with a picture, published since: my page shows it and counts it
        server.store.list("trends").add(0, JsonParser.parseString("{\"trendid\":\"7950\",\"userid\":\"" + me.get("userid").getAsString()
                + "\",\"islock\":\"0\",\"pictures\":[{\"url\":\"http://127.0.0.1:8009/files/t.jpg\",\"converurl\":\"http://127.0.0.1:8009/files/t.jpg\",\"isvideo\":\"0\"}]}").getAsJsonObject());
        MyselfUserInfoActivityformiliao again = follow("in://userinfo?userid=" + me.get("userid").getAsString(), MyselfUserInfoActivityformiliao.class);
        untilShown(again, "动态 (1)");
        RecyclerView trends = again.easyrectclerviewTrends.getRecyclerView();
        until("its picture", () -> trends.getChildCount() == 1);
        assertTrue(scrolledInto(trends.getChildAt(0)));
        // opened once more, my page binds the saved profile (情感 "0") first and shows 保密
        MyselfUserInfoActivityformiliao once = follow("in://userinfo?userid=" + me.get("userid").getAsString(), MyselfUserInfoActivityformiliao.class);
        untilShown(once, "动态 (1)");
        android.widget.TextView married = once.findViewById(R.id.tv_married);
        assertEquals("保密", married.getText().toString());
        assertTrue(scrolledInto(married));

        // another user's view of my saved profile shows 保密 too
        String myid = me.get("userid").getAsString();
        signIn(new HashMap<>());
        OtherUserInfoActivity theirs = follow("in://userinfo?userid=" + myid, OtherUserInfoActivity.class);
        untilShown(theirs, "小明同学");
        android.widget.TextView seen = theirs.findViewById(R.id.tv_married);
        until("my 情感 as she sees it", () -> "保密".equals(seen.getText().toString()));
        assertTrue(scrolledInto(seen));
    }

    @Test
    public void photoPickedFromTheGalleryJoinsMyAlbum() throws Exception {
        MyPhotoActivity album = follow("in://myphotos", MyPhotoActivity.class);
        // Starts from an empty album, whose grid holds the add cell alone.
        RecyclerView grid = album.easyrecyclerview.getRecyclerView();
        // an empty album shows only the "add photo" cell
        until("add cell", () -> grid.getChildCount() == 1);
        assertTrue(onScreen(album.tvEdit));
        grid.getChildAt(0).performClick();
        Intent pick = nextStarted(album);
        assertNotNull(pick);
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());

        // the user picks one picture; the selector answers its path (its result extra)
        File picture = new File(album.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent answer = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // The selector's answer is the list of picked paths under extra_result_paths, delivered as
        // the result of the started pick intent.
        answer.putStringArrayListExtra("extra_result_paths", paths);
        Shadows.shadowOf(album).receiveResult(pick, Activity.RESULT_OK, answer);

        until("uploaded", () -> me.has("photos") && me.getAsJsonArray("photos").size() == 1);
        // Two children: the add cell plus the uploaded photo.
        until("shown", () -> grid.getChildCount() == 2);
        // a second picture; the preview's ⋯ makes the first my profile cover, then 编辑 → both → 删除
        Shadows.shadowOf(album).receiveResult(pick, Activity.RESULT_OK, answer);
        until("both shown", () -> grid.getChildCount() == 3);
        grid.getChildAt(1).performClick();
        PhotoPreViewActivity2 preview = next(album, PhotoPreViewActivity2.class);
        tap(preview.findViewById(R.id.iv_topmore));
        tapIn(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设为个人资料封面图");
        // Compares to the JSON string "1", so the stored iscover flag must be a string, not a
        // number.
        until("cover stored", () -> new com.google.gson.JsonPrimitive("1").equals(me.getAsJsonArray("photos").get(0).getAsJsonObject().get("iscover")));
        until("cover toast", () -> "设置成功".equals(lastToast()));
        pause(); // the album reloads on the cover event; a box ticked before that would be unbound
        tap(album.tvEdit);
        // In edit mode the grid shows just the two photos, each with a check box.
        until("check boxes", () -> grid.getChildCount() == 2);
        tap(grid.getChildAt(0).findViewById(R.id.cb_isselected));
        tap(grid.getChildAt(1).findViewById(R.id.cb_isselected));
        tap(album.findViewById(R.id.rl_deletephoto));
        // Deleting both empties the photos array, after which the grid falls back to the add cell
        // alone.
        until("both deleted", () -> me.getAsJsonArray("photos").size() == 0);
        until("only the add cell", () -> grid.getChildCount() == 1);

        // the same picture as a cover photo, after my head photo (the first cover)
        me.addProperty("headpho", "http://127.0.0.1:8009/files/head.jpg");
        SetCoverPhoActivity covers = follow("in://setselfcoverpho", SetCoverPhoActivity.class);
        untilShown(covers, "请上传本人的封面照（1/3）");
        // the example photo opens full size
        covers.findViewById(R.id.iv_example).performClick();
        // The example image's URL travels in the userHeadphoUrl extra and must be served with
        // status 200.
        String example = nextStarted(covers).getStringExtra("userHeadphoUrl");
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(example).openConnection()).getResponseCode());
        // Item 1 is the first slot after the head photo; the click starts the gallery, whose
        // intent then receives the earlier answer.
        covers.gridview.performItemClick(null, 1, 1);
        Intent pickCover = nextStarted(covers);
        Shadows.shadowOf(covers).receiveResult(pickCover, Activity.RESULT_OK, answer);
        until("cover kept", () -> me.has("covers") && me.getAsJsonArray("covers").size() == 1);
        // A freshly opened cover page reads the kept cover back and counts 2/3.
        untilShown(follow("in://setselfcoverpho", SetCoverPhoActivity.class), "请上传本人的封面照（2/3）");

        // 才艺视频: the example's play button opens the player on the seed's example clip
        SetCoverVideoActivity video = follow("in://setselfcovervideo", SetCoverVideoActivity.class);
        untilShown(video, "请上传本人出镜的视频，时长5-15秒");
        tap(video.ivExampleplay);
        Intent play = nextStarted(video);
        assertEquals(VideoPlayer3.class.getName(), play.getComponent().getClassName());
        // The player intent's url extra must point at the example clip by its path ending.
        assertTrue(play.getStringExtra("url").endsWith("/files/example.mp4"));
        // 语音签名: 换一换 shows the next of the seed's sample texts
        NewSelfMemosoundActivity voice = follow("in://setselfmemosound", NewSelfMemosoundActivity.class);
        untilShown(voice, "请用真实的声音介绍自己，时长5-60秒");
        tap(voice, "换一换");
        // After one tap the example text must be this exact sample.
        assertEquals("我喜欢旅行和美食，周末常去爬山，想找个人一起看看风景。", voice.tv_example.getText().toString());
    }

    /** Starts a picture-selector run from a screen; its answer is added to the given list. */
    private static ActivityController<PictureSelectorActivity> selectorRun(PictureSelectorUtil.Selection run, ArrayList<LocalMedia> answered) {
        // The result callback is registered on the run before the selector screen is built and set
        // up, so the screen can answer it.
        run.forResult(new OnResultCallback<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                answered.addAll(result);
            }

            @Override
            public void onCancel() {
            }
        });
        // setup() drives the selector through create, start and resume, so it has started its own
        // gallery or camera request when returned.
        return Robolectric.buildActivity(PictureSelectorActivity.class).setup();
    }

    @Test
    public void photoTakenWhileTheScreenTurnsComesBackFromTheCamera() {
        // Grants the camera permission up front so opening the camera is not held back by a
        // permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ArrayList<LocalMedia> answered = new ArrayList<>();
        ActivityController<PictureSelectorActivity> selector = selectorRun(PictureSelectorUtil
                .fromActivity(Robolectric.buildActivity(Activity.class).setup().get()).openCamera(MediaMimeType.ofImage()), answered);
        // The camera request's EXTRA_OUTPUT gives the Uri the shot should be written to; it is
        // read before the screen is recreated.
        Intent camera = Shadows.shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the phone turns while the camera app is open; then the shot is taken
        selector.recreate();
        // Registering three bytes under the output Uri stands for the camera having written its
        // shot there.
        Shadows.shadowOf(selector.get().getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Shadows.shadowOf(selector.get()).receiveResult(camera, Activity.RESULT_OK, null);
        until("the shot answered", () -> answered.size() == 1);
        // The answered media's real path must name a local file holding exactly the three
        // registered bytes.
        assertEquals(3, new File(answered.get(0).getRealPath()).length());
    }

    @Test
    public void videoPickedFromTheGalleryIsCopiedOffTheMainThread() {
        ArrayList<LocalMedia> answered = new ArrayList<>();
        ActivityController<PictureSelectorActivity> selector = selectorRun(PictureSelectorUtil
                .fromActivity(Robolectric.buildActivity(Activity.class).setup().get()).openGallery(MediaMimeType.ofVideo()), answered);
        Intent gallery = Shadows.shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        Uri video = Uri.parse("content://media/external/video/media/7");
        // A one-element array lets the anonymous stream below record into a variable the test can
        // read afterwards.
        boolean[] readOnMain = {false};
        Shadows.shadowOf(selector.get().getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[4096]) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Ors in a flag on every read, so one read on the main thread is enough to fail
                // the final check.
                readOnMain[0] |= Looper.getMainLooper().isCurrentThread();
                return super.read(b, off, len);
            }
        });
        // The gallery's answer names the video by its content Uri in the intent data.
        Shadows.shadowOf(selector.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(video));
        until("the video answered", () -> answered.size() == 1);
        // The copied file must hold all 4096 bytes that the stream served.
        assertEquals(4096, new File(answered.get(0).getRealPath()).length());
        assertFalse("copied on the main thread", readOnMain[0]);
    }

    @Test
    public void headPhotoAndCoversSetOnTheCoverPageShowInTheBannersOfMyProfile() throws Exception {
        // on 封面照, slot 0 takes my head photo and the next two slots two cover photos from the gallery
        SetCoverPhoActivity covers = follow("in://setselfcoverpho", SetCoverPhoActivity.class);
        untilShown(covers, "请上传清晰的本人照片，第一张为头像");
        File picture = new File(covers.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // One answer with a single path is reused for all three slots.
        Intent answer = new Intent().putStringArrayListExtra("extra_result_paths", new ArrayList<>(java.util.List.of(picture.getPath())));
        // Slot 0 becomes the head photo and slots 1 and 2 covers; after each pick the count reads
        // 1/3, 2/3, 3/3 in turn.
        for (int slot = 0; slot < 3; slot++) {
            covers.gridview.performItemClick(null, slot, slot);
            Shadows.shadowOf(covers).receiveResult(nextStarted(covers), Activity.RESULT_OK, answer);
            untilShown(covers, "请上传本人的封面照（" + (slot + 1) + "/3）");
        }
        // Only the two non-head slots land in covers, hence a size of 2.
        until("head photo and covers kept", () -> me.has("headpho") && me.has("covers") && me.getAsJsonArray("covers").size() == 2);
        untilShown(follow("in://setselfcoverpho", SetCoverPhoActivity.class), "请上传本人的封面照（3/3）");

        // my profile's header banner pages through the three
        String myid = me.get("userid").getAsString();
        MyselfUserInfoActivityformiliao mine = follow("in://userinfo?userid=" + myid, MyselfUserInfoActivityformiliao.class);
        // My own banner should page through three items: the head photo plus both covers.
        until("my banner", () -> mine.headbanner.getViewPager().getAdapter() != null && mine.headbanner.getViewPager().getAdapter().getCount() == 3);
        assertTrue(onScreen(mine.headbanner));
        // another account's view of my profile shows my cover in its banner (its header keeps the last cover)
        signIn(new HashMap<>());
        OtherUserInfoActivity theirs = follow("in://userinfo?userid=" + myid, OtherUserInfoActivity.class);
        // The other account's banner is expected to hold one item whose URL equals covers[1], the
        // last cover stored.
        String last = me.getAsJsonArray("covers").get(1).getAsJsonObject().get("cover_url").getAsString();
        until("their banner", () -> theirs.headbanner.getVisibility() == View.VISIBLE && theirs.headbanner.getmDatas().size() == 1
                && last.equals(((com.mm.michat.home.entity.UserHeadphoBean) theirs.headbanner.getmDatas().get(0)).getHeadpho()));
        assertTrue(onScreen(theirs.headbanner));
        // opened by a finger on my row in its home list, my profile's banner pages through my head photo and both covers
        me.addProperty("nickname", "封面主人");
        Activity from = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        unnamed.IntentNavigator.openHome(from, "first");
        HomeActivity home = next(from, HomeActivity.class);
        until("rows", () -> home.findViewById(R.id.cv_item) != null);
        // The list is taken as the grandparent of the first row card, so the cast holds only while
        // that card sits two levels below the RecyclerView.
        RecyclerView list = (RecyclerView) home.findViewById(R.id.cv_item).getParent().getParent();
        // Each poll drags the list up once more and then looks for my row, so the list keeps
        // scrolling until the row appears or the wait gives up.
        until("my row", () -> {
            fingerDragUp(home, list);
            return find(home.getWindow().getDecorView(), "封面主人") != null;
        });
        View row = find(home.getWindow().getDecorView(), "封面主人");
        assertTrue(scrolledInto(row));
        // A finger tap through the decor view, rather than performClick, goes through the list's
        // own touch handling.
        fingerTap(home, row);
        OtherUserInfoActivity fromList = next(home, OtherUserInfoActivity.class);
        // Opened from the list, the profile's banner must hold three items, unlike the single
        // cover seen above.
        until("banner of 3", () -> fromList.headbanner.getVisibility() == View.VISIBLE && fromList.headbanner.getmDatas().size() == 3);
        assertTrue(onScreen(fromList.headbanner));
    }

    private static RecyclerView findGrid(Activity screen) {
        // Takes the first RecyclerView found anywhere under the decor view and fails the test if
        // there is none.
        RecyclerView found = findRecycler(screen.getWindow().getDecorView());
        assertNotNull(found);
        return found;
    }

    private static RecyclerView findRecycler(android.view.View v) {
        // Depth-first, checking a view before its children, so an outer RecyclerView wins over any
        // nested inside it.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        // Reached for leaves that are not RecyclerViews and for groups with none beneath them.
        return null;
    }
}
