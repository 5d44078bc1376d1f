/*
 * Lets the user edit an interest text capped at 30 bytes in GB18030 and hands it back to the
 * calling screen. initView loads the current value from the intent, shows its byte count, then
 * installs lengthFilter, which measures each edit before it is applied and updates the counter.
 * right_1_click checks the text and returns it with result code 104, or simply closes when nothing
 * changed.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;

import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class SetInterestActivity extends MichatBaseActivity {
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;
    /**
     * The original value from the intent; right_1_click compares against it to decide whether a
     * result is needed.
     */
    public String interest = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setinterest;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        // The launching intent must carry extras holding the current value under "interest".
        interest = getIntent().getExtras().getString("interest");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText("保存", R.color.TitleBarTextColorPrimary);
        titleBar.setCenterText("填写爱好", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        if (StringUtils.isEmpty(interest)) {
            etInput.setText("");
            etInput.setSelection(0);
        } else {
            etInput.setText(interest);
            etInput.setSelection(interest.length());
        }


        // Counts bytes, not characters. In GB18030 an ASCII letter is 1 byte and a common Chinese
        // character is 2, so "ab中" counts 4. If the charset is unsupported, the count stays 0.
        int length = 0;
        try {
            length = etInput.getText().toString().getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(length + "/30");
        // The filter is installed after setText, so the preset value is not checked against the
        // limit; only later edits are.
        etInput.setFilters(new InputFilter[]{lengthFilter});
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
                // The filter keeps the counter current during edits; this callback only forces
                // 0/30 once the field is empty.
                if (StringUtils.isEmpty(etInput.getText().toString())) {
                    tvMaxLength.setText("0/30");
                }
            }
        });
    }

    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }

    @Override
    public void right_1_click() {

        // Empty text shows a toast and the screen stays open. Unchanged text closes without
        // setting a result. Otherwise valid text returns code 104 with the "interest" extra, and
        // invalid text shows a toast and returns before super.right_1_click.
        if (StringUtils.isEmpty(etInput.getText().toString())) {
            ToastUtil2.show("请填写签名");
        } else {
            if (etInput.getText().toString().equals(interest)) {
                finish();
            } else {
                if (StringUtils.isValidInput(etInput.getText().toString())) {
                    Intent intent = new Intent(this, QuickSetUserInfoBySelfActivity2.class);
                    intent.putExtra("interest", etInput.getText().toString());
                    setResult(104, intent);
                    finish();
                } else {
                    ToastUtil2.show("昵称不能包含特殊字符");
                    return;
                }
            }
        }
        super.right_1_click();
    }


    // Limits the input to 30 bytes in GB18030 encoding
    public InputFilter lengthFilter = new InputFilter() {

        // Returns source to accept the edit or "" to drop the inserted text. For example, with 29
        // bytes already in dest, typing one Chinese character gives 29 + 2 - 0 = 31, so the
        // character is refused and the counter is left unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                // Adds all of dest to all of source and takes away the replaced range dstart..dend,
                // so a replacement is measured by the text it leaves.
                int count = dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                // Over the limit, the insertion is dropped before the counter is updated.
                if (count > 30) {
                    return "";
                }
                tvMaxLength.setText(count + "/" + "30");
                // This branch handles deletion: the whole deleted range is removed.
                if (source.length() < 1 && (dend - dstart) >= 1) {
                    return "";
                }

                // When the charset is unsupported, the catch falls through to return "", which
                // blocks every insertion.
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
    };
}
