/*
 * Lets the user choose up to five interest labels and either hands the choice back to the calling
 * screen or sends it to the server. The offered labels come from a "|"-separated string in the
 * "common" PrefsStore, picked by the session user's sex. initView reads the "likelabeltext" and
 * "needReturn" extras, then refreshLabels fills the flow layout with one LabelTextview per option
 * and pre-selects those named in the incoming text. Each label's click handler keeps
 * selectedLabels and the "n/5" counter in step, and the right title-bar button joins the selection
 * back into one "|"-separated string.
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

public class SetUserLikeLabelActivity2 extends MichatBaseActivity {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tc_labelcount)
    public TextView tcLabelcount;
    @BindView(R.id.labelflowlayout)
    public FlowLayout labelflowlayout;


    /**
     * Every label offered on screen; loadLabelOptions replaces it, and it stays empty when no
     * stored list matches the user's sex.
     */
    public List<String> labelOptions = new ArrayList<>();
    /**
     * Labels currently chosen, in click order; the click handler refuses to grow it past 5, and
     * its size drives the counter text.
     */
    public List<String> selectedLabels = new ArrayList<>();
    /**
     * Labels parsed from the incoming likeLabelText; used only to pre-select matching options in
     * refreshLabels.
     */
    public List<String> initialLabels = new ArrayList<>();
    public String likeLabelText = "";

    /**
     * When true the choice is returned to the caller as an activity result; when false it is sent
     * to the server with submitLabels.
     */
    public boolean needReturn;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_setuserlikelabel2;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // getStringExtra returns null when the caller did not supply the extra, so likeLabelText
        // can be null here, not only empty.
        likeLabelText = getIntent().getStringExtra("likelabeltext");
        needReturn = getIntent().getBooleanExtra("needReturn",false);

        refreshLabels();

    }

    /**
     * userSex must be non-null because equals is called on it; "2" reads the "boylabel" key, "1"
     * reads "grillabel", and any other value leaves labelOptions as it was.
     */
    public void loadLabelOptions(String userSex) {
        String labeltext = "";
        if (userSex.equals("2")) {
            labeltext = new PrefsStore("common").getString("boylabel", "");
        } else if (userSex.equals("1")) {
            labeltext = new PrefsStore("common").getString("grillabel", "");
        }
        if (!StringUtils.isEmpty(labeltext)) {
            // "[|]" is a regex character class matching a literal pipe, so "a|b|c" gives three
            // labels; String.split drops trailing empty strings, so a stored value of just "|"
            // gives a zero-length array and the check below keeps the old list.
            String[] arr = labeltext.split("[|]");
            if (arr.length > 0) {
                // Arrays.asList returns a fixed-size view of the array, so it is copied into an
                // ArrayList to get an ordinary resizable list.
                List<String> arrayList = Arrays.asList(arr);
                labelOptions = new ArrayList<>(arrayList);

            }
        }
    }


    public void refreshLabels() {
        loadLabelOptions(UserSession.getInstance().getUserSex());

        // The incoming text uses the same "|" format as the stored options, so it is split the
        // same way.
        if (!StringUtils.isEmpty(likeLabelText)) {
            String[] arr = likeLabelText.split("[|]");
            if (arr.length > 0) {
                List<String> arrayList = Arrays.asList(arr);
                initialLabels = new ArrayList<>(arrayList);

            }
        }


        // Clears views left by an earlier call so a rebuild does not show every label twice.
        if (labelflowlayout.getChildCount()>0){
            labelflowlayout.removeAllViews();
        }

        for (String text : labelOptions){

            LabelTextview label = new LabelTextview(this);

            label.setText(text);


            // pre-select labels that were passed in
            for (String checked:initialLabels){

                // Each matching entry adds one copy to selectedLabels, so a label repeated in the
                // incoming text is counted twice. Pre-selection is not capped at 5, and incoming
                // labels that are not among the options are ignored.
                if (checked.equals(text)){
                    label.setIsselect(true);
                    selectedLabels.add(checked);

                }

            }


            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected label is always allowed to be deselected; a new selection is
                    // accepted only while fewer than 5 are chosen, otherwise the toast appears and
                    // the label stays unselected.
                    if (label.getSelected()){
                        label.setIsselect(false);
                        selectedLabels.remove(label.getText().toString());
                        tcLabelcount.setText("感兴趣的标签（"+selectedLabels.size()+"/5）");
                    }else {
                        if (selectedLabels.size()<5){
                            label.setIsselect(true);
                            // The label is marked selected even if its text is empty, but only
                            // non-empty text is recorded.
                            if (!StringUtils.isEmpty(label.getText())){
                                selectedLabels.add(label.getText().toString());
                            }
                            tcLabelcount.setText("感兴趣的标签（"+selectedLabels.size()+"/5）");
                        }else {
                            ToastUtil2.show("标签最多选择5个");
                        }

                    }
                }
            });

            labelflowlayout.addView(label);

        }
        // Set after the loop so the counter reflects pre-selected labels before any click, e.g.
        // "(2/5)" when two incoming labels matched.
        tcLabelcount.setText("感兴趣的标签（"+selectedLabels.size()+"/5）");
    }

    /**
     * Sends the joined labels through UserApiClient.addLikeLabel. Success is not acted on; on
     * failure errorNo -1 shows a fixed network-failure toast and any other code shows the server's
     * message.
     */
    public void submitLabels(String labeltext){

        UserApiClient userApiClient = new UserApiClient();
        userApiClient.addLikeLabel(labeltext, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String resp) {

            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (errorNo == -1) {
                    ToastUtil2.show("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil2.show(errorMsg);
                }

            }
        });


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; the views are null until this
        // runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                // Joins with "|", the separator refreshLabels splits on, so the result can be fed
                // back in as the "likelabeltext" extra.
                String label = StringUtils.join("|",selectedLabels);
                if (needReturn){
                    Intent intent = new Intent(this, QuickSetUserInfoBySelfActivity2.class);
                    intent.putExtra("likelabeltext", label);
                    // The result carries the joined labels under "likelabeltext", the same key
                    // this activity reads; the caller has to check for result code 111.
                    setResult(111, intent);
                    finish();
                }else {
                    // The activity finishes as soon as the request starts, without waiting for the
                    // callback, so only the failure toast can follow.
                    submitLabels(label);
                    finish();
                }

                break;
        }
    }


}
