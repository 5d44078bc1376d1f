/*
 * Shows an incoming-message tip as an overlay window at the top of the screen, with nickname,
 * message text, time, an optional attached image and a head icon. show inflates the layout, adds
 * it through WindowManager and starts a static Timer that lowers a static countdown every 1.5
 * seconds and dismisses the tip at zero. The head icon is loaded either straight from headUrl or
 * after a user-info request, whose callbacks post what 0 to a main-looper Handler that calls
 * loadHeadIcon. A vertical swipe, a tap or a back-key release dismisses the tip, and a tap inside
 * the content also opens the sender's chat. isShowing, the timer and the count are static, so they
 * are shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.PopTipView.ViewContainer;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A message tip shown at the top of the screen that dismisses itself after a countdown
 */
public final class LiveNotifier implements View.OnClickListener, View.OnTouchListener, ViewContainer.KeyEventHandler {

    private String tag = LiveNotifier.class.getSimpleName();
    private Context context;

    /**
     * The inflated tip container
     */
    private ViewContainer container;
    private WindowManager windowManager;
    /**
     * Raw screen Y at ACTION_DOWN, compared with the Y at ACTION_UP to tell a swipe from a tap.
     */
    private int touchStartY;
    private int touchCurrentY;
    private View contentView;
    private LiveNotifierListener listener;
    private String nickname, message, userId, imageUrl, headUrl;
    private TextView nicknameView, messageView, timeView;
    private CircleImageView headIcon;
    private ImageView receiveImage;
    /**
     * Null until a fetch succeeds with a non-null result, and set back to null when a fetch fails;
     * loadHeadIcon reads it.
     */
    private OtherUserInfoReqParam userInfo = null;
    /** Loads the head icon on the main thread once the user info request is done */
    public Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Both fetch callbacks send what 0, so the head icon is always set on the main looper,
            // where view changes are made.
            if (msg.what == 0) {
                loadHeadIcon();
            }
            super.handleMessage(msg);
        }
    };
    private RelativeLayout statusBar;
    /**
     * Static, so a later startCountdown from any instance replaces this reference and
     * stopCountdown cancels only the latest timer.
     */
    private static Timer countdownTimer;
    /** The default countdown for [LiveNotifier] */
    public static int defaultCountdown = 4;
    /**
     * Ticks left before auto-dismiss; startCountdown and stopCountdown both reset it to
     * defaultCountdown.
     */
    private static int countdown = defaultCountdown;
    /** A flag indicating whether the LiveNotifier is currently showing or not */
    public static boolean isShowing = false;

    public interface LiveNotifierListener {
        void onDismiss();
    }

    /**
     * Only stores the values and looks up the WindowManager; no view exists until show runs.
     */
    public LiveNotifier(Context context, String nickname, String message, String userId, String imgUrl, String headUrl) {
        this.context = context;
        this.nickname = nickname;
        this.message = message;
        this.userId = userId;
        this.imageUrl = imgUrl;
        this.headUrl = headUrl;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Marks the tip hidden, removes the window, tells the listener, stops the countdown and
     * detaches the handlers. If any step throws, such as removeView on a view that is not
     * attached, the catch repeats everything except the removal, so the listener is still told and
     * the timer still stops.
     */
    private void dismiss() {
        try {
            isShowing = false;
            if (windowManager != null && container != null) {
                windowManager.removeView(container);
            }
            if (listener != null) {
                listener.onDismiss();
            }
            stopCountdown();
            contentView.setOnClickListener(null);
            container.setOnTouchListener(null);
            container.setKeyEventHandler(null);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(tag, "Exception");
            if (listener != null) {
                listener.onDismiss();
            }
            stopCountdown();
            contentView.setOnClickListener(null);
            container.setOnTouchListener(null);
            container.setKeyEventHandler(null);
        }
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        // Only the release of the back key dismisses, so one press does not dismiss twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }
    }

    /**
     * Stretches the given layout to full width and sets its height
     * @param tipLayout layout_status_bar
     */
    public void applyStatusBarHeight(View tipLayout) {
        // Height is the full screen height in pixels.
        int layoutHeight = DensityUtil.getScreenHeight();
        DensityUtil.dp2px(context, 50.0F);
        // The cast requires the view's parent to give it RelativeLayout params; other params throw
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipLayout.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = layoutHeight;
        tipLayout.setLayoutParams(layoutParams);
    }

    public void setListener(LiveNotifierListener listener) {
        this.listener = listener;
    }

    public void show() {
        isShowing = true;
        // Inflated with no parent, so the window size comes from the WindowManager params set
        // below.
        ViewContainer toastViewContainer = (ViewContainer) View.inflate(context, R.layout.poptip_view,null);
        nicknameView = toastViewContainer.findViewById(R.id.tv_nickname);
        nicknameView.setText(nickname);
        messageView = toastViewContainer.findViewById(R.id.tv_recvmsg);
        headIcon = toastViewContainer.findViewById(R.id.head_icon);
        receiveImage = toastViewContainer.findViewById(R.id.img_receive);
        statusBar = toastViewContainer.findViewById(R.id.layout_status_bar);
        // A message containing an anchor tag is rendered as HTML so the link shows; anything else
        // goes through the emoticon formatter. The message must not be null.
        if (message.contains("<a href=")) {
            messageView.setText(Html.fromHtml(message));
        } else {
            KeyboardHelper.setEmoticonText(messageView, message);
        }
        // Runs after headIcon is looked up above, because the direct-URL branch loads straight
        // into it.
        loadUserInfo();
        timeView = toastViewContainer.findViewById(R.id.tv_time);
        timeView.setText(TimeUtils.format("K:mm a", System.currentTimeMillis()));
        container = toastViewContainer;
        contentView = container.findViewById(R.id.pop_view_content_view);

        applyStatusBarHeight(statusBar);
        // The attached image is shown only for a non-empty URL, and its view is hidden otherwise.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(receiveImage.getContext()).load(imageUrl)
                    .placeholder(R.drawable.default_img)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(receiveImage);
            receiveImage.setVisibility(View.VISIBLE);
        }else {
            receiveImage.setVisibility(View.GONE);
        }
        // Only the container gets a touch listener, so taps and swipes are both handled in
        // onTouch.
        container.setOnTouchListener(this);
        container.setKeyEventHandler(this);

        /** Displaying over all applications, using the WindowManager */
        int windowType = WindowManager.LayoutParams.TYPE_PHONE;
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays. Below O, MIUI
        // builds fall back to TYPE_TOAST, and every other build keeps TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (RomUtils.getRomType().equals("sys_miui")) {
            String miuiVersion = RomUtils.getSystemProperty("ro.miui.ui.version.name");
            Logger.info("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVersion);
            // && binds tighter than ||, so TYPE_TOAST is used when the version is empty or is
            // neither V9 nor V10, e.g. V8 gets TYPE_TOAST and V10 keeps TYPE_PHONE.
            if (StringUtils.isEmpty(miuiVersion) || !"V9".equals(miuiVersion) && !"V10".equals(miuiVersion)) {
                windowType = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        // The flags argument of 0 is replaced a few lines below.
        WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                0,
                PixelFormat.TRANSLUCENT
        );

        windowManagerParams.gravity = Gravity.TOP;
        // NOT_TOUCH_MODAL lets touches outside the tip reach the windows below it, NOT_FOCUSABLE
        // leaves input focus with the app underneath, and LAYOUT_IN_SCREEN lets the window cover
        // the status bar area.
        windowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        /** Adding to our WindowManager instance */
        windowManager.addView(container, windowManagerParams);
        // Runs only after addView returns, so a failed add leaves no countdown running.
        startCountdown();
    }

    /**
     * Falls back in order: no user info gives the generic default image; an empty small photo
     * gives the sex-based default avatar; otherwise the photo is loaded with that avatar as both
     * placeholder and error image.
     */
    public void loadHeadIcon() {
        try {
            if (userInfo == null) {
                headIcon.setImageResource(R.drawable.default_img);
                return;
            }
            if (StringUtils.isEmpty(userInfo.smallheadpho)) {
                headIcon.setImageResource(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex));
                return;
            }

            Glide.with(context).load(userInfo.smallheadpho)
                    .placeholder(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .error(HomeHelper.getInstance().getDefaultAvatar(userInfo.sex))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(headIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an empty headUrl, the user info is fetched and the icon is set later through the
     * handler. A null result posts nothing, so the icon keeps its current image, while a failure
     * clears userInfo so the default image shows. A non-empty headUrl is loaded directly without
     * any lookup.
     */
    public void loadUserInfo() {
        try {
            if (StringUtils.isEmpty(headUrl)) {
                UserInfoCache.fetchUserInfo(userId, new HttpCallback2<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam result) {
                        if (result == null) {
                            return;
                        }
                        LiveNotifier.this.userInfo = result;
                        LiveNotifier.this.handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        LiveNotifier.this.userInfo = null;
                        LiveNotifier.this.handler.sendEmptyMessage(0);
                    }
                });
            } else {
                Glide.with(context).load(headUrl)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.default_img)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(headIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getCountdown() {
        return countdown;
    }

    /**
     * Post-decrement returns the old value; the timer task ignores it and reads getCountdown
     * afterwards.
     */
    public static int decrementCountdown() {
        return countdown--;
    }

    public static void dismissSafely(LiveNotifier liveNotifier) {
        liveNotifier.dismiss();
    }

    /**
     * Starting from defaultCountdown 4, the task runs at 100, 1600, 3100 and 4600 ms, bringing the
     * count to 3, 2, 1 and 0; the last run dismisses, so the tip stays up about 4.6 seconds.
     */
    public void startCountdown() {
        countdownTimer = new Timer();
        countdown = defaultCountdown;
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                decrementCountdown();
                if (getCountdown() <= 0) {
                    // This runs on the Timer's background thread. Cancelling the Timer from inside
                    // its own task through stopCountdown lets this run finish and stops later
                    // ones.
                    dismissSafely(LiveNotifier.this);
                }
                Logger.error("显示剩余时间 = " + getCountdown());
            }
        }, 100, 1500);
    }
    /**
     * No-op when no timer exists; otherwise it cancels future runs and resets the count so the
     * next start begins at the default.
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            countdown = defaultCountdown;
        }
    }

    /**
     * Rewrites the views of a tip that is already shown, so show must have run first. The
     * countdown is neither restarted nor reset, and the new userId is the one a later tap opens.
     */
    public void update(String nickname, String message, String userId, String imgUrl, String headUrl) {
        this.userId = userId;
        this.imageUrl = imgUrl;
        this.headUrl = headUrl;

        nicknameView.setText(nickname);
        if (message.contains("<a href=")) {
            messageView.setText(Html.fromHtml(message));
        } else {
            KeyboardHelper.setEmoticonText(messageView, message);
        }
        timeView.setText(TimeUtils.format("K:mm a", System.currentTimeMillis()));
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Dismisses before navigating, so the overlay is gone when the chat opens.
        dismiss();
        ChatNavigator.openChat(userId, "tipview");
        Logger.debug(tag, "onClick");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.debug(tag, "MotionEvent.ACTION_DOWN");
                touchStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                touchCurrentY = (int) event.getRawY();
                Logger.debug(tag, "MotionEvent.ACTION_DOWN mTouchCurrentY = " + Math.abs(touchCurrentY - touchStartY));
                // More than 5 px of raw vertical travel counts as a swipe, e.g. down at 100 and up
                // at 108 gives 8, which dismisses without opening a chat.
                if(Math.abs(touchCurrentY - touchStartY) > 5){
                    dismiss();
                    return true;
                }

                // These are coordinates within the touched view, tested against the content's
                // global visible rect. Outside it the tip is only dismissed.
                int x = (int) event.getX();
                int y = (int) event.getY();

                Rect r = new Rect();
                contentView.getGlobalVisibleRect(r);
                if(!r.contains(x, y)){
                    dismiss();
                }else {
                    // onClick
                    dismiss();
                    String AudioName = TRTCAudioCallActivity.class.getName();
                    String VideoName = TRTCVideoCallActivity.class.getName();

                    String topActivity=AppUtils.getTopActivityClassName(MiChatApplication.getInstance());
                    Logger.debug(tag, "top = " + topActivity);
                    // Inside the content the tip is dismissed, and the chat is opened only when
                    // neither call activity is on top.
                    if (!AppUtils.getTopActivityClassName(MiChatApplication.getInstance()).equals(AudioName) && !AppUtils.getTopActivityClassName(MiChatApplication.getInstance()).equals(VideoName)){
                        ChatNavigator.openChat(userId, "tipview");
                    }

                }
                break;

            case MotionEvent.ACTION_MOVE:
                Logger.debug(tag, "MotionEvent.ACTION_MOVE");
                // Tracked during the move, but only the value read at ACTION_UP decides between
                // swipe and tap.
                touchCurrentY = (int) event.getRawY();

                break;
        }
        // Every path except the swipe dismiss returns false, so those events are not consumed
        // here.
        return false;
    }
}
