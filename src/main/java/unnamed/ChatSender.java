/*
 * Sends one-to-one IM messages to a fixed receiver through the Tencent IM SDK and handles send
 * failures. Each public send method except sendWithCallback goes through sendChatMessage with a
 * type string. That type decides three things: whether a result is queued in MessageSendQueue,
 * whether a failure is reported to EventReporter, and whether network toasts appear. On failure,
 * the SDK callback calls dispatchSendError, which runs handleSendFailure. Server codes from 120000
 * up drive UI actions and stop there, while lower codes are logged to file and may trigger an SDK
 * re-init or a new login. Most send methods then pass the id returned by the SDK to
 * ChatNotificationReceiver.
 */
package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.home.entity.PopNotificationEntity;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.json.JSONObject;

/**
 * IM消息发送器
 * 负责把消息发送到腾讯IM服务器
 */
public class ChatSender {
    
    private static final String TAG = "ChatService";
    
    /**
     * Target user id for every send from this instance; it is set once in the constructor and is
     * also read by the failure path through getReceiverId.
     */
    private String receiverId = "";
    private int chatType;
    
    /**
     * 构造函数
     * @param receiverId 接收者ID
     * @param chatType 聊天类型
     */
    public ChatSender(String receiverId, int chatType) {
        // 检查IM登录状态
        if (StringUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            // When no IM user is logged in, a login is started with the session's user id and
            // signature; the sender is built either way.
            ConnectionManager.getInstance().login(
                UserSession.getInstance().getUserid(),
                UserSession.getInstance().getUsersig()
            );
            FileLogger.writeLogToFile(TAG, "IM登录账户为空的情况下获取用户会话");
        } else {
            AppLogger.info(TAG, "IM登录账户正常或者不需要自动登录");
        }
        
        this.receiverId = receiverId;
        this.chatType = chatType;
    }
    
    /**
     * 获取接收者ID
     */
    public static String getReceiverId(ChatSender chatSender) {
        // Static accessor that lets the anonymous send callback read this sender's receiverId.
        return chatSender.receiverId;
    }
    
    /**
     * 分发发送错误
     */
    public static void dispatchSendError(ChatSender chatSender, int errorCode, String errorDesc, 
                                         ChatMessage message, String receiverId, String type) {
        // Static entry point that lets the anonymous V2TIMSendCallback in sendChatMessage reach
        // the private handler.
        chatSender.handleSendFailure(errorCode, errorDesc, message, receiverId, type);
    }
    
    /**
     * 处理发送失败的错误分支
     */
    private void handleSendFailure(int errorCode, String errorDesc, ChatMessage message, 
                                   String receiverId, String type) {
        // Any exception in this block, such as unparsable JSON in errorDesc, is caught and logged.
        // Control then never reaches the early return below and falls through to the file log and
        // the low-code branches.
        try {
            if (errorCode == ErrorCodes.errorCode120012) {
                // 跳转绑定手机页面
                SchemeRouter.handleUri(
                    "in://bindmobile?type=livecommonmessage",
                    ActivityStack.getInstance().getTopActivity()
                );
                
            } else if (errorCode == ErrorCodes.errorCode120101) {
                // 解码错误信息，包含gotourl时跳转
                String decodedMsg = new String(Base64Util.decode(errorDesc));
                // errorDesc is Base64 text here and the decoded string is parsed as an API
                // response. Only when that string contains "gotourl" is the data's gotourl value,
                // itself Base64, decoded and opened as a route on the top activity.
                ApiResponse response = BaseApi.parseResponse(decodedMsg);
                
                if (decodedMsg.contains("gotourl")) {
                    String url = response.getData().getAsJsonObject().get("gotourl").getAsString();
                    SchemeRouter.handleUri(
                        Base64Util.decodeToString(url),
                        ActivityStack.getInstance().getTopActivity()
                    );
                }
                
            } else if (errorCode == ErrorCodes.errorCode120102) {
                // 弹出通用提示
                CommonHintBean hintBean = JsonUtils.fromJson(errorDesc, CommonHintBean.class);
                
                if (!TextUtils.isEmpty(hintBean.hintUrl)) {
                    // Preloads the hint image through Glide without showing it; Glide reads
                    // Integer.MIN_VALUE as the original size.
                    Glide.with(MiChatApplication.getInstance())
                        .load(hintBean.hintUrl)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                }
                
                // The queued pop-up path needs both a target page and a non-zero popType. A
                // popCancover of 0 maps to not coverable, and any other value maps to coverable.
                if (!TextUtils.isEmpty(hintBean.specifyPage) && hintBean.popType != 0) {
                    PopNotificationEntity popEntity = new PopNotificationEntity();
                    popEntity.setCommonHintBean(hintBean);
                    popEntity.setNotiFicationScen(hintBean.specifyPage);
                    popEntity.setNotiFicationType(hintBean.popType);
                    popEntity.setPriority(hintBean.popPriority);
                    popEntity.setCanCover(hintBean.popCancover != 0);
                    
                    // Queued with PopNotificationManager instead of being shown directly as in the
                    // else branch.
                    PopNotificationManager.getInstance().addNotification(popEntity);
                } else {
                    // 采用旧版本直接弹窗方式
                    AppLogger.info("PopNotificationManager", 
                        "新增场景字段为空 或者 弹窗类型不明确  就采用旧版本直接弹窗方式");
                    IntentNavigator.showCommonHint(MiChatApplication.getInstance(), hintBean);
                }
                
            } else if (errorCode == ErrorCodes.errorCode120103) {
                // 提示错误文本
                ToastUtil2.show(errorDesc);
                
            } else if (errorCode == ErrorCodes.errorCode120104) {
                // 弹文本 + 跳转
                JSONObject jsonObject = new JSONObject(errorDesc);
                // optString returns an empty string for a missing key, so each action is skipped
                // when its field is absent.
                String toast = jsonObject.optString("toast");
                String shortlink = jsonObject.optString("shortlink");
                
                if (!TextUtils.isEmpty(toast)) {
                    ToastUtil2.show(toast);
                }
                
                if (!TextUtils.isEmpty(shortlink)) {
                    // The shortlink opens with the application context, unlike the other routes in
                    // this method, which use the top activity.
                    SchemeRouter.handleUri(shortlink, MiChatApplication.getInstance());
                }
            }
            
            // 120000及以上的错误码不再继续处理
            if (errorCode >= 120000) {
                // This return leaves the method, so codes from 120000 up are not reported, not
                // written to the log file and not matched against the branches below. For example,
                // 120103 shows its toast and ends here.
                return;
            }
            
            // 上报错误
            if (StringUtils.isEmpty(type)) {
                // Only messages sent with an empty type are reported, which covers
                // send and sendWithVoiceNotify.
                EventReporter.getInstance().reportSendMessageFailed(
                    String.valueOf(errorCode),
                    errorDesc,
                    message.getDesc(),
                    receiverId
                );
            }
            
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
        
        // 写入日志文件
        try {
            // This entry is written for codes below 120000, and for higher codes whose handling
            // threw. It records the code, the description, the message desc and rand, and the
            // sender and receiver ids.
            FileLogger.writeLogToFile(TAG,
                "发送消息失败--错误码=" + errorCode +
                "--错误信息=" + errorDesc +
                "--失败消息内容描述=" + message.getDesc() +
                "--失败消息ID=" + message.getMsgRand() +
                "--发送者ID=" + UserSession.getInstance().getUserid() +
                "--接受者ID=" + receiverId
            );
        } catch (Exception e) {
            AppLogger.warn(e.getMessage());
        }
        
        // 错误处理
        if (errorCode == 6013) {
            // For 6013 the SDK is initialised again with the application and
            // AppConstants.seedValue, and login runs only when initSDK returns true.
            if (ConnectionManager.getInstance().initSDK(
                    MiChatApplication.getInstance(),
                    AppConstants.seedValue)) {
                ConnectionManager.getInstance().login(
                    UserSession.getInstance().getUserid(),
                    UserSession.getInstance().getUsersig()
                );
            }
            
        } else if (errorCode == 6014) {
            // 6014, 6004 and 20002 each start a new login with the stored user id and signature.
            ConnectionManager.getInstance().login(
                UserSession.getInstance().getUserid(),
                UserSession.getInstance().getUsersig()
            );
            
        } else if (errorCode == 6004) {
            ConnectionManager.getInstance().login(
                UserSession.getInstance().getUserid(),
                UserSession.getInstance().getUsersig()
            );
            
        } else if (errorCode == 6200 || errorCode == 6012) {
            // The network toasts appear only for type "show", which is used by the video, voice
            // and sendShowMessage sends; other types get no toast.
            if (TextUtils.equals(type, "show")) {
                ToastUtil2.showLong("请检查网络后重试");
            }
            
        } else if (errorCode == 6221) {
            if (TextUtils.equals(type, "show")) {
                ToastUtil2.showLong("请检查您的wifi或切换网络后重试");
            }
            
        } else if (errorCode == 6011 ||
                   errorCode == 80001 ||
                   errorCode == 114005) {
            // 这些错误码不做处理
            
        } else if (errorCode == 20002) {
            // Codes matched by none of these branches end after the report and the log entry.
            ConnectionManager.getInstance().login(
                UserSession.getInstance().getUserid(),
                UserSession.getInstance().getUsersig()
            );
        }
    }
    
    /**
     * 发送聊天消息
     * @param message 消息内容
     * @param type 消息类型标识
     * @param offlinePushInfo 离线推送信息
     * @param receiverId 接收者ID
     * @param isGroup 是否群聊
     * @param onlineUserOnly 是否仅在线用户
     * @param callback 发送回调
     * @return 消息ID
     */
    private String sendChatMessage(ChatMessage message, String type,
                                   V2TIMOfflinePushInfo offlinePushInfo,
                                   String receiverId, boolean isGroup,
                                   boolean onlineUserOnly,
                                   HttpCallback2<ChatMessage> callback) {
        
        // The wrapped V2TIMMessage is what the SDK sends; the same ChatMessage is later handed to
        // the queue and the callback.
        V2TIMMessage v2TIMMessage = message.getMessage();
        
        // isGroup picks whether receiverId goes in the user-id slot or the group-id slot. Every
        // caller here passes false, so sends are one-to-one, with priority 0, not online-only and
        // with no offline push info. The id is returned directly, while the outcome arrives later
        // through the callback.
        String msgId = V2TIMManager.getMessageManager().sendMessage(
            v2TIMMessage,
            isGroup ? null : receiverId,
            isGroup ? receiverId : null,
            0,
            onlineUserOnly,
            offlinePushInfo,
            new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {
                    // 进度回调
                }
                
                @Override
                public void onSuccess(V2TIMMessage timMessage) {
                    StringBuilder logBuilder = new StringBuilder();
                    logBuilder.append("\nMsg_msgid= ").append(timMessage.getMsgID())
                              .append("\nMsg_seq= ").append(timMessage.getSeq())
                              .append("\nMsg_rand= ").append(timMessage.getRandom())
                              .append("\n");
                    
                    AppLogger.info("NEWIMMESSAGETEST", "onSuccess= " + logBuilder.toString());
                    
                    // Keep-alive and both heartbeat types are not queued on success; every other
                    // type, including "" and "revoke", is queued as a success.
                    if (!TextUtils.equals(type, "keeplive") &&
                        !TextUtils.equals(type, "callheart") &&
                        !TextUtils.equals(type, "LiveTakeTwocallheart")) {
                        MessageSendQueue.getInstance().addResult(message, type, true, 1, "");
                    }
                    
                    // callback may be null; when present, it is called after the queue update.
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                }
                
                @Override
                public void onError(int errorCode, String errorDesc) {
                    AppLogger.error("onError---->code=" + errorCode + ", desc=" + errorDesc);
                    FileLogger.printDebug(TAG, "onError---->code=" + errorCode + ", desc=" + errorDesc);
                    
                    // Failure handling runs first, so toasts, re-login and reporting happen before
                    // the queue entry and callback.onFail. The receiver passed is this instance's
                    // field, which every caller of sendChatMessage also passes as receiverId.
                    dispatchSendError(
                        ChatSender.this,
                        errorCode,
                        errorDesc,
                        message,
                        ChatSender.getReceiverId(ChatSender.this),
                        type
                    );
                    
                    // On failure, keeplive and LiveTakeTwocallheart record nothing, and callheart
                    // stores the error code in the message's local custom int instead of queueing
                    // it. All other types are queued as failed with the code and description.
                    if (!TextUtils.equals(type, "keeplive") &&
                        !TextUtils.equals(type, "LiveTakeTwocallheart")) {
                        if (TextUtils.equals(type, "callheart")) {
                            message.getMessage().setLocalCustomInt(errorCode);
                        } else {
                            MessageSendQueue.getInstance().addResult(
                                message, type, false, errorCode, errorDesc
                            );
                        }
                    }
                    
                    if (callback != null) {
                        callback.onFail(errorCode, errorDesc);
                    }
                }
            }
        );
        
        // Returned before the send completes; callers use it to tag records and notifications.
        return msgId;
    }
    
    /**
     * 发送消息并回调发送结果
     * @param sendInfo 发送信息
     * @param message 消息内容
     * @param callback 发送回调
     */
    public void sendWithCallback(final ChatRecord sendInfo,
                                 ChatMessage message,
                                 final SendCallback2 callback) {
        
        // Sends straight to receiverId without sendChatMessage, so no queueing, failure dispatch,
        // reporting or receiver notification takes place.
        V2TIMMessage v2TIMMessage = message.getMessage();
        
        V2TIMManager.getMessageManager().sendMessage(
            v2TIMMessage,
            receiverId,
            null,
            0,
            false,
            null,
            new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {
                    // 进度回调
                }
                
                @Override
                public void onSuccess(V2TIMMessage timMessage) {
                    // callback must be non-null. It gets 0 on success and the SDK error code on
                    // failure, together with the original sendInfo and message.
                    callback.onResult(sendInfo, message, 0);
                }
                
                @Override
                public void onError(int errorCode, String errorDesc) {
                    callback.onResult(sendInfo, message, errorCode);
                }
            }
        );
    }
    
    /**
     * 发送心跳消息
     * @param message 消息内容
     * @param callback 发送回调
     */
    public void sendCallHeart(ChatMessage message, HttpCallback2<ChatMessage> callback) {
        // The returned id lets ChatNotificationReceiver link the outgoing message to its SDK id.
        // As type "callheart", a failure code ends up on the message itself instead of in the
        // queue.
        String messageId = sendChatMessage(
            message, "callheart", null, receiverId, false, false, callback
        );
        ChatNotificationReceiver.getInstance().onSendNewMessage(
            message.getMessage(), receiverId, messageId
        );
    }
    
    /**
     * 发送视频消息
     * @param videoBean 视频Bean
     * @param message 消息内容
     * @param callback 发送回调
     * @return 消息ID
     */
    public String sendVideoMessage(MessageVideoBean videoBean,
                                   ChatMessage message,
                                   HttpCallback2<ChatMessage> callback) {
        
        // 播放声音
        PrefsStore sharedPrefs = new PrefsStore(PrefsStore.DEFAULT_NAME);
        // NEW_MESSAGE_VOICE defaults to 1 when unset, so the sound plays unless that setting holds
        // another value. It is also skipped while a sound is already playing.
        if (sharedPrefs.getInt("NEW_MESSAGE_VOICE", 1) == 1 && !VoicePlayer2.isPlaying()) {
            VoicePlayer2.play(VoicePlayer2.DEFAULT_TYPE);
        }
        
        // The id must exist first, because it is stored against the local record found by the
        // bean's target id and msg id before the receiver is notified.
        String messageId = sendChatMessage(
            message, "show", null, receiverId, false, false, callback
        );
        
        // 更新消息ID
        ChatRecordManager.getInstance().updateExtraField(
            videoBean.getTarget_id(),
            videoBean.getMsg_id(),
            messageId
        );
        
        ChatNotificationReceiver.getInstance().onSendNewMessage(
            message.getMessage(), receiverId, messageId
        );
        
        return messageId;
    }
    
    /**
     * 发送语音消息
     * @param voiceBean 语音Bean
     * @param message 消息内容
     * @param callback 发送回调
     * @return 消息ID
     */
    public String sendVoiceMessage(MessageVoiceBean voiceBean,
                                   ChatMessage message,
                                   HttpCallback2<ChatMessage> callback) {
        
        // 播放声音
        PrefsStore sharedPrefs = new PrefsStore(PrefsStore.DEFAULT_NAME);
        if (sharedPrefs.getInt("NEW_MESSAGE_VOICE", 1) == 1 && !VoicePlayer2.isPlaying()) {
            VoicePlayer2.play(VoicePlayer2.DEFAULT_TYPE);
        }
        
        // Follows the same sound rule and id update as sendVideoMessage, with the record keyed by
        // the voice bean.
        String messageId = sendChatMessage(
            message, "show", null, receiverId, false, false, callback
        );
        
        // 更新消息ID
        ChatRecordManager.getInstance().updateExtraField(
            voiceBean.getTarget_id(),
            voiceBean.getMsg_id(),
            messageId
        );
        
        ChatNotificationReceiver.getInstance().onSendNewMessage(
            message.getMessage(), receiverId, messageId
        );
        
        return messageId;
    }
    
    /**
     * 发送普通消息
     * @param message 消息内容
     * @param callback 发送回调
     * @return 消息ID
     */
    public String send(ChatMessage message, HttpCallback2<ChatMessage> callback) {
        // An empty type means failures are reported to EventReporter and no network toast is shown.
        String messageId = sendChatMessage(
            message, "", null, receiverId, false, false, callback
        );
        ChatNotificationReceiver.getInstance().onSendNewMessage(
            message.getMessage(), receiverId, messageId
        );
        return messageId;
    }
    
    /**
     * 发送撤回指令(自定义消息，指明被撤回消息的rand、时间和seq)
     * @param message 撤回指令消息
     * @param callback 发送回调
     */
    public void revoke(ChatMessage message, HttpCallback2<ChatMessage> callback) {
        // The command is not a new conversation message, so the receiver is not told of it.
        sendChatMessage(message, "revoke", null, receiverId, false, false, callback);
    }

    /**
     * 发送保活消息
     * @param message 消息内容
     * @param callback 发送回调
     */
    public void sendKeepLive(ChatMessage message, HttpCallback2<ChatMessage> callback) {
        // Keep-alive sends are not queued on success or on failure, but they are still passed to
        // ChatNotificationReceiver.
        String messageId = sendChatMessage(
            message, "keeplive", null, receiverId, false, false, callback
        );
        ChatNotificationReceiver.getInstance().onSendNewMessage(
            message.getMessage(), receiverId, messageId
        );
    }
    
    /**
     * 发送LiveTakeTwo心跳消息
     * @param message 消息内容
     * @param callback 发送回调
     */
    public void sendLiveTakeTwoCallHeart(ChatMessage message, HttpCallback2<ChatMessage> callback) {
        // Unlike callheart, a failure of this type is not queued and leaves the message's local
        // int untouched.
        String messageId = sendChatMessage(
            message, "LiveTakeTwocallheart", null, receiverId, false, false, callback
        );
        ChatNotificationReceiver.getInstance().onSendNewMessage(
            message.getMessage(), receiverId, messageId
        );
    }
    
    /**
     * 发送消息，可选播放提示音
     * @param message 消息内容
     * @param shouldBeep 是否播放提示音
     * @param callback 发送回调
     */
    public void sendWithVoiceNotify(ChatMessage message, boolean shouldBeep,
                                    HttpCallback2<ChatMessage> callback) {
        // 播放声音
        PrefsStore sharedPrefs = new PrefsStore(PrefsStore.DEFAULT_NAME);
        // shouldBeep is one more condition on top of the setting and playing checks; the send goes
        // out as type "" whether or not a sound plays.
        if (sharedPrefs.getInt("NEW_MESSAGE_VOICE", 1) == 1 && shouldBeep && !VoicePlayer2.isPlaying()) {
            VoicePlayer2.play(VoicePlayer2.DEFAULT_TYPE);
        }
        String messageId = sendChatMessage(
            message, "", null, receiverId, false, false, callback
        );
        ChatNotificationReceiver.getInstance().onSendNewMessage(
            message.getMessage(), receiverId, messageId
        );
    }
    
    /**
     * 发送消息
     * @param message 消息内容
     * @param callback 发送回调
     * @return 消息ID
     */
    public String sendShowMessage(ChatMessage message, HttpCallback2<ChatMessage> callback) {
        // 播放声音
        PrefsStore sharedPrefs = new PrefsStore(PrefsStore.DEFAULT_NAME);
        // Differs from send only in the sound and the "show" type. That type enables network
        // toasts and skips EventReporter on failure.
        if (sharedPrefs.getInt("NEW_MESSAGE_VOICE", 1) == 1 && !VoicePlayer2.isPlaying()) {
            VoicePlayer2.play(VoicePlayer2.DEFAULT_TYPE);
        }
        String messageId = sendChatMessage(
            message, "show", null, receiverId, false, false, callback
        );
        ChatNotificationReceiver.getInstance().onSendNewMessage(
            message.getMessage(), receiverId, messageId
        );
        return messageId;
    }
}
