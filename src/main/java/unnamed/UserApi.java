/*
 * Sends the app's user-list, nearby, ranking, trends, follow-list, quick-message and
 * friend-setting requests as asynchronous form POSTs, and turns each JSON reply into a result for
 * an HttpCallback2. Each public method builds a request through addPostHeaders on
 * OkHttpUtils.post(), adds its fields, and executes it with an anonymous HttpCallback. That
 * callback maps transport errors to numeric codes, runs the body through parseResponse, and
 * deserializes the data with the inherited gson. Several methods write server results such as
 * dataList, lasttime and searchDialog back into the request param they were given, so reusing that
 * object carries paging state into the next call. Location values are encrypted with CryptoUtil2
 * in loadHomeUserList, loadNearbyUsers and sendQuickMessage, and two of these also send a jm flag.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.entity.BeanCommonStringKeyValue;
import com.mm.michat.common.entity.BeanSendTrendsDialog;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.AllListReqParam;
import com.mm.michat.home.params.UserRankReqParam;
import com.mm.michat.home.params.UserTrendsReqParam;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.entity.TopicListBean;
import com.mm.michat.personal.model.LoveRankModel;
import com.mm.michat.personal.model.RankModel;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import okhttp3.Call;

/**
 * Request methods keep no per-call state in fields; each method captures its listener and param in
 * its own anonymous callback.
 */
public class UserApi extends BaseApi {
    /**
     * Used only as the file-log tag when sendQuickMessage records a failure while handling a
     * reply.
     */
    private static final String TAG = "px4";

    /**
     * 首页列表
     */
    public void loadHomeUserList(final UserlistReqParam param, HttpCallback2<UserlistReqParam> httpCallback2) {
        // Each location and address field is turned into text with String.valueOf, and the checks
        // below then decide field by field whether it goes out encrypted.
        String lat = String.valueOf(param.latitude);
        String lng = String.valueOf(param.longitude);
        String province = String.valueOf(param.province);
        String city = String.valueOf(param.city);
        String district = String.valueOf(param.district);
        String street = String.valueOf(param.street);

        // jm 表示纬度是否已加密上传
        String jm = "0";
        // A blank value is sent as an empty string. Otherwise it is encrypted with PRIVATE_KEY2
        // and CRYPTO_IV, and the plain text stays in place if encryption returns empty.
        if (StringUtils.isEmpty(lat)) {
            lat = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(lat, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                // Example: if latitude encrypts to a non-empty string, jm becomes "1". If encrypt
                // returns empty, latitude is sent in plain text and jm stays "0". The fields below
                // do not change jm.
                jm = "1";
                lat = encrypted;
            }
        }
        // Longitude follows the same blank/encrypt/fallback rule as latitude but never sets jm.
        if (StringUtils.isEmpty(lng)) {
            lng = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(lng, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                lng = encrypted;
            }
        }
        // Province, city, district and street repeat the same pattern, so a field whose encryption
        // fails is still sent, in plain text.
        if (StringUtils.isEmpty(province)) {
            province = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(province, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                province = encrypted;
            }
        }
        if (StringUtils.isEmpty(city)) {
            city = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(city, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                city = encrypted;
            }
        }
        if (StringUtils.isEmpty(district)) {
            district = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(district, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                district = encrypted;
            }
        }
        if (StringUtils.isEmpty(street)) {
            street = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(street, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                street = encrypted;
            }
        }

        // Only the tab and page number are logged, both to logcat and to the log file, not the
        // location values.
        AppLogger.info("首页列表 getUserList tab：" + param.tab + " 页码：" + param.pagenum);
        FileLogger.writeLogToFile("首页列表", "getUserList tab：" + param.tab + " 页码：" + param.pagenum);
        // Copied to a final local so the anonymous callback below can report to it.
        final HttpCallback2<UserlistReqParam> listener = httpCallback2;
        // Posts to the user-list URL built for the current deviceId. Tab, lasttime and adFlexible
        // go through String.valueOf, while pagenum and the filter fields are passed as they stand.
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getUserListUrl(MiChatApplication.deviceId))
                .addParam("latitude", lat)
                .addParam("longitude", lng)
                .addParam("province", province)
                .addParam("city", city)
                .addParam("district", district)
                .addParam("street", street)
                .addParam("jm", jm)
                .addParam("tab", String.valueOf(param.tab))
                .addParam("lasttime", String.valueOf(param.lasttime))
                .addParam("adFlexible", String.valueOf(param.adFlexible))
                .addParam("pagenum", param.pagenum)
                .addParam("age", param.age)
                .addParam("area", param.area)
                .addParam("w_area", param.w_area)
                .addParam("auth", param.authtype)
                .addParam("vip", param.viptype)
                .addParam("height", param.bodyHeight)
                .build()
                .execute(new HttpCallback() {

                    // Transport errors are classified by the exception message and passed to
                    // onFail as codes 101, -3 or -2.
                    @Override
                    public void onError(Call call, Exception e, long id) {

                        // The exception is also written to the log file before classification, so
                        // home-list failures can be traced afterwards.
                        AppLogger.error("首页列表exception=" + e.toString());
                        String error = e.getMessage();
                        FileLogger.writeLogToFile("首页列表", "接口错误信息：" + error);
                        if (!StringUtils.isEmpty(error)) {
                            // The "489" check comes before the timeout check, so a message
                            // containing both yields 101.
                            if (error.contains("489")) {
                                listener.onFail(101, e.toString());
                            } else if (error.toLowerCase().contains("timeout")) {
                                // Example: a message "Read Timeout" lowercases to contain
                                // "timeout" and yields -3 with a retry prompt instead of the
                                // exception text.
                                listener.onFail(-3, "网络超时，请重新加载");
                            } else {
                                listener.onFail(-2, e.toString());
                            }
                        } else {
                            // An exception with no message cannot be classified and falls back to
                            // -2.
                            listener.onFail(-2, e.toString());
                        }

                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // Only the length of the body is logged, not its content, and nothing is
                        // logged for an empty body.
                        if (!TextUtils.isEmpty(response)) {
                            AppLogger.info("首页列表，返回数据长度=" + response.length());
                            FileLogger.writeLogToFile("首页列表", "返回数据长度=" + response.length());
                        }
                        // parseResponse yields the result's success flag, code, message, data and
                        // data object, which all the branches below read.
                        ApiResponse result = parseResponse(response);
                        try {
                            // Success needs both the success flag and non-null data. The data is
                            // read as an array of UserlistInfo.
                            if (result.isSuccess() && result.getData() != null) {
                                List<UserlistInfo> dataList = gson.fromJson(result.getData(),
                                        new TypeToken<List<UserlistInfo>>() {
                                        }.getType());
                                // The list is written into the caller's param, so the object
                                // passed to onSuccess is the same one that was sent.
                                param.dataList = dataList;
                                if (result.getDataObject() != null) {
                                    // lasttime is replaced only when the server supplies it. The
                                    // next call with this param sends it back as the lasttime
                                    // field.
                                    if (result.getDataObject().has("lasttime")) {
                                        param.lasttime = result.getDataObject().get("lasttime").getAsLong();
                                    }
                                    // search_params has its own try, so a malformed value only
                                    // clears searchDialog instead of failing the whole page.
                                    try {
                                        if (result.getDataObject().has("search_params")) {
                                            JsonArray jsonArray = result.getDataObject().get("search_params").getAsJsonArray();
                                            param.searchDialog = gson.fromJson(jsonArray,
                                                    new TypeToken<List<BeanCommonStringKeyValue>>() {
                                                    }.getType());
                                        } else {
                                            // When the key is absent, searchDialog is cleared so a
                                            // dialog from an earlier page does not carry over.
                                            param.searchDialog = null;
                                        }
                                    } catch (Exception e) {
                                        param.searchDialog = null;
                                        e.printStackTrace();
                                    }
                                }

                                // Returning here keeps the final onFail below from also firing
                                // after a success.
                                listener.onSuccess(param);
                                return;
                            } else {
                                // For code -1, a data element that is not JSON null is passed as
                                // its JSON text in place of the message. Other codes pass the
                                // server message.
                                if (result.getCode() == -1) {
                                    if (!result.getData().isJsonNull()) {
                                        listener.onFail(result.getCode(), result.getData().toString());
                                    } else {
                                        listener.onFail(result.getCode(), result.getMessage());
                                    }
                                } else {
                                    listener.onFail(result.getCode(), result.getMessage());
                                }
                                return;
                            }
                        } catch (Exception ex) {
                            // Any exception thrown while reading the reply is printed and then
                            // reported by the onFail that follows.
                            ex.printStackTrace();
                        }
                        // Both branches above return, so this line runs only after the try block
                        // threw.
                        listener.onFail(result.getCode(), result.getMessage());

                    }
                });
    }

    /**
     * Asks the follow-recommendation URL for a page of users. The coordinates are sent unencrypted
     * and without a jm flag, and the list and lasttime are written back into param.
     */
    public void loadUserList(final UserlistReqParam param, HttpCallback2<UserlistReqParam> httpCallback2) {

        final HttpCallback2<UserlistReqParam> listener = httpCallback2;

        // Longitude and latitude go through String.valueOf with no blank check, unlike the
        // encrypted paths.
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getFollowRecommUrl(MiChatApplication.deviceId))
                .addParam("pagenum", param.pagenum)
                .addParam("longitude", String.valueOf(param.longitude))
                .addParam("latitude", String.valueOf(param.latitude))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        String error = e.getMessage();
                        // A message containing "489" maps to 101; anything else, including a
                        // missing message, maps to -2. There is no timeout case here.
                        if (!StringUtils.isEmpty(error) && error.contains("489")) {
                            listener.onFail(101, e.toString());
                        } else {
                            listener.onFail(-2, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // The full response body is logged at debug level.
                        AppLogger.debug("response=" + response);
                        ApiResponse result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                List<UserlistInfo> dataList = gson.fromJson(result.getData(),
                                        new TypeToken<List<UserlistInfo>>() {
                                        }.getType());
                                param.dataList = dataList;
                                // lasttime is read only when the data object exists and carries
                                // the key; otherwise param keeps its previous value.
                                if (result.getDataObject() != null && result.getDataObject().has("lasttime")) {
                                    param.lasttime = result.getDataObject().get("lasttime").getAsLong();
                                }

                                listener.onSuccess(param);
                                return;
                            } else {
                                // Failure codes are reported as in the home list: for -1, a data
                                // element that is not JSON null supplies the message text.
                                if (result.getCode() == -1) {
                                    if (!result.getData().isJsonNull()) {
                                        listener.onFail(result.getCode(), result.getData().toString());
                                    } else {
                                        listener.onFail(result.getCode(), result.getMessage());
                                    }
                                } else {
                                    listener.onFail(result.getCode(), result.getMessage());
                                }

                                return;
                            }
                        } catch (Exception ex) {
                            // A parse failure is reported with the result's code and message,
                            // since this catch reports directly and nothing follows it.
                            ex.printStackTrace();
                            listener.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads a page of nearby users using the app-wide location in MiChatApplication, not any
     * location in reqParam. The page number comes from the page argument, and the list goes
     * straight to the listener.
     */
    public void loadNearbyUsers(UserlistReqParam reqParam, final int page, HttpCallback2<List<UserlistInfo>> requestListener) {
        // Latitude and longitude are read from the application's static fields at call time.
        String lat = MiChatApplication.latitude;
        String lng = MiChatApplication.longitude;
        // Each coordinate is blank-checked and encrypted with the same key and IV as in the home
        // list. If encryption returns empty, the plain value is used. No jm flag is sent on this
        // path.
        if (StringUtils.isEmpty(lat)) {
            lat = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(lat, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                lat = encrypted;
            }
        }
        if (StringUtils.isEmpty(lng)) {
            lng = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(lng, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                lng = encrypted;
            }
        }

        // This listener is typed on the list itself rather than on a request param.
        final HttpCallback2<List<UserlistInfo>> listener = requestListener;
        // pagenum is built by string concatenation from the int page argument, for example 3
        // becomes "3".
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getMyRecommUrl(MiChatApplication.deviceId))
                .addParam("latitude", lat)
                .addParam("longitude", lng)
                .addParam("pagenum", page + "")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // Errors map as in loadUserList: 101 for "489" and -2 otherwise.
                        String error = e.getMessage();
                        if (!StringUtils.isEmpty(error) && error.contains("489")) {
                            listener.onFail(101, e.toString());
                        } else {
                            listener.onFail(-2, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                List<UserlistInfo> dataList = gson.fromJson(result.getData(),
                                        new TypeToken<List<UserlistInfo>>() {
                                        }.getType());

                                // The deserialized list is delivered as is. Nothing is written
                                // back to reqParam, so paging state stays with the caller.
                                listener.onSuccess(dataList);
                            } else {
                                // For -1 failures, a data element that is not JSON null supplies
                                // the message. Other codes use the server message.
                                if (result.getCode() == -1) {
                                    if (!result.getData().isJsonNull()) {
                                        listener.onFail(result.getCode(), result.getData().toString());
                                    } else {
                                        listener.onFail(result.getCode(), result.getMessage());
                                    }
                                } else {
                                    listener.onFail(result.getCode(), result.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Exceptions while reading the reply report the parsed code and
                            // message.
                            listener.onFail(result.getCode(), result.getMessage());
                        }

                    }
                });
    }

    /**
     * 排行榜
     */
    public void loadUserRank(final UserRankReqParam param, HttpCallback2<UserRankReqParam> httpCallback2) {
        // The ranking result is built in a fresh UserRankReqParam, so the param passed in is only
        // read, for datatype, timetype and pagenum.
        final HttpCallback2<UserRankReqParam> listener = httpCallback2;
        // datatype and timetype are passed as they stand; pagenum goes through String.valueOf.
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getRankingListUrl(MiChatApplication.deviceId))
                .addParam("datatype", param.datatype)
                .addParam("timetype", param.timetype)
                .addParam("pagenum", String.valueOf(param.pagenum))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        String error = e.getMessage();
                        // Every transport error reports -1 with the exception text; the message is
                        // not classified on this path.
                        listener.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        AppLogger.debug("response=" + response);
                        ApiResponse result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                UserRankReqParam mResult = new UserRankReqParam();
                                // The same data array is deserialized twice, once into RankModel
                                // and once into LoveRankModel, and both lists are stored on the
                                // result.
                                List<RankModel> rankModelList = gson.fromJson(result.getData(),
                                        new TypeToken<List<RankModel>>() {
                                        }.getType());

                                List<LoveRankModel> loveRankModelList = gson.fromJson(result.getData(),
                                        new TypeToken<List<LoveRankModel>>() {
                                        }.getType());

                                // The data object also carries optional fields for the current
                                // user and display hints. Each one is copied only when present.
                                JsonObject jsonObject = result.getDataObject();
                                JsonElement elem;

                                elem = jsonObject.get("self_data");
                                // self_data is read only when it is a JSON object. Otherwise
                                // self_data on the result stays unset.
                                if (elem != null && elem.isJsonObject()) {
                                    SelfRankBean currentUser = gson.fromJson(elem, SelfRankBean.class);
                                    mResult.self_data = currentUser;
                                }
                                // see_level and hint_content are read as strings, so a
                                // non-primitive value would throw and reach the catch below.
                                if  (jsonObject.has("see_level")) {
                                    mResult.see_level = jsonObject.get("see_level").getAsString();
                                }
                                if (jsonObject.has("hint_content")) {
                                    mResult.hintContent = jsonObject.get("hint_content").getAsString();
                                }

                                mResult.rankModelList = rankModelList;
                                mResult.loveRankModelList = loveRankModelList;

                                // onSuccess receives the new result object, not the caller's
                                // param.
                                listener.onSuccess(mResult);
                                return;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A parse failure reports -1 with the exception text.
                            listener.onFail(-1, ex.toString());
                        }
                        // Replies without success or without data report the server code and
                        // message.
                        listener.onFail(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * Same user-list URL as loadHomeUserList, but the filter values come from the separate
     * arguments, a label field is added, and latitude and longitude are sent without encryption or
     * a jm flag.
     */
    public void loadFilteredUsers(final UserlistReqParam param, String label, String age, String area, String authtype, String viptype, String height, HttpCallback2<UserlistReqParam> httpCallback2) {
        final HttpCallback2<UserlistReqParam> listener = httpCallback2;
        // Tab and pagenum are passed from param as they stand; lasttime goes through
        // String.valueOf.
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getUserListUrl(MiChatApplication.deviceId))
                .addParam("latitude", String.valueOf(param.latitude))
                .addParam("longitude", String.valueOf(param.longitude))
                .addParam("tab", param.tab)
                .addParam("lasttime", String.valueOf(param.lasttime))
                .addParam("pagenum", param.pagenum)
                .addParam("label", label)
                .addParam("age", age)
                .addParam("area", area)
                .addParam("w_area", param.w_area)
                .addParam("auth", authtype)
                .addParam("vip", viptype)
                .addParam("height", height)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        String error = e.getMessage();
                        // Errors map to 101 for "489" and -2 otherwise, with no timeout case.
                        if (!StringUtils.isEmpty(error) && error.contains("489")) {
                            listener.onFail(101, e.toString());
                        } else {
                            listener.onFail(-2, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        AppLogger.debug("response=" + response);
                        ApiResponse result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                List<UserlistInfo> dataList = gson.fromJson(result.getData(),
                                        new TypeToken<List<UserlistInfo>>() {
                                        }.getType());
                                // The page list and any new lasttime are written into param as in
                                // the home list, so the caller's object is both request and
                                // result.
                                param.dataList = dataList;
                                if (result.getDataObject() != null && result.getDataObject().has("lasttime")) {
                                    param.lasttime = result.getDataObject().get("lasttime").getAsLong();
                                }
                                // search_params is read as in the home list, so a filtered page
                                // brings its own search dialog.
                                try {
                                    // The data object is null-checked here before search_params is
                                    // read.
                                    if (result.getDataObject() != null && result.getDataObject().has("search_params")) {
                                        param.searchDialog = gson.fromJson(result.getDataObject().get("search_params").getAsJsonArray(),
                                                new TypeToken<List<BeanCommonStringKeyValue>>() {
                                                }.getType());
                                    } else {
                                        // An absent key clears searchDialog so a previous dialog
                                        // does not persist.
                                        param.searchDialog = null;
                                    }
                                } catch (Exception e) {
                                    // A malformed search_params clears the dialog but still lets
                                    // the page succeed.
                                    param.searchDialog = null;
                                    e.printStackTrace();
                                }
                                listener.onSuccess(param);
                                return;
                            } else {

                                // For code -1, the data's JSON text replaces the message when the
                                // data is not JSON null.
                                if (result.getCode() == -1) {
                                    if (!result.getData().isJsonNull()) {
                                        listener.onFail(result.getCode(), result.getData().toString());
                                    } else {
                                        listener.onFail(result.getCode(), result.getMessage());
                                    }
                                } else {
                                    listener.onFail(result.getCode(), result.getMessage());
                                }
                                return;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Exceptions while reading the reply report the parsed code and
                            // message.
                            listener.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }


    /**
     * 动态列表
     */
    public void loadTrends(final UserTrendsReqParam param, HttpCallback2<UserTrendsReqParam> httpCallback2) {
        // Location comes from MiChatApplication's static fields and is sent unencrypted. The int
        // and boolean-style fields are turned into text by concatenation with "".
        final HttpCallback2<UserTrendsReqParam> listener = httpCallback2;
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getTrendsUrl(MiChatApplication.deviceId))
                .addParam("latitude", String.valueOf(MiChatApplication.latitude))
                .addParam("longitude", String.valueOf(MiChatApplication.longitude))
                .addParam("type", param.type)
                .addParam("pagenum", param.pagenum + "")
                .addParam("theme_id", param.theme_id + "")
                .addParam("auto", param.auto + "")
                .addParam("needbanner", param.needBanner + "")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        // Every transport error reports -1.
                        listener.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        AppLogger.debug("response=" + response);
                        ApiResponse result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                List<TrendsModel> dataList = gson.fromJson(result.getData(),
                                        new TypeToken<List<TrendsModel>>() {
                                        }.getType());
                                // The trends list replaces param.dataList, so the caller appends
                                // or replaces it itself.
                                param.dataList = dataList;

                                // The server's pagenum overwrites param.pagenum, so a later
                                // request with this param sends the page number the server
                                // returned.
                                if (result.getDataObject() != null && result.getDataObject().has("pagenum")) {
                                    param.pagenum = result.getDataObject().get("pagenum").getAsInt();
                                }

                                // The unread-trends count is updated only when the server includes
                                // it.
                                if (result.getDataObject() != null && result.getDataObject().has("trends_unread_num")) {
                                    param.trends_unread_num = result.getDataObject().get("trends_unread_num").getAsInt();
                                }


                                // theme_list must be an array; any other value throws and sends
                                // the whole reply to the catch. When the key is absent, param
                                // keeps its earlier theme_list.
                                if  (result.getDataObject().has("theme_list") && result.getDataObject().get("theme_list") != null) {
                                    JsonElement themes = result.getDataObject().get("theme_list");
                                    if  (themes != null) {
                                        List<TopicListBean.DataDTO> themelist = gson.fromJson(themes.getAsJsonArray(),
                                                new TypeToken<List<TopicListBean.DataDTO>>() {
                                                }.getType());

                                        param.theme_list = themelist;
                                    }
                                }

                                // The send-tip dialog has its own try, so a malformed value leaves
                                // the previous sendTrendsDialog and does not fail the page.
                                if (result.getDataObject().has("send_trends_tip")) {
                                    try {
                                        BeanSendTrendsDialog config = gson.fromJson(result.getDataObject().get("send_trends_tip").getAsJsonObject(), BeanSendTrendsDialog.class);
                                        param.sendTrendsDialog = config;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The instanceof check makes a JSON null or a non-object
                                // theme_info clear param.theme_info instead of throwing.
                                if  (result.getDataObject().has("theme_info") && result.getDataObject().get("theme_info") instanceof JsonObject && result.getDataObject().get("theme_info").getAsJsonObject() != null) {
                                    TopicListBean.DataDTO theme_info = gson.fromJson(result.getDataObject().get("theme_info").getAsJsonObject(), TopicListBean.DataDTO.class);
                                    param.theme_info = theme_info;
                                } else {
                                    param.theme_info = null;
                                }


                                // Returning here skips the failure report at the end.
                                listener.onSuccess(param);
                                return;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A parse failure reports the parsed code and message.
                            listener.onFail(result.getCode(), result.getMessage());
                        }
                        // Replies without success or without data report the server code and
                        // message.
                        listener.onFail(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * Loads one page of the follow list. pagenum, type and lasttime from param are sent as text,
     * and the list and any new lasttime are written back into param.
     */
    public void loadAllList(final AllListReqParam param, HttpCallback2<AllListReqParam> httpCallback2) {
        final HttpCallback2<AllListReqParam> listener = httpCallback2;
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getFollowListUrl(MiChatApplication.deviceId))
                .addParam("pagenum", String.valueOf(param.pagenum))
                .addParam("type", String.valueOf(param.type))
                .addParam("lasttime", String.valueOf(param.lasttime))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        // Every transport error reports -1.
                        listener.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        AppLogger.debug("response=" + response);
                        ApiResponse result = parseResponse(response);
                        try {
                            // Unlike the user lists, a failed reply has no special handling for
                            // code -1; the code and message go to onFail as they stand.
                            if (result.isSuccess() && result.getData() != null) {
                                List<AllListInfo> alldataList = gson.fromJson(result.getData(),
                                        new TypeToken<List<AllListInfo>>() {
                                        }.getType());
                                param.alldataList = alldataList;
                                if (result.getDataObject() != null && result.getDataObject().has("lasttime")) {
                                    // lasttime is replaced only when present, so the next request
                                    // with this param continues from the server's marker.
                                    param.lasttime = result.getDataObject().get("lasttime").getAsLong();
                                }
                                listener.onSuccess(param);
                                return;
                            }
                        } catch (Exception ex) {
                            // A parse exception is printed and then reported by the onFail that
                            // follows.
                            ex.printStackTrace();
                        }
                        listener.onFail(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * Sends the same request and handles the reply exactly as loadAllList does; the two differ
     * only in name.
     */
    public void loadAllListPage(final AllListReqParam param, HttpCallback2<AllListReqParam> httpCallback2) {

        final HttpCallback2<AllListReqParam> listener = httpCallback2;
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getFollowListUrl(MiChatApplication.deviceId))
                .addParam("pagenum", String.valueOf(param.pagenum))
                .addParam("type", String.valueOf(param.type))
                .addParam("lasttime", String.valueOf(param.lasttime))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        listener.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        AppLogger.debug("response=" + response);
                        ApiResponse result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                List<AllListInfo> alldataList = gson.fromJson(result.getData(),
                                        new TypeToken<List<AllListInfo>>() {
                                        }.getType());
                                // The page list overwrites param.alldataList instead of appending
                                // to it.
                                param.alldataList = alldataList;
                                if (result.getDataObject() != null && result.getDataObject().has("lasttime")) {
                                    param.lasttime = result.getDataObject().get("lasttime").getAsLong();
                                }
                                listener.onSuccess(param);
                                return;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        listener.onFail(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * Asks the quick-message URL for the remaining count by sending get_left "1", and hands the
     * whole parsed ApiResponse to the listener on success.
     */
    public void loadLeftCount(HttpCallback2<ApiResponse> httpCallback2) {
        final HttpCallback2<ApiResponse> listener = httpCallback2;
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getSendQuickMessageUrl(MiChatApplication.deviceId))
                .addParam("get_left", "1").build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        listener.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ApiResponse result = parseResponse(response);
                            if (result.isSuccess()) {
                                // Success needs only the success flag, so data may be absent; the
                                // caller reads what it needs from the ApiResponse.
                                listener.onSuccess(result);
                                return;
                            } else {
                                // When a failed reply carries non-null, non-JSON-null data, the
                                // raw response text rather than the message is passed to onFail.
                                if (result.getData() != null && !result.getData().isJsonNull()) {
                                    listener.onFail(result.getCode(), response);
                                } else {
                                    listener.onFail(result.getCode(), result.getMessage());
                                }
                            }

                        } catch (Exception ex) {
                            // Parse errors are logged and reported to the listener.
                            AppLogger.warn("???", "");
                            listener.onFail(-1, ex.toString());
                        }

                    }
                });
    }


    /**
     * Fetches the topic list. It sends no fields beyond the shared headers.
     */
    public void loadTopicList(HttpCallback2<TopicListBean> httpCallback2) {
        final HttpCallback2<TopicListBean> listener = httpCallback2;
        addPostHeaders(OkHttpUtils.post(), ApiUrls2.getInstance().getTopicListUrl(MiChatApplication.deviceId))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        listener.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ApiResponse result = parseResponse(response);
                            // The success check uses the parsed wrapper, but the result comes from
                            // deserializing the entire response string into TopicListBean, not
                            // only its data.
                            if (result.isSuccess() && result.getData() != null) {

                                TopicListBean mResult = gson.fromJson(response,TopicListBean.class);

                                listener.onSuccess(mResult);

                                return;
                            } else {
                                listener.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception ex) {
                            AppLogger.warn("???", "");
                            // A parse failure reports -1 with the exception text.
                            listener.onFail(-1, ex.toString());
                        }
                    }
                });
    }

    /**
     * Sends a quick message to matching users through the same URL as loadLeftCount, with get_left
     * "0". The caller's filters and content are passed as they stand.
     */
    public void sendQuickMessage(String userNum, String ageRange,
                                 String inclination, String type, String message, String voiceLen,
                                 final HttpCallback2<ApiResponse> requestListener) {
        // Each call opens a new PrefsStore on the default file and reads the saved latitude and
        // longitude strings, defaulting to empty.
        String lat = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("latitude", "");
        String lng = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("longitude", "");

        // jm 表示纬度是否已加密上传
        String jm = "0";
        // Latitude is encrypted as in the home list. A non-empty encrypted value sets jm to "1";
        // otherwise the plain value is sent and jm stays "0".
        if (StringUtils.isEmpty(lat)) {
            lat = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(lat, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                jm = "1";
                lat = encrypted;
            }
        }
        // Longitude uses the same encrypt-or-fallback rule and leaves jm unchanged.
        if (StringUtils.isEmpty(lng)) {
            lng = "";
        } else {
            String encrypted = CryptoUtil2.encrypt(lng, MiChatApplication.PRIVATE_KEY2, AppConstants.CRYPTO_IV);
            if (!StringUtils.isEmpty(encrypted)) {
                lng = encrypted;
            }
        }

        final HttpCallback2<ApiResponse> listener = requestListener;
        // voice_len and type are passed as given, so the caller decides how a text or voice
        // message is described.
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getSendQuickMessageUrl(MiChatApplication.deviceId))
                .addParam("latitude", lat)
                .addParam("longitude", lng)
                .addParam("jm", jm)
                .addParam("user_num", userNum)
                .addParam("age_range", ageRange)
                .addParam("inclination", inclination)
                .addParam("type", type)
                .addParam("content", message)
                .addParam("voice_len", voiceLen)
                .addParam("get_left", "0")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        listener.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {

                            ApiResponse result = parseResponse(response);
                            // Success needs only the success flag; the full ApiResponse goes to
                            // the listener.
                            if (result.isSuccess()) {
                                listener.onSuccess(result);
                                return;
                            } else {
                                // As in loadLeftCount, a failed reply with real data passes the
                                // raw response text to onFail.
                                if (result.getData() != null && !result.getData().isJsonNull()) {
                                    listener.onFail(result.getCode(), response);
                                } else {
                                    listener.onFail(result.getCode(), result.getMessage());
                                }
                            }

                        } catch (Exception ex) {
                            AppLogger.warn("???", "");
                            // The failed body and the exception message are written to the log
                            // file under TAG.
                            FileLogger.writeLogToFile(TAG, "sendQuickMessage：" + "Exception---" + response + "-----" + ex.getMessage());
                            // A short toast tells the user that the send failed.
                            ToastUtil2.show("发送失败");
                        }

                    }
                });
    }


    /**
     * Sets the friendly value for a user. On success the listener receives the server message, not
     * the data.
     */
    public void setFriendly(String userid, String friendly, HttpCallback2<String> mHttpCallback2) {
        final HttpCallback2<String> listener = mHttpCallback2;
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getFriendlyUrl(MiChatApplication.deviceId))
                .addParam("userid", userid)
                .addParam("friendly", friendly)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        String error = e.getMessage();
                        // Transport errors map to 101 for "489" and -2 otherwise.
                        if (!StringUtils.isEmpty(error) && error.contains("489")) {
                            listener.onFail(101, e.toString());
                        } else {
                            listener.onFail(-2, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        AppLogger.debug("response=" + response);
                        ApiResponse result = parseResponse(response);
                        try {
                            // Success requires non-null data even though only the message is
                            // delivered.
                            if (result.isSuccess() && result.getData() != null) {
                                listener.onSuccess(result.getMessage());
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFail(-2, e.toString());
                        }

                        // For code -1 with non-null data, the data's JSON text becomes the failure
                        // message. Other failures use the server message.
                        if (result.getCode() == -1 && result.getData() != null) {
                            listener.onFail(result.getCode(), result.getData().toString());
                        } else {
                            listener.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }


    /**
     * Pins or unpins a user, with is_top passed as given, and delivers the server message on
     * success.
     */
    public void setTop(String userid, String is_top, HttpCallback2<String> mHttpCallback2) {
        final HttpCallback2<String> listener = mHttpCallback2;
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getTopUrl(MiChatApplication.deviceId))
                .addParam("userid", userid)
                .addParam("is_top", is_top)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        AppLogger.debug("exception=" + e.toString());
                        String error = e.getMessage();
                        // Every transport error reports -2, with no "489" case.
                        listener.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        AppLogger.debug("response=" + response);
                        ApiResponse result = parseResponse(response);
                        try {
                            // Success here depends on a non-null message rather than non-null
                            // data, unlike setFriendly.
                            if (result.isSuccess() && result.getMessage() != null) {
                                listener.onSuccess(result.getMessage());
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFail(-2, e.toString());
                        }

                        // Failures report code -1 with the data's JSON text when data exists, and
                        // otherwise the server code and message.
                        if (result.getCode() == -1 && result.getData() != null) {
                            listener.onFail(result.getCode(), result.getData().toString());
                        } else {
                            listener.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }
}
