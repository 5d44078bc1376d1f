/*
 * Shows recommended users as one large page per user plus a horizontal strip of small avatars, and
 * sends a random greeting to each user the visitor picks. Users come from the intent extra when it
 * holds a non-empty list, otherwise from a network request; both paths end in setUsers, which
 * fills users and then builds the strip and one fragment per user. The pager and the strip keep
 * each other's selection in step. Greeting a user marks them selected, sends the message and moves
 * to the next page; once everyone is greeted on the last page, that user becomes an end marker
 * whose next tap closes the screen.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.fragment.RandSendUserFragment;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.FragmentListPagerAdapter;
import unnamed.HttpCallback2;
import unnamed.ItemClickListener;
import unnamed.OnSayHelloListener;
import unnamed.LoadingDialogUtil;
import unnamed.GreetingSender;
import unnamed.EventReporter;
import unnamed.PrefsStore;
import unnamed.SmallUserAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApi2;
import unnamed.ZoomPageTransformer;

public class RandSendUserActivity3 extends MichatBaseActivity {

    @BindView(R.id.txt_skip)
    public TextView txt_skip;

    @BindView(R.id.txt_title)
    public TextView txtTitle;

    @BindView(R.id.viewPager_big)
    public ViewPager viewPager_big;

    @BindView(R.id.viewPager_small)
    public RecyclerView viewPager_small;

    /**
     * Read from the intent; when it is non-empty, each greeting attempt also calls
     * reportSendCount.
     */
    private String mode = "";

    private SmallUserAdapter smallAdapter;

    private LinearLayoutManager layoutManager;

    private List<RandSendUserBean.RandSendUser> users = new ArrayList<>();

    private RandSendUserBean randSendUserBean;

    /**
     * Replaced on each successful load; when it is null or empty, pickRandomHello falls back to
     * its default greeting.
     */
    public List<String> helloMessages = null; //随机的sayhello语句列表

    private boolean hasSent = false;

    /**
     * Reused for every send: it is cleared first, so only the current user's id is passed on.
     */
    private ArrayList<String> sentUserIds = new ArrayList<>();

    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Handed to pagerAdapter when the adapter is built; initBigPages appends one fragment per user
     * and then notifies the adapter, so its indexes line up with those of users.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Counts greetings sent by this activity instance and is reported after each one.
     */
    private int sendCount = 0;

    @BindView(R.id.layout_grid_small)
    public LinearLayout layout_grid_small;

    @Override
    public void initView() {

        setTitle();

        // Builds the pager and its adapter while fragments is still empty, so pages loaded later
        // only need a notify.
        initBigPager();

    }

    @Override
    public void initData() {

        fetchUsers();

        // 记录日活
        PrefsStore prefs = new PrefsStore("common");
        // A stored 0 means no value yet, so the current time in seconds is written once and later
        // runs keep that first value.
        long onceTimeline = prefs.getLong("KEY_ONCE_TIMELINE", 0L);
        if(onceTimeline == 0) {
            prefs.putLong("KEY_ONCE_TIMELINE", System.currentTimeMillis() / 1000);
        }

        EventReporter.getInstance().reportRandomSendMessage("day", "", "");
    }

    // 从后台读取用户列表
    private void fetchUsers() {
        // A non-empty list passed in the intent is used directly, and the request and loading
        // dialog are skipped.
        if(randSendUserBean != null) {
            List<RandSendUserBean.RandSendUser> data = randSendUserBean.data;
            if(data != null && data.size() > 0) {
                setUsers(randSendUserBean);
                return;
            }
        }
        // The dialog is dismissed in both callbacks, so it does not stay up when the request
        // fails.
        LoadingDialogUtil.showLoadingDialog(this, "加载中...");
        new UserApi2().getTimelineUsers(new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean data) {
                LoadingDialogUtil.dismissLoadingDialog();
                setUsers(data);
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show("" + message);
                LoadingDialogUtil.dismissLoadingDialog();
                EventReporter.getInstance().reportEventWithReason("umeng_recommendfailed", "请求失败error=" + error + "---message" + message);
            }
        }, 0);
    }

    // 载入用户列表
    private void setUsers(RandSendUserBean data) {
        // A null or empty response leaves the current users and pages untouched and only shows a
        // toast and reports the failure.
        if(data != null) {
            List<RandSendUserBean.RandSendUser> datas = data.data;
            if(datas != null && datas.size() > 0) {
                helloMessages = data.ofter_hello_msg;
                users.clear();
                users.addAll(data.data);
                initSmallList();
                initBigPages();
                return;
            }
        }
        ToastUtil2.show("列表为空");
        EventReporter.getInstance().reportEventWithReason("umeng_recommendfailed", "请求成功但是data数据为空或者size不足");
    }

    // 为每个用户创建一页
    private void initBigPages() {
        // Each fragment gets its user and that user's index in users, and reports greeting taps
        // through selectListener.
        if (users != null && users.size() > 0) {
            for (int index = 0; index < users.size(); index++) {
                RandSendUserFragment fragment = RandSendUserFragment.newInstance(users.get(index), index);
                fragment.setSayHelloListener(selectListener);
                fragments.add(fragment);
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initSmallList() {
        // The strip scrolls horizontally and highlights the first avatar before any page is
        // selected.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewPager_small.setLayoutManager(layoutManager);
        smallAdapter = new SmallUserAdapter(this, users);
        smallAdapter.setSelectedPosition(0);
        smallAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // 点击下层的用户头像
                RandSendUserBean.RandSendUser user = (RandSendUserBean.RandSendUser) o;
                if (user != null) {
                    // The page is found by userid, not by adapter position; a user not found in
                    // users (-1) leaves the strip and the pager unchanged.
                    int index = indexOfUser(user);
                    if (index > -1) {
                        if (smallAdapter != null) {
                            smallAdapter.setSelectedPosition(position);
                            smallAdapter.notifyDataSetChanged();
                        }
                        if (layoutManager != null) {
                            layoutManager.scrollToPosition(position);
                        }
                        if (viewPager_big != null) {
                            // Passing false jumps straight to the page without the swipe
                            // animation.
                            viewPager_big.setCurrentItem(index, false);
                        }
                    }
                }
            }
        });
        viewPager_small.setAdapter(smallAdapter);
    }

    // 查看用户在users中的索引
    public int indexOfUser(RandSendUserBean.RandSendUser aUser) {
        // Linear scan that compares userid with TextUtils.equals and returns the first match. For
        // example, users with ids a, b, c and aUser with id b give 1; a null aUser or an empty
        // list gives -1.
        if (aUser != null && users != null && users.size() > 0) {
            for (int index = 0; index < users.size(); index++) {
                RandSendUserBean.RandSendUser user = users.get(index);
                if (user != null && TextUtils.equals(aUser.userid, user.userid)) {
                    return index;
                }
            }
        }
        return -1;
    }

    private void initBigPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager_big.setPageTransformer(true, new ZoomPageTransformer());
        // Keeps up to ten pages on each side of the current one alive instead of recreating their
        // fragments.
        viewPager_big.setOffscreenPageLimit(10);
        viewPager_big.setAdapter(pagerAdapter);
        viewPager_big.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe only refreshes that page's greeting state (false means no auto-advance),
                // then highlights and scrolls the strip to the same index.
                onUserSelected(position, false);
                if (smallAdapter != null) {
                    smallAdapter.setSelectedPosition(position);
                    smallAdapter.notifyDataSetChanged();
                }
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setTitle() {// 根据当前用户性别显示男神还是女神

        // Any value other than "2", including null, gets the second title.
        if (TextUtils.equals("2", UserSession.getInstance().getUserSex())) {
            txtTitle.setText("跟男神打招呼:");
        } else {
            txtTitle.setText("跟女神打招呼:");
        }
    }

    private OnSayHelloListener selectListener = new OnSayHelloListener() {
        @Override
        public void onSayHello(int position, Object o) {
            // 选中此页用户，发送招手语句，滚动到下一页
            RandSendUserBean.RandSendUser user = (RandSendUserBean.RandSendUser) o;
            // Checks run in order: the end marker closes the activity, and an already selected
            // user is ignored, so each user is greeted at most once; the flag is set before
            // sending.
            if (user != null) {
                if (user.isEndUser) {
                    finish();
                    return;
                }
                if (user.isselect) {
                    return;
                }
                user.isselect = true;
                // 向该用户发送招呼语
                sendHelloTo(user.userid, pickRandomHello());
                // True asks onUserSelected to advance to the next page unless every user has
                // already been greeted.
                onUserSelected(position, true);
                if (smallAdapter != null) {
                    smallAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void onUserSelected(int index, boolean needChangePage) {
        if (users == null || users.size() <= 0) {
            return;
        }

        // The flag ends true only if every user is selected, because the loop breaks on the first
        // unselected one. For example, with three users where only the first two are selected, it
        // ends false.
        boolean isAllSelected = false;
        for(RandSendUserBean.RandSendUser user : users) {
            if(user.isselect) {
                isAllSelected = true;
            } else {
                isAllSelected = false;
                break;
            }
        }

        if(isAllSelected) {
            // The end marker is set only when everyone is greeted while on the last index. With
            // three users, finishing on index 2 marks user 2, so its next greeting tap calls
            // finish(); finishing on another index sets no marker here.
            if(index == users.size() - 1) {
                users.get(index).isEndUser = true;
            }
        } else {
            if(needChangePage) {
                // Advances only when a next page exists; on the last page the pager stays put.
                if(index + 1 <= users.size() - 1) {
                    viewPager_big.setCurrentItem(index + 1);
                }
            }
        }

        try {
            // The cast and both list lookups sit in the try, so a missing or mismatched fragment
            // is only logged.
            RandSendUserFragment fragment = (RandSendUserFragment) fragments.get(index);
            fragment.updateSayHelloState(users.get(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 从招呼语句列表里随机拿出一条
    private String pickRandomHello() {
        if(helloMessages != null) {
            int size = helloMessages.size();
            if(size > 0) {
                try {
                    Random random = new Random();
                    // nextInt gives an index from 0 to size - 1; for example, size 3 picks 0, 1 or
                    // 2.
                    int position = random.nextInt(size);
                    return helloMessages.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "你好";
                }
            }
        }
        return "你好";
    }

    private void sendHelloTo(String userId, String helloMessage) {
        // An empty user id or message skips sending and counting, but reportSendCount still runs
        // when mode is set.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(helloMessage)) {
            EventReporter.getInstance().reportEventWithReason("umeng_sendrecommend", "");

            sentUserIds.clear();
            sentUserIds.add(userId);
            // Sends through the one-element list, so each call reaches exactly one user.
            sendMessages(sentUserIds, helloMessage, 4);
            sendCount++;
            EventReporter.getInstance().reportRandomSendMessage("", "", sendCount + "");
            hasSent = false;
        }
        if (!StringUtils.isEmpty(mode))
            reportSendCount();
    }

    public void sendMessages(ArrayList<String> send_user, String content, int type) {
        // Passes the ids and the text to the shared GreetingSender.
        GreetingSender.getInstance().sendToUsers(send_user, content);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_randsenduser3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the skip click handler to this activity's views.
        ButterKnife.bind(this);
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @OnClick({R.id.txt_skip})
    public void onViewClicked(View view) {
        // Only the skip view is handled: it reports the cancel and closes the screen.
        switch (view.getId()) {
            case R.id.txt_skip://取消
                EventReporter.getInstance().reportEventWithReason("umeng_canclerecommend", "");
                finish();
                break;
        }
    }

    public void reportSendCount() {
        // Requests with argument 2; the response is only logged and not used.
        new UserApi2().getRandomUsers(2, new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean data) {
                Log.i("RandSendUser", "send count ok");
            }

            @Override
            public void onFail(int error, String message) {
                Log.i("RandSendUser", "send count failed");
            }
        });
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * 获取后面activity传过来的数据
     */
    @Override
    public void getIntentData() {
        // When the list extra is absent, randSendUserBean stays null and fetchUsers loads from the
        // network.
        randSendUserBean = getIntent().getParcelableExtra("randsenduserlist");
        mode = getIntent().getStringExtra("randsenduserlist_mode");
    }
}
