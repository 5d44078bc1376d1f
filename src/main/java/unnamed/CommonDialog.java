/*
 * Dialog that renders one server-supplied notice bean when it is first created and reports only
 * the confirm tap back to the caller. Set the bean and the listener before the dialog is shown,
 * because onCreate reads the bean once. A later setDialogBean does not refresh views that were
 * already built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;

/**
 * Shows a server-made notice (BeanTwoButtonWithImgDialog): an optional picture, title, content, an
 * optional cancel button and the confirm button. Confirm dismisses and calls the listener, if any.
 */
public class CommonDialog extends Dialog {

    private BeanTwoButtonWithImgDialog dialogBean;
    private DialogListener listener;

    public interface DialogListener {
        void onConfirm();
    }

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public void setDialogBean(BeanTwoButtonWithImgDialog dialogBean) {
        this.dialogBean = dialogBean;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // A missing bean falls back to a default-constructed one, so the views are filled from its
        // default field values instead of failing.
        BeanTwoButtonWithImgDialog bean = dialogBean != null ? dialogBean : new BeanTwoButtonWithImgDialog();
        setCancelable(bean.isCancel);
        ImageView ivImage = findViewById(R.id.iv_common_dialog_image);
        // The image view is only ever switched to visible here; with an empty url it keeps the
        // visibility from the layout.
        if (!TextUtils.isEmpty(bean.imgurl)) {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(bean.imgurl).into(ivImage);
        }
        TextView tvTitle = findViewById(R.id.tv_common_dialog_title);
        tvTitle.setText(bean.title);
        tvTitle.setVisibility(TextUtils.isEmpty(bean.title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_common_dialog_content)).setText(bean.content);
        TextView tvLeft = findViewById(R.id.tv_common_dialog_left);
        tvLeft.setVisibility(bean.showLeftBtn ? View.VISIBLE : View.GONE);
        // The cancel button only dismisses; the listener is not told.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvRight = findViewById(R.id.tv_common_dialog_right);
        tvRight.setVisibility(bean.showRightBtn ? View.VISIBLE : View.GONE);
        // An empty confirm_button leaves the label from the layout.
        if (!TextUtils.isEmpty(bean.confirm_button)) {
            tvRight.setText(bean.confirm_button);
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs once the dialog is already
                // closing; a null listener just closes it.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
