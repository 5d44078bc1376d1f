/*
 * Binds one photo or video post ("trend") into a list row and wires up what the viewer can do with
 * it. setData fills the header (nickname, gender and age badge, avatar, view count or time) and
 * then branches on whether the post belongs to the logged-in user. The owner gets a delete button
 * and the review status. Other viewers get greet, follow, like and a more menu. Follow, unfollow,
 * like and delete go through the two API clients. Their success callbacks update this row's views
 * and the shared isFollowed flag, and follow changes and deletions are posted on EventBus for
 * other screens.
 */
package com.mm.michat.home.adapter;


import unnamed.ToastUtil;
import android.app.Activity;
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

import unnamed.ConfirmDialog;
import unnamed.IntentNavigator;
import unnamed.AccountManager;
import unnamed.HomeHelper;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserInfoCache;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.ShareDialog;
import unnamed.DensityUtil;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.TimeUtils;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;

/**
 * A recycled row holder: setData may run many times on one instance with different trends, so both
 * owner and non-owner branches set visibility and listeners on the views they use.
 */
public class UserTrendsPhotoViewHolderK1 extends BaseViewHolder2<TrendsModel> {
    @BindView(R.id.cirheadpho)      public CircleImageView cirheadpho;
    @BindView(R.id.tv_nickname)     public TextView tvNickname;
    @BindView(R.id.tv_seecount)     public TextView tvSeecount;
    @BindView(R.id.iv_more)         public ImageView ivMore;
    @BindView(R.id.iv_delete)       public ImageView ivDelete;
    @BindView(R.id.ll_follow)       public LinearLayout llFollow;
    @BindView(R.id.iv_icon_follow)  public ImageView ivIconfollow;
    @BindView(R.id.tv_follow)       public TextView tvFollow;
    @BindView(R.id.tv_title)        public TextView tvTitle;
    @BindView(R.id.nine)            public MultiImageView nine;
    @BindView(R.id.ll_reason)       public LinearLayout llReason;
    @BindView(R.id.tv_reson)        public TextView tvReson;
    @BindView(R.id.rl_useroperation)public RelativeLayout rlUseroperation;
    @BindView(R.id.dcb_sayhellow)   public DrawableCenterButton dcbSayhellow;
    @BindView(R.id.layout_evaluationok)public RelativeLayout layoutEvaluationok;
    @BindView(R.id.sb_evaluationok)public ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok) public TextView tvEvaluationok;
    @BindView(R.id.iv_new_more)     public ImageView iv_new_more;
    @BindView(R.id.tv_share)        public TextView tvShare;
    @BindView(R.id.iv_share)        public ImageView ivShare;
    @BindView(R.id.ll_age)          public LinearLayout ll_age;
    @BindView(R.id.iv_sex)          public ImageView iv_sex;
    @BindView(R.id.tv_age)           public TextView tv_age;
    @BindView(R.id.rl_say)           public RelativeLayout rl_say;

    public static String defaultCode = "0";

    /**
     * This holds the follow state of the currently bound trend's author. setData sets it, the
     * follow and unfollow success callbacks change it, and MoreMenuClickListener reads it when its
     * menu is opened to pick the label and action.
     */
    public boolean isFollowed = false;
    /**
     * trendsApi handles likes and deletion, and followApi handles follow and unfollow.
     */
    private UserApiClient trendsApi = new UserApiClient();
    private UserApi2 followApi = new UserApi2();

    // 列表类型，如 recomm
    public String listType;
    // 分享场景
    public String scene;
    /**
     * This is recomputed on every bind. The image-grid click listener reads the field when tapped,
     * not a captured copy.
     */
    public boolean isSelf;
    /**
     * This is fixed for the holder's life and applied at the very end of setData, after both
     * branches have set llFollow.
     */
    private boolean hideActions;
    public FragmentManager fragmentManager;

    public UserTrendsPhotoViewHolderK1(ViewGroup parent, FragmentManager fragmentManager, String listType, String scene, boolean hideActions) {
        super(parent, R.layout.item_trendslist_photo_k1);
        this.fragmentManager = fragmentManager;
        this.hideActions = hideActions;
        this.listType = listType;
        this.scene = scene;
        this.cirheadpho = findView(R.id.cirheadpho);
        this.tvNickname = findView(R.id.tv_nickname);
        this.tvSeecount = findView(R.id.tv_seecount);
        this.ivMore = findView(R.id.iv_more);
        this.ivDelete = findView(R.id.iv_delete);
        this.llFollow = findView(R.id.ll_follow);
        this.ivIconfollow = findView(R.id.iv_icon_follow);
        this.tvFollow = findView(R.id.tv_follow);
        this.tvTitle = findView(R.id.tv_title);
        this.nine = findView(R.id.nine);
        this.llReason = findView(R.id.ll_reason);
        this.tvReson = findView(R.id.tv_reson);
        this.rlUseroperation = findView(R.id.rl_useroperation);
        this.dcbSayhellow = findView(R.id.dcb_sayhellow);
        this.layoutEvaluationok = findView(R.id.layout_evaluationok);
        this.sbEvaluationok = findView(R.id.sb_evaluationok);
        this.tvEvaluationok = findView(R.id.tv_evaluationok);
        this.iv_new_more = findView(R.id.iv_new_more);
        this.tvShare = findView(R.id.tv_share);
        this.ivShare = findView(R.id.iv_share);
        this.ll_age = findView(R.id.ll_age);
        this.iv_sex = findView(R.id.iv_sex);
        this.tv_age = findView(R.id.tv_age);
        this.rl_say = findView(R.id.rl_say);
    }

    @Override
    public void setData(final TrendsModel trend) {
        // This decides the owner branch below. trend.userid must be non-null, or equals throws.
        isSelf = trend.userid.equals(UserSession.getInstance().getUserid());

        // evaluationok is the like count as a string. The like click later parses it with
        // Integer.valueOf, so a non-numeric value throws there.
        tvEvaluationok.setText(trend.evaluationok);
        // Nickname and title are cleared when absent, and the avatar falls back to the default
        // one, so a recycled row does not keep the previous trend's values.
        if (!StringUtils.isEmpty(trend.nickname)){
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText("");
        }
        // Only gender "2" gets the women's badge. Any other value, including null, gets the men's.
        if ("2".equals(trend.gender)) {
            ll_age.setBackgroundResource(R.drawable.bg_square_age_woman);
            iv_sex.setImageResource(R.drawable.home_icon_woman);
        }else {
            ll_age.setBackgroundResource(R.drawable.bg_square_age_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
        }
        tv_age.setText(trend.age);
        if (!StringUtils.isEmpty(trend.title)) {
            tvTitle.setText(trend.title);
        } else {
            tvTitle.setText("");
        }

        // The avatar is loaded with high priority and kept out of the memory cache, caching the
        // decoded resource on disk. A failed load shows the gender's default avatar, the same
        // image used directly when there is no avatar URL.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .error(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(this.cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext())
                    .load(HomeHelper.getInstance().getDefaultAvatar(trend.gender))
                    .into(this.cirheadpho);
        }
        // In the "recomm" list only a view count is shown, and it is hidden when unlocktick is
        // "0". Other lists always show the time, with the count appended. For example, unlocktick
        // "12" gives " 浏览12次" after the time.
        if (listType.equals("recomm")) {
            if (!trend.unlocktick.equals("0")){
                tvSeecount.setVisibility(View.VISIBLE);
                tvSeecount.setText(" 浏览" + trend.unlocktick + "次");
            }else{
                tvSeecount.setVisibility(View.GONE);
            }
        }else{
            // dateline is read as seconds and multiplied by 1000 for milliseconds: "60" becomes
            // 60000. A null or non-numeric dateline makes parseLong throw.
            String time = TimeUtils.formatTime(Long.parseLong(trend.dateline)*1000);
            tvSeecount.setVisibility(View.VISIBLE);
            if (!trend.unlocktick.equals("0")){
                tvSeecount.setText(time + " 浏览" + trend.unlocktick + "次");
            }else{
                tvSeecount.setText(time);
            }
        }
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trend is stored as the user's cached info only when nothing is cached yet,
                // so an existing entry is never overwritten before the profile opens.
                if (UserInfoCache.get(trend.userid) == null) {
                    UserInfoCache.put(trend.userid, trend,0);
                }
                IntentNavigator.openOtherUserInfo(getContext(), trend.userid);
            }
        });
        iv_new_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list's scene is written onto the trend's share data before the dialog is
                // built, and it is set on the dialog as well.
                if(trend != null){
                    if(trend.share != null){
                        trend.share.scene = scene;
                    }
                }
                ShareDialog shareDialog = new ShareDialog(getContext(), trend.share);
                shareDialog.setScene(scene);
                shareDialog.show(fragmentManager);
            }
        });

        // The owner's branch hides the social controls. It clears the like and greet listeners a
        // previous non-owner bind may have left on this recycled holder.
        if (isSelf) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);

            // Status "0" shows a blue under-review note, "1" shows the normal operation bar, and
            // "2" shows the rejection reason in red. Any other status keeps llReason visible as
            // set above and leaves tvReson and rlUseroperation as the last bind left them.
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
                    showDeleteDialog(trend);
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            rlUseroperation.setVisibility(View.VISIBLE);

            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SayHellowDialog dialog = new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5", trend.gender);
                    dialog.showDialog(fragmentManager);
                }
            });

            // Only "Y" counts as followed. isfollow must be non-null or equals throws.
            if (trend.isfollow.equals("Y")) {
                isFollowed = true;
                updateFollowView(true);
            } else {
                isFollowed = false;
                updateFollowView(false);
            }
            // A liked post shows a checked, disabled button. Any other is_up, including empty,
            // leaves it unchecked and enabled.
            if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1") ) {//已点赞
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
            // With the button not clickable, it does not take taps itself, so liking goes through
            // the parent layout's listener below.
            sbEvaluationok.setClickable(false);

            // This always sends "Y". An already-liked trend sends nothing.
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(trend.is_up)) {
                        return;
                    }
                    // The current count is passed along so the success callback can display count
                    // + 1 without another request.
                    evaluateTrend(trend.trendid, "Y",Integer.valueOf(trend.evaluationok));
                }
            });

            // The listener is picked when the row binds. After a follow or unfollow succeeds, the
            // callback swaps the listener and isFollowed.
            if (isFollowed) {
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unfollowUser(trend);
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
            // The listener gets this holder and the current trend explicitly, so it can read
            // isFollowed when it is tapped rather than at bind time.
            ivMore.setOnClickListener(new MoreMenuClickListener(this, trend));
        }

        // The grid is reconfigured and refilled on every bind, for owner and non-owner rows alike.
        nine.setisSelf(isSelf);
        nine.setTrendid(trend.trendid);
        nine.setType(listType);
        nine.setList(trend.pictures);
        nine.setOnItemClickListener(new MultiImageView.OnImageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isSelf) {
                    // An item whose isvideo is "1" opens the video player. Any other item opens
                    // the photo preview at the tapped position with the full picture list.
                    if(trend.pictures.get(position).isvideo.equals("1")){
                        ActivityLauncher.openVideoPlayer(getContext(), trend.pictures.get(0).url,trend.pictures.get(0).converurl);
                    }else{
                        ActivityLauncher.openTrendsPhotoPreview(getContext(), trend.userid, trend.pictures, position, isSelf);
                    }
                } else {
                    if(trend.pictures.get(position).isvideo.equals("1")){
                        ActivityLauncher.openVideoPlayer(getContext(), trend.pictures.get(0).url,trend.pictures.get(0).converurl);
                    }else{
                        ActivityLauncher.openTrendsPhotoPreview(getContext(), trend.userid, trend.pictures, position, isSelf);
                    }
                }
            }
        });

        // This runs last and overrides the llFollow visibility set above, except that llFollow
        // stays hidden on the owner's own trend.
        if (hideActions) {
            llFollow.setVisibility(View.GONE);
            rl_say.setVisibility(View.GONE);
        }else{
            llFollow.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            rl_say.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter shadows the isFollowed field and only changes visuals: icon, background,
     * label, text colour and the icon's right margin, 2dp when followed and 5dp otherwise,
     * converted by DensityUtil.dp2px. Callers set the field themselves.
     */
    private void updateFollowView(boolean isFollowed) {
        if (isFollowed) {
            ivIconfollow.setImageResource(R.drawable.icon_right);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_true);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.square_text_true));
            // The cast holds only while ivIconfollow's parent in the layout is a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIconfollow.getLayoutParams();
            params.rightMargin = DensityUtil.dp2px(getContext(), 2.0F);
            ivIconfollow.setLayoutParams(params);
        } else {
            ivIconfollow.setImageResource(R.drawable.icon_plus);
            llFollow.setBackgroundResource(R.drawable.bg_square_follow_false);
            tvFollow.setText("关注");
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIconfollow.getLayoutParams();
            params.rightMargin = DensityUtil.dp2px(getContext(), 5.0F);
            ivIconfollow.setLayoutParams(params);
        }
    }

    /**
     * A static nested class that holds the holder in a field instead of an implicit outer
     * reference. A fresh action sheet is built on each tap.
     */
    private static class MoreMenuClickListener implements View.OnClickListener {
        private final UserTrendsPhotoViewHolderK1 holder;
        private final TrendsModel trend;

        private MoreMenuClickListener(UserTrendsPhotoViewHolderK1 holder, TrendsModel trend) {
            this.holder = holder;
            this.trend = trend;
        }

        @Override
        public void onClick(View v) {
            // One item listener serves both sheet entries and tells them apart by the index passed
            // to onClick.
            ActionSheetDialog.OnSheetItemClickListener actionSheetItemListener = new MoreMenuClickListener.ActionSheetItemListener(this);
            ActionSheetDialog dialog = new ActionSheetDialog(holder.getContext())
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true);
            // The label is chosen when the sheet opens, from the follow state at that moment.
            String followMenu = holder.isFollowed ? "取消关注" : "关注";
            dialog.addSheetItem(followMenu, ActionSheetDialog.SheetItemColor.Blue, actionSheetItemListener);
            dialog.addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, actionSheetItemListener);
            dialog.show();
        }

        static class ActionSheetItemListener implements ActionSheetDialog.OnSheetItemClickListener {
            private final MoreMenuClickListener owner;

            ActionSheetItemListener(MoreMenuClickListener owner) {
                this.owner = owner;
            }

            @Override
            public void onClick(int which) {
                // Index 1 is handled as the follow toggle, added first, and 2 as report, added
                // second. Other indexes do nothing.
                switch (which){
                    case 1:
                        // The follow state is re-read when the item is picked, so the action
                        // matches the current state rather than the label alone.
                        if(owner.holder.isFollowed){
                            owner.holder.unfollowUser(owner.trend);
                        }else{
                            owner.holder.followUser(owner.trend);
                        }
                        break;
                    case 2:
                        owner.holder.reportTrend(owner.trend.userid, owner.trend.trendid);
                        break;
                }
            }
        }
    }

    /**
     * This opens the report dialog for the post's author and post id with category "2".
     */
    public void reportTrend(String toUserid,String trendid) {
        AccusationDialog dialog = new AccusationDialog(toUserid, "2",trendid);
        dialog.show(fragmentManager);
    }

    public void unfollowUser(final TrendsModel trend) {
        // On success the trend, the isFollowed flag, the view and the llFollow listener are all
        // switched to "not followed", so the next tap follows again. On failure only a toast shows
        // and nothing changes.
        followApi.unfollowUser(trend.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show("取消关注");
                trend.isfollow = "N";
                isFollowed = false;
                updateFollowView(false);
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followUser(trend);
                    }
                });
                // The follow change is posted so other rows or screens showing the same user can
                // update. Its content matches what followUser posts, with false.
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, false));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil2.show("取消关注失败");
            }
        });
    }

    // 点赞
    public void evaluateTrend(String trendid, final String is_up, final int evaluation) {
        // On success with is_up "Y" the label shows evaluation + 1, for example a count of "7"
        // becomes "8", and the button is checked with the animation flag. The only caller here
        // always passes "Y", so other values would change nothing on screen. Failure shows the
        // server message.
        this.trendsApi.updateTrendCmd(trendid, is_up, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                int i = evaluation + 1;
                if (is_up.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(i));
                    sbEvaluationok.setChecked(true,true);
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil2.show(errMsg);
            }
        });
    }

    public void followUser(final TrendsModel trend) {
        // When the "follow" action is restricted, this returns before any request, leaving state
        // and views untouched.
        if (AppUtils.isRestricted(getContext(), "follow")) return;
        // The request sends the account summary along with the target user id. On success the
        // server's result string is shown as the toast and the state flips the way unfollowUser's
        // callback does, in reverse.
        followApi.followUser(AccountManager.getInstance().getSummary(), trend.userid, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show(result);
                trend.isfollow = "Y";
                isFollowed = true;
                updateFollowView(true);
                // The click listener is swapped so the next tap on llFollow unfollows without
                // waiting for a rebind.
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unfollowUser(trend);
                    }
                });
                EventBus.getDefault().post(new TrendsEvents.TrendsFollowStateEvent(trend.userid, true));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil2.show(errMsg);
            }
        });
    }

    // 删除动态弹窗
    public void showDeleteDialog(final TrendsModel trend) {
        // Nothing is deleted until the user confirms. The request only runs from the positive
        // button.
        ConfirmDialog dialog = new ConfirmDialog(getContext()).builder();
        dialog.setMessage("是否确认删除该条动态?");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the post's id and author id are sent on EventBus as a StringPair, and
                // this holder does not remove its own row. The failure toast casts the context to
                // Activity, so the holder must live inside an Activity for that path.
                trendsApi.deleteTrend(trend.trendid, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EventBus.getDefault().post(new TrendsEvents.StringPair(trend.trendid, trend.userid));
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.show2((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        // The negative button has an empty listener and takes no action of its own.
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        dialog.setCancelable(false);
        dialog.show();
    }


}
