/*
 * Shows one video trend in a list row. The constructor inflates item_trendslist_video and finds
 * its child views once. setData fills them for each bind and sets new listeners that capture the
 * current model; each listener checks that listener is not null before calling it. bindVideo sets
 * up the player from the trend's first picture entry. themeId, set through setThemeId, makes topic
 * taps for that topic do nothing, and type becomes the player's key.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.home.ui.widget.UserHellowView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Row of a video trend in a trends list. The video plays muted in the row through the manager
 * of the list (key = the list type) when VideoAutoPlayHelper finds it in view.
 */
public class TrendVideoViewHolder extends BaseViewHolder2<TrendsModel> {

    private ImageView headImage;
    private AppCompatTextView nicknameText;
    public UserHellowView hellowView;
    private AppCompatTextView topicText;
    private ExpandableTextView contentText;
    public TrendVideoView videoView;
    public RelativeLayout evaluationLayout;
    public LottieAnimationView evaluationAnimation;
    public AppCompatTextView evaluationText;
    public LinearLayoutCompat discussLayout;
    public AppCompatTextView discussCountText;
    public AppCompatImageView moreIcon;

    public TrendsActionListener listener;
    public UserHellowView.HellowListener hellowClickListener;
    /**
     * The list type; bindVideo hands it to the video view as its key.
     */
    public String type;
    public boolean isSelf;
    /**
     * Null until setThemeId is called; while it is null, a tap on any non-empty topic is reported.
     */
    private String themeId;

    public TrendVideoViewHolder(ViewGroup parent, TrendsActionListener listener,
                                UserHellowView.HellowListener hellowClickListener, String type) {
        super(parent, R.layout.item_trendslist_video);
        this.listener = listener;
        this.hellowClickListener = hellowClickListener;
        this.type = type;
        headImage = findView(R.id.iv_head);
        nicknameText = findView(R.id.tv_nickname);
        hellowView = findView(R.id.view_userhellow);
        topicText = findView(R.id.tv_topic);
        contentText = findView(R.id.tv_content);
        videoView = findView(R.id.trendvideo_view);
        evaluationLayout = findView(R.id.layout_evaluationok);
        evaluationAnimation = findView(R.id.lav_evaluationok);
        evaluationText = findView(R.id.tv_evaluationok);
        discussLayout = findView(R.id.layout_discuss);
        discussCountText = findView(R.id.tv_discuss_count);
        moreIcon = findView(R.id.iv_more);
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    @Override
    public void setData(final TrendsModel model) {
        // Compares the author with the signed-in user; TextUtils.equals also counts two nulls as
        // equal. The result controls the greeting view and is passed to onMediaClick.
        isSelf = TextUtils.equals(model.userid, UserSession.getInstance().getUserid());
        // An empty avatar URL skips the load, so a recycled row keeps the previous author's
        // picture.
        if (!TextUtils.isEmpty(model.smallheadpho)) {
            Glide.with(headImage.getContext()).load(model.smallheadpho).into(headImage);
        }
        // Listeners are set again on every bind because each one captures this bind's model;
        // setting them replaces the ones a recycled row had.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(model);
                }
            }
        });
        // Falls back to usernum when StringUtils.isEmpty reports the nickname empty.
        nicknameText.setText(!StringUtils.isEmpty(model.nickname) ? model.nickname : model.usernum);
        // The greeting view and its shared listener appear only on other users' trends.
        if (!isSelf) {
            hellowView.setVisibility(View.VISIBLE);
            hellowView.setHellowClickListener(hellowClickListener);
        } else {
            hellowView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.theme_name)) {
            topicText.setVisibility(View.VISIBLE);
            topicText.setText(model.theme_name);
            topicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside the list of this same topic the topic label does nothing.
                    if (!TextUtils.isEmpty(model.theme_id) && !model.theme_id.equals(themeId)) {
                        if (listener != null) {
                            // getDataPosition() is read at tap time, so the position reported is
                            // the row's position then, not at bind.
                            listener.onContentClick(model, getDataPosition());
                        }
                    }
                }
            });
        } else {
            topicText.setVisibility(View.GONE);
            // The listener is removed along with the label, so a recycled row cannot report the
            // topic of its previous trend.
            topicText.setOnClickListener(null);
        }
        if (!StringUtils.isEmpty(model.title)) {
            contentText.setVisibility(View.VISIBLE);
            // Without a title the text view is hidden rather than emptied.
            contentText.setContent(model.title);
        } else {
            contentText.setVisibility(View.GONE);
        }
        // The video is bound before the counters; an early return in bindVideo still leaves the
        // code below to run.
        bindVideo(model);
        // Only the exact string "0" shows the placeholder label: "12" shows as "12", "0" shows the
        // placeholder, and a null count gives null text.
        evaluationText.setText(!TextUtils.equals(model.evaluationok, "0") ? model.evaluationok : "点赞");
        // A repeat count of 0 makes a later playAnimation() run once. The starting frame depends
        // on is_up being exactly "1".
        evaluationAnimation.setRepeatCount(0);
        evaluationAnimation.setFrame("1".equals(model.is_up) ? 17 : 0);
        evaluationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation plays only for a trend not yet liked, but the listener is told on
                // every tap, liked or not.
                if (!"1".equals(model.is_up)) {
                    evaluationAnimation.playAnimation();
                }
                if (listener != null) {
                    listener.onLikeClick(model);
                }
            }
        });
        // Same rule as the like counter: only "0" shows the placeholder label.
        discussCountText.setText(!TextUtils.equals(model.comments, "0") ? model.comments : "评论");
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

    private void bindVideo(final TrendsModel model) {
        // A null or empty picture list hides the player and sets nothing else up.
        if (model.pictures == null || model.pictures.isEmpty()) {
            videoView.setVisibility(View.GONE);
            return;
        }
        // Only the first entry is used: converurl is the cover and url is the stream.
        TrendsModel.PicturesBean picture = model.pictures.get(0);
        videoView.setVisibility(View.VISIBLE);
        // A new thumbnail view is built on each bind; an empty cover URL leaves it blank instead
        // of showing an older cover.
        ImageView thumb = new ImageView(videoView.getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(picture.converurl)) {
            Glide.with(thumb.getContext()).load(picture.converurl).into(thumb);
        }
        videoView.setThumbImageView(thumb);
        videoView.setKey(type);
        videoView.setLooping(true);
        videoView.setNeedMute(true);
        // The trend id and the list position at bind time identify this row's video to the player.
        videoView.setPlayTag(model.trendid);
        videoView.setPlayPosition(getDataPosition());
        videoView.setUp(picture.url, true, "");
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The media is always reported as a video, together with the isSelf value from
                    // the last bind.
                    listener.onMediaClick(model, true, isSelf, getDataPosition());
                }
            }
        });
    }
}
