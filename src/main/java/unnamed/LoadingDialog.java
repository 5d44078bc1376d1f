/*
 * Builds the box in the constructor by inflating wait_dialog with the CustomDialog style;
 * setMessage then changes the text and hides the label when the message is null or empty.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Small centred loading box with a spinner over a message.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        // Defaults to not cancelable, so the back key cannot dismiss it.
        this(context, false);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.wait_dialog, null);
        messageView = (TextView) view.findViewById(R.id.id_tv_loadingmsg);
        setContentView(view);
        setCancelable(cancelable);
        // Touching outside never dismisses it, even when cancelable is true.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
