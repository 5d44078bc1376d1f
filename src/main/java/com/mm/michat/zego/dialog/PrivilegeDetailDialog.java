/*
 * Shows a centered, content-sized dialog with a background image, a level and an explanation taken
 * from the "url", "level" and "explain" arguments. It is closed by its close button or, since
 * isCancelableOutside returns true, by a tap outside. onCreate also registers the WeChat app id
 * with PayLauncher.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;

import unnamed.AppConstants;
import unnamed.BaseDialogFragment;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import unnamed.PayLauncher;

/**
 * 特权详情弹窗
 */
public class PrivilegeDetailDialog extends BaseDialogFragment {

  @BindView(R.id.iv_bg) public ImageView iv_bg;
  @BindView(R.id.tv_level) public TextView tv_level;
  @BindView(R.id.tv_explain) public TextView tv_explain;

  private String imageUrl;
  private String level;
  private String explanation;

  public PrivilegeDetailDialog() {
  }

  /**
   * Tells BaseDialogFragment that a touch outside may cancel this dialog.
   */
  @Override public boolean isCancelableOutside() {
    return true;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      imageUrl = bundle.getString("url");
      level = bundle.getString("level");
      explanation = bundle.getString("explain");
    }

       /*
       这里必须注册下
        * */
    PayLauncher.registerApp(context, AppConstants.WX_APP_ID);
  }

  /**
   * Unlike the pay dialog, the width wraps the content. The window is centered, with the scale
   * animation and a transparent background.
   */
  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getDialog().getWindow();
    if (window != null) {
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      lp.gravity = Gravity.CENTER;
      lp.windowAnimations = R.style.dialog_scale_anim;
      window.setAttributes(lp);
      window.setBackgroundDrawable(new ColorDrawable());
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @OnClick({ R.id.iv_close}) public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        dismiss();
        break;
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LiveRoomUtils.loadDefaultImage(imageUrl,iv_bg);
    // The level is shown with the 级 suffix: a level of "3" gives "3级", and a missing argument
    // shows as "null级".
    tv_level.setText(level + "级");
    tv_explain.setText(explanation);
  }

  @Override public int getLayoutId() {
    return R.layout.dialog_privilege_detail;
  }
}
