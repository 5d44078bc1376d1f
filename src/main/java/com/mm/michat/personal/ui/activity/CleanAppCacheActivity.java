/*
 * All four rows route through onViewClicked. The three clearing actions are wrapped in Runnables
 * and handed to confirm, which shows a dialog and runs the action only on confirm. Marking all as
 * read runs at once. The rows are bound by ButterKnife through @BindView and @OnClick, so the ids
 * in both must match the layout.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.ConversationManager;
import unnamed.ChatRecordManager;
import unnamed.ConfirmDialog2;
import org.greenrobot.eventbus.EventBus;
import unnamed.RefreshEvent;
import unnamed.ToastUtil2;

/**
 * "清理空间" in the settings: clear the conversation list, all chat records or the app's cache,
 * or mark every message as read. Each clearing step asks first.
 */
public class CleanAppCacheActivity extends MichatBaseActivity {
    @BindView(R.id.cleansessionlist)
    public SuperTextView cleansessionlist;
    @BindView(R.id.cleanchattingrecords)
    public SuperTextView cleanchattingrecords;
    @BindView(R.id.cleanappcache)
    public SuperTextView cleanappcache;
    @BindView(R.id.readallmessage)
    public SuperTextView readallmessage;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cleanappcache;
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("清理空间", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void initData() {
    }

    /**
     * One handler serves all four ids, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.cleansessionlist, R.id.cleanchattingrecords, R.id.cleanappcache, R.id.readallmessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cleansessionlist:
                confirm("确定清空消息列表吗？", new Runnable() {
                    @Override
                    public void run() {
                        ConversationManager.getInstance().clearConversations();
                        // Posted after clearing, so listeners for "sessionlist" reload and find
                        // the list empty.
                        EventBus.getDefault().post(new RefreshEvent("sessionlist"));
                        ToastUtil2.show("消息列表已清空");
                    }
                });
                break;
            case R.id.cleanchattingrecords:
                confirm("确定清空所有聊天记录吗？", new Runnable() {
                    @Override
                    public void run() {
                        // Records are cleared, but unlike the session-list case no refresh event
                        // is posted.
                        ChatRecordManager.clearAllChatRecords();
                        ToastUtil2.show("聊天记录已清空");
                    }
                });
                break;
            case R.id.cleanappcache:
                confirm("确定清除缓存吗？", new Runnable() {
                    @Override
                    public void run() {
                        // Called on ChatRecordManager statically, like clearAllChatRecords, while
                        // markAllRead goes through getInstance.
                        ChatRecordManager.clearAllCache();
                        ToastUtil2.show("缓存已清除");
                    }
                });
                break;
            case R.id.readallmessage:
                ChatRecordManager.getInstance().markAllRead();
                ToastUtil2.show("消息已全部标为已读");
                break;
        }
    }

    /**
     * The dialog is dismissed on either button, and the action runs only when confirm is true, on
     * the thread the dialog calls back on.
     */
    private void confirm(String question, final Runnable action) {
        new ConfirmDialog2(this, R.style.CustomDialog, question, new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    action.run();
                }
            }
        }).setCancelText("取消").setConfirmText("确定").show();
    }
}
