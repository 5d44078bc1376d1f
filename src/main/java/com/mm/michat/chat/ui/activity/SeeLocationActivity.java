/*
 * Shows a shared location on an AMap 2D map. The "location" string from the intent is parsed into
 * a LocationInfoBean; if the string is empty or cannot be parsed, a toast is shown and the screen
 * finishes. Otherwise the map UI is configured, the camera animates to the point at zoom 19, one
 * custom marker is placed there, and the address and POI name lines are shown or hidden depending
 * on whether they are empty. The route button hands a geo: URI to any installed map app. The
 * MapView's lifecycle calls are forwarded from the activity's own.
 */
package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.mm.michat.R;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.MessageParser;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class SeeLocationActivity extends MichatBaseActivity {
    public String location = "";
    /**
     * Replaced by the parsed result in initView; the default instance is only a placeholder until
     * then.
     */
    public LocationInfoBean locationInfo = new LocationInfoBean();
    private String address;
    private double lat;
    private double lng;
    private String poiName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_seelocation;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;

    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;

    @BindView(R.id.tv_adresstitle)
    public AppCompatTextView tvAdresstitle;

    @BindView(R.id.tv_adress)
    public AppCompatTextView tvAdress;

    @BindView(R.id.tv_queryroute)
    public AppCompatTextView tvQueryroute;

    @BindView(R.id.map)
    public MapView mMapView;

    @BindView(R.id.rlMap)
    public RelativeLayout rlMap;

    public AMap aMap;
    public Marker marker;
    public UiSettings uiSettings;//控制地图属性：缩放按钮，指南针
    public MarkerOptions markerOptions;

    /**
     * Removes any earlier marker first, so the map never shows more than one pin.
     */
    public void showMarker(double lat, double lng) {
        if (marker != null) {
            marker.remove();
        }
        markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(lat, lng);
        markerOptions.position(latLng);
        markerOptions.draggable(false);//设置Marker不可拖动

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location)));
        marker = aMap.addMarker(markerOptions);
    }

    /**
     * The map is fetched only once and reused on later calls; it shows no zoom buttons, compass or
     * location button, turns off the location layer and lets the user pan.
     */
    public void setupMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示默认的定位按钮
        aMap.setMyLocationEnabled(false);// 不触发定位

        uiSettings = aMap.getUiSettings();//控制地图属性：缩放按钮，指南针
        uiSettings.setZoomControlsEnabled(false);//设置地图缩放按钮可以显示或隐藏
        uiSettings.setCompassEnabled(false);//隐藏默认的指南针
        uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        uiSettings.setScrollGesturesEnabled(true);//设置地图是否可以滑动
    }

    /**
     * Animates to the target instead of jumping; zoomLevel 19 from initView gives a street-level
     * view.
     */
    public void moveCamera(double lat, double lng, float zoomLevel) {
        LatLng latLng = new LatLng(lat, lng);
        CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        aMap.animateCamera(camera);
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the enter animation in initView, so the screen slides out downward whenever
        // it closes, including the early exits for bad data.
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        location = getIntent().getStringExtra("location");
    }

    /**
     * Relies on getIntentData having already filled location; the two return statements stop setup
     * so no map work happens on invalid data.
     */
    @Override
    public void initView() {
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);

        if (StringUtils.isEmpty(location)) {
            ToastUtil2.show("位置信息有误");
            finish();
            return;
        }

        locationInfo = MessageParser.parseLocation(location);

        if (locationInfo == null) {
            ToastUtil2.show("位置信息有误");
            finish();
            return;
        }

        poiName = locationInfo.getPoi();
        address = locationInfo.getAddress();

        lat = locationInfo.getLat();
        lng = locationInfo.getLng();
        setupMap();
        moveCamera(lat, lng, 19f);
        showMarker(lat, lng);
        if (!StringUtils.isEmpty(address)) {
            tvAdress.setText(address);
            tvAdress.setVisibility(View.VISIBLE);
        } else {
            tvAdress.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(poiName)) {
            tvAdresstitle.setText(poiName);
            tvAdresstitle.setVisibility(View.VISIBLE);
        } else {
            tvAdresstitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is used right after super.onCreate, so the view must already be bound by then;
        // the map needs this call and the forwarded onResume, onPause, onDestroy and
        // onSaveInstanceState calls to manage its state.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_topback, R.id.tv_queryroute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_queryroute:
                // For lat 31.2, lng 121.5 and poiName "Park", this builds "geo:31.2,121.5?q=Park",
                // which any app handling geo URIs can open.
                Uri mapUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + poiName);

                Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);
                try {
                    // startActivity throws when no app can handle the URI; the catch turns that
                    // into a toast instead of a crash.
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil2.show("请检查是否安装第三方地图导航软件");
                }
                break;
        }
    }
}
