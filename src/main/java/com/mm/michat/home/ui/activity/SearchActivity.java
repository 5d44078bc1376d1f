/*
 * Runs a user search screen with two paths chosen by triggerSearch: text in the search field
 * starts a lookup of one user by number, while an empty field gathers the chosen tags, age range,
 * area, VIP and verification filters into a FilterChangeEvent, posts it on EventBus and closes the
 * screen. The filter fields are shared state written by the click handler, the age seek bar, the
 * area picker and the tag rows, and read only when a search is triggered. Tags and default age
 * bounds come from the "common" preferences cache, and past queries come from LocalCacheDao and
 * fill eight fixed history slots. A lookup hit is stored in resultList and handed to the main
 * thread through uiHandler messages, which open the profile and then refresh the history. onCreate
 * binds the views, initView registers with EventBus and loads the cached data before filling the
 * tag grid, and onDestroy unregisters.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.VipImageLineView;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.AddressPickListener;
import unnamed.AddressPickerConfig;
import unnamed.AddressPickerDialog;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.FilterChangeEvent;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.LocalCacheDao;
import unnamed.OnLinkageSelectedListener;
import unnamed.PrefsStore;
import unnamed.RecyclerAdapter;
import unnamed.SearchEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApi;
import unnamed.UserApiClient;

/**
 * Acts as the click listener for the search field and every filter control, so onClick dispatches
 * on the clicked view's id.
 */
public class SearchActivity extends MichatBaseActivity implements View.OnClickListener, RecyclerAdapter.LoadMoreListener, RecyclerAdapter.OnMoreListener {


    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rl_saerch)
    public RelativeLayout rl_saerch;
    @BindView(R.id.ll_searchresult)
    public LinearLayout ll_searchresult;
    @BindView(R.id.tv_reset)
    public TextView tvReset;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.easyrectclerview_search)
    public EasyRecyclerView recyclerSearch;
    @BindView(R.id.sb_range)
    public RangeSeekBar sb_range;
    @BindView(R.id.tv_min)
    public TextView tvMin;
    @BindView(R.id.tv_max)
    public TextView tvMax;
    @BindView(R.id.easyrectclerview_result)
    public EasyRecyclerView recyclerResult;
    @BindView(R.id.layout_clear_searchhistory)
    public LinearLayout layout_clear_searchhistory;
    @BindView(R.id.tv_top1)
    public TextView tv_top1;
    @BindView(R.id.tv_top2)
    public TextView tv_top2;
    @BindView(R.id.tv_top3)
    public TextView tv_top3;
    @BindView(R.id.tv_top4)
    public TextView tv_top4;
    @BindView(R.id.tv_down1)
    public TextView tv_down1;
    @BindView(R.id.tv_down2)
    public TextView tv_down2;
    @BindView(R.id.tv_down3)
    public TextView tv_down3;
    @BindView(R.id.tv_down4)
    public TextView tv_down4;
    @BindView(R.id.ll_search_down)
    public LinearLayout ll_search_down;
    @BindView(R.id.ll_search_total)
    public LinearLayout ll_search_total;
    @BindView(R.id.tv_province)
    public TextView tv_province;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    @BindView(R.id.tv_vip_all)
    public TextView tv_vip_all;
    @BindView(R.id.tv_vip_only)
    public TextView tv_vip_only;
    @BindView(R.id.tv_auth_all)
    public TextView tv_auth_all;
    @BindView(R.id.tv_auth_only)
    public TextView tv_auth_only;
    @BindView(R.id.ll_auth)
    public LinearLayout ll_auth;
    @BindView(R.id.ll_vip)
    public LinearLayout ll_vip;

    /**
     * Shows labelList as a three-column grid of selectable tags; its rows are MarkListViewHolder
     * instances.
     */
    private RecyclerAdapter<SearchLabelBean> labelAdapter;
    public RoundButton reloadButton;
    public View emptyView;
    public View errorView;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    /**
     * Built only by setupResultList, which wires rows to Result2ListViewHolder and the
     * scroll-based load-more check.
     */
    private RecyclerAdapter<UserlistInfo> resultAdapter;


    /**
     * Performs the single-user lookup in searchByUsernum; its callbacks fill resultList and post
     * to uiHandler.
     */
    private UserApiClient userInfoPresenter = new UserApiClient();
    private UserApi searchHelper = new UserApi();
    /**
     * triggerSearch resets its tab, timestamp and coordinates before every filter search.
     */
    private UserlistReqParam userlistParam = new UserlistReqParam();

    /**
     * Set to true the first time scrolling reaches the last four rows, after which the scroll
     * listener stops calling onLoadMore.
     */
    private boolean isLoadingMore = false;
    private int lastVisibleItem = 0;

    /**
     * Filled once from the cached "search_label" preference; each bean's select flag is "1" when
     * chosen and "0" otherwise, and triggerSearch reads these flags to build selectedLabels.
     */
    private List<SearchLabelBean> labelList = new ArrayList<>();
    /**
     * Holds the one user returned by a lookup; message 1 on uiHandler reads index 0, so it must be
     * filled before that message is sent.
     */
    private List<UserlistInfo> resultList = new ArrayList<>();

    /**
     * Bounds of the age seek bar and the values Reset restores; loadAgeRange may replace both from
     * the "search_age" cache, e.g. "20|40" gives 20 and 40.
     */
    private int defaultMinAge = 18;
    private int defaultMaxAge = 38;
    /**
     * Current bar positions in whole years, rewritten by the seek bar listener and joined as
     * "min|max" into ageRange on search.
     */
    private int selectedMinAge = 18;
    private int selectedMaxAge = 38;
    /**
     * Built by triggerSearch as "key|name" pairs joined by ":", the same layout loadLabels parses
     * from the cache.
     */
    private String selectedLabels = "";
    private String ageRange = "";
    private String provinceName = "";
    private String cityName = "";
    /**
     * authFilter stays empty until a verification option is tapped, then holds "0" for all or "1"
     * for verified only; vipFilter starts at "0" for all and becomes "1" for VIP only.
     */
    private String authFilter = "";
    private String vipFilter = "0";

    // 1: open the found user's page, 2: save the query and refresh the history tags
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by the lookup success callback only after resultList was cleared and filled
                // with the found user, so index 0 exists.
                case 1:
                    hideKeyboard();
                    IntentNavigator.openUserInfoScene("search", SearchActivity.this, resultList.get(0).userid);
                    break;
                case 2:
                    // Saves whatever the search field holds when the message runs, then redraws
                    // the history slots so the new entry shows.
                    saveHistory(etSearch.getText().toString().trim());
                    showSearchHistory();
                    break;
            }
        }
    };


    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, which is why this sits
        // in the pre-create hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    /**
     * Warms Glide's disk cache with the source data of an image at high priority without showing
     * it; null or empty URLs are skipped.
     */
    public void preloadImage(String url) {
        if (!StringUtils.isEmpty(url))
            Glide.with(this).load(url).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.DATA).preload();
    }

    @Override
    public void initData() {
        super.initData();
        // Uses defaultMinAge and defaultMaxAge, which loadAgeRange may already have replaced from
        // the cache, as the bar's bounds and starting positions.
        sb_range.setRange(defaultMinAge, defaultMaxAge, 1);
        sb_range.setProgress(defaultMinAge, defaultMaxAge);
        tvMin.setText(defaultMinAge + "岁");
        tvMax.setText(defaultMaxAge + "岁");
        selectedMinAge = defaultMinAge;
        selectedMaxAge = defaultMaxAge;
        // The bar reports floats, so each change is rounded to whole years, e.g. 24.6 becomes 25,
        // before being shown and stored.
        sb_range.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                selectedMinAge = Math.round(min);
                selectedMaxAge = Math.round(max);
                tvMin.setText(selectedMinAge + "岁");
                tvMax.setText(selectedMaxAge + "岁");
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

            }
        });


        // Fills the history slots from stored queries as soon as the screen's data is set up.
        SearchActivity.this.showSearchHistory();
        updateVipLayout();
    }

    @Override
    public void initView() {
        super.initView();
        // Registration lets onEventBus receive SearchEvent posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        AccountManager.getInstance().add("search");
        // Must run before the tag grid is filled below, since it populates labelList and the
        // default age bounds from the preferences cache.
        loadSearchData();
        iv_back.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_auth_all.setOnClickListener(this);
        tv_auth_only.setOnClickListener(this);
        tv_vip_all.setOnClickListener(this);
        tv_vip_only.setOnClickListener(this);

        labelAdapter = new RecyclerAdapter<SearchLabelBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new MarkListViewHolder(parent);
            }
        };
        recyclerSearch.setAdapterWithProgress(labelAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerSearch.setLayoutManager(gridLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(0, DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12));
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerSearch.addItemDecoration(itemDecoration);
        // With no cached tags the grid shows its empty view instead of rows.
        if (labelList == null || labelList.size() == 0) {
            if (recyclerSearch != null)
                recyclerSearch.showEmpty();
        } else {
            labelAdapter.addAll(labelList);
        }

        // The keyboard's search key runs the same triggerSearch as the confirm button and consumes
        // the event; other editor actions fall through.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    triggerSearch();
                    return true;
                }

                return false;
            }
        });
        // Losing focus makes the field unfocusable with a hidden cursor, so it only becomes
        // editable again through the et_search case in onClick.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (!focused) {
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(false);
                    etSearch.setCursorVisible(false);
                }
            }
        });
        // The hint depends on the session user's sex, with "2" choosing the first text and any
        // other value the second.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            etSearch.setHint("请输入男神的ID号");
        } else {
            etSearch.setHint("请输入女神的ID号");
        }
        // Pulls the result list's error and empty views so their reload button, image and message
        // can be set; the reload button reruns triggerSearch.
        errorView = recyclerResult.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerResult.getEmptyView();
        emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyTextView.setLineSpacing(15, 1f);
        emptyImageView.setImageResource(R.drawable.searchempty);
        emptyTextView.setText("嗨呀~\n找不到结果，你是不是搞错了?");
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerSearch();
            }
        });


    }

    /**
     * Reads "search_age" as "min|max" from the "common" preferences; any parse error is swallowed,
     * so a cache like "20|x" sets the minimum to 20 but keeps the old maximum.
     */
    public void loadAgeRange() {
        try {
            PrefsStore preferences = new PrefsStore("common");
            String cacheRanges = preferences.getString("search_age", "");
            if (!StringUtils.isEmpty(cacheRanges)) {
                // The bracket class makes the pipe a literal character instead of regex
                // alternation, which would split between every character.
                String[] ageRanges = cacheRanges.split("[|]");
                defaultMinAge = Integer.valueOf(ageRanges[0]);
                defaultMaxAge = Integer.valueOf(ageRanges[1]);
            }
        } catch (Exception e) {

        }
    }

    private void loadSearchData() {
        loadLabels();
        loadAgeRange();
    }

    /**
     * Parses "search_label" as entries split by ":", each holding "key|name", and appends one
     * unselected bean per entry to labelList; a parse exception stops the loop but keeps beans
     * already added.
     */
    public void loadLabels() {
        try {
            PrefsStore preferences = new PrefsStore("common");
            String cacheTags = preferences.getString("search_label", "");
            if (!StringUtils.isEmpty(cacheTags)) {
                String[] cacheTagsItem = cacheTags.split("[:]");
                if (cacheTagsItem.length > 0) {
                    for (int i = 0; i < cacheTagsItem.length; i++) {
                        SearchLabelBean item = new SearchLabelBean();
                        String[] tags = cacheTagsItem[i].split("[|]");
                        // Entries without exactly one pipe are still added, but with no key, name
                        // or select flag set.
                        if (tags.length == 2) {
                            item.setKey(tags[0]);
                            item.setName(tags[1]);
                            item.setIsSelect("0");
                        }
                        labelList.add(item);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field of this activity; the views are null before this call.
        ButterKnife.bind(this);
    }


    /**
     * Back works in two steps: from the result panel it returns to the search panel, otherwise it
     * hides the keyboard and closes; the search text is cleared either way.
     */
    @Override
    public void onBackPressed() {
        etSearch.setText("");
        etSearch.setCursorVisible(true);
        if (rl_saerch.getVisibility() == View.GONE) {
            rl_saerch.setVisibility(View.VISIBLE);
            ll_searchresult.setVisibility(View.GONE);
        } else {
            hideKeyboard();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reset restores the default ages, clears the text, area and verification filter, sets
            // VIP back to "0", shows both option pairs unhighlighted and unselects every tag.
            case R.id.tv_reset:
                etSearch.setText("");
                sb_range.setProgress(defaultMinAge, defaultMaxAge);
                tvMin.setText(defaultMinAge + "岁");
                tvMax.setText(defaultMaxAge + "岁");
                selectedMinAge = defaultMinAge;
                selectedMaxAge = defaultMaxAge;

                authFilter = "";
                applyTagStyle(tv_auth_all, false);
                applyTagStyle(tv_auth_only, false);

                vipFilter = "0";
                applyTagStyle(tv_vip_all, false);
                applyTagStyle(tv_vip_only, false);

                provinceName = "";
                cityName = "";
                // Passing true makes showProvince show its placeholder text in the unhighlighted
                // style.
                showProvince(true, "", "");


                selectedLabels = "";
                // Each tag's flag is cleared on the shared bean and its row redrawn through
                // labelAdapter.update at the same position.
                if (labelList.size() > 0) {
                    for (int i = 0; i < labelList.size(); i++) {
                        labelList.get(i).setIsSelect("0");
                        labelAdapter.update(labelList.get(i), i);
                    }
                }
                break;
            // Mirrors onBackPressed so the on-screen back arrow behaves like the system back key.
            case R.id.iv_back:
                etSearch.setText("");
                etSearch.setCursorVisible(true);
                if (rl_saerch.getVisibility() == View.GONE) {
                    rl_saerch.setVisibility(View.VISIBLE);
                    ll_searchresult.setVisibility(View.GONE);
                } else {
                    hideKeyboard();
                    finish();
                }
                break;
            // Both buttons run the same search, so the cancel button does not discard the filters.
            case R.id.tv_cancel:
            case R.id.tv_sure:
                triggerSearch();
                break;
            // Undoes the focus listener's lock: the field becomes focusable again, takes focus and
            // opens the keyboard.
            case R.id.et_search:
                etSearch.setCursorVisible(true);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                showKeyboard();
                break;
            // Deletes the stored queries and hides all history slots and rows at once.
            case R.id.layout_clear_searchhistory:
                LocalCacheDao.clearSearchLabels();
                hideHistoryTags();
                break;
            case R.id.tv_province:
            case R.id.tv_city:
                showAreaPicker();
                break;
            // The VIP and verification pairs act as two-option switches: one tap sets the filter
            // value and highlights the tapped option while dimming its partner.
            case R.id.tv_vip_all:
                vipFilter = "0";
                applyTagStyle(tv_vip_all, true);
                applyTagStyle(tv_vip_only, false);
                break;
            case R.id.tv_vip_only:
                vipFilter = "1";
                applyTagStyle(tv_vip_all, false);
                applyTagStyle(tv_vip_only, true);
                break;
            case R.id.tv_auth_all:
                authFilter = "0";
                applyTagStyle(tv_auth_all, true);
                applyTagStyle(tv_auth_only, false);
                break;
            case R.id.tv_auth_only:
                authFilter = "1";
                applyTagStyle(tv_auth_all, false);
                applyTagStyle(tv_auth_only, true);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores events arriving while the activity is finishing or destroyed on API 18 and above,
     * and shows the two-button dialog only for events of type "search" that carry a bean.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
            return;
        if (event != null && event.bean != null && StringUtils.isEqual("search", event.type))
            IntentNavigator.showTwoButtonImageDialog(this, event.bean);
    }


    /**
     * Shows the VIP row only when the session user's sex is "2"; otherwise the row is gone and the
     * verification row's bottom margin is set to 78 dp.
     */
    private void updateVipLayout() {
        if (TextUtils.equals("2", UserSession.getInstance().getUserSex())) {
            ll_vip.setVisibility(View.VISIBLE);
        } else {
            ll_vip.setVisibility(View.GONE);
            // The cast requires ll_auth's parent to be a RelativeLayout, or it throws
            // ClassCastException.
            RelativeLayout.LayoutParams authParams = (RelativeLayout.LayoutParams) ll_auth.getLayoutParams();
            authParams.bottomMargin = DensityUtil.dp2px(this, 78);
            ll_auth.setLayoutParams(authParams);
        }
    }

    /**
     * Shows stored queries in eight fixed slots; a null list hides the whole history block, an
     * empty list hides every slot, and each shown slot gets a click handler carrying its query.
     */
    private void showSearchHistory() {

        List<SearchLabelBean> items = LocalCacheDao.getSearchLabels();
        if (items != null) {
            int size = items.size();
            if (size > 0) {
                ll_search_total.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    SearchLabelBean item = items.get(i);
                    // Indexes 0 to 3 fill the top row and 4 to 7 the bottom row; queries at index
                    // 8 and above match no case and are not shown.
                    switch (i) {
                        case 0:
                            tv_top1.setText(item.name);
                            tv_top1.setVisibility(View.VISIBLE);
                            bindTagClick(tv_top1, item.name);
                            break;
                        case 1:
                            tv_top2.setText(item.name);
                            tv_top2.setVisibility(View.VISIBLE);
                            bindTagClick(tv_top2, item.name);
                            break;
                        case 2:
                            tv_top3.setText(item.name);
                            tv_top3.setVisibility(View.VISIBLE);
                            bindTagClick(tv_top3, item.name);
                            break;
                        case 3:
                            tv_top4.setText(item.name);
                            tv_top4.setVisibility(View.VISIBLE);
                            bindTagClick(tv_top4, item.name);
                            break;
                        case 4:
                            tv_down1.setText(item.name);
                            tv_down1.setVisibility(View.VISIBLE);
                            bindTagClick(tv_down1, item.name);
                            break;
                        case 5:
                            tv_down2.setText(item.name);
                            tv_down2.setVisibility(View.VISIBLE);
                            bindTagClick(tv_down2, item.name);
                            break;
                        case 6:
                            tv_down3.setText(item.name);
                            tv_down3.setVisibility(View.VISIBLE);
                            bindTagClick(tv_down3, item.name);
                            break;
                        case 7:
                            tv_down4.setText(item.name);
                            tv_down4.setVisibility(View.VISIBLE);
                            bindTagClick(tv_down4, item.name);
                            break;
                    }
                }
                if (ll_search_down != null) {
                    // The bottom row appears only when a fifth query exists, e.g. size 5 shows
                    // tv_down1 alone in it.
                    if (size > 4) {
                        ll_search_down.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                hideHistoryTags();
            }
        } else {
            ll_search_total.setVisibility(View.GONE);
        }
        // The clear-history listener is attached here rather than in initView, so it is reattached
        // on every refresh.
        layout_clear_searchhistory.setOnClickListener(this);
    }

    /**
     * Slots become INVISIBLE so each row keeps its layout space, while the two row containers
     * become GONE and collapse.
     */
    private void hideHistoryTags() {
        try {
            tv_top1.setVisibility(View.INVISIBLE);
            tv_top2.setVisibility(View.INVISIBLE);
            tv_top3.setVisibility(View.INVISIBLE);
            tv_top4.setVisibility(View.INVISIBLE);
            tv_down1.setVisibility(View.INVISIBLE);
            tv_down2.setVisibility(View.INVISIBLE);
            tv_down3.setVisibility(View.INVISIBLE);
            tv_down4.setVisibility(View.INVISIBLE);
            ll_search_down.setVisibility(View.GONE);
            ll_search_total.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up one user by number with profile headers requested; success stores the user and asks
     * uiHandler to open the profile, and the query is also written to history once the request is
     * issued.
     */
    private void searchByUsernum(String num) {
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.usernum = num;
        otherUserInfoReqParam.getgiftheader = "Y";
        otherUserInfoReqParam.gethonorheader = "Y";
        otherUserInfoReqParam.getphotoheader = "Y";
        otherUserInfoReqParam.gettrendheader = "Y";
        otherUserInfoReqParam.getevalheader = "Y";
        otherUserInfoReqParam.indexFrom = 2;
        otherUserInfoReqParam.is_shop_mall = "1";
        userInfoPresenter.fetchUserInfoByScene(otherUserInfoReqParam, AccountManager.getInstance().getSummary(), new HttpCallback2<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                // Copies the profile fields the result rows use from the response into a
                // UserlistInfo before it replaces resultList's contents.
                UserlistInfo info = new UserlistInfo();
                info.userid = otherUserInfoReqParam.userid;
                info.usernum = otherUserInfoReqParam.usernum;
                info.nickname = otherUserInfoReqParam.nickname;
                info.midleheadpho = otherUserInfoReqParam.midleheadpho;
                info.headpho = otherUserInfoReqParam.headpho;
                info.age = otherUserInfoReqParam.age;
                info.wc = otherUserInfoReqParam.wc;
                info.plutevalue = otherUserInfoReqParam.plutevalue;
                info.memotext = otherUserInfoReqParam.memotext;
                info.verify = otherUserInfoReqParam.verify;
                info.videourl = otherUserInfoReqParam.videourl;
                info.sex = otherUserInfoReqParam.sex;
                info.height = otherUserInfoReqParam.height;
                resultList.clear();
                resultList.add(info);
                SearchActivity.this.uiHandler.sendEmptyMessage(1);
                // A background thread waits 500 ms before posting message 2, so the history
                // refresh comes after the profile screen has been opened by message 1.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            uiHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 shows only a network toast; any other failure shows the server's message
                // and still refreshes history through message 2.
                if (code == -1) {
                    ToastUtil.show2(SearchActivity.this, "网络请求失败，请检查网络");
                } else {
                    ToastUtil.show2(SearchActivity.this, msg);
                    SearchActivity.this.uiHandler.sendEmptyMessage(2);
                }
            }
        });
        // Runs right after the request is sent, without waiting for either callback.
        saveHistory(num);
        showSearchHistory();
    }

    /**
     * Closes the soft keyboard using the search field's window token, so it works only while
     * etSearch is attached to a window.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, 0);
    }

    /**
     * Counterpart of initView: unregisters from EventBus and makes the matching AccountManager
     * call for the "search" entry added there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AccountManager.getInstance().removeOldest();
    }

    @Override
    public void onMoreShow() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onMoreClick() {
    }

    /**
     * Row for one tag in the grid; a tap toggles the bean's select flag and its look, allowing at
     * most three selected tags in total.
     */
    public class MarkListViewHolder extends BaseViewHolder2<SearchLabelBean> {
        @BindView(R.id.tv_tag)
        public TextView tv_tag;
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;
        /**
         * Recomputed from labelList on every tap, so it counts selected tags other than the tapped
         * one.
         */
        public int selectedCount = 0;

        public MarkListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
            this.tv_tag = (TextView) findView(R.id.tv_tag);
            this.layout_itme = (RelativeLayout) findView(R.id.layout_itme);
        }

        @Override
        public void setData(SearchLabelBean item) {
            try {
                tv_tag.setText(item.getName());
                // A flag of "1" draws the highlighted style, anything else the grey style, so
                // recycled rows show their bean's current state.
                applyTagStyle(tv_tag, "1".equals(item.getIsSelect()));
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // E.g. with A, B and C selected, tapping D counts 3 and shows the limit
                        // toast, while tapping A counts 2 (A is skipped by its key) and lets A be
                        // unselected.
                        selectedCount = 0;
                        for (int i = 0; i < labelList.size(); i++) {
                            if (TextUtils.equals("1", labelList.get(i).getIsSelect())) {
                                selectedCount = selectedCount + 1;
                                if (getOuterActivity().labelList.get(i).getKey().equals(item.getKey())) {
                                    selectedCount = selectedCount - 1;
                                }
                            }
                        }
                        if (selectedCount >= 3) {
                            ToastUtil2.show("最多可选择3个喜欢的标签哦~");
                            return;
                        }
                        // Toggles the flag and restyles this row in place; the adapter is not
                        // notified, and triggerSearch later reads the flags from labelList.
                        if ("0".equals(item.getIsSelect())) {
                            tv_tag.setTextColor(getOuterActivity().getResources().getColor(R.color.colorPrimary));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                            item.setIsSelect("1");
                        } else {
                            tv_tag.setTextColor(Color.parseColor("#999999"));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                            item.setIsSelect("0");
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final SearchActivity getOuterActivity() {
            return SearchActivity.this;
        }
    }

    /**
     * Row for one user result: avatar, name, description, area, sex badge, age and VIP icons, with
     * a tap opening that user's profile.
     */
    public class Result2ListViewHolder extends BaseViewHolder2<UserlistInfo> {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_id)
        public TextView tv_id;
        @BindView(R.id.tv_desc)
        public TextView tv_desc;
        @BindView(R.id.tv_area)
        public TextView tv_area;
        @BindView(R.id.iv_sex)
        public ImageView iv_sex;
        @BindView(R.id.tv_age)
        public TextView tv_age;
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme;
        @BindView(R.id.civ_userhead)
        public CircleImageView civ_userhead;
        @BindView(R.id.ll_sex)
        public LinearLayout ll_sex;
        @BindView(R.id.layout_vipimage)
        public VipImageLineView layout_vipimage;

        public Result2ListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_result);
            this.tv_name = (TextView) findView(R.id.tv_name);
            this.tv_id = (TextView) findView(R.id.tv_id);
            this.tv_desc = (TextView) findView(R.id.tv_desc);
            this.tv_area = (TextView) findView(R.id.tv_area);
            this.iv_sex = (ImageView) findView(R.id.iv_sex);
            this.tv_age = (TextView) findView(R.id.tv_age);
            this.layout_itme = (RelativeLayout) findView(R.id.layout_itme);
            this.civ_userhead = (CircleImageView) findView(R.id.civ_userhead);
            this.ll_sex = (LinearLayout) findView(R.id.ll_sex);
            this.layout_vipimage = (VipImageLineView) findView(R.id.layout_vipimage);
        }

        @Override
        public void setData(final UserlistInfo item) {
            try {

                // The middle photo falls back to the full photo and then to an empty string; it is
                // only passed to the profile screen on tap.
                String midheadPho = "";
                if (!StringUtils.isEmpty(item.midleheadpho)) {
                    midheadPho = item.midleheadpho;
                } else if (!StringUtils.isEmpty(item.headpho)) {
                    midheadPho = item.headpho;
                } else {
                    midheadPho = "";
                }
                final String finalMidheadPho = midheadPho;
                // Loads the avatar from headpho with a sex-based default as placeholder and error
                // image; with no URL the default is set directly.
                if (!StringUtils.isEmpty(item.headpho)) {
                    Glide.with(getContext()).load(item.headpho).priority(Priority.HIGH)
                            .skipMemoryCache(false).placeholder(HomeHelper.getInstance().getDefaultAvatar(item.sex))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate().error(HomeHelper.getInstance().getDefaultAvatar(item.sex)).into(civ_userhead);

                } else {
                    civ_userhead.setImageResource(HomeHelper.getInstance().getDefaultAvatar(item.sex));
                }

                // Falls back to the user id when there is no nickname, and to a fixed text when
                // there is no description.
                if (!StringUtils.isEmpty(item.nickname)) {
                    tv_name.setText(item.nickname);
                } else {
                    tv_name.setText(item.userid);
                }
                if (!StringUtils.isEmpty(item.memotext)) {
                    tv_desc.setText(item.memotext);
                } else {
                    tv_desc.setText("这个人很懒，什么都没有留下~");
                }
                // Area text is set only when present, so an empty area leaves whatever the
                // recycled row last showed.
                if (!StringUtils.isEmpty(item.area)) {
                    tv_area.setText(item.area);
                }
                // A sex of "2" picks the first icon and background pair, any other value the
                // second; a null sex throws here and the catch skips the remaining binding steps.
                if (item.sex.equals("2")) {
                    iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
                    ll_sex.setBackgroundResource(R.drawable.bg_searchsex_lady);
                } else {
                    iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
                    ll_sex.setBackgroundResource(R.drawable.bg_searchsex_man);
                }
                // An age of "0" hides the age view; an empty age leaves the view untouched.
                if (!StringUtils.isEmpty(item.age)) {
                    if ("0".equals(item.age)) {
                        tv_age.setVisibility(View.GONE);
                    } else {
                        tv_age.setText(item.age);
                    }
                }

                layout_vipimage.showVipIcons(item.vip_info);

                // The click builds a profile request from the captured item and the resolved
                // middle photo, so it uses the data bound at this setData call.
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = item.userid;
                        otherUserInfoReqParam.midleheadpho = finalMidheadPho;
                        otherUserInfoReqParam.cover_url = item.cover_url;
                        IntentNavigator.openUserInfoByParam("", SearchActivity.this, otherUserInfoReqParam);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the result list: adapter with a "more" footer, linear layout, white divider and a
     * scroll listener that calls onLoadMore near the end.
     */
    private void setupResultList() {
        resultAdapter = new RecyclerAdapter<UserlistInfo>(SearchActivity.this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new SearchActivity.Result2ListViewHolder(parent);
            }
        };
        // Registers this activity as the adapter's load-more listener using the view_more footer
        // layout.
        resultAdapter.setMore(R.layout.view_more, (RecyclerAdapter.LoadMoreListener) this);
        recyclerResult.setAdapterWithProgress(resultAdapter);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(SearchActivity.this);
        recyclerResult.setLayoutManager(linearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#ffffff"), 0, 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerResult.addItemDecoration(itemDecoration);

        recyclerResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast requires the layout manager set above to be a LinearLayoutManager; e.g.
                // with 20 rows, reaching position 16 while scrolling down meets the threshold of
                // 20 - 4.
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                int totalItemCount = recyclerView.getLayoutManager().getItemCount();


                // load more when scrolling down within the last four items
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    if (!isLoadingMore) {
                        onLoadMore();
                        isLoadingMore = true;
                    }
                }
            }
        });
    }


    /**
     * Saves a query to history, splitting it on commas first; null or empty input is ignored.
     */
    private void saveHistory(String keyWord) {

        if (TextUtils.isEmpty(keyWord)) {
            return;
        }


        // The split happens only when a comma appears after the first character, e.g. "12,34"
        // saves "12" and "34", while ",12" is saved whole.
        if (keyWord.indexOf(",") > 0) {
            String[] values = keyWord.split(",");
            if (values != null && values.length > 0) {
                for (String tmpkey : values) {
                    saveHistoryItem(tmpkey);
                }
            }
        } else {
            saveHistoryItem(keyWord);
        }
    }

    /**
     * Stores one query with the current time as a SearchLabelBean record; empty pieces such as
     * those between double commas are skipped and save errors are only printed.
     */
    private void saveHistoryItem(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        try {
            SearchLabelBean searchDbBean = new SearchLabelBean();
            searchDbBean.name = keyWord;
            searchDbBean.time = System.currentTimeMillis();
            searchDbBean.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With isAll true or no province it shows the placeholder text unhighlighted; otherwise it
     * shows "Province-City", or just the province when the city is empty, highlighted.
     */
    private void showProvince(boolean isAll, String provinceName, String cityName) {
        if (isAll || TextUtils.isEmpty(provinceName)) {
            tv_province.setText("不限");
            applyTagStyle(tv_province, false);
        } else {
            if (!TextUtils.isEmpty(cityName)) {
                tv_province.setText(provinceName + "-" + cityName);
            } else {
                tv_province.setText(provinceName);
            }
            applyTagStyle(tv_province, true);
        }
    }

    /**
     * Stores the query in the view's tag under the view's own id and makes a tap put it in the
     * search field and run a lookup, since the field is then non-empty.
     */
    private void bindTagClick(View view, String keyWord) {
        if (view != null) {
            view.setTag(view.getId(), keyWord);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tmpKeyWord = (String) view.getTag(view.getId());
                    if (!TextUtils.isEmpty(tmpKeyWord)) {
                        etSearch.setText(tmpKeyWord);
                        etSearch.setSelection(tmpKeyWord.length());
                        triggerSearch();
                        showSearchHistory();
                    }
                }
            });
        }
    }

    /**
     * True gives the highlighted look (primary color with the selected background), false the grey
     * look with the unselected background.
     */
    private void applyTagStyle(TextView textView, boolean compact) {
        if (compact) {
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setBackgroundResource(R.drawable.bg_search_item_selected);
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.bg_search_item_select);
        }
    }

    /**
     * Opens a two-level province and city picker from the city_light.json asset, with the city
     * wheel's default entry configured as the whole-province text.
     */
    private void showAreaPicker() {
        final AddressPickerDialog dialog = new AddressPickerDialog(SearchActivity.this);
        dialog.setData("city_light.json", 1,
                new AddressPickerConfig.Builder().provinceNameField("name").provinceChildField("city").cityNameField("name").defaultValues(null, "全省").build());
        // Preselects the current province and city, the province alone, or a fixed default
        // province when no area has been picked yet.
        if (!TextUtils.isEmpty(provinceName)) {
            if (!TextUtils.isEmpty(cityName)) {
                dialog.setDefaultValue(provinceName, cityName, "");
            } else {
                dialog.setDefaultValue(provinceName, "", "");
            }
        } else {
            dialog.setDefaultValue("北京市", "", "");
        }
        dialog.setOnAddressPickListener(new AddressPickListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // A null city or either whole-province text clears cityName, so only the province
                // is filtered and shown.
                provinceName = province.getName();
                String tmpCity = (city == null) ? "" : city.getName();
                boolean isAll = TextUtils.equals("全省", tmpCity) || TextUtils.equals("不限", tmpCity);
                if (isAll) {
                    cityName = "";
                } else {
                    cityName = tmpCity;
                }
                showProvince(false, provinceName, cityName);
            }
        });
        dialog.getLinkageWheel().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object arg0, Object arg1, Object arg2) {
                // Keeps the dialog title in step with the wheels by joining the formatted province
                // and city items as they change.
                dialog.getTitleView().setText(String.format("%s%s", dialog.getFirstWheel().formatItem(arg0), dialog.getSecondWheel().formatItem(arg1)));
            }
        });
        dialog.show();
    }

    /**
     * An empty search field starts a filter search that posts the collected filters and closes the
     * screen; any text is treated as a user number and looked up.
     */
    private void triggerSearch() {
        String condition = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(condition)) {
            selectedLabels = "";
            // Joins selected tags in list order, e.g. keys 3 "a" and 7 "b" selected give
            // "3|a:7|b"; with none selected the string stays empty.
            for (int i = 0; i < labelList.size(); i++) {
                if ("1".equals(labelList.get(i).getIsSelect())) {
                    if (TextUtils.isEmpty(selectedLabels)) {
                        selectedLabels = labelList.get(i).getKey() + "|" + labelList.get(i).getName();
                    } else {
                        selectedLabels = selectedLabels + ":" + labelList.get(i).getKey() + "|" + labelList.get(i).getName();
                    }
                }
            }
            // E.g. bar positions 20 and 30 give "20|30".
            ageRange = selectedMinAge + "|" + selectedMaxAge;
            userlistParam.tab = "recomm";
            userlistParam.lasttime = 0L;
            userlistParam.latitude = MiChatApplication.latitude;
            userlistParam.longitude = MiChatApplication.longitude;
            String areaStr = "";
            // Province and city are joined by a space, e.g. "P C"; with only one set, that one is
            // used alone, and with neither the area is empty.
            if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                areaStr = provinceName + " " + cityName;
            } else if (!TextUtils.isEmpty(provinceName)) {
                areaStr = provinceName;
            } else if (!TextUtils.isEmpty(cityName)) {
                areaStr = cityName;
            }
            FilterChangeEvent filterChangeEvent = new FilterChangeEvent(selectedLabels, ageRange, areaStr, vipFilter, authFilter);
            // Only authFilter "1" gets the first label; both "0" and the unset empty value get the
            // second.
            if (TextUtils.equals("1", authFilter)) {
                filterChangeEvent.setAuthLabel("已认证");
            } else {
                filterChangeEvent.setAuthLabel("全部");
            }
            // The event is posted before the screen closes so subscribers receive the filters; the
            // keyboard is hidden first.
            EventBus.getDefault().post(filterChangeEvent);
            hideKeyboard();
            finish();
        } else {
            // The trimmed text is passed as the user number without checking its format.
            searchByUsernum(condition);
        }
    }
}
