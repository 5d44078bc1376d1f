/*
 * A chat input bar with an expandable panel below it for the emoji picker. The constructor
 * inflates the layout and binds its views, then adds the emoji panel to the FuncLayout lyKvml and
 * wires three parts to one another: the page view, the indicator and the tool bar. Soft-keyboard
 * callbacks from AutoHeightLayout decide whether the panel stays open or closes. The back key and
 * the edit text's own back button close both the keyboard and the panel. The send button is shown
 * only while the edit text holds text.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;

import unnamed.CallLauncher;
import unnamed.KeyboardUtil;
import unnamed.DensityUtil;
import unnamed.PageSetAdapter;

/**
 * 键盘管理类
 */
public class QqEmoticonsKeyBoardLive extends AutoHeightLayout implements EmoticonsFuncView.FuncViewListener,
        EmoticonsToolBarView.ToolBarListener, EmoticonsEditText.InputListener, FuncLayout.OnFuncChangeListener {
    public static final int FUNC_KEY_DEFAULT = 0X01;

    public final int maxFuncHeight = 256;
    public final int minFuncHeight = 240;

    public static final int EMOTICON_FUNC_KEY = 0X06;
    @BindView(R.id.et_chat)
    public
    EmoticonsEditText etChat;
    @BindView(R.id.btn_quickreply)
    public
    ImageView btnQuickreply;
    @BindView(R.id.btn_sendgifts)
    public
    ImageView btnSendgifts;
    @BindView(R.id.ll_right_layout)
    public
    LinearLayout llRightLayout;
    @BindView(R.id.btn_emoticon)
    public
    Button btnEmoticon;
    @BindView(R.id.btn_send)
    public
    Button btnSend;
    @BindView(R.id.btn_image)
    public
    ImageView btnImage;
    @BindView(R.id.btn_call_video)
    public
    ImageView btnCallVideo;
    @BindView(R.id.btn_call_audio)
    public
    ImageView btnCallAudio;
    @BindView(R.id.ly_kvml)
    public
    FuncLayout lyKvml;
    public QqEmoticonsToolBarView toolBar;
    public EmoticonsFuncView funcView;
    public LayoutInflater inflater;
    public EmoticonsIndicatorView indicatorView;
    public boolean consumeBackKey = false;

    /**
     * Order matters: views must be bound before setBackKeyListener and initAll, since both use
     * etChat and lyKvml right away.
     */
    public QqEmoticonsKeyBoardLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        ButterKnife.bind(this, inflater.inflate(R.layout.view_keyboard_qq_live, this));
        setBackKeyListener();
        initAll();
    }

    /**
     * The send button follows the current text, so reopening the input with leftover text shows it
     * at once instead of waiting for the next edit.
     */
    private void showTextInput() {
        etChat.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(etChat.getText())) {
            btnSend.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.GONE);
        }
    }

    private void hideTextInput() {
        etChat.setVisibility(View.GONE);
        btnSend.setVisibility(View.GONE);
    }

    private void startCallByType(int type) {
        if (type == 1001) {
            OtherUserInfoReqParam userParam = ((MiChatActivity) getContext()).getUserParam();
            CallLauncher.startCallSimple(getContext(), 1001, userParam.userid, "message", "", userParam.nickname, userParam.smallheadpho);
        } else if (type == 1000) {
            OtherUserInfoReqParam userParam = ((MiChatActivity) getContext()).getUserParam();
            CallLauncher.startCallSimple(getContext(), 1000, userParam.userid, "message", "", userParam.nickname, userParam.smallheadpho);
        }
    }

    /**
     * Toggles the emoji panel, then fixes its height at maxFuncHeight dp, converted to pixels for
     * the screen density, and makes sure the text field is visible.
     */
    @OnClick({R.id.btn_emoticon})
    public void btn_emoticon() {
        showFuncView(EMOTICON_FUNC_KEY);
        setFuncViewHeight(DensityUtil.dp2px(getContext(), maxFuncHeight));
        showTextInput();
    }

    /**
     * Works as a toggle on the text field's visibility: a visible field closes the keyboard and
     * panel and hides the field, and a hidden one is shown with the soft keyboard.
     */
    @OnClick({R.id.btn_voice})
    public void btn_voice() {
        if (etChat.getVisibility() == View.VISIBLE) {
            hideKeyboard();
            hideTextInput();
        } else {
            KeyboardUtil.showKeyboard(etChat);
            showTextInput();
        }
    }

    /**
     * 显示功能布局
     */
    public void showFuncView(int key) {
        // The FuncLayout is told whether the soft keyboard is showing, so it can decide how to
        // switch between keyboard and panel for this key.
        lyKvml.toggleFuncView(key, isSoftKeyboardShown(), etChat);
    }

    /**
     * Keeps the panel area visible while the soft keyboard is up. Integer.MIN_VALUE passes no real
     * func key and only reaches onFuncChange, which calls the empty onKeyboardHidden hook.
     */
    @Override
    public void onSoftPop(int height) {
        super.onSoftPop(height);
        lyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    public void onKeyboardHidden() {

    }

    /**
     * Back is handled in two steps. If onBackKeyClick has just closed the panel, consumeBackKey
     * swallows this one event and is cleared. Otherwise an open panel is closed and the event
     * consumed. Only when neither applies does back reach the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (consumeBackKey) {
                consumeBackKey = false;
                return true;
            }
            if (lyKvml.isShown()) {
                hideKeyboard();
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 隐藏键盘和功能布局
     */
    public void hideKeyboard() {
        // Closes the system keyboard and every panel, then runs the onKeyboardHidden hook.
        KeyboardUtil.hideKeyboard(getContext());
        lyKvml.hideAllFuncView();
        onKeyboardHidden();
    }

    public EmoticonsFuncView getEmoticonsFuncView() {

        return funcView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return indicatorView;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return toolBar;
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    /**
     * 软键盘收起时的处理
     */
    @Override
    public void onSoftClose() {
        super.onSoftClose();
        // If the panel area was only holding space for the soft keyboard, everything is closed. If
        // an emoji panel was open, it stays and only the change is reported with the current key.
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            hideKeyboard();
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    @Override
    public void onFuncChange(int func) {
        onKeyboardHidden();
    }

    /**
     * 切换唯一pageset
     */
    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // Tool bar taps move the page view to that page set, and onPageSetChanged sends the
        // selection back the other way, so tool bar and pages stay in sync.
        funcView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * emojiView 的切换监听
     */
    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        toolBar.setToolBtnSelect(pageSetEntity.getUuid());
    }

    /**
     * emojiView 的回退按钮监听
     */
    @Override
    public void onBackKeyClick() {
        // Sets the one-shot flag before closing, so the back event that dispatchKeyEvent receives
        // next is swallowed rather than handled a second time.
        if (lyKvml.isShown()) {
            consumeBackKey = true;
            hideKeyboard();
        }
    }

    /**
     * 切换指示器的显示状态
     */
    @Override
    public void onPageSelected(int position, PageSetEntity pageSetEntity) {
        indicatorView.selectIndicator(position, pageSetEntity);
    }

    /**
     * 设置对应的viewpager改变与指示器的切换
     */
    @Override
    public void onPageMoved(int group, int position, PageSetEntity pageSetEntity) {
        indicatorView.scrollIndicator(group, position, pageSetEntity);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int position) {
        lyKvml.updateHeight(position);
    }

    public void setFuncLayoutListener(FuncLayout.OnFuncKeyBoardListener listener) {
        lyKvml.addOnFuncKeyBoardListener(listener);
    }

    /**
     * 加载表情面板布局
     */
    public View inflateEmoticonView() {

        // Inflated with no parent so it can be handed to addFuncView, which places it inside
        // lyKvml.
        return inflater.inflate(R.layout.view_func_emoticon_qq, null);

    }


    /**
     * 设置表情内容布局
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        // A tool bar button is added for each page set before the adapter reaches the page view. A
        // null adapter, or a null list, adds no buttons, but the adapter is still passed to
        // funcView.
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    toolBar.addToolItem(pageSetEntity);
                }
            }
        }
        funcView.setAdapter(pageSetAdapter);
    }

    /**
     * 添加功能布局
     */
    public void addFuncView(int key, View resView) {
        lyKvml.addFuncView(key, resView);
    }

    public void setFuncViewHeight(int height) {
        // The cast assumes lyKvml sits in a LinearLayout. Calling super.onSoftPop with the same
        // height passes the panel height to AutoHeightLayout as if a keyboard of that size had
        // popped.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);

        super.onSoftPop(height);
    }

    public void bindInputListeners() {
        etChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Restores focusability on the first touch when the field lacks focus. Returning
                // false lets the edit text still handle the touch itself, for example to place the
                // cursor.
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the send button only while the field holds text; empty text, such as after
                // clearing the field, hides it again.
                if (!TextUtils.isEmpty(s)) {
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.GONE);
                }
            }
        });
    }

    public void findViews() {
        // The emoji panel is attached to lyKvml before the findViewById lookups, because
        // findViewById searches only views already in this hierarchy.
        View emoticonView = inflateEmoticonView();
        addFuncView(EMOTICON_FUNC_KEY, emoticonView);

        funcView = findViewById(R.id.view_epv);
        indicatorView = findViewById(R.id.view_eiv);
        toolBar = findViewById(R.id.view_etv);

        // This class receives page, tool bar and panel callbacks, which is how the page view,
        // indicator and tool bar drive one another.
        funcView.setOnIndicatorListener(this);
        toolBar.setOnToolBarItemClickListener(this);
        lyKvml.setOnFuncChangeListener(this);
    }

    public void initAll() {
        findViews();
        bindInputListeners();
    }

    public void setBackKeyListener() {
        etChat.setOnBackKeyClickListener(this);
    }

}
