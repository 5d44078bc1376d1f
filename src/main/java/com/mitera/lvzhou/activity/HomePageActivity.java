/*
 * Runs the home screen: a three-page ViewPager with bottom tabs, plus a side drawer holding a user
 * header and a line menu. initView builds the pager and menu, applies cached system parameters,
 * then starts network requests whose callbacks write back into this activity's fields and views.
 * The main-thread handler orders the work after the personal-info request: a delayed engine init,
 * an optional register-user screen, then a header refresh. handleSysParam and onDestroy share
 * MiChatApplication.lastId as the last seen isappcheck value. EventBus subscribers, registered in
 * onCreate and unregistered in onDestroy, refresh the header, re-request parameters, route scheme
 * URIs and upload the push token at most once.
 */
package com.mitera.lvzhou.activity;


import unnamed.ToastUtil;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.lvzhou.fragment.DivinePeachFragment;
import com.mitera.lvzhou.fragment.FriendFragment;
import com.mitera.lvzhou.fragment.MessageFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.impush.PushBean;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.MimeMenuBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.ConfigChangeEvent;
import unnamed.ConfigKeys;
import unnamed.IntentNavigator;
import unnamed.PersonalRefreshEvent;
import unnamed.IntentActionResolver;
import unnamed.ZegoManager;
import unnamed.HomeHelper;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.GlideImageLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.BusEvent2;
import unnamed.HttpCallback2;
import unnamed.HomeInitEvent;
import unnamed.DividerDecoration;
import unnamed.ApiClient;
import unnamed.StringUtils;
import unnamed.ConnectionManager;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.LvzhouIntentNavigator;
import unnamed.PushManager;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LoginEvent;
import unnamed.SchemeEvent;
import unnamed.PushTokenEvent;
import unnamed.UserInfoEvent;
import unnamed.LineMenuAdapter;
import unnamed.PrefKeys;
import unnamed.ImManager;

/**
 * The bottom tabs ll_friend, ll_taohua and ll_msg select pages 0, 1 and 2 of viewPger; the drawer
 * views are bound through ButterKnife in onCreate.
 */
public class HomePageActivity extends LvzhouBaseActivity {
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.ll_taohua)
    public LinearLayout ll_taohua;
    @BindView(R.id.ll_friend)
    public LinearLayout ll_friend;
    @BindView(R.id.iv_friend)
    public ImageView iv_friend;
    @BindView(R.id.tv_friend)
    public TextView tv_friend;
    @BindView(R.id.ll_msg)
    public LinearLayout ll_msg;
    @BindView(R.id.iv_msg)
    public ImageView iv_msg;
    @BindView(R.id.tv_msg)
    public TextView tv_msg;
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    public String tag = getClass().getSimpleName();
    @BindView(R.id.viewPger)
    public ViewPager viewPger;
    /**
     * Written only by the page listener added in initView; starts at 0, the friend page.
     */
    private int currentPage = 0;
    /**
     * Replaced from each new intent in onNewIntent; it is null when that intent carries no extra
     * under PushManager.BEAN_KEY.
     */
    public PushBean pushBean;
    @BindView(R.id.navigation_view)
    public NavigationView navigationView;

    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlv_linemenu;
    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlv_linemenu2;
    public LineMenuAdapter lineMenuAdapter;
    /**
     * Holds the last non-null personal list from initData; bindLineMenu reads the same object.
     */
    public PersonalListBean personalListBean;
    /**
     * Starts non-null and is replaced by the cached bean in initView and by any non-null server
     * response, always by assigning a new object rather than changing the old one.
     */
    public SysParamBean sysParam = new SysParamBean();
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;
    @BindView(R.id.iv_error)
    public ImageView ivError;

    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_nichen)
    public TextView tvNichen;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;

    @BindView(R.id.tv_hint)
    public AppCompatTextView tvhint;

    @BindView(R.id.rl_bindphonehint)
    public RelativeLayout rl_bindphonehint;
    @BindView(R.id.ll_bindphonehint)
    public LinearLayout llBindphonehint;

    /**
     * handleSysParam sets this to false on every call; it becomes true only when the early return
     * for an unchanged isappcheck value is taken.
     */
    public boolean appCheckSkipped = false;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Bound to the main looper, so messages sent from network callbacks run on the UI thread. Code
     * 1 starts ZegoManager, 3 opens the register-user screen, 5 refreshes the drawer header; any
     * other code is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.i(tag, "start initzego");
                    ZegoManager.getInstance().init();
                    break;
                case 3:
                    // The cast relies on the sender: only loadPersonalInfo sends code 3, always
                    // with a PersonalInfo in obj.
                    PersonalInfo personalInfo = (PersonalInfo) msg.obj;
                    // Copies the avatar, sex, nickname, area and invite number into the bean
                    // handed to the register screen.
                    NewUserInfo newUserInfo = new NewUserInfo(personalInfo.headpho, personalInfo.sex, personalInfo.nickname, personalInfo.area, personalInfo.invite_num);
                    IntentNavigator.startRegisterUser(HomePageActivity.this, newUserInfo);
                    break;
                case 5:
                    refreshUserInfo();
                    break;
            }
        }
    };

    /**
     * Set before the upload starts and never cleared, so a token is sent at most once per activity
     * instance, even if that one upload fails.
     */
    public boolean pushTokenSent = false;

    /**
     * Used only by initData; the system-parameter requests each create their own ApiClient.
     */
    public ApiClient homeApi = new ApiClient();
    /**
     * Creates all three fragments up front in a fixed order: 0 friend, 1 divine peach, 2 message.
     * onViewClicked relies on those indices. It reads statusBarHeight, so beforeCreate must have
     * measured it before initView builds the adapter. Its own page-change callbacks do nothing.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<Fragment> fragments = new ArrayList<>();
        private FragmentManager fragmentManager;

        public HomePagerAdapter(FragmentManager fm, SysParamBean sysParamBean) {
            super(fm);
            this.fragmentManager = fm;
            fragments.add(FriendFragment.newInstance(sysParamBean, statusBarHeight));
            fragments.add(DivinePeachFragment.newInstance(sysParamBean, statusBarHeight));
            fragments.add(MessageFragment.newInstance(sysParamBean, statusBarHeight));
        }

        @Override
        public Fragment getItem(int position) {
            // position must lie from 0 to 2, the three fragments added in the constructor.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Logger.debug("HOMEACTIVITY", "destroyItem");
        }

        /**
         * Any exception from the base update, a NullPointerException or anything else, is logged
         * and swallowed, so it does not propagate out of the pager's update pass.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                Logger.error(nullPointerException.getMessage());
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            } catch (Exception ex) {
                Logger.error(ex.getMessage());
                System.out.println(ex.getMessage());
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Like finishUpdate, failures from the base call are logged rather than rethrown.
            try {
                super.setPrimaryItem(container, position, object);
            } catch (Exception e) {
                Logger.logException("MainPagerAdapter", "", e);
            }
        }
    }

    public HomePagerAdapter pagerAdapter;
    /**
     * Filled in beforeCreate from the system status_bar_height dimension, or 20dp when that is
     * missing or not positive.
     */
    private int statusBarHeight = 0;


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(tag, "HomeActivity-------onNewIntent");
        // Replaces the stored intent so that getIntent, here and later, returns the newest one
        // rather than the one that first started the activity.
        setIntent(intent);
        // Re-reads pushBean from that newest intent on every delivery.
        pushBean = this.getIntent().getParcelableExtra(PushManager.BEAN_KEY);

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(tag, "HomeActivity-------onPause");
        Log.i("callvideo", "homeactivity-onResumetaskId" + getTaskId());
        MobclickAgent.onPause(this);
        // Posts BusEvent2("no") on every pause for subscribers outside this class.
        EventBus.getDefault().post(new BusEvent2("no"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so a destroyed instance receives no further
        // events.
        EventBus.getDefault().unregister(this);
        // Resets the shared marker. The next handleSysParam call in a new instance then records
        // isappcheck again instead of taking the early return, unless the value is itself "-1".
        MiChatApplication.lastId = "-1";
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.debug(tag, "HomeActivity------onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, "HomeActivity-------onResume");
        Log.i("callvideo", "homeactivity-onResumetaskId" + getTaskId());
        MobclickAgent.onResume(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(tag, "HomeActivity------onStart");

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lvzhou_activity_homepage;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // The translucent status flag lets content draw under the status bar; the fragments
        // receive statusBarHeight so they can offset for it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // getIdentifier returns 0 when the dimension does not exist, so the size lookup is
            // skipped in that case.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            }
            // Fallback: a missing or zero height becomes 20dp. For example, a lookup giving 72
            // pixels is kept, while 0 is replaced by dp2px(20).
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil
                        .dp2px(MiChatApplication.getInstance(), 20f);
            }
        } catch (Exception ex) {
            // If a lookup throws, the exception is logged and statusBarHeight keeps whatever value
            // it had reached.
            Logger.warn(ex.getMessage());
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void initData() {
        // On success the result is stored and, if non-null, bound to the line menu; failures are
        // ignored, so the menu keeps its previous contents.
        homeApi.getPersonalList(new HttpCallback2<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean obj) {
                Logger.debug("personalFragment", android.R.attr.data);
                personalListBean = obj;
                if (obj != null) {
                    bindLineMenu(personalListBean);
                }

            }

            @Override
            public void onFail(int errno, String msg) {
            }
        });

    }

    @Override
    public void initView() {
        // The cached parameters are read and applied first, so the screen has values before the
        // network answers.
        sysParam = loadCachedSysParam();


        EventBus.getDefault().post(new HomeInitEvent());

        if (sysParam != null) {
            // showTips is false, so a cached isappcheck equal to lastId takes the early return in
            // handleSysParam.
            handleSysParam(sysParam, false);//先使用缓存的数据
        } else {
            // An empty bean is used only when parsing the cache produced null, so the pager never
            // receives null.
            sysParam = new SysParamBean();
        }
        // The fresh request runs after the cached values are applied; its success handler calls
        // handleSysParam with showTips true.
        requestSysParam();

        loadPersonalInfo();

        // Logs in to the connection service with the stored user id and signature.
        ConnectionManager.getInstance().login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
        // The pager gets the bean held at this moment. A later response assigns a new object to
        // sysParam and does not reach the fragments through this call.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), sysParam);
         viewPger.setAdapter(pagerAdapter);
        viewPger.addOnPageChangeListener(pagerAdapter);
        // A limit of 3 keeps all three pages attached when the user switches tabs.
        viewPger.setOffscreenPageLimit(3);
        viewPger.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Vertical scrolling is turned off for both drawer lists.
        LinearLayoutManagerWrapper wrapper = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManagerWrapper wrapper2 = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lineMenuAdapter = new LineMenuAdapter(R.layout.item_linemenu);
        rlv_linemenu.setAdapter(lineMenuAdapter);
        rlv_linemenu.setLayoutManager(wrapper);
        // rlv_linemenu2 receives a layout manager and a divider here, but no adapter.
        rlv_linemenu2.setLayoutManager(wrapper2);
        DividerDecoration itemDecoration1 = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0), DensityUtil.dp2px(this, 12), 0);
        DividerDecoration itemDecoration2 = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0), DensityUtil.dp2px(this, 12), 0);
        rlv_linemenu.addItemDecoration( itemDecoration1);
        rlv_linemenu2.addItemDecoration(itemDecoration2);

        lineMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Negative positions, such as -1 for a row that has no position, are ignored.
                if (position < 0) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();

                // The clicked item comes from the adapter, while the jump fields below come from
                // menuItems. bindLineMenu passes that same list to setList, so the indices agree.
                MimeMenuBean mimeMenuBean = lineMenuAdapter.getItem(position);
                EventReporter.getInstance().reportMineTabPage(mimeMenuBean.name);//线路信息
                // A linehint containing "red" marks a hint on the row. The click stores the row
                // key, the time and isClick through update, then redraws only that row.
                if (!StringUtils.isEmpty(mimeMenuBean.linehint) && mimeMenuBean.linehint.contains("red")) {//需要取消显示
                    personalHintTime.type = mimeMenuBean.key;
                    int length = mimeMenuBean.linehint.length();
                    int index = mimeMenuBean.linehint.indexOf(",");
                    // linehint is read as "<text>,<number>" and the part after the first comma
                    // becomes the time, e.g. "red,1700" gives 1700. With no comma, indexOf returns
                    // -1 and the whole string is read, which like any text that is no number gives 0.
                    personalHintTime.time = StringUtils.toInt(mimeMenuBean.linehint.substring(index + 1, length));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    lineMenuAdapter.notifyItemChanged(position);
                }
                // The jump fields are read after the hint handling, so the row still opens its
                // target whether or not a hint was shown.
                String jumpurl = menuItems.get(position).jumpurl;
                final String name = menuItems.get(position).name;
                String rightname = menuItems.get(position).rightname;
                String rightjumpurl = menuItems.get(position).rightjumpurl;
                if ("in://lockaccount".equals(jumpurl)) {
                    LockSelfAccountDialog lockSelfAccountDialog = new LockSelfAccountDialog();
                    lockSelfAccountDialog.showDialog(getSupportFragmentManager());
                } else {
                    ActivityLauncher.openJumpTarget(HomePageActivity.this, IntentActionResolver.resolveAction(jumpurl), jumpurl, name,
                            rightname, rightjumpurl);
                }
                // Posted after every menu click, whether or not the row had a hint.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        });

        // Login mode "1" hides the bind-phone hint; any other value, including null, shows it,
        // because the constant is on the left of equals.
        if ("1".equals(UserSession.getInstance().getUserLoginMode())) {
            rl_bindphonehint.setVisibility(View.GONE);
        } else {
            rl_bindphonehint.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(tag, "onBackPressed :");
    }

    @Nullable
    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields; register subscribes this instance, and
        // onDestroy removes it again.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//注册订阅

    }

    /*
      操作被订阅者的事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent event) {
        /**
         * 这个方法的运行需要设备的版本大于android 4.2版本，而且这个方法在这个版本执行，如果5.0的也需要加上isDestroyed
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Events are dropped while the activity is finishing or destroyed. isDestroyed is
            // checked only on JELLY_BEAN_MR2 and above.
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // The header is refreshed only when the event names a non-empty user id.
        if (null != event && !StringUtils.isEmpty(event.getUserId())) {
            refreshUserInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        Log.i(tag, "onKeyDown :" + keyCode);
        // The back key is consumed here and exits the app through AppUtils; every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出程序
            AppUtils.exitApp(this);
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Each tab case sets the icon and text color of the friend and message tabs before switching
     * pages. The ll_taohua case sets both to their normal state.
     */
    @OnClick({R.id.ll_taohua, R.id.ll_friend, R.id.ll_msg, R.id.rb_reloading, R.id.rl_head,R.id.ll_bindphonehint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_taohua:
                iv_friend.setImageResource(R.drawable.lvzhou_friend_normal);
                iv_msg.setImageResource(R.drawable.lvzhou_msg_normal);
                tv_friend.setTextColor(Color.parseColor("#999999"));
                tv_msg.setTextColor(Color.parseColor("#999999"));
                // Page 1 is the DivinePeachFragment, by the order used in the HomePagerAdapter
                // constructor.
                viewPger.setCurrentItem(1, true);

                break;

            case R.id.ll_friend:
                iv_friend.setImageResource(R.drawable.lvzhou_friend_select);
                iv_msg.setImageResource(R.drawable.lvzhou_msg_normal);
                tv_friend.setTextColor(Color.parseColor("#36B496"));
                tv_msg.setTextColor(Color.parseColor("#999999"));
                viewPger.setCurrentItem(0, true);
                break;

            case R.id.ll_msg:
                iv_friend.setImageResource(R.drawable.lvzhou_friend_normal);
                iv_msg.setImageResource(R.drawable.lvzhou_msg_select);
                tv_friend.setTextColor(Color.parseColor("#999999"));
                tv_msg.setTextColor(Color.parseColor("#36B496"));
                viewPger.setCurrentItem(2, true);
                break;
            case R.id.rb_reloading:
                // reloadSysParam differs from requestSysParam: it ignores a null result and shows
                // a toast on failure.
                reloadSysParam();
                break;
            case R.id.rl_head:
                LvzhouIntentNavigator.openUserProfile(this, UserSession.getInstance().getUserid());

                break;
            case R.id.ll_bindphonehint:
                // Mode "2" starts login with true and mode "3" with false, both passing the user's
                // sex. Any other mode just hides the hint.
                String userLoginMode = UserSession.getInstance().getUserLoginMode();
                if (userLoginMode.equals("2")) {
                    HomeHelper.getInstance().startLogin(this, true, UserSession.getInstance().getUserSex());
                } else if (userLoginMode.equals("3")) {
                    HomeHelper.getInstance().startLogin(this, false, UserSession.getInstance().getUserSex());
                } else {
                    rl_bindphonehint.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * bindLineMenu replaces this list when the server sends a non-null linemenu; the click
     * listener indexes into it.
     */
    public List<MimeMenuBean> menuItems = new ArrayList<>();


    private void refreshUserInfo() {
        // The nickname is shown when present; otherwise the user name is shown, which also appears
        // after "ID:".
        if (!StringUtils.isEmpty(UserSession.getInstance().getNickname())) {
            tvNichen.setText(UserSession.getInstance().getNickname());
        } else {
            tvNichen.setText("" + UserSession.getInstance().getUserName());
        }
        tvId.setText("ID:" + UserSession.getInstance().getUserName());

        // The avatar is loaded only when a URL is stored; otherwise ivHead keeps its current
        // image.
        if (!StringUtils.isEmpty(UserSession.getInstance().getSelfHeadpho())) {
            //头像
            GlideImageLoader.displayImage(this, UserSession.getInstance().getSelfHeadpho(), ivHead);
        }
    }

    private void loadPersonalInfo() {
        // On success the IM user is bound, currentUserId is set and the info is saved to
        // UserSession. After that, messages are queued on the main handler; failures are ignored.
        new UserApiClient().fetchPersonalInfo(new PersonalInfo(), new HttpCallback2<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo obj) {
                ImManager.getInstance().bindUser(HomePageActivity.this, obj.userid);
                ImManager.currentUserId = obj.userid;
                UserSession.getInstance().saveUserPersonInfo(obj);
                // Engine init is delayed by 2000 ms, so it runs after the messages sent
                // immediately below.
                handler.sendEmptyMessageDelayed(1, 2000L);
                // phone bound but sex not set yet: ask for the missing profile data
                if (!StringUtils.isEmpty(obj.bind_phonenumber) && !StringUtils.isEmpty(obj.sex) && obj.sex.equals("0")) {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = obj;
                    handler.sendMessage(message);
                }
                // Sent after the optional message 3, and the main looper runs them in order, so
                // the register screen starts before the header refresh.
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onFail(int errno, String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConfigChangeEvent event) {
        /**
         * 这个方法的运行需要设备的版本大于android 4.2版本，而且这个方法在这个版本执行，如果5.0的也需要加上isDestroyed
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Same finishing or destroyed guard as the other handlers: events are dropped once the
            // activity is going away.
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Requests the user configuration; the success callback does nothing with the result and
        // failures are only logged.
        new UserApiClient().getUserConfig(new HttpCallback2<UserConfigInfo>() {

            @Override
            public void onSuccess(UserConfigInfo obj) {
            }

            @Override
            public void onFail(int errno, String msg) {
                Logger.error(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserInfoEvent event) {
        /**
         * 这个方法的运行需要设备的版本大于android 4.2版本，而且这个方法在这个版本执行，如果5.0的也需要加上isDestroyed
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // The event is not inspected further: any non-null UserInfoEvent refreshes the header from
        // UserSession.
        if (null != event) {
            refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SchemeEvent event) {
        /**
         * 这个方法的运行需要设备的版本大于android 4.2版本，而且这个方法在这个版本执行，如果5.0的也需要加上isDestroyed
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Only a non-empty URI is handed to SchemeRouter, with this activity as the context.
        if (!StringUtils.isEmpty(event.getUri())) {
            SchemeRouter.handleUri(event.getUri(), this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginEvent event) {
        /**
         * 这个方法的运行需要设备的版本大于android 4.2版本，而且这个方法在这个版本执行，如果5.0的也需要加上isDestroyed
         */
        try {
            // This handler checks from JELLY_BEAN_MR1 up, while the other handlers check from
            // JELLY_BEAN_MR2.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            String action = event.getState();
            // "login" hides the bind-phone hint and "logout" shows it. Both re-request system
            // parameters; any other state is ignored. An exception, including one from a null
            // state, is caught and printed.
            if (action.equals("login")) {
                rl_bindphonehint.setVisibility(View.GONE);
               requestSysParam();
            } else if (action.equals("logout")) {
                rl_bindphonehint.setVisibility(View.VISIBLE);
                requestSysParam();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindLineMenu(PersonalListBean obj) {

        // A null linemenu hides the list and leaves menuItems unchanged, so earlier click
        // positions still map to the old entries.
        if (obj.linemenu != null) {
            rlv_linemenu.setVisibility(View.VISIBLE);
            menuItems = obj.linemenu;
            lineMenuAdapter.setList(menuItems);
        } else {
            rlv_linemenu.setVisibility(View.GONE);
        }

    }

    /**
     * 获取公共参数
     */
    public void requestSysParam() {

        // A null success result keeps the current bean but still applies it with showTips true. On
        // failure the current bean is applied with showTips false, so an unchanged isappcheck
        // returns early.
        new ApiClient().getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean obj) {
                if (obj != null) {
                    sysParam = obj;
                }
                handleSysParam(sysParam, true);
            }

            @Override
            public void onFail(int err, String msg) {
                handleSysParam(sysParam, false);
            }
        });
    }

    public void reloadSysParam() {

        new ApiClient().getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean obj) {
                // Only a non-null response is stored and applied; a null one changes nothing and
                // shows nothing.
                if (obj != null) {
                    sysParam = obj;
                    handleSysParam(sysParam, true);
                }
            }

            @Override
            public void onFail(int errcode, String msg) {
                // Error code -1 replaces the server message with a fixed Chinese request-failed
                // text before the toast.
                if (errcode == -1) {
                    msg = "网络请求失败，请检查网络后重试";
                }
                ToastUtil2.show(msg);

            }
        });
    }


    private void handleSysParam(SysParamBean obj, boolean showTips) {
        // Every call starts with the flag false; only the early-return branch below sets it.
        appCheckSkipped = false;
        if (obj != null) {
            // A usable bean hides the error panel; the reload button in that panel leads back here
            // through reloadSysParam.
            rlErrorcontent.setVisibility(View.GONE);

            // The miss-call URL and tips and the bill URL and user id are stored in the "common"
            // preferences before the isappcheck check, so they are written even when the early
            // return is taken.
            PrefsStore prefsStore = new PrefsStore("common");
            prefsStore.putString("MISSCALLURL", obj.config.miss_call_url);//配置miss路径
            prefsStore.putString("MISSCALLTIPS", obj.config.miss_call_tips);
            prefsStore.putString("bill_url", obj.config.billUrl);//bill路径
            prefsStore.putString("bill_userid", obj.config.systemBill);//bill账号


            // Example: lastId "-1" and a cached isappcheck of "0" with showTips false do not
            // match, so lastId becomes "0". A later server "0" with showTips true is not skipped
            // either. A further cached "0" with showTips false then returns early with
            // appCheckSkipped true.
            if (MiChatApplication.lastId.equals(obj.config.isappcheck) && !showTips) {
                appCheckSkipped = true;
                return;
            }
            MiChatApplication.lastId = obj.config.isappcheck;
        } else {
            // A null bean shows the error panel and a network-error toast.
            rlErrorcontent.setVisibility(View.VISIBLE);
            ToastUtil.show2(this, "网络错误，请稍后再试~");

        }

    }

    public SysParamBean loadCachedSysParam() {
            SysParamBean configBean = new SysParamBean();

            // The JSON is read under the sysParamUrl key from the primary file. The fallback file
            // is consulted only when the primary value is empty.
            PrefsStore prefsStore = new PrefsStore(PrefKeys.SYS_PARAM_FILE);
            String conStr = prefsStore.getString(ConfigKeys.SettingApi.sysParamUrl, "");
            if (!StringUtils.isEmpty(conStr)) {
                Gson gson = new Gson();
                configBean = gson.fromJson(conStr, SysParamBean.class);
            } else {
                PrefsStore prefsStore2 = new PrefsStore(PrefKeys.SYS_PARAM_FILE_FALLBACK);
                String conStr2 = prefsStore2.getString(ConfigKeys.SettingApi.sysParamUrl, "");
                if (!StringUtils.isEmpty(conStr2)) {
                    Gson gson = new Gson();
                    configBean = gson.fromJson(conStr2, SysParamBean.class);
                }
            }

            // With both stores empty this is a fresh, empty SysParamBean. It is null only if Gson
            // parses the stored text to null.
            return configBean;
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginEvent.LoginSuccessEvent event) {
        try {
            // This handler re-requests parameters without the finishing guard; any exception is
            // printed.
            requestSysParam();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PushTokenEvent event) {
        /**
         * 这个方法的运行需要设备的版本大于android 4.2版本，而且这个方法在这个版本执行，如果5.0的也需要加上isDestroyed
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // The token is logged and uploaded only if it is non-empty and no upload has started yet.
        String token = event.getToken();
        Logger.debug("devuser", "pushtoken=" + token);
        if (!StringUtils.isEmpty(token) && !pushTokenSent) {
            // The flag is set before the request, so a second token event arriving while the first
            // upload is in flight does not send again.
            pushTokenSent = true;
            UserApiClient client = new UserApiClient();
            client.updateMessageToken(token, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String obj) {
                    Log.i(tag, " sendPushToken ok = " + obj);

                }

                @Override
                public void onFail(int errno, String msg) {
                    Logger.error(msg);

                    Log.i(tag, " sendPushToken error = " + errno + " message=" + msg);
                }
            });
        }
    }

    public void closeDrawer() {
        // closeDrawers closes every open drawer in the layout, whichever side it is on.
        drawerLayout.closeDrawers();
    }

    public void openDrawer() {
        // Opens the drawer attached to the left edge.
        drawerLayout.openDrawer(Gravity.LEFT);
    }

}
