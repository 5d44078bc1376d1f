/*
 * Loads the API host settings from the "common" preference store into static fields of
 * MiChatApplication, then builds the shared OkHttp client and hands it to OkHttpUtils. run first
 * settles currentHost, then fills pendingList from the stored hostList, falling back to two fixed
 * entries when that list is missing, empty, unparsable or parsing throws, and otherList from
 * IpList. Only after that does it set timeouts, connection pool, cookie jar, interceptor and TLS
 * on the client. isEnabled returns true unconditionally.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class ApiClientInitTask extends BaseTask {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void run() {
        PrefsStore common = new PrefsStore("common");
        // Falls back to ConfigKeys.getDefaultHost() when no host has been stored yet.
        MiChatApplication.currentHost = common.getString("currentHost", ConfigKeys.getDefaultHost());
        List<String> url_list = Arrays.asList(Constants.apiHosts);
        // A stored host found in Constants.apiHosts is replaced by the default, and the
        // replacement is written back so later starts read the default directly.
        if (url_list.contains(MiChatApplication.currentHost)) {
            MiChatApplication.currentHost = ConfigKeys.getDefaultHost();
            common.putString("currentHost", MiChatApplication.currentHost);
        }
        // WeChat's sign-in web API, from its own setting (the public host by default)
        WxApiClient.apiHost = common.getString("wxApiHost", WxApiClient.apiHost);
        // The API url builders take their host from deviceId.
        MiChatApplication.deviceId = MiChatApplication.currentHost;
        String host_list = common.getString("hostList", "");
        try {
            if (!StringUtils.isEmpty(host_list)) {
                MiChatApplication.pendingList = ConfigKeys.parseHostList(host_list);
                // A null parse result becomes an empty list, so the size check below still adds
                // the fallback entries.
                if (MiChatApplication.pendingList == null) {
                    MiChatApplication.pendingList = new ArrayList<>();
                }
                if (MiChatApplication.pendingList.size() <= 0) {
                    MiChatApplication.pendingList.add("backend.example");
                    MiChatApplication.pendingList.add("backend.example");
                }
            } else {
                MiChatApplication.pendingList.add("backend.example");
                MiChatApplication.pendingList.add("backend.example");
            }
            // IpList is read only if the host list step did not throw; when it is empty, otherList
            // keeps whatever value it already had.
            String ip_list = common.getString("IpList", "");
            if (!StringUtils.isEmpty(ip_list)) {
                MiChatApplication.otherList = ConfigKeys.parseIpList(ip_list);
            }
        } catch (Exception e) {
            // Any exception, including one from parseIpList, discards what was added to
            // pendingList and leaves just the two fallback entries.
            AppLogger.error(e.getMessage());
            MiChatApplication.pendingList.clear();
            MiChatApplication.pendingList.add("backend.example");
            MiChatApplication.pendingList.add("backend.example");
        }

        SslUtils.SslConfig sslConfig = SslUtils.getSslSocketFactory(null, null, null);
        CookieJarImpl2 cookie = new CookieJarImpl2(new InMemoryCookieStore());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connects give up after 5 seconds and reads or writes after 15; the pool keeps up to 8
        // idle connections, each for up to 5 minutes.
        builder.connectTimeout(5, TimeUnit.SECONDS).
                readTimeout(15, TimeUnit.SECONDS).
                writeTimeout(15, TimeUnit.SECONDS).
                connectionPool(new ConnectionPool(8, 5, TimeUnit.MINUTES)).
                cookieJar(cookie).
                addInterceptor(new HostSwitchInterceptor()).
                hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Delegates every check to the platform's default HTTPS hostname verifier.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                }).sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        // The built client is passed to OkHttpUtils.getInstance, and the return value is not kept
        // here.
        OkHttpUtils.getInstance(builder.build());
    }
}
