/*
 * Shows an invitation banner as an overlay window at the top of the screen, with accept and reject
 * buttons, and closes it after a countdown, a swipe or a tap. show() inflates and fills the
 * layout, adds it to the WindowManager and then starts a Timer. Each timer tick posts message 888
 * to uiHandler on the main looper, which refreshes the accept button text and calls dismiss() once
 * the count reaches zero. The countdown values, the timer and the isShowing flag are static, so
 * every instance shares them. dismiss() removes the window, notifies the DismissListener and stops
 * the timer; updateContent() needs show() to have bound the views first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.common.PopTipView.ViewContainer;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 上麦邀请弹窗
 */

public final class InviteDialog implements View.OnClickListener, View.OnTouchListener, ViewContainer.KeyEventHandler {
    private String tag = InviteDialog.class.getSimpleName();
    private Context context;
    /**
     * Set by show() and updateContent(), cleared by dismiss() and by a failed show(); being
     * static, it reflects the last dialog that touched it.
     */
    public static boolean isShowing;
    private String nickname;
    private String content;
    private String anchorName;
    private String extra;
    private String avatarUrl;
    private LiveListInfo liveInfo;
    private OtherUserInfoReqParam userInfo = null;
    private boolean isLive = false;
    private ViewContainer container;
    private View contentView;
    private WindowManager windowManager;
    private TextView nicknameView, messageView, timeView;
    private CircleImageView headIcon;
    private RelativeLayout statusBar;
    private DismissListener listener;
    private int touchStartY, touchCurrentY;
    private RoundButton acceptButton, rejectButton;
    /**
     * Static, so starting a countdown in any instance cancels the timer another instance started.
     */
    private static Timer countdownTimer;
    /**
     * Starting count; startCountdown() and stopCountdown() copy it into remainingSeconds.
     */
    public static int countdownSeconds = 8;
    private static int remainingSeconds = 8;
    /**
     * Bound to the application's main looper, so messages sent from the Timer thread are handled
     * on the UI thread. Message 0 reloads the avatar from userInfo; 888 is a countdown tick.
     */
    public Handler uiHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadUserHead();
                    break;
                case 888:
                    // Dismisses on the tick that brings the count to 0, which with the default of
                    // 8 is the eighth tick.
                    int num = getCountdown();
                    if (num <= 0) {
                        dismiss();
                    }
                    getAcceptButton(InviteDialog.this).setText("接受邀请" + getCountdown() + "s");
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Leaves liveInfo null, so accepting can only navigate when the current activity is
     * ZegoLiveActivityK1.
     */
    public InviteDialog(Context context, String nickname, String content, String anchorName, String extra, String avatarUrl, boolean isLive) {
        this.context = context;
        this.nickname = nickname;
        this.content = content;
        this.anchorName = anchorName;
        this.extra = extra;
        this.isLive = isLive;
        this.avatarUrl = avatarUrl;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Reads nickname, anchor and avatar from liveInfo, so liveInfo must not be null; extra stays
     * unset.
     */
    public InviteDialog(Context context, String content, LiveListInfo liveInfo, boolean isLive) {
        this.context = context;
        this.nickname = liveInfo.nick_name;
        this.content = content;
        this.anchorName = liveInfo.anchor;
        this.isLive = isLive;
        this.avatarUrl = liveInfo.header;
        this.liveInfo = liveInfo;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static int getCountdown() {
        return remainingSeconds;
    }

    /**
     * Post-decrement: returns the value before lowering it, e.g. 8 while the field becomes 7.
     */
    public static int decrementCountdown() {
        return remainingSeconds--;
    }

    /**
     * Static accessor that lets the anonymous handler reach this dialog's button.
     */
    public static RoundButton getAcceptButton(InviteDialog dialog) {
        return dialog.acceptButton;
    }


    /**
     * Dismisses only on release of the back key; key-down and other keys are ignored.
     */
    @Override
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }
    }

    /**
     * Does nothing when context is null. The window is removed before the listener is notified and
     * before the timer is stopped and reset, and the container field must have been set by show().
     */
    public void dismiss() {
        try {
            if (null != context) {
                isShowing = false;
                if (null != windowManager && null != container) {
                    windowManager.removeView(container);
                }
                if (null != listener) {
                    listener.onDismiss();
                }
                stopCountdown();
                contentView.setOnClickListener(null);
                container.setOnTouchListener(null);
                container.setKeyEventHandler(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 让空余区域填满
     */
    public void fitViewToScreen(View contentView) {
        // Sets the given view's width to MATCH_PARENT and its height to the full screen height;
        // the view's layout params must be RelativeLayout.LayoutParams, or the cast throws.
        int screenHeight = DensityUtil.getScreenHeight();
        DensityUtil.dp2px(context, 50.0f);
        // 计算对应的LayoutParams
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = screenHeight;
        contentView.setLayoutParams(params);
    }

    /**
     * 监听
     */
    public interface DismissListener {
        void onDismiss();
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the layout, binds the views, adds the window and starts the countdown. Any failure
     * is logged and clears isShowing.
     */
    public void show() {
        try {
            isShowing = true;
            // This local shadows the container field; the field is assigned further down, before
            // addView, because dismiss() reads it.
            ViewContainer container = (ViewContainer) View.inflate(context, R.layout.pop_invite_love_view, null);
            acceptButton = container.findViewById(R.id.rb_accept);
            rejectButton = container.findViewById(R.id.rb_reject);
            acceptButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);
            nicknameView = container.findViewById(R.id.tv_nickname);
            nicknameView.setText(nickname);
            messageView = container.findViewById(R.id.tv_recvmsg);
            headIcon = container.findViewById(R.id.head_icon);
            statusBar = container.findViewById(R.id.layout_status_bar);
            // Content holding a link tag is rendered as HTML; anything else goes through the
            // emoticon text helper.
            if (content.contains("<a href=")) {
                messageView.setText(Html.fromHtml(content));
            } else {
                KeyboardHelper.setEmoticonText(messageView, content);
            }
            loadHeadFromUrl();
            timeView = container.findViewById(R.id.tv_time);
            // K is the 0-11 hour, so in an English locale 13:05 shows as 1:05 PM and 12:30 as 0:30
            // PM.
            timeView.setText(TimeUtils.formatTime(System.currentTimeMillis(), new java.text.SimpleDateFormat("K:mm a", java.util.Locale.getDefault())));
            this.container = container;
            this.contentView = container.findViewById(R.id.pop_view_content_view);
            //设置让空余区域填满
            fitViewToScreen(statusBar);
            container.setOnTouchListener(this);
            container.setKeyEventHandler(this);

            // The initial value is always overwritten. Android 8.0 and later gets
            // TYPE_APPLICATION_OVERLAY; before that, MIUI gets TYPE_TOAST unless the version
            // property is V9 or V10, and every other case gets TYPE_PHONE.
            int type = WindowManager.LayoutParams.TYPE_PHONE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                if (RomUtils.getRomType().equals("sys_miui")) {
                    String miuiVERSION = RomUtils.getSystemProperty("ro.miui.ui.version.name");
                    Logger.debug("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVERSION);
                    if (!StringUtils.isEmpty(miuiVERSION)) {
                        if ("V9".equals(miuiVERSION) || "V10".equals(miuiVERSION)) {
                            type = WindowManager.LayoutParams.TYPE_PHONE;
                        } else {
                            type = WindowManager.LayoutParams.TYPE_TOAST;
                        }
                    } else {
                        type = WindowManager.LayoutParams.TYPE_TOAST;
                    }
                } else {
                    type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }
            // Full width, content height and translucent; with gravity TOP the banner sits at the
            // top edge.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, type, 0, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
            // FLAG_NOT_FOCUSABLE keeps the window from taking input focus.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.windowAnimations = R.style.top_show_anim;
            windowManager.addView(container, params);
            // The countdown starts only after addView has succeeded.
            startCountdown();
        } catch (Exception e) {
            isShowing = false;
            e.printStackTrace();
        }
    }

    /**
     * Shows head_default when userInfo or its small photo is missing. Otherwise it loads the photo
     * with a sex-based default as both placeholder and error image, skipping the memory cache and
     * keeping only the source data on disk.
     */
    public void loadUserHead() {
        try {
            if (null == userInfo) {
                headIcon.setImageResource(R.drawable.head_default);
            } else {
                if (StringUtils.isEmpty(userInfo.smallheadpho)) {
                    headIcon.setImageResource(R.drawable.head_default);
                } else {
                    Glide.with(context)
                            .load(userInfo.smallheadpho)
                            .placeholder(AvatarUtils.getDefaultAvatarRes(userInfo.sex))
                            .priority(Priority.HIGH)
                            .dontAnimate()//跳过缓动
                            .skipMemoryCache(true)
                            .error(AvatarUtils.getDefaultAvatarRes(userInfo.sex))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(headIcon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads avatarUrl into the head icon with head_default as the placeholder; unlike
     * loadUserHead() it sets no error image.
     */
    public void loadHeadFromUrl() {
        try {

            Glide.with(context)
                    .load(avatarUrl)
                    .priority(Priority.HIGH)
                    .dontAnimate()//跳过缓动
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.head_default)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(headIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Cancels any running timer and resets the count, then ticks first after 100 ms and every 1500
     * ms after that. With 8, the count reaches 0 on the eighth tick, at 100 + 7 × 1500 = 10600 ms.
     */
    public void startCountdown() {
        stopCountdown();
        countdownTimer = new Timer();
        remainingSeconds = countdownSeconds;
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; the view update is left to uiHandler.
                decrementCountdown();
                Logger.debug("显示剩余时间 = " + getCountdown());
                uiHandler.sendEmptyMessage(888);
            }
        }, 100, 1500);
    }

    /**
     * remainingSeconds is reset only when a timer exists.
     */
    public void stopCountdown() {
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
            remainingSeconds = countdownSeconds;
        }
    }

    /**
     * 更新信息
     */
    public void updateContent(String nickname, String content, String anchorName, String extra, String avatarUrl, boolean isLive) {
        // Refreshes the views already bound by show(). The countdown is not restarted, and the
        // nickname and content fields keep their old values.
        this.anchorName = anchorName;
        this.extra = extra;
        this.isLive = isLive;
        this.avatarUrl = avatarUrl;
        nicknameView.setText(nickname);
        if (content.contains("<a href=")) {
            messageView.setText(Html.fromHtml(content));
        } else {
            KeyboardHelper.setEmoticonText(messageView, content);
        }
        timeView.setText(TimeUtils.formatTime(System.currentTimeMillis(), new java.text.SimpleDateFormat("K:mm a", java.util.Locale.getDefault())));
        isShowing = true;
        loadHeadFromUrl();
    }


    /**
     * Both buttons route here. A reject, or an accept that passes the checks below, ends in
     * dismiss().
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rb_accept) {
            // When the user is already on the mic, a toast is shown and the dialog stays open.
            if (BaseLiveActivityK1.isUserOnMic || BaseLiveActivityK1.isGirlOnMic) {
                ToastUtil2.show("已是麦上嘉宾");
                return;
            }
            WeakReference<Activity> currentRef = MiChatApplication.getInstance().getCurrentActivity();
            // Also returns without dismissing when AppUtils reports the blocked state.
            if (AppUtils.isBlocked(context, "blind_request_mic")) {//处于被连麦状态
                return;
            }
            // The close event is posted and the live status code set before any navigation.
            EventBus.getDefault().post(new MicSession("close_invite_on_mic"));
            LiveRoomUtils.liveStatusCode = "1";
            if (null != currentRef) {
                // get() may return null; instanceof is then false and the liveInfo branch runs.
                if (currentRef.get() instanceof ZegoLiveActivityK1) {
                    ZegoLiveActivityK1 liveActivity = (ZegoLiveActivityK1) currentRef.get();
                    liveActivity.roomFragment.setInviteAccepted(true);
                    liveActivity.jumpToOtherAnchor(anchorName);
                } else {
                    // Reachable only through the liveInfo constructor. Entering from a
                    // ZegoLiveActivity also posts finish_live.
                    if (null != liveInfo) {
                        if (currentRef.get() instanceof ZegoLiveActivity) {
                            LiveRoomNavigator.enterRoom(context, liveInfo, false);
                            EventBus.getDefault().post(new BusEvent("finish_live"));
                        } else {
                            LiveRoomNavigator.enterRoom(context, liveInfo, false);
                        }

                    }

                }

            }

        }
        dismiss();
        Log.i(tag, "onClick");

    }

    /**
     * Tracks the raw Y of the gesture. On release, vertical travel over 5 px counts as a swipe:
     * down at 200 and up at 190 gives 10, which dismisses and consumes the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean shouldDismiss = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i(tag, "MotionEvent.ACTION_DOWN");
                touchStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i(tag, "MotionEvent.ACTION_MOVE");
                touchCurrentY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                touchCurrentY = (int) event.getRawY();
                Log.i(tag, "MotionEvent.ACTION_DOWN mTouchCurrentY = " + (Math.abs(touchCurrentY - touchStartY)));
                if (Math.abs(touchCurrentY - touchStartY) > 5) {
                    dismiss();
                    return true;
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                contentView.getGlobalVisibleRect(rect);
                // A tap dismisses whether it lands inside or outside the content rect.
                if (!rect.contains(x, y)) {
                    dismiss();
                } else {
                    dismiss();
                    final String trtcCallAudioName = TRTCAudioCallActivity.class.getName();
                    final String trtcCallVideoName = TRTCVideoCallActivity.class.getName();
                    final String top = AppUtils.getTopActivityName(MiChatApplication.getInstance());
                    Log.i(tag, "top = " + top);
                    if (!AppUtils.getTopActivityName(MiChatApplication.getInstance()).equals(trtcCallAudioName)
                            && (AppUtils.getTopActivityName(MiChatApplication.getInstance()).equals(trtcCallVideoName))) {
                    }
                }
                break;
        }
        // false on every path except a swipe, which returned true above.
        return shouldDismiss;
    }
}
