/*
 * Holds the settings of a popup, set through Builder, and turns them into a PopupWindow in
 * buildPopupWindow when create() is called. Building can dim the host Activity's window by
 * lowering its alpha. That window is remembered, so dismiss, dismissNow and the PopupWindow's own
 * dismiss callback (onDismiss here) all put alpha back to 1.0. When transparentBackground is false
 * the popup becomes modal: it keeps focus, swallows touches outside its measured bounds and closes
 * only on Back or dismiss. The show methods do nothing until create() has run.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow configured by Builder; create() creates it once, and the show and dismiss
 * methods act on that instance.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener{
    private static final String TAG = "CustomPopWindow";
    /**
     * Used to inflate layoutRes when no view was given; the dim step instead uses the content
     * view's own context.
     */
    private Context context;
    /**
     * 0 means unset; buildPopupWindow then fills width and height with the content's measured
     * size.
     */
    private int width;
    private int height;
    private boolean focusable = true; // 默认获取焦点
    private boolean outsideTouchable = true; // 默认相应菜单外点击事件

    private PopupWindow popupWindow;
    private int layoutRes;// 布局id
    private View contentView; // 布局View
    private PopupWindow.OnDismissListener dismissListener;// dismiss监听
    /**
     * -1 here, in inputMethodMode and in softInputMode means keep the PopupWindow default.
     */
    private int animationStyle = -1;// 显示和隐藏的动画
    /**
     * Passed to PopupWindow.setClippingEnabled on every build; true matches the PopupWindow
     * default.
     */
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private boolean touchable = true;
    private View.OnTouchListener touchInterceptor;

    private static final float DEFAULT_DIM_AMOUNT = 0.7f;
    private boolean dimBackground = false;
    /**
     * Left at 0 unless setBgDarkAlpha is called, which makes the build use DEFAULT_DIM_AMOUNT.
     */
    private float dimAmount;
    private boolean transparentBackground = true;
    /**
     * Set only when dimming was applied; non-null is what tells the dismiss paths to restore
     * alpha.
     */
    private Window window;

    /**
     * Private so instances come only from Builder, which then writes the fields directly.
     */
    private CustomPopWindow(Context context){
        layoutRes = -1;


        this.context = context;
    }
    public interface Dismissable{
        void run();
    }

    public static class Builder {
        /**
         * Every setter writes straight into this single instance, and create() hands back that
         * same instance rather than a copy.
         */
        private CustomPopWindow popup;

        public Builder(Context context) {
            popup = new CustomPopWindow(context);
        }

        /**
         * Each call runs a full build, making a new PopupWindow that replaces the held one and
         * applying dimming again.
         */
        public CustomPopWindow create(){
            popup.buildPopupWindow(); // build that popup
            return popup;
        }

        public Builder setDimBackground(boolean dimBackground){
            popup.dimBackground = dimBackground;
            return this;
        }

        public Builder setTransparentBackground(boolean transparentBackground) {
            popup.transparentBackground = transparentBackground;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            popup.animationStyle = animationStyle;
            return this;
        }

        /**
         * Only read when setDimBackground(true) was also set.
         */
        public Builder setBgDarkAlpha(float dimAmount) {
            popup.dimAmount = dimAmount;
            return this;
        }

        public Builder setClippingEnabled(boolean clippingEnabled) {
            popup.clippingEnabled = clippingEnabled;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        public Builder setIgnoreCheekPress(boolean ignoreCheekPress) {
            popup.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        public Builder setInputMethodMode(int inputMethodMode) {
            popup.inputMethodMode = inputMethodMode;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            popup.dismissListener = onDismissListener;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setSoftInputMode(int softInputMode) {
            popup.softInputMode = softInputMode;
            return this;
        }

        public Builder setTouchInterceptor(View.OnTouchListener touchInterceptor) {
            popup.touchInterceptor = touchInterceptor;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            popup.touchable = touchable;
            return this;
        }

        /**
         * setLayoutRes and setView cancel each other; the last call wins. One of them must
         * be set before create(), or inflate runs with -1.
         */
        public Builder setLayoutRes(int resLayoutId) {
            popup.layoutRes = resLayoutId;
            popup.contentView = null;
            return this;
        }

        public Builder setView(View contentView) {
            popup.contentView = contentView;
            popup.layoutRes = -1;
            return this;
        }

        /**
         * Sizes are stored as given; LayoutParams.MATCH_PARENT or WRAP_CONTENT are nonzero and so
         * count as a fixed size.
         */
        public Builder setSize(int width, int height) {
            popup.width = width;
            popup.height = height;
            return this;
        }
    }


    /**
     * Copies the optional builder settings onto a freshly made PopupWindow; it must run before the
     * listener and touch setup below, which overwrite two of them.
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchInterceptor != null) {
            popupWindow.setTouchInterceptor(touchInterceptor);
        }
        popupWindow.setTouchable(touchable);
    }

    /**
     * Builds in a fixed order: content view, optional dimming, PopupWindow sized by width and
     * height, animation, options, measuring when the size was unset, then the listener and
     * background mode that override earlier options, and finally update().
     */
    private PopupWindow buildPopupWindow() {
        if (contentView == null) {
            // Inflates with no parent, so the layout root's size attributes have nothing to apply
            // to; the size set just below replaces them.
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        // The content view's context is cast to Activity, so the view must come from an Activity
        // context.
        final Activity activity = (Activity) contentView.getContext();
        if (activity != null) {
            if(dimBackground){
                // dimAmount is used only strictly between 0 and 1, so setDimAmount(0) or
                // setDimAmount(1) gives 0.7. It sets the Activity window's alpha; window is kept
                // so dismiss can restore 1.0.
                float fl = DEFAULT_DIM_AMOUNT;
                if(dimAmount > 0 && dimAmount < 1){
                    fl = dimAmount;
                }
                window = activity.getWindow();
                // getAttributes returns the window's params object; the changes take effect when
                // setAttributes passes it back.
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = fl;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
        }
        // A fixed size needs both width and height nonzero; setSize(300, 0) falls back to
        // WRAP_CONTENT in both directions.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
            // Also gives the content view its own LayoutParams of the same size, replacing any it
            // had.
            popupWindow.getContentView().setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.getContentView().setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applyOptions(popupWindow);
        // After measuring, width and height hold the content's natural size; getWidth, getHeight
        // and the touch check below read them.
        if (width == 0 || height == 0) {
            // UNSPECIFIED is the mode constant with size 0, so both specs let the content take
            // whatever size it wants.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // 如果外面没有设置宽高的情况下，计算宽高并赋值
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }

        // This replaces the dismissListener set in applyOptions, so that listener is called only
        // from dismiss(), not when the PopupWindow closes on its own.
        popupWindow.setOnDismissListener(this);
        // This setup ignores the focusable and outsideTouchable options and overrides any builder
        // touchInterceptor, since it is set after applyOptions. Outside touches are swallowed;
        // only Back or dismiss() closes it.
        if(!transparentBackground){
            // Focus on both the window and the content view is what lets the content view receive
            // the Back key handled below.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Goes through the PopupWindow's own dismiss, so onDismiss here restores
                        // alpha and dismissListener is not called.
                        getPopupWindow().dismiss();
                        return true;


                    }
                    return false;
                }
            });
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Coordinates are relative to the content view; with width 200 and height 100,
                    // a down at (250, 40) is outside and consumed, while one at (50, 40) passes
                    // on.
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // A down event outside 0..width-1 by 0..height-1, or any ACTION_OUTSIDE, is
                    // consumed so the popup stays open.
                    if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= width) || (y < 0) || (y >= height))) {
                        Log.e(TAG,"out side ");
                        Log.e(TAG,"width:"+getPopupWindow().getWidth()+"height:"+ getPopupWindow().getHeight() + " x:"+x+" y  :"+ y );
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        Log.e(TAG,"out side ...");
                        return true;
                    }

                    // Returning false lets touches inside the popup go on to its content.
                    return false;
                }
            });
        }else{
            popupWindow.setFocusable(focusable);
            // A transparent ColorDrawable gives the window a background without drawing anything
            // visible.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // 设置点击弹窗外隐藏自身
            popupWindow.setOutsideTouchable(outsideTouchable);
        }
        popupWindow.update(); // 调用了才起作用
        return popupWindow;
    }


    /**
     * False before create() as well as after the popup has closed.
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Requires create() to have run; unlike dismiss(), it skips dismissListener and does not check
     * isShowing.
     */
    public void dismissNow() {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Restores full opacity only if create() had dimmed the Activity window.
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        }
        popupWindow.dismiss();
    }

    /**
     * Without create() this is a no-op; all show methods return this so calls can be chained.
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public CustomPopWindow showAsDropDownOffset(View anchor, int offX, int offY){
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, offX, offY);
        }
        return this;
    }

    /**
     * showAsDropDown with a gravity exists from API 19.
     */
    @RequiresApi(api = 19)
    public CustomPopWindow showAsDropDownWithGravity(View anchor, int xoff, int yoff, int gravity){
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
        return this;
    }

    /**
     * Show failures are logged rather than thrown; without a built popup nothing happens.
     */
    public CustomPopWindow showAtLocation(View anchor, int gravity, int x, int y){

        if (popupWindow != null) {
            try {
                popupWindow.showAtLocation(anchor, gravity, x, y);

            }catch (Exception e){
                AppLogger.log(e.getMessage());
            }
        }
        return this;
    }

    /**
     * dismissListener is called even when the popup is not showing, and the window alpha is reset
     * before closing.
     */
    public void dismiss(){
        // The listener runs before alpha is restored and before the isShowing check, so it still
        // sees an open popup as showing.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        }
        // Closing the PopupWindow also triggers onDismiss below, which sets alpha to 1.0 a second
        // time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Either the size set on the builder or, when unset, the size measured during create(); 0
     * before create() if unset.
     */
    public int getHeight() {
        return height;
    }


    public int getWidth() {
        return width;
    }

    /**
     * Null until create() runs.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Receives the PopupWindow's own dismissals; it resets the window alpha.
     */
    @Override
    public void onDismiss() {
        // Same restore as dismiss(); it runs after every PopupWindow dismissal, including the Back
        // handling in modal mode.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        }
    }

}
