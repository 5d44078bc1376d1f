// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): the sticker
// (prop) module handed to FURenderer.
package com.faceunity.nama.module;

public class StickerModule {
}
