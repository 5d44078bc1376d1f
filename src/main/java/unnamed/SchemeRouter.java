package unnamed;

import bolts.Continuation;

import bolts.Task;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.ui.dialog.SpeedDatingDialog;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.common.activity.CommonHintActivity;
import com.mm.michat.common.entity.ServiceAgreementBean;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.entity.PopNotificationEntity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.FastPayDialogFragment;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.model.WebShopEntity;
import com.mm.michat.zego.ui.GradeExplainActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static. The static fields keep sharers and the last trade number across calls,
 * so every caller shares them.
 */
public class SchemeRouter {

    /**
     * Written from the order's out_trade_no each time startPayment takes the web-page route.
     */
    public static String lastOutTradeNo;
    public static QzoneSharer qzoneShare;
    public static QqShare qqShare;
    public static WechatShare wxShare;

    /**
     * Hands the whole link, together with the prefix that precedes its data, to LiveRoomNavigator.
     */
    private static void redirectWithData(String uri, Context context, String prefix) {
        LiveRoomNavigator.openWithData(context, uri, prefix);
    }

    /**
     * Same as handleUriInMode with mode 0, so web links open in the web activity rather than a
     * dialog fragment.
     */
    public static Boolean handleUri(String uri, Context context) {
        return handleUriInMode(uri, context, 0);
    }

    public static Boolean handleUriInMode(String uri, Context rawContext, int openMode){
        if (StringUtils.isEmpty(uri)) {
            return false;
        }

        if (rawContext == null) {
            return false;
        }

        //  unwrap the resources wrapper to reach the real context
        Context context = rawContext;
        // A ResourcesContextWrapper is replaced by its base context, so that the instanceof checks
        // below see the real screen. Any other context is used as given. rawContext stays
        // available for the routes that use it directly.
        if(rawContext instanceof ResourcesContextWrapper){
            context = ((ContextWrapper)rawContext).getBaseContext();
        } else if (rawContext instanceof Activity){
            context = rawContext;
        }

        try {
            if (uri.startsWith("in://")) {	//	系统内部跳转
                String para = uri;
                String query = "";
                if (uri.contains("?")) {
                    para = uri.substring(0, uri.indexOf("?"));
                    query = uri.substring(uri.indexOf("?") + 1, uri.length());
                }
                // fastpay opens the quick-pay flow with type 1 and fastvip with type 0. Only
                // fastpay is dropped when ClickThrottle.isFastClick(555) reports a repeated tap.
                if (para.equals("in://fastpay") && !ClickThrottle.isFastClick(555)) {
                    showFastPay(context, query, 1);
                }

                if (para.equals("in://CashierDeskPay")) {
                    handleCashierOrder(context, query);
                }

                if(para.equals("in://fastvip")){
                    showFastPay(context, query, 0);
                }

                //实名认证
                if (para.equals("in://real_name_auth")) {
                    // replace removes type= wherever it occurs in the query. type=photo gives
                    // photo, while a=1&type=photo gives a=1&photo, which is passed on unchanged.
                    if (!StringUtils.isEmpty(query)) {
                        ActivityLauncher.openAddIdentityVerify(context, query.replace("type=", ""));
                    } else {
                        ActivityLauncher.openAddIdentityVerify(context, "");
                    }
                }

                if(para.equals("in://newreal_name_auth")){
                    ActivityLauncher.openNameAndCardVerify(context);
                    return true;
                }

                if (para.equals("in://setlike_label")) {
                    ActivityLauncher.openSetUserLikeLabel(context, "");
                }

                if (para.equals("in://setmyself_label")) {
                    ActivityLauncher.openSetUserLabel(context, "");
                }

                //发送消息
                if(para.equals("in://sendmsg")){
                    try {
                        // The user id is the query with userid= removed. A cached
                        // OtherUserInfoReqParam opens the chat at once. Otherwise the info is
                        // fetched with is_shop_mall set to "1", and the chat opens in the success
                        // callback. Both paths open the chat on the top activity from
                        // ActivityStack rather than on the passed context.
                        String userid = query.replace("userid=", "");
                        OtherUserInfoReqParam cacheOtherUserInfoReqParam = UserInfoCache.get(userid);
                        if (cacheOtherUserInfoReqParam != null) {
                            ChatNavigator.openChat(ActivityStack.getInstance().getTopActivity(), cacheOtherUserInfoReqParam, "im");
                        } else {
                            OtherUserInfoReqParam temp = new OtherUserInfoReqParam();
                            temp.userid = userid;
                            temp.is_shop_mall="1";
                            // When the fetch fails, a toast is shown and retMsg is logged; no chat
                            // opens.
                            new UserApiClient().fetchOtherUserInfo(temp, "im", new HttpCallback2<OtherUserInfoReqParam>() {
                                @Override
                                public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                                    ChatNavigator.openChat(ActivityStack.getInstance().getTopActivity(), otherUserInfoReqParam, "im");
                                }

                                @Override
                                public void onFail(int retCode, String retMsg) {
                                    ToastUtil2.show("网络错误，请稍后再试~");
                                    Logger.error(retMsg);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Logger.printStack();
                    }
                }

                // jump_anchor and fast_rank act only by posting a BusEvent: the anchor id for the
                // first, rush_rank for the second. Whichever subscriber is registered does the
                // work.
                if (para.equals("in://jump_anchor")) {
                    String userid = query.replace("anchor=","");
                    BusEvent event = new BusEvent("jump_other_anchor");
                    event.setAnchorId(userid);
                    EventBus.getDefault().post(event);
                }

                if (para.equals("in://fast_rank")) {
                    EventBus.getDefault().post(new BusEvent("rush_rank"));
                }

                // The query here is Base64, decoded and unpacked by postOtherUserInfo.
                if (para.equals("in://user_info_dialog")) {
                    postOtherUserInfo(query);
                }

                // Posts the same rush_rank event as fast_rank, but ends routing with true.
                if (para.equals("in://chat_showgift")) {
                    EventBus.getDefault().post(new BusEvent("rush_rank"));
                    return true;
                }

                if (para.equals("in://mytrends")) {
                    ActivityLauncher.openNewTrends(UserSession.getInstance().getUserid(), context);
                }

                if (para.equals("in://myphotos")) {
                    ActivityLauncher.openMyPhoto(context);
                }

                if(para.equals("in://about")) {
                    IntentNavigator.openAbout(context);
                }

                //反馈中心
                if (para.equals("in://Feedback")) {
                    ActivityLauncher.openFeedback(context);
                }

                if (para.equals("in://feedback")) {
                    ActivityLauncher.openFeedback(context);
                }

                if (para.equals("in://accusationuser")) {
                    IntentNavigator.openReport(context, query.replace("userid=", ""));
                }

                if (para.equals("in://visitorrecord")) {
                    ActivityLauncher.openMyAccess(context);
                }

                if (para.equals("in://trendlist")) {
                    IntentNavigator.openHome(context, "trends");
                }

                if (para.equals("in://ranklist")) {
                    IntentNavigator.openHome(context, "rank");
                }

                if (para.equals("in://usertrend")) {
                    ActivityLauncher.openNewTrends(query.replace("userid=", ""), context);
                }

                if (para.equals("in://match")) {
                }

                //开通会员
                if (para.equals("in://buyvip")) {
                    ActivityLauncher.openVip(context);
                }

                //开通会员
                if (para.equals("in://vip_pay")) {
                    ActivityLauncher.openVip(context);
                }

                //自定义价格
                if (para.equals("in://user_price_setting")) {
                    ActivityLauncher.openUserPriceSetting(context);
                }

                //设置价格
                if (para.equals("in://set_price")) {
                    ActivityLauncher.openSetUserPrice(context, "sound");
                }

                //设置默认价格
                if (para.equals("in://setprice")) {
                    // The first &-separated piece that starts with type supplies the value, so
                    // a=1&type=video gives video. When no such piece or no value is found nothing
                    // opens, yet the route still returns true.
                    String function_type = "";
                    String[] uriF = query.split("&");
                    for (String strF : uriF) {
                        if (strF.startsWith("type")) {
                            function_type = strF.replace("type=", "");
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(function_type)) {
                        ActivityLauncher.openSetUserPrice(context, function_type);
                    }
                    return true;
                }

                //身份核实
                if(para.equals("in://verifycardname")){
                    ActivityLauncher.openNameAndCardVerify(context);
                    return true;
                }

                //人脸识别
                if(para.equals("in://newtruth_person_auth")){
                    ActivityLauncher.openAnchorVerifyTruthPerson(context);
                    return true;
                }

                //申请开播
                if(para.equals("in://applystartlive")){
                    ActivityLauncher.openAnchorVerify(context);
                    return true;
                }

                //直播认证情况
                if(para.equals("in://liveverifyresult")){
                    ActivityLauncher.openAnchorAuthResult(context);
                    return true;
                }

                if (para.equals("in://livelist")) {
                    ActivityLauncher.openSeparateLive(context);
                    return true;
                }


                //功能实名认证开关
                if(para.equals("in://setfunction")) {
                    String function_type = "";
                    String[] uriF = query.split("&");
                    for (String strF : uriF) {
                        if (strF.startsWith("type")) {
                            function_type = strF.replace("type=", "");
                            break;
                        }

                    }
                    // Only videochat, live and hongniang open face verification, always with false
                    // as the flag. Any other type returns true with nothing opened.
                    if (!TextUtils.isEmpty(function_type) && (TextUtils.equals("videochat",function_type) || TextUtils.equals("live",function_type) ||TextUtils.equals("hongniang",function_type))) {
                        ActivityLauncher.openFaceVerify(context, false);
                    }
                    return true;
                }

                // This early handler, and the verifyfacename one after it, only takes queries
                // without certified_tips. The query minus truthman= must equal "1" for the flag to
                // be true, so truthman=1 gives true. Links with certified_tips skip it and reach
                // the fuller handler further down, which may show a tips dialog first.
                if(para.equals("in://faceverify") && !query.contains("certified_tips")){
                    String truthman = query.replace("truthman=","");
                    Logger.debug("faceverify 是否活体： "+truthman);
                    ActivityLauncher.openFaceVerify(context, TextUtils.equals("1",truthman));
                    return true;
                }

                if(para.equals("in://verifyfacename") && !query.contains("certified_tips")){
                    String truthman = query.replace("truthman=","");
                    Logger.debug("verifyfacename truthman： "+truthman);
                    ActivityLauncher.openFaceVerify(context, TextUtils.equals("1",truthman));
                    return true;
                }

                //认证管理
                if(para.equals("in://auth_manage")) {
                    ActivityLauncher.openAnchorCenter(context);
                    return true;
                }

                if(para.equals("in://identityprivilege")) {
                    ActivityLauncher.openCommonSettingList(context, 1);
                    return true;
                }

                //发布动态
                if (para.equals("in://addtrend")) {
                    // Needs an Activity. Any other context makes the cast throw; the outer catch
                    // logs it and nothing opens.
                    ActivityLauncher.openAddTrendsForResult((Activity) context, 1);
                }

                //添加照片
                if (para.equals("in://addphoto")) {
                    ActivityLauncher.openMyPhoto(context);
                }

                //送礼物
                if (para.equals("in://sendgift")) {
                    String userId=query.replace("userid=", "");
                    IntentNavigator.openGiftShop(context, "store", "store",userId,"","","");
                }

                //支付中心
                if (para.equals("in://payment")) {
                    ActivityLauncher.openPayMoney(context);
                }

                //支付中心
                if (para.equals("in://money_pay")) {
                    ActivityLauncher.openPayMoney(context);
                }

                // Each piece starting with productid or key overwrites its value, so a repeated
                // key keeps the last one. Missing keys are passed on as empty strings.
                if(para.equals("in://mounts_one_shop")){
                    String productId = "", key="";
                    String[] uriF = query.split("&");
                    for (String strF : uriF) {
                        if (strF.startsWith("productid")) {
                            productId = strF.replace("productid=", "");
                        }
                        if(strF.startsWith("key")){
                            key = strF.replace("key=","");
                        }
                    }
                    LiveRoomUtils.openOwnMountShop(context,productId,key);
                }

                //排行榜
                if(para.equals("in://ranking")){
                    // The defaults nvshen and day stay for any parameter the query lacks, so
                    // timetype=week alone gives nvshen and week.
                    String datatype = "nvshen", timetype="day";
                    String[] uriF = query.split("&");
                    for (String strF : uriF) {
                        if (strF.startsWith("datatype")) {
                            datatype = strF.replace("datatype=", "");
                        }
                        if(strF.startsWith("timetype")){
                            timetype = strF.replace("timetype=","");
                        }
                    }
                    IntentNavigator.openRank(context,datatype,timetype);
                }

                //分享
                if (para.equals("in://sharelink")) {
                    // The whole query is Base64 that decodes to a key=value list. chunnels picks
                    // the action: linkqrcode shows a QR dialog for url, and linkcopy copies url
                    // and shows a success toast. Any other chunnels value does nothing.
                    String value = Base64Util.decode(query);
                    String url = "", chunnels = "";
                    String[] uriF = value.split("&");
                    for (String strF : uriF) {
                        if (strF.startsWith("chunnels")) {
                            chunnels = strF.replace("chunnels=", "");
                        }
                        if(strF.startsWith("url")){
                            url = strF.replace("url=","");
                        }
                    }
                    if(chunnels.equals("linkqrcode")){
                        QrCodeDialog qrCodeDialog = new QrCodeDialog(context, new QrCodeDialog.QrCodeListener() {
                            @Override
                            public void onDialogResult(Dialog dialog) {

                            }
                        }, url);
                        qrCodeDialog.show();
                    }

                    if(chunnels.equals("linkcopy")){
                        ImageCacheCleaner.copyToClipboard(context, url);
                        ToastUtil2.showShortImgToast("\u5df2\u590d\u5236", R.drawable.toast_success);
                    }
                }

                //支付
                if (para.equals("in://sawxpay") || para.equals("in://saalipay")) {
                    if (para.equals("in://saalipay")) {
                        para = para.replace("in://saalipay", "");
                    } else {
                        para = para.replace("in://sawxpay", "");
                    }
                    String money = "", goodName = "",orderID = "",mode;
                    String num = "";
                    String[] uriF = query.split("&");


                    Map<String, String> maps = new HashMap<>();
                    for (int i = 0; i < uriF.length; i++) {
                        // The key is the text before the first '=' and the value is everything
                        // after it. A piece without '=' makes substring throw; the outer catch
                        // logs it and no payment starts. A repeated key keeps its last value.
                        maps.put(uriF[i].substring(0, uriF[i].indexOf("=")), uriF[i].substring(uriF[i].indexOf("=") + 1, uriF[i].length()));
                    }

                    if (maps.containsKey("money")) {
                        money = maps.get("money");
                    }
                    if (maps.containsKey("name")) {
                        goodName = maps.get("name");
                    }
                    if (maps.containsKey("num")) {
                        num = maps.get("num");
                    }
                    if (maps.containsKey("orderid")) {
                        orderID = maps.get("orderid");
                    }
                    mode = "";
                    if (maps.containsKey("mode")) {
                        mode = maps.get("mode");
                    }
                    // A payment starts only when both money and name are present. num, orderid and
                    // mode default to empty strings. rawContext, not the unwrapped context, is
                    // used both to register AppConstants.WX_APP_ID and to start the order.
                    if(!StringUtils.isEmpty(money) && !StringUtils.isEmpty(goodName)){
                        PayLauncher.registerApp(rawContext, AppConstants.WX_APP_ID);
                        startPayment(rawContext,mode, money, goodName, num, orderID);
                    }
                }
                //分享
                if (para.equals("in://share")) {
                    // a dialog's or the application's context is no activity: share from the screen on top
                    Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getTopActivity();
                    ShareInfo shareInfo = new ShareInfo();
                    String value = Base64Util.decode(query);
                    String chunnels = "";
                    String[] uriF = value.split("&");
                    // The query is Base64 of a &-separated key=value list. Each piece is
                    // recognised only by how it starts.
                    for (String strF : uriF) {
                        if (strF.startsWith("chunnels")) {
                            chunnels = strF.replace("chunnels=", "");
                        }
                        // The channel test runs inside the loop, on whatever chunnels holds so
                        // far. appids and appkey are read only if they come after chunnels, and a
                        // new sharer is built for every piece from chunnels onward. For
                        // chunnels=qqgroup&appids=X&title=T, the qq pair is built three times:
                        // first with no appid, then twice with X.
                        if(chunnels.startsWith("wxgroup") || chunnels.startsWith("wxfriend")){
                            if (strF.startsWith("appids")) {
                                shareInfo.wx_shareappid = strF.replace("appids=", "");
                            }
                            if(strF.startsWith("appkey")){
                                shareInfo.wx_shareapp_key = strF.replace("appkey=","");
                            }
                            wxShare = new WechatShare(activity, shareInfo.wx_shareappid);
                        } else if(chunnels.startsWith("qqgroup") || chunnels.startsWith("qqzone")) {
                            if (strF.startsWith("appids")) {
                                shareInfo.qq_shareappid = strF.replace("appids=", "");
                            }
                            if(strF.startsWith("appkey")){
                                shareInfo.qq_shareapp_key = strF.replace("appkey=","");
                            }
                            qqShare = new QqShare(new WeakReference<Activity>(activity), shareInfo.qq_shareappid);
                            qzoneShare = new QzoneSharer(new WeakReference<Activity>(activity), shareInfo.qq_shareappid);
                        }

                        if (strF.startsWith("title")) {
                            shareInfo.title = strF.replace("title=", "");
                        }
                        if(strF.startsWith("body")){
                            shareInfo.body = strF.replace("body=","");
                        }
                        if (strF.startsWith("img")) {
                            shareInfo.imgurl = strF.replace("img=", "");
                        }
                        if(strF.startsWith("url")){
                            shareInfo.url = strF.replace("url=","");
                        }
                        if(strF.startsWith("type")){
                            shareInfo.type = strF.replace("type=","");
                        }
                        if(strF.startsWith("Base64img")){
                            shareInfo.Base64img = strF.replace("Base64img=","");
                        }
                        if(strF.startsWith("musicurl")){
                            shareInfo.musicurl = strF.replace("musicurl=","");
                        }
                    }

                    // The qq pair takes priority whenever both static fields are set; only
                    // otherwise is wxShare tried. Every qqgroup or qqzone channel builds both
                    // members of the pair, starting at the chunnels piece itself.
                    if(qqShare != null && qzoneShare != null){
                        ShareParams shareParams = ShareParams.fromShareInfo(shareInfo);

                        if(chunnels.startsWith("qqgroup")){
                            // The sharer is copied to a final local because the static field is
                            // set to null right after share() is called. The listener detaches the
                            // copy whether the share completes, fails or is cancelled.
                            final QqShare groupShare = qqShare;
                            groupShare.share(shareParams, new ShareListener() {
                                @Override
                                public void onComplete(Object obj) {
                                    groupShare.detach();
                                }

                                @Override
                                public void onError(Exception e) {
                                    groupShare.detach();
                                }

                                @Override
                                public void onCancel() {
                                    groupShare.detach();
                                }
                            });

                            new UserApiClient().reportChannel("im", "wxfriend");
                            qqShare = null;
                        }

                        if(chunnels.startsWith("qqzone")){
                            final QzoneSharer zoneShare = qzoneShare;
                            zoneShare.share(shareParams, new ShareListener() {
                                @Override
                                public void onComplete(Object obj) {
                                    zoneShare.release();
                                }

                                @Override
                                public void onError(Exception e) {
                                    zoneShare.release();
                                }

                                @Override
                                public void onCancel() {
                                    zoneShare.release();
                                }
                            });

                            new UserApiClient().reportChannel("im", "qqzone");
                            qzoneShare.release();
                            qzoneShare = null;
                        }
                    } else if(wxShare != null){
                        if(chunnels.startsWith("wxgroup")){
                            ShareParams shareParams = ShareParams.fromShareInfo(shareInfo);
                            shareParams.shareType = ShareType.WECHAT;
                            wxShare.share(shareParams, new ShareListener() {
                                @Override
                                public void onComplete(Object obj) {
                                    Logger.debug("sharetext", "onComplete");
                                }

                                @Override
                                public void onError(Exception e) {
                                    Logger.debug("sharetext", "onError");
                                }

                                @Override
                                public void onCancel() {
                                    Logger.debug("sharetext", "onCancel");
                                }
                            });
                            wxShare = null;
                            new UserApiClient().reportChannel("im", "wxfriend");
                        }
                        if(chunnels.startsWith("wxfriend")){
                            ShareParams shareParams = ShareParams.fromShareInfo(shareInfo);
                            shareParams.shareType = ShareType.WECHAT_FRIENDS;
                            wxShare.share(shareParams, new ShareListener() {
                                @Override
                                public void onComplete(Object obj) {
                                    Logger.debug("sharetext", "onComplete");
                                }

                                @Override
                                public void onError(Exception e) {
                                    Logger.debug("sharetext", "onError");
                                }

                                @Override
                                public void onCancel() {
                                    Logger.debug("sharetext", "onCancel");
                                }
                            });

                            new UserApiClient().reportChannel("im", "wxcircle");
                        }

                        wxShare = null;
                    }
                }

                //系统设置
                if (para.equals("in://settings")) {
                    ActivityLauncher.openSystemSettingActivity(context);
                    return true;
                }

                //我的背包
                if (para.equals("in://supreme_knapsack")) {
                    ActivityLauncher.openMyKnapsack(context);
                    return true;
                }

                if (para.equals("in://main")) {
                    // main and live first call finishLiveIfNeeded with the context and then open
                    // their home tab. The other tab routes (message, myself, video_chat,
                    // shortvideo) open their tab directly.
                    HomeHelper.getInstance().finishLiveIfNeeded(context);
                    IntentNavigator.openHome(context, "first");
                }
                if (para.equals("in://live")) {
                    HomeHelper.getInstance().finishLiveIfNeeded(context);
                    IntentNavigator.openHome(context, "live");
                }
                if (para.equals("in://message")) {
                    IntentNavigator.openHome(context, "message");
                }
                if (para.equals("in://myself")) {
                    IntentNavigator.openHome(context, "me");
                }
                if (para.equals("in://video_chat")) {
                    IntentNavigator.openHome(context, "videochat");
                }

                if(para.equals("in://shortvideo")){
                    IntentNavigator.openHome(context, "shortvideo");
                }

                if (para.equals("in://videoExample")) {
                    ActivityLauncher.openRecommendedVideoCases(context);
                }

                //选择视频聊天
                if (para.equals("in://video")) {
                    // The query minus userid= is the peer id, and an empty id starts nothing. The
                    // video route passes 1000 and the voice route 1001 as the second argument; all
                    // other arguments are the same.
                    String mUserId = query.replace("userid=", "");
                    if (!StringUtils.isEmpty(mUserId)) {
                        CallLauncher.startCallSimple(context, 1000, mUserId, "quick", "", "", "");
                    }
                }

                //选择语音聊天
                if (para.equals("in://voice")) {
                    String mUserId = query.replace("userid=", "");
                    if (!StringUtils.isEmpty(mUserId)) {
                        CallLauncher.startCallSimple(context, 1001, mUserId, "quick", "", "", "");
                    }
                }

                //用户资料
                if (para.equals("in://userinfo")) {
                    IntentNavigator.openOtherUserInfo(context, query.replace("userid=", ""));
                }

                //设置个人信息
                if(para.equals("in://setmyinfo")){
                    ActivityLauncher.openSetUserInfo(context, true);
                    return true;
                }

                //我的守护
                if (para.equals("in://myguard")) {
                    ActivityLauncher.openMyGuardList(context);
                    return true;
                }

                //找回账号
                if (para.equals("in://findaccount")) {
                    IntentNavigator.openFindAccount(context);
                    return true;
                }

                //绑定手机找回账号
                if (para.equals("in://findaccountbyphone")) {
                    // MiChatApplication.usePhoneBindManager chooses between PhoneBindManager's
                    // find-account flow and the plain phone screen. The same flag also picks the
                    // bind flow in the two bind routes below.
                    if(MiChatApplication.usePhoneBindManager){
                        PhoneBindManager.getInstance().startFindAccount(context);
                    } else {
                        IntentNavigator.openPhoneFindAccount(context);
                    }
                    return true;
                }

                //绑定手机
                if(para.equals("in://bindmobileNew")){
                    IntentNavigator.openBindPhone(rawContext);
                }

                //绑定手机提示
                if (para.equals("in://bindmobileAlert")){
                    // Login mode "2" always leads to the bind flow. For other modes the bound
                    // number decides: with none the bind flow runs, and with one the status screen
                    // opens with it. The bind flow prefers startLogin on HomeActivity.instance
                    // when the home screen exists, then PhoneBindManager when enabled, and
                    // otherwise the bind-phone screen.
                    String mode = UserSession.getInstance().getUserLoginMode();
                    TextUtils.equals("onlyphone",query);
                    if(mode.equals("2")){
                        if(HomeActivity.instance != null){
                            HomeHelper.getInstance().startLogin(HomeActivity.instance, true, UserSession.getInstance().getUserSex());
                        } else if(MiChatApplication.usePhoneBindManager){
                            PhoneBindManager.getInstance().startBind(rawContext);
                        }else{
                            IntentNavigator.openBindPhone(rawContext);
                        }
                    } else {
                        String phone = UserSession.getInstance().getBindPhonenumber();
                        if (StringUtils.isEmpty(phone)) {
                            if(HomeActivity.instance != null){
                                HomeHelper.getInstance().startLogin(HomeActivity.instance, true, UserSession.getInstance().getUserSex());
                            } else if(MiChatApplication.usePhoneBindManager){
                                PhoneBindManager.getInstance().startBind(rawContext);
                            }else{
                                IntentNavigator.openBindPhone(rawContext);
                            }
                        } else {
                            IntentNavigator.openBindPhoneStatus(context, phone);
                        }
                    }
                }

                //绑定手机
                if (para.equals("in://bindmobile")) {
                    // With a bound number the status screen opens. Without one, the bind flow runs
                    // with the same order of fallbacks as bindmobileAlert. The route always
                    // returns true.
                    String phone = "";
                    phone = UserSession.getInstance().getBindPhonenumber();
                    if (StringUtils.isEmpty(phone)) {
                        String type = "";
                        if (!StringUtils.isEmpty(query)) {
                            type = query.replace("type=", "");
                        }
                        String labelString = "HI~欢迎来到"+rawContext.getResources().getString(cn.smssdk.R.string.app_name);

                        if(!StringUtils.isEmpty(type)){
                            if(type.equals("openlive") || type.equals("livecommonmessage") || type.equals("livevoicechat") || type.equals("livequickmessage") || type.equals("liveprivatemessage") || type.equals("report")){
                            }else if(type.equals("sayhellow")){
                            } else if(type.equals("dynamics") ||type.equals("uploadshortvideo") ||type.equals("up") || type.equals("follow")){
                            }else if(type.equals("makeaudio") ||type.equals("makevideo")){
                            }else if(type.equals("detailpwd")){
                            }else if (type.equals("truthhead") ||type.equals("truthname")){
                            }else if(type.equals("applylive") ||type.equals("applyhongniang")){
                            } else if(type.equals("zuodeng")){
                            } else {
                                labelString = "HI~欢迎来到"+rawContext.getResources().getString(cn.smssdk.R.string.app_name);
                            }
                        } else {
                            labelString = "HI~欢迎来到"+rawContext.getResources().getString(cn.smssdk.R.string.app_name);
                        }

                        if(HomeActivity.instance != null){
                            HomeHelper.getInstance().startLogin(HomeActivity.instance, true, UserSession.getInstance().getUserSex());
                        } else if(MiChatApplication.usePhoneBindManager){
                            PhoneBindManager.getInstance().startBind(rawContext);
                        }else{
                            IntentNavigator.openBindPhone(rawContext);
                        }
                    } else {
                        IntentNavigator.openBindPhoneStatus(context, phone);
                    }

                    return true;
                }

                //权限问题
                if (para.equals("in://power")) {
                    // The query minus type= picks the settings page. notice opens notification
                    // settings, locationswitch opens location settings, window opens the overlay
                    // page and start opens auto-start. sound, camera, location and backpopup all
                    // open the general permission page; other values open nothing.
                    String type=query.replace("type=", "");
                    if ("notice".equals(type)) {
                        NoticePermission.openNotificationSettings(context);
                    } else if("sound".equals(type)){
                        PermissionHelper.openPermissionSettings(context);
                    } else if("camera".equals(type)){
                        PermissionHelper.openPermissionSettings(context);
                    } else if("location".equals(type)){
                        PermissionHelper.openPermissionSettings(context);
                    } else if("locationswitch".equals(type)){
                        PermissionHelper.openLocationSettings(context);
                    } else if("window".equals(type)){
                        PermissionHelper.openOverlayPermissionSettings(context);
                    } else if("start".equals(type)){
                        PermissionHelper.openAutoStartSettings(context);
                    } else if("backpopup".equals(type)){
                        PermissionHelper.openPermissionSettings(context);
                    }
                }

                //绑定提现appid
                if (para.equals("in://bindtixianid")){
                    // A stored wxtixianappid wins, and AppConstants.WX_WITHDRAW_APP_ID is only the
                    // default. An empty result registers nothing.
                    PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                    String appid = prefsStore.getString("wxtixianappid", AppConstants.WX_WITHDRAW_APP_ID);
                    if(!StringUtils.isEmpty(appid)){
                        WeChatAuth.getInstance().registerApp2(context, appid);
                    }
                }

                if (para.equals("in://anchorsetting")) {
                    ActivityLauncher.openAnchorSetting(context);
                }

                if (para.equals("in://beautysetting")) {
                    ActivityLauncher.openBeautySetting(context);
                }

                if (para.equals("in://anchorauthinfo")) {
                    ActivityLauncher.openAnchorAuthResult(context);
                }

                if (para.equals("in://anchorvideoauthinfo")) {
                    ActivityLauncher.openAnchorVideoAuth(context);
                }

                //设置直播间封面
                if (para.equals("in://setselfcoverpho")) {
                    ActivityLauncher.openSetCoverPho(context);
                }

                //添加视频
                if (para.equals("in://addshortvideo")) {
                    String scene = "shortvideo";
                    if(!StringUtils.isEmpty(query)) {
                        scene = query.replace("scene=", "");
                    }
                    ActivityLauncher.openActivity(context, com.mm.michat.shortvideo.ui.activity.AddShortVideoActivity.class);
                }

                if (para.equals("in://shortvideolist")) {
                    IntentNavigator.openShortVideoList(context);
                }

                if (para.equals("in://reverseCall")) {
                    CallRouter.startReverseCall(context);
                }

                if (para.equals("in://setselfcovervideo")) {
                    ActivityLauncher.openSetCoverVideo(context);
                }

                //设置语音签名
                if (para.equals("in://setselfmemosound")) {
                    ActivityLauncher.openNewSelfMemosound(context);
                }

                if(para.equals("in://mygrade")){
                    ActivityLauncher.openMyGrade(context);
                }

                if(para.equals("in://grade_explain")){
                    Intent intent  = new Intent(context, GradeExplainActivity.class);
                    context.startActivity(intent);
                }

                if(para.equals("in://fans_medal")){
                    ActivityLauncher.openMineMedal(context);
                }

                // Parameters are read by position. With '&', userid must be the first piece and
                // medal_id the second; without '&', the whole query is read as userid.
                // userid=7&medal_id=3 gives 7 and 3, while medal_id=3&userid=7 gives neither.
                if(para.equals("in://medallight")){
                    String userid = "", medal_id = "";
                    try {
                        if (query.contains("&")){
                            String[] params = query.split("&");
                            if(params != null && params.length>0){
                                if(params[0].contains("userid=")){
                                    userid = params[0].replace("userid=","");
                                }
                                if(params.length > 1){
                                    if(params[1].contains("medal_id=")){
                                        medal_id = params[1].replace("medal_id=","");
                                    }
                                }
                            }
                        } else {
                            if(query.contains("userid=")){
                                userid = query.replace("userid=","");
                            }
                        }
                    }catch (Exception e){e.printStackTrace();}

                    // Without a userid, the signed-in user's own medal list opens. A medal_id is
                    // passed only when it is non-empty; otherwise null is passed.
                    if(StringUtils.isEmpty(userid)){
                        IntentNavigator.openMyMedalList(context, UserSession.getInstance().getUserid(), null);
                    } else {
                        if(!StringUtils.isEmpty(medal_id)){
                            IntentNavigator.openMyMedalList(context, userid, medal_id);
                        } else {
                            IntentNavigator.openMyMedalList(context, userid, null);
                        }
                    }
                }

                if (para.equals("in://show_web_dialog")) {
                    if(!TextUtils.isEmpty(query)){
                        String dialogUrl = query.replace("dialog_url=","");
                        BusEvent event = new BusEvent("show_web_dialog");
                        event.setUrl(dialogUrl);
                        EventBus.getDefault().post(event);
                    }
                }

                if (para.equals("in://mounts_shop")){
                    LiveRoomUtils.openMountShop(context);
                }

                if (para.equals("in://to_blind")){
                    // The effect depends on the screen. A ZegoLiveActivity gets a finish_live
                    // event, a ZegoLiveActivityK1 gets a request_on_mic MicSession, and any other
                    // activity is finished. Every screen except ZegoLiveActivityK1 then also gets
                    // jump_menu.
                    if(context instanceof ZegoLiveActivity){
                        EventBus.getDefault().post(new BusEvent("finish_live"));
                    } else if(context instanceof ZegoLiveActivityK1){
                        EventBus.getDefault().post(new MicSession("request_on_mic"));
                    }else if(context instanceof Activity){
                        Activity activity = (Activity) context;
                        activity.finish();
                    }

                    if(!(context instanceof ZegoLiveActivityK1)){
                        EventBus.getDefault().post(new MicSession("jump_menu"));
                    }


                }

                //相亲跳转界面
                if (para.equals("in://to_blind_activity")) {
                    // The defaults blind_date and box are replaced only when the query contains
                    // '&'. A single parameter such as key=x is ignored and the defaults are used.
                    String key = "blind_date", type = "box";
                    if (query.contains("&")) {
                        String[] uriF = query.split("&");
                        for (String strF : uriF) {
                            if (strF.startsWith("key")) {
                                key = strF.replace("key=", "");
                            } else if (strF.startsWith("type")) {
                                type = strF.replace("type=", "");
                            }
                        }
                    }

                    LiveRoomNavigator.openBlindDate(context, key, type);
                }

                if (para.equals("in://download_blind")){
                    try {
                        // The download address is taken only when the query starts with down_url;
                        // otherwise an empty one is passed. A failure is written to the file log
                        // and goes no further.
                        LiveRoomUtils.downloadApp(rawContext, "com.lightlove", "", query.startsWith("down_url") ? query.replace("down_url=","") : "");
                    }catch (Exception e){
                        FileLogger.writeLogToFile("相亲接口","download_blind："+e.getMessage());
                    }
                }

                //人脸验证
                if(para.equals("in://faceverify")){
                    // Reached only by faceverify links whose query contains certified_tips,
                    // because the earlier handler returns for all others. Both values are read
                    // from the &-separated pieces. A single-piece query is read only when it
                    // starts with the key.
                    String truthman = "", certified_tips = "";
                    if(query.contains("&")){
                        String[] strList = query.split("&");
                        for (String str : strList){
                            if (str.startsWith("truthman")) {
                                truthman = str.replace("truthman=","");
                            } else if(str.startsWith("certified_tips")){
                                certified_tips = str.replace("certified_tips=","");
                            }
                        }
                    } else {
                        if (query.startsWith("truthman")) {
                            truthman = query.replace("truthman=","");
                        }
                        if(query.startsWith("certified_tips")){
                            certified_tips = query.replace("certified_tips=","");
                        }
                    }

                    final String finalCertified_tips = certified_tips;
                    final String finalTruthman = truthman;
                    try {
                        // certified_tips is JSON for a CertifiedTips. When it parses, routing ends
                        // with false whether or not the dialog appeared, and verification does not
                        // open. The dialog needs rawContext to be a FragmentActivity; otherwise
                        // the cast throws, the catch logs it, and face verification opens instead.
                        if(!TextUtils.isEmpty(finalCertified_tips)){
                            ServiceAgreementBean.CertifiedTips tip = JsonUtils.fromJson(finalCertified_tips, ServiceAgreementBean.CertifiedTips.class);
                            if( tip != null){

                                LiveRoomUtils.showCenterTipsDialog(
                                        ((FragmentActivity) rawContext).getSupportFragmentManager(),
                                        tip.getContent(),
                                        tip.getButton_submit_text(),
                                        tip.getButton_cancel_text(),
                                        new CenterTipsDialog.ClickListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Confirm sends the tip's submit url back through
                                                // handleUri with the original rawContext, so it can
                                                // be any link kind handled here. Cancel does nothing
                                                // more.
                                                handleUri(tip.getButton_submit_url(), rawContext);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            }

                            return false;
                        }
                    } catch (Exception e){
                        FileLogger.writeLogToFile("相亲接口", "申请红娘认证条件拦截报错：" + e.getMessage());
                    }

                    // Reached when there are no tips or the tips step failed. The flag is true
                    // only when truthman is exactly "1".
                    Logger.debug("faceverify 是否活体： "+finalTruthman);
                    ActivityLauncher.openFaceVerify(context, TextUtils.equals("1",finalTruthman));
                    return true;
                }
                if(para.equals("in://verifyfacename")){
                    String truthman = "", certified_tips = "";
                    if(query.contains("&")){
                        String[] strList = query.split("&");
                        for (String str : strList){
                            if (str.startsWith("truthman")) {
                                truthman = str.replace("truthman=","");
                            } else if(str.startsWith("certified_tips")){
                                certified_tips = str.replace("certified_tips=","");
                            }
                        }
                    } else {
                        if (query.startsWith("truthman")) {
                            truthman = query.replace("truthman=","");
                        }
                        if(query.startsWith("certified_tips")){
                            certified_tips = query.replace("certified_tips=","");
                        }
                    }
                    final String finalCertified_tips = certified_tips;
                    final String finalTruthman = truthman;
                    try {
                        // Same tips handling as the faceverify route above. finalTip is only a
                        // second name for tip, used inside the listener.
                        if(!TextUtils.isEmpty(finalCertified_tips)){
                            ServiceAgreementBean.CertifiedTips tip = JsonUtils.fromJson(finalCertified_tips, ServiceAgreementBean.CertifiedTips.class);
                            if( tip != null){
                                final ServiceAgreementBean.CertifiedTips finalTip = tip;
                                LiveRoomUtils.showCenterTipsDialog(
                                        ((FragmentActivity) rawContext).getSupportFragmentManager(),
                                        tip.getContent(),
                                        tip.getButton_submit_text(),
                                        tip.getButton_cancel_text(),
                                        new CenterTipsDialog.ClickListener() {
                                            @Override
                                            public void onConfirm() {
                                                handleUri(finalTip.getButton_submit_url(), rawContext);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            }

                            return false;
                        }
                    } catch (Exception e){
                        FileLogger.writeLogToFile("相亲接口", "申请红娘认证条件拦截报错：" + e.getMessage());
                    }
                    Logger.debug("verifyfacename truthman： "+finalTruthman);
                    ActivityLauncher.openFaceVerify(context, TextUtils.equals("1",finalTruthman));
                    return true;
                }

                //打开红包界面
                if (para.equals("in://send_envelopes")) {
                    // With a query, the whole link is handed on together with its data= prefix.
                    // Without one, only an open_envelopes event is posted. live_voice_link below
                    // follows the same pattern.
                    if(uri.contains("?")) {
                        redirectWithData(uri, context, "in://send_envelopes?data=");
                    } else {
                        EventBus.getDefault().post(new BusEvent("open_envelopes"));
                    }
                }

                //打开福袋界面
                if (para.startsWith("in://open_luck")) {
                    if(uri.contains("?") && uri.contains("data=")) {
                        redirectWithData(uri, context, "in://open_luck?data=");
                    } else {
                        EventBus.getDefault().post(new BusEvent("open_luck"));
                    }
                }

                if (para.equals("in://live_voice_link")) {
                    if(uri.contains("?")) {
                        redirectWithData(uri, context, "in://live_voice_link?data=");
                    } else {
                        EventBus.getDefault().post(new BusEvent("live_voice_link"));
                    }
                }

                if (para.equals("in://to_trend_detail") && !StringUtils.isEmpty(query)) {
                    String blogid = query.replace("blogid=","");
                    IntentNavigator.openTrendDetail(context, null, blogid, -1);
                }

                if(para.equals("in://setadolescentmodel")){
                    ActivityLauncher.openYoungDetail(context);
                }

                if(para.equals("in://quick_speed")){
                    try{
                        // Uses the top context from ActivityStack, not the passed one. A user
                        // whose sex is not set yet goes to registration with an empty NewUserInfo.
                        // Otherwise the speed-dating dialog is shown, which needs that context to
                        // be an AppCompatActivity. The tracking event is sent in both cases, and
                        // any exception is only logged.
                        Context topContext = ActivityStack.getInstance().getTopContext();

                        if (TextUtils.isEmpty(UserSession.getInstance().getUserSex())) {
                            IntentNavigator.startRegisterUser(topContext, new NewUserInfo("", "", "", "", ""));
                        } else {
                            SpeedDatingDialog dialog = new SpeedDatingDialog();
                            dialog.show(((AppCompatActivity) topContext).getSupportFragmentManager(), "speed_dating");
                        }

                        EventReporter.getInstance().trackEvent("umeng_open_speed_dialog","");
                    }catch (Exception e){
                        Logger.debug(e.getMessage());
                    }
                }

                if(para.equals("in://speed_conversation_list")){
                    ChatNavigator.openSpeedConversationList(context);
                }

                if(para.equals("in://exit_app")){
                    ActivityStack.getInstance().exitApp();
                }

                if(para.equals("in://logout_app")){

                    //清除用户session
                    UserSession.getInstance().CleanSession();

                    ConnectionManager.getInstance().logout();

                    ChatRecordManager.clear();

                    AppUtils.restartApp(context);
                }

                if(para.equals("in://popcommondialog")){
                    String dialogcontent = query.replace("dialogcontent=","");
                    // dialogcontent is plain JSON, not Base64, for a CommonHintBean. It is queued
                    // as a pop-up notification rather than shown here.
                    CommonHintBean mcommonHintBean = JsonUtils.fromJson(dialogcontent, CommonHintBean.class);

                    PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
                    popNotificationEntity.setCommonHintBean(mcommonHintBean);
                    popNotificationEntity.setNotiFicationType(18);
                    PopNotificationManager.getInstance().addNotification(popNotificationEntity);
                }

                if(para.equals("in://greeting")){
                    ActivityLauncher.openGreeting(context);
                }

                if(uri.startsWith("in://open_webpage")){
                    // Tested on the whole uri, not on para. The piece after the first '@' is read
                    // as a key=value list. A link without '@' makes index 1 throw, which is only
                    // logged.
                    String[] timeStampWithSalt = uri.split("@");
                    try {
                        String[] uriF = timeStampWithSalt[1].split("&");

                        Map<String, String> maps = new HashMap<>();
                        for (int i = 0; i < uriF.length; i++) {
                            maps.put(uriF[i].substring(0, uriF[i].indexOf("=")), uriF[i].substring(uriF[i].indexOf("=") + 1, uriF[i].length()));
                        }

                        if(maps.containsKey("timeStamp")){
                            String timeStamp = maps.containsKey("timeStamp") ? maps.get("timeStamp") : null;
                            String validity = null;
                            if(maps.containsKey("validity")){
                                validity = maps.get("validity");
                            }

                            if(!StringUtils.isEmpty(timeStamp) && !StringUtils.isEmpty(validity)){
                                String nowTime = System.currentTimeMillis()/1000 + "";
                                // Times are in seconds. With timeStamp 1000 and validity 60, a
                                // current time of 1100 gives 100 > 60 and the expiry toast. A
                                // value that isn't a number throws and is only logged.
                                if(Long.parseLong(nowTime) - Long.parseLong(timeStamp) > Long.parseLong(validity)){
                                    ToastUtil2.show("链接已过期");
                                }
                            }
                        }
                    }catch (Exception e){
                        Logger.debug(e.getMessage());
                    }
                }
                // Matched on the whole uri. After the data is handed on, a CommonHintActivity that
                // raised the link is finished.
                if(uri.startsWith("in://go_to_live?data=")){
                    redirectWithData(uri, context, "in://go_to_live?data=");
                    if(context instanceof CommonHintActivity){
                        CommonHintActivity activity = (CommonHintActivity) context;
                        activity.finish();
                    }
                }

                if(uri.startsWith("in://go_to_dating?data=")){
                    // Everything after the go_to_dating?data= prefix is parsed as JSON for a
                    // LiveListInfo, and the room is entered with false as the last argument. A
                    // tracking event follows.
                    LiveRoomNavigator.enterDatingRoom(context,JsonUtils.fromJson(uri.replace("in://go_to_dating?data=",""), LiveListInfo.class), false);
                    EventReporter.getInstance().trackCustomEvent("audience_entry_blind_room","");
                }
                return false;
            } else if (uri.startsWith("downloadimg://")) {
                String imageUrl = uri.replace("downloadimg://", "");
                // The bitmap is fetched with Glide at its original size. The blocking get() runs
                // on callInBackground's worker, and the continuation saves the result.
                Task.callInBackground(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        return Glide.with(MiChatApplication.getInstance())
                                .asBitmap()
                                .load(imageUrl)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                    }
                }).continueWith(new Continuation<Bitmap, Object>() {
                    @Override
                    public Object then(Task<Bitmap> task) throws Exception {
                        // When getResult() is null, nothing is saved and no message appears. The
                        // file name is img_ followed by the current time in yyyyMMddHHmmss form.
                        // The success toast appears only when the saver reports a non-empty path.
                        if (task.getResult() != null) {
                            String imageName = "img_" + TimeUtils.format("yyyyMMddHHmmss", System.currentTimeMillis());
                            ImageSaver.saveBitmap(MiChatApplication.getInstance(), task.getResult(), imageName, new ImageSaver.ImageSaveCallback<String>() {

                                @Override
                                public void onResult(String path) {
                                    if (!TextUtils.isEmpty(path)) {
                                        ToastUtil2.show("保存成功！");
                                    }
                                }
                            });
                        }
                        return null;
                    }
                });
                return false;
            } else if (uri.startsWith("goto://")) {
                //	通过goto://启动外部WEB
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                uri = uri.replace("goto://", "");
                intent.setData(Uri.parse(uri));
                try {
                    context.startActivity(intent);
                } catch (Exception e) {

                }
                return false;
            } else if (uri.startsWith("gogo://")) { //	通过gogo://启动内部WEB
                try {
                    Intent intent = new Intent();
                    intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.externalWebActivity");
                    Bundle bundle = new Bundle();
                    bundle.putString("URI", uri);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } catch (Exception e) {
                }
                return false;
            } else if (uri.startsWith("web://") || uri.startsWith("http://") || uri.startsWith("https://")) {//通过输入链接启动内部WEB
                boolean fragmentShown = false;
                try {
                    // openMode 1 shows the page in a dialog fragment when the context is a
                    // FragmentActivity. In every other case, or if that step throws, the web
                    // activity starts with the full link in the URI extra.
                    if(openMode == 1 && context instanceof FragmentActivity){
                        LiveRoomUtils.showWebDialogFragment((FragmentActivity)context, uri);
                        fragmentShown = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (!fragmentShown) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.webActivity");
                        Bundle bundle = new Bundle();
                        bundle.putString("URI", uri);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            } else if (uri.startsWith("weixin://wap/pay?") || uri.startsWith("alipays://platformapi")) { //	处理阿里和微信WAP跳转
                // Handed to the system viewer. Unlike the other schemes this returns true, even
                // when no app took the link.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                try {
                    context.startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            }else if(uri.startsWith("mqqwpa://")){
                    // Opens the link only when the package com.tencent.mobileqq is installed;
                    // otherwise a toast is shown. Either way routing ends with the final false.
                    if(AppUtils.isAppInstalled(context, "com.tencent.mobileqq")){
                        context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(uri)));
                    }else{
                        ToastUtil2.show("本机未安装QQ应用");
                    }
            } else if(uri.startsWith("interface://")){
                String purl = uri.replace("interface://","");
                final Context launchContext = context;
                // Sends the rest of the link to the server. When the answer carries a url, it is
                // Base64-decoded and routed again through handleUri with the unwrapped context and
                // mode 0. Without a url, the toast text is shown only when tips is empty. Failures
                // are ignored, and this call returns false whatever the answer is.
                new UserApiClient().getInterfaceVisit(purl, new HttpCallback2<InterfaceVisitBean>() {
                    @Override
                    public void onSuccess(InterfaceVisitBean interfaceVisitBean) {
                        if(interfaceVisitBean != null){
                            if(!StringUtils.isEmpty(interfaceVisitBean.url)){
                                handleUri(Base64Util.decode(interfaceVisitBean.url),launchContext);
                            } else {
                                if(StringUtils.isEmpty(interfaceVisitBean.tips) && !StringUtils.isEmpty(interfaceVisitBean.toast)){
                                    ToastUtil2.show(interfaceVisitBean.toast);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int retCode, String retMsg) {

                    }
                });
            } else {
                try {
                    // Any other scheme goes to the system viewer with rawContext rather than the
                    // unwrapped context; a failure is only logged.
                    rawContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(uri)));
                } catch (Exception e) {
                    Logger.debug(e.getMessage());
                }
            }
        } catch (Exception e) {
            // Catches anything thrown by the routes above, such as failed casts or malformed
            // queries. It logs the message and lets the method return false.
            Logger.debug(e.getMessage());
        }
        return false;
    }

    /**
     * The uri argument is the route's query: Base64 of a key=value list in which each value used
     * is itself Base64. pay_type picks both the bean that content parses into and the cashier
     * screen. talkmoney goes to screen 1; vip to 3 with productsid; guard to 4 with productsid and
     * anchorid; mount to 5 with anchorid; pretty to 6 and shop_mall to 7 through the web-shop
     * screen. An empty query gives the toast ending in -2, a missing type or content -1, and any
     * exception -3. An unknown type does nothing.
     */
    private static void handleCashierOrder(Context context,String uri){
        try {
            if(StringUtils.isEmpty(uri))
                ToastUtil2.show("订单解析异常-2");
            else {
                String[] uriF = Base64Util.decode(uri).split("&");
                Map<String, String> maps = new HashMap<>();
                for (int i = 0; i < uriF.length; i++) {
                    // Split at the first '=' so values keep their own '=' padding. content=abc==
                    // gives the key content and the value abc==.
                    String data = uriF[i].substring(uriF[i].indexOf("=") + 1, uriF[i].length());
                    maps.put(uriF[i].substring(0, uriF[i].indexOf("=")), data);
                }
                //支付类型
                String mPayType = "";
                if (maps.containsKey("pay_type")) {
                    mPayType = maps.get("pay_type");
                    if (!TextUtils.isEmpty(mPayType)) {
                        mPayType = Base64Util.decode(mPayType);
                    }
                }

                //商品的json
                String content = "";
                if (maps.containsKey("content")) {
                    content = maps.get("content");
                    if (!TextUtils.isEmpty(content)) {
                        content = Base64Util.decode(content);
                    }
                }
                //商品id
                String mProductsId = "";
                if (maps.containsKey("productsid")) {
                    mProductsId = maps.get("productsid");
                    if (!TextUtils.isEmpty(mProductsId)) {
                        mProductsId = Base64Util.decode(mProductsId);
                    }
                }

                //主播ID
                String anchorid = "";
                if (maps.containsKey("anchorid")) {
                    anchorid = maps.get("anchorid");
                    if (!TextUtils.isEmpty(anchorid)) {
                        anchorid = Base64Util.decode(anchorid);
                    }
                }

                if(!TextUtils.isEmpty(mPayType) && !TextUtils.isEmpty(content)){
                    if("talkmoney".equals(mPayType)){
                        PayProductsInfo bean = new Gson().fromJson(content, PayProductsInfo.class);
                        if(bean != null){
                            ActivityLauncher.openCashierDeskWithProduct(1, bean, context);
                        }
                    } else if("vip".equals(mPayType)){
                        VipPricesBean vipPricesBean = new Gson().fromJson(content, VipPricesBean.class);
                        if(vipPricesBean != null){
                            ActivityLauncher.openCashierDeskForVip(3, mProductsId, vipPricesBean, context);
                        }
                    } else if("guard".equals(mPayType)){
                        OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean openGuardBean = new Gson().fromJson(content, OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.class);
                        if(openGuardBean != null){
                            ActivityLauncher.openCashierDeskForGuard(4, mProductsId, openGuardBean,anchorid,"web",context);
                        }
                    } else if("mount".equals(mPayType)){
                        MountShopEntity.ProductsBean.PricesBean mountShopBean = new Gson().fromJson(content, MountShopEntity.ProductsBean.PricesBean.class);
                        if(mountShopBean != null){
                            ActivityLauncher.openCashierDeskForMount(5, mountShopBean, anchorid, context);
                        }
                    } else if("pretty".equals(mPayType) || "shop_mall".equals(mPayType)){
                        WebShopEntity webShopEntity = new Gson().fromJson(content, WebShopEntity.class);
                        if(webShopEntity != null){
                            int webShopType = 0;
                            if("shop_mall".equals(mPayType)){
                                webShopType = 7;
                            } else if ("pretty".equals(mPayType)){
                                webShopType = 6;
                            }

                            ActivityLauncher.openCashierDeskForWebShop(webShopType, webShopEntity, anchorid, context);
                        }
                    }
                } else {
                    ToastUtil2.show("订单解析异常-1");
                }
            }
        } catch (Exception e){
            Logger.debug(e.getMessage());
            ToastUtil2.show("订单解析异常-3");
        }
    }

    /**
     * The uri argument is the query, and type is 1 for fastpay and 0 for fastvip. Every value is
     * Base64 and is decoded when non-empty. data must decode to a JSON array of FastModel and
     * paymode to one of Modeschong; dialog, when present, is JSON for a CommonHintBean.
     * pay_version 1 opens a cashier desk, with pay type 1 for fastpay and 2 otherwise. Other
     * versions use the quick-pay dialog or activity.
     */
    private static void showFastPay(Context context, String uri,int type){
        try {
            List<FastModel> recordList = new ArrayList<>();
            List<Modeschong> modes = new ArrayList<>();
            CommonHintBean commonHintBean = null;
            String title = "", ptitle = "", titleimage = "", ad = "", mode = "", data = "", mtitle = "", pay_version = "", balance_title = "", sale_title = "", sale_time = "";
            String pay_type = "";
            // An empty query skips everything, so nothing is shown.
            if (!StringUtils.isEmpty(uri)) {
                String[] uriF = uri.split("&");
                Map<String, Object> maps = new HashMap<>();
                for (int i = 0; i < uriF.length; i++) {
                    // Same first-'=' split as in the other parsers. A piece without '=' throws;
                    // the final catch logs it and nothing opens.
                    maps.put(uriF[i].substring(0, uriF[i].indexOf("=")), uriF[i].substring(uriF[i].indexOf("=") + 1, uriF[i].length()));
                }

                if(maps.containsKey("pay_type")){
                    pay_type = (String) maps.get("pay_type");
                    if(!TextUtils.isEmpty(pay_type)){
                        pay_type = Base64Util.decode(pay_type);
                    }
                }

                if (maps.containsKey("ad")) {
                    ad = (String) maps.get("ad");
                    if(!TextUtils.isEmpty(ad)){
                        ad = Base64Util.decode(ad);
                    }
                }
                if (maps.containsKey("titleimg")) {
                    titleimage = (String) maps.get("titleimg");
                    if(!TextUtils.isEmpty(titleimage)){
                        titleimage = Base64Util.decode(titleimage);
                    }
                }
                if (maps.containsKey("ptitle")) {
                    ptitle = (String) maps.get("ptitle");
                    if(!TextUtils.isEmpty(ptitle)){
                        ptitle = Base64Util.decode(ptitle);
                    }
                }
                if (maps.containsKey("data")) {
                    data = (String) maps.get("data");
                    if(!TextUtils.isEmpty(data)){
                        data = Base64Util.decode(data);
                    }
                }
                if (maps.containsKey("title")) {
                    title = (String) maps.get("title");
                    if(!TextUtils.isEmpty(title)){
                        title = Base64Util.decode(title);
                    }
                }
                if (maps.containsKey("mtitle")) {
                    mtitle = (String) maps.get("mtitle");
                    if(!TextUtils.isEmpty(mtitle)){
                        mtitle = Base64Util.decode(mtitle);
                    }
                }
                if (maps.containsKey("paymode")) {
                    mode = (String) maps.get("paymode");
                    if(!TextUtils.isEmpty(mode)){
                        mode = Base64Util.decode(mode);
                    }
                }
                if (maps.containsKey("pay_version")) {
                    pay_version = (String) maps.get("pay_version");
                    if(!TextUtils.isEmpty(pay_version)){
                        pay_version = Base64Util.decode(pay_version);
                    }
                }
                if (maps.containsKey("balance_title")) {
                    balance_title = (String) maps.get("balance_title");
                    if(!TextUtils.isEmpty(balance_title)){
                        balance_title = Base64Util.decode(balance_title);
                    }
                }
                if (maps.containsKey("sale_title")) {
                    sale_title = (String) maps.get("sale_title");
                    if(!TextUtils.isEmpty(sale_title)){
                        sale_title = Base64Util.decode(sale_title);
                    }
                }
                if (maps.containsKey("sale_time")) {
                    sale_time = (String) maps.get("sale_time");
                    if(!TextUtils.isEmpty(sale_time)){
                        sale_time = Base64Util.decode(sale_time);
                    }
                }
                String dialog = "";
                if(maps.containsKey("dialog")){
                    dialog = (String) maps.get("dialog");
                    if(!TextUtils.isEmpty(dialog)){
                        dialog = Base64Util.decode(dialog);
                    }
                }

                if(!StringUtils.isEmpty(dialog)){
                    commonHintBean = new Gson().fromJson(dialog, CommonHintBean.class);
                }

                if (!StringUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonElement jsonElement = parser.parse(data);
                    if (jsonElement != null) {
                        // getAsJsonArray throws when the decoded data isn't a JSON array. That
                        // ends the method through the catch, before anything is shown.
                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        recordList = gson.fromJson(jsonArray, new TypeToken<List<FastModel>>() {
                        }.getType());
                    }
                }

                if (!StringUtils.isEmpty(mode)) {
                    Gson gson1 = new Gson();
                    JsonParser parser1 = new JsonParser();
                    JsonElement jsonElement1 = parser1.parse(mode);
                    if (jsonElement1 != null) {
                        JsonArray jsonArray1 = jsonElement1.getAsJsonArray();
                        modes = gson1.fromJson(jsonArray1, new TypeToken<List<Modeschong>>() {
                        }.getType());
                    }
                }

                // Also covers Gson returning null. Without records no payment UI opens, even when
                // the paymode list is valid.
                if (recordList == null || recordList.isEmpty()) {
                    return;
                }

                if(TextUtils.equals(pay_version, "1")){
                    int pay_type_value = 1;
                    if(type == 1){
                        pay_type_value = 1;
                    } else {
                        pay_type_value = 2;
                    }
                    // Inside the three call activities, the call-task cashier desk or the fragment
                    // dialog is used instead of starting the regular screen.
                    if (context instanceof TRTCAudioCallActivity || context instanceof TRTCVideoCallActivity || context instanceof TRTCMatchVideoCallActivity) {
                        ActivityLauncher.openFastCashierDeskForCallTask(context, pay_type_value, balance_title, title, mtitle, sale_title, sale_time, recordList, modes, commonHintBean);
                    } else {
                        ActivityLauncher.openFastCashierDesk(context, pay_type_value, balance_title, title, mtitle, sale_title, sale_time, recordList, modes, commonHintBean);
                    }
                } else {
                    if (context instanceof TRTCAudioCallActivity || context instanceof TRTCVideoCallActivity || context instanceof TRTCMatchVideoCallActivity) {
                        showFastPayDialog(context, recordList, title, mtitle, type, titleimage, ad, ptitle, pay_type);
                    } else {
                        IntentNavigator.openFastActivity(context, recordList, title, mtitle, type, titleimage, ad, ptitle, pay_type);
                    }
                }
            }
        }catch (Exception e){
            Logger.debug("error= "+e.getMessage());
        }
    }

    private static void sendStatusReport(int type,int status){
        try {
            if(type == 1){
                new UserApiClient().prefetchResult(String.valueOf(status), new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(int retCode, String retMsg) {
                    }
                });
            }else{
                new UserApiClient().bindResult(String.valueOf(status), new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(int retCode, String retMsg) {
                    }
                });
            }
        } catch (Exception e){
            Logger.debug(e.getMessage());
        }
    }

    /**
     * A null or empty app id registers nothing.
     */
    public static void registerWxApp(Context context,String appID){
        if (!TextUtils.isEmpty(appID)){
            PayLauncher.registerApp(context, appID);
        }
    }

    /**
     * Creates the order on the server, then acts on the returned PayInfo according to mode. alipay
     * and huabei pay with the decoded order string. wxpay and wxpay1 send a native request or,
     * when mweb_url is set, load that page in a WebView created here. wxxiaochengxu sends a
     * mini-program request, and wxgongzhonghao shares a web page built from the order's fields.
     * Every mode except the first two registers payInfo.appid first. A failed order only shows a
     * toast. mode must be non-null because it is compared with equals.
     */
    public static void startPayment(final Context context, final String mode, final String money, final String goodName, String num, final String orderID ){
        new OrderApi().createOrder(mode, money, goodName, num, orderID,new HttpCallback2<PayInfo>(){
            @Override
            public void onSuccess(PayInfo payInfo) {
                if(mode.equals("alipay") || mode.equals("huabei")){
                    // payInfo.data is Base64 of the order string passed to PayHelper.pay. Paying
                    // needs a top activity and is skipped when there is none.
                    String data = new String(Base64Util.decodeToBytes(payInfo.data));
                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                    if (topActivity != null) {
                        PayHelper.pay(topActivity, data, new AlipayCallback() {
                            @Override
                            public void onResult(String resultCode, String msg) {
                                // Result code 9000 together with orderID "91" posts
                                // pay_first_success. Every result is shown as msg followed by the
                                // code in parentheses, so msg OK with code 6001 shows OK(6001).
                                if("9000".equals(resultCode)){
                                    if("91".equals(orderID)){
                                        EventBus.getDefault().post(new BusEvent("pay_first_success"));
                                    }
                                }
                                String aliMsg = msg+"("+resultCode+")";
                                ToastUtil2.show(aliMsg);
                            }
                        });
                    }
                } else if(mode.equals("wxpay") || mode.equals("wxpay1")){
                    // Registers the appid the order returned. An empty mweb_url selects the native
                    // request; a non-empty one selects the web page.
                    registerWxApp(context, payInfo.appid);
                    if(StringUtils.isEmpty(payInfo.mweb_url)){
                        PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(payInfo), new WeChatPayCallback() {
                            @Override
                            public void onFail(int status) {
                                ToastUtil2.show("支付失败");
                            }

                            @Override
                            public void onSuccess(PayResp payResp) {

                                if("91".equals(orderID)){
                                    EventBus.getDefault().post(new BusEvent("pay_first_success"));
                                }

                                ToastUtil2.show("支付成功");
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil2.show("支付取消");
                            }

                            @Override
                            public void onNotInstalled() {
                                ToastUtil2.show("没有安装微信,或版本太低");
                            }
                        });
                    } else {
                        // The page is loaded with a Referer header set to payInfo.referrer, and
                        // the order's out_trade_no is kept in lastOutTradeNo.
                        Map<String, String> extraHeaders = new HashMap<>();
                        WebView webView = new WebView(context);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDefaultTextEncodingName("UTF-8");
                        extraHeaders.put("Referer", payInfo.referrer);

                        lastOutTradeNo = payInfo.out_trade_no;

                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient webViewClient = new PayWebViewClient(context, extraHeaders);
                        webView.setWebViewClient(webViewClient);
                        webViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                    }
                } else if(mode.equals("wxxiaochengxu")){
                    registerWxApp(context, payInfo.appid);
                    //  微信小程序
                    PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(payInfo));
                } else if(mode.equals("wxgongzhonghao")){
                    registerWxApp(context, payInfo.appid);
                    //  微信公众号
                    ShareParams shareParams = new ShareParams();
                    shareParams.body = payInfo.body;
                    shareParams.title = payInfo.title;
                    shareParams.url = payInfo.url;
                    shareParams.imageUrl = payInfo.imgurl;
                    shareParams.contentType = ContentType.WEBPAG;
                    // The share needs an Activity: the context if it is one, otherwise the top
                    // activity. Its outcome is ignored, and the channel is reported as pay /
                    // wxfriend.
                    WechatShare shareWechat = new WechatShare(context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getTopActivity(), payInfo.appid);
                    shareParams.shareType = ShareType.WECHAT;
                    shareWechat.share(shareParams, new ShareListener() {
                        @Override
                        public void onComplete(Object obj) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    new UserApiClient().reportChannel("pay", "wxfriend");
                } else if(mode.equals("unionpay")){
                }
            }

            @Override
            public void onFail(int retCode, String retMsg) {
                ToastUtil2.show("获取订单失败，请重试");
            }
        });
    }

    /**
     * WebViewClient for the payment page. Every navigation is reloaded with the stored extra
     * headers, and pay-scheme links are handed to an outside app through context.
     */
    public static class PayWebViewClient extends WebViewClient {
        public Context context;
        public Map<String, String> headers;

        public PayWebViewClient(Context context, Map<String, String> headers) {
            this.context = context;
            this.headers = headers;
        }


        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of continuing.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.error("shouldOverrideUrlLoading:---------" + url);
            // Pay-scheme links go to ACTION_VIEW and then return the superclass result. Every
            // other url is loaded again through loadUrl with the headers and reported as handled
            // with true, so each navigation carries the headers.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                view.loadUrl(url, headers);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Shows a toast, then a FastPayDialogFragment whose arguments hold the records and texts.
     * text_color is stored as title, text2_color as subtitle and type as more. context must be an
     * AppCompatActivity; otherwise the cast throws after the toast has already shown, and the
     * error is only printed.
     */
    private static void showFastPayDialog(Context context, List<FastModel> recordList, String text_color, String text2_color, int type,String titleimage,String ad,String pTitle,String pay_type){
        try {
            ToastUtil2.show("聊币不足");
            Bundle args = new Bundle();
            // The cast needs recordList to be an ArrayList. showFastPay's lists come from new
            // ArrayList or from Gson, which builds an ArrayList for a List type.
            args.putParcelableArrayList("fastinfo", (ArrayList<FastModel>) recordList);
            args.putString("title",text_color);
            args.putString("subtitle",text2_color);
            args.putString("pTitle",pTitle);
            args.putString("titleimage",titleimage);
            args.putString("ad",ad);
            args.putInt("more",type);
            args.putString("payType",pay_type);

            FastPayDialogFragment signUpDialog = new FastPayDialogFragment();
            signUpDialog.setArguments(args);
            signUpDialog.show(((AppCompatActivity)context).getSupportFragmentManager(),"fast_pay");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void postOtherUserInfo(String uri){
        if(!TextUtils.isEmpty(uri)){
            String infoStr = Base64Util.decodeWithCharset(uri, "utf-8");
            String[] userInfoList = infoStr.split("&");
            Map<String, String> userInfoMap = new HashMap<>();
            for (int i = 0; i < userInfoList.length; i++) {
                // Split at the first '='; a repeated key replaces its earlier value.
                userInfoMap.put(userInfoList[i].substring(0, userInfoList[i].indexOf("=")), userInfoList[i].substring(userInfoList[i].indexOf("=") + 1));
            }
            BusEvent busEvent = new BusEvent("check_other_info");
            LiveOnlineMemberEntity otherUserInfo = new LiveOnlineMemberEntity();
            otherUserInfo.userId = userInfoMap.get("userid");
            otherUserInfo.headUrl = userInfoMap.get("headUrl");
            otherUserInfo.nickName = userInfoMap.get("nickName");
            otherUserInfo.usernum = userInfoMap.get("usernum");
            otherUserInfo.age = userInfoMap.get("age");
            otherUserInfo.is_follow = userInfoMap.get("is_follow");
            otherUserInfo.sex = userInfoMap.get("sex");
            otherUserInfo.signature = userInfoMap.get("signature");
            otherUserInfo.yellow = userInfoMap.get("yellow");
            otherUserInfo.blue = userInfoMap.get("blue");
            otherUserInfo.purple = userInfoMap.get("purple");
            otherUserInfo.cancel_manager = true;
            busEvent.setMember(otherUserInfo);
            EventBus.getDefault().post(busEvent);
        }
    }
}
