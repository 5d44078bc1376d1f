/*
 * A simple tip dialog with a title, a description and one cancel button. Builder-style setters
 * only store strings. setupViews, run from onCreate, copies any non-empty ones onto the views, so
 * the setters must be called before the dialog is first created. Tapping cancel reports false to
 * the optional ClickListener and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

public class SystemTipDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener listener;

    private String title;
    private String titleColor;
    private String describe;
    private String describeColor;
    private String cancelText;
    private String cancelColor;
    private String cancelBackgroundColor;

    public TextView titleView;
    public TextView describeView;
    public TextView cancelView;


    public SystemTipDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SystemTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public SystemTipDialog(Context context, int themeResId, ClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_systemtip);
        // setupViews later sets this back to true, so after onCreate touches outside do cancel the
        // dialog.
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    private void setupViews() {
        titleView = findViewById(R.id.tv_title);
        describeView = findViewById(R.id.tv_describe);
        cancelView =findViewById(R.id.tv_cancel);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(titleColor)) {
            // The color strings go through Color.parseColor, so they must be in a form it accepts,
            // such as "#FF3366". Otherwise it throws IllegalArgumentException.
            titleView.setTextColor(Color.parseColor(titleColor));
        }
        if (!TextUtils.isEmpty(describe)) {
            describeView.setText(describe);
        }
        if (!TextUtils.isEmpty(describeColor)) {
            describeView.setTextColor(Color.parseColor(describeColor));
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(cancelColor)) {
            cancelView.setTextColor(Color.parseColor(cancelColor));
        }
        if (!TextUtils.isEmpty(cancelBackgroundColor)) {
            // The cast needs the tv_cancel background in dialog_systemtip to be a
            // GradientDrawable, such as a shape drawable. Any other background type throws
            // ClassCastException.
            GradientDrawable cancelGD = (GradientDrawable) cancelView.getBackground();
            cancelGD.setColor(Color.parseColor(cancelBackgroundColor));
        }

        cancelView.setOnClickListener(this);
        setCanceledOnTouchOutside(true);

    }

    public SystemTipDialog setCancelBackgroundColor(String cancelBackgroundColor) {
        this.cancelBackgroundColor = cancelBackgroundColor;
        return this;
    }

    public SystemTipDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public SystemTipDialog setCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }


    public SystemTipDialog setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public SystemTipDialog setDescribeColor(String describeColor) {
        this.describeColor = describeColor;
        return this;
    }

    /**
     * This String overload hides Dialog's setTitle(CharSequence) for String arguments. The text is
     * shown in tv_title from the layout when the dialog is created, not in the window title.
     */
    public SystemTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SystemTipDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    // The cancel button is the only click handled, so confirm is false on every
                    // call from here.
                    listener.onResult(this, false);
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the dialog and whether the user confirmed. In this class it is only called from the
     * cancel button.
     */
    public interface ClickListener {
        void onResult(Dialog dialog, boolean confirm);
    }
}
