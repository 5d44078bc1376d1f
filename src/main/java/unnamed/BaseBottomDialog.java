/*
 * Base class for dialog fragments pinned to the bottom of the screen. A subclass supplies a layout
 * id and fills the inflated views in initViews, and may override the tag, dim amount, size and
 * touch-outside cancelling. show adds the fragment through a transaction. onCreate sets a no-title
 * style, onCreateView inflates the layout, and onStart then sizes, dims and bottom-aligns the
 * dialog window.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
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

public abstract class BaseBottomDialog extends DialogFragment {

    private static final String DIALOG_TAG = "base_bottom_dialog";

    private static final float DIM_AMOUNT=0.2f;

    /**
     * The commit is allowed even after the host's state is saved, and any exception from the
     * transaction is logged rather than thrown to the caller.
     */
    public void show(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, getDialogTag());
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtil.error("BaseBottomDialog", e.getMessage());
        } catch (Exception e) {
            LogUtil.error("BaseBottomDialog", e.getMessage());
        }
    }

    /** Same as {@link #show(FragmentManager)}. */
    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated and returned as the
        // content view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        View view = inflater.inflate(getLayoutId(), container, false);

        initViews(view);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = getDimAmount();


        // A positive width is taken as dp and converted to pixels; zero, which is the default from
        // getDialogWidth, or a negative value fills the screen width.
        if(getDialogWidth()>0){
            attributes.width = DensityUtil.dp2px(getContext(),getDialogWidth());
        }else{
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        // The default getDialogHeight returns MATCH_PARENT, which is -1, so it fails this check
        // and the height becomes WRAP_CONTENT.
        if(getDialogHeight()>0){
            attributes.height = DensityUtil.dp2px(getContext(),getDialogHeight());
        }else{
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    public float getDimAmount() {
        return DIM_AMOUNT;
    }


    public int getDialogWidth() {
        return 0;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
