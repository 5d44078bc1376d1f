/*
 * The lifecycle order drives the work. onAttach stores the context and activity, and onCreate sets
 * the CustomDialog style. onCreateDialog applies the outside-cancel flag, and onCreateView
 * inflates and binds. onViewCreated runs initView and starts watching the keyboard, and onStart
 * applies the window settings. The cancelled flag links onCancel to onDismiss, so the subclass's
 * onDismiss(boolean) learns how the dialog closed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.mm.michat.R;

/**
 * Dialog fragment that inflates getLayoutId(), binds its ButterKnife fields and then calls
 * initView(view). The window gets the dim of getDimAmount(), a width of getWidthRatio() of the
 * screen and a height of getDialogHeight() px when those are above 0, and closes on an outside
 * touch when isCancelableOutside(); a subclass may override those getters or set the values
 * (setDimAmount, setWidthRatio, disableOutsideCancel) before the dialog is shown, and may still
 * change the window afterwards in its own onStart. showDialog(manager) shows it even after
 * the host saved its state.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and null before it; activity holds whatever getActivity returns at that
     * point.
     */
    public Context context;
    public Activity activity;

    /**
     * The defaults when no setter is called: half dim, width left to the style, and an outside
     * touch closes the dialog.
     */
    private float dimAmount = 0.5f;
    private float widthRatio = 0;
    private boolean cancelableOutside = true;
    /**
     * Created lazily by showLoading and dismissed in onDestroyView, so it never outlives the
     * dialog's view.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by onCancel, then read and reset by onDismiss. Each close reports once, and showing the
     * dialog again starts clean.
     */
    private boolean cancelled = false;
    /**
     * The last keyboard state the layout listener saw. Only a change from it reaches
     * onKeyboardChanged.
     */
    private boolean keyboardVisible = false;

    public abstract int getLayoutId();

    /**
     * Called from onViewCreated once the fields are bound.
     */
    public void initView(View view) {
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(double dimAmount) {
        // The dim runs from 0 (none) to 1 (opaque black); the double is narrowed to float.
        this.dimAmount = (float) dimAmount;
    }

    /**
     * Window width as a share of the screen width; 0 leaves the width to the theme or subclass.
     */
    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(double widthRatio) {
        // For example, 0.8 on a 1080 px wide screen gives an 864 px window in applyWindow.
        this.widthRatio = (float) widthRatio;
    }

    /** Same as {@link #setWidthRatio}. */
    public void setWidthPercent(double widthPercent) {
        setWidthRatio(widthPercent);
    }

    /** Window height in px; 0 or less wraps the content. */
    public int getDialogHeight() {
        return 0;
    }

    public boolean isCancelableOutside() {
        return cancelableOutside;
    }

    /** An outside touch no longer closes the dialog (back still does). */
    public void disableOutsideCancel() {
        // The flag is kept for onCreateDialog, and a dialog that already exists is updated at
        // once, so this works before or after showing.
        cancelableOutside = false;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * True for dialogs with a text field: the window then resizes for the soft keyboard instead
     * of being covered by it.
     */
    public boolean hasInputView() {
        return false;
    }

    /**
     * Applies the window settings (dim, width, height, centred) again, for a subclass that changed
     * them after the dialog was created. Does nothing before that.
     */
    public void initDialog() {
        if (getDialog() != null) {
            applyWindow(getDialog().getWindow());
        }
    }

    /**
     * Shows the dialog under its class name; a dialog that is already added is not added twice,
     * and a host that already saved its state still shows it (the dialog is then not restored).
     */
    public void showDialog(FragmentManager manager) {
        // A null manager or an instance that is already added returns quietly instead of throwing.
        if (manager == null || isAdded()) {
            return;
        }
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // The tag is the class's simple name, so two dialogs of the same class share a tag.
            ft.add(this, getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes the dialog, also when the host already saved its state. */
    public void easyCancel() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows a waiting spinner over the dialog until {@link #hideLoading()}. */
    public void showLoading() {
        // Falls back to the host activity when onAttach has not run; with neither, no spinner is
        // shown.
        Context ctx = context != null ? context : getActivity();
        if (ctx == null) {
            return;
        }
        // One LoadingDialog per fragment, made on first use and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(ctx);
        }
        // A spinner that is already showing is left alone, so repeated calls do not stack.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Reads isCancelableOutside when the dialog is created. An override of it, or a call to
        // disableOutsideCancel before showing, takes effect here.
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        return dialog;
    }

    /**
     * The window settings go on here: a floating dialog's window resets its size when the content
     * is set, after onCreateDialog. A subclass's own onStart runs after this and may override them.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            applyWindow(getDialog().getWindow());
        }
    }

    private void applyWindow(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = getDimAmount();
        if (getWidthRatio() > 0) {
            // The screen width times the ratio, truncated by the cast. A ratio of 0 or less leaves
            // the width unset.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * getWidthRatio());
        }
        if (getDialogHeight() > 0) {
            // A positive height is set in px; otherwise the window keeps its height.
            lp.height = getDialogHeight();
        }
        window.setAttributes(lp);
        // Dim-behind is turned on so that dimAmount shows even when the theme has it off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (hasInputView()) {
            // ADJUST_RESIZE shrinks the window for the keyboard, and STATE_HIDDEN keeps the
            // keyboard closed when the dialog opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the spinner does not stay up after the dialog's view is gone.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Fields are bound before the view is returned, so they are ready when initView runs in
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        final View root = view;
        // The listener stays on the view's tree observer for as long as the view lives; it is not
        // removed here.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard counts as shown while it hides more than a quarter of the screen.
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // The dialog's own window may be short, so the screen's height is the measure.
                int screenHeight = root.getResources().getDisplayMetrics().heightPixels;
                // For example, with a 2000 px screen and a visible frame ending at 1200, 800 px
                // are hidden. That is more than the 500 px threshold, so the keyboard counts as
                // shown. The quarter uses integer division.
                boolean shown = screenHeight > 0 && screenHeight - visible.bottom > screenHeight / 4;
                if (shown != keyboardVisible) {
                    keyboardVisible = shown;
                    onKeyboardChanged(shown);
                }
            }
        });
    }

    /** Called when the soft keyboard shows or hides while the dialog is up. */
    public void onKeyboardChanged(boolean isVisible) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // For a back press or an outside touch, DialogFragment calls onCancel before onDismiss, so
        // the flag is set when onDismiss reads it.
        cancelled = true;
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // For example, after a back key onCancel has set cancelled and this reports false. A
        // dismiss from code skips onCancel and reports true.
        onDismiss(!cancelled);
        // Reset so that a later show of the same instance starts uncancelled.
        cancelled = false;
    }

    /**
     * Called once the dialog is gone: isPositive is false when the user cancelled it (back key
     * or outside touch), true when the dialog's own code closed it.
     */
    public void onDismiss(boolean isPositive) {
    }
}
