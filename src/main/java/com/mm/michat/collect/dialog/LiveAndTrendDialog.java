/*
 * Shows a bottom-anchored dialog with a close icon and two tappable option areas, and reports each
 * tap to a caller-supplied listener as a click type. Callers set optional labels through chainable
 * setters before the dialog is first shown. onCreate sizes the window and inflates the layout,
 * then initViews binds the views and applies those labels. The dialog never dismisses itself on a
 * tap, so the listener decides what happens next.
 */
package com.mm.michat.collect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

public class LiveAndTrendDialog extends Dialog implements View.OnClickListener {
  /**
   * These view fields stay null until onCreate has run initViews.
   */
  public ImageView closeIcon;
  public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    private Context context;
    private DialogClickListener listener;

  public LiveAndTrendDialog(Context context, DialogClickListener listener) {
    super(context);
    this.context = context;
    this.listener = listener;
  }

  public LiveAndTrendDialog(Context context, int theme, DialogClickListener listener) {
    super(context, theme);
    this.context = context;
    this.listener = listener;
  }
  /**
   * Tells the listener which of the three views was tapped.
   */
  public enum ENUM_CLICK_TYPE {CLOSE,LEFT,Right}
  public interface DialogClickListener {
    void onDialogClick(Dialog dialog, LiveAndTrendDialog.ENUM_CLICK_TYPE click_type);
  }

  public TextView leftText;
  public TextView rightText;
  private String leftLabel;
  private String rightLabel;

  /**
   * Any exception stops the remaining steps and is only printed, so a missing view leaves the
   * later click listeners and labels unset while the dialog still shows.
   */
  private void initViews() {
    try {
        closeIcon = findViewById(R.id.iv_close);

        leftText = findViewById(R.id.tv_left);
        rightText = findViewById(R.id.tv_right);

        leftLayout = findViewById(R.id.ll_left);
        rightLayout = findViewById(R.id.ll_right);
        closeIcon.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        // Runs after onCreate's setCanceledOnTouchOutside(false), so in the end a touch outside
        // the dialog does cancel it.
        this.setCanceledOnTouchOutside(true);

        // A null or empty label keeps the text defined in the layout.
        if (!TextUtils.isEmpty(leftLabel)) {
            leftText.setText(leftLabel);
        }
        if (!TextUtils.isEmpty(rightLabel)) {
            rightText.setText(rightLabel);
        }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


    /**
     * Takes effect only if called before the first show, since the label is read just once, in
     * initViews.
     */
    public LiveAndTrendDialog setLeftLabel(String leftLabel) {
        this.leftLabel = leftLabel;
        return this;
    }

    public LiveAndTrendDialog setRightLabel(String rightLabel) {
        this.rightLabel = rightLabel;
        return this;
    }

  @Override
  public void onClick(View v) {


    // With no listener a tap does nothing, and the dialog stays open either way.
    switch (v.getId()) {
        case R.id.ll_left:
            if (null != listener) {
                listener.onDialogClick(LiveAndTrendDialog.this, LiveAndTrendDialog.ENUM_CLICK_TYPE.LEFT);
            }
            break;
        case R.id.ll_right:
            if (null != listener) {
                listener.onDialogClick(LiveAndTrendDialog.this, ENUM_CLICK_TYPE.Right);
            }
            break;
        case R.id.iv_close:
            if (null != listener) {
                listener.onDialogClick(LiveAndTrendDialog.this, ENUM_CLICK_TYPE.CLOSE);
            }
            break;
        default:
            break;
    }

    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

      // Must come before setContentView, as Android rejects window features once content has been
      // added.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = getWindow();

      if (window != null) {
          // 消除边距
          View decorView = window.getDecorView();
          decorView.setPadding(0, 0, 0, 0);

          WindowManager.LayoutParams lp = window.getAttributes();
          // The window spans the full screen width and about a third of its height; for a
          // 2000-pixel-tall display, 2000 * 0.34 gives 680 pixels.
          lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
          lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.34);
          lp.gravity = Gravity.BOTTOM;
          window.setAttributes(lp);
          window.setGravity(Gravity.BOTTOM);

          window.setWindowAnimations(R.style.BottomDialog_Animation);
          this.setCanceledOnTouchOutside(true);

          // 设置透明的window背景，替换默认的背景
        window.setBackgroundDrawable(new ColorDrawable());
          window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }


    setContentView(R.layout.blinddate_dialog_liveandtrend);
    this.setCanceledOnTouchOutside(false);
    initViews();
  }
}
