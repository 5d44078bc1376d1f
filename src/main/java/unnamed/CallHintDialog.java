/*
 * Setters only store text and listeners; onCreate, which runs once at the first show(), reads them
 * into the dialog_call_hint layout, so they must be called before show(). Confirm and cancel each
 * dismiss first and then call their listener; the check box saves its state and then notifies its
 * own listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A hint shown before an action (e.g. before a lady places a call) with confirm and cancel buttons
 * and a "don't remind me again" check box. With a switch key set, the box's state is kept under
 * that key in the "common" store, so the caller can skip the hint next time.
 */
public class CallHintDialog extends Dialog {

    private String message;
    private String confirmText;
    private String cancelText;
    private String checkText;
    private String switchKey;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private CheckListener checkListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface CheckListener {
        void onCheckChanged(boolean checked);
    }

    public CallHintDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_hint);
        ((TextView) findViewById(R.id.tv_call_hint_message)).setText(message);
        TextView tvConfirm = findViewById(R.id.tv_call_hint_confirm);
        TextView tvCancel = findViewById(R.id.tv_call_hint_cancel);
        CheckBox cbNoMore = findViewById(R.id.cb_call_hint);
        // A null text keeps the layout's own button label; only the check box is hidden when its
        // text is null.
        if (confirmText != null) {
            tvConfirm.setText(confirmText);
        }
        if (cancelText != null) {
            tvCancel.setText(cancelText);
        }
        if (checkText != null) {
            cbNoMore.setText(checkText);
        } else {
            cbNoMore.setVisibility(View.GONE);
        }
        cbNoMore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is written on every toggle, so unchecking again stores false; the
                // listener runs after the write.
                if (!TextUtils.isEmpty(switchKey)) {
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putBoolean(switchKey, isChecked);
                }
                if (checkListener != null) {
                    checkListener.onCheckChanged(isChecked);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener may open another dialog
                // without this one still on screen.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back key cancels the dialog without reaching cancelListener, since no cancel
                // listener is registered on the Dialog.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    /**
     * A null message leaves the message view empty.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmButton(String text, ConfirmListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
    }

    public void setCancelButton(String text, CancelListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
    }

    public void setCheckBox(String text, CheckListener listener) {
        this.checkText = text;
        this.checkListener = listener;
    }

    /**
     * Null or empty turns saving off, leaving only checkListener to hear the change.
     */
    public void setSwitchKey(String switchKey) {
        this.switchKey = switchKey;
    }
}
