/*
 * A status pill for a recommended user: it inflates a row with an online dot, an animated playing
 * icon and a label, and setMode picks which of them to show from a string code. Codes "1", "2" and
 * "4" show a label in the caller's colour plus the running playing icon. "3" shows the online dot
 * with a fixed green label. "0" or any other code hides the whole view. In PK mode the row
 * background is swapped for a pink gradient or a translucent black pill made by the two factory
 * methods.
 */
package com.mm.michat.home.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.collect.widget.musicmove.VoisePlayingIcon;

import unnamed.DensityUtil;
import androidx.annotation.Nullable;

public class RecommendUserStatusView extends LinearLayout {

    public LinearLayout userStatusLayout;
    public ImageView onlineIcon;
    public VoisePlayingIcon playingIcon;
    public TextView statusText;
    /**
     * This holds the last code passed to setMode and stays "0" until the first call.
     */
    public String mode = "0";
    public Context context;

    public RecommendUserStatusView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RecommendUserStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public RecommendUserStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public RecommendUserStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // View.inflate with this as the root attaches the children to this layout; the layout must
        // contain all four ids, or the later setters throw on null.
        View view = View.inflate(getContext(), R.layout.view_recommenduserstatus, this);
        userStatusLayout = (LinearLayout) view.findViewById(R.id.ll_userstatus);
        onlineIcon = (ImageView) view.findViewById(R.id.iv_onlion);
        playingIcon = (VoisePlayingIcon) view.findViewById(R.id.music_move);
        statusText = (TextView) view.findViewById(R.id.tv_status);
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable createTranslucentBackground() {
        int px = DensityUtil.dp2px(getContext(), 20.0F);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(gradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(gradientDrawable.LINEAR_GRADIENT);
        // The eight values are the x and y radii of the four corners, all 20dp.
        gradientDrawable.setCornerRadii(new float[]{px, px, px, px, px, px, px, px});
        // An alpha of 4d makes this black at about 30% opacity (77 of 255).
        gradientDrawable.setColor(Color.parseColor("#4d000000"));
        return gradientDrawable;
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable createLiveBackground() {
        int px = DensityUtil.dp2px(getContext(), 20.0F);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(gradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(gradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadii(new float[]{px, px, px, px, px, px, px, px});
        // With RIGHT_LEFT orientation the first colour starts at the right edge and blends into
        // the second at the left.
        gradientDrawable.setColors(new int[]{Color.parseColor("#FF455E"), Color.parseColor("#FF81EF")});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        return gradientDrawable;
    }

    public void setMode(String mode, boolean isInPkMode, String pkTxtColor) {
        this.mode = mode;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(gradientDrawable.RECTANGLE);

        // The colour is parsed before any mode check, so a pkTxtColor that Color.parseColor
        // rejects throws even for mode "0", where the view would just be hidden.
        int colorInt = Color.parseColor(pkTxtColor);

        // TextUtils.equals accepts null, so a null mode matches no code and reaches the final
        // else, which hides the view.
        if (TextUtils.equals("0", mode)) {
            setVisibility(GONE);
            return;
        } else if (TextUtils.equals("1", mode)) {//1：视频直播中
            statusText.setText("直播中");
            statusText.setTextColor(colorInt);
            statusText.setVisibility(VISIBLE);
            onlineIcon.setVisibility(GONE);
            // In PK mode only the background changes and the playing icon keeps any earlier
            // pointer colour; outside PK mode no background is set, so one set by an earlier PK
            // call stays.
            if (isInPkMode) {
                userStatusLayout.setBackground(createLiveBackground());
            } else {
                statusText.setTextColor(colorInt);
                playingIcon.setPointerColor(colorInt);
            }
            playingIcon.setVisibility(VISIBLE);
            playingIcon.start();
        } else if (TextUtils.equals("2", mode)) {//视频相亲中
            statusText.setText("相亲中");
            statusText.setTextColor(colorInt);
            statusText.setVisibility(VISIBLE);
            onlineIcon.setVisibility(GONE);
            if (isInPkMode) {
                userStatusLayout.setBackground(createLiveBackground());
            } else {
                statusText.setTextColor(colorInt);
                playingIcon.setPointerColor(colorInt);
            }
            playingIcon.setVisibility(VISIBLE);
            playingIcon.start();
        } else if (TextUtils.equals("3", mode)) {//在线
            statusText.setText("在线");
            statusText.setTextColor(Color.parseColor("#08EE7F"));
            statusText.setVisibility(VISIBLE);
            onlineIcon.setVisibility(VISIBLE);
            playingIcon.setVisibility(GONE);
            // Mode "3" sets a background only in PK mode; outside it, a gradient from an earlier
            // live-mode call stays in place.
            if (isInPkMode) {
                userStatusLayout.setBackground(createTranslucentBackground());
            }
        } else if (TextUtils.equals("4", mode)) {//等待视频
            statusText.setText("等待视频");
            statusText.setTextColor(colorInt);
            statusText.setVisibility(VISIBLE);
            onlineIcon.setVisibility(GONE);
            if (isInPkMode) {
                userStatusLayout.setBackground(createLiveBackground());
            } else {
                statusText.setTextColor(colorInt);
                playingIcon.setPointerColor(colorInt);
            }
            playingIcon.setVisibility(VISIBLE);
            playingIcon.start();
        } else {
            setVisibility(GONE);
            return;
        }
        // Only codes 1 to 4 reach this line; it is needed because an earlier "0" or unknown code
        // may have left the view GONE.
        setVisibility(VISIBLE);
    }
}
