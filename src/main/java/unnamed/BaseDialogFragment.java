package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.mm.michat.R;

/**
 * Dialog fragment that inflates getLayoutId(), binds its ButterKnife fields and then calls
 * initView(view). The window gets the dim of getDimAmount(), a width of getWidthRatio() of the
 * screen when that is above 0, and closes on an outside touch when isCancelableOutside(); a
 * subclass may still change the window afterwards in its own onCreateView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public Context context;
    public Activity activity;

    public abstract int getLayoutId();

    /**
     * Called from onViewCreated once the fields are bound.
     */
    public void initView(View view) {
    }

    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * Window width as a share of the screen width; 0 leaves the width to the theme or subclass.
     */
    public float getWidthRatio() {
        return 0;
    }

    public boolean isCancelableOutside() {
        return true;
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
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = getDimAmount();
            if (getWidthRatio() > 0) {
                lp.width = (int) (getResources().getDisplayMetrics().widthPixels * getWidthRatio());
            }
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
}
