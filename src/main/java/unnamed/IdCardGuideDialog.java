/*
 * The constructor only stores the sample picture, button text and listener and applies the two
 * cancel flags. onCreate later inflates the layout and fills the picture and the button from those
 * fields. Clicking the button closes the dialog first and then runs the listener, handing it the
 * clicked view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Shows how the ID-card photo should look (a sample picture) before the camera opens; the button
 * dismisses and calls the caller's listener.
 */
public class IdCardGuideDialog extends Dialog {

    private final int sampleRes;
    private final String buttonText;
    private final View.OnClickListener listener;

    public IdCardGuideDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside, int sampleRes,
                             String buttonText, View.OnClickListener listener) {
        super(context, R.style.CustomDialog);
        this.sampleRes = sampleRes;
        this.buttonText = buttonText;
        this.listener = listener;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_idcard_guide);
        ((ImageView) findViewById(R.id.iv_idcard_sample)).setImageResource(sampleRes);
        TextView tvShoot = findViewById(R.id.tv_idcard_shoot);
        tvShoot.setText(buttonText);
        tvShoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener always sees it
                // closed; with a null listener the button only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
