/*
 * Sends gift-related requests: customizing and uploading custom gifts, sending gifts in chats and
 * live rooms, sending medals, reporting chosen gift ids, and loading gift catalogues and a user's
 * received gifts. Each public method builds its own request and its own HttpCallback, which turns
 * the parsed reply into an onSuccess or onFail call on the caller's HttpCallback2. Every transport
 * error becomes onFail with code -1. The send methods are chained so that each outer method fills
 * in defaults: sendGift calls sendGiftWithContinue, which calls sendGiftWithOther; sendGiftConfirm
 * calls sendGiftConfirmWithMultCount; and sendGiftToAnchor calls sendLiveGift. Gift catalogues are
 * cached in PrefsStore, and sendLiveGift reads guest ids held in static fields of
 * BaseLiveActivityK1.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.login.entity.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Wraps the gift, medal and gift-list endpoints. Every request posts through OkHttpUtils.post() with
 * a path built from MiChatApplication.deviceId, and every reply is passed through parseResponse
 * before the callback sees it.
 */
public class GiftApi  extends BaseApi{

    /**
     * 定制礼物
     *
     * @param id       mode
     * @param price    价格
     * @param count    礼物id，为 -1 时传空
     * @param callback
     */
    public void customizeGift(final String id, final String name,int price, int count, final HttpCallback2<String> callback) {
        // Uses the same custom-gift URL as uploadCustomGift, but sends plain form fields only,
        // with no attachment.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getCustomGiftUrl(MiChatApplication.deviceId))
                .addParam("mode", id)
                .addParam("name", name)
                .addParam("price", String.valueOf(price));
        // The giftid field is always added. For -1 its value is an empty string, so the key is
        // still present in the request. Any other count is sent as its decimal text, for example
        // 12 becomes "12".
        String giftid = "";
        if (count != -1) {
            giftid = String.valueOf(count);
        }
        builder.addParam("giftid", giftid);
        // On success the caller receives the reply's message text rather than its data.
        builder.build().execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse apiResponse= parseResponse(response);
                if (apiResponse.isSuccess()){
                    callback.onSuccess(apiResponse.getMessage());
                }else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                // Unlike most methods here, a transport error reports a fixed message instead of
                // the exception text.
                callback.onFail(-1, "定制失败");
            }
        });
    }

    /**
     * 上传定制礼物
     *
     * @param name
     * @param price
     * @param count
     * @param file
     * @param callback
     */
    public void uploadCustomGift(String id, final String name,int price, int count, File file, final HttpCallback2<String> callback) {
        // Posts to the same custom-gift URL as customizeGift, adding the image as the "attachment"
        // file part. The file must not be null, because its name is read while the request is
        // being built, before anything is sent.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getCustomGiftUrl(MiChatApplication.deviceId))
                .addParam("mode", id)
                .addParam("name", name)
                .addParam("price", String.valueOf(price));
        // Same rule as customizeGift: -1 yields an empty giftid, and any other count is sent as
        // its number.
        String giftid = "";
        if (count != -1) {
            giftid = String.valueOf(count);
        }
        builder.addParam("giftid", giftid)
                .addFile("attachment", file.getName(), file)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse apiResponse= parseResponse(response);
                if (apiResponse.isSuccess()){
                    // As in customizeGift, only the reply's message string is handed on.
                    callback.onSuccess(apiResponse.getMessage());
                }else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                // Transport errors use code -1 and the same fixed failure text as customizeGift.
                callback.onFail(-1, "定制失败");
            }
        });
    }


    /**
     * 赠送礼物，multCount 为 "1"
     */
    public void sendGiftConfirm(String giftRecord,String confirm,String userid, String giftid, String count, String immode, String timetype, HttpCallback2<SendGiftBean> callback){
        // Fixes multCount to "1", so one call sends a single multiple of count.
        sendGiftConfirmWithMultCount(giftRecord,confirm,userid,giftid,count,"1",immode,timetype,callback);
    }



    /**
     *
     * @param giftid
     * @param count
     * @param multCount
     * @param immode
     * @param callback
     */
    public void sendGiftConfirmWithMultCount(String giftRecord,String confirm,String userid, String giftid, String count,String multCount, String immode, String timetype, final HttpCallback2<SendGiftBean> callback){
        // Every argument is forwarded unchanged as a form field. The confirm field carries the
        // caller's confirmation choice for this send.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getSendGiftUrl(MiChatApplication.deviceId))
                .addParam("giftRecord",giftRecord)
                .addParam("userid", userid)
                .addParam("giftid", giftid)
                .addParam("count", count)
                .addParam("multCount", multCount)
                .addParam("immode", immode)
                .addParam("timetype", timetype)
                .addParam("confirm", confirm);
        builder.build().execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse apiResponse= parseResponse(response);
                if (apiResponse.isSuccess()){
                    // On success the reply's data element is deserialized by gson into a
                    // SendGiftBean.
                    SendGiftBean bean = gson.fromJson(apiResponse.getData(), SendGiftBean.class);
                    callback.onSuccess(bean);
                }else if (!apiResponse.isSuccess()){
                    // The search for "gotourl" runs on the raw reply text, not on a parsed field.
                    // When the key is found, the Base64Util-decoded value of data.gotourl is
                    // passed as the failure message together with the server's code, so the caller
                    // receives a URL instead of a message. If data is not an object, or if the key
                    // is absent there, the exception is caught and the caller gets -1 with a
                    // parse-error message.
                    if (response.contains("gotourl")){
                        try {
                            JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                            JsonElement element = jsonObject.get("gotourl");
                            String url = element.getAsString();
                            String gotourl = Base64Util.decode(url);
                            callback.onFail(apiResponse.getCode(), gotourl);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");
                        }
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                // Network failures pass the exception's text to the caller.
                callback.onFail(-1, e.toString());
            }
        });
    }

    /**
     * Joins the ids with commas and then drops the trailing comma. For example, ["3","7"] becomes
     * "3,7," and then "3,7". An empty list leaves ids as the empty string, so nothing is trimmed.
     */
    public void submitGiftIds(final List<String> id, final HttpCallback2<String> callback) {
        StringBuffer sb = new StringBuffer();
        for (String s : id) {
            sb.append(s);
            sb.append(",");
        }
        String ids = sb.toString();
        // 去掉末尾的逗号
        if (!TextUtils.isEmpty(ids)) {
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
        }
        // The joined string is sent as a single "ids" field. Success reports the reply's message.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getGiftIdsUrl(MiChatApplication.deviceId))
                .addParam("ids", ids);
        builder.build().execute(new HttpCallback() {

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse apiResponse= parseResponse(response);
                if (apiResponse.isSuccess()){
                    callback.onSuccess(apiResponse.getMessage());
                }else {
                    callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }

    /**
     * 获取礼物列表数据
     */
    public void getGiftBeans(final int mode, final HttpCallback2<List<GiftsListsInfo.GiftBean>> callback) {
        // The int mode is sent as text under the field name "from". For example, mode 2 is sent as
        // from=2.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getGiftBeansUrl(MiChatApplication.deviceId))
                .addParam("from", "" + mode);
        builder.build().execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                ApiResponse result= parseResponse(response);
                // A failed status and a missing data element are handled alike: both go to onFail
                // with the server's code and message.
                if (result.isSuccess() && result.getData() != null) {
                       try {
                           // The data element is expected to be a JSON array. The TypeToken keeps
                           // the generic element type GiftBean, so the list items are not left as
                           // raw maps.
                           List<GiftsListsInfo.GiftBean> listbeans = gson.fromJson(result.getData() , new TypeToken<List<GiftsListsInfo.GiftBean>>(){}.getType());
                           // gson returns null when the data is JSON null. That case is reported
                           // as a failure with the server's code and message.
                           if (listbeans != null) {
                               callback.onSuccess(listbeans);
                           } else {
                               callback.onFail(result.getCode(), result.getMessage());
                           }
                       } catch (JsonSyntaxException e) {
                           e.printStackTrace();
                       }
                }else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
            @Override
            public void onError(Call call, Exception e, long id2) {
                callback.onFail(-1, e.toString());
            }
        });
    }

    /**
     * 获取礼物列表数据
     */
    public void getGiftList(String lastTime, final String mode, final String userid, final HttpCallback2<GiftsListsInfo> callback) {
        // The lasttime argument is forwarded as "lasttime", alongside mode and userid.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getGiftListUrl(MiChatApplication.deviceId))
                .addParam("mode", mode)
                .addParam("userid", userid)
                .addParam("lasttime", lastTime);

        builder.build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug("response=" + response);
                        ApiResponse apiResponse= parseResponse(response);
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            // PaseJsonData is given the whole raw reply, not just the data
                            // element. It may return null, and in that case every cache write
                            // below is skipped.
                            GiftsListsInfo info = GiftsListsInfo.PaseJsonData(response);
                            if (info != null) {
                                // The raw reply is cached under KEY_PREFIX plus mode, and the
                                // fetch time under "last_gift_time" plus mode. Each mode therefore
                                // keeps its own cache entry and timestamp. For example, mode
                                // "live_new" writes KEY_PREFIX + "live_new" and
                                // "last_gift_timelive_new".
                                new PrefsStore(PrefKeys.GIFT_CACHE).putString(ConfigKeys.GiftCache.KEY_PREFIX + mode, response);
                                new PrefsStore(PrefKeys.GIFT_CACHE).putLong("last_gift_time" + mode, System.currentTimeMillis());
                                // The catalogue's base field is stored in the default prefs as
                                // "gifttag_url", separately from the per-mode gift cache.
                                String acdnurl = info.base;
                                new PrefsStore(PrefsStore.DEFAULT_NAME).putString("gifttag_url",acdnurl);
                                //保存直播提示礼物最后个更新请求时间到本地
                                if("live_new".equals(mode)){
                                    LiveRoomUtils.saveQueryTimeAndValue("query_gift_time",response);
                                }
                            }
                            // This runs even when parsing produced null, so a successful reply
                            // whose content cannot be parsed reaches the caller as
                            // onSuccess(null).
                            callback.onSuccess(info);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }
                });
    }
    /**
     * Calls the same gift-list URL as getGiftList, but filters by fromuserid, timetype and type
     * instead of lasttime.
     */
    public void getGiftListByType(String timetype,final String mode, final String userid, final String fromuserid,String type, final HttpCallback2<GiftsListsInfo> callback) {
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getGiftListUrl(MiChatApplication.deviceId))
                .addParam("mode", mode)
                .addParam("userid", userid)
                .addParam("fromuserid", fromuserid)
                .addParam("timetype", timetype)
                .addParam("type",type);

        builder.build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug("response=" + response);
                        ApiResponse apiResponse= parseResponse(response);
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            // The raw reply overwrites the same per-mode cache entry that
                            // getGiftList uses. It is written before parsing and even if parsing
                            // fails. No timestamp, base URL or live_new record is saved on this
                            // path.
                            new PrefsStore(PrefKeys.GIFT_CACHE).putString(ConfigKeys.GiftCache.KEY_PREFIX + mode, response);
                            GiftsListsInfo info = GiftsListsInfo.PaseJsonData(response);
                            // info may be null if PaseJsonData cannot read the reply; it is passed
                            // on as is.
                            callback.onSuccess(info);
                        }else {
                            callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }
                });
    }


    /**
     * 获取用户礼物数据
     */
    public void getUserGiftData(final String userid, final HttpCallback2<String> callback) {
        // The URL comes from FriendEndpoints rather than GiftUrls, although the request is sent
        // and parsed the same way.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), FriendEndpoints.getInstance().getGiftList(MiChatApplication.deviceId))
                .addParam("userid", userid);
        builder.build().execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                ApiResponse result= parseResponse(response);
                if (result.isSuccess() && result.getData() != null) {
                    // The data element is returned as JSON text, and the caller is left to parse
                    // it.
                    callback.onSuccess(result.getData().toString());
                }else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }
            });    }


    /**
     * 获取用户收到的礼物列表
     */
    public void getUserGifts(final String userid, int pagenum,String lastTime ,final HttpCallback2<List<OtherUserInfoGifts>> callback) {
        // pagenum is sent as decimal text and lasttime unchanged, to page through the gifts the
        // user has received.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getUserGiftsUrl(MiChatApplication.deviceId))
                .addParam("userid", userid)
                .addParam("pagenum", String.valueOf(pagenum))
                .addParam("lasttime",lastTime);

        builder.build().execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse responseResult= parseResponse(response);
                if (responseResult.isSuccess() && responseResult.getData() != null) {
                    List<OtherUserInfoGifts> gifts = new ArrayList<>();
                    // The data element is read as an array of OtherUserInfoGifts by using a
                    // TypeToken.
                    List<OtherUserInfoGifts> temp = gson.fromJson(responseResult.getData(),new com.google.gson.reflect.TypeToken<List<OtherUserInfoGifts>>(){}.getType());

                    String lasttime = "";
                    if (responseResult.getDataObject().has("lasttime")) {
                        lasttime = responseResult.getDataObject().get("lasttime").getAsString();
                    }
                    // The parsed list is handed to the caller directly.
                    callback.onSuccess(temp);
                }else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
            @Override
            public void onError(Call call, Exception e, long id2) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

        });
    }

    /**
     * 按 mode 和 type 获取用户收到的礼物列表
     */
    public void getUserGiftsByMode(final String userid, int pagenum,String lastTime, String mode, String type, final HttpCallback2<List<OtherUserInfoGifts>> callback) {
        // Uses the same URL as getUserGifts, with mode and type added as filters.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getUserGiftsUrl(MiChatApplication.deviceId))
                .addParam("userid", userid)
                .addParam("pagenum", String.valueOf(pagenum))
                .addParam("lasttime",lastTime)
                .addParam("mode", mode)
                .addParam("type", type);

        builder.build().execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse responseResult= parseResponse(response);
                if (responseResult.isSuccess() && responseResult.getData() != null) {
                    List<OtherUserInfoGifts> gifts = new ArrayList<>();
                    List<OtherUserInfoGifts> temp = gson.fromJson(responseResult.getData(),new com.google.gson.reflect.TypeToken<List<OtherUserInfoGifts>>(){}.getType());

                    String lasttime = "";
                    if (responseResult.getDataObject().has("lasttime")) {
                        lasttime = responseResult.getDataObject().get("lasttime").getAsString();
                    }
                    // Same result handling as getUserGifts: the deserialized list goes straight to
                    // onSuccess.
                    callback.onSuccess(temp);
                }else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
            @Override
            public void onError(Call call, Exception e, long id2) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

        });
    }




    /** 刷礼物接口
     * @param giftRecord
     * @param userid
     * @param giftBean
     * @param count
     * @param immode
     * @param timetype
     * @param callback
     */
    public void sendGift(String giftRecord,String userid, GiftsListsInfo.GiftBean giftBean, String count,String immode,String timetype , final HttpCallback2<SendGiftBean> callback){
        // Sets continue to "1" and otherwise forwards every argument.
        sendGiftWithContinue(giftRecord,userid,giftBean,count,"1",immode,timetype,callback);
    }

    /** 刷礼物接口
     * @param giftRecord
     * @param userid
     * @param giftBean
     * @param count
     * @param immode
     * @param timetype
     * @param callback
     */
    public void sendGiftWithContinue(String giftRecord,String userid, GiftsListsInfo.GiftBean giftBean, String count,  String con,String immode,String timetype, final HttpCallback2<SendGiftBean> callback){
        // Sets otherid to an empty string, so the gift is not linked to a second user.
        sendGiftWithOther(giftRecord ,userid,giftBean,count,con,"",immode,timetype,callback);
    }

    public void sendGiftWithOther(String giftRecord,String userid, GiftsListsInfo.GiftBean giftBean, String count,  String con,String other_id,String immode,String timetype, final HttpCallback2<SendGiftBean> callback){
        // giftBean must not be null, because its id and totaltimes are read here. totaltimes is
        // turned into text by concatenation. This path sends the fields "otherid" and "continue",
        // while sendLiveGift sends "other_id" and "multCount".
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getSendGiftUrl(MiChatApplication.deviceId))
                .addParam("giftRecord",giftRecord)
                .addParam("userid", userid)
                .addParam("giftid", giftBean.id)
                .addParam("otherid",other_id)
                .addParam("count", count)
                .addParam("continue",con)
                .addParam("immode", immode)
                .addParam("totaltimes",""+giftBean.totaltimes)
                .addParam("timetype", timetype);
         builder.build().execute(new HttpCallback() {
             @Override
             public void onResponse(String response, long id) {
                 Logger.debug("response=" + response);
                 ApiResponse apiResponse= parseResponse(response);
                 if (apiResponse.isSuccess()){
                     // The reply's data element is deserialized into the SendGiftBean that
                     // onSuccess receives.
                     SendGiftBean giftbean = gson.fromJson(apiResponse.getData(), SendGiftBean.class);
                     callback.onSuccess(giftbean);
                 }
                 else    if (!apiResponse.isSuccess()){
                     // Follows the same gotourl rule as sendGiftConfirmWithMultCount: a matching
                     // reply yields the decoded URL as the failure message, and a parse error
                     // yields -1.
                     if (response.contains("gotourl")){
                         try {
                             JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                             JsonElement element = jsonObject.get("gotourl");
                             String url = element.getAsString();
                             String gotourl = Base64Util.decode(url);
                             callback.onFail(apiResponse.getCode(), gotourl);
                         } catch (Exception e) {
                             callback.onFail(-1, "解析数据错误");
                         }
                     }else {
                         callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                     }
                 }
             }

             @Override
             public void onError(Call call, Exception e, long id) {
                 Logger.debug("exception=" + e.toString());
                 // Transport errors report -1 together with the exception text.
                 callback.onFail(-1, e.toString());
             }
         });
    }

    /**  礼物送给主播
     * @param userid
     * @param giftBean
     * @param count
     * @param immode
     * @param timetype
     * @param  giftRecord
     * @param  room_id
     * @param callback
     */
    public void sendGiftToAnchor(String userid,  GiftsListsInfo.GiftBean giftBean, String count, String immode,String timetype,String room_id,String giftRecord , final HttpCallback2<SendGiftBean> callback){
        // Passes empty addFriend and anchor_id values and a multCount of "1". Because anchor_id is
        // empty, sendLiveGift resolves other_id to "" unless userid is itself empty. In that case
        // the empty userid matches the empty anchor_id, and a guest id is chosen.
        sendLiveGift("", "",userid,giftBean,count,"1",immode,timetype,room_id,giftRecord,callback);
    }

    public void sendLiveGift(String addFriend,String anchor_id,String userid, GiftsListsInfo.GiftBean giftBean, String count,String multCount, String immode,String timetype,String room_id,String giftRecord , final HttpCallback2<SendGiftBean> callback){

        // Works out which second user the gift is linked to. This reads the static guest ids at
        // the moment of the call. For example, with anchor "100", userid "100", girlGuestId empty
        // and userGuestId "205", other_id becomes "205".
        String other_id = anchor_id;
        try {
            //送给主播
            if (userid.equals(anchor_id)){
                //有女嘉宾时关联女嘉宾，否则关联男嘉宾
                if (!TextUtils.isEmpty(BaseLiveActivityK1.girlGuestId)){
                    other_id = BaseLiveActivityK1.girlGuestId;
                    Logger.debug("????","关联女嘉宾:"+other_id);
                }else {
                    if (!TextUtils.isEmpty(BaseLiveActivityK1.userGuestId)){
                        other_id = BaseLiveActivityK1.userGuestId;
                        Logger.debug("????","关联男嘉宾:"+other_id);
                    }else {
                        other_id = anchor_id;
                        Logger.debug("????","没人上麦，关联红娘:"+anchor_id);
                    }
                }
            }
            //送给男女嘉宾
            else if (userid.equals(BaseLiveActivityK1.userGuestId) || userid.equals(BaseLiveActivityK1.girlGuestId)){
                other_id = anchor_id;
                Logger.debug("????","关联红娘:"+anchor_id);
            }else {
                other_id = anchor_id;
            }
        }catch (Exception e){
            // Any exception, such as a null userid failing on equals, leaves other_id empty
            // instead of stopping the send.
            other_id = "";
        }

        // Both the resolved other_id and the raw anchor_id are sent, along with room_id and the
        // gift's id and totaltimes.
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getSendGiftUrl(MiChatApplication.deviceId))
                .addParam("other_id",other_id)
                .addParam("add_friend",addFriend)
                .addParam("anchor_id",anchor_id)
                .addParam("giftRecord",giftRecord)
                .addParam("userid", userid)
                .addParam("giftid", giftBean.id)
                .addParam("count", count)
                .addParam("multCount", multCount)
                .addParam("totaltimes",""+giftBean.totaltimes)
                .addParam("immode", immode)
                .addParam("timetype", timetype)
                .addParam("room_id", room_id);
        builder.build().execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResponse apiResponse= parseResponse(response);
                if (apiResponse.isSuccess()){
                    // A successful reply's data is deserialized into a SendGiftBean for the
                    // caller.
                    SendGiftBean giftbean = gson.fromJson(apiResponse.getData(), SendGiftBean.class);
                    callback.onSuccess(giftbean);
                }
                else    if (!apiResponse.isSuccess()){
                    // Follows the same gotourl rule as the other send methods: the decoded
                    // redirect URL with the server's code, or -1 if data.gotourl cannot be read.
                    if (response.contains("gotourl")){
                        try {
                            JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                            JsonElement element = jsonObject.get("gotourl");
                            String url = element.getAsString();
                            String gotourl = Base64Util.decode(url);
                            callback.onFail(apiResponse.getCode(), gotourl);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");
                        }
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }

    /**
     * 赠送勋章
     */
    public void sendMedal(final String userid, final String honorid,final String multi_gift , final HttpCallback2<SendGiftBean> callback) {
        // immode is always "medals". giftRecord is the current user id followed by the current
        // time in milliseconds; for example, user "123" at time 5000 gives "1235000".
        RequestBuilder2 builder = addPostHeaders(OkHttpUtils.post(), GiftUrls.getInstance().getSendGiftUrl(MiChatApplication.deviceId))
                .addParam("userid", userid)
                .addParam("honorid", honorid)
                .addParam("multi_gift", multi_gift)
                .addParam("immode", "medals")
                .addParam("giftRecord", UserSession.getInstance().getUserid() + System.currentTimeMillis() + "");


        builder.build().execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                ApiResponse apiResponse= parseResponse(response);
                if (apiResponse.isSuccess()) {
                    SendGiftBean bean = gson.fromJson(apiResponse.getData(), SendGiftBean.class);
                    // The requested honorid is copied onto the result, so the caller can tell
                    // which medal the reply belongs to.
                    bean.honorid = honorid;
                    callback.onSuccess(bean);
                }else    if (!apiResponse.isSuccess()){
                    // Uses the same gotourl failure handling as the gift-send methods.
                    if (response.contains("gotourl")){
                        try {
                            JsonObject jsonObject = apiResponse.getData().getAsJsonObject();
                            JsonElement element = jsonObject.get("gotourl");
                            String url = element.getAsString();
                            String gotourl = Base64Util.decode(url);
                            callback.onFail(apiResponse.getCode(), gotourl);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");
                        }
                    }else {
                        callback.onFail(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // A network failure returns -1 with the exception text, and nothing is logged
                // here.
                callback.onFail(-1, e.toString());
            }
        });
    }
}
