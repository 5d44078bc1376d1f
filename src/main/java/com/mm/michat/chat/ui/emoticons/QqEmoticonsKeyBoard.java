/*
 * Implements the chat input bar together with its expandable panel for emoticons, images, gifts
 * and extra functions. ButterKnife binds the views of view_keyboard_qq in the constructor. The
 * emoticon pages, toolbar and page indicator are then wired so that a toolbar click picks a page
 * set and page moves update both the indicator and the toolbar. Buttons switch the FuncLayout
 * lyKvml to a panel key and resize it, while soft keyboard callbacks from AutoHeightLayout keep
 * the panel and keyboard in step. The text or voice mode is stored per session through
 * LocalCacheDao, and an open panel is closed by the back key before the event goes on.
 */
package com.mm.michat.chat.ui.emoticons;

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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.dialog.QuickReplyDialog;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.CallLauncher;
import unnamed.DensityUtil;
import unnamed.EventReporter;
import unnamed.CallHintDialog;
import unnamed.KeyboardUtil;
import unnamed.LocalCacheDao;
import unnamed.PageSetAdapter;
import unnamed.PrefsStore;
import unnamed.ToastUtil2;

public class QqEmoticonsKeyBoard extends AutoHeightLayout implements EmoticonsFuncView.FuncViewListener, EmoticonsToolBarView.ToolBarListener, EmoticonsEditText.InputListener, FuncLayout.OnFuncChangeListener {
   /**
    * Input state for voice mode. Text mode is 0, and these two values are the ones setInputState
    * persists.
    */
   public static final int STATE_TALK = 1;
   /**
    * Panel keys for FuncLayout: the gift, image, emoticon and plus buttons toggle 2, 3, 6 and 7.
    */
   public static final int FUNC_GIFT = 2;
   public static final int FUNC_IMAGE = 3;
   public static final int FUNC_EMOTICON = 6;
   public static final int FUNC_PLUG = 7;
   public final int funcHeightDefault = 256;
   public final int funcHeightMax = 256;
   @BindView(R.id.ll_allbottom)
   public ConstraintLayout llAllbottom;
   @BindView(R.id.et_chat)
   public EmoticonsEditText etChat;
   @BindView(R.id.btn_plus)
   public Button btnPlus;
   @BindView(R.id.btn_sendgifts2)
   public ImageView btn_sendgifts2;
   @BindView(R.id.btn_voice)
   public Button btnVoice;
   @BindView(R.id.btn_call_video)
   public ImageView btnCallVideo;
   @BindView(R.id.btn_call_audio)
   public ImageView btn_call_audio;
   @BindView(R.id.btn_emoticon)
   public Button btnEmoticon;
   @BindView(R.id.btn_quickreply)
   public ImageView btnQuickreply;
   @BindView(R.id.layout_freevideo)
   public ConstraintLayout layoutFreevideo;
   @BindView(R.id.tv_freevideotitle)
   public TextView tvFreevideotitle;
   @BindView(R.id.btn_sendgifts)
   public ImageView btn_sendgifts;
   @BindView(R.id.btn_image)
   public ImageView btnImage;
   @BindView(R.id.btn_send)
   public Button btnSend;
   @BindView(R.id.btn_talk)
   public TextView btnTalk;
   @BindView(R.id.ly_kvml)
   public FuncLayout lyKvml;
   public LayoutInflater inflater;
   public EmoticonsIndicatorView indicatorView;
   public EmoticonsFuncView funcView;
   public QqEmoticonsToolBarView toolBarView;
   /**
    * Set when the edit text reports a back press while the panel is open, so that dispatchKeyEvent
    * consumes the next back event once instead of handling it again.
    */
   public boolean ignoreBackKey = false;
   /**
    * 0 for text input and 1 for voice. setInputState compares against it so storage is written
    * only on a change.
    */
   private int inputState;
   private String sessionId;

   public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Binding must come before the two calls below, since both use fields it fills, such as
      // etChat and lyKvml.
      ButterKnife.bind(this, this.inflater.inflate(R.layout.view_keyboard_qq, this));
      this.bindBackKeyListener();
      this.initKeyBoard();
   }

   /**
    * The cast assumes the view is hosted by a MiChatActivity, and any other host throws
    * ClassCastException. Types other than 1000 and 1001 do nothing.
    */
   private void startCallFromDialog(int type) {
      if (type == 1001) {
         OtherUserInfoReqParam param = ((MiChatActivity)this.getContext()).getUserParam();
         CallLauncher.startCallSimple(this.getContext(), 1001, param.userid, "message", "", param.nickname, param.smallheadpho);
      } else if (type == 1000) {
         OtherUserInfoReqParam param = ((MiChatActivity)this.getContext()).getUserParam();
         CallLauncher.startCallSimple(this.getContext(), 1000, param.userid, "message", "", param.nickname, param.smallheadpho);
      }

   }

   @OnClick({R.id.btn_call_video})
   public void btn_camera() {
      // Nothing happens when the action is restricted.
      if (!AppUtils.isActionRestricted(this.getContext(), "makevideo")) {
         // A dialog appears only when the stored sex equals "2" and the preference is still false.
         // Only its confirm button starts the call, while cancel just closes it. setSwitchKey is
         // given the same preference key that is read here.
         if (UserSession.getInstance().getUserSex().equals("2")) {
            // Female users see a one-time hint before placing a call
            PrefsStore ps = new PrefsStore(PrefsStore.DEFAULT_NAME);
            if (!ps.getBoolean("ladycallhintswitch", false)) {
               CallHintDialog dialog = new CallHintDialog(this.getContext());
               dialog.setConfirmButton("我知道了", new CallHintDialog.ConfirmListener() {
                  @Override
                  public void onConfirm() {
                     QqEmoticonsKeyBoard.this.startCallFromDialog(1000);
                  }
               });
               dialog.setCancelButton("取消", new CallHintDialog.CancelListener() {
                  @Override
                  public void onCancel() {
                  }
               });
               dialog.setCheckBox("下次不在提醒!", new CallHintDialog.CheckListener() {
                  @Override
                  public void onCheckChanged(boolean checked) {
                  }
               });
               dialog.setSwitchKey("ladycallhintswitch");
               dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
               dialog.setCancelable(false);
               dialog.show();
            } else {
               this.startCallFromDialog(1000);
            }
         } else {
            this.startCallFromDialog(1000);
         }

      }
   }

   @OnClick({R.id.btn_call_audio})
   public void btn_call_audio() {
      // Same flow as the video button, but the restriction key is makeaudio and the call starts
      // with type 1001.
      if (!AppUtils.isActionRestricted(this.getContext(), "makeaudio")) {
         if (UserSession.getInstance().getUserSex().equals("2")) {
            PrefsStore ps = new PrefsStore(PrefsStore.DEFAULT_NAME);
            if (!ps.getBoolean("ladycallhintswitch", false)) {
               CallHintDialog dialog = new CallHintDialog(this.getContext());
               dialog.setConfirmButton("我知道了", new CallHintDialog.ConfirmListener() {
                  @Override
                  public void onConfirm() {
                     QqEmoticonsKeyBoard.this.startCallFromDialog(1001);
                  }
               });
               dialog.setCancelButton("取消", new CallHintDialog.CancelListener() {
                  @Override
                  public void onCancel() {
                  }
               });
               dialog.setCheckBox("下次不在提醒!", new CallHintDialog.CheckListener() {
                  @Override
                  public void onCheckChanged(boolean checked) {
                  }
               });
               dialog.setSwitchKey("ladycallhintswitch");
               dialog.setMessage("主动向男神拨打通话,不会获得元宝收益!");
               dialog.setCancelable(false);
               dialog.show();
            } else {
               this.startCallFromDialog(1001);
            }
         } else {
            this.startCallFromDialog(1001);
         }

      }
   }

   /**
    * Writes to LocalCacheDao only when the state actually changes, keyed by the current sessionId.
    */
   private void setInputState(int state) {
      if (this.inputState != state) {
         this.inputState = state;
         LocalCacheDao.saveInputState(this.sessionId, this.inputState);
      }

   }

   @OnClick({R.id.btn_voice})
   public void btn_voice() {
      // The visibility of the edit text shows the current mode. If it is visible, the bar is in
      // text mode, so the panel closes and voice mode starts. Otherwise the keyboard opens and
      // text mode returns.
      if (this.etChat.getVisibility() == View.VISIBLE) {
         this.hideFuncLayout();
         this.showTalkMode();
      } else {
         KeyboardUtil.showKeyboard(this.etChat);
         this.showTextInputMode();
      }

   }

   @OnClick({R.id.btn_sendgifts})
   public void btn_sendgifts() {
      EventReporter.getInstance().reportGiftMenu("show_gift_menu");
      this.btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon);
      this.btnImage.setImageResource(R.drawable.chat_sendgifts_icon);
      this.setFuncType(2);
      // The panel height is three quarters of the screen width minus 36dp, plus 70dp. At 1080 px
      // wide and density 3: (1080 - 108) / 4 * 3 + 210 = 243 * 3 + 210 = 939 px. Integer division
      // truncates before the multiply. The value then goes through px2dp and dp2px before it is
      // applied.
      int funcheight = (DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 36.0F)) / 4 * 3 + DensityUtil.dp2px(this.context, 70.0F);
      DensityUtil.px2dp(this.context, (float)funcheight);
      this.setFuncViewHeight(DensityUtil.dp2px(this.getContext(), DensityUtil.px2dp(this.context, (float)funcheight)));
      this.showTextInputMode();
   }

   /**
    * Opens the gift panel the same way as the gift button but reports no event, so other code can
    * call it.
    */
   public void showGiftPanel() {
      this.btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon);
      this.btnImage.setImageResource(R.drawable.chat_sendgifts_icon);
      this.setFuncType(2);
      int funcheight = (DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 36.0F)) / 4 * 3 + DensityUtil.dp2px(this.context, 70.0F);
      DensityUtil.px2dp(this.context, (float)funcheight);
      this.setFuncViewHeight(DensityUtil.dp2px(this.getContext(), DensityUtil.px2dp(this.context, (float)funcheight)));
      this.showTextInputMode();
   }

   @OnClick({R.id.btn_emoticon})
   public void btn_emoticon() {
      this.setFuncType(6);
      // The emoticon and plus panels use a fixed 256dp height, and the image panel uses 90dp.
      this.setFuncViewHeight(DensityUtil.dp2px(this.getContext(), 256.0F));
      this.showTextInputMode();
   }

   @OnClick({R.id.btn_image})
   public void btn_image() {
      this.btnImage.setImageResource(R.drawable.chat_photo_icon);
      this.btn_sendgifts.setImageResource(R.drawable.chat_photo_icon);
      this.setFuncType(3);
      this.setFuncViewHeight(DensityUtil.dp2px(this.getContext(), 90.0F));
      this.showTextInputMode();
   }

   @OnClick({R.id.btn_plus})
   public void btn_plug() {
      this.setFuncType(7);
      this.setFuncViewHeight(DensityUtil.dp2px(this.getContext(), 256.0F));
      this.showTextInputMode();
   }

   /**
    * Send replaces plus whenever the field holds text, as the text watcher also does. The mode is
    * then stored as 0.
    */
   private void showTextInputMode() {
      this.btnVoice.setBackgroundResource(R.drawable.chat_voice_icon);
      this.etChat.setVisibility(View.VISIBLE);
      this.btnTalk.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(this.etChat.getText())) {
         this.btnSend.setVisibility(View.VISIBLE);
         this.btnPlus.setVisibility(View.GONE);
      } else {
         this.btnSend.setVisibility(View.GONE);
         this.btnPlus.setVisibility(View.VISIBLE);
      }

      this.setInputState(0);
   }

   /**
    * Send is always hidden in voice mode, and plus is shown in its place.
    */
   private void showTalkMode() {
      this.btnVoice.setBackgroundResource(R.drawable.chat_keyboard_icon);
      this.btnTalk.setVisibility(View.VISIBLE);
      this.etChat.setVisibility(View.GONE);
      this.btnSend.setVisibility(View.GONE);
      this.btnPlus.setVisibility(View.VISIBLE);
      this.setInputState(1);
   }

   public EmoticonsToolBarView getEmoticonsToolBarView() {
      return this.toolBarView;
   }

   public EmoticonsIndicatorView getEmoticonsIndicatorView() {
      return this.indicatorView;
   }

   public EmoticonsFuncView getEmoticonsFuncView() {
      return this.funcView;
   }

   public void setBtnTalkOnTouchListener(OnTouchListener onTouchListener) {
      this.btnTalk.setOnTouchListener(onTouchListener);
   }

   public EmoticonsEditText getEtChat() {
      return this.etChat;
   }

   public TextView getBtnTalk() {
      return this.btnTalk;
   }

   public ImageView getSendGiftBtn() {
      return this.btn_sendgifts;
   }

   public ImageView getSendGiftBtn2() {
      return this.btn_sendgifts2;
   }

   public Button getBtnSend() {
      return this.btnSend;
   }

   public View createFuncView() {
      // Inflated without a parent so FuncLayout can attach it; each call creates a new view.
      View view = this.inflater.inflate(R.layout.view_func_emoticon_qq, null);
      return view;
   }

   public View createEmoticonFuncView() {
      View view = this.inflater.inflate(R.layout.view_func_emoticon_qq, null);
      return view;
   }

   public void hideFuncLayout() {
      KeyboardUtil.hideKeyboard(this.getContext());
      this.lyKvml.hideAllFuncView();
      this.onFuncLayoutHidden();
   }

   public void onFuncLayoutHidden() {
   }

   public void showEmoticonPanel() {
      View view = this.createEmoticonFuncView();
      // Registers the emoticon layout under key 2, the same key the gift buttons toggle.
      this.lyKvml.addFuncView(2, view);
   }

   public void setFuncType(int funcType) {
      this.lyKvml.toggleFuncView(funcType, this.isSoftKeyboardShown(), this.etChat);
   }

   public void setFuncViewHeight(int height) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.lyKvml.getLayoutParams();
      params.height = height;
      this.lyKvml.setLayoutParams(params);
      // Calls the superclass onSoftPop rather than this class's override, so only the parent's
      // height handling runs and the panel is not made visible here.
      super.onSoftPop(height);
   }

   public void addFuncView(int id, View view) {
      this.lyKvml.addFuncView(id, view);
   }

   public void addFuncStateListener(FuncLayout.OnFuncKeyBoardListener listener) {
      this.lyKvml.addOnFuncKeyBoardListener(listener);
   }

   /**
    * A null adapter adds no toolbar items but is still passed to funcView. Each page set gets one
    * toolbar item, in list order.
    */
   public void setAdapter(PageSetAdapter pageSetAdapter) {
      if (pageSetAdapter != null) {
         ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
         if (pageSetEntities != null) {
            for (PageSetEntity pageSetEntity : pageSetEntities) {
               this.toolBarView.addToolItem(pageSetEntity);
            }
         }
      }

      this.funcView.setAdapter(pageSetAdapter);
   }

   public void initViews() {
      View view = this.createFuncView();
      // The func view is added under key 6 first. The lookups below run after that, so ids
      // inflated with it can be found from this layout.
      this.lyKvml.addFuncView(6, view);
      this.funcView = (EmoticonsFuncView)this.findViewById(R.id.view_epv);
      this.indicatorView = (EmoticonsIndicatorView)this.findViewById(R.id.view_eiv);
      this.toolBarView = (QqEmoticonsToolBarView)this.findViewById(R.id.view_etv);
      this.funcView.setOnIndicatorListener(this);
      this.toolBarView.setOnToolBarItemClickListener(this);
      this.lyKvml.setOnFuncChangeListener(this);
   }

   public void bindEditTextListeners() {
      this.etChat.setOnTouchListener(new OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            // Makes the field focusable on touch. Returning false lets the edit text handle the
            // touch itself.
            if (!QqEmoticonsKeyBoard.this.etChat.isFocused()) {
               QqEmoticonsKeyBoard.this.etChat.setFocusable(true);
               QqEmoticonsKeyBoard.this.etChat.setFocusableInTouchMode(true);
            }

            return false;
         }
      });
      this.etChat.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
               QqEmoticonsKeyBoard.this.btnSend.setVisibility(View.VISIBLE);
               QqEmoticonsKeyBoard.this.btnPlus.setVisibility(View.GONE);
            } else {
               QqEmoticonsKeyBoard.this.btnSend.setVisibility(View.GONE);
               QqEmoticonsKeyBoard.this.btnPlus.setVisibility(View.VISIBLE);
            }

            // At 100 characters or more a toast appears on every further change; the text is not
            // trimmed.
            if (s.toString().length() >= 100) {
               ToastUtil2.show("超过最大输入长度");
            }

         }
      });
   }

   public void bindBackKeyListener() {
      this.etChat.setOnBackKeyClickListener(this);
   }

   public void initKeyBoard() {
      this.initViews();
      this.bindEditTextListeners();
   }

   public void setSessionId(String sessionId) {
      // Empty ids are ignored. The stored state is assigned directly, so the show call that
      // follows finds it unchanged and writes nothing back. Only state 1 selects voice mode; any
      // other value selects text mode.
      if (!TextUtils.isEmpty(sessionId)) {
         this.sessionId = sessionId;
         this.inputState = LocalCacheDao.getInputStateCode(this.sessionId);
         if (this.inputState == 1) {
            this.showTalkMode();
         } else {
            this.showTextInputMode();
         }

      }
   }

   @Override
   public void onToolBarItemClick(PageSetEntity pageSetEntity) {
      this.funcView.setCurrentPageSet(pageSetEntity);
   }

   @Override
   public void onPageSelected(int position, PageSetEntity pageSetEntity) {
      this.indicatorView.selectIndicator(position, pageSetEntity);
   }

   @Override
   public void onPageMoved(int position, int pagerPosition, PageSetEntity pageSetEntity) {
      this.indicatorView.scrollIndicator(position, pagerPosition, pageSetEntity);
   }

   @Override
   public void onPageSetChanged(PageSetEntity pageSetEntity) {
      this.toolBarView.setToolBtnSelect(pageSetEntity.getUuid());
   }

   @Override
   public void onSoftClose() {
      // If only the keyboard was showing, everything is closed. Otherwise a panel remains, and the
      // change hook runs for the current key.
      super.onSoftClose();
      if (this.lyKvml.isOnlyShowSoftKeyboard()) {
         this.hideFuncLayout();
      } else {
         this.onFuncChange(this.lyKvml.getCurrentFuncKey());
      }

   }

   @Override
   public void onBackKeyClick() {
      // Acts only while the panel is visible. The flag then makes dispatchKeyEvent consume the
      // back event that follows.
      if (this.lyKvml.isShown()) {
         this.ignoreBackKey = true;
         this.hideFuncLayout();
      }

   }

   @Override
   public void onSoftPop(int height) {
      super.onSoftPop(height);
      // The panel is shown along with the keyboard. requireNonNull throws at once if lyKvml is not
      // bound, and MIN_VALUE is passed as a key that matches no panel.
      this.lyKvml.setVisibility(true);
      Objects.requireNonNull(this.lyKvml);
      this.onFuncChange(Integer.MIN_VALUE);
   }

   @Override
   public void onFuncChange(int key) {
      // Every key only triggers onFuncLayoutHidden, which does nothing in this class.
      this.onFuncLayoutHidden();
   }

   @Override
   public void onSoftKeyboardHeightChanged(int height) {
      // Passes each new keyboard height on to the panel.
      this.lyKvml.updateHeight(height);
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      // Key code 4 is the Back key. A pending ignoreBackKey consumes one event and clears itself.
      // Otherwise an open panel is closed and the event consumed, and the back event goes on to
      // the window only when the panel is hidden.
      if (event.getKeyCode() != 4) {
         return super.dispatchKeyEvent(event);
      } else if (this.ignoreBackKey) {
         this.ignoreBackKey = false;
         return true;
      } else if (this.lyKvml.isShown()) {
         this.hideFuncLayout();
         return true;
      } else {
         return super.dispatchKeyEvent(event);
      }
   }

   @OnClick({R.id.btn_quickreply})
   public void btnQuickreply() {
      // Requires a MiChatActivity host; the dialog is created with the current sessionId.
      MiChatActivity miChatActivity = (MiChatActivity)this.getContext();
      QuickReplyDialog quickReplyDialog = new QuickReplyDialog(this.sessionId);
      quickReplyDialog.show(miChatActivity.getChatFragmentManager());
   }
}
