/*
 * Gets a device position from either the platform location service or the AMap client, stores the
 * coordinates in MiChatApplication fields and preferences, sends them encrypted to the server, and
 * passes results to registered callbacks. startLocation is the entry point: it checks the
 * fine-location permission and an optional 15-minute rate limit, records the request source, then
 * runs locateBySystem or starts the one-shot AMap client. Platform fixes go through saveLocation
 * and then notifyListeners; AMap results are passed to notifyListeners first and stored
 * afterwards. The "getLocalMap" timestamp written when a fix is saved is what the rate limit
 * reads.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @ClassName: LocationManager
 * @Description: 定位管理器
 */
public class LocationManager implements AMapLocationListener
{
    /**
     * Passed to onLocateError when no location provider is enabled; because it is positive,
     * notifyListeners sends it to the error callback.
     */
    public static final int ERROR_LOCATION_DISABLED = 12;
    private static LocationManager instance;
    /**
     * Gets the platform updates that locateBySystem registers when there is no last-known
     * position; each fix is saved and sent to callbacks just like a cached one.
     */
    public LocationListener systemListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(android.location.Location location)
        {
            Logger.debug("onLocationChanged");
            saveLocation((location));
            notifyListeners(location, 0, "", null);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
            Logger.debug("onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider)
        {
            Logger.debug("onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider)
        {
            Logger.debug("onProviderDisabled");
        }
    };
    /**
     * The source of the latest startLocation call, given to every callback; a later request
     * overwrites it, so callbacks for an earlier request see the newer source.
     */
    private String requestSource = "";
    private android.location.LocationManager locationManager;
    /**
     * Holds weak references, so registering does not keep a callback alive; a callback with no
     * other strong reference can be collected and is then silently skipped.
     */
    private CopyOnWriteArrayList<WeakReference<LocationCallback>> listeners;
    public AMapLocationClient amapClient = null;

    private LocationManager()
    {
        if (listeners == null)
        {
            listeners = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * Creates the single shared instance on first use, and takes the class lock only while none
     * exists yet.
     */
    public static LocationManager getInstance()
    {

        if (instance == null)
        {
            synchronized (LocationManager.class)
            {
                if (instance == null)
                {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 系统定位方式
     */
    private void locateBySystem()
    {
        android.location.Location location;
        locationManager = (android.location.LocationManager) MiChatApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);

        // Picks an enabled provider, network before GPS; when neither is enabled, it sends error
        // 12 and returns.
        List<String> providers = locationManager.getProviders(true);
        String res;
        if (providers.contains(android.location.LocationManager.NETWORK_PROVIDER))
        {
            Logger.info("网络定位");
            //如果是Network
            res = android.location.LocationManager.NETWORK_PROVIDER;
        }
        else if (providers.contains(android.location.LocationManager.GPS_PROVIDER))
        {
            Logger.info("GPS定位");
            //如果是GPS
            res = android.location.LocationManager.GPS_PROVIDER;
        }
        else
        {
            Logger.debug("没有可用的位置提供器");
            // The failure event is reported only when the user is not logged in; listeners get the
            // error either way.
            if (!LoginManager.isLoggedIn(MiChatApplication.getInstance())){
                EventReporter.getInstance().reportLocationFailed("没有可用的位置提供器");
            }
            notifyListeners(null, ERROR_LOCATION_DISABLED, "您现在无法使用定位功能，请在设置中开启定位服务开关。", null);
            return;
        }
        // A cached fix is used at once; otherwise updates are requested and the result arrives
        // later through systemListener.
        location = locationManager.getLastKnownLocation(res);
        if (location != null)
        {
            Logger.debug("上报定位");
            saveLocation(location);
            notifyListeners(location, 0, "", null);
        }
        else
        {
            Logger.debug("监视地理位置变化");
            EventReporter.getInstance().reportLocationFailed("获取上一次位置为空");
            // Asks for a minimum time of 3600000 ms (one hour) and a minimum distance of 10000 m
            // between updates.
            locationManager.requestLocationUpdates(res, 3600000, 10000, systemListener);
        }
    }

    private void stopAmapLocation()
    {
        if (amapClient != null)
        {
            amapClient.stopLocation();
        }
    }

    /**
     * Gives one result to each live callback: a platform location comes first, then an AMap
     * location, then a positive error code; a call with none of these, for example (null, 0, "",
     * null), notifies nobody.
     */
    public void notifyListeners(android.location.Location location, int errCode, String errInfo, AMapLocation aMapLocation)
    {
        if (listeners == null || listeners.size() == 0)
        {
            return;
        }

        // Loops over a copy, so callbacks that add or remove listeners do not change this pass;
        // cleared references are skipped but not removed.
        ArrayList<WeakReference<LocationCallback>> copy = new ArrayList<>(listeners);
        for (WeakReference<LocationCallback> ref : copy)
        {
            LocationCallback cb = ref.get();
            if (cb == null)
            {
                continue;
            }
            if (location != null)
            {
                cb.onSystemLocation(location, requestSource);
                continue;
            }
            if (aMapLocation != null)
            {
                cb.onAmapLocation(aMapLocation, requestSource);
                continue;
            }
            if (errCode > 0)
            {
                cb.onLocateError(errCode, errInfo, requestSource);
                continue;
            }
        }
    }

    /**
     * Adding the same callback twice makes two entries, so it is notified twice for each result.
     */
    public void addListener(LocationCallback listener)
    {
        WeakReference<LocationCallback> weakRef = new WeakReference<>(listener);
        listeners.add(weakRef);
    }

    /**
     * Builds the AMap client once, set for a single high-accuracy fix with address, no mock
     * locations and no cache, and reporting to onLocationChanged; any exception is printed and
     * swallowed, and startLocation checks for a null client.
     */
    public void initAmapClient()
    {
        if (amapClient == null)
        {
            try
            {
                //初始化定位
                amapClient = new AMapLocationClient(MiChatApplication.getInstance());
                //设置定位回调监听
                amapClient.setLocationListener(this);
                //初始化定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置是否只定位一次,默认为false
                mLocationOption.setOnceLocation(true);
                //设置是否返回地址信息（默认返回地址信息）
                mLocationOption.setNeedAddress(true);
                mLocationOption.setMockEnable(false);
                //设置是否开启定位缓存机制
                mLocationOption.setLocationCacheEnable(false);
                //给定位客户端对象设置定位参数
                amapClient.setLocationOption(mLocationOption);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (listeners == null)
        {
            listeners = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * Removes the first entry for this callback and drops cleared references found before it;
     * entries after the match are kept. The list's iterator works on a snapshot, so removing
     * inside the loop does not throw.
     */
    public void removeListener(LocationCallback listener)
    {
        for (WeakReference<LocationCallback> ref : listeners)
        {
            if (ref.get() == null)
            {
                listeners.remove(ref);
                continue;
            }
            if (ref.get() == listener)
            {
                listeners.remove(ref);
                break;
            }

        }
    }

    /**
     * Encrypts only one of the two sources, preferring the AMap string, and sends it through
     * reportLocationError with the other field empty; if both are empty nothing is sent, and
     * server results are ignored.
     */
    public void reportLocation(String aMapLocationSrc, String sysLocationSrc)
    {
        String encryptGdLocation = "";
        String encryptSysLocation = "";
        if (!StringUtils.isEmpty(aMapLocationSrc))
        {
            encryptGdLocation = CryptoUtil2.encrypt(aMapLocationSrc, MiChatApplication.encryptKey, AppConstants.HEX_DIGITS);
        }
        else if (!StringUtils.isEmpty(sysLocationSrc))
        {
            encryptSysLocation = CryptoUtil2.encrypt(sysLocationSrc, MiChatApplication.encryptKey, AppConstants.HEX_DIGITS);
        }
        if (StringUtils.isEmpty(encryptGdLocation) && StringUtils.isEmpty(encryptSysLocation))
        {
            return;
        }
        Logger.debug("MAPTEST", encryptGdLocation);
        Logger.debug("MAPTEST", CryptoUtil2.decryptHex(encryptGdLocation, MiChatApplication.encryptKey, AppConstants.HEX_DIGITS));

        UserApiClient uc = new UserApiClient();
        if (StringUtils.isEmpty(encryptGdLocation))
        {
            encryptGdLocation = "";
        }
        if (StringUtils.isEmpty(encryptSysLocation))
        {
            encryptSysLocation = "";
        }
        uc.reportLocationError(encryptGdLocation, encryptSysLocation, new HttpCallback2<String>()
        {
            @Override
            public void onSuccess(String s)
            {
            }

            @Override
            public void onFail(int errCode, String errDesc)
            {
            }
        });
    }

    /**
     * The location must be non-null, because getLatitude is called on it directly. The method
     * stamps the rate-limit time, stores the coordinates, and clears province, city, district and
     * street so that address fields from an earlier AMap fix do not stay next to the new
     * coordinates.
     */
    public void saveLocation(android.location.Location location)
    {
        String strLatitude = "";
        String strLongitude = "";
        // Joining a double to a string always gives non-empty text (39.9 becomes "39.9"), so the
        // emptiness checks below always pass.
        strLatitude = location.getLatitude() + "";
        strLongitude = location.getLongitude() + "";
        Logger.debug("strLatitude= " + strLatitude + "--strLongitude= " + strLongitude);
        if (!TextUtils.isEmpty(strLatitude) && !TextUtils.isEmpty(strLongitude))
        {
            new PrefsStore(PrefsStore.DEFAULT_NAME).putLong("getLocalMap", System.currentTimeMillis());
            String encryptLatitude = "";
            String encryptLongitude = "";
            if (!TextUtils.isEmpty(strLatitude))
            {
                MiChatApplication.latitude = strLatitude;
                new PrefsStore(PrefsStore.DEFAULT_NAME).putString("latitude", strLatitude);
            }
            if (!TextUtils.isEmpty(strLongitude))
            {
                MiChatApplication.longitude = strLongitude;
                new PrefsStore(PrefsStore.DEFAULT_NAME).putString("longitude", strLongitude);
            }
            MiChatApplication.province = "";
            new PrefsStore(PrefsStore.DEFAULT_NAME).putString("Province", "");
            MiChatApplication.city = "";
            new PrefsStore(PrefsStore.DEFAULT_NAME).putString("City", "");
            MiChatApplication.district = "";
            new PrefsStore(PrefsStore.DEFAULT_NAME).putString("District", "");
            MiChatApplication.street = "";
            new PrefsStore(PrefsStore.DEFAULT_NAME).putString("Street", "");

            if (!StringUtils.isEmpty(strLongitude))
            {
                encryptLongitude = CryptoUtil2.encrypt(strLongitude, MiChatApplication.encryptKey, AppConstants.HEX_DIGITS);
            }
            if (!StringUtils.isEmpty(strLatitude))
            {
                encryptLatitude = CryptoUtil2.encrypt(strLatitude, MiChatApplication.encryptKey, AppConstants.HEX_DIGITS);
            }

            if (StringUtils.isEmpty(encryptLatitude) && StringUtils.isEmpty(encryptLongitude))
            {
                return;
            }
            UserApiClient uc = new UserApiClient();
            // Longitude is sent first and latitude second.
            uc.reportLocation(encryptLongitude, encryptLatitude, new HttpCallback2<String>()
            {
                @Override
                public void onSuccess(String s)
                {
                }

                @Override
                public void onFail(int errCode, String errDesc)
                {
                }
            });
        }

    }

    /**
     * Listeners get every AMap result first, failures included; the fields are saved only when the
     * error code is 0.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation)
    {
        if (aMapLocation != null)
        {
            notifyListeners(null, 0, "", aMapLocation);
            if (aMapLocation.getErrorCode() == 0)
            {
                //定位成功回调信息，设置相关消息
                String strLatitude = String.valueOf(aMapLocation.getLatitude());
                String strLongitude = String.valueOf(aMapLocation.getLongitude());
                String strProvince = String.valueOf(aMapLocation.getProvince());
                String strCity = String.valueOf(aMapLocation.getCity());
                String strDistrict = String.valueOf(aMapLocation.getDistrict());
                String strStreet = String.valueOf(aMapLocation.getStreet());
                Logger.debug("onLocationChanged", strLatitude + strLongitude);
                // Each field is stored only when it is non-empty, so an empty value keeps the one
                // saved before.
                if (!StringUtils.isEmpty(strLatitude))
                {

                    MiChatApplication.latitude = strLatitude;
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putString("latitude", strLatitude);
                }
                if (!StringUtils.isEmpty(strLongitude))
                {

                    MiChatApplication.longitude = strLongitude;
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putString("longitude", strLongitude);
                }
                if (!StringUtils.isEmpty(strProvince))
                {

                    MiChatApplication.province = strProvince;
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putString("Province", strProvince);
                }
                if (!StringUtils.isEmpty(strCity))
                {

                    MiChatApplication.city = strCity;
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putString("City", strCity);
                }
                if (!StringUtils.isEmpty(strDistrict))
                {

                    MiChatApplication.district = strDistrict;
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putString("District", strDistrict);
                }
                if (!StringUtils.isEmpty(strStreet))
                {

                    MiChatApplication.street = strStreet;
                    new PrefsStore(PrefsStore.DEFAULT_NAME).putString("Street", strStreet);
                }

                // Stamped only on success, so a failed AMap attempt does not hold back the next
                // rate-limited request.
                new PrefsStore(PrefsStore.DEFAULT_NAME).putLong("getLocalMap", System.currentTimeMillis());

                Gson gson = new Gson();
                String jsonInfo = gson.toJson(aMapLocation, AMapLocation.class);
                Logger.debug("MAPTEST", jsonInfo);
                reportLocation(jsonInfo, "");
            }
            else
            {
                Gson gson = new Gson();
                String jsonInfo = gson.toJson(aMapLocation, AMapLocation.class);
                Logger.debug("MAPTEST", jsonInfo);
                // On failure the JSON is passed as the second argument, so reportLocation sends it
                // in the system-location field.
                reportLocation("", jsonInfo);
            }
        }
    }

    /**
     * Returns without notifying any callback when the permission is missing or the rate limit
     * applies.
     */
    public void startLocation(boolean enableControlRate, boolean useSystemLocationMgr, String source /*请求的来源*/)
    {
        boolean hasPermission = true;
        // Runtime permission checks apply from Android M (API 23); on earlier versions
        // hasPermission stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int haveReadPermission = MiChatApplication.getInstance().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (haveReadPermission != PackageManager.PERMISSION_GRANTED)
            {
                hasPermission = false;
            }
        }
        if (hasPermission)
        {
            if (enableControlRate)
            {
                PrefsStore store = new PrefsStore(PrefsStore.DEFAULT_NAME);
                long lastGettime = store.getLong("getLocalMap", 0L);
                // 15 minutes is 900000 ms; a stamp 10 minutes old gives 600000 < 900000, so the
                // request is skipped, while a stamp of 0 (nothing saved yet) always passes.
                if ((System.currentTimeMillis() - lastGettime) < 1000 * 60 * 15)
                {
                    Logger.info("定位获取时间未到");
                    return;
                }
            }
            // Set before the request starts, so callbacks that locateBySystem fires at once
            // already carry this source.
            this.requestSource = source;
            if (useSystemLocationMgr)
            {
                Logger.debug("系统定位获取");
                locateBySystem();
            }
            else
            {
                Logger.debug("高德定位获取");
                initAmapClient();
                if (amapClient != null)
                {
                    amapClient.startLocation();
                }
            }
        }
        else
        {
            Logger.info("没有定位权限");
        }
    }

    /**
     * Each notification calls exactly one of these methods, chosen by notifyListeners.
     */
    public interface LocationCallback
    {
        void onAmapLocation(AMapLocation location, String requestSource);

        void onSystemLocation(android.location.Location location, String requestSource);

        void onLocateError(int code, String errInfo, String requestSource);
    }


}
