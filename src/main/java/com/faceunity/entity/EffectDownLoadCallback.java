/*
 * A single-method listener: implementers receive the Sticker whose effect is ready for use through
 * onEffect.
 */
package com.faceunity.entity;

import com.faceunity.nama.entity.Sticker;

/**
 * Told when the bundle file of a sticker has been downloaded and can be used.
 */
public interface EffectDownLoadCallback {

    void onEffect(Sticker sticker);
}
