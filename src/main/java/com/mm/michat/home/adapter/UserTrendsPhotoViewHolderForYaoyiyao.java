/*
 * Binds one trend item: avatar, nickname, title, a line with view count or time, and a grid of
 * pictures or video. setData picks one of two layouts by comparing trend.userid with the session
 * user. The owner's layout shows review status and a delete button. Any other user's layout shows
 * greet, like, follow and a more menu. Listeners call follow, cancelFollow, thumbUp, confirmDelete
 * and showAccusation, which send requests through the holder's two API clients. On success these
 * update the bound views and the shared isFollowed flag, and may post EventBus events. Every
 * context comes from static helpers that return the holder's context.
 */
package com.mm.michat.home.adapter;


import unnamed.ToastUtil;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.AccountManager;
import unnamed.ActivityLauncher;
import unnamed.BaseViewHolder2;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.ShareDialog;
import unnamed.StringUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtil2;
import unnamed.TrendsEvents;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.UserInfoCache;

/**
 * Views are bound once in the constructor and reused across setData calls, so each bind resets
 * every visibility, text and listener it depends on.
 */
public class UserTrendsPhotoViewHolderForYaoyiyao extends BaseViewHolder2<TrendsModel> {

    /**
     * Fields carry ButterKnife annotations and are also assigned explicitly by findView in the
     * constructor.
     */
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_seecount)
    public TextView tvSeecount;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.nine)
    public MultiImageView nine;
    @BindView(R.id.ll_reason)
    public LinearLayout llReason;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.dcb_sayhellow)
    public DrawableCenterButton dcbSayhellow;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.iv_share)
    public ImageView ivShare;

    /**
     * Recomputed on every setData; the picture-grid listener reads this field when tapped rather
     * than a captured copy.
     */
    public boolean isSelf;
    public FragmentManager fragmentManager;
    /**
     * Set by setData only for other users' trends, then flipped by follow and cancelFollow on
     * success; MoreClickListener and MoreSheetListener read it to choose the label and the action.
     */
    public boolean isFollowed = false;
    public static String defaultUnlockTick = "0";
    /**
     * Must be non-null because setData calls equals on it; "recomm" switches the status line to
     * view count only.
     */
    public String listType;
    /**
     * Copied onto the trend's share data and the ShareDialog when the share button is tapped.
     */
    public String scene;
    /**
     * Each holder owns its own client instances; trendsApi serves likes and deletion, followApi
     * serves follow changes.
     */
    private UserApiClient trendsApi = new UserApiClient();
    private UserApi2 followApi = new UserApi2();

    /**
     * super inflates item_trendslist_photoforyaoyiyao into parent, after which each view field is
     * looked up from that layout.
     */
    public UserTrendsPhotoViewHolderForYaoyiyao(ViewGroup parent, FragmentManager manager, String listType, String scene) {
        super(parent, R.layout.item_trendslist_photoforyaoyiyao);
        fragmentManager = manager;
        this.listType = listType;
        this.scene = scene;

        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        tvNickname = (TextView) findView(R.id.tv_nickname);
        tvSeecount = (TextView) findView(R.id.tv_seecount);
        ivMore = (ImageView) findView(R.id.iv_more);
        ivDelete = (ImageView) findView(R.id.iv_delete);
        llFollow = (LinearLayout) findView(R.id.ll_follow);
        tvFollow = (TextView) findView(R.id.tv_follow);
        tvTitle = (TextView) findView(R.id.tv_title);
        nine = (MultiImageView) findView(R.id.nine);
        llReason = (LinearLayout) findView(R.id.ll_reason);
        tvReson = (TextView) findView(R.id.tv_reson);
        llUseroperation = (LinearLayout) findView(R.id.ll_useroperation);
        dcbSayhellow = (DrawableCenterButton) findView(R.id.dcb_sayhellow);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        layoutEvaluationok = (RelativeLayout) findView(R.id.layout_evaluationok);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        tvEvaluationok = (TextView) findView(R.id.tv_evaluationok);
        llShare = (LinearLayout) findView(R.id.ll_share);
        tvShare = (TextView) findView(R.id.tv_share);
        ivShare = (ImageView) findView(R.id.iv_share);
    }

    @Override
    public void setData(final TrendsModel trend) {
        // Throws NullPointerException if trend.userid is null; the result decides which of the two
        // layout branches runs below.
        isSelf = trend.userid.equals(UserSession.getInstance().getUserid());
        // The like count is shown as the raw string from the model.
        tvEvaluationok.setText(trend.evaluationok);
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText("");
        }

        if (!StringUtils.isEmpty(trend.title)) {
            tvTitle.setText(trend.title);
        } else {
            tvTitle.setText("");
        }

        // With a URL, loads at high priority without memory cache, keeping only the decoded
        // resource on disk, and falls back to the gender default on error; with none, loads the
        // default directly.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext()).load(trend.smallheadpho)
                    .priority(Priority.HIGH).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .error(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext())
                    .load(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        }

        // For "recomm" lists only the count is shown, hidden when unlocktick is "0"; otherwise
        // dateline is read as seconds, so "60" becomes 60000 ms before formatting, and the count
        // is appended when nonzero. A non-numeric dateline throws NumberFormatException.
        if (listType.equals("recomm")) {
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setVisibility(View.GONE);
            }
        } else {
            String time = TimeUtils.formatTime(Long.parseLong(trend.dateline) * 1000L);
            tvSeecount.setVisibility(View.VISIBLE);
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setText(time + " 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setText(time);
            }
        }

        // Sets scene on trend.share when it exists, then opens ShareDialog; a null share is still
        // passed to the dialog.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trend != null && trend.share != null) {
                    trend.share.scene = scene;
                }
                ShareDialog shareDialog = new ShareDialog(contextForShare(UserTrendsPhotoViewHolderForYaoyiyao.this), trend.share);
                shareDialog.setScene(scene);
                shareDialog.show(fragmentManager);
            }
        });
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the user cache with this trend only when nothing is cached for the user,
                // so existing cached data is kept, then opens the profile.
                if (UserInfoCache.getUserInfo(trend.userid) == null) {
                    UserInfoCache.saveUserInfo(trend.userid, trend, 0);
                }
                IntentNavigator.openOtherUserInfo(contextForProfile(UserTrendsPhotoViewHolderForYaoyiyao.this), trend.userid);
            }
        });

        // Owner's trend: hides greet, more and follow, and clears the like and greet listeners so
        // none set during an earlier bind to another user's trend stays active.
        if (isSelf) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);
            // Status "0" shows blue pending text, "1" shows the operation bar, "2" shows the
            // reason in red. Any other value leaves tvReson and llUseroperation as an earlier bind
            // set them.
            if ("0".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText("动态正在审核中...");
            } else if ("1".equals(trend.status)) {
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(trend.reason);
            }
            // Deletion always goes through the confirmation dialog first.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDelete(trend);
                }
            });
        } else {
            // Another user's trend: shows the operation bar and wires greet, follow, like and the
            // more menu.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "4", trend.gender).showDialog(fragmentManager);
                }
            });
            // isfollow must be non-null; only the exact value "Y" counts as followed, and this
            // also seeds isFollowed for the more menu.
            if (trend.isfollow.equals("Y")) {
                isFollowed = true;
                tvFollow.setText("已关注");
                llFollow.setBackgroundResource(R.drawable.bg_trend_followedforyaoyiyao);
                tvFollow.setTextColor(contextForFollowed(this).getResources().getColor(R.color.TextColorFinal));
            } else {
                isFollowed = false;
                tvFollow.setText("关注");
                llFollow.setBackgroundResource(R.drawable.bg_trend_followforyaoyiyao);
                tvFollow.setTextColor(contextForUnfollow(this).getResources().getColor(R.color.colorPrimary));
            }

            // An is_up of "1" shows the button checked and disabled; null, empty or any other
            // value leaves it unchecked and enabled.
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }

            // The ShineButton itself takes no clicks. The surrounding layout handles taps and
            // always sends action "Y", except on an already-liked trend, where it sends nothing.
            sbEvaluationok.setClickable(false);
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("1".equals(trend.is_up)) {
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException unless evaluationok is a plain
                    // integer; the current count is passed so thumbUp can show count plus one.
                    thumbUp(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                }
            });

            // The follow listener is chosen from the state at bind time. follow and cancelFollow
            // update the texts, isFollowed and this listener after a successful request.
            if (isFollowed) {
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelFollow(trend);
                    }
                });
            } else {
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        follow(trend);
                    }
                });
            }

            // A new listener per bind captures this trend; the follow label is decided when the
            // sheet opens.
            ivMore.setOnClickListener(new MoreClickListener(UserTrendsPhotoViewHolderForYaoyiyao.this, trend));

        }

        // Grid state is set before setList, and the flags are set on every bind because the grid
        // is reused.
        nine.setisSelf(isSelf);
        nine.setTrendid(trend.trendid);
        nine.setType(listType);
        nine.setList(trend.pictures);
        // A tapped entry with isvideo "1" plays the url and converurl of entry 0, and any other
        // entry opens the preview at the tapped position. The two branches differ only in which
        // context helper they use.
        nine.setOnItemClickListener(new MultiImageView.OnImageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isSelf) {
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.openVideoPlayer(contextForSelfVideo(UserTrendsPhotoViewHolderForYaoyiyao.this), trend.pictures.get(0).url, trend.pictures.get(0).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(contextForSelfBrowse(UserTrendsPhotoViewHolderForYaoyiyao.this), trend.userid, trend.pictures, position, isSelf);
                    }
                } else {
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.openVideoPlayer(contextForOtherVideo(UserTrendsPhotoViewHolderForYaoyiyao.this), trend.pictures.get(0).url, trend.pictures.get(0).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(contextForOtherBrowse(UserTrendsPhotoViewHolderForYaoyiyao.this), trend.userid, trend.pictures, position, isSelf);
                    }
                }
            }
        });

    }

    /**
     * Builds a dialog that back-press cannot dismiss, so the user must pick a button. Confirming
     * sends deleteTrend. Success posts a StringPair of trendid and userid, and failure shows a
     * toast.
     */
    public void confirmDelete(final TrendsModel trend) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext()).builder();
        confirmDialog.setMessage("是否确认删除该条动态?");
        confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTrendsApi(UserTrendsPhotoViewHolderForYaoyiyao.this).deleteTrend(trend.trendid, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        EventBus.getDefault().post(new TrendsEvents.StringPair(trend.trendid, trend.userid));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The cast requires the holder's context to be an Activity; otherwise it
                        // throws ClassCastException.
                        ToastUtil.show2((Activity) contextForDeleteToast(UserTrendsPhotoViewHolderForYaoyiyao.this), "删除失败，请稍后再试下吧~");
                    }
                });

            }
        });
        // The cancel button runs no code of its own.
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * Opens AccusationDialog for the given user and trend through the holder's FragmentManager.
     */
    public void showAccusation(String userid, String trendid) {
        AccusationDialog accusationDialog = new AccusationDialog(userid, "2", trendid);
        accusationDialog.show(fragmentManager);
    }

    /**
     * On success marks the trend unfollowed in model, flag and views, rebinds the follow button to
     * follow, and posts a follow-state event with false. On failure only a toast appears and
     * nothing else changes.
     */
    public void cancelFollow(TrendsModel trend) {
        followApi.unfollowUser(trend.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil2.show("取消关注");
                trend.isfollow = "N";
                isFollowed = false;
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        follow(trend);
                    }
                });
                llFollow.setBackgroundResource(R.drawable.bg_trend_followforyaoyiyao);
                tvFollow.setText("关注");
                tvFollow.setTextColor(contextForUnfollow(UserTrendsPhotoViewHolderForYaoyiyao.this).getResources().getColor(R.color.colorPrimary));
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, false));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil2.show("取消关注失败");
            }
        });
    }

    /**
     * Mirror of cancelFollow: on success marks followed, rebinds the button to cancelFollow and
     * posts a follow-state event with true. On failure it shows the server's message and changes
     * nothing.
     */
    public void follow(final TrendsModel trend) {
        followApi.followUser(AccountManager.getInstance().getSummary(), trend.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                // The server'data success message is shown as the toast text.
                ToastUtil2.show(data);
                trend.isfollow = "Y";
                isFollowed = true;
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelFollow(trend);
                    }
                });
                llFollow.setBackgroundResource(R.drawable.bg_trend_followedforyaoyiyao);
                tvFollow.setText("已关注");
                tvFollow.setTextColor(contextForFollowed(UserTrendsPhotoViewHolderForYaoyiyao.this).getResources().getColor(R.color.TextColorFinal));
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, true));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    /**
     * Computes the new count from the argument, not from the view, so a passed 5 shows "6". Only
     * action "Y" updates the text and animates the button to checked; other actions change no view
     * on success.
     */
    public void thumbUp(String trendid, String action, final int evaluationok) {
        trendsApi.updateTrendCmd(trendid, action, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                int _evaluationok = evaluationok + 1;
                if (action.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(_evaluationok));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil2.show("点赞成功");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    /**
     * Static accessor used by confirmDelete's anonymous listener to reach this holder's trendsApi.
     */
    public static UserApiClient getTrendsApi(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.trendsApi;
    }

    /**
     * Opens an action sheet whose first item is labelled from isFollowed as it is when the sheet
     * opens.
     */
    public static class MoreClickListener implements View.OnClickListener {
        /**
         * Holder and trend are kept so MoreSheetListener can act on them after the sheet is
         * closed.
         */
        public final UserTrendsPhotoViewHolderForYaoyiyao holder;
        public final TrendsModel trend;

        public MoreClickListener(UserTrendsPhotoViewHolderForYaoyiyao holder, TrendsModel trend) {
            this.holder = holder;
            this.trend = trend;
        }

        /**
         * The sheet cannot be dismissed with back but closes on an outside touch. Both items share
         * one MoreSheetListener, which treats item 1 as the follow toggle and item 2 as report.
         */
        @Override
        public void onClick(View view) {
            MoreSheetListener listener = new MoreSheetListener(this);
            new ActionSheetDialog(contextForSheet(holder))
                    .builder().setCancelable(false).setCanceledOnTouchOutside(true)
                    .addSheetItem(holder.isFollowed ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .show();
        }
    }

    /**
     * Reads isFollowed again when an item is tapped and does nothing for items other than 1 and 2.
     */
    public static class MoreSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
        public final MoreClickListener clickListener;

        public MoreSheetListener(MoreClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(int item) {
            switch (item) {
                case 1://关注
                    if (clickListener.holder.isFollowed) {
                        clickListener.holder.cancelFollow(clickListener.trend);
                    } else {
                        clickListener.holder.follow(clickListener.trend);
                    }
                    break;
                case 2://举报
                    clickListener.holder.showAccusation(clickListener.trend.userid, clickListener.trend.trendid);
                    break;
            }
        }
    }
    /**
     * Each contextFor helper returns holder.getContext() and exists so each call site has its own
     * named lookup.
     */
    public static Context contextForShare(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }
    public static Context contextForProfile(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }
    public static Context contextForSheet(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }
    public static Context contextForSelfVideo(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }
    public static Context contextForSelfBrowse(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }
    public static Context contextForOtherVideo(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }
    public static Context contextForOtherBrowse(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }
    public static Context contextForFollowed(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }
    public static Context contextForUnfollow(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }
    public static Context contextForDeleteToast(UserTrendsPhotoViewHolderForYaoyiyao holder) {
        return holder.getContext();
    }

}
