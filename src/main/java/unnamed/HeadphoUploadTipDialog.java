/*
 * Reuses the call-hint dialog layout and overwrites its message, checkbox and confirm texts in
 * onCreate, so the view lookups work only after setContentView. All clicks end in the two
 * listeners set by the caller. These listeners are read at click time, so they may be set before
 * or after show().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Tip shown before choosing a new head photo: what photo passes the review. The confirm button
 * goes on to the picker; the switch reports "don't show again" to the caller.
 */
public class HeadphoUploadTipDialog extends Dialog {

    private OnConfirmListener confirmListener;
    private OnSwitchChangedListener switchChangedListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(boolean switchstate);
    }

    public HeadphoUploadTipDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_hint);
        ((TextView) findViewById(R.id.tv_call_hint_message)).setText("请上传本人清晰的正脸照片，否则无法通过审核");
        CheckBox cbSwitch = findViewById(R.id.cb_call_hint);
        cbSwitch.setText("下次不再提示");
        // Fires on every toggle in both directions, so the caller always learns the latest state;
        // storing that state is left to the caller.
        cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchChangedListener != null) {
                    switchChangedListener.onSwitchChanged(isChecked);
                }
            }
        });
        TextView tvConfirm = findViewById(R.id.tv_call_hint_confirm);
        tvConfirm.setText("去上传");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener can open the picker with the
                // dialog already gone.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        // Cancel only dismisses the dialog; neither listener is told.
        findViewById(R.id.tv_call_hint_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener switchChangedListener) {
        this.switchChangedListener = switchChangedListener;
    }
}
