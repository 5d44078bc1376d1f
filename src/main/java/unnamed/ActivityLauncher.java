/*
 * Builds an explicit or action-based Intent for one screen, fills in its extras and starts it from
 * the given Context; a few methods show a dialog or route a link instead. Extras go one of three
 * ways: straight onto the Intent, into a Bundle merged with putExtras, or into a nested Bundle
 * under a key the target class defines. Each target must read its extras the same way. Most
 * methods let a failed start propagate, but showCommonHint, openJumpTarget, showBottomGiftDialog
 * and openUserGuardList catch it. No state is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.faceunity.ui.BeautySettingActivity;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.activity.CommonHintActivity;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.ui.activity.HonorsDetailByIdActivity;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.home.ui.activity.PlayShortVideoActivity;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;
import com.mm.michat.home.ui.activity.SeparateLiveActivity;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;
import com.mm.michat.home.ui.fragment.CommonBottomGiftDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.entity.VipProductsBean;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.SettingListBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.personal.ui.activity.AddIdentityVerifyActivity;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;
import com.mm.michat.personal.ui.activity.AnchorSettingActivity;
import com.mm.michat.personal.ui.activity.AnchorVerifyTruthPersonActivity;
import com.mm.michat.personal.ui.activity.AnchorVideoAuthActivity;
import com.mm.michat.personal.ui.activity.CashierDeskActivity;
import com.mm.michat.personal.ui.activity.CommonSettingListActivity;
import com.mm.michat.personal.ui.activity.DenialListActivity;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivityForCallTask;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.ForgetYoungPwdActivity;
import com.mm.michat.personal.ui.activity.GreetingActivity;
import com.mm.michat.personal.ui.activity.HeadPhoPreviewActivity;
import com.mm.michat.personal.ui.activity.MyAccessActivity;
import com.mm.michat.personal.ui.activity.MyGuardListActivity;
import com.mm.michat.personal.ui.activity.MyKnapsack;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.NewSelfMemosoundActivity;
import com.mm.michat.personal.ui.activity.TrendsActivity;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;
import com.mm.michat.personal.ui.activity.SetCoverPhoActivity;
import com.mm.michat.personal.ui.activity.SetCoverVideoActivity;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity;
import com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;
import com.mm.michat.personal.ui.activity.TimeCountDownWebActivity;
import com.mm.michat.personal.ui.activity.TopicTrendListActivity;
import com.mm.michat.personal.ui.activity.UserGuardListActivity;
import com.mm.michat.personal.ui.activity.UserPriceSettingActivity;
import com.mm.michat.personal.ui.activity.VipActivity;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;
import com.mm.michat.personal.ui.activity.VipPayActivity;
import com.mm.michat.personal.ui.activity.YoungDetailActivity;
import com.mm.michat.personal.ui.activity.YoungPwdActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthResultActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthedActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorCenterActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorHeadImageActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.NameAndCardVerifyActivity;
import com.mm.michat.shortvideo.ui.activity.MyShortVideoActivity;
import com.mm.michat.shortvideo.ui.activity.RecommendedVideoCasesActivity;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.model.WebShopEntity;
import com.mm.michat.zego.ui.MineMedalActivity;
import com.mm.michat.zego.ui.MyGradeActivity;
import com.mm.michat.zego.ui.OpenGuardActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Static launchers that pack extras into an Intent or Bundle and start a screen. Each target reads
 * its extras back by the same literal keys, so a renamed key here must be renamed in the target
 * too.
 */
public class ActivityLauncher {
    /**
     * Every exception, including a missing activity or a bad context, is swallowed, so the caller
     * cannot tell whether the hint was shown.
     */
    public static void showCommonHint(Context ct, CommonHintBean bean) {
        try {
            Intent i = new Intent();
            // No NEW_TASK flag is added here, unlike the cashier-desk launchers, so this depends
            // on ct being able to start activities without it.
            i.setClass(ct, CommonHintActivity.class);
            i.putExtra("commonHintBean", bean);
            ct.startActivity(i);

        } catch (Exception e) {
        }
    }

    public static void openMineMedal(Context ct) {
        Intent i = new Intent();
        i.setClass(ct, MineMedalActivity.class);
        ct.startActivity(i);
    }

    /**
     * All arguments travel in one Bundle stored under FastCashierDeskActivity.BUNDLE_KEY, not as
     * top-level extras, so the target must unwrap that Bundle first.
     */
    public static void openFastCashierDesk(Context ct, int problem_id, String first_title, String second_title, String third_title, String four_title, String five_title, List<FastModel> list, List<Modeschong> paylists, CommonHintBean bean) {
        Intent intent = new Intent(ct, FastCashierDeskActivity.class);

        Bundle bundle = new Bundle();
        // MODE_KEY is a constant of the target class while the other keys are literals; both kinds
        // must match what the target reads.
        bundle.putInt(FastCashierDeskActivity.MODE_KEY, problem_id);
        // The five titles map in order: first to balanceTitle, second to title, third to mtitle,
        // fourth to saleTitle and fifth to saleTime.
        bundle.putString("balanceTitle", first_title);
        bundle.putString("title", second_title);
        bundle.putString("mtitle", third_title);
        bundle.putString("saleTitle", four_title);
        bundle.putString("saleTime", five_title);
        // The cast succeeds only if the caller passes an ArrayList; any other List implementation
        // throws ClassCastException here. The same holds for paylists on the next line.
        bundle.putParcelableArrayList("fastinfolist", (ArrayList<? extends Parcelable>) list);
        // Casting null always succeeds, so a null list arrives in the target as a null entry
        // rather than failing here.
        bundle.putParcelableArrayList("paytypelist", (ArrayList<? extends Parcelable>) paylists);
        bundle.putParcelable("commonhint", bean);
        // NEW_TASK lets this start from a non-Activity Context, such as the application context,
        // without the platform throwing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // putExtra nests the whole Bundle as one value; putExtras would have merged its keys into
        // the top level instead.
        intent.putExtra(FastCashierDeskActivity.BUNDLE_KEY, bundle);
        ct.startActivity(intent);
    }

    /**
     * Same payload as openFastCashierDesk, but aimed at the call-task screen. KEY_TYPE is still
     * taken from FastCashierDeskActivity while EXTRA_BUNDLE comes from
     * FastCashierDeskActivityForCallTask, so both key constants must stay in step.
     */
    public static void openFastCashierDeskForCallTask(Context ct, int problem_id, String first_title, String second_title, String third_title, String four_title, String five_title, List<FastModel> list, List<Modeschong> paylists, CommonHintBean bean) {
        Intent intent = new Intent(ct, FastCashierDeskActivityForCallTask.class);

        Bundle bundle = new Bundle();
        // The mode key still comes from FastCashierDeskActivity, even though the target is the
        // call-task screen.
        bundle.putInt(FastCashierDeskActivity.MODE_KEY, problem_id);
        bundle.putString("balanceTitle", first_title);
        bundle.putString("title", second_title);
        bundle.putString("mtitle", third_title);
        bundle.putString("saleTitle", four_title);
        bundle.putString("saleTime", five_title);
        bundle.putParcelableArrayList("fastinfolist", (ArrayList<? extends Parcelable>) list);
        bundle.putParcelableArrayList("paytypelist", (ArrayList<? extends Parcelable>) paylists);
        bundle.putParcelable("commonhint", bean);
        // As in openFastCashierDesk, NEW_TASK allows starting from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(FastCashierDeskActivityForCallTask.BUNDLE_KEY, bundle);
        ct.startActivity(intent);
    }

    public static void openFeedback(Context ct) {
        ct.startActivity(new Intent(ct, FeedbackActivity.class));
    }

    public static void openForgetYoungPwd(Context ct, String phone) {
        Intent intent = new Intent(ct, ForgetYoungPwdActivity.class);
        Bundle bundle = new Bundle();
        // The phone number goes under "phonenumber", the same key openYoungPwd uses.
        bundle.putString("phonenumber", phone);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openGreeting(Context ct) {
        ct.startActivity(new Intent(ct, GreetingActivity.class));
    }

    /**
     * list must be an ArrayList or the cast throws. current is the index shown first.
     */
    public static void openHeadPhoPreview(Context ct, List<String> list, int current) {
        Intent mIntent = new Intent(ct, HeadPhoPreviewActivity.class);
        mIntent.putStringArrayListExtra("userHeadphoUrl", (ArrayList<String>) list);
        // current is not checked against the list size before being passed on.
        mIntent.putExtra("currentItem", current);
        ct.startActivity(mIntent);
    }

    public static void openAddIdentityVerify(Context ct, String type) {
        Intent mIntent = new Intent();

        Bundle b = new Bundle();
        // Calling setClass after putExtras does not matter; the order of the two calls does not
        // change the Intent.
        b.putString("type", type);
        mIntent.putExtras(b);
        mIntent.setClass(ct, AddIdentityVerifyActivity.class);
        ct.startActivity(mIntent);
    }

    /**
     * Routes a link by jumptype: 1 uses an action resolved from the URI, 2 opens the in-app web
     * screen by action, 3 hands the URI to the system as ACTION_VIEW, and 4 goes straight to
     * SchemeRouter. Any other jumptype does nothing. An empty URI or a null context returns before
     * any Intent is built.
     */
    public static void openJumpTarget(Context ct, int jumptype, String mURI, String title, String righttitle, String righturl) {
        // Checked first, so an empty link does nothing for every jumptype, even when ct is valid.
        if (StringUtils.isEmpty(mURI)) {
            return;
        }

        if (ct == null) {
            return;
        }

        // intent stays null for jumptype 4 and for any unknown jumptype, since neither of those
        // builds one.
        Intent intent = null;
        try {
            if (jumptype == 1) {
                intent = new Intent();
                // The current user's id is read from the session at call time and attached to
                // every jumptype 1 start.
                intent.putExtra("userid", UserSession.getInstance().getUserid());
                intent.putExtra("title", title);
                // The action comes from the URI itself, so if no activity declares that action,
                // startActivity throws ActivityNotFoundException and the same URI goes to
                // SchemeRouter instead.
                intent.setAction(mURI);
                try {
                    ct.startActivity(intent);
                } catch (ActivityNotFoundException activityException) {
                    // Only ActivityNotFoundException falls back to SchemeRouter; any other
                    // exception from startActivity reaches the outer catch and is printed.
                    SchemeRouter.handleUri(mURI, ct);
                }

            } else if (jumptype == 2) {
                intent = new Intent();
                // The action string is built from the running package name, so it matches only an
                // activity in this same app that declares "<package>.intent.action.webActivity".
                intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.webActivity");
                Bundle bundle = new Bundle();
                bundle.putString("URI", mURI);
                bundle.putString("title", title);
                // righttitle and righturl go straight onto the Intent while URI and title go into
                // a Bundle; putExtras then merges the Bundle in, so all four end up as top-level
                // extras on one Intent.
                intent.putExtra("righttitle", righttitle);
                intent.putExtra("righturl", righturl);
                intent.putExtras(bundle);
                try {
                    ct.startActivity(intent);
                } catch (ActivityNotFoundException activityException) {
                    // Jumptype 2 uses the same fallback as jumptype 1: when the web action cannot
                    // be resolved, the raw URI goes to SchemeRouter.
                    SchemeRouter.handleUri(mURI, ct);
                }
            } else if (jumptype == 3) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                mURI = mURI.replace("goto://", "");
                // Uri.parse does not validate its input, so a malformed string still yields a Uri,
                // and any failure comes only at startActivity.
                Uri data = Uri.parse(mURI);
                intent.setData(data);
                // Any failure here, including no app able to view the link, is dropped without a
                // fallback or a log, unlike jumptypes 1 and 2.
                try {
                    ct.startActivity(intent);
                } catch (Exception e) {
                }
            } else if (jumptype == 4) {
                // Jumptype 4 builds no Intent and ignores title, righttitle and righturl.
                SchemeRouter.handleUri(mURI, ct);
            }

        } catch (Exception e) {
            // Only exceptions outside the inner catches arrive here, such as a failure while
            // reading the session.
            e.printStackTrace();
        }
    }

    public static void openSetUserLabel(Context ct, String labelname) {
        Intent mIntent = new Intent(ct, SetUserLabelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("labeltext", labelname);
        // needReturn is always false from this launcher; callers cannot ask for another value.
        bundle.putBoolean("needReturn", false);
        mIntent.putExtras(bundle);
        ct.startActivity(mIntent);
    }

    public static void openSetUserLikeLabel(Context ct, String labeltext) {
        Intent mIntent = new Intent(ct, SetUserLikeLabelActivity.class);
        Bundle bundle = new Bundle();
        // The key is "likelabeltext", unlike "labeltext" for the other label screen, while the
        // needReturn key is shared.
        bundle.putString("likelabeltext", labeltext);
        bundle.putBoolean("needReturn", false);
        mIntent.putExtras(bundle);
        ct.startActivity(mIntent);
    }

    public static void openSeparateLive(Context ct) {
        Intent intent = new Intent();
        intent.setClass(ct, SeparateLiveActivity.class);
        // Among the launchers that pass no extras, only this one adds NEW_TASK, so only it can be
        // called from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ct.startActivity(intent);
    }

    public static void openMyGrade(Context ct) {
        Intent intent = new Intent();
        intent.setClass(ct, MyGradeActivity.class);
        ct.startActivity(intent);
    }

    public static void openMyGuardList(Context ct) {
        ct.startActivity(new Intent(ct, MyGuardListActivity.class));
    }

    public static void openMyKnapsack(Context ct) {
        Intent intent = new Intent();
        intent.setClass(ct, MyKnapsack.class);
        ct.startActivity(intent);
    }

    public static void openMyPhoto(Context ct) {
        ct.startActivity(new Intent(ct, MyPhotoActivity.class));
    }

    public static void openNameAndCardVerify(Context ct) {
        Intent intent = new Intent();
        intent.setClass(ct, NameAndCardVerifyActivity.class);
        ct.startActivity(intent);
    }

    public static void openAnchorVerifyTruthPerson(Context ct) {
        Intent intent = new Intent();
        intent.setClass(ct, AnchorVerifyTruthPersonActivity.class);
        ct.startActivity(intent);
    }

    public static void openHonorsDetail(Context ct, String id, String honorid) {
        Intent intent = new Intent();
        intent.setClass(ct, HonorsDetailByIdActivity.class);
        Bundle bundle = new Bundle();
        // id goes under "userid" and honorid under "honorid". Both are Strings, so swapped
        // arguments are not caught at compile time.
        bundle.putString("userid", id);
        bundle.putString("honorid", honorid);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openPayMoney(Context ct) {
        ct.startActivity(new Intent(ct, PayMoneyActivity.class));
    }

    public static void openPayOrderInfo2(String orderNumber, PayProductsInfo payProductsInfo, Context ct) {
        Intent intent = new Intent(ct, PayOrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PayOrderInfoActivity.EXTRA_PRODUCTS_INFO, payProductsInfo);
        // orderNumber is stored under EXTRA_MONEY_DESC, so the target reads it through that
        // constant, not through an order-number key.
        bundle.putString(PayOrderInfoActivity.EXTRA_MONEY_DESC, orderNumber);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    /**
     * Builds exactly the same Intent as openPayOrderInfo2; only the method name differs.
     */
    public static void openPayOrderInfo(String orderNumber, PayProductsInfo payProductsInfo, Context ct) {
        Intent intent = new Intent(ct, PayOrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PayOrderInfoActivity.EXTRA_PRODUCTS_INFO, payProductsInfo);
        bundle.putString(PayOrderInfoActivity.EXTRA_MONEY_DESC, orderNumber);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openPhotoPreview(Context ct, String id, List<PhotoModel> list, int current, boolean self) {
        Intent mIntent = new Intent(ct, PhotoPreViewActivity2.class);
        Bundle bundle = new Bundle();
        // The list must also implement Serializable or this cast throws. The whole list is
        // serialized into the Intent, so a very large list adds to the transaction size.
        bundle.putSerializable("PHOTO_INFO", (Serializable) list);
        // CURRENT_ITEM and IS_SELF are the same keys the trends preview launchers use for the
        // start index and the self flag.
        bundle.putInt("CURRENT_ITEM", current);
        bundle.putBoolean("IS_SELF", self);
        bundle.putString("userid", id);
        mIntent.putExtras(bundle);
        ct.startActivity(mIntent);
    }

    /**
     * LEFT, TOP, WIDTH and HEIGHT describe the source image's bounds, which the preview screen can
     * use to zoom out from that spot. FROM is passed through as is.
     */
    public static void openPhotoPreviewWithZoom(Context ct, String id, List<PhotoModel> list, int current, boolean self, int left, int top, int width, int height, int from) {
        // Builds the same Bundle as openPhotoPreview, plus the four bounds and FROM.
        Intent mIntent = new Intent(ct, PhotoPreViewActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PHOTO_INFO", (Serializable) list);
        bundle.putInt("CURRENT_ITEM", current);
        bundle.putBoolean("IS_SELF", self);
        bundle.putString("userid", id);
        bundle.putInt("LEFT", left);
        bundle.putInt("TOP", top);
        bundle.putInt("WIDTH", width);
        bundle.putInt("HEIGHT", height);
        bundle.putInt("FROM", from);
        mIntent.putExtras(bundle);
        // The override must follow startActivity to apply to this start. ct must be an Activity,
        // or the cast on the next statement throws after the screen has already been started.
        ct.startActivity(mIntent);
        ((Activity) ct).overridePendingTransition(R.anim.zoom_in, 0);
    }

    /**
     * "needreturn" is lowercase here and in openSetUserInfo, while the label screens use
     * "needReturn"; the keys are case-sensitive.
     */
    public static void openQuickSetUserInfoBySelf(Context ct, boolean flag) {
        // Builds the same Intent as openSetUserInfo; flag takes the place of needReturn there.
        Intent intent = new Intent(ct, QuickSetUserInfoBySelfActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("needreturn", flag);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openOpenGuard(Context ct, String anchor_id, String anchor_head, String source) {
        Intent intent = new Intent(ct, OpenGuardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("anchor_id", anchor_id);
        bundle.putString("anchor_head", anchor_head);
        // source goes under "source", the same key openCashierDeskForGuard and openUserGuardList
        // use.
        bundle.putString("source", source);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openRecommendedVideoCases(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, RecommendedVideoCasesActivity.class);
        ct.startActivity(mIntent);
    }

    /**
     * The dialog is shown only when LiveRoomUtils allows a live dialog; otherwise the call does
     * nothing. Any failure, such as showing after state has been saved, is caught and logged.
     */
    public static void showBottomGiftDialog(FragmentActivity ct, String anchor_id, String source, String from, int page) {
        // The try also covers the permission check, so a failure inside LiveRoomUtils is logged
        // and dropped as well.
        try {
            // When the check says no, nothing is shown and nothing is logged.
            if (LiveRoomUtils.canShowLiveDialog()) {
                Bundle bundle = new Bundle();
                // The arguments cross over on the way in: anchor_id goes to userid, from to
                // gift_mode, source to otherid and page to fromindex. For example, (act, "A", "S",
                // "F", 2) stores userid=A, gift_mode=F, otherid=S and fromindex=2.
                bundle.putString("userid", anchor_id);
                bundle.putString("gift_mode", from);
                bundle.putString("otherid", source);
                bundle.putInt("fromindex", page);
                // No existing BottomGiftDialog is looked up first, so each call adds a new
                // instance.
                CommonBottomGiftDialog commonBottomGiftDialog = new CommonBottomGiftDialog();
                commonBottomGiftDialog.setArguments(bundle);
                // The tag "BottomGiftDialog" is the name under which the FragmentManager can find
                // this dialog later.
                commonBottomGiftDialog.show(ct.getSupportFragmentManager(), "BottomGiftDialog");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openNewSelfMemosound(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, NewSelfMemosoundActivity.class);
        ct.startActivity(mIntent);
    }

    /**
     * Shows the dialog right away and returns it, so the caller can dismiss it or keep a
     * reference.
     */
    public static CommonDialog showTwoButtonDialog(Context ct, BeanTwoButtonWithImgDialog vo, CommonDialog.DialogListener dialogListener) {
        CommonDialog commonDialog = new CommonDialog(ct);
        // Bean and listener are set before show(), so the dialog has its content and callbacks
        // when it first appears.
        commonDialog.setDialogBean(vo);
        commonDialog.setListener(dialogListener);
        commonDialog.show();
        return commonDialog;
    }

    public static void openSetCoverPho(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, SetCoverPhoActivity.class);
        ct.startActivity(mIntent);
    }

    public static void openMyAccess(Context ct) {
        ct.startActivity(new Intent(ct, MyAccessActivity.class));
    }

    public static void openSetCoverVideo(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, SetCoverVideoActivity.class);
        ct.startActivity(mIntent);
    }

    public static void openActivity(Context ct, Class<?> cls) {
        // cls must be an activity declared by this app, or startActivity throws
        // ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(ct, cls);
        ct.startActivity(intent);
    }

    public static void openSetUserInfo(Context ct, boolean needReturn) {
        Intent intent = new Intent(ct, QuickSetUserInfoBySelfActivity2.class);
        Bundle bundle = new Bundle();
        // Same key and target as openQuickSetUserInfoBySelf.
        bundle.putBoolean("needreturn", needReturn);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openMyShortVideo(Context ct, String type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // type is stored under "scene", not under "type".
        bundle.putString("scene", type);
        intent.putExtras(bundle);
        intent.setClass(ct, MyShortVideoActivity.class);
        ct.startActivity(intent);
    }

    public static void openSetUserPrice(Context ct, String second) {
        Intent mIntent = new Intent(ct, SetUserPriceActivity.class);
        Bundle bundle = new Bundle();
        // The parameter second is stored under "type".
        bundle.putString("type", second);
        mIntent.putExtras(bundle);
        ct.startActivity(mIntent);
    }

    /**
     * The result comes back to ct's onActivityResult under requestCode.
     */
    public static void openAddTrendsForResult(Activity ct, int requestCode) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, AddTrendsActivity.class);
        // ct must be an Activity for a result to come back. A negative requestCode makes this a
        // plain start with no result.
        ct.startActivityForResult(mIntent, requestCode);
    }

    public static void openPlayShortVideo(Context ct, List<TrendsModel> list, int currentItem) {
        Intent intent = new Intent(ct, PlayShortVideoActivity.class);
        // list must be an ArrayList or the cast throws.
        intent.putParcelableArrayListExtra("TrendsModelList", (ArrayList<TrendsModel>) list);
        // currentItem goes under "position", not under "currentItem".
        intent.putExtra("position", currentItem);
        ct.startActivity(intent);
    }

    /**
     * Starts without requesting a result, unlike openAddTrendsForResult.
     */
    public static void openAddTrendsWithTopic(Activity ct, String topic_id, String topic_name) {
        Intent mIntent = new Intent(ct, AddTrendsActivity.class);
        // Both topic values go straight onto the Intent with no Bundle; the target reads them as
        // top-level String extras.
        mIntent.putExtra("topic_id", topic_id);
        mIntent.putExtra("topic_name", topic_name);
        ct.startActivity(mIntent);
    }

    public static void openSingleHeadPhoPreview(Context ct, String url) {
        Intent mIntent = new Intent(ct, SingleHeadPhoPreviewActivity.class);
        // A single String is stored here, whereas openHeadPhoPreview stores a String list under
        // the same "userHeadphoUrl" key.
        mIntent.putExtra("userHeadphoUrl", url);
        ct.startActivity(mIntent);
    }

    public static void openYoungDetail(Context ct) {
        ct.startActivity(new Intent(ct, YoungDetailActivity.class));
    }

    public static void openSystemSettingActivity(Context ct) {
        ct.startActivity(new Intent(ct, SystemSettingActivity2.class));
    }

    public static void openAnchorAuthed(Context ct, SettingListBean.SettingMenuBean bean) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, AnchorAuthedActivity.class);
        // The whole menu bean is passed under "listBean", not just an identifier from it.
        mIntent.putExtra("listBean", bean);
        ct.startActivity(mIntent);
    }

    public static void openSystemSettingItem(Context ct, UserConfigInfo.TwoListparamBean twoListparamBean) {
        Intent intent = new Intent(ct, SystemSettingItemActivity.class);
        Bundle bundle = new Bundle();
        // The key "lists" holds a single TwoListparamBean, placed in a Bundle and merged in by
        // putExtras.
        bundle.putParcelable("lists", twoListparamBean);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openAnchorVerify(Context ct) {
        Intent mIntent = new Intent();
        // Opens the same AnchorCenterActivity as openAnchorCenter, with no extras.
        mIntent.setClass(ct, AnchorCenterActivity.class);
        ct.startActivity(mIntent);
    }

    public static void openAnchorAuthResult(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, AnchorAuthResultActivity.class);
        ct.startActivity(mIntent);
    }

    public static void openAnchorCenter(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, AnchorCenterActivity.class);
        ct.startActivity(mIntent);
    }

    public static void openFaceVerify(Context ct, boolean showReward) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, FaceVerifyActivity.class);

        Bundle bundle = new Bundle();
        // showReward goes under "truthMan"; openAnchorHeadImage writes the same key for its own
        // screen.
        bundle.putBoolean("truthMan", showReward);
        mIntent.putExtras(bundle);

        ct.startActivity(mIntent);
    }

    /**
     * showReward is stored under the key "truthMan", the same key openFaceVerify uses.
     */
    public static void openAnchorHeadImage(Context ct, boolean showReward) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, AnchorHeadImageActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("truthMan", showReward);
        mIntent.putExtras(bundle);

        ct.startActivity(mIntent);
    }

    /**
     * Same as openTimeCountDownWeb with agreeIntro set to the empty string.
     */
    public static void openTimeCountDownWebSimple(Context context,
                                                  String title, String url, String btnText,
                                                  String tag, int totalTime, String showIntro) {
        openTimeCountDownWeb(context, title, url, btnText, tag, totalTime, showIntro, "");
    }

    public static void openAnchorSetting(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, AnchorSettingActivity.class);
        ct.startActivity(mIntent);
    }

    public static void openTimeCountDownWeb(Context context,
                                            String title,
                                            String url,
                                            String btnText,
                                            String tag,
                                            int totalTime,
                                            String showIntro,
                                            String agreeIntro) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, TimeCountDownWebActivity.class);
        // Every extra goes straight onto the Intent with no Bundle, so the target reads each one
        // as a top-level extra.
        mIntent.putExtra("title", title);
        mIntent.putExtra("url", url);
        mIntent.putExtra("btnText", btnText);
        mIntent.putExtra("tag", tag);
        // The duration is stored under "countTime", not "totalTime", so the target must read that
        // key.
        mIntent.putExtra("countTime", totalTime);
        mIntent.putExtra("showIntro", showIntro);
        mIntent.putExtra("agreeIntro", agreeIntro);
        context.startActivity(mIntent);
    }

    public static void openAnchorVideoAuth(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, AnchorVideoAuthActivity.class);

        ct.startActivity(mIntent);
    }

    public static void openTopicTrendList(Context ct, String topic_id, String topic_img, String topic_name, String topic_desc) {
        // 7878 is passed as the throttle key, so only repeat calls under that same key within the
        // throttle window are dropped.
        if (ClickThrottle.isFastClick(7878)) {
            return;
        }

        // This is reached only when the throttle allows, so a rapid second tap returns silently
        // without opening a second list.
        Intent mIntent = new Intent(ct, TopicTrendListActivity.class);
        mIntent.putExtra("topic_id", topic_id);
        mIntent.putExtra("topic_img", topic_img);
        mIntent.putExtra("topic_name", topic_name);
        mIntent.putExtra("topic_desc", topic_desc);
        ct.startActivity(mIntent);

    }

    public static void openBeautySetting(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, BeautySettingActivity.class);
        ct.startActivity(mIntent);
    }

    public static void openTrendsPhotoPreview(Context ct, String userid, List<TrendsModel.PicturesBean> list, int current, boolean self) {
        Intent mIntent = new Intent(ct, TrendsPhoPreViewActivity.class);
        Bundle bundle = new Bundle();
        // The uppercase keys TRENDSPHOTO_INFO and USERID differ from the "PHOTO_INFO" and "userid"
        // keys that openPhotoPreview uses.
        bundle.putSerializable("TRENDSPHOTO_INFO", (Serializable) list);
        bundle.putInt("CURRENT_ITEM", current);
        bundle.putBoolean("IS_SELF", self);
        // show is always "1" here. The "" + concatenation turns a null userid into the string
        // "null" rather than null.
        bundle.putString("show", "1");
        bundle.putString("USERID", "" + userid);
        mIntent.putExtras(bundle);
        ct.startActivity(mIntent);
    }

    public static void openCashierDeskWithProduct(int problem_id, PayProductsInfo payProductsInfo, Context ct) {
        Intent mIntent = new Intent(ct, CashierDeskActivity.class);

        Bundle bundle = new Bundle();
        // The mode int goes under PAY_MODE_KEY inside the nested Bundle. The other entries depend
        // on the cashier-desk launcher that built it: PayProductsInfo here, and mountpricesinfo,
        // webshoppayinfo, vippricebean or guardpriceinfo in the others.
        bundle.putInt(CashierDeskActivity.PAY_MODE_KEY, problem_id);
        bundle.putParcelable("PayProductsInfo", payProductsInfo);
        mIntent.putExtra(CashierDeskActivity.PAY_BUNDLE_KEY, bundle);
        ct.startActivity(mIntent);
    }

    /**
     * Unlike openTrendsPhotoPreview, no USERID is put, and show comes from the caller.
     */
    public static void openTrendsPhotoPreviewWithShow(Context ct, List<TrendsModel.PicturesBean> list, int current, boolean self, String showParams) {
        Intent mIntent = new Intent(ct, TrendsPhoPreViewActivity.class);
        Bundle bundle = new Bundle();
        // As in openTrendsPhotoPreview, the list must be Serializable or this cast throws.
        bundle.putSerializable("TRENDSPHOTO_INFO", (Serializable) list);
        bundle.putInt("CURRENT_ITEM", current);
        bundle.putBoolean("IS_SELF", self);
        bundle.putString("show", showParams);
        mIntent.putExtras(bundle);
        ct.startActivity(mIntent);
    }

    public static void openCashierDeskForMount(int first, MountShopEntity.ProductsBean.PricesBean second, String third, Context ct) {
        Intent mIntent = new Intent(ct, CashierDeskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CashierDeskActivity.PAY_MODE_KEY, first);
        // third is stored under "doneeid", while openCashierDeskForWebShop stores its id under
        // "beneficiaryid".
        bundle.putString("doneeid", third);
        bundle.putParcelable("mountpricesinfo", second);
        mIntent.putExtra(CashierDeskActivity.PAY_BUNDLE_KEY, bundle);
        ct.startActivity(mIntent);
    }

    public static void openNewTrends(String uid, Context ct) {
        Intent mIntent = new Intent(ct, TrendsActivity.class);
        // uid is stored under "userid", directly on the Intent.
        mIntent.putExtra("userid", uid);
        ct.startActivity(mIntent);
    }

    public static void openCashierDeskForWebShop(int fro, WebShopEntity webShopEntity, String toid, Context ct) {
        Intent mIntent = new Intent(ct, CashierDeskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CashierDeskActivity.PAY_MODE_KEY, fro);
        bundle.putParcelable("webshoppayinfo", webShopEntity);
        // toid is stored under "beneficiaryid" next to the shop entity.
        bundle.putString("beneficiaryid", toid);
        mIntent.putExtra(CashierDeskActivity.PAY_BUNDLE_KEY, bundle);
        ct.startActivity(mIntent);
    }

    public static void openUserPriceSetting(Context ct) {
        ct.startActivity(new Intent(ct, UserPriceSettingActivity.class));
    }

    public static void openCashierDeskForVip(int fro, String phone, VipPricesBean pricesbean, Context ct) {
        Intent mIntent = new Intent(ct, CashierDeskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CashierDeskActivity.PAY_MODE_KEY, fro);
        // The parameter named phone is stored as the VIP product id.
        bundle.putString("vipproductsid", phone);
        // The price bean goes under "vippricebean" next to the product id, inside the same nested
        // Bundle.
        bundle.putParcelable("vippricebean", pricesbean);
        mIntent.putExtra(CashierDeskActivity.PAY_BUNDLE_KEY, bundle);
        ct.startActivity(mIntent);
    }

    public static void openVideoPlayer(Context ct, String url, String img) {
        Intent intent = new Intent(ct, VideoPlayer3.class);
        intent.putExtra("url", url);
        // img is stored under "cover", next to the video URL under "url".
        intent.putExtra("cover", img);
        ct.startActivity(intent);
    }

    public static void openCashierDeskForGuard(int type, String productid, OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean second, String id, String from, Context ct) {
        Intent intent = new Intent(ct, CashierDeskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CashierDeskActivity.PAY_MODE_KEY, type);
        // There are five entries: type under PAY_MODE_KEY, then productid, guardpriceinfo,
        // anchorid taken from id, and source taken from from.
        bundle.putString("productid", productid);
        bundle.putParcelable("guardpriceinfo", second);
        bundle.putString("anchorid", id);
        bundle.putString("source", from);
        intent.putExtra(CashierDeskActivity.PAY_BUNDLE_KEY, bundle);
        ct.startActivity(intent);
    }

    public static void openVip(Context ct) {
        ct.startActivity(new Intent(ct, VipActivity.class));
    }

    /**
     * Opens a chat with the user id saved under "systemuser" in the "common" preferences. If
     * nothing is stored, it falls back to the fixed id shown. The id is appended without encoding.
     */
    public static void openSystemUserChat(Context ct) {
        // The stored id is read fresh on each call, so a change to the saved value takes effect
        // the next time this runs.
        String systemphone = new PrefsStore("common").getString("systemuser", "");
        if (!StringUtils.isEmpty(systemphone)) {
            SchemeRouter.handleUri("in://sendmsg?userid=" + systemphone, ct);
        } else {
            SchemeRouter.handleUri("in://sendmsg?userid=3515265", ct);
        }
    }

    public static void openVipPay(VipProductsBean productsInfo, VipPricesBean pricesInfo, Context ct) {
        Intent intent = new Intent(ct, VipPayActivity.class);
        Bundle bundle = new Bundle();
        // Both keys are constants defined by VipPayActivity, so renaming them there updates this
        // launcher too.
        bundle.putParcelable(VipPayActivity.productsExtraKey, productsInfo);
        bundle.putParcelable(VipPayActivity.pricesExtraKey, pricesInfo);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openVipChooseTime(VipProductsBean bean, Context ct) {
        Intent intent = new Intent(ct, VipChooseTimeActivity.class);
        Bundle bundle = new Bundle();
        // The product bean goes under VipChooseTimeActivity.vipProductsKey.
        bundle.putParcelable(VipChooseTimeActivity.vipProductsKey, bean);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openWebPage(String righttitle, String title, String url, Context ct, String righturl) {
        Intent intent = new Intent(ct, WebActivity.class);
        // Opens WebActivity by class, with the same four extra keys that jumptype 2 of
        // openJumpTarget sends through an action.
        intent.putExtra("URI", url);
        intent.putExtra("title", title);
        intent.putExtra("righttitle", righttitle);
        intent.putExtra("righturl", righturl);
        ct.startActivity(intent);
    }

    public static void openVipChooseTimeWithId(String vipid, Context ct) {
        Intent intent = new Intent(ct, VipChooseTimeActivity.class);
        Bundle bundle = new Bundle();
        // This opens the same screen as openVipChooseTime but passes only a "vipId" string, with
        // no product bean.
        bundle.putString("vipId", vipid);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openYoungPwd(Context ct, boolean isYoung, String phone, String pwd) {
        Intent intent = new Intent(ct, YoungPwdActivity.class);
        Bundle bundle = new Bundle();
        // isYoung is stored under "isYoungModel"; the phone and pwd values are stored under
        // "phonenumber" and "pwd".
        bundle.putBoolean("isYoungModel", isYoung);
        bundle.putString("phonenumber", phone);
        bundle.putString("pwd", pwd);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    public static void openCommonSettingList(Context ct, int type) {
        Intent intent = new Intent();
        intent.setClass(ct, CommonSettingListActivity.class);
        Bundle bundle = new Bundle();
        // type is stored under "index".
        bundle.putInt("index", type);
        intent.putExtras(bundle);
        ct.startActivity(intent);
    }

    /**
     * Failures to start the screen are caught and logged, so the caller is never told.
     */
    public static void openUserGuardList(Context ctx, String userid, String from) {
        try {
            // Unlike openOpenGuard, the try also covers building the Intent.
            Intent intent = new Intent(ctx, UserGuardListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userid", userid);
            bundle.putString("source", from);
            intent.putExtras(bundle);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openDenialList(Context ct) {
        ct.startActivity(new Intent(ct, DenialListActivity.class));
    }
}
