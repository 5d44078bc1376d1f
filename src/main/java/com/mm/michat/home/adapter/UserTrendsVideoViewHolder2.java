/*
 * Binds one video trend card in a trends list and wires every tap on it. setData fills the views
 * and, depending on whether the trend belongs to the signed-in user, shows either the owner
 * controls (delete, review status) or the viewer controls (follow, like, say hello, more). Follow,
 * unfollow, like and delete go through the two request clients; their success callbacks update the
 * views, the model and the isFollowing flag and post EventBus events so other parts of the list
 * can react. The more-options sheet classes in this package read isFollowing, scene and
 * fragmentManager and call followUser, cancelFollow and showAccusationDialog.
 */
package com.mm.michat.home.adapter;


import unnamed.ToastUtil;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.AccountManager;
import unnamed.BaseViewHolder2;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.OnItemActionListener;
import unnamed.ShareDialog;
import unnamed.StringUtils;
import unnamed.TimeUtils;
import unnamed.TrendsEvents;
import unnamed.UserApi2;
import unnamed.UserApiClient;
import unnamed.UserInfoCache;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;

/**
 * Holder for one card built from item_trendslist_video2; setData may run many times as the holder
 * is recycled.
 */
public class UserTrendsVideoViewHolder2 extends BaseViewHolder2<TrendsModel> {
    public static String defaultStatus = "1";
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
    public CollapsibleTextView tvTitle;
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
    @BindView(R.id.tv_discuss_count)
    public TextView tv_discuss_count;
    /**
     * True when the bound trend's userid equals the session user id; it picks the owner or the
     * viewer layout in setData.
     */
    public boolean isOwnTrend;
    /**
     * Mirrors the bound trend's isfollow and is changed again by the follow and unfollow
     * callbacks; the more sheet reads it for its label and action.
     */
    public boolean isFollowing = false;
    /**
     * The trend most recently passed to setData; likeTrend compares trend ids with it before
     * writing the result back.
     */
    private TrendsModel boundTrend;
    /**
     * Used for deleting and liking trends, while followRequest handles follow and unfollow.
     */
    private UserApiClient trendRequest = new UserApiClient();
    private UserApi2 followRequest = new UserApi2();
    /**
     * Every dialog this holder opens (share, say hello, report) is shown on this manager.
     */
    public FragmentManager fragmentManager;
    /**
     * Only "recomm" changes the subtitle; any other value shows the post time first.
     */
    public String listType;
    /**
     * Passed to every share dialog and copied onto the trend's share data before it opens.
     */
    public String scene;
    @BindView(R.id.rb_living)
    public RoundButton rb_living;

    public UserTrendsVideoViewHolder2(ViewGroup parent, FragmentManager manager, String type, String scene) {
        super(parent, R.layout.item_trendslist_video2);
        this.fragmentManager = manager;
        this.listType = type;
        this.scene = scene;
        cirheadpho = findView(R.id.cirheadpho);
        tvNickname = findView(R.id.tv_nickname);
        tvSeecount = findView(R.id.tv_seecount);
        ivMore = findView(R.id.iv_more);
        ivDelete = findView(R.id.iv_delete);
        llFollow = findView(R.id.ll_follow);
        ivIconfollow = findView(R.id.iv_icon_follow);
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
        tv_discuss_count = findView(R.id.tv_discuss_count);
        rb_living = findView(R.id.rb_living);
    }

    // 供同包的更多菜单类取得 Context
    public static Context getMoreShareContext(UserTrendsVideoViewHolder2 holder) {
        return holder.getContext();
    }

    /**
     * Like getMoreShareContext, returns the holder's context so the sheet classes can build their
     * dialogs.
     */
    public static Context getSheetContext(UserTrendsVideoViewHolder2 holder) {
        return holder.getContext();
    }

    /**
     * Expects trend.userid, unlocktick and isfollow to be non-null, pictures to hold at least one
     * entry and, outside "recomm" lists, dateline to be a whole number; otherwise this throws.
     * Visibility and listeners are set in both the owner and viewer branches so a recycled holder
     * does not keep the previous trend's state.
     */
    @Override
    public void setData(final TrendsModel trend) {
        boundTrend = trend;
        // Throws if the trend has no userid, since equals is called on it.
        isOwnTrend = trend.userid.equals(UserSession.getInstance().getUserid());
        tvEvaluationok.setText(trend.evaluationok);
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText("");
        }
        if (!StringUtils.isEmpty(trend.title)) {
            // The callback opens the detail page with the adapter position read at tap time, not
            // at bind time.
            tvTitle.setCallBack(new OnItemActionListener() {

                @Override
                public void onclick(int position, Object model) {
                    if (trend != null) {
                        IntentNavigator.openTrendDetailWithLive(getContext(), trend.trendid, getAdapterPosition(),
                                trend.go_to_live);
                    }
                }
            });
            // An empty title still goes through setDesc with "" so the collapsible view drops the
            // previous trend's text.
            tvTitle.setDesc(trend.title, tvTitle, trend, TextView.BufferType.NORMAL);
        } else {
            tvTitle.setDesc("", tvTitle, trend, TextView.BufferType.NORMAL);
        }

        // An empty comment count is written back to the model as "0", so later reads of
        // trend.comments see "0" too.
        if (StringUtils.isEmpty(trend.comments)) {
            trend.comments = "0";
        }
        tv_discuss_count.setText(trend.comments);

        // glide显示头像
        if (trend.smallheadpho != null) {
            // The avatar skips the memory cache and caches the original data on disk; a failed
            // load falls back to the gender default avatar, which is also used when smallheadpho
            // is null.
            Glide.with(cirheadpho.getContext()).load(trend.smallheadpho)
                    .priority(Priority.HIGH).
                    skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .error(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext())
                    .load(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        }
        // In "recomm" lists only the view count shows, and the line is hidden when unlocktick is
        // "0"; for example unlocktick "5" shows " 浏览5次".
        if (listType.equals("recomm")) {
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" " + "浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setVisibility(View.GONE);
            }
        } else {
            // dateline holds seconds, so it is multiplied by 1000; for example "100" becomes
            // 100000 ms before formatting. parseLong throws on text that is not a number.
            long timeMillis = Long.parseLong(trend.dateline) * 1000;
            String showTime = TimeUtils.formatTime(timeMillis);
            tvSeecount.setVisibility(View.VISIBLE);
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setText(showTime + " " + "浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setText(showTime);
            }
        }

        // The live badge shows whenever the trend carries a live link.
        if (!TextUtils.isEmpty(trend.go_to_live)) {
            rb_living.setVisibility(View.VISIBLE);
        } else {
            rb_living.setVisibility(View.GONE);
        }

        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a live link the avatar opens that link through the router; otherwise it
                // caches the trend as this user's info, only if nothing is cached yet, and opens
                // the user's profile.
                if (!TextUtils.isEmpty(trend.go_to_live)) {
                    SchemeRouter.handleUri(trend.go_to_live, getContext());
                } else {
                    if (UserInfoCache.get(trend.userid) == null) {
                        // 缓存 cache
                        UserInfoCache.put(trend.userid, trend, 0);
                    }
                    IntentNavigator.openOtherUserInfo(getContext(), trend.userid);
                }
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same share path as the sheet's share item, but using the trend captured by this
                // bind.
                if (trend != null && trend.share != null) {
                    trend.share.scene = scene;
                }

                ShareDialog shareDialog = new ShareDialog(getContext(), trend.share);
                shareDialog.setScene(scene);
                shareDialog.show(fragmentManager);
            }
        });

        tv_discuss_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openTrendDetailWithLive(getContext(), trend.trendid, getAdapterPosition(),
                        trend.go_to_live);
            }
        });

        // Owner cards hide all viewer controls and clear the like and say-hello listeners, so taps
        // left over from a viewer bind do nothing.
        if (isOwnTrend) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);

            // status "0" means pending review, "1" approved and "2" rejected with trend.reason
            // shown; any other value changes nothing further here.
            if ("0".equals(trend.status)) {
                //待审核的情况
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText("动态正在审核中...");

            } else if ("1".equals(trend.status)) {
                //合格状态
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(trend.status)) {
                //不合格的原因展示
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(trend.reason);
            }

            // The delete icon asks for confirmation before any request is sent.
            ivDelete.setOnClickListener(v -> confirmDelete(trend));
        } else {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            // The say-hello dialog gets the trend author's id, name, avatar and gender.
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SayHellowDialog shareDialog = new SayHellowDialog(trend.userid, trend.nickname,
                            trend.smallheadpho, "5", trend.gender);
                    shareDialog.showDialog(fragmentManager);
                }
            });
            // Only "Y" counts as following; any other value shows the follow state.
            if (trend.isfollow.equals("Y")) {
                this.isFollowing = true;
                tvFollow.setText("已关注");
                ivIconfollow.setImageResource(R.drawable.ic_trend_followed);
                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
            } else {
                this.isFollowing = false;
                tvFollow.setText("关注");
                ivIconfollow.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.trendfollow));
            }

            // An already liked trend shows the button checked and disabled, so it cannot be liked
            // again from this card.
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }


            //点击由外层布局处理
            sbEvaluationok.setClickable(false);

            // The outer layout takes the like tap. It returns when is_up is already "1"; otherwise
            // the count is parsed from evaluationok at tap time, and a non-numeric value throws
            // NumberFormatException.
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(trend.is_up)) {
                        return;
                    }
                    likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                }
            });

            // The follow listener is chosen from the bound state and swapped by the follow and
            // unfollow callbacks after a successful toggle.
            if (isFollowing) {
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
                        followUser(trend);
                    }
                });
            }

            // A new more-options listener is made on each bind so it holds the current trend.
            ivMore.setOnClickListener(new UserTrendsVideoViewHolder2$MoreClickListener(this, trend));
        }

        // The video cover and the player both use the first picture entry: converurl as the cover
        // and url as the video.
        videoimage.setVisibility(View.VISIBLE);
        videoimage.setContentImage(trend.pictures.get(0).converurl);
        videoimage.setPlayimageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openVideoPlayer(getContext(), trend.pictures.get(0).url,
                        trend.pictures.get(0).converurl);
            }
        });
    }

    /**
     * 确定删除
     */
    public void confirmDelete(final TrendsModel trend) {
        // Confirm sends the delete request; on success an event with the trend id and user id is
        // posted for the list to handle, and on failure a toast is shown, which needs the holder's
        // context to be an Activity because of the cast. Cancel does nothing beyond closing.
        final ConfirmDialog dialog = new ConfirmDialog(getContext()).builder();
        dialog.setMessage("是否确认删除该条动态?");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendRequest.deleteTrend(trend.trendid, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        EventBus.getDefault().post(new TrendsEvents.StringPair(trend.trendid, trend.userid));
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        ToastUtil.show2((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    //举报
    public void showAccusationDialog(String userid, String trendid) {
        // Opens the report dialog for this user and trend on the holder's fragment manager.
        AccusationDialog mAccusationDialog = new AccusationDialog(userid, "2", trendid);
        mAccusationDialog.show(fragmentManager);
    }

    // 取消关注
    public void cancelFollow(final TrendsModel trend) {
        // On success the model, isFollowing, the click listener and the styling all switch to the
        // not-following state, and a follow-state event with false is posted. On failure only a
        // toast is shown and nothing changes.
        followRequest.unfollowUser(trend.userid, new HttpCallback2<String>() {

            @Override
            public void onSuccess(String bean) {
                ToastUtil2.show("取消关注");
                trend.isfollow = "N";
                isFollowing = false;
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followUser(trend);
                    }
                });
                ivIconfollow.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.trendfollow));
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, false));
            }

            @Override
            public void onFail(int errCode, String message) {
                ToastUtil2.show("取消关注失败");
            }
        });
    }

    //点赞
    public void likeTrend(final String trendid, final String isyz, final int count) {
        // count is the like count read at tap time. A failure shows the server message and leaves
        // the views unchanged; with an isyz other than "Y" a success changes nothing on screen.
        trendRequest.updateTrendCmd(trendid, isyz, new HttpCallback2<String>() {

            @Override
            public void onSuccess(String bean) {
                // The new count is the count read at click time plus one; for example "12" shows
                // as 13. Only "Y" updates the UI and the bound trend.
                int countresult = count + 1;
                if (isyz.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(countresult));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil2.show("点赞成功");
                    EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendid, "update_like", true));
                    // Set after the event, whose list handlers count the like on the same model.
                    if (boundTrend != null && trendid.equals(boundTrend.trendid)) {
                        boundTrend.is_up = "1";
                        boundTrend.evaluationok = String.valueOf(countresult);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                ToastUtil2.show(message);
            }
        });

    }

    //关注
    public void followUser(final TrendsModel trend) {
        // Sends the account summary with the target user id. On success the server's text is shown
        // as a toast and the card switches to the following state, mirroring cancelFollow, with a
        // follow-state event carrying true; on failure only the message is shown.
        followRequest.followUser(AccountManager.getInstance()
                        .getSummary(), trend.userid,
                new HttpCallback2<String>() {

                    @Override
                    public void onSuccess(String data) {
                        ToastUtil2.show(data);
                        trend.isfollow = "Y";
                        isFollowing = true;
                        llFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelFollow(trend);
                            }
                        });
                        ivIconfollow.setImageResource(R.drawable.ic_trend_followed);
                        llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                        tvFollow.setText("已关注");
                        tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
                        EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, true));
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        ToastUtil2.show(message);
                    }
                });
    }
}
