/*
 * Lets the user pick a nearby place by fetching the device position through the shared
 * LocationManager, then running AMap keyword searches within a 3000 radius of it and listing the
 * results. The position and city must arrive in onAmapLocation before typing or paging can search;
 * until then the keyword is only stored. Every search goes buildQuery, then createPoiSearch, then
 * searchPOIAsyn, and the answer comes back in onPoiSearched, which fills the list by page. Paging
 * state (pageNum, loadingMore) is shared by the text watcher, the scroll listener, the "more"
 * footer and the search callback. Tapping a row returns that PoiItem to the caller and closes the
 * screen.
 */
package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.LocationManager;
import unnamed.LocationServiceUtil;
import unnamed.Logger;
import unnamed.PermissionChecker;
import unnamed.RecyclerAdapter;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class GetLocationDescActivity extends MichatBaseActivity implements LocationManager.LocationCallback, PoiSearch.OnPoiSearchListener {
    /**
     * Passed to setResult as the result code itself instead of RESULT_OK, so the caller must
     * compare against this value.
     */
    public static final int LOCATION_RESULT_CODE = 8885;
    /**
     * Extra key under which the chosen PoiItem is put in the result Intent.
     */
    public static final String POI_ITEM_EXTRA_KEY = "poiItem";
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.rv_locationresult)
    public EasyRecyclerView rvLocationresult;
    @BindView(R.id.cet_location)
    public ClearEditText cetLocation;
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;
    @BindView(R.id.pb_loading)
    public ProgressBar pbLading;
    /**
     * Mirrors the adapter's rows: a first page replaces both this list and the adapter, and later
     * pages are appended to both.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    public RecyclerAdapter<PoiItem> poiAdapter;

    public PoiSearch poiSearch;
    public PoiSearch.Query poiQuery;
    /**
     * One-based number of the most recently requested page. It is reset to 1 on a keyword change,
     * incremented by loadNextPage and decremented when a next-page search fails.
     */
    public int pageNum = 1;
    /**
     * A page returning fewer than this many items is treated as the last one.
     */
    public int pageSize = 20;
    /**
     * City taken from the location result and passed as the third Query argument, so searches are
     * limited to that city.
     */
    public String city = "";
    public String keyword = "";
    /**
     * Stays null until the first successful location; every searcher is bounded to 3000 around it.
     */
    public LatLonPoint searchCenter = null;
    public View emptyView;
    public RelativeLayout emptyLayout;
    public LinearLayout noPermissionLayout;
    public View errorView;
    public ImageView emptyIcon;
    public AppCompatTextView emptyText;
    public AppCompatTextView openLocationText;
    public AppCompatTextView openLocationHint;
    public AppCompatTextView errorText;
    public RoundButton openPermissionButton;
    public RoundButton retryButton;
    /**
     * True only after a successful location; typing does not search while it is false.
     */
    public boolean locationReady = false;
    /**
     * Set when a next page is requested and cleared when that page's results arrive, the search
     * fails or the keyword changes, so scroll and "more" triggers cannot stack up requests.
     */
    public boolean loadingMore = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_locationdesclist;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.transparent0), false);
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        // Registered before any startLocation call below so this activity receives the result;
        // removed again in onDestroy.
        LocationManager.getInstance().addListener(this);
        cetLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is saved even when location is not ready, so the first search after
                // locating already uses the typed text.
                keyword = cetLocation.getText().toString().trim();
                if (locationReady) {
                    // A new keyword starts again at page 1 and drops any pending next-page flag,
                    // so the reply is treated as a fresh list.
                    pageNum = 1;
                    loadingMore = false;
                    buildQuery(keyword, city);
                    createPoiSearch();
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        poiAdapter = new RecyclerAdapter<PoiItem>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new PlaceInfoViewHolder(parent);
            }
        };
        poiAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Reads from the adapter's own data so the position matches what is on screen.
                PoiItem poiItem = poiAdapter.getAllData().get(position);
                Intent intent = new Intent();
                intent.putExtra(POI_ITEM_EXTRA_KEY,poiItem);
                setResult(LOCATION_RESULT_CODE,intent);
                finish();
            }
        });
        // Showing the "more" footer also asks for the next page; loadNextPage's own flag check
        // keeps this and the scroll listener from sending two requests for one page.
        poiAdapter.setMore(R.layout.view_locationmore, new RecyclerAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadNextPage();
            }

            @Override
            public void onMoreClick() {

            }
        });
        // The list's empty view holds two alternative layouts: the normal empty state and a
        // no-permission prompt, shown one at a time depending on the permission check below.
        emptyView = rvLocationresult.getEmptyView();
        emptyLayout = emptyView.findViewById(R.id.layout_empty);
        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        noPermissionLayout = emptyView.findViewById(R.id.layout_nolocationpermission);
        openLocationText = emptyView.findViewById(R.id.tv_openlocation);
        openLocationHint = emptyView.findViewById(R.id.tv_openlocationhint);
        openPermissionButton = emptyView.findViewById(R.id.rb_openlocationpermission);
        openPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1005 is the one onPermissionsGranted and onPermissionsDenied react
                // to.
                PermissionChecker.requestPermissions(GetLocationDescActivity.this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
            }
        });
        errorView = rvLocationresult.getErrorView();
        errorText = errorView.findViewById(R.id.tv_errorgetloc);
        retryButton = errorView.findViewById(R.id.rb_errorgetloc);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with this activity's tag so a failure is still handled by the
                // tag-filtered branch in onAmapLocation.
                LocationManager.getInstance().startLocation(false, false, GetLocationDescActivity.class.getSimpleName());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GetLocationDescActivity.this, LinearLayoutManager.VERTICAL, false);
        rvLocationresult.setAdapter(poiAdapter);
        // 添加分割线
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(GetLocationDescActivity.this, 0.3f), DensityUtil.dp2px(GetLocationDescActivity.this, 12f), 10);
        divider.setDrawLastItem(true);
        divider.setDrawHeaderFooter(false);
        rvLocationresult.addItemDecoration(divider);
        rvLocationresult.setLayoutManager(linearLayoutManager);
        rvLocationresult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads ahead while scrolling down: with 20 rows, reaching last visible position
                // 16 (20 - 4) triggers the next page.
                if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    if (!loadingMore) {
                        loadNextPage();
                    }
                }
            }
        });
        openLocationText.setText("开启定位功能");

        // With permission, locate at once and show the loading state; without it, show the
        // no-permission layout and ask, continuing in the permission callbacks.
        if (PermissionChecker.hasPermissions(this, MichatBaseActivity.LocationPerms)) {
            LocationManager.getInstance().startLocation(false, false, GetLocationDescActivity.class.getSimpleName());
            pbLading.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            noPermissionLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            noPermissionLayout.setVisibility(View.VISIBLE);
            PermissionChecker.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, MichatBaseActivity.LocationPerms);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Builds a new searcher each time so it uses the latest poiQuery and searchCenter; buildQuery
     * must run first. If the search cannot be created, the previous searcher is returned.
     */
    private PoiSearch createPoiSearch() {
        try {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // The bound uses whatever searchCenter holds at this moment, so a new searcher is
            // needed after each location update.
            poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, 3000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return poiSearch;
    }

    /**
     * Takes pageNum and pageSize from the fields, so callers must set pageNum before calling; the
     * category argument is left empty, so only the keyword and the city filter apply.
     */
    public PoiSearch.Query buildQuery(String keyWord, String adCode) {
        poiQuery = new PoiSearch.Query(keyWord, "", adCode);
        poiQuery.setPageSize(pageSize);
        poiQuery.setPageNum(pageNum);
        return poiQuery;
    }

    /**
     * Static entry to the private createPoiSearch for a given activity, with the same need for
     * buildQuery to have run first.
     */
    public static PoiSearch obtainPoiSearch(GetLocationDescActivity getLocationDescActivity) {
        return getLocationDescActivity.createPoiSearch();
    }

    /**
     * Non-cancelable dialog whose only button opens url through SchemeRouter when it is non-empty,
     * then dismisses; any failure building the dialog is logged instead of thrown.
     */
    public void showErrorDialog(String message, String url) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(this).builder();
            dialog.setCancelable(false);
            dialog.setTitle("获取位置失败");
            dialog.setMessage(message);
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isEmpty(url)) {
                        SchemeRouter.handleUri(url, GetLocationDescActivity.this);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Shown after the permission is denied; both buttons close this activity, the positive one
     * after opening the location permission settings scheme.
     */
    public void showLocationSettingsDialog() {
        try {
            ConfirmDialog dialog = new ConfirmDialog(this).builder();
            dialog.setCancelable(false);
            dialog.setTitle("获取位置信息失败");
            dialog.setMessage("使用附近位置功能需要开启位置权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SchemeRouter.handleUri("in://power?type=location", GetLocationDescActivity.this);
                    GetLocationDescActivity.this.finish();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    GetLocationDescActivity.this.finish();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Requests pageNum + 1 with the current keyword and city. loadingMore stays set until
     * onPoiSearched accepts that page or the search fails, so repeated triggers in between do
     * nothing.
     */
    public void loadNextPage() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        pageNum++;
        buildQuery(keyword, city);
        createPoiSearch();
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onLocateError(int status, String info, String infoCode) {

    }

    @Override
    public void onSystemLocation(Location location, String type) {

    }

    @Override
    public void onAmapLocation(AMapLocation aMapLocation, String type) {
        // Hidden on every location callback, whatever its tag or error code.
        pbLading.setVisibility(View.GONE);
        if (aMapLocation.getErrorCode() == 0) {
            locationReady = true;
            city = aMapLocation.getCity();
            searchCenter = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Searches with the keyword typed so far, or an empty one, at the page number
            // currently held.
            poiQuery = buildQuery(keyword, city);
            createPoiSearch();
            poiSearch.searchPOIAsyn();
            // The list shows its progress state until onPoiSearched switches it back to the
            // recycler.
            rvLocationresult.showProgress();
        } else if (aMapLocation.getErrorCode() == 12) {
            // Only locations requested with this activity's tag are handled in this branch, so
            // requests made elsewhere do not raise these dialogs.
            if (!TextUtils.equals(GetLocationDescActivity.class.getSimpleName(), type)) {
                return;
            }
            rvLocationresult.showError();
            locationReady = false;
            // With permission granted the dialog tells apart a disabled location service from
            // other failures; without it, permission is requested again.
            if (PermissionChecker.hasPermissions(this, LocationPerms)) {
                if (!LocationServiceUtil.isLocationEnabled(this)) {
                    showErrorDialog("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showErrorDialog(aMapLocation.getLocationDetail(), "");
                }
            } else {
                PermissionChecker.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, MichatBaseActivity.LocationPerms);
            }

        } else {
            // All other error codes show the error view and a dialog whatever the tag, preferring
            // the location detail text when there is one.
            rvLocationresult.showError();
            locationReady = false;
            if (!StringUtils.isEmpty(aMapLocation.getLocationDetail())) {
                showErrorDialog(aMapLocation.getLocationDetail(), "");
            } else {
                showErrorDialog("获取位置信息失败，请重试", "");
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Any code other than success only shows a toast with that code
        // and leaves the list unchanged.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            rvLocationresult.showRecycler();
            if (poiResult != null) {
                if (poiResult.getPois() != null) {
                    // The page number the result belongs to, read from its own query; it shadows
                    // the field, which holds the latest page requested.
                    int pageNum = poiResult.getQuery().getPageNum();
                    int resultSize = poiResult.getPois().size();
                    if (resultSize > 0) {
                        tvHint.setVisibility(View.VISIBLE);
                        // Page 1 always replaces the list, so a new keyword never mixes with rows
                        // from an older one.
                        if (pageNum == 1) {
                            poiItems.clear();
                            poiAdapter.clear();
                            poiItems.addAll(poiResult.getPois());
                            poiAdapter.addAll(poiItems);
                        } else {
                            // A later page is appended only when it is the most recent one
                            // requested. A page that does not match, or comes back empty, does
                            // not clear loadingMore here.
                            if (this.pageNum == pageNum) {
                                loadingMore = false;
                                poiItems.addAll(poiResult.getPois());
                                poiAdapter.addAll(poiResult.getPois());
                            }
                        }
                        poiAdapter.resumeMore();
                        // For example 13 results with a page size of 20 swaps the footer to "no
                        // more", ending paging.
                        if (resultSize < pageSize) {
                            poiAdapter.setNoMore(R.layout.view_locationnomore);
                        }
                    } else {
                        // An empty first page shows the empty view and hides the hint; an empty
                        // later page only ends paging.
                        if (pageNum == 1) {
                            Logger.debug("MAPTEST", "getPois == 0");
                            tvHint.setVisibility(View.GONE);
                            rvLocationresult.showEmpty();
                            poiAdapter.resumeMore();
                            poiAdapter.setNoMore(R.layout.view_locationnomore);
                        } else {
                            poiAdapter.resumeMore();
                            if (resultSize < pageSize) {
                                poiAdapter.setNoMore(R.layout.view_locationnomore);
                            }
                        }
                    }
                }
            }
        } else {
            ToastUtil2.show("获取附近位置失败，请稍后重试" + resultCode);
            // Rolls back a failed next page: if page 3 fails, pageNum returns to 2 and the next
            // trigger asks for page 3 again. A failed page-1 search leaves pageNum alone.
            if (loadingMore) {
                loadingMore = false;
                pageNum--;
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in initView so the shared manager no longer calls into this
        // activity once it is destroyed.
        LocationManager.getInstance().removeListener(this);
    }

    @OnClick({R.id.iv_topback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only the 1005 request made by this screen starts locating after the grant.
        if (requestCode == 1005) {
            LocationManager.getInstance().startLocation(false, false, GetLocationDescActivity.class.getSimpleName());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1005) {
            // A denial of the 1005 request leads to the settings dialog, which always ends by
            // closing the activity.
            showLocationSettingsDialog();
        }
    }

    @Override
    public void finish() {
        // The slide-down exit animation is set right after super.finish so it applies to this
        // close, matching the slide-up entry set in initView.
        super.finish();
        //设置activity 退出时的动画
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    /**
     * List row showing a place's title and snippet; created by the adapter's createItemViewHolder.
     */
    public class PlaceInfoViewHolder extends BaseViewHolder2<PoiItem> {
        @BindView(R.id.place_name)
        public AppCompatTextView placeName;
        @BindView(R.id.place_adress)
        public AppCompatTextView placeAdress;
        @BindView(R.id.place_select)
        public ImageView placeSelect;

        /**
         * Inflates item_place and looks up its three views directly by id.
         */
        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
            placeName = (AppCompatTextView) findView(R.id.place_name);
            placeAdress = (AppCompatTextView) findView(R.id.place_adress);
            placeSelect = (ImageView) findView(R.id.place_select);
        }

        @Override
        public void setData(PoiItem poiItem) {
            super.setData(poiItem);
            // Title goes in the name line and the snippet in the address line.
            placeName.setText(poiItem.getTitle());
            placeAdress.setText(poiItem.getSnippet());
        }
    }

}
