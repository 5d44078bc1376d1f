/*
 * A DialogFragment that a subclass fills by returning a layout id and binding its views in
 * initView, which onCreateView calls right after inflation. onCreate picks a title-less
 * CenterDialog style. onStart, once the dialog window exists, applies getDimAmount and
 * getDialogHeight to it. The width is left as the window has it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.michat.R;

/**
 * Base for dialogs shown in the middle of the screen: subclasses supply the layout and bind its
 * views in initView.
 */
public abstract class BaseCenterDialog extends DialogFragment {

    /**
     * Every instance uses this same tag, so a manager can hold several of these dialogs under it.
     */
    private static final String DIALOG_TAG = "base_center_dialog";

    /**
     * Commits allowing state loss, so showing after onSaveInstanceState does not throw.
     */
    public void show(FragmentManager manager) {
        // No isAdded check is made here, so a given instance should be shown only once.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, DIALOG_TAG);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the layout's root params are kept.
        // initView runs before the view is returned.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is used without a dialog, and the window step is
        // then skipped.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        // A value of 0 or less gives WRAP_CONTENT; for example, 600 gives a 600 px tall window.
        params.height = getDialogHeight() > 0 ? getDialogHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @LayoutRes
    public abstract int getLayoutId();

    /** How dark the screen behind the dialog gets; subclasses may change it. */
    public float getDimAmount() {
        return 0.5f;
    }

    /** A fixed height in px when above 0; otherwise the dialog wraps its content. */
    public int getDialogHeight() {
        return 0;
    }

    public abstract void initView(View view);
}
