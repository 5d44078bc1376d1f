/*
 * Shows a tabbed gift shop. initData requests a map of gift categories for the intent's mode and
 * user, and on failure parses a JSON copy kept in preferences. applyGiftsInfo turns each map entry
 * into one tab title and one grid fragment, and also collects the gifts of all entries into
 * allGifts. The search box filters allGifts by name into a separate grid that replaces the pager
 * while text is present. Tapping a gift in any of the grids opens ChooseGiftCountDialog. EventBus
 * events either update the balance line or reload the list, and the static imageBaseUrl taken from
 * the response is read by both view holders to build badge image URLs.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.login.entity.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TailorGiftRefreshEvent;
import unnamed.AvatarLoader;
import unnamed.ConfigKeys;
import unnamed.GlideImageLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.FragmentListPagerAdapter;
import unnamed.PrefKeys;
import unnamed.DensityUtil;
import unnamed.GiftApi;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GridSpacingItemDecoration;
import unnamed.OnTabSelectListener;
import unnamed.StringUtils;
import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.EventReporter;
import unnamed.GiftSendInfo;

/**
 * Takes its parameters from intent extras in getIntentData and stays registered on the default
 * EventBus from onCreate until onDestroy.
 */
public class GiftShopActivity extends GiftBaseActivity {


    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.ll_search)//搜索框
    public LinearLayout llSearch;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    @BindView(R.id.search_rectcleview)
    public EasyRecyclerView searchRectcleview;
    @BindView(R.id.commonTabLayout)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.rb_pay)
    public RoundButton rbPay;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.ll_moneyinfo)
    public RelativeLayout llMoneyinfo;
    @BindView(R.id.vp_giftshop)
    public ViewPager vpGiftshop;
    /**
     * These three empty-state views belong to searchRectcleview and are filled in once in
     * initView. They appear when a search finds nothing.
     */
    public ImageView emptyImage;
    public TextView emptyText;
    public View emptyView;
    /**
     * Adapter for the search results grid only; each tab fragment builds its own adapter.
     */
    private RecyclerAdapter<GiftsListsInfo.GiftBean> giftAdapter;
    public FragmentListPagerAdapter pagerAdapter;
    /**
     * Holds the gifts of every category and is rebuilt by applyGiftsInfo. The search filters this
     * list, so a gift listed under two categories can match twice.
     */
    public List<GiftsListsInfo.GiftBean> allGifts = new ArrayList<>();
    /**
     * Holds the current matches and is cleared and refilled on each text change.
     */
    public List<GiftsListsInfo.GiftBean> searchResults = new ArrayList<>();
    /**
     * pagerAdapter is created from this list in initView. applyGiftsInfo clears and refills the
     * list before notifying that adapter.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels in the same order as fragments; onPageSelected indexes this array by page
     * position.
     */
    public String[] tabTitles;
    /**
     * These fields are read from intent extras in getIntentData. getStringExtra returns null for a
     * missing extra, which replaces these empty defaults.
     */
    public String mode = "";
    public String inMode = "";
    public String userId = "";
    public String giftType = "";
    public String timeType = "";
    public String fromUserId = "";
    /**
     * Static so that the static nested view holders can read it. It is set from the base field of
     * a successful response and used as the prefix of badge image URLs.
     */
    public static String imageBaseUrl = "";
    public GiftsListsInfo giftsInfo;
    @Override
    public void getIntentData() {
        super.getIntentData();
        // The in-mode value is read under the key "immode", the same key the fragments use in
        // their argument bundles.
        mode = getIntent().getStringExtra("mode");
        inMode = getIntent().getStringExtra("immode");
        userId = getIntent().getStringExtra("userid");
        giftType = getIntent().getStringExtra("type");
        timeType = getIntent().getStringExtra("timetype");
        fromUserId = getIntent().getStringExtra("fromuserid");
    }

    /**
     * Requests the gift map and attaches the search watcher. It runs again when the error view is
     * clicked and when a TailorGiftRefreshEvent arrives.
     */
    @Override
    public void initData() {

        new PrefsStore(PrefKeys.prefsName).getString(ConfigKeys.GiftCache.KEY_PREFIX+mode,"");
        // On success, a non-null result sets imageBaseUrl before the tabs are built, so holders
        // created for those tabs can build badge URLs.
        new GiftApi().getGiftListByType(timeType,mode,userId, fromUserId, giftType, new HttpCallback2<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                if(data!=null){
                    imageBaseUrl = data.base;
                    applyGiftsInfo(data);
                }  else{
                    // A null body hides the pager and the tabs and shows llError, whose click
                    // retries initData.
                    vpGiftshop.setVisibility(View.GONE);
                    slidingTabLayout.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFail(int code, String msg) {
                //尝试本地加载缓存
                String giftsjson = new PrefsStore(PrefKeys.prefsName).getString(ConfigKeys.GiftCache.KEY_PREFIX+mode,"");
                // Only non-empty cached JSON is parsed; otherwise this failure path changes
                // nothing on screen.
                if (!StringUtils.isEmpty(giftsjson)) {
                    GiftsListsInfo aa = GiftsListsInfo.PaseJsonData(giftsjson);
                    // A cached copy that does not parse to a non-null object is handled like a
                    // null server response.
                    if(aa!=null){
                        applyGiftsInfo(aa);
                    }  else{
                        vpGiftshop.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.GONE);
                        llError.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // The watcher relies on giftAdapter, which is created in initView.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field itself rather than s and trims it, so text made only of spaces
                // counts as empty and brings the pager back.
                String tempName = etSearch.getText().toString().trim();

                //清空上一次的搜索结果
                giftAdapter.clear();
                // Both are cleared first so that results never mix with those of the previous
                // query.
                searchResults.clear();

                if (!StringUtils.isEmpty(tempName)){//不空

                    vpGiftshop.setVisibility(View.GONE);
                    searchRectcleview.setVisibility(View.VISIBLE);

                    // Example: with gifts named Rose, Rosebud and Car, typing Ros yields two
                    // results in allGifts order.
                    for(GiftsListsInfo.GiftBean gift : allGifts) {
                        // The match is a case-sensitive substring test; a gift with a null name
                        // is skipped.
                        if(gift.name != null && gift.name.contains(tempName)){
                            searchResults.add(gift);
                        }
                    }
                    if(searchResults.size()>0){
                        // EasyRecyclerView's showRecycler and showEmpty pick between the
                        // result list and the empty view set up in initView.
                        searchRectcleview.showRecycler();
                        giftAdapter.addAll(searchResults);
                        giftAdapter.notifyDataSetChanged();
                    }else{
                        searchRectcleview.showEmpty();
                    }

                }else{
                    // Emptying the box, which the search icon can also do, lands here and shows
                    // the pager again.
                    vpGiftshop.setVisibility(View.VISIBLE);
                    searchRectcleview.setVisibility(View.GONE);
                }

                // The text color is set on each change, whichever branch ran.
                etSearch.setTextColor(Color.BLACK);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        titleBar.setCenterText("礼物商城", R.color.TitleBarTextColorPrimary);

        //设置RecycleView 无数据的样式
        emptyView = searchRectcleview.getEmptyView();
        // The empty view's image and text are set once here; showEmpty in the watcher displays
        // them.
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_giftsenpty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂时没有您想要的礼物~");

        // The search grid reuses GiftGridFragment's holder, with the same 4 columns and 20
        // spacing, so results look like cells in the normal tabs.
        giftAdapter = new RecyclerAdapter<GiftsListsInfo.GiftBean>(this){
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftGridFragment.GiftInfoViewHolder(parent);
            }
        };
        searchRectcleview.setAdapter(giftAdapter);
        searchRectcleview.setLayoutManager(new GridLayoutManager(this, 4));
        searchRectcleview.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));

        // Opens the count dialog with the activity's fragment manager, "store" and 0, the same
        // values the normal tab grid passes. position indexes the adapter's current result list.
        giftAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback(){
            @Override
            public void onItemClick(int position) {
                // A negative position is ignored before getItem can be called with it.
                if (position < 0) {
                    return;
                }
                GiftsListsInfo.GiftBean itemInfo = new GiftsListsInfo.GiftBean();
                itemInfo = giftAdapter.getItem(position);
                new ChooseGiftCountDialog(GiftShopActivity.this,itemInfo,userId,"store",timeType, 0,getSupportFragmentManager()).showDialog(getSupportFragmentManager());

            }
        });
        // Created empty here; applyGiftsInfo fills fragments later and notifies it.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager() ,fragments);
        vpGiftshop.setAdapter(pagerAdapter);

        // Tabs and pages stay in step in both directions: a tab tap moves the pager, and a page
        // change in onPageSelected moves the tab.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpGiftshop.setCurrentItem(position,true);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        vpGiftshop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                slidingTabLayout.setCurrentTab(position);
                // Reports the switch with the tab title. The index matches because the titles and
                // the fragments are built in the same loop.
                EventReporter.getInstance().onEvent("gift_shop_swtich:"+tabTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Retry hides the error view and repeats initData.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llError.setVisibility(View.GONE);
                initData();
            }
        });


        EventReporter.getInstance().onEvent("entry_gift_shop");
    }

    /**
     * EventBus calls this on the main thread when a GiftSendInfo is posted, and it only updates
     * the balance text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSendInfo giftSendInfo) {
        // Returns early once the activity is finishing or destroyed, so a late event does not
        // touch its views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isFinishing() || this.isDestroyed())) {// Activity已经销毁
            return;
        }
        if (giftSendInfo != null) {
            SendGiftBean bean = giftSendInfo.getGift();
            if (bean != null) {
                // An empty money value leaves the old balance in place. For example, money "120"
                // shows the coin name followed by 余额:120.
                if (StringUtils.isEmpty(bean.money)) {
                    return;
                }
                if (tvMoney != null) {
                    tvMoney.setText(MiChatApplication.coinName + "余额:" + bean.money);
                }
            }
        }
    }

    @Override
    public void right_1_click() {

    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_giftshop;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
        // Registering here lets both @Subscribe methods receive events. onDestroy undoes it so
        // that events are no longer delivered to this instance.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Ends the page that onResume started, using the class's simple name as the page name, and
     * pauses the session.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    /**
     * Pairs with onPause: the page is started under the same simple class name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }


    /**
     * Handles the top-up button and the search icon.
     */
    @OnClick({R.id.rb_pay, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_pay:
                ActivityLauncher.openPayMoney(GiftShopActivity.this);
                break;
            case R.id.iv_search://搜索框显示隐藏
                // When text is present, the icon only clears it. Through the watcher this shows
                // the pager again, while the search bar stays open.
                if(!StringUtils.isEmpty(etSearch.getText().toString().trim())){
                    etSearch.setText("");
                }else{
                    // With empty text, the icon toggles between the search bar and the tab strip
                    // and swaps its own image between search and close.
                    if(llSearch.getVisibility()==View.VISIBLE){
                        llSearch.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.VISIBLE);
                        ivSearch.setImageResource(R.drawable.ya_top_search_icon);
                    }else{
                        llSearch.setVisibility(View.VISIBLE);
                        slidingTabLayout.setVisibility(View.GONE);
                        ivSearch.setImageResource(R.drawable.gift_seach_close);
                    }
                }
                break;
        }
    }

    /**
     * One tab page, showing a category's gifts in a four-column grid; the gifts are passed in
     * through the fragment's arguments.
     */
    public static class GiftGridFragment extends BaseFragment2 {

        @BindView(R.id.recyclerView)
        public EasyRecyclerView recyclerView;
        private RecyclerAdapter<GiftsListsInfo.GiftBean> adapter;
        private List<GiftsListsInfo.GiftBean> gifts;
        private String userId;
        private String inMode;
        private String timeType;

        @Override
        public int getContentView() {
            return R.layout.fragment_gift_list;
        }

        /**
         * Packs everything into the argument bundle so the fragment can be rebuilt from it. gifts
         * must be an ArrayList of Parcelable beans, or the cast throws ClassCastException.
         */
        public static GiftGridFragment newInstance(String timeType ,String inMode,List<GiftsListsInfo.GiftBean> gifts,String userId){
            Bundle bundle = new Bundle();
            GiftGridFragment giftGridFragment = new GiftGridFragment();
            bundle.putString("timetype",timeType);
            bundle.putString("immode",inMode);
            bundle.putString("userid",userId);
            bundle.putParcelableArrayList("giftlist",(ArrayList<? extends Parcelable>) gifts);
            giftGridFragment.setArguments(bundle);
            return giftGridFragment;
        }

        /**
         * Reads the arguments back under the same keys that newInstance wrote.
         */
        @Override
        public void initView() {
            timeType = getArguments().getString("timetype");
            inMode = getArguments().getString("immode");
            userId = getArguments().getString("userid");
            gifts = getArguments().getParcelableArrayList("giftlist");
            adapter = new RecyclerAdapter<GiftsListsInfo.GiftBean>(getActivity()){
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new GiftInfoViewHolder(parent);
                }
            };
            adapter.addAll(gifts);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
            adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback(){
                @Override
                public void onItemClick(int position) {

                    if (position < 0) {
                        return;
                    }
                    if(getChildFragmentManager()==null){
                        return;
                    }
                    GiftsListsInfo.GiftBean itemInfo = new GiftsListsInfo.GiftBean();
                    itemInfo = adapter.getItem(position);

                    // Shows the count dialog under this fragment's child fragment manager, passing
                    // "store" and 0.
                    new ChooseGiftCountDialog(getContext(),itemInfo,userId,"store",timeType, 0,getChildFragmentManager()).showDialog(getChildFragmentManager());
                }
            });

        }
        @Override
        public void initData() {

        }

        @Override
        public void onDataReady() {

        }

        /**
         * Fills one gift cell with its badge, name, price and picture. It is used both in the
         * normal grid and in the activity's search results.
         */
        public static class GiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {


            @BindView(R.id.iv_gift)
            public ImageView ivGift = (ImageView) findView(R.id.iv_gift);
            @BindView(R.id.iv_newgift)
            public ImageView ivNewgift = (ImageView) findView(R.id.iv_newgift);
            @BindView(R.id.tv_giftname)
            public TextView tvGiftname = (TextView) findView(R.id.tv_giftname);
            @BindView(R.id.tv_giftprice)
            public TextView tvGiftprice = (TextView) findView(R.id.tv_giftprice);



            /**
             * Uses item_giftshop; the second constructor lets a caller supply a different layout.
             */
            public GiftInfoViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_giftshop);
            }

            public GiftInfoViewHolder(ViewGroup parent,int resid) {
                super(parent, resid);
            }

            @Override
            public void setData(GiftsListsInfo.GiftBean itemInfo) {


                super.setData(itemInfo);
                // A badge shows only when mark is set and is not "0".
                if (StringUtils.isEmpty(itemInfo.mark) || itemInfo.mark.equals("0") ) {
                    ivNewgift.setVisibility(View.GONE);
                } else {

                    String url = "";
                    // Example: with imageBaseUrl B/ and mark 5, the badge URL is B/5.png. If no
                    // base URL has been set yet, the badge is hidden.
                    if(!StringUtils.isEmpty(imageBaseUrl)){
                        url = imageBaseUrl+itemInfo.mark+".png";
                    }


                    if(!StringUtils.isEmpty(url)){
                        GlideImageLoader.displayImage(getContext(), url, ivNewgift);
                        ivNewgift.setVisibility(View.VISIBLE);
                    }else{
                        ivNewgift.setVisibility(View.GONE);
                    }

                }

                // Name, price and picture are each set only when their value is non-empty.
                if (!StringUtils.isEmpty(itemInfo.name)) {
                    tvGiftname.setText(itemInfo.name);
                }
                if (!StringUtils.isEmpty(itemInfo.price)) {
                    tvGiftprice.setText(itemInfo.price);
                }
                if (!StringUtils.isEmpty(itemInfo.url)) {

                    // Loads the picture with the default gift type and uses the empty-gift image
                    // if loading fails.
                    GlideImageLoader.displayImageWithErrorAndType(getContext(), itemInfo.url, GlideImageLoader.TYPE_GIFT_DEFAULT, R.mipmap.recycleview_giftsenpty, ivGift);

                }


            }

        }
    }

    /**
     * Tab page used for the "专属" category: a two-column grid whose cells also show two avatars.
     */
    public static class SpecicalGiftGridFragment extends BaseFragment2 {

        @BindView(R.id.recyclerView)
        public EasyRecyclerView recyclerView;
        private RecyclerAdapter<GiftsListsInfo.GiftBean> adapter;
        private List<GiftsListsInfo.GiftBean> gifts;

        private String inMode;
        private String timeType;

        /**
         * Static so that the static nested holder can read it in setData; each instance writes it
         * in initView.
         */
        private static String userId;
        @Override
        public int getContentView() {
            return R.layout.fragment_gift_list;
        }

        /**
         * Same argument layout, and the same ArrayList precondition, as
         * GiftGridFragment.newInstance.
         */
        public static SpecicalGiftGridFragment newInstance(String timeType ,String inMode,List<GiftsListsInfo.GiftBean> gifts,String userId){
            Bundle bundle = new Bundle();
            SpecicalGiftGridFragment specicalGiftGridFragment = new SpecicalGiftGridFragment();
            bundle.putString("timetype",timeType);
            bundle.putString("immode",inMode);
            bundle.putString("userid",userId);
            bundle.putParcelableArrayList("giftlist",(ArrayList<? extends Parcelable>) gifts);
            specicalGiftGridFragment.setArguments(bundle);
            return specicalGiftGridFragment;
        }

        @Override
        public void initView() {
            timeType = getArguments().getString("timetype");
            inMode = getArguments().getString("immode");
            userId = getArguments().getString("userid");
            gifts = getArguments().getParcelableArrayList("giftlist");
            adapter = new RecyclerAdapter<GiftsListsInfo.GiftBean>(getActivity()){
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new GiftInfoViewHolder(parent);
                }
            };
            adapter.addAll(gifts);
            recyclerView.setAdapter(adapter);
            // Two columns instead of four, with the same 20 spacing.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
            adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback(){
                @Override
                public void onItemClick(int position) {

                    if (position < 0) {
                        return;
                    }
                    GiftsListsInfo.GiftBean itemInfo = new GiftsListsInfo.GiftBean();
                    itemInfo = adapter.getItem(position);
                    // It passes 1 where the normal page passes 0. Like GiftGridFragment, a
                    // negative position is dropped.
                    new ChooseGiftCountDialog(getContext(),itemInfo,userId,"store",timeType, 1,getChildFragmentManager()).showDialog(getChildFragmentManager());

                }
            });

        }

        @Override
        public void initData() {

        }

        @Override
        public void onDataReady() {

        }

        /**
         * Has the same fields as the normal holder plus two avatar views, and uses
         * item_specical_giftshop.
         */
        public static class GiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {

            @BindView(R.id.iv_gift)
            public ImageView ivGift = (ImageView) findView(R.id.iv_gift);
            @BindView(R.id.iv_newgift)
            public ImageView ivNewgift = (ImageView) findView(R.id.iv_newgift);
            @BindView(R.id.tv_giftname)
            public TextView tvGiftname = (TextView) findView(R.id.tv_giftname);
            @BindView(R.id.tv_giftprice)
            public TextView tvGiftprice = (TextView) findView(R.id.tv_giftprice);

            @BindView(R.id.img_head1)
            public CircleImageView imgHead1 = (CircleImageView) findView(R.id.img_head1);
            @BindView(R.id.img_head2)
            public CircleImageView imgHead2 = (CircleImageView) findView(R.id.img_head2);

            public GiftInfoViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_specical_giftshop);
            }

            @Override
            public void setData(GiftsListsInfo.GiftBean itemInfo) {
                super.setData(itemInfo);

                if (StringUtils.isEmpty(itemInfo.mark) || itemInfo.mark.equals("0")) {
                    ivNewgift.setVisibility(View.GONE);
                } else {
                    String url = "";
                    if(!StringUtils.isEmpty(imageBaseUrl)){
                        url = imageBaseUrl+itemInfo.mark+".png";
                    }

                    if(!StringUtils.isEmpty(url)){

                        // The badge skips Glide's memory cache but keeps all disk cache data, and
                        // loads at high priority.
                        Glide.with(ivNewgift.getContext())
                                .load(url)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .into(ivNewgift);
                        ivNewgift.setVisibility(View.VISIBLE);
                    }else{
                        ivNewgift.setVisibility(View.GONE);
                    }
                }
                if (!StringUtils.isEmpty(itemInfo.name)) {
                    tvGiftname.setText(itemInfo.name);
                }
                if (!StringUtils.isEmpty(itemInfo.price)) {
                    tvGiftprice.setText(itemInfo.price);
                }
                if (!StringUtils.isEmpty(itemInfo.url)) {


                    // A corner radius of 6 dp converted to pixels, applied to all four corners.
                    int radius = DensityUtil.dp2px(getContext(), 6.0F);
                    // Loads at most 500 by 500 and skips the memory cache. It caches the original
                    // data on disk, drops the fade-in, and shows the empty-gift image on error.
                    Glide.with(getContext())
                            .load(itemInfo.url)
                            .override(500,500)
                            .centerCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)//缓存服务器原图
                            .dontAnimate()//去除加载动画
                            .error(R.mipmap.recycleview_giftsenpty)
                            .transform(new MultiTransformation<Bitmap>(new FitCenter(), new GranularRoundedCorners(radius, radius, radius, radius)))
                            .into(ivGift);

                }


                // The first avatar is looked up by the fragment's userId. The second is the
                // signed-in user's own photo, with that user's sex passed along.
                AvatarLoader.loadByUserId(userId, imgHead1);
                AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), imgHead2, UserSession.getInstance().getUserSex());
            }
        }
    }
    /**
     * Rebuilds the tabs, the fragments and the search list from one response. Any exception shows
     * the error view in place of the pager and the tabs.
     */
    private void applyGiftsInfo(GiftsListsInfo giftsInfo) {
        try {
            // Clearing first keeps a reload from appending a second set of tabs and gifts.
            fragments.clear();
            allGifts.clear();
            // Example: a map with three categories gives three titles and three fragments, and
            // allGifts holds all their gifts one category after another.
            tabTitles = new String[giftsInfo.allgifts.size()];
            List<String> giftsIds = new ArrayList<>();
            // Titles follow the map's iteration order, so tab order depends on the map type that
            // GiftsListsInfo builds.
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry :  giftsInfo.allgifts.entrySet()) {
                giftsIds.add(entry.getKey());
                // Only the entry whose key is exactly "专属" gets the two-column special page.
                if(entry.getKey().equals("专属")){
                    fragments.add(SpecicalGiftGridFragment.newInstance(timeType, inMode, entry.getValue(),userId));
                }else{
                    fragments.add(GiftGridFragment.newInstance(timeType, inMode, entry.getValue(),userId));
                }

                allGifts.addAll(entry.getValue());
            }


            // Copies the collected keys into tabTitles index by index, so title p names fragment
            // p.
            for(int p = 0 ; p < giftsIds.size() ; p++){
                tabTitles[p] = giftsIds.get(p);
            }

            //更新控件数据
            tvMoney.setText(MiChatApplication.coinName+ "余额:" + (giftsInfo.money));

            // The pager is notified and set again before the tab strip is bound, so the strip sees
            // the new pages along with tabTitles.
            pagerAdapter.notifyDataSetChanged();
            vpGiftshop.setAdapter(pagerAdapter);
            slidingTabLayout.setViewPager(vpGiftshop, tabTitles);

        }catch(Exception e){
            vpGiftshop.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Reloads the gift list on the main thread when a TailorGiftRefreshEvent is posted, unless the
     * activity is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTailorGift(TailorGiftRefreshEvent process) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (this.isFinishing() || this.isDestroyed())) {// Activity已经销毁
            return;
        }

        initData();

    }
}
