/*
 * The submit button, bound by ButterKnife, drives the whole screen. It trims the text and stops
 * with a hint when the text is empty. Otherwise it looks up the recipient id in the "common" prefs
 * and hands a TextMessage to ChatSender. It then thanks the user, hides the keyboard and finishes
 * without waiting for a send result.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.ChatSender;
import unnamed.KeyboardUtil;
import unnamed.PrefsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

/**
 * "意见反馈" (in://feedback): the text typed here is sent as a chat message to the system
 * secretary, the same user openSystemUserChat talks to, and the screen closes.
 */
public class FeedbackActivity extends MichatBaseActivity {
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("意见反馈", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Trimmed first, so input of only spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil2.show("请填写反馈内容");
            return;
        }
        // Read from the "systemuser" key of the "common" prefs; when it is absent or empty, the
        // fixed id below is used, so a recipient is always set.
        String systemUserId = new PrefsStore("common").getString("systemuser", "");
        if (StringUtils.isEmpty(systemUserId)) {
            systemUserId = "3515265";
        }
        // The null callback means success or failure is not reported, and the toast and finish
        // below run either way.
        new ChatSender(systemUserId, 1).send(new TextMessage(content), null);
        ToastUtil2.show("感谢您的反馈");
        KeyboardUtil.hideKeyboard(this);
        finish();
    }
}
