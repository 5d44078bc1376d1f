/*
 * Shows a swipeable full-screen preview of a trend's pictures, passed in the intent, starting at a
 * given index. initView reads the extras and measures the screen for the pager adapter.
 * bindPageListener keeps the current index, current picture and page counter in step with swiping.
 * onDestroy reports how long the preview stayed open in seconds and clears the image cache.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.widget.HackyViewPager;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ImageCacheCleaner;
import unnamed.StringUtils;
import unnamed.TrendsPhotoPagerAdapter;

/**
 * 说明 动态图片预览
 */

public class TrendsPhoPreViewActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife.
     */
    public HackyViewPager pager;

    private int screenWidth = 0;
    private int screenHeight = 0;
    @BindView(R.id.tv_pager)
    public RoundButton tvPager;
    private List<TrendsModel.PicturesBean> pictures;
    /**
     * Extra keys: INFO_KEY holds a Serializable list of pictures, CURRENT_ITEM_KEY the start index
     * (default 0), SHOW_KEY a non-empty value that shows the counter, and USER_ID_KEY the id used
     * in the stay-time report.
     */
    public static final String INFO_KEY = "TRENDSPHOTO_INFO";
    public static final String CURRENT_ITEM_KEY = "CURRENT_ITEM";
    public static final String IS_SELF_KEY = "IS_SELF";
    public static final String SHOW_KEY = "show";
    public static final String USER_ID_KEY = "USERID";

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;

    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    private int currentItem;//当前位置
    public TrendsModel.PicturesBean currentPicture = new TrendsModel.PicturesBean();
    public boolean isSelf = false;
    public TrendsPhotoPagerAdapter pagerAdapter;
    private String userId = "";
    public String showMode = "1";
    /**
     * Set at the end of initView from the uptime clock, so the reported duration covers the time
     * on screen after setup.
     */
    private long startTime = 0;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_trendsphopreview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Elapsed milliseconds are divided by 1000 with integer division, so 125400 ms is reported
        // as 125.
        AppUtils.reportStayTime(userId, 2, (SystemClock.uptimeMillis() - startTime) / 1000, "pic");
        ImageCacheCleaner.clear(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    public void initView() {
        ivTopback.setOnClickListener(this);
        pager = findViewById(R.id.pager);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        pager = findViewById(R.id.pager);
        Intent intent = getIntent();
        //获取列表
        pictures = (List<TrendsModel.PicturesBean>) intent.getSerializableExtra(INFO_KEY);
        //获取当前位置
        currentItem = intent.getIntExtra(CURRENT_ITEM_KEY, 0);
        // A missing or empty show extra hides the page counter below.
        showMode = intent.getStringExtra(SHOW_KEY);
        userId = intent.getStringExtra(USER_ID_KEY);

        if (StringUtils.isEmpty(showMode)) {
            tvPager.setVisibility(View.GONE);
        } else {
            tvPager.setVisibility(View.VISIBLE);
        }

        // The screen size in pixels is passed to the adapter for sizing its pages.
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;

        // The picture is taken only when the index is below the last one. For example, with 3
        // pictures and index 2 the default empty bean remains until a page callback fires.
        if (currentItem < pictures.size() - 1) {
            currentPicture = pictures.get(currentItem);
        }
        pagerAdapter = new TrendsPhotoPagerAdapter(getSupportFragmentManager(), pictures, screenWidth, screenHeight);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentItem);

        // Bound after setCurrentItem so the first counter text uses the starting index.
        bindPageListener();
        startTime = SystemClock.uptimeMillis();
    }

    public void bindPageListener() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the leftmost visible page here, so the counter and current
                // picture follow a drag before a page settles.
                currentItem = position;
                // The counter is one-based: position 0 of 4 pictures formats the select string
                // with 1 and 4.
                tvPager.setText(String.format(getString(R.string.select), (currentItem + 1), pictures.size()));
                currentPicture = pictures.get(position);
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                tvPager.setText(String.format(getString(R.string.select), (currentItem + 1), pictures.size()));
                currentPicture = pictures.get(position);
            }
        });
        // Sets the counter for the start page before any page event arrives.
        tvPager.setText(String.format(getString(R.string.select), (currentItem + 1), pictures.size()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topback://返回
                finish();
                break;
        }
    }
}
