/*
 * Shows the teen-mode status page, with the current state from the server, a list of explanatory
 * texts, a button to switch the mode and a forgot-password link. initData fetches the status, and
 * renderStatus fills the list, decrypts the phone number and password, and sets isAdolescentMode
 * and the button texts. The click handler passes these values to the password or forgot-password
 * screens, or routes to phone binding when no phone is known. EventBus is registered in onCreate
 * and unregistered in onDestroy: a BindPhoneEvent updates phoneNumber, and a YoungModeEvent closes
 * the page. beforeCreate measures the status bar height that initView uses for the top spacer.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.AdolescentStatusBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.YoungModeEvent;
import unnamed.StatusBarHelper;
import unnamed.BindPhoneEvent;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.SpaceItemDecoration;
import unnamed.ActivityStack;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.AppConstants;

/**
 * 作用:青少年模式详情页
 */
public class YoungDetailActivity extends MichatBaseActivity {


    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.rv_content)
    public EasyRecyclerView rvContent;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_forgetpassword)
    public TextView tvForgetpassword;
    @BindView(R.id.tv_adolescenttitle)
    public TextView tvAdolescenttitle;
    @BindView(R.id.rl_statuspage)
    public RelativeLayout rlStatuspage;
    @BindView(R.id.iv_adolescent)
    public ImageView ivAdolescent;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    public UserApiClient youngApi = new UserApiClient();
    public RecyclerAdapter<String> contentAdapter;


    /**
     * Set from the server flag in renderStatus and passed to ActivityLauncher.openYoungPwd as the
     * current state.
     */
    private boolean isAdolescentMode = false;
    /**
     * Filled in beforeCreate and read in initView; it falls back to 20 dp when the system
     * dimension is missing, resolves to zero, or the lookup throws.
     */
    private int statusBarHeight = 0;//状态栏的高度
    /**
     * Empty means no phone is known: the commit button then routes to phone binding, and
     * forgot-password shows a toast instead of navigating.
     */
    private String phoneNumber = "";//电话号码
    private String password = "";//密码

    /**
     * 设置页面状态
     */
    public void renderStatus(AdolescentStatusBean data) {
        if (data.adolescentContent != null) {
            ArrayList<String> list = data.adolescentContent;
            contentAdapter.setData(list);
            contentAdapter.notifyDataSetChanged();
        }
        // phonenumber and password arrive encrypted; both are decrypted with the same application
        // IV and key.
        if (!StringUtils.isEmpty(data.phonenumber)) {
            //解码
            phoneNumber = CryptoUtil2.decrypt(data.phonenumber, MiChatApplication.PHONE_IV,
                    AppConstants.CRYPTO_KEY);
        }
        if (!StringUtils.isEmpty(data.password)) {
            password = CryptoUtil2.decrypt(data.password, MiChatApplication.PHONE_IV,
                    AppConstants.CRYPTO_KEY);
        }
        if (!StringUtils.isEmpty(data.isAdolescentStatus)) {
            // Only the exact string 1 means on. The forgot-password link is shown only in that
            // state; otherwise it is set INVISIBLE, so the layout keeps its space.
            if (data.isAdolescentStatus.equals("1")) {//青少年开启模式
                isAdolescentMode = true;
                rlStatuspage.setVisibility(View.VISIBLE);
                tvAdolescenttitle.setText("青少年模式已开启");
                tvCommit.setText("关闭青少年模式");
                tvForgetpassword.setVisibility(View.VISIBLE);
                tvForgetpassword.setText("忘记密码？");
            } else {
                isAdolescentMode = false;
                rlStatuspage.setVisibility(View.VISIBLE);
                tvAdolescenttitle.setText("青少年模式未开启");
                tvCommit.setText("开启青少年模式");
                tvForgetpassword.setVisibility(View.INVISIBLE);
            }
        } else {
            isAdolescentMode = false;
            rlStatuspage.setVisibility(View.VISIBLE);
            tvAdolescenttitle.setText("青少年模式未开启");
            tvCommit.setText("开启青少年模式");
            tvForgetpassword.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 设置透明状态栏，并获取状态栏的高度
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置状态栏的高度
        try {
            // status_bar_height is looked up by name in the framework resources; an id of 0 means
            // it was not found.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0f);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            //直接默认给一个
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0f);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out animation after every finish, including the ones from the back icon
        // and from YoungModeEvent.
        overridePendingTransition(R.anim.left, R.anim.left_exit);
    }


    @Override
    public void initData() {
        // The status is requested once per initData call; a null result or a failure leaves the
        // page as laid out.
        youngApi.getAdolescentStatus(new HttpCallback2<AdolescentStatusBean>() {
            @Override
            public void onSuccess(AdolescentStatusBean realAuthBean) {
                if (realAuthBean != null) {
                    renderStatus(realAuthBean);
                }
            }

            @Override
            public void onFail(int errCode, String err) {

            }
        });
    }

    @Override
    public void initView() {
        //1.修改状态栏的字体颜色变黑
        StatusBarHelper.setStatusBarLightMode(this, true);
        //2.修改状态栏占位的高度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(lp);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        //3.设置为沉浸式模式
        setImmersive(getResources().getColor(R.color.transparent0), false);
        ((GradientDrawable) tvCommit.getBackground()).setColor(getResources().getColor(R.color.colorPrimary));
        //4.详情页列表数据适配器
        contentAdapter = new RecyclerAdapter<String>(this) {
            @Override
            public BaseViewHolder2<String> createItemViewHolder(ViewGroup parent, int viewType) {
                return new ContentHolder(parent);
            }
        };
        //5.详情页列表数据
        rvContent.setLayoutManager(new LinearLayoutManagerWrapper(this));
        // Adds a 16 dp gap between content rows.
        rvContent.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 16.0f)));
        rvContent.setAdapter(contentAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the two @Subscribe methods receive events only
        // between these calls, on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * 销毁事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BindPhoneEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (this.isFinishing() || this.isDestroyed()) {
                    return;
                }
            }
            if (!StringUtils.isEmpty(event.getValue())) {
                phoneNumber = event.getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_topback, R.id.tv_commit, R.id.tv_forgetpassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_commit:
                // With a known phone, the current mode, phone and decrypted password go to the
                // password page; otherwise the bindmobile scheme with type=detailpwd is opened on
                // the top activity.
                if (!StringUtils.isEmpty(phoneNumber)) {
                    //1.先进入修改密码页
                    overridePendingTransition(R.anim.right, R.anim.left);
                    ActivityLauncher.openYoungPwd(this, isAdolescentMode, phoneNumber, password);
                } else {
                    //2.输入手机号码
                    SchemeRouter.handleUri("in://bindmobile?type=detailpwd", ActivityStack.getInstance().getTopActivity());
                }

                break;
            case R.id.tv_forgetpassword:
                //1.先判断用户是否绑定手机号码
                if (!StringUtils.isEmpty(phoneNumber)) {
                    //2.跳转忘记密码页面
                    ActivityLauncher.openForgetYoungPwd(this, phoneNumber);
                } else {
                    ToastUtil.show2(this, "请先绑定手机");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 接受青少年开启模式广播
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYoungModeEventBus(YoungModeEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (this.isFinishing() || this.isDestroyed()) {
                    return;
                }
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取页面布局
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_youngdetail;
    }

    /**
     * 判断顶部titlebar是否存在
     */
    @Override
    public boolean hasTitleBar() {
        // No base title bar; this layout's own back icon, iv_topback, closes the page.
        return false;
    }

    /**
     * 详情页的列表数据
     */
    public class ContentHolder extends BaseViewHolder2<String> {
        private TextView contentText;

        public ContentHolder(ViewGroup parent) {
            super(parent, R.layout.item_adolescentcontent);
            contentText = (TextView) findView(R.id.tv_content);
        }

        @Override
        public void setData(String string) {
            super.setData(string);
            contentText.setText(string);
        }
    }

}
