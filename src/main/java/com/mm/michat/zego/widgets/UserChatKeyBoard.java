/*
 * Chat input bar for a live room that binds its inflated layout with ButterKnife and moves with
 * the soft keyboard. When the keyboard pops, the bar shifts up by the keyboard height and hides
 * the medal panel. When the keyboard closes, the bar returns and either hides itself or shows the
 * medal panel, depending on the flag set by the last showKeyboard call. While emoticonPanelShown
 * is true, one back-key event is consumed only to clear that flag.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.emoticons.widget.AnimEmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;

import unnamed.KeyboardUtil;

public class UserChatKeyBoard extends AutoHeightLayout {

    public LayoutInflater inflater;

    @BindView(R.id.layout_send_message)
    public LinearLayout layout_send_message;
    @BindView(R.id.view_eiv)
    public AnimEmoticonsIndicatorView view_eiv;
    @BindView(R.id.view_etv)
    public QqEmoticonsToolBarView view_etv;
    @BindView(R.id.view_epv)
    public EmoticonsFuncView view_epv;
    @BindView(R.id.send_edit)
    public EditText send_edit;
    @BindView(R.id.iv_emoticon)
    public ImageView iv_emoticon;
    @BindView(R.id.txt_send_msg)
    public TextView txt_send_msg;

    @BindView(R.id.rl_emoticon)
    public RelativeLayout rl_emoticon;
    /**
     * Only read and cleared in this class; while it is true, the next back-key event is swallowed.
     */
    public boolean emoticonPanelShown = false;

    @BindView(R.id.ll_chat)
    public LinearLayout ll_chat;
    @BindView(R.id.ll_choose_dan)
    public LinearLayout ll_choose_dan;
    @BindView(R.id.ll_dan_normal)
    public LinearLayout ll_dan_normal;
    @BindView(R.id.tv_dan_normal)
    public TextView tv_dan_normal;
    @BindView(R.id.ll_dan_dazzle)
    public LinearLayout ll_dan_dazzle;
    @BindView(R.id.tv_dan_dazzle)
    public TextView tv_dan_dazzle;
    @BindView(R.id.iv_dan)
    public ImageView iv_dan;
    //粉丝勋章
    @BindView(R.id.ll_medal_chat)
    public LinearLayout ll_medal_chat;
    @BindView(R.id.view_medal_bg)
    public View view_medal_bg;
    @BindView(R.id.view_medal_bg_chat)
    public View view_medal_bg_chat;
    @BindView(R.id.fl_fans_medal)
    public FrameLayout fl_fans_medal;
    @BindView(R.id.iv_fans_medal)
    public ImageView iv_fans_medal;
    @BindView(R.id.ll_fans_level)
    public LinearLayout ll_fans_level;
    @BindView(R.id.tv_fans_name)
    public TextView tv_fans_name;
    @BindView(R.id.fl_fans_medal_chat)
    public FrameLayout fl_fans_medal_chat;
    @BindView(R.id.iv_fans_medal_chat)
    public ImageView iv_fans_medal_chat;
    @BindView(R.id.ll_fans_level_chat)
    public LinearLayout ll_fans_level_chat;
    @BindView(R.id.tv_fans_name_chat)
    public TextView tv_fans_name_chat;
    @BindView(R.id.ll_anchor_medal)
    public LinearLayout ll_anchor_medal;
    @BindView(R.id.iv_medal_arrow)
    public ImageView iv_medal_arrow;
    @BindView(R.id.tv_medal_desc)
    public TextView tv_medal_desc;
    @BindView(R.id.tv_understand_medal)
    public TextView tv_understand_medal;

    /**
     * Reset to true on every keyboard close, so the value passed to showKeyboard only affects the
     * next close.
     */
    private boolean hideOnClose = true; // 关闭时是否隐藏本身

    public UserChatKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.live_layout_send_message, this));
        init();
    }


    public void init() {
        setupViews();
    }

    public void setupViews() {
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(send_edit);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(boolean isHide) {
        // Read on the next onSoftClose: false keeps the bar visible and shows the medal panel when
        // the keyboard closes.
        hideOnClose = isHide;
        KeyboardUtil.showKeyboard(send_edit);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: { // 返回按钮

                // Only the first back event after the flag is set is swallowed; later ones go to
                // the superclass.
                if (emoticonPanelShown) {
                    emoticonPanelShown = false;
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
    }


    @Override
    public void onSoftClose() {
        super.onSoftClose();
        // A zero duration puts the bar back at its laid-out position at once.
        animate().translationY(0).setDuration(0).start();
        if (hideOnClose) {
            setVisibility(GONE);
        } else {
            ll_medal_chat.setVisibility(VISIBLE); // 要求显示勋章，就显示勋章
        }
        // Restored after each close, so a later close that no showKeyboard(false) came before
        // hides the bar.
        hideOnClose = true; // 关闭后默认隐藏
    }

    @Override
    public void onSoftPop(int height) {
        super.onSoftPop(height);
        // The medal panel is closed whenever the keyboard opens, and the arrow drawable is reset
        // to match the closed panel.
        if (ll_medal_chat.getVisibility() == VISIBLE) {
            ll_medal_chat.setVisibility(GONE);
            iv_medal_arrow.setImageResource(R.drawable.right_arrow);
        }
        // A negative translation lifts the bar by the keyboard height without a layout pass; for
        // example, a 700 px keyboard moves it up 700 px.
        animate().translationY(-height).setDuration(0).start();

        send_edit.setFocusable(true);
        send_edit.setFocusableInTouchMode(true);
        // Places the cursor after the last character of any existing text.
        send_edit.setSelection(send_edit.getText().length());
    }

}
