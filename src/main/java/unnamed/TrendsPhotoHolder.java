/*
 * Binds one photo feed entry, a TrendsModel, onto a recycled list row and forwards taps on it to a
 * TrendsActionListener. The constructor looks up each child view once. setData then sets text,
 * visibility and click handlers from the model on every bind, choosing between a status badge, an
 * online icon and a greeting view based on model.isshow. Handlers read the model captured at bind
 * time; those that report a position call getDataPosition() when the tap happens. setThemeId
 * supplies the topic id the surrounding screen already shows, so taps on that same topic are
 * ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.VoisePlayingIcon;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.ui.widget.RecommendUserStatusView;
import com.mm.michat.home.ui.widget.UserHellowView;
import com.mm.michat.home.ui.widget.UserSexView;
import com.mm.michat.home.ui.widget.UserVerifyStatusView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;

/**
 * Several fields are public, so code outside the holder can read or replace them. Handlers read
 * the listener field at tap time, so a listener set after binding reaches rows that are already
 * bound; it may be null, and each handler checks for that.
 */
public class TrendsPhotoHolder extends BaseViewHolder2<TrendsModel> {

    private ConstraintLayout itemLayout;

    private ImageFilterView headImage;
    private AppCompatImageView onlineIcon;

    private ImageFilterView statusBgImage;
    private VoisePlayingIcon musicIcon;
    private Group userStatusGroup;
    private AppCompatTextView nicknameText;

    private UserVerifyStatusView realNameStatus;
    private UserVerifyStatusView realPersonStatus;
    private UserSexView sexView;

    private RecommendUserStatusView recommendStatusView;
    public UserHellowView hellowView;

    private AppCompatTextView topicText;
    private ExpandableTextView contentText;

    private MultiImageView imageGrid;

    private AppCompatTextView trendInfoText;
    private AppCompatTextView reasonText;

    public RelativeLayout evaluationLayout;
    public LottieAnimationView evaluationAnimation;
    public AppCompatTextView evaluationText;

    public LinearLayoutCompat discussLayout;
    public AppCompatTextView discussCountText;
    public AppCompatImageView moreIcon;

    private UserApiClient itemState = new UserApiClient();
    public TrendsActionListener listener;
    public boolean isSelf;
    /**
     * Stays null until setThemeId is called. In that case theme_id.equals(null) is false, so any
     * non-empty topic tap is forwarded.
     */
    private String themeId;

    /**
     * Passed unchanged to the image grid on every bind.
     */
    public String type;

    public UserHellowView.HellowListener hellowClickListener;

    public FragmentManager fragmentManager;

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public TrendsPhotoHolder(ViewGroup parent, TrendsActionListener listener,
                             UserHellowView.HellowListener hellowClickListener,
                             String type) {
        // The layout given to the base class must contain every id looked up below, because the
        // found views are used without null checks.
        super(parent, R.layout.item_trendslist_photo);
        this.listener = listener;
        this.hellowClickListener = hellowClickListener;
        this.type = type;

        itemLayout = findView(R.id.ll_item_layout);

        headImage = findView(R.id.iv_head);
        onlineIcon = findView(R.id.iv_onlion);
        statusBgImage = findView(R.id.iv_userstatusbg);
        musicIcon = findView(R.id.music_move);
        userStatusGroup = findView(R.id.userstatus_group);
        nicknameText = findView(R.id.tv_nickname);

        realNameStatus = findView(R.id.tv_userrealnamestatus);
        realPersonStatus = findView(R.id.tv_userrealpersonstatus);
        sexView = findView(R.id.usersexview);

        recommendStatusView = findView(R.id.userstatusview2);
        hellowView=findView(R.id.view_userhellow);

        topicText = findView(R.id.tv_topic);
        contentText = findView(R.id.tv_content);

        imageGrid=findView(R.id.iv_nine);

        trendInfoText = findView(R.id.tv_trendinfo);
        reasonText = findView(R.id.tv_reson);

        evaluationLayout = findView(R.id.layout_evaluationok);
        evaluationAnimation = findView(R.id.lav_evaluationok);
        evaluationText = findView(R.id.tv_evaluationok);

        discussLayout = findView(R.id.layout_discuss);
        discussCountText = findView(R.id.tv_discuss_count);
        moreIcon = findView(R.id.iv_more);
    }

    @Override
    public void setData(final TrendsModel model) {
        // Recomputed on every bind; it also decides the greeting view, the reason line and the
        // grid's self flag. TextUtils.equals treats two nulls as equal, so a null userid matches a
        // null session id.
        isSelf = TextUtils.equals(model.userid, UserSession.getInstance().getUserid());
        // A Glide load starts only for a non-null avatar URL; if that load fails, the default
        // avatar for the model's gender is shown. DiskCacheStrategy.DATA caches the fetched source
        // data.
        if (model.smallheadpho != null) {
            Glide.with(headImage.getContext())
                    .load(model.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .error(HomeHelper.getInstance().getDefaultAvatar(model.gender))
                    .into(headImage);
        }
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(model);
                }
            }
        });
        // Falls back to usernum when StringUtils reports the nickname as empty.
        if (!StringUtils.isEmpty(model.nickname)) {
            nicknameText.setText(model.nickname);
        } else {
            nicknameText.setText(model.usernum);
        }

        realNameStatus.setVerifyInfo(model.verifyIcon, model.verify_name, model.verify_color);
        realPersonStatus.setVerifyInfo(model.realpersonIcon, model.realpersonName, model.realpersonColor);
        sexView.setGenderAndAgeInfo(model.gender, model.age);

        // Exactly one of three layouts is chosen. "1", "2" or "4" shows the status group and
        // badge, starts the music icon and hides the online icon and greeting. "3" shows only the
        // online icon. Any other value, null included, hides all three. For example, "3" on
        // another user's post shows the online icon plus the greeting.
        String state = model.isshow;
        if (TextUtils.equals("1", state) || TextUtils.equals("2", state) || TextUtils.equals("4", state)) {
            onlineIcon.setVisibility(View.GONE);
            hellowView.setVisibility(View.GONE);
            userStatusGroup.setVisibility(View.VISIBLE);
            musicIcon.start();
            recommendStatusView.setVisibility(View.VISIBLE);
            // Receives the raw state string, so the badge tells "1", "2" and "4" apart itself,
            // plus a fixed color string.
            recommendStatusView.setMode(state, false, "#FE2381");
            recommendStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAvatarClick(model);
                    }
                }
            });
        } else {
            // In this branch the greeting visibility is set separately below, so the status views
            // are hidden in both sub-cases.
            if (TextUtils.equals("3", state)) {
                onlineIcon.setVisibility(View.VISIBLE);
                userStatusGroup.setVisibility(View.GONE);
                recommendStatusView.setVisibility(View.GONE);
            } else {
                onlineIcon.setVisibility(View.GONE);
                userStatusGroup.setVisibility(View.GONE);
                recommendStatusView.setVisibility(View.GONE);
            }
            //打招呼
            if (!isSelf) {
                hellowView.setVisibility(View.VISIBLE);
                // Passes the row position as it is at bind time, not at tap time, along with a
                // fixed source tag.
                hellowView.setHellowInfo("trendlist", getDataPosition(), model.hellowStyle, model.hellowMode, model.isClicked, model.userid, model.nickname, model.smallheadpho, model.gender,
                        model.hellowTxtmsg, model.beforeStr, model.afterStr);
                hellowView.setHellowClickListener(hellowClickListener);
            } else {
                hellowView.setVisibility(View.GONE);
            }
        }

        //话题
        if (!TextUtils.isEmpty(model.theme_name)) {
            topicText.setVisibility(View.VISIBLE);
            topicText.setText(model.theme_name);
            topicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the tap only for a topic other than the one already shown. For
                    // example, with themeId "12", a post whose theme_id is "12" is ignored and one
                    // with "7" reaches onContentClick.
                    if (!TextUtils.isEmpty(model.theme_id) && !model.theme_id.equals(TrendsPhotoHolder.this.themeId)) {
                        if (listener != null) {
                            listener.onContentClick(model, getDataPosition());
                        }
                    }
                }
            });
        } else {
            topicText.setVisibility(View.GONE);
            // Clears any handler left from this row's previous model.
            topicText.setOnClickListener(null);
        }
        if (!StringUtils.isEmpty(model.title)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setContent(model.title);
        } else {
            contentText.setVisibility(View.GONE);
        }

        // The grid is reconfigured on every bind. The item click ignores which picture was tapped
        // and reports the row position with a false flag.
        imageGrid.setisSelf(isSelf);
        imageGrid.setTrendid(model.trendid);
        imageGrid.setType(type);
        imageGrid.setList(model.pictures);
        imageGrid.setOnItemClickListener(new MultiImageView.OnImageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    listener.onMediaClick(model, false, isSelf, getDataPosition());
                }
            }
        });

        if (!StringUtils.isEmpty(model.trendIntroduce)) {
            trendInfoText.setText(model.trendIntroduce);
        } else {
            // Setting an empty string clears text left over from the row's previous model.
            trendInfoText.setText("");
        }
        // A reason is shown only on the user's own posts.
        if (isSelf && !TextUtils.isEmpty(model.reason)) {
            reasonText.setVisibility(View.VISIBLE);
            reasonText.setText(model.reason);
        } else {
            reasonText.setVisibility(View.GONE);
        }

        //点赞
        if (!TextUtils.equals(model.evaluationok, "0")) {
            evaluationText.setText(model.evaluationok);
        } else {
            evaluationText.setText("点赞");
        }
        // A repeat count of 0 makes playAnimation run the like animation once.
        evaluationAnimation.setRepeatCount(0);
        // An already-liked post jumps straight to frame 17 and gets no handler; any other is_up
        // value rests on frame 0.
        if (!StringUtils.isEmpty(model.is_up) && "1".equals(model.is_up)) {
            evaluationAnimation.setFrame(17);
            evaluationLayout.setOnClickListener(null);
        } else {
            evaluationAnimation.setFrame(0);
            // The liked branch clears the listener, so a recycled row cannot keep one bound to an
            // older model.
            evaluationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads is_up at tap time: if it has become "1" since binding, a later tap
                    // skips the animation but still reaches onLikeClick.
                    if (!"1".equals(model.is_up)) {
                        evaluationAnimation.playAnimation();
                    }
                    if (listener != null) {
                        listener.onLikeClick(model);
                    }
                }
            });
        }

        // Same rule as the like count: "0" shows the fixed label, and any other value is shown
        // directly.
        if (!TextUtils.equals(model.comments, "0")) {
            discussCountText.setText(model.comments);
        } else {
            discussCountText.setText("评论");
        }
        // Bound on every bind regardless of the count, so the comment area is always tappable.
        discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentCountClick(model, getDataPosition());
                }
            }
        });
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(model);
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable createRoundedBackground(String color) {
        // The 20dp radius is converted to pixels for the current screen density.
        int radius = DensityUtil.dp2px(getContext(), 20.0f);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Eight values give the x and y radius for each of the four corners, so all corners are
        // rounded equally.
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one missing the leading '#'.
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }
}
