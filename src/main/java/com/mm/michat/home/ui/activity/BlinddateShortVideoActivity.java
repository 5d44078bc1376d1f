/*
 * Shows short-video pages in a ViewPager, one BlinddateVerticalFragment per entry of the system
 * parameters' short video list, with a swipeable title strip when there is more than one entry.
 * Whenever a tab becomes current, by start-up, swipe or title tap, an AddShortVideoEvent carrying
 * that tab's key goes out on EventBus. Play statistics arrive as VideoPlayEvents and collect in
 * videoPlayInfos, keyed by video id, with repeat reports merged. The collection is uploaded as
 * JSON and cleared when it holds more than 30 ids, when the app goes to the background, and when
 * the activity is destroyed. beforeCreate measures the status bar so initView can push the title
 * bar and back button below it.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.BlinddateVerticalFragment;
import com.mm.michat.personal.model.NearlistBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.entity.VideoPlayInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;
import unnamed.ViewPagerHelper;
import unnamed.ShortVideoEvents;
import unnamed.AccountManager;
import unnamed.DensityUtil;
import unnamed.HomeHelper;
import unnamed.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.VideoPlayEvent;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.HttpCallback2;
import unnamed.FragmentListPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ApiClient;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.AppForegroundEvent;

public class BlinddateShortVideoActivity extends MichatBaseActivity {
    private final String simpleName = this.getClass().getSimpleName();
    /**
     * Pending play statistics, one entry per video id; emptied by uploadVideoInfos.
     */
    public ArrayMap<String, VideoPlayInfo> videoPlayInfos = new ArrayMap<>();
    /**
     * Status bar height in pixels, measured in beforeCreate and used as the top margin in
     * initView.
     */
    private int statusBarHeight = 0;
    @BindView(R.id.video_magic_indicator)
    public MagicIndicator videoMagicIndicator;
    @BindView(R.id.iv_back1)
    public ImageView iv_back1;
    @BindView(R.id.rltitlebar)
    public RelativeLayout rltitleBar;
    @BindView(R.id.fl_shortvideocontent)
    public FrameLayout flShortvideocontent;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public FragmentListPagerAdapter pagerAdapter;
    public SysParamBean sysParam = new SysParamBean();
    /**
     * Index of the list entry whose in flag is 1, selected first; stays 0 when no entry has the
     * flag.
     */
    private int defaultPosition = 0;
    private int currentPosition = 0;
    public String selectedKey = "";
    public List<NearlistBean> shortvideoList = new ArrayList<>();
    /**
     * titles, keys and fragments are parallel: index i in each belongs to short video list entry
     * i, which is why a page position can index keys directly.
     */
    private List<String> titles = new ArrayList();
    private List<String> keys = new ArrayList();
    private List<Fragment> fragments = new ArrayList();

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return BlinddateShortVideoActivity.this.titles == null ? 0 : BlinddateShortVideoActivity.this.titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(new Integer[]{-1});
                indicator.setYOffset(DensityUtil.dp2px(context, 2.0f));
                indicator.setLineHeight(DensityUtil.dp2px(context, 2.0f));
                indicator.setRoundRadius(DensityUtil.dp2px(context, 1.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                int padding = DensityUtil.dp2px(BlinddateShortVideoActivity.this, 26.0F);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText((CharSequence)BlinddateShortVideoActivity.this.titles.get(position));
                titleView.setTypeface(Typeface.defaultFromStyle(1));
                titleView.setTextSize(18.0F);
                titleView.setNormalColor(BlinddateShortVideoActivity.this.getResources().getColor(R.color.whitetransparent));
                titleView.setSelectedColor(BlinddateShortVideoActivity.this.getResources().getColor(R.color.white));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BlinddateShortVideoActivity.this.viewPager.setCurrentItem(position);
                        // The bounds check keeps a position outside keys from throwing.
                        if (BlinddateShortVideoActivity.this.keys != null && position != -1 && position < BlinddateShortVideoActivity.this.keys.size()) {
                            EventBus.getDefault().post(new ShortVideoEvents.AddShortVideoEvent(BlinddateShortVideoActivity.this.keys.get(position)));
                        }

                    }
                });
                return titleView;
            }
        });
        this.videoMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(this.videoMagicIndicator, this.viewPager);
    }


    /**
     * Copies the values in map order into a list, serializes it as a JSON array, clears the map,
     * then sends the JSON as "views". Entries are cleared before the request, so a failed upload
     * only logs and those counts are not resent. Synchronized so that the size-triggered,
     * background-triggered and destroy-triggered calls do not run over each other.
     */
    public synchronized void uploadVideoInfos() {
        if (!this.videoPlayInfos.isEmpty()) {
            Gson gson = new Gson();
            List<VideoPlayInfo> list = new ArrayList();

            for(int i = 0; i < this.videoPlayInfos.size(); ++i) {
                String key = this.videoPlayInfos.keyAt(i);
                VideoPlayInfo videoPlayInfo = this.videoPlayInfos.valueAt(i);
                list.add(videoPlayInfo);
            }

            // The TypeToken supplies the generic list type, so Gson writes each VideoPlayInfo with
            // its fields.
            String videplayjson = gson.toJson(list, (new TypeToken<ArrayList<VideoPlayInfo>>() {
            }).getType());
            Logger.debug("recordVideoInfo", "videplayjson=" + videplayjson);
            this.videoPlayInfos.clear();
            if (!StringUtils.isEmpty(videplayjson)) {
                Logger.debug("上报浏览量ID=" + videplayjson);
                (new UserApiClient()).updateVideoValue(videplayjson, "views", "", new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.debug(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Logger.debug("error=" + errCode + "---message" + errMsg);
                    }
                });
            }
        } else {
            Logger.debug("recordVideoInfo", "videoInfos=空");
        }

    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lookup: {
            try {
                // Reads the platform's status_bar_height dimension; a missing resource gives id 0
                // and leaves the height at 0.
                int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    this.statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
                }

                // A positive system value is kept and the 20dp fallback below is skipped.
                if (this.statusBarHeight > 0) {
                    break lookup;
                }

                // Fall back to 20dp when the system value is unavailable
                this.statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20.0F);
            } catch (Exception e) {
                // After an exception the fallback is skipped, so the height can stay 0 and the
                // title bar then has no top margin.
                Logger.error(e.getMessage());
                break lookup;
            }

        }

    }

    @Override
    public void initView() {
        super.initView();
        // Registers "shortvideo" with AccountManager; onDestroy makes the matching removeOldest
        // call.
        AccountManager.getInstance().add("shortvideo");
        this.setImmersive(this.getResources().getColor(R.color.colorPrimary), false);
        this.sysParam = HomeHelper.getInstance().getSysParam();
        // A null cached value becomes an empty bean, so later reads of its fields do not hit a
        // null sysParam.
        if (this.sysParam == null) {
            this.sysParam = new SysParamBean();
        }

        (new ApiClient()).getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                if (data != null) {
                    BlinddateShortVideoActivity.this.sysParam = data;
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
        // Title bar is 44dp tall with a top margin of the status bar height, so it sits just below
        // the status bar; the back button gets the same offset.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 44.0F));
        layoutParams.setMargins(0, this.statusBarHeight, 0, 0);
        this.rltitleBar.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams)this.iv_back1.getLayoutParams();
        backParams.topMargin = this.statusBarHeight;
        this.iv_back1.setLayoutParams(backParams);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.blinddate_activity_shortvideo;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the two @Subscribe methods receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Tabs are built from sysParam as it stands after super.onCreate; a null or empty list
        // leaves no fragments and an empty pager.
        if (this.sysParam != null && this.sysParam.shortvideolist != null) {
            this.shortvideoList = this.sysParam.shortvideolist;
            if (this.shortvideoList != null && this.shortvideoList.size() != 0) {
                // Two or more entries get tabs and a visible title strip; exactly one gets a
                // single page and the strip is hidden.
                if (this.shortvideoList.size() > 1) {
                    Iterator iterator = this.shortvideoList.iterator();

                    while(iterator.hasNext()) {
                        NearlistBean nearListBean = (NearlistBean)iterator.next();
                        this.titles.add(nearListBean.title);
                        this.keys.add(nearListBean.key);
                        if (nearListBean.in == 1) {
                            // Each entry with in equal to 1 overwrites defaultPosition, so with
                            // several such entries the last one wins.
                            this.defaultPosition = this.shortvideoList.indexOf(nearListBean);
                            Logger.debug("BlinddateVerticalFragment", "title=" + nearListBean.title + "---defaultPosition=" + this.defaultPosition);
                        }

                        this.fragments.add(BlinddateVerticalFragment.newInstance(nearListBean));
                    }

                    this.videoMagicIndicator.setVisibility(View.VISIBLE);
                    this.initMagicIndicator();
                } else if (this.shortvideoList.size() == 1) {
                    this.titles.add(this.shortvideoList.get(0).title);
                    this.keys.add(this.shortvideoList.get(0).key);
                    this.fragments.add(BlinddateVerticalFragment.newInstance(this.shortvideoList.get(0)));
                    this.videoMagicIndicator.setVisibility(View.GONE);
                    this.defaultPosition = 0;
                }
            }
        }

        this.pagerAdapter = new FragmentListPagerAdapter(this.getSupportFragmentManager(), this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        // The limit equals the list size, so every video page stays alive while swiping between
        // tabs.
        this.viewPager.setOffscreenPageLimit(this.shortvideoList.size());
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                BlinddateShortVideoActivity.this.currentPosition = position;
                if (BlinddateShortVideoActivity.this.keys != null && position != -1 && position < BlinddateShortVideoActivity.this.keys.size()) {
                    EventBus.getDefault().post(new ShortVideoEvents.AddShortVideoEvent(BlinddateShortVideoActivity.this.keys.get(position)));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        try {
            // With no fragments the count is 0, so defaultPosition 0 fails the check and the else
            // branch runs; keys is empty, so no event is posted.
            if (this.pagerAdapter != null && this.defaultPosition < this.pagerAdapter.getCount()) {
                Logger.debug("BlinddateVerticalFragment", "defaultPosition=" + this.defaultPosition);
                // The key is posted here because the starting page is set before the user
                // interacts and the listener alone may not report it.
                this.viewPager.setCurrentItem(this.defaultPosition);
                if (this.keys != null && this.defaultPosition != -1 && this.defaultPosition < this.keys.size()) {
                    EventBus.getDefault().post(new ShortVideoEvents.AddShortVideoEvent(this.keys.get(this.defaultPosition)));
                }
            } else {
                Logger.debug("BlinddateVerticalFragment", "defaultPosition 大于 adapter.getCount()");
                this.viewPager.setCurrentItem(0);
                if (this.keys != null && this.defaultPosition != -1 && this.defaultPosition < this.keys.size()) {
                    EventBus.getDefault().post(new ShortVideoEvents.AddShortVideoEvent(this.keys.get(0)));
                }
            }
        } catch (Exception e) {
            Logger.debug("BlinddateVerticalFragment", "error=" + e.getMessage());
            Logger.debug(e.getMessage());
        }

        this.iv_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlinddateShortVideoActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending statistics are uploaded before the rest of teardown so they are not lost when
        // the page closes.
        this.uploadVideoInfos();
        super.onDestroy();
        AccountManager.getInstance().removeOldest();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(VideoPlayEvent videoInfo) {
        Logger.debug("recordVideoInfo", "播放信息id" + videoInfo);
        // Below JELLY_BEAN_MR2 events are always recorded; from there on only while the activity
        // is neither finishing nor destroyed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !this.isFinishing() && !this.isDestroyed()) {
            VideoPlayInfo videoPlayInfo = videoInfo.getPlayInfo();
            String videoId = videoPlayInfo.getVideoId();
            Logger.debug("recordVideoInfo", "播放信息id" + videoId);
            if (this.videoPlayInfos.containsKey(videoId)) {
                Logger.debug("recordVideoInfo", "更新播放信息");
                // Merge: keep the larger cycle count and duration, sum the progress
                VideoPlayInfo currentVideoPlayInfo = this.videoPlayInfos.get(videoId);
                VideoPlayInfo newVideoPlayInfo = new VideoPlayInfo();
                // Example: stored cycles 2, progress 5000, duration 15000 plus new cycles 3,
                // progress 4000, duration 15000 gives cycles 3, progress 9000, duration 15000.
                newVideoPlayInfo.setVideoCycleCount(currentVideoPlayInfo.getVideoCycleCount() > videoPlayInfo.getVideoCycleCount() ? currentVideoPlayInfo.getVideoCycleCount() : videoPlayInfo.getVideoCycleCount());
                newVideoPlayInfo.setVideoProgress(currentVideoPlayInfo.getVideoProgress() + videoPlayInfo.getVideoProgress());
                newVideoPlayInfo.setVideoDuration(currentVideoPlayInfo.getVideoDuration() > videoPlayInfo.getVideoDuration() ? currentVideoPlayInfo.getVideoDuration() : videoPlayInfo.getVideoDuration());
                newVideoPlayInfo.setVideoId(videoId);
                this.videoPlayInfos.put(videoId, newVideoPlayInfo);
            } else {
                Logger.debug("recordVideoInfo", "添加播放信息");
                this.videoPlayInfos.put(videoId, videoPlayInfo);
            }

            // The check runs after each insert, so adding the 31st distinct video id sends all 31
            // and empties the map.
            if (this.videoPlayInfos.size() > 30) {
                this.uploadVideoInfos();
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR1
    )
    public void onEventBus(AppForegroundEvent event) {
        if (event != null) {
            try {
                // Going to the background uploads right away; coming to the foreground only logs.
                if (!event.foreground) {
                    Logger.debug("recordVideoInfo", "后台 上报=");
                    this.uploadVideoInfos();
                } else {
                    Logger.debug("recordVideoInfo", "前台");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
