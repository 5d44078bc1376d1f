package com.mm.michat.new_message_db;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.ImageMessage;
import com.mm.michat.chat.entity.MessageCloudCustomData;
import com.mm.michat.chat.entity.MessageFactory;
import com.mm.michat.chat.model.AcceptCallNoUnread;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import unnamed.ConversationManager;
import unnamed.ChatRecord;
import unnamed.ChatRecordManager;
import unnamed.ConversionDao;
import unnamed.FileLogger;
import unnamed.Logger;
import unnamed.MessageText;
import unnamed.MsgStatus;
import unnamed.UserInfoCache;
import unnamed.VoiceDownloader;

public class NewChatMessage {
    public static String TAG = "NewChatMessage";

    public enum MessageType {
        SEND_TEXT, RECEIVE_TEXT, SEND_IMAGE, RECEIVE_IMAGE, SEND_CUSTOM, RECEIVE_CUSTOM;

        public String type;
    }

    public static synchronized void insertSystemNoticeMessage(String uid,String mContent) {
        try {
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            if(TextUtils.isEmpty(mContent) ){
                return;
            }
            long timeStamp = V2TIMManager.getInstance().getServerTime();
            if (timeStamp <= 0) {
                timeStamp = System.currentTimeMillis() / 1000;
            }
            ChatRecord messageBean = new ChatRecord();
            messageBean.setMsgType(unnamed.MessageType.CUSTOM);
            messageBean.setUserId(uid);
            messageBean.setMsgId(String.valueOf(timeStamp));
            messageBean.setMsgTimestamp(timeStamp);
            messageBean.setSummary("[系统消息]");
            messageBean.setDesrc(mContent);
            messageBean.setStatus(MsgStatus.SUCCESS);
            messageBean.setIsSelf(0);
            messageBean.setRead(1L);
            messageBean.setPeerRead(1);
    
            ChatRecordManager.getInstance().insertMessage(messageBean);
        } catch (Exception e) {
            Logger.debug("insertSystemNoticeMessage ,e:" + e.getMessage());
        }
    }

    public NewChatMessage() {
    }

    /**
     * 新消息
     */
    public NewChatMessage(V2TIMMessage message, String user_id, String local_message_id, int item_type) {
        try {
            this.v2Message = message;
            if (v2Message == null) {
                FileLogger.writeLogToFile(TAG,  "NewChatMessage v2message  = null ");
                return;
            }

            if (TextUtils.isEmpty(user_id)) {
                FileLogger.writeLogToFile(TAG,  "NewChatMessage user_id  = " + user_id);
                return;
            }

            chatMessage = MessageFactory.getChatMessage(v2Message);
            if(chatMessage == null){
                FileLogger.writeLogToFile(TAG,  "NewChatMessage chatMessage  = " + user_id);
                return;
            }
            messageBean = new ChatRecord();
            conversionBean = new ConversionBean();
            switch (this.v2Message.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    if (item_type == 814) {
                        messageBean.setMsgType(unnamed.MessageType.VOICE);
                        messageBean.setVoiceListened(v2Message.isSelf() ? 1 : 0);
                        conversionBean.setVoice_listened(v2Message.isSelf() ? 1 : 0);
                    } else if (item_type == 813) {
                        messageBean.setMsgType(unnamed.MessageType.CUSTOM_IMAGE);
                    } else if (item_type == 815) {
                        messageBean.setMsgType(unnamed.MessageType.VIDEO);
                    } else if (item_type == 8907) {
                        messageBean.setMsgType(unnamed.MessageType.HANG_UP);
                    } else if (item_type == 8908) {
                        messageBean.setMsgType(unnamed.MessageType.GIFT);
                    } else if (item_type == 8909) {
                        messageBean.setMsgType(unnamed.MessageType.USERS_GIFT);
                    } else {
                        messageBean.setMsgType(unnamed.MessageType.CUSTOM);
                    }
                    conversionBean.setMsg_type(unnamed.MessageType.TEXT);
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    messageBean.setMsgType(unnamed.MessageType.TEXT);
                    conversionBean.setMsg_type(unnamed.MessageType.TEXT);
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    messageBean.setMsgType(unnamed.MessageType.IMAGE);
                    conversionBean.setMsg_type(unnamed.MessageType.TEXT);
                    break;
            }
            insertLocalCommonBean(messageBean, user_id, local_message_id, item_type);
            insertLocalConversionBean(message, conversionBean, user_id, local_message_id, item_type);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(TAG,  " NewChatMessage Exception " + e.toString());
            Log.i(TAG, "NewChatMessage error");
        }
    }
    public NewChatMessage(ChatMessage chatMessage, ChatMessage desChatMessage, MessageText messageText, String user_id, int item_type) {
        try {
            this.v2Message = chatMessage.getMessage();
            this.chatMessage =chatMessage;
            if (v2Message == null) {
                FileLogger.writeLogToFile(TAG,  "NewChatMessage message = null ");
                return;
            }

            if (TextUtils.isEmpty(user_id)) {
                FileLogger.writeLogToFile(TAG,  "NewChatMessage user_id  = " + user_id);
                return;
            }
            
            messageBean = new ChatRecord();
            conversionBean = new ConversionBean();
            switch (this.v2Message.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    if (item_type == 814) {
                        messageBean.setMsgType(unnamed.MessageType.VOICE);
                        messageBean.setVoiceListened(chatMessage.isSelf() ? 1 : 0);
                        conversionBean.setVoice_listened(chatMessage.isSelf() ? 1 : 0);
                    } else if (item_type == 813) {
                        messageBean.setMsgType(unnamed.MessageType.CUSTOM_IMAGE);
                    } else if (item_type == 815) {
                        messageBean.setMsgType(unnamed.MessageType.VIDEO);
                    } else if (item_type == 8907) {
                        messageBean.setMsgType(unnamed.MessageType.HANG_UP);
                    } else if (item_type == 8908) {
                        messageBean.setMsgType(unnamed.MessageType.GIFT);
                    } else if (item_type == 8909) {
                        messageBean.setMsgType(unnamed.MessageType.USERS_GIFT);
                    } else if (item_type == 9001) {
                        messageBean.setMsgType(unnamed.MessageType.VALENTINE_GIFT);
                    } else {
                        messageBean.setMsgType(unnamed.MessageType.CUSTOM);
                    }
                    conversionBean.setMsg_type(unnamed.MessageType.TEXT);
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    messageBean.setMsgType(unnamed.MessageType.TEXT);
                    conversionBean.setMsg_type(unnamed.MessageType.TEXT);
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    messageBean.setMsgType(unnamed.MessageType.IMAGE);
                    conversionBean.setMsg_type(unnamed.MessageType.TEXT);
                    break;
            }

            if(desChatMessage != null && !TextUtils.isEmpty(desChatMessage.getDesc())){
                chatMessage.setDesc(desChatMessage.getDesc());
            }

            if(TextUtils.equals(MiChatApplication.currentChatUserId,v2Message.getUserID())){
                chatMessage.setRecordUnread(false);
            }

            //插入Message 和Conversation表
            insertCommonBean(messageBean,desChatMessage,messageText, user_id, item_type);
            insertConversionBean(v2Message,conversionBean, desChatMessage,messageText, user_id, item_type);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(TAG,  " NewChatMessage Exception " + e.toString());
            Log.i(TAG, "NewChatMessage error");
        }
    }

    public synchronized void insertLocalCommonBean(ChatRecord messageBean, String user_id, String local_message_id, int item_type) {
        try {
            messageBean.setUserId(user_id);
            messageBean.setMsgId(local_message_id);
            messageBean.setMsgRand(v2Message.getRandom());
            messageBean.setMsgSeq(v2Message.getSeq());
            messageBean.setMsgTimestamp(v2Message.getTimestamp());
            messageBean.setSummary(chatMessage.getSummary());
            messageBean.setDesrc(chatMessage.getDesc());
            //保存通话请求的房间号
            if (item_type == 1001 || item_type == 1000) {
                messageBean.setCustomExt3(ChatRecordManager.parseRoomId(chatMessage.getDesc()));
            }
            if(v2Message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING){
                messageBean.setStatus(MsgStatus.SENDING);
            }else if(v2Message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC){
                messageBean.setStatus(MsgStatus.SUCCESS);
            }else if(v2Message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL){
                messageBean.setStatus(MsgStatus.FAILED);
            } else if(v2Message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED){
                messageBean.setStatus(MsgStatus.DELETED);
            }else{
                messageBean.setStatus(MsgStatus.OTHER);
            }
            if (v2Message.isSelf()) {
                messageBean.setIsSelf(1);
            } else {
                messageBean.setIsSelf(0);
            }

            if(v2Message.isRead()){
                messageBean.setRead(1L);
            }else{
                messageBean.setRead(0L);
            }

            if (v2Message.isPeerRead()) {
                messageBean.setPeerRead(1);
            } else {
                messageBean.setPeerRead(0);
            }

            setImageBean(messageBean,chatMessage);
            setVideoBean(messageBean,chatMessage,item_type);
            setVoiceBean(messageBean,chatMessage,item_type);
            setCustomBean(messageBean,chatMessage);

            ChatRecordManager.getInstance().insertMessage(messageBean);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.printDebug(TAG,  " insertCommonBean Exception " + e.toString());
            Log.i(TAG, "insertCommonBean error" + chatMessage.getSummary());
        }
    }

    public synchronized void insertCommonBean(ChatRecord messageBean,ChatMessage desChatMessage, MessageText messageText, String user_id, int item_type) {
        try {
            messageBean.setUserId(user_id);
            messageBean.setMsgId(v2Message.getMsgID());
            messageBean.setMsgRand(v2Message.getRandom());
            messageBean.setMsgSeq(v2Message.getSeq());
            messageBean.setMsgTimestamp(v2Message.getTimestamp());
            if(chatMessage.getMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && messageText != null){
                messageBean.setSummary(messageText.summary);
            }else{
                messageBean.setSummary(chatMessage.getSummary());
            }
            messageBean.setDesrc(chatMessage.getDesc());
            //保存通话请求的房间号
            if (item_type == 1001 || item_type == 1000) {
                messageBean.setCustomExt3(ChatRecordManager.parseRoomId(chatMessage.getDesc()));
            }

            if (desChatMessage != null)
                messageBean.setDesrcExt(desChatMessage.getDesc());
            if(v2Message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING){
                messageBean.setStatus(MsgStatus.SENDING);
            }else if(v2Message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC){
                messageBean.setStatus(MsgStatus.SUCCESS);
            }else if(v2Message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL){
                messageBean.setStatus(MsgStatus.FAILED);
            } else if(v2Message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED){
                messageBean.setStatus(MsgStatus.DELETED);
            }else{
                messageBean.setStatus(MsgStatus.OTHER);
            }
            if (v2Message.isSelf()) {
                messageBean.setIsSelf(1);
            } else {
                messageBean.setIsSelf(0);
            }

            if(v2Message.isRead()){
                messageBean.setRead(1L);
            }else{
                messageBean.setRead(0L);
            }

            if (v2Message.isPeerRead()) {
                messageBean.setPeerRead(1);
            } else {
                messageBean.setPeerRead(0);
            }

            setImageBean(messageBean,chatMessage);
            setVideoBean(messageBean,chatMessage,item_type);
            setVoiceBean(messageBean,chatMessage,item_type);
            setCustomBean(messageBean,chatMessage);

            ChatRecordManager.getInstance().insertMessage(messageBean);

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.printDebug(TAG,  " insertCommonBean Exception " + e.toString());
            Log.i(TAG, "insertCommonBean error" + chatMessage.getSummary());
        }
    }


    public synchronized void insertConversionBean(V2TIMMessage message, ConversionBean conversionBean, ChatMessage desChatMessage, MessageText messageText,String user_id, int item_type) {
        try {
            conversionBean.set_id(0L);
            conversionBean.setUser_id(user_id);
            conversionBean.setMsg_id(message.getMsgID());
            conversionBean.setRand(message.getRandom());
            conversionBean.setMsg_seq(message.getSeq());
            conversionBean.setMsg_timestamp(message.getTimestamp());
		    conversionBean.setConversationChangeKey(String.valueOf(message.getTimestamp()));
		    
            // 只有别人发过来的才更新
            if (!message.isSelf()) {
                //更新用户信息
                if (!TextUtils.isEmpty(message.getNickName())) {
                    conversionBean.setUser_nickname(message.getNickName());
                }
    
                if (!TextUtils.isEmpty(message.getFaceUrl())) {
                    conversionBean.setheadPath(message.getFaceUrl());
                }
            }
            
            if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING){
                conversionBean.setStatus(MsgStatus.SENDING);
            }else if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC){
                conversionBean.setStatus(MsgStatus.SUCCESS);
            }else if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL){
                conversionBean.setStatus(MsgStatus.FAILED);
            } else if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED){
                conversionBean.setStatus(MsgStatus.DELETED);
            }else{
                conversionBean.setStatus(MsgStatus.OTHER);
            }

            if (item_type == 814) {
                conversionBean.setMsg_summary("[语音]");
            } else if (item_type == 815) {
                conversionBean.setMsg_summary("[小视频]");
            } else {
                if (item_type == 10202) {
                    return;
                }
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && messageText != null) {
                    if (!TextUtils.isEmpty(messageText.summary)) {
                        conversionBean.setMsg_summary(messageText.summary);
                    }
                    if (!TextUtils.isEmpty(messageText.nickname)) {
                        conversionBean.setUser_nickname(messageText.nickname);
                    }
                } else {
                    conversionBean.setMsg_summary(chatMessage.getSummary());
                }
            }
            
            if (desChatMessage != null) {
                try {
	                if (desChatMessage.getMsg_oper() == 8) {
		                conversionBean.setItem_type(1);
		                if (UserSession.getInstance().isCloseSpeedEntry()){
			                UserSession.getInstance().setSpeedEntry(false);
		                }
		                if (TextUtils.isEmpty(chatMessage.getDesc())) {
			                chatMessage.setDesc(desChatMessage.getDesc());
		                }
	                } else if (desChatMessage.getMsg_oper() == 12) {
                        return;
                    }
                } catch (Exception e) {
                    Logger.debug("????",e.getMessage());
                }
            }

	        conversionBean.setMsg_desrc(chatMessage.getDesc());
            
            // 插入最近联系人列表
            if (!message.isSelf()) {
                if(chatMessage.isRecordUnread()){
                    conversionBean.setUn_read_num(ConversionDao.getUnReadCountByUser(message.getSender()) + 1L);
                }else {
                    conversionBean.setUn_read_num(ConversionDao.getUnReadCountByUser(message.getSender()));
                }
            }

            conversionBean.setIstop(0);
            try {
                if (!message.isSelf() && !TextUtils.isEmpty(message.getCloudCustomData())) {
                    MessageCloudCustomData messageCloudCustomData = new Gson().fromJson(message.getCloudCustomData(), MessageCloudCustomData.class);
                    if (messageCloudCustomData == null) {
                        //cloudCustomData格式不对
                        return;
                    } else {
                        if (!TextUtils.isEmpty(messageCloudCustomData.getConversationLink())) {
                            conversionBean.setConversationLink(messageCloudCustomData.getConversationLink());
                        }
                        conversionBean.setIstop(messageCloudCustomData.getToIstop());
                    }
                }
                
            } catch (Exception e) {
	            Logger.debug("????",e.getMessage());
            }

            ConversationManager.getInstance().saveConversion(conversionBean);

            if (!message.isSelf()) {
                UserInfoCache.updateUserInfo(user_id, message.getNickName(), message.getFaceUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "insertConversionBean error" + chatMessage.getSummary());
        }

    }

    public synchronized void insertLocalConversionBean(V2TIMMessage message, ConversionBean conversionBean, String user_id, String local_message_id, int item_type) {
        try {
            conversionBean.set_id(0L);
            conversionBean.setUser_id(user_id);
            conversionBean.setMsg_id(local_message_id);
            conversionBean.setRand(message.getRandom());
            conversionBean.setMsg_seq(message.getSeq());
            conversionBean.setMsg_timestamp(message.getTimestamp());
	        conversionBean.setConversationChangeKey(String.valueOf(message.getTimestamp()));
	    
            if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING){
                conversionBean.setStatus(MsgStatus.SENDING);
            }else if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC){
                conversionBean.setStatus(MsgStatus.SUCCESS);
            }else if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL){
                conversionBean.setStatus(MsgStatus.FAILED);
            } else if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED){
                conversionBean.setStatus(MsgStatus.DELETED);
            }else{
                conversionBean.setStatus(MsgStatus.OTHER);
            }

            if (item_type == 814) {
                conversionBean.setMsg_summary("[语音]");
            } else if (item_type == 815) {
                conversionBean.setMsg_summary("[小视频]");
            } else if (item_type == 10202) {
                return;
            } else {
                conversionBean.setMsg_summary(chatMessage.getSummary());
            }
            conversionBean.setMsg_desrc(chatMessage.getDesc());
            // 插入最近联系人列表
            if (!message.isSelf()) {
                if((message.getTimestamp() - AcceptCallNoUnread.time) <= AcceptCallNoUnread.MAX_TIME
                        && message.getSender().equals(AcceptCallNoUnread.userId)
                        && AcceptCallNoUnread.isAcceptOrReject){
                //接通或挂断时取消未读
                    conversionBean.setUn_read_num(ConversionDao.getUnReadCountByUser(message.getSender())+0L);
                    AcceptCallNoUnread.userId = "";
                    AcceptCallNoUnread.isAcceptOrReject = false;
                }else{
                    conversionBean.setUn_read_num(ConversionDao.getUnReadCountByUser(message.getSender())+1L);
                }
            }

            conversionBean.setIstop(0);
            ConversationManager.getInstance().saveConversion(conversionBean);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "insertConversionBean error" + chatMessage.getSummary());
        }

    }

    public synchronized void setImageBean(ChatRecord messageBean, ChatMessage chatMessage) {
        try {
            if (chatMessage != null && chatMessage instanceof ImageMessage) {
                ImageMessage message = ((ImageMessage) chatMessage);
                messageBean.setImageThumbPath(message.getThumbPath());
                messageBean.setImageLargePath(message.getLargePath());
                messageBean.setImageLocalPath(message.getLocalPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.printDebug(TAG,  " setImageBean Exception " + e.toString());
        }
    }
    
    public synchronized void setCustomBean(ChatRecord messageBean, ChatMessage chatMessage) {
        try {
            if (chatMessage != null && chatMessage instanceof CustomMessage) {
                messageBean.setCustomString(chatMessage.getCustomStr());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public synchronized void setVideoBean(ChatRecord messageBean, ChatMessage chatMessage, int item_type) {
        try {
            if (item_type == 815) {

                JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
                long duration = jsonObject.getLong("video_duration");
                String video_path = jsonObject.getString("video_path");
                String video_conver_path = jsonObject.getString("video_conver_path");
                String video_url = jsonObject.getString("video_url");
                String video_conver_url = jsonObject.getString("video_conver_url");
                messageBean.setVideoDuration(duration);
                if (chatMessage.isSelf()) {
                    messageBean.setVideoPath(video_path);
                    messageBean.setVideoPreview(video_conver_path);
                } else {
                    messageBean.setVideoPath(video_url);
                    messageBean.setVideoPreview(video_conver_url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.printDebug(TAG,  " setVideoBean Exception " + e.toString());
        }
    }

    public synchronized void setVoiceBean(ChatRecord messageBean, ChatMessage chatMessage, int item_type) {
        try {
            if (item_type == 814) {
                JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
                String voice_url = jsonObject.getString("voice_url");
                long voice_duration = jsonObject.getLong("voice_duration");
                String voice_local = jsonObject.getString("voice_path");
                messageBean.setVoicePath(voice_url);
                messageBean.setVoiceDuration(voice_duration);
                if (chatMessage.isSelf()) {
                    messageBean.setVoicePath(voice_local);
                } else {
                    VoiceDownloader.getInstance().downloadVoice(messageBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.printDebug(TAG,  " setVoiceBean Exception " + e.toString());
        }
    }

    public MessageType getMessageType() {
        MessageType messageType = null;
        switch (v2Message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                if (messageBean.getIsSelf() == 1) {
                    messageType = MessageType.SEND_TEXT;
                } else {
                    messageType = MessageType.RECEIVE_TEXT;
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                if (messageBean.getIsSelf() == 1) {
                    messageType = MessageType.SEND_IMAGE;
                } else {
                    messageType = MessageType.RECEIVE_IMAGE;
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                if (messageBean.getIsSelf() == 1) {
                    messageType = MessageType.SEND_CUSTOM;
                } else {
                    messageType = MessageType.RECEIVE_CUSTOM;
                }
                break;
        }
        return messageType;
    }

    public ChatRecord getMessageBean() {
        return messageBean;
    }

    public V2TIMMessage v2Message;
    public ConversionBean conversionBean;
    public ChatRecord messageBean = null;
    public ChatMessage chatMessage = null;

    public V2TIMMessage getV2Message() {
        return v2Message;
    }
}
