/*
 * Lets the user pick one to five liked labels, drawn from the label list stored for the opposite
 * sex. beforeCreate looks up the status bar height, and getIntentData reads the preset labels and
 * the needreturn flag. initView then pads the content below the status bar, builds one
 * LabelTextview per option and preselects the presets. Each tap updates selectedLabels and
 * recolors the confirm button through refreshConfirmButton. Confirm joins the selection with a
 * pipe and returns it as result 111 or uploads it via UserApiClient.addLikeLabel; skip closes the
 * screen and the back key tries to move the task to the background.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.widget.LabelTextview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.PrefsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

/*
 * 用户喜欢的标签活动类
 */
public class SetUserLikeLabelActivity extends MichatBaseActivity {
    public List<String> labelOptions = new ArrayList<>();
    public List<String> presetLabels = new ArrayList<>();//上一个页面传来的标签
    public List<String> selectedLabels = new ArrayList<>();
    public String likeLabelText = "";//用来存储初始的label
    /**
     * Status bar height in pixels from beforeCreate; 0 means the lookup failed, and initView then
     * falls back to 20dp.
     */
    public int statusBarHeight = 0;
    /**
     * Read from the needreturn extra (all lower case, unlike SetUserLabelActivity's needReturn);
     * true hides skip and returns the choice instead of uploading it.
     */
    public boolean needReturn = false;

    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    @BindView(R.id.labelflowlayout)
    public FlowLayout labelflowlayout;
    @BindView(R.id.rb_commit)
    public TextView rbCommit;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        //透明状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // 获取状态栏高度
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                // 根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    /**
     * 获取跳转该页面传递的数据
     */
    @Override
    public void getIntentData() {
        likeLabelText = getIntent().getStringExtra("likelabeltext");
        needReturn = getIntent().getBooleanExtra("needreturn", false);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setuserlikelabel;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }


    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        //对状态栏做出调整获取高度
        if (statusBarHeight > 0) {
            //将StatusBar的高度作为上边距
            rlContent.setPadding(0, statusBarHeight, 0, 0);
        } else {
            statusBarHeight = (DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F));
            rlContent.setPadding(0, statusBarHeight, 0, 0);
        }
        if (needReturn) {
            // INVISIBLE rather than GONE keeps the skip button's space, so the title row does not
            // shift.
            tvSkip.setVisibility(View.INVISIBLE);
        } else {
            tvSkip.setVisibility(View.VISIBLE);
        }
        // Split on a literal pipe ([|] avoids regex alternation); "a|b" gives a and b, and presets
        // absent from the options are dropped in the loop below.
        if (!StringUtils.isEmpty(likeLabelText)) {
            String[] split = likeLabelText.split("[|]");
            if (split.length > 0) {
                presetLabels = new ArrayList<>(Arrays.asList(split));
            }
        }
        loadLabelOptions(UserSession.getInstance().getUserSex());
        refreshConfirmButton();
        for (String label : labelOptions) {
            LabelTextview labelView = new LabelTextview(this);
            labelView.setText(label);
            // Presets are not capped at five, so more matching presets give a count above 5 and
            // block new picks until some are deselected.
            for (String presetLabel : presetLabels) {
                if (presetLabel.equals(label)) {
                    labelView.setIsselect(true);
                    selectedLabels.add(presetLabel);
                }
            }
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (labelView.getSelected()) {
                        labelView.setIsselect(false);
                        // Removes the first entry equal to the label text.
                        selectedLabels.remove(labelView.getText().toString());
                        rbCommit.setText("确认（" + selectedLabels.size() + "/5）");
                    } else {
                        if (selectedLabels.size() < 5) {
                            labelView.setIsselect(true);
                            // An option with empty text is marked selected but not counted.
                            if (!StringUtils.isEmpty(labelView.getText())) {
                                selectedLabels.add(labelView.getText().toString());
                            }
                            rbCommit.setText("确认（" + selectedLabels.size() + "/5）");
                        } else {
                            ToastUtil2.show("标签最多选择5个");
                        }
                    }
                    // Runs after every branch, including a refused sixth pick, so the button's
                    // color and count follow selectedLabels.
                    refreshConfirmButton();
                }
            });
            labelflowlayout.addView(labelView);

        }
    }

    /**
     * 按钮刷新
     */
    public void refreshConfirmButton() {
        // Requires rb_commit's background to be a GradientDrawable; its fill is recolored in
        // place.
        GradientDrawable drawable = (GradientDrawable) rbCommit.getBackground();
        int size = selectedLabels.size();
        int disableColor = getResources().getColor(R.color.DividerColor);

        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        // Any selection gives the primary fill and the count, e.g. 3 labels show 3/5; none gives
        // the divider-colored fill and 0/5.
        if (size > 0) {
            rbCommit.setText("确认（" + selectedLabels.size() + "/5）");
            drawable.setColor(getResources().getColor(R.color.colorPrimary));
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
        } else {
            rbCommit.setText("确认（0/5）");
            drawable.setColor(getResources().getColor(R.color.DividerColor));
            rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_skip, R.id.rb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                finish();
                break;
            case R.id.rb_commit:
                // Confirm needs at least one label; with none it shows a prompt and the screen
                // stays open.
                if (selectedLabels.size() < 1) {
                    ToastUtil2.show("至少选择一个标签 ");
                    return;
                }
                String labelStr = StringUtils.join("|", selectedLabels);
                if (needReturn) {
                    Intent intent = new Intent();
                    //将处理后的结果放进去，回传到起始的页面
                    intent.putExtra("likelabeltext", labelStr);
                    // Result code 111 under the key likelabeltext, the same key the presets arrive
                    // under.
                    setResult(111, intent);
                    finish();
                } else {
                    uploadLabels(labelStr);
                    // Finishes straight after calling uploadLabels; only failures are reported,
                    // through toasts from its callback.
                    finish();
                }
                break;
        }
    }

    /**
     * 根据用户的性别，获取喜欢标签
     */
    public void loadLabelOptions(String sex) {
        String allString = "";
        // Sex "2" reads boylabel and "1" reads grillabel, the reverse of SetUserLabelActivity, so
        // the options are the other sex's list; other values leave labelOptions unchanged.
        if (sex.equals("2")) {//根据性别来取标签
            allString = new PrefsStore("common").getString("boylabel", "");
        } else if (sex.equals("1")) {
            allString = new PrefsStore("common").getString("grillabel", "");
        }
        if (!StringUtils.isEmpty(allString)) {
            String[] split = allString.split("[|]");
            if (split.length > 0) {
                labelOptions = new ArrayList<>(Arrays.asList(split));
            }
        }
    }


    /**
     * 上传喜欢的标签
     */
    public void uploadLabels(String label) {
        UserApiClient apiClient = new UserApiClient();
        apiClient.addLikeLabel(label, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(int error_code, String error_msg) {
                // Code -1 shows a fixed network-failure message; other codes show the message
                // given, and success does nothing.
                if (error_code == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(error_msg);
                }
            }
        });
    }

    //截获返回键，点击返回时将任务退到后台
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With nonRoot false, moveTaskToBack takes effect only when this activity is the root of
        // its task; the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            moveTaskToBack(false);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
