/*
 * Builds a video-call prompt entirely in code, with no layout resource: a white vertical panel
 * holds the author's small avatar, a greeting with the nickname, an optional price line, and
 * cancel and confirm buttons side by side. onCreate reads the model passed to the constructor and
 * copes with it being null or having empty fields. Button clicks go to the NoticeListener, which
 * decides whether to dismiss; without a listener, either button just dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

/**
 * Asks whether to video-call the author of the short video being watched, with the price of the
 * call.
 */
public class VideoNoticeDialog extends Dialog {

    /**
     * When a listener is given, neither button dismisses the dialog; the listener receives the
     * dialog so it can dismiss it.
     */
    public interface NoticeListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

    private final ShortVideoModel model;
    private final NoticeListener listener;

    public VideoNoticeDialog(Context context, int themeResId, ShortVideoModel model, NoticeListener listener) {
        super(context, themeResId);
        this.model = model;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp converted to pixels for the current screen and used as padding on all four sides.
        int padding = DensityUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        ImageView head = new ImageView(context);
        int size = DensityUtil.dp2px(context, 56);
        root.addView(head, new LinearLayout.LayoutParams(size, size));
        // The avatar loads only for a non-empty URL; otherwise the 56 dp square stays blank but
        // keeps its space.
        if (model != null && !TextUtils.isEmpty(model.smallheadpho)) {
            Glide.with(context).load(model.smallheadpho).into(head);
        }
        TextView text = new TextView(context);
        // A null model or an empty nickname gives an empty name, so the greeting is still shown
        // without a name.
        String name = model == null ? "" : (TextUtils.isEmpty(model.nickname) ? "" : model.nickname);
        text.setText("和" + name + "视频聊天吧");
        root.addView(text);
        // No price line is added when the prompt is empty, so the buttons sit directly under the
        // greeting.
        if (model != null && !TextUtils.isEmpty(model.pricesPrompt)) {
            TextView price = new TextView(context);
            price.setText(model.pricesPrompt);
            root.addView(price);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(VideoNoticeDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        Button confirm = new Button(context);
        confirm.setText("视频聊天");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(VideoNoticeDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // Width 0 with weight 1 on each button splits the row equally between the two.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Makes the dialog span the window's full width while staying only as tall as its
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
