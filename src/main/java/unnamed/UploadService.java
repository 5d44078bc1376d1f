/*
 * Wraps the app's multipart upload endpoints. Each method builds a POST request with the shared
 * headers from addPostHeaders, adds form fields and file parts, runs it and turns the reply into
 * callback calls. Replies go through parseResponse. A success that carries data is usually parsed
 * by gson into a bean for onSuccess, and other replies go to onFail with either the server code or
 * -1. Every onError reports code -1, and in most methods an exception while handling a reply gives
 * -101 or -1. The endpoint comes from ApiUrls, or ApiUrls4 for call files, and is built from the
 * current device id on each call.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.personal.entity.DemandPhoBean;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.personal.entity.UpLoadAuthVideoBean;
import com.mm.michat.personal.entity.UpLoadBean;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class UploadService extends BaseApi {

    /**
     * Log tag used by every Logger call in this class except the single-argument one in
     * uploadCallFile.
     */
    public static final String logTag = "ok5";

    /**
     * 上传文件
     * mediatype  getsmallpic
     */
    public void uploadFileWithSmallPic(String mediatype, File attachment,String getsmallpic, final HttpCallback2<UpLoadBean> callback) {
        // The URL is built per call from MiChatApplication.deviceId, so a changed device id takes
        // effect on the next upload without rebuilding anything.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("mediatype",mediatype);
        // getsmallpic is sent as a plain text form field here, alongside mediatype.
        requestbuilder.addParam("getsmallpic",getsmallpic);

        // The part name is fixed as attachment, and the file's own name is sent as the filename.
        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        builder.build().execute(
        new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Transport or request failures never reach parseResponse, so the caller sees code
                // -1, not a server code.
                Logger.debug(logTag, "Exception=" + e.toString());
                callback.onFail(-1,"上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(logTag, "response=" + response);
                try {
                    // parseResponse and the gson parse both sit inside the try, so a malformed
                    // body or JSON that does not fit the bean ends in onFail(-101).
                    ApiResponse mApiResponse =  parseResponse(response);
                    // Success without data counts as failure, so onFail receives the server's own
                    // code and message even when isSuccess is true.
                    if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                            UpLoadBean bean = gson.fromJson(mApiResponse.getData(), UpLoadBean.class);
                            // The server message is copied into the bean's content field, so the
                            // caller gets both the parsed data and the reply text in one object.
                            bean.content = mApiResponse.getMessage();
                            callback.onSuccess(bean);
                    }else{
                        callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFail(-101,"上传失败");
                }
            }
        });
    }

    /*
     * 上传附件及封面
     * @param attachment
     * @param converfiles
     * @param callback
     */
    public void uploadFiles(String mediatype,String filename,File attachment, String converfilesname, File converfiles,final HttpCallback2<UpLoadBean> callback) {
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadUrl(MiChatApplication.deviceId));
        // Only mediatype is sent as a form field; both files then follow as separate parts of the
        // same request.
        requestbuilder.addParam("mediatype",mediatype);

        // Unlike uploadFileWithSmallPic, the caller chooses both filenames, and the cover goes in
        // a second part named converfiles.
        RequestBuilder2 builder = requestbuilder.addFile("attachment",filename, attachment);
        builder.addFile("converfiles", converfilesname, converfiles);
        builder.build().execute(
        new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug(logTag, "Exception=" + e.toString());
                callback.onFail(-1,"上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(logTag, "response=" + response);
                try {
                    ApiResponse mApiResponse =  parseResponse(response);
                    if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                        UpLoadBean bean = gson.fromJson(mApiResponse.getData(), UpLoadBean.class);
                        bean.content = mApiResponse.getMessage();
                        callback.onSuccess(bean);
                    }else{
                        callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFail(-101,"上传失败");
                }
            }
        });
    }
    
    /**
     * 上传需求头像
     */
    public void uploadDemandPhoto(File attachment, final HttpCallback2<DemandPhoBean> callback) {
        // Posts to the ask-photo URL with no form fields, only the attachment part.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getAskPhotoUrl(MiChatApplication.deviceId));
        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        callback.onFail(-1,"上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse =  parseResponse(response);
                            if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                                // The bean's content is not filled in here; DemandPhoBean receives
                                // only what gson parses from data.
                                DemandPhoBean bean = gson.fromJson(mApiResponse.getData(), DemandPhoBean.class);
                                callback.onSuccess(bean);
                            }else{
                                // A server failure is reported with -1 rather than the server's
                                // code, and the catch below also uses -1, so this method gives the
                                // same code for every kind of failure.
                                callback.onFail(-1,mApiResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFail(-1,"上传失败");
                        }
                    }
                });
    }

    /**
     * 上传媒体文件
     * get_type mediatype
     */
    public void uploadFileByType(String get_type,String mediatype, File attachment, final HttpCallback2<UpLoadBean> callback) {
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadUrl(MiChatApplication.deviceId));
        // get_type and mediatype are both sent as plain form fields ahead of the file part.
        requestbuilder.addParam("get_type", get_type);
        requestbuilder.addParam("mediatype", mediatype);

        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        callback.onFail(-1,"上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse =  parseResponse(response);
                            if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                                // Unlike uploadFileWithSmallPic, the server message is not copied
                                // into bean.content, so content keeps whatever gson parsed, if
                                // anything.
                                UpLoadBean bean = gson.fromJson(mApiResponse.getData(), UpLoadBean.class);
                                callback.onSuccess(bean);
                            }else{
                                // Failures keep the server's code here, while parse errors give
                                // -101.
                                callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }
                });
    }


    /**
     * 主动上传
     * @param get_type
     * @param attachment
     * @param actively
     * @param beactively
     * @param callback
     */
    public void uploadFileActively(String get_type,File attachment, String actively, String beactively, final HttpCallback2<String> callback) {
        // Posts to the user-action URL. The result is the server message string rather than a
        // parsed bean.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadUserActionUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("get_type", get_type);
        // actively and beactively are sent as separate form fields next to get_type and the file.
        requestbuilder.addParam("actively",actively);
        requestbuilder.addParam("beactively",beactively);

        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        callback.onFail(-1,"上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse =  parseResponse(response);
                            // Success here does not require data; isSuccess alone decides, and the
                            // message string is handed on.
                            if(mApiResponse.isSuccess()){
                                callback.onSuccess(mApiResponse.getMessage());
                            }else{
                                callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 主动上传
     * @param actively
     * @param beactively
     * @param callback
     */
    public void postActively(String actively,String beactively, final HttpCallback2<String> callback) {
        // Uses the same user-action URL as uploadFileActively but sends no file, only the three
        // text fields.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadUserActionUrl(MiChatApplication.deviceId));
        // type is always the string "1" for this call, fixed rather than taken from a parameter.
        requestbuilder.addParam("type","1");
        requestbuilder.addParam("actively",actively);
        requestbuilder.addParam("beactively",beactively);

        // The request is built straight from requestbuilder because no file part is added.
        requestbuilder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        callback.onFail(-1,"上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse =  parseResponse(response);
                            if(mApiResponse.isSuccess()){
                                callback.onSuccess(mApiResponse.getMessage());
                            }else{
                                callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }


    /*
     * 上传媒体文件
     * @param mediatype
     * @param attachment
     * @param callback
     */
    public void uploadMediaFile(String mediatype, File attachment,final HttpCallback2<String> callback) {
        // Uses the ask-photo URL like uploadDemandPhoto, but adds mediatype and returns the server
        // message instead of a bean.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getAskPhotoUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("mediatype",mediatype);

        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        builder.build().execute(
            new HttpCallback() {
                @Override
                public void onError(Call call, Exception e, long id) {
                    Logger.debug(logTag, "Exception=" + e.toString());
                    callback.onFail(-1,"上传失败");
                }

                @Override
                public void onResponse(String response, long id) {
                    Logger.debug(logTag, "response=" + response);
                    try {
                        ApiResponse mApiResponse =  parseResponse(response);
                        // A success reply delivers the server message; any other reply calls
                        // onFail with the server's code and message.
                        if(mApiResponse.isSuccess()){
                            callback.onSuccess(mApiResponse.getMessage());
                        }else{
                            callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Parse failures report -1, the same code as transport errors.
                        callback.onFail(-1,"上传失败");
                    }
                }
            });
    }

    /**
     * 上传视频
     * mediatype  getsmallpic
     */
    public void uploadVideoFile(String mediatype, final File attachment, String getsmallpic, MessageVideoBean messageVideoBean, final UploadCallback<UpLoadBean> callback) {
        // Chat media goes to the message upload URL. The MessageVideoBean is not sent; it is
        // passed back in every callback so the caller can match the result to its message.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadMsgUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("mediatype",mediatype);
        requestbuilder.addParam("getsmallpic",getsmallpic);

        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        // The third argument lets the caller tell which queued message failed.
                        callback.onFail(-1,"上传失败",messageVideoBean);
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse = parseResponse(response);
                            // Success still needs non-null data; without it the else branch
                            // reports failure with the server message.
                            if (mApiResponse.isSuccess() && null != mApiResponse.getData()) {
                                UpLoadBean bean = gson.fromJson(mApiResponse.getData(), UpLoadBean.class);
                                callback.onSuccess(bean,messageVideoBean);
                            }else{
                                // A server failure is reported with -1 and the server message, so
                                // the server's code is not passed on.
                                callback.onFail(-1, mApiResponse.getMessage(),messageVideoBean);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFail(-1,"上传失败",messageVideoBean);
                        }
                    }
                });
    }

    /**
     * 上传声音
     * mediatype  getsmallpic
     */
    public void uploadVoiceFile(String mediatype, final File attachment, String getsmallpic,  MessageVoiceBean messageVoiceBean,final VoiceUploadCallback<UpLoadBean> callback) {
        // Same request shape and URL as uploadVideoFile, with the MessageVoiceBean echoed back to
        // the callback instead.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadMsgUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("mediatype",mediatype);
        requestbuilder.addParam("getsmallpic",getsmallpic);

        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        callback.onFail(-1,"上传失败",messageVoiceBean);

                        // This runs after onFail and calls getMsg_id on the bean, so the
                        // MessageVoiceBean passed in must be non-null.
                        Logger.error(logTag,"onError----uploadVoiceFile----Exception="+e+"----messageVoiceBean="+messageVoiceBean.getMsg_id());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse =  parseResponse(response);
                            if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                                UpLoadBean bean = gson.fromJson(mApiResponse.getData(), UpLoadBean.class);
                                callback.onSuccess(bean,messageVoiceBean);
                            } else {
                                // As for video, the server code is replaced by -1 and only the
                                // message is kept.
                                callback.onFail(-1,mApiResponse.getMessage(),messageVoiceBean);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFail(-1,"上传失败",messageVoiceBean);
                        }
                    }
                });
    }


    /**
     * 上传个人头像或者个人视频照片
     * @param attachment
     * @param type
     * @param callback
     */
    public void uploadCover(String mediatype,String type, String is_replace, File attachment, final HttpCallback2<UpCoverBean> callback) {
        // Profile cover uploads go to the talent upload URL with the mediatype, type and
        // is_replace fields.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadTalentUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("mediatype",mediatype);
        requestbuilder.addParam("type", type);
        requestbuilder.addParam("is_replace", is_replace);

        // Only one file is sent; uploadCoverWithFiles is the variant for several files.
        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        callback.onFail(-1,"上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse =  parseResponse(response);
                            if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                                // The data is parsed as UpCoverBean rather than UpLoadBean.
                                UpCoverBean coverbean = gson.fromJson(mApiResponse.getData(), UpCoverBean.class);
                                callback.onSuccess(coverbean);
                            }else{
                                // The server code is kept, and an exception in parsing gives -101
                                // instead.
                                callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }
                });
    }

    /**
     * 上传认证视频文件
     * @param type
     * @param attachment
     * @param callback
     */
    public void uploadAuthVideo(String authVersion, final int type, File attachment, final GiftSendCallback<UpLoadAuthVideoBean> callback) {
        // The auth-result URL takes only the type field, plus the file and authversion for type 2.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getAuthResultUrl(MiChatApplication.deviceId));
        // type is sent as its decimal string, for example 2 becomes "2". Only type 2 attaches the
        // file as part file and adds authversion; any other type posts just the type field,
        // leaving attachment and authVersion unused.
        requestbuilder.addParam("type", type+"");
        (type == 2 ? requestbuilder.addFile( "file", attachment.getName(), attachment).addParam("authversion",authVersion).build() : requestbuilder.build()).execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        // Failures pass null as the bean, so callers must check the bean before
                        // using it in onFail.
                        callback.onFail(-1,"上传失败",null);
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            // Unlike the other handlers, this one does not log the raw response
                            // before parsing it.
                            ApiResponse mApiResponse =  parseResponse(response);
                            if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                                UpLoadAuthVideoBean reward_Bean = gson.fromJson(mApiResponse.getData(), UpLoadAuthVideoBean.class);

                                // onSuccess receives the server message together with the parsed
                                // bean.
                                callback.onSuccess(mApiResponse.getMessage(),reward_Bean);
                            }else{
                                // Server failures are reported with -1 and the message, not the
                                // server code.
                                callback.onFail(-1,mApiResponse.getMessage(),null);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFail(-1,"上传失败",null);
                        }
                    }
                });
    }

    /**
     * 上传个人头像或者个人视频照片
     * @param attachments
     * @param type
     * @param callback
     */
    public void uploadCoverWithFiles(String mediatype, String type, String is_replace, Map<String, File> attachments, File getsmallpic, final HttpCallback2<UpCoverBean> callback) {
        // Same URL and form fields as uploadCover, but with many attachments and a cover file.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadTalentUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("mediatype",mediatype);
        requestbuilder.addParam("type", type);
        requestbuilder.addParam("is_replace", is_replace);


        // Each file in the map is added under the single part name attachment[].
        RequestBuilder2 builder = requestbuilder.addFiles("attachment[]",attachments);
        // getsmallpic is a File here, sent as the converfiles part rather than a text field as in
        // uploadFileWithSmallPic. getName is called on it, so it must be non-null.
        builder.addFile("converfiles", getsmallpic.getName(), getsmallpic);
        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        callback.onFail(-1,"上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse =  parseResponse(response);
                            if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                                // The reply is handled exactly as in uploadCover: an UpCoverBean
                                // on success, the server code on failure, -101 on a parse error.
                                UpCoverBean coverbean = gson.fromJson(mApiResponse.getData(), UpCoverBean.class);
                                callback.onSuccess(coverbean);
                            }else{
                                callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }
                });
    }

    /**
     * 上传个人天赋视频
     * @param attachment
     * @param type
     * @param callback
     */
    public void uploadTalentCover(String mediatype,String type, String is_replace,String talent_id, File attachment, final HttpCallback2<UpCoverBean> callback) {
        // Shares the talent upload URL with uploadCover and uploadCoverWithFiles.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadTalentUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("mediatype",mediatype);
        requestbuilder.addParam("type", type);
        requestbuilder.addParam("is_replace", is_replace);
        // Adds talent_id on top of uploadCover's three fields; the reply handling is the same.
        requestbuilder.addParam("talent_id", talent_id);

        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        callback.onFail(-1,"上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse =  parseResponse(response);
                            if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                                UpCoverBean coverbean = gson.fromJson(mApiResponse.getData(), UpCoverBean.class);
                                callback.onSuccess(coverbean);
                            }else{
                                callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }
                });
    }

    /**
     * 上传短视频封面
     * @param attachment
     * @param callback
     */
    public void uploadCoverWithProgress(String scence,String mediatype, File attachment,File converfiles, final CoverUploadCallback<UpCoverBean> callback) {
        // Short-video uploads use their own URL and send scene and mediatype as form fields.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadShortVideoUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("scene",scence);
        requestbuilder.addParam("mediatype",mediatype);

        RequestBuilder2 builder = requestbuilder.addFile("attachment", attachment.getName(), attachment);
        // Here the result of addFile is assigned back to builder before build is called on it.
        builder = builder.addFile("converfiles", converfiles.getName(), converfiles);
        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug(logTag, "Exception=" + e.toString());
                        callback.onFail(-1,"上传失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.debug(logTag, "response=" + response);
                        try {
                            ApiResponse mApiResponse =  parseResponse(response);
                            if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                                UpCoverBean coverbean = gson.fromJson(mApiResponse.getData(), UpCoverBean.class);
                                // CoverUploadCallback takes the bean alone on success, just as
                                // HttpCallback2 does in the other cover methods.
                                callback.onSuccess(coverbean);
                            }else{
                                callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total, long id) {
                        super.onProgress(progress, total, id);
                        // Every progress event is logged, so this line runs as often as the HTTP
                        // layer reports progress.
                        Logger.debug(logTag, "inProgress progress=" + progress+"---total="+total+"---id="+id);
                        callback.onProgress(progress, total, (long) (progress * total));
                    }
                });
    }

    public void uploadImage(Bitmap bitmap, final HttpCallback2<UpLoadBean> callback) {
        // Posts a Bitmap through setBitmap instead of a File, to the same upload URL as
        // uploadFileWithSmallPic.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls.getInstance().getUploadUrl(MiChatApplication.deviceId));
        RequestBuilder2 builder = requestbuilder.setBitmap(bitmap);
        // This is the only method here that calls enqueue rather than execute on the built
        // request.
        builder.build().enqueue(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug(logTag, "Exception=" + e.toString());
                callback.onFail(-1,"上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(logTag, "response=" + response);
                try {
                    ApiResponse mApiResponse =  parseResponse(response);
                    if(mApiResponse.isSuccess() && null !=mApiResponse.getData()){
                        UpLoadBean bean = gson.fromJson(mApiResponse.getData(), UpLoadBean.class);
                        // As in uploadFileWithSmallPic, the server message is stored in content
                        // next to the parsed data.
                        bean.content = mApiResponse.getMessage();
                        callback.onSuccess(bean);
                    }else{
                        callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFail(-101,"上传失败");
                }
            }
        });
    }

    /**
     * 上传视频聊天的媒体信息
     * @param from_userid
     * @param to_userid
     * @param callid
     * @param attachment
     * @param callback
     */
    public void uploadCallFile(String from_userid,String to_userid,String callid, File attachment, final HttpCallback2<String> callback) {
        // The only method taking its URL from ApiUrls4. It sends the two user ids and the call id
        // as fields before the file.
        RequestBuilder2 requestbuilder = addPostHeaders(OkHttpUtils.multipartRequest(), ApiUrls4.getInstance().getUploadCallFileUrl(MiChatApplication.deviceId));
        requestbuilder.addParam("from_userid",from_userid);
        requestbuilder.addParam("to_userid",to_userid);
        requestbuilder.addParam("callid",callid);

        RequestBuilder2 builder = requestbuilder.addFile("attachment",attachment.getName(), attachment);

        builder.build().execute(
                new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // This debug call passes no tag, unlike the rest of the class.
                        Logger.debug("exception="+e.toString());
                        // The callback gets the exception's text as the message, not a fixed
                        // failure text.
                        callback.onFail(-1,e.toString());
                    }
                    @Override
                    public void onResponse(String response, long id) {
                        ApiResponse mApiResponse =  parseResponse(response);
                        // Success needs no data and delivers the server message string.
                        if(mApiResponse.isSuccess()){
                            callback.onSuccess(mApiResponse.getMessage());
                        }else if (mApiResponse.getCode() == 502){
                            JsonElement dataElement = mApiResponse.getData();
                            JsonObject dataObject = dataElement.getAsJsonObject();
                            String gotoUrl = dataObject.get("gotourl").getAsString();
                            String decodeurl = Base64Util.decode(gotoUrl);
                            callback.onFail(mApiResponse.getCode(),decodeurl);
                        }else{
                            // Any other failure passes the server's code and message through
                            // unchanged.
                            callback.onFail(mApiResponse.getCode(),mApiResponse.getMessage());
                        }
                    }
                });

    }
}
