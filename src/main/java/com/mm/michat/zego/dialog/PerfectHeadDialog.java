/*
 * Shows a centered dialog with a description and an example portrait, and reports which button was
 * tapped. onCreate reads "desc" and "img_beauty" from the arguments, and onViewCreated fills the
 * views from them. Each of the two buttons dismisses the dialog and then calls the HeadListener
 * set through setHeadListener, if there is one.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mm.michat.login.entity.UserSession;

import unnamed.BaseDialogFragment;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;

/**
 * 完善头像弹窗
 */
public class PerfectHeadDialog extends BaseDialogFragment {

  @BindView(R.id.iv_beauty) public ImageView iv_beauty;
  @BindView(R.id.tv_describe) public TextView tv_describe;

  /**
   * Both may be null or empty. initView keeps the layout's text for an empty description and picks
   * a bundled sample for an empty image URL.
   */
  private String description;
  private String beautyImageUrl;

  /**
   * Optional; without it, the buttons only dismiss the dialog.
   */
  private HeadListener headListener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      description = bundle.getString("desc");
      beautyImageUrl = bundle.getString("img_beauty");
    }
  }

  /**
   * Full width and vertically centered, with the dialog_scale_anim animation and a transparent
   * background. This setup happens before the base class returns the content view.
   */
  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getDialog().getWindow();
    if (window != null) {
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      lp.gravity = Gravity.CENTER;
      lp.windowAnimations = R.style.dialog_scale_anim;
      window.setAttributes(lp);
      window.setBackgroundDrawable(new ColorDrawable());
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
    initDialog();
  }

  /**
   * dismiss runs before the callback, so whatever the listener does happens after this dialog has
   * started closing.
   */
  @OnClick({ R.id.iv_close, R.id.rb_sure }) public void onViewClick(View view){
    switch (view.getId()){
      case R.id.iv_close:
        dismiss();
        if (headListener!=null){
          headListener.onCancel();
        }
        break;
      case R.id.rb_sure:
        dismiss();
        if (headListener != null) {
          headListener.onConfirm();
        }
        break;
    }
  }

  private void initView(){
    if (!TextUtils.isEmpty(description)){
      tv_describe.setText(description);
    }

    if (TextUtils.isEmpty(beautyImageUrl)){
      // With no image URL, a user sex of "2" shows the beauty_eg_lady drawable, and any other
      // value shows beauty_eg_man.
      if ("2".equals(UserSession.getInstance().getUserSex())){
        iv_beauty.setImageResource(R.drawable.beauty_eg_lady);
      } else {
        iv_beauty.setImageResource(R.drawable.beauty_eg_man);
      }
    } else {
      LiveRoomUtils.loadDefaultImage(beautyImageUrl, iv_beauty);
    }
  }

  /**
   * Must be set before a button is tapped in order to receive the result. It is not stored in the
   * arguments, so a recreated dialog has none.
   */
  public void setHeadListener(HeadListener listener) {
    headListener = listener;
  }

  @Override public int getLayoutId() {
    return R.layout.dialog_perfect_head;
  }

  /**
   * Callbacks for the two buttons, each called after the dialog is dismissed.
   */
  public interface HeadListener {
    void onConfirm();

    void onCancel();
  }
}
