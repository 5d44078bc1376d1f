/*
 * Shows one message tip as an overlay window at the top of the screen and hides it after a
 * countdown, a touch, the back key or the app going to the background. All state is static and
 * shared. showPopupWindow stores the sender and text, restarts the countdown and adds the view; a
 * later call while the tip is visible only restarts the countdown, and updateContent rewrites the
 * labels. hidePopupWindow removes the view and stops the timer, so the next show inflates a fresh
 * view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.util.Timer;
import java.util.TimerTask;

public class PopWindowTipUtils {
    private static final String TAG = "PopWindowTipUtils";
    /**
     * Set true before the view is added and false after it is removed; showPopupWindow relies on
     * it to add the view only once.
     */
    public static Boolean isShowing = false;
    private static String currentTime = "";
    private static String currentMsg = "";
    private static String userId = "";
    private static String nickName = "";
    private static WindowManager windowManager;
    private static View popupView;
    private static Context context;
    private static Timer hideTimer = null;

    private static View popupLayout = null;
    /**显示时长，秒*/
    public static int DISPLAY_DURATION_SECONDS = 5;

    /**
     * Drops by one on each timer tick from DISPLAY_DURATION_SECONDS; startCountdown and
     * stopCountdown put it back to that value.
     */
    private static int remainingSeconds = DISPLAY_DURATION_SECONDS;

    public static String getUserId() {
        return userId;
    }

    public static int getRemainingSeconds() {
        return remainingSeconds;
    }

    public static int tickRemainingSeconds() {
        // Post-decrement: with 5 left it returns 5 and leaves 4.
        return remainingSeconds--;
    }

    public static void hidePopupWindow() {
        Log.i(TAG, "hide " + isShowing + ", " + popupView);
        // Does nothing when no tip is showing, so repeated calls from the timer, touch and key
        // handlers after the first have no effect.
        if(isShowing && popupView != null) {
            Log.i(TAG, "hidePopupWindow");
            // An error from removeView is printed and the state is still cleared, so isShowing
            // does not stay true.
            try {
                windowManager.removeView(popupView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isShowing = false;
            stopCountdown();
        }
    }

    public static boolean isShowing() {
        return isShowing;
    }

    private static View createPopupView(Context context) {

        Log.i(TAG, "setUp view " + "current_time = " + currentTime + " current_recv_msg =" + currentMsg);
        // Inflated without a parent, since it becomes the root of its own window; the reference is
        // kept so updateContent can refresh the labels.
        popupLayout = LayoutInflater.from(context).inflate(R.layout.pop_window_tip, null);
        TextView tvRecvMessage = (TextView)popupLayout.findViewById(R.id.recv_msg);
        TextView tvNickname = (TextView)popupLayout.findViewById(R.id.nick_name);

        // message
        KeyboardHelper.setEmoticonText(tvRecvMessage, currentMsg);
        // nick name
        if(nickName != null) {
            // An empty nickname falls back to the user id, e.g. "" with id 42 shows "42 :"; a null
            // nickname leaves the label as inflated.
            if (nickName.equals("")) {
                tvNickname.setText(PopWindowTipUtils.userId + " :");
            } else {
                tvNickname.setText(nickName + " :");
            }
        }

        final View popupWindow = popupLayout.findViewById(R.id.popup_window);
        popupLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(TAG,"onTouch");
                int x = (int)event.getX();
                int y = (int)event.getY();

                Rect rect = new Rect();
                // 获取触摸
                popupWindow.getGlobalVisibleRect(rect);
                // A touch inside the popup_window area hides the tip and opens the user info scene
                // for the stored user id; any other touch only hides it. Returning false leaves
                // the event unconsumed.
                if(rect.contains(x, y)) {
                    // 触摸有效区域后的操作
                    hidePopupWindow();
                    IntentNavigator.openUserInfoScene("tipview", ActivityStack.getInstance().getTopContext(), getUserId());

                    Log.i(TAG, "关闭 m_userId = "+getUserId());
                } else {
                    hidePopupWindow();
                }

                Log.i(TAG,"onTouch : "+x+", "+y+", rect: "+rect);

                return false;
            }
        });
        popupLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back hides the tip and consumes the key; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hidePopupWindow();
                    return true;
                } else {
                    return false;
                }
            }
        });

        return popupLayout;
    }

    /** 更新提示内容 */
    public static void updateContent(String message, String nickname, String userid){
        nickName = nickname;
        currentMsg = message;
        userId = userid;
        // The labels are refreshed only once a view has been inflated; in any case the stored
        // fields feed the next createPopupView.
        if(popupLayout != null){
            //刷新界面
            TextView tvRecvMessage = (TextView)popupLayout.findViewById(R.id.recv_msg);
            TextView tvNickname = (TextView)popupLayout.findViewById(R.id.nick_name);

            // message
            KeyboardHelper.setEmoticonText(tvRecvMessage, currentMsg);
            // nick name
            if(nickName != null && userId != null) {
                // Unlike createPopupView, this path changes the label only when userId is also
                // non-null.
                if (nickName.equals("")) {
                    tvNickname.setText(userId + " :");
                } else {
                    tvNickname.setText(nickName + " :");
                }
            }

        }
    }

    public static void showPopupWindow(Context c, String message, String nickname, final String userid) {
        currentMsg = message;
        nickName = nickname;
        userId = userid;
        // The countdown restarts before the isShowing check, so each message shown while the tip
        // is visible gives it the full duration again, while its labels change only through
        // updateContent.
        startCountdown();
        if (isShowing) {
            Log.i(TAG, "return cause already shown");
            return;
        }
        isShowing = true;
        Log.i(TAG, "showPopupWindow");
        // The static field keeps the application context, while the view is inflated with the
        // caller's context c.
        context = c.getApplicationContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        popupView = PopWindowTipUtils.createPopupView(c);

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,  // width
                WindowManager.LayoutParams.WRAP_CONTENT, //height
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, // type
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT); // format

        // These assignments replace the type and flags given to the constructor, leaving
        // TYPE_TOAST with only FLAG_LAYOUT_IN_SCREEN.
        windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;

        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, with a height from DensityUtil.dp2px for 65.0, pinned to the top.
        windowParams.height = DensityUtil.dp2px(MiChatApplication.getInstance(), 65.0F);
        windowParams.gravity = Gravity.TOP;

        windowManager.addView(popupView, windowParams);
        Log.i(TAG, "add view");
    }

    public static void startCountdown(){
        // Cancelling the old timer first keeps only one countdown ticking.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new Timer();
        PopWindowTipUtils.remainingSeconds = PopWindowTipUtils.DISPLAY_DURATION_SECONDS;//初始化显示时长时间。
        // First tick after 100 ms, then every 1000 ms on the timer's own thread; with the default
        // 5 the counter reaches 0 on the fifth tick, about 4.1 s after start, and the tip is
        // hidden.
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                PopWindowTipUtils.tickRemainingSeconds();
                // While the app is in the background, the tip is hidden at the first tick that
                // still has time left.
                if(AppStateManager.getInstance().isInBackground() && PopWindowTipUtils.getRemainingSeconds()> 0){
                    PopWindowTipUtils.hidePopupWindow();
                }
                if(PopWindowTipUtils.getRemainingSeconds() <= 0) {//到了显示时长要关闭浮窗

                    PopWindowTipUtils.hidePopupWindow();
                }

                Log.i(TAG,"显示剩余时间 = "+PopWindowTipUtils.getRemainingSeconds());
            }
        }, 100, 1000);
    }

    public static void stopCountdown(){
        // The reset happens only when a timer exists, so remainingSeconds is left as it is when no
        // countdown was running.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
            PopWindowTipUtils.remainingSeconds = PopWindowTipUtils.DISPLAY_DURATION_SECONDS;//重置为初始显示时长
        }
    }
}
