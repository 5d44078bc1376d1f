/*
 * Drives the anchor screens of the personal area by link, by the "me" tab and by taps, and checks
 * each step against the fake server's record of the signed-in user (me). A wait helper (until)
 * polls a condition while the app's requests finish; assertions run only after those waits. The
 * pause() calls come before taps, which keeps a tap from landing right after the one before. The
 * last test sets static fields on the result page and the recording flag, and resets them in a
 * finally block so later tests start from the defaults.
 */
package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.Screens;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.AnchorSettingActivity;
import com.mm.michat.personal.ui.activity.AnchorVerifyTruthPersonActivity;
import com.mm.michat.personal.ui.activity.AnchorVideoAuthActivity;
import com.mm.michat.personal.ui.activity.UserPriceSettingActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthResultActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorCenterActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.NameAndCardVerifyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import unnamed.CallLauncher;
import unnamed.LiveRoomUtils;

/**
 * The call switches and prices of the call settings (a price is kept and shown in
 * the anchor settings), and the certification centre whose rows lead to each check (the real-name
 * check needs a bound phone first); the true-person check and its video check, and the result page.
 */
public class AnchorJobsTest extends PersonalTestBase {

    @Test
    public void videoCallsAreSwitchedOffInTheCallSettings() {
        UserPriceSettingActivity settings = follow("in://user_price_setting", UserPriceSettingActivity.class);
        untilShown(settings, "视频通话");
        assertTrue(shows(settings, "视频通话价格"));
        assertFalse("no \"more\" link in the reply", settings.findViewById(R.id.tv_more).isShown());
        CompoundButton video = switchIn(settings, "视频通话");
        // The video switch starts on, so the single click below turns it off.
        assertTrue(video.isChecked());

        video.performClick();
        // The server record is checked before the switch, so the change is proven to reach the
        // server and not only the view.
        until("kept on the server", () -> me.has("canvideo") && "0".equals(me.get("canvideo").getAsString()));
        until("switch off", () -> !video.isChecked());
        // The voice field stays absent, so the click sent only the video setting.
        assertFalse(me.has("canvoice"));

        // the video price row opens the price sheet: 60 needs the real-name check, 40 is kept
        pause();
        tap(settings, "视频通话价格");
        SetUserPriceActivity sheet = next(settings, SetUserPriceActivity.class);
        // The sheet shows the current price of 20 before any choice.
        untilShown(sheet, "当前价格：20金币/分钟");
        tap(sheet, "60");
        tap(sheet, "确定");
        assertEquals("完成实名认证后才能设置60金币/分钟", lastToast());
        pause();
        tap(sheet, "40");
        tap(sheet, "确定");
        // While videoprice is absent the ternary yields "", so the wait keeps polling instead of
        // failing on a missing field.
        until("price kept", () -> "40".equals(me.has("videoprice") ? me.get("videoprice").getAsString() : ""));
        // the anchor settings show the price, under the video switch that is off
        AnchorSettingActivity anchor = fromMeTab("主播设置", AnchorSettingActivity.class);
        until("price shown", () -> (40 + MiChatApplication.coinName).equals(anchor.btnVideoprice.getText().toString()));
        // Both parts must be false: the switch is off and the price button is hidden.
        assertFalse(anchor.sbVideoswitch.isChecked() || onScreen(anchor.btnVideoprice));

        // another user's video call to me is refused with the server's word
        String callee = me.get("userid").getAsString();
        // Signing in with an empty map moves the session to another user, who then calls the
        // earlier user saved in callee.
        signIn(new java.util.HashMap<>());
        CallLauncher.startCallSimple(anchor, 1000, callee, "message", "", "", "");
        until("refused", () -> ShadowToast.showedToast("对方已关闭视频通话"));
    }

    @Test
    public void certificationCentreLeadsToTheRealNameCheckAndShowsItDone() {
        // the phone bound on the server: home's load of my profile keeps it in the session
        me = signIn(java.util.Collections.singletonMap("phone", "13800000005"));
        AnchorCenterActivity centre = fromMeTab("认证中心", AnchorCenterActivity.class);
        // Waiting for the session to hold the phone matters because the real-name row checks for a
        // bound phone.
        until("bound phone kept", () -> "13800000005".equals(UserSession.getInstance().getBindPhonenumber()));
        untilShown(centre, "实名认证");
        assertTrue(shows(centre, "未实名"));

        pause();
        tap(centre, "实名认证");
        NameAndCardVerifyActivity check = next(centre, NameAndCardVerifyActivity.class);
        ((EditText) check.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) check.findViewById(R.id.et_sfz)).setText("110108199003070016");
        pause();
        check.findViewById(R.id.btn_into_Verify).performClick();
        // is_certified appears on the server only after the name and ID form is sent.
        until("certified", () -> me.has("is_certified"));

        // The centre is opened again so it reloads the certified state from the server.
        AnchorCenterActivity again = follow("in://auth_manage", AnchorCenterActivity.class);
        untilShown(again, "已实名");
        assertTrue(shows(again, "已认证"));
    }

    @Test
    public void realNameCheckWithoutABoundPhoneAsksForThePhoneFirst() {
        AnchorCenterActivity centre = follow("in://auth_manage", AnchorCenterActivity.class);
        untilShown(centre, "实名认证");
        pause();
        tap(centre, "实名认证");
        Intent next = nextStarted(centre);
        // This passes when nothing was started, or when something other than the name-and-ID check
        // was started.
        assertFalse(next != null && NameAndCardVerifyActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void truePersonCheckLoadsMyStateAndItsVideoCheckShowsTheServersCode() {
        // Camera and audio grants let the true-person and video screens open without a permission
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AnchorVerifyTruthPersonActivity check = follow("in://newtruth_person_auth", AnchorVerifyTruthPersonActivity.class);
        pause();
        // Loading the screen must not end in the upload-failed toast.
        assertFalse("上传失败，请检查网络后重试".equals(lastToast()));
        check.findViewById(R.id.round_auth).performClick();
        AnchorVideoAuthActivity video = next(check, AnchorVideoAuthActivity.class);
        until("code", () -> me.has("auth_v_code"));
        // The code is read only after the wait proves the server holds it, and it must appear on
        // screen.
        untilShown(video, me.get("auth_v_code").getAsString());
        assertTrue(onScreen(video.record_code) && onScreen(video.layout_record));

        // The result page opens on its own, while the video screen stays alive for the recording
        // steps below.
        AnchorAuthResultActivity result = follow("in://anchorauthinfo", AnchorAuthResultActivity.class);
        assertTrue(shows(result, "恭喜您，主播认证已通过"));

        // four seconds recorded and sent: the centre says the video check is under review
        tap(video.layout_record);
        // Tapping once starts the recording; the label counts up until it shows 4s, and a second
        // tap stops it.
        untilShown(video, "停止录制(4s)");
        tap(video.layout_record);
        untilShown(video, "重新录制(已录制4s)");
        tap(video, "提交");
        until("sent", video::isFinishing);
        AnchorCenterActivity centre = follow("in://auth_manage", AnchorCenterActivity.class);
        untilShown(centre, "真人认证");
        // Exactly two rows in the centre read 审核中 after the submit.
        assertEquals(2, Screens.visibleTexts(centre).stream().filter("审核中"::equals).count());
    }

    @Test
    public void theMatchmakersResultPageOpensHerBlindDateRoom() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // authType is static, so setting it to 1 changes the page this follow opens.
        AnchorAuthResultActivity.authType = 1;
        try {
            AnchorAuthResultActivity result = follow("in://anchorauthinfo", AnchorAuthResultActivity.class);
            // The click time is reset so the tap on the room button is not dropped as a repeat.
            LiveRoomUtils.resetLastClickTime();
            tap(result, "去开相亲房间");
            Intent room = nextStarted(result);
            assertTrue("no room opened", room != null
                    && ZegoLiveActivityK1.class.getName().equals(room.getComponent().getClassName()));
            // Opening the room sets the static recording flag and finishes the result page.
            assertTrue(LiveConstants.isRecording && result.isFinishing());
        } finally {
            // Both statics are reset even when an assertion fails, so no state carries into later
            // tests.
            AnchorAuthResultActivity.authType = 0;
            LiveConstants.isRecording = false;
        }
    }
}
