/*
 * Lets the user edit a nickname and hand it back to the caller. initView styles the title bar,
 * preloads the nickname extra into the input, and attaches a byte-length filter and a watcher that
 * shows the clear button only while there is text. The confirm button (right_1_click) checks the
 * trimmed text. Empty text shows a prompt, unchanged text just closes, and valid text is returned
 * as result 101. Text failing StringUtils.isValidInput shows an error and keeps the screen open.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;

import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class SetNicknameActivity extends MichatBaseActivity{
         @BindView(R.id.et_input)
        public EditText etInput;
        @BindView(R.id.clearNumberImageView)
        public ImageView clearNumberImageView;

         /**
          * Nickname passed in by the caller; right_1_click compares the trimmed input against it
          * to decide whether anything changed.
          */
         public String nickname = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setnickname;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        nickname = getIntent().getExtras().getString("nickname");
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setRightText("确认", R.color.TextColorPrimary3);
        titleBar.setCenterText("填写昵称", R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);
        if (!StringUtils.isEmpty(nickname)) {
            etInput.setText(nickname);
            // Places the cursor at index 8 when the preset is longer, otherwise at its end; e.g. a
            // 12-character nickname gets the cursor after its eighth character.
            if (nickname.length() > 8) {
                etInput.setSelection(8);
            } else {
                etInput.setSelection(nickname.length());
            }
        }
        //设置过滤器
        etInput.setFilters(new InputFilter[]{nicknameFilter});
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
            }
        });

        // Registered after the initial setText, so the preset nickname does not fire it; until the
        // first edit the clear button keeps the visibility given by the layout.
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //根据输入框是否有内容来显示或隐藏清除按钮
                if (TextUtils.isEmpty(etInput.getText())) {
                    clearNumberImageView.setVisibility(View.GONE);
                } else {
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Caps the input at 16 bytes in GB18030, where ASCII characters take one byte and common
     * Chinese characters two, so about 16 Latin letters or 8 Chinese characters. Returning ""
     * rejects the whole insertion; returning source accepts it unchanged.
     */
    public InputFilter nicknameFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Counts the whole current text plus the whole insertion, minus the span being
                // replaced, so a replacement is measured by the text it leaves.
                if (dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length > 16) {
                    // Example: with 7 Chinese characters (14 bytes) in the field, pasting two more
                    // (4 bytes) gives 18 and is rejected whole, while typing one (2 bytes) gives
                    // 16 and is accepted.
                    return "";
                }
                //如果是空字符串
                if (source.length() < 1 && (dend - dstart) >= 1) {//删除
                    // For a deletion the source is already empty, so returning "" leaves the
                    // deletion as requested.
                    return "";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If GB18030 is unsupported, each insertion is blocked; deletions still go through
                // because their replacement is empty anyway.
                return "";
            }
            return source;
        }
    };

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }
    @Override
    public void right_1_click() {
        // Trimmed, so input of only spaces counts as empty and leading or trailing spaces are not
        // returned.
        String inputString = etInput.getText().toString().trim();
        if (StringUtils.isEmpty(inputString)) {
            ToastUtil2.show("请输入昵称");
        }else if(inputString.equals(nickname)){
            finish();
        }else {
            if (StringUtils.isValidInput(inputString)) {
                Intent intent = new Intent(this,QuickSetUserInfoBySelfActivity2.class);
                intent.putExtra("nickName",inputString);
                // Returns the new nickname under the key nickName with result code 101; the class
                // named in the intent does not route it, since setResult delivers to whichever
                // activity started this one for a result.
                setResult(101,intent);
                finish();
            }else{
                ToastUtil2.show("昵称不能包含特殊字符");
                // Invalid text leaves the screen open and skips the base right_1_click; the other
                // branches fall through to it.
                return;
            }
        }
        super.right_1_click();
    }
}
