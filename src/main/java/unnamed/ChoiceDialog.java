/*
 * Holds the text, colours, sizes and flags of a two-button confirm dialog, set through chainable
 * setters that only store values. Each time the dialog starts, bindViews pushes the stored values
 * onto the views of R.layout.custom_dialog. Empty strings and sizes of 0 or less leave the
 * layout's own values in place. Taps go to onClick, which reports submit or cancel to the optional
 * ButtonClickListener. Only cancel and close dismiss the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

public class ChoiceDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private LinearLayout titleLayout;
    private TextView titleView, contentView;

    /**
     * content is given by a constructor and shown as is. contentColor is a string for
     * Color.parseColor, such as "#333333".
     */
    private String content, contentColor;
    private String titleText;
    /**
     * Size in sp. The default 0 keeps the layout's size, as do the other size fields.
     */
    private int contentTextSize;

    private TextView submitButton, cancelButton;

    /**
     * Defaults to false, so the close button is hidden unless showCloseButton is called.
     */
    private boolean showClose;
    private ImageView closeButton;

    /**
     * Defaults to false, so the title row stays hidden unless setTitleVisible(true) or
     * setTitleText with non-empty text is called.
     */
    private boolean titleVisible;

    private String cancelText, submitText;
    private String footer;
    private String hint;
    private String cancelTextColor, submitTextColor;

    private int cancelTextSize, submitTextSize;
    private String titleColor;
    private int titleTextSize;
    /**
     * null means setCancelable2 was never called, and bindViews then leaves cancelability alone.
     */
    private Boolean pendingCancelable;

    /**
     * Set only by the four-argument constructor. When it is null, the buttons act without
     * notifying anyone.
     */
    private ButtonClickListener listener;

    /**
     * positive is true for the submit button and false for cancel. The close button never calls
     * this.
     */
    public interface ButtonClickListener {
        void onButtonClick(Dialog dialog, boolean positive);
    }

    public ChoiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public ChoiceDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ChoiceDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
    }

    public ChoiceDialog(Context context, int themeResId, String content, ButtonClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Runs from onStart, after onCreate has set the content view, so every findViewById here finds
     * its view. It runs again on every start, so values set while the dialog is showing appear
     * only on the next show.
     */
    private void bindViews() {
        titleLayout = findViewById(R.id.layout_title);
        contentView = findViewById(R.id.content);
        titleView = findViewById(R.id.title);

        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        // Set without an emptiness check, unlike the button and title texts, so a null content
        // shows no text.
        contentView.setText(content);
        if (!TextUtils.isEmpty(submitText)) {
            submitButton.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (showClose) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // Colours are parsed here at show time, not in the setters. A string Color.parseColor
        // rejects, such as "#12", throws IllegalArgumentException from show().
        if (!TextUtils.isEmpty(cancelTextColor)) {
            cancelButton.setTextColor(Color.parseColor(cancelTextColor));
        }
        if (!TextUtils.isEmpty(submitTextColor)) {
            submitButton.setTextColor(Color.parseColor(submitTextColor));
        }
        if (!TextUtils.isEmpty(contentColor)) {
            contentView.setTextColor(Color.parseColor(contentColor));
        }

        // TextView.setTextSize(float) takes sp, so setContentTextSize(16) gives 16sp text.
        if (contentTextSize > 0) {
            contentView.setTextSize(contentTextSize);
        }
        if (cancelTextSize > 0) {
            cancelButton.setTextSize(cancelTextSize);
        }
        if (submitTextSize > 0) {
            submitButton.setTextSize(submitTextSize);
        }

        if (!TextUtils.isEmpty(titleColor)) {
            titleView.setTextColor(Color.parseColor(titleColor));
        }
        if (titleTextSize > 0) {
            titleView.setTextSize(titleTextSize);
        }
        // Applies the setCancelable2 value again on each start.
        if (pendingCancelable != null) {
            setCancelable(pendingCancelable);
        }
        // The whole title row is shown or hidden, not only the title text view.
        if (titleVisible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The argument is unboxed, so it must not be null. onStart sets touch-outside cancelling back
     * to false, so this value holds only until the next start.
     */
    public ChoiceDialog setCanceledOnTouchOutside2(Boolean touchOutside) {
        setCanceledOnTouchOutside(touchOutside);
        return this;
    }

    public ChoiceDialog setContentColor(String contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public ChoiceDialog setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public ChoiceDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public ChoiceDialog setCancelTextColor(String cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public ChoiceDialog setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
        return this;
    }

    public ChoiceDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ChoiceDialog hideCloseButton() {
        showClose = false;
        return this;
    }

    public ChoiceDialog showCloseButton() {
        showClose = true;
        return this;
    }

    public ChoiceDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public ChoiceDialog setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public ChoiceDialog setSubmitTextColor(String submitTextColor) {
        this.submitTextColor = submitTextColor;
        return this;
    }

    public ChoiceDialog setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
        return this;
    }

    /**
     * Order matters with setTitleText: non-empty title text sets this flag to true, so only a
     * later setTitleVisible(false) hides the row again.
     */
    public ChoiceDialog setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        return this;
    }

    /** Sets the title and shows the title row when the text is not empty. */
    public ChoiceDialog setTitleText(String text) {
        this.titleText = text;
        if (!TextUtils.isEmpty(text)) {
            this.titleVisible = true;
        }
        return this;
    }

    /**
     * Starts configuring the dialog (both buttons are shown); returns this so setters can be
     * chained before show().
     */
    public ChoiceDialog builder() {
        return this;
    }

    public ChoiceDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /** Title size in sp; 0 or less keeps the layout's size. */
    public ChoiceDialog setTitleSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    /** The same colour for both buttons. */
    public ChoiceDialog setButtonTextColor(String color) {
        this.cancelTextColor = color;
        this.submitTextColor = color;
        return this;
    }

    /** The same size (sp) for both buttons. */
    public ChoiceDialog setButtonTextSize(int size) {
        this.cancelTextSize = size;
        this.submitTextSize = size;
        return this;
    }

    /** Chainable {@link #setCancelable(boolean)}; applied on start. */
    public ChoiceDialog setCancelable2(boolean cancelable) {
        // Stored as well as applied, so bindViews can apply it again on every start.
        this.pendingCancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Submit reports true but does not dismiss. The listener must dismiss the dialog it is
            // given if it wants it closed.
            case R.id.submit:
                if (null != listener) {
                    listener.onButtonClick(this, true);
                }
                break;
            // Cancel reports false first and then always dismisses, even with no listener.
            case R.id.cancel:
                if (null != listener) {
                    listener.onButtonClick(this, false);
                }
                dismiss();
                break;
            // Close dismisses without telling the listener.
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that bindViews and onClick look up: layout_title,
        // title, content, submit, cancel and close.
        setContentView(R.layout.custom_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touch-outside cancelling is turned off before the views are bound. bindViews then
        // applies whatever the setters stored before show().
        setCanceledOnTouchOutside(false);
        bindViews();
    }
}
