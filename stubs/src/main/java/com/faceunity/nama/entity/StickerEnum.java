// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): the list of
// sticker effects offered in the beauty panel.
package com.faceunity.nama.entity;

import java.util.ArrayList;
import java.util.List;

public class StickerEnum {
    private static final List<Sticker> effects = new ArrayList<>();

    public static synchronized void addEffect(String url, String bundlePath, String fileName, String description) {
        effects.add(new Sticker(url, bundlePath, fileName, description));
    }

    public static synchronized void clearEffects() {
        effects.clear();
    }
}
