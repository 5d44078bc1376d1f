/*
 * Shows a bottom-sheet dialog with an hourly ranking in two tabs, one for hosts and one for
 * players, plus a game-info web page. Arguments read in onCreate feed the anchor id to both rank
 * fragments, which initView builds in onViewCreated. A HourUpdateEvent from EventBus sets the game
 * URL and restarts a one-second countdown on the main looper. When that countdown runs out, both
 * fragments refresh for the hour that isCurrentHour selects. The tv_left button flips
 * isCurrentHour between "now" and "before". onDestroy stops the countdown and undoes the EventBus
 * registration made in onCreate.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.fragment.HourRankHostFragment;
import com.mm.michat.zego.fragment.HourRankUserFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.GiftSendCallback;
import unnamed.DensityUtil;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.HourUpdateEvent;
import unnamed.FragmentListPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;
import unnamed.IndicatorPagerAdapter;

/**
 * FileName: HourDialog
 * Profile:小时榜的处理弹框
 */
public class HourDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.magic_indicator)
    public ScrollIndicatorView magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_left)
    public TextView tv_left;
    @BindView(R.id.center_hour)
    public TextView center_hour;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.layout_game_info)
    public LinearLayout layout_game_info;
    @BindView(R.id.web_view)
    public CornersWebView web_view;
    @BindView(R.id.ll_countdown)
    public LinearLayout ll_countdown;
    @BindView(R.id.tv_countdown)
    public TextView tv_countdown;

    @BindView(R.id.progress_bar_webinfo)
    public ProgressBar progress_bar_webinfo;
    @BindView(R.id.view_error_webinfo)
    public View view_error_webinfo;
    @BindView(R.id.iv_back_game_info)
    public ImageView iv_back_game_info;


    /**
     * Index 0 is the host fragment and index 1 the user fragment, kept parallel to titles so each
     * tab label matches its page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //tab的名字
    private List<String> titles = new ArrayList<>();
    private SysParamBean sysParam;
    public HourRankHostFragment hostFragment;
    public HourRankUserFragment userFragment;
    /**
     * 记录当前显示的是本小时描述 还是上一个小时的
     * 默认是本小时的
     */
    public boolean isCurrentHour = true;

    public String gameUrl;
    private String roomId;
    private String anchorId;
    public int hour;
    // 用于存储剩余的秒数
    private long countdown = 3600; // 默认是一小时

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs once per second by re-posting itself, decrementing first and then displaying. For
     * example, startCountdown(125) runs at once, drops to 124 and shows "02:04". At zero or below
     * it resets to 3600, refreshes both fragments and shows "60:00".
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown <= 0) {
                // 倒计时结束
                countdown = 3600;
                // The refresh follows whichever hour the user is viewing, so while "before" is
                // shown the timer keeps running and refreshes the previous hour.
                if (isCurrentHour) {
                    hostFragment.refreshData("now");
                    userFragment.refreshData("now");
                } else {
                    hostFragment.refreshData("before");
                    userFragment.refreshData("before");
                }
            }
            // 格式化分秒
            String minutes = String.valueOf(countdown / 60);
            String seconds = String.valueOf(countdown % 60);
            // Pads single-digit minutes and seconds with a leading zero, so 65 seconds shows
            // "01:05".
            tv_countdown.setText("本轮结束倒计时 " + (minutes.length() <= 1 ? "0" + minutes : minutes) + ":" + (seconds.length() <= 1 ? "0" + seconds : seconds));
            // The task reschedules itself on every run, so it continues until stopCountdown
            // removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.live_hour_dialog;
    }

    /**
     *  顶部tab切换
     */
    private void setupIndicator() {
        magic_indicator.setSplitAuto(true);
        magic_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#FFA569"), Color.parseColor("#A8A8A8")).setSize(15, 15));
        magic_indicator.setScrollBar(new ColorBar(getContext(), Color.parseColor("#FFA569"), DensityUtil.dp2px(getContext(), 1.0f)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(magic_indicator, viewPager);
        //设置适配器
        indicatorViewPager.setAdapter(new IndicatorPagerAdapter(getContext(),((FragmentActivity) getContext()).getSupportFragmentManager(), fragments,titles));
    }

    /**
     *  开始倒计时
     * @param countdown
     */
    private void startCountdown(long countdown) {
        this.countdown = countdown;
        // Removing any pending run first keeps a single chain of the task, so repeated events do
        // not speed up the ticking.
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }

    /**
     * 去加载游戏Web
     */
    private void loadGameWebInfo(){
        // Without a URL from a HourUpdateEvent nothing loads, and the progress bar stays as it
        // was.
        if (gameUrl == null || TextUtils.isEmpty(gameUrl)){
            return;
        }
        applyProgressBarVisibility(View.VISIBLE);
        if (web_view == null) {
            return;
        }
        web_view.setCallback(new GiftSendCallback() {
            // 加载失败
            @Override
            public void onFail(int resultCode, final String url, Object extra) {
                // On failure the web view is cleared and hidden, and the error view takes its
                // place; its reload button calls this method again.
                web_view.loadUrl("about:black");
                web_view.setVisibility(View.GONE);
                applyProgressBarVisibility(View.GONE);
                applyErrorViewVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(final String url, Object extra) {
                applyProgressBarVisibility(View.GONE);
            }
        });
        web_view.setWebViewInfo(getContext(), web_view, gameUrl);
        web_view.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Titles and fragments are filled before setupIndicator, because the indicator adapter is
        // built from these lists.
        titles.add("主播排名");
        titles.add("玩家排名");
        hostFragment  = HourRankHostFragment.newInstance(anchorId, "now","anchor");
        fragments.add(hostFragment);
        userFragment = HourRankUserFragment.newInstance(anchorId, "now", "user");
        fragments.add(userFragment);

        setupIndicator();
        // This call runs after setupIndicator, so the ViewPager ends up holding this
        // child-fragment-manager adapter over the same fragment list.
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Each tap flips between the current and previous hour. The countdown row is shown
                // only for the current hour, and both fragments reload with the matching "now" or
                // "before" key.
                if (isCurrentHour){
                    isCurrentHour = false;
                    ll_countdown.setVisibility(View.GONE);
                    center_hour.setText("上一个小时");
                    tv_left.setText("小时榜");
                    hostFragment.refreshData("before");
                    userFragment.refreshData("before");
                }else {
                    isCurrentHour = true;
                    ll_countdown.setVisibility(View.VISIBLE);
                    center_hour.setText("小时榜");
                    tv_left.setText("上一个小时");
                    hostFragment.refreshData("now");
                    userFragment.refreshData("now");
                }
                break;
            case R.id.center_hour:

                break;
            case R.id.iv_right:
                // Opens the game-info panel and loads the page each time the icon is tapped;
                // iv_back_game_info only hides the panel.
                if (layout_game_info != null){
                    layout_game_info.setVisibility(View.VISIBLE);
                }
                loadGameWebInfo();
                break;
            case R.id.iv_back_game_info:
                if (layout_game_info != null){
                    layout_game_info.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them anchorId stays null and is passed as is to both
        // rank fragments.
        Bundle args = getArguments();
        if (args != null) {
            sysParam = args.getParcelable("sysParamBean");
            roomId = args.getString("room_id");
            anchorId = args.getString("anchor_id");
        }
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置宽
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置高
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            // The dialog is full width and 66% of the screen height, pinned to the bottom; for a
            // 2400 px tall screen that is 1584 px.
            int height = (int) (displayMetrics.heightPixels * 0.66);
            lp.height = height;

            //底部对齐
            lp.gravity = Gravity.BOTTOM;
            //使用style定义的弹出、消失动画
            lp.windowAnimations = R.style.BottomDialog_Animation;
            //应用lp
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps the main-looper handler from continuing to run the task
        // after the dialog is gone.
        stopCountdown();
        EventBus.getDefault().unregister(this);
    }

    //在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        if (null == event) {
            return;
        }
        try {
            // Tapping an item in the user dialog closes this dialog.
            if ("click_user_dialog_item".equals(event.getAction())) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_left.setOnClickListener(this);
        center_hour.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_back_game_info.setOnClickListener(this);
        // initView runs after the click listeners are set and needs the bound views, so it cannot
        // move into onCreate.
        initView();

        if (view_error_webinfo != null) {
            // Recolors the error text and wires the reload button to hide the error view and retry
            // loadGameWebInfo.
            TextView tv_error = (TextView) view_error_webinfo.findViewById(R.id.tv_error);
            tv_error.setTextColor(getContext().getResources().getColor(R.color.c10));

            RoundButton rb_reloading = (RoundButton) view_error_webinfo.findViewById(R.id.rb_reloading);
            if (rb_reloading != null) {
                rb_reloading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyErrorViewVisibility(View.GONE);
                        loadGameWebInfo();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HourUpdateEvent event) {
        if (null == event) {
            return;
        }
        try {
            hour = event.hour;
            // The event's hour value is handed to startCountdown as the remaining number of
            // seconds. The countdown starts before gameUrl is updated.
            startCountdown(hour);
            gameUrl = event.gameUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyProgressBarVisibility(int visibility){
        if (progress_bar_webinfo != null){
            progress_bar_webinfo.setVisibility(visibility);
        }
    }

    private void applyErrorViewVisibility(int visibility){
        if (view_error_webinfo != null){
            view_error_webinfo.setVisibility(visibility);
        }
    }

    private void stopCountdown() {
        try {
            handler.removeCallbacks(countdownTask);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
