/*
 * A dialog fragment built from a ShareHororInfo shows the sharer's avatar, name and honor image.
 * It lets the user type a note, with an emoticon panel, and on confirm sends the honor to that
 * user as a CustomMessage. The info constructor copies the fields and creates a ChatSender only
 * for a non-empty user id. initView binds the views, loads the images and wires the input. Confirm
 * runs sendHonorMessage; only its success callback calls sendTextMessage, which sends the trimmed
 * note if there is one, dismisses the dialog and finishes the host activity.
 */
package com.mm.michat.personal.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.personal.entity.ShareHororInfo;
import com.mm.michat.zego.widgets.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmoticonClickListener;
import unnamed.EmoticonItem;
import unnamed.EmoticonType;
import unnamed.HttpCallback2;
import unnamed.KeyboardUtil;
import unnamed.PageSetAdapter;
import unnamed.ChatSender;
import unnamed.DensityUtil;
import unnamed.KeyboardHelper;
import unnamed.Logger;
import unnamed.TextEmoticon;
import unnamed.ToastUtil2;
import unnamed.ViewPagerHelper;
import androidx.annotation.Nullable;
import unnamed.InputTextFilter;
import unnamed.BaseDialogFragment;
import unnamed.EmojiTextFilter;

/**
 * 获取勋章
 */
public class ShareHonorGet extends BaseDialogFragment {

    @BindView(R.id.iv_share_head)
    public CircleImageView iv_share_head;
    @BindView(R.id.tv_share_name)
    public TextView tv_share_name;
    @BindView(R.id.tv_share_content)
    public TextView tv_share_content;
    @BindView(R.id.iv_share_giftpic)
    public ImageView iv_share_giftpic;
    @BindView(R.id.edit_content)
    public EditText edit_content;
    @BindView(R.id.edit_emoji)
    public TextView edit_emoji;
    @BindView(R.id.layout_emoji)
    public RelativeLayout layout_emoji;


    /**
     * Copied from the ShareHororInfo in the constructor; with the no-arg constructor they all stay
     * null, so initView skips the name and prompt text.
     */
    public String userId, nickname, headPhoto, honorName, honorUrl;
    /**
     * Trimmed note read in sendTextMessage; it is set to an empty string if reading the field
     * throws, which makes the send step skip the text message.
     */
    public String content;
    /**
     * Besides feeding the fields below, the whole record is passed to CustomMessage when
     * confirming.
     */
    private ShareHororInfo shareInfo;
    public Unbinder unbinder;
    /**
     * Applied in list order on every text change; each run of initInputViews appends another
     * EmojiTextFilter without removing earlier ones.
     */
    public List<InputTextFilter> inputListeners;//输入监听器
    /**
     * Null unless the constructor saw a non-empty userId. sendTextMessage uses it without a check,
     * which holds because it is only reached from this sender's own success callback.
     */
    private ChatSender messageSender;

    @BindView(R.id.view_epv)
    public EmoticonsFuncView mEmoticonsFuncView;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    public PageSetAdapter emoticonAdapter;
    /**
     * Length at which afterTextChanged shows a toast; input is not cut. Typing the 50th character
     * shows the toast, and every later edit at 51 or more shows it again.
     */
    private int maxLength = 50;

    public ShareHonorGet() {
    }

    @SuppressLint("ValidFragment")
    public ShareHonorGet(ShareHororInfo info) {
        // info must be non-null, since its fields are read immediately.
        this.shareInfo = info;
        userId = shareInfo.userid;
        nickname = shareInfo.nickname;
        headPhoto = shareInfo.headpho;
        honorName = shareInfo.honorname;
        honorUrl = shareInfo.honorurl;
        // With an empty or null id no sender exists, and confirm later takes the branch that only
        // toasts and dismisses.
        if(!TextUtils.isEmpty(userId)){
            messageSender = new ChatSender(userId, 1);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.center_dialog_share_gethonor;
    }

    @Override
    public void initView(View v) {
        // Must run first, because every later line uses bound views; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        loadImage(iv_share_head, headPhoto);
        loadImage(iv_share_giftpic, honorUrl);
        if (!TextUtils.isEmpty(nickname)) {
            tv_share_name.setText(nickname);
        }
        if (!TextUtils.isEmpty(honorName)) {
            // Left at the layout's default text when the honor name is empty.
            tv_share_content.setText("请帮我点亮“" + honorName + "”勋章");
        }

        initInputViews();
    }

    /**
     * The delete key removes one character through KeyboardHelper. A text or item emoticon inserts
     * its text at the cursor. Big-image picks and null items change nothing.
     */
    public EmoticonClickListener emoticonListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                KeyboardHelper.deleteChar(edit_content);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == EmoticonType.BIG_IMAGE) {
                    if (o instanceof EmoticonItem) {
                        // 大图表情不插入输入框
                    }
                } else {
                    String content = null;

                    // Any other object type leaves content null and is dropped by the emptiness
                    // check below.
                    if (o instanceof TextEmoticon) {
                        content = ((TextEmoticon) o).text;
                    } else if (o instanceof EmoticonItem) {
                        content = ((EmoticonItem) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The text goes in at the selection start without replacing a selected range:
                    // with "ab|c" and content ":)" the field becomes "ab:)c".
                    int index = edit_content.getSelectionStart();
                    Editable editable = edit_content.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Relies on the bound views, so it must be called after ButterKnife.bind.
     */
    private void initInputViews() {
        if (inputListeners == null) {
            inputListeners = new ArrayList<>();
        }
        inputListeners.add(new EmojiTextFilter());

        emoticonAdapter = KeyboardHelper.createPageSetAdapter(getContext(), emoticonListener);
        mEmoticonsFuncView.setAdapter(emoticonAdapter);


        ScaleCircleNavigator scaleNavigator =
                new ScaleCircleNavigator(getActivity());
        scaleNavigator.setMaxRadius(DensityUtil.dp2px(getActivity(), 3));
        scaleNavigator.setMinRadius(DensityUtil.dp2px(getActivity(), 2));
        scaleNavigator.setCircleSpacing(DensityUtil.dp2px(getActivity(), 5));
        // One dot per page set in the adapter; tapping a dot moves the pager to that index, and
        // ViewPagerHelper.bind links the indicator to the pager.
        scaleNavigator.setCircleCount(emoticonAdapter.getCount());
        scaleNavigator.setNormalCircleColor(Color.parseColor("#666666"));
        scaleNavigator.setSelectedCircleColor(Color.parseColor("#cccccc"));
        scaleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mEmoticonsFuncView.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(scaleNavigator);
        ViewPagerHelper.bind(magic_indicator, mEmoticonsFuncView);


        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses >=, so the toast fires exactly at the limit, not only past it.
                if (s.length() >= maxLength) {
                    ToastUtil2.show("最大消息长度" + maxLength);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null list means no filtering rather than an error.
                List<InputTextFilter> listeners = inputListeners;
                if (listeners == null) {
                    return;
                }

                for (InputTextFilter listener : listeners) {
                    listener.filter(edit_content, s, start, before, count);
                }

            }


        });
    }

    /**
     * Shared by the avatar and the honor image; results are kept in memory and on disk, and a
     * failed load shows head_default.
     */
    private void loadImage(ImageView head, String headPhoto) {
        Glide.with(getContext()).load(headPhoto).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(head);
    }

    /**
     * The text is sent with a null callback, so a failed send is not reported. The dialog is
     * closed and the activity finished whether or not there was text; if the fragment is already
     * detached, the outer catch swallows the exception from getActivity().
     */
    private void sendTextMessage() {
        try {
            content = edit_content.getText().toString().trim();

        } catch (Exception e) {
            content = "";
        }

        try {
            if (!TextUtils.isEmpty(content)) {

                try {
                    TextMessage textMessage = new TextMessage(content);
                    messageSender.send(textMessage, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            dismiss();
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of confirm; the note is sent only after this message succeeds.
     */
    private void sendHonorMessage() {

        try {
            // Built before the sender null check, so an exception here is only logged and nothing
            // is dismissed.
            CustomMessage customMessage = new CustomMessage(shareInfo);
            if (messageSender != null) {
                messageSender.send(customMessage, new HttpCallback2<ChatMessage>() {
                    @Override
                    public void onSuccess(ChatMessage chatMessage) {
                        ToastUtil2.show("发送成功");
                        sendTextMessage();

                    }

                    // On failure the note is not sent and only the dialog closes; the host
                    // activity stays open, unlike on the success path.
                    @Override
                    public void onFail(int error, String msg) {
                        ToastUtil2.show("发送成功(1))");
                        dismiss();
                    }
                });

            } else {
                // No sender was created (empty user id): the dialog closes without sending
                // anything.
                ToastUtil2.show("发送成功(0)");
                dismiss();
            }
        } catch (Exception e) {
            Logger.error("勋章分享消息发送失败");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setWidthRatio(1);
    }

    @Override
    public boolean hasInputView() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard covers a view destroyed before initView ever bound it.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.click_cancel, R.id.click_ok, R.id.edit_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                dismiss();
                break;
            case R.id.click_ok:
                sendHonorMessage();
                break;
            // Toggles between the emoticon panel and the soft keyboard, showing one and hiding the
            // other. The button background swaps icons at the same time, so each mode has its own
            // icon.
            case R.id.edit_emoji:
                if (layout_emoji != null) {
                    if (layout_emoji.getVisibility() == View.VISIBLE) {
                        layout_emoji.setVisibility(View.GONE);
                        edit_emoji.setBackgroundResource(R.drawable.chat_face_icon);
                        KeyboardUtil.showKeyboard(edit_content);
                    } else {
                        layout_emoji.setVisibility(View.VISIBLE);
                        edit_emoji.setBackgroundResource(R.drawable.chat_keyboard_icon);
                        KeyboardUtil.hideKeyboard(edit_content);
                    }
                }

                break;
        }
    }


}
