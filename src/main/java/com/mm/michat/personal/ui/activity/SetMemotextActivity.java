/*
 * Edits a free-text field passed in as "memotext" and returns it to the calling screen with result
 * code 102. A TextWatcher keeps a counter of the text's length out of 72, and the save button
 * checks the text before finishing. The soft keyboard is hidden on both back and save.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.KeyboardUtil;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class SetMemotextActivity extends MichatBaseActivity {
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;

    /**
     * The value passed in; saving compares the edited text with it so an unchanged value is not
     * returned.
     */
    public String memotext = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setmemotext;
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
        if (getIntent() != null) {
            memotext = getIntent().getExtras().getString("memotext");
        }
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setRightText("保存", R.color.TextColorPrimary3);
        titleBar.setCenterText("交友心声", R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);

        if (StringUtils.isEmpty(memotext)) {
            etInput.setText("");
            etInput.setSelection(0);
        } else {
            etInput.setText(memotext);
            etInput.setSelection(memotext.length());
        }

        // Length here is String.length, so each Chinese character counts as 1, unlike the byte
        // count on the interest screen; the counter is only a display.
        int length = etInput.getText().toString().length();
        tvMaxLength.setText(length + "/" + "72");

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the counter after every change, showing 0/72 for an empty field.
                if (StringUtils.isEmpty(etInput.getText().toString())) {
                    tvMaxLength.setText("0/" + "72");
                } else {
                    int length = etInput.getText().toString().length();
                    tvMaxLength.setText(length + "/" + "72");
                }

            }
        });
    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
        // Hides the soft keyboard after the base back handling.
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public void right_1_click() {
        // The empty check uses the trimmed text, so whitespace-only input is rejected, but the
        // comparison and the returned extra use the untrimmed text.
        String str = etInput.getText().toString().trim();
        if (StringUtils.isEmpty(str)) {
            ToastUtil2.show("请填写交友心声");
        } else {
            if (etInput.getText().toString().equals(memotext)) {
                finish();
            } else {
                // Valid text is returned with code 102 and the keyboard is hidden before finish.
                // Invalid text shows a toast and returns before super.right_1_click.
                if (StringUtils.isValidInput(etInput.getText().toString())) {
                    Intent intent = new Intent(this, QuickSetUserInfoBySelfActivity2.class);
                    intent.putExtra("memotext", etInput.getText().toString());
                    setResult(102, intent);
                    KeyboardUtil.hideKeyboard(this);
                    finish();
                } else {
                    ToastUtil2.show("昵称不能包含特殊字符");
                    return;
                }
            }
        }
        super.right_1_click();
    }
}
