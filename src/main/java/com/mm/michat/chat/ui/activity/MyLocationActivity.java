/*
 * Shows a map centred on the device position with a list of nearby points of interest, and returns
 * the chosen place to the caller. With location permission, initView asks the shared
 * LocationManager for a fix. onAmapLocation then centres the camera and starts an asynchronous POI
 * search, and onPoiSearched loads the results into poiItems and poiAdapter together. Row taps and
 * the search page's 8885 result change selectedPoiIndex, move the camera and redraw the marker.
 * The right title button returns the selected item as a LocationInfoBean, and failures fall back
 * to the list's empty view and dialogs.
 */
package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.BaseViewHolder2;
import unnamed.LocationServiceUtil;
import unnamed.RecyclerAdapter;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.PermissionChecker;
import unnamed.StringUtils;
import unnamed.Logger;
import unnamed.LocationManager;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;

/**
 * 地图页面
 */
public class MyLocationActivity extends MichatBaseActivity implements LocationManager.LocationCallback, PoiSearch.OnPoiSearchListener,
        View.OnClickListener {

    public static final int REQUEST_CODE_LOCATION = 1111;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.ll_map)
    public LinearLayout llMap;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.rl_normaltitle)
    public RelativeLayout rlNormaltitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.map)
    public MapView mMapView;
    @BindView(R.id.iv_openserach)
    public ImageView ivOpenserach;
    @BindView(R.id.rvPOI)
    public EasyRecyclerView mRvPOI;
    @BindView(R.id.rlMap)
    public RelativeLayout mRlMap;
    @BindView(R.id.pb)
    public ProgressBar mPb;
    @BindView(R.id.tv_right)
    public AppCompatTextView tvRight;
    @BindView(R.id.rl_locationdetaillist)
    public RelativeLayout rlLocationdetaillist;

    /**
     * Built by buildPoiQuery and read by createPoiSearch, so a query must exist before a search
     * object is created.
     */
    public PoiSearch.Query poiQuery;
    /**
     * 当前查询的索引idx
     */
    public int poiPageNum = 0;
    /**
     * Zoom used when centring on a new location fix. Row taps and search-page results overwrite it
     * with the camera's current zoom, so a zoom the user has chosen is kept.
     */
    public float mapZoom = 17f;

    /**
     * The confirm button reads from this list, while row taps read from poiAdapter. Both are
     * filled in the same order, so they must always be cleared and refilled together.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Index of the highlighted row, shared with PlaceInfoViewHolder.setData and the confirm
     * button. It is reset to 0 whenever the list is replaced.
     */
    private int selectedPoiIndex = 0;

    /**
     * Set once by setupMap. Camera moves, marker drawing and zoom reads all need it.
     */
    public AMap aMap;

    public UiSettings uiSettings;
    public MyLocationStyle myLocationStyle;
    /**
     * Kept so the previous marker can be removed before the next one is added.
     */
    public Marker locationMarker;
    public MarkerOptions markerOptions;

    public LinearLayoutManager poiLayoutManager, detailLayoutManager;
    public View emptyView;
    public LinearLayout emptyLayout, noLocationPermissionLayout;
    public AppCompatTextView emptyUserText, emptyUserHint, openLocationText, openLocationHint;
    public RoundButton emptyRefreshButton, openPermissionButton;

    /**
     * 地图POI数据适配器
     */
    public RecyclerAdapter<PoiItem> poiAdapter;
    /**
     * 地图poi检索信息
     */
    public PoiSearch poiSearch;

    /**
     * Builds a static map image request for the chosen point at zoom 16 and size 750*300.
     * Longitude comes before latitude, so lat 30.5 and lng 114.3 give location=114.3,30.5 with a
     * marker at the same spot. The string is also logged.
     */
    private String buildStaticMapUrl(double lat, double lng) {
        String uri = "https://restapi.amap.com/v3/staticmap?location=" + lng + "," + lat + "&zoom=" + 16 + "&size="
                + 750 + "*" + 300 + "&markers=mid,,A:" + lng + "," + lat + "&key=" + "YOUR_AMAP_WEB_KEY";
        Logger.debug("MAPTEST", uri);
        return uri;
    }

    /**
     * Creates the search from the current poiQuery field, limits it to a radius of 3000 around the
     * given point and registers this activity for results. If construction throws, the trace is
     * printed and whatever poiSearch already held is returned, which the caller checks for null.
     */
    private PoiSearch createPoiSearch(Double mLatitude, Double mLongitude) {
        LatLonPoint cur_latlon = new LatLonPoint(mLatitude, mLongitude);
        try {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(cur_latlon, 3000);
            poiSearch.setBound(searchBound);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return poiSearch;
    }


    /**
     * Removes the marker drawn by the last call first, so repeated selections leave one marker
     * from this method on the map. Needs aMap, so setupMap must have run.
     */
    public void showLocationMarker(double latitude, double longitude) {
        if (locationMarker != null) {
            locationMarker.remove();
        }
        markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location)));
        locationMarker = aMap.addMarker(markerOptions);
    }

    /**
     * Fetches the map once and reuses it afterwards. The transparent stroke and fill hide the
     * accuracy circle so only the custom location icon shows, and position updates use an interval
     * of 3000.
     */
    public void setupMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationType(2);
        myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点， 用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。

        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.bg_locationicon));

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//是否允许显示缩放按钮
        uiSettings.setCompassEnabled(false);//电子罗盘
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);//是否允许拖拽手势。
    }

    /**
     * Uses empty keyword and type strings with the city argument, 30 results per page, and starts
     * at page poiPageNum. The query is stored in poiQuery as well as returned.
     */
    public PoiSearch.Query buildPoiQuery(String cityCode) {
        poiQuery = new PoiSearch.Query("", "", cityCode);
        poiQuery.setPageSize(30);
        poiQuery.setPageNum(poiPageNum);
        return poiQuery;
    }

    /**
     * Animates to the point rather than jumping, at the zoom given. Needs aMap to be set.
     */
    public void moveCamera(double latitude, double longitude, float mapZoom) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), mapZoom);
        aMap.animateCamera(update);
    }

    /**
     * List row that shows the POI title and snippet, plus a check mark on the selected row.
     */
    public class PlaceInfoViewHolder extends BaseViewHolder2<PoiItem> {

        @BindView(R.id.place_name)
        public AppCompatTextView placeName = (AppCompatTextView) findView(R.id.place_name);
        @BindView(R.id.place_adress)
        public AppCompatTextView placeAdress = (AppCompatTextView) findView(R.id.place_adress);
        @BindView(R.id.place_select)
        public ImageView placeSelect = (ImageView) findView(R.id.place_select);

        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
        }

        @Override
        public void setData(PoiItem item) {
            super.setData(item);
            placeName.setText(item.getTitle());
            placeAdress.setText(item.getSnippet());
            // The mark depends on the outer selectedPoiIndex, so a selection change only appears
            // once rows are rebound. This is why the row-tap handler calls notifyDataSetChanged.
            if (selectedPoiIndex == getPosition()) {
                placeSelect.setVisibility(View.VISIBLE);
            } else {
                placeSelect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // Slide-in entry animation; the finish override plays the matching exit animation.
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        // A missing network only triggers a warning; setup still continues.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil2.show("网络不给力，请检查网络设置。");
        }
        // The map must be ready before registering for location, because the location callback
        // moves the camera.
        setupMap();

        // This listener is removed again in onDestroy.
        LocationManager.getInstance().addListener(this);

        poiLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        poiAdapter = new RecyclerAdapter<PoiItem>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new PlaceInfoViewHolder(parent);
            }
        };
        poiAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            /**
             * 点击poi item 定位到地图的相应的点上
             *
             * @param pos
             */
            @Override
            public void onItemClick(int pos) {
                // Records the selection and rebinds rows to move the check mark. It then centres
                // on the item at the user's current zoom and places the marker there.
                selectedPoiIndex = pos;
                poiAdapter.notifyDataSetChanged();
                PoiItem poiItem = poiAdapter.getAllData().get(pos);
                mapZoom = aMap.getCameraPosition().zoom;
                moveCamera(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(), mapZoom);
                showLocationMarker(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            }
        });
        // The empty view holds two alternative panels: a location-failed one with a retry button
        // and a no-permission one with a grant button. Both buttons are handled in onClick.
        emptyView = mRvPOI.getEmptyView();
        emptyLayout = (LinearLayout) emptyView.findViewById(R.id.layout_emptyuser);
        emptyUserText = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuser);
        emptyUserHint = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuserhint);
        emptyRefreshButton = (RoundButton) emptyView.findViewById(R.id.rb_emptyuserrefre);
        noLocationPermissionLayout = (LinearLayout) emptyView.findViewById(R.id.layout_nolocationpermission);
        openLocationText = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocation);
        openLocationHint = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocationhint);

        openPermissionButton = (RoundButton) emptyView.findViewById(R.id.rb_openlocationpermission);
        emptyRefreshButton.setOnClickListener(this);
        openPermissionButton.setOnClickListener(this);

        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.3f),
                DensityUtil.dp2px(this, 12f), 10);
        dividerDecoration.setDrawLastItem(true);
        dividerDecoration.setDrawHeaderFooter(false);
        mRvPOI.addItemDecoration(dividerDecoration);

        mRvPOI.setAdapter(poiAdapter);
        mRvPOI.setLayoutManager(poiLayoutManager);

        emptyUserHint.setVisibility(View.GONE);
        emptyUserText.setText("获取定位失败，请稍后重试");
        openLocationText.setText("开启定位功能");

        // With permission, locating starts and the failure panel is prepared in case it is needed.
        // Without it, the no-permission panel is shown and permission is requested with code 1005,
        // which both permission callbacks check.
        if (PermissionChecker.hasPermissions(this, MichatBaseActivity.LocationPerms)) {
            LocationManager.getInstance().startLocation(false, false, MyLocationActivity.class.getSimpleName());
            emptyLayout.setVisibility(View.VISIBLE);
            noLocationPermissionLayout.setVisibility(View.GONE);
        } else {
            mRvPOI.showEmpty();
            emptyLayout.setVisibility(View.GONE);
            noLocationPermissionLayout.setVisibility(View.VISIBLE);
            PermissionChecker.requestPermissions(MyLocationActivity.this, "需要开启位置权限，才能看到附近的位置。",
                    1005, MichatBaseActivity.LocationPerms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denied 1005 request opens the settings dialog, whose cancel button also closes this
        // page.
        if (requestCode == 1005) {
            showLocationPermissionDialog();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // A granted 1005 request starts locating with the same tag initView uses, so the
        // tag-filtered code-12 branch still acts for this page.
        if (requestCode == 1005) {
            LocationManager.getInstance().startLocation(false, false,
                    MyLocationActivity.class.getSimpleName());
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps. Its confirm button opens routerUrl
     * only when that is non-empty, then dismisses. Errors while building the dialog are logged,
     * not thrown.
     */
    public void showLocationErrorDialog(String msg, String routerUrl) {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("获取位置失败");
            confirmDialog.setMessage(msg);
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isEmpty(routerUrl)) {
                        SchemeRouter.handleUri(routerUrl, MyLocationActivity.this);
                    }
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * The positive button routes to the settings page without dismissing the dialog. The only
     * dismiss is on the cancel button, which also finishes the activity.
     */
    public void showLocationPermissionDialog() {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("地理位置需要定位权限");
            confirmDialog.setMessage("使用地理位置功能需要定位权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SchemeRouter.handleUri("in://power?type=sound", MyLocationActivity.this);
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    MyLocationActivity.this.finish();
                }
            });
            confirmDialog.show();
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8885 is the code onViewClicked uses to open the search page. A returned poiItem replaces
        // the whole list as its only, selected entry, and the map centres on it at the current
        // zoom.
        if (requestCode == 8885) {
            if (data != null) {
                PoiItem locationInfoBean = data.getParcelableExtra("poiItem");
                if (locationInfoBean != null) {
                    poiItems.clear();
                    poiAdapter.clear();
                    poiItems.add(locationInfoBean);
                    selectedPoiIndex = 0;
                    poiAdapter.addAll(poiItems);
                    mapZoom = aMap.getCameraPosition().zoom;
                    moveCamera(locationInfoBean.getLatLonPoint().getLatitude(), locationInfoBean.getLatLonPoint().getLongitude(), mapZoom);
                    showLocationMarker(locationInfoBean.getLatLonPoint().getLatitude(), locationInfoBean.getLatLonPoint().getLongitude());
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mylocation;
    }

    @Override
    public void initData() {

    }

    @Override
    public void left_1_click(boolean isTv) {
        finish();
    }

    @Override
    public void finish() {
        // The back arrow and left_1_click both exit through here, so the slide-out animation plays
        // after the close.
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs each host lifecycle call forwarded to it. Here it restores its state
        // from the bundle filled in onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared LocationManager from calling back into this destroyed
        // page.
        LocationManager.getInstance().removeListener(this);
        mMapView.onDestroy();
    }

    @Override
    public void onLocateError(int errorCode, String errorInfo, String locationDetail) {

    }

    @Override
    public void onSystemLocation(Location location, String actTag) {

    }

    @Override
    public void onAmapLocation(AMapLocation amapLocation, String actTag) {
        // Code 0 is a good fix: the camera centres at mapZoom, POIs are searched around the fix
        // within its city, and progress shows until onPoiSearched. Unlike code 12, this branch and
        // the generic error branch act on fixes for any tag.
        if (amapLocation.getErrorCode() == 0) {
            Logger.debug("MAPTEST", " AMapLocation.getLatitude()= " + amapLocation.getLatitude() + "-- location.getLongitude()= " + amapLocation.getLongitude());
            moveCamera(amapLocation.getLatitude(), amapLocation.getLongitude(), mapZoom);
            poiQuery = buildPoiQuery(amapLocation.getCity());
            poiSearch = createPoiSearch(amapLocation.getLatitude(), amapLocation.getLongitude());
            if (poiSearch != null) {
                poiSearch.searchPOIAsyn();
            }
            mRvPOI.showProgress();
        } else if (amapLocation.getErrorCode() == 12) {
            // Code 12 is only handled for this page's own tag.
            if (!TextUtils.equals(MyLocationActivity.class.getSimpleName(), actTag)) {
                return;
            }
            // 12：缺少定位权限
            mRvPOI.showEmpty();

            // If permission is held but code 12 still arrives, a disabled system location switch
            // gets a dialog routing to its settings. Otherwise the SDK's detail text is shown with
            // no route.
            if (PermissionChecker.hasPermissions(this, MichatBaseActivity.LocationPerms)) {
                if (!LocationServiceUtil.isLocationEnabled(this)) {
                    showLocationErrorDialog("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showLocationErrorDialog(amapLocation.getLocationDetail(), "");
                }
            } else {
                PermissionChecker.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。",
                        1005, MichatBaseActivity.LocationPerms);
            }
        } else {
            // Any other error shows the empty list plus a dialog with the SDK's detail text, or a
            // generic message when that text is empty.
            mRvPOI.showEmpty();
            if (!StringUtils.isEmpty(amapLocation.getLocationDetail())) {
                showLocationErrorDialog(amapLocation.getLocationDetail(), "");
            } else {
                showLocationErrorDialog("定位失败，请检查网络或权限后重试", "");
            }
        }
    }

    @OnClick({R.id.iv_openserach, R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_openserach:
                // Opens the search page; its choice comes back in onActivityResult under 8885.
                startActivityForResult(new Intent(this, GetLocationDescActivity.class),
                        8885);
                break;
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                // Confirm needs a valid selection. An empty list fails size() > 0 and shows the
                // location-failed toast. A list with no entry at selectedPoiIndex shows the
                // choose-a-place toast.
                if (poiItems != null && poiItems.size() > selectedPoiIndex) {
                    PoiItem poiItem = poiItems.get(selectedPoiIndex);
                    Intent mapIntent = new Intent();
                    // The result carries lat, lng, title, snippet and the static map URL built
                    // from the same point.
                    mapIntent.putExtra("location", new LocationInfoBean(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(), poiItem.getTitle(), poiItem.getSnippet(),
                            buildStaticMapUrl(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())));
                    setResult(RESULT_OK, mapIntent);
                    finish();
                } else {
                    if (poiItems != null && poiItems.size() > 0) {
                        ToastUtil2.show("请先选择位置信息");
                    } else {
                        ToastUtil2.show("获取定位失败，请尝试重新定位");
                    }
                }
                break;
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // The recycler is shown first, then swapped for the empty view on every failure path: a
        // non-success code, a null result, a null list or zero items.
        mRvPOI.showRecycler();
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null) {
                if (poiResult.getPois() != null) {
                    if (poiResult.getPois().size() > 0) {
                        // Only a non-empty result hides the progress bar and replaces both lists,
                        // which also resets the selection to the first item.
                        mPb.setVisibility(View.GONE);
                        poiItems.clear();
                        poiAdapter.clear();
                        poiItems.addAll(poiResult.getPois());
                        selectedPoiIndex = 0;
                        poiAdapter.addAll(poiItems);
                    } else {
                        Logger.debug("MAPTEST", "getPois == 0");
                        mRvPOI.showEmpty();
                    }
                } else {
                    mRvPOI.showEmpty();
                }
            } else {
                mRvPOI.showEmpty();
            }
        } else {
            mRvPOI.showEmpty();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
    }

    @Override
    public void onClick(View view) {
        // Handles the empty-view buttons: grant re-requests permission with code 1005, and retry
        // restarts locating with this page's tag.
        switch (view.getId()) {
            case R.id.rb_openlocationpermission:
                PermissionChecker.requestPermissions(MyLocationActivity.this, "需要开启位置权限，才能看到附近的位置。",
                        1005, MichatBaseActivity.LocationPerms);
                break;
            case R.id.rb_emptyuserrefre:
                LocationManager.getInstance().startLocation(false, false,
                        MyLocationActivity.class.getSimpleName());
                break;
        }
    }
}
