/*
 * Shows an identity the user already holds, read from the "listBean" extra, with texts chosen by
 * whether the item's name contains 月老, 红娘 or neither. A relieve_status of "3" marks a pending
 * release request. The release link opens a confirm dialog, and confirming it submits the release.
 * While a release is pending, the main button submits again to cancel it. Each successful submit
 * flips the status locally between "3" and "0", redraws the texts and posts an AnchorAuthEvent.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import unnamed.DesignWidthDensity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.personal.model.SettingListBean;

import unnamed.LiveTakeTwoApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.AnchorAuthEvent;
import unnamed.HttpCallback2;
import unnamed.ActivityLauncher;
import unnamed.CommonDialog;
import unnamed.ToastUtil2;

public class AnchorAuthedActivity extends MichatBaseActivity {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.rb_btn)
    public RoundButton rb_btn;
    @BindView(R.id.tv_content_remark)
    public TextView tv_content_remark;
    @BindView(R.id.tv_content_title)
    public TextView tv_content_title;
    @BindView(R.id.tv_release)
    public TextView tv_release;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * May be null when the extra is absent, and every use checks for that. With null, the layout
     * texts stay, rb_btn just closes the screen and the dialog is not shown.
     */
    private SettingListBean.SettingMenuBean menuBean;

    /**
     * Only the exact string "3" counts as pending; a null bean or any other status returns false.
     */
    private Boolean isRelieving() {
        if (menuBean != null && TextUtils.equals("3", menuBean.relieve_status)) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is sent when relieve_type is empty. The status sent is the one before the flip. On
     * success "0" becomes "3" and any other value becomes "0". For example, a pending "3" is sent
     * as "3", becomes "0", and the release link shows again.
     */
    private void submitRelieve() {
        if (menuBean != null && !TextUtils.isEmpty(menuBean.relieve_type)) {
            LiveTakeTwoApi.getInstance().updateRelieveStatus(menuBean.relieve_type, menuBean.relieve_status,
                    new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (TextUtils.equals("0", menuBean.relieve_status)) {
                                //申请解除
                                menuBean.relieve_status = "3";
                            } else {
                                menuBean.relieve_status = "0";
                            }
                            ToastUtil2.show("操作成功");
                            updateViews();
                            AnchorAuthEvent event = new AnchorAuthEvent();
                            EventBus.getDefault().post(event);
                        }
                        @Override
                        public void onFail(int error, String msg) {
                            ToastUtil2.show("" + msg);
                        }
                    });
        }
    }

    /**
     * 月老 is checked before 红娘, so a name containing both gets the 月老 texts. An empty name skips
     * the text updates, but the button label below is still set.
     */
    private void updateViews() {
        if (menuBean != null) {
            //更新状态
            if (!TextUtils.isEmpty(menuBean.name)) {
                if (menuBean.name.indexOf("月老") > -1) {
                    //相亲入驻-月老入驻
                    tv_title.setText("相亲月老");
                    if (isRelieving()) {
                        // While pending, the release link is hidden so a second release cannot be
                        // started; rb_btn becomes the cancel action instead.
                        tv_release.setVisibility(View.GONE);
                        tv_content_title.setText("申请解除相亲月亮入驻");
                        tv_content_remark.setText("你正在申请解除相亲月老入驻，申请成功后30天内不能再申请此身份权益，平台将会在24小时内进行处理，请留意小秘书消息");

                    } else {
                        tv_release.setVisibility(View.VISIBLE);
                        tv_release.setText("解除相亲入驻");
                        tv_content_title.setText("恭喜您，相亲月老入驻已通过");
                    }
                } else if (menuBean.name.indexOf("红娘") > -1) {
                    //相亲入驻-红娘入驻
                    tv_title.setText("相亲红娘");
                    if (isRelieving()) {
                        tv_release.setVisibility(View.GONE);
                        tv_content_title.setText("申请解除相亲红娘入驻");
                        tv_content_remark.setText("你正在申请解除相亲红娘入驻，申请成功后30天内不能再申请此身份权益，平台将会在24小时内进行处理，请留意小秘书消息");
                    } else {
                        tv_release.setVisibility(View.VISIBLE);
                        tv_release.setText("解除相亲入驻");
                        tv_content_title.setText("恭喜您，相亲红娘入驻已通过");
                    }
                } else {
                    if (isRelieving()) {
                        tv_release.setVisibility(View.GONE);
                        tv_content_title.setText("申请解除直播主播入驻");
                        tv_content_remark.setText("你正在申请解除直播主播入驻，申请成功后30天内不能再申请此身份权益，平台将会在24小时内进行处理，请留意小秘书消息");
                    } else {
                        tv_release.setVisibility(View.VISIBLE);
                        tv_release.setText("解除直播入驻");
                        tv_content_title.setText("恭喜您，直播主播入驻已通过");
                        // Only this approved branch sets the remark; the approved 月老 and 红娘
                        // branches leave tv_content_remark as it already was.
                        tv_content_remark.setText("你已通过平台的直播主播申请，可以开通直播间进行直播，直播中请遵守平台规则");
                    }
                }
            }
            //更新按钮
            if (isRelieving()) {
                rb_btn.setText("取消申请");
            } else {
                rb_btn.setText("确定");
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_anchor_authed;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        //listBean
        menuBean = getIntent().getParcelableExtra("listBean");
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        DesignWidthDensity.init(this);
        // Overwritten by updateViews whenever menuBean has a non-empty name.
        tv_title.setText("直播主播");
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.rb_btn, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_btn:
                // While a release is pending, this button sends the request again, which flips the
                // status back to "0"; otherwise it only closes the screen.
                if (isRelieving()) {
                    submitRelieve();
                } else {
                    finish();
                }
                break;
            case R.id.tv_release:
                showRelieveDialog();
                break;
        }
    }

    private void showRelieveDialog() {
        if (menuBean != null) {
            BeanTwoButtonWithImgDialog buttonDialogBean = new BeanTwoButtonWithImgDialog();
            // The dialog text comes from the static AnchorAuthResultActivity.authType, not from
            // menuBean.name, so it follows whatever value that field currently holds.
            if (AnchorAuthResultActivity.authType == 1) {
                buttonDialogBean.title = "解除月亮/红娘入驻";
                buttonDialogBean.content = "解除月亮/红娘入驻后，将不会享受到平台的权益，确定取消月亮/红娘入驻吗？注：申请取消相关身份认证成功后，30天内不能在申请此身份权益；";
            } else {
                buttonDialogBean.title = "解除直播主播入驻";
                buttonDialogBean.content = "解除直播主播入驻后，将不会享受到平台的权益，确定取消直播主播入驻吗？注：申请取消相关身份认证成功后，30天内不能在申请此身份权益；";
            }
            buttonDialogBean.showLeftBtn = true;
            buttonDialogBean.confirm_button = "确定申请";
            // submitRelieve runs only from onConfirm; no other dialog outcome sends anything.
            ActivityLauncher.showTwoButtonDialog(this, buttonDialogBean, new CommonDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    submitRelieve();
                }
            });
        }
    }
}
