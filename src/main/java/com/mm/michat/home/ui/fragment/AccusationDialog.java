/*
 * Lets a user report another user by checking one reason in a radio group and pressing commit. The
 * constructor stores the target, source and content ids. initView keeps commit unclickable until a
 * reason is checked, then copies the checked button's label into reason. The commit click sends
 * all four values through UserApi2 and closes the dialog, and toasts later show the server's
 * result or error text. Nothing is sent while any value is empty.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;

import unnamed.BaseCenterDialog;
import unnamed.HttpCallback2;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApi2;

@SuppressLint("ValidFragment")
public  class AccusationDialog extends BaseCenterDialog {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.daoyong)
    public RadioButton daoyong;
    @BindView(R.id.sexbufu)
    public RadioButton sexbufu;
    @BindView(R.id.saorao)
    public RadioButton saorao;
    @BindView(R.id.seqing)
    public RadioButton seqing;
    @BindView(R.id.laji)
    public RadioButton laji;
    @BindView(R.id.qita)
    public RadioButton qita;
    @BindView(R.id.rg_reason)
    public RadioGroup rgReason;
    @BindView(R.id.commit)
    public TextView commit;
    /**
     * Request helper used only by submitReport; each dialog instance creates its own.
     */
    private UserApi2 presenter = new UserApi2();
    /**
     * Label text of the checked radio button. It stays empty until a choice is made, and while it
     * is empty submitReport sends nothing.
     */
    public String reason="";
    public String targetUserId = "";
    public String sourceUserId = "";
    public String reportContent = "";

    /**
     * Leaves all three ids empty, so submitReport sends nothing until the public fields are filled
     * in.
     */
    public AccusationDialog() {
    }

    public void submitReport(String targetUserId, String sourceUserId, String reportContent) {
        // Returns without a request or a toast if any of the four values is empty per
        // StringUtils.isEmpty, for example when no reason has been checked.
        if (StringUtils.isEmpty(targetUserId) || StringUtils.isEmpty(sourceUserId) || StringUtils.isEmpty(reportContent)||StringUtils.isEmpty(reason)) {
            return;
        }
        // The request completes later; both callbacks only show a toast, with the result text or
        // the error text.
        presenter.reportContent(targetUserId, sourceUserId, reportContent, reason, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show(result);
            }

            @Override
            public void onFail(int status, String error) {
                ToastUtil2.show(error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_dialogaccusation;
    }

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound to this dialog; it relies on unbinder having been set by
        // onCreateView or initView.
        unbinder.unbind();
    }

    @OnClick({R.id.commit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // The dialog is dismissed straight after the request starts, without waiting for
                // the reply.
                submitReport(targetUserId, sourceUserId, reportContent);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void initView(View view) {
          unbinder = ButterKnife.bind(this, view);
        // Commit starts unclickable. The first checked change makes it clickable and restyles it,
        // and nothing here turns it back off.
        commit.setClickable(false);
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                commit.setClickable(true);
                commit.setTextColor(getResources().getColor(R.color.TextColorPrimary));
                commit.setBackgroundResource(R.drawable.bg_common_press);
                // Reads the id from the group rather than from checkedId. An id other than the six
                // buttons, such as -1 after the check is cleared, leaves reason unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.daoyong:
                        reason = daoyong.getText().toString();
                        break;
                    case R.id.sexbufu:
                        reason = sexbufu.getText().toString();
                        break;
                    case R.id.saorao:
                        reason = saorao.getText().toString();
                        break;
                    case R.id.seqing:
                        reason = seqing.getText().toString();
                        break;
                    case R.id.laji:
                        reason = laji.getText().toString();
                        break;
                    case R.id.qita:
                        reason = qita.getText().toString();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the dialog for one report. If the system recreates the fragment with the no-argument
     * constructor, these three values are lost.
     */
    public AccusationDialog(String targetUserId, String sourceUserId, String reportContent) {
        this.targetUserId = targetUserId;
        this.sourceUserId = sourceUserId;
        this.reportContent = reportContent;
    }
}
