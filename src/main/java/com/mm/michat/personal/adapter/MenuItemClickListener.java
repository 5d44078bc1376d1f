/*
 * Handles a tap on a navigation-style settings row. It returns at once when
 * LiveRoomUtils.canShowLiveDialog is false, then may require a bound phone number for certain
 * entries. It then takes one action in priority order: web page, anchor-authed screen, dialog,
 * scheme route or toast. The holder and bean are public so PopDialogConfirmCallback can reach the
 * jump page and context.
 */
package com.mm.michat.personal.adapter;

import android.text.TextUtils;
import android.view.View;

import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SettingListBean;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthResultActivity;

import unnamed.ActivityLauncher;
import unnamed.LiveRoomUtils;
import unnamed.PopDialog;
import unnamed.SchemeRouter;
import unnamed.ToastUtil2;

/**
 * 主播列表设置项点击
 */
public class MenuItemClickListener implements View.OnClickListener {
    public final AnchorSettingListViewHolder holder;
    public final SettingListBean.SettingMenuBean bean;

    public MenuItemClickListener(AnchorSettingListViewHolder holder, SettingListBean.SettingMenuBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!LiveRoomUtils.canShowLiveDialog()) {
            return;
        }
        // A jump_page containing "verifycardname" is checked before any name keyword; if hasPhone
        // returns false the click ends here.
        if (!TextUtils.isEmpty(bean.jump_page) && bean.jump_page.indexOf("verifycardname") > -1) {
            if (!UserSession.getInstance().hasPhone(holder.context, "in://bindmobile?type=truthname")) {
                return;
            }
        } else if (!TextUtils.isEmpty(bean.name)) {
            // Keyword groups are tried in order and the first match wins; authType is set to 1 for
            // the first two groups and 0 for the third before the phone check, so it stays set
            // even when the click stops.
            if (bean.name.indexOf("相亲") > -1 || bean.name.indexOf("月老") > -1 || bean.name.indexOf("红娘") > -1) {
                AnchorAuthResultActivity.authType = 1;
                if (!UserSession.getInstance().hasPhone(holder.context, "in://bindmobile?type=applyhongniang")) {
                    return;
                }
            } else if (bean.name.indexOf("坐等") > -1) {
                AnchorAuthResultActivity.authType = 1;
                if (!UserSession.getInstance().hasPhone(holder.context, "in://bindmobile?type=zuodeng")) {
                    return;
                }
            } else if (bean.name.indexOf("直播") > -1 || bean.name.indexOf("主播") > -1) {
                AnchorAuthResultActivity.authType = 0;
                if (!UserSession.getInstance().hasPhone(holder.context, "in://bindmobile?type=applylive")) {
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(bean.goto_url)){//有跳转url，则不走约定schame的跳转
            ActivityLauncher.openWebPage("", "",  bean.goto_url, holder.getContext(),"");
        } else if (TextUtils.equals("in://live_authed", bean.jump_page)) {
            // Both authed URIs store "1" in the same bean object the holder bound before passing
            // it on, so the change remains visible on later binds.
            bean.value = "1";
            ActivityLauncher.openAnchorAuthed(holder.context, bean);
        } else if (TextUtils.equals("in://liveverifyresult", bean.jump_page)){
            bean.value = "1";
            ActivityLauncher.openAnchorAuthed(holder.context, bean);
        }else if (bean.pop_text != null) { //统一收口处理，有pop_text字段，则表示需要弹框
            PopDialog uo = new PopDialog(holder.context);
            uo.setTitle("" + bean.pop_text.title);
            uo.setMessage("" + bean.pop_text.remark);

            uo.setCancelVisibility(true, View.GONE);
            uo.setConfirmVisibility(true, View.VISIBLE);
            // With an empty jump_page no confirm handler is set here.
            if (!TextUtils.isEmpty(bean.jump_page)){
                uo.setOnConfirm("", new PopDialogConfirmCallback(this));
            }
            uo.show();
        } else if (!TextUtils.isEmpty(bean.jump_page)) { //有跳转资源
            SchemeRouter.handleUri(bean.jump_page, holder.context);
        } else if (!TextUtils.isEmpty(bean.toast)) {
            ToastUtil2.show(bean.toast);
        }
    }
}
