/*
 * Confirmation dialog telling the user which gender they picked. The constructor sizes the dialog
 * to three quarters of the screen width, inflates R.layout.dialog_privacyalert and binds its views
 * right away. onCreate later installs that view at the stored width. For gender "1" or "2", the
 * title reads "您选择的性别是" followed by the matching word, with one character coloured, and a matching
 * icon is set. The negative button only closes the dialog, and the positive button calls the given
 * listener and then closes it.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;

/**
 * 提醒用户所选的性别信息。
 */
public class PrivacyAlertDialog extends Dialog {
    private Context context;
    private View dialogView;
    private AppCompatTextView titleView, contentView;
    /**
     * For example, a 1080-pixel screen width from DensityUtil gives 810.
     */
    private int dialogWidth;
    private AppCompatImageView genderIcon;
    private AlxUrlRoundButton negativeButton, positiveButton;

    public PrivacyAlertDialog(@NonNull Context context, String gender,View.OnClickListener listener) {
        super(context, R.style.CenterDialog);
        this.context = context;
        int screenWidth = DensityUtil.getScreenWidth(context);
        dialogWidth = (int) (screenWidth * 0.75);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Inflated without a parent, because onCreate attaches it with its own layout params.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_privacyalert, null);
        bindContent(context, gender, listener);
    }


    /**
     * Any other gender value leaves the title text and icon as the layout defines them.
     */
    public void bindContent(Context context, String gender, View.OnClickListener listener) {
        titleView = dialogView.findViewById(R.id.tv_title);
        genderIcon = dialogView.findViewById(R.id.iv_gender);
        contentView = dialogView.findViewById(R.id.tv_content);

        negativeButton = dialogView.findViewById(R.id.tv_negative);
        positiveButton = dialogView.findViewById(R.id.tv_positive);

        SpannableStringBuilder propmtMessage = new SpannableStringBuilder();
        propmtMessage.append("您选择的性别是");
        if (TextUtils.equals(gender, "1")) {
            genderIcon.setImageResource(R.drawable.man_c_0);
            propmtMessage.append(" 男生");
            // The prefix is 7 characters and the appended text starts with a space at index 7, so
            // span [8, 9) colours only the first character of the gender word.
            propmtMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#28BCFF")), 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE); //字体颜色改变
            titleView.setText(propmtMessage);
        } else if (TextUtils.equals(gender, "2")) {
            genderIcon.setImageResource(R.drawable.woman_c_0);
            propmtMessage.append(" 女生");
            propmtMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#FB2B72")), 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE); //字体颜色改变
            titleView.setText(propmtMessage);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener runs before dismiss, so it still sees the dialog as showing.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is dialogWidth, height wraps the content, and weight is 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        setContentView(dialogView, layoutParams);
    }
}
