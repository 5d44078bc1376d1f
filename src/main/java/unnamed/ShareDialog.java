/*
 * Shows a bottom dialog that shares a ShareInfo to QQ, Qzone, WeChat chat or WeChat Moments. The
 * constructors build one sharer per platform, but only when the ShareInfo carries that platform's
 * app id. initViews uses the same ids to show or hide each channel row. A click runs these steps
 * in order: it notifies the optional success listener, bumps the shared LiveConstants.roomCount,
 * starts the share with ShareParams built from shareInfo, reports the channel with a scene from
 * reportScene, and dismisses the dialog. Each share callback detaches or releases its sharer and
 * clears the field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.lang.ref.WeakReference;

@SuppressLint("ValidFragment")
public class ShareDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Channel rows found in initViews; the QQ and Qzone rows share one visibility rule, and so do
     * the two WeChat rows.
     */
    public RelativeLayout qqLayout;
    public RelativeLayout qzoneLayout;
    public RelativeLayout wechatLayout;
    public RelativeLayout wechatCircleLayout;
    public String title="";
    public Context context;
    public ShareInfo shareInfo;
    /**
     * Null when the matching app id is empty, and cleared again once a share reports its outcome
     * to the listener that clears it.
     */
    public WechatShare wechatShare;
    public QzoneSharer qzoneShare;
    public QqShare qqShare;
    /**
     * Set only by the three-argument constructor, and only when both context and shareInfo are
     * non-null.
     */
    public ShareSuccessListener successListener;
    /** Where the share starts ("userinfo", "trends", ...); reported with the chosen channel. */
    public String scene = "";
    /** The screen or item the shared content comes from. */
    public String source = "";
    /** The kind of content shared ("live", "video", ...). */
    public String sourceType = "";

    public void setTitle(String title){
        this.title=title;
    }

    public void setScene(String scene) {
        // Null is stored as "", so reportScene treats an unset and a null scene alike and falls
        // through to the next choice.
        this.scene = scene == null ? "" : scene;
    }

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType == null ? "" : sourceType;
    }

    /** The scene reported with the channel: the one set, else the kind of content, else the user's summary. */
    private String reportScene() {
        // Example: with scene "" and sourceType "live", the first test fails, the second passes,
        // and "live" is reported.
        if (!StringUtils.isEmpty(scene)) {
            return scene;
        }
        if (!StringUtils.isEmpty(sourceType)) {
            return sourceType;
        }
        return AccountManager.getInstance().getSummary();
    }
    @Override
    public int getLayoutId() {
        return R.layout.bottom_share;
    }


    @Override
    public void onClick(View v) {
        // Ids without a case, such as the Weibo row, skip the switch and only reach the dismiss
        // after it.
        switch (v.getId()) {
            case R.id.mRlQQ:
                // The listener fires as soon as a channel is tapped, before the share runs, so it
                // reports the tap and not a finished share.
                if(successListener!=null){
                    successListener.onSuccess();
                }
                // Incremented once per channel tap, whatever the share's outcome.
                LiveConstants.roomCount++;
                ShareParams params = ShareParams.fromShareInfo(shareInfo);
                // qqShare exists only when qq_shareappid is non-empty; initViews hides this row
                // otherwise, which keeps the call from being reached on a null field.
                qqShare.share(params, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                        // Completion, cancel and error all detach the sharer and drop the
                        // reference, so the Activity is not held after the share ends.
                        qqShare.detach();
                        qqShare = null;
                    }

                    @Override
                    public void onCancel() {
                        qqShare.detach();
                        qqShare = null;
                    }

                    @Override
                    public void onError(Exception e) {
                        qqShare.detach();
                        qqShare = null;
                    }
                });
                // The report is sent right after the share starts and does not wait for its
                // outcome; "qqfriend" tags the channel.
                new UserApiClient().reportChannel(reportScene(),"qqfriend");
                break;
            case R.id.mRlQzone:
                if(successListener!=null){
                    successListener.onSuccess();
                }
                LiveConstants.roomCount++;
                ShareParams qzoneParams = ShareParams.fromShareInfo(shareInfo);
                qzoneShare.share(qzoneParams, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                        // Qzone releases its sharer rather than detaching it, and it does so on
                        // every outcome, as QQ does.
                        qzoneShare.release();
                        qzoneShare = null;
                    }

                    @Override
                    public void onCancel() {
                        qzoneShare.release();
                        qzoneShare = null;
                    }

                    @Override
                    public void onError(Exception e) {
                        qzoneShare.release();
                        qzoneShare = null;
                    }
                });
                new UserApiClient().reportChannel(reportScene(),"qqzone");
                break;
            case R.id.mRlWechat:
                if(successListener!=null){
                    successListener.onSuccess();
                }
                LiveConstants.roomCount++;
                ShareParams wechatParams = ShareParams.fromShareInfo(shareInfo);
                // The WeChat and Moments rows use the same wechatShare; only shareType picks the
                // target, WECHAT here and WECHAT_FRIENDS for Moments.
                wechatParams.shareType = ShareType.WECHAT;
                wechatShare.share(wechatParams, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                        // Only completion detaches and clears wechatShare; error and cancel leave
                        // it attached and set.
                        wechatShare.detach();
                        wechatShare = null;
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new UserApiClient().reportChannel(reportScene(),"wxfriend");
                break;
            case R.id.mRlWeixinCircle:
                if(successListener!=null){
                    successListener.onSuccess();
                }
                LiveConstants.roomCount++;
                ShareParams wechatCircleParams = ShareParams.fromShareInfo(shareInfo);
                wechatCircleParams.shareType = ShareType.WECHAT_FRIENDS;
                wechatShare.share(wechatCircleParams, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                        wechatShare.detach();
                        wechatShare = null;
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new UserApiClient().reportChannel(reportScene(),"wxcircle");
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
        // Runs after every branch, so the dialog closes on any tap; a cancel tap reaches dismiss a
        // second time here.
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initViews(View v) {

        // These ids must be present in R.layout.bottom_share, or the casts and listener calls
        // below fail.
        qqLayout = (RelativeLayout) v.findViewById(R.id.mRlQQ);
        qzoneLayout = (RelativeLayout) v.findViewById(R.id.mRlQzone);
        wechatLayout = (RelativeLayout) v.findViewById(R.id.mRlWechat);
        wechatCircleLayout = (RelativeLayout) v.findViewById(R.id.mRlWeixinCircle);

        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        wechatCircleLayout.setOnClickListener(this);

        v.findViewById(R.id.tv_cancle).setOnClickListener(this);
        // The Weibo row gets the click listener but has no case in onClick, so tapping it only
        // closes the dialog.
        v.findViewById(R.id.mRlWeibo).setOnClickListener(this);

        // Reads shareInfo directly, so the dialog must be built with a non-null ShareInfo before
        // its views are created.
        if(!StringUtils.isEmpty(shareInfo.qq_shareappid)){
            qqLayout.setVisibility(View.VISIBLE);
            qzoneLayout.setVisibility(View.VISIBLE);
        }else{
            qqLayout.setVisibility(View.GONE);
            qzoneLayout.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(shareInfo.wx_shareappid)){
            wechatLayout.setVisibility(View.VISIBLE);
            wechatCircleLayout.setVisibility(View.VISIBLE);
        }else{
            wechatLayout.setVisibility(View.GONE);
            wechatCircleLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Leaves context, shareInfo and every sharer null.
     */
    public ShareDialog() {
    }

    public ShareDialog(Context context, ShareInfo shareInfo) {
        this.context = context;
        this.shareInfo = shareInfo;
        // context is cast to Activity, so it must be an Activity; QQ and Qzone get it through a
        // WeakReference, while WechatShare gets it directly.
        if(context != null && shareInfo != null){
            if(!StringUtils.isEmpty(shareInfo.qq_shareappid)){
                qqShare = new QqShare(new WeakReference<Activity>((Activity)context), shareInfo.qq_shareappid);
                qzoneShare = new QzoneSharer(new WeakReference<Activity>((Activity)context), shareInfo.qq_shareappid);
            }
            if(!StringUtils.isEmpty(shareInfo.wx_shareappid)){
                wechatShare = new WechatShare((Activity)context, shareInfo.wx_shareappid);
            }
        }else{
            // Without a context or share data nothing can be shared, so the dialog is dismissed.
            dismiss();
        }
    }

    public ShareDialog(Context context, ShareInfo shareInfo,ShareSuccessListener successListener) {
        this.context = context;
        this.shareInfo = shareInfo;
        if(context != null && shareInfo != null){
            // The listener is stored only on this valid path; with a null context or shareInfo it
            // is dropped.
            this.successListener=successListener;
            if(!StringUtils.isEmpty(shareInfo.qq_shareappid)){
                qqShare = new QqShare(new WeakReference<Activity>((Activity)context), shareInfo.qq_shareappid);
                qzoneShare = new QzoneSharer(new WeakReference<Activity>((Activity)context), shareInfo.qq_shareappid);
            }
            if(!StringUtils.isEmpty(shareInfo.wx_shareappid)){
                wechatShare = new WechatShare((Activity)context, shareInfo.wx_shareappid);
            }
        }else{
            dismiss();
        }
    }


}
