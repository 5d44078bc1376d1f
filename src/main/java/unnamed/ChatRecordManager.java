/*
 * Stores and updates local chat records and conversations, mirrors some operations to the IM SDK,
 * and tells listeners about changes. Static builders turn beans or ChatMessage objects into
 * ChatRecord rows. Most mutating methods write to ChatTable first and, only when the write reports
 * a change, notify the shared ChatRecordNotifier and refresh conversation or unread state through
 * ConversationManager. Bulk clears run a remote step and then a local cleanup continuation on the
 * Bolts background executor, and end by posting a RefreshEvent on EventBus. Static synchronized
 * methods lock the class object, while instance synchronized methods lock the singleton from
 * getInstance.
 */
package unnamed;

import bolts.Continuation;

import bolts.Task;

import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.ImageMessage;
import com.mm.michat.utils.FileUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import com.mm.michat.login.entity.UserSession;

/**
 * 聊天记录管理器
 */

public class ChatRecordManager {

    public static long searchRecentMax = 300;
    private volatile static ChatRecordManager instance;
    /**
     * Shared notifier that every insert, delete, revoke and status change reports to; addListener
     * and removeListener create a new one if this has been set to null.
     */
    public static ChatRecordNotifier cacheManager = new ChatRecordNotifier();
    private static String TAG="pb5";
    private ChatRecordManager() {
    }

    /**
     * Asks ConversationManager to recompute the conversation for this key and returns the count it
     * reports; deletions call it to keep unread totals in step.
     */
    public static synchronized long getUnreadCount(String toChatKey){
        return ConversationManager.getInstance().refreshConversation(toChatKey);
    }

    public static int saveDraft(String chatKey1, String chatKey2){
        return ConversionDao.updateDraft(chatKey1, chatKey2);
    }

    /**
     * Writes the remark into the custom ext5 column of the row matched by user ID and message ID,
     * without notifying listeners.
     */
    public static synchronized void updateStatusSending(ChatRecord msg, String remark){
        ChatTable.updateRecordField(msg.getUserId(), msg.getMsgId(), ChatTable.mCustomExt5Column, remark);
    }

    /**
     * Same row match as updateStatusSending, but the remark goes into the custom ext6 column.
     */
    public static synchronized void updateStatusFailed(ChatRecord msg, String remark){
        ChatTable.updateRecordField(msg.getUserId(), msg.getMsgId(), ChatTable.mCustomExt6Column, remark);
    }

    /**
     * Same row match, but the remark is stored in the voice path column.
     */
    public static synchronized void updateStatusSucceeded(ChatRecord msg, String remark){
        ChatTable.updateRecordField(msg.getUserId(), msg.getMsgId(), ChatTable.mVoicePathColumn, remark);
    }

    /**
     * A non-positive timestamp marks every message as read by passing Long.MAX_VALUE, but
     * listeners still get the original value; for example, setExpiry("k", 0) stores Long.MAX_VALUE
     * and notifies with 0.
     */
    public static synchronized void setExpiry(String chatKey_, long timeStamp){
        if(timeStamp > 0){
            ChatTable.markPeerRead(chatKey_, timeStamp);
        }else{
            ChatTable.markPeerRead(chatKey_, Long.MAX_VALUE);
        }
        cacheManager.notifyPeerRead(chatKey_, timeStamp);
    }

    public static synchronized void setVideoDurationFlag(String toChatKey, String text){
        // Sets the custom ext1 integer column to 1 on the row keyed by toChatKey and text.
        ChatTable.updateRecordIntField(toChatKey, text, ChatTable.mCustomExt1Column, 1);
    }

    public static void clearAllChatRecords() {
        // Remote step: clears the IM SDK history for each user ID that ConversionDao reports,
        // skipping empty IDs and passing no callback; the log line is written only when the list
        // is non-empty.
        Callable<Boolean> task = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                List<String> unReadUserIds=ConversionDao.queryUnReadUserIds();
                if (unReadUserIds!=null  && !unReadUserIds.isEmpty()){
                    for (String chatUserID : unReadUserIds){
                        if (!TextUtils.isEmpty(chatUserID)){
                            V2TIMManager.getMessageManager().clearC2CHistoryMessage(chatUserID,null);
                        }
                    }
                    FileLogger.writeLogToFile(getTag(),"cleanAllChatRecords");
                }
                return true;
            }
        };
        ExecutorService executor = Task.BACKGROUND_EXECUTOR;
        Task<Boolean> task2 = Task.call(task, executor);

        // continueWith runs this cleanup on the same executor even if the remote step failed, so
        // local caches, the chat directory and conversations are always wiped.
        task2.continueWith(new Continuation<Boolean, Object>() {
            @Override
            public Object then(Task<Boolean> task) throws Exception {
                ChatMediaCache.getInstance().clear();
                // Both branches delete the directory returned by getChatDir for the application
                // context.
                if (StringUtils.isEmpty(ChatDirManager.currentDir)) {
                    ChatDirManager.getInstance().deleteDir(ChatDirManager.getInstance().getChatDir(MiChatApplication.getContext()));
                } else {
                    String chatDir = ChatDirManager.getInstance().getChatDir(MiChatApplication.getContext());
                    ChatDirManager.getInstance().deleteDir(chatDir);
                }
                ChatMediaCache.clearFiles(MiChatApplication.getContext());
                ConversationManager.getInstance().clearConversations();
                // Posted from the background thread once local cleanup is done, so subscribers
                // must handle delivery off the main thread.
                EventBus.getDefault().post(new RefreshEvent("chattingrecords"));
                return null;
            }
        }, executor);
    }

    public static void clearUserChatRecords(String userId) {
        // Clears one user's remote history first; the continuation then clears that user's local
        // table and recomputes the conversation, whatever the remote result.
        Callable<Boolean> task = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                V2TIMManager.getMessageManager().clearC2CHistoryMessage(userId, null);
                FileLogger.writeLogToFile(getTag(), "cleanUserChatRecords=" + userId);
                return true;
            }
        };
        ExecutorService executor = Task.BACKGROUND_EXECUTOR;
        Task.call(task, executor).continueWith(new Continuation<Boolean, Object>() {
            @Override
            public Object then(Task<Boolean> task) throws Exception {
                deleteUserRecords(userId);
                getUnreadCount(userId);
                return null;
            }
        }, executor);
    }

    public static void clearAllCache() {
        // Runs as a single background task: image cache, the cache directory, user data for the
        // current session user, and FileUtil's cache, then posts the "allcache" refresh.
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ImageCacheCleaner.clear(MiChatApplication.getContext());
                FileUtil.deleteDir(FileUtil.cacheDir.getPath());
                UserDataCleaner.clear(MiChatApplication.getContext(), UserSession.getInstance().getUserid());
                FileUtil.clearCache();
                EventBus.getDefault().post(new RefreshEvent("allcache"));
                return null;
            }
        });
    }

    /**
     * Deletes every local row for the user without notifying listeners; callers refresh unread
     * state themselves.
     */
    public static synchronized void deleteUserRecords(String userId) {
        ChatTable.clearTable(userId);
    }

    /**
     * Builds an outgoing video record that starts as SENDING, self-sent and unread, with a fixed
     * summary literal. If a setter throws, the error is printed and the partly filled record is
     * returned; it is null only if construction itself failed.
     */
    public static ChatRecord buildVideoMessage(MessageVideoBean bean) {
        ChatRecord record = null;
        try {
            record = new ChatRecord();
            record.setMsgType(MessageType.VIDEO);
            record.setUserId(bean.getTarget_id());
            record.setMsgTimestamp(bean.getTimestamp());
            record.setMsgRand(bean.getMsg_rand());
            record.setMsgId(bean.getMsg_id());
            record.setMsgSeq(bean.getMsg_sel());
            record.setStatus(MsgStatus.SENDING);
            record.setDesrc(VideoMessageTip.TEXT);
            record.setSummary("[\u5c0f\u89c6\u9891]");
            record.setIsSelf(1);
            record.setRead(0L);
            record.setCustomExt2(0);
            record.setVideoDuration(bean.getDuration());
            record.setVideoPreview(bean.getConverfilePath());
            record.setVideoPath(bean.getVideofilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * Builds an outgoing voice record in the same way as buildVideoMessage, with an empty
     * description extension and the bean's file path and duration.
     */
    public static ChatRecord buildVoiceMessage(MessageVoiceBean bean) {
        ChatRecord record = null;
        try {
            record = new ChatRecord();
            record.setMsgType(MessageType.VOICE);
            record.setUserId(bean.getTarget_id());
            record.setMsgTimestamp(bean.getTimestamp());
            record.setMsgRand(bean.getMsg_rand());
            record.setMsgId(bean.getMsg_id());
            record.setMsgSeq(bean.getMsg_sel());
            record.setStatus(MsgStatus.SENDING);
            record.setDesrc(VoiceMessageTip.TEXT);
            record.setDesrcExt("");
            record.setSummary("[\u8bed\u97f3]");
            record.setIsSelf(1);
            record.setRead(0L);
            record.setCustomExt2(0);
            record.setVoicePath(bean.getFilePath());
            record.setVoiceDuration(bean.getDuration());
            record.setVideoPath("failed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * Maps the SDK element type to a record type: 1 gives TEXT, 3 gives IMAGE, and 2 is resolved
     * by customType, with unknown custom types falling back to CUSTOM. Any other element type
     * leaves the type unset. For example, elemType 2 with customType 1000 gives CUSTOM plus a room
     * ID read from the description. Exceptions are logged and the partly built record is still
     * returned; only a null message returns null.
     */
    public static ChatRecord buildSendMessage(ChatMessage message, String userId, int customType) {
        ChatRecord record = null;
        if (message == null) {
            return null;
        }
        try {
            record = new ChatRecord();
            int elemType = message.getMessage().getElemType();
            if (elemType != 1) {
                if (elemType != 2) {
                    if (elemType == 3) {
                        record.setMsgType(MessageType.IMAGE);
                    }
                } else {
                    if (customType == 813) {
                        record.setMsgType(MessageType.CUSTOM_IMAGE);
                    } else if (customType == 814) {
                        record.setMsgType(MessageType.VOICE);
                    } else if (customType == 815) {
                        record.setMsgType(MessageType.VIDEO);
                    } else if (customType == 8907) {
                        record.setMsgType(MessageType.HANG_UP);
                    } else if (customType == 8908) {
                        record.setMsgType(MessageType.GIFT);
                    } else if (customType == 8909) {
                        record.setMsgType(MessageType.USERS_GIFT);
                    } else if (customType == 9001) {
                        record.setMsgType(MessageType.VALENTINE_GIFT);
                    } else {
                        record.setMsgType(MessageType.CUSTOM);
                    }
                    // Call-related custom types 1000 and 1001 keep the AVRoomID from the JSON
                    // description in customExt3; parseRoomId yields 0 when it is absent.
                    if (customType == 1001 || customType == 1000) {
                        record.setCustomExt3(parseRoomId(message.getDesc()));
                    }
                }
            } else {
                record.setMsgType(MessageType.TEXT);
            }
            record.setUserId(userId);
            // This debug string uses the ChatMessage getters, while the record below takes its IDs
            // from the underlying SDK message.
            String info = "\nMsg_id= " + message.getMsgId() + "\nMsg_seq= " + message.getMsgSeq() + "\nMsg_rand= "
                    + message.getMsgRand() + "\n";
            LogUtil.debug("NEWIMMESSAGETEST", "constructionSendMessage= " + info);
            record.setMsgId(message.getMessage().getMsgID());
            record.setMsgRand(message.getMessage().getRandom());
            record.setMsgSeq(message.getMessage().getSeq());
            record.setMsgTimestamp(message.getMessage().getTimestamp());
            // Text messages get their summary from MessageTextResolver; every other type keeps the
            // ChatMessage summary.
            if (message.getMessage().getElemType() == 1) {
                record.setSummary(MessageTextResolver.resolve(message).text);
            } else {
                record.setSummary(message.getSummary());
            }
            // Voice records replace the JSON description with a fixed literal, so the JSON is read
            // from the message in setVoiceBean and not from the record.
            if (TextUtils.equals(MessageType.VOICE, record.getMsgType())) {
                record.setDesrc("[\u8bed\u97f3]");
            } else {
                record.setDesrc(message.getDesc());
            }
            // SDK statuses 1 to 4 map to SENDING, SUCCESS, FAILED and DELETED, and any other value
            // maps to OTHER.
            if (message.getMessage().getStatus() == 1) {
                record.setStatus(MsgStatus.SENDING);
            } else if (message.getMessage().getStatus() == 2) {
                record.setStatus(MsgStatus.SUCCESS);
            } else if (message.getMessage().getStatus() == 3) {
                record.setStatus(MsgStatus.FAILED);
            } else if (message.getMessage().getStatus() == 4) {
                record.setStatus(MsgStatus.DELETED);
            } else {
                record.setStatus(MsgStatus.OTHER);
            }
            if (message.getMessage().isSelf()) {
                record.setIsSelf(1);
            } else {
                record.setIsSelf(0);
            }
            if (message.getMessage().isRead()) {
                record.setRead(1L);
            } else {
                record.setRead(0L);
            }
            record.setCustomExt2(0);
            // Each of these helpers acts only when the message subclass or customType matches, so
            // for most messages at most one of them changes the record.
            setImageBean(record, message);
            setVideoBean(record, message, customType);
            setVoiceBean(record, message, customType);
            setCustomBean(record, message);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            e.printStackTrace();
        }
        return record;
    }

    /**
     * Removes the row itself rather than flagging it; listeners and the unread count are updated
     * only when at least one row was deleted.
     */
    public static synchronized int deleteMessage(ChatRecord record) {
        int deleted = ChatTable.deleteRecord(record);
        if (deleted > 0) {
            cacheManager.notifyRecordDeleted(record);
            getUnreadCount(record.getUserId());
        }
        return deleted;
    }

    /**
     * Returns 0 for null or empty text, text without '{', JSON without AVRoomID, or any parse
     * error; for example, {"AVRoomID":42} gives 42.
     */
    public static int parseRoomId(String desc) {
        try {
            if (!TextUtils.isEmpty(desc) && desc.indexOf("{") > -1) {
                JSONObject object = new JSONObject(desc);
                if (object.has("AVRoomID")) {
                    return object.getInt("AVRoomID");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Keeps the local file of a downloaded video with its record.
     */
    public static void updateVideoPath(ChatRecord record, String path) {
        ChatTable.updateRecordField(record.getUserId(), record.getMsgId(), ChatTable.mVideoPathColumn, path);
    }

    /**
     * Keeps the local file of a video's downloaded cover with its record.
     */
    public static void updateCoverPath(ChatRecord record, String path) {
        ChatTable.updateRecordField(record.getUserId(), record.getMsgId(), ChatTable.mVideoPreviewColumn, path);
    }

    public static String getDraft(String userId) {
        return ConversionDao.queryDraft(userId);
    }

    /**
     * The file name is prefix plus current milliseconds, so prefix "v_" at 12345 ms gives
     * MEDIA_DIR + "v_12345.mp4"; two calls in the same millisecond with the same prefix return the
     * same path.
     */
    public static String buildVideoPath(String prefix) {
        return FileUtil.MEDIA_DIR + prefix + System.currentTimeMillis() + ".mp4";
    }

    public static String buildImagePath(String prefix) {
        return FileUtil.MEDIA_DIR + prefix + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Same naming scheme as buildVideoPath, but under VOICE_DIR with an .mp3 extension.
     */
    public static String buildVoicePath(String prefix) {
        return FileUtil.VOICE_DIR + prefix + System.currentTimeMillis() + ".mp3";
    }

    /**
     * Double-checked locking; instance is volatile, so a thread that skips the lock still sees a
     * fully constructed object.
     */
    public static ChatRecordManager getInstance() {
        if (instance == null) {
            synchronized (ChatRecordManager.class) {
                if (instance == null) {
                    instance = new ChatRecordManager();
                }
            }
        }
        return instance;
    }

    public static void setImageBean(ChatRecord record, ChatMessage message) {
        try {
            // Copies the thumbnail, large and local paths only from ImageMessage instances;
            // failures are written to the file log and leave the record unchanged.
            if (message != null && message instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message;
                record.setImageThumbPath(imageMessage.getThumbPath());
                record.setImageLargePath(imageMessage.getLargePath());
                record.setImageLocalPath(imageMessage.getLocalPath());
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile(TAG, "setImageBean exception = " + e.toString());
            e.printStackTrace();
        }
    }

    private static void setCustomBean(ChatRecord record, ChatMessage message) {
        try {
            if (message != null && message instanceof CustomMessage) {
                record.setCustomString(message.getCustomStr());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For customType 815, the description must be JSON with all five video keys. Any missing key
     * throws before anything is set, so the record keeps its previous video fields. Self-sent
     * messages keep local file paths, and received ones keep the remote URLs.
     */
    public static void setVideoBean(ChatRecord record, ChatMessage message, int customType) {
        if (customType == 815) {
            try {
                JSONObject object = new JSONObject(message.getDesc());
                long duration = object.getLong("video_duration");
                String videoPath = object.getString("video_path");
                String coverPath = object.getString("video_conver_path");
                String videoUrl = object.getString("video_url");
                String coverUrl = object.getString("video_conver_url");
                record.setVideoDuration(duration);
                if (message.isSelf()) {
                    record.setVideoPath(videoPath);
                    record.setVideoPreview(coverPath);
                } else {
                    record.setVideoPath(videoUrl);
                    record.setVideoPreview(coverUrl);
                }
            } catch (Exception e) {
                FileLogger.writeLogToFile(TAG, "setVideoBean exception = " + e.toString());
                e.printStackTrace();
            }
        }
    }

    public static void setVoiceBean(ChatRecord record, ChatMessage message, int customType) {
        if (customType == 814) {
            try {
                JSONObject object = new JSONObject(message.getDesc());
                String voiceUrl = object.getString("voice_url");
                long duration = object.getLong("voice_duration");
                // The result is discarded, but the call still throws if voice_path is missing, and
                // that leaves the record's voice path and duration unset.
                object.getString("voice_path");
                record.setVoicePath(voiceUrl);
                record.setVoiceDuration(duration);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.writeLogToFile(TAG, "setVoiceBean exception = " + e.toString());
            }
        }
    }

    /**
     * Stores CallTime and rewrites ActionParam as its text up to and including the first ':'
     * followed by the formatted duration. For example, "Call:0" with 75 seconds becomes "Call:"
     * plus formatMinuteTime(75000), while 3600 seconds or more uses the hour format. Null or empty
     * input, or any JSON error such as a missing ActionParam, returns the original json unchanged.
     * The milliseconds value is computed in int, so durations above 2147483 seconds wrap before
     * formatting.
     */
    public static String updateCallTime(String json, int seconds) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                object.put("CallTime", seconds);
                String actionParam = object.getString("ActionParam");
                if (!TextUtils.isEmpty(actionParam)) {
                    int indexOf = actionParam.indexOf(":");
                    if (indexOf > -1) {
                        StringBuilder builder = new StringBuilder();
                        indexOf++;
                        builder.append(actionParam, 0, indexOf);
                        if (seconds >= 3600) {
                            builder.append(StringUtils.formatHourTime(seconds * 1000));
                        } else {
                            builder.append(StringUtils.formatMinuteTime(seconds * 1000));
                        }
                        object.put("ActionParam", builder.toString());
                    }
                }
                return object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
        }
        return json;
    }

    public synchronized long updateConversationByRand(ChatRecord record) {
        return ConversationManager.getInstance().updateConversation(record, "msgrand");
    }

    /**
     * Writes the value into the message ID column of the matched row; listeners are told whenever
     * the update result is not negative, including when zero rows changed.
     */
    public synchronized void updateExtraField(String userId, String msgId, String value) {
        if (ChatTable.updateRecordField(userId, msgId, ChatTable.mMsgIdColumn, value) >= 0) {
            cacheManager.notifyFieldChanged(userId, msgId, ChatTable.mMsgIdColumn, value);
        }
    }

    public synchronized long updateConversationByMsgId(ChatRecord record) {
        return ConversationManager.getInstance().updateConversation(record, "msgid");
    }

    /**
     * Revokes in place: the status becomes REVOKED, the type TEXT and the description
     * record.desrc. The conversation, matched by message ID, is refreshed only when a row changed.
     */
    public synchronized int revokeByMsgId(ChatRecord record) {
        int updated = ChatTable.updateRecordFields(record.getUserId(), record.getMsgId(), ChatTable.mStatusColumn, MsgStatus.REVOKED,
                ChatTable.mMsgTypeColumn, MessageType.TEXT, ChatTable.mDescColumn, record.desrc);
        if (updated > 0) {
            cacheManager.notifyRecordRevoked(record);
            updateConversationByMsgId(record);
        }
        return updated;
    }

    public synchronized void updateProgress(String userId, String msgId, double value) {
        if (ChatTable.updateRecordValue(userId, msgId, ChatTable.mChargeColumn, value) >= 0) {
            cacheManager.notifyNumericChanged(userId, msgId, ChatTable.mChargeColumn, value);
        }
    }

    /**
     * Soft delete that sets only the status to DELETED, so the row stays in the table, unlike
     * deleteMessage.
     */
    public synchronized int markDeleted(ChatRecord record) {
        int updated = ChatTable.updateRecordIntField(record.getUserId(), record.getMsgId(), ChatTable.mStatusColumn, MsgStatus.DELETED);
        if (updated > 0) {
            cacheManager.notifyRecordDeleted(record);
            getUnreadCount(record.getUserId());
        }
        return updated;
    }

    /**
     * Like revokeByMsgId, but the row is found by user ID, random and sequence number, and the
     * conversation is matched by rand.
     */
    public synchronized int deleteMessageByRand(ChatRecord record) {
        int updated = ChatTable.updateRecordByKey(record.getUserId(), record.getMsgRand(), record.getMsgSeq(), ChatTable.mStatusColumn,
                MsgStatus.REVOKED, ChatTable.mMsgTypeColumn, MessageType.TEXT, ChatTable.mDescColumn, record.desrc);
        if (updated > 0) {
            cacheManager.notifyRecordRevoked(record);
            updateConversationByRand(record);
        }
        return updated;
    }

    /**
     * Updates the conversation, then the table row together with the error code and text, then
     * listeners, all keyed by the ChatMessage ID and the SDK message's user, sequence and random
     * values.
     */
    public synchronized void markSendFailed(ChatMessage message, int code, String error) {
        ConversationManager.getInstance().updateMessageStatus(message.getMsgId(), MsgStatus.FAILED, message.getMessage().getSeq(), message.getMessage().getRandom());
        ChatTable.updateRecordStatusExt(message.getMessage().getUserID(), message.getMsgId(), MsgStatus.FAILED, message.getMessage().getSeq(),
                message.getMessage().getRandom(), code, error);
        cacheManager.notifySendFailed(message.getMessage().getUserID(), message.getMsgId(), message.getMessage().getRandom(),
                message.getMessage().getSeq(), code, error);
    }

    public synchronized void markRecordSendFailed(ChatRecord record, int code, String error) {
        ConversationManager.getInstance().updateMessageStatus(record.getMsgId(), MsgStatus.FAILED, record.getMsgSeq(), record.getMsgRand());
        ChatTable.updateRecordStatusExt(record.getUserId(), record.getMsgId(), MsgStatus.FAILED, record.getMsgSeq(), record.getMsgRand(), code, error);
        cacheManager.notifySendFailed(record.getUserId(), record.getMsgId(), record.getMsgRand(), record.getMsgSeq(), code, error);
    }

    public synchronized void markSendSuccess(ChatMessage message) {
        ConversationManager.getInstance().updateMessageStatus(message.getMsgId(), MsgStatus.SUCCESS, message.getMessage().getSeq(), message.getMessage().getRandom());
        ChatTable.updateRecordStatusSeq(message.getMessage().getUserID(), message.getMsgId(), MsgStatus.SUCCESS, message.getMessage().getSeq(),
                message.getMessage().getRandom());
        cacheManager.notifySendSuccess(message.getMessage().getUserID(), message.getMsgId(), message.getMessage().getRandom(),
                message.getMessage().getSeq());
    }

    /**
     * Writes the table before the conversation, the reverse of markSendSuccess; listeners are told
     * last in both.
     */
    public synchronized void markRecordSendSuccess(ChatRecord record) {
        ChatTable.updateRecordStatusSeq(record.getUserId(), record.getMsgId(), MsgStatus.SUCCESS, record.getMsgSeq(), record.getMsgRand());
        ConversationManager.getInstance().updateMessageStatus(record.getMsgId(), MsgStatus.SUCCESS, record.getMsgSeq(), record.getMsgRand());
        cacheManager.notifySendSuccess(record.getUserId(), record.getMsgId(), record.getMsgRand(), record.getMsgSeq());
    }

    public void addListener(ChatRecordListener listener) {
        ChatRecordNotifier notifier = ChatRecordManager.cacheManager;
        if (notifier != null) {
            notifier.addListener(listener);
        } else {
            (ChatRecordManager.cacheManager = new ChatRecordNotifier()).addListener(listener);
        }
    }

    /**
     * Clears only the conversation list, not chat rows, and always returns 0.
     */
    public static int clear() {
        ConversationManager.getInstance().clearConversations();
        EventBus.getDefault().post(new RefreshEvent("sessionlist"));
        return 0;
    }

    /**
     * Deletes a single message on the IM SDK; the outcome is only logged and the local row is left
     * untouched.
     */
    public void deleteRemoteMessage(ChatMessage message) {
        if (message != null && message.getMessage() != null) {
            List<V2TIMMessage> list = new ArrayList<>();
            list.add(message.getMessage());
            V2TIMManager.getMessageManager().deleteMessages(list, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    LogUtil.debug("deletemessage", "deleteMessages onError code= " + code + "--s= " + desc);
                }

                @Override
                public void onSuccess() {
                    LogUtil.debug("deletemessage", "deleteMessages onSuccess");
                }
            });
        }
    }

    /**
     * The return value is the table's insert result, and listeners are told only when it is
     * positive.
     */
    public synchronized long insertMessage(ChatRecord record) {
        long inserted = ChatTable.insertRecord(record);
        if (inserted > 0L) {
            cacheManager.notifyRecordInserted(record);
        }
        return inserted;
    }

    public void markAllRead() {
        ConversationManager.getInstance().markAllRead();
        // Passes a null user ID and a null callback to the SDK after the local conversations are
        // marked read.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(null, null);
    }

    public void removeListener(ChatRecordListener listener) {
        ChatRecordNotifier notifier = ChatRecordManager.cacheManager;
        if (notifier != null) {
            notifier.removeListener(listener);
        } else {
            // With no notifier there is nothing to remove, so a fresh empty one is installed and
            // the listener is simply dropped.
            ChatRecordManager.cacheManager = new ChatRecordNotifier();
        }
    }

    public static String getTag(){
        return TAG;
    }
}
