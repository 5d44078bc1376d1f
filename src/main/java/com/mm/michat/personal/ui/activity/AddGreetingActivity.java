/*
 * Lets the user type a greeting capped at 24 bytes, measured in GB18030, and shows a running
 * bytes-used counter. lengthFilter rejects any edit that would push the total past maxLength and
 * refreshes the counter, and the TextWatcher sets the counter back to 0 when the box empties. The
 * title bar's right action submits the text through ApiClient's manageGreetMessages with action
 * "add". The left action leaves, asking for confirmation first if text is present. On success the
 * greeting is handed back to the caller with result code 87.
 */
package com.mm.michat.personal.ui.activity;


import androidx.appcompat.app.AlertDialog;
import android.graphics.Color;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.GreetInfoBean;

import java.io.UnsupportedEncodingException;
import java.util.List;

import unnamed.ApiClient;
import unnamed.HttpCallback2;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

/**
 * 添加打招呼语
 */

public class AddGreetingActivity extends MichatBaseActivity{
    public String simpleName;
    public AddGreetingActivity(){
        simpleName = AddGreetingActivity.class.getSimpleName();
    }
    @BindView(R.id.rv_commit)
    public RoundButton rvCommit;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;
    /**
     * The limit is in GB18030 bytes, not characters, and is shared by lengthFilter and the counter
     * text: 24 allows 24 ASCII letters or 12 common Chinese characters.
     */
    public int maxLength = 24;//最大输入数量
    @Override
    public void initTopTitleBar() {

    }
    @Override
    public int getLayoutResId() {
        return R.layout.add_greeting;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; etContent, tvMaxLength and rvCommit stay null until this
        // runs.
        ButterKnife.bind(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void getIntentData() {

    }
    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("添加招呼语", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        titleBar.setRightText("提交", R.color.TitleBarTextColorPrimary);
        titleBar.setRight(100);
        //初始化最大数量
        int length = 0;
		try {
			// Uses the same byte measure as lengthFilter so the first counter value matches later
			// ones; if the encoding is unsupported the count stays 0.
			length = etContent.getText().toString().getBytes("GB18030").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tvMaxLength.setText(length + "/" + maxLength);
        // setFilters replaces any filters already on the field, so lengthFilter is the only one
        // applied.
        etContent.setFilters(new InputFilter[]{lengthFilter });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etContent.setTextColor(Color.BLACK);
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if(!StringUtils.isEmpty(etContent.getText().toString())){

                }else{
                	// Clearing the box is also caught here so the counter returns to 0.
                	tvMaxLength.setText(0 + "/" + maxLength);
                }
            	
            }
        });
    }
    //添加打招呼语
    public void addGreeting(final String greeting){
        new ApiClient().manageGreetMessages("add",greeting,null, new HttpCallback2<List<GreetInfoBean>>(){
            @Override
            public void onSuccess(List<GreetInfoBean> entity) {
                ToastUtil2.show("提交成功");
                Intent intent=new Intent();
                intent.putExtra("message",greeting);
                // Result code 87 and the "message" extra carry the submitted text back to the
                // starting activity, and finish follows so the caller receives it.
                setResult(87,intent);
                finish();
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil2.show(errMsg);
            }
        });
    }
    
    @Override
    public void left_1_click(boolean isTv) {
        // Only a non-empty box asks for confirmation; "关闭" just dismisses the dialog and keeps the
        // user editing.
        if(!StringUtils.isEmpty(etContent.getText().toString()) ){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出本次编辑？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }});
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {@Override
            public void onClick(DialogInterface dialog, int which) {}});
            builder.show();
        }else{
            finish();
        }
    }
    @Override
    public void right_1_click() {
        // Empty input gets a toast instead of a request.
        if (etContent.getText().toString().length()>0){
            addGreeting(etContent.getText().toString());
        }else {
            ToastUtil2.show("请输入打招呼语");
        }
    }



    //字节长度过滤
    public InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
				// Adds the whole current text and the incoming text and subtracts the range being
				// replaced, so a replacement is measured by the text it leaves.
				int len = dest.toString().getBytes("GB18030").length +
				        source.toString().getBytes("GB18030").length -
				        dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
				// Example: with "你好" (4 bytes), typing "a" gives 4+1-0=5, which is accepted and
				// shown as 5/24; with 23 bytes present, a Chinese character gives 23+2-0=25, so ""
				// is returned and nothing is inserted.
				if (len > maxLength) return "";//当输入字符个数超过限制的大小时，拒绝本次输入
				// The counter is set here, before the edit is applied, using the length the edit
				// will leave.
				tvMaxLength.setText(len + "/" + maxLength);
				// On a deletion (empty source over a non-empty range) the whole range is removed.
				return source.length() < 1 && (dend - dstart) >= 1 ? "" : source;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// Returning "" here means that if GB18030 is unavailable, every edit is rejected.
				return "";
			}

        }
    };
    
}
