/*
 * Queues voice messages for upload and sends each one as a custom chat message once its file is
 * uploaded. sendVoice copies a ChatRecord into a MessageVoiceBean and appends it to the static
 * pendingVoices list; addToQueue then starts a background thread that drains the list through
 * flushQueue, which hands each entry to uploadVoice. uploadVoice first stores a SENDING record and
 * a conversation entry through buildChatMessage, then uploads the file. A non-empty returned URL
 * leads to sendCustomVoiceMessage; any other outcome marks the record failed with errorCode.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomVoiceInfo;
import com.mm.michat.new_message_db.ConversionBean;
import com.mm.michat.personal.entity.UpLoadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发送语音
 */

public class VoiceMessageSender {

    public static VoiceMessageSender instance = null;    //唯一实例
    /**
     * addToQueue locks on the sender instance and flushQueue is synchronized on it, so adding and
     * draining use the same monitor.
     */
    public static List<MessageVoiceBean> pendingVoices = new ArrayList<>();  //待上传文件队列
    private String tag = VoiceMessageSender.class.getSimpleName();
    /**
     * Passed to markRecordSendFailed for both an empty upload URL and a failed upload.
     */
    public static int errorCode = 5678;
    public static int voiceMsgType = 120001;

    // 轮询文件长度，直到不再增长
    public static boolean waitForFileComplete(File file) throws Exception {
        if (file == null) {
            return false;
        }
        // Example: polled lengths 1000, 2000, 2000 return after three 500 ms sleeps; a file whose
        // length is still 0 at the first poll returns right after the first sleep.
        Thread.sleep(500L);
        long lastLength = 0L;
        while (true) {
            long length = file.length();
            if (length - lastLength <= 0L) {
                break;
            }
            Thread.sleep(500L);
            lastLength = length;
        }
        System.out.println("done");
        return true;
    }

    public static VoiceMessageSender getInstance() {
        if (instance == null)
            instance = new VoiceMessageSender();
        return instance;
    }

    private void uploadVoice(final MessageVoiceBean messageVoiceBean) {
        // The record and its conversation exist before the upload starts, and both callbacks use
        // this same record to set the URL or mark it failed.
        final ChatRecord msg = buildChatMessage(messageVoiceBean);
        new UploadService().uploadVoiceFile("voice", new File(messageVoiceBean.getFilePath()), "N", messageVoiceBean, new VoiceUploadCallback<UpLoadBean>() {

            @Override
            public void onSuccess(UpLoadBean urls, MessageVoiceBean messageBean) {
                // Success needs a non-null result with a non-empty url; otherwise the record is
                // marked failed with a different reason text.
                if (null != urls && !TextUtils.isEmpty(urls.url)) {
                    //成功则发送
                    msg.setVideoPath(urls.url);
                    sendCustomVoiceMessage(urls, messageBean);
                } else {
                    //失败则在会话保存失败信息
                    ChatRecordManager.getInstance().markRecordSendFailed(msg, errorCode, "上传语音文件地址为空");
                }
                AppLogger.log(tag, "onSuccess----uploadVoiceFile----UpLoadBean=" + (urls != null ? urls.url : null)
                        + "----messageVoiceBean=" + messageBean.getMsg_id());
            }

            @Override
            public void onFail(int error, String message, MessageVoiceBean messageVoiceBean) {
                    ChatRecordManager.getInstance().markRecordSendFailed(msg, errorCode, "上传语音文件失败");
                AppLogger.log(tag, "onFail---uploadVoiceFile----error=" + error + "----message=" + message
                        + "----messageVoiceBean=" + messageVoiceBean.getMsg_id());
            }

        });
    }


    public void addToQueue(MessageVoiceBean bean) {
        synchronized (this) {
            pendingVoices.add(bean);
        }
        // Adding happens under the lock, but the thread start runs only after the lock is
        // released.
        startUploadThread();
    }

    // 状态为 3 时保存该消息
    public void handleSendFailure(ChatRecord voiceImMessage) {
        // Records with other statuses are not inserted here; buildChatMessage later inserts its
        // own record carrying the same message id.
        if (voiceImMessage != null && voiceImMessage.getStatus() == 3) {
            ChatRecordManager.getInstance().insertMessage(voiceImMessage);
        }
    }

    /**
     * startUploadThread only spawns a thread while this is true; flushQueue clears it during a
     * drain, and the upload thread stores flushQueue's return value, true, back into it.
     */
    public boolean running = true;

    /**
     * Each entry is removed right after uploadVoice, even if that call threw, so a failing entry
     * is dropped rather than retried; the method always returns true.
     */
    public synchronized boolean flushQueue() {
        try {
            running = false;
            Iterator<MessageVoiceBean> it = pendingVoices.iterator();
            while (it.hasNext()) {
                try {
                    MessageVoiceBean messageVoiceBean = it.next();
                    uploadVoice(messageVoiceBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 可以更安全的删除队列元素
                it.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public synchronized void startUploadThread() {
        if (running) {
            new Thread(new Runnable() {
                public void run() {
                    // The thread keeps draining until the shared list is empty, then ends.
                    while (pendingVoices.size() > 0) {
                        try {
                            running = flushQueue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    public void sendVoice(final ChatRecord beanMsg, final Activity activity, final ChatMessageCallbacks<ChatRecord> mMessageAdapter) {
        //组装发送信息数据
        final MessageVoiceBean messageVoiceBean = new MessageVoiceBean();
        messageVoiceBean.setDuration(beanMsg.getVoiceDuration());
        messageVoiceBean.setFilePath(beanMsg.getVoicePath());
        messageVoiceBean.setTarget_id(beanMsg.getUserId());
        messageVoiceBean.setMsg_id(beanMsg.getMsgId());
        messageVoiceBean.setMsg_rand(beanMsg.getMsgRand());
        messageVoiceBean.setMsg_sel(beanMsg.getMsgSeq());
        // Seconds since the epoch, truncated: 2500 ms becomes 2.
        messageVoiceBean.setTimestamp(System.currentTimeMillis() / 1000);
        handleSendFailure(beanMsg);
        addToQueue(messageVoiceBean);
    }

    // IM语音消息 ---》 会话消息model
    public ChatRecord buildChatMessage(MessageVoiceBean messageBean) {
        ChatRecord message = new ChatRecord();

        message.setMsgType(MessageType.VOICE);
        message.setUserId(messageBean.getTarget_id());
        message.setMsgId(messageBean.getMsg_id());
        message.setMsgRand(messageBean.getMsg_rand());
        message.setMsgSeq(messageBean.getMsg_sel());
        message.setMsgTimestamp(messageBean.getTimestamp());
        message.setSummary("[语音]");
        message.setDesrc("");
        message.setStatus(MsgStatus.SENDING);
        message.setIsSelf(1);
        message.setRead(1);
        message.setPeerRead(0);

        message.setVoicePath(messageBean.getFilePath());
        message.setVoiceDuration(messageBean.getDuration());
        // 插入消息
        ChatRecordManager.getInstance().insertMessage(message);
        // 生成会话
        ConversionBean conversion = new ConversionBean();
        conversion.setMsg_type(MessageType.CONVERSATION);
        conversion.set_id((long) 0);
        conversion.setUser_id(messageBean.getTarget_id());
        conversion.setMsg_id(messageBean.getMsg_id());
        conversion.setMsg_seq(messageBean.getMsg_sel());
        conversion.setMsg_timestamp(messageBean.getTimestamp());
        // The change key is the timestamp in seconds written as a string.
        conversion.setConversationChangeKey(String.valueOf(messageBean.getTimestamp()));
        conversion.setMsg_summary("[语音]");
        conversion.setMsg_desrc("");
        conversion.setIstop(0);
        ConversationManager.getInstance().saveConversion(conversion);

        return message;
    }

    /**
     * 发送语音消息
     */
    public void sendMessage(ChatMessage messagez, MessageVoiceBean messageVoiceBean) {
        ChatMessage mMessage = messagez;

        try {
            ChatSender mChatSender = new ChatSender(messageVoiceBean.getTarget_id(), 1);
            ChatRecord sendMessage = ChatRecordManager.buildSendMessage(mMessage, messageVoiceBean.getTarget_id(), 814);
            String msgId = mChatSender.sendVoiceMessage(messageVoiceBean, mMessage, null);
            // The id from sendVoiceMessage replaces the one set by buildSendMessage; any exception
            // is printed and swallowed, so a send failure changes no status here.
            sendMessage.setMsgId(msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 构建自定义语音消息
    private void sendCustomVoiceMessage(UpLoadBean urls, MessageVoiceBean messageVoiceBean) {
        // Pairs the uploaded URL with the duration, local file path, target id and speed-dating
        // flag of the queued bean.
        CustomMessage customMessage = new CustomMessage(new CustomVoiceInfo(urls.url,
                messageVoiceBean.getDuration(), messageVoiceBean.getFilePath(), messageVoiceBean.getTarget_id(), messageVoiceBean.isSpeedDating()));
        // 发送自定义语音消息
        sendMessage(customMessage, messageVoiceBean);
    }
}
