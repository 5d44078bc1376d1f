package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A notice with a title and a message (or a view of the caller's) and cancel and confirm buttons,
 * each shown or hidden by the caller. Confirm calls the callback, if one was set.
 */
public class PopDialog extends Dialog {

    private String title;
    private String message;
    private View customView;
    private boolean cancelDismiss = true;
    private int cancelVisibility = View.VISIBLE;
    private boolean confirmDismiss = true;
    private int confirmVisibility = View.VISIBLE;
    private String confirmText;
    private PopDialogCallback callback;

    public interface PopDialogCallback {
        void onConfirm();
    }

    public PopDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.dialog_pop);
        TextView tvTitle = findViewById(R.id.tv_pop_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView tvMessage = findViewById(R.id.tv_pop_message);
        tvMessage.setText(message);
        if (customView != null) {
            tvMessage.setVisibility(View.GONE);
            ((FrameLayout) findViewById(R.id.fl_pop_content)).addView(customView);
        }
        TextView tvCancel = findViewById(R.id.tv_pop_cancel);
        tvCancel.setVisibility(cancelVisibility);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelDismiss) {
                    dismiss();
                }
            }
        });
        TextView tvConfirm = findViewById(R.id.tv_pop_confirm);
        tvConfirm.setVisibility(confirmVisibility);
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDismiss) {
                    dismiss();
                }
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The view is shown in place of the message.
     */
    @Override
    public void setContentView(View view) {
        this.customView = view;
    }

    /**
     * dismiss: whether a tap on the button closes the dialog; visibility: View.VISIBLE or GONE.
     */
    public void setCancelVisibility(boolean dismiss, int visibility) {
        this.cancelDismiss = dismiss;
        this.cancelVisibility = visibility;
    }

    public void setConfirmVisibility(boolean dismiss, int visibility) {
        this.confirmDismiss = dismiss;
        this.confirmVisibility = visibility;
    }

    /**
     * An empty text keeps the default "确定".
     */
    public void setOnConfirm(String text, PopDialogCallback callback) {
        this.confirmText = text;
        this.callback = callback;
    }
}
