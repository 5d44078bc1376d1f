/*
 * Dialog for setting a memo name on another user. It shows that user's nickname and avatar, limits
 * input to 16 bytes in GB18030, and sends the trimmed text through UserApi2.updateNickname on
 * commit. initView binds the views, loads the avatar, installs the byte filter and a watcher that
 * toggles the clear icon, then focuses the field and opens the keyboard. A successful update posts
 * NicknameChangedEvent, and the views are unbound in onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import java.io.UnsupportedEncodingException;

import unnamed.HomeHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseDialogFragment;
import unnamed.HttpCallback2;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.NicknameChangedEvent;

/**
 * ValidFragment is suppressed because the data comes from the non-default constructor and not from
 * fragment arguments.
 */
@SuppressLint("ValidFragment")
public class SetMemoNameDialog extends BaseDialogFragment {

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_headpho)
    public CircleImageView ivHeadpho;
    @BindView(R.id.et_memoname)
    public EditText etMemoname;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.ll_setmemoname)
    public LinearLayout llSetmemoname;
    @BindView(R.id.rb_clean)
    public RoundButton rbClean;
    @BindView(R.id.rb_cancle)
    public RoundButton rbCancle;
    @BindView(R.id.rb_commit)
    public RoundButton rbCommit;
    public Unbinder unbinder;

    public String userId;
    public String nickname;
    public String headUrl;
    public String defaultHead;
    public Context context;

    public SetMemoNameDialog(String userId, String headUrl,String nickname,Context context,String defaultHead){
        this.userId=userId;
        this.headUrl=headUrl;
        this.nickname=nickname;
        this.context=context;
        this.defaultHead=defaultHead;
    }

    public SetMemoNameDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_setmemoname;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        if(!StringUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if(!StringUtils.isEmpty(headUrl)){
            // Glide skips the memory cache and keeps the source data on disk. On a load error it
            // shows the default avatar that HomeHelper picks from defaultHead.
            Glide.with(context).load(headUrl).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).error(HomeHelper.getInstance().getDefaultAvatar(defaultHead)).into(ivHeadpho);
        }
        etMemoname.setFilters(new InputFilter[]{memoNameFilter});
        etMemoname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 输入框的文字改变后  更新是否显示清除按钮
                if (TextUtils.isEmpty(etMemoname.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
                etMemoname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

       focusAndShowKeyboard();
    }

    /**
     * The field is made focusable and focused before InputMethodManager is asked to show the
     * keyboard for it. Nothing happens before the views are bound.
     */
    public void focusAndShowKeyboard() {
        if (etMemoname != null) {
            etMemoname.setFocusable(true);
            etMemoname.setFocusableInTouchMode(true);
            etMemoname.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) etMemoname.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etMemoname, 0);
        }
    }

    /**
     * In GB18030, ASCII takes 1 byte and common Chinese characters take 2, so the limit allows 16
     * letters or 8 Chinese characters. For example, typing one Chinese character after 15 letters
     * gives 15 + 2 - 0 = 17 > 16, so it is rejected. When text replaces a selection, the
     * selection's bytes are subtracted first.
     */
    public InputFilter memoNameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // source 表示你当前输入的字符
            // dest 表示已经存在的字符
            try {
                // 按GB18030编码计算, 总字节数超过16时拒绝输入
                if (dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length > 16) {
                    return "";
                }
                // An empty source with a non-empty replaced range is a deletion, and the whole range
                // is removed. Otherwise the input passes unchanged.
                return source.length() < 1 && dend - dstart >= 1 ? "" : source;
            } catch (UnsupportedEncodingException e) {
                // If the charset is not available, every edit is rejected.
                e.printStackTrace();
                return "";
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_clean, R.id.rb_clean, R.id.rb_cancle, R.id.rb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                etMemoname.setText("");
                etMemoname.setHint("清除备注名后显示对方昵称哦~");
                break;
            case R.id.rb_cancle:
                // Cancel closes the dialog without sending anything, and dismissAllowingStateLoss
                // works even after the state has been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.rb_commit:
                String userMemoName = etMemoname.getText().toString().trim();
                // The trimmed text is sent, so whitespace-only input submits an empty name. The
                // dialog closes on both success and failure, and only success posts
                // NicknameChangedEvent with the server's data.
                new UserApi2().updateNickname(userId, userMemoName, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil2.show("设置成功");
                        EventBus.getDefault().post(new NicknameChangedEvent(data));
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(int errno, String message) {
                        ToastUtil2.show("失败了~请稍后再试吧");
                        dismissAllowingStateLoss();
                    }
                });
                break;
        }
    }
}
