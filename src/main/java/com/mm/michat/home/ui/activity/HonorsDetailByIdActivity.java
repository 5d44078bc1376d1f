/*
 * Shows a single honor looked up by id. The user id and honor id come from the intent, and
 * initView adds one HonorsDetailFragment built from them to the layout container, passing no honor
 * object. If either id is missing, a toast is shown and the screen closes before any fragment is
 * added.
 */
package com.mm.michat.home.ui.activity;

import unnamed.DesignWidthDensity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;

import unnamed.ImageCacheCleaner;
import androidx.fragment.app.FragmentTransaction;
import unnamed.ToastUtil2;

public class HonorsDetailByIdActivity extends GiftBaseActivity {

    public Unbinder unbinder;
    public String userId;
    public String honorId;
    /**
     * Tag under which the single fragment is added, so the fragment manager can find it again.
     */
    private static final String DIALOG_TAG = "base_center_dialog";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_honorsdetail_onefragment;
    }

    /**
     * 不显示标题栏
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * 获得intent数据
     */
    @Override
    public void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("userid");
        honorId = getIntent().getStringExtra("honorid");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        DesignWidthDensity.init(this);
        // The fragment needs both ids, so an empty value for either ends the activity; the honor
        // id is checked first.
        if (TextUtils.isEmpty(honorId)) {
            ToastUtil2.show("数据有误");
            finish();
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            ToastUtil2.show("用户数据为空");
            finish();
            return;
        }
        //显示dialogfragment
        try {
            // A null honor with a non-empty id makes the fragment work from the id, unlike the
            // list screen, which passes the object itself.
            HonorsDetailFragment fragment = HonorsDetailFragment.newInstance(null, userId, honorId);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.layout_honors_fragment, fragment, DIALOG_TAG);
            ft.commit();
        } catch (Exception e) {
            // A failed transaction is only printed, which leaves the container empty on screen.
            e.printStackTrace();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageCacheCleaner.clear(this);
    }

    @OnClick({R.id.iv_title_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                finish();
                break;
        }
    }
}
