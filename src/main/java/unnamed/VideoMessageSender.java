/*
 * Queues outgoing chat video messages, uploads each video file on a background thread, then sends
 * a custom message carrying the uploaded URLs. saveVideoMessage copies a ChatRecord into a
 * MessageVideoBean and enqueues it. enqueue starts a worker thread when idle, and the worker calls
 * flushQueue until the queue is empty. For each bean, flushQueue stores a sending-state record and
 * a conversation row, then starts the upload. On success sendMessage sends the video message; on
 * failure or an empty URL the record is marked failed with errorCode. The queue is static, while
 * idle belongs to the instance that getInstance shares.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomVideoInfo;
import com.mm.michat.new_message_db.ConversionBean;
import com.mm.michat.personal.entity.UpLoadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoMessageSender {
    public static VideoMessageSender instance;
    /**
     * Shared by every instance: enqueue adds to it and flushQueue removes from it.
     */
    public static List<MessageVideoBean> videoQueue = new ArrayList<>();
    private String TAG = VideoMessageSender.class.getSimpleName();
    /**
     * Passed to markRecordSendFailed on both upload-failure paths.
     */
    public static int errorCode = 5678;
    public static int videoMessageType = 120002;
    /**
     * While true, startQueueThread may spawn a worker; flushQueue sets it false while draining,
     * and the worker then stores flushQueue's result, which is always true.
     */
    public boolean idle = true;

    /**
     * Polls file.length() every 500 ms and returns once a reading shows no growth. For lengths 0,
     * then 1000, then 1000, the first check sees 1000 > 0 and sleeps, and the next sees 0 growth
     * and returns true. A null file returns false, while a missing file reports length 0 and
     * returns true at once. It blocks the calling thread, and an interrupt during sleep is thrown
     * to the caller.
     */
    public static boolean waitForFileStable(File file) throws Exception {
        //其中参数file是传入的要判断的文件，当文件判断完成以后就可以继续后续的操作呀。
        if (file == null) {
            return false;
        }
        long newLen, oldLen = 0;
        // poll every 500 ms until the file length stops growing
        while (true) {
            newLen = file.length();
            if (newLen - oldLen <= 0) {
                break;
            }
            AppLogger.debug("SendMessageVideoUtils", "newLen - oldLen) > 0" + "---newLen=" + newLen + "---oldLen=" + oldLen);
            Thread.sleep(500);
            oldLen = newLen;
        }
        AppLogger.debug("SendMessageVideoUtils", "done");
        System.out.println("done");
        //当等待完成文件加载完成的时候
        return true;
    }

    public static VideoMessageSender getInstance() {
        if (instance == null) {
            instance = new VideoMessageSender();
        }
        return instance;
    }

    private void sendCustomVideoMessage(UpLoadBean item, MessageVideoBean videoBean) {
        CustomMessage customMessage = new CustomMessage(new CustomVideoInfo(item.thumburl, item.url, videoBean.getDuration(), videoBean.getVideofilePath(), videoBean.getConverfilePath(), videoBean.getTarget_id()));
        sendMessage(customMessage, videoBean);
    }

    private void uploadVideo(MessageVideoBean videoBean) {
        // The local record is created and saved before the upload starts, so both callbacks can
        // update it or mark it failed.
        ChatRecord message = createChatMessage(videoBean);
        new UploadService().uploadVideoFile("video",
                new File(videoBean.getVideofilePath()), "N", videoBean,
                new UploadCallback<UpLoadBean>() {
                    @Override
                    public void onSuccess(UpLoadBean item, MessageVideoBean videoBean) {
                        // A null result or empty URL counts as failure: the record is marked
                        // failed and no message is sent.
                        if (item == null || TextUtils.isEmpty(item.url)) {
                            ChatRecordManager.getInstance().markRecordSendFailed(message, VideoMessageSender.errorCode, "上传语音文件地址为空");
                            return;
                        }
                        message.setVideoPath(item.url);
                        message.setVideoPreview(item.thumburl);
                        // Goes through the static helper to reach the private
                        // sendCustomVideoMessage.
                        VideoMessageSender.sendUploadedVideo(VideoMessageSender.this, item, videoBean);
                    }

                    @Override
                    public void onFail(int reason, String errorMsg, MessageVideoBean videoBean) {
                        ChatRecordManager.getInstance().markRecordSendFailed(message, VideoMessageSender.errorCode, "上传语音文件失败");
                    }
                });
    }

    public synchronized void enqueue(MessageVideoBean videoBean) {
        videoQueue.add(videoBean);
        // Adds the bean first, so a worker that is already draining, or a new one, will pick it
        // up.
        startQueueThread();
    }

    public void deleteMessage(ChatRecord message) {
        // Only a record with status 3 is written through insertMessage; any other status, or null,
        // does nothing.
        if (message != null && message.getStatus() == 3) {
            ChatRecordManager.getInstance().insertMessage(message);
        }
    }

    public synchronized boolean flushQueue() {
        try {
            // Marks this instance busy, so enqueue calls during the drain do not start another
            // worker.
            idle = false;
            Iterator<MessageVideoBean> i = videoQueue.iterator();
            MessageVideoBean videoBean;

            while (i.hasNext()) {
                try {
                    videoBean = i.next(); // must be called before you can call i.remove()
                    uploadVideo(videoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not uploadVideo threw, so a bean is dropped after one attempt
                // and never retried from the queue.
                i.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static void sendUploadedVideo(VideoMessageSender videoMessageSender, UpLoadBean item, MessageVideoBean videoBean) {
        videoMessageSender.sendCustomVideoMessage(item, videoBean);
    }

    public synchronized void startQueueThread() {
        // A worker is started only when idle. It repeats flushQueue while the queue is non-empty,
        // and each pass takes this instance's lock.
        if (idle) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (videoQueue.size() > 0) {
                        try {
                            idle = flushQueue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    public void saveVideoMessage(ChatRecord message, final Activity activity, final ChatMessageCallbacks<ChatRecord> chatMessageAction) {
        MessageVideoBean videoBean = new MessageVideoBean();

        // The record's voice duration is used as the video duration.
        videoBean.setDuration(message.getVoiceDuration());
        videoBean.setVideofilePath(message.getVideoPath());
        videoBean.setConverfilePath(message.getVideoPreview());
        videoBean.setTarget_id(message.getUserId());

        videoBean.setMsg_id(message.getMsgId());
        videoBean.setMsg_rand(message.getMsgRand());
        videoBean.setMsg_sel(message.getMsgSeq());
        // Stored in seconds: 1,700,000,000,500 ms becomes 1,700,000,000.
        videoBean.setTimestamp(System.currentTimeMillis() / 1000);

        // Runs before enqueue, so a status-3 record is written again before its upload is queued.
        deleteMessage(message);
        enqueue(videoBean);
    }

    /**
     * Builds a record in the sending state, marked as sent by this user, read locally and unread
     * by the peer. It saves that record and a conversation row keyed by the same message id and
     * sequence, then returns the record to the upload callbacks.
     */
    public ChatRecord createChatMessage(MessageVideoBean videoBean) {
        ChatRecord message = new ChatRecord();
        message.setMsgType(MessageType.VIDEO);
        message.setUserId(videoBean.getTarget_id());
        message.setMsgId(videoBean.getMsg_id());
        message.setMsgRand(videoBean.getMsg_rand());
        message.setMsgSeq(videoBean.getMsg_sel());
        message.setMsgTimestamp(videoBean.getTimestamp());
        message.setSummary("[小视频]");
        message.setDesrc("");
        message.setStatus(MsgStatus.SENDING);
        //auto read
        message.setIsSelf(1);
        message.setRead(1L);
        message.setPeerRead(0);
        message.setVideoPreview(videoBean.getConverfilePath());
        message.setVideoDuration(videoBean.getDuration());
        message.setVideoPath(videoBean.getVideofilePath());
        //写入聊天数据
        ChatRecordManager.getInstance().insertMessage(message);
        //写入会话数据
        ConversionBean conversionBean = new ConversionBean();
        conversionBean.setMsg_type(MessageType.CONVERSATION);
        conversionBean.set_id(0L);
        conversionBean.setUser_id(videoBean.getTarget_id());
        conversionBean.setMsg_id(videoBean.getMsg_id());
        conversionBean.setMsg_seq(videoBean.getMsg_sel());
        conversionBean.setMsg_timestamp(videoBean.getTimestamp());
        // The timestamp doubles as the change key as text, so 1700000000 becomes "1700000000".
        conversionBean.setConversationChangeKey(String.valueOf(videoBean.getTimestamp()));
        conversionBean.setMsg_summary("[小视频]");
        conversionBean.setMsg_desrc("");
        conversionBean.setIstop(0);
        ConversationManager.getInstance().saveConversion(conversionBean);
        return message;
    }

    public void sendMessage(ChatMessage customMessage, MessageVideoBean videoBean) {
        try {
            ChatSender sender = new ChatSender(videoBean.getTarget_id(), 1);
            // The record built here is separate from the one created in createChatMessage. It
            // takes the id returned by sendVideoMessage, and any exception is printed and
            // swallowed.
            ChatRecord message = ChatRecordManager.buildSendMessage(customMessage, videoBean.getTarget_id(), 815);
            message.setMsgId(sender.sendVideoMessage(videoBean, customMessage, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
