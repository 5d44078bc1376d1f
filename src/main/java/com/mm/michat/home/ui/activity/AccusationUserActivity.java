/*
 * Lets the user report another user by picking a reason, adding an optional text and an optional
 * photo, then submitting. initView fills the reason spinner, remembers the selected position as a
 * string index, and opens an image picker. onActivityResult stores the picked file in photoFile
 * and shows it as a preview. The submit click checks the input, then sends the report with or
 * without the photo depending on whether photoFile is set. A successful send shows the server's
 * reply, updates the user cache for the reported id and closes the page.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import unnamed.PictureSelectorUtil;
import unnamed.PictureSelectManager;
import unnamed.PrefsStore;
import unnamed.UserInfoCache;
import unnamed.HttpCallback2;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class AccusationUserActivity extends MichatBaseActivity {
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.et_memo)
    public EditText etMemo;
    @BindView(R.id.spinner_mode)
    public AppCompatSpinner spinnerMode;
    @BindView(R.id.iv_accusationpho)
    public ImageView ivAccusationpho;
    /**
     * Set only by a picker result; a non-null value sends the report through the attachment
     * request.
     */
    public File photoFile;
    private String userId;
    public ArrayAdapter<String> reasonAdapter;
    /**
     * Starts at "0", the custom reason, until the spinner reports a selection, so submitting
     * without touching the spinner still requires a description.
     */
    private String reasonIndex = "0";
    private String memo = "";

    /**
     * Built-in reasons used when no stored list exists; entry 0 is the custom reason that needs
     * typed text.
     */
    public String defaultReasons[] = {"自定义原因", "骚扰信息", "色情信息", "性别不符", "垃圾广告", "盗用他人资料", "欺骗诈骗他人"};
    public UserApi2 accusationRequest = new UserApi2();


    @Override
    public void initView() {

        titleBar.setStatusBarEnabled(AccusationUserActivity.this);
        titleBar.setStatusBarResource(AccusationUserActivity.this, R.drawable.tpv_statusbar_background);

        // The reported user's id comes from the "userid" extra and is used for both report
        // requests and the cache update.
        userId = getIntent().getStringExtra("userid");

        PrefsStore prefsUtils = new PrefsStore("common");
        String reasons = prefsUtils.getString("INFORM_REASON");
        // A stored list such as "A&B&C" splits on "&" into three spinner items; an empty or
        // missing value falls back to defaultReasons.
        if (!TextUtils.isEmpty(reasons)) {
            String[] reasonItems = reasons.split("&");
            reasonAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, reasonItems);
        } else {
            reasonAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, defaultReasons);
        }
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMode.setAdapter(reasonAdapter);

        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is sent as the reason, e.g. position 2 becomes "2".
                reasonIndex = String.valueOf(position);
                if (position >= 0 && position < defaultReasons.length) {
                    memo = defaultReasons[position];
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ivAccusationpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 110 must match the check in onActivityResult, or the picked image
                // is ignored.
                PictureSelectManager.getInstance().selectImage(AccusationUserActivity.this, 110);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, including a cancelled picker, leave photoFile and the preview unchanged.
        if (resultCode == RESULT_OK && requestCode == 110) {
            List<LocalMedia> localMedias = PictureSelectorUtil.getSelectedMedia(data);
            if (!localMedias.isEmpty()) {

                // Only the first selected item is used, and its compressed copy is preferred when
                // the picker made one.
                photoFile = FileUtil.getFile(localMedias.get(0).isCompressed() ? localMedias.get(0).getCompressPath() : localMedias.get(0).getRealPath());
                // A path that isn't on disk gets no preview.
                if (!photoFile.exists()) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getPath());

                ivAccusationpho.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_accusationuser;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked from the inflated layout.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                // The submit button is disabled while a report is pending; the validation failure,
                // success and failure paths each make it clickable again.
                tvRight.setClickable(false);
                showActionLoading("正在提交...");

                // The custom reason (index 0) needs a description
                if (reasonIndex.equals("0")) {
                    memo = etMemo.getText().toString();
                    if (StringUtils.isEmpty(memo)) {
                        ToastUtil2.show("自定义原因描述不能为空~");
                        tvRight.setClickable(true);

                        dismissLoading();
                        return;
                    }
                }
                // Whichever path runs, the memo sent is the typed text, or an empty string when
                // nothing was typed.
                if (photoFile != null) {
                    memo = etMemo.getText().toString();
                    if (StringUtils.isEmpty(memo)) {
                        memo = "";
                    }
                    accusationRequest.reportUserWithAttachment(userId, reasonIndex, memo, photoFile, new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            tvRight.setClickable(true);
                            dismissLoading();
                            ToastUtil.show2(AccusationUserActivity.this, data);
                            // The cache is updated for the reported id before the page closes.
                            UserInfoCache.update(userId);
                            finish();

                        }

                        @Override
                        public void onFail(int code, String message) {
                            // On failure the page stays open so the user can retry with the same
                            // input.
                            ToastUtil.show2(AccusationUserActivity.this, message);
                            tvRight.setClickable(true);
                            dismissLoading();

                        }
                    });
                } else {
                    memo = etMemo.getText().toString();
                    if (StringUtils.isEmpty(memo)) {
                        memo = "";
                    }
                    accusationRequest.reportUser(userId, reasonIndex, memo, new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            tvRight.setClickable(true);
                            dismissLoading();
                            ToastUtil2.show(data);
                            UserInfoCache.update(userId);
                            finish();
                        }

                        @Override
                        public void onFail(int code, String message) {
                            ToastUtil2.show(message);
                            tvRight.setClickable(true);
                            dismissLoading();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
