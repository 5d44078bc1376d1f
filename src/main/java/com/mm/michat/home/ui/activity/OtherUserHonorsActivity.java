/*
 * Shows one user's honors in a three-column grid and keeps it current. At start the user id is
 * resolved, the list is loaded at once and, on the viewer's own page only, the user config is
 * fetched to decide whether the upgrade button shows. The first honors response fills the grid and
 * the title, and stores the rules and the refresh delays. Later EventBus honor events patch an
 * entry or schedule a reload after one of those delays. Item clicks open a detail screen with the
 * current list, and the right title-bar button opens the rules dialog.
 */
package com.mm.michat.home.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder2;
import unnamed.ChoiceDialog;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftSendInfo;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.IntentNavigator;
import unnamed.ActivityLauncher;
import unnamed.AppLogger;
import unnamed.PopDialog;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApiClient;
import unnamed.HiddenGiftUpdateEvent;
import unnamed.HonorUpdateEvent;

//查看用户详情-> 勋章
public class OtherUserHonorsActivity extends MichatBaseActivity {

    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.sc_honors_scrollview)
    public ScrollView sc_honors_scrollview;
    @BindView(R.id.tv_honors_update)
    public TextView tv_honors_update;
    @BindView(R.id.tv_honors_score)
    public TextView tv_honors_score;
    public View errorView;
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    private String userId;
    /**
     * Starts as the list passed in the intent and is replaced by each successful load; item clicks
     * and updateHonor both read it.
     */
    private List<OtherUserInfoHonors> honorsList;
    private RecyclerAdapter<OtherUserInfoHonors> adapter;
    /**
     * Rules shown by showRulerDialog; set only by the first, non-refresh load, so it stays null
     * until that response arrives.
     */
    private List<OtherUserInfoHonorsNew.InfoHonorsList> ruler;
    /**
     * Delays in milliseconds used by requestHonors, taken only from the first load's response;
     * both stay 0 until it arrives.
     */
    private long refreshMax;
    private long refreshMin;
    private UserConfigInfo.TwoListparamBean hiddenGiftConfig = null;//开通隐藏礼物的配置信息
    private int refreshType = 1;//2-按refresh_max延时刷新，否则按refresh_mini延时刷新

    public class OtherHonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname;
        @BindView(R.id.tv_honor_num)
        public TextView tv_honor_num;
        @BindView(R.id.honor_progress)
        public ProgressBar honor_progress;
        @BindView(R.id.tv_progress)
        public TextView tv_progress;
        @BindView(R.id.tv_expirytime)
        public TextView tv_expirytime;
        @BindView(R.id.tv_hide)
        public TextView tv_hide;
        @BindView(R.id.tv_get)
        public TextView tv_get;

        /**
         * The fields are filled through findView here, so they are usable as soon as the holder is
         * built.
         */
        public OtherHonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonorslist);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            tvHonorsname = (TextView) findView(R.id.tv_honorsname);
            tv_honor_num = (TextView) findView(R.id.tv_honor_num);
            honor_progress = (ProgressBar) findView(R.id.honor_progress);
            tv_progress = (TextView) findView(R.id.tv_progress);
            tv_expirytime = (TextView) findView(R.id.tv_expirytime);
            tv_hide = (TextView) findView(R.id.tv_hide);
            tv_get = (TextView) findView(R.id.tv_get);
        }

        @Override
        public void setData(OtherUserInfoHonors honors) {
            // The plain image is used when the honor is hidden, is_own is empty, or is_own does
            // not end in "1"; for example, is_own "11" with ishide "0" loads image_owner instead.
            if (TextUtils.equals("1", honors.ishide)
                    || StringUtils.isEmpty(honors.is_own) || !honors.is_own.endsWith("1")) {
                Glide.with(getContext()).load(honors.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.default_img).into(roundimageview);
            } else {
                Glide.with(getContext()).load(honors.image_owner).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.default_img).into(roundimageview);
            }

            if (!StringUtils.isEmpty(honors.name)) {
                tvHonorsname.setText(honors.name);
            }
            // The same percent drives both the bar and its label, so a value of 40 shows a 40 bar
            // and "40%".
            honor_progress.setProgress(honors.percent);
            tv_progress.setText(honors.percent + "%");

            if (TextUtils.equals("1", honors.ishide)) {
                tv_hide.setVisibility(View.VISIBLE);
            } else {
                tv_hide.setVisibility(View.GONE);
            }

            if (TextUtils.equals("1", honors.ishide)) {
                tv_honor_num.setVisibility(View.GONE);
            } else {
                // The count is shown only above 1; otherwise it is hidden.
                if (StringUtils.toInt(honors.usercount, 0) > 1) {
                    tv_honor_num.setVisibility(View.VISIBLE);
                    tv_honor_num.setText("" + honors.usercount);
                } else {
                    tv_honor_num.setVisibility(View.GONE);
                }
            }
            if (!StringUtils.isEmpty(honors.expirytime)) {
                tv_expirytime.setText(honors.expirytime);
                tv_expirytime.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the
                // other optional views.
                tv_expirytime.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns null for empty content, so callers must not add the result without checking. Bold
     * text is 14 in the darker color; other text is 12 in the lighter one.
     */
    private TextView createTextView(String strContent, boolean isBold, boolean isCenter) {
        TextView textView = null;
        if (!TextUtils.isEmpty(strContent)) {
            textView = new TextView(this);
            if (isCenter) {
                textView.setText(strContent);
            } else {
                textView.setText(strContent);
            }
            if (isBold) {
                textView.setTextColor(getResources().getColor(R.color.text_ff333333));
                textView.setTextSize(14);
                textView.getPaint().setFakeBoldText(true);
            }else {
                textView.setTextColor(getResources().getColor(R.color.text_ff666666));
                textView.setTextSize(12);
                textView.getPaint().setFakeBoldText(false);
            }
        }
        return textView;
    }


    /**
     * Initial loads (isrefresh false) run at once. Refreshes are posted on a Handler after a
     * delay: refreshMax when refreshType is 2, otherwise refreshMin when positive, else 6000 ms.
     * For example, a type-1 event before any delay is known waits 6 seconds, while a type-2 event
     * then waits 0 ms.
     */
    private void requestHonors(final boolean isrefresh) {
        long delayTime = 0L;
        if (refreshType == 2) {
            delayTime = refreshMax;
        } else {
            if (refreshMin > 0) {
                delayTime = refreshMin;
            } else {
                delayTime = 6 * 1000;
            }
        }

        AppLogger.info("延时请求勋章列表-主页,delayTime:" + delayTime);
        if (isrefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLogger.info("延时请求勋章列表");
                    loadHonors(isrefresh);
                }
            }, delayTime);
        } else {
            loadHonors(isrefresh);
        }
    }

    /**
     * Only a non-null medal list replaces the adapter contents; a null response, a null list or a
     * failure leaves the grid unchanged. The title, rules and delays are read only on the first
     * load, so later refreshes reuse those values.
     */
    private void loadHonors(final boolean isrefresh) {
        new UserApiClient().getHonorsNew(userId, new HttpCallback2<OtherUserInfoHonorsNew>() {
            @Override
            public void onSuccess(OtherUserInfoHonorsNew response) {
                if (response != null) {
                    honorsList = response.medal;
                    if (honorsList != null) {
                        adapter.clear();
                        adapter.addAll(honorsList);

                        if (!TextUtils.isEmpty(response.content)) {
                            tv_honors_score.setText(response.content);
                        }

                        if (isrefresh) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ruler = response.ruler;
                            refreshMax = response.refresh_max;
                            refreshMin = response.refresh_mini;

                            // A server-sent title wins; otherwise the text depends on whether
                            // userId is the logged-in user.
                            if (titleBar != null) {
                                if (!TextUtils.isEmpty(response.title)) {
                                    titleBar.setCenterText(response.title, R.color.text_ff333333);
                                } else {
                                    if (TextUtils.equals(UserSession.getInstance().getUserid(), userId)) {
                                        titleBar.setCenterText("我的成就馆", R.color.text_ff333333);
                                    } else {
                                        titleBar.setCenterText("TA的成就馆", R.color.text_ff333333);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Scans each config group for an item whose key is "system_gift_hidden". The first group that
     * holds it is kept in hiddenGiftConfig for the settings jump, and the upgrade button shows
     * only when such a group was found.
     */
    private void loadUserConfig() {
        new UserApiClient().getUserConfig(new HttpCallback2<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo response) {
                boolean showOpenEntry = false;
                if (response.twolistparam != null && response.twolistparam.size() > 0) {
                    for (int i = 0; i < response.twolistparam.size(); i++) {
                        UserConfigInfo.TwoListparamBean twoListparamBean = response.twolistparam.get(i);
                        if (twoListparamBean != null && twoListparamBean.lists != null) {
                            for (int j = 0; j < twoListparamBean.lists.size(); j++) {
                                UserConfigInfo.ListOneBean oneBean = twoListparamBean.lists.get(j);
                                if (oneBean != null && TextUtils.equals("system_gift_hidden", oneBean.key)) {//开通隐藏礼物
                                    hiddenGiftConfig = twoListparamBean;
                                    showOpenEntry = true;
                                    break;
                                }
                            }
                            // Leaves the outer loop too once a match is found, so a later group
                            // holding the same key never replaces the first.
                            if (showOpenEntry) {
                                break;
                            }
                        }
                    }
                }
                setUpdateButtonVisible(showOpenEntry);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                AppLogger.e(errMsg);
            }
        });
    }

    /**
     * Finds the listed honor whose image_owner equals the event's and merges into it. ishide is
     * copied, is_own changes only if not already "1", and percent only grows (30 stays 30 when the
     * event has 20). The list slot is then set to the event object, the grid is redrawn, and a
     * delayed reload follows.
     */
    private void updateHonor(OtherUserInfoHonors honor) {
        if (honor != null && honorsList != null && honorsList.size() > 0) {
            OtherUserInfoHonors itemHonor;
            for (int i = 0; i < honorsList.size(); i++) {
                itemHonor = honorsList.get(i);
                if (itemHonor != null && TextUtils.equals(honor.image_owner, itemHonor.image_owner)) {//image_owner是图片地址
                    itemHonor.ishide = honor.ishide;
                    if (!TextUtils.equals("1", itemHonor.is_own)) {
                        itemHonor.is_own = honor.is_own;
                    }
                    if (itemHonor.percent < honor.percent) {
                        itemHonor.percent = honor.percent;
                    }
                    honorsList.set(i, honor);
                    AppLogger.info("勋章已点亮后的刷新，is_own:" + itemHonor.is_own + "   honor.id:" + itemHonor.id + "  honor.percent:" + itemHonor.percent);
                    break;
                }
            }
            // Redraws at once with the local change; the reload at the end replaces it with server
            // data after the delay.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            requestHonors(true);
        }
    }

    /**
     * Showing the button adds a 56dp bottom margin to the scroll view so the list ends above it;
     * hiding leaves the margin as it was.
     */
    private void setUpdateButtonVisible(boolean isShow) {
        if (isShow) {
            tv_honors_update.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sc_honors_scrollview.getLayoutParams();
            params.bottomMargin = DensityUtil.dp2px(this, 56);
            sc_honors_scrollview.setLayoutParams(params);
        } else {
            tv_honors_update.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until the first load has stored a non-empty rules list. Each entry adds an
     * optional bold title, then its content with a trailing newline that spaces the entries apart.
     */
    private void showRulerDialog() {
        if (ruler != null && ruler.size() > 0) {
            View mView = LayoutInflater.from(this).inflate(R.layout.dialog_view_layout, null);
            LinearLayout layout_view = mView.findViewById(R.id.layout_view);
            if (layout_view == null) return;
            for (int i = 0; i < ruler.size(); i++) {
                OtherUserInfoHonorsNew.InfoHonorsList infoHonor = ruler.get(i);
                if (infoHonor != null) {
                    // A null or empty title gives a null view from createTextView, so it is skipped.
                    if (!TextUtils.isEmpty(infoHonor.title)) {
                        layout_view.addView(createTextView(infoHonor.title, true, true));
                    }
                    // The appended newline makes the text non-empty, so this call always returns a
                    // view.
                    layout_view.addView(createTextView(infoHonor.content + "\n", false, (i != ruler.size() - 1)));
                }
            }
            PopDialog popDialog = new PopDialog(this);
            popDialog.setContentView(mView);
            popDialog.setTitle("勋章说明");
            popDialog.setCancelVisibility(true, 8);
            popDialog.setConfirmVisibility(true, 0);
            popDialog.show();
        }
    }

    //显示开通勋章升级需要的权限提示框
    private void showOpenPermissionDialog() {

        // Only the confirm branch acts: it opens the settings item kept by loadUserConfig, when
        // one was found, and then closes the dialog.
        new ChoiceDialog(this, R.style.CustomDialog, "开通勋章升级,需要关闭资料页[只显示我与Ta相关的勋章]权限", new ChoiceDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isOk) {
                if (isOk) {
                    if (hiddenGiftConfig != null) {
                        //跳转到隐藏礼物设置页面
                        ActivityLauncher.openSystemSettingItem(OtherUserHonorsActivity.this, hiddenGiftConfig);
                    }
                    dialog.dismiss();
                }
            }
        }).builder().setContentColor("#313131").setButtonTextColor("#313131").setContentTextSize(15).setButtonTextSize(15).setSubmitText("去设置").setCancelText("取消").show();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_otheruserhonors;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // An empty or missing "userid" extra means the page shows the logged-in user's own honors.
        userId = getIntent().getStringExtra("userid");
        if (TextUtils.isEmpty(userId)) {//为空表示是自己
            userId = UserSession.getInstance().getUserid();
        }
        // This list is shown nowhere until loadHonors succeeds, but it is what item clicks pass on
        // if that load never succeeds.
        honorsList = getIntent().getParcelableArrayListExtra("honorslist");
    }


    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setRightImage(R.drawable.nav_gengduo_icon);

        titleBar.setTitleBarCall(this);
        // Every row uses the same holder type, whatever viewType is.
        adapter = new RecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherHonorsViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {

            @Override
            public void onItemClick(int position) {
                // Passes the whole current list with the clicked position, so the detail screen
                // can show neighboring honors.
                IntentNavigator.openHonorsDetail(OtherUserHonorsActivity.this, position, userId, honorsList);
            }
        });

        // The item decoration's column count of 3 must match the span count of the grid layout
        // manager.
        easyrectclerviewHonors.setLayoutManager(new GridLayoutManager(this, 3));
        easyrectclerviewHonors.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));
        easyrectclerviewHonors.setAdapter(adapter);
        errorView = easyrectclerviewHonors.getErrorView();
        emptyView = easyrectclerviewHonors.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_giftsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂时还没有达成的成就哦~");

        // The config, and with it the upgrade button, applies only to the viewer's own page; other
        // users' pages hide the button at once.
        if (TextUtils.equals(UserSession.getInstance().getUserid(), userId)) {//获取最新的用户配置信息
            loadUserConfig();
        } else {
            setUpdateButtonVisible(false);
        }

        // The first load runs without delay and is the one that stores the title, rules and
        // refresh delays.
        requestHonors(false);
    }


    @Override
    public void initData() {
    }


    @Override
    public void left_1_click(boolean isTv) {
        super.left_1_click(isTv);
    }

    @Override
    public void right_1_click() {
        showRulerDialog();
    }

    @OnClick({R.id.tv_honors_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_honors_update://开通成就馆升级
                showOpenPermissionDialog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HiddenGiftUpdateEvent updatehiddenGift) {
        // A hidden-gift change matters only on the own page, where the upgrade button depends on
        // the config.
        if (updatehiddenGift != null && TextUtils.equals(UserSession.getInstance().getUserid(), userId)) {
            loadUserConfig();//获取最新的用户配置信息
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HonorUpdateEvent refreshHonoreEvent) {
        if (refreshHonoreEvent != null) {
            AppLogger.info("勋章的刷新，refreshHonoreEvent.getType():" + refreshHonoreEvent.getType());
            // Type 2 picks the refreshMax delay and reloads without changing local data; any other
            // type picks the refreshMin delay, patches the event's honor locally and reloads
            // afterwards.
            if (refreshHonoreEvent.getType() == 2) {
                refreshType = 2;
                requestHonors(true);
            } else {
                refreshType = 1;
                updateHonor(refreshHonoreEvent.getHonor());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendInfo giftsendinfo) {
        // Events that arrive while the activity is finishing or destroyed are dropped; isDestroyed
        // is only called on API 18 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (giftsendinfo != null) {
            if (giftsendinfo.index != 1) {
                initData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Views are bound before the activity registers with EventBus, so handlers can reach them;
        // onDestroy unregisters to match.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageCacheCleaner.clear(this);
    }
}
