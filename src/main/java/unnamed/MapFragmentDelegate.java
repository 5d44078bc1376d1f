/*
 * Declares the lifecycle and map-access calls that a map fragment forwards to its delegate. The
 * calls follow the fragment callbacks from inflation and creation through view creation, resume,
 * pause, stop, state saving and destruction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMapOptions;

/**
 * 地图 Fragment 的 代理
 */
public interface MapFragmentDelegate {
    void onCreate(Bundle savedInstanceState)
        throws RemoteException;

    void onInflate(Activity activity, AMapOptions amapOptions, Bundle savedInstanceState)
        throws RemoteException;

    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
        throws RemoteException;

    void onResume()
        throws RemoteException;

    /**
     * 当剩余容量在指定容量之下时回调。
     */
    void onLowMemory()
        throws RemoteException;

    void onPause()
        throws RemoteException;

    void onDestroy()
        throws RemoteException;

    void onSaveInstanceState(Bundle outState)
        throws RemoteException;

    /**
     * Returns the map delegate. Like most methods here, it may throw RemoteException, so callers
     * must handle it on each call.
     */
    AMapDelegate getMap()
        throws RemoteException;

    void onStop()
        throws RemoteException;

    boolean isReady()
        throws RemoteException;

    /**
     * setContext and setMapOptions are the only methods declared without RemoteException.
     */
    void setContext(Context context);

    void setMapOptions(AMapOptions amapOptions);
}
