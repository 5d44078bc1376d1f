/*
 * Retries a failed HTTP request against fallback hosts. doRequest sends the request and turns any
 * exception into null. On null, switchServer moves the URL's host through
 * MiChatApplication.pendingList up to serverCount times, then switchIp moves through
 * MiChatApplication.otherList up to ipCount times. A successful server switch saves its host in
 * preferences and in MiChatApplication.deviceId, while an IP switch does not. If every attempt
 * fails, the original request is sent once more directly, so its exception reaches the caller.
 * currentHost carries the last chosen host across switches and requests.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.NetworkUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostSwitchInterceptor implements Interceptor {
    /**
     * The constructor replaces these defaults with the list sizes at that moment. Later size
     * changes alter which host is picked but not how many attempts are made.
     */
    public int serverCount = 2;
    public int ipCount = 2;
    /**
     * Starts as the application's saved host and moves to whichever host each switch picks.
     */
    public String currentHost = MiChatApplication.deviceId;

    public HostSwitchInterceptor() {
        this.serverCount = MiChatApplication.pendingList.size();
        this.ipCount = MiChatApplication.otherList.size();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.debug("SERVICETEST", "开始访问intercept");
        Request request = chain.request();
        Response response = doRequest(chain, request);
        //拿到请求的地址--这个地址应该是一个完整的链接
        String url = request.url().toString();
        //如果主链接访问不通，那么直接使用备用服务器的链接
        Logger.debug("SERVICETEST", "开始访问地址" + url);
        int i = 0;
        try {
            while (response == null && i < serverCount) {
                Logger.debug("SERVICETEST", "response 访问为空 第" + i + "次  共" + serverCount + "次");
                // Each pass starts from the previous pass's URL, so the hosts rotate instead of
                // repeating.
                url = switchServer(url);
                Logger.debug("SERVICETEST", "切换后访问地址" + url);
                //更换请求网址
                Request newRequest = request.newBuilder().url(url).build();
                response = doRequest(chain, newRequest);
                i++;
                if (response == null) {
                    Logger.debug("SERVICETEST", "---------------------切换后访问为空" + url);
                } else {
                    // Only a server switch persists its host.
                    new PrefsStore("common").putString("currentHost", currentHost);
                    //当程序恢复正常时，修改静态常量的值
                    MiChatApplication.deviceId = currentHost;
                    Logger.debug("SERVICETEST", "---------------------response code=" + response.code());
                    return response;
                }
            }
            int j = 0;
            // Starts from the URL left by the last server switch, and getHost3 then extracts that
            // switched host.
            while (response == null && j < ipCount) {
                Logger.debug("SERVICETEST", "response 访问为空  切换IP访问 第" + j + "次  共" + ipCount + "次");
                url = switchIp(url);
                Logger.debug("SERVICETEST", "切换 IP 后访问地址" + url);
                //更换请求网址
                Request newRequest = request.newBuilder().url(url).build();
                response = doRequest(chain, newRequest);
                j++;
                if (response == null) {
                    Logger.debug("SERVICETEST", "---------------------切换 IP 后访问为空" + url);
                } else {
                    Logger.debug("SERVICETEST", "---------------------IP response code=" + response.code());
                    return response;
                }
            }
        } catch (Exception e) {
            //当发生任何异常时都直接使用初始访问地址直接访问
            Logger.debug("SERVICETEST", "intercept---error=" + e.getMessage());
            // Returns any response already obtained. Otherwise the original request is sent
            // directly, so a failure now throws to the caller.
            if (response == null) {
                //直接使用原始访问地址直接访问
                return chain.proceed(request);
            }
            return response;
        }
        // A non-null response here can only come from the first attempt, since both loops return
        // on success.
        if (response != null) {
            Logger.debug("SERVICETEST", "intercept---response" + response.code());
        } else {
            Logger.debug("SERVICETEST", "intercept---response=null");
            return chain.proceed(request);
        }
        return response;
    }

    //一些内部通用方法
    private Response doRequest(Chain chain, Request request) {
        Response response = null;
        try {
            // Any failure is logged and becomes null, which intercept treats as an unreachable
            // host.
            response = chain.proceed(request);
        } catch (Exception e) {
            Logger.warn("SERVICETEST", "------------doRequest e：" + e.getMessage());
            FileLogger.writeLogToFile("SERVICETEST", "接口请求错误数据,e：" + e.getMessage());
        }
        return response;
    }

    private String switchServer(String url) {
        Logger.debug("SERVICETEST", "switchServer 切换前访问地址" + url);
        int size = MiChatApplication.pendingList.size();
        if (size > 0) {
            // Example with pendingList [A, B, C]: a URL holding currentHost A gets B, and one
            // whose first matching entry is C wraps around to A.
            if (url.contains(currentHost)) {
                Logger.debug("SERVICETEST", "switchServer 地址包含 host=" + currentHost);
                int requestHostIndex = getCurrentServerIndex(url);
                String host = "";
                if ((requestHostIndex + 1) <= (size - 1)) {
                    host = MiChatApplication.pendingList.get((requestHostIndex + 1));
                } else {
                    host = MiChatApplication.pendingList.get(0);
                }
                // String.replace swaps every occurrence of the host text in the URL, not only the
                // host part.
                url = url.replace(currentHost, host);
                currentHost = host;
                Logger.debug("SERVICETEST", "switchServer 切换后域名 host=" + currentHost);
            } else {
                // If no list entry occurs in the URL the index is 0, so pendingList[1] is chosen,
                // or pendingList[0] for a one-entry list.
                String temp_host = getHost3(url);
                Logger.debug("SERVICETEST", "switchServer 访问地址不包含域名  域名为" + temp_host);
                if (!StringUtils.isEmpty(temp_host)) {
                    int requestHostIndex = getCurrentServerIndex(url);
                    String host = "";
                    if ((requestHostIndex + 1) <= (size - 1)) {
                        host = MiChatApplication.pendingList.get((requestHostIndex + 1));
                    } else {
                        host = MiChatApplication.pendingList.get(0);
                    }
                    url = url.replace(temp_host, host);
                    currentHost = host;
                    Logger.debug("SERVICETEST", "switchServer 切换后域名 host=" + currentHost);
                } else {
                    Logger.debug("SERVICETEST", "switchServer 获取host为空");
                }
            }
        } else {
            Logger.debug("SERVICETEST", "switchServer 备用地址集合为空");
        }
        // With an empty list or no parsable host the URL comes back unchanged, and the next
        // attempt repeats the same address.
        return url;
    }

    private String switchIp(String url) {
        Logger.debug("SERVICETEST", "switchIp 切换前访问地址" + url);
        int size = MiChatApplication.otherList.size();
        if (size > 0) {
            // Always replaces the parsed host, whereas switchServer first looks for currentHost in
            // the URL.
            String temp_host = getHost3(url);
            Logger.debug("SERVICETEST", "switchIp  访问地址 域名或者IP为" + temp_host);
            if (!StringUtils.isEmpty(temp_host)) {
                int requestHostIndex = getCurrentIpIndex(url);
                String host = "";
                if ((requestHostIndex + 1) <= (size - 1)) {
                    host = MiChatApplication.otherList.get((requestHostIndex + 1));
                } else {
                    host = MiChatApplication.otherList.get(0);
                }
                url = url.replace(temp_host, host);
                currentHost = host;
                Logger.debug("SERVICETEST", "switchIp 切换IP后 host=" + currentHost);
            } else {
                Logger.debug("SERVICETEST", "switchIp 获取host为空");
            }
        } else {
            Logger.debug("SERVICETEST", "switchIp 备用IP集合为空");
        }
        return url;
    }

    private int getCurrentServerIndex(String requestUrl) {
        for (int i = 0; i < MiChatApplication.pendingList.size(); i++) {
            // Uses a substring match: the first entry found anywhere in the URL wins, and no match
            // yields 0.
            if (requestUrl.contains(MiChatApplication.pendingList.get(i))) {
                Logger.debug("SERVICETEST", "getCurrentPosition 当前position" + i);
                return i;
            }
        }
        Logger.debug("SERVICETEST", "getCurrentPosition 返回" + 0);
        return 0;
    }

    private int getCurrentIpIndex(String requestUrl) {
        for (int i = 0; i < MiChatApplication.otherList.size(); i++) {
            // Same substring rule as getCurrentServerIndex, but applied to otherList.
            if (requestUrl.contains(MiChatApplication.otherList.get(i))) {
                Logger.debug("SERVICETEST", "getCurrentPosition 当前position" + i);
                return i;
            }
        }
        Logger.debug("SERVICETEST", "getCurrentPosition 返回" + 0);
        return 0;
    }

    /**
     * 获取域名或者IP地址
     *
     * @param url
     * @return
     */
    public String getHost3(String url) {
        String host = "";
        // Returns "" for an empty or non-http URL, and when parsing throws.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                try {
                    host = Uri.parse(url).getHost();
                    Logger.debug("SERVICETEST", "getHost 返回" + host);
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }
        }
        return host;
    }

    /**
     * 检测Host是否有效，返回第一个有效的Host
     *
     * @param hostList
     */
    public String checkValidHost(List<String> hostList) {
        // Returns the first host whose lookup result is not "-1", or "" when every lookup gives
        // "-1" or the list is empty.
        for (int i = 0; i < hostList.size(); i++) {
            String ip = "";
            String resolvedIp = NetworkUtil.getHostIp(hostList.get(i));
            if (!StringUtils.isEmpty(resolvedIp)) {
                ip = resolvedIp;
            }
            Logger.debug("OkHttpUtils", "HOST检测 " + hostList.get(i));

            if (!ip.equals("-1")) {
                Logger.debug("OkHttpUtils", "HOST检测 有效 " + hostList.get(i) + "---IP地址是" + NetworkUtil.getHostIp(hostList.get(i)));
                return hostList.get(i);
            }
        }
        Logger.debug("OkHttpUtils", "HOST检测都无效");
        return "";
    }

}
