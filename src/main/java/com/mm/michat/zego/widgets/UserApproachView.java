/*
 * Shows a one-at-a-time entrance banner for users joining a live room, and queues any who arrive
 * while one is already on screen. showUser fills the name, colour, background and badge views,
 * then posts enterRunnable, which reveals rootView and starts the slide-in. When the slide-in
 * ends, the handler schedules exitRunnable after EXIT_DELAY_MS. The end of the slide-out hides the
 * banner and shows the oldest queued user. The showing flag and the view tag, which holds the
 * current user id, tie these steps together, and reset breaks the cycle.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.UserIdentityEntity;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.GlideImageLoader;
import unnamed.LiveRoomUtils;
import unnamed.AnimationUtil;

public class UserApproachView extends LinearLayout {
    private Context context;
    private RelativeLayout rootView;
    private LinearLayout totalLayout;
    private SVGAImageView bgPrettyIncomeView;
    private TextView levelView;
    private ImageView guardLogoView;
    private TextView userNameView;
    private LinearLayout levelBgLayout;
    private FrameLayout fansMedalLayout;
    private View medalBgView;
    private ImageView fansMedalIcon;
    private LinearLayout fansLevelLayout;
    private TextView fansNameView;
    private SVGAImageView prettyUrlView;
    private SVGAImageView prettyHonorView;

    private static final long EXIT_DELAY_MS = 3000; // 出场停留时间
    private TranslateAnimation enterAnimation; // 进场动画
    private TranslateAnimation exitAnimation; // 出场动画
    /**
     * Users waiting to be shown, keyed by user id in arrival order. A second arrival for an id
     * already queued replaces its data but keeps its place. An entry taken from here stays in the
     * map while it is on screen, and is removed by id when its slide-out ends.
     */
    private Map<String, UserIdentityEntity> pendingUsers = new LinkedHashMap<>();
    /**
     * True from the moment showUser starts a display until the slide-out ends or reset runs; while
     * it is true, showUser only queues.
     */
    private boolean showing = false;
    private ViewHandler handler;

    private Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            // 执行出场动画
            startAnimation(exitAnimation);
        }
    };

    /**
     * Posted rather than run inline, so the views that showUser just filled are revealed and
     * animated on a later pass of the handler's looper.
     */
    private Runnable enterRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView != null) {
                rootView.setVisibility(VISIBLE);
                rootView.startAnimation(enterAnimation);
            }
        }
    };

    // 避免内存泄露
    public static class ViewHandler extends Handler {
        private WeakReference<UserApproachView> viewRef;

        private ViewHandler(WeakReference<UserApproachView> outer) {
            viewRef = outer;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public UserApproachView(Context context) {
        super(context);
        initViews(context);
    }

    public UserApproachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initAnimations() {
        // The exit call mirrors the enter call with its two position arguments swapped and a
        // shorter first argument.
        enterAnimation = AnimationUtil.createHorizontalSlide(500, -1.0f, 0.0f);
        exitAnimation = AnimationUtil.createHorizontalSlide(300, 0.0f, -1.0f);
        // 动画监听器
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The exit is scheduled only from here, once the slide-in has finished.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 停留3秒
                handler.postDelayed(exitRunnable, EXIT_DELAY_MS);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Clears showing before calling showUser, so the next user is displayed rather than
            // queued again. getTag() holds the id set by showUser, so removing it drops both the
            // entry just shown and any repeat of that id queued during its display. Example: A is
            // shown, then B and A arrive; when A leaves, the queued A is removed and B is shown.
            @Override
            public void onAnimationEnd(Animation animation) {
                showing = false;
                rootView.setVisibility(GONE);

                // 移除掉正在显示的这个用户
                if (pendingUsers != null) {
                    pendingUsers.remove(getTag());
                }
                if (pendingUsers == null || pendingUsers.size() == 0) {
                    return;
                }

                // 取出第一个
                Iterator<Map.Entry<String, UserIdentityEntity>> iterator = pendingUsers.entrySet().iterator();
                // LinkedHashMap iteration starts at the oldest insertion, so users appear in
                // arrival order; the size check above guarantees next() has an element.
                Map.Entry<String, UserIdentityEntity> entry = iterator.next();
                UserIdentityEntity identity = entry.getValue();
                // 开始显示
                showUser(entry.getKey(), identity.getUser_name(), identity.getUser_level(), identity.getUser_guard(),
                        identity.getFans_medal_name(), identity.getFans_medal_level(), identity.getUser_pretty_url(),
                        identity.getPretty_list_bg_user_in(), identity.getPretty_list_color_user_in(),
                        identity.getPretty_list_bg_msg_out(), identity.getPretty_list_color_msg_out(),
                        identity.getHonorList());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_user_approach, this);
        rootView = findViewById(R.id.root_view);
        totalLayout = findViewById(R.id.ll_view_total);
        bgPrettyIncomeView = findViewById(R.id.layout_bg_pretty_user_income);
        levelView = findViewById(R.id.tv_level);
        guardLogoView = findViewById(R.id.iv_guard_logo);
        userNameView = findViewById(R.id.tv_user_name);
        levelBgLayout = findViewById(R.id.ll_level_bg);
        fansMedalLayout = findViewById(R.id.fl_fans_medal);
        medalBgView = findViewById(R.id.view_medal_bg);
        fansMedalIcon = findViewById(R.id.iv_fans_medal);
        fansLevelLayout = findViewById(R.id.ll_fans_level);
        fansNameView = findViewById(R.id.tv_fans_name);
        prettyUrlView = findViewById(R.id.iv_pretty_url);
        prettyHonorView = findViewById(R.id.iv_pretty_honor);

        // Both constructors route through here, so the views, the handler and both animations
        // exist before any showUser call.
        handler = new ViewHandler(new WeakReference<>(this));
        initAnimations();
    }


    /**
     * While a display is running, the data is queued under userId and the method returns.
     * Otherwise a display starts at once. If the layout views were not found, it returns without
     * setting showing.
     */
    public void showUser(String userId, String user_name, String user_level, String user_guard,
                         String fans_medal_name, String fans_medal_level, String user_pretty_url,
                         String pretty_bg_user_in, String pretty_color_user_in,
                         String pretty_bg_msg_out, String pretty_color_msg_out,
                         List<String> honorList) {
        // 如果正在显示则缓存数据
        if (showing) {
            pendingUsers.put(userId, new UserIdentityEntity(user_name, user_level, user_guard,
                    fans_medal_name, fans_medal_level, user_pretty_url,
                    pretty_bg_user_in, pretty_color_user_in, pretty_bg_msg_out, pretty_color_msg_out,
                    honorList));
            return;
        }

        if (null == userNameView) {
            return;
        }
        showing = true;
        // 用来标识当前正在显示哪个对象
        setTag(userId);
        // A pretty entrance background takes priority. An address ending in svga plays in
        // bgPrettyIncomeView, one starting with http is loaded as rootView's background, and any
        // other non-empty value sets no image. A pretty_color_user_in starting with # must be a
        // valid colour string, since Color.parseColor throws otherwise.
        if (!TextUtils.isEmpty(pretty_bg_user_in)) {
            if (pretty_bg_user_in.endsWith("svga")) {
                GlideImageLoader.displaySvga(context, pretty_bg_user_in, bgPrettyIncomeView);
            } else if (pretty_bg_user_in.startsWith("http")) {
                GlideImageLoader.setBackgroundFromLocal(pretty_bg_user_in, rootView);
            }
            rootView.setBackgroundResource(0);
            if (!TextUtils.isEmpty(pretty_color_user_in) && pretty_color_user_in.startsWith("#")) {
                userNameView.setTextColor(Color.parseColor(pretty_color_user_in));
            } else {
                userNameView.setTextColor(Color.parseColor("#FFF300"));
            }
        } else {
            // Without a pretty background, the drawable depends on whether user_pretty_url is set,
            // and the name always takes the fixed colour. The zero padding removes totalLayout's
            // horizontal padding in the second case.
            int padding = 0;
            if (TextUtils.isEmpty(user_pretty_url)) {
                rootView.setBackgroundResource(R.drawable.bg_audience_join);
            } else {
                totalLayout.setPadding(padding, 0, padding, 0);
                rootView.setBackgroundResource(R.drawable.live_msg_income_bg);
            }
            userNameView.setTextColor(Color.parseColor("#74FEF8"));
        }
        // An empty name leaves the text from the previous display in place.
        if (!TextUtils.isEmpty(user_name)) {
            userNameView.setText(user_name);
        }
        String honorUrl = "";
        // Only the first honour is passed on; a null or empty list passes an empty string.
        if (null != honorList && honorList.size() > 0) {
            honorUrl = honorList.get(0);
        }
        LiveRoomUtils.bindGuardInfo(getContext(), user_level, user_guard, levelBgLayout, levelView, guardLogoView,
                fansMedalLayout, medalBgView, fansMedalIcon, fansLevelLayout, fansNameView,
                fans_medal_name, fans_medal_level, prettyUrlView, user_pretty_url, prettyHonorView, honorUrl);

        handler.post(enterRunnable);
    }

    /**
     * Drops the current and queued users without animating out. Pending enter and exit callbacks
     * are removed.
     */
    public void reset() {
        // Clearing showing lets the next showUser start at once instead of queueing.
        showing = false;
        if (null != pendingUsers) {
            pendingUsers.clear();
        }
        if (null != rootView) {
            rootView.clearAnimation();
            rootView.setVisibility(GONE);
        }
        // Removing both runnables stops a posted slide-in or a scheduled slide-out from firing
        // after the reset.
        handler.removeCallbacks(enterRunnable);
        handler.removeCallbacks(exitRunnable);
    }

}
