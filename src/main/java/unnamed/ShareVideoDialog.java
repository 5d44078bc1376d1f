/*
 * Bottom sheet for one short video that offers sharing to QQ, Qzone, WeChat friends and WeChat
 * moments, plus report, delete and set-dating actions. The constructor fills the model's share
 * info and builds a sharer only for each platform whose app id is present. initViews then
 * registers this dialog as the click listener for every row and chooses which rows are visible
 * from those ids and from showShare, canDelete and isReportable. onClick dispatches by view id:
 * share clicks record the share and report the channel tag, while delete and dating first go
 * through a confirmation dialog and then call the server through UserApiClient. Server replies
 * appear as toasts, and a successful delete or dating change is also posted on the EventBus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * The no-argument constructor leaves videoModel and shareInfo null, but initViews reads shareInfo
 * directly, so a dialog that will be shown must come from the three-argument constructor; the lint
 * suppression covers having non-default constructors.
 */
@SuppressLint("ValidFragment")
public class ShareVideoDialog extends BaseBottomDialog implements View.OnClickListener{

    public LinearLayout shareLayout;
    public LinearLayout functionLayout;
    public ShortVideoModel videoModel;
    public ShareInfo shareInfo;
    /**
     * When false, initViews hides the function row and the top divider, so only the share row can
     * remain.
     */
    public boolean showShare;

    public QqShare qqShare;
    public QzoneSharer qzoneShare;
    public WechatShare wxShare;

    public RelativeLayout qqLayout, qzoneLayout;
    public RelativeLayout wechatLayout, wxCircleLayout;

    public TextView lineTop;
    public RelativeLayout reportLayout, reportLayout2;
    public RelativeLayout deleteLayout, deleteLayout2;

    public RelativeLayout setDatingLayout, setDatingLayout2;


    /**
     * Appended after ";shortvideo" in the tag built by getShareTag; onCancel resets it to empty.
     */
    public String extraTag = ""; // 额外的统计标签

    /**
     * Read by initViews to decide whether the report rows are shown, so it must be set before the
     * views are built; onCancel clears it.
     */
    public boolean isReportable = false;

    public boolean canDelete = false;

    public ShareVideoDialog(){

    }

    /**
     * The context must be an Activity whenever an app id is present, because it is cast for the
     * sharers. shareInfo is the same object as model.share, so the user name, id and head image
     * written here are also visible through the model.
     */
    public ShareVideoDialog(Context context, ShortVideoModel model, boolean showShare){
        videoModel = model;
        shareInfo = videoModel.share;
        shareInfo.share_username=videoModel.nickname;
        shareInfo.share_userid=videoModel.userid;
        // Uses the video's cover image as the sharer's head picture when the small avatar URL is
        // empty or null.
        if(TextUtils.isEmpty(videoModel.smallheadpho)) {
            shareInfo.share_userhead=videoModel.videoimgurl;
        }else{
            shareInfo.share_userhead=videoModel.smallheadpho;
        }
        this.showShare = showShare;

        // A null context ends construction after dismiss(), so qqShare, qzoneShare and wxShare all
        // stay null.
        if(context == null){
            dismiss();
            return;
        }
        // Both QQ sharers use one app id and hold the activity through weak references; with an
        // empty id they stay null and initViews hides their rows.
        if (!TextUtils.isEmpty(shareInfo.qq_shareappid)) {
            Activity activity = (Activity)context;
            qqShare = new QqShare(new WeakReference<>(activity), shareInfo.qq_shareappid);
            qzoneShare = new QzoneSharer(new WeakReference<>(activity), shareInfo.qq_shareappid);
        }

        // wxShare receives the activity itself rather than a weak reference, and is created only
        // when the WeChat app id is not empty.
        if (!TextUtils.isEmpty(shareInfo.wx_shareappid)) {
            wxShare = new WechatShare((Activity)context, shareInfo.wx_shareappid);
        }
    }

    /**
     * Builds the channel-report tag from the account summary. For example, summary "a;b" with an
     * empty extraTag gives "a;b;shortvideo", and with extraTag "x" gives "a;b;shortvideo;x". A
     * summary that already ends in "shortvideo", or an empty one, is returned unchanged.
     */
    private String getShareTag(){
        String tag = AccountManager.getInstance().getSummary();
        if(!android.text.TextUtils.isEmpty(tag)){
            if(!tag.endsWith("shortvideo")){
                if(TextUtils.isEmpty(extraTag)){
                    tag += ";shortvideo";
                }else {
                    tag += ";shortvideo;" + extraTag;
                }
            }
        }
        return tag;
    }

    /**
     * Sends the "delete" operation for the video. On success it posts a "delete" VideoOperateEvent
     * carrying the id so EventBus subscribers can react, then toasts the server reply; on failure
     * it only logs and toasts the message.
     */
    public void deleteVideo(final String videoId) {
        new UserApiClient().updateVideoValue(videoId, "delete", "", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new VideoOperateEvent("delete",videoId));
                Logger.error(result);
                ToastUtil2.show(""+result);
            }

            @Override
            public void onFail(int error, String message) {
                Logger.error("error=" + error + "---message" + message);
                ToastUtil2.show(""+message);
            }
        });
    }

    /**
     * 举报视频
     */
    public void reportVideo(String videoId) {
        Logger.error("举报视频ID="+videoId);
        // Uses the same update call as delete, with the "inform" operation; unlike delete and
        // dating, a successful report posts no event.
        new UserApiClient().updateVideoValue(videoId, "inform", "", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                ToastUtil2.show(""+result);
            }

            @Override
            public void onFail(int error, String message) {
                Logger.error("error=" + error + "---message" + message);
                ToastUtil2.show(""+message);
            }
        });
    }

    /**
     * Sends the "dating" operation. On success it posts a "dating" VideoOperateEvent for
     * subscribers and toasts the reply.
     */
    public void setDatingVideo(final String videoId) {
        new UserApiClient().updateVideoValue(videoId, "dating", "", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new VideoOperateEvent("dating",videoId));
                ToastUtil2.show(result);
            }

            @Override
            public void onFail(int error, String message) {
                Logger.error("error=" + error + "---message" + message);
                ToastUtil2.show(message);
            }
        });
    }





    /**
     * The base dialog inflates this layout, and initViews looks up every row id inside it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.bottom_shortvideo;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    /**
     * canDelete and isReportable are read once by initViews, so call these setters before the
     * views are created; onCancel clears both flags.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanReport(boolean report) {
        this.isReportable = report;
    }


    /**
     * Records one share of the video using the "shares" operation with the value "0"; the outcome
     * is only logged and never shown to the user.
     */
    public void reportShare(String share_id){
        Logger.error("上报分享ID="+share_id);
        new UserApiClient().updateVideoValue(share_id, "shares", "0", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
            }

            @Override
            public void onFail(int error, String message) {
                Logger.error("error=" + error + "---message" + message);
            }
        });
    }


    /**
     * Resets the report, delete and tag settings so the next showing of this instance starts from
     * the defaults unless the setters are called again.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        this.isReportable = false;
        this.canDelete = false;
        this.extraTag = "";
    }

    /**
     * Every branch ends at the dismiss() after the switch, so the sheet closes on any click. This
     * includes the Weibo row, which has no case of its own, and the delete and dating rows, whose
     * confirmation dialogs remain open independently.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                //取消分享, 结束
                dismiss();
                break;
            case R.id.mRlQQ:
                //上报分享动作
                if(videoModel != null && !StringUtils.isEmpty(videoModel.videoid)){
                    reportShare(videoModel.videoid);
                }

                // qqShare was built from the same qq_shareappid whose presence makes initViews
                // show this row.
                ShareParams qqParams = ShareParams.fromShareInfo(shareInfo);
                qqShare.share(qqParams, new ShareListener() {
                    @Override
                    public void onComplete(Object uiListener) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The sharer is detached and its reference cleared as soon as share() returns,
                // without waiting for the listener callbacks, which are empty here.
                qqShare.detach();
                qqShare = null;
                // Reports the channel after the share call, using the tag from getShareTag.
                new UserApiClient().reportChannel(getShareTag(), "qqfriend");
                break;
            case R.id.mRlQzone:
                //上报分享动作
                if(videoModel != null && !StringUtils.isEmpty(videoModel.videoid)){
                    reportShare(videoModel.videoid);
                }

                // The static LiveConstants.roomCount is incremented on the Qzone and both WeChat
                // share paths, but not on the QQ friend path.
                LiveConstants.roomCount ++;
                ShareParams qzoneParams = ShareParams.fromShareInfo(shareInfo);
                qzoneShare.share(qzoneParams, new ShareListener() {
                    @Override
                    public void onComplete(Object uiListener) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Qzone calls release() rather than detach() before its reference is cleared.
                qzoneShare.release();
                qzoneShare = null;
                new UserApiClient().reportChannel(getShareTag(), "qqzone");
                break;
            case R.id.mRlWechat:
                //上报分享动作
                if(videoModel != null && !StringUtils.isEmpty(videoModel.videoid)){
                    reportShare(videoModel.videoid);
                }

                LiveConstants.roomCount ++;
                ShareParams params = ShareParams.fromShareInfo(shareInfo);
                // One WechatShare object serves both friends and moments; shareType selects the
                // WeChat target.
                params.shareType = ShareType.WECHAT;
                wxShare.share(params, new ShareListener() {
                    @Override
                    public void onComplete(Object uiListener) {
                        // The WeChat sharer is detached only when the share completes, so wxShare
                        // still exists after an error or a cancel.
                        wxShare.detach();
                        wxShare = null;
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                new UserApiClient().reportChannel(getShareTag(), "wxfriend");
                break;
            case R.id.mRlWeixinCircle:
                //上报分享动作
                if(videoModel != null && !StringUtils.isEmpty(videoModel.videoid)){
                    reportShare(videoModel.videoid);
                }

                LiveConstants.roomCount ++;
                ShareParams friendCircleParams = ShareParams.fromShareInfo(shareInfo);
                // WECHAT_FRIENDS selects the moments target on the same sharer.
                friendCircleParams.shareType = ShareType.WECHAT_FRIENDS;
                wxShare.share(friendCircleParams, new ShareListener() {
                    @Override
                    public void onComplete(Object uiListener) {
                        wxShare.detach();
                        wxShare = null;
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                new UserApiClient().reportChannel(getShareTag(), "wxcircle");
                break;
            // Both report rows behave the same way; initViews decides which of the two is visible.
            case R.id.rl_tousu:
            case R.id.rl_tousu2:
                //投诉举报视频
                reportVideo(videoModel.videoid);
                break;

            // Both delete rows open a non-cancelable confirmation, and the delete request is sent
            // only from its positive button.
            case R.id.rl_shanchu:
            case R.id.rl_shanchu2:
                final ConfirmDialog deleteConfirm = new ConfirmDialog(getContext()).builder();
                deleteConfirm.setMessage("视频删除后不可恢复，是否删除？");
                deleteConfirm.setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the video, then closes the confirmation and this sheet.
                        deleteVideo(videoModel.videoid);
                        deleteConfirm.dismiss();
                        dismiss();
                    }
                });
                deleteConfirm.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteConfirm.dismiss();
                    }
                });
                // Because cancelable is false, the confirmation closes only through its two
                // buttons.
                deleteConfirm.setCancelable(false);
                deleteConfirm.show();
                break;

            case R.id.rl_setdatingvideo:
            case R.id.rl_setdatingvideo2:
                // Setting the dating video uses the same confirmation pattern; the message warns
                // that it replaces the user's previously set video.
                final ConfirmDialog datingConfirm = new ConfirmDialog(getContext()).builder();
                datingConfirm.setMessage("设置该视频为速配通话视频，将会解除上一个设置的视频（用户只能设置一个速配通话视频）");
                datingConfirm.setPositiveButton("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDatingVideo(videoModel.videoid);
                        dismiss();
                    }
                });
                datingConfirm.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datingConfirm.dismiss();
                    }
                });
                datingConfirm.setCancelable(false);
                datingConfirm.show();
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Looks up each row, registers this dialog as the click listener on each one, and then sets
     * visibility. The QQ and Qzone rows show together when qq_shareappid is set, and the two
     * WeChat rows show together when wx_shareappid is set.
     */
    @Override
    public void initViews(View view) {
        qqLayout = (RelativeLayout) view.findViewById(R.id.mRlQQ);
        qzoneLayout = (RelativeLayout) view.findViewById(R.id.mRlQzone);
        wechatLayout = (RelativeLayout) view.findViewById(R.id.mRlWechat);
        wxCircleLayout = (RelativeLayout) view.findViewById(R.id.mRlWeixinCircle);

        lineTop = (TextView)view.findViewById(R.id.line_top);
        reportLayout = (RelativeLayout)view.findViewById(R.id.rl_tousu);
        reportLayout2 = (RelativeLayout)view.findViewById(R.id.rl_tousu2);

        deleteLayout = (RelativeLayout)view.findViewById(R.id.rl_shanchu);
        deleteLayout2 = (RelativeLayout)view.findViewById(R.id.rl_shanchu2);

        setDatingLayout = (RelativeLayout)view.findViewById(R.id.rl_setdatingvideo);
        setDatingLayout2 = (RelativeLayout)view.findViewById(R.id.rl_setdatingvideo2);

        functionLayout = (LinearLayout)view.findViewById(R.id.ll_gongneng);
        shareLayout = (LinearLayout)view.findViewById(R.id.ll_share);

        // The Weibo row gets a listener, but onClick has no case for it, so clicking it only
        // closes the sheet.
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.mRlWeibo).setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        wxCircleLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        reportLayout2.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        deleteLayout2.setOnClickListener(this);

        setDatingLayout.setOnClickListener(this);
        setDatingLayout2.setOnClickListener(this);

        // qqValid and wechatValid record which share groups are shown; the layout below branches
        // on whether the two values agree.
        boolean qqValid, wechatValid;
        if (!StringUtils.isEmpty(shareInfo.qq_shareappid)) {
            qqLayout.setVisibility(View.VISIBLE);
            qzoneLayout.setVisibility(View.VISIBLE);
            qqValid = true;
        } else {
            qqLayout.setVisibility(View.GONE);
            qzoneLayout.setVisibility(View.GONE);
            qqValid = false;
        }

        if (!StringUtils.isEmpty(shareInfo.wx_shareappid)) {
            wechatLayout.setVisibility(View.VISIBLE);
            wxCircleLayout.setVisibility(View.VISIBLE);
            wechatValid = true;
        } else {
            wechatLayout.setVisibility(View.GONE);
            wxCircleLayout.setVisibility(View.GONE);
            wechatValid = false;
        }

        // Without sharing, the function row and top divider are hidden, and the share rows keep
        // the visibility set above.
        if(showShare == false){
            functionLayout.setVisibility(View.GONE);
            lineTop.setVisibility(View.GONE);
        }else{
            // If neither delete nor report is allowed, the whole function row is hidden and the
            // set-dating rows are left untouched.
            if(!canDelete && !isReportable){
                functionLayout.setVisibility(View.GONE);
            }else {
                // When both share groups or neither are shown, the first set of buttons
                // (deleteLayout, reportLayout, setDatingLayout) inside functionLayout is used.
                if(qqValid == wechatValid){
                    // With no share targets, the share row and divider are hidden and only the
                    // function row remains.
                    if(!qqValid && !wechatValid){
                        lineTop.setVisibility(View.GONE);
                        shareLayout.setVisibility(View.GONE);
                        functionLayout.setVisibility(View.VISIBLE);

                        if(canDelete){
                            deleteLayout.setVisibility(View.VISIBLE);
                        }else{
                            deleteLayout.setVisibility(View.GONE);
                        }

                        if(isReportable){
                            reportLayout.setVisibility(View.VISIBLE);
                        }else{
                            reportLayout.setVisibility(View.GONE);
                        }

                        if(videoModel!=null) {
                            // The set-dating button appears only for a video whose status is the
                            // string "1".
                            if(videoModel.status.equals("1")) {
                                setDatingLayout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                setDatingLayout.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            setDatingLayout.setVisibility(View.GONE);
                        }
                    }else {
                        // With both share groups present, the share and function rows are both
                        // shown and the second set of buttons is hidden.
                        lineTop.setVisibility(View.VISIBLE);
                        shareLayout.setVisibility(View.VISIBLE);
                        functionLayout.setVisibility(View.VISIBLE);

                        deleteLayout2.setVisibility(View.GONE);
                        reportLayout2.setVisibility(View.GONE);
                        setDatingLayout2.setVisibility(View.GONE);

                        if(canDelete){
                            deleteLayout.setVisibility(View.VISIBLE);
                        }else{
                            deleteLayout.setVisibility(View.GONE);
                        }

                        if(isReportable){
                            reportLayout.setVisibility(View.VISIBLE);
                        }else{
                            reportLayout.setVisibility(View.GONE);
                        }

                        if(videoModel!=null) {
                            if(videoModel.status.equals("1")) {
                                setDatingLayout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                setDatingLayout.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            setDatingLayout.setVisibility(View.GONE);
                        }
                    }
                }else {
                // With exactly one share group present, for example QQ without WeChat,
                // functionLayout is hidden and the second set of buttons (deleteLayout2,
                // reportLayout2, setDatingLayout2) is used instead.
                lineTop.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                functionLayout.setVisibility(View.GONE);

                if(canDelete){
                    deleteLayout2.setVisibility(View.VISIBLE);
                }else{
                    deleteLayout2.setVisibility(View.GONE);
                }

                if(isReportable){
                    reportLayout2.setVisibility(View.VISIBLE);
                }else{
                    reportLayout2.setVisibility(View.GONE);
                }

                if(videoModel!=null) {
                    if(videoModel.status.equals("1")) {
                        setDatingLayout2.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        setDatingLayout2.setVisibility(View.GONE);
                    }
                }
                else
                {
                    setDatingLayout2.setVisibility(View.GONE);
                }
                }
            }
        }
    }

}
