/*
 * A full-screen, dialog-like activity announces a lit honor from intent extras. It shows an image,
 * a title worded by the myself flag, optional reward text, and a button with an optional label and
 * link. getIntentData reads the extras and initView applies them; onNewIntent repeats both so a
 * reused instance shows the new content. PopNotificationManager is set to 16 in onCreate and back
 * to 0 in onDestroy. The button routes its link, if any, through SchemeRouter and then finishes;
 * touch-downs outside the window are consumed.
 */
package com.mm.michat.personal.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.DialogCallback;
import unnamed.PopNotificationManager;
import unnamed.StringUtils;
import unnamed.SchemeRouter;

/**
 * 点亮勋章
 */
public class ShowHonorLightedDialog extends MichatBaseActivity implements View.OnClickListener {


    @BindView(R.id.rb_ok)
    public RoundButton rb_ok;
    @BindView(R.id.iv_honors)
    public ImageView iv_honors;
    @BindView(R.id.iv_honor_reward)
    public TextView iv_honor_reward;
    @BindView(R.id.iv_honor_name)
    public TextView iv_honor_name;
    @BindView(R.id.layout_honor_info)
    public LinearLayout layout_honor_info;

    /**
     * Each is read from the intent extra of the same name and may be null when the extra is
     * absent.
     */
    private String hintUrl;
    private String hintTitle;
    private String hintContent;
    private String positiveName;
    private String positiveShortLink;
    /**
     * The false initializer is overwritten by getIntentData, whose default is true, so a missing
     * extra yields the helped-someone wording.
     */
    private boolean myself = false;

    public DialogCallback callback;

    /**
     * A point counts as outside only beyond the decor bounds widened by the window touch slop:
     * with a slop of 24px and a width of 1080, x = -30 or 1110 is outside and x = -10 is inside.
     */
    private boolean isTouchOutside(Activity context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        ViewConfiguration mViewConfig = ViewConfiguration.get(context);
        int slop = mViewConfig.getScaledWindowTouchSlop();
        View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        hintUrl = getIntent().getStringExtra("hintUrl");
        hintTitle = getIntent().getStringExtra("hintTitle");
        hintContent = getIntent().getStringExtra("hintContent");
        positiveName = getIntent().getStringExtra("positiveName");
        positiveShortLink = getIntent().getStringExtra("positiveShortLink");
        myself = getIntent().getBooleanExtra("myself", true);
    }

    @Override
    public void initView() {

        if (!StringUtils.isEmpty(hintUrl)) {
            Glide.with(this).load(hintUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_img).into(iv_honors);
        }

        if (!TextUtils.isEmpty(hintTitle)) {
            // myself selects the helped-someone wording at 15sp; otherwise the congratulation
            // keeps the layout's text size.
            if (myself) {
                iv_honor_name.setText("您已成功帮ta点亮“" + hintTitle + "”");
                iv_honor_name.setTextSize(15);
            } else {
                iv_honor_name.setText("恭喜您，点亮“" + hintTitle + "”");
            }
        }

        if (!TextUtils.isEmpty(positiveName)) {
            rb_ok.setText(positiveName);
        }

        // INVISIBLE rather than GONE keeps the block's space, so the layout doesn't shift when
        // there is no reward text.
        if (!TextUtils.isEmpty(hintContent)) {
            iv_honor_reward.setText(hintContent);
            layout_honor_info.setVisibility(View.VISIBLE);
        } else {
            layout_honor_info.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.center_dialog_gethonor;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        PopNotificationManager.getInstance().setShowNotification(16);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the value set in onCreate, so the two must stay paired.
        PopNotificationManager.getInstance().setShowNotification(0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, or getIntentData would re-read the old extras.
        setIntent(intent);
        getIntentData();
        initView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This result is unused; only the check below affects handling.
        isTouchOutside(this, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming an outside ACTION_DOWN keeps it from reaching Activity.onTouchEvent, which
            // can finish a window set to close on outside touches.
            if (isTouchOutside(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }


    @OnClick(R.id.rb_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_ok:
                // A routing error is only printed, so finish() still runs whether or not the link
                // worked.
                try {
                    if (!TextUtils.isEmpty(positiveShortLink)) {
                        SchemeRouter.handleUri(positiveShortLink, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }


}
