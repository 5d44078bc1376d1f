/*
 * Defines the one event constant, AUDIO_STOP_PLAY, used to signal that audio playback stops.
 */
package com.mm.michat.chat.chataudio;

public enum AudioEvent {
    //停止播放
    AUDIO_STOP_PLAY,
}
