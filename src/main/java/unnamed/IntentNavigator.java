/*
 * Static helpers that pack arguments into Intent extras under fixed string keys and start screens,
 * dialog-styled activities, a service, or an in-process dialog and dialog fragment. Several routes
 * are chosen at call time from shared state. That state is the current user id and login mode from
 * UserSession, the "userinfopage" integer in the "common" PrefsStore, the search_index value in
 * HomeHelper's system parameters, and static isShowing flags on two dialog classes. Some helpers
 * delegate to others, such as openOtherUserInfo to openUserInfoScene, openShortVideoList to
 * openUserShortVideos and openUserGifts to openUserGiftWall. Launch failures are caught and logged
 * in some helpers, silently swallowed in others, and left to propagate to the caller in the rest.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.mm.michat.home.ui.activity.AccusationUserActivity;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.ui.activity.SeeLocationActivity;
import com.mm.michat.common.activity.CommonHintActivity;
import com.mm.michat.common.activity.CommonSystemDialog;
import com.mm.michat.common.activity.CommonSystemNewUserRegisterDialog;
import com.mm.michat.common.activity.CommonTwoButtonWithImageDialog;
import com.mm.michat.common.activity.RemindAccountKickoutDialog;
import com.mm.michat.common.activity.UserDisabledActivity;
import com.mm.michat.common.entity.CommonTwoButtonWithImgBean;
import com.mm.michat.common.service.LiveMountsService;
import com.mm.michat.home.adapter.FragmentforUserGiftWallSmallHead;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoShortVideo;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.entity.ShowHonorLightBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.ChooseFriendListActivity;
import com.mm.michat.home.ui.activity.FastActivity2;
import com.mm.michat.home.ui.activity.FriendActivity;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;
import com.mm.michat.home.ui.activity.MissCallActivity;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityformiliao;
import com.mm.michat.home.ui.activity.NewRandSendUserActivity;
import com.mm.michat.home.ui.activity.NewTrendDetailActivity;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity2;
import com.mm.michat.home.ui.activity.OtherUserEvaluateActivity;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity2;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity2;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity3;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.home.ui.activity.SearchActivity;
import com.mm.michat.home.ui.activity.SearchActivity1;
import com.mm.michat.home.ui.activity.TrendDetailActivity;
import com.mm.michat.home.ui.activity.UserGiftWallActivity;
import com.mm.michat.home.ui.fragment.FollowDialog;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.ChooseSexActivity4;
import com.mm.michat.login.ui.activity.ChooseSexActivity5;
import com.mm.michat.login.ui.activity.LoginActivity2;
import com.mm.michat.login.ui.activity.RegisterUserActivity5;
import com.mm.michat.personal.entity.ShareHororInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.personal.ui.activity.AboutActivity;
import com.mm.michat.personal.ui.activity.AccountListActivity;
import com.mm.michat.personal.ui.activity.BindPhoneActivity3;
import com.mm.michat.personal.ui.activity.BindPhoneStatusActivity;
import com.mm.michat.personal.ui.activity.ChangeBindPhoneActivity;
import com.mm.michat.personal.ui.activity.CleanAppCacheActivity;
import com.mm.michat.personal.ui.activity.FindAccountActivity;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;
import com.mm.michat.personal.ui.activity.MyMedalListActivity;
import com.mm.michat.personal.ui.activity.MyOneMedalDevoteListActivity;
import com.mm.michat.personal.ui.activity.PhoneFindAccountActivity;
import com.mm.michat.personal.ui.activity.SetUserPwdActivity;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;
import com.mm.michat.personal.ui.fragment.ShowHonorLightedDialog;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.shortvideo.ui.activity.ShortVideoListActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转入口：封装 Intent 并启动对应页面或对话框。
 */
public class IntentNavigator {

    /**
     * Starts OtherUserHonorsActivity with the honors list and the user id in one Bundle.
     * honorslist must be an ArrayList at runtime because it is cast before being stored as a
     * parcelable list.
     */
    public static void openHonorsList(Context context, String userId, List<OtherUserInfoHonors> honorslist) {
        Intent intent = new Intent(context, OtherUserHonorsActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("honorslist", (ArrayList<? extends Parcelable>) honorslist);
        extras.putString("userid", userId);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void openUserPhotos(Context context, String userid) {
        Intent intent = new Intent(context, OtherUserPhotoActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    /**
     * Picks the screen from randlist.type: "2" opens RandSendUserActivity3, "3" opens
     * NewRandSendUserActivity, and any other type, or a null randlist, keeps RandSendUserActivity.
     * A null randlist is still launched, with a null "randsenduserlist" extra.
     */
    public static void startRandSendUser(Context mContext, RandSendUserBean randlist) {
        Intent intent = new Intent(mContext, RandSendUserActivity.class);
        if (randlist != null) {
            if (TextUtils.equals("2", randlist.type)) {
                intent = new Intent(mContext, RandSendUserActivity3.class);
            } else if (TextUtils.equals("3", randlist.type)) {
                intent = new Intent(mContext, NewRandSendUserActivity.class);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("randsenduserlist", randlist);
        intent.putExtras(bundle);
        // A failed start is not rethrown; it is reported as the "umeng_recommendfailed" event with
        // the exception message appended to the reason text, then written to the error log.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            EventReporter.getInstance().reportEventWithReason("umeng_recommendfailed", "弹出九个人失败=" + e.getMessage());
            Logger.error(e.getMessage());
        }
    }

    /**
     * Same type-based routing and failure reporting as startRandSendUser, plus the mode under
     * "randsenduserlist_mode". Unlike that helper, it returns without launching anything when the
     * bean or its data field is null.
     */
    public static void startRandSendUserWithMode(Context mContext, RandSendUserBean randlist, String mode) {
        if (randlist == null || randlist.data == null) return;
        Intent intent = new Intent(mContext, RandSendUserActivity.class);
        if (randlist != null) {
            if (TextUtils.equals("2", randlist.type)) {
                intent = new Intent(mContext, RandSendUserActivity3.class);
            } else if (TextUtils.equals("3", randlist.type)) {
                intent = new Intent(mContext, NewRandSendUserActivity.class);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("randsenduserlist", randlist);
        bundle.putString("randsenduserlist_mode", mode);
        intent.putExtras(bundle);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            EventReporter.getInstance().reportEventWithReason("umeng_recommendfailed", "弹出九个人失败=" + e.getMessage());
            Logger.error(e.getMessage());
        }
    }

    public static void startRegisterUser(Context context, NewUserInfo newUserInfo) {
        Intent intent = new Intent();

        intent.setClass(context, RegisterUserActivity5.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("newUserInfo", newUserInfo);
        intent.putExtras(bundle);

        // Android requires NEW_TASK when startActivity is called on a Context that is not an
        // Activity, so this helper also works from an application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * isSelf is sent as an int extra, not a boolean, so the receiving screen has to read it as an
     * int to get the value back.
     */
    public static void openLocation(Context context, String location, int isSelf) {
        Intent intent = new Intent(context, SeeLocationActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("isSelf", isSelf);
        context.startActivity(intent);
    }

    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void openAccountList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountListActivity.class);
        context.startActivity(intent);
    }

    public static void openSystemSettingAccount(Context context) {
        Intent intent = new Intent(context, SystemSettingAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bind-phone mode string is passed through unchanged as "bindphonemode".
     */
    public static void openChangeBindPhone(Context context, String bindphonemode) {
        Intent intent = new Intent();
        intent.setClass(context, ChangeBindPhoneActivity.class);
        intent.putExtra("bindphonemode", bindphonemode);
        context.startActivity(intent);
    }

    public static void openCleanCache(Context context) {
        Intent intent = new Intent(context, CleanAppCacheActivity.class);
        context.startActivity(intent);
    }

    public static void showCommonHint(Context context, CommonHintBean hintBean) {
        // hintBean.time is compared in seconds against the current epoch seconds. A positive time
        // already in the past drops the hint: time 1000 with a current 2000 returns here, while
        // time 0 or a future time goes on to launch. A null hintBean skips this check and is
        // launched with a null extra.
        if (hintBean != null && hintBean.time > 0 && hintBean.time < (System.currentTimeMillis() / 1000)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, CommonHintActivity.class);
        intent.putExtra("commonHintBean", hintBean);
        // NEW_TASK lets the hint open from the application or a service context. A start failure
        // is only logged as a warning, not rethrown.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.warn("PopNotificationManager", "error=" + e.getMessage());
        }
    }

    /**
     * NEW_TASK allows this account-recovery screen to start from a non-Activity context;
     * openPhoneFindAccount does the same for its screen.
     */
    public static void openFindAccount(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FindAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses context when it is non-null, otherwise the top activity from ActivityStack. If both are
     * null, the resulting NullPointerException is caught and printed, so nothing opens and the
     * caller sees no error.
     */
    public static void openForgetPassword(Context context, String phonenumber, String typename) {
        try {
            Context ctx = context != null ? context : ActivityStack.getInstance().getTopActivity();
            Intent intent = new Intent();
            intent.setClass(ctx, ForgetUserLoginActivity.class);
            intent.putExtra("phonenumber", phonenumber);
            intent.putExtra("typeName", typename);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openFriends(Context context) {
        Intent intent = new Intent(context, FriendActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each string goes under its own lowercase key, for example fromUserId under "fromuserid", and
     * null arguments are stored as null extras. NEW_TASK is added so callers may pass a
     * non-Activity context.
     */
    public static void openGiftShop(Context context, String mode, String immode, String userId, String type, String timetype, String fromUserId) {
        Intent intent = new Intent(context, GiftShopActivity.class);
        Bundle extras = new Bundle();
        extras.putString("mode", mode);
        extras.putString("immode", immode);
        extras.putString("userid", userId);
        extras.putString("type", type);
        extras.putString("timetype", timetype);
        extras.putString("fromuserid", fromUserId);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes the URL list to LiveMountsService as a string ArrayList extra. The raw List must be
     * an ArrayList of strings at runtime for the cast, and any exception, including a failed cast
     * or a refused service start, is silently discarded.
     */
    public static void startLiveMountsService(Context context, List mLiveMountsUrl) {
        try {
            Intent intent = new Intent(context, LiveMountsService.class);
            intent.putStringArrayListExtra("mounts_list", (ArrayList<String>) mLiveMountsUrl);
            // From Android O onward, starting a service while the app may be in the background
            // must go through startForegroundService, after which the service is expected to call
            // startForeground promptly; older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 有未接来电记录时打开 MissCallActivity
     */
    public static void openMissCall() {
        try {
            // Reads the static missCallRecords of CallMessageHandler. A null or empty record list
            // means there is nothing to show, so no screen opens.
            if (CallMessageHandler.missCallRecords == null || CallMessageHandler.missCallRecords.isEmpty()) {
                return;
            }
            // The application context is used as the launcher, so NEW_TASK is needed for the start
            // to be allowed.
            Intent intent = new Intent(MiChatApplication.getInstance(), MissCallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MiChatApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commentid travels as "trend_id" and moreclick as the int "position", alongside the
     * parcelable TrendsModel. openTrendVideoDetail uses the same three keys and adds the int
     * "showinput".
     */
    public static void openTrendDetail(Context context, TrendsModel em, String commentid, int moreclick) {
        Intent intent = new Intent();
        intent.setClass(context, NewTrendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("TrendsModel", em);
        bundle.putString("trend_id", commentid);
        bundle.putInt("position", moreclick);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openTrendVideoDetail(Context context, TrendsModel em, String commentid, int moreclick, int show) {
        Intent intent = new Intent();
        intent.setClass(context, NewTrendVideoDetailActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("TrendsModel", em);
        bundle.putString("trend_id", commentid);
        bundle.putInt("position", moreclick);
        bundle.putInt("showinput", show);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPhoneFindAccount(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneFindAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same null-context fallback to ActivityStack's top activity as openForgetPassword; the number
     * is stored under "bindedphone", and failures are caught and printed.
     */
    public static void openBindPhoneStatus(Context context, String phoneNumber) {
        try {
            Context ctx = context != null ? context : ActivityStack.getInstance().getTopActivity();
            Intent intent = new Intent();
            intent.setClass(ctx, BindPhoneStatusActivity.class);
            intent.putExtra("bindedphone", phoneNumber);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fromScene is stored as "mainTabName" and fromPage as "subTabName".
     */
    public static void openRank(Context context, String fromScene, String fromPage) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("mainTabName", fromScene);
        intent.putExtra("subTabName", fromPage);
        context.startActivity(intent);
    }

    /**
     * The type argument reaches the dialog as the int extra "code".
     */
    public static void showAccountKickout(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, RemindAccountKickoutDialog.class);
        intent.putExtra("code", type);
        context.startActivity(intent);
    }

    /**
     * Falls back to ActivityStack's top activity when context is null. Any failure, including both
     * contexts being null, is caught and printed, so the caller is never told that nothing opened.
     */
    public static void openSetPassword(Context context, String registrFrom, String phonenumber) {
        try {
            Context ctx = context != null ? context : ActivityStack.getInstance().getTopActivity();
            Intent intent = new Intent();
            intent.setClass(ctx, SetUserPwdActivity.class);
            intent.putExtra("phonenumber", registrFrom);
            intent.putExtra("mm", phonenumber);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the short video list with an empty user id and a null video list by delegating to
     * openUserShortVideos.
     */
    public static void openShortVideoList(Context context) {
        openUserShortVideos(context, "", null);
    }

    /**
     * 举报用户: the report form for the given user (AccusationUserActivity reads "userid").
     */
    public static void openReport(Context context, String userid) {
        Intent intent = new Intent(context, AccusationUserActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    /**
     * Builds the report URL by appending "&fromid=" with the current user's id and "&toid=" with
     * toId to the configured reportUrl, so reportUrl is expected to already carry a query string.
     * For example, a base ending in "?a=1" with users 7 and 9 gives "?a=1&fromid=7&toid=9". The
     * page then opens titled "举报".
     */
    public static void reportUser(Context context, String toId) {
        String home = HomeHelper.getInstance().getSysParam().config.reportUrl;
        String url = home + "&fromid=" + UserSession.getInstance().getUserid() + "&toid=" + toId;
        ActivityLauncher.openWebPage("", "举报", url, context, "");
    }

    /**
     * shortVideoList may be null, as openShortVideoList passes; a non-null list must be an
     * ArrayList at runtime because of the cast.
     */
    public static void openUserShortVideos(Context context, String userid, List<OtherUserInfoShortVideo> shortVideoList) {
        Intent intent = new Intent(context, ShortVideoListActivity.class);
        intent.putExtra("userid", userid);
        intent.putParcelableArrayListExtra("shortVideoList", (ArrayList<? extends Parcelable>) shortVideoList);
        context.startActivity(intent);
    }

    public static void openBindPhone(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BindPhoneActivity3.class);
        context.startActivity(intent);
    }

    /**
     * currentTab travels as the int "position" next to the full model list under
     * "ShortVideoModelList".
     */
    public static void openShortVideoPlayer(Context context, int currentTab, ArrayList<ShortVideoModel> shortVideoModels) {
        Intent intent = new Intent();
        intent.setClass(context, ShortVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", currentTab);
        bundle.putParcelableArrayList("ShortVideoModelList", shortVideoModels);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openChooseSex4(Context context, NewUserInfo newUserInfo) {
        Intent intent = new Intent(context, ChooseSexActivity4.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("newUserInfo", newUserInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike openTrendDetail, no TrendsModel is passed, so the target receives only the trend id,
     * the "go_to_live" string and the position.
     */
    public static void openTrendDetailWithLive(Context context, String commentid, int moreclick, String gotoLive) {
        Intent intent = new Intent();
        intent.setClass(context, TrendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("trend_id", commentid);
        bundle.putString("go_to_live", gotoLive);
        bundle.putInt("position", moreclick);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openChooseSex5(Context context) {
        Intent intent = new Intent(context, ChooseSexActivity5.class);
        context.startActivity(intent);
    }

    /**
     * Shows the disabled-account screen with the hint bean. Unlike showCommonHint there is no
     * expiry check, and a failed start is swallowed without any logging.
     */
    public static void showUserDisabled(Context context, CommonHintBean hintBean) {
        Intent intent = new Intent();
        intent.setClass(context, UserDisabledActivity.class);
        intent.putExtra("commonHintBean", hintBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void openChooseSex5WithUser(Context context, NewUserInfo newUserInfo) {
        Intent intent = new Intent(context, ChooseSexActivity5.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("newUserInfo", newUserInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Chooses SearchActivity1 only when the system parameters and their config are both present
     * and search_index is 1. A missing parameter object or config, or any other search_index
     * value, falls back to SearchActivity. data is added to the extras only when non-null.
     */
    public static void openSearch(Context context, Bundle data) {
        Intent intent = new Intent();
        SysParamBean sysParamBean = HomeHelper.getInstance().getSysParam();
        if (sysParamBean != null && sysParamBean.config != null && sysParamBean.config.search_index == 1) {
            intent.setClass(context, SearchActivity1.class);
        } else {
            intent.setClass(context, SearchActivity.class);
        }
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }

    /**
     * The static CommonSystemDialog.isShowing flag acts as a guard: it is set before launching,
     * and while it stays true later calls return without opening a second dialog. The message goes
     * under EXTRA_MSG, and the application context with NEW_TASK is used, so no caller context is
     * needed.
     */
    public static void showSystemDialog(String message) {
        if (CommonSystemDialog.isShowing) {
            return;
        }
        CommonSystemDialog.isShowing = true;
        Intent intent = new Intent(MiChatApplication.getInstance(), CommonSystemDialog.class);
        intent.putExtra(CommonSystemDialog.EXTRA_MSG, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getInstance().startActivity(intent);
    }

    /**
     * Builds and shows an in-process dialog instead of starting an activity, so context must be
     * able to host a dialog window. Null arguments return silently, and exceptions from binding or
     * showing are swallowed.
     */
    public static void showTwoButtonImageDialog(Context context, CommonTwoButtonWithImgBean testBean) {
        if (context == null || testBean == null) {
            return;
        }
        try {
            CommonTwoButtonWithImageDialog dialog = new CommonTwoButtonWithImageDialog(context);
            dialog.bindData(testBean);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same isShowing guard as showSystemDialog, applied to
     * CommonSystemNewUserRegisterDialog.
     */
    public static void showNewUserRegisterDialog(String message, Bitmap avatarBitmap) {
        if (CommonSystemNewUserRegisterDialog.isShowing) {
            return;
        }
        CommonSystemNewUserRegisterDialog.isShowing = true;
        Intent intent = new Intent(MiChatApplication.getInstance(), CommonSystemNewUserRegisterDialog.class);
        intent.putExtra(CommonSystemNewUserRegisterDialog.EXTRA_MSG, message);
        // The avatar bitmap is handed over through a static field instead of an Intent extra, so
        // it does not go through parceling. It is set before startActivity so that it is in place
        // when the dialog starts.
        CommonSystemNewUserRegisterDialog.pendingBitmap = avatarBitmap;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getInstance().startActivity(intent);
    }

    /**
     * Shows FragmentforUserGiftWallSmallHead as a dialog fragment tagged "UserGiftWallHead", but
     * only when LiveRoomUtils.canShowLiveDialog() allows it. The gift sender list is stored under
     * "honorslist" and must be an ArrayList at runtime. Exceptions are caught and printed.
     */
    public static void showUserGiftWallHead(FragmentManager fragmentActivity, String userid, String giftname, List<OtherUserInfoGifts.GiftSendBean> list) {
        try {
            if (LiveRoomUtils.canShowLiveDialog()) {
                FragmentforUserGiftWallSmallHead fragmentforUserGiftsStart = new FragmentforUserGiftWallSmallHead();
                Bundle bundle = new Bundle();
                bundle.putString("userid", userid);
                bundle.putString("giftname", giftname);
                bundle.putParcelableArrayList("honorslist", (ArrayList<? extends Parcelable>) list);
                fragmentforUserGiftsStart.setArguments(bundle);
                fragmentforUserGiftsStart.show(fragmentActivity, "UserGiftWallHead");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument-to-key mapping does not follow the names one to one: menuposition goes under
     * "more", adorno under "ad", pay_amount under "pTitle" and pay_type under "payType".
     * oneKeyService must be an ArrayList at runtime, and NEW_TASK lets callers pass a non-Activity
     * context.
     */
    public static void openFastActivity(Context context, List<FastModel> oneKeyService, String title, String subtitle, int menuposition, String titleimage, String adorno, String pay_amount, String pay_type) {
        Intent intent = new Intent(context, FastActivity2.class);
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("fastinfo", (ArrayList<? extends Parcelable>) oneKeyService);
        extras.putInt("more", menuposition);
        extras.putString("title", title);
        extras.putString("subtitle", subtitle);
        extras.putString("pTitle", pay_amount);
        extras.putString("titleimage", titleimage);
        extras.putString("ad", adorno);
        extras.putString("payType", pay_type);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens FollowDialog for userid from the application context, which is why NEW_TASK is added.
     */
    public static void showFollowDialog(String userid) {
        Intent intent = new Intent(MiChatApplication.getInstance(), FollowDialog.class);
        intent.putExtra("userid", userid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getInstance().startActivity(intent);
    }

    /**
     * A null context is logged to both Logger and FileLogger and nothing opens. lightBean is
     * dereferenced for five fields, so a null bean throws inside the try, where it is printed and
     * written to the file log.
     */
    public static void showHonorDialog(Context context, ShowHonorLightBean lightBean) {
        try {
            if (context == null) {
                Logger.info( "showHonorDialog context=null");
                FileLogger.printDebug("", "showHonorDialog context=null");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, ShowHonorLightedDialog.class);
            intent.putExtra("hintUrl", lightBean.hintUrl);
            intent.putExtra("hintContent", lightBean.hintContent);
            intent.putExtra("hintTitle", lightBean.hintTitle);
            intent.putExtra("positiveName", lightBean.positiveName);
            intent.putExtra("positiveShortLink", lightBean.positiveShortLink);
            // "myself" is false here. showMyHonorDialog opens the same class with true and sends
            // only hintUrl and hintTitle.
            intent.putExtra("myself", false);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.printDebug("", "showHonorDialog e=" + e.getMessage());
        }
    }

    public static void showMyHonorDialog(Context context, String hintUrl, String hintTitle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, ShowHonorLightedDialog.class);

            intent.putExtra("hintUrl", hintUrl);
            intent.putExtra("hintTitle", hintTitle);
            intent.putExtra("myself", true);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * from is stored as the "location" extra. The log line is written after startActivity returns,
     * which only queues the launch.
     */
    public static void openHome(Context context, String from) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle extras = new Bundle();
        intent.putExtra("location", from);
        intent.putExtras(extras);
        context.startActivity(intent);
        AppLogger.getInstance().log("navToHomeActivity start");
    }

    /**
     * type travels as the int "position", and honorslist must be an ArrayList at runtime for the
     * cast.
     */
    public static void openHonorsDetail(Context context, int type, String userId, List<OtherUserInfoHonors> honorslist) {
        Intent intent = new Intent(context, HonorsDetailActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("position", type);
        intent.putParcelableArrayListExtra("honorslist", (ArrayList<? extends Parcelable>) honorslist);
        context.startActivity(intent);
    }

    public static void openChooseFriendForHonor(Context context, ShareHororInfo info) {
        Intent intent = new Intent(context, ChooseFriendListActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("honorinfo", info);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * sex and cuttermode are put as string extras, and NEW_TASK allows the login screen to start
     * from a non-Activity context.
     */
    public static void openLogin(Context context, String sex, String cuttermode) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity2.class);
        Bundle bundle = new Bundle();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sex", sex);
        intent.putExtra("cuttermode", cuttermode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends userid and honorid; openMyMedalList sends the same two extras to MyMedalListActivity.
     */
    public static void openMyOneMedalDevoteList(Context activity, String userid, String honorId) {
        Intent intent = new Intent(activity, MyOneMedalDevoteListActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("honorid", honorId);
        activity.startActivity(intent);
    }

    public static void openMyMedalList(Context activity, String userid, String honorId) {
        Intent intent = new Intent(activity, MyMedalListActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("honorid", honorId);
        activity.startActivity(intent);
    }

    /**
     * Opens the self-profile screen. openUserInfo, openUserInfoByParam and openUserInfoScene all
     * route here when the target id equals the logged-in user's id.
     */
    public static void openMyUserInfo(Context context, String userid) {
        Intent i = new Intent(context, MyselfUserInfoActivityformiliao.class);
        i.putExtra("userid", userid);
        context.startActivity(i);
    }

    /**
     * Same as openMyUserInfo, plus the previous head photo under "old_headpho".
     */
    public static void openMyUserInfoWithHead(Context context, String userid, String oldHeadpho) {
        Intent i = new Intent(context, MyselfUserInfoActivityformiliao.class);
        i.putExtra("userid", userid);
        i.putExtra("old_headpho", oldHeadpho);
        context.startActivity(i);
    }

    public static void openUserEvaluate(Context context, String userid) {
        Intent intent = new Intent(context, OtherUserEvaluateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openUserGiftWall(Context context, String userid, String username) {
        Intent intent = new Intent(context, UserGiftWallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putString("username", username);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Delegates to openUserInfoScene with an empty scene, so it gets the same empty-id, self-id
     * and page-choice handling.
     */
    public static void openOtherUserInfo(Context context, String userid) {
        openUserInfoScene("", context, userid);
    }

    /**
     * An empty userid returns without opening anything, and the logged-in user's own id goes to
     * openMyUserInfo. Other ids always open OtherUserInfoActivity, without the "userinfopage"
     * preference check used by openUserInfoScene. They pass isBlind and pass isHide as
     * "hide_attention".
     */
    public static void openUserInfo(Context context, String userid, boolean isBlind, boolean isHide) {
        if (StringUtils.isEmpty(userid)) return;
        if (userid.equals(UserSession.getInstance().getUserid())) {
            openMyUserInfo(context, userid);
        } else {
            Intent intent = new Intent(context, OtherUserInfoActivity.class);
            intent.putExtra("userid", userid);
            intent.putExtra("isBlind", isBlind);
            intent.putExtra("hide_attention", isHide);
            context.startActivity(intent);
        }
    }

    /**
     * 根据对象参数打开用户详情信息
     */
    public static void openUserInfoByParam(String useScene,Context context,OtherUserInfoReqParam objCardInfo) {
        // When UserSession reports login mode "3", the user is sent to the login screen with their
        // stored sex and no profile opens.
        if (TextUtils.equals("3", UserSession.getInstance().getUserLoginMode())) {
            openLogin(context, UserSession.getInstance().getUserSex(), "");
            return;
        }
        // objCardInfo must be non-null because its userid is read here. A match with the current
        // user opens the self-profile screen and stops.
        if (TextUtils.equals(UserSession.getInstance().getUserid(), objCardInfo.userid)){ openMyUserInfo(context,objCardInfo.userid);return;}
        // The integer preference "userinfopage" in the "common" store, default 0, is turned into a
        // string, and only "1" switches to OtherUserInfoActivity2. For example, a stored 1 becomes
        // "1" and picks the second activity, while 0 or 2 keep OtherUserInfoActivity.
        String p = new PrefsStore("common").getInt("userinfopage", 0) + "";
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        if (TextUtils.equals("1", p)) intent = new Intent(context, OtherUserInfoActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("otheruserinfo", objCardInfo);
        bundle.putString("useScene", useScene);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Applies the same empty-id and self-id checks as openUserInfo, but picks the other-user
     * screen from the "userinfopage" preference. It passes fromscene as "useScene" instead of the
     * isBlind and hide flags.
     */
    public static void openUserInfoScene(String fromscene, Context context, String userid) {
        if (StringUtils.isEmpty(userid)) return;
        if (userid.equals(UserSession.getInstance().getUserid())) {
            openMyUserInfo(context, userid);
        } else {
            String p = new PrefsStore("common").getInt("userinfopage", 0) + "";
            Intent intent = new Intent(context, OtherUserInfoActivity.class);
            if (TextUtils.equals("1", p)) {
                intent = new Intent(context, OtherUserInfoActivity2.class);
            }
            intent.putExtra("userid", userid);
            intent.putExtra("useScene", fromscene);
            context.startActivity(intent);
        }
    }

    // 打开某人的礼物墙
    public static void openUserGifts(Context context, String userid, String order, String mode) {
        try {
            // Any mode other than "1", including null, goes to openUserGiftWall with order as its
            // second string argument. Mode "1" opens OtherUserGiftsActivity2 with only the user
            // id. Exceptions from either path are caught and printed.
            if (!TextUtils.equals("1", mode)) {
                openUserGiftWall(context, userid, order);
            } else {
                Intent intent = new Intent(context, OtherUserGiftsActivity2.class);
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
