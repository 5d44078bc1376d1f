/*
 * Binds one AllListInfo to the row's four views each time the holder is bound or reused.
 */
package com.mm.michat.personal.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.personal.entity.AllListInfo;

import unnamed.BaseViewHolder2;

/**
 * One user of my visitor list or blacklist: head photo, nickname, signature and the time.
 */
public class UserRowViewHolder extends BaseViewHolder2<AllListInfo> {
    private final ImageView ivHead;
    private final TextView tvNickname;
    private final TextView tvMemotext;
    private final TextView tvTime;

    public UserRowViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_row);
        ivHead = findView(R.id.iv_userrow_head);
        tvNickname = findView(R.id.tv_userrow_nickname);
        tvMemotext = findView(R.id.tv_userrow_memotext);
        tvTime = findView(R.id.tv_userrow_time);
    }

    @Override
    public void setData(AllListInfo data) {
        super.setData(data);
        // A null or empty URL sets the default head explicitly, which also replaces the image a
        // reused holder showed before.
        if (!TextUtils.isEmpty(data.smallheadpho)) {
            Glide.with(getContext()).load(data.smallheadpho).into(ivHead);
        } else {
            ivHead.setImageResource(R.drawable.head_default);
        }
        // Falls back to the user id when the nickname is empty; for example, nickname "" with
        // userid "123" shows 123.
        tvNickname.setText(TextUtils.isEmpty(data.nickname) ? data.userid : data.nickname);
        tvMemotext.setText(data.memotext);
        // Hidden when there is no signature, so the row keeps no blank line; dateline is shown as
        // given, unformatted.
        tvMemotext.setVisibility(TextUtils.isEmpty(data.memotext) ? View.GONE : View.VISIBLE);
        tvTime.setText(data.dateline);
    }
}
