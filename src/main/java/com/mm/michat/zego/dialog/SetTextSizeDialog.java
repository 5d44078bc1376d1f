/*
 * Shows a full-width sheet at the bottom of the screen with a range seek bar that sets the anchor
 * text size. The bar starts at the size stored in UserSession. Each change the bar reports is
 * written back to UserSession and then passed to the optional TextSizeListener. The window is set
 * up in onCreateView before the base class builds the view, and the bar is wired in onViewCreated,
 * once the bound field is filled.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import unnamed.BaseDialogFragment;
import com.jaygoo.widget.OnRangeChangedListener;

/**
 * 设置文字大小
 */

public class SetTextSizeDialog extends BaseDialogFragment {

    @BindView(R.id.sb_text_size)
    public RangeSeekBar sb_text_size;

    /**
     * Optional callback that may stay null; size changes are still saved to UserSession without
     * it.
     */
    private TextSizeListener listener;

    public void setListener(TextSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveRoomUtils.resetLastClickTime();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of the
        // super.onCreateView call at the end.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        // When the dialog has no window, the layout tweaks are skipped and the view is still
        // returned.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Zero decor padding, together with MATCH_PARENT width and BOTTOM gravity, lets the
            // sheet span the bottom edge; its height follows the content.
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_text_size;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The start position comes from the stored size, so reopening shows the last chosen value;
        // the listener is attached afterwards, so this call is not forwarded.
        sb_text_size.setProgress(UserSession.getInstance().getAnchorTextSize());
        sb_text_size.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only leftValue is used, and isFromUser is ignored, so any change the bar reports
                // is stored and forwarded as the same float.
                UserSession.getInstance().setAnchorTextSize(leftValue);
                if (listener != null) listener.onTextSizeChanged(leftValue);
            }

            // Touch start and stop need no handling, because storing already happens on every
            // range change.
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * Receives the bar's left value each time it changes, after UserSession already holds it.
     */
    public interface TextSizeListener {
        void onTextSizeChanged(float textSize);
    }
}
