/*
 * Builds toast-styled dialogs from inflated layouts and tracks the latest one in the static
 * current field. Each builder create call first dismisses the stored dialog if it is showing, then
 * builds a new one with dialogStyleToast and stores it in current. The create methods do not show
 * the dialog, so the caller must call show() on the result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

public class ToastDialog extends Dialog {
    /**
     * Shared across all builders; only dialogs made by the builder's create methods are stored
     * here.
     */
    public static ToastDialog current;
    public ToastDialog(Context context) {
        super(context);
    }

    public ToastDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * current is cleared only when the dialog was showing. A stored dialog that is not showing
     * stays in current until the next create call overwrites it.
     */
    public static void dismissCurrent() {
        try {
            if (current != null && current.isShowing()) {
                current.dismiss();
                current = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ToastBuilder {
        private Context context;
        private String text;
        private View view;

        public ToastBuilder(Context context) {
            this.context = context;
        }

        public ToastBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ToastDialog createTextToast () {
            try {
                // Dismissing before building keeps a visible earlier toast from staying on screen
                // under the new one.
                ToastDialog.dismissCurrent();
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                current = new ToastDialog(context, R.style.dialogStyleToast);
                View layout = mInflater.inflate(R.layout.view_toast_text, null);
                current.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                if (text != null) {
                    ((TextView) layout.findViewById(R.id.toastText)).setText(text);
                }
                current.setContentView(layout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If an exception is caught, this still returns whatever current holds at that point,
            // which may be null or a dialog with no content.
            return current;
        }

        /**
         * Uses the view_toast layout, which holds both a text view and an image view, and sets
         * resId on the image view.
         */
        public ToastDialog createImageToast (int resId) {
            try {
                ToastDialog.dismissCurrent();
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                current = new ToastDialog(context, R.style.dialogStyleToast);
                View layout = mInflater.inflate(R.layout.view_toast, null);
                current.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                if (text != null) {
                    ((TextView) layout.findViewById(R.id.toastText)).setText(text);
                    ((ImageView) layout.findViewById(R.id.toastImg)).setImageResource(resId);
                }
                current.setContentView(layout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return current;
        }

        public ToastBuilder setView(View v) {
            this.view = v;
            return this;
        }

        public ToastBuilder setTextResId(int msg) {
            // The text is resolved once, when this is called; later language changes do not update
            // it.
            text = (String)context.getText(msg);
            return this;
        }
    }
}
