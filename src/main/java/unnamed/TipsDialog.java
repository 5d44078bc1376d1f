package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Centred tip with a title, a message and two buttons; a button runs its listener and closes the
 * tip.
 */
public class TipsDialog extends Dialog {

    private final String title;
    private final String message;
    private final String negativeText;
    private final String positiveText;
    private final View.OnClickListener negativeListener;
    private final View.OnClickListener positiveListener;

    public TipsDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside, String title,
                      String message, String negativeText, String positiveText,
                      View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        super(context, R.style.CustomDialog);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_uikit_confirm);
        show(R.id.tv_confirm_title, title, null);
        show(R.id.tv_confirm_msg, message, null);
        show(R.id.btn_confirm_neg, negativeText, negativeListener);
        show(R.id.btn_confirm_pos, positiveText, positiveListener);
    }

    private void show(int id, String text, final View.OnClickListener listener) {
        TextView view = (TextView) findViewById(id);
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        if (id == R.id.btn_confirm_neg || id == R.id.btn_confirm_pos) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
    }
}
