/*
 * Builds a bottom-sheet picker entirely in code: a white vertical layout with a header row and,
 * under it, the body view the subclass makes. Everything is built inside the constructor. Each
 * show() calls initData from onStart. A tap on the header's OK or cancel label calls onOk or
 * onCancel and always dismisses the dialog afterwards.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.michat.R;

/**
 * Base of the pickers: a dialog at the bottom of the screen with a cancel / title / OK header over
 * the body the subclass makes in createBodyView. The views exist as soon as the dialog is made,
 * so callers can style the title and wheels before show(); initData runs when it is shown.
 */
public abstract class BasePickerDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public TextView cancelView;
    public TextView titleView;
    public TextView okView;
    public View bodyView;

    public BasePickerDialog(@NonNull Activity activity) {
        this(activity, R.style.BottomDialog);
    }

    public BasePickerDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        initContentView();
    }

    /**
     * Runs from the constructor, so createBodyView runs before the subclass's constructor body and
     * field initializers. The body view must not depend on subclass fields that are set there.
     */
    private void initContentView() {
        // 15 dp converted to pixels, used as every side's padding of the two header labels to
        // enlarge their touch area.
        int padding = DensityUtil.dp2px(activity, 15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout header = new RelativeLayout(activity);
        cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setTextColor(Color.parseColor("#999999"));
        cancelView.setTextSize(15);
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(this);
        // The cancel label sits on the left, the title is centred and OK is on the right. A long
        // title can therefore overlap either label.
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        header.addView(cancelView, cancelParams);

        titleView = new TextView(activity);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(titleView, titleParams);

        okView = new TextView(activity);
        okView.setText("确定");
        okView.setTextColor(Color.parseColor("#333333"));
        okView.setTextSize(15);
        okView.setPadding(padding, padding, padding, padding);
        okView.setOnClickListener(this);
        RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        okParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        header.addView(okView, okParams);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The body is added full width under the header. setContentView must come after both views
        // are added.
        bodyView = createBodyView();
        root.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Bottom gravity and a MATCH_PARENT width make the dialog span the screen's width at its
        // bottom. The window can be null, so the call is guarded.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        // Calling initData here rather than in the constructor refills the body each time the
        // dialog is shown again.
        super.onStart();
        initData();
    }

    /**
     * The content under the header.
     */
    @NonNull
    public abstract View createBodyView();

    /**
     * Fills the body with its data; runs each time the dialog is shown.
     */
    public void initData() {
    }

    public abstract void onCancel();

    public abstract void onOk();

    @Override
    public void onClick(View v) {
        // Views are compared by identity. Any other view that uses this dialog as its listener
        // gets neither callback but still dismisses.
        if (v == okView) {
            onOk();
        } else if (v == cancelView) {
            onCancel();
        }
        // Dismisses after the callback, so onOk and onCancel can still read the body's state.
        dismiss();
    }

    public final TextView getTitleView() {
        return titleView;
    }
}
