/*
 * Wraps a V2TIM video message; its summary is always the localized summary_video string, never
 * message content.
 */
package com.mm.michat.chat.entity;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 *视频消息
 */
public class VideoMessage extends ChatMessage {

	public VideoMessage(V2TIMMessage message) {
		this.message = message;
	}

	@Override
	public String getSummary() {
		return MiChatApplication.getInstance().getString(R.string.summary_video);
	}

}
