/*
 * Wraps a V2TIM voice message; its summary is the fixed localized summary_voice string rather than
 * anything read from the message.
 */
package com.mm.michat.chat.entity;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 语音消息
 *
 */
public class VoiceMessage extends ChatMessage {
	private static final String TAG = "VoiceMessage";

	public VoiceMessage(V2TIMMessage message) {
		this.message = message;
	}

	@Override
	public String getSummary() {
		return MiChatApplication.getInstance().getString(R.string.summary_voice);
	}

}
