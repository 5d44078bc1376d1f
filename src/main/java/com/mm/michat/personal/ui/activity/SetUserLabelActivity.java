/*
 * Lets the user pick up to five profile labels from a list stored in shared preferences. initView
 * reads the labeltext and needReturn extras and calls initLabelViews. That method loads the
 * options for the user's sex, builds one LabelTextview per option, preselects those found in
 * labeltext and keeps selectedLabels in step with taps. The right button joins the selection with
 * a pipe and either returns it as result 110 or uploads it through UserApiClient.addLabel; the
 * back icon just closes.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.widget.LabelTextview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.HttpCallback2;
import unnamed.PrefsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

public class SetUserLabelActivity extends MichatBaseActivity {
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.labelflowlayout)
    public FlowLayout labelflowlayout;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tc_labelcount)
    public TextView tcLabelcount;


    /**
     * Labels offered on screen, replaced by loadLabels; it stays empty when no list is stored for
     * the user's sex.
     */
    public List<String> labelOptions = new ArrayList<>();
    public List<String> presetLabels = new ArrayList<>();//上一个页面传来的标签
    /**
     * Labels currently chosen, in tap order; this list, not the views' state, is what gets joined
     * and sent.
     */
    public List<String> selectedLabels = new ArrayList<>();
    /**
     * Pipe-separated labels from the caller, e.g. "a|b"; null or empty means nothing is
     * preselected.
     */
    public String labelText = "";//用来存储初始的label
    public boolean needReturn;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setuserlabel;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        labelText = getIntent().getStringExtra("labeltext");
        needReturn = getIntent().getBooleanExtra("needReturn", false);
        initLabelViews();
    }

    /**
     * 初始化labelView
     */
    public void initLabelViews() {
        loadLabels(UserSession.getInstance().getUserSex());
        if (!StringUtils.isEmpty(labelText)) {
            // The pattern [|] matches a literal pipe, since a bare | is regex alternation; "a|b|c"
            // splits into a, b and c.
            String[] split = labelText.split("[|]");
            if (split.length > 0) {
                presetLabels = new ArrayList<>(Arrays.asList(split));
            }
        }
        if (labelflowlayout.getChildCount() > 0) {
            labelflowlayout.removeAllViews();
        }
        for (String label : labelOptions) {
            LabelTextview labelView = new LabelTextview(this);
            labelView.setText(label);
            // Presets that match no option are dropped, and presets are not capped, so seven
            // matching presets show 7/5 and block further picks until some are deselected.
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
                        // List.remove(Object) drops the first entry equal to the label text.
                        selectedLabels.remove(labelView.getText().toString());
                        tcLabelcount.setText("我的标签（" + selectedLabels.size() + "/5）");
                    } else {
                        if (selectedLabels.size() < 5) {
                            labelView.setIsselect(true);
                            // An option with empty text is marked selected but not added to the
                            // list, so the counter does not move.
                            if (!StringUtils.isEmpty(labelView.getText())) {
                                selectedLabels.add(labelView.getText().toString());
                            }
                            tcLabelcount.setText("我的标签（" + selectedLabels.size() + "/5）");
                        } else {
                            ToastUtil2.show("标签最多选择5个");
                        }
                    }
                }
            });
            labelflowlayout.addView(labelView);
        }
        tcLabelcount.setText("我的标签（" + selectedLabels.size() + "/5）");
    }

    public void loadLabels(String sex) {
        String allString = "";
        // Sex "2" reads the grillabel list and "1" the boylabel list; any other value leaves
        // labelOptions as it was.
        if (sex.equals("2")) {//根据性别来取标签
            allString = new PrefsStore("common").getString("grillabel", "");
        } else if (sex.equals("1")) {
            allString = new PrefsStore("common").getString("boylabel", "");
        }
        if (!StringUtils.isEmpty(allString)) {
            String[] split = allString.split("[|]");
            if (split.length > 0) {
                labelOptions = new ArrayList<>(Arrays.asList(split));
            }
        }
    }

    @OnClick({R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                // Joins with the same pipe separator that initLabelViews splits on, so the
                // returned text can be passed back in as labeltext.
                String labelStr = StringUtils.join("|", selectedLabels);
                if (needReturn) {
                    Intent intent = new Intent(SetUserLabelActivity.this, QuickSetUserInfoBySelfActivity2.class);
                    //将处理后的结果放进去，回传到起始的页面
                    intent.putExtra("labeltext", labelStr);
                    // Result code 110 under the key labeltext, the same key the presets arrive
                    // under; setResult delivers to the starting activity whatever class the intent
                    // names.
                    setResult(110, intent);
                    finish();
                } else {
                    uploadLabels(labelStr);
                    // Finishes straight after calling uploadLabels; the outcome is reported only
                    // through failure toasts from its callback.
                    finish();
                }
                break;
        }
    }

    public void uploadLabels(String label) {
        UserApiClient apiClient = new UserApiClient();
        apiClient.addLabel(label, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(int error_code, String error_msg) {
                // Code -1 shows a fixed network-failure message; any other code shows the message
                // given by the callback, and success does nothing.
                if (error_code == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(error_msg);
                }
            }
        });
    }
}
