/*
 * Static factories hand out request builders, and a singleton instance wraps one OkHttpClient and
 * one callback executor. enqueueWithRetry and enqueueSimple enqueue a built RequestCall. On the
 * OkHttp thread they sort the outcome into cancelled, successful, status 489 or other failure,
 * then hand it to notifySuccess or notifyFailure, which run the ApiCallback on the executor.
 * Successful bodies first pass through handleBusinessCode, which reacts to certain code values in
 * the parsed body. enqueueWithRetry also rotates MiChatApplication.currentHost through pendingList
 * after unknown-host errors, timeouts and status 502, so later requests use the next host.
 */
package unnamed;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.home.entity.PopNotificationEntity;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.utils.NetworkUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一处理请求的地方
 */
public class OkHttpUtils {
    /**
     * Ten seconds, in milliseconds.
     */
    public static final long TIMEOUT_MS = 10000;

    /**
     * All calls and cancelByTag go through this one client, so its dispatcher sees every request
     * made through enqueueWithRetry and enqueueSimple.
     */
    private OkHttpClient client;
    /**
     * Every onResponse, onError and onFinish is handed to this executor instead of being called
     * directly in the OkHttp callback.
     */
    private CallbackExecutors executors;
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile OkHttpUtils instance;

    /**
     * Each factory below returns a new builder; none of them uses the singleton.
     */
    public static RequestBuilder2 head() {
        return new RequestBuilder2();
    }
    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    /**
     * delete, put and patch share OtherRequestBuilder and differ only in the method string they
     * pass from HttpMethod2.
     */
    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder(HttpMethod2.DELETE_METHOD);
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder(HttpMethod2.PUT_METHOD);
    }

    public static OtherRequestBuilder patch() {
        return new OtherRequestBuilder(HttpMethod2.PATCH_METHOD);
    }

    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    public static MultipartRequestBuilder multipartRequest() {
        return new MultipartRequestBuilder();
    }

    public static HttpGetRequestBuilder formRequest() {
        return new HttpGetRequestBuilder();
    }

    public static JsonRequestBuilder jsonRequest() {
        return new JsonRequestBuilder();
    }

    /**
     * These static wrappers let the anonymous Callback classes reach the private host-switching
     * methods of a given instance.
     */
    public static String rotateTestHostOf(OkHttpUtils api, String url) {
        return api.switchServerAndSave(url);
    }

    public static String rotateHostOf(OkHttpUtils api, String url) {
        return api.switchServerOnce(url);
    }

    /**
     * Returns the first pendingList index whose entry appears anywhere in url, so an entry that is
     * contained in a later entry matches first. A url that matches no entry counts as index 0.
     */
    private  int findServerIndex(String url) {
        // Stays 0 when no entry matches, for example when currentHost is not in pendingList. The
        // caller then picks index 1, or index 0 when the list has a single entry.
        int index = 0;
        // The shared static list is read on every call, so a change to pendingList affects the
        // next rotation.
        for (int i = 0; i < MiChatApplication.pendingList.size(); i++) {
            if (url.contains(MiChatApplication.pendingList.get(i))) {
                Logger.debug("MichatOkHttpUtils","当前position" + i);
                return i;
            }
        }
        Logger.debug("MichatOkHttpUtils","返回" + index);
        return index;
    }

    // 切换到下一个服务器地址，并保存当前地址
    private String switchServerAndSave(String url) {
        // Moves to the next host and saves it under "currentHost" in the "common" store. Nothing
        // changes unless pendingList is non-empty and url contains currentHost.
        Logger.debug("SERVICETEST", url);
        int size = MiChatApplication.pendingList.size();
        if (size > 0 && url.contains(MiChatApplication.currentHost)) {
            // For example, pendingList [a, b, c] with url on b gives index 1, so next is 2 and c
            // becomes the host.
            int next = findServerIndex(url) + 1;
            String newHost;
            // Wraps around. With 3 hosts and url on index 2, next is 3, so index 0 is used. With a
            // single host, the host stays the same.
            if (next <= size - 1) {
                newHost = MiChatApplication.pendingList.get(next);
            } else {
                newHost = MiChatApplication.pendingList.get(0);
            }
            Logger.debug("SERVICETEST",
                    "switchServerOnce 当前Host=" + MiChatApplication.currentHost + "切换到HOST=" + newHost);
            // replace swaps every occurrence of currentHost in url, not only the host part.
            url = url.replace(MiChatApplication.currentHost, newHost);
            // currentHost is updated only after the replace, because the replace still needs the
            // old value.
            MiChatApplication.currentHost = newHost;
            new PrefsStore("common").putString("currentHost", newHost);
        }
        // The url comes back unchanged when no switch happens.
        return url;
    }

    // 切换到下一个服务器地址
    private String switchServerOnce(String url) {
        // Same rotation as switchServerAndSave, but the new host is not written to PrefsStore.
        Logger.debug("MichatOkHttpUtils", url);
        int size = MiChatApplication.pendingList.size();
        // The condition and the wrap-around match switchServerAndSave: an empty list, or a url
        // without currentHost, returns the url as it is.
        if (size > 0 && url.contains(MiChatApplication.currentHost)) {
            int next = findServerIndex(url) + 1;
            String newHost;
            if (next <= size - 1) {
                newHost = MiChatApplication.pendingList.get(next);
            } else {
                newHost = MiChatApplication.pendingList.get(0);
            }
            Logger.debug("MichatOkHttpUtils",
                    "switchServerOnce 当前Host=" + MiChatApplication.currentHost + "切换到HOST=" + newHost);
            url = url.replace(MiChatApplication.currentHost, newHost);
            // Because nothing is persisted, this switch only affects requests built later in this
            // process.
            MiChatApplication.currentHost = newHost;
        }
        return url;
    }

    public OkHttpUtils(OkHttpClient okHttpClient) {
        // A null client falls back to a new default OkHttpClient.
        if (okHttpClient == null) {
            this.client = new OkHttpClient();
        } else {
            this.client = okHttpClient;
        }
        // The executor is created once per instance, so all callbacks of the singleton share it.
        executors = CallbackExecutors.create();
    }

    /**
     * tag must not be null, and calls without a tag never match. Both queued and running calls are
     * scanned, so a call is cancelled whichever state it is in.
     */
    public void  cancelByTag(Object tag) {
        // The dispatcher returns snapshot lists, so calls enqueued after this scan are not
        // cancelled.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 发送请求，失败时切换服务器地址
     *
     * @param request
     * @param callback
     */
    public void enqueueWithRetry(final RequestCall request,
                                 ApiCallback callback) {

        // A null callback is replaced by ApiCallback.DEFAULT, so the paths below need no null
        // checks.
        if (callback == null) {
            callback = ApiCallback.DEFAULT;
        }
        final ApiCallback finalCallback = callback;
        // This timeout is what notifySuccess and notifyFailure receive as reqId.
        final long timeout = request.getOptions().getTimeout();
        // enqueue returns at once. The Callback below runs later on an OkHttp thread, and every
        // path in it except status 489 ends by calling notifySuccess or notifyFailure.
        request.newCall().enqueue(new Callback() {
            // This field is mutable so that logs and reports after a host switch show the
            // rewritten url.
            public String url = request.getRequest().url().toString();
            @Override
            public void onFailure(Call call, IOException e) {

                Logger.debug("SERVICETEST", "url="+url + "IOException=" + e.getMessage());
                try{
                    // Hosts rotate only while a network is reported. UnknownHostException switches
                    // the host and saves it; a timeout switches it in memory only.
                    if (NetworkUtil.isNetworkConnected()) {
                        if (e instanceof UnknownHostException) {
                            url = OkHttpUtils.rotateTestHostOf(OkHttpUtils.this,url);
                        }
                        else if (e instanceof SocketTimeoutException) {
                            url = OkHttpUtils.rotateHostOf(OkHttpUtils.this,url);
                        }
                        else {
                            // Any other IOException leaves the host alone and is only reported
                            // with the current url.
                            EventReporter.getInstance().reportHttpErrorRequest(url, e.getMessage(), "服务器无响应" + e.getMessage());
                            Logger.debug("SERVICETEST", "url=" + url + "其他错误" + e.getMessage());
                        }
                    }
                    // The call is not re-sent. The new host reaches later requests through
                    // currentHost, and this request is still reported as failed.
                    notifyFailure(call, e, finalCallback, timeout);
                }catch (Exception ed){
                    Logger.debug("SERVICETEST", "Exception=" + ed.getMessage());
                    // The catch handles a rotation or a report that throws, so the callback still
                    // gets the original IOException e, not ed.
                    notifyFailure(call, e, finalCallback, timeout);

                }
            }
            @Override
            public void onResponse(Call call, Response response) {

                Logger.debug("SERVICETEST","url="+url+"response="+response.toString());

                try {
                    Logger.debug("SERVICETEST","call="+call.request().header("X-API-USERID"));
                    // A cancelled call is reported as a failure with "Canceled!", even though a
                    // response arrived.
                    if (call.isCanceled()) {
                        notifyFailure(call, new IOException("Canceled!"), finalCallback, timeout);
                        return;
                    }
                    // isSuccessful is the callback's own decision, so the 489 and 502 handling
                    // below applies to whatever response it rejects.
                    if (finalCallback.isSuccessful(response, timeout)) {

                        Object obj = finalCallback.parseBody(response,timeout);
                        // parseBody must return a String; any other type throws here and ends in
                        // notifyFailure through the catch. Business codes are handled before the
                        // success callback runs.
                        handleBusinessCode((String)obj);
                        notifySuccess(obj, finalCallback, timeout);
                    }
                    else
                    {
                        // 489 clears user data, logs out and restarts the app. No callback is
                        // notified on this path.
                        if(response.code() == 489)
                        {
                            // 489：登出并重启应用
                            UserDataCleaner.clear(MiChatApplication.getInstance());
                            // User data is cleared first, then logout and chat-record removal run,
                            // and the app restart comes last.
                            ConnectionManager.getInstance().logout();
                            ChatRecordManager.clearAllChatRecords();
                            AppUtils.restartApp(MiChatApplication.getInstance());
                        }
                        else {
                            if (response.code() == 502) {
                                // Only the saved currentHost change has an effect here. The
                                // returned url is dropped, so the report below uses the old url.
                                OkHttpUtils.rotateTestHostOf(OkHttpUtils.this,url);
                            }
                            // The status code reaches the callback only inside the exception
                            // message.
                            notifyFailure(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, timeout);
                            //上报统计
                            EventReporter.getInstance().reportHttpErrorRequest(url, "---response" + response.toString(), String.valueOf(response.code()));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the cancel check, isSuccessful, parseBody, the String cast
                    // or the 489 steps all end up here and reach the callback as onError.
                    notifyFailure(call, e, finalCallback, timeout);
                    //上报统计
                    EventReporter.getInstance().reportHttpErrorRequest(url, "cache:"+e.getMessage()+"---response" + response.toString(), String.valueOf(response.code()));

                } finally {
                    // Closing in finally frees the response on every path, so parseBody must have
                    // read the body fully before it returns.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Runs on the OkHttp thread for each successful body, before the success callback. It checks
     * the body's code once, and at most one of the branches below runs.
     */
    public void  handleBusinessCode(String body)
    {

        // Parse and handling errors are logged and swallowed, so a body this method cannot handle
        // never stops the success callback. Errno values not listed below do nothing.
        try {
            // If parseResponse throws or returns null, the outer catch logs it and nothing else
            // happens.
            ApiResponse obj = BaseApi.parseResponse(body );

            // Code -805 reads data as a CommonHintBean and shows it on the current top activity.
            if(obj.getCode() == -805 )
            {
                CommonHintBean commonHintBean = new Gson().fromJson(obj.getData(),CommonHintBean.class);
                IntentNavigator.showCommonHint(ActivityStack.getInstance().getTopActivity(), commonHintBean);

            }else if(obj.getCode() == -1){

                // Code -1 turns the message and link of an EmbargoInfo into a closable hint with a
                // fixed button label. The hint is queued in PopNotificationManager for scene "ALL"
                // with type 1, priority 1 and cover allowed.
                try{
                    EmbargoInfo t =new Gson().fromJson(obj.getData(),EmbargoInfo.class);
                    CommonHintBean entity =new CommonHintBean();
                    entity.mainContent = t.message;
                    entity.positiveName ="联系客服";
                    entity.positiveShortLink = t.gotourl;

                    entity.needClose = "1";
                    PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
                    popNotificationEntity.setCommonHintBean(entity);
                    popNotificationEntity.setNotiFicationScen("ALL");
                    popNotificationEntity.setNotiFicationType(1);
                    popNotificationEntity.setPriority(1);
                    popNotificationEntity.setCanCover(true);
                    PopNotificationManager.getInstance().addNotification(popNotificationEntity);


                }catch (Exception e){
                        // This inner catch stops a bad -1 payload from reaching the outer catch;
                        // both only log.
                        Logger.error(e.getMessage());
                }
            }
            else if(obj.getCode() == -807 )
            {
                     SchemeRouter.handleUri("in://bindmobileAlert", ActivityStack.getInstance().getTopActivity());
            }
            else if(obj.getCode() == -806 )
            {

                // Code -806 parses data as NewUserInfo and passes it to openChooseSex5WithUser.
                IntentNavigator.openChooseSex5WithUser(ActivityStack.getInstance().getTopActivity(),new Gson().fromJson(obj.getData(),NewUserInfo.class));

            }
            else if(obj.getCode() == 101){
                // Before logout2, login mode is set to "3" and auto-login and "need_login_to_im"
                // are turned off. After it, a "logout" event is posted and the login screen opens.
                UserSession.getInstance().saveUserLoginMode("3");
                ConnectionManager.getInstance().setNeedLogin(false);
                new PrefsStore(PrefsStore.DEFAULT_NAME).putBoolean("need_login_to_im", false);
                ConnectionManager.getInstance().logout();
                BusEvent event = new BusEvent("logout");
                EventBus.getDefault().post(event);
                // The login screen opens from the application context, with the stored user sex
                // and an empty last argument.
                IntentNavigator.openLogin(MiChatApplication.getInstance(), UserSession.getInstance().getUserSex(), "");
            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }



    /**
     * 发送请求，不切换服务器地址
     *
     * @param request
     * @param callback
     */

    public void enqueueSimple(final RequestCall request,
                                 ApiCallback callback) {

        // As in enqueueWithRetry, a null callback becomes ApiCallback.DEFAULT, and timeout serves
        // as the request id.
        if (callback == null) {
            callback = ApiCallback.DEFAULT;
        }

        final ApiCallback finalCallback = callback;
        final long timeout = request.getOptions().getTimeout();
        request.newCall().enqueue(new Callback() {
            // Used only in error reports. It never changes here, because no host switch happens.
            public String url = request.getRequest().url().toString();
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike enqueueWithRetry, failures go straight to the callback with no host
                // rotation or report.
                notifyFailure(call, e, finalCallback, timeout);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {

                    // Cancellation, success, 489 and other failures are handled as in the
                    // onResponse of enqueueWithRetry.
                    if (call.isCanceled()) {
                        notifyFailure(call, new IOException("Canceled!"), finalCallback, timeout);
                        return;
                    }
                    if (finalCallback.isSuccessful(response, timeout)) {
                        Object obj = finalCallback.parseBody(response,timeout);
                        handleBusinessCode((String)obj);
                        notifySuccess(obj, finalCallback, timeout);
                    }
                    else
                    {
                        if(response.code() == 489)
                        {
                            // 489：登出并重启应用
                            UserDataCleaner.clear(MiChatApplication.getInstance());
                            ConnectionManager.getInstance().logout();
                            ChatRecordManager.clearAllChatRecords();
                            AppUtils.restartApp(MiChatApplication.getInstance());
                        }
                        else {
                            // Any other failing status, including 502, is reported without
                            // rotating the host.
                            notifyFailure(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, timeout);
                            //上报统计
                            EventReporter.getInstance().reportHttpErrorRequest(url, "---response" + response.toString(), String.valueOf(response.code()));
                        }
                    }
                } catch (Exception e) {
                    // As above, any exception from the steps before reaches onError and is
                    // reported with the response status.
                    notifyFailure(call, e, finalCallback, timeout);
                    //上报统计
                    EventReporter.getInstance().reportHttpErrorRequest(url, "cache:"+e.getMessage()+"---response" + response.toString(), String.valueOf(response.code()));

                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }


    /**
     * Runs onResponse, then onFinish, on the callback executor, so onFinish always follows the
     * result. A null callback is skipped.
     */
    public void notifySuccess(final Object obj, final ApiCallback callback, final long reqId) {
        // reqId is whatever the caller passes; both enqueue methods pass the request timeout.
        if (callback != null) {
            executors.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(obj, reqId);
                    callback.onFinish(reqId);
                }
            });
        }
    }

    /**
     * Runs onError, then onFinish, on the callback executor. A null callback is skipped.
     */
    public void notifyFailure(final Call call,
                                 final Exception exception,
                                 final ApiCallback callback,
                                 final long reqId) {
        // The callback receives the Call, so it can check isCanceled() or read the request.
        if (callback != null) {
            executors.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, exception, reqId);
                    callback.onFinish(reqId);
                }
            });
        }
    }

    /**
     * Calls made on this client share its dispatcher, so cancelByTag can cancel them too.
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Exposes the executor that runs callbacks, so other code can post work to the same one.
     */
    public Executor getCallbackExecutor() {
        return executors.getExecutor();
    }



    /**
     * Creates the singleton with a new default OkHttpClient only if no instance exists yet.
     * Otherwise it returns the existing instance with its original client.
     */
    public static OkHttpUtils getDefault() {
        return getInstance(null);
    }

    /**
     * Double-checked locking on the volatile instance field. okHttpClient is used only by the call
     * that creates the instance; later arguments are ignored.
     */
    public static OkHttpUtils getInstance(OkHttpClient okHttpClient) {
        // The unsynchronized check keeps later calls free of locking. The second check inside the
        // lock stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return instance;
    }

    /**
     * Method-name strings that the factories above pass to OtherRequestBuilder.
     */
    public static class HttpMethod2 {
        public final static String HEAD_METHOD = "HEAD";
        public final static String DELETE_METHOD = "DELETE";
        public final static String PUT_METHOD = "PUT";
        public final static String PATCH_METHOD = "PATCH";

    }
}
