/*
 * Shows a full-screen, title-less dialog activity whose picture comes from the static
 * pendingBitmap rather than from a URL. initView looks up the views, raises isShowing and calls
 * bindData. bindData parses the JSON extra under EXTRA_MSG for up to two buttons, then encodes
 * pendingBitmap as PNG bytes and loads them into the image view through Glide. A click on a button
 * opens that button's URL through openButtonUrl and finishes the activity, and the close icon only
 * finishes it. onDestroy lowers isShowing.
 */
package com.mm.michat.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.ByteArrayOutputStream;

import unnamed.JsonUtils;
import unnamed.SchemeRouter;

public class CommonSystemNewUserRegisterDialog extends MichatBaseActivity implements View.OnClickListener {

    public String logTag = CommonSystemNewUserRegisterDialog.class.getSimpleName();
    public ImageView headImageView;
    public ImageView closeView;
    public RoundButton firstButton;
    public RoundButton secondButton;
    /**
     * Set by bindData from the intent extra. openButtonUrl reads it to find the URL for the
     * clicked button.
     */
    public CommonMsgBean msgBean = null;
    public String pendingText = null;

    /**
     * Static and shared by every instance. It is true from initView until onDestroy.
     */
    public static boolean isShowing = false;
    /**
     * Intent extra key holding the message JSON, which supplies the button names and URLs.
     */
    public static String EXTRA_MSG = "CommonSystemNewUserRegisterDialog";
    public static String BITMAP_KEY = "bitmapKey";
    /**
     * Static image handed over by the code that opens this dialog, because the intent itself
     * carries no bitmap. bindData reads it but never resets it, so it stays in place until other
     * code replaces it.
     */
    public static Bitmap pendingBitmap = null;

    @Override
    public int getLayoutResId() {
        return R.layout.common_new_user_resgister_dialog;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Compares window-relative coordinates against the decor view's bounds widened by the touch
     * slop. With a slop of 16 and a height of 1200, y = 1210 is still inside and y = 1220 is
     * outside.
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
     * Silently returns when there is no bean or no button entries. Otherwise the position must be
     * below the list size, and the second button's index 1 only becomes reachable when bindData
     * saw two entries.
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
     * As in CommonSystemDialog, a missing button list does not stop the image from being shown.
     */
    public void bindData() {
        try {
            String jsonMsg = getIntent().getStringExtra(CommonSystemNewUserRegisterDialog.EXTRA_MSG);
            if (jsonMsg != null) {
                msgBean = JsonUtils.fromJson(jsonMsg, CommonMsgBean.class);
            }
            // The button section is skipped when there is no message or no list, and the image
            // section below still runs.
            if (msgBean != null && msgBean.getBotton() != null) {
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
            }
            // The image view stays as laid out unless pendingBitmap is set. When it is set, the
            // view is made visible here.
            if (pendingBitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes the bitmap as lossless PNG, because Glide loads the picture from the
                // resulting byte array rather than from the Bitmap object.
                pendingBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] imgBytes = baos.toByteArray();
                int height = pendingBitmap.getHeight();
                int width = pendingBitmap.getWidth();
                ViewGroup.LayoutParams layoutParams = this.headImageView.getLayoutParams();

                headImageView.setLayoutParams(layoutParams);
                this.headImageView.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(imgBytes)
                        .dontAnimate()
                        .into(headImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Makes the window full screen and removes the title. Android requires
        // requestWindowFeature before any content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initView() {
        Log.i(logTag, "initView");
        CommonSystemNewUserRegisterDialog.isShowing = true;
        this.headImageView = (ImageView) findViewById(R.id.iv_headpho);
        this.closeView = (ImageView) findViewById(R.id.iv_close);
        this.firstButton = (RoundButton) findViewById(R.id.btn_1);
        this.secondButton = (RoundButton) findViewById(R.id.btn_2);
        // Runs after the four views are found, because bindData writes to them.
        bindData();
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonSystemNewUserRegisterDialog.this.finish();
            }
        });
        this.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is routed before finish, so the target screen is started from this
                // still-running activity.
                openButtonUrl(0);
                CommonSystemNewUserRegisterDialog.this.finish();
            }
        });
        this.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openButtonUrl(1);
                CommonSystemNewUserRegisterDialog.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CommonSystemNewUserRegisterDialog.isShowing = false;
        Log.i(logTag, "onDestroy");
    }

    /**
     * Stores the new intent for later getIntent calls.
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
     * Swallows ACTION_DOWN outside the window so the superclass's Activity handling cannot close
     * the dialog on an outside tap. Every other event goes to the superclass.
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
