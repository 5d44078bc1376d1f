/*
 * Binds one video trend to its item views: avatar, nickname, title, a line with the view count and
 * time, the cover, and tap handlers for the avatar, share, delete, greet, like, follow and play
 * controls. setData is the entry point. It branches on whether the author is the logged-in user:
 * the user's own items show delete and status text, and other users' items show greet, more,
 * follow and like. The like and follow methods call the API clients made in the constructor and
 * update the views in place when the request succeeds. Follow changes and a successful delete are
 * also posted on EventBus. The static helpers return the holder's own context or client.
 */
package com.mm.michat.home.adapter;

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
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.ActivityLauncher;
import unnamed.AccountManager;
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
 * 摇一摇中的视频动态条目
 */
public class UserTrendsVideoViewHolderForYaoyiyao extends BaseViewHolder2<TrendsModel> {

    public static String VIEW_TYPE = "1";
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
    @BindView(R.id.ll_reason)
    public LinearLayout llReason;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
    @BindView(R.id.videoimage)
    public VideoImage videoimage;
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

    public FragmentManager fragmentManager;
    public boolean isFollowing = false;
    public boolean isSelf;
    public String listType;
    public String shareScene;
    private UserApiClient trendsPresenter;
    private UserApi2 followPresenter;

    /**
     * The holder builds itself from the item layout and creates its own API clients, so each
     * holder sends its own requests. listType and shareScene are read on every bind, and
     * fragmentManager hosts the dialogs the holder opens.
     */
    public UserTrendsVideoViewHolderForYaoyiyao(ViewGroup itemView, FragmentManager fragmentManager, String listType, String shareScene) {
        super(itemView, R.layout.item_trendslist_videoforyaoyiyao);
        trendsPresenter = new UserApiClient();
        followPresenter = new UserApi2();
        this.fragmentManager = fragmentManager;
        this.listType = listType;
        this.shareScene = shareScene;
        cirheadpho = findView(R.id.cirheadpho);
        tvNickname = findView(R.id.tv_nickname);
        tvSeecount = findView(R.id.tv_seecount);
        ivMore = findView(R.id.iv_more);
        ivDelete = findView(R.id.iv_delete);
        llFollow = findView(R.id.ll_follow);
        tvFollow = findView(R.id.tv_follow);
        tvTitle = findView(R.id.tv_title);
        llReason = findView(R.id.ll_reason);
        tvReson = findView(R.id.tv_reson);
        videoimage = findView(R.id.videoimage);
        llUseroperation = findView(R.id.ll_useroperation);
        dcbSayhellow = findView(R.id.dcb_sayhellow);
        sbEvaluationok = findView(R.id.sb_evaluationok);
        layoutEvaluationok = findView(R.id.layout_evaluationok);
        sbEvaluationok = findView(R.id.sb_evaluationok);
        tvEvaluationok = findView(R.id.tv_evaluationok);
        llShare = findView(R.id.ll_share);
        tvShare = findView(R.id.tv_share);
        ivShare = findView(R.id.iv_share);
    }

    @Override
    public void setData(TrendsModel trends) {
        // Comparing the author with the session user decides which controls setData shows.
        // trends.userid must be non-null or equals throws.
        isSelf = trends.userid.equals(UserSession.getInstance().getUserid());
        tvEvaluationok.setText(trends.evaluationok);
        // When the nickname or title is empty, the text is cleared so a recycled holder does not
        // keep a previous bind's text.
        if (!StringUtils.isEmpty(trends.nickname)) {
            tvNickname.setText(trends.nickname);
        } else {
            tvNickname.setText("");
        }
        if (!StringUtils.isEmpty(trends.title)) {
            tvTitle.setText(trends.title);
        } else {
            tvTitle.setText("");
        }
        // Without a URL the gender default avatar is shown. Memory cache is
        // skipped but the source data stays on disk, so each bind decodes again. A failed load
        // falls back to the gender default avatar.
        if (trends.smallheadpho != null) {
            //请求图片
            Glide.with(cirheadpho.getContext())
                    .load(trends.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .error(HomeHelper.getInstance().getDefaultAvatar(trends.gender))
                    .into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext())
                    .load(HomeHelper.getInstance().getDefaultAvatar(trends.gender))
                    .into(cirheadpho);
        }
        // In the "recomm" list only the view count is shown, and the line is hidden when
        // unlocktick is "0". Other lists always show the formatted time and append the count
        // unless it is "0".
        if (listType.equals("recomm")) {
            if (!trends.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览" + trends.unlocktick + "次");
            } else {
                tvSeecount.setVisibility(View.GONE);
            }
        } else {
            // dateline holds seconds and is scaled to milliseconds, so "100" becomes 100000. A
            // non-numeric value makes Long.parseLong throw.
            String dateString = TimeUtils.formatTime(Long.parseLong(trends.dateline) * 1000);
            tvSeecount.setVisibility(View.VISIBLE);
            if (!trends.unlocktick.equals("0")) {
                tvSeecount.setText(dateString + " 浏览" + trends.unlocktick + "次");
            } else {
                tvSeecount.setText(dateString);
            }
        }
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The model is cached for this user only when nothing is cached yet, so an
                // existing entry is kept before the profile opens.
                if (UserInfoCache.get(trends.userid) == null) {
                    UserInfoCache.put(trends.userid, trends, 0);
                }
                IntentNavigator.openOtherUserInfo(getUserCardContext(UserTrendsVideoViewHolderForYaoyiyao.this), trends.userid);
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scene is written into the model's share object, so it stays on that model
                // for later shares. A null share still reaches the dialog.
                if (trends != null && trends.share != null) {
                    trends.share.scene = shareScene;
                }
                ShareDialog mDialog = new ShareDialog(getShareContext(UserTrendsVideoViewHolderForYaoyiyao.this), trends.share);
                mDialog.setTitle(shareScene);
                mDialog.show(fragmentManager);
            }
        });
        if (isSelf) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            // Listeners left by an earlier non-self bind of this recycled holder are cleared, so
            // hidden buttons cannot fire.
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);
            // Status "0" and "2" hide the action bar and show a message: fixed blue text for "0"
            // and the model's reason in red for "2". Status "1" shows the action bar. Any other
            // value leaves these three views as set above or by an earlier bind.
            if ("0".equals(trends.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText("动态正在审核中...");
            } else if ("1".equals(trends.status)) {
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(trends.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(trends.reason);
            }
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(trends);
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);
            // The greet dialog gets the author's id, nickname, avatar and gender plus the fixed
            // argument "5".
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SayHellowDialog dialog = new SayHellowDialog(trends.userid, trends.nickname, trends.smallheadpho, "5", trends.gender);
                    dialog.showDialog(fragmentManager);
                }
            });
            // Only "Y" counts as followed. isFollowing records the result so the matching click
            // handler below can be chosen. isfollow must be non-null.
            if (trends.isfollow.equals("Y")) {
                isFollowing = true;
                tvFollow.setText("已关注");
                llFollow.setBackgroundResource(R.drawable.bg_trend_followedforyaoyiyao);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
            } else {
                isFollowing = false;
                tvFollow.setText("关注");
                llFollow.setBackgroundResource(R.drawable.bg_trend_followforyaoyiyao);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            }
            // A trend already liked ("1") shows the button checked and disabled. Any other value,
            // including empty, resets the button for reuse.
            if(!StringUtils.isEmpty(trends.is_up) && trends.is_up.equals("1")){
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }

            // The button itself is made non-clickable so taps land on the surrounding layout,
            // whose handler decides whether to send a like.
            sbEvaluationok.setClickable(false);
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(trends.is_up)) {
                        return;
                    }
                    // The current count is passed so the success handler can show it plus one.
                    // evaluationok must be a decimal integer or Integer.valueOf throws.
                    likeTrend(trends.trendid, "Y", Integer.valueOf(trends.evaluationok));
                }
            });
            // The handler is fixed at bind time from isFollowing. follow and cancelFollow swap it
            // after each successful request.
            if (isFollowing){
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFollow(trends);
                    }
                });
            } else {
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        follow(trends);
                    }
                });
            }
            ivMore.setOnClickListener(new MoreClickListener(UserTrendsVideoViewHolderForYaoyiyao.this, trends));
        }
        // The cover and the player use only the first picture, so pictures must hold at least one
        // entry or get(0) throws.
        videoimage.setVisibility(View.VISIBLE);
        videoimage.setContentImage(trends.pictures.get(0).converurl);
        videoimage.setPlayimageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openVideoPlayer(getVideoContext(UserTrendsVideoViewHolderForYaoyiyao.this), trends.pictures.get(0).url, trends.pictures.get(0).converurl);
            }
        });
    }

    /**
     * All the static context getters return the holder's getContext(). This class uses them for
     * navigation, dialogs, toasts and colors.
     */
    public static Context getUserCardContext(UserTrendsVideoViewHolderForYaoyiyao userTrendsVideoViewHolderForYaoyiyao) {
        return userTrendsVideoViewHolderForYaoyiyao.getContext();
    }

    //分享Dialog
    public static Context getShareContext(UserTrendsVideoViewHolderForYaoyiyao userTrendsVideoViewHolderForYaoyiyao) {
        return userTrendsVideoViewHolderForYaoyiyao.getContext();
    }

    //右上角三个点的更多 ActionSheetDialog
    public static Context getSheetContext(UserTrendsVideoViewHolderForYaoyiyao userTrendsVideoViewHolderForYaoyiyao) {
        return userTrendsVideoViewHolderForYaoyiyao.getContext();
    }

    //点击播放视频
    public static Context getVideoContext(UserTrendsVideoViewHolderForYaoyiyao userTrendsVideoViewHolderForYaoyiyao) {
        return userTrendsVideoViewHolderForYaoyiyao.getContext();
    }

    public static Context getDeleteContext(UserTrendsVideoViewHolderForYaoyiyao userTrendsVideoViewHolderForYaoyiyao) {
        return userTrendsVideoViewHolderForYaoyiyao.getContext();
    }

    /**
     * Gives static access to the holder's trend API client, which the delete dialog uses.
     */
    public static UserApiClient getTrendsPresenter(UserTrendsVideoViewHolderForYaoyiyao userTrendsVideoViewHolderForYaoyiyao) {
        return userTrendsVideoViewHolderForYaoyiyao.trendsPresenter;
    }

    public static Context getPrimaryColorContext(UserTrendsVideoViewHolderForYaoyiyao userTrendsVideoViewHolderForYaoyiyao) {
        return userTrendsVideoViewHolderForYaoyiyao.getContext();
    }

    public static Context getFollowedColorContext(UserTrendsVideoViewHolderForYaoyiyao userTrendsVideoViewHolderForYaoyiyao) {
        return userTrendsVideoViewHolderForYaoyiyao.getContext();
    }

    /**
     * Deletion runs only after the positive button. On success the holder changes no views itself
     * and only posts the trend and user ids on EventBus. On failure the context is cast to
     * Activity, so it must be one.
     */
    public void showDeleteDialog(final TrendsModel trends) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext()).builder();
        confirmDialog.setMessage("是否确认删除该条动态?");
        confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTrendsPresenter(UserTrendsVideoViewHolderForYaoyiyao.this).deleteTrend(trends.trendid, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String response) {
                        EventBus.getDefault()
                                .post(new TrendsEvents.StringPair(trends.trendid, trends.userid));
                    }

                    @Override
                    public void onFail(int errorNo, String errorMsg) {
                        ToastUtil2.showShortToastCenter((Activity) getDeleteContext(UserTrendsVideoViewHolderForYaoyiyao.this), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * Shows an AccusationDialog built from the user id, the fixed "2" and the trend id, hosted by
     * fragmentManager.
     */
    public void showAccusationDialog(String userId, String trendId) {
        AccusationDialog mAccusationDialog = new AccusationDialog(userId, "2", trendId);
        mAccusationDialog.show(fragmentManager);
    }

    /**
     * On success the model, isFollowing, the click handler and the button styling all switch to
     * not-followed, so the next tap follows again and a rebind of the same model matches. A
     * TrendsFollowStateEvent with false is then posted. On failure only a toast appears.
     */
    public void cancelFollow(final TrendsModel trendsModel) {
        followPresenter.unfollowUser(trendsModel.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil2.show("取消关注");
                trendsModel.isfollow = "N";
                isFollowing = false;
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        follow(trendsModel);
                    }
                });
                llFollow.setBackgroundResource(R.drawable.bg_trend_followforyaoyiyao);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getPrimaryColorContext(UserTrendsVideoViewHolderForYaoyiyao.this).getResources().getColor(R.color.colorPrimary));
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trendsModel.userid, false));
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                ToastUtil2.show("取消关注失败");
            }
        });
    }

    /**
     * On success with cmd "Y" the count text becomes the passed count plus one, so 12 shows 13,
     * and the shine button is set checked. Other cmd values change no views, and a failure toasts
     * the server message.
     */
    public void likeTrend(final String trendid, String cmd, final int evaluationok) {
        trendsPresenter.updateTrendCmd(trendid, cmd, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                int result = evaluationok + 1;
                if (cmd.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(result));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil2.show("点赞成功");
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                ToastUtil2.show(errorMsg);
            }
        });
    }

    /**
     * Works like cancelFollow in reverse. It sends the account summary with the target user id and
     * toasts the server response. It then switches the model, the flag, the handler and the
     * styling to followed and posts a TrendsFollowStateEvent with true.
     */
    public void follow(final TrendsModel trendsModel) {
        followPresenter.followUser(AccountManager.getInstance().getSummary(), trendsModel.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil2.show(response);
                trendsModel.isfollow = "Y";
                isFollowing = true;
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFollow(trendsModel);
                    }
                });
                llFollow.setBackgroundResource(R.drawable.bg_trend_followedforyaoyiyao);
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getFollowedColorContext(UserTrendsVideoViewHolderForYaoyiyao.this).getResources().getColor(R.color.TextColorFinal));
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trendsModel.userid, true));
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                ToastUtil2.show(errorMsg);
            }
        });
    }
}
