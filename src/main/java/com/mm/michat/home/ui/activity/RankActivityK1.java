/*
 * Shows the user a set of ranking pages, one per rank menu entry in the system parameters, plus a
 * header with the user's own rank and an optional web ad. initView reads the parameters, builds
 * parallel title, type and fragment lists, and wires them to the ViewPager. The indicator is set
 * up only when there is more than one entry. Rank updates arrive as "update_mine_ranking" bus
 * events and are cached under a "type-subType" key. They are drawn only when they match the
 * visible tab and its sub-type. The activity registers with EventBus in initView and unregisters
 * in onDestroy.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.LoveRankContentFragmentK1;
import com.mm.michat.home.ui.fragment.RankContentFragmentK1;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigKeys;
import unnamed.DensityUtil;
import unnamed.BusEvent;
import unnamed.FragmentListPagerAdapter;
import unnamed.IndicatorPagerAdapter;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.WebViewHelper;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * K1排行榜
 */
public class RankActivityK1 extends MichatBaseActivity  {

	public static final String TITLE = "title";

	@BindView(R.id.iv_rankexplain)
	public ImageView ivRankexplain;

	@BindView(R.id.ll_my_rank)
	public  LinearLayout ll_my_rank;

	@BindView(R.id.tv_ranking)
	public  TextView tv_ranking ;
	@BindView(R.id.tv_remark)
	public  TextView tv_remark;

	@BindView(R.id.rank_magic_indicator)
	public ScrollIndicatorView rank_magic_indicator;
	@BindView(R.id.viewPager)
	public ViewPager viewPager;
	/**
	 * Log tag for the ad WebView's error callbacks.
	 */
	private String tag = this.getClass().getSimpleName();

	public  ImageView backButton;

	@BindView(R.id.rl_ad)
	public RelativeLayout rlAd;
	@BindView(R.id.wv_ad)
	public WebView wvAd;
	@BindView(R.id.tv_closeadweb)
	public TextView tvCloseadweb;

	/**
	 * Ad state: adError is reset by each loadAd and set by main-frame load errors. adEnabled is
	 * set when the first menu has a nonzero ad height. adClosed is set by the close button.
	 */
	private String adUrl;
	public boolean adError = false;
	public boolean adEnabled = false;
	public boolean adClosed = false;


	private List<View> views = new ArrayList<>();
	/**
	 * Index of the selected page. It starts at 0, changes in onPageSelected, and picks the entry
	 * in types and fragments.
	 */
	private int currentIndex = 0;
	public Unbinder unbinder;
    public  boolean  hasAd = false;
	private AbsoluteSizeSpan sizeSpan;
	private ForegroundColorSpan colorSpan;
	/**
	 * When false, initView parses sysParam from preferences; when true, the sysParam already
	 * assigned is used as is.
	 */
	public boolean paramsLoaded = false;
	/**
	 * titles, types and fragments are filled together, so one index refers to the same menu entry
	 * in all three.
	 */
	private List<String> titles = new ArrayList<>();

	private List<String> types = new ArrayList<>();
	public List<Fragment> fragments = new ArrayList<>();
	private String defaultValue = "DefaultValue";

	public List<SysParamBean.MenuBean> menus = new ArrayList<>();
	public SysParamBean sysParam = new SysParamBean();
	public int initialTab = 0;
	public String mainTabName = "";
	public String subTabName = "";

	/**
	 * Last reported rank per key, where the key is the tab type and the sub-type joined by "-".
	 */
	private Map<String, String> rankCache = new HashMap<>();


	/**
	 * Pads to at least two digits: 5 gives "05", while 123 stays "123".
	 */
	private String formatTwoDigits(int num) {
		DecimalFormat decimalFormat = new DecimalFormat("00");
		return decimalFormat.format(num);
	}

	/**
	 * Selected and unselected tabs share size 18 and differ only in colour. The scroll bar under
	 * the tab is 2dp high and 30dp wide.
	 */
	private void setupIndicator() {
		rank_magic_indicator.setSplitAuto(true);
		rank_magic_indicator.setOnTransitionListener(
				new OnTransitionTextListener() {
					@Override
					public void onTransition(View view, int position, float positionOffset) {
						super.onTransition(view, position, positionOffset);
						TextView textView = getTextView(view, position);
						// A transition value from 0 up to but not including 0.9 gives normal text;
						// 0.9 or above, or a negative value, gives bold.
						if (positionOffset >= 0f && positionOffset < 0.9) {
							textView.setTypeface(Typeface.DEFAULT);
						} else {
							textView.setTypeface(Typeface.DEFAULT_BOLD);
						}
					}
				}.setColor(Color.parseColor("#ffffff"), Color.parseColor("#67ffffff")).setSize(18, 18));

		ColorBar colorBar = new ColorBar(this, Color.parseColor("#ffffff"), DensityUtil.dp2px(this,2));
		colorBar.setWidth(DensityUtil.dp2px(this, 30));
		rank_magic_indicator.setScrollBar(colorBar);

		IndicatorPagerAdapter indicatorPagerAdapter = new IndicatorPagerAdapter(this, getSupportFragmentManager(), fragments, titles);
		IndicatorViewPager indicatorViewPager = new IndicatorViewPager(rank_magic_indicator, viewPager);
		indicatorViewPager.setAdapter(indicatorPagerAdapter);

	}

	/**
	 * The back view is looked up directly rather than bound, and a tap closes the activity.
	 */
	public void initBackButton(){
		backButton = (ImageView) findViewById(R.id.layout_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Returns the position of the first menu whose type equals value. For types [day, love] and
	 * value "love" it returns 1. No match, an empty list, a null value, or an exception from a
	 * null type all give 0.
	 */
	public int findTabIndex(String value) {
		try {
			int i = 0;
			for (SysParamBean.MenuBean menu : menus) {
                if (menu.type.equals(value)){
					return i;
				}
				i++;
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}


	/**
	 * The session password and user id headers are sent only when the URL's host counts as an app
	 * host.
	 */
	public void loadAd(String url) {
		adError = false;

		Map<String, String> map = new HashMap<String, String>();
		if (WebViewHelper.isAppHost(url)) {
			map.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
			map.put("X-API-USERID", UserSession.getInstance().getUserid());
		}
		try {
			wvAd.getSettings().setJavaScriptEnabled(true);
			wvAd.getSettings().setDomStorageEnabled(true);
			wvAd.getSettings().setUseWideViewPort(true);
			wvAd.getSettings().setLoadWithOverviewMode(true);
			// setMixedContentMode exists only from API 21, so older devices skip it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		wvAd.loadUrl(url, map);
		wvAd.setVisibility(View.VISIBLE);

		wvAd.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url1) {
				// The ad container becomes visible after a load only if ads are enabled and the ad
				// was neither closed nor failed.
				if (rlAd != null && adEnabled) {
					if (!adClosed && !adError) {
						rlAd.setVisibility(View.VISIBLE);
					} else {
						rlAd.setVisibility(View.GONE);
					}
				}
				super.onPageFinished(view, url1);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Sub-resource failures leave the ad alone; only a main-frame failure marks the ad
				// as errored and hides it.
				if (!request.isForMainFrame()) {
					super.onReceivedError(view, request, error);
					return;
				}
				adError = true;
				Log.i(tag, "onReceivedError error =  desrc = " + error.toString());
				if (rlAd != null && adEnabled) {
					rlAd.setVisibility(View.GONE);
					wvAd.setVisibility(View.GONE);
				}
				super.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				Log.i(tag, "onReceivedSslError error =  desrc = " + error.toString());
			}


			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
				// Links that are not http or https go to SchemeRouter and are not loaded here.
				// Returning false lets the WebView load web links itself.
				if (!requestUrl.startsWith("http://")&&!requestUrl.startsWith("https://")) {
					SchemeRouter.handleUri(requestUrl, RankActivityK1.this);
					return true;
				}
				return false;
			}
		});

	}
	/**
	 * null, empty, "0" and negative values show "no ranking" and make the remark INVISIBLE, so it
	 * keeps its space. For "7": the text is "第07名" and the spans cover indices 1 to 3 ("07"); the
	 * remark names No.6 as the next target. Rank 1 has an empty remark. Non-numeric text makes
	 * parseInt throw. The spans must exist, which happens at the end of initView.
	 */
	public void showRank(String itemRanking) {
		if ("0".equals(itemRanking) || TextUtils.isEmpty(itemRanking)) {
			tv_ranking.setText("暂无排名");
			tv_remark.setVisibility(View.INVISIBLE);
		} else {
			int rank = Integer.parseInt(itemRanking);
			if (rank < 0) {
				tv_ranking.setText("暂无排名");
				tv_remark.setVisibility(View.INVISIBLE);
				return;
			}
			tv_remark.setVisibility(View.VISIBLE);
			String rankString = formatTwoDigits(rank);
			int rankSub = rank - 1;
			SpannableString spanRank = new SpannableString("第" + rankString + "名");
			spanRank.setSpan(sizeSpan, 1, rankString.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanRank.setSpan(colorSpan, 1, rankString.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_ranking.setText(spanRank);
			if (!"1".equals(itemRanking)) {
				tv_remark.setText("距离No." + rankSub + "你还差一点点努力");
			} else {
				tv_remark.setText("");
			}
		}
	}

	/**
	 * The argument serves as the sub-type half of the cache key. A key with no entry passes null,
	 * so showRank shows "no ranking".
	 */
	public void updateRankForCurrentTab(String itemRanking) {
		try {
			String type = types.get(currentIndex);
			String key = type + "-" + itemRanking;
			String rank = rankCache.get(key);
			showRank(rank);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.rank_activity_k1;
	}

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	@Override
	public void initView() {
		// Registers first so the matching unregister in onDestroy always has something to remove.
		EventBus.getDefault().register(this);

		Intent intent = getIntent();
		// Missing extras leave these null; findTabIndex then returns 0.
		mainTabName = intent.getStringExtra("mainTabName");
		subTabName = intent.getStringExtra("subTabName");

		initBackButton();

		// 排行榜说明
		PrefsStore appStore = new PrefsStore("common");
		// The rank explanation icon appears only when a help URI is stored, and a tap routes it
		// through SchemeRouter.
		String rankingHelp = appStore.getString("ranking_help");
		if (!StringUtils.isEmpty(rankingHelp)) {
			ivRankexplain.setVisibility(View.VISIBLE);
			ivRankexplain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SchemeRouter.handleUri(rankingHelp, RankActivityK1.this);
				}
			});
		} else{
			ivRankexplain.setVisibility(View.GONE);
        }


		// An empty stored string makes Gson return null, which skips the whole menu block below.
		if (!paramsLoaded) {
			PrefsStore store = new PrefsStore(PrefKeys.PARAMS);
			String params = store.getString(ConfigKeys.SettingApi.sysParamUrl, "");
			sysParam = new Gson().fromJson(params, SysParamBean.class);
		}

		if (sysParam!=null){

			titles.clear();
			types.clear();
			fragments.clear();

			// Returning here also skips the ViewPager setup and span creation at the end of this
			// method.
			if (sysParam.rankmenu == null) {
				return;
			}
			menus = sysParam.rankmenu;

			initialTab = findTabIndex(mainTabName);

			// Entries of type "love" get the love fragment; every other type gets the general rank
			// fragment.
			if (menus.size() > 1) {
				for (SysParamBean.MenuBean mb : menus) {
					titles.add(mb.titlename);
					types.add(mb.type);

					if(mb.type.equals("love")){
						// 使用工厂方法，传入 subTabName
						LoveRankContentFragmentK1 fragment = LoveRankContentFragmentK1.newInstanceWithType(mb, subTabName);
						fragments.add(fragment);
					}else {
						// 使用工厂方法，传入 subTabName
						RankContentFragmentK1 fragment = RankContentFragmentK1.newInstanceWithType(mb, subTabName);
						fragments.add(fragment);
					}

				}
				rank_magic_indicator.setVisibility(View.VISIBLE);
				setupIndicator();
			}else if (menus.size() ==1){

				// A single page needs no tab strip, so the indicator is hidden.
				rank_magic_indicator.setVisibility(View.GONE);
				titles.add(menus.get(0).titlename);
				types.add(menus.get(0).type);
				if(menus.get(0).type.equals("love")){
					// 使用工厂方法，传入 subTabName
					LoveRankContentFragmentK1 fragment = LoveRankContentFragmentK1.newInstanceWithType(menus.get(0), subTabName);
					fragments.add(fragment);
				}else {
					// 使用工厂方法，传入 subTabName
					RankContentFragmentK1 fragment = RankContentFragmentK1.newInstanceWithType(menus.get(0), subTabName);
					fragments.add(fragment);
				}

			}
			// 广告设置
			if (!menus.isEmpty() && Integer.valueOf(menus.get(0).adheight) != 0){
				hasAd = true;
				adEnabled = true;
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, Integer.valueOf(menus.get(0).adheight)));
				wvAd.setLayoutParams(params1);
				adUrl = menus.get(0).adurl;
				loadAd(adUrl);
				tvCloseadweb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						adClosed = true;
						rlAd.setVisibility(View.GONE);
					}
				});
			}else {
				hasAd = false;
				rlAd.setVisibility(View.GONE);
			}
		}




		// A limit equal to the page count keeps every fragment alive while the user swipes.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments));
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Updates currentIndex before calling the new page's fragment, so the type and
				// cache lookups that follow use the new tab.
				currentIndex = position;
				Fragment currentFragment = fragments.get(currentIndex);
				if (currentFragment instanceof RankContentFragmentK1) {
					((RankContentFragmentK1) currentFragment).notifyActivityOfType();
				}else if(currentFragment instanceof LoveRankContentFragmentK1){
					((LoveRankContentFragmentK1) currentFragment).notifyActivity();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		});

		// Opens the tab named by mainTabName, or the first tab.
		viewPager.setCurrentItem(initialTab);
		// These spans are created last; showRank applies them to the rank digits, with the size in
		// dp.
		sizeSpan = new AbsoluteSizeSpan(24, true);
		colorSpan = new ForegroundColorSpan(Color.parseColor("#FD78E5"));
	}

	@Override
	public void initData() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters so no more bus events reach this destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(BusEvent event) {
		// isDestroyed needs API 17, hence the annotation; events for a closing activity are
		// dropped.
		if (isFinishing() || isDestroyed() || event == null) {
			return;
		}
		// "0" updates only the rank text; it neither touches the cache nor hides the remark.
		if (fragments != null  && "update_mine_ranking".equals(event.getAction())) {
			try {
				String itemRanking = event.getSort();
				if(tv_ranking!=null) {
					tv_ranking.setVisibility(View.VISIBLE);
				}
				if ("0".equals(itemRanking)) {
					if(tv_ranking!=null) {
						tv_ranking.setText("暂无排名");
					}
				} else {
					//显示上榜信息
					String type = types.get(currentIndex);
					Fragment fragment = fragments.get(currentIndex);

					String subType = "";
					if (fragment instanceof RankContentFragmentK1){
						subType = ((RankContentFragmentK1) fragment).getCurrentType();
					}else if(fragment instanceof LoveRankContentFragmentK1){
						subType = ((LoveRankContentFragmentK1) fragment).getSelectedType();
					}
					// Every other rank is cached under the current tab's type and sub-type, even
					// when the event is for another tab. updateRankForCurrentTab can read it
					// later.
					String key = type + "-" + subType;
					rankCache.put(key, itemRanking);

					//判断发出事件数据，是否为当前
					if (type.equals(event.getDataType())
							&&subType.equals(event.getTimeType())){
						showRank(itemRanking);
					}
				}
			} catch (Exception e) {
				// Index or parse errors, for example with an empty types list, are caught and the
				// update is dropped.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends analytics page tracking under the class's simple name, paired with onResume.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts analytics page tracking for this screen.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}
}
