/*
 * Shows a stack of incoming-message tips in an overlay window pinned to the top of the screen. The
 * constructor stores the first tip, addTip prepends more up to three in total, and show() builds
 * the RecyclerView, layout manager and adapter that addTip, removal and dismiss() all rely on.
 * Tapping a tip opens a chat with its user unless an audio or video call activity is on top; a
 * child click or an adapter timeout slides a tip out and then removes it, and removing the last
 * tip dismisses the window. dismiss() clears the list, stops the adapter countdown, removes the
 * view and notifies the listener. The countdown timer and counter are static, so all instances
 * share them.
 */
package unnamed;



import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.adapter.SpeedDatingTipsAdapter;
import com.mm.michat.chat.bean.SpeedDatingTipBean;
import com.mm.michat.common.PopTipView.ViewContainer;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class SpeedDatingPopTip implements View.OnClickListener, View.OnTouchListener, ViewContainer.KeyEventHandler {

  private String logTag = SpeedDatingPopTip.class.getSimpleName();
  private Context context;
  private WindowManager windowManager;
  private RecyclerView recyclerView;
  private RelativeLayout containerLayout;

  private DismissListener dismissListener;


  private String nickName;
  private String msgContent;
  private String userId;
  private String imgUrl;
  private String headUrl;
  /**
   * Copied into each tip's elapsed-realtime field; comes from the system params, and becomes 60
   * when that read fails or gives zero or less.
   */
  private int displayTime;
  private boolean statsEnabled;

  private SpeedDatingTipsAdapter adapter;
  /**
   * Newest tip sits at index 0; show() hands this list to the adapter, and each in-place change
   * here is followed by the matching adapter notify call.
   */
  private List<SpeedDatingTipBean> tips = new ArrayList<>();
  private LinearLayoutManager layoutManager;
  private OtherUserInfoReqParam userInfo = null;
  /**
   * Static, so it is shared by all instances; dismiss() sets it to false.
   */
  public static boolean isShowing;

  /**
   * Raw screen Y values recorded on down, move and up, used to tell a vertical swipe from a tap.
   */
  private int touchStartY, touchCurrentY;

  /**
   * Start value for remainingSeconds; startCountdown() resets the counter to it on each call.
   */
  public static int countdownSeconds = 10;
  private static Timer timer;
  private static int remainingSeconds = countdownSeconds;


  /**
   * Bound to the application's main looper; both user-info callbacks post message 0 here, and
   * handleMessage only calls the superclass.
   */
  public Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {

    @Override
    public void handleMessage(Message message) {
      super.handleMessage(message);

    }
  };

  /**
   * Builds the first tip from the arguments; user_sex and age go only into that tip, while
   * statsEnabled is kept for isStatsEnabled.
   */
  public SpeedDatingPopTip(Context context, String nickName, String content, String userId, String imgUrl, String headUrl, boolean statsEnabled,
    String user_sex, String age) {
    this.context = context;
    this.nickName = nickName;
    this.msgContent = content;
    this.userId = userId;
    this.imgUrl = imgUrl;
    this.headUrl = headUrl;
    this.statsEnabled = statsEnabled;


    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // If any link in the nested params chain is null, the exception is swallowed and displayTime
    // stays 0, which the check below turns into 60.
    try {
      displayTime = HomeHelper.getInstance().getSysParam().quick_message.show_time;
    } catch (Exception e) {
    }

    SpeedDatingTipBean textTipModel = new SpeedDatingTipBean();
    textTipModel.setHeadUrl(headUrl);
    textTipModel.setImg_url(imgUrl);
    textTipModel.setMsg_content(content);
    textTipModel.setUser_id(userId);
    textTipModel.setNick_name(nickName);
    textTipModel.setUser_sex(user_sex);
    textTipModel.setAge(age);

    // Example: show_time missing or 0 gives 60, show_time 30 stays 30.
    if (displayTime <= 0) {
      displayTime = 60;
    }
    textTipModel.setElapsedRealtime(displayTime);
    tips.add(textTipModel);
  }

  /**
   * Prepends a tip so it shows at the top, reusing the displayTime settled in the constructor.
   */
  public void addTip(String nickName, String content, String userId, String imgUrl, String headUrl, String user_sex, String age) {
    try {
      // Cap of three: with three tips already held, the call changes nothing.
      if (tips.size() >= 3) {
        return;
      }
      SpeedDatingTipBean textTipModel = new SpeedDatingTipBean();
      textTipModel.setHeadUrl(headUrl);
      textTipModel.setImg_url(imgUrl);
      textTipModel.setMsg_content(content);
      textTipModel.setUser_id(userId);
      textTipModel.setNick_name(nickName);
      textTipModel.setElapsedRealtime(displayTime);
      textTipModel.setUser_sex(user_sex);
      textTipModel.setAge(age);

      tips.add(0, textTipModel);
      // Before show() the adapter is null, so this throws and the catch swallows it, but the tip
      // is already in the list and appears once show() builds the adapter.
      adapter.notifyItemInserted(0);
    } catch (Exception e) {

    }
  }

  /**
   * The view's current layout params must be RelativeLayout.LayoutParams, or the cast throws; the
   * view is then set to full width and full screen height.
   */
  public void fitViewToScreen(View tipView) {

    int screenHeight = DensityUtil.getScreenHeight();
    int navagator = DensityUtil.dp2px(context, 50);

    RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
    containerLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    containerLayoutParams.height = screenHeight;
    tipView.setLayoutParams(containerLayoutParams);
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @Override
  public void onClick(View view) {
    // Dismisses first, then opens a chat with the user given to the constructor, not with a tip
    // added later.
    dismiss();
    ChatNavigator.openChat(userId, "tipview");
    Logger.debug(logTag, "onClick");
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        Logger.debug(logTag, "MotionEvent.ACTION_DOWN");
        touchStartY = (int) motionEvent.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        Logger.debug(logTag, "MotionEvent.ACTION_MOVE");
        touchCurrentY = (int) motionEvent.getRawY();
        break;
      case MotionEvent.ACTION_UP:
        touchCurrentY = (int) motionEvent.getRawY();
        Logger.debug(logTag, "MotionEvent.ACTION_DOWN mTouchCurrentY = " + Math.abs(touchCurrentY - touchStartY));

        // Vertical travel of more than 5 px counts as a swipe: down at 100 and up at 108 gives 8,
        // so the window is dismissed.
        if (Math.abs(touchCurrentY - touchStartY) > 5) {
          dismiss();
          return true;
        } else {
          // Either branch dismisses; only a tap point inside the list's global visible rect goes
          // on to the chat check.
          int x = (int) motionEvent.getX();
          int y = (int) motionEvent.getY();
          Rect to = new Rect();
          recyclerView.getGlobalVisibleRect(to);
          if (!to.contains(x, y)) {
            dismiss();
          } else {
            dismiss();

            String CLASS_NAME_TRTCAUDIO = TRTCAudioCallActivity.class.getName();
            String CLASS_NAME_TRTCVIDEO = TRTCVideoCallActivity.class.getName();
            String top = AppUtils.getTopActivityName(MiChatApplication.getInstance());
            Logger.debug(logTag, "top = " + top);
            // A chat opens only when neither call activity is the top activity.
            if (AppUtils.getTopActivityName(MiChatApplication.getInstance()).equals(CLASS_NAME_TRTCAUDIO)
              || AppUtils.getTopActivityName(MiChatApplication.getInstance()).equals(CLASS_NAME_TRTCVIDEO)) {
            } else {
              ChatNavigator.openChat(userId, "tipview");
            }
          }
        }
        break;
    }
    return false;
  }

  /**
   * Builds the view and adapter over the tips list, wires the listeners, fetches user info when
   * needed, then adds the view as a top-anchored overlay 351 dp tall.
   */
  public void show() {

    recyclerView = (RecyclerView) View.inflate(context, R.layout.poptip_view_speed_dating, null);

    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new SpeedDatingTipsAdapter(R.layout.item_poptip_view_speed_dating, tips);
    adapter.attachToRecyclerView(recyclerView);
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        String CLASS_NAME_TRTCAUDIO = TRTCAudioCallActivity.class.getName();
        String CLASS_NAME_TRTCVIDEO = TRTCVideoCallActivity.class.getName();
        String top = AppUtils.getTopActivityName(MiChatApplication.getInstance());
        if (top.equals(CLASS_NAME_TRTCAUDIO)
          || top.equals(CLASS_NAME_TRTCVIDEO)) {
        } else {
          // Opens a chat for the tapped tip's user, then dismisses the whole overlay rather than
          // removing just that tip.
          ChatNavigator.openChat(((SpeedDatingTipBean) getTips(SpeedDatingPopTip.this).get(position)).getUser_id(), "tipview");
          onTipsEmpty(SpeedDatingPopTip.this);
        }
      }
    });

    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks that ClickThrottle reports as fast (threshold 999) are dropped, so a quick double
        // tap starts only one removal.
        if (ClickThrottle.isFastClick(999)) return;
        removeTipAt(SpeedDatingPopTip.this, position);
      }
    });

    adapter.setTimeoutListener(new SpeedDatingTipsAdapter.TimeoutListener() {
      @Override
      public void onTimeout() {
        // removeTipAt only starts the slide-out; the list entry is removed when the animation
        // ends, so the indexes stay put while this loop runs.
        for (int i = 0; i < getTips(SpeedDatingPopTip.this).size(); i++) {
          if (((SpeedDatingTipBean) getTips(SpeedDatingPopTip.this).get(i)).getElapsedRealtime() <= 0) {
            removeTipAt(SpeedDatingPopTip.this, i);
          }
        }
      }
    });

    // User info is fetched only when no head URL was given; success stores the result, failure
    // stores null, and both post message 0.
    if (StringUtils.isEmpty(headUrl)) {
      UserInfoCache.fetchUserInfo(userId, new HttpCallback2<OtherUserInfoReqParam>() {
        @Override
        public void onSuccess(OtherUserInfoReqParam userInfo) {
          if (userInfo == null) {
            return;
          }
          setUserInfo(SpeedDatingPopTip.this, userInfo);
          handler.sendEmptyMessage(0);
        }

        @Override
        public void onFail(int code, String msg) {
          setUserInfo(SpeedDatingPopTip.this, null);
          handler.sendEmptyMessage(0);
        }
      });
    }

    int height = DensityUtil.dp2px(context, 351);

    // 8.0 以下：MIUI V9/V10 及非 MIUI 用 TYPE_PHONE，其余 MIUI 用 TYPE_TOAST
    int systemWindowTyp;
    // From API 26 an app overlay window has to use TYPE_APPLICATION_OVERLAY.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      final String rom = RomUtils.getRomType();
      if (rom.equals("sys_miui")) {
        String miuiVERSION = RomUtils.getSystemProperty("ro.miui.ui.version.name");
        Logger.info("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVERSION);
        if (StringUtils.isEmpty(miuiVERSION)) {
          systemWindowTyp = WindowManager.LayoutParams.TYPE_TOAST;
        } else if ("V9".equals(miuiVERSION) || "V10".equals(miuiVERSION)) {
          systemWindowTyp = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
          systemWindowTyp = WindowManager.LayoutParams.TYPE_TOAST;
        }
      } else {
        systemWindowTyp = WindowManager.LayoutParams.TYPE_PHONE;
      }
    } else {
      systemWindowTyp = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }

    final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      height,
      systemWindowTyp,
      0,
      PixelFormat.TRANSLUCENT);

    windowParams.gravity = Gravity.TOP;
    // This replaces the 0 given to the constructor; not focusable and not touch-modal, so keys
    // stay with the app below and touches outside the window reach it.
    windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
      | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
      | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      | WindowManager.LayoutParams.FLAG_FULLSCREEN;

    windowParams.windowAnimations = R.style.top_show_anim_speed;
    windowManager.addView(recyclerView, windowParams);
  }

  /**
   * These static accessors take the instance explicitly; the anonymous listeners in show() reach
   * the fields and private methods through them.
   */
  public static String getUserId(SpeedDatingPopTip speedDatingPopTip) {
    return speedDatingPopTip.userId;
  }

  public static boolean isStatsEnabled(SpeedDatingPopTip speedDatingPopTip) {
    return speedDatingPopTip.statsEnabled;
  }

  /**
   * Only dismisses; it also runs after a tapped tip opens a chat.
   */
  public static void onTipsEmpty(SpeedDatingPopTip speedDatingPopTip) {
    speedDatingPopTip.dismiss();
  }

  public static void removeTipAt(SpeedDatingPopTip speedDatingPopTip, int position) {
    speedDatingPopTip.animateRemoveTip(position);
  }

  public static List getTips(SpeedDatingPopTip speedDatingPopTip) {
    return speedDatingPopTip.tips;
  }

  /**
   * Stores the info and returns it.
   */
  public static OtherUserInfoReqParam setUserInfo(SpeedDatingPopTip speedDatingPopTip, OtherUserInfoReqParam userInfo) {
    speedDatingPopTip.userInfo = userInfo;
    return speedDatingPopTip.userInfo;
  }

  public static SpeedDatingTipsAdapter getAdapter(SpeedDatingPopTip speedDatingPopTip) {
    return speedDatingPopTip.adapter;
  }

  /**
   * 滑出动画结束后移除该条提示
   *
   * @param k 角标
   */
  private void animateRemoveTip(final int k) {
    // The tip object is captured now so the end callback can find it with indexOf even if inserts
    // shift it; if no view is laid out at k, or k is out of range, the exception is logged and
    // nothing is removed.
    try {
      final View v = layoutManager.findViewByPosition(k);
      final Object tip = getTips(SpeedDatingPopTip.this).get(k);
      TranslateAnimation mRemoveAnimation = AnimationUtil.createHorizontalSlide(500, 0f, -1f);
      mRemoveAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          v.setVisibility(View.GONE);
          // The tip's current index is looked up when the animation ends; it may have moved or
          // already been cleared.
          int index = getTips(SpeedDatingPopTip.this).indexOf(tip);
          if (index < 0) {
            return;
          }
          getTips(SpeedDatingPopTip.this).remove(index);
          getAdapter(SpeedDatingPopTip.this).notifyItemRemoved(index);

          // Removing the last tip closes the whole window.
          if (getTips(SpeedDatingPopTip.this).size() <= 0) {
            onTipsEmpty(SpeedDatingPopTip.this);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });
      v.startAnimation(mRemoveAnimation);
    } catch (Exception e) {
      Logger.error("????", e.getMessage());
    }
  }

  private void dismiss() {
    // Steps run in order: flag, clear list, stop the countdown, remove the view, listener, hook,
    // then clear the view's listeners; when any step throws, for example because show() never ran
    // and the adapter is null, the catch still notifies the listener and runs onDismissed.
    try {
      isShowing = false;
      tips.clear();
      adapter.cancelCountdown();
      if (windowManager != null && recyclerView != null) {
        windowManager.removeView(recyclerView);
      }
      if (dismissListener != null) {
        dismissListener.onDismiss();
      }
      onDismissed();

      recyclerView.setOnClickListener(null);
      recyclerView.setOnTouchListener(null);

    } catch (Exception e) {
      e.printStackTrace();
      Logger.debug(logTag, "Exception");
      if (dismissListener != null) {
        dismissListener.onDismiss();
      }
      onDismissed();

      if (recyclerView != null) {
        recyclerView.setOnClickListener(null);
        recyclerView.setOnTouchListener(null);
      }
    }
  }

  @Override
  public void onKeyEvent(KeyEvent keyEvent) {
    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
      dismiss();
    }
  }

  /**
   * Empty hook run after the listener on both the normal and failure paths of dismiss().
   */
  public void onDismissed() {
  }

  /**
   * Receives dismiss notifications; set through setDismissListener.
   */
  public interface DismissListener {
    void onDismiss();
  }


  /**
   * Each call makes a new Timer and replaces the static reference, resetting the shared counter;
   * with a start value of 10, the first tick at 100 ms gives 9 and the next at 1600 ms gives 8.
   */
  public void startCountdown() {
    timer = new Timer();

    remainingSeconds = countdownSeconds;
    long startDelay = 100;
    long intervalMillis = 1500;

    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Runs on the timer's own thread, not on the main looper.
        remainingSeconds--;
        Logger.debug("显示剩余时间 = " + remainingSeconds);
      }
    }, startDelay, intervalMillis);
  }

  public static int getRemainingSeconds() {
    return remainingSeconds;
  }

  /**
   * Post-decrement: with the counter at 10 it returns 10 and leaves 9.
   */
  public static int decrementRemainingSeconds() {
    return remainingSeconds--;
  }
}
