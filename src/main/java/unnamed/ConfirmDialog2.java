/*
 * A two-button confirmation dialog. The caller builds it with the message and a listener, then
 * sets optional texts and colours through the chained setters. Those values reach the views only
 * in onCreate, so setters called after the dialog is first shown do not change what it displays.
 * Both buttons share one click handler that reports which one was pressed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A question with cancel and confirm buttons. Both buttons call the listener, with confirm false
 * or true; the listener decides whether to dismiss. Texts and colours (e.g. "#9a9a9a") are set in a
 * chain before show().
 */
public class ConfirmDialog2 extends Dialog implements View.OnClickListener {

    private final String content;
    private final ConfirmDialogListener listener;
    private String cancelText;
    private String confirmText;
    /**
     * Colour strings go to Color.parseColor. A non-empty value must therefore be a colour it
     * accepts, such as "#9a9a9a", or onCreate throws.
     */
    private String cancelColor;
    private String confirmColor;
    private String messageColor;

    public interface ConfirmDialogListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public ConfirmDialog2(Context context, int themeResId, String content, ConfirmDialogListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm2);
        TextView tvContent = findViewById(R.id.tv_confirm2_content);
        tvContent.setText(content);
        // A null or empty value keeps what the layout defines. The same rule applies to the button
        // texts and colours below.
        if (!TextUtils.isEmpty(messageColor)) {
            tvContent.setTextColor(Color.parseColor(messageColor));
        }
        TextView tvCancel = findViewById(R.id.tv_confirm2_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm2_confirm);
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelColor)) {
            tvCancel.setTextColor(Color.parseColor(cancelColor));
        }
        if (!TextUtils.isEmpty(confirmColor)) {
            tvConfirm.setTextColor(Color.parseColor(confirmColor));
        }
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the confirm view, which here means the cancel view, is reported
        // as confirm false.
        boolean confirm = v.getId() == R.id.tv_confirm2_confirm;
        // With a listener the dialog stays open until the listener dismisses it; without one,
        // either button closes the dialog.
        if (listener != null) {
            listener.onClick(this, confirm);
        } else {
            dismiss();
        }
    }

    /**
     * Each setter only stores its value and returns this for chaining; the views pick the value up
     * when onCreate runs.
     */
    public ConfirmDialog2 setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog2 setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog2 setCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public ConfirmDialog2 setConfirmColor(String confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }

    public ConfirmDialog2 setMessageColor(String messageColor) {
        this.messageColor = messageColor;
        return this;
    }
}
