/*
 * A bound Service that, each time it is bound, adds an overlay window showing a local video
 * preview from ZegoPublisher, lets the user drag that window by its title view, and posts a forced
 * LiveCloseEvent on EventBus when the close image is tapped. The WindowManager is kept in a static
 * field that getSharedWindowManager exposes. The window's last on-screen position is written into
 * CallNotificationHelper's static fields on every touch-up and read back the next time the window
 * is created. createFloatWindow sets ZegoPublisher.isStarted and onDestroy clears it after
 * removing the view. The static getter and setter pairs give outside code access to a given
 * instance's drag and touch state.
 */
package com.mm.michat.liveroom.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;

import unnamed.CallNotificationHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.RomUtils;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.AppLogger;
import unnamed.ZegoPublisher;
import unnamed.LiveCloseEvent;

public class FloatLiveWindowsService extends Service {
    private static final String TAG = FloatLiveWindowsService.class.getSimpleName();

    private View floatView;
    private TextureView videoView;
    private WindowManager.LayoutParams layoutParams;
    private TextView titleView;
    private static WindowManager windowManager;
    private ImageView closeButton;

    private int touchStartX;
    private int touchStartY;
    private boolean dragging;

    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private int moveX;
    private int moveY;
    public int statusBarHeight = -1;
    private ZegoPublisher floatHelper;

    /**
     * Lets same-process clients that bind get this service instance directly.
     */
    public class LocalBinder extends Binder {
        public FloatLiveWindowsService getService() {
            return FloatLiveWindowsService.this;
        }
    }

    private void createFloatWindow() {
        // Set before anything else; onDestroy resets it to false.
        ZegoPublisher.isStarted = true;
        floatHelper = ZegoPublisher.getInstance(this);
        layoutParams = new WindowManager.LayoutParams();
        windowManager = ensureWindowManager();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // From API 26 apps can only add overlays of TYPE_APPLICATION_OVERLAY. Below that the
        // window is TYPE_PHONE, except for the one ROM type checked here, where versions other
        // than V9 and V10 get TYPE_TOAST.
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            String systemType = RomUtils.getRomType();
            if (systemType.equals("sys_miui")) {
                String miuiVersion = RomUtils.getSystemProperty("ro.miui.ui.version.name");
                AppLogger.log("TIPVIEWCONTROLLER", "miuiVERSION" + miuiVersion);
                if (!StringUtils.isEmpty(miuiVersion) && ("V9".equals(miuiVersion) || ("V10".equals(miuiVersion)))) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                if (currentapiVersion > Build.VERSION_CODES.N) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Without focus the window takes no key or input-method events, and touches outside it
        // reach the windows behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // A saved value of zero in either field counts as no saved position. So a window dragged
        // to x = 0 reopens at the default 16, 280.
        if (CallNotificationHelper.initiativeCallCount == 0 || CallNotificationHelper.passivityCallCount == 0) {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            //悬浮窗默认显示的位置
            layoutParams.x = 16;
            layoutParams.y = 280;
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = CallNotificationHelper.initiativeCallCount;
            // The saved y is the title view's on-screen y, which includes the status bar, so the
            // bar height is subtracted to get window layout y. For example, a saved 400 with a 60
            // px bar gives 340.
            layoutParams.y = CallNotificationHelper.passivityCallCount - DensityUtil.getStatusBarHeight();
        }
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatView = LayoutInflater.from(getApplication()).inflate(R.layout.alert_float_live_layout, null);
        videoView = floatView.findViewById(R.id.float_videoview);
        titleView = floatView.findViewById(R.id.txt_top);
        windowManager.addView(floatView, layoutParams);
        // Runs after addView, once the TextureView is attached to a window.
        floatHelper.startLocalPreview(true, videoView, this);
        // toucherLayout
        Log.i(TAG, "toucherlayout-->left:" + floatView.getLeft());
        Log.i(TAG, "toucherlayout-->right:" + floatView.getRight());
        Log.i(TAG, "toucherlayout-->top:" + floatView.getTop());
        Log.i(TAG, "toucherlayout-->bottom:" + floatView.getBottom());

        //主动通知系统计算组件的宽高
        floatView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        //获得状态栏高度
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays at -1 when the platform dimension is not found.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Log.i(TAG, "状态栏高度为:" + statusBarHeight);

        titleView.setOnTouchListener(new FloatTouchListener());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        closeButton = floatView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts the event; the window itself is removed in onDestroy.
                EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE));
            }
        });
    }

    //悬浮窗口触摸动作监听
    public class FloatTouchListener implements View.OnTouchListener {
        /**
         * Private, so only this service builds the listener.
         */
        private FloatTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Reset on every press, so a drag result does not carry over into the next
                        // gesture.
                        dragging = false;
                        touchStartX = (int) event.getRawX();
//RawX是相对于屏幕的window坐标，X是相对于组件本身左上角的坐标
                        touchStartY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();

                        Log.i(TAG, "MotionEvent.ACTION_DOWN  x = " + downX + " y = " + downY);
                        Log.i(TAG, "MotionEvent.ACTION_DOWN  mTouchStartX = " + touchStartX + " mTouchStartY = " + touchStartY);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.i(TAG, "MotionEvent.ACTION_MOVE");
                        moveX = (int) event.getRawX();
                        moveY = (int) event.getRawY();
                        // Adds only the change since the last event: starting at 100 and moving to
                        // 130 shifts x by 30. touchStart is then reset to the current point so the
                        // next move is measured from here.
                        layoutParams.x += moveX - touchStartX;
                        layoutParams.y += moveY - touchStartY;//所以x方向往右移动，y方向往下，x越来越大，y越来越大
                        windowManager.updateViewLayout(floatView, layoutParams);//最后在move中去绘制好了。
                        touchStartX = moveX;
                        touchStartY = moveY;

                        break;
                    case MotionEvent.ACTION_UP:
                        upX = (int) event.getRawX();
                        upY = (int) event.getRawY();
                        Log.i(TAG, "MotionEvent.ACTION_UP  x = " + downX + " y = " + downY);
                        int xy[] = new int[2];
                        // The title view's screen position is what createFloatWindow reads back,
                        // so the window reopens where it was dropped.
                        titleView.getLocationOnScreen(xy);
                        int x = xy[0];
                        int y = xy[1];
                        CallNotificationHelper.initiativeCallCount = x;
                        CallNotificationHelper.passivityCallCount = y;
                        Log.i(TAG, "x:" + x + "y:" + y);
                        // The raw coordinates are cast to int, so this is true only when up and
                        // down land on the same pixel. Any shift of a pixel or more counts as a
                        // drag.
                        if (Math.abs(upX - downX) < 1 && Math.abs(upY - downY) < 1) {
                            //判断是否是按下到抬起 位置没有发生变化
                            Log.i(TAG, "MotionEvent.ACTION_UP FALSE");
                        } else {
                            dragging = true;
                            Log.i(TAG, "MotionEvent.ACTION_UP TRUE");
                        }
                        break;
                }
            } catch (Exception e) {
                // A failure in a step is only printed; the current dragging value is still
                // returned.
                e.printStackTrace();
            }
            // The title view has a click listener, so it is clickable and its own onTouchEvent
            // consumes the press when false is returned here. After a drag, true on ACTION_UP
            // keeps that UP from the view, so no click fires.
            if (dragging) { //如果是拖拽动作就返回true表示处理完成不再向下传递
                return true;
            } else {       //不然就表示还没处理完成让事件继续向下传递
                return false;
            }
//setOnClickListener() 方法会自动将该组件设置为可点击状态，即setClickable(true)

        }

    }

    /**
     * Lazily fetched into the static field, which is shared by all instances and not cleared in
     * onDestroy.
     */
    private WindowManager ensureWindowManager() {


        if (null == windowManager) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }

        return windowManager;
    }

    public static WindowManager getSharedWindowManager() {
        return windowManager;
    }

    public static int getUpX(FloatLiveWindowsService service) {
        return service.upX;
    }

    /**
     * Each static setter assigns the field on the given instance and returns the assigned value.
     */
    public static int setUpX(FloatLiveWindowsService service, int mUpX) {
        return service.upX = mUpX;
    }

    public static int getUpY(FloatLiveWindowsService service) {
        return service.upY;
    }

    public static int setUpY(FloatLiveWindowsService service, int mUpY) {
        return service.upY = mUpY;
    }

    public static TextView getTitleView(FloatLiveWindowsService service) {
        return service.titleView;
    }

    public static int getTouchStartX(FloatLiveWindowsService service) {
        return service.touchStartX;
    }

    public static int setTouchStartX(FloatLiveWindowsService service, int mTouchStartX) {
        return service.touchStartX = mTouchStartX;
    }

    public static int getTouchStartY(FloatLiveWindowsService service) {
        return service.touchStartY;
    }

    public static int setTouchStartY(FloatLiveWindowsService service, int touchStartY) {
        return service.touchStartY = touchStartY;
    }

    public static int getDownX(FloatLiveWindowsService service) {
        return service.downX;
    }

    public static int setDownX(FloatLiveWindowsService service, int downX) {
        return service.downX = downX;
    }

    public static int getDownY(FloatLiveWindowsService service) {
        return service.downY;
    }

    public static int setDownY(FloatLiveWindowsService service, int downY) {
        return service.downY = downY;
    }

    public static String getTag() {
        return TAG;
    }

    public static int getMoveX(FloatLiveWindowsService service) {
        return service.moveX;
    }

    public static int setMoveX(FloatLiveWindowsService service, int moveX) {
        return service.moveX = moveX;
    }

    public static int getMoveY(FloatLiveWindowsService service) {
        return service.moveY;
    }

    public static int setMoveY(FloatLiveWindowsService service, int moveY) {
        return service.moveY = moveY;
    }

    public static WindowManager.LayoutParams getLayoutParams(FloatLiveWindowsService service) {
        return service.layoutParams;
    }

    public static boolean setDragging(FloatLiveWindowsService service, boolean dragging) {
        return service.dragging = dragging;
    }

    public static boolean isDragging(FloatLiveWindowsService service) {
        return service.dragging;
    }

    public static View getFloatView(FloatLiveWindowsService service) {
        return service.floatView;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The window is built on bind, not in onCreate or onStartCommand, so starting the service
        // without binding shows no window.
        createFloatWindow();
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "FloatLiveWindowsService Created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ILVBRoom", "FloatLiveWindowsService onDestroy--LiveVideoFragment");
        try {
            if (null != floatView) {
                // Removes the view only if one was added. The reset of layoutParams and of the
                // started flag follows, and any exception from these steps is caught and printed.
                ensureWindowManager().removeView(floatView);//移除悬浮窗口
                floatView = null;
            }
            layoutParams = null;
            ZegoPublisher.isStarted = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default start behaviour and does not create the window.
        return super.onStartCommand(intent, flags, startId);
    }

}
