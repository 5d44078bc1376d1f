/*
 * Chat input bar that combines an emoticon edit text, a send button, an emoticon toggle and a
 * FuncLayout panel, inflated from a layout and bound with ButterKnife. The constructor inflates
 * and binds, then init wires the listeners, so the bound fields must exist before init runs. The
 * emoticon pager, indicator and toolbar are linked both ways: page changes move the indicator and
 * select a toolbar tab, and toolbar clicks switch the pager's page set. Back presses and
 * soft-keyboard events collapse or reveal the panel, and backKeyConsumed swallows a back event the
 * edit text has already handled.
 */
package com.mm.michat.home.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

import java.util.ArrayList;

import unnamed.PageSetAdapter;
import unnamed.KeyboardUtil;

public class DiscussEmoticonsKeyBoard extends AutoHeightLayout implements EmoticonsFuncView
        .FuncViewListener, EmoticonsToolBarView.ToolBarListener, EmoticonsEditText
        .InputListener, FuncLayout.OnFuncChangeListener {

	/**
	 * Key under which the emoticon view is registered in lyKvml. isEmoticonShown and iv_emoticon
	 * compare getCurrentFuncKey against it.
	 */
	public static final int FUNC_KEY_EMOTICON = 0x06;
	public final int maxHeight = 256;
	public LayoutInflater inflater;
	public EmoticonsFuncView funcView;
	public EmoticonsIndicatorView indicatorView;
	public QqEmoticonsToolBarView toolBarView;

	/**编辑器*/
	@BindView(R.id.et_chat)
	public EmoticonsEditText etChat;
	/** 发送按钮*/
	@BindView(R.id.rb_send)
	public RoundButton btnSend;
	/** 表情*/
	@BindView(R.id.iv_emoticon)
	public ImageView ivEmoticon;
	/** 功能布局*/
	@BindView(R.id.ly_kvml)
	public FuncLayout lyKvml;
	private String hintString;
	/**
	 * Set by onBackKeyClick and cleared by dispatchKeyEvent on the next back key event.
	 */
	public boolean backKeyConsumed = false;

	public DiscussEmoticonsKeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children directly. Binding must
		// come after it, or etChat and lyKvml would be null in init.
		View root = inflater.inflate(R.layout.view_keyboard_discuss, this);
		ButterKnife.bind(this, root);

		init();
	}
	//表情面板是否正在显示
	public boolean isEmoticonShown() {
		// Returns false when the layout is not bound or a different func key is current.
		if (lyKvml != null) {
			if (lyKvml.getCurrentFuncKey() == FUNC_KEY_EMOTICON)
				return true;
		}
		return false;
	}

	/**
	 * 显示软键盘
	 */
	public void showKeyboard() {
		KeyboardUtil.showKeyboard(etChat);
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		KeyboardUtil.hideKeyboard(etChat);
	}

	/**
	 * 切换软键盘显示状态
	 */
	public void toggleKeyboard(Activity activity) {
		if (KeyboardUtil.isKeyboardShowing(activity)) {
			KeyboardUtil.hideKeyboard(etChat);
		} else {
			KeyboardUtil.showKeyboard(etChat);
		}
	}


	/**
	 * 编辑器焦点监听
	 */
	public void initEtChatTouchListener() {
		// onTouch returns false, so the edit text still handles the touch itself. The listener
		// only restores focusability when focus has been lost.
		etChat.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				/**编辑器焦点显示状态*/
				if (!etChat.isFocused()) {
					etChat.setFocusable(true);
					etChat.setFocusableInTouchMode(true);
				}
				return false;
			}
		});
	}
	/**
	 * 初始化软件盘
	 *
	 */
	public void initViews() {
		// 初始化表情布局
		View emoticonFuncView = createEmoticonFuncView();
		// The emoticon view is inflated without a parent, and findViewById searches only this
		// view's attached hierarchy. The lookups below therefore depend on this add coming first.
		lyKvml.addFuncView(FUNC_KEY_EMOTICON, emoticonFuncView);

		// 添加表情布局配置
		funcView = (EmoticonsFuncView) findViewById(R.id.view_epv);
		indicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
		toolBarView = (QqEmoticonsToolBarView) findViewById(R.id.view_etv);
		funcView.setOnIndicatorListener(this);
		toolBarView.setOnToolBarItemClickListener(this);

		// 监听功能布局变化
		lyKvml.setOnFuncChangeListener(this);

	}

	/**
	 * 初始化表情软键盘
	 */
	public void init() {
		//绑定键盘返回事件
		etChat.setOnBackKeyClickListener(this);

		initViews();
		initEtChatTouchListener();

	}

	// -------------------发送按钮----------------
	public RoundButton getBtnSend() {
		return btnSend;
	}



	// ---------------获取软键盘实例------------------------
	public EmoticonsEditText getEtChat() {
		return etChat;
	}

	// ----------------------EmoticonsIndicatorView-------------------
	public EmoticonsIndicatorView getEmoticonsIndicatorView() {
		return indicatorView;
	}

	public EmoticonsFuncView getEmoticonsFuncView() {
		return funcView;
	}

	// ------------------------EmoticonsToolBarView-----------------
	public EmoticonsToolBarView getEmoticonsToolBarView() {
		return toolBarView;
	}




	@OnClick({R.id.iv_emoticon})
	public void iv_emoticon(){

		// If the emoticon panel is current, a tap hides the keyboard and every func view.
		// Otherwise the panel is toggled on and sized to the last known keyboard height, so it
		// takes the keyboard's place without a jump.
		if (lyKvml!=null&& //当前为显示功能键盘
				lyKvml.getCurrentFuncKey() ==FUNC_KEY_EMOTICON ){
			 //点击把功能键盘隐藏
			resetInputView();
		}else{
			//再次点击打开时
			showFuncLayout(FUNC_KEY_EMOTICON);
			//恢复先前大小
			setFuncViewHeight(KeyboardUtil.getKeyboardHeight(getContext()));
		}
	}

	/**
	 * 隐藏表情键盘
	 */
	public void resetInputView() {

		// Hides through the context rather than through etChat, unlike hideKeyboard above.
		KeyboardUtil.hideKeyboard(getContext());

		// 隐藏功能布局
		lyKvml.hideAllFuncView();

	}
	public void showFuncLayout(int key) {
		// isSoftKeyboardShown comes from AutoHeightLayout and is passed so the toggle knows the
		// keyboard's current state.
		lyKvml.toggleFuncView(key, isSoftKeyboardShown(), etChat);
	}

	// --------------------FuncView-------------------------
	// 添加功能View
	public void addFuncView(int key, View view) {

		lyKvml.addFuncView(key, view);
	}

	// 切换到功能view
	@Override
	public void onFuncChange(int key) {
	}

	@Override
	public void onPageMoved(int type, int pagerCount, PageSetEntity pageSetEntity) {
		indicatorView.scrollIndicator(type, pagerCount, pageSetEntity);
	}

	@Override
	public void onPageSelected(int position, PageSetEntity pageSetEntity) {
		indicatorView.selectIndicator(position, pageSetEntity);

	}


	@Override
	public void onPageSetChanged(PageSetEntity pageSetEntity) {
		// The toolbar tab is matched by the page set's uuid.
		toolBarView.setToolBtnSelect(pageSetEntity.getUuid());
	}
	@Override
	public void onToolBarItemClick(PageSetEntity pageSetEntity) {
		funcView.setCurrentPageSet(pageSetEntity);
	}

	/**
	 * 表情Adapter
	 *
	 * @param pageSetAdapter
	 */
	public void setAdapter(PageSetAdapter pageSetAdapter) {
		// A null adapter or a null entity list adds no toolbar items, yet funcView still receives
		// the adapter, null included. Items are appended, not replaced.
		if (pageSetAdapter != null) {
			ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
			if (pageSetEntities != null) {
				for (PageSetEntity pageSetEntity : pageSetEntities) {
					toolBarView.addToolItem(pageSetEntity);
				}
			}
		}
		funcView.setAdapter(pageSetAdapter);
	}

	/**
	 * create custom emoticon func view
	 */
	public View createEmoticonFuncView() {
		return inflater.inflate(R.layout.view_func_emoticon_qq, null);
	}

	@Override
	public void onSoftClose() {
		super.onSoftClose();

		// If only the keyboard was up, closing it collapses everything. Otherwise the current func
		// key is reported through onFuncChange.
		if (lyKvml.isOnlyShowSoftKeyboard()) {
			// 隐藏过软件盘才会弹出功能布局
			resetInputView();
		} else {
			 onFuncChange(lyKvml.getCurrentFuncKey());
		}
	}
	/**
	 * 软件盘变化显示
	 * @param height
	 */
	@Override
	public void onSoftPop(int height) {
		super.onSoftPop(height);
		//显示功能布局
		lyKvml.setVisibility(true);
		// Integer.MIN_VALUE differs from FUNC_KEY_EMOTICON, and marks the keyboard rather than a
		// panel as the active input.
		onFuncChange(Integer.MIN_VALUE);
	}

	public void setFuncViewHeight(int height) {

		// The cast requires lyKvml's parent to be a LinearLayout. Any other parent throws
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
		params.height = height;
		// After the new height is applied, super.onSoftPop reruns AutoHeightLayout's pop handling
		// with that height, so the surrounding layout matches the panel.
		lyKvml.setLayoutParams(params);

		//按新高度调整布局
		super.onSoftPop(height);
	}

	public int getEditHeight(){
		if (etChat!=null){
			// Returns 0 before layout or when the edit text is not bound.
			return etChat.getHeight();
		}
		return 0;
	}

	/**编辑框返回键点击*/
	@Override
	public void onBackKeyClick() {

		// The edit text reports back presses first. If the panel is visible, it collapses and the
		// flag makes dispatchKeyEvent swallow the next back event instead of passing it on.
		if(lyKvml.isShown()){
			//消费掉下一次返回事件
			backKeyConsumed=true;
			//回退窗口的话隐藏键盘
			resetInputView();
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The key action is not checked, so both the down and the up events of a back press reach
		// this branch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if(backKeyConsumed){
				backKeyConsumed = false;
				return true;
			}
			if(lyKvml.isShown()){
				// 处理返回键
				resetInputView();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	/** 软键盘高度变化*/
	@Override
	public void onSoftKeyboardHeightChanged(int key) {
		// The value is forwarded unchanged to lyKvml.updateHeight.
		lyKvml.updateHeight(key);
	}
	/**
	 * 添加功能布局变化监听
	 * @param listener
	 */
	public void setFuncChangeListener(FuncLayout.OnFuncKeyBoardListener listener){
		// Each call adds one more listener to lyKvml, and earlier ones stay registered.
		lyKvml.addOnFuncKeyBoardListener(listener);
	}
	/**
	 * 设置编辑框键盘hint
	 *
	 * @param hint
	 */
	public void setEditHint(String hint) {
		// Only etChat's hint changes here. hintString is stored separately, and no shown code
		// applies it to the edit text.
		if (etChat != null) {
			etChat.setHint(hint);
		}
	}


	public String getHintString() {
		return hintString;
	}

	public void setHintString(String hintString) {
		this.hintString = hintString;
	}
}
