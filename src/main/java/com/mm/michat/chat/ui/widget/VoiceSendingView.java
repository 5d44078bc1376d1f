/*
 * Shows a recording indicator: a microphone image whose background is a frame animation, a hint
 * text and a chronometer, all taken from an inflated layout. playVoiceAnim starts the animation,
 * setCancelMode swaps the microphone between a static cancel icon and the animation with matching
 * hint text, and stopSending halts the animation and resets the timer.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;

public class VoiceSendingView extends RelativeLayout {

	private ImageView microphoneView;
	private TextView cancelTextView;
	private int animResId = R.drawable.voice_talk_anim;
	private AnimationDrawable animationDrawable;
	public Chronometer timer;

	public VoiceSendingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// inflate layout
		LayoutInflater.from(context).inflate(R.layout.view_voice_sending, this);
		microphoneView = (ImageView) findViewById(R.id.microphone);
		cancelTextView = (TextView) findViewById(R.id.tv_cancel);
		timer = (Chronometer) findViewById(R.id.chronometer_timer);

		microphoneView.setBackgroundResource(animResId);
		// The cast relies on voice_talk_anim inflating to an AnimationDrawable; any other drawable
		// type throws ClassCastException here.
		animationDrawable = (AnimationDrawable) microphoneView.getBackground();
	}

	public void stopSending(){
		if(null != animationDrawable){
			animationDrawable.stop();
		}
		timer.stop();
		// Setting the base to now makes the chronometer read zero the next time it is shown or
		// started.
		timer.setBase(SystemClock.elapsedRealtime());
	}

	public void setCancelMode(boolean isCancel) {
		if (isCancel) {
			if(null != animationDrawable){
				animationDrawable.stop();
			}
			
			setCancelText(R.string.chat_up_cancel_tip);
			// animResId records which background is showing, so the false branch can tell it must
			// rebuild the animation.
			animResId = R.drawable.voice_cancel_icon;
			microphoneView
					.setBackgroundResource(R.drawable.voice_cancel_icon);
		} else {
			setCancelText(R.string.chat_up_cancel);
			// Only a return from cancel mode rebuilds; a repeated false call just refreshes the
			// hint text.
			if (animResId == R.drawable.voice_cancel_icon) {
				animResId = R.drawable.voice_talk_anim;
				microphoneView.setBackgroundResource(animResId);
				animationDrawable = (AnimationDrawable) microphoneView
						.getBackground();
				microphoneView.post(new Runnable() {
					@Override
					public void run() {
						animationDrawable.start();
					}
				});
			}
		}
	}

	public void playVoiceAnim() {
		if(null != animationDrawable){
			animationDrawable.start();
		}
		microphoneView.post(new Runnable() {
			@Override
			public void run() {
				animationDrawable.start();
			}
		});
	}

	public void setCancelText(final String text) {
		cancelTextView.setText(text);
	}

	public void setCancelText(final int resid) {
		cancelTextView.setText(resid);
	}
}
