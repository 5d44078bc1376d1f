/*
 * Fluent wrapper around a Dialog: builder inflates the layout and sizes the window, and the
 * setters fill views and record which parts were used. show then resolves the defaults in
 * setLayout before displaying. The four flags are the only state tying the setters to setLayout,
 * and views that are not flagged keep whatever visibility the layout gives them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Centered alert with an optional title, a message and up to two buttons. Use
 * new ConfirmDialog(context).builder(), then the setters, then show(). A button runs its listener
 * and closes the dialog. With no title and no message the title reads "提示"; with no button set a
 * "确定" button that only closes is shown.
 */
public class ConfirmDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleText;
    private TextView messageText;
    private TextView negativeButton;
    private TextView positiveButton;
    private boolean showTitle = false;
    private boolean showMessage = false;
    private boolean showPositive = false;
    private boolean showNegative = false;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any setter, show or setCancelable, since those use the views and dialog
     * created here; calling it again replaces them with fresh ones.
     */
    public ConfirmDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_uikit_confirm, null);
        titleText = (TextView) view.findViewById(R.id.tv_confirm_title);
        messageText = (TextView) view.findViewById(R.id.tv_confirm_msg);
        negativeButton = (TextView) view.findViewById(R.id.btn_confirm_neg);
        positiveButton = (TextView) view.findViewById(R.id.btn_confirm_pos);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(view);
        // Width is 80 percent of the screen width, truncated: on a 1080 px wide screen, 1080 * 0.8
        // = 864 px, applied to both the root view and the window.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        view.setLayoutParams(new android.widget.FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // getWindow can return null, in which case only the view's own layout params set the
        // width.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = width;
            dialog.getWindow().setAttributes(lp);
        }
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        showTitle = true;
        // An empty or null title still counts as set and gets the default text.
        titleText.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        showMessage = true;
        messageText.setText(message);
        return this;
    }

    public ConfirmDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPositive = true;
        positiveButton.setText(TextUtils.isEmpty(text) ? "确定" : text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, then the dialog closes regardless of what the
                // listener did; a null listener makes this a plain close button.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegative = true;
        negativeButton.setText(TextUtils.isEmpty(text) ? "取消" : text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {
        // These defaults are decided at show time, not in the setters, so the order of setter
        // calls does not matter.
        if (!showTitle && !showMessage) {
            titleText.setText("提示");
            titleText.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            titleText.setVisibility(View.VISIBLE);
        }
        if (showMessage) {
            messageText.setVisibility(View.VISIBLE);
        }
        // Without this fallback, a dialog with no buttons and setCancelable(false) could not be
        // closed by a tap.
        if (!showPositive && !showNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (showPositive) {
            positiveButton.setVisibility(View.VISIBLE);
        }
        if (showNegative) {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when builder was never called or the dialog is not on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
