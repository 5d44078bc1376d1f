/*
 * Checks identity verification as the server's links and the me tab open it. Results are read from
 * the account JSON `me`, the user session and the screens that get started. fillIn fills and
 * submits the name-and-card form. Its outcomes are a certified account, a hint screen started with
 * the server's reason, or a local refusal before anything is sent. The photo test registers a
 * camera activity and answers each capture itself by writing a JPEG into the file the screen
 * named. The face test fills its form, taps once the button accepts a tap, and waits for the
 * account's flags.
 */
package com.mm.michat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.common.activity.CommonHintActivity;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.AddIdentityVerifyActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.NameAndCardVerifyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The jobs as the server's links open them. The real-name check: name and ID number go to
 * the server encrypted; a card of the account's sex certifies the account, a card of the other
 * sex is refused with the server's explanation. The ID-card photos: both sides taken with the
 * camera go to the server, and the page then says the check waits for review. The face check:
 * the server's order runs the face SDK, whose result the server is told of.
 */
public class VerifyJobsTest extends PersonalTestBase {

    private NameAndCardVerifyActivity fillIn(String name, String idCard) {
        NameAndCardVerifyActivity screen = follow("in://verifycardname", NameAndCardVerifyActivity.class);
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_sfz)).setText(idCard);
        pause();
        screen.findViewById(R.id.btn_into_Verify).performClick();
        return screen;
    }

    @Test
    public void matchingCardCertifiesTheAccount() {
        // the account is a man's (sex 1); the card's 17th digit is odd: a man's card
        NameAndCardVerifyActivity screen = fillIn("张伟", "110108199003070016");
        // The account gains is_certified together with the typed name and number.
        until("certified", () -> me.has("is_certified"));
        assertEquals("张伟", me.get("real_name").getAsString());
        assertEquals("110108199003070016", me.get("id_card").getAsString());
        until("screen closes", screen::isFinishing);
        // The session's certified flag becomes "1" as well.
        assertEquals("1", UserSession.getInstance().getIsCertified());
        until("toast", () -> "实名成功".equals(lastToast()));
    }

    @Test
    public void cardOfTheOtherSexIsRefusedWithTheServersReason() {
        // Here the 17th digit is 2, which is even, so the card is a woman's and does not match the
        // man's account.
        NameAndCardVerifyActivity screen = fillIn("张伟", "110108199003070024");
        // The refusal is a started screen, not a toast, so the poll waits until one is queued.
        until("refusal", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent hint = nextStarted(screen);
        assertEquals(CommonHintActivity.class.getName(), hint.getComponent().getClassName());
        // The started intent carries a CommonHintBean, whose title and text must hold the server's
        // explanation of the sex mismatch.
        CommonHintBean bean = hint.getParcelableExtra("commonHintBean");
        assertEquals("认证失败", bean.hintTitle);
        assertTrue(bean.mainContent, bean.mainContent.contains("性别不符合"));
        assertFalse(me.has("is_certified"));
        // The form stays open and nothing is certified.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void malformedNumberIsNotSent() {
        // the check character of this number is wrong
        NameAndCardVerifyActivity screen = fillIn("张伟", "110108199003070017");
        // The malformed number is refused by a toast, and no name reaches the account.
        until("hint", () -> "身份证号码输入有误".equals(lastToast()));
        assertFalse(me.has("real_name"));
        assertFalse(screen.isFinishing());
    }

    /** The phone's camera app takes the picture into the file the screen asked for. */
    private static void takePicture(AddIdentityVerifyActivity screen, int side) throws Exception {
        // Side 114 picks the front image view and file; any other value picks the back. The tap
        // opens a dialog whose shoot option starts the camera.
        screen.findViewById(side == 114 ? R.id.iv_addidentityfront : R.id.iv_addidentityback).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_idcard_shoot).performClick();
        // the list of started screens is shared: earlier starts (the screen's own) come first
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        // Takes started intents off the queue one by one; null means none was an image capture,
        // which the next assertion reports.
        while (capture != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) {
            capture = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        }
        assertNotNull("no picture asked of the camera", capture);
        // The capture must be requested with the side as its request code.
        assertEquals(side, capture.requestCode);
        File target = side == 114 ? AddIdentityVerifyActivity.fontCardFile : AddIdentityVerifyActivity.backCardFile;
        // A 60 by 40 bitmap, compressed as JPEG at quality 90, is written to the file the screen
        // holds for that side.
        try (FileOutputStream out = new FileOutputStream(target)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is RESULT_OK with no data intent, so the screen has to take the picture from
        // its own file.
        Shadows.shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void idCardPhotosAreSentAndWaitForReview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted in advance, so no permission request interrupts the
        // shot.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        // A camera activity with an image-capture filter in the default category is registered, so
        // the capture intent has something to resolve to.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
        pm.addActivityIfNotPresent(camera);
        IntentFilter captures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, captures);

        AddIdentityVerifyActivity screen = fromMeTab("身份证认证", AddIdentityVerifyActivity.class);
        takePicture(screen, 114);
        // Each side's delete button appears once its picture is shown.
        until("front shown", () -> screen.findViewById(R.id.delidcardfont).isShown());
        takePicture(screen, 115);
        until("back shown", () -> screen.findViewById(R.id.delidcardback).isShown());

        screen.findViewById(R.id.rb_commit).performClick();
        // Submitting sends both sides: the account gains both the front and the opposite image
        // fields.
        until("sent", () -> me.has("front_idcard") && me.has("opposite_idcard"));
        untilShown(screen, "认证已提交，等待审核中");
        // The photos alone leave the account uncertified while the screen reports that it waits
        // for review.
        assertFalse(me.has("is_certified"));
    }

    @Test
    public void faceCheckRunsTheFaceSdkOnTheServersOrderAndMakesMeATruePerson() {
        Application app = RuntimeEnvironment.getApplication();
        // The face check needs both the camera and the microphone, which are granted first.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FaceVerifyActivity screen = fromMeTab("人脸认证", FaceVerifyActivity.class);
        ((EditText) screen.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) screen.findViewById(R.id.et_sfz)).setText("110108199003070016");
        pause();
        pause(); // the button takes a tap 2 seconds after the last
        screen.findViewById(R.id.btn_into_faceVerify).performClick();

        // The account must be both certified and given a face order.
        until("certified", () -> me.has("is_certified") && me.has("face_order"));
        // verify "1" marks a true person; an absent key counts as "".
        until("true person", () -> "1".equals(me.has("verify") ? me.get("verify").getAsString() : ""));
        until("toast", () -> "本人头像认证成功".equals(lastToast()));
        until("screen closes", screen::isFinishing);
    }
}
