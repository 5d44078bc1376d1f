/*
 * Provides a dialog with a title, two text blocks, a large or a small image, a close icon and up
 * to two buttons. Every constructor inflates the layout and binds the ButterKnife fields at once,
 * so the setters and bindData can be used before show(). onStart binds the fields again if they
 * were unbound and sizes the window, and onStop unbinds them. A button click runs its action
 * string: "finish" closes an activity through finishActivity, any other non-empty value goes to
 * SchemeRouter, and an empty action falls back to the ActionCallback. After any button or close
 * click the dialog is dismissed.
 */
package com.mm.michat.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.entity.CommonTwoButtonWithImgBean;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

import java.lang.ref.WeakReference;

import unnamed.ActionCallback;
import unnamed.DensityUtil;
import unnamed.HomeHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import androidx.annotation.StyleRes;

public class CommonTwoButtonWithImageDialog extends Dialog {

    @BindView(R.id.tv_commit_round_left)
    public AlxUrlRoundButton tv_commit_round_left;
    @BindView(R.id.tv_commit_round_right)
    public AlxUrlRoundButton tv_commit_round_right;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_content_small)
    public TextView tv_content_small;
    @BindView(R.id.img_close)
    public ImageView img_close;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.imgsmall)
    public RoundImageView imgsmall;

    /**
     * No code in this class reads or writes this flag.
     */
    private boolean hasShown = false;
    private Context context;
    /**
     * When set, this is the activity finishActivity closes first, ahead of the application's
     * current activity and the dialog's context.
     */
    private Activity hostActivity;
    private View contentView;
    private LayoutInflater layoutInflater;
    private String titleText;
    private String buttonText;
    private ActionCallback actionListener;
    private String leftAction;
    private String rightAction;
    private String imageUrlText;
    private String subtitle;
    private String extraText;
    private String smallImageUrlText;
    /**
     * Height in dp. A value of 0 or less keeps the window height at WRAP_CONTENT in
     * setWindowLayout.
     */
    private int dialogHeight;

    private Unbinder unbinder;

    public CommonTwoButtonWithImageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    public CommonTwoButtonWithImageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initViews();
    }

    public CommonTwoButtonWithImageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Picks a single activity to finish. The order is hostActivity if set, then the application's
     * current activity unless it is a HomeActivity, then the dialog's context unless it is a
     * HomeActivity. For example, with no host activity and a HomeActivity as the current one, the
     * context is tried next. If the context is also a HomeActivity, nothing finishes. A context
     * that is not an Activity fails the cast, and the exception is caught and printed.
     */
    private void finishActivity() {
        try {
            WeakReference<Activity> activityRef = MiChatApplication.getInstance().getCurrentActivity();
            if (activityRef != null && activityRef.get() != null) {
                if (this.hostActivity != null) {
                    this.hostActivity.finish();
                } else {
                    Activity activity = activityRef.get();
                    if (activity != null && !(activity instanceof HomeActivity)) {
                        activityRef.get().finish();
                    } else {
                        if (this.context != null && !(this.context instanceof HomeActivity)) {
                            ((Activity) this.context).finish();
                        }
                    }
                }
            } else if (this.hostActivity != null) {
                this.hostActivity.finish();
            } else if (this.context != null && !(this.context instanceof HomeActivity)) {
                ((Activity) this.context).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The layout is inflated without a parent and set as the content here. ButterKnife binds
     * straight away, which is what lets bindData and the setters reach the views before the dialog
     * is shown.
     */
    private void initViews() {
        layoutInflater = LayoutInflater.from(this.context);
        contentView = layoutInflater.inflate(R.layout.dialog_twobutton_with_img_close, null);
        setContentView(contentView);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Called from onStart on every showing. The window gets a transparent background, a centred
     * position and 80 percent of the screen width, so a screen 1080 pixels wide gives 864. Because
     * dimAmount is assigned twice, only the later 0.6 takes effect.
     */
    private void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParam = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕宽高
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        layoutParam.dimAmount = 0.2f; //模糊层
        layoutParam.width = (int) (dm.widthPixels * 0.8);//定义宽度
        layoutParam.alpha = 1.0f;
        layoutParam.dimAmount = 0.6f;//界面再模糊一点点
        if (this.dialogHeight > 0) {
            // The height is converted from dp to pixels through DensityUtil using the dialog's
            // context.
            layoutParam.height = DensityUtil.dp2px(this.context, dialogHeight);
        } else {
            layoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
        }
        layoutParam.gravity = Gravity.CENTER;//居中
        window.setAttributes(layoutParam);
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }


    public void setActionListener(ActionCallback actionCallback) {
        this.actionListener = actionCallback;
    }

    /**
     * A null bean changes nothing. Each button's visibility follows whether its text is empty.
     * setImage runs before setSmallImage, so a non-empty small image URL makes imgsmall visible
     * again even when setImage has just hidden it.
     */
    public void bindData(CommonTwoButtonWithImgBean commonTwoButtonWithImgBean) {
        if (commonTwoButtonWithImgBean != null) {
            setRightAction(commonTwoButtonWithImgBean.tag_right);
            setLeftAction(commonTwoButtonWithImgBean.tag_left);
            setLeftButtonVisible(!TextUtils.isEmpty(commonTwoButtonWithImgBean.button_left));
            setRightButtonVisible(!TextUtils.isEmpty(commonTwoButtonWithImgBean.button_right));
            // Called before applyCancelable. Dialog's setCanceledOnTouchOutside(true) also
            // switches the cancelable flag on, so applying isCancel afterwards gives that flag the
            // final value.
            applyCanceledOnTouchOutside(commonTwoButtonWithImgBean.isCancelOutSide);
            applyCancelable(commonTwoButtonWithImgBean.isCancel);
            setImage(commonTwoButtonWithImgBean.img);
            setSmallImage(commonTwoButtonWithImgBean.imgsmall);
            setTitleText(commonTwoButtonWithImgBean.title);
            // Text colour and link colour are passed as null, so only the text is applied from the
            // bean.
            setContent(commonTwoButtonWithImgBean.content, null, null);
            setContentSmall(commonTwoButtonWithImgBean.contentSmall, null, null);
            setRightButtonText(commonTwoButtonWithImgBean.button_right);
            setLeftButtonText(commonTwoButtonWithImgBean.button_left);
        }
    }


    public void applyCancelable(boolean cancelable) {
        this.setCancelable(cancelable);
    }

    public void applyCanceledOnTouchOutside(boolean isCancelOutSide) {
        setCanceledOnTouchOutside(isCancelOutSide);
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    /**
     * The colour is applied only when the string starts with "#". An empty or non-hex value leaves
     * the button's background unchanged.
     */
    public void setLeftButtonBgColor(String bgColor) {
        if (this.tv_commit_round_left != null && !TextUtils.isEmpty(bgColor) && bgColor.startsWith("#")) {
            this.tv_commit_round_left.setBgColor(bgColor);
        }
    }

    public void setLeftAction(String action) {
        this.leftAction = action;
    }

    /**
     * Empty text leaves the layout's own text in place. bindData hides the button in that case
     * anyway.
     */
    public void setLeftButtonText(String text) {
        if (this.tv_commit_round_left != null && !TextUtils.isEmpty(text)) {
            this.tv_commit_round_left.setText(text);
        }
    }

    public void setLeftButtonTextColor(String textColor) {
        if (this.tv_commit_round_left != null && !TextUtils.isEmpty(textColor) && textColor.startsWith("#")) {
            this.tv_commit_round_left.setTextColor(Color.parseColor(textColor));
        }
    }

    public void setLeftButtonVisible(boolean isVisible) {
        if (this.tv_commit_round_left != null) {
            this.tv_commit_round_left.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The text is parsed as HTML with its links coloured. LinkMovementMethod makes those links
     * clickable, and the long-click listener returns true so a long press is consumed. An empty
     * text hides the view. Colour parsing errors are caught and printed.
     */
    public void setContent(String text, String textColor, String urlColor) {
        try {
            if (!unnamed.StringUtils.isEmpty(text)) {
                this.tv_content.setText(HomeHelper.fromHtmlWithColoredLinks(this.context, text, urlColor));
                if (!TextUtils.isEmpty(textColor) && textColor.startsWith("#")) {
                    this.tv_content.setTextColor(Color.parseColor(textColor));
                }
                this.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                this.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                this.tv_content.setVisibility(View.VISIBLE);
            } else {
                this.tv_content.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinding covers a dialog shown again after onStop cleared the bindings. The window layout
     * is applied on every start, so a setDialogHeight call made before show() takes effect.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        setWindowLayout();
    }

    @Override
    public void onStop() {
        // Once unbound, the @BindView fields no longer point to views, so the setters should be
        // called only between binding and the next onStop.
        super.onStop();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.img_close, R.id.tv_commit_round_left, R.id.tv_commit_round_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                this.dismiss();
                break;
            case R.id.tv_commit_round_left:
                if (!TextUtils.isEmpty(leftAction)) {
                    if (TextUtils.equals(leftAction, "finish")) {
                        this.finishActivity();
                    } else {
                        SchemeRouter.handleUri(leftAction, this.getContext());
                    }
                } else if (this.actionListener != null) {
                    this.actionListener.onAction(1, leftAction, null);
                }
                this.dismiss();
                break;
            case R.id.tv_commit_round_right:
                if (!TextUtils.isEmpty(rightAction)) {
                    if (TextUtils.equals(rightAction, "finish")) {
                        this.finishActivity();
                    } else {
                        SchemeRouter.handleUri(rightAction, this.getContext());
                    }
                } else if (this.actionListener != null) {
                    this.actionListener.onAction(2, null, rightAction);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * Follows the same rules as setContent for the smaller text view. That means HTML with
     * coloured links, an optional "#" colour, consumed long presses, and the view hidden when the
     * text is empty.
     */
    public void setContentSmall(String contentSmall, String textColor, String urlColor) {
        try {
            if (!unnamed.StringUtils.isEmpty(contentSmall)) {
                this.tv_content_small.setText(HomeHelper.fromHtmlWithColoredLinks(this.context, contentSmall, urlColor));
                if (!TextUtils.isEmpty(textColor) && textColor.startsWith("#")) {
                    this.tv_content_small.setTextColor(Color.parseColor(textColor));
                }
                this.tv_content_small.setMovementMethod(LinkMovementMethod.getInstance());
                this.tv_content_small.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                this.tv_content_small.setVisibility(View.VISIBLE);
            } else {
                this.tv_content_small.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRightButtonBgColor(String bgColor) {
        if (this.tv_commit_round_right != null && !TextUtils.isEmpty(bgColor) && bgColor.startsWith("#")) {
            this.tv_commit_round_right.setBgColor(bgColor);
        }
    }

    public void setRightAction(String action) {
        this.rightAction = action;
    }

    public void setRightButtonText(String text) {
        if (this.tv_commit_round_right != null && !TextUtils.isEmpty(text)) {
            this.tv_commit_round_right.setText(text);
        }
    }

    public void setRightButtonTextColor(String textColor) {
        if (this.tv_commit_round_right != null && !TextUtils.isEmpty(textColor) && textColor.startsWith("#")) {
            this.tv_commit_round_right.setTextColor(Color.parseColor(textColor));
        }
    }

    public void setRightButtonVisible(boolean isVisible) {
        if (this.tv_commit_round_right != null) {
            this.tv_commit_round_right.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Glide skips the memory cache but keeps every cached form on disk, so repeated loads are
     * served from disk. head_default is shown if the load fails. An empty URL hides the small
     * image.
     */
    public void setSmallImage(String imgUrl) {
        try {
            if (!unnamed.StringUtils.isEmpty(imgUrl)) {
                Glide.with(getContext())
                        .load(imgUrl)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_default)
                        .into(this.imgsmall);
                this.imgsmall.setVisibility(View.VISIBLE);
            } else {
                this.imgsmall.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleText(String title) {
        if (!unnamed.StringUtils.isEmpty(title)) {
            this.tv_title.setText(title);
            this.tv_title.setVisibility(View.VISIBLE);
        } else {
            this.tv_title.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty URL shows the large image together with the close icon and hides the small
     * image. An empty URL hides only the large image and leaves the close icon and the small image
     * as they were.
     */
    public void setImage(String imgUrl) {
        try {
            if (!unnamed.StringUtils.isEmpty(imgUrl)) {
                Glide.with(getContext())
                        .load(imgUrl)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this.image);
                this.image.setVisibility(View.VISIBLE);
                this.img_close.setVisibility(View.VISIBLE);
                this.imgsmall.setVisibility(View.GONE);
            } else {
                this.image.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
