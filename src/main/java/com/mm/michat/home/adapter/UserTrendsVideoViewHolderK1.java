/*
 * Binds one video trend to a list item and wires its actions. setData fills the header, gender and
 * age badge, view count line and video cover, then branches on whether the trend's author is the
 * logged-in user: own trends get delete and review status, other users' trends get say-hello,
 * follow, like and more. Follow, unfollow, like and delete requests go through UserApi2 or
 * UserApiClient callbacks, which update the bound TrendsModel, the followed field and the views,
 * and post EventBus events. setData must run first, since it sets the isSelf, followed and
 * boundTrend state that the click handlers and callbacks read.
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
import unnamed.DensityUtil;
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
import unnamed.AppUtils;

public class UserTrendsVideoViewHolderK1 extends BaseViewHolder2<TrendsModel> {
    /**
     * Static and non-final, so its value is shared by every instance.
     */
    public static String defaultType = "1";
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
    @BindView(R.id.iv_icon_follow)
    public ImageView ivIconfollow;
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
    @BindView(R.id.rl_useroperation)
    public RelativeLayout rlUseroperation;
    @BindView(R.id.dcb_sayhellow)
    public DrawableCenterButton dcbSayhellow;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;
    @BindView(R.id.iv_new_more)
    public ImageView iv_new_more;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.rl_say)
    public RelativeLayout rl_say;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    /**
     * Follow state of the bound trend's author. setData sets it from isfollow, and the follow and
     * cancelFollow callbacks flip it on success.
     */
    public boolean followed = false;
    /**
     * Sends the delete and like requests; getEvaluationApi also exposes it.
     */
    private UserApiClient evaluationApi = new UserApiClient();
    private UserApi2 followApi = new UserApi2();
    /**
     * When true, setData hides the follow pill and rl_say as its last step, whatever the other
     * branches chose.
     */
    private boolean hideFollow = false;
    /**
     * True when the trend's userid equals the session user id; set at the start of setData.
     */
    public boolean isSelf = false;
    public FragmentManager fragmentManager;
    public String listType;
    public String scene;
    /**
     * Latest trend passed to setData. submitEvaluation compares against it so that a like result
     * arriving after the holder shows a different trend leaves the views alone.
     */
    private TrendsModel boundTrend;

    public UserTrendsVideoViewHolderK1(ViewGroup parent, FragmentManager fragmentManager, String listType, String scene, boolean hideFollow) {
        super(parent, R.layout.item_trendslist_video_k1);

        this.fragmentManager = fragmentManager;
        this.listType = listType;
        this.scene = scene;
        this.hideFollow = hideFollow;
        // Each annotated field is also assigned here with findView from the inflated item layout.
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        tvNickname = (TextView) findView(R.id.tv_nickname);
        tvSeecount = (TextView) findView(R.id.tv_seecount);
        ivMore = (ImageView) findView(R.id.iv_more);
        ivDelete = (ImageView) findView(R.id.iv_delete);
        llFollow = (LinearLayout) findView(R.id.ll_follow);
        ivIconfollow = (ImageView) findView(R.id.iv_icon_follow);
        tvFollow = (TextView) findView(R.id.tv_follow);
        tvTitle = (TextView) findView(R.id.tv_title);
        llReason = (LinearLayout) findView(R.id.ll_reason);
        tvReson = (TextView) findView(R.id.tv_reson);
        videoimage = (VideoImage) findView(R.id.videoimage);

        rlUseroperation = (RelativeLayout) findView(R.id.rl_useroperation);
        dcbSayhellow = (DrawableCenterButton) findView(R.id.dcb_sayhellow);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        layoutEvaluationok = (RelativeLayout) findView(R.id.layout_evaluationok);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        tvEvaluationok = (TextView) findView(R.id.tv_evaluationok);
        iv_new_more = (ImageView) findView(R.id.iv_new_more);
        tvShare = (TextView) findView(R.id.tv_share);
        ivShare = (ImageView) findView(R.id.iv_share);
        rl_say = (RelativeLayout) findView(R.id.rl_say);
        ll_age = (LinearLayout) findView(R.id.ll_age);
        iv_sex = (ImageView) findView(R.id.iv_sex);
        tv_age = (TextView) findView(R.id.tv_age);
    }

    /**
     * Changes only the look of the follow pill: icon, background, label, text color, and the
     * icon's right margin (2dp when followed, 5dp when not). The followed field and the pill's
     * click listener are left to the callers.
     */
    private void updateFollowView(boolean followed) {
        if (followed) {
            ivIconfollow.setImageResource(R.drawable.icon_right);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_true);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.square_text_true));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIconfollow.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 2.0F);
            ivIconfollow.setLayoutParams(layoutParams);
        } else {
            ivIconfollow.setImageResource(R.drawable.icon_plus);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_false);
            tvFollow.setText("关注");
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIconfollow.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 5.0F);
            ivIconfollow.setLayoutParams(layoutParams);
        }
    }

    /**
     * Static wrapper around updateFollowView, used by the follow callback.
     */
    public static void setFollowState(UserTrendsVideoViewHolderK1 holder, boolean followed) {
        holder.updateFollowView(followed);
    }

    /**
     * Asks for confirmation before deleting. On confirm, deleteTrend is sent; on success a
     * StringPair of trend id and user id is posted on EventBus, and the holder changes none of its
     * own views. On failure, a toast is shown through the holder's context cast to Activity.
     */
    public void showDeleteConfirm(final TrendsModel trend) {
        ConfirmDialog dialog = new ConfirmDialog(getContext()).builder();

        dialog.setMessage("是否确认删除该条动态?");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluationApi.deleteTrend(trend.trendid, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EventBus.getDefault().post(new TrendsEvents.StringPair(trend.trendid, trend.userid));
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        ToastUtil.show2((Activity) getActivityContext(UserTrendsVideoViewHolderK1.this), "删除失败，请稍后再试下吧~");
                    }
                });

            }
        });
        // The cancel handler does nothing itself.
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Opens an AccusationDialog for the user and trend, with the fixed argument "2", on the
     * holder's fragmentManager.
     */
    public void showReport(String userid, String trendid) {
        new AccusationDialog(userid, "2", trendid).show(fragmentManager);
    }

    /**
     * On success this sets isfollow to "N" and resets the button to unfollowed by hand. The
     * followed field and the llFollow listener switch to follow as well.
     */
    public void cancelFollow(final TrendsModel trend) {
        followApi.unfollowUser(trend.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show("取消关注");
                trend.isfollow = "N";
                followed = false;
                // The listener is replaced so that the next tap on the pill follows again instead
                // of repeating the unfollow.
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        follow(trend);
                    }
                });
                // The unfollowed look is set inline here rather than through updateFollowView.
                ivIconfollow.setImageResource(R.drawable.icon_plus);
                llFollow.setBackgroundResource(R.drawable.bg_square_follow_false);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getResourceContext(UserTrendsVideoViewHolderK1.this).getResources().getColor(R.color.white));
                // Broadcasts the author id with false to subscribers of TrendsFollowStateEvent.
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, false));
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil2.show("取消关注失败");
            }
        });
    }

    /**
     * Sends the flag for trendid. On success only flag "Y" changes anything, and only while the
     * holder is still bound to the same trend. Then the stored and shown count becomes
     * evaluationCount + 1, is_up becomes "1", the button animates to checked and is disabled, and
     * the layout's listener is removed so the trend can't be liked again. On failure, the server
     * message is shown.
     */
    public void submitEvaluation(final String trendid, final String flag, final int evaluationCount) {
        evaluationApi.updateTrendCmd(trendid, flag, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                // Example: evaluationCount 7 gives count 8, stored as "8" in evaluationok and
                // shown in tvEvaluationok.
                int count = evaluationCount + 1;
                if (flag.equals("Y") && boundTrend != null && trendid.equals(boundTrend.trendid)) {
                    boundTrend.evaluationok = count + "";
                    boundTrend.is_up = "1";
                    tvEvaluationok.setText(count + "");
                    sbEvaluationok.setChecked(true, true);
                    sbEvaluationok.setEnabled(false);
                    layoutEvaluationok.setOnClickListener(null);
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    /**
     * Returns early, with no request, when AppUtils.shouldBlock refuses the "follow" action. On
     * success the server's result text is shown as the toast. As in cancelFollow, the followed
     * field and the click listener switch too.
     */
    public void follow(final TrendsModel trend) {
        if (AppUtils.shouldBlock(getContext(), "follow")) {
            return;
        }
        // Sends the account summary from AccountManager together with the target user id.
        followApi.followUser(AccountManager.getInstance().getSummary(), trend.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show(result);
                trend.isfollow = "Y";
                followed = true;
                // The listener is swapped so that the next tap unfollows.
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFollow(trend);
                    }
                });
                // The look is updated through updateFollowView, so the icon margin switches too.
                setFollowState(UserTrendsVideoViewHolderK1.this, true);
                // Broadcasts the author id with true to subscribers of TrendsFollowStateEvent.
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, true));
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil2.show(msg);
            }
        });
    }

    /**
     * Expects a non-null userid, unlocktick and listType, and a pictures list with at least one
     * entry. Other users' trends also need isfollow, and lists other than "recomm" need a numeric
     * dateline. A null, empty or non-numeric one throws. isSelf and boundTrend are set before
     * anything else.
     */
    @Override
    public void setData(final TrendsModel trend) {
        isSelf = trend.userid.equals(UserSession.getInstance().getUserid());
        boundTrend = trend;

        tvEvaluationok.setText(trend.evaluationok);
        // An empty or null nickname or title sets "" so that text from an earlier bind does not
        // remain.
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
        // The avatar is fetched only when the URL is non-null. The memory cache is skipped, and on
        // error the default avatar for the gender is shown. A null URL shows that default avatar.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .error(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext())
                    .load(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        }
        // 性别
        if ("2".equals(trend.gender)){
            ll_age.setBackgroundResource(R.drawable.bg_square_age_woman);
            iv_sex.setImageResource(R.drawable.home_icon_woman);
        }else{
            ll_age.setBackgroundResource(R.drawable.bg_square_age_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
        }
        tv_age.setText(trend.age);

        // The "recomm" list shows only the view count, hidden when unlocktick is "0". Other lists
        // always show the time, with the count appended when it is not "0".
        if (listType.equals("recomm")) {
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览"+trend.unlocktick+"次");
            }else {
                tvSeecount.setVisibility(View.GONE);
            }
        }else {
            // dateline is in seconds and is multiplied to milliseconds: "120" becomes 120000
            // before formatting. A non-numeric value makes parseLong throw.
            String datetime = TimeUtils.formatTime(Long.parseLong(trend.dateline) * 1000);
            tvSeecount.setVisibility(View.VISIBLE);
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setText(datetime+" 浏览"+trend.unlocktick+"次");
            }else {
                tvSeecount.setText(datetime);
            }
        }

        // Puts the trend into UserInfoCache under its userid, with 0 as the third argument, only
        // when nothing is cached yet, then opens that user's profile.
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoCache.get(trend.userid) == null) {
                    UserInfoCache.put(trend.userid, trend, 0);
                }
                IntentNavigator.openOtherUserInfo(getProfileContext(UserTrendsVideoViewHolderK1.this), trend.userid);
            }
        });

        iv_new_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scene is copied onto the share model only when one exists; the dialog is
                // given the scene either way.
                if (trend != null && trend.share != null) {
                    trend.share.scene = scene;
                }
                ShareDialog shareDialog = new ShareDialog(getShareContext(UserTrendsVideoViewHolderK1.this), trend.share);
                shareDialog.setScene(scene);
                shareDialog.show(fragmentManager);
            }
        });

        // Own trend: delete and review status are shown, social actions are hidden, and their
        // listeners are cleared so that handlers from an earlier bind of another user's trend
        // can't fire.
        if (isSelf) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);
            // Status "0" shows the pending text in blue and hides the operation row. "1" hides the
            // reason and shows the row. "2" shows the server's reason in red and hides the row.
            // Any other status leaves llReason visible and rlUseroperation as it was.
            if ("0".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                rlUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText("动态正在审核中...");
            } else if ("1".equals(trend.status)) {
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                rlUseroperation.setVisibility(View.VISIBLE);

            } else if ("2".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                rlUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(trend.reason);
            }
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteConfirm(trend);
                }
            });


        } else {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            rlUseroperation.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SayHellowDialog mSayHellowDialog = new SayHellowDialog(trend.userid,trend.nickname,trend.smallheadpho,"5",trend.gender);
                    mSayHellowDialog.showDialog(fragmentManager);
                }
            });

            // Only "Y" counts as followed; any other value is unfollowed, and null throws.
            if (trend.isfollow.equals("Y")) {
                followed = true;
                updateFollowView(true);
            } else {
                followed = false;
                updateFollowView(false);
            }

            // is_up "1" means already liked, so the button is checked and disabled. An empty or
            // any other value leaves it unchecked and enabled.
            if (!StringUtils.isEmpty(trend.is_up)) {
                if (trend.is_up.equals("1")) {//已赞
                    sbEvaluationok.setChecked(true);
                    sbEvaluationok.setEnabled(false);
                }else {//没赞
                    sbEvaluationok.setChecked(false);
                    sbEvaluationok.setEnabled(true);
                }
            }else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }

            // The button takes no clicks itself, so likes are submitted only from
            // layoutEvaluationok's listener.
            sbEvaluationok.setClickable(false);
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // is_up is checked again at tap time, because a successful like sets it to "1"
                    // without rebinding.
                    if ("1".equals(trend.is_up)) {
                        return;
                    }
                    // evaluationok must be numeric, or Integer.valueOf throws.
                    submitEvaluation(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                }
            });

            // followed
            if (followed) {
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFollow(trend);
                    }
                });
            } else {
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        follow(trend);
                    }
                });
            }
            // The more button gets a MoreClickListener holding this holder and the trend.
            ivMore.setOnClickListener(new MoreClickListener(this, trend));
        }

        // Only the first picture is used: its converurl as the cover, and its url plus converurl
        // for the player.
        videoimage.setVisibility(View.VISIBLE);
        videoimage.setContentImage(trend.pictures.get(0).converurl);
        videoimage.setPlayimageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openVideoPlayer(getVideoContext(UserTrendsVideoViewHolderK1.this),trend.pictures.get(0).url, trend.pictures.get(0).converurl);

            }
        });

        // Applied last so hideFollow overrides the follow visibility set above; the viewer's own
        // trends keep the follow button hidden.
        if (hideFollow) {
            llFollow.setVisibility(View.GONE);
            rl_say.setVisibility(View.GONE);
        } else {
            llFollow.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            rl_say.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like the other static context helpers below, it returns the holder's getContext().
     */
    public static Context getProfileContext(UserTrendsVideoViewHolderK1 holder) {
        return holder.getContext();
    }

    public static Context getShareContext(UserTrendsVideoViewHolderK1 holder) {
        return holder.getContext();
    }

    public static Context getMoreContext(UserTrendsVideoViewHolderK1 holder) {
        return holder.getContext();
    }

    public static Context getVideoContext(UserTrendsVideoViewHolderK1 holder) {
        return holder.getContext();
    }

    public static Context getActivityContext(UserTrendsVideoViewHolderK1 holder) {
        return holder.getContext();
    }

    /**
     * Static access to the holder's UserApiClient.
     */
    public static UserApiClient getEvaluationApi(UserTrendsVideoViewHolderK1 holder) {
        return holder.evaluationApi;
    }

    public static Context getResourceContext(UserTrendsVideoViewHolderK1 holder) {
        return holder.getContext();
    }
}
