/*
 * Builds its whole layout in code in onCreate, so the views exist only once the dialog is first
 * shown. Each of the two buttons reports its fixed confirm flag to the listener and passes the
 * dialog, so the listener decides whether to dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.framework.widget.RoundButton;

/**
 * Offer to open VIP: a picture over "取消" and "开通会员"; the listener learns which was tapped
 * (true for opening VIP) and closes the dialog.
 */
public class VipDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm(Dialog dialog, boolean confirm);
    }

    private final int imageRes;
    private final ConfirmListener listener;

    public VipDialog(Context context, int themeResId, int imageRes, ConfirmListener listener) {
        super(context, themeResId);
        this.imageRes = imageRes;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // The same 15 dp value pads the card, separates the image from the buttons and spaces the
        // two buttons apart.
        int padding = DensityUtil.dp2px(context, 15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        image.setAdjustViewBounds(true);
        // The image and the button row share the 240 dp width so their edges line up;
        // adjustViewBounds lets the image height follow its aspect ratio.
        root.addView(image, new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 240), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, padding, 0, 0);
        // Width 0 with weight 1 on both buttons splits the row evenly; the confirm button's left
        // margin comes out of its own half.
        buttons.addView(button(context, "取消", 0xFFEEEEEE, 0xFF666666, false),
                new LinearLayout.LayoutParams(0, DensityUtil.dp2px(context, 40), 1));
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(0, DensityUtil.dp2px(context, 40), 1);
        okParams.leftMargin = padding;
        buttons.addView(button(context, "开通会员", 0xFFFF5A7E, 0xFFFFFFFF, true), okParams);
        root.addView(buttons, new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 240), LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * confirm is final so the click listener can capture it; the first button gets false and the
     * second gets true.
     */
    private RoundButton button(Context context, String text, int color, int textColor, final boolean confirm) {
        RoundButton button = new RoundButton(context);
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing and the dialog stays open, since nothing
                // here dismisses it.
                if (listener != null) {
                    listener.onConfirm(VipDialog.this, confirm);
                }
            }
        });
        return button;
    }
}
