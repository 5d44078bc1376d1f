/*
 * Shows a row of tabs with a swipeable page per tab, under an optional web banner, all configured
 * by the menu bean passed in the fragment arguments. newInstance stores the bean, initView reads
 * it back, and onCreateView binds the views with ButterKnife. onDataReady then sizes and loads the
 * banner and builds one tab and one child fragment per sub-menu entry, or three defaults. It then
 * links tab clicks and page swipes so each follows the other. The binding made in onCreateView is
 * released in onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FragmentListPagerAdapter;
import unnamed.DensityUtil;
import unnamed.ITabEntity;
import unnamed.OnTabSelectListener;
import unnamed.StringUtils;
import unnamed.AppLogger;
import unnamed.BaseFragment2;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.WebViewHelper;

public class FriendListFragment extends BaseFragment2 {

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.webview) public WebView webview;


    public FragmentListPagerAdapter pagerAdapter;
    /**
     * Replaced in initView by the bean stored under TITLE_KEY. Bundle.getParcelable gives null
     * when that key is absent.
     */
    private SysParamBean.MenuBean menu = new SysParamBean.MenuBean();
    /**
     * Filled in step with fragments by onDataReady. A sub-menu whose type is none of "all",
     * "follow" or "follower" adds a tab but no page.
     */
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public String adUrl;

    public Unbinder unbinder;

    public static final String TITLE_KEY = "title";

    /**
     * The bean is stored under TITLE_KEY so initView can read it once the fragment is created,
     * including when the system re-creates it from saved arguments.
     */
    public static FriendListFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, menuBean);
        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {

    }

    public void loadWebUrl(final String url) {

        // A null or empty URL leaves the WebView untouched, so its visibility stays whatever it
        // was.
        if(TextUtils.isEmpty(url)){

            return;
        }
        final Map<String, String> extraHeaders = new HashMap<>();
        // The user-id and password headers go only to URLs that WebViewHelper.isAppHost accepts.
        // Any other URL is loaded with an empty header map.
        if (WebViewHelper.isAppHost(url)) {
            extraHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
            extraHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
        }


        webview.getSettings().setJavaScriptEnabled(true);


        webview.loadUrl(url, extraHeaders);

        webview.setVisibility(View.VISIBLE);


        // A new client is installed on every call, replacing the previous one.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Failures of subresources such as images or scripts leave the banner visible.
                // Only a failed main page hides it.
                if (!webResourceRequest.isForMainFrame()) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    return;
                }

                webview.setVisibility(View.GONE);


                super.onReceivedError(webView, webResourceRequest, webResourceError);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {

                // Web links stay inside the WebView (returning false lets it load them). Any other
                // scheme is passed to SchemeRouter, and returning true cancels the WebView's own
                // load.
                if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {

                    return false;
                } else {

                    SchemeRouter.handleUri(requestUrl, getContext());
                    return true;

                }
            }
        });


    }

    @Override
    public void initView() {
        menu = getArguments().getParcelable(TITLE_KEY);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_friend_list;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder kept here is released in onDestroyView, so the bound views must not be used
        // after that.
        unbinder = ButterKnife.bind(this, view);
        AppLogger.log("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.log("onDestroyView" + getClass().getName() + "====" + this.toString());
        unbinder.unbind();
    }

    @Override
    public void onDataReady() {


        if (menu != null) {

            // The banner height comes from menu.adheight in dp and is converted to pixels for this
            // screen. For example, "120" gives a height of 120 dp.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(getActivity(), StringUtils.toInt(menu.adheight)));

            webview.setLayoutParams(linearParams);

            adUrl = menu.adurl;

            loadWebUrl(adUrl);
        }

        List<SysParamBean.MenuBean.SumMenu> allMenus = menu.summenu;

        if (allMenus != null && allMenus.size() > 0) {

            // Tabs and pages follow the sub-menu order. For example, entries of type "follow" then
            // "all" give a follow page first and the all page second.
            for (SysParamBean.MenuBean.SumMenu sumMenu : menu.summenu) {

                tabEntities.add(new TabEntity(sumMenu.name, 0, 0));

                if (sumMenu.type.equals("all")) {
                    fragments.add(TalkFriendFragment.newInstance("all"));
                }
                if (sumMenu.type.equals("follow")) {
                    fragments.add(FollowFragment.newInstance("follow"));
                }
                if (sumMenu.type.equals("follower")) {
                    fragments.add(FollowerFragment.newInstance("follower"));
                }

            }


        } else {

            // Without sub-menus, three fixed tabs are paired in order with the "all", "follow" and
            // "follower" pages.
            tabEntities.add(new TabEntity("聊友", 0, 0));
            tabEntities.add(new TabEntity("关注", 0, 0));
            tabEntities.add(new TabEntity("粉丝", 0, 0));

            fragments.add(TalkFriendFragment.newInstance("all"));
            fragments.add(FollowFragment.newInstance("follow"));
            fragments.add(FollowerFragment.newInstance("follower"));

        }

        commonTabLayout.setTabData(tabEntities);

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The second argument makes the pager animate to the tapped page instead of
                // jumping.
                viewPager.setCurrentItem(position, true);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Keeps the tab highlight in line with pages reached by swiping.
                commonTabLayout.setCurrentTab(position);

                // The banner is reloaded from adUrl on every page change.
                loadWebUrl(adUrl);

                EventReporter.getInstance().reportMessageTabChatFriendSubSwitch(menu.summenu,position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Pager selection callbacks are not relied on for the first page, so the initial page
        // (position 0) is reported here directly.
        EventReporter.getInstance().reportMessageTabChatFriendSubSwitch(menu.summenu,0);

    }


}
