/*
 * Shows a bottom sheet that cannot be cancelled, which announces a change to a privacy agreement
 * and reports whether the user agreed. onCreate takes the HTML body and the secondary button label
 * from the arguments. onCreateView turns the window into a full-width, untitled, transparent panel
 * at the bottom. onViewCreated blocks cancelling and calls initView to fill the views. Links in
 * the body go to SchemeRouter, and each of the two buttons sends one boolean through AgreeListener
 * and then dismisses the dialog.
 */
package com.mm.michat.app.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import unnamed.BaseDialogFragment;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;

/**
 * 弹出对话框，隐私协议更改提示
 */
public class PrivacyAlertDialog2 extends BaseDialogFragment {

    @BindView(R.id.tv_welcome)
    public TextView tv_welcome;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    @BindView(R.id.tv_browse)
    public TextView tv_browse;

    @BindView(R.id.rb_agree)
    public RoundButton rb_agree;

    /**
     * Receives the user's choice. setListener must be called before either button can be tapped,
     * because both click handlers call it directly.
     */
    private AgreeListener listener;

    public interface AgreeListener {
        void onResult(boolean choose);
    }

    /**
     * Both are set from the arguments in onCreate. contentText is parsed as HTML, and buttonText
     * becomes the label of tv_browse.
     */
    private String contentText;
    private String buttonText;

    /**
     * Parses the HTML and returns a mutable copy in which setClickableSpan has given every link a
     * click handler. For example, in "Read <a href=\"x\">terms</a>" one URLSpan is found over
     * offsets 5 to 10, and it gets wrapped.
     */
    private CharSequence buildClickableText(Context mContext, String string) {
        //首先保存了URL文本
        Spanned htmlText = Html.fromHtml(string);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(htmlText);
        //替换HTML文本中的链接
        URLSpan[] urls = stringBuilder.getSpans(0, htmlText.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            //点击url跳转处理
            setClickableSpan(mContext, stringBuilder, span);
        }
        return stringBuilder;
    }

    /**
     * Places a ClickableSpan over exactly the range of the given URLSpan and leaves the URLSpan in
     * place. A tap sends its URL through SchemeRouter with the dialog's context and then logs it.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
     */
    private void setClickableSpan(final Context mContext, SpannableStringBuilder stringBuilder, final URLSpan urlSpan) {
        int start = stringBuilder.getSpanStart(urlSpan);
        int end = stringBuilder.getSpanEnd(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SchemeRouter.handleUri(urlSpan.getURL(), mContext);
                Logger.debug("URL-click:" + urlSpan.getURL());
            }
        };
        stringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }

    public void initView() {
        String welcomeText = "欢迎使用" + getContext().getResources().getString(R.string.app_name);
        tv_welcome.setText(welcomeText);
        tv_content.setText(buildClickableText(getContext(), contentText));
        // Without LinkMovementMethod the spans would still be drawn, but taps on them would never
        // reach onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so it goes no further than this
                // listener.
                return true;
            }
        });
        tv_browse.setText(buttonText);
        tv_browse.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Secondary button: reports false, then closes the dialog.
                listener.onResult(false);
                dismiss();
            }
        });
        rb_agree.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Agree button: reports true, then closes the dialog.
                listener.onResult(true);
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacyalert2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them both texts stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            contentText = bundle.getString("contenttext");
            buttonText = bundle.getString("buttontext");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //设置无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null){
            window.getDecorView().setPadding(0,0,0,0);
            //获取对话框当前的参数值
            WindowManager.LayoutParams p = window.getAttributes();
            // Full width, as tall as its content, pinned to the bottom edge and animated with the
            // BottomDialog2 style.
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.BOTTOM;
            p.windowAnimations = R.style.BottomDialog2_Animation;
            window.setAttributes(p);
            //设置背景透明
            window.setBackgroundDrawable(ContextCompat.getDrawable(super.context, R.color.transparent0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back key and touches outside are both disabled, so the user can close the dialog
        // only with one of the two buttons.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        initView();
    }
}
