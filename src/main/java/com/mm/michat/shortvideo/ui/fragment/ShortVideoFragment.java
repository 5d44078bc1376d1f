/*
 * Hosts a ViewPager of short-video pages built from the shortvideolist of the SysParamBean passed
 * in the arguments, with a MagicIndicator title strip shown only when there are two or more
 * entries. Each tab change, whether from a title tap, a swipe or the initial selection in
 * onDataReady, posts an AddShortVideoEvent carrying that entry's key. Play statistics arriving
 * over EventBus are buffered per video id in videoPlayInfos and sent as one JSON array by
 * reportPlayInfos, which runs when the buffer grows past 30 ids, the app goes to background, or
 * the home tab switches away from "shortvideo". onDataReady reads sysParam, which
 * adjustStatusBarLayout (run from initView) loads from the arguments; gift events play overlay
 * animations on the hosting activity.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.NearlistBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.entity.VideoPlayInfo;
import com.mm.michat.utils.FileUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.AppForegroundEvent;
import unnamed.BaseFragment2;
import unnamed.CommonNavigatorAdapter;
import unnamed.CryptoUtil2;
import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftAnimationListener;
import unnamed.GiftEvents;
import unnamed.HttpCallback2;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.LiveToMainTabEvent;
import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SvgaGiftPlayer;
import unnamed.UserApiClient;
import unnamed.ViewPagerHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringUtils;
import androidx.collection.ArrayMap;
import unnamed.ShortVideoEvents;
import unnamed.VideoPlayInfoEvent;

public class ShortVideoFragment extends BaseFragment2
{
	@BindView(R.id.viewPager)
	public ViewPager viewPager;//viewpager
	@BindView(R.id.video_magic_indicator)
    public MagicIndicator videoMagicIndicator;//顶部tab指示器
    
    @BindView(R.id.rltitlebar)
	public RelativeLayout rltitleBar;//标题栏
	@BindView(R.id.fl_shortvideocontent)
	public FrameLayout flShortvideocontent;//内容区域
	@BindView(R.id.iv_statusbg)
	public ImageView ivStatusbg;//状态栏

	/**
	 * Created in onDataReady over the fragments list.
	 */
	public FragmentListPagerAdapter pagerAdapter;//viewpager适配器
	
	
	public static final String TITLE_KEY="title";

	//待上报的播放信息
	public ArrayMap<String, VideoPlayInfo> videoPlayInfos = new ArrayMap<String, VideoPlayInfo>();

	@BindView(R.id.iv_svg)
	public SVGAImageView iv_svg;
    @BindView(R.id.chat_gift_anim)
    public ChatGiftAnimation chat_gift_anim;//svg+gif播放

    /**
     * Created lazily by the first GiftPlayEvent that finds both gift views bound; set back to null
     * if construction or init throws.
     */
    private SvgaGiftPlayer giftAnimator;//svg+gif控制

	/**
	 * Default of 20 is replaced by the "STATUS_HIGH" argument and used as the title bar's top
	 * margin and the status background height.
	 */
	private int statusBarHeight=20;//状态栏高度
	/**
	 * Replaced from the arguments in adjustStatusBarLayout; if the arguments are missing it keeps
	 * this empty bean, and onDataReady then builds no pages.
	 */
	public SysParamBean sysParam=new SysParamBean();

	/**
	 * Index of the last entry whose in field is 1; stays 0 when none is marked.
	 */
	private int defaultPosition = 0;//默认显示的title
    /**
     * Updated by onPageSelected and by the static setCurrentPosition.
     */
    private  int currentPosition=0;//当前切换的tab
	/**
	 * Holds the text of the latest LiveToMainTabEvent.
	 */
	public String currentTab="";// 首页选中的tab
	public List<NearlistBean> shortVideoList= new ArrayList<>();//短视频tab切换数据集合
    /**
     * titles, keys and fragments are filled together, so index i of each refers to the same
     * NearlistBean.
     */
    private List<String> titles = new ArrayList<>();//切换的标题tab
	private List<String>keys=new ArrayList<>();//存放key值，切换tab时发送


	private List<Fragment> fragments = new ArrayList<>();
	/**
	 * Set by each GiftBitmapEvent that carries a bitmap: true only when its state is 1.
	 */
	public boolean isForeground = true;
	
	/**
	 * Packs the bean under TITLE_KEY and the height under "STATUS_HIGH"; adjustStatusBarLayout
	 * reads both keys back.
	 */
	public static ShortVideoFragment newInstance(SysParamBean title,int statusBarHeight)
	{
		Bundle args = new Bundle();
		args.putParcelable(TITLE_KEY, title);
		args.putInt("STATUS_HIGH", statusBarHeight);
		ShortVideoFragment fragment = new ShortVideoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getContentView()
	{
		return R.layout.fragment_shortvideo;
	}

	private void initMagicIndicator()
	{
		// With adjust mode off, titles keep their padded width instead of being stretched to share
		// the strip.
		CommonNavigator navigator = new CommonNavigator(getContext());
		navigator.setAdjustMode(false);
		navigator.setAdapter(new CommonNavigatorAdapter()
		{
			@Override
			public int getCount()
			{
				// One title per page, since titles is filled alongside fragments.
				return titles == null ? 0 : titles.size();
			}

			@Override
			public IPagerIndicator getIndicator(Context context)
			{
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				linePagerIndicator.setMode(1);
				linePagerIndicator.setColors(0xffffffff);
				// Underline sits 2dp from the bottom, is 2dp thick with 1dp rounded ends.
				linePagerIndicator.setYOffset(DensityUtil.dp2px(context,2));
				linePagerIndicator.setLineHeight(DensityUtil.dp2px(context,2));
				linePagerIndicator.setRoundRadius(DensityUtil.dp2px(context,1));
				return linePagerIndicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int position)
			{
				ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
				int padding= DensityUtil.dp2px(getContext(),26);
				colorTransitionPagerTitleView.setPadding(padding,0,padding,0);
				colorTransitionPagerTitleView.setText(titles.get(position));
				colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				colorTransitionPagerTitleView.setTextSize(18);
				colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.whitetransparent));
				colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));


                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key is also posted here because tapping the already selected tab
                        // causes no page change, so onPageSelected would not post it.
                        viewPager.setCurrentItem(position);
                        if(keys!=null) {
                            if(position!=-1&&position<keys.size())
                                EventBus.getDefault().post(new ShortVideoEvents.AddShortVideoEvent(keys.get(position)));
                        }
                    }
                });
				return colorTransitionPagerTitleView;
			}
		});

		videoMagicIndicator.setNavigator(navigator);
		// Keeps the strip's selection and scroll in step with ViewPager swipes and page changes.
		ViewPagerHelper.bind(videoMagicIndicator, viewPager);

	}


	/**
	 * Reads the arguments, then picks one of three layouts by screen ratio: up to 1.78, above 1.78
	 * and below 1.96, or 1.96 and up. All three give the title bar a 44dp height below a top
	 * margin of statusBarHeight; for example a ratio of 1.9 also sizes the status background to
	 * statusBarHeight, while 2.0 does that and adds 51dp bottom padding to the content area.
	 */
	private void adjustStatusBarLayout()
	{
		try
		{
			// With no arguments this throws before assigning, so sysParam keeps its default and
			// the catch below leaves the XML layout untouched.
			sysParam = getArguments().getParcelable(TITLE_KEY);
			statusBarHeight=getArguments().getInt("STATUS_HIGH");
			double result = DensityUtil.getScreenRatio(getContext());
			if (result <= 1.78 ){
				ivStatusbg.setPadding(0,0,0,0);
				flShortvideocontent.setPadding(0,0,0,0);
				FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(getContext(),44f));
				layoutParams.setMargins(0,statusBarHeight,0,0);
				rltitleBar.setLayoutParams(layoutParams);
			}else if ( result> 1.78 && result < 1.96) {
				FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(getContext(),44f));
				layoutParams.setMargins(0,statusBarHeight,0,0);
				rltitleBar.setLayoutParams(layoutParams);

				RelativeLayout.LayoutParams relativeLayout=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
				ivStatusbg.setLayoutParams(relativeLayout);
				ivStatusbg.setPadding(0,statusBarHeight,0,0);
				flShortvideocontent.setPadding(0,0,0,0);
			}else {
				RelativeLayout.LayoutParams relativeLayout=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
				ivStatusbg.setLayoutParams(relativeLayout);
				ivStatusbg.setPadding(0,statusBarHeight,0,0);
				// Only the tallest ratio group reserves 51dp at the bottom of the content area.
				flShortvideocontent.setPadding(0,0,0,DensityUtil.dp2px(getContext(),51f));
				FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(getContext(),44f));
				layoutParams.setMargins(0,statusBarHeight,0,0);
				rltitleBar.setLayoutParams(layoutParams);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void initView()
	{
		// Besides the layout, this is where sysParam is loaded for onDataReady.
		adjustStatusBarLayout();
	}
	
	@Override
	public void initData()
	{
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered for the fragment's whole life, matched by the unregister in onDestroy.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Merges a play record into videoPlayInfos by video id: progress is summed, cycle count and
	 * duration take the larger value. For example, stored cycles 2, progress 5000, duration 15000
	 * plus incoming 1, 3000, 15000 gives 2, 8000, 15000. Only these three fields and the id are
	 * copied into the merged object. When the map passes 30 ids, that is on the 31st distinct id,
	 * the batch is reported.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(VideoPlayInfoEvent videoPlayInfoEvent)
	{
		AppLogger.logWithTag("recordVideoInfo", "播放信息id" + videoPlayInfoEvent);
		// On API 18 and above, events arriving while the activity is finishing or destroyed are
		// dropped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (getActivity().isFinishing() || (getActivity().isDestroyed())) {
				return;
			}
		}

		VideoPlayInfo videoPlayInfo = videoPlayInfoEvent.getVideoPlayInfo();
		String videoId = videoPlayInfo.getVideoId();
		AppLogger.logWithTag("recordVideoInfo", "播放信息id" + videoId);
		if (videoPlayInfos.containsKey(videoId)) {
			AppLogger.logWithTag("recordVideoInfo", "更新播放信息");
			VideoPlayInfo oldVideoPlayInfo = videoPlayInfos.get(videoId);
			VideoPlayInfo newVideoPlayInfo = new VideoPlayInfo();
			newVideoPlayInfo.setVideoCycleCount((oldVideoPlayInfo.getVideoCycleCount()) > videoPlayInfo.getVideoCycleCount() ? oldVideoPlayInfo.getVideoCycleCount() : videoPlayInfo.getVideoCycleCount());
			newVideoPlayInfo.setVideoProgress(oldVideoPlayInfo.getVideoProgress() + videoPlayInfo.getVideoProgress());
			newVideoPlayInfo.setVideoDuration(oldVideoPlayInfo.getVideoDuration() > videoPlayInfo.getVideoDuration() ? oldVideoPlayInfo.getVideoDuration() : videoPlayInfo.getVideoDuration());
			newVideoPlayInfo.setVideoId(videoId);
			videoPlayInfos.put(videoId, newVideoPlayInfo);
		} else {
			AppLogger.logWithTag("recordVideoInfo", "添加播放信息");
			// The first record for an id is stored as the received object itself.
			videoPlayInfos.put(videoId, videoPlayInfo);
		}

		//超过30个则上报
		if(videoPlayInfos.size()>30)
			reportPlayInfos();

	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AppForegroundEvent event) {

		// Null events are ignored; going to background flushes the buffer, coming to foreground
		// only logs.
		if(event!=null){
			try {
				if (!event.isForeground) {
					AppLogger.logWithTag("recordVideoInfo", "后台 上报=");
					reportPlayInfos();
				} else {
					AppLogger.logWithTag("recordVideoInfo", "前台");
				}
			}catch (Exception e){
			    e.printStackTrace();
            }
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(LiveToMainTabEvent liveToMainTabEvent)
	{
		AppLogger.log("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getText());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (getActivity().isFinishing() || (getActivity().isDestroyed())) {
				return;
			}
		}

		// Any tab other than exactly "shortvideo" flushes the buffered play records.
		currentTab=liveToMainTabEvent.getText();
		if(!currentTab.equals("shortvideo"))
			reportPlayInfos();
	}

	/**
	 * Copies the buffered records in map order into a list, serializes it with Gson as a JSON
	 * array and sends it. Does nothing when the buffer is empty. Synchronized so two callers
	 * cannot serialize and clear the same map at once.
	 */
	public synchronized void reportPlayInfos() {
		if (videoPlayInfos.isEmpty()) {
			AppLogger.logWithTag("recordVideoInfo", "videoInfos=空");
			return;
		}
		Gson gson = new Gson();
		ArrayList<VideoPlayInfo> playInfoList = new ArrayList<>();
		for(int i=0;i<videoPlayInfos.size();i++){
			String key=videoPlayInfos.keyAt(i);
            VideoPlayInfo info = videoPlayInfos.valueAt(i);
            playInfoList.add(info);
		}

		// The TypeToken supplies the generic list type so Gson serializes each element as a
		// VideoPlayInfo.
		String videplayjson = gson.toJson(playInfoList, new TypeToken< ArrayList< VideoPlayInfo>>() { }.getType());
		AppLogger.logWithTag("recordVideoInfo", "videplayjson=" + videplayjson);
		// Cleared before the request, so records that arrive while it is in flight start a new
		// batch, and a failed upload is not resent: onFail only logs.
		videoPlayInfos.clear();

		if (!StringUtils.isEmpty(videplayjson))
		{
			AppLogger.e("上报浏览量ID="+videplayjson);
			new UserApiClient().reportVideoViews(videplayjson, "views", new HttpCallback2<String>() {
				@Override
				public void onSuccess(String data) {
					AppLogger.e(data);
				}

				@Override
				public void onFail(int error, String message) {
					AppLogger.e("error="+error+"---message"+message);
				}
			});
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	/**
	 * Builds one VerticalFragment per entry and wires the pager. For example, three entries with
	 * the second marked in==1 give three titles, keys and pages, show the strip and select page 1.
	 * With one entry the strip is hidden and page 0 is used; with none the pager stays empty and
	 * no key is posted.
	 */
	@Override
	public void onDataReady(){

		if(sysParam!=null){
			if(sysParam.shortvideolist!=null) {
				//设置数据
				shortVideoList = sysParam.shortvideolist;

				if(shortVideoList.size()!=0&&shortVideoList.size()>1){
					for(NearlistBean nearlistBean:shortVideoList) {
						titles.add(nearlistBean.title);
						keys.add(nearlistBean.key);
						if(nearlistBean.in==1) {
							defaultPosition=shortVideoList.indexOf(nearlistBean);
							AppLogger.logWithTag("VerticalFragment", "title=" + nearlistBean.title + "---defaultPosition=" + defaultPosition);
						}
						fragments.add(VerticalFragment.newInstance(nearlistBean));
					}
					videoMagicIndicator.setVisibility(View.VISIBLE);
					initMagicIndicator();
				}else if(shortVideoList.size()==1){
					titles.add(shortVideoList.get(0).title);
					keys.add(shortVideoList.get(0).key);
					fragments.add(VerticalFragment.newInstance(shortVideoList.get(0)));
					videoMagicIndicator.setVisibility(View.GONE);
					defaultPosition = 0;
				}
			}
		}

		pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// Keeps every page alive around the current one; ViewPager raises a limit below 1 to 1, so
		// an empty list still works.
		viewPager.setOffscreenPageLimit(shortVideoList.size());
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swipes and programmatic changes both post the new page's key.
				currentPosition=position;
				if(keys!=null) {
					if(position!=-1&&position<keys.size())
						EventBus.getDefault().post(new ShortVideoEvents.AddShortVideoEvent(keys.get(position)));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		try {
			// The key is posted explicitly because selecting the starting page may not count as a
			// page change, so onPageSelected might not announce it.
			if (pagerAdapter != null&&defaultPosition < pagerAdapter.getCount()) {
				AppLogger.logWithTag("VerticalFragment", "defaultPosition=" + defaultPosition);
				viewPager.setCurrentItem(defaultPosition);
				if(keys!=null) {
					if(defaultPosition!=-1&&defaultPosition<keys.size())
						EventBus.getDefault().post(new ShortVideoEvents.AddShortVideoEvent(keys.get(defaultPosition)));
				}
			} else {
				// Falls back to page 0 when defaultPosition is past the adapter's count.
				AppLogger.logWithTag("VerticalFragment", "defaultPosition 大于 adapter.getCount()");
				viewPager.setCurrentItem(0);
				if(keys!=null) {
					if(defaultPosition!=-1&&defaultPosition<keys.size())
						EventBus.getDefault().post(new ShortVideoEvents.AddShortVideoEvent(keys.get(0)));
				}
			}
		}catch (Exception e){
			AppLogger.logWithTag("VerticalFragment", "error=" + e.getMessage());
			AppLogger.e(e.getMessage());
		}
	}

	/**
	 * Plays a gift overlay only when the event names HomeActivity and its state is not 1. An empty
	 * num counts as 1; a count of 1 or less uses ChatGiftAnimation, anything higher uses
	 * GiftAnimationView with that count, so "5" plays a five-gift animation. Either view is added
	 * full-screen to the activity's content.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(GiftEvents.GiftBitmapEvent event) {
		int state = event.getState();
		String num = event.getNum();
		Bitmap giftBitmap = event.getBitmap();
		String className = event.getClassName();
		if (giftBitmap == null)
			return;
		isForeground = (state == 1);
		if (TextUtils.equals(className, HomeActivity.class.getName())) {
            if (!isForeground) {
                if(TextUtils.isEmpty(num))
                    num="1";
                if(Integer.parseInt(num)<=1)
                {
                    final ChatGiftAnimation chatGiftAnimation = new ChatGiftAnimation(getContext());
                    chatGiftAnimation.setGiftResource(event.getBitmap());
                    chatGiftAnimation.giftListener = new GiftAnimationListener() {
                        @Override
                        public void onEvent(int code, Object params) {

                        }
                    };
                    // Posting defers the start until the view has been attached by addContentView
                    // below.
                    chatGiftAnimation.post(new Runnable() {
                        @Override
                        public void run() {
                            chatGiftAnimation.showGift(isForeground);
                        }
                    });
                    getActivity().addContentView(chatGiftAnimation,
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }else {
                    final GiftAnimationView giftAnimationView = new GiftAnimationView(getContext(),
                            giftBitmap, Integer.parseInt(num), isForeground);
                    giftAnimationView.setAnimationListener(new GiftAnimationView.GiftAnimationCallback() {
                        @Override
                        public void onAnimationEnd() {

                        }

                    });
                    // Same deferral as above: play() runs once the view is attached.
                    giftAnimationView.post(new Runnable() {
                        @Override
                        public void run() {
                            giftAnimationView.play();
                        }
                    });
                    getActivity().addContentView(giftAnimationView,
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            }


		}
	}

    /**
     * Static setter for the private tab position; returns the value just stored.
     */
    public static int setCurrentPosition(ShortVideoFragment shortVideoFragment, int position){
		shortVideoFragment.currentPosition=position;
		return shortVideoFragment.currentPosition;
	}

	/**
	 * Returns the fragment's own list, not a copy, so callers see and can change its contents.
	 */
	public static List getKeys(ShortVideoFragment shortVideoFragment){
		return shortVideoFragment.keys;
	}

	public static List getTitles(ShortVideoFragment shortVideoFragment){
		return shortVideoFragment.titles;
	}

	// 响应SVGA播放
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(GiftEvents.GiftPlayEvent event) {
		// Ignores gift plays sent by the signed-in user. Builds the player on first use, decrypts
		// a url that does not start with "http" using the app key and IV, then takes the file name
		// after the last "/", so ".../a/b.svga" gives "b.svga". A file already in the gift cache
		// is queued at once; otherwise it is downloaded and then played.
		if (event != null && !TextUtils.equals(UserSession.getInstance().getUserid(), event.getUserId()))
		{
			try {
				if (giftAnimator == null && iv_svg != null && chat_gift_anim != null) {
					giftAnimator = new SvgaGiftPlayer(getContext(), iv_svg, chat_gift_anim);
					giftAnimator.init();
				}
			} catch (Exception e) {
				giftAnimator = null;
			}
			// Both gift views are hidden when no player could be built or the event has no url.
			if (giftAnimator == null || TextUtils.isEmpty(event.getUrl())) {
				iv_svg.setVisibility(View.GONE);
				chat_gift_anim.setVisibility(View.GONE);
				AppLogger.e("聊天页面特效礼物播放失败");
				return;
			}
			iv_svg.setVisibility(View.VISIBLE);
			chat_gift_anim.setVisibility(View.VISIBLE);
			String url = event.getUrl();
			if (!url.startsWith("http")) {
				url = CryptoUtil2.decrypt(url, MiChatApplication.cryptKey, AppConstants.cryptIv);
			}
			String localSvgUrl  = url.substring(url.lastIndexOf("/") + 1);
			if (FileUtil.fileExists(FileUtil.giftCacheDir + localSvgUrl))
				giftAnimator.enqueueSvga(url, event.getUserId());
			else {
				if (!TextUtils.isEmpty(url)) {
					GiftBaseActivity.downloadAndPlay(giftAnimator, event.getUserId(), url);
				}
			}
		}


	}

}
