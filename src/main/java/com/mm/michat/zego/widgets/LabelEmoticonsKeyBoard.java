/*
 * Builds a label input panel over the soft keyboard: it inflates view_keyboard_label, binds its
 * views with ButterKnife and reacts to keyboard callbacks from AutoHeightLayout. When the keyboard
 * opens, the whole panel moves up by the keyboard height plus the input row height, and the cursor
 * goes to the end of the text. When the keyboard closes, the panel returns to place and an
 * EventBus BusEvent is posted. interceptBack lets a caller swallow one BACK key event.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;

import unnamed.BusEvent;
import unnamed.KeyboardUtil;
import org.greenrobot.eventbus.EventBus;

public class LabelEmoticonsKeyBoard extends AutoHeightLayout {
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;

    @BindView(R.id.et_label)
    public EditText et_label;

    @BindView(R.id.rl_et_label)
    public RelativeLayout rl_et_label;

    @BindView(R.id.iv_finish_label)
    public ImageView iv_finish_label;

    public boolean interceptBack = false;

    public LayoutInflater inflater;

    public LabelEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_keyboard_label, this);
        // Binding must follow inflation, since the annotated fields are looked up in the inflated
        // view.
        ButterKnife.bind(this, view);

        initView();
    }

    public void initView() {
        setupViews();
    }

    public void setupViews() {

    }

    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(et_label);
    }

    public void showKeyboard() {
        KeyboardUtil.showKeyboard(et_label);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int keyboardHeight) {

    }

    @Override
    public void onSoftClose() {
        super.onSoftClose();
        animate().translationY(0).setDuration(0).start();
        EventBus.getDefault().post(new BusEvent("show_change_live_label"));
    }

    @Override
    public void onSoftPop(int keyboardHeight) {
        super.onSoftPop(keyboardHeight);
        // Moves the panel without animation so the input row sits above the keyboard.
        animate().translationY(-keyboardHeight - rl_et_label.getHeight()).setDuration(0).start();
        et_label.setFocusable(true);
        et_label.setFocusableInTouchMode(true);
        // Puts the cursor after the existing text.
        et_label.setSelection(et_label.getText().length());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (interceptBack) {
                // The flag clears on the first BACK event, so only one event is swallowed and the
                // next one is dispatched normally.
                interceptBack = false;
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
