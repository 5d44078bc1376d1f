/*
 * Shows a full-width bottom sheet with the avatar and name of a user who asked to go on the mic, a
 * request line built from that name, and one confirm button. onCreate reads head, name and sex
 * from the arguments, onCreateView anchors the window at the bottom, and onViewCreated fills the
 * views through initView. Tapping confirm calls LiveRoomUtils.disableFlag, dismisses the sheet,
 * then calls the listener's onConfirm if a listener is set.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import unnamed.BaseDialogFragment;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;

public class CheckOnMicSingleDialog extends BaseDialogFragment {

    /**
     * Public and filled from the argument keys "head", "name" and "sex"; a missing key leaves the
     * field null.
     */
    public String head;
    public String name;
    public String sex;

    private Listener listener;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;


    private void initView() {
        LiveRoomUtils.loadImageFromCacheOrNet(head, cir_head);
        tv_name.setText(name);
        // The name is wrapped in quotes ahead of the fixed text, so for a name X the line reads
        // "X"申请上麦相亲.
        tv_desc.setText("\"" + name + "\"申请上麦相亲");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_on_mic_dog;
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 点击监听
     */
    @OnClick({R.id.rb_sure})
    public void onViewClick(View view) {
        // Runs for every click handled here, before the switch, so it is not tied to a particular
        // button.
        LiveRoomUtils.disableFlag();
        switch (view.getId()) {
            case R.id.rb_sure:
                // Dismiss happens before the callback; without a listener the tap only closes the
                // sheet.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            head = arguments.getString("head");
            name = arguments.getString("name");
            sex = arguments.getString("sex");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Bottom gravity at full width anchors the sheet to the lower screen edge, paired with
            // the BottomDialog_Animation window style.
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Only a confirm callback exists; closing the sheet any other way notifies nobody.
     */
    public interface Listener {
        void onConfirm();
    }
}
