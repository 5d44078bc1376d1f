/*
 * Inflates dialog_uikit_call in onCreate, fills it from the stored values and hands both button
 * clicks, with the dialog itself, to the listener. The price string is shown unchanged, so any
 * unit must already be in it. Values are read in onCreate, which runs once at the first show(), so
 * setNickname must come before that to take effect.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

/**
 * Asks before calling a user: their head, name and price per minute, with cancel and call
 * buttons reported to the listener (which closes the dialog).
 */
public class CallDialog extends Dialog {

    public interface CallDialogListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

    /**
     * Not final, unlike the other shown values, so setNickname can replace it before onCreate
     * reads it.
     */
    private String nickName;
    private final String price;
    private final String headpho;
    private final CallDialogListener listener;
    private String userId;

    public CallDialog(Context context, int themeResId, String nickName, String price, String headpho,
                      CallDialogListener listener) {
        super(context, themeResId);
        this.nickName = nickName;
        this.price = price;
        this.headpho = headpho;
        this.listener = listener;
    }

    /** The name shown; call before show(). */
    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The user to call.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_uikit_call);
        CircleImageView head = (CircleImageView) findViewById(R.id.iv_call_head);
        // A null or empty head URL leaves the layout's default image in place.
        if (!TextUtils.isEmpty(headpho)) {
            Glide.with(getContext()).load(headpho).into(head);
        }
        ((TextView) findViewById(R.id.tv_call_name)).setText(nickName);
        ((TextView) findViewById(R.id.tv_call_price)).setText(price);
        findViewById(R.id.rb_call_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog never dismisses itself from a button: the listener must do it, and
                // without a listener both buttons do nothing. The back key still closes it without
                // any listener call.
                if (listener != null) {
                    listener.onCancel(CallDialog.this);
                }
            }
        });
        findViewById(R.id.rb_call_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(CallDialog.this);
                }
            }
        });
    }
}
