/*
 * Exposes the server's user-related endpoints as asynchronous calls. Each public method builds one
 * POST through the inherited addPostHeaders helper, using a URL from an endpoint helper keyed by
 * the application's deviceId, and adds form fields or files. Its HttpCallback runs the body
 * through parseResponse, then hands the caller's HttpCallback2 either a result or a code and
 * message. Callers reach it through a lazily created shared instance, and some methods also write
 * shared local state: PrefsStore preferences, saved MyUserInfoForSelfModel rows and UserInfoCache
 * entries. Account, registration and phone-binding calls first read device identifiers and encrypt
 * them with CryptoUtil2; they send jm as "1" only when the udid encryption produced text.
 */
package unnamed;

import android.text.TextUtils;

import com.faceunity.entity.BeautyParameter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.entity.OneKeyBindInfo;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.chat.entity.UserMsgInfo;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.mm.michat.home.entity.PriceSettingBean;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserShortVideoModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.entity.AddTrendCallbackBean;
import com.mm.michat.personal.entity.AdolescentStatusBean;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.entity.BindInfoBean;
import com.mm.michat.personal.entity.IdCardVerifyStatus;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.entity.MessageData;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.AccessListReqParam;
import com.mm.michat.personal.model.AnchorAuthModelNew;
import com.mm.michat.personal.model.AnchorSettingModel;
import com.mm.michat.personal.model.AuthinfoBean;
import com.mm.michat.personal.model.EquipmentInfo;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.SettingListBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/** 用户相关接口 */
public class UserApiClient extends BaseApi {
    /**
     * Log tag used only by the methods that log through Logger.warn or Logger.debug with a tag;
     * most other methods log through Logger.info without one, so a filter on this tag shows only
     * part of the traffic.
     */
    private static final String TAG = "td5";

    /**
     * Shared instance, null until the first getInstance call. It is public and static, so any code
     * can read it directly, and a direct read before getInstance runs yields null.
     */
    public static UserApiClient instance;
    /**
     * Creates the object when the field is still null and returns that same object on every later
     * call. All state kept by this class lives in the inherited base, so every caller shares it
     * through this one instance.
     */
    public static UserApiClient getInstance() {
        if (instance == null) {
            instance = new UserApiClient();
        }
        return instance;
    }

    /**
     * Applies decoration data from the user's own profile. applyUserInfoCache preloads every
     * decoration image the profile names. The chat bubble preferences are written only when
     * info.userid equals the session user's id, so a profile that belongs to someone else never
     * changes the local bubble. It is called by fetchPersonalInfo and fetchPersonalInfoWithDevice
     * after their reply is parsed and before their caller is told.
     */
    private void applyOwnBubbleConfig(PersonalInfo info) {
        try {
            applyUserInfoCache(info, null);
            if (TextUtils.equals(UserSession.getInstance().getUserid(), info.userid)) {
                // The bubble image URL, its SVGA variant and the text colour go to three keys in
                // the common preferences. A missing value is written as an empty string rather
                // than skipped, so a bubble the user no longer has is cleared instead of surviving
                // from an earlier profile.
                new PrefsStore("common").putString("chat_bubble_url_right",
                    TextUtils.isEmpty(info.pretty_bullet_url) ? "" : info.pretty_bullet_url);
                new PrefsStore("common").putString("chat_bubble_url_right_svga",
                    TextUtils.isEmpty(info.pretty_bullet_url_svga) ? "" : info.pretty_bullet_url_svga);
                new PrefsStore("common").putString("chat_bubble_text_color",
                    !TextUtils.isEmpty(info.pretty_chat_text_color) ? info.pretty_chat_text_color : "");
                // Runs after all three writes, so the personal bubble is rebuilt from the values
                // just stored rather than from the previous ones.
                HomeHelper.getInstance().resetPersonalBubble();
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, including the one a null info raises at the
            // userid check, so problems here never reach the fetch method's caller or stop its
            // onSuccess.
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of trend posts for userId; pageNum is sent as decimal text, so 2 becomes "2".
     * On success the parsed list is delivered. When the requested id is the logged-in user's own,
     * the raw reply is also persisted first.
     */
    public void getUserTrends(String userId, int pageNum, HttpCallback2<List<TrendsModel>> callback) {
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getTrendListUrl(MiChatApplication.deviceId))
            .addParam("userid", userId)
            .addParam("pagenum", String.valueOf(pageNum))
            .build()
            .execute(new HttpCallback() {
                // Transport failures reach the caller as code -1 with the exception text as the
                // message. Most methods below use this same pairing unless a comment says
                // otherwise.
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    // parseResponse splits the body into a success flag, code, message and data. A
                    // reply that succeeds but has no data is treated as a failure here and
                    // forwarded with the server's own code and message, even though that code
                    // signals success.
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        List<TrendsModel> trendsModels = new ArrayList<>();
                        trendsModels = gson.fromJson(apiResponse.getData(), new TypeToken<List<TrendsModel>>(){}.getType());
                        // The pictures and share members of each model are serialized back to JSON
                        // text and kept in picturesJson and shareJson. Each model therefore
                        // carries those members twice, as objects and as strings.
                        for (TrendsModel trendsModel : trendsModels) {
                            String pictures = gson.toJson(trendsModel.pictures);
                            String share = gson.toJson(trendsModel.share);
                            trendsModel.picturesJson = pictures;
                            trendsModel.shareJson = share;
                        }
                        // getUserId comes from the base class. The comparison uses the id that was
                        // requested, so loading another user's trends never writes the saved row.
                        // The whole raw response, not the parsed list, is stored under the trend
                        // key.
                        if (userId.equals(getUserId())) {
                            //如果是自己，存到数据库
                            MyUserInfoForSelfModel myUserInfoForSelfModel = new MyUserInfoForSelfModel();
                            myUserInfoForSelfModel.type = ConfigKeys.TrendKeys.key;
                            myUserInfoForSelfModel.responsejson = response;
                            myUserInfoForSelfModel.save();//存储该动态信息
                        }
                        // Called only after the save, so the stored copy is already in place when
                        // the caller receives the list.
                        callback.onSuccess(trendsModels);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    //这些是用户设置
    public void updateSettingX(String field, String value, HttpCallback2<String> callback) {
        // Sends one user-setting field named by the caller, with its value, to the user-setting
        // endpoint. The field argument becomes the form key itself, so it must be a name the
        // server accepts. Success yields the server message rather than any data.
        addPostHeaders(OkHttpUtils.post(), SettingEndpoints.getInstance().getUserSettingUrl(MiChatApplication.deviceId)).addParam(field, value)
            .addParam(field, value)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    // The full body is logged at info level before parsing, as in most of the
                    // methods that return only a message.
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    // A success code is enough here; the data member is never read, so an empty or
                    // missing data part still counts as success.
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Fetches the current user's anchor authentication state without any form fields. The data
     * object is mapped onto AnchorAuthModelNew by a newly created Gson rather than the gson field
     * inherited from the base class.
     */
    public void getAnchorAuth(HttpCallback2<AnchorAuthModelNew> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getAnchorAuthUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            // This path does no logging; the exception text goes straight to the caller with code
            // -1.
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                // Both a success code and a non-null data member are required. Otherwise the
                // server's code and message are forwarded, even when that code itself signals
                // success.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    AnchorAuthModelNew anchorAuthModel = new Gson().fromJson(apiResponse.getData(), AnchorAuthModelNew.class);
                    callback.onSuccess(anchorAuthModel);
                }else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Stores the do-not-disturb window through the same user-setting endpoint as updateSettingX.
     * The start and end times are sent together in one request, so the server never holds one
     * bound from this call without the other.
     */
    public void setNotDisturbTime(String startTime, String endTime, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), SettingEndpoints.getInstance().getUserSettingUrl(MiChatApplication.deviceId)).addParam("not_disturb_starttime", startTime)
            .addParam("not_disturb_endtime", endTime)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    // Success is judged on the code alone, and the callback receives the server
                    // message, not data.
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Requests the settings list with userversion fixed to "raisePrices", the same tag
     * getUserConfig and getPriceSetting send. The data object is mapped onto SettingListBean by a
     * newly created Gson.
     */
    public void getSettingList(HttpCallback2<SettingListBean> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getSettingListUrl(MiChatApplication.deviceId)).addParam("userversion", "raisePrices").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                // A success reply that lacks data ends in onFail, carrying that success code
                // together with the server message.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    SettingListBean settingList = new Gson().fromJson(apiResponse.getData(), SettingListBean.class);
                    callback.onSuccess(settingList);
                }else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }

            }
        });
    }

    /**
     * Links a third-party login to the current account by posting its openid, token and nickname
     * to the bind endpoint. On success the caller gets the server message; otherwise it gets the
     * server code and message.
     */
    public void bindThirdPartyAccount(String openId, String token, String nickname, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), SettingEndpoints.getInstance().getBindThirdPartyUrl(MiChatApplication.deviceId)).addParam("openid", openId)
            .addParam("token", token)
            .addParam("nickname", nickname)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Fetches the user configuration, also tagged userversion "raisePrices". On success the model
     * is built by UserConfigInfo.PaseJsonData from the entire raw reply, not from the data member.
     * That raw reply is also saved in the main preference file under the user-config key.
     */
    public void getUserConfig(HttpCallback2<UserConfigInfo> callback) {
        addPostHeaders(OkHttpUtils.post(), SettingEndpoints.getInstance().getUserConfigUrl(MiChatApplication.deviceId)).addParam("userversion", "raisePrices").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    UserConfigInfo userConfigInfo = new UserConfigInfo();
                    userConfigInfo = UserConfigInfo.PaseJsonData(response);
                    // The raw text, not the parsed model, is what gets saved. The write happens
                    // before onSuccess, so code inside the callback that reads this key already
                    // sees the new value.
                    PrefsStore store = new PrefsStore(PrefKeys.PREFS_NAME);
                    store.putString(ConfigKeys.UserConfigKeys.key, response);
                    callback.onSuccess(userConfigInfo);
                }else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }

            }
        });
    }

    /**
     * Looks up the friendliness record for userid, passing friendly through as a form field. Three
     * outcomes are possible: a parsed FriendInfo, onSuccess(null) when the server succeeds with
     * JSON null data, or onFail with the server code and message.
     */
    public void getFriendInfo(String userid, String friendly, HttpCallback2<FriendInfo> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getFriendlyUrl(MiChatApplication.deviceId))
            .addParam("userid", userid)
            .addParam("friendly", friendly)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        FriendInfo friendInfo = new FriendInfo();
                        // JSON null data is an accepted empty answer, not an error, so the caller
                        // must handle a null FriendInfo on the success path. Non-null data must be
                        // a JSON object, because getAsJsonObject is called on it.
                        if (!apiResponse.getData().isJsonNull()) {
                            friendInfo = gson.fromJson(apiResponse.getData().getAsJsonObject(),FriendInfo.class);
                        }else {
                            callback.onSuccess(null);
                            return;
                        }
                        callback.onSuccess(friendInfo);

                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Uploads identity-card images as multipart files, the first map under the part name
     * attachment[0] and the second under attachment[1], with type as a plain field. The reply data
     * is mapped onto IdCardVerifyStatus, the same model getIdCardStatus returns.
     */
    public void uploadIdCardImages(String type, Map<String, File> frontImages, Map<String, File> backImages, HttpCallback2<IdCardVerifyStatus> callback) {
        addPostHeaders(OkHttpUtils.post(), IdCardEndpoints.getInstance().getUploadIdCardUrl(MiChatApplication.deviceId))
            .addFiles("attachment[0]", frontImages)
            .addFiles("attachment[1]", backImages)
            .addParam("type", type)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        IdCardVerifyStatus idCardVerifyStatus = new IdCardVerifyStatus();
                        idCardVerifyStatus = gson.fromJson(apiResponse.getData(), IdCardVerifyStatus.class);
                        callback.onSuccess(idCardVerifyStatus);

                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Fetches a user's guard list for the given source and delivers the data member as raw JSON
     * text instead of a model, leaving parsing to the caller. getMyGuardList follows the same
     * pattern for the current user's own list.
     */
    public void getUserGuardList(String userid, String type, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUserGuardListUrl(MiChatApplication.deviceId))
            .addParam("userid", userid)
            .addParam("source", type)
            .build().execute(
                new HttpCallback() {
                    // Network errors produce a fixed Chinese failure text with code -1 rather than
                    // the exception text, and nothing is logged.
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            try {
                                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                    // toString on the JSON element gives its compact JSON form;
                                    // data holding an array of two objects arrives as a single
                                    // string of the shape [{...},{...}].
                                    callback.onSuccess(apiResponse.getData().toString());
                                }else {
                                    // A success without data is reported with code -1, not the
                                    // server's code, so the caller cannot tell it from a local
                                    // error by code alone.
                                    callback.onFail(-1, apiResponse.getMessage());
                                }
                            } catch (Exception e) {
                                // Any exception in this block is logged at error level and mapped
                                // to the same fixed failure text used for network errors.
                                Logger.error("getUserGuardList e:" + e.getMessage());
                                callback.onFail(-1, "网络失败");
                            }
                        }else {
                            // On a failure code the whole raw body, not the message, is passed as
                            // the failure text, so the caller can read every field the server
                            // returned.
                            callback.onFail(apiResponse.getCode(), response);
                        }
                    }
                }
            );
    }

    /**
     * Updates the three avatar sizes by delegating to updateHeadPhotosWithFlag with ignorenotice
     * "0". updateFullPersonalInfo sends "1" for the same field when the avatar changed.
     */
    public void updateHeadpho(String headpho, String smallheadpho, String middleheadpho, HttpCallback2<String> callback) {
        updateHeadPhotosWithFlag(headpho, smallheadpho, middleheadpho, "0", callback);
    }

    /**
     * Uploads one photo as the multipart part "attachment", using the file's own name as the part
     * filename, with islock as a plain field. The reply data becomes an AddPhotoCallbackBean. A
     * null file fails at getName before any request is built.
     */
    public void uploadPhoto(String islock, File file, HttpCallback2<AddPhotoCallbackBean> callback) {
        addPostHeaders(OkHttpUtils.post(), PhotoEndpoints.getInstance().getUploadPhotoUrl(MiChatApplication.deviceId))
            .addParam("islock", islock)
            .addFile("attachment", file.getName(), file)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        AddPhotoCallbackBean addPhotoCallbackBean = gson.fromJson(apiResponse.getData(), AddPhotoCallbackBean.class);
                        callback.onSuccess(addPhotoCallbackBean);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Handles the reply the same way as getSettingList, but calls the extra settings URL without
     * the userversion field. Both methods return a SettingListBean.
     */
    public void getSettingListB(HttpCallback2<SettingListBean> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getExtraSettingListUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    SettingListBean settingList = new Gson().fromJson(apiResponse.getData(), SettingListBean.class);
                    callback.onSuccess(settingList);
                }else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Posts avatar URLs to the update-user-info endpoint together with version_level "1" and the
     * caller's ignore_notice flag. The middle size travels under the key "midleheadpho", the
     * spelling every avatar method in this class sends. Success delivers the entire raw response
     * rather than the message.
     */
    public void updateHeadPhotosWithFlag(String headpho, String smallheadpho, String middleheadpho, String ignorenotice, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("version_level", "1")
            .addParam("headpho", headpho)
            .addParam("midleheadpho", middleheadpho)
            .addParam("smallheadpho", smallheadpho)
            .addParam("ignore_notice", ignorenotice)
            .build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(response);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Updates the three avatar URLs and the video URL in one update-user-info request. Unlike
     * updateHeadPhotosWithFlag, it sends neither version_level nor ignore_notice, and on success
     * it reports only the server message.
     */
    public void updatePhotoUrls(String headPho, String midleheadpho, String smallHeadPho, String videourl, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("headpho", headPho)
            .addParam("smallheadpho", smallHeadPho)
            .addParam("midleheadpho", midleheadpho)
            .addParam("videourl", videourl)
            .build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getMessage());
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Publishes a trend with location, theme, title, view mode and price fields, plus at most one
     * attachment and one cover file. The file name arguments become the multipart filenames.
     */
    public void publishTrend(String district, String lonandlat, String address, String Province, String City, String theme_id, String trendid, String title, String viewMode, String price, String fileName, File file, String coverFileName, File converfiles, HttpCallback2<AddTrendCallbackBean> callback) {
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getPublishTrendUrl(MiChatApplication.deviceId)).addParam("district", district)
            .addParam("lonandlat", lonandlat)
            .addParam("address", address)
            .addParam("Province", Province)
            .addParam("City", City)
            .addParam("theme_id", theme_id)
            .addParam("trendid", trendid)
            .addParam("title", title)
            .addParam("viewmode", viewMode)
            .addParam("price", price);
        // Each file part is added only when its File is non-null, so a text-only trend carries no
        // file parts. The part names attachment[] and converfiles[] are the same ones the
        // map-based publish methods below use for several files.
        if (file != null) {
            builder.addFile("attachment[]", fileName, file);
        }
        if (converfiles != null) {
            builder.addFile("converfiles[]", coverFileName, converfiles);
        }
        builder.build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                // The reply data becomes an AddTrendCallbackBean that reaches the caller. Every
                // publish method below handles its reply in this same way.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    AddTrendCallbackBean json = gson.fromJson(apiResponse.getData(), AddTrendCallbackBean.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = json.trendid;
                    trendsModel.dateline = json.dateline;
                    callback.onSuccess(json);
                } else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Asks the server to clear the current user's bill list. No form fields are added, and success
     * yields the server message.
     */
    public void deleteBillHistory(HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().deleteBillList(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getMessage());
                } else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Reads the call_time value from the reply's data object and hands it over as a string. A data
     * object without that key ends in onFail with the server's code and message.
     */
    public void getCallTime(HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getCallTimeUrl(MiChatApplication.deviceId)).build().execute(
            new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            // getAsJsonObject requires data to be a JSON object. getAsString turns
                            // a JSON number such as 120 into the text "120", so numeric and string
                            // values both arrive as text.
                            if (apiResponse.getData().getAsJsonObject().has("call_time")) {
                                String json = apiResponse.getData().getAsJsonObject().get("call_time").getAsString();
                                callback.onSuccess(json);
                            }else {
                                callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        );
    }

    /**
     * Submits invitation data and two invite code fields. On failure the whole raw body is passed
     * as the message, so the caller can parse the server's detail itself.
     */
    public void submitInviteCode(String invite_data, String invite_codev1,String invite_codev2, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getInviteCodeUrl(MiChatApplication.deviceId))
            .addParam("invite_data", invite_data)
            .addParam("invite_codev1", invite_codev1)
            .addParam("invite_codev2", invite_codev2)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    }else {
                        callback.onFail(apiResponse.getCode(), response);
                    }
                }
            });
    }

    /**
     * Map-based variant of publishTrend. The whole file map is handed to addFiles under
     * attachment[], no cover part is sent, and the reply is handled as in publishTrend.
     */
    public void publishTrendWithImages(String district, String lonandlat, String address, String Province, String City, String theme_id, String trendid, String title, String viewMode, String price, Map<String, File> files, HttpCallback2<AddTrendCallbackBean> callback) {
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getPublishTrendUrl(MiChatApplication.deviceId))
            .addParam("district", district)
            .addParam("lonandlat", lonandlat)
            .addParam("address", address)
            .addParam("Province", Province)
            .addParam("City", City)
            .addParam("theme_id", theme_id)
            .addParam("trendid", trendid)
            .addParam("title", title)
            .addParam("viewmode", viewMode)
            .addParam("price", price)
            .addFiles("attachment[]", files).build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            AddTrendCallbackBean json = gson.fromJson(apiResponse.getData(), AddTrendCallbackBean.class);
                            TrendsModel trendsModel = new TrendsModel();
                            trendsModel.trendid = json.trendid;
                            trendsModel.dateline = json.dateline;
                            callback.onSuccess(json);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Collects udid, IMEI, MAC, IMSI and the stored OAID, encrypts each one, and posts them with
     * jm and a Base64 device description to the equipment-info endpoint. The data member comes
     * back as EquipmentInfo.
     */
    public void getUserAccount(HttpCallback2<EquipmentInfo> callback) {
        String udid = RomUtils.getUdid();
        String imeiStr = DeviceIds.getImei();
        String macAddress = MacAddressUtils.getMacAddress(MiChatApplication.getInstance());
        String imsi = DeviceIds.getImsi();
        // The OAID is read from the common preferences, where reportOaid stores it once the server
        // has replied to that call. Before then it is empty and is sent as an empty string.
        String oaid = new PrefsStore("common").getString("user_oaid");

        String jm;
        // CryptoUtil2.encrypt receives the value, the application's p value and the app encryption
        // key; an empty result counts as a failed encryption. Only this udid attempt decides jm. A
        // success sends jm "1" with the ciphertext, while a failure sends jm "0" with the plain
        // udid.
        String encrypt = CryptoUtil2.encrypt(udid, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
        if (!StringUtils.isEmpty(encrypt)){
            //加密成功
            jm = "1";
            udid = encrypt;
        } else {
            jm = "0";
        }

        // For each remaining identifier, an empty value is sent as "", and a non-empty one is
        // replaced by its ciphertext only when encryption produced text; otherwise the plain value
        // goes out. jm does not track these, so jm "1" can travel alongside a plain IMEI when only
        // that one encryption failed.
        if (StringUtils.isEmpty(imeiStr)) {
            imeiStr = "";
        }else {
            encrypt = CryptoUtil2.encrypt(imeiStr, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                imeiStr = encrypt;
            }
        }
        if (StringUtils.isEmpty(macAddress)) {
            macAddress = "";
        }else {
            encrypt = CryptoUtil2.encrypt(macAddress, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                macAddress = encrypt;
            }
        }
        
        if (StringUtils.isEmpty(imsi)) {
            imsi = "";
        }else {
            encrypt = CryptoUtil2.encrypt(imsi, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                imsi = encrypt;
            }
        }
        if (StringUtils.isEmpty(oaid)) {
            oaid = "";
        }else {
            encrypt = CryptoUtil2.encrypt(oaid, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                oaid = encrypt;
            }
        }

        // userinfo is the device description string, turned into bytes with the platform default
        // charset and then Base64-encoded. It is not passed through CryptoUtil2.
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getEquipmentInfoUrl(MiChatApplication.deviceId))
           .addParam("udid", udid)
           .addParam("imei", imeiStr)
           .addParam("mac", macAddress)
           .addParam("imsi", imsi)
           .addParam("OAID", oaid)
           .addParam("jm", jm)
           .addParam("userinfo", Base64Util.encode(RomUtils.getDeviceInfo().getBytes()))
           .build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        // Transport failures on this endpoint use code -2 rather than the -1 used
                        // by most methods in this class.
                        callback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                EquipmentInfo equipmentInfo = new EquipmentInfo();
                                equipmentInfo = gson.fromJson(apiResponse.getData(), EquipmentInfo.class);
                                callback.onSuccess(equipmentInfo);
                            }else if (apiResponse.getCode() == -1) {
                                if (!apiResponse.getData().isJsonNull()) {
                                    callback.onFail(apiResponse.getCode(), apiResponse.getData().toString());
                                }
                            }else {
                                callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        } catch (Exception e) {
                            // A parse failure, such as data that does not fit EquipmentInfo, is
                            // printed and still reported through onFail with the server's code and
                            // message.
                            e.printStackTrace();
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Replaces the user's label field through the update-user-info endpoint, and success hands
     * back the entire raw response. The two-argument addLabel overload further down takes the
     * field name from the caller and also caches the value locally.
     */
    public void addLabel(String label, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("label", label)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }
        );
    }

    /**
     * Publishes a trend with both an attachment map and a cover map, sent under attachment[] and
     * converfiles[], along with theme_id. The reply is handled as in publishTrend.
     */
    public void publishTrendWithAll(String district, String lonandlat, String address, String Province, String City, String theme_id, String trendid, String title, String viewMode, String price, Map<String, File> files, Map<String, File> converfiles, HttpCallback2<AddTrendCallbackBean> callback) {
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getPublishTrendUrl(MiChatApplication.deviceId))
            .addParam("district", district)
            .addParam("lonandlat", lonandlat)
            .addParam("address", address)
            .addParam("Province", Province)
            .addParam("City", City)
            .addParam("theme_id", theme_id)
            .addParam("trendid", trendid)
            .addParam("title", title)
            .addParam("viewmode", viewMode)
            .addParam("price", price)
            .addFiles("attachment[]", files)
            .addFiles("converfiles[]", converfiles)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        AddTrendCallbackBean json = gson.fromJson(apiResponse.getData(), AddTrendCallbackBean.class);
                        TrendsModel trendsModel = new TrendsModel();
                        trendsModel.trendid = json.trendid;
                        trendsModel.dateline = json.dateline;
                        callback.onSuccess(json);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }
        );
    }

    /**
     * Convenience entry into fetchOtherUserInfo with an empty scene. This makes that method fall
     * back to the account manager's summary as the scenetype.
     */
    public void getOtherUserInfo(OtherUserInfoReqParam requestParam, HttpCallback2<OtherUserInfoReqParam> callback) {
        fetchOtherUserInfo(requestParam, "", callback);
    }

    /**
     * Writes only the likelabel field through the update-user-info endpoint. Success returns the
     * raw response and failure returns the server code and message.
     */
    public void addLikeLabel(String likelabel, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("likelabel", likelabel)
            .build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Picture variant of publishTrendWithImages that omits theme_id. The file map is sent under
     * attachment[] and no cover part is included.
     */
    public void publishPictureTrend(String district, String lonandlat, String address, String Province, String City, String trendid, String title, String viewMode, String price, Map<String, File> files, HttpCallback2<AddTrendCallbackBean> callback) {
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getPublishTrendUrl(MiChatApplication.deviceId))
            .addParam("district", district)
            .addParam("lonandlat", lonandlat)
            .addParam("address", address)
            .addParam("Province", Province)
            .addParam("City", City)
            .addParam("trendid", trendid)
            .addParam("title", title)
            .addParam("viewmode", viewMode)
            .addParam("price", price)
            .addFiles("attachment[]", files)
            .build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            AddTrendCallbackBean json = gson.fromJson(apiResponse.getData(), AddTrendCallbackBean.class);
                            TrendsModel trendsModel = new TrendsModel();
                            trendsModel.trendid = json.trendid;
                            trendsModel.dateline = json.dateline;
                            callback.onSuccess(json);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Loads another user's profile by userid, with an optional type and scene and the header flags
     * from requestParam. The result is merged into UserInfoCache and its decoration images are
     * preloaded. A failure with code 104 still carries a profile, which is cached and, for callers
     * whose indexFrom is 1, delivered as a success.
     */
    public void fetchOtherUserInfo(OtherUserInfoReqParam requestParam, String sceneParams, HttpCallback2<OtherUserInfoReqParam> callback) {
        RequestBuilder2 requestBuilder2 = addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getOtherUserInfoUrl(MiChatApplication.deviceId));
        // type is added only when non-empty; every other requestParam field below is always sent.
        if (!TextUtils.isEmpty(requestParam.type)) {
            requestBuilder2.addParam("type", requestParam.type);
        }
        // scenetype always gets a value: the caller's scene when given, otherwise AccountManager's
        // summary. getOtherUserInfo relies on this by passing an empty string.
        if (!TextUtils.isEmpty(sceneParams)) {
            requestBuilder2.addParam("scenetype", sceneParams);
        }else {
            requestBuilder2.addParam("scenetype", AccountManager.getInstance().getSummary());
        }
        requestBuilder2.addParam("userid", requestParam.userid)
        .addParam("getfriendly", requestParam.getfriendly)
        .addParam("getevalheader", requestParam.getevalheader)
        .addParam("getphotoheader", requestParam.getphotoheader)
        .addParam("gettrendheader", requestParam.gettrendheader)
        .addParam("gethonorheader", requestParam.gethonorheader)
        .addParam("getgiftheader", requestParam.getgiftheader)
        .addParam("is_shop_mall", requestParam.is_shop_mall).build().execute(
            new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        if (apiResponse.getData() != null) {
                            try {
                                // The cached copy is looked up by the userid in the reply, not by
                                // the requested id, so the entry that gets compared and
                                // overwritten is the one named by the server.
                                OtherUserInfoReqParam freshInfo = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                                OtherUserInfoReqParam userInfo = UserInfoCache.getCachedUserInfo(freshInfo.userid);
                                // shop_mall_change is set to 1 only when a cached copy exists and
                                // its bubble or mask URL differs from the fresh one. For example,
                                // a cached bullet "a.png" and a fresh "b.png" give 1, while a
                                // first load with no cached copy leaves the field at its parsed
                                // value.
                                if (userInfo != null && freshInfo != null
                                        && (!TextUtils.equals(userInfo.pretty_bullet_url, freshInfo.pretty_bullet_url)
                                        || !TextUtils.equals(userInfo.pretty_mask_url, freshInfo.pretty_mask_url))) {
                                    freshInfo.shop_mall_change = 1;
                                }
                                // Status 0 marks a normal profile in the cache, while the 104
                                // branch below stores -1 for the same user. The raw data text is
                                // saved along with the model.
                                UserInfoCache.saveUserInfo(freshInfo.userid, freshInfo, apiResponse.getData().toString(), 0);
                                callback.onSuccess(freshInfo);

                                // Preloading runs after the caller already has the profile, so
                                // onSuccess does not wait on the image requests being queued.
                                applyUserInfoCache(null, freshInfo);
                            } catch (Exception e) {
                                Logger.error(e.getMessage());
                            }
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } else {
                        try {
                            // Code 104 is a failure code that still carries profile data. That
                            // data is parsed, cached with status -1 and its images preloaded. It
                            // becomes onSuccess only when requestParam.indexFrom is 1; otherwise
                            // the code falls through to onFail with code 104.
                            if (apiResponse.getCode() == 104) {
                                OtherUserInfoReqParam freshInfo = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                                UserInfoCache.saveUserInfo(freshInfo.userid, freshInfo, apiResponse.getData().toString(), -1);
                                applyUserInfoCache(null, freshInfo);
                                if (requestParam.indexFrom == 1) {
                                    callback.onSuccess(freshInfo);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                        // Reached in three cases: a 104 reply for any other indexFrom, a parse
                        // failure inside the 104 branch, and every other failure code.
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }
        );
    }

    /**
     * Generic single-field update through the update-user-info endpoint. Both key and value are
     * concatenated onto an empty string, which turns a null argument into the text "null", so a
     * null value sends the literal string null. Success returns the server message.
     */
    public void updateUserField(String field, String value, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("" + field, "" + value).build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }
        );
    }

    /**
     * Video variant of the publish methods. The attachment map goes under attachment[] and the
     * cover map under converfiles[], without theme_id, and the reply is handled like the other
     * publish methods.
     */
    public void publishVideoTrend(String district, String lonandlat, String address, String Province, String City, String trendid, String title, String viewMode, String price, Map<String, File> files, Map<String, File> converfiles, HttpCallback2<AddTrendCallbackBean> callback) {
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getPublishTrendUrl(MiChatApplication.deviceId))
            .addParam("district", district)
            .addParam("lonandlat", lonandlat)
            .addParam("address", address)
            .addParam("Province", Province)
            .addParam("City", City)
            .addParam("trendid", trendid)
            .addParam("title", title)
            .addParam("viewmode", viewMode)
            .addParam("price", price)
            .addFiles("attachment[]", files)
            .addFiles("converfiles[]", converfiles).build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            AddTrendCallbackBean json = gson.fromJson(apiResponse.getData(), AddTrendCallbackBean.class);
                            TrendsModel trendsModel = new TrendsModel();
                            trendsModel.trendid = json.trendid;
                            trendsModel.dateline = json.dateline;
                            callback.onSuccess(json);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Loads a profile by usernum instead of userid, with an explicit scene_type and the same
     * header flags as fetchOtherUserInfo. It sends no type field and does not compare decoration
     * URLs with the cache. On success the profile is cached with status 0, delivered, and then its
     * images preloaded.
     */
    public void fetchUserInfoByScene(OtherUserInfoReqParam requestParam,String scene_type, HttpCallback2<OtherUserInfoReqParam> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getOtherUserInfoUrl(MiChatApplication.deviceId))
            .addParam("usernum", requestParam.usernum)
            .addParam("scenetype", scene_type)
            .addParam("getevalheader", requestParam.getevalheader)
            .addParam("getphotoheader", requestParam.getphotoheader)
            .addParam("gettrendheader", requestParam.gettrendheader)
            .addParam("gethonorheader", requestParam.gethonorheader)
            .addParam("getgiftheader", requestParam.getgiftheader)
            .addParam("getfriendly", requestParam.getfriendly)
            .addParam("is_shop_mall", requestParam.is_shop_mall)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        OtherUserInfoReqParam param = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                        UserInfoCache.saveUserInfo(param.userid, param, apiResponse.getData().toString(), 0);
                        callback.onSuccess(param);

                        applyUserInfoCache(null, param);
                    }else {
                        try {
                            // Mirrors the 104 handling in fetchOtherUserInfo, except that the
                            // profile becomes a success only when indexFrom is 2. Other callers
                            // get onFail with code 104 after the profile has been cached with
                            // status -1.
                            if (apiResponse.getCode() == 104) {
                                OtherUserInfoReqParam param = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
                                UserInfoCache.saveUserInfo(param.userid, param, apiResponse.getData().toString(), -1);
                                applyUserInfoCache(null, param);
                                if (requestParam.indexFrom == 2) {
                                    callback.onSuccess(param);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Posts a task activity record (user_id, task_id, active) to the task endpoint. Success
     * returns the raw response, and failure returns the server's code and message.
     */
    public void submitTaskActive(String userId, String taskId, String active, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), TaskEndpoints.getInstance().getTaskActiveUrl(MiChatApplication.deviceId)).addParam("user_id", userId)
            .addParam("task_id", taskId)
            .addParam("active", active)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Binds a login identity to userid and also sends the device udid from RomUtils unencrypted.
     * Any HTTP reply goes to onSuccess as raw text without parsing, so a server-side failure also
     * arrives there and the caller must read the code itself.
     */
    public void bindAccount(String userid, String type, String token, String openid, String nickname, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getBindAccountUrl(MiChatApplication.deviceId)).addParam("userid", userid)
            .addParam("type", type)
            .addParam("token", token)
            .addParam("openid", openid)
            .addParam("nickname", nickname)
            .addParam("udid", RomUtils.getUdid())
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    callback.onSuccess(response);
                }
            });
    }

    /**
     * Fetches the logged-in user's own profile without form fields. On success it builds
     * SendCallCustomParam JSON from profile fields and saves it with the raw reply in preferences.
     * It then applies bubble settings through applyOwnBubbleConfig and records anchor_status in
     * the session before delivering the PersonalInfo.
     */
    public void fetchPersonalInfo(PersonalInfo personalInfo, HttpCallback2<PersonalInfo> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getPersonalInfoUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        PersonalInfo info = gson.fromJson(apiResponse.getData(), PersonalInfo.class);
                        // The call parameter copies headpho, charmvalue, nickname, plutevalue, sex
                        // and userid from the parsed profile.
                        SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
                        sendCallCustomParam.headpho = info.headpho;
                        sendCallCustomParam.charmvalue = info.charmvalue;
                        sendCallCustomParam.nickname = info.nickname;
                        sendCallCustomParam.plutevalue = info.plutevalue;
                        sendCallCustomParam.sex = info.sex;
                        sendCallCustomParam.userid = info.userid;
                        // The JSON is produced before sendcallinfo is assigned, so the stored text
                        // does not contain a copy of itself; that field is set only on this local
                        // object.
                        String sendcallinfo = gson.toJson(sendCallCustomParam);
                        sendCallCustomParam.sendcallinfo = sendcallinfo;
                        // The raw reply goes under the call key and the SendCallCustomParam JSON
                        // under SEND_CALL_INFO, both in the main preference file, before the
                        // callback runs.
                        PrefsStore store = new PrefsStore(PrefKeys.PREFS_NAME);
                        store.putString(ConfigKeys.CallKeys.key, response);
                        PrefsStore prefsStore = new PrefsStore(PrefKeys.PREFS_NAME);
                        prefsStore.putString(PrefKeys.SEND_CALL_INFO, sendcallinfo);
                        applyOwnBubbleConfig(info);
                        UserSession.getInstance().saveAnchor_status(info.anchor_status);
                        callback.onSuccess(info);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the user info list as the whole raw response. A success reply must still carry data
     * to reach onSuccess, and any exception during that check is reported as code -1 with its
     * text.
     */
    public void getUserInfoList(HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUserInfoListUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * Same encryption and jm rules as getUserAccount, but without MAC and OAID. The response
     * is handled exactly as in fetchPersonalInfo, plus usernum.
     */
    public void fetchPersonalInfoWithDevice(PersonalInfo personalInfo, HttpCallback2<PersonalInfo> callback) {
        // udid comes from RomUtils, and IMEI and IMSI come from DeviceIds. Each is read once here
        // and then overwritten in place by its ciphertext when encryption succeeds.
        String udid = RomUtils.getUdid();
        String imeiStr = DeviceIds.getImei();
        String imsi = DeviceIds.getImsi();

        String jm;
        String encrypt = CryptoUtil2.encrypt(udid, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
        if (!StringUtils.isEmpty(encrypt)){
            //加密成功
            jm = "1";
            udid = encrypt;
        } else {
            jm = "0";
        }

        if (StringUtils.isEmpty(imeiStr)) {
            imeiStr = "";
        }else {
            encrypt = CryptoUtil2.encrypt(imeiStr, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                imeiStr = encrypt; 
            }
        }
        if (StringUtils.isEmpty(imsi)) {
            imsi = "";
        }else {
            encrypt = CryptoUtil2.encrypt(imsi, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                imsi = encrypt;
            }
        }

        // Posts to the same personal-info URL that fetchPersonalInfo calls without fields, so the
        // only difference in the request is the device fields and jm.
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getPersonalInfoUrl(MiChatApplication.deviceId))
            .addParam("udid", udid)
            .addParam("imei", imeiStr)
            .addParam("imsi", imsi)
            .addParam("jm", jm)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            PersonalInfo info = gson.fromJson(apiResponse.getData(), PersonalInfo.class);
                            SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
                            sendCallCustomParam.headpho = info.headpho;
                            sendCallCustomParam.charmvalue = info.charmvalue;
                            sendCallCustomParam.nickname = info.nickname;
                            sendCallCustomParam.plutevalue = info.plutevalue;
                            sendCallCustomParam.sex = info.sex;
                            sendCallCustomParam.userid = info.userid;
                            sendCallCustomParam.usernum = info.usernum;
                            String sendcallinfo = gson.toJson(sendCallCustomParam);
                            sendCallCustomParam.sendcallinfo = sendcallinfo;
                            PrefsStore store = new PrefsStore(PrefKeys.PREFS_NAME);
                            store.putString(ConfigKeys.CallKeys.key, response);
                            PrefsStore prefsStore = new PrefsStore(PrefKeys.PREFS_NAME);
                            prefsStore.putString(PrefKeys.SEND_CALL_INFO, sendcallinfo);
                            applyOwnBubbleConfig(info);
                            UserSession.getInstance().saveAnchor_status(info.anchor_status);
                            callback.onSuccess(info);
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        );
    }

    /**
     * Sends the full editable profile, including avatars, video, the check fields and the
     * canvideo, canvoice and canxxoo flags, in one update-user-info request. Field names are
     * mapped here, for example memoText as "memotext" and checkHeadpho as "checkheadpho". Success
     * returns the raw response.
     */
    public void updatePersonalInfo(PersonalInfo personalInfo, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("nickname", personalInfo.nickname)
            .addParam("birthday", personalInfo.birthday)
            .addParam("memotext", personalInfo.memoText)
            .addParam("memosound", personalInfo.memoSound)
            .addParam("memomemotime", personalInfo.memomemotime)
            .addParam("area", personalInfo.area)
            .addParam("work", personalInfo.work)
            .addParam("height", personalInfo.height)
            .addParam("interest", personalInfo.interest)
            .addParam("wc", personalInfo.wc)
            .addParam("headpho", personalInfo.headpho)
            .addParam("midleheadpho", personalInfo.midleheadpho)
            .addParam("smallheadpho", personalInfo.smallheadpho)
            .addParam("videourl", personalInfo.videourl)
            .addParam("checkheadpho", personalInfo.checkHeadpho)
            .addParam("checkvideourl", personalInfo.checkvideourl)
            .addParam("canvideo", personalInfo.canvideo)
            .addParam("canvoice", personalInfo.canvoice)
            .addParam("canxxoo", personalInfo.canxxoo)
            .addParam("married", personalInfo.married)
            .addParam("label", personalInfo.label)
            .addParam("likelabel", personalInfo.likelabel)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }
        );
    }

    /** 预加载装扮图片，有变化时通知消息列表刷新 */
    public void applyUserInfoCache(PersonalInfo cached, OtherUserInfoReqParam fetched) {
        try {
            // When only a fetched profile is given, its five decoration fields are copied into a
            // new PersonalInfo, and the checks below run on that copy. The default-decoration
            // fields are not copied, so on this path they keep whatever a new PersonalInfo holds.
            if (cached == null && fetched != null) {
                cached = new PersonalInfo();
                cached.pretty_bg_url = fetched.pretty_bg_url;
                cached.pretty_bullet_url = fetched.pretty_bullet_url;
                cached.pretty_mask_url = fetched.pretty_mask_url;
                cached.pretty_bullet_url_svga = fetched.pretty_bullet_url_svga;
                cached.pretty_list = fetched.pretty_list;
            }

            // change becomes true as soon as any decoration URL or default list is non-empty. It
            // does not compare against earlier values, so a profile that keeps the same bubble
            // still triggers the refresh event.
            boolean change = false;
            if (!TextUtils.isEmpty(cached.pretty_bg_url)){
                GlideImageLoader.loadBitmapAsync(cached.pretty_bg_url);
                change = true;
            }
            if (!TextUtils.isEmpty(cached.pretty_bullet_url)){
                GlideImageLoader.loadBitmapAsync(cached.pretty_bullet_url);
                change = true;
            }
            if (!TextUtils.isEmpty(cached.pretty_bullet_url_svga)){
                GlideImageLoader.loadBitmapAsync(cached.pretty_bullet_url_svga);
                change = true;
            }
            if (!TextUtils.isEmpty(cached.pretty_mask_url)){
                GlideImageLoader.loadBitmapAsync(cached.pretty_mask_url);
                change = true;
            }
            // Each entry of the default list has its honorImg preloaded. The list counts as a
            // change only when it holds at least one entry.
            if (cached.pretty_list_default != null && cached.pretty_list_default.size() > 0){
                for (int i = 0; i < cached.pretty_list_default.size(); i++) {
                    GlideImageLoader.loadBitmapAsync(cached.pretty_list_default.get(i).honorImg);
                }
                change = true;
            }
            if (!TextUtils.isEmpty(cached.pretty_url_default)){
                GlideImageLoader.loadBitmapAsync(cached.pretty_url_default);
                change = true;
            }
            if (!TextUtils.isEmpty(cached.pretty_url_png_default)){
                GlideImageLoader.loadBitmapAsync(cached.pretty_url_png_default);
                change = true;
            }

            // At most one event is posted per call, however many images were queued. It goes to
            // the default EventBus with the key "to_update_msg_list_update" and the long value
            // 600.
            if (change){
                EventBus.getDefault().post(new BusEvent("to_update_msg_list_update", 600L));
            }
        } catch (Exception e) {
            // If both arguments are null, the first field access throws and lands here, so the
            // call does nothing at all.
            e.printStackTrace();
        }
    }

    /**
     * Reports a scene with mode as decimal text and version "1". sceneType doubles as the target
     * URL: when it is empty the default scene URL is used, and otherwise the request goes to
     * sceneType itself.
     */
    public void reportScene(String scene, int type, String sceneType, HttpCallback2<String> callback) {
        RequestBuilder2 requestBuilder2 = addPostHeaders(OkHttpUtils.post(), StringUtils.isEmpty(sceneType) ? SceneEndpoints.getInstance().getSceneUrl(MiChatApplication.deviceId) : sceneType);
        requestBuilder2.addParam("scene", scene)
            .addParam("mode", "" + type)
            .addParam("version", "1")
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    // Both paths log at warn level with the class tag. A failure to connect
                    // becomes code -1 with a fixed Chinese text.
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callback.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });

    }

    /**
     * Updates only the voice memo and its companion memomemotime field, sending the two together
     * in one update-user-info request. Success returns the raw response.
     */
    public void updateMemoSound(String memoSound, String memomemotime, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("memosound", memoSound)
            .addParam("memomemotime", memomemotime)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }
        );
    }

    /**
     * Checks a real name and identity card number. Both are passed through CryptoUtil2 first, and
     * an empty encryption result is sent as an empty string. Unlike the identifier handling in
     * getUserAccount, it never falls back to the plain value. change_sex carries sex as decimal
     * text.
     */
    public void checkNameAndCardId(final String name, final String id_card, int sex, HttpCallback2<String> callback) {
        String encrypt_name = CryptoUtil2.encrypt(name, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
        String encrypt_id = CryptoUtil2.encrypt(id_card, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
        if (TextUtils.isEmpty(encrypt_name)){
            encrypt_name = "";
        }

        if (TextUtils.isEmpty(encrypt_id)){
            encrypt_id = "";
        }
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getCheckIdCardUrl(MiChatApplication.deviceId))
            .addParam("name", encrypt_name)
            .addParam("id_card", encrypt_id)
            .addParam("change_sex", "" + sex)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        try {
                            // On success, data is read as a plain string. If data is missing the
                            // message is used, and if data is not a primitive getAsString throws
                            // and the message is used again, so a success never turns into onFail
                            // here.
                            if (apiResponse.getData() != null) {
                                callback.onSuccess(apiResponse.getData().getAsString());
                            }else {
                                callback.onSuccess(apiResponse.getMessage());
                            }
                        } catch (Exception e) {
                            Logger.error("checkUserNameAndCardId,e:" + e.getMessage());
                            callback.onSuccess(apiResponse.getMessage());
                        }
                    }else {
                        // Failures pass the raw body, so the caller can read the server's full
                        // reply.
                        callback.onFail(apiResponse.getCode(), response);
                    }
                }
            });
    }

    /**
     * Loads authentication details into AuthinfoBean. Parsing runs inside a try, so any exception,
     * including a malformed body, becomes code -101 with a fixed Chinese text, the same text used
     * here for network errors.
     */
    public void getAuthInfo(HttpCallback2<AuthinfoBean> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getAuthInfoUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.warn(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.warn(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        AuthinfoBean authinfo = gson.fromJson(apiResponse.getData(), new TypeToken<AuthinfoBean>() {}.getType());
                        callback.onSuccess(authinfo);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * Sends the whole profile, adding education, hometown, income, house, car, invite number and
     * head cover fields. data_percent is turned into text by concatenation, so 80 becomes "80".
     */
    public void updateFullPersonalInfo(PersonalInfo personalInfo, HttpCallback2<String> callback) {
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("nickname", personalInfo.nickname)
            .addParam("birthday", personalInfo.birthday)
            .addParam("memotext", personalInfo.memoText)
            .addParam("memosound", personalInfo.memoSound)
            .addParam("memomemotime", personalInfo.memomemotime)
            .addParam("area", personalInfo.area)
            .addParam("work", personalInfo.work)
            .addParam("height", personalInfo.height)
            .addParam("interest", personalInfo.interest)
            .addParam("wc", personalInfo.wc)
            .addParam("videourl", personalInfo.videourl)
            .addParam("checkheadpho", personalInfo.checkHeadpho)
            .addParam("checkvideourl", personalInfo.checkvideourl)
            .addParam("canvideo", personalInfo.canvideo)
            .addParam("canvoice", personalInfo.canvoice)
            .addParam("canxxoo", personalInfo.canxxoo)
            .addParam("married", personalInfo.married)
            .addParam("label", personalInfo.label)
            .addParam("likelabel", personalInfo.likelabel)
            .addParam("education",personalInfo.education)
            .addParam("hometown",personalInfo.hometown)
            .addParam("income",personalInfo.income)
            .addParam("have_house",personalInfo.have_house)
            .addParam("have_car", personalInfo.have_car)
            .addParam("data_percent", "" + personalInfo.data_percent)
            .addParam("invite_num", personalInfo.invite_num)
            .addParam("head_cover_url", personalInfo.headCoverUrl)
            .addParam("head_cover_img", personalInfo.headCoverImg);
        //如果头像有变化，才传值过去。
        if (personalInfo.update_head){
            // The three avatar URLs are attached only together with ignore_notice "1", so a
            // request without update_head contains no avatar field at all. updateHeadpho sends "0"
            // in the same field.
            builder.addParam("ignore_notice", "1")
                .addParam("headpho", personalInfo.headpho)
                .addParam("midleheadpho", personalInfo.midleheadpho)
                .addParam("smallheadpho", personalInfo.smallheadpho);
        }

        builder.build().execute(
            new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }
        );
    }

    /**
     * Posts the content text to the user-attribute endpoint and returns the server message. Errors
     * are logged at warn level with the class tag, and any exception while handling the result is
     * reported with the server's code and message.
     */
    public void getUserAttribute(String content, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUserAttributeUrl(MiChatApplication.deviceId))
            .addParam(" content", content)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "get_user_attribute onError=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess()) {
                            callBack.onSuccess(apiResponse.getMessage());
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Fetches message data for gettime, which is sent as given, and maps the data member onto
     * MessageData through a TypeToken. A success without data is reported through onFail.
     */
    public void getMessageData(String gettime, HttpCallback2<MessageData> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getMessageDataUrl(MiChatApplication.deviceId)).addParam("gettime", gettime).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callback.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        MessageData messageData = gson.fromJson(apiResponse.getData(),
                            new TypeToken<MessageData>() {}.getType());
                        callback.onSuccess(messageData);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Posts mode and pwd to the password endpoint exactly as passed. verifyCode below posts to the
     * same password URL with different fields.
     */
    public void changePassword(String mode, String pwd, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getPasswordUrl(MiChatApplication.deviceId)).addParam("mode", mode).addParam("pwd", pwd).build()
            .execute(new HttpCallback() {

                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callback.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Reports a one-key bind result code under BindResultCode. prefetchResult and getMobile post
     * to the same one-key result URL with other field names. A success counts only when data is
     * present, although the caller then receives the message, not the data.
     */
    public void bindResult(String bindResultCode, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getOneKeyResultUrl(MiChatApplication.deviceId)).addParam("BindResultCode", bindResultCode).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            callBack.onSuccess(apiResponse.getMessage());
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Loads the tag list as plain strings, logging both outcomes at warn level with the class tag.
     */
    public void getTagList(HttpCallback2<ArrayList<String>> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getTagListUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.warn(TAG, "Exception=" + e.toString());
                callBack.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.warn(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    // A success without data reaches the caller as a null list, because Gson
                    // returns null for a null element.
                    ArrayList<String> stringlist = gson.fromJson(apiResponse.getData(),
                        new TypeToken<ArrayList<String>>() {}.getType());

                    callBack.onSuccess(stringlist);
                } else {
                    callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Queries talent data, sending the caller's value under t_mm. updateTalent posts to the same
     * URL with an extra type field.
     */
    public void queryTalent(String type, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getTalentUrl(MiChatApplication.deviceId)).addParam("t_mm", type).build()
            .execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callBack.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callBack.onSuccess(apiResponse.getMessage());
                } else {
                    callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Reports a prefetch result code to the one-key result URL. Handling matches bindResult,
     * including code -1 for both transport errors and exceptions.
     */
    public void prefetchResult(String prefetchResultCode, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getOneKeyResultUrl(MiChatApplication.deviceId)).addParam("PrefetchResultCode", prefetchResultCode).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            callBack.onSuccess(apiResponse.getMessage());
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Requests nicknames by sex and page from the same URL getTagList uses. The two requests
     * differ only in these two fields, and the list of strings comes back the same way, including
     * a null list when data is absent.
     */
    public void getRandomNicknames(String page, String sex, HttpCallback2<ArrayList<String>> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getTagListUrl(MiChatApplication.deviceId)).addParam("sex", sex)
            .addParam("page", page).build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        ArrayList<String> stringlist = gson.fromJson(apiResponse.getData(),
                            new TypeToken<ArrayList<String>>() {}.getType());
                        callBack.onSuccess(stringlist);
                    } else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Sets a talent entry by posting type and t_mm to the talent URL. Success returns the server
     * message.
     */
    public void updateTalent(String type, String t_mm, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getTalentUrl(MiChatApplication.deviceId)).addParam("type", type)
            .addParam("t_mm", t_mm).build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callBack.onSuccess(apiResponse.getMessage());
                    } else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Sets the cover flag of one photo by photoid, with iscover sent as given. The server message
     * is returned on success.
     */
    public void updatePhotoCover(String photoid, String iscover, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), PhotoEndpoints.getInstance().getPhotoCoverUrl(MiChatApplication.deviceId))
            .addParam("photoid", photoid)
            .addParam("iscover", iscover).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        String message = apiResponse.getMessage();
                        callBack.onSuccess(message);
                    }else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Loads a page of short videos of videotype together with the device coordinates. Latitude and
     * longitude are the application's static fields converted with String.valueOf, so a double
     * 31.2 goes as "31.2".
     */
    public void getShortVideos(String videotype, int pagenum, HttpCallback2<ArrayList<ShortVideoModel>> callBack) {
        addPostHeaders(OkHttpUtils.post(), ShortVideoEndpoints.getInstance().getShortVideoListUrl(MiChatApplication.deviceId))
            .addParam("videotype", videotype)
            .addParam("pagenum", "" + pagenum)
            .addParam("latitude", String.valueOf(MiChatApplication.latitude))
            .addParam("longitude", String.valueOf(MiChatApplication.longitude)).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            // Gson builds an ArrayList for a List type token, which is what allows
                            // the assignment to ArrayList. A parse error is caught and reported
                            // with the server's code and message.
                            ArrayList<ShortVideoModel> shortVideoModels = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>(){}.getType());
                            callBack.onSuccess(shortVideoModels);
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Reports a field for a short video under the newvideo_id key. updateVideoValue posts to the
     * same URL with video_id and an explicit value. Success returns the raw response.
     */
    public void reportVideoViews(String newvideoId, String field, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), ShortVideoEndpoints.getInstance().getVideoFieldUrl(MiChatApplication.deviceId))
            .addParam("newvideo_id", newvideoId)
            .addParam("field", field).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callBack.onSuccess(response);
                    }else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Returns the call setting reply as raw text on both paths: the whole body on success, and the
     * same body as the message on failure with the server's code.
     */
    public void getCallSetting(HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getCallSettingUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                }else {
                    callback.onFail(apiResponse.getCode(), response);
                }
            }
        });
    }

    /**
     * Loads a page of a user's short videos filtered by type, sending the same coordinates as
     * getShortVideos. getAllShortVideos is this same request with type fixed to "all".
     */
    public void getUserShortVideoList(String userid, String type, int pagenum, HttpCallback2<ArrayList<ShortVideoModel>> callback) {
        addPostHeaders(OkHttpUtils.post(), ShortVideoEndpoints.getInstance().getUserShortVideoUrl(MiChatApplication.deviceId)).addParam("pagenum", "" + pagenum)
            .addParam("userid", userid)
            .addParam("type", type)
            .addParam("latitude", String.valueOf(MiChatApplication.latitude))
            .addParam("longitude", String.valueOf(MiChatApplication.longitude))
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callback.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            ArrayList<ShortVideoModel> shortVideoModels = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>(){}.getType());
                            callback.onSuccess(shortVideoModels);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Sets one field of a short video to value, keyed by video_id. The server message is returned
     * on success.
     */
    public void updateVideoValue(String videoId, String field, String value, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), ShortVideoEndpoints.getInstance().getVideoFieldUrl(MiChatApplication.deviceId))
            .addParam("video_id", videoId)
            .addParam("field", field)
            .addParam("value", value).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callBack.onSuccess(apiResponse.getMessage());
                    }else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Deletes several photos in one request by joining their ids with commas. For example, ["3",
     * "7"] builds "3,7," and the last character is cut to give "3,7". An empty list gives an empty
     * string, which is sent unchanged.
     */
    public void deleteIds(List<String> photoIds, HttpCallback2<String> callBack) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String photoId : photoIds) {
            stringBuffer.append(photoId);
            stringBuffer.append(",");
        }

        String s = stringBuffer.toString();
        // 去掉末尾的逗号
        String substring = !TextUtils.isEmpty(s) && s.length() > 0 ? s.substring(0, s.length() - 1) : s;
        addPostHeaders(OkHttpUtils.post(), PhotoEndpoints.getInstance().getDeletePhotosUrl(MiChatApplication.deviceId)).addParam("ids", substring)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callBack.onSuccess(apiResponse.getMessage());
                    } else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });

    }

    /**
     * Same request as getUserShortVideoList with type "all". Network errors give code -1 with a
     * fixed Chinese text and are not logged.
     */
    public void getAllShortVideos(String userid, int pagenum, HttpCallback2<ArrayList<ShortVideoModel>> callBack) {
        addPostHeaders(OkHttpUtils.post(), ShortVideoEndpoints.getInstance().getUserShortVideoUrl(MiChatApplication.deviceId)).addParam("userid", userid)
            .addParam("type", "all")
            .addParam("pagenum", "" + pagenum)
            .addParam("latitude", String.valueOf(MiChatApplication.latitude))
            .addParam("longitude", String.valueOf(MiChatApplication.longitude))
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            ArrayList<ShortVideoModel> shortVideoModels = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>(){}.getType());
                            callBack.onSuccess(shortVideoModels);
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Deletes one trend by trendid through the trend delete URL. deleteTrendById further down uses
     * the trend check URL instead and decodes a gotourl on failure.
     */
    public void deleteTrend(String trendid, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getTrendDeleteUrl(MiChatApplication.deviceId)).addParam("trendid", trendid).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                }else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Posts only userid to the user short video URL, without page or type, and reads the data as a
     * single UserShortVideoModel rather than a list.
     */
    public void getUserVideoModel(String id, HttpCallback2<UserShortVideoModel> callBack) {
        addPostHeaders(OkHttpUtils.post(), ShortVideoEndpoints.getInstance().getUserShortVideoUrl(MiChatApplication.deviceId)).addParam("userid", id).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            UserShortVideoModel userShortVideoModels = gson.fromJson(apiResponse.getData(), new TypeToken<UserShortVideoModel>(){}.getType());
                            callBack.onSuccess(userShortVideoModels);
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Posts only type to the talent-type URL; uploadTalent posts to the same URL with a talent_id
     * added. Parsing is inside the try, so an exception becomes code -101 with the same fixed
     * Chinese text used for network errors.
     */
    public void deleteSelfCover(String type, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getTalentTypeUrl(MiChatApplication.deviceId))
            .addParam("type", type).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "上传失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    try {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callBack.onSuccess(apiResponse.getMessage());
                        } else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-101, "上传失败");
                    }
                }
            });
    }

    /**
     * Sends a command string for one photo to the photo command URL. Success returns the raw
     * response.
     */
    public void updatePhotoCmd(String photoid, String cmd, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), PhotoEndpoints.getInstance().getPhotoCmdUrl(MiChatApplication.deviceId))
            .addParam("photoid", photoid)
            .addParam("cmd", cmd).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Pages through a user's video model by pagenum, reading the data as one UserShortVideoModel.
     * getVideoModelById calls the same URL without a page.
     */
    public void getVideoModel(String userid, int pagenum, HttpCallback2<UserShortVideoModel> callBack) {
        addPostHeaders(OkHttpUtils.post(), ShortVideoEndpoints.getInstance().getUserVideoModelUrl(MiChatApplication.deviceId)).addParam("userid", userid)
            .addParam("pagenum", "" + pagenum)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            UserShortVideoModel userShortVideoModels = gson.fromJson(apiResponse.getData(), new TypeToken<UserShortVideoModel>(){}.getType());
                            callBack.onSuccess(userShortVideoModels);
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Attaches talent_id under the given type at the talent-type URL and returns the server
     * message. Exceptions during parsing become code -101, as in deleteSelfCover.
     */
    public void uploadTalent(String type, String talent_id, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getTalentTypeUrl(MiChatApplication.deviceId))
            .addParam("type", type)
            .addParam("talent_id", talent_id)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "上传失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    try {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callBack.onSuccess(apiResponse.getMessage());
                        } else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-101, "上传失败");
                    }
                }
            });
    }

    /**
     * Sends a command for one trend to the trend command URL. Success returns the raw response.
     */
    public void updateTrendCmd(String trendid, String cmd, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getTrendCmdUrl(MiChatApplication.deviceId))
            .addParam("trendid", trendid)
            .addParam("cmd", cmd).build()

            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Same URL as getVideoModel but sends only userid, with no page, and reads one
     * UserShortVideoModel.
     */
    public void getVideoModelById(String id, HttpCallback2<UserShortVideoModel> callBack) {
        addPostHeaders(OkHttpUtils.post(), ShortVideoEndpoints.getInstance().getUserVideoModelUrl(MiChatApplication.deviceId)).addParam("userid", id).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            UserShortVideoModel userShortVideoModels = gson.fromJson(apiResponse.getData(), new TypeToken<UserShortVideoModel>(){}.getType());
                            callBack.onSuccess(userShortVideoModels);
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Registers a new account. The device description is Base64-encoded and sent as userinfo, with
     * "" when the result is empty. sendpram.udid is guaranteed to be non-empty before the request.
     * The other identifiers and pwd are sent exactly as they are in sendpram.
     */
    public void registerUser(PersonalInfo sendpram, HttpCallback2<PersonalInfo> callback) {
        String deviceInfo = Base64Util.encode(RomUtils.getDeviceInfo().getBytes());
        if (StringUtils.isEmpty(deviceInfo)){
            deviceInfo = "";
        }

        if (StringUtils.isEmpty(sendpram.udid)) {
            // Lookup runs only when sendpram has no udid. The udid file is tried first, then the
            // UDID key in the systemsetting preferences. A value found only in preferences is used
            // without being copied to the file.
            PrefsStore store = new PrefsStore("systemsetting");
            String udid;
            //没有UDID时生成新的
            if (StringUtils.isEmpty(FileUtil.readUdid())) {
                if (StringUtils.isEmpty(store.getString("UDID"))) {
                    // A new udid is generated only when both sources are empty: a fixed prefix
                    // followed by twelve random characters, written to both the file and the
                    // preferences.
                    udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomString(12);
                    FileUtil.writeUdid(udid);
                    new PrefsStore("systemsetting").putString("UDID", udid);
                }else {
                    udid = store.getString("UDID");
                }
            }else {
                udid = FileUtil.readUdid();
            }

            // The found or generated udid is written into the caller's object, so sendpram.udid
            // stays set after this call returns.
            sendpram.udid = udid;
        }
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getRegisterUrl(MiChatApplication.deviceId)).addParam("userinfo", deviceInfo)
           .addParam("udid", sendpram.udid)
           .addParam("imei", sendpram.imei)
           .addParam("mac", sendpram.mac)
           .addParam("imsi", sendpram.imsi)
           .addParam("sex", sendpram.sex)
           .addParam("pwd", sendpram.pwd)
           .addParam("invite_num", sendpram.invite_num)
           .build()
           .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        // Only a success with data returns early. Every other outcome, including a
                        // parse exception, falls through to the single onFail below with the
                        // server's code and message.
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            FileLogger.printDebug("userRegister", "快速注册成功");
                            PersonalInfo personalInfo = gson.fromJson(apiResponse.getData(), PersonalInfo.class);
                            callback.onSuccess(personalInfo);
                            return;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
           });
    }

    /**
     * Looks up an account through the find-account URL with type "2" and the one-key info, and
     * returns the userinfo string from the data object. A missing userinfo key is a failure with
     * the server's code. Exceptions, such as data that is not an object, become code -2.
     */
    public void getOneKeyInfo(String onekeyinfo, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getFindAccountUrl(MiChatApplication.deviceId)).addParam("type", "2")
            .addParam("onekeyinfo", onekeyinfo)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                            if (jsonObject.has("userinfo")) {
                                String userinfo = jsonObject.get("userinfo").getAsString();
                                callBack.onSuccess(userinfo);
                            }else {
                                callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-2, e.toString());
                    }
                }
            });
    }

    /**
     * Requests chat info for userid, sending the last scene, call flag, notification state and the
     * local message count (as clientMsgRecordCount in decimal text). The data becomes UserMsgInfo.
     */
    public void getUserMsgInfo(String userid, String lastScene, String call_one_mes, String notificationEnabled, int msgCount, HttpCallback2<UserMsgInfo> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUserMsgInfoUrl(MiChatApplication.deviceId))
            .addParam("userid", userid)
            .addParam("lastScene", lastScene)
            .addParam("call_one_mes", call_one_mes)
            .addParam("notificationEnabled", notificationEnabled)
            .addParam("clientMsgRecordCount", String.valueOf(msgCount))
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "get_user_attribute onError=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            UserMsgInfo userMsgInfo = gson.fromJson(apiResponse.getData(), UserMsgInfo.class);
                            callBack.onSuccess(userMsgInfo);
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Runs an equipment check with clicktype sent as t_mm and handles the reply like
     * getUserAccount. It returns EquipmentInfo on success, the data JSON as the message for server
     * code -1, and the server message otherwise. No device identifiers are sent here.
     */
    public void getEquipment(String clicktype, HttpCallback2<EquipmentInfo> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getEquipmentCheckUrl(MiChatApplication.deviceId)).addParam("t_mm", clicktype)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            EquipmentInfo equipmentInfo = new EquipmentInfo();
                            equipmentInfo = gson.fromJson(apiResponse.getData(), EquipmentInfo.class);
                            callback.onSuccess(equipmentInfo);
                        } else {
                            if (apiResponse.getCode() == -1) {
                                if (!apiResponse.getData().isJsonNull()) {
                                    callback.onFail(apiResponse.getCode(), apiResponse.getData().toString());
                                }
                            }else {
                                callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Find-account lookup by SMS code: type "1" together with smstype, zone, t and code. As in
     * getOneKeyInfo, the userinfo string is returned, a missing key is a failure, and exceptions
     * become code -2.
     */
    public void getSmsUserInfo(String smstype, String zone, String t, String code, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getFindAccountUrl(MiChatApplication.deviceId)).addParam("smstype", smstype)
            .addParam("type", "1")
            .addParam("zone", zone)
            .addParam("t", t)
            .addParam("code", code)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                            if (jsonObject.has("userinfo")) {
                                String userinfo = jsonObject.get("userinfo").getAsString();
                                callBack.onSuccess(userinfo);
                            }else {
                                callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-2, e.toString());
                    }
                }
            });
    }

    /**
     * Posts one info string to the info endpoint and returns the server message. Both outcomes are
     * logged at warn level with the class tag.
     */
    public void sendInfo(String info, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), InfoEndpoints.getInstance().getInfoUrl(MiChatApplication.deviceId)).addParam("info", info).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callBack.onSuccess(apiResponse.getMessage());
                    } else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Encrypts udid, IMEI, IMSI and OAID the same way as getUserAccount. jm reflects the udid
     * result only.
     */
    public void verifyPhoneNumber(String findaccountype, String openid, String token, HttpCallback2<VerifyPhonenumberEvent> callBack) {
        // udid, IMEI and IMSI are read from the device helpers and the OAID from the common
        // preferences, where reportOaid stores it. The MAC address is not collected here.
        String udid = RomUtils.getUdid();
        String imei = DeviceIds.getImei();
        String imsi = DeviceIds.getImsi();
        Logger.debug("MiitHelper","getUserid UDID = " + udid);
        String userOaid = new PrefsStore("common").getString("user_oaid");
        String jm;
        String encrypt = CryptoUtil2.encrypt(udid, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
        if (!StringUtils.isEmpty(encrypt)){
            //加密成功
            jm = "1";
            udid = encrypt;
        } else {
            jm = "0";
        }

        if (StringUtils.isEmpty(imei)) {
            imei = "";
        }else {
            encrypt = CryptoUtil2.encrypt(imei, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                imei = encrypt;
            }
        }
        if (StringUtils.isEmpty(imsi)) {
            imsi = "";
        }else {
            encrypt = CryptoUtil2.encrypt(imsi, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                imsi = encrypt;
            }
        }

        if (StringUtils.isEmpty(userOaid)) {
            userOaid = "";
        }else {
            encrypt = CryptoUtil2.encrypt(userOaid, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                userOaid = encrypt;
            }
        }
        // findaccounttype, openid and token describe the login being verified. The device
        // identifiers, jm and the Base64 userinfo description go along with them.
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getVerifyPhoneUrl(MiChatApplication.deviceId)).addParam("findaccounttype", findaccountype)
            .addParam("openid", openid)
            .addParam("token", token)
            .addParam("udid", udid)
            .addParam("imei", imei)
            .addParam("imsi", imsi)
            .addParam("OAID", userOaid)
            .addParam("jm", jm)
            .addParam("userinfo", Base64Util.encode(RomUtils.getDeviceInfo().getBytes()))
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            VerifyPhonenumberEvent verifyPhonenumberEvent = gson.fromJson(apiResponse.getData(), VerifyPhonenumberEvent.class);
                            callBack.onSuccess(verifyPhonenumberEvent);
                        }else {
                            // Codes -5, -6 and -7 carry a data object whose JSON text,
                            // re-serialized by Gson, becomes the failure message. If data is
                            // absent or not an object, the server message is used instead. All
                            // other failure codes use the message directly.
                            if (apiResponse.getCode() == -5 || apiResponse.getCode() == -6 || apiResponse.getCode() == -7) {
                                try {
                                    if (apiResponse.getData() != null) {
                                        JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                                        String json = gson.toJson(jsonObject);
                                        callBack.onFail(apiResponse.getCode(), json);
                                    }else {
                                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                                    }
                                } catch (Exception e) {
                                    callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                                }
                            }else {
                                callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Find-account lookup by findaccounttype and openid. The userinfo string is returned as in
     * getOneKeyInfo, and exceptions become code -2.
     */
    public void getUserInfoByOpenId(String findaccounttype, String openid, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getFindAccountUrl(MiChatApplication.deviceId)).addParam("findaccounttype", findaccounttype)
            .addParam("openid", openid).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                            if (jsonObject.has("userinfo")) {
                                String userinfo = jsonObject.get("userinfo").getAsString();
                                callBack.onSuccess(userinfo);
                            }else {
                                callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-2, e.toString());
                    }
                }
            });
    }

    /**
     * Reads the adolescent-mode status into AdolescentStatusBean. A success without data is
     * reported through onFail, and both outcomes are logged with the class tag.
     */
    public void getAdolescentStatus(HttpCallback2<AdolescentStatusBean> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getAdolescentStatusUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.warn(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.warn(TAG, "response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    AdolescentStatusBean statusBean = gson.fromJson(apiResponse.getData(),
                        new TypeToken<AdolescentStatusBean>() {}.getType());
                    callback.onSuccess(statusBean);
                } else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Verifies a phone number by zone, t and code, together with type and bindmode. It sends the
     * same encrypted udid, IMEI, IMSI and OAID plus jm and userinfo as verifyPhoneNumber, and
     * handles the reply, including the -5, -6 and -7 data, the same way.
     */
    public void verifyPhoneWithCode(String type, String bindmode, String zone, String t, String code, HttpCallback2<VerifyPhonenumberEvent> callBack) {
        String udid = RomUtils.getUdid();
        String imei = DeviceIds.getImei();
        String imsi = DeviceIds.getImsi();
        String jm;
        String encrypt = CryptoUtil2.encrypt(udid, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
        if (!StringUtils.isEmpty(encrypt)){
            //加密成功
            jm = "1";
            udid = encrypt;
        } else {
            jm = "0";
        }

        if (StringUtils.isEmpty(imei)) {
            imei = "";
        }else {
            encrypt = CryptoUtil2.encrypt(imei, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                imei = encrypt;
            }
        }

        // The OAID comes from the common preferences that reportOaid writes; it stays empty until
        // that call has had a reply.
        String userOaid = new PrefsStore("common").getString("user_oaid");
        if (StringUtils.isEmpty(imsi)) {
            imsi = "";
        }else {
            encrypt = CryptoUtil2.encrypt(imsi, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                imsi = encrypt;
            }
        }
        if (StringUtils.isEmpty(userOaid)) {
            userOaid = "";
        }else {
            encrypt = CryptoUtil2.encrypt(userOaid, MiChatApplication.p, AppConstants.ENCRYPT_KEY);
            if (!StringUtils.isEmpty(encrypt)) {
                //加密成功
                userOaid = encrypt;
            }
        }
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getVerifyPhoneUrl(MiChatApplication.deviceId)).addParam("type", type)
            .addParam("bindmode", bindmode)
            .addParam("zone", zone)
            .addParam("code", code)
            .addParam("t", t)
            .addParam("userinfo", Base64Util.encode(RomUtils.getDeviceInfo().getBytes()))
            .addParam("udid", udid)
            .addParam("imei", imei)
            .addParam("imsi", imsi)
            .addParam("OAID", userOaid)
            .addParam("jm", jm)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            VerifyPhonenumberEvent verifyPhonenumberEvent = gson.fromJson(apiResponse.getData(), VerifyPhonenumberEvent.class);
                            callBack.onSuccess(verifyPhonenumberEvent);
                        }else {
                            if (apiResponse.getCode() == -5 || apiResponse.getCode() == -6 || apiResponse.getCode() == -7) {
                                try {
                                    if (apiResponse.getData() != null) {
                                        JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                                        String json = gson.toJson(jsonObject);
                                        callBack.onFail(apiResponse.getCode(), json);
                                    }else {
                                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                                    }
                                } catch (Exception e) {
                                    callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                                }
                            }else {
                                callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Checks an SMS code through the password URL with is_verifycode "1". zone is fixed to "+86"
     * here rather than taken from the caller, while verifyPhoneWithCode takes zone as an argument.
     */
    public void verifyCode(String type, String code, String t, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getPasswordUrl(MiChatApplication.deviceId)).addParam("type", type)
            .addParam("is_verifycode", "1")
            .addParam("code", code)
            .addParam("t", t)
            .addParam("zone", "+86").build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callBack.onSuccess(apiResponse.getMessage());
                    } else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Sets the user's mode. Code 502 carries a gotourl in the data object, which is Base64-decoded
     * and passed as the failure message; other failures pass the server message.
     */
    public void setUserMode(String userId, String mode, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUserModeUrl(MiChatApplication.deviceId)).addParam("userid",userId).addParam("mode", mode).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getMessage());
                }else if (apiResponse.getCode() == 502) {
                    // The gotourl is read with getAsJsonObject and getAsString, so this branch
                    // expects data to be an object holding that key as a string.
                    String  jsonObject  = Base64Util.decode(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString());
                    callback.onFail(apiResponse.getCode(), jsonObject);
                }else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Binds a phone number by one-key info: type "2" and onekeyinfo go to the verify-phone URL
     * with the Base64 device description, but without device identifiers or jm. The data becomes
     * OneKeyBindInfo, and codes -5, -6 and -7 pass the data JSON as in verifyPhoneNumber.
     */
    public void bindOneKey(String onekeyinfo, HttpCallback2<OneKeyBindInfo> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getVerifyPhoneUrl(MiChatApplication.deviceId)).addParam("type", "2")
            .addParam("onekeyinfo", onekeyinfo)
            .addParam("userinfo", Base64Util.encode(RomUtils.getDeviceInfo().getBytes()))
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            OneKeyBindInfo oneKeyBindInfo = gson.fromJson(apiResponse.getData(), OneKeyBindInfo.class);
                            callBack.onSuccess(oneKeyBindInfo);
                        }else {
                            if (apiResponse.getCode() == -5 || apiResponse.getCode() == -6 || apiResponse.getCode() == -7) {
                                try {
                                    if (apiResponse.getData() != null) {
                                        JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                                        String json = gson.toJson(jsonObject);
                                        callBack.onFail(apiResponse.getCode(), json);
                                    }else {
                                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                                    }
                                } catch (Exception e) {
                                    callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                                }
                            }else {
                                callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Pages through the access list, sending requestParam's TYPE_ACCESSME, pagemum and latesttime
     * as text. The same requestParam object is filled in and returned: dataList receives the
     * parsed list, and isvip and total come from a config object when the reply contains one.
     */
    public void getAccessList(AccessListReqParam requestParam, HttpCallback2<AccessListReqParam> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendUrlBuilder.getInstance().getAccessListUrl(MiChatApplication.deviceId))
            .addParam("type", requestParam.TYPE_ACCESSME)
            .addParam("pagenum", String.valueOf(requestParam.pagemum))
            .addParam("lasttime", String.valueOf(requestParam.latesttime))
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            List<AllListInfo> allListInfos = new ArrayList<>();
                            allListInfos = gson.fromJson(apiResponse.getData(), new TypeToken<List<AllListInfo>>() {}.getType());
                            // getDataObject is checked separately from getData. When it holds
                            // "config", isvip is read as text and total as an int, so a total of
                            // 25 sets requestParam.total to 25. Without a config object, both
                            // fields keep their earlier values.
                            if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("config")) {
                                JsonObject config = apiResponse.getDataObject().getAsJsonObject("config");
                                requestParam.isvip = config.get("isvip").getAsString();
                                requestParam.total = config.get("total").getAsInt();
                            }
                            // result is the caller's own requestParam, not a copy, so the caller's
                            // object is already changed when onSuccess runs.
                            AccessListReqParam result = requestParam;
                            result.dataList = allListInfos;
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Posts mode and type for userId to the same user-mode URL setUserMode uses. Here every
     * failure passes the server message, without any gotourl handling.
     */
    public void setUserType(String userId, String mode, String type, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUserModeUrl(MiChatApplication.deviceId))
            .addParam("userid",userId)
            .addParam("mode", mode)
            .addParam("type", type).build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Loads anchor settings for the is_blind flag into AnchorSettingModel. Exceptions become code
     * -1 with their text.
     */
    public void getAnchorSetting(String is_blind, HttpCallback2<AnchorSettingModel> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getAnchorSettingUrl(MiChatApplication.deviceId)).addParam("is_blind", is_blind).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            AnchorSettingModel anchorSettingModel = new AnchorSettingModel();
                            anchorSettingModel = gson.fromJson(apiResponse.getData(), new TypeToken<AnchorSettingModel>() {}.getType());
                            callBack.onSuccess(anchorSettingModel);
                        } else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Posts without fields to a URL supplied by the caller and maps the data onto
     * InterfaceVisitBean, so any endpoint that returns that shape can be queried through it.
     */
    public void getInterfaceVisit(String url, HttpCallback2<InterfaceVisitBean> callBack) {
        addPostHeaders(OkHttpUtils.post(), url).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callBack.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    new InterfaceVisitBean();
                    InterfaceVisitBean interfaceVisitBean = gson.fromJson(apiResponse.getData(), InterfaceVisitBean.class);
                    callBack.onSuccess(interfaceVisitBean);
                }else {
                    callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Reads beauty settings with type "2". updateBeauty writes them with type "1" to the same URL.
     */
    public void getBeautyParameter(HttpCallback2<BeautyParameter> callBack) {
        addPostHeaders(OkHttpUtils.post(), SettingEndpoints.getInstance().getBeautyUrl(MiChatApplication.deviceId)).addParam("type", "2").build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            // The beauty member is itself a JSON string, so it is taken as text
                            // and parsed a second time into BeautyParameter. A missing key or a
                            // non-string value throws, and the catch reports the server's code and
                            // message.
                            String data = apiResponse.getData().getAsJsonObject().get("beauty").getAsString();
                            BeautyParameter beautyParameter = gson.fromJson(data, new TypeToken<BeautyParameter>() {}.getType());
                            callBack.onSuccess(beautyParameter);
                        }else {
                            // Failure here passes the raw body, unlike the exception path, which
                            // passes the message.
                            callBack.onFail(apiResponse.getCode(), response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Posts only type to the call-type URL and returns the server message. Failures carry the
     * server code and message.
     */
    public void requestTypeOnly(String type, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), CallEndpoints.getInstance().getCallTypeUrl(MiChatApplication.deviceId)).addParam("type", type).build().execute(
            new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callBack.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callBack.onSuccess(apiResponse.getMessage());
                    } else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }
        );
    }

    /**
     * Starts a call from from_userid to to_userid. inmode is sent twice, as inmode and as
     * callScene, and invitecallid goes as decimal text. Both outcomes pass the raw body: on
     * success through onSuccess, and on failure as the message with the server's code.
     */
    public void startCall(String from_userid, String to_userid, String inmode, int inmode_type, String isvideo, String videoid, int invitecallid, final HttpCallback2<String> callBack) {
        // NetworkType is the name of the enum constant that NetworkUtil reports. The empty check
        // only guards the value that gets sent.
        String networkType = NetworkUtil.getNetworkType().name();
        if (StringUtils.isEmpty(networkType)) {
            networkType = "";
        }
        RequestBuilder2 requestBuilder2 = addPostHeaders(OkHttpUtils.post(), CallEndpoints.getInstance().getStartCallUrl(MiChatApplication.deviceId));
        // inmode_type is added only when it is positive, so startCallSimple, which passes 0, sends
        // no inmode_type field at all.
        if (inmode_type > 0) {
            requestBuilder2.addParam("inmode_type", "" + inmode_type);
        }
        requestBuilder2.addParam("from_userid", from_userid)
            .addParam("to_userid", to_userid)
            .addParam("inmode", inmode)
            .addParam("callScene", inmode)
            .addParam("isvideo", isvideo)
            .addParam("videoid", videoid)
            .addParam("invitecallid", String.valueOf(invitecallid))
            .addParam("NetworkType", networkType)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callBack.onSuccess(response);
                    }else {
                        callBack.onFail(apiResponse.getCode(), response);
                    }
                }
            });
    }

    /**
     * Subset of updatePersonalInfo: nickname, birthday, memo text, area, avatars, video, check
     * fields, married and label in one update-user-info request. Success returns the raw response.
     */
    public void updateNickInfo(PersonalInfo personalInfo, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("nickname", personalInfo.nickname)
            .addParam("birthday", personalInfo.birthday)
            .addParam("memotext", personalInfo.memoText)
            .addParam("area", personalInfo.area)
            .addParam("headpho", personalInfo.headpho)
            .addParam("midleheadpho", personalInfo.midleheadpho)
            .addParam("smallheadpho", personalInfo.smallheadpho)
            .addParam("videourl", personalInfo.videourl)
            .addParam("checkheadpho", personalInfo.checkHeadpho)
            .addParam("checkvideourl", personalInfo.checkvideourl)
            .addParam("married", personalInfo.married)
            .addParam("label", personalInfo.label)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Delegates to startCall with inmode_type 0, which leaves that field out of the request.
     */
    public void startCallSimple(String from_userid, String to_userid, String inmode, String isvideo, String videoid, int invitecallid, HttpCallback2<String> callBack) {
        startCall(from_userid, to_userid, inmode, 0, isvideo, videoid, invitecallid, callBack);
    }

    /**
     * Reports a status type for callid, sent as decimal text, on behalf of userid. Success returns
     * the server message.
     */
    public void updateCallStatus(long callid, String userid, String type, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), CallEndpoints.getInstance().getCallStatusUrl(MiChatApplication.deviceId)).addParam("userid", userid)
            .addParam("callid", String.valueOf(callid))
            .addParam("type", type)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Loads the bound accounts into BindInfoBean. getBindInfoByTag sends the same request with an
     * extra t field, and exceptions here become code -1.
     */
    public void getBindInfo(HttpCallback2<BindInfoBean> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getBindInfoUrl(MiChatApplication.deviceId)).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            BindInfoBean bindInfoBean = gson.fromJson(apiResponse.getData(), BindInfoBean.class);
                            callBack.onSuccess(bindInfoBean);
                        } else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Reports a content-check outcome for callId. porn_result and callId go as decimal text, and
     * porn_score goes through string concatenation, so 0.75 becomes "0.75".
     */
    public void reportPornResult(int porn_result, double porn_score, int callId, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), PornEndpoints.getInstance().getPornResultUrl(MiChatApplication.deviceId))
            .addParam("porn_result", "" + porn_result)
            .addParam("porn_score", "" + porn_score)
            .addParam("callId", "" + callId).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });

    }

    /**
     * Same as getBindInfo with the caller's t value added. Parse exceptions give code -1 with
     * their text.
     */
    public void getBindInfoByTag(String t, HttpCallback2<BindInfoBean> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getBindInfoUrl(MiChatApplication.deviceId)).addParam("t", t).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            BindInfoBean bindInfoBean = gson.fromJson(apiResponse.getData(), BindInfoBean.class);
                            callBack.onSuccess(bindInfoBean);
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Reports scenetype and channel for the session's user id. The method takes no callback and
     * both handlers are empty, so replies and errors are dropped.
     */
    public void reportChannel(String scenetype, String channel) {
        addPostHeaders(OkHttpUtils.post(), TaskEndpoints.getInstance().getChannelReportUrl(MiChatApplication.deviceId)).addParam("user_id", UserSession.getInstance().getUserid())
            .addParam("scenetype", scenetype)
            .addParam("channel", channel)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {

                }

                @Override
                public void onResponse(String response, long id) {

                }
            });
    }

    /**
     * Reads the call config URL without fields and returns the raw body, on success and as the
     * failure message alike.
     */
    public void getSoftwareInfo(HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), CallEndpoints.getInstance().getCallConfigUrl(MiChatApplication.deviceId)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                }else {
                    callback.onFail(apiResponse.getCode(), response);
                }
            }
        });
    }

    /**
     * Reports location data together with error info to the same location URL reportLocation uses.
     * A success must carry data to reach onSuccess, which then receives the raw response.
     */
    public void reportLocationError(String locationdata, String info, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getLocationUrl(MiChatApplication.deviceId))
            .addParam("locationinfo", locationdata)
            .addParam("errorinfo", info).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Loads the cover info for a module number, sent as type, into SelfCoverlInfo. Exceptions are
     * logged and reported as code -1.
     */
    public void getSelfCover(String moduleNo, HttpCallback2<SelfCoverlInfo> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getSelfCoverUrl(MiChatApplication.deviceId)).addParam("type", moduleNo).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            SelfCoverlInfo coverInfo = gson.fromJson(apiResponse.getData(), new TypeToken<SelfCoverlInfo>() {}.getType());
                            callback.onSuccess(coverInfo);
                        } else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Reports longitude and latitude as text under the capitalized keys Longitude and Latitude.
     * Like reportLocationError, a success reply must carry data before onSuccess is called.
     */
    public void reportLocation(String longitude, String latitude, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getLocationUrl(MiChatApplication.deviceId)).addParam("Longitude", longitude)
            .addParam("Latitude", latitude).build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Loads the evaluations for userid as a list of OtherUserEvalInfo. Exceptions are printed and
     * reported as code -1 with their text.
     */
    public void getEvalList(String userid, HttpCallback2<List<OtherUserEvalInfo>> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getEvalListUrl(MiChatApplication.deviceId)).addParam("userid", userid).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            List<OtherUserEvalInfo> otherUserEvalInfos = new ArrayList<>();
                            otherUserEvalInfos = gson.fromJson(apiResponse.getData(), new TypeToken<List<OtherUserEvalInfo>>() {}.getType());
                            callBack.onSuccess(otherUserEvalInfos);
                        } else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }
            });
    }

    /**
     * Reports a length value for userid, with type and length sent as decimal text, for example a
     * long 4500 as "4500". An empty or null extend is sent as "". Success requires data, yet the
     * caller receives the message.
     */
    public void updateLength(String userid, int type, long length, String extend, HttpCallback2<String> callback) {
        if (TextUtils.isEmpty(extend)) {
            extend = "";
        }

        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getLengthReportUrl(MiChatApplication.deviceId)).addParam("userid", userid)
            .addParam("type", "" + type)
            .addParam("length", "" + length)
            .addParam("extend", extend)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        callback.onSuccess(apiResponse.getMessage());
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }

                    }
                });
    }

    /**
     * Loads the guard detail between fromuserid and userid for a scene, with period sent as
     * timetype.
     */
    public void getGuardDetail(String fromuserid, String userid, String scene, String period, HttpCallback2<GuardDetailInfo> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getGuardDetailUrl(MiChatApplication.deviceId))
            .addParam("userid", userid)
            .addParam("fromuserid", fromuserid)
            .addParam("scene", scene)
            .addParam("timetype", period).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        GuardDetailInfo guardInfo = new GuardDetailInfo();
                        // JSON null data is an accepted empty result and is delivered as
                        // onSuccess(null). Otherwise GuardDetailInfo.paseJsonData builds the model
                        // from the whole ApiResponse, not from data alone.
                        if (!apiResponse.getData().isJsonNull()) {
                            guardInfo = GuardDetailInfo.paseJsonData(apiResponse);
                        } else {
                            callback.onSuccess(null);
                            return;
                        }
                        callback.onSuccess(guardInfo);
                    } else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Sends a prepared package list string under softwares to the software report URL.
     * reportVersion posts to the same URL with version_num instead, and both return the raw body
     * on success and as the failure message.
     */
    public void reportSoftware(String pkgsStr, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getSoftwareReportUrl(MiChatApplication.deviceId)).addParam("softwares", pkgsStr)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callback.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), response);
                    }
                }
            });
    }

    /**
     * version_num is sent as decimal text, so 120 becomes "120". Replies are logged at warn level
     * with the class tag.
     */
    public void reportVersion(int version_num, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getSoftwareReportUrl(MiChatApplication.deviceId)).addParam("version_num", "" + version_num)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.warn(TAG, "Exception=" + e.toString());
                    callback.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.warn(TAG, "response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), response);
                    }
                }
            });
    }

    /**
     * Loads a user's honor list for medalid into OtherUserInfoHonors entries. A success without
     * data yields a null list, because Gson returns null for a null element.
     */
    public void getHonorList(String userid, String medalid, HttpCallback2<List<OtherUserInfoHonors>> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getHonorListUrl(MiChatApplication.deviceId))
            .addParam("userid", userid)
            .addParam("medalid", medalid).build()
            .execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            List<OtherUserInfoHonors> json = gson.fromJson(apiResponse.getData(), new TypeToken<List<OtherUserInfoHonors>>() {}.getType());
                            callback.onSuccess(json);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Posts a heartbeat JSON string built by the caller under heartjson to the call heartbeat URL.
     * The raw body is returned on success and as the failure message.
     */
    public void reportHeart(String requestJson, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), CallEndpoints.getInstance().getHeartbeatUrl(MiChatApplication.deviceId)).addParam("heartjson", requestJson)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), response);
                    }
                }
            });
    }

    /**
     * Loads the honors for userid from the honor URL into one OtherUserInfoHonorsNew. getMedal
     * posts to the same URL with a medalid added.
     */
    public void getHonorsNew(String userid, HttpCallback2<OtherUserInfoHonorsNew> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getHonorUrl(MiChatApplication.deviceId)).addParam("userid", userid).build()
            .execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            OtherUserInfoHonorsNew json = gson.fromJson(apiResponse.getData(), new TypeToken<OtherUserInfoHonorsNew>() {}.getType());
                            callback.onSuccess(json);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Posts avatar data for userId, with session_id, avatar_url, the three head photo sizes and a
     * status, to the avatar URL. Success returns the server message.
     */
    public void updateUserAvatar(String userId, String session_id, String avatar_url, String headpho, String smallheadpho, String midleheadpho, String status, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateAvatarUrl(MiChatApplication.deviceId))
            .addParam("userid", userId)
            .addParam("session_id", session_id)
            .addParam("avatar_url", avatar_url)
            .addParam("headpho", headpho)
            .addParam("smallheadpho", smallheadpho)
            .addParam("midleheadpho", midleheadpho)
            .addParam("status", status).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Sends usernum with the plain udid from RomUtils to the user-number URL. The reply and any
     * error are only written to the debug log.
     */
    public void getUsersig(String usernum, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUserNumUrl(MiChatApplication.deviceId))
            .addParam("usernum", usernum)
            .addParam("udid", RomUtils.getUdid())
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.debug(id);
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.debug(response);
                }
            });
    }

    /**
     * Fetches one medal for userid from the honor URL. The medalid argument is copied into the
     * parsed object's id, overwriting any id that came back, and a null result is passed on
     * unchanged.
     */
    public void getMedal(String userid, String medalid, HttpCallback2<OtherUserInfoHonors> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getHonorUrl(MiChatApplication.deviceId))
            .addParam("userid", userid)
            .addParam("medalid", medalid).build()
            .execute( new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            OtherUserInfoHonors json = gson.fromJson(apiResponse.getData(), new TypeToken<OtherUserInfoHonors>() {}.getType());
                            if (json != null) {
                                json.id = medalid;
                            }
                            callback.onSuccess(json);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Registers a push message token. Success and failure both carry the raw body.
     */
    public void updateMessageToken(String message_token, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getMessageTokenUrl(MiChatApplication.deviceId)).addParam("message_token", message_token)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), response);
                    }
                }
            });
    }

    /**
     * Sends the OAID through the update-user-info endpoint. Transport errors are reported through
     * EventReporter, and nothing is stored in that case.
     */
    public void reportOaid(final String oaid) {
        Logger.debug("oaidtest", "oaid= " + oaid);
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId)).addParam("oaid", oaid)
            .build()
            .execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.warn("oaidtest", "exception=" + e.toString());
                        EventReporter.getInstance().reportOaidInfo("ReportDeviceInfo error= " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // Any HTTP reply, successful or not, stores the OAID under user_oaid in
                        // the common preferences. getUserAccount, verifyPhoneNumber and
                        // verifyPhoneWithCode read it from there.
                        new PrefsStore("common").putString("user_oaid", oaid);
                        Logger.warn("oaidtest", "response=" + response);
                    }
                }
            );
    }

    /**
     * Fetches the current user's guard list of the given type and returns the data as raw JSON
     * text, following the same outcome rules as getUserGuardList.
     */
    public void getMyGuardList(String type, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getMyGuardListUrl(MiChatApplication.deviceId)).addParam("type", type).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callback.onFail(-1, "网络失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                callback.onSuccess(apiResponse.getData().toString());
                            }else {
                                callback.onFail(-1, apiResponse.getMessage());
                            }
                        } catch (Exception e) {
                            Logger.error("getMyGuardList e:" + e.getMessage());
                            callback.onFail(-1, "网络失败");
                        }
                    }else {
                        callback.onFail(apiResponse.getCode(), response);
                    }
                }
            });
    }

    /**
     * Posts userid and order_no to the face-auth notice URL. Both errors and replies are logged at
     * error level; errors are logged after the callback, and replies before parsing.
     */
    public void sendFaceAuthNotice(String userid, String order_no, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getFaceAuthNoticeUrl(MiChatApplication.deviceId)).addParam("userid", userid).addParam("order_no", order_no)
            .build().execute(
                new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                        Logger.error("sendTencentYunFaceAuthNotice:" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.error("sendTencentYunFaceAuthNotice:" + response);

                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getMessage());
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Deletes one photo by photoid and returns the raw response on success. deleteIds handles
     * several photos at once through a different URL.
     */
    public void deletePhoto(String photoId, HttpCallback2<String> callback) {

        addPostHeaders(OkHttpUtils.post(), PhotoEndpoints.getInstance().getPhotoDeleteUrl(MiChatApplication.deviceId)).addParam("photoid", photoId)
            .build()
            .execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(response);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            );
    }

    /**
     * Reads the ID card verification status into IdCardVerifyStatus. Unlike uploadIdCardImages, a
     * success without data is parsed anyway and delivers null.
     */
    public void getIdCardStatus(HttpCallback2<IdCardVerifyStatus> callback) {
        addPostHeaders(OkHttpUtils.post(), IdCardEndpoints.getInstance().getIdCardStatusUrl(MiChatApplication.deviceId)).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        IdCardVerifyStatus idCardVerifyStatus = new IdCardVerifyStatus();
                        idCardVerifyStatus = gson.fromJson(apiResponse.getData(), IdCardVerifyStatus.class);
                        callback.onSuccess(idCardVerifyStatus);

                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Saves the beauty settings string with type "1", the write side of getBeautyParameter.
     * Failures pass the raw body.
     */
    public void updateBeauty(String beauty, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), SettingEndpoints.getInstance().getBeautyUrl(MiChatApplication.deviceId))
            .addParam("type", "1")
            .addParam("beauty", beauty)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    } else {
                        callback.onFail(apiResponse.getCode(), response);
                    }
                }
            });
    }

    /**
     * Posts trendid to the trend check URL; success returns the raw body.
     */
    public void deleteTrendById(String trendid, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), TrendServiceProvider.getInstance().getTrendCheckUrl(MiChatApplication.deviceId)).addParam("trendid", trendid)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else if (!apiResponse.isSuccess()) {
                        // A "gotourl" entry in data is decoded from Base64 and passed as the
                        // failure message; otherwise the server message is passed.
                        JsonObject jsonObject = apiResponse.getData() != null && apiResponse.getData().isJsonObject() ? apiResponse.getData().getAsJsonObject() : null;
                        if (jsonObject != null && jsonObject.has("gotourl")) {
                            String  json  = Base64Util.decode(jsonObject.get("gotourl").getAsString());
                            callback.onFail(apiResponse.getCode(), json);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }
                }
            });
    }

    /**
     * Loads one medal's detail for userid from the honor detail URL into OtherUserInfoHonorsNew.
     * getHonorsNewByMedalB makes the same call against the medal detail URL.
     */
    public void getHonorsNewByMedal(String id, String mm, HttpCallback2<OtherUserInfoHonorsNew> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getHonorDetailUrl(MiChatApplication.deviceId))
            .addParam("userid", id)
            .addParam("medalid", mm)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        OtherUserInfoHonorsNew json = gson.fromJson(apiResponse.getData(), new TypeToken<OtherUserInfoHonorsNew>() {}.getType());
                        callback.onSuccess(json);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Writes only canvideo through the update-user-info endpoint and returns the raw response;
     * updateCanVoice does the same for canvoice.
     */
    public void updateCanVideo(String canvideo, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId))
            .addParam("canvideo", canvideo).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Posts a link with its memo to the setting link URL. Success returns the server message.
     */
    public void updateLink(String link, String memo, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), SettingEndpoints.getInstance().getLinkUrl(MiChatApplication.deviceId))
            .addParam("link", link)
            .addParam("memo", memo).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Same request and handling as getHonorsNewByMedal, but against the medal detail URL.
     */
    public void getHonorsNewByMedalB(String id, String mm, HttpCallback2<OtherUserInfoHonorsNew> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getMedalDetailUrl(MiChatApplication.deviceId))
            .addParam("userid", id)
            .addParam("medalid", mm)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        OtherUserInfoHonorsNew json = gson.fromJson(apiResponse.getData(), new TypeToken<OtherUserInfoHonorsNew>() {}.getType());
                        callBack.onSuccess(json);
                    }else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Writes only canvoice through the update-user-info endpoint. Success returns the raw
     * response.
     */
    public void updateCanVoice(String canvoice, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId)).addParam("canvoice", canvoice)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }
    
    /**
     * Requests a user signature for userId, sending id under errorcode. On success the usersig
     * string from the data object is returned. Transport errors use code -2 and are logged at
     * error level.
     */
    public void getUserSig(String userId, String id, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUserSigUrl(MiChatApplication.deviceId))
            .addParam("userid", userId)
            .addParam("errorcode", id).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.error("exception=" + e.toString());
                    callBack.onFail(-2, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    // 响应中含有 usersig，不写入日志
                    Logger.debug("onResponse received");
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        String usersig = apiResponse.getData().getAsJsonObject().get("usersig").getAsString();
                        callBack.onSuccess(usersig);
                    }else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Two-argument overload: tag is the field name and label its value, and the tag is
     * concatenated onto "" so a null tag becomes the key "null". The value is cached locally only
     * when the server accepted it.
     */
    public void addLabel(String tag, String label, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId)).addParam("" + tag, label)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callBack.onSuccess(apiResponse.getMessage());
                        // The preference write follows onSuccess, so code inside the callback
                        // still reads the previously stored value for this key.
                        PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                        prefsStore.putString("" + tag, label);
                    } else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Loads a user's photos into PhotoModel entries. The callback creates its own Gson, which
     * shadows the inherited gson field inside this method.
     */
    public void getPhotoList(String userid, HttpCallback2<List<PhotoModel>> callback) {
        addPostHeaders(OkHttpUtils.post(), PhotoEndpoints.getInstance().getPhotoListUrl(MiChatApplication.deviceId)).addParam("userid", userid)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);

                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        Gson gson = new Gson();
                        List<PhotoModel> list = gson.fromJson(apiResponse.getData(), new TypeToken<List<PhotoModel>>() {}.getType());
                        callback.onSuccess(list);

                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Updates ischarcharge. Code -11 passes the data object's JSON text as the failure message,
     * and falls back to the server message when data is absent or is not an object.
     */
    public void updateCharge(String ischarcharge, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId)).addParam("ischarcharge",ischarcharge)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else if (apiResponse.getCode() == -11) {
                        try {
                            if (apiResponse.getData() != null) {
                                JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                                String json = gson.toJson(jsonObject);
                                callback.onFail(apiResponse.getCode(), json);
                            }else {
                                callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                            }
                        } catch (Exception e) {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Loads the current user's photos without a userid. Before parsing, it saves the whole raw
     * reply as a MyUserInfoForSelfModel row under the photo key, the same store getUserTrends uses
     * for trends.
     */
    public void getPhotoListB(HttpCallback2<List<PhotoModel>> callBack) {
        addPostHeaders(OkHttpUtils.post(), PhotoEndpoints.getInstance().getPhotoListUrl(MiChatApplication.deviceId)).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);

                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        MyUserInfoForSelfModel model = new MyUserInfoForSelfModel();
                        model.type = ConfigKeys.PhotoKeys.key;
                        model.responsejson = response;
                        model.save();
                        List<PhotoModel> list = gson.fromJson(apiResponse.getData(), new TypeToken<List<PhotoModel>>() {}.getType());
                        callBack.onSuccess(list);
                    }else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Sets ishide for one medal of userid at the honor hide URL. Success returns the server
     * message.
     */
    public void updateHonorHide(String userid, String medalid, String ishide, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getHonorHideUrl(MiChatApplication.deviceId)).addParam("userid", userid)
            .addParam("medalid", medalid).addParam("ishide", ishide).build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getMessage());
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Loads the price settings for type, tagged userversion "raisePrices". A success without data
     * yields a null bean, because Gson returns null for a null element.
     */
    public void getPriceSetting(final String type, HttpCallback2<PriceSettingBean> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getPriceSettingUrl(MiChatApplication.deviceId)).addParam("type", type)
            .addParam("userversion", "raisePrices")
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        PriceSettingBean priceSettingBean = new PriceSettingBean();
                        priceSettingBean = gson.fromJson(apiResponse.getData(), PriceSettingBean.class);
                        callBack.onSuccess(priceSettingBean);
                    }else {
                        callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Writes only reg_data through update-user-info. Success returns the raw body.
     */
    public void updateRegData(String reg_data, HttpCallback2<String> callback) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getUpdateUserInfoUrl(MiChatApplication.deviceId)).addParam("reg_data", reg_data)
            .build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            });
    }

    /**
     * Reports the inviting user id under from to the source report URL. On success it returns data
     * as a plain string when present, and otherwise the message. Any exception, such as
     * non-primitive data, gives the server code with a fixed Chinese text.
     */
    public void getFromUser(String token, String volley_error, String usrid, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getSourceReportUrl(MiChatApplication.deviceId)).addParam("from", usrid)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess()) {
                            if (apiResponse.getData() != null) {
                                callBack.onSuccess(apiResponse.getData().getAsString());
                            }else {
                                callBack.onSuccess(apiResponse.getMessage());
                            }
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        callBack.onFail(apiResponse.getCode(), "操作失败");
                    }
                }
            });
    }

    /**
     * Exchanges a one-key token for a mobile number at the one-key result URL. The number is ""
     * when data has no mobile key or holds JSON null, so an empty string is a success that carries
     * no number.
     */
    public void getMobile(String token, HttpCallback2<String> callBack) {
        addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getOneKeyResultUrl(MiChatApplication.deviceId)).addParam("token", token)
            .build()
            .execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.info("exception=" + e.toString());
                    e.getMessage();
                    callBack.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.info("response=" + response);
                    ApiResponse apiResponse = parseResponse(response);
                    try {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            String mobile = "";
                            JsonObject asJsonObject = apiResponse.getData().getAsJsonObject();
                            if (asJsonObject.has("mobile") && !asJsonObject.get("mobile").isJsonNull()) {
                                mobile = asJsonObject.get("mobile").getAsString();
                            }
                            callBack.onSuccess(mobile);
                        }else {
                            callBack.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(-1, e.toString());
                    }
                }

            });
    }
}
