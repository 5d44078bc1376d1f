/*
 * Compact row of user badges filled through a fluent API. Callers must call inflateViews before
 * refresh, because only inflateViews creates the child views. The setters only store values.
 * refresh hands those values, with the child views, to LiveRoomUtils.bindGuardInfo and sets the
 * first-punch icon itself. Values changed after a refresh appear only after another refresh.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;

public class UserTagView extends RelativeLayout {
    private LinearLayout levelBgLayout;
    private ImageView guardLogoView;
    private ImageView firstPunchIcon;
    private TextView levelView;
    private FrameLayout fansMedalLayout;
    private View medalBgView;
    private ImageView fansMedalIcon;
    private LinearLayout fansLevelLayout;
    private TextView fansNameView;
    private SVGAImageView prettyUrlView;

    private String level;
    private String fansMedalName;
    private String fansMedalLevel;
    private String guard;
    private String firstPunch;
    private String prettyUrl;
    private String tagText;

    public UserTagView(Context context) {
        this(context, null);
    }

    public UserTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates nothing; the layout is added only by inflateViews.
     */
    public UserTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call once per view: each call adds another copy of the layout.
     */
    public UserTagView inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_tag, this);
        levelBgLayout = findViewById(R.id.ll_level_bg);
        guardLogoView = findViewById(R.id.iv_guard_logo);
        firstPunchIcon = findViewById(R.id.iv_first_punch);
        levelView = findViewById(R.id.tv_level);
        fansMedalLayout = findViewById(R.id.fl_fans_medal);
        medalBgView = findViewById(R.id.view_medal_bg);
        fansMedalIcon = findViewById(R.id.iv_fans_medal);
        fansLevelLayout = findViewById(R.id.ll_fans_level);
        fansNameView = findViewById(R.id.tv_fans_name);
        prettyUrlView = findViewById(R.id.iv_pretty_url);
        return this;
    }

    public void refresh() {
        // Passes no honour view and an empty honour address, so this row carries no honour badge.
        LiveRoomUtils.bindGuardInfo(getContext(), level, guard, levelBgLayout, levelView, guardLogoView,
                fansMedalLayout, medalBgView, fansMedalIcon, fansLevelLayout, fansNameView,
                fansMedalName, fansMedalLevel, prettyUrlView, prettyUrl, null, "");
        // Only the exact string "1" shows the icon; null or any other value hides it.
        if ("1".equals(firstPunch)) {
            firstPunchIcon.setVisibility(VISIBLE);
        } else {
            firstPunchIcon.setVisibility(GONE);
        }
    }

    public UserTagView hideLevel() {
        // Has no effect before inflateViews, while levelBgLayout is still null.
        if (levelBgLayout != null) {
            levelBgLayout.setVisibility(GONE);
        }
        return this;
    }

    public UserTagView setFansMedalLevel(String fansMedalLevel) {
        this.fansMedalLevel = fansMedalLevel;
        return this;
    }

    public UserTagView setFansMedalName(String fansMedalName) {
        this.fansMedalName = fansMedalName;
        return this;
    }

    public UserTagView setFirstPunch(String firstPunch) {
        this.firstPunch = firstPunch;
        return this;
    }

    public UserTagView setGuard(String guard) {
        // A null or empty guard is stored as "0"; if setGuard is never called, the field stays
        // null.
        this.guard = TextUtils.isEmpty(guard) ? "0" : guard;
        return this;
    }

    public UserTagView setPrettyUrl(String prettyUrl) {
        this.prettyUrl = prettyUrl;
        return this;
    }

    public UserTagView setLevel(String level) {
        this.level = level;
        return this;
    }
}
