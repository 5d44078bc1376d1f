/*
 * Binds one photo trend into a list row: avatar, nickname, view count or date, title, comment
 * count, picture grid, and a set of controls that depends on whether the trend belongs to the
 * signed-in user. Own trends show delete and review status. Other users' trends show greet, like,
 * follow and a more button that passes this holder to MoreClickListener. Follow, unfollow, like
 * and delete go through the two API clients. On success they update the views, change the
 * TrendsModel in place and post EventBus events. setData and the follow callbacks together keep
 * isFollowed and the follow button's listener in step.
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
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.ConfirmDialog;
import unnamed.IntentNavigator;
import unnamed.AccountManager;
import unnamed.OnItemActionListener;
import unnamed.HomeHelper;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserInfoCache;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.ShareDialog;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.TimeUtils;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;

public class UserTrendsPhotoViewHolder2 extends BaseViewHolder2<TrendsModel> {
    /**
     * Client for deleteTrend and for updateTrendCmd, which likeTrend uses.
     */
    private UserApiClient trendsApi=new UserApiClient();
    /**
     * Client for followUser and unfollowUser.
     */
    private UserApi2 followApi=new UserApi2();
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
    @BindView(R.id.tv_discuss_count)
    public TextView tv_discuss_count;
    @BindView(R.id.rb_living)
    public RoundButton rb_living;
    /**
     * Used to show the share, greet and accusation dialogs. MoreSheetListener also reads it to
     * show its share dialog.
     */
    public FragmentManager fragmentManager;
    public static String defaultValue="0";
    public UserTrendsPhotoViewHolder2(ViewGroup container, FragmentManager fragmentManager, String listType,String scene) {
        super(container, R.layout.item_trendslist_photo2);
        this.fragmentManager = fragmentManager;
        this.listType=listType;
        this.scene=scene;
        // Each view field is assigned from the inflated item layout by its id, after super has
        // inflated item_trendslist_photo2.
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        tvNickname = (TextView) findView(R.id.tv_nickname);
        tvSeecount = (TextView) findView(R.id.tv_seecount);
        ivMore = (ImageView) findView(R.id.iv_more);
        ivDelete = (ImageView) findView(R.id.iv_delete);
        llFollow = (LinearLayout) findView(R.id.ll_follow);
        ivIconfollow = (ImageView) findView(R.id.iv_icon_follow);
        tvFollow = (TextView) findView(R.id.tv_follow);
        tvTitle = (CollapsibleTextView) findView(R.id.tv_title);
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
        tv_discuss_count = (TextView) findView(R.id.tv_discuss_count);
        rb_living = (RoundButton) findView(R.id.rb_living);
    }
    /**
     * When it equals "recomm", tvSeecount omits the date. It is also passed to the picture grid
     * through setType.
     */
    public String listType;
    /**
     * Recomputed on every setData call by comparing the trend's author with the session user.
     */
    public boolean isSelf;
    /**
     * Copied into each share model and passed to each share dialog, both here and in
     * MoreSheetListener.
     */
    public String scene;
    /**
     * Read by MoreClickListener for the sheet label and by MoreSheetListener to choose follow or
     * unfollow. It is assigned only in the branch for other users' trends, and by the follow
     * callbacks.
     */
    public boolean isFollowed = false;
    /**
     * The trend most recently bound. likeTrend writes the new like state into it only if it still
     * has the liked trend id.
     */
    private TrendsModel boundTrend;
    @Override
    public void setData(TrendsModel trend) {
        boundTrend = trend;
        // trend.userid must be non-null, or equals throws.
        isSelf = trend.userid.equals(UserSession.getInstance().getUserid());
        // The like count is shown as the raw string. The like click later parses the same string
        // as an integer.
        tvEvaluationok.setText(trend.evaluationok);
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText("");
        }

        if (!StringUtils.isEmpty(trend.title)) {
            // A title tap opens the trend detail with the adapter position read at tap time and
            // the trend's live link.
            tvTitle.setCallBack(new OnItemActionListener() {
                @Override
                public void onclick(int position, Object object) {
                    if (trend != null) {
                        IntentNavigator.openTrendDetailWithLive(UserTrendsPhotoViewHolder2.this.getTitleContext(), trend.trendid, getAdapterPosition(),trend.go_to_live);
                    }
                }
            });
            tvTitle.setDesc(trend.title, tvTitle,trend, TextView.BufferType.NORMAL);
        }else {
            tvTitle.setDesc("", tvTitle, trend,TextView.BufferType.NORMAL);
        }
        // An empty comment count is replaced with "0" in the model itself, so the stored trend is
        // also changed.
        if (StringUtils.isEmpty(trend.comments)) {
            trend.comments = "0";
        }


        tv_discuss_count.setText(trend.comments);

        // A non-null avatar URL loads with the gender's default avatar as the error image. A null
        // URL loads that default directly. The memory cache is skipped, and the decoded resource
        // is cached on disk.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .error(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext())
                    .load(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(cirheadpho);
        }
        // In the "recomm" list only the view count shows, and it is hidden when unlocktick is "0".
        // In other lists the text is always visible and starts with the date.
        if(listType.equals("recomm")){
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setVisibility(View.GONE);
            }
        }else {
            // dateline holds seconds and is multiplied by 1000 for milliseconds, so "1600000000"
            // becomes 1600000000000. A non-numeric value makes Long.parseLong throw.
            String datetime = TimeUtils.formatTime(Long.parseLong(trend.dateline) * 1000);
            tvSeecount.setVisibility(View.VISIBLE);
            if (!trend.unlocktick.equals("0")) {
                tvSeecount.setText(datetime + " 浏览" + trend.unlocktick + "次");
            } else {
                tvSeecount.setText(datetime);
            }
        }

        // The live badge shows only when go_to_live is non-empty.
        if (!TextUtils.isEmpty(trend.go_to_live)){
            rb_living.setVisibility(View.VISIBLE);
        }else {
            rb_living.setVisibility(View.GONE);
        }

        // An avatar tap follows the live URI when there is one. Otherwise it caches the trend for
        // the author and opens the author's profile.
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(trend.go_to_live)){
                    SchemeRouter.handleUri(trend.go_to_live,getPhotoContext());
                }else {
                    UserInfoCache.cacheTrend(trend.userid, trend, 0);
                    IntentNavigator.openOtherUserInfo(getProfileContext(), trend.userid);
                }
            }
        });


        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scene is written into the share model when the model has one. The dialog is
                // still built and shown when trend.share is null.
                if (trend != null && trend.share != null) {
                    trend.share.scene= scene;
                }

                ShareDialog shareDialog = new ShareDialog(getShareContext(), trend.share);
                shareDialog.setScene(scene);
                shareDialog.show(fragmentManager);
            }
        });

        // A tap on the comment count opens the same detail screen as a title tap.
        tv_discuss_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openTrendDetailWithLive(UserTrendsPhotoViewHolder2.this.getCommentContext(), trend.trendid, getAdapterPosition(),trend.go_to_live);
            }
        });
        // When the trend is the user's own, delete and review status are shown, and greet, more
        // and follow are hidden.
        if (isSelf) {
            //自己
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);

            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);

            // Status "0" shows the review message in blue and hides the operation bar. "1" hides
            // the reason and shows the bar. "2" shows trend.reason in red. Any other status leaves
            // tvReson and llUseroperation as they were.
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


            // Delete goes through a confirm dialog first.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteConfirm(trend);
                }
            });


        } else {
            // For another user's trend the operation bar is always shown, whatever the status is.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);

            // The greet dialog receives the author's id, nickname, avatar and gender, plus the
            // fixed argument "5".
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SayHellowDialog sayHellowDialog = new SayHellowDialog(trend.userid,
                            trend.nickname, trend.smallheadpho, "5",trend.gender);
                    sayHellowDialog.showDialog(fragmentManager);
                }
            });


            // Only "Y" counts as followed, and every other value is treated as not followed. A
            // null isfollow throws.
            if (trend.isfollow.equals("Y")) {
                isFollowed = true;
                tvFollow.setText("已关注");
                ivIconfollow.setImageResource(R.drawable.ic_trend_followed);
                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
            } else {
                isFollowed = false;
                tvFollow.setText("关注");
                ivIconfollow.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.trendfollow));
            }


            // is_up "1" means the trend is already liked, so the button is checked and disabled.
            // Empty or any other value leaves it unchecked and enabled.
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }

            // The button itself is not clickable, so a tap reaches the surrounding
            // layoutEvaluationok listener instead.
            sbEvaluationok.setClickable(false);


            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a second like. is_up is read from the model at tap time, and
                    // likeTrend updates that field on success.
                    if ("1".equals(trend.is_up)) {
                        return;
                    }
                    // The count is captured from the model now. Integer.valueOf throws if
                    // evaluationok is empty or not numeric.
                    likeTrend(trend.trendid, "Y",Integer.valueOf(trend.evaluationok));

                }
            });



            // The listener is chosen at bind time. After a successful follow or unfollow, the
            // callback swaps this listener and isFollowed.
            if (isFollowed) {
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unfollow(trend);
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

            // The listener keeps this holder and this trend, so the sheet acts on the trend bound
            // at this point.
            ivMore.setOnClickListener(new MoreClickListener( this,trend));
        }

        // The grid gets the owner flag, trend id and list type, and then the picture list.
        nine.setisSelf(isSelf);
        nine.setTrendid(trend.trendid);
        nine.setType(listType);
        nine.setList(trend.pictures);
        nine.setOnItemClickListener(new MultiImageView.OnImageItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {


                // A video item always plays the first picture's url and converurl, whatever
                // position was tapped. A photo opens the preview with the full list and the tapped
                // position. Both branches differ only in which context getter they call, and each
                // getter returns getContext().
                if (isSelf) {
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.openVideoPlayer(getSelfVideoContext(), trend.pictures.get(0).url,
                                trend.pictures.get(0).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(getSelfPhotoContext(), trend.userid,
                                trend.pictures, position, isSelf);
                    }
                } else {
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ActivityLauncher.openVideoPlayer(getOtherVideoContext(), trend.pictures.get(0).url,
                                trend.pictures.get(0).converurl);
                    } else {
                        ActivityLauncher.openTrendsPhotoPreview(getPhotoContext(), trend.userid,
                                trend.pictures, position, isSelf);
                    }
                }
            }
        });

    }


    /**
     * On confirm the delete request is sent. On success it posts a StringPair of trend id and user
     * id, and the row is not changed here. On failure it shows a toast, and for that toast
     * getContext() must be an Activity or the cast throws.
     */
    public void showDeleteConfirm(final TrendsModel trend) {
        ConfirmDialog dialog = new ConfirmDialog(getContext()).builder();
        dialog.setMessage("是否确认删除该条动态?");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out only after the positive button is tapped, so cancelling
                // sends nothing.
                trendsApi.deleteTrend(trend.trendid, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EventBus.getDefault().post(new TrendsEvents.StringPair(trend.trendid,
                                trend.userid));
                    }

                    @Override
                    public void onFail(int errno, String errstr) {
                        ToastUtil.show2( (Activity)getDeleteContext(),"删除失败，请稍后再试下吧~");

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

    /**
     * Reached from item 2 of MoreSheetListener's sheet. The dialog receives the author id, the
     * fixed type "2" and the trend id.
     */
    public void showAccusation(final String userId, final String trendId) {
        AccusationDialog dialog = new AccusationDialog(userId, "2", trendId);
        dialog.show(fragmentManager);
    }


    /**
     * On success the model, the button and a broadcast event are updated, so other rows for the
     * same user can sync. isFollowed and the button's listener switch too.
     */
    public void follow(final TrendsModel trend) {
        // The request sends the account summary together with the target user's id.
        followApi.followUser(AccountManager.getInstance().getSummary(), trend.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                // On success the server's result string is shown as the toast.
                ToastUtil2.show(result);
                trend.isfollow = "Y";
                isFollowed = true;
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unfollow(trend);
                    }
                });

                ivIconfollow.setImageResource(R.drawable.ic_trend_followed);
                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getFollowContext().getResources().getColor(R.color.TextColorFinal));

                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, true));
            }

            @Override
            public void onFail(int errno, String errstr) {
                // On failure only the error text is shown, and the model, isFollowed and the
                // button stay as they were.
                ToastUtil2.show(errstr);

            }
        });
    }

    /**
     * Mirror of follow. On success it sets isfollow to "N", clears isFollowed, points the button
     * back at follow, restores the follow styling and posts the state event with false. On failure
     * only a toast is shown.
     */
    public void unfollow(final TrendsModel trend) {
        followApi.unfollowUser(trend.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show("取消关注");
                trend.isfollow = "N";
                isFollowed = false;
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        follow(trend);
                    }
                });

                ivIconfollow.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getUnfollowContext().getResources().getColor(R.color.trendfollow));

                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, false));
            }

            @Override
            public void onFail(int errno, String errstr) {
                ToastUtil2.show("取消关注失败");
            }
        });
    }

    /**
     * The new count is the count captured at click time plus one, for example "12" becomes 13. The
     * UI and the bound trend only change when cmd is "Y"; other commands only report failures.
     */
    public void likeTrend(final String trendId, final String cmd,final int evaluationok) {

        trendsApi.updateTrendCmd(trendId, cmd, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                // Uses the count captured at click time rather than re-reading the view, so "12"
                // becomes 13.
                int i=evaluationok;
                i=i+1;
                if (cmd.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(i));
                    sbEvaluationok.setChecked(true, true);
                    EventBus.getDefault().post(new TrendsEvents.TrendsActionEvent(trendId, "update_like", true));
                    // Set after the event, whose list handlers count the like on the same model.
                    if (boundTrend != null && trendId.equals(boundTrend.trendid)) {
                        boundTrend.is_up = "1";
                        boundTrend.evaluationok = String.valueOf(i);
                    }
                    ToastUtil2.show("点赞成功");
                }
            }

            @Override
            public void onFail(int errno, String errstr) {
                // On failure the count, the button and the model are left unchanged.
                ToastUtil2.show(errstr);
            }
        });
    }

    /**
     * Each context getter in this group returns getContext() unchanged.
     */
    private Context getTitleContext() {
        return getContext();
    }

    private Context getPhotoContext() {
        return getContext();
    }

    private Context getDeleteContext() {
        return getContext();
    }

    private Context getUnfollowContext() {
        return getContext();
    }

    private Context getFollowContext() {
        return getContext();
    }

    private Context getProfileContext() {
        return getContext();
    }

    private Context getShareContext() {
        return getContext();
    }

    private Context getCommentContext() {
        return getContext();
    }

    /**
     * Package-private because MoreSheetListener calls it for the share dialog.
     */
    Context getSheetShareContext() {
        return getContext();
    }

    /**
     * Package-private because MoreClickListener calls it to build the action sheet.
     */
    Context getSheetContext() {
        return getContext();
    }

    private Context getSelfVideoContext() {
        return getContext();
    }

    private Context getSelfPhotoContext() {
        return getContext();
    }

    private Context getOtherVideoContext() {
        return getContext();
    }



}
