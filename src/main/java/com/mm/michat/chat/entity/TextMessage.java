/*
 * Wraps a V2TIM text message and keeps its text as the summary. One constructor adopts an existing
 * message. The others create a new text message through the message manager and, in most variants,
 * append a custom element that carries JSON flags such as MsgOper or serialized user-action data.
 */
package com.mm.michat.chat.entity;

import com.mm.michat.defense.bean.UserActionBean;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import unnamed.GsonUtils;

public class TextMessage extends ChatMessage {
	
	public TextMessage(V2TIMMessage message) {
		this.message = message;
		// If the message has no text element, desc is passed to setDesc unchanged.
		if (message.getTextElem() != null){
			desc = this.message.getTextElem().getText();
		}
		setDesc(desc);
	}
	
	public TextMessage(String message) {
		this.message =V2TIMManager.getMessageManager().createTextMessage(message);
		setDesc(message);
	}

	public TextMessage(String message, boolean isConversationlink) {
		this.message =V2TIMManager.getMessageManager().createTextMessage(message);
		if(isConversationlink){
			try {
				//隐藏消息
				V2TIMCustomElem customElem = new V2TIMCustomElem();
				JSONObject object = new JSONObject();
				// MsgOper is stored as the number 9 here and in the user-action constructor, but
				// the (String, String) constructor stores it as a JSON string.
				object.put("MsgOper", 9);
				byte[] data = object.toString().getBytes();
				customElem.setData(data);

				this.message.getTextElem().appendElem(customElem);

			}catch (Exception e){
				e.printStackTrace();
			}
		}
		setDesc(message);
	}

	public TextMessage(String message, UserActionBean userActionData, boolean isHidden) {
		this.message =V2TIMManager.getMessageManager().createTextMessage(message);
		V2TIMCustomElem element = new V2TIMCustomElem();
		String datastring = "";
		try {
			JSONObject object = new JSONObject();
			object.put("userActionData", GsonUtils.userActionToJson(userActionData));
			if(isHidden){
				object.put("MsgOper", 9);
			}

			datastring = object.toString();
		}catch (Exception e){
			e.printStackTrace();
		}

		// If building the JSON fails, datastring stays empty, and a custom element with empty data
		// is still appended.
		element.setData(datastring.getBytes());
		this.message.getTextElem().appendElem(element);
		setDesc(message);
	}

	public TextMessage(String message,String MsgOper) {
		this.message =V2TIMManager.getMessageManager().createTextMessage(message);

		V2TIMCustomElem customElem = new V2TIMCustomElem();

		String datastring = "";
		try {
			JSONObject object = new JSONObject();
			object.put("MsgOper", MsgOper);

			datastring = object.toString();
		}catch (Exception e){
			e.printStackTrace();
		}

		byte[] data = datastring.getBytes();
		customElem.setData(data);


		this.message.getTextElem().appendElem(customElem);
		setDesc(message);
	}

	public TextMessage(String message,int rankType) {
		this.message =V2TIMManager.getMessageManager().createTextMessage(message);

		V2TIMCustomElem customElem = new V2TIMCustomElem();
		// rankType travels only as the element's description text, so 3 becomes "3"; no data is
		// set on the element.
		customElem.setDescription(rankType+"");

		this.message.getTextElem().appendElem(customElem);
		setDesc(message);
	}

	@Override
	public String getSummary() {
		return desc;
	}
}
