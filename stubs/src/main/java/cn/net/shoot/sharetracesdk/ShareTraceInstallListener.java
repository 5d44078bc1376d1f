// Stand-in for ShareTrace install attribution (cn.net.shoot.sharetracesdk, not served).
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String message);
}
