/*
 * Handles taps on a row's switch by asking the holder's ActionCallback to change the setting named
 * by bean.field: action 0 when value is "1", otherwise action 1. The matching result callback then
 * updates value and switch; with a null callback nothing happens.
 */
package com.mm.michat.personal.adapter;

import android.text.TextUtils;
import android.view.View;

import com.mm.michat.personal.model.SettingListBean;

public class SwitchClickListener implements View.OnClickListener {

    public final AnchorSettingListViewHolder holder;
    public final SettingListBean.SettingMenuBean bean;

    public SwitchClickListener(AnchorSettingListViewHolder holder, SettingListBean.SettingMenuBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        if (TextUtils.equals("1",bean.value)){
            //开启----点击关闭
            if (holder.settingListener != null){
                holder.settingListener.onAction(0, bean.field, new SwitchOffResultCallback(this));
            }
        }else {
            //关闭----点击开启
            if (holder.settingListener != null){
                holder.settingListener.onAction(1, bean.field, new SwitchOnResultCallback(this));
            }
        }

    }
}
