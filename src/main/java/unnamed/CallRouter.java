/*
 * Builds explicit intents that open the call screens: a match waiting room, outgoing audio, video
 * and match-video calls, answered incoming calls, and a simulated incoming video call. Every call
 * screen gets its data in a single Bundle stored under the "callbundle" extra. A "type" of 1 marks
 * the side that starts the call and carries both users' trtc ids and signatures. A "type" of 0
 * marks the side being called and carries the CallModel under "beingcall_user_model". Key names
 * must match what the target activities read, so a key renamed here must also be renamed where the
 * activity reads it.
 */
package unnamed;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mm.michat.call.entity.InviteCalledUserInfo;
import com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;

/**
 * 音视频通话 路由控制
 */

public class CallRouter {

    /**
     * Opened by the in://reverseCall link: the user waits in the match room to be called.
     */
    public static void startReverseCall(Context mContext) {
        // Delegates to launchMatchReady, so the login check there also applies when the screen is
        // opened from the link.
        launchMatchReady(mContext);
    }

    public static void launchMatchReady(Context mContext) {
        // A true result from the login check ends the method with nothing opened, and callers get
        // no value telling them whether the room was shown.
        if (AppUtils.checkLoginForAction(mContext, "")){
            return;
        }
        // The backtofront extra simply receives the isCallEnded result: true when the player
        // reports the call ended, false otherwise.
        if (PlayerManager.getInstance().isCallEnded()) {
            startMatchReady(mContext, true);
        } else {
            startMatchReady(mContext, false);
        }
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so mContext should be an Activity, because Android
     * requires that flag when an activity is started from a non-Activity context.
     */
    public static void startMatchReady(Context mContext, boolean backToFront) {
        Intent intent = new Intent();
        intent.putExtra("backtofront", backToFront);
        intent.setClass(mContext, MatchVideoCallReadyActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Because the method is static synchronized, it locks CallRouter.class, so two threads
     * building match video intents run one after the other; none of the other start methods take
     * this lock. The type argument is stored as "roomid", while "type" itself is fixed to 1 for
     * the calling side.
     */
    public static synchronized void startMatchVideoCall(Context context, int trtc_appid, String trtc_initiative_userid, String trtc_initiative_usersign,
                                                        String trtc_passivity_userid, String trtc_passivity_usersign, String targetId,
                                                        String otherUserInfo, int type, int maxCallTime, String callScene,
                                                        String CalledTips, String CallPrice, String CallFrom, String payinfos) {
        Intent trtcmatchvideocall = new Intent(context, TRTCMatchVideoCallActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putInt("type", 1);
        mbundle.putString("TargetId", targetId);
        mbundle.putString("Other_User_Info", otherUserInfo);
        mbundle.putInt("MaxCallTime", maxCallTime);
        mbundle.putString("callScene", callScene);
        mbundle.putString("CalledTips", CalledTips);
        mbundle.putString("CallPrice", CallPrice);
        mbundle.putString("CallFrom", CallFrom);
        mbundle.putInt("roomid",type);
        mbundle.putString("payinfos",payinfos);

        // The trtc app id and the id and signature of both the starting and the receiving user
        // travel together, so the call screen gets both identities from this one bundle.
        mbundle.putInt("trtc_appid",trtc_appid);
        mbundle.putString("trtc_initiative_userid",trtc_initiative_userid);
        mbundle.putString("trtc_initiative_usersign",trtc_initiative_usersign);
        mbundle.putString("trtc_passivity_userid",trtc_passivity_userid);
        mbundle.putString("trtc_passivity_usersign",trtc_passivity_usersign);

        trtcmatchvideocall.putExtra("callbundle", mbundle);
        // FLAG_ACTIVITY_NEW_TASK lets context be an Application or Service context as well as an
        // Activity.
        trtcmatchvideocall.addFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(trtcmatchvideocall);
    }

    /**
     * Opens the video call screen as if a call had come in from mUserInfo. mUserInfo must be
     * non-null because its userId is read for "TargetId".
     */
    public static void openIncomingCall(Context context, InviteCalledUserInfo mUserInfo) {
        Logger.info("TRTCVideoCallActivity","SimulateTrtcCalledVideo");
        Intent trtcvideocall = new Intent();
        Bundle mbundle = new Bundle();
        mbundle.putParcelable("InviteCalledUserInfo", mUserInfo);
        mbundle.putString("TargetId", mUserInfo.userId);
        mbundle.putInt("type", 1);
        // The "simulater" scene value, together with the parcelled InviteCalledUserInfo, tells
        // this path apart from startBeingVideoCall, which sends a CallModel instead.
        mbundle.putString("callScene","simulater");
        trtcvideocall.putExtra("callbundle", mbundle);
        trtcvideocall.setClass(context, TRTCVideoCallActivity.class);
        trtcvideocall.addFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(trtcvideocall);
    }

    /**
     * Answer path for an incoming match video call. Here "type" 0 and the CallModel take the place
     * of the trtc ids and prices used by startMatchVideoCall, and callScene and inmode_type are
     * also read out of the model as plain values, so model must be non-null.
     */
    public static void startBeingMatchVideoCall(Context mContext, CallModel model) {
        Intent callIntent = new Intent();
        callIntent.setClass(mContext, TRTCMatchVideoCallActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putInt("type", 0);
        mbundle.putParcelable("beingcall_user_model", model);
        mbundle.putString("callScene", model.callScene);
        mbundle.putInt("inmode_type",model.inmode_type);
        callIntent.putExtra("callbundle", mbundle);

        // The class is set explicitly, so the launcher action and category do not change which
        // activity is resolved. Repeating them leaves the intent unchanged, since categories form
        // a set and the action is simply overwritten.
        callIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        callIntent.setAction(Intent.ACTION_MAIN);
        callIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        callIntent.setAction(Intent.ACTION_MAIN);
        // REORDER_TO_FRONT brings an existing instance of the activity in its task to the front
        // instead of stacking a new one, and RESET_TASK_IF_NEEDED with NEW_TASK lets the screen
        // come up from the background.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(callIntent);
    }

    /**
     * Caller side of an audio call. The int type is stored as "inmode_type" and default_roomid as
     * "roomid", unlike startMatchVideoCall, where type becomes the room id.
     */
    public static void startAudioCall(Context context, int trtc_appid, String trtc_initiative_userid, String trtc_initiative_usersign,
                                      String trtc_passivity_userid, String trtc_passivity_usersign, String targetId, String otherUserInfo,
                                      int maxCallTime, String callScene, int type, String CalledTips, String CallPrice,
                                      String CallFrom, int default_roomid, String payinfos) {
        Intent trtcaudiocall = new Intent(context, TRTCAudioCallActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putInt("type", 1);
        mbundle.putString("TargetId", targetId);
        mbundle.putString("Other_User_Info", otherUserInfo);
        mbundle.putInt("MaxCallTime", maxCallTime);
        mbundle.putString("callScene", callScene);
        mbundle.putInt("inmode_type", type);
        mbundle.putString("CalledTips", CalledTips);
        mbundle.putString("CallPrice", CallPrice);
        mbundle.putString("CallFrom", CallFrom);
        mbundle.putInt("roomid",default_roomid);
        mbundle.putString("payinfos",payinfos);

        mbundle.putInt("trtc_appid",trtc_appid);
        mbundle.putString("trtc_initiative_userid",trtc_initiative_userid);
        mbundle.putString("trtc_initiative_usersign",trtc_initiative_usersign);
        mbundle.putString("trtc_passivity_userid",trtc_passivity_userid);
        mbundle.putString("trtc_passivity_usersign",trtc_passivity_usersign);
        trtcaudiocall.putExtra("callbundle", mbundle);
        trtcaudiocall.addFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(trtcaudiocall);
    }

    public static void startBeingAudioCall(Context mContext, CallModel model) {
        Intent callIntent = new Intent(Intent.ACTION_MAIN);
        // Using setComponent with this app's package name targets the same activity that setClass
        // would.
        callIntent.setComponent(new ComponentName(mContext.getPackageName(), TRTCAudioCallActivity.class.getName()));
        Bundle mbundle = new Bundle();
        mbundle.putString("callScene", model.callScene);
        mbundle.putInt("inmode_type", model.inmode_type);
        mbundle.putInt("type", 0);
        mbundle.putParcelable("beingcall_user_model", model);
        callIntent.putExtra("callbundle", mbundle);
        // setFlags replaces all flags with NEW_TASK alone, so unlike the video answer paths, an
        // existing audio call screen is not reordered to the front.
        callIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(callIntent);
    }

    /**
     * Uses the same bundle layout as startBeingMatchVideoCall but targets TRTCVideoCallActivity.
     * The launcher action and reorder flags bring an already running call screen forward rather
     * than starting a second one.
     */
    public static void startBeingVideoCall(Context mContext, CallModel model) {
        Logger.info("TRTCVideoCallActivity","startBeingVideoCall");
        Intent callIntent = new Intent();
        callIntent.setClass(mContext, TRTCVideoCallActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putInt("type", 0);
        mbundle.putParcelable("beingcall_user_model", model);
        mbundle.putString("callScene", model.callScene);
        mbundle.putInt("inmode_type", model.inmode_type);
        callIntent.putExtra("callbundle", mbundle);

        callIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        callIntent.setAction(Intent.ACTION_MAIN);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(callIntent);
    }

    /**
     * Caller side of a one-to-one video call. The bundle has the same keys as startAudioCall, so
     * both screens can read the caller data the same way.
     */
    public static void startVideoCall(Context context, int trtc_appid, String trtc_initiative_userid, String trtc_initiative_usersign,
                                      String trtc_passivity_userid, String trtc_passivity_usersign, String targetId, String otherUserInfo,
                                      int maxCallTime, String callScene, int type, String CalledTips, String CallPrice,
                                      String CallFrom, int default_roomid, String payinfos) {
        Logger.info("TRTCVideoCallActivity","startVideoCallSomeone");
        Intent trtcvideocall = new Intent(context, TRTCVideoCallActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putInt("type", 1);
        mbundle.putString("TargetId", targetId);
        mbundle.putString("Other_User_Info", otherUserInfo);
        mbundle.putInt("MaxCallTime", maxCallTime);
        mbundle.putString("callScene", callScene);
        mbundle.putInt("inmode_type", type);
        mbundle.putString("CalledTips", CalledTips);
        mbundle.putString("CallPrice", CallPrice);
        mbundle.putString("CallFrom", CallFrom);
        mbundle.putInt("roomid",default_roomid);
        mbundle.putString("payinfos",payinfos);

        mbundle.putInt("trtc_appid",trtc_appid);
        mbundle.putString("trtc_initiative_userid",trtc_initiative_userid);
        mbundle.putString("trtc_initiative_usersign",trtc_initiative_usersign);
        mbundle.putString("trtc_passivity_userid",trtc_passivity_userid);
        mbundle.putString("trtc_passivity_usersign",trtc_passivity_usersign);
        trtcvideocall.putExtra("callbundle", mbundle);
        trtcvideocall.addFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(trtcvideocall);

    }

}
