/*
 * Shows a system message as a full-screen, title-less activity styled as a dialog. initView looks
 * up the views, raises the static isShowing flag and calls bindData. bindData parses the JSON
 * extra stored under EXTRA_MSG into msgBean and fills in the text, the nickname, the avatar and up
 * to two buttons. A click on either button routes that button's URL through openButtonUrl and then
 * finishes the activity, and the close icon only finishes it. onDestroy lowers isShowing again.
 */
package com.mm.michat.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.JsonUtils;
import unnamed.SchemeRouter;

public class CommonSystemDialog extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Used as the log tag by initView, onDestroy, onNewIntent and onStop.
     */
    public String logTag = CommonSystemDialog.class.getSimpleName();
    public CircleImageView headImageView;
    public TextView nicknameView;
    public TextView contentView;
    public ImageView closeView;
    public RoundButton firstButton;
    public RoundButton secondButton;
    /**
     * Message parsed by bindData and read again by openButtonUrl when a button is clicked. It
     * stays null when the intent has no extra or parsing fails.
     */
    public CommonMsgBean msgBean = null;
    public String pendingText = null;

    /**
     * Static, so it is shared by every instance. It is set to true in initView and back to false
     * in onDestroy, which lets other code check whether this dialog is up.
     */
    public static boolean isShowing = false;
    /**
     * Intent extra key under which the caller puts the message as a JSON string.
     */
    public static String EXTRA_MSG = "CommonSystemDialog";

    @Override
    public int getLayoutResId() {
        return R.layout.common_dialog;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Event coordinates are relative to the window, so a touch counts as outside only past the
     * decor view's bounds plus the window touch slop. For example, with a slop of 16 and a width
     * of 900, x = -20 is outside while x = 910 is still inside.
     */
    private boolean isTouchOutside(Activity activity, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = android.view.ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decorView = activity.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Looks up the button by its position in the parsed list and hands its URL to SchemeRouter. A
     * missing bean, a null list or an empty list returns without doing anything. The position must
     * be below the list size. The second button passes 1, and bindData only makes that button
     * visible when the list has exactly two entries.
     */
    public void openButtonUrl(int buttonPosition) {
        if (msgBean == null) {
            return;
        }
        if (msgBean.getBotton() == null) {
            return;
        }
        if (msgBean.getBotton().size() == 0) {
            return;
        }
        SchemeRouter.handleUri(msgBean.getBotton().get(buttonPosition).getUrl(), this);
    }

    /**
     * Fills the views, so it must run after initView has looked them up. Any exception is printed
     * and the views keep whatever was set before it.
     */
    public void bindData() {
        try {
            String jsonmsg = getIntent().getStringExtra(CommonSystemDialog.EXTRA_MSG);
            if (jsonmsg != null) {
                msgBean = JsonUtils.fromJson(jsonmsg, CommonMsgBean.class);
            }
            // Without a message nothing is filled in, and the views keep their layout defaults.
            if (msgBean == null) {
                return;
            }
            contentView.setText(msgBean.text);
            nicknameView.setText(msgBean.nickname);
            // The head_default drawable shows until the photo loads. dontAnimate skips Glide's
            // fade-in.
            Glide.with(this)
                    .load(msgBean.getHeadphoto())
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.head_default)
                    .into(headImageView);
            // A null button list stops here, after the text and avatar are already set, so no
            // button becomes visible.
            if (msgBean.getBotton() == null) {
                return;
            }
            // Only lists of exactly one or two entries show buttons. With three or more entries
            // neither branch runs and both buttons keep their layout visibility.
            if (msgBean.getBotton().size() == 1) {
                firstButton.setVisibility(View.VISIBLE);
                firstButton.setText(msgBean.getBotton().get(0).getName());
            }
            if (msgBean.getBotton().size() == 2) {
                firstButton.setVisibility(View.VISIBLE);
                secondButton.setVisibility(View.VISIBLE);
                firstButton.setText(msgBean.getBotton().get(0).getName());
                secondButton.setText(msgBean.getBotton().get(1).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Requests a full-screen window without a title. Android requires requestWindowFeature to
        // be called before content is added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initView() {
        Log.i(logTag, "initView");
        // Raised before any view is looked up, so isShowing is already true while bindData runs.
        CommonSystemDialog.isShowing = true;
        this.headImageView = (CircleImageView) findViewById(R.id.iv_headpho);
        this.closeView = (ImageView) findViewById(R.id.iv_close);
        this.firstButton = (RoundButton) findViewById(R.id.btn_1);
        this.secondButton = (RoundButton) findViewById(R.id.btn_2);
        this.nicknameView = (TextView) findViewById(R.id.txt_nikename);
        this.contentView = (TextView) findViewById(R.id.txt_content);
        bindData();
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonSystemDialog.this.finish();
            }
        });
        this.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the button's URL first and then finishes, so the next screen is opened
                // from this activity before it closes.
                openButtonUrl(0);
                CommonSystemDialog.this.finish();
            }
        });
        this.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openButtonUrl(1);
                CommonSystemDialog.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CommonSystemDialog.isShowing = false;
        Log.i(logTag, "onDestroy");
    }

    /**
     * Replaces the intent returned by getIntent, so any later read, such as the one in bindData,
     * sees the newest EXTRA_MSG.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(logTag, "onNewIntent");
        setIntent(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(logTag, "onStop");
    }

    /**
     * A touch outside the window is consumed on ACTION_DOWN. This keeps it away from Activity's
     * default handling, which can finish a floating activity when it is touched outside. Every
     * other touch goes to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isOutside =
                isTouchOutside(this, event);
        if (event.getAction() == event.ACTION_DOWN && isOutside) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
