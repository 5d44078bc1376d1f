/*
 * Bottom-sheet dialog that shows a four-column grid of share and action buttons for one trend
 * post. The constructor reads the trend's ShareInfo and creates QQ/QZone and WeChat sharers only
 * for non-empty app ids. initViews builds the item list from the same ids, adds delete for the
 * user's own post or follow and report for anyone else's, and dispatches clicks on each item's
 * type string. Share actions call the SDK wrapper, report the channel through UserApiClient and
 * dismiss. Delete asks through a ConfirmDialog and posts an EventBus event on success; follow
 * toggles through UserApi2 and posts a follow-state event.
 */
package com.mm.michat.common.share;


import unnamed.ToastUtil2;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.BaseBottomDialog;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.UserApi2;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.QqShare;
import unnamed.QzoneSharer;
import unnamed.RecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.ShareParams;
import unnamed.ShareListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TrendsEvents;
import unnamed.UserApiClient;
import unnamed.WechatShare;
import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class TrendShareNewBottomDialog extends BaseBottomDialog {
    /**
     * These type keys tag each ShareItem and are the cases the click switch matches.
     */
    public static final String SHARE_WX = "WX";
    public static final String SHARE_WX_TIMELINE = "WXTIMELINE";

    public static final String SHARE_QQ = "QQ";
    public static final String SHARE_QZONE = "QZone";

    public static final String SHARE_DELETE = "DELETE";
    public static final String SHARE_JUBAO = "JUBAO";
    public static final String SHARE_FOLLOW = "FOLLOW";

    public Unbinder unbinder;
    @BindView(R.id.sharerecycleview)
    public RecyclerView sharerecycleview;

    /**
     * Passed to the adapter in the same order, so a clicked position indexes this list directly.
     */
    public List<ShareItem> shareItems = new ArrayList<>();
    public RecyclerAdapter<ShareItem> shareAdapter;

    public QqShare qqShare;
    public QzoneSharer qzoneShare;
    public WechatShare wxShare;
    public TrendsModel trend;
    public ShareInfo shareInfo;
    /**
     * Appended to the reported user id when the account summary is "main".
     */
    public String sourceTag = "";
    public Context context;

    /**
     * Leaves trend and shareInfo null, but initViews reads both, so the dialog needs the
     * two-argument constructor.
     */
    public TrendShareNewBottomDialog() {
    }

    /*
     * 分享弹窗集合布局
     */
    public TrendShareNewBottomDialog(final Context context, final TrendsModel trend) {
        // With no context, the dialog dismisses before any field is set.
        if (context == null) {
            dismiss();
            return;
        }
        this.context = context;
        this.trend = trend;
        this.shareInfo = trend.share;

        //根据SDK的集成情况,选择需要初始化的分享SDK
        if (!TextUtils.isEmpty(shareInfo.qq_shareappid)) {
            // The context is cast to Activity, so it must be an Activity whenever an app id is
            // present.
            qqShare = new QqShare(new WeakReference<Activity>((Activity) context), shareInfo.qq_shareappid);
            qzoneShare = new QzoneSharer(new WeakReference<Activity>((Activity) context), shareInfo.qq_shareappid);
        }
        if (!TextUtils.isEmpty(shareInfo.wx_shareappid)) {
            wxShare = new WechatShare((Activity) context, shareInfo.wx_shareappid);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.newbottomdialog_trendshare;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews(View bottom) {
        // Looks up the same view that Butter Knife bound in onCreateView.
        sharerecycleview = (RecyclerView) bottom.findViewById(R.id.sharerecycleview);

        // Four columns with scrolling turned off in both directions, so all items lay out inside
        // the sheet.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sharerecycleview.setLayoutManager(gridLayoutManager);
        // 12 dp converted to pixels for the decoration's four-column spacing.
        int spacing = DensityUtil.dp2px(getContext(), 12.0F);
        sharerecycleview.addItemDecoration(new GridSpacingItemDecoration(4, spacing, false));

        shareAdapter = new RecyclerAdapter<ShareItem>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new ShareItemHolder(parent);
            }
        };

        // Share items appear only for app ids the constructor used to create sharers, so each
        // sharer field is non-null when its item is first clicked.
        if (!StringUtils.isEmpty(shareInfo.wx_shareappid)) {
            shareItems.add(new ShareItem(SHARE_WX, "微信", R.mipmap.share_wechat));
            shareItems.add(new ShareItem(SHARE_WX_TIMELINE, "朋友圈", R.mipmap.share_moment));
        }
        if (!StringUtils.isEmpty(shareInfo.qq_shareappid)) {
            shareItems.add(new ShareItem(SHARE_QQ, "QQ", R.mipmap.share_qq));
            shareItems.add(new ShareItem(SHARE_QZONE, "QQ空间", R.mipmap.share_qzone));
        }

        // The user's own post gets only delete; another user's post gets follow, labelled from
        // isfollow "Y", plus report.
        if (TextUtils.equals(UserSession.getInstance().getUserid(), trend.userid)) {
            shareItems.add(new ShareItem(SHARE_DELETE, "删除", R.drawable.ic_trend_del));
        } else {
            if ("Y".equals(trend.isfollow)) {
                shareItems.add(new ShareItem(SHARE_FOLLOW, "已关注", R.drawable.ic_trend_follow_n));
            } else {
                shareItems.add(new ShareItem(SHARE_FOLLOW, "关注", R.drawable.ic_trend_follow_y));
            }
            shareItems.add(new ShareItem(SHARE_JUBAO, "举报", R.drawable.ic_trend_jubao));
        }

        shareAdapter.addAll(shareItems);
        sharerecycleview.setAdapter(shareAdapter);

        shareAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int i) {
                // The position maps straight to shareItems because the adapter was filled from it
                // in the same order.
                ShareItem item = shareItems.get(i);
                if (item != null) {
                    switch (item.type) {
                        case SHARE_WX:
                            shareWechatFriend();
                            break;
                        case SHARE_WX_TIMELINE:
                            shareWechatMoments();
                            break;

                        case SHARE_QQ:
                            shareQq();
                            break;
                        case SHARE_QZONE:
                            shareQzone();
                            break;

                        case SHARE_JUBAO:
                            reportTrend();
                            break;
                        case SHARE_DELETE:
                            confirmDeleteTrend(trend);
                            break;
                        case SHARE_FOLLOW:
                            toggleFollow(trend);
                            break;
                    }
                }
            }
        });
    }

    private void reportTrend() {
        IntentNavigator.reportUser(getContext(), trend.userid);
        dismiss();
    }

    private void shareQq() {
        // Builds the share content from shareInfo; the QQ wrapper sets no shareType.
        ShareParams shareContent = ShareParams.fromShareInfo(shareInfo);

        qqShare.share(shareContent, new ShareListener() {
            @Override
            public void onCancel() {
                ToastUtil2.show("onCancel");
            }

            @Override
            public void onComplete(Object result) {

            }
            @Override
            public void onError(Exception e) {
                ToastUtil2.show("onError--->" + e.toString());
            }
        });

        // A summary of "main" is reported as "main;<sourceTag>"; any other summary is sent
        // unchanged.
        String userId = AccountManager.getInstance().getSummary();
        if (TextUtils.equals("main", userId)) {
            userId = userId + ";" + sourceTag;
        }
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.reportChannel(userId, "qqfriend");
        // The QQ sharer is detached and cleared right after the request, not from a callback, so
        // the item works only once per dialog.
        qqShare.detach();
        qqShare = null;
        dismiss();
    }

    private void shareQzone() {
        ShareParams shareContent = ShareParams.fromShareInfo(shareInfo);

        qzoneShare.share(shareContent, new ShareListener() {
            @Override
            public void onCancel() {
                ToastUtil2.show("onCancel");
            }

            @Override
            public void onComplete(Object result) {

            }
            @Override
            public void onError(Exception e) {
                ToastUtil2.show("onError--->" + e.toString());
            }
        });

        String userId = AccountManager.getInstance().getSummary();
        if (TextUtils.equals("main", userId)) {
            userId = userId + ";" + sourceTag;
        }
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.reportChannel(userId, "qqzone");
        // Same order as QQ: share, report "qqzone", release, clear, then dismiss.
        qzoneShare.release();
        qzoneShare = null;
        dismiss();
    }

    private void shareWechatMoments() {
        ShareParams shareContent = ShareParams.fromShareInfo(shareInfo);
        // Reported below as the "wxcircle" channel.
        shareContent.shareType = ShareType.WECHAT_FRIENDS;
        wxShare.share(shareContent, new ShareListener() {
            @Override
            public void onCancel() {
                ToastUtil2.show("onCancel");
            }

            @Override
            public void onComplete(Object result) {
                // The WeChat sharer is detached only on completion; on cancel or error it stays
                // for reuse.
                wxShare.detach();
                wxShare = null;
            }

            @Override
            public void onError(Exception e) {
                ToastUtil2.show("onError--->" + e.toString());
            }
        });

        String userId = AccountManager.getInstance().getSummary();
        if (TextUtils.equals("main", userId)) {
            userId = userId + ";" + sourceTag;
        }
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.reportChannel(userId, "wxcircle");
        dismiss();
    }

    private void shareWechatFriend() {
        ShareParams shareContent = ShareParams.fromShareInfo(shareInfo);
        // Reported below as the "wxfriend" channel.
        shareContent.shareType = ShareType.WECHAT;
        wxShare.share(shareContent, new ShareListener() {
            @Override
            public void onCancel() {
                ToastUtil2.show("onCancel");
            }

            @Override
            public void onComplete(Object result) {
                wxShare.detach();
                wxShare = null;
            }

            @Override
            public void onError(Exception e) {
                ToastUtil2.show("onError--->" + e.toString());
            }
        });

        String userId = AccountManager.getInstance().getSummary();
        if (TextUtils.equals("main", userId)) {
            userId = userId + ";" + sourceTag;
        }
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.reportChannel(userId, "wxfriend");
        dismiss();
    }

    public void confirmDeleteTrend(TrendsModel trend) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext()).builder();
        confirmDialog.setMessage("是否确认删除该条动态?");
        confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes first, and the delete request runs only after the user
                // confirms.
                dismiss();
                UserApiClient userApiClient = new UserApiClient();
                userApiClient.deleteTrend(trend.trendid, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String htmlinfo) {
                        // On success, posts an event carrying the trend id and the owner's user
                        // id.
                        EventBus.getDefault().post(new TrendsEvents.StringPair(trend.trendid, trend.userid));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // getContext() is cast to Activity for the failure toast.
                        ToastUtil.show2((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Only the two buttons can close the confirmation.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    public void toggleFollow(TrendsModel trend) {
        // "Y" means the user already follows the author, so the click unfollows; any other value
        // follows with source "trends".
        if ("Y".equals(trend.isfollow)) {
            UserApi2 followApi = new UserApi2();
            followApi.unfollowUser(trend.userid, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String info) {
                    EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, false));
                    ToastUtil2.show(info);
                    // The dialog closes only on success; a failure shows the server message and
                    // leaves it open.
                    dismiss();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil2.show(errMsg);
                }
            });

        } else {
            UserApi2 followApi = new UserApi2();
            followApi.followUser("trends", trend.userid, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String info) {
                    EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, true));
                    ToastUtil2.show(info);
                    dismiss();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil2.show(errMsg);
                }
            });
        }
    }

    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which must run before the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * One grid cell: the type key used by the click switch, its label and its icon resource.
     */
    public class ShareItem {
        public String type;
        public String label;
        public int iconRes;

        public ShareItem(String type, String label, int iconRes) {
            this.type = type;
            this.label = label;
            this.iconRes = iconRes;
        }
    }

    /**
     * Inflates item_bottomsharebox and shows the item's icon and label.
     */
    public class ShareItemHolder extends BaseViewHolder2<ShareItem> {
        private ImageView iconView;
        private TextView titleView;

        public ShareItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_bottomsharebox);
            iconView = (ImageView) findView(R.id.iv_shareicon);
            titleView = (TextView) findView(R.id.tv_sharetitle);
        }

        @Override
        public void setData(ShareItem shareItem) {
            super.setData(shareItem);

            iconView.setImageResource(shareItem.iconRes);
            titleView.setText(shareItem.label);
        }
    }
}
