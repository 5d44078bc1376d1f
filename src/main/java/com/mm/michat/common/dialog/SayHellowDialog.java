/*
 * Shows a greeting dialog that sends a text message to one user. The greeting is either one of
 * three preset phrase buttons or a typed line capped at 32 bytes in GB18030. The constructor
 * caches the target's nickname and avatar, and initView binds the views, fills the preset buttons
 * from the "HI_MESSAGE" preference or built-in phrases, loads the avatar with Glide, and installs
 * the length filter and the clear-icon watcher. Taps arrive in onViewClicked, which routes each
 * send through sendHello to a ChatSender and then closes the dialog. The Butter Knife unbinder
 * created in initView is released in onDestroyView.
 */
package com.mm.michat.common.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.TextMessage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BaseDialogFragment;
import unnamed.ChatSender;
import unnamed.HomeHelper;
import unnamed.IntentNavigator;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

/**
 * description：打招呼对话框
 */

@SuppressLint("ValidFragment")
public class SayHellowDialog extends BaseDialogFragment {

    /**
     * Created by initView and released in onDestroyView, so the view must have been set up before
     * that teardown runs.
     */
    public Unbinder unbinder;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_headpho)
    public CircleImageView ivHeadpho;
    @BindView(R.id.et_sayhellow)
    public EditText etSayhellow;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.rb_oftentwo)
    public RoundButton rbOftentwo;
    @BindView(R.id.rb_oftenthree)
    public RoundButton rbOftenthree;
    @BindView(R.id.rb_oftenone)
    public RoundButton rbOftenone;
    @BindView(R.id.rb_send_card)
    public RoundButton rbSendCard;
    @BindView(R.id.rb_sendmessage)
    public RoundButton rbSendmessage;
    private String userId;
    private String nickname;
    private String avatarUrl;
    /**
     * Passed as the message source by every sendHello call in onViewClicked; "2" is what remains
     * when the no-argument constructor is used.
     */
    private String sourceType = "2";
    /**
     * Key given to HomeHelper.getDefaultAvatar for both the loading placeholder and the fallback
     * avatar; it stays empty unless the five-argument constructor sets it.
     */
    private String defaultAvatarKey = "";

    /**
     * Filled only in the send-message branch, from the "defaultmessage" store, just before being
     * written back.
     */
    private String defaultTwo;
    private String defaultThree;
    private String placeholderText;
    /**
     * Holds greetings under "defaultone", "defaulttwo" and "defaultthree"; here only the
     * typed-message send writes to it.
     */
    public PrefsStore cacheStore = new PrefsStore("defaultmessage");

    private List<String> messageList = new ArrayList<>();


    /**
     * Registers the target's nickname and avatar URL in UserInfoCache as soon as the dialog object
     * is built, before it is shown.
     */
    public SayHellowDialog(String userId, String nickname, String avatarUrl, String sourceType, String defaultAvatarKey) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.sourceType = sourceType;
        this.defaultAvatarKey = defaultAvatarKey;

        UserInfoCache.put(userId, nickname, avatarUrl);
    }

    /**
     * Android recreates fragments through this constructor, so a recreated dialog has no user id,
     * nickname or avatar URL and keeps the default source "2".
     */
    public SayHellowDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sayhellow;
    }


    /**
     * 从集合随机抽取n个不重复的元素
     */
    public static List pickRandom(List list, int n) {
        // Draws random indices and retries any already drawn, so n distinct positions are kept in
        // draw order. For example, with five items and n = 3, the draws 2, 2, 4, 0 give the items
        // at 2, 4 and 0, because i-- repeats the round for the second 2. An n of zero or less
        // returns an empty list.
        Random random = new Random();

        // A list shorter than n comes back as the same object, neither copied nor shuffled. A list
        // of exactly n items goes through the loop and returns in random order.
        if (list.size() < n) {
            return list;
        }

        List pickRandoList = new ArrayList<>();
        List pickList = new ArrayList();
        for (int i = 0; i < n; i++) {
            int index = random.nextInt(list.size());

            if (!pickRandoList.contains(index)) {
                pickRandoList.add(index);
                pickList.add(list.get(index));
            } else {
                i--; // 确保n个都是不重复的
            }
        }
        return pickList;
    }

    /**
     * 发送打招呼消息
     */
    public void sendHello(String userid, int position, String content, String source) {
        // The position argument is not forwarded. The source goes out as the text message's
        // MsgOper, as the trends list's direct greeting does.
        new ChatSender(userid, 1).send(new TextMessage(content, source), null);
    }

    /**
     * 注册初始化绑定
     */

    @Override
    public void initView(View view) {
        // Binding must come first because every view field used below is null until Butter Knife
        // fills it.
        unbinder = ButterKnife.bind(this, view);
        PrefsStore prefsStore = new PrefsStore("common");

        String sayhi = prefsStore.getString("HI_MESSAGE");
        if (!TextUtils.isEmpty(sayhi)) {
            // Each button draws its own index, so two or all three buttons may show the same
            // phrase; with "a&b", each shows either "a" or "b".
            String[] split = sayhi.split("&");
            rbOftenone.setText(split[new Random().nextInt(split.length)]);
            rbOftentwo.setText(split[new Random().nextInt(split.length)]);
            rbOftenthree.setText(split[new Random().nextInt(split.length)]);
        } else {
            rbOftenone.setText("你好");
            rbOftentwo.setText("能认识你吗？");
            rbOftenthree.setText("很高兴能认识你!");
        }

        // This label is fixed; tapping the button sends nothing and only reaches the final dismiss
        // in onViewClicked.
        rbSendCard.setText("把我的资料推送给她");

        if (!StringUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        // With a URL, the default avatar is the placeholder while the image loads; without one,
        // the default avatar itself is loaded.
        if (!StringUtils.isEmpty(avatarUrl)) {
            Glide.with(this)
                    .load(avatarUrl)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .placeholder(HomeHelper.getInstance().getDefaultAvatar(defaultAvatarKey))
                    .into(ivHeadpho);
        } else {
            Glide.with(this)
                    .load(HomeHelper.getInstance().getDefaultAvatar(defaultAvatarKey))
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(ivHeadpho);
        }
        // setFilters replaces any filters the layout set, so lengthFilter becomes the only filter
        // on the field.
        etSayhellow.setFilters(new InputFilter[]{lengthFilter});

        etSayhellow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps the clear icon visible only while the field has text, and resets the text
                // color to black on each edit.
                if (TextUtils.isEmpty(etSayhellow.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
                etSayhellow.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Dialog销毁 解除绑定
        unbinder.unbind();
    }

    @OnClick({R.id.rb_oftenthree, R.id.rb_oftentwo, R.id.rb_oftenone, R.id.iv_close, R.id.rb_send_card, R.id.rb_sendmessage, R.id.iv_clean, R.id.iv_headpho})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Each preset button sends its current label, so the phrase chosen in initView is what
            // goes out; every branch here passes position 0.
            case R.id.rb_oftenone:
                String text = rbOftenone.getText().toString();
                sendHello(userId, 0, text, sourceType);
                break;
            case R.id.rb_oftentwo:
                String text1 = rbOftentwo.getText().toString();
                sendHello(userId, 0, text1, sourceType);
                break;
            case R.id.rb_oftenthree:
                String text2 = rbOftenthree.getText().toString();
                sendHello(userId, 0, text2, sourceType);
                break;
            case R.id.rb_send_card:
                break;
            case R.id.rb_sendmessage:
                String text3 = etSayhellow.getText().toString();
                if (!StringUtils.isEmpty(text3)) {
                    // Saves the typed text with the two other defaults, where the batch greeting
                    // screens read their greetings.
                    defaultTwo = cacheStore.getString("defaulttwo", null);
                    defaultThree = cacheStore.getString("defaultthree", null);
                    // defaultone takes the typed text, while defaulttwo and defaultthree are
                    // written back with the values just read, so they keep what they held.
                    cacheStore.putString("defaultone", text3);
                    cacheStore.putString("defaulttwo", defaultTwo);
                    cacheStore.putString("defaultthree", defaultThree);
                    sendHello(userId, 0, text3, sourceType);
                } else {
                    // An empty message returns before the dismiss below, so the dialog stays open
                    // after the toast.
                    ToastUtil2.show("请输入打招呼内容");
                    return;
                }
                break;
            case R.id.iv_clean:
                // Clearing fires onTextChanged, which hides the clear icon; the return keeps the
                // dialog open.
                etSayhellow.setText("");
                return;
            case R.id.iv_headpho:
                // Opens the target's profile with the stored userId and closes the dialog.
                IntentNavigator.openOtherUserInfo(getContext(), userId);
                dismiss();
                break;
            default:
                break;
        }
        // Runs for every click except clear and an empty send, including send-card. Those taps
        // therefore close the dialog.
        dismiss();
    }


    /**
     * Counts bytes in GB18030, where a common Chinese character takes two bytes and an ASCII
     * letter one, so 32 bytes holds 16 such characters or 32 letters. For example, with 30 bytes
     * already present, typing "ab" gives 32 and is kept, while typing "abc" gives 33 and is
     * dropped whole.
     */
    public InputFilter lengthFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The whole insertion is refused (empty result) when the existing text plus the
                // new text, less the range it replaces, would pass 32 bytes. The text is not cut
                // to fit.
                if (dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length > 32) { //32代表字节长度
                    return "";
                } else {
                    // Passes the insertion unchanged. When source is empty and a range is being
                    // replaced, as in a deletion, returning "" has the same effect of removing
                    // that range.
                    return (source.length() < 1 && (dend - dstart) >= 1) ? "" : source;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only when GB18030 encoding fails. Every insertion is then dropped, while
            // deletions, whose replacement is "" anyway, still remove text.
            return "";
        }
    };
}
