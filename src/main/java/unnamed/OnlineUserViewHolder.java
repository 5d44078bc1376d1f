/*
 * Binds one UserlistInfo record to a list cell: the constructor inflates item_online_info and
 * caches its child views, and setData fills them again on every bind. setData shows either the
 * lady or the man info block, toggles the online, distance, live and memo areas, and sizes the
 * avatar as a square of about half the screen width. The avatarUrl and targetId fields carry state
 * from binding and construction into the avatar click listener. That listener opens a live room or
 * a user profile.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.widget.musicmove.SLoadingIndicatorView;

/**
 * Holder for one user cell; it must be constructed before setData, because every view field is
 * looked up only in the constructor.
 */
public class OnlineUserViewHolder extends BaseViewHolder2<UserlistInfo> {

    private LinearLayout itemLayout;

    private LinearLayout rightTotalLayout;

    private LinearLayout onlineLayout;
    private TextView distanceView;
    private ImageView faceView;
    private ImageView videoPlayView;


    private LinearLayout manInfoLayout;
    private TextView manNameView;
    private TextView manAgeView;
    private TextView manFuhaoView;

    private LinearLayout ladyInfoLayout;
    private TextView ladyNameView;
    private TextView ladyAgeView;
    private TextView ladyVerifyView;


    private TextView memoTextView;

    private LinearLayout datingLayout;
    private TextView datingTextView;
    private SLoadingIndicatorView musicMoveIndicator;


    /**
     * Rewritten on every setData; the avatar click handler reads it when the click happens, so it
     * matches the latest bind.
     */
    public String avatarUrl = "";

    /**
     * Empty unless the two-argument constructor is used; passed to the profile navigator on avatar
     * click.
     */
    public String targetId = "";

    /**
     * Returns the holder's context; the click listener calls it to start the live room.
     */
    public static Context contextOf(OnlineUserViewHolder holder) {
        return holder.getContext();
    }

    /**
     * Does the same as contextOf; the profile branch of the click listener uses this one.
     */
    public static Context contextOfSelf(OnlineUserViewHolder holder) {
        return holder.getContext();
    }


    /**
     * Each cast must match the view type declared in item_online_info, or construction throws
     * ClassCastException.
     */
    public OnlineUserViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_online_info);
        itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
        rightTotalLayout = (LinearLayout) findView(R.id.ll_right_total);
        onlineLayout = (LinearLayout) findView(R.id.ll_onlion);
        distanceView = (TextView) findView(R.id.tv_distance);
        faceView = (ImageView) findView(R.id.person_face);
        videoPlayView = (ImageView) findView(R.id.iv_videoheadplay);

        manInfoLayout = (LinearLayout) findView(R.id.man_info_layout);
        manNameView = (TextView) findView(R.id.man_name);
        manAgeView = (TextView) findView(R.id.tv_manAge);
        manFuhaoView = (TextView) findView(R.id.rb_manfuhao);


        ladyInfoLayout = (LinearLayout) findView(R.id.lady_info_layout);
        ladyNameView = (TextView) findView(R.id.lady_name);
        ladyAgeView = (TextView) findView(R.id.tv_ladyAge);
        ladyVerifyView = (TextView) findView(R.id.rb_ladyverify);

        memoTextView = (TextView) findView(R.id.tv_memotext);

        datingLayout = (LinearLayout) findView(R.id.ll_dating);
        datingTextView = (TextView) findView(R.id.tv_dating);
        musicMoveIndicator = (SLoadingIndicatorView) findView(R.id.music_move);
    }

    /**
     * Runs the view lookup first, then stores targetId for later profile navigation.
     */
    public OnlineUserViewHolder(ViewGroup parent, String targetId) {
        this(parent);
        this.targetId = targetId;
    }

    /**
     * data must be non-null: it is dereferenced at once, and the click listener captures it.
     */
    @Override
    public void setData(final UserlistInfo data) {

        // Exactly one of the two info blocks is visible after each bind, so a recycled cell never
        // shows both.
        if (data.isLady()) {
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);

            // An empty age hides the age label; otherwise it gets the bg_verify background and the
            // age text.
            if (!StringUtils.isEmpty(data.age)) {
                GradientDrawable bgAge = (GradientDrawable) ladyVerifyView.getBackground();
                bgAge.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                ladyAgeView.setBackgroundResource(R.drawable.bg_verify);
                ladyAgeView.setVisibility(View.VISIBLE);
                ladyAgeView.setText(data.age);
            } else {
                ladyAgeView.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(data.nickname)) {
                ladyNameView.setText(data.nickname);
            } else {
                ladyNameView.setText("");
            }

            // The verify label is drawn only for ladies; its name and colour come straight from
            // the record.
            StringUtils.setVerifyLabel(getContext(), data.verify_name, data.verify_color, ladyVerifyView);
        } else {
            manInfoLayout.setVisibility(View.VISIBLE);
            ladyInfoLayout.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(data.age)) {
                // The man branch also hides the age label when it is "0", so an empty age and a
                // zero age look the same.
                if (data.age.equals("0")) {
                    manAgeView.setVisibility(View.GONE);
                } else {
                    GradientDrawable bgAge = (GradientDrawable) ladyVerifyView.getBackground();
                    bgAge.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
                    manAgeView.setBackgroundResource(R.drawable.bg_verify);
                    manAgeView.setVisibility(View.VISIBLE);
                    manAgeView.setText(data.age);
                }

            } else {
                manAgeView.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(data.nickname)) {
                manNameView.setText(data.nickname);
            } else {
                manNameView.setText("");
            }

            // The plutevalue label is hidden when empty or exactly "0.0"; a value such as "0"
            // would still be shown.
            if (!StringUtils.isEmpty(data.plutevalue) && !data.plutevalue.equals("0.0")) {
                manFuhaoView.setText(data.plutevalue);
                manFuhaoView.setVisibility(View.VISIBLE);
            } else {
                manFuhaoView.setVisibility(View.GONE);
            }
        }

        //是否在线
        if (!StringUtils.isEmpty(data.online) && data.online.equals("1")) {
            // Only the exact value "1" counts as online; null, empty or any other value hides the
            // indicator.
            onlineLayout.setVisibility(View.VISIBLE);
        } else {
            onlineLayout.setVisibility(View.GONE);
        }

        //距离
        if (!TextUtils.isEmpty(data.distance) && !TextUtils.equals("-1", data.distance)) {
            // A distance of "-1" is treated like a missing one: the text is cleared and the label
            // is hidden.
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(data.distance);
        } else {
            distanceView.setText("");
            distanceView.setVisibility(View.GONE);
        }


        // The right-hand container collapses when both the online and distance children are
        // hidden, and shows otherwise.
        if (onlineLayout.getVisibility() == View.GONE
                && distanceView.getVisibility() == View.GONE) {
            rightTotalLayout.setVisibility(View.GONE);
        } else {
            rightTotalLayout.setVisibility(View.VISIBLE);
            if (distanceView.getVisibility() == View.VISIBLE &&
                    onlineLayout.getVisibility() == View.VISIBLE) {
                // The cast assumes distanceView sits inside a LinearLayout; when both children are
                // visible, the distance label's left margin is set to 0.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) distanceView.getLayoutParams();
                if (param != null) {
                    param.leftMargin = 0;
                    distanceView.setLayoutParams(param);
                }
            }
        }

        if (data.living_info != null) {
            // isshow "2" and "1" choose the label text; any other value leaves the previous text
            // while the dating area is still shown.
            if (TextUtils.equals("2", data.isshow)) {
                this.datingTextView.setText("相亲中");
            } else if (TextUtils.equals("1", data.isshow)) {
                this.datingTextView.setText("直播中");
            }

            datingLayout.setVisibility(View.VISIBLE);

        } else {
            datingLayout.setVisibility(View.GONE);
        }

        //memotext
        if (!StringUtils.isEmpty(data.memotext)) {
            // An empty memo falls back to a fixed placeholder sentence, so the view never keeps a
            // recycled value.
            memoTextView.setText(data.memotext);
        } else {
            memoTextView.setText("这家伙有点懒，啥也不说~~");
        }

        // square avatar: half of the screen width minus the spacing
        int width = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 6.0f)) / 2;
        // Integer division rounds down. For example, a 1080-pixel screen with 6dp converting to 18
        // pixels gives (1080 - 18) / 2 = 531 pixels for both width and height.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, width);
        faceView.setLayoutParams(param);
        // Avatar source order: midleheadpho, then headpho, else empty, which selects the local
        // default below.
        if (!StringUtils.isEmpty(data.midleheadpho)) {
            avatarUrl = data.midleheadpho;
        } else if (!StringUtils.isEmpty(data.headpho)) {
            avatarUrl = data.headpho;
        } else {
            avatarUrl = "";
        }
        if (!StringUtils.isEmpty(avatarUrl)) {
            // Glide loads at high priority, falls back to the sex-based default avatar on error,
            // and caches the original source data on disk.
            faceView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(faceView.getContext())
                    .load(avatarUrl).priority(Priority.HIGH)).error(HomeHelper.getInstance().getDefaultAvatar(data.sex))).skipMemoryCache(false))
                    .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(faceView);
        } else {
            // With no URL, the sex-based default resource is stretched to fill the square.
            faceView.setScaleType(ImageView.ScaleType.FIT_XY);
            faceView.setImageResource(HomeHelper.getInstance().getDefaultAvatar(data.sex));
        }

        // A new listener is set on every bind, so it always captures the current data and holder
        // fields.
        faceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the user has living_info, the click enters the live room instead of opening
                // the profile.
                if (data.living_info != null) {
                    LiveRoomNavigator.enterRoom(OnlineUserViewHolder.contextOf(OnlineUserViewHolder.this), data.living_info, false);
                } else {
                    // The profile request carries the user id, cover URL and the avatar URL chosen
                    // during binding.
                    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                    otherUserInfoReqParam.userid = data.userid;
                    otherUserInfoReqParam.cover_url = data.cover_url;
                    otherUserInfoReqParam.midleheadpho = avatarUrl;
                    // The empty-string concatenation turns targetId into a String, and a null
                    // targetId becomes the text "null".
                    IntentNavigator.openUserInfoByParam("" + targetId, OnlineUserViewHolder.contextOfSelf(OnlineUserViewHolder.this), otherUserInfoReqParam);
                }
            }
        });
    }
}
