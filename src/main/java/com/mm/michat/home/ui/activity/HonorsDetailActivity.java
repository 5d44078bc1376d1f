/*
 * Pages through a list of honors passed in the intent, one HonorsDetailFragment per item, and lets
 * the user hide or show the honor on the current page. getIntentData reads the list, the start
 * position and the user id. initView builds the pages and jumps to that position, and each
 * selected page goes through updateCurrentHonor, which copies the item's id, hide flag and own
 * flag into fields and sets the arrow buttons. The right title action opens an action sheet, then
 * a confirmation dialog, then a server call. On success the flag is flipped in the field, the list
 * item and the fragment, and a HonorUpdateEvent is posted.
 */
package com.mm.michat.home.ui.activity;

import unnamed.DesignWidthDensity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageCacheCleaner;
import unnamed.LiveRoomUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.FragmentListPagerAdapter;
import unnamed.UserApiClient;
import unnamed.HonorUpdateEvent;
import unnamed.ToastUtil2;

/**
 * 简介:荣誉详情（所有的）
 **/
public class HonorsDetailActivity extends GiftBaseActivity {


    @BindView(R.id.honorsdetail)
    public ViewPager honorsdetail;
    @BindView(R.id.iv_leftindicator)
    public ImageView ivLeftindicator;
    @BindView(R.id.iv_rightindicator)
    public ImageView ivRightindicator;

    public List<OtherUserInfoHonors> honorsList;

    public String userId;

    public Unbinder unbinder;

    public List<Fragment> fragments = new ArrayList<>();
    public FragmentListPagerAdapter pagerAdapter;
    public int position;
    public String honorId = null;// 成就ID
    /**
     * Going by the checks below, "1" means hidden and any other value means shown.
     */
    public String hideFlag = "2";// 隐藏状态
    /**
     * Only "1" allows the hide toggle; see showHideConfirm.
     */
    public String ownFlag = "1";// 点亮状态
    public OtherUserInfoHonors currentHonor;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_honorsdetail;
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
        honorsList = getIntent().getParcelableArrayListExtra("honorslist");
        position = getIntent().getIntExtra("position", 0);
        userId = getIntent().getStringExtra("userid");
        // The null checks on the arrow views let this run even before the views are bound.
        updateCurrentHonor();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        DesignWidthDensity.init(this);
        if (honorsList != null && honorsList.size() > 0) {
            HonorsDetailFragment honorsDetailFragment;
            for (int i = 0; i < honorsList.size(); i++) {
                // An empty honor id is passed because each page receives its honor object
                // directly.
                honorsDetailFragment = HonorsDetailFragment.newInstance(honorsList.get(i), userId, "");
                fragments.add(honorsDetailFragment);
            }
        }

        pagerAdapter = new FragmentListPagerAdapter<Fragment>(getSupportFragmentManager(), fragments);
        honorsdetail.setAdapter(pagerAdapter);
        honorsdetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                HonorsDetailActivity.this.position = position;
                updateCurrentHonor();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging, position follows the leftmost visible page, so it can differ
                // briefly from the selected page.
                HonorsDetailActivity.this.position = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the honor the caller chose; with no extra this is page 0.
        honorsdetail.setCurrentItem(position);
    }

    /**
     * 更新当前成就信息
     */
    private void updateCurrentHonor() {
        if (honorsList != null && honorsList.size() > 0) {
            // Relies on position being a valid index into honorsList.
            currentHonor = honorsList.get(position);
            if (currentHonor != null) {
                honorId = currentHonor.id;
                hideFlag = currentHonor.ishide;
                ownFlag = currentHonor.is_own;
            }
            if (ivLeftindicator != null) {
                // With three honors, position 0 hides the left arrow and shows the right one,
                // position 1 shows both, and position 2 shows only the left one.
                if (position > 0 && position < honorsList.size()) {
                    ivLeftindicator.setVisibility(View.VISIBLE);
                } else {
                    ivLeftindicator.setVisibility(View.GONE);
                }
            }
            if (ivRightindicator != null) {
                if (position >= 0 && position < (honorsList.size() - 1)) {
                    ivRightindicator.setVisibility(View.VISIBLE);
                } else {
                    ivRightindicator.setVisibility(View.GONE);
                }
            }
        }
        // An empty hide flag from the item is treated as "2", the shown state.
        if (TextUtils.isEmpty(hideFlag)) {
            hideFlag = "2";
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
        if(null!=unbinder){
            unbinder.unbind();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        ImageCacheCleaner.clear(this);
    }

    @OnClick({R.id.iv_title_goback, R.id.iv_leftindicator, R.id.iv_rightindicator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_leftindicator:
                //上一个
                showPrevHonor();
                break;
            case R.id.iv_rightindicator:
                //下一个
                showNextHonor();
                break;
            case R.id.iv_title_goback:
                finish();
                break;
        }
    }


    /**
     * 下一个成就
     */
    private void showNextHonor() {
        if (fragments.size() - 1 >= position) {
            // Moves one page forward; onPageSelected then refreshes the current honor and the
            // arrows.
            honorsdetail.setCurrentItem(++position);
        }
    }

    /**
     * 上一个成就
     */
    private void showPrevHonor() {
        if (position > 0) {
            honorsdetail.setCurrentItem(--position);
        }
    }

    /**
     * 显示对应的隐藏/展示方式
     */
    private void showActionSheet() {
        // A flag of "1" means the honor is hidden, so the sheet offers to show it; any other value
        // offers to hide it.
        String hideState = TextUtils.equals("1", hideFlag) ? "显示该成就" : "隐藏该成就";
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(hideState, ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showHideConfirm();
                    }
                })
                .show();
    }

    /**
     * 隐藏按钮点击后弹窗
     */
    private void showHideConfirm() {
        // Only an honor whose own flag is "1" can be toggled; any other value just shows the
        // toast.
        if (!TextUtils.equals("1", ownFlag)) {
            ToastUtil2.show("你尚未点亮该成就，无法隐藏");
            return;
        }
        LiveRoomUtils.showTipsDialog(
                getSupportFragmentManager(), "若隐藏该已点亮的成就，那么你所收到或送出的相关的礼物也将隐藏", "确定", "返回",
                new CenterTipsDialog.ClickListener() {
                    @Override
                    public void onConfirm() {
                        toggleHideState();
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /**
     * 切换隐藏状态
     */
    private void toggleHideState() {
        // Without an id there is nothing to send, so the request is skipped without any message.
        if (TextUtils.isEmpty(honorId)) return;
        // For example, a flag of "2" sends "1"; on success the callback flips hideFlag by the same
        // rule, so the field matches what was sent.
        String newState = TextUtils.equals("1", hideFlag) ? "2" : "1";
        new UserApiClient().updateHonorHide(this.userId, this.honorId, newState, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.equals("1", hideFlag)) {
                    ToastUtil2.show("开启展示成功");
                    hideFlag = "2";
                } else {
                    ToastUtil2.show("隐藏成功！其他人将看不到该点亮的成就");
                    hideFlag = "1";
                }
                // Keeps the honor object carried by the event in step with the new flag.
                if (currentHonor != null) {
                    currentHonor.ishide = hideFlag;
                }
                updateCurrentFragment();
                notifyHonorChanged();
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // On failure no flag or page is changed.
                ToastUtil2.show("操作失败");
            }
        });
    }

    /**
     * 更新当前成就页面
     */
    private void updateCurrentFragment() {
        if (honorsList != null && honorsList.size() > 0) {
            try {
                OtherUserInfoHonors honors = honorsList.get(position);
                if (honors != null) {
                    honors.ishide = hideFlag;
                }
                if (fragments != null) {
                    // Every page built in initView is a HonorsDetailFragment, which this cast
                    // relies on.
                    HonorsDetailFragment fragment = (HonorsDetailFragment) fragments.get(position);
                    if (fragment != null) {
                        fragment.bindHonorInfo(honors);
                    }
                }
                pagerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送刷新成就数据事件
     */
    private void notifyHonorChanged() {
        HonorUpdateEvent event = new HonorUpdateEvent();
        event.setHonor(currentHonor);
        event.setType(1);
        // Subscribers on the default EventBus receive the updated honor with type 1.
        EventBus.getDefault().post(event);
    }

    @Override
    public void right_1_click() {
        // The base activity's right title action opens the hide/show sheet.
        showActionSheet();
    }
}
