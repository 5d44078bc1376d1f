/*
 * Shows a styled dialog whose title, message, button text and two listeners are stored by the
 * setters and copied into the dialog_hint layout only in onCreate, so they must be set before the
 * dialog is first shown. Both the button and the close mark dismiss first and then call their
 * listener, if any.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A centred notice with a title, a message and one button (e.g. the result of a head-photo
 * review). The button calls the positive listener, the close mark the negative one; both dismiss.
 */
public class HintDialog extends Dialog {

    /**
     * Null or empty hides the title view instead of leaving a blank line.
     */
    private String title;
    private String message;
    private String positiveText;
    private OnPositiveListener positiveListener;
    private OnNegativeListener negativeListener;

    public interface OnPositiveListener {
        void onClick();
    }

    public interface OnNegativeListener {
        void onClick();
    }

    /**
     * Uses the CustomDialog style; the layout is not built until show() leads to onCreate.
     */
    public HintDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        TextView tvTitle = findViewById(R.id.tv_hint_title);
        TextView tvMessage = findViewById(R.id.tv_hint_message);
        TextView tvPositive = findViewById(R.id.tv_hint_positive);
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        // Null keeps whatever label the layout defines for the button.
        if (positiveText != null) {
            tvPositive.setText(positiveText);
        }
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener works with this dialog
                // already closed.
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick();
                }
            }
        });
        findViewById(R.id.iv_hint_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick();
                }
            }
        });
    }

    /**
     * Overloads Dialog.setTitle for String arguments and only stores the value; it is applied in
     * onCreate, so a call after the dialog was first shown does not change the text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setPositiveListener(OnPositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(OnNegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }
}
