/*
 * Sends POST requests to server endpoints whose URLs come from ApiUrls or UserApiUrls for the
 * current device id, each built through addPostHeaders on an OkHttpUtils post builder, and reports
 * the outcome to an HttpCallback2. Each method that takes a callback wraps an HttpCallback: its
 * onError turns the exception into onFail, and its onResponse runs BaseApi.parseResponse and
 * routes to onSuccess or to onFail with the server's code and message. Some response bodies are
 * also cached as strings in the PrefsStore opened with PrefKeys.SYSTEM_SETTING_CACHE_KEY.
 * reportPopOperation and reportErrorCode take no callback, so their outcome goes nowhere beyond
 * logging.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.GreetInfoBean;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysConfigure;
import com.mm.michat.personal.model.SysParamBean;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Uses addPostHeaders, parseResponse, getUserId and the gson instance from BaseApi, and declares
 * no mutable fields of its own, so requests share no state here beyond those inherited members.
 */
public class ApiClient extends BaseApi {

    private static final String TAG = "sd5";

    /**
     * On success the callback receives the parsed envelope's message rather than the raw body. The
     * full response is written through FileLogger under the tag SettingService, not through
     * AppLogger.
     */
    public void getLiveMenu(final HttpCallback2<String> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().liveMenuUrl(MiChatApplication.deviceId)).build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        // A transport failure reaches the caller as code -1, with the exception's
                        // text as the message; most methods below follow this pattern.
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        FileLogger.writeLogToFile("SettingService", "get_live_menu response = " + response);
                        // The envelope exposes isSuccess, getCode, getMessage and the data part,
                        // which each handler below reads in different ways.
                        ApiResponse res = BaseApi.parseResponse(response);
                        if (res.isSuccess()) {
                            callback.onSuccess(res.getMessage());
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });
    }

    /**
     * index is sent as its decimal string, so 3 becomes "3". On success the callback gets the
     * whole raw response body and must parse it itself.
     */
    public void fetchEditionInfo(final int index, final String name, final HttpCallback2<String> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().editionInfoUrl(MiChatApplication.deviceId))
                .addParam("edition", index + "")
                .addParam("name", name)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long requestTime) {
                AppLogger.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long requestTime) {
                AppLogger.log("response=" + response);
                ApiResponse res = BaseApi.parseResponse(response);
                if (res.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(res.getCode(), res.getMessage());
                }
            }
        });
    }

    /**
     * Posts the given version string as the faceunityVer parameter to the URL from editionInfoUrl,
     * the same endpoint fetchEditionInfo uses. On success it passes the raw body on.
     */
    public void reportFaceunityVersion(final String faceunityVer, final HttpCallback2<String> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().editionInfoUrl(MiChatApplication.deviceId))
                .addParam("faceunityVer", faceunityVer)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long requestTime) {
                AppLogger.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long requestTime) {
                AppLogger.log("response=" + response);
                ApiResponse res = BaseApi.parseResponse(response);
                if (res.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(res.getCode(), res.getMessage());
                }
            }
        });
    }

    /**
     * Only the data part of the envelope is deserialised into SysConfigure, using the inherited
     * gson. The anonymous TypeToken gives Gson the target type.
     */
    public void getSysConfigure(final HttpCallback2<SysConfigure> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().sysConfigureUrl(MiChatApplication.deviceId))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        ApiResponse res = BaseApi.parseResponse(response);

                        if (res.isSuccess()) {
                            SysConfigure sysParamBean = ApiClient.this.gson.fromJson(res.getData(), new TypeToken<SysConfigure>() {
                            }.getType());
                            callback.onSuccess(sysParamBean);
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });
    }

    /**
     * Makes the same request as getSysParamsByGender, with an empty gender.
     */
    public void getSysParam(final HttpCallback2<SysParamBean> callback) {
        getSysParamsByGender("", callback);
    }

    /**
     * A null gender or null user id is sent as an empty string, so both parameters are always
     * present in the request.
     */
    public void getSysParamsByGender(final String gender, final HttpCallback2<SysParamBean> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().sysParamsUrl(MiChatApplication.deviceId))
                .addParam("gender", gender == null ? "" : gender)
                .addParam("userid", getUserId() == null ? "" : getUserId())
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        ApiResponse res = BaseApi.parseResponse(response);

                        if (res.isSuccess()) {
                            SysParamBean sysParamBean = new SysParamBean();
                            // Unlike getSysConfigure, this parses the entire response body rather
                            // than just the data part, and it uses a fresh Gson. The SysParamBean
                            // created on the line above is replaced at once.
                            sysParamBean = new Gson().fromJson(response, SysParamBean.class);
                            // The raw body, not the parsed bean, is cached under
                            // ConfigKeys.SettingApi.sysParamUrl, so a later reader must parse it
                            // again. A null parse result skips the cache write but is still handed
                            // to onSuccess.
                            if (sysParamBean != null) {
                                new PrefsStore(PrefKeys.SYSTEM_SETTING_CACHE_KEY)
                                        .putString(ConfigKeys.SettingApi.sysParamUrl, response);
                                AppLogger.logWithTag("REGISTERTEST", "SP_SETTING= " + PrefKeys.SYSTEM_SETTING_CACHE_KEY);
                            }

                            callback.onSuccess(sysParamBean);
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns the raw response body on success and caches nothing.
     */
    public void getServerConfig(final HttpCallback2<String> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().serverConfigUrl(MiChatApplication.deviceId))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        ApiResponse res = BaseApi.parseResponse(response);

                        if (res.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });
    }


    /**
     * roleType and roomType are sent unchanged, and they also form the cache keys written in
     * onResponse.
     */
    public void getRoomMenu(String roleType, String roomType, final HttpCallback2<String> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().roomMenuUrl(MiChatApplication.deviceId))
                .addParam("role_type", roleType)
                .addParam("room_type", roomType)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long requestTime) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long requestTime) {
                FileLogger.writeLogToFile("SettingService", "get_live_menu response = " + response);
                ApiResponse res = BaseApi.parseResponse(response);
                // cache the menu and the time it was fetched for this role/room combination
                new PrefsStore(PrefKeys.SYSTEM_SETTING_CACHE_KEY).putLong(
                        "last_live_menu_time" + roleType + roomType + "time",
                        System.currentTimeMillis()
                );
                // Each key is the literal prefix with roleType and roomType appended. For roleType
                // "1" and roomType "2", the body goes to "last_live_menu_time12" and its timestamp
                // to "last_live_menu_time12time".
                new PrefsStore(PrefKeys.SYSTEM_SETTING_CACHE_KEY).putString(
                        "last_live_menu_time" + roleType + roomType,
                        response
                );
                // Both cache writes happen before this success check, so a failure response is
                // stored as well and is then reported through onFail.
                if (res.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(res.getCode(), res.getMessage());
                }
            }
        });

    }


    /**
     * Returns the raw response body on success and caches nothing.
     */
    public void getCommonConfig(final HttpCallback2<String> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().appConfigUrl(MiChatApplication.deviceId))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        ApiResponse res = BaseApi.parseResponse(response);

                        if (res.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });
    }


    /**
     * Which parameters are sent depends on type. "add" sends message. "save" sends message and the
     * first id. "delete" sends the ids as a JSON array. Any other type sends type alone. type must
     * not be null, because equals is called on it.
     */
    public void manageGreetMessages(String type, String message, int[] id, final HttpCallback2<List<GreetInfoBean>> callback) {

        // All parameters are collected in this map and attached to the request in one addParams
        // call.
        final Map<String, String> params = new HashMap<>();
        params.put("type", type);
        if (type.equals("add")) {
            params.put("message", message);
        }
        if (type.equals("save")) {
            params.put("message", message);
            if (id != null && id.length > 0) {
                // For save, only the first id is sent, as a decimal string: {3, 7} sends "3".
                params.put("id", String.valueOf(id[0]));
            }
        }
        if (type.equals("delete")) {
            if (id != null && id.length > 0) {

                try {
                    // org.json turns the int array into a JSON array, so {3, 7} becomes "[3,7]".
                    // If this throws, the id parameter is left out and the request still goes out.
                    JSONArray jsonArray = new JSONArray(id);
                    params.put("id", jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().greetMessagesUrl(MiChatApplication.deviceId))
                .addParams(params)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        ApiResponse res = BaseApi.parseResponse(response);

                        if (res.isSuccess()) {
                            List<GreetInfoBean> greetInfoBeans = new ArrayList<>();
                            // The data part is read as a JSON array of GreetInfoBean, and the
                            // ArrayList created on the line above is replaced by Gson's result.
                            greetInfoBeans = ApiClient.this.gson.fromJson(res.getData(), new TypeToken<List<GreetInfoBean>>() {
                            }.getType());

                            callback.onSuccess(greetInfoBeans);
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });

    }


    /**
     * Like getLiveMenu, onSuccess receives the parsed message rather than the body. getUpgradeInfo
     * is the request that yields an Upgrade object.
     */
    public void checkUpgrade(final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().checkUpgradeUrl(MiChatApplication.deviceId))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        Upgrade upgradeBean = new Upgrade();

                        ApiResponse res = BaseApi.parseResponse(response);
                        if (res.isSuccess()) {
                            callback.onSuccess(res.getMessage());
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });
    }


    /**
     * Both handlers only log, so the caller never learns whether the report arrived.
     */
    public void reportPopOperation(String popType, String operation) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().popAdDataUrl(MiChatApplication.deviceId))
                .addParam("popType", popType)
                .addParam("operation", operation)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long requestTime) {
                AppLogger.log("exception=" + e.toString());
            }

            @Override
            public void onResponse(String response, long requestTime) {
                AppLogger.log("response=" + response);
            }
        });
    }

    /**
     * Besides scene and scheme, this sends the logged-in user id from UserSession, the app package
     * name, the udid from RomUtils and the channel from AppUtils. The raw body goes to onSuccess.
     */
    public void getSchemeInfo(String scene, String scheme, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().schemeUrl(MiChatApplication.deviceId))
                .addParam("scene", scene)
                .addParam("scheme", scheme)
                .addParam("userid", UserSession.getInstance().getUserid())
                .addParam("packagename", AppUtils.getPackageName2(MiChatApplication.getInstance()))
                .addParam("udid", RomUtils.getUdid())
                .addParam("channel", AppUtils.getChannel())
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long requestTime) {
                AppLogger.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long requestTime) {
                AppLogger.log("response=" + response);
                ApiResponse res = BaseApi.parseResponse(response);

                if (res.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(res.getCode(), res.getMessage());
                }
            }
        });
    }

    /**
     * Posts to a URL from UserApiUrls rather than ApiUrls. otherId, type and scene are passed
     * through unchanged, and the raw body is returned.
     */
    public void getUserRelation(String otherId, String type, String scene, final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), UserApiUrls.getInstance().userRelationUrl(MiChatApplication.deviceId))
                .addParam("otherid", otherId)
                .addParam("type", type)
                .addParam("scene", scene)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long requestTime) {
                AppLogger.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long requestTime) {
                AppLogger.log("response=" + response);
                ApiResponse res = BaseApi.parseResponse(response);

                if (res.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(res.getCode(), res.getMessage());
                }
            }
        });
    }


    /**
     * The data part is taken through getDataObject as a JSON object and mapped onto Upgrade by the
     * inherited gson.
     */
    public void getUpgradeInfo(final HttpCallback2<Upgrade> httpCallback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().upgradeUrl(MiChatApplication.deviceId))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        httpCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        Upgrade updateInfo = new Upgrade();

                        ApiResponse res = BaseApi.parseResponse(response);
                        if (res.isSuccess()) {
                            updateInfo = ApiClient.this.gson.fromJson(res.getDataObject().getAsJsonObject(), Upgrade.class);
                            httpCallback.onSuccess(updateInfo);
                        } else {
                            httpCallback.onFail(res.getCode(), res.getMessage());
                        }

                    }
                });

    }

    /**
     * Sends errorcode to the URL from liveMenuUrl. Both handlers are empty, so neither success nor
     * failure has any effect.
     */
    public void reportErrorCode(String errorCode) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().liveMenuUrl(MiChatApplication.deviceId))
                .addParam("errorcode", errorCode)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long requestTime) {

            }

            @Override
            public void onResponse(String response, long requestTime) {

            }
        });
    }

    /**
     * Only the menu member of the data object is read, as a JSON array of MenuBean. For example,
     * data {"menu":[{...},{...}]} yields a two-element list.
     */
    public void getMenuList(final HttpCallback2<List<SysParamBean.MenuBean>> callback) {

        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().mainMenuUrl(MiChatApplication.deviceId))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        ApiResponse res = BaseApi.parseResponse(response);

                        if (res.isSuccess()) {
                            List<SysParamBean.MenuBean> menuBeanList = new ArrayList<>();
                            JsonArray jsonArray = res.getDataObject().get("menu").getAsJsonArray();
                            menuBeanList = ApiClient.this.gson.fromJson(
                                    jsonArray,
                                    new TypeToken<List<SysParamBean.MenuBean>>() {
                                    }.getType()
                            );

                            callback.onSuccess(menuBeanList);
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });
    }

    public void getAppSettings(final HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().appSettingsUrl(MiChatApplication.deviceId))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        ApiResponse res = BaseApi.parseResponse(response);

                        if (res.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });
    }

    /**
     * Makes the same request as getPersonalListByString with an empty keyword, which takes the
     * cached full-list path.
     */
    public void getPersonalList(final HttpCallback2<PersonalListBean> callback) {
        getPersonalListByString("", callback);
    }

    /**
     * A keyword that StringUtils.isEmpty treats as empty is sent as an empty string parameter.
     */
    public void getPersonalListByString(final String keyword, final HttpCallback2<PersonalListBean> callback) {
        addPostHeaders(OkHttpUtils.post(), ApiUrls.getInstance().personalListUrl(MiChatApplication.deviceId))
                .addParam("string", StringUtils.isEmpty(keyword) ? "" : keyword)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long requestTime) {
                        AppLogger.log("exception=" + e.toString());
                        // An unknown-host failure is reported with code 105 instead of -1, so
                        // callers can tell a name-resolution failure from other transport errors.
                        if (e instanceof UnknownHostException) {
                            callback.onFail(105, e.toString());
                        } else {
                            callback.onFail(-1, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long requestTime) {
                        AppLogger.log("response=" + response);
                        ApiResponse res = BaseApi.parseResponse(response);

                        // Success here also requires a non-null data part. Without it, onFail
                        // receives the envelope's code and message even when isSuccess is true.
                        if (res.isSuccess() && res.getData() != null) {
                            PersonalListBean personalListBean;
                            // With no keyword, the raw body is cached under
                            // ConfigKeys.SettingApi.myParamUrl and the data part is mapped by
                            // gson. With a keyword, nothing is cached and the whole body goes to
                            // PersonalListBean.parseSimpleJsonData.
                            if (StringUtils.isEmpty(keyword)) {
                                new PrefsStore(PrefKeys.SYSTEM_SETTING_CACHE_KEY)
                                        .putString(ConfigKeys.SettingApi.myParamUrl, response);
                                personalListBean = ApiClient.this.gson.fromJson(res.getData(), PersonalListBean.class);
                            } else {
                                personalListBean = PersonalListBean.parseSimpleJsonData(response);
                            }

                            callback.onSuccess(personalListBean);
                        } else {
                            callback.onFail(res.getCode(), res.getMessage());
                        }
                    }
                });
    }

}
