/*
 * Lets the user pick a gift and returns it to the caller as the activity result. Gift categories
 * are rendered first from a cached JSON copy and then from GiftApi. populateGifts turns each
 * category into a ChooseGiftGridFragment page with a sliding tab title, and flattens all gifts
 * into allGifts. A search bar filters allGifts by name into a separate grid that replaces the
 * pager while text is present. A tap in the search grid and the fragments' OnGiftSelectedListener
 * callback both end in finishWithGift, which packs the gift fields into the result intent and
 * finishes.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.ChooseGiftGridFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseViewHolder2;
import unnamed.ConfigKeys;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftApi;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.OnTabSelectListener;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;

public class ChooseGiftPicActivity extends MichatBaseActivity implements ChooseGiftGridFragment.OnGiftSelectedListener {
    @BindView(R.id.commonTabLayout)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_giftshop)
    public ViewPager vpGiftshop;
    public FragmentListPagerAdapter pagerAdapter;
    /**
     * Holds the gift list parsed from the cache at the start of initData. Network results are
     * rendered directly without being stored here.
     */
    public GiftsListsInfo giftsListsInfo;
    /**
     * Adapter for the search-result grid only; the category pages use their own fragments.
     */
    private RecyclerAdapter<GiftsListsInfo.GiftBean> giftAdapter;
    /**
     * Every gift from every displayed category, rebuilt by populateGifts; the search scans this
     * list.
     */
    public List<GiftsListsInfo.GiftBean> allGifts = new ArrayList<>();
    public List<GiftsListsInfo.GiftBean> searchResults = new ArrayList<>();
    /**
     * Category pages, index-aligned with the tab titles built in populateGifts, and shared by
     * reference with pagerAdapter.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Sent to GiftApi and appended to the cache key, so cached data is looked up per gift type.
     */
    public String giftType = "store";
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.search_rectcleview)
    public EasyRecyclerView searchRectcleview;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choosegiftpic;
    }

    @Override
    public void initTopTitleBar() {
    }

    /**
     * Renders cached data at once if there is any, then always asks the server, and a successful
     * response re-renders over the cached view. On failure it reads the cache again and shows the
     * error panel only when that cache is absent or fails to parse. It also installs the search
     * text watcher.
     */
    @Override
    public void initData() {
        // 先尝试从缓存中拿有效数据
        String valudata = new PrefsStore(PrefKeys.CACHE_NAME).getString(ConfigKeys.GiftCache.KEY_PREFIX + giftType, "");
        if (!StringUtils.isEmpty(valudata)) {
            giftsListsInfo = GiftsListsInfo.PaseJsonData(valudata);
            if (giftsListsInfo != null) {
                populateGifts(giftsListsInfo);
            }

        }
        GiftApi giftApi = new GiftApi();
        giftApi.getGiftListByType("", giftType, "", "", "", new HttpCallback2<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo bean) {
                // A null body hides the pager and tabs and shows the error panel, even if cached
                // gifts were already on screen.
                if (bean != null) {
                    populateGifts(bean);
                } else {
                    vpGiftshop.setVisibility(View.GONE);
                    slidingTabLayout.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                // 先尝试从缓存中拿有效数据
                String valudata = new PrefsStore(PrefKeys.CACHE_NAME).getString(ConfigKeys.GiftCache.KEY_PREFIX + giftType, "");
                if (!StringUtils.isEmpty(valudata)) {
                    GiftsListsInfo info = GiftsListsInfo.PaseJsonData(valudata);
                    if (info != null) {
                        populateGifts(info);
                    } else {
                        vpGiftshop.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.GONE);
                        llError.setVisibility(View.VISIBLE);
                    }

                } else {
                    // With no cache at all, only the error panel is shown; the pager and tabs keep
                    // their current visibility.
                    llError.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field text rather than s, so surrounding spaces never affect
                // matching and a spaces-only query counts as empty.
                String searchText = etSearch.getText().toString().trim();
                // Both lists are cleared first so each keystroke starts a fresh result set.
                giftAdapter.clear();
                searchResults.clear();
                if (!StringUtils.isEmpty(searchText)) {
                    vpGiftshop.setVisibility(View.GONE);
                    searchRectcleview.setVisibility(View.VISIBLE);
                    for (GiftsListsInfo.GiftBean gift : allGifts) {
                        // Case-sensitive substring match on the name, and gifts with no name are
                        // skipped. For example, "ro" matches "Heroic" but not "Rose". A gift
                        // listed under two categories appears twice, because allGifts keeps
                        // duplicates.
                        if (gift.name != null && gift.name.contains(searchText)) {
                            searchResults.add(gift);
                        }
                    }
                    if (searchResults.size() > 0) {
                        searchRectcleview.showRecycler();
                        giftAdapter.addAll(searchResults);
                        giftAdapter.notifyDataSetChanged();

                    } else {
                        // No matches shows the empty view that initView set up with a gift image
                        // and message.
                        searchRectcleview.showEmpty();
                    }
                } else {
                    // Clearing the query brings back the category pager and hides the search grid.
                    vpGiftshop.setVisibility(View.VISIBLE);
                    searchRectcleview.setVisibility(View.GONE);
                }
                etSearch.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("礼物选择", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        // The empty view belongs to the EasyRecyclerView. Its image and text are replaced so an
        // empty search shows a gift-specific message.
        emptyView = searchRectcleview.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_giftsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂时没有您想要的礼物~");
        // Search cells reuse the fragment's GiftInfoViewHolder so results look like the category
        // grids.
        giftAdapter = new RecyclerAdapter<GiftsListsInfo.GiftBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup viewGroup, int viewType) {
                return new ChooseGiftGridFragment.GiftInfoViewHolder(viewGroup);
            }
        };
        searchRectcleview.setAdapter(giftAdapter);
        int GRID_SPAN = 4;//每行显示的个数（即列数）
        searchRectcleview.setLayoutManager(new GridLayoutManager(this, GRID_SPAN));
        // The spacing decoration uses the same span count as the layout manager so the gaps line
        // up with the four columns.
        searchRectcleview.addItemDecoration(new GridSpacingItemDecoration(GRID_SPAN, 20, true));
        giftAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current data, which is the latest search
                // result list.
                GiftsListsInfo.GiftBean gift = giftAdapter.getAllData().get(position);
                finishWithGift(gift);
            }
        });
        // The adapter starts over the still-empty fragments list; populateGifts fills that same
        // list later and notifies this adapter.
        pagerAdapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
        vpGiftshop.setAdapter(pagerAdapter);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing true animates the page change when a tab is tapped.
                vpGiftshop.setCurrentItem(position, true);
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
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping the error panel hides it and repeats the whole cache-then-network load.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llError.setVisibility(View.GONE);
                initData();
            }
        });

    }

    /**
     * Rebuilds the pages and the flattened gift list from one response. Every category key except
     * the one equal to bean.custom becomes a tab, in the map's iteration order. For keys A, B and
     * C with custom C, two tabs A and B are built, and allGifts holds A's gifts followed by B's.
     * Any exception, such as a missing allgifts map, hides the pager and tabs and shows the error
     * panel.
     */
    private void populateGifts(GiftsListsInfo bean) {
        fragments.clear();
        allGifts.clear();
        try {
            List<String> titles = new ArrayList<>();
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : bean.allgifts.entrySet()) {
                if (!entry.getKey().equals(bean.custom)) {
                    String title = entry.getKey();
                    titles.add(title);
                    fragments.add(ChooseGiftGridFragment.newInstance(entry.getValue()));
                    allGifts.addAll(entry.getValue());
                }

            }
            // SlidingTabLayout takes titles as an array, so the list is copied over in order.
            String[] titleArray = new String[titles.size()];
            for (int i = 0; i < titles.size(); i++) {
                titleArray[i] = titles.get(i);
            }

            // Setting the adapter again makes the ViewPager drop its old pages and read the new
            // fragment list. Only then is the tab strip bound to the pager with the new titles.
            pagerAdapter.notifyDataSetChanged();
            vpGiftshop.setAdapter(pagerAdapter);
            slidingTabLayout.setViewPager(vpGiftshop, titleArray);

        } catch (Exception e) {
            vpGiftshop.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onGiftSelected(GiftsListsInfo.GiftBean gift) {

        finishWithGift(gift);
    }

    /**
     * Returns the gift's id, name, price and url as string extras under these keys, with
     * RESULT_OK, then closes the picker.
     */
    public void finishWithGift(GiftsListsInfo.GiftBean gift) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("giftBeanId", gift.id);
        bundle.putString("giftBeanName", gift.name);
        bundle.putString("giftBeanPrice", gift.price);
        bundle.putString("giftBeanUrl", gift.url);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing and session pause are reported here and mirrored by the start and resume
        // calls in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The search icon has two roles. With text in the field it only clears the text,
                // and the watcher then restores the pager. With an empty field it toggles the
                // search bar, hiding the tabs while the bar is open and swapping the icon for a
                // close image.
                if (!StringUtils.isEmpty(etSearch.getText().toString().trim())) {
                    etSearch.setText("");
                } else {
                    final boolean isOpen = llSearch.getVisibility() == View.VISIBLE;
                    // Close the search
                    if (isOpen) {
                        llSearch.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.VISIBLE);
                        ivSearch.setImageResource(R.drawable.ya_top_search_icon);
                    } else {
                        // Open the search
                        llSearch.setVisibility(View.VISIBLE);
                        slidingTabLayout.setVisibility(View.GONE);
                        ivSearch.setImageResource(R.drawable.gift_seach_close);
                    }
                }
                break;
        }
    }
}
