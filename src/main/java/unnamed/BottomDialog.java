/*
 * Collects text, title, listener and options, then show() builds a new Dialog from the
 * dialog_bottom_message layout, pins it full-width to the bottom of the window and wires both the
 * confirm button and cancelling to the one listener. Setters only affect dialogs built by later
 * show() calls, because each show() creates a fresh Dialog; options left unset keep the layout's
 * own text and color.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A message sheet at the bottom of the screen with a title (may be empty) and a confirm button;
 * the listener hears the confirm (true) or a cancel (false). Set up in a chain, then show().
 */
public class BottomDialog {

    private final Context context;
    private final int themeResId;
    private final String content;
    private final String title;
    private final BottomDialogListener listener;
    private boolean cancelable = true;
    private String confirmText;
    private String confirmColor;

    public interface BottomDialogListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public BottomDialog(Context context, int themeResId, String content, String title, BottomDialogListener listener) {
        this.context = context;
        this.themeResId = themeResId;
        this.content = content;
        this.title = title;
        this.listener = listener;
    }

    public BottomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BottomDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public BottomDialog setConfirmColor(String confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context, themeResId);
        dialog.setContentView(R.layout.dialog_bottom_message);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView tvTitle = dialog.findViewById(R.id.tv_bottom_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view, so it takes no space.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tv_bottom_content)).setText(content);
        TextView tvConfirm = dialog.findViewById(R.id.tv_bottom_confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(confirmColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB"; an unparseable value throws
            // IllegalArgumentException out of show().
            tvConfirm.setTextColor(Color.parseColor(confirmColor));
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, true);
                } else {
                    dialog.dismiss();
                }
            }
        });
        // Fires on a cancel such as the back key, which happens only while cancelable is true, so
        // after setCancelable(false) false is never reported.
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onClick(dialog, false);
            }
        });
        dialog.show();
    }
}
