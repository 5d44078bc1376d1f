/*
 * Bridges between the inner map location types and the AMap location client. An inner option is
 * turned into an AMapLocationClientOption and applied to a client that is passed as a plain
 * Object. An AMapLocation is copied field by field into a new Inner_3dMap_location. An inner
 * listener is wrapped in a LocationListenerAdapter and registered on the client. Both
 * client-taking methods cast their Object argument to AMapLocationClient, so any other type fails
 * with a ClassCastException.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.autonavi.amap.mapcore2d.Inner_3dMap_location;
import com.autonavi.amap.mapcore2d.Inner_3dMap_locationListener;
import com.autonavi.amap.mapcore2d.Inner_3dMap_locationOption;

public final class AMapLocationAdapter {

    /**
     * Created lazily by the first setClientListener call and then kept, so later calls only
     * re-point this same adapter at a new inner listener.
     */
    public LocationListenerAdapter mLocationListener = null;

    /**
     * Copies four settings one to one: interval, location mode, one-shot flag and address flag;
     * every other option keeps the AMapLocationClientOption default.
     */
    private static AMapLocationClientOption toAMapOption(
            Inner_3dMap_locationOption locationOption) {
        AMapLocationClientOption aMapOption = new AMapLocationClientOption();

        // 设置定位间隔
        aMapOption.setInterval(locationOption.getInterval());
        // 设置定位模式
        AMapLocationClientOption.AMapLocationMode mode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        switch (locationOption.getLocationMode()) {
            case Battery_Saving:
                mode = AMapLocationClientOption.AMapLocationMode.Battery_Saving;
                break;
            case Device_Sensors:
                mode = AMapLocationClientOption.AMapLocationMode.Device_Sensors;
                break;
            default:
                break;
        }
        aMapOption.setLocationMode(mode);
        // 设置是否单次定位
        aMapOption.setOnceLocation(locationOption.isOnceLocation());
        // 设置是否返回地址信息（默认返回地址信息）
        aMapOption.setNeedAddress(locationOption.isNeedAddress());

        return aMapOption;
    }

    public static Inner_3dMap_location cachedLocation = null;

    /**
     * Never returns null: a null input yields a fresh location with an empty provider and default
     * values for every field.
     */
    public static Inner_3dMap_location toInnerLocation(AMapLocation aMapLocation) {
        Inner_3dMap_location aMapInnerLocation = new Inner_3dMap_location("");
        if (aMapLocation != null) {
            try {
                aMapInnerLocation.setLatitude(aMapLocation.getLatitude());
                aMapInnerLocation.setLongitude(aMapLocation.getLongitude());
                aMapInnerLocation.setAccuracy(aMapLocation.getAccuracy());
                aMapInnerLocation.setBearing(aMapLocation.getBearing());
                aMapInnerLocation.setAltitude(aMapLocation.getAltitude());
                aMapInnerLocation.setProvider(aMapLocation.getProvider());
                aMapInnerLocation.setSpeed(aMapLocation.getSpeed());
                aMapInnerLocation.setTime(aMapLocation.getTime());
                aMapInnerLocation.setErrorCode(aMapLocation.getErrorCode());
                aMapInnerLocation.setErrorInfo(aMapLocation.getErrorInfo());
                aMapInnerLocation.setLocationType(aMapLocation.getLocationType());
                aMapInnerLocation.setLocationDetail(aMapLocation.getLocationDetail());
                aMapInnerLocation.setProvince(aMapLocation.getProvince());
                aMapInnerLocation.setCity(aMapLocation.getCity());
                aMapInnerLocation.setCityCode(aMapLocation.getCityCode());
                aMapInnerLocation.setCountry(aMapLocation.getCountry());
                aMapInnerLocation.setDistrict(aMapLocation.getDistrict());
                aMapInnerLocation.setAddress(aMapLocation.getAddress());
                aMapInnerLocation.setAdCode(aMapLocation.getAdCode());
                aMapInnerLocation.setExtras(aMapLocation.getExtras());
                aMapInnerLocation.setRoad(aMapLocation.getRoad());
            } catch (Throwable t) {
                ErrorReporter.report(t, "Util", "converterLocation");
            }
        }
        return aMapInnerLocation;
    }

    public static void setClientOption(Object aMapLocationClient, Inner_3dMap_locationOption locationOption) {
        // A null client is ignored before the option is built, so the option is not read in that
        // case.
        if (aMapLocationClient == null) {
            return;
        }
        AMapLocationClientOption aMapOption = toAMapOption(locationOption);
        ((AMapLocationClient) aMapLocationClient).setLocationOption(aMapOption);
    }

    /**
     * The inner listener is stored in the adapter before the client is cast and registered.
     */
    public final void setClientListener(Object aMapLocationClient, Inner_3dMap_locationListener locationListener) {
        if (mLocationListener == null) {
            mLocationListener = new LocationListenerAdapter();
        }
        mLocationListener.setListener(locationListener);
        AMapLocationClient client = (AMapLocationClient) aMapLocationClient;
        client.setLocationListener(mLocationListener);
    }
}
