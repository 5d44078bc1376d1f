/*
 * Resends an existing chat record by rebuilding an outgoing message from its stored content and
 * swapping the result into the chat list. resend stores the adapter, the original record and the
 * chat id in fields that the other methods share, then picks a rebuild path by message type. Every
 * path ends in sendMessage. sendMessage builds a new record, updateMessageStatus replaces the
 * original in the adapter with it, and the send callback marks the new record as succeeded or
 * failed. The send callbacks read mAdapter when they fire, so a later resend call changes the
 * adapter they update.
 */
package com.mm.michat.message;

import android.util.Log;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.ImageMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.model.CustomVideoInfo;
import com.mm.michat.chat.model.CustomVoiceInfo;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import unnamed.ChatRecord;
import unnamed.ChatMessageCallbacks;
import unnamed.ChatRecordManager;
import unnamed.ChatSender;
import unnamed.HttpCallback2;
import unnamed.ChatMessageResender;
import unnamed.MessageType;
import unnamed.MsgStatus;
import bolts.Task;

public class ResendMessage {
    /**
     * Conversation id taken from the record being resent; buildSendMessage uses it for the new
     * record.
     */
    public String chatId;
    /**
     * Created lazily by getInstance, without locking, and shared by every caller.
     */
    public static ResendMessage instance;
    private static String tag = "ResendMessage";
    /**
     * Chat list set by the latest resend call; all list changes and status updates go through it
     * and are skipped while it is null.
     */
    public ChatMessageCallbacks<ChatRecord> mAdapter = null;
    /**
     * Original record being replaced; removeCurrentMessage takes it out of the list.
     */
    public ChatRecord mMessage = null;
    /**
     * Sender created anew on each resend for the record's user id.
     */
    public ChatSender chatService = null;

    public enum Enum_MSG_TYPE {
        MSG_TYPE_DEFAULT,
        MSG_TYPE_CANCEL
    }

    public static String getTag() {
        return tag;
    }

    public static ResendMessage getInstance() {
        if (instance == null) {
            instance = new ResendMessage();
        }
        return instance;
    }

    /**
     * Rebuilds an image message from the record's local file path alone.
     */
    private void resendImage(final ChatRecord msg) {
        try {
            final ImageMessage imageMsg = new ImageMessage(
                    msg.getImageLocalPath());
            sendMessage(imageMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh ChatRecord for chatId and places it in the list in place of the original
     * before the network send. The callback then marks that same record SUCCESS or FAILED. Any
     * exception in these steps is printed, and the list is left in whatever state it had reached.
     */
    private void sendMessage(final ChatMessage message) {
        try {
            final ChatRecord msg = ChatRecordManager.buildSendMessage(message, chatId, -1);
            Task.call(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
            updateMessageStatus(msg);
            chatService.send(message, new HttpCallback2<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage model) {
                    Log.i(ResendMessage.getTag(), "chatService.sendMessage ok mAdapter = " + mAdapter);
                    markSuccess(msg);
                }

                @Override
                public void onFail(int err, String msessage) {
                    Log.i(ResendMessage.getTag(), "sendMessage failed  error = " + err + " msessage = " + msessage);
                    markFailed(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a text message from the record's desrc content.
     */
    private void resendText(final ChatRecord msg) {
        try {
            final TextMessage textMessage = new TextMessage(msg.getDesrc());
            sendMessage(textMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After the original is removed, and only when an adapter is present, prepares the new record
     * for the top of the list. computeHasTime compares its timestamp with the current first
     * message, or with 0 when there is none, and its status is set to 1 before addMessageAtTop.
     */
    public void updateMessageStatus(ChatRecord msg) {
        try {
            removeCurrentMessage();
            if (mAdapter != null) {
                if (msg != null) {
                    if (mAdapter.getFirstMessage() != null) {
                        msg.computeHasTime(msg.getMsgTimestamp(),
                                mAdapter.getFirstMessage().getMsgTimestamp());
                    } else {
                        msg.computeHasTime(msg.getMsgTimestamp(), 0L);
                    }
                    msg.setStatus(1);
                }
                mAdapter.addMessageAtTop(msg, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A record with status 3 is written through ChatRecordManager.insertMessage before being
     * removed from the list; records with any other status are only removed. Does nothing when
     * there is no adapter.
     */
    public void removeCurrentMessage() {
        if (mAdapter != null) {
            ChatRecord current = mMessage;
            if (mMessage.getStatus() == 3) {
                if (current != null) {
                    ChatRecordManager.getInstance().insertMessage(current);
                }
            }
            mAdapter.removeMessage(current);
        }
    }

    /**
     * Reads the record's user id and type before branching. Voice and video records are rebuilt
     * from JSON in desrc. NO_RESEND and any unlisted type set the shared fields but send nothing.
     * Exceptions, including one from a null record, are printed and swallowed.
     */
    public void resend(final ChatRecord message, final ChatMessageCallbacks<ChatRecord> adapter) {
        try {
            mAdapter = adapter;
            mMessage = message;
            chatId = message.getUserId();
            chatService = new ChatSender(message.getUserId(), 1);
            if (message.getMsgType().equals(MessageType.TEXT)) {
                resendText(message);
                // Only text resends leave the automatic resend queue.
                ChatMessageResender.getInstance().remove(message);
            } else if (message.getMsgType().equals(MessageType.IMAGE)) {
                resendImage(message);
            } else if (message.getMsgType().equals(MessageType.NO_RESEND)) {
                // this type is not resent
            } else if (message.getMsgType().equals(MessageType.VOICE)) {
                resendVoice(message);
            } else if (message.getMsgType().equals(MessageType.VIDEO)) {
                resendVideo(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without an adapter the record keeps its status and nothing is refreshed.
     */
    public void markFailed(final ChatRecord msg) {
        try {
            if (mAdapter != null) {
                msg.setStatus(MsgStatus.FAILED);
                mAdapter.updateMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors markFailed with SUCCESS: status and refresh happen only when an adapter is set.
     */
    public void markSuccess(final ChatRecord msg) {
        try {
            if (mAdapter != null) {
                msg.setStatus(MsgStatus.SUCCESS);
                mAdapter.updateMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * desrc must be JSON holding all six keys read below. If any key is missing, the JSONException
     * is printed before sendMessage, so nothing is sent and the original stays in the list.
     */
    public void resendVideo(ChatRecord message) {
        try {
            JSONObject obj = new JSONObject(message.getDesrc());
            long video_duration = obj.getLong("video_duration");
            String video_path = obj.getString("video_path");
            String video_conver_path = obj.getString("video_conver_path");
            String video_url = obj.getString("video_url");
            String video_conver_url = obj.getString("video_conver_url");
            String video_receive_id = obj.getString("video_receive_id");
            final CustomVideoInfo customVideoInfo = new CustomVideoInfo(video_conver_url,
                    video_url, video_duration, video_path, video_conver_path, video_receive_id);
            final CustomMessage customMsg = new CustomMessage(customVideoInfo);
            sendMessage(customMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for voice: voice_url, voice_duration, voice_path and voice_receive_id must all
     * be in desrc, or nothing is sent or replaced.
     */
    public void resendVoice(ChatRecord message) {
        try {
            JSONObject obj = new JSONObject(message.desrc);
            String voice_url = obj.getString("voice_url");
            long voice_duration = obj.getLong("voice_duration");
            String voice_path = obj.getString("voice_path");
            String voice_receive_id = obj.getString("voice_receive_id");
            final CustomVoiceInfo customVideoInfo = new CustomVoiceInfo(voice_url,
                    voice_duration, voice_path, voice_receive_id);
            final CustomMessage customMsg = new CustomMessage(customVideoInfo);
            sendMessage(customMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
