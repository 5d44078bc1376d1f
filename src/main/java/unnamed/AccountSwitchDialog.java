/*
 * The constructor only stores the values; onCreate inflates the layout and fills it in. The
 * chainable setters change button text, button colour and the cancel button's visibility. Those
 * setters are read only in onCreate, so they must be called before the dialog is first shown.
 * Closing the dialog is left to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;

/**
 * Shows an account that was found (head photo, nickname, id, age and sex, bound phone) and asks
 * whether to switch to it. Both buttons call the listener, with confirm false or true.
 */
public class AccountSwitchDialog extends Dialog implements View.OnClickListener {

    private final String from;
    private final String nickname;
    private final String headpho;
    private final String userid;
    private final String age;
    private final String sex;
    private final String phone;
    private final OnConfirmListener listener;
    private String cancelText;
    private String confirmText;
    private boolean showCancelButton = true;
    private String cancelTextColor;
    private String confirmTextColor;

    public interface OnConfirmListener {
        void onResult(Dialog dialog, boolean confirm);
    }

    public AccountSwitchDialog(Context context, int themeResId, String from, String nickname, String headpho,
                               String userid, String age, String sex, String phone, OnConfirmListener listener) {
        super(context, themeResId);
        this.from = from;
        this.nickname = nickname;
        this.headpho = headpho;
        this.userid = userid;
        this.age = age;
        this.sex = sex;
        this.phone = phone;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_switch);
        ImageView ivHead = findViewById(R.id.iv_switch_head);
        // An empty head photo URL leaves the image the layout already shows.
        if (!TextUtils.isEmpty(headpho)) {
            Glide.with(getContext()).load(headpho).into(ivHead);
        }
        ((TextView) findViewById(R.id.tv_switch_nickname)).setText(nickname);
        ((TextView) findViewById(R.id.tv_switch_userid)).setText("ID:" + userid);
        // Sex "1" and "2" each pick a fixed label, and any other value shows no label. A present
        // age follows after a space with a suffix: sex "2" and age "23" give the second label, a
        // space, 23 and the suffix.
        String sexText = TextUtils.equals("1", sex) ? "男" : TextUtils.equals("2", sex) ? "女" : "";
        ((TextView) findViewById(R.id.tv_switch_agesex)).setText(sexText + (TextUtils.isEmpty(age) ? "" : " " + age + "岁"));
        TextView tvPhone = findViewById(R.id.tv_switch_phone);
        // An empty phone leaves the line blank instead of showing the prefix on its own.
        tvPhone.setText(TextUtils.isEmpty(phone) ? "" : "绑定手机：" + phone);
        TextView tvCancel = findViewById(R.id.tv_switch_cancel);
        TextView tvConfirm = findViewById(R.id.tv_switch_confirm);
        // GONE, not INVISIBLE, so the hidden button takes no space.
        tvCancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        // Colours go through Color.parseColor, which throws IllegalArgumentException for text it
        // cannot read; "#FF0000", for example, parses.
        if (!TextUtils.isEmpty(cancelTextColor)) {
            tvCancel.setTextColor(Color.parseColor(cancelTextColor));
        }
        if (!TextUtils.isEmpty(confirmTextColor)) {
            tvConfirm.setTextColor(Color.parseColor(confirmTextColor));
        }
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the confirm text, including cancel, reports false.
        boolean confirm = v.getId() == R.id.tv_switch_confirm;
        // With a listener, dismissing the dialog is its job; only without one does the dialog
        // close itself.
        if (listener != null) {
            listener.onResult(this, confirm);
        } else {
            dismiss();
        }
    }

    public AccountSwitchDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AccountSwitchDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public AccountSwitchDialog setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
        return this;
    }

    public AccountSwitchDialog setCancelTextColor(String cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public AccountSwitchDialog setConfirmTextColor(String confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        return this;
    }
}
