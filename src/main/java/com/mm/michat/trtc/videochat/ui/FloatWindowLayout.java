/*
 * Shows a draggable system overlay window that hosts a view taken out of its current parent. One
 * shared instance is built lazily on the application context. attachView first checks the overlay
 * permission, then moves the caller's view into displayContainer and adds the whole layout to the
 * WindowManager. dismiss, whether triggered by the close button or called directly, removes the
 * layout, empties the container and notifies the DismissListener. DragTouchListener and
 * updateBounds both change the shared windowParams and push them back through updateViewLayout.
 */
package com.mm.michat.trtc.videochat.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.lang.reflect.Method;

import unnamed.DensityUtil;
import unnamed.Logger;

/**
 * 悬浮窗布局，可拖动，点击关闭按钮移除
 */
public class FloatWindowLayout extends ConstraintLayout {

  private static final String TAG = "FloatWindowLayout";

    public final int defaultOffset = 24;

    public static final int STATE_HIDDEN = 1;//悬浮窗处于隐藏状态
    public static final int STATE_SHOWN = 2;//悬浮窗处于展示状态
    /**
     * Set to STATE_SHOWN only after WindowManager.addView succeeds, and back to STATE_HIDDEN on
     * every dismiss call.
     */
    public int state = STATE_HIDDEN;//用来判断悬浮窗是否处于显示
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;

    private RelativeLayout displayContainer;
    private ImageView closeButton;
    private View rootView;

    /**
     * Called on every dismiss, including calls made when the layout was never attached.
     */
    private DismissListener delegate;

    private Context context;

    public FloatWindowLayout(Context context) {
        super(context);
        setupViews(context);
    }

    /**
     * Places a 400 x 600 pixel window with x set to screen width minus 400; on a 1080 px wide
     * screen that gives x = 680, while y = 0 under CENTER_VERTICAL puts it at the vertical middle.
     */
    private void initWindowParams() {
        int widthPixelsInt = DensityUtil.getScreenWidth(context);
        int realWidth = 400;
        int offset_x = widthPixelsInt - realWidth; // default xy 地址
        int offset_y = 0;
        WindowBounds bounds = new WindowBounds(offset_x, offset_y, realWidth, 600);
        // Taken from the application context so the overlay is not bound to any single activity's
        // window token.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        // Overlay windows must use TYPE_APPLICATION_OVERLAY from API 26 on; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;//不影响其它应用窗口的前提下显示窗口
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL lets touches
        // outside the small window reach the windows behind it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowParams.gravity = Gravity.CENTER_VERTICAL;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.x = bounds.x;
        windowParams.y = bounds.y;
        windowParams.width = bounds.width;
        windowParams.height = bounds.height;
    }

    private void setupViews(Context context) {
        this.context = context;
        // With this layout passed as root, inflate attaches the XML children to it and returns the
        // root itself, so rootView is this same layout, the object that is added to and removed
        // from the WindowManager.
        rootView = ViewGroup.inflate(context, R.layout.trtc_layout_float_window, this);
        displayContainer = rootView.findViewById(R.id.rl_display_container);
        closeButton = rootView.findViewById(R.id.img_close);
        // The drag listener sits on the whole layout; the close button consumes its own clicks, so
        // tapping it dismisses instead of dragging.
        rootView.setOnTouchListener(new DragTouchListener());
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindowLayout.this.dismiss();
            }
        });
        // Must run after this.context is assigned above, because it reads the screen width and
        // window service from that field.
        initWindowParams();
    }

    /**
     * Pixel position and size that initWindowParams and updateBounds copy field by field into
     * windowParams.
     */
    public static final class WindowBounds {
        public int x;
        public int y;
        public int width;
        public int height;

        public WindowBounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

    }

    /**
     * Synchronized lazy creation of the single shared window; built on the application context so
     * it can outlive the activity that first asks for it.
     */
    public static synchronized FloatWindowLayout getInstance() {
        if (instance == null) {
            instance = new FloatWindowLayout(MiChatApplication.getInstance());
        }
        return instance;
    }
    private static FloatWindowLayout instance;


    /**
     * 判断悬浮窗权限
     */
    private boolean checkOverlayPermission(Context context, int opCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0以上
            boolean canDraw = Settings.canDrawOverlays(this.context);
            if (!canDraw) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + this.context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
                return false;
            }
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // android 4.4以上
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class clazz = AppOpsManager.class;
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                return AppOpsManager.MODE_ALLOWED == (int) method.invoke(manager, opCode, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                Logger.debug(TAG, Log.getStackTraceString(e));
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Detaches only when the layout is actually in a window, because removeView on a view that is
     * not attached throws; the container is cleared first so the hosted view is released. The
     * method returns true whether or not anything was removed.
     */
    public boolean dismiss() {
        if (rootView.isAttachedToWindow()) {
            displayContainer.removeAllViews();
            windowManager.removeView(rootView);
        }

        if (delegate != null) {
            delegate.onDismiss();
        }
        this.state = STATE_HIDDEN;
        return true;
    }

    /**
     * 添加悬浮到布局中
     */
    public boolean attachView(View view) {
        if (!checkOverlayPermission(context, 24)) {
            Toast.makeText(getContext(), "请手动打开悬浮窗口权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            // A view can have only one parent, so it has to leave its old container before addView
            // into displayContainer, or addView throws IllegalStateException.
            parent.removeView(view);
            displayContainer.addView(view);
            windowManager.addView(rootView, windowParams);
            this.state = STATE_SHOWN;
            return true;
        } catch (Exception e) {
            Toast.makeText(getContext(), "悬浮播放失败", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 更新窗口位置和大小
     */
  public void updateBounds(WindowBounds bounds) {
    if (windowManager == null ||
            windowParams == null ||
            rootView == null) {
      return;
    }
    windowParams.x = bounds.x;
    windowParams.y = bounds.y;
    windowParams.width = bounds.width;
    windowParams.height = bounds.height;
    windowManager.updateViewLayout(rootView, windowParams);
  }

    public void setFloatWindowLayoutDelegate(DismissListener delegate) {
        this.delegate = delegate;
    }

    public  interface DismissListener {
        void onDismiss();
    }

    /**
     * ACTION_DOWN records the raw screen position, and each ACTION_MOVE adds the distance moved
     * since the previous event to the window's x and y. For example, a press at (500,300) followed
     * by a move to (520,290) shifts the window by +20 in x and -10 in y. Returning true claims the
     * gesture so the MOVE events keep arriving.
     */
    public class DragTouchListener implements OnTouchListener {
        private int lastX;
        private int lastY;
        private int startX;
        private int startY;

        private DragTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();

                    int dx = x - lastX;
                    int dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    windowParams.x += dx;
                    windowParams.y += dy;
                    windowManager.updateViewLayout(v, windowParams);
                    break;
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    startX = (int) event.getRawX();
                    startY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return true;
        }
    }
}
