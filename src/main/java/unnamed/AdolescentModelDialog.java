/*
 * Builds a centered dialog, three-quarters of the screen wide, that offers to open the
 * adolescent-model settings page. Construction inflates the layout, wires the close, next-cancel
 * and go buttons, sets the shared PopNotificationManager value to 9 and saves the current
 * formatted time in preferences. onCreate later attaches the inflated view at the computed width.
 * Each button dismisses the dialog, the go button after routing to the settings URI, and any
 * dismissal sets the PopNotificationManager value back to 0.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * 设置青少年模式对话框
 */
public class AdolescentModelDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private Context context;
    private View contentView;
    private int dialogWidth;
    private ImageView ivClose;
    private TextView tvContent, tvGoAdolescent;
    private RoundButton rbNextCancel;

    public AdolescentModelDialog(@NonNull Context context, boolean cancelable, boolean forbidClose) {
        super(context, R.style.CenterDialog);
        this.context = context;
        // Width is computed once from the screen width and truncated to an int: a 1080-pixel
        // screen gives 810.
        this.dialogWidth = (int) (DensityUtil.getScreenWidth(context) * 0.75);
        this.setCancelable(cancelable);
        // Touch-outside cancelling follows the forbidClose argument, while back-key cancelling
        // follows cancelable.
        this.setCanceledOnTouchOutside(forbidClose);
        // Inflated with no parent, so the layout root's own params are dropped; onCreate supplies
        // the width params when it sets the content view.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_adolescentmodel, null);
        initView(context);
    }

    public void initView(final Context context) {
        // The value stays 9 from construction until onDismiss resets it, not just while the dialog
        // is showing.
        PopNotificationManager.getInstance().setShowNotification(9);
        tvContent = contentView.findViewById(R.id.tv_content);
        tvGoAdolescent = contentView.findViewById(R.id.tv_goadolescentpager);
        rbNextCancel = contentView.findViewById(R.id.tv_nextcancel);
        ivClose = contentView.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(this);
        rbNextCancel.setOnClickListener(this);
        tvGoAdolescent.setOnClickListener(this);
        // The dialog listens to its own dismissal, so the reset happens whether a button or a
        // cancel closed it.
        this.setOnDismissListener(this);
        // The timestamp is stored under the key adolescentmodel in the default store at
        // construction time, not when the dialog is shown.
        String openYoungModel = TimeUtils.formatTime(TimeUtils.now());
        Logger.debug("openYoundModel", "---currtime" + openYoungModel);
        PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
        prefsStore.putString("adolescentmodel", openYoungModel);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Routes first, then dismisses; the other two buttons only dismiss.
            case R.id.tv_goadolescentpager:
                SchemeRouter.handleUri("in://setadolescentmodel", context);
                dismiss();
                break;
            case R.id.tv_nextcancel:
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("PopNotificationManager", "YoungModelDialog---onCreate");
        // Zero weight and WRAP_CONTENT height keep the dialog at the fixed width, with its height
        // taken from the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0f);
        this.setContentView(contentView, params);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Logger.debug("PopNotificationManager", "YoungModelDialog---onDismiss");
        PopNotificationManager.getInstance().setShowNotification(0);
    }
}
