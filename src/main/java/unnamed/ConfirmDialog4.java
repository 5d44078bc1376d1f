/*
 * Shows a confirmation dialog with an avatar, a nickname, a message and submit, cancel and close
 * controls. Construction and the chained setters only store values. onCreate inflates the layout,
 * and initViews then copies those values into the views, so the setters take effect only if they
 * are called before the dialog is first shown. Submit and cancel report to the listener, while
 * close just dismisses the dialog.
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

import com.daasuu.ei.R;
import com.mm.framework.widget.CircleImageView;

public class ConfirmDialog4 extends Dialog implements View.OnClickListener{

        /**
         * When true, initViews swaps the submit button's background for the primary drawable.
         */
        private boolean primaryStyle = false;
        private OnDialogClickListener listener;
        private Context context;
        private TextView submitButton;
        private TextView cancelButton;
        private ImageView closeButton;
        private CircleImageView avatarView;
        private TextView nicknameView;
        private TextView contentView;
        private String content;
        private String nickname;
        private String avatarUrl;
        /**
         * Null or empty text and color strings leave the layout's own values in place.
         */
        private String submitText;
        private String cancelText;
        /**
         * Color strings are parsed with Color.parseColor (for example "#FF0000"). A string it
         * rejects throws, and the catch in initViews then skips every later step.
         */
        private String cancelColor;
        private String submitColor;
        private String avatarPlaceholder;

        /**
         * Leaves the message, nickname, avatar and listener null, so submit and cancel do nothing
         * and only close reacts.
         */
        public ConfirmDialog4(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * headpho is stored as the avatar URL that initViews loads.
         */
        public ConfirmDialog4(Context context, int themeResId, String content,String nickname,String headpho, String avatarPlaceholder,OnDialogClickListener listener) {
            super(context, themeResId);
            this.context = context;
            this.content = content;
            this.nickname = nickname;
            this.avatarUrl = headpho;
            this.avatarPlaceholder = avatarPlaceholder;
            this.listener = listener;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(com.mm.michat.R.layout.custom_dialog_style3);
            // initViews, run next, sets this back to true, unless it throws before reaching that
            // call.
            setCanceledOnTouchOutside(false);
            initViews();
        }

        private void initViews() {
            // Any failure here, such as a missing view or a bad color, is printed and swallowed,
            // and the dialog stays with whatever was applied up to that point.
            try {
                contentView = (TextView) findViewById(R.id.content);
                submitButton = (TextView) findViewById(com.mm.michat.R.id.submit);
                cancelButton = (TextView) findViewById(com.mm.michat.R.id.cancel);
                avatarView = (CircleImageView) findViewById(com.mm.michat.R.id.img_headpho);
                closeButton = (ImageView) findViewById(com.mm.michat.R.id.img_close);
                nicknameView = (TextView) findViewById(com.mm.michat.R.id.txt_nickname);
                cancelButton.setOnClickListener(this);
                closeButton.setOnClickListener(this);
                submitButton.setOnClickListener(this);
                setCanceledOnTouchOutside(true);
                contentView.setText(content);

                if (!TextUtils.isEmpty(submitText))
                    submitButton.setText(submitText);

                if (!TextUtils.isEmpty(cancelText))
                    cancelButton.setText(cancelText);

                if (!TextUtils.isEmpty(cancelColor))
                    cancelButton.setTextColor(Color.parseColor(cancelColor));

                if (!TextUtils.isEmpty(submitColor))
                    submitButton.setTextColor(Color.parseColor(submitColor));

                if (primaryStyle)
                    submitButton.setBackgroundResource(com.mm.michat.R.drawable.bg_dialog_right_primary);
                // The placeholder string is handed to LiveRoomUtils as is, along with the URL and
                // target view.
                LiveRoomUtils.loadImageWithPlaceholderKey(avatarUrl, avatarView, avatarPlaceholder);
                nicknameView.setText(nickname);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Each setter returns this so calls can be chained before show().
         */
        public ConfirmDialog4 setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ConfirmDialog4 setCancelColor(String cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public ConfirmDialog4 setPrimaryStyle(boolean primary) {
            this.primaryStyle = primary;
            return this;
        }

        public ConfirmDialog4 setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public ConfirmDialog4 setSubmitColor(String submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Cancel and submit do not dismiss the dialog themselves; the listener gets the dialog
            // so it can dismiss it. Close dismisses without telling the listener.
            switch (v.getId()) {
                case com.mm.michat.R.id.cancel:
                    if (listener != null) {
                        listener.onButtonClick(this, false);
                    }
                    break;
                case com.mm.michat.R.id.img_close:
                    dismiss();
                    break;
                case com.mm.michat.R.id.submit:
                    if (listener != null) {
                        listener.onButtonClick(this, true);
                    }
                    break;
            }
        }

        /**
         * confirm is true for the submit button and false for the cancel button.
         */
        public interface OnDialogClickListener {
            void onButtonClick(Dialog dialog, boolean confirm);
        }
    }
