/*
 * Single-line text view for a nickname: initViews, run by every constructor, caps it at one line
 * of at most 8 ems and cuts overflowing text with an ellipsis at the end.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

public class UserNicknameView extends AppCompatTextView {

    public UserNicknameView(Context context) {
        super(context);
        initViews();
    }

    public UserNicknameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserNicknameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setMaxLines(1);
        setMaxEms(8);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
