/*
 * Builds its view tree in code rather than from a layout: onCreate makes a white vertical
 * LinearLayout and fills it through buildTip or buildPrivateChat, depending on which constructor
 * ran. The tip form reports its button to the listener; the private-chat form has no listener and
 * instead posts a MicSession with the target id on the default EventBus. The setters are read in
 * onCreate, which runs once when the dialog is first shown, so they must be called before show().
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

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog at the bottom of the screen, in one of two forms:
 * a tip with a title, a text and one button, or, in a blind-date room, the wait for a private
 * video chat the user asked a guest for, which can be folded into a small bar ("缩小") or
 * cancelled.
 */
public class BottomTipDialog extends Dialog {

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String content;
    private final String title;
    private final OnDialogClickListener listener;
    private final String targetId;
    private final String targetHead;
    private final String targetNickname;
    private final String targetRole;
    /**
     * Fixed by the constructor chosen; the fields of the other form stay null and are never read.
     */
    private final boolean privateChat;
    private String buttonText = "确定";
    private String buttonColor = "#ff7a21";
    /**
     * False by default, so a touch outside the sheet does not close it; the back key still can.
     */
    private boolean touchCancelable = false;

    public BottomTipDialog(Context context, int themeResId, String content, String title, OnDialogClickListener listener) {
        super(context, themeResId);
        this.content = content;
        this.title = title;
        this.listener = listener;
        this.targetId = null;
        this.targetHead = null;
        this.targetNickname = null;
        this.targetRole = null;
        this.privateChat = false;
    }

    /**
     * The private video chat wait: targetRole "1" is the male guest, "2" the female guest.
     */
    public BottomTipDialog(Context context, int themeResId, String targetId, String targetHead, String targetNickname, String targetRole) {
        super(context, themeResId);
        this.content = null;
        this.title = null;
        this.listener = null;
        this.targetId = targetId;
        this.targetHead = targetHead;
        this.targetNickname = targetNickname;
        this.targetRole = targetRole;
        this.privateChat = true;
    }

    public BottomTipDialog setTouchCancelable(boolean cancelable) {
        this.touchCancelable = cancelable;
        return this;
    }

    public BottomTipDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public BottomTipDialog setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels, truncated: at density 2.75 this is 44 px; it also sizes the head image
        // in buildPrivateChat.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        if (privateChat) {
            buildPrivateChat(root, padding);
        } else {
            buildTip(root);
        }
        setContentView(root);
        setCanceledOnTouchOutside(touchCancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The title view is added only when the title has text; the content view is always added, even
     * for null content.
     */
    private void buildTip(LinearLayout root) {
        Context context = getContext();
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = new TextView(context);
            titleText.setText(title);
            titleText.setTextSize(17);
            titleText.setTextColor(Color.BLACK);
            root.addView(titleText);
        }
        TextView contentText = new TextView(context);
        contentText.setText(content);
        contentText.setTextColor(Color.DKGRAY);
        root.addView(contentText);
        Button button = new Button(context);
        button.setText(buttonText);
        // An unparseable color is logged and the button keeps its default text color instead of
        // failing the dialog.
        try {
            button.setTextColor(Color.parseColor(buttonColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog is not closed here; the listener decides, and the
                // back key cancels without notifying it.
                if (listener != null) {
                    listener.onClick(BottomTipDialog.this, true);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(button);
    }

    private void buildPrivateChat(LinearLayout root, int padding) {
        Context context = getContext();
        ImageView headImage = new ImageView(context);
        // Four times the padding, 64 dp, as a square head image.
        int size = padding * 4;
        root.addView(headImage, new LinearLayout.LayoutParams(size, size));
        if (!TextUtils.isEmpty(targetHead)) {
            Glide.with(context).load(targetHead).into(headImage);
        }
        TextView tipText = new TextView(context);
        // Only "2" picks the female label; "1", null or any other value shows the male one.
        String role = "2".equals(targetRole) ? "女嘉宾" : "男嘉宾";
        // An empty nickname is left out, leaving just the role in the waiting line.
        tipText.setText("正在等待" + role + (TextUtils.isEmpty(targetNickname) ? "" : targetNickname) + "接受视频私聊…");
        tipText.setTextColor(Color.DKGRAY);
        root.addView(tipText);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button narrowButton = new Button(context);
        narrowButton.setText("缩小");
        narrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before posting, so whatever handles the event no longer has this sheet
                // on screen; the event carries NARROW_PRIVATE_CHAT and the target id.
                dismiss();
                EventBus.getDefault().post(new MicSession(MicSession.NARROW_PRIVATE_CHAT, targetId));
            }
        });
        Button cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the narrow button but with CANCEL_PRIVATE_CHAT; no other path
                // posts this event, so the back key closes the sheet without it.
                dismiss();
                EventBus.getDefault().post(new MicSession(MicSession.CANCEL_PRIVATE_CHAT, targetId));
            }
        });
        // Zero width with weight 1 each splits the row equally between the two buttons.
        buttons.addView(narrowButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
