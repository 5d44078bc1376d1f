/*
 * Chat message for one image. It either wraps an incoming SDK message or asks the SDK message
 * manager to create one from a local file path. Its lookups scan the image element's list of
 * renditions for the one whose type matches the origin, thumb or large constant, and return either
 * a URL string ("" if none matches) or the image object (null if none matches).
 */
package com.mm.michat.chat.entity;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class ImageMessage extends ChatMessage {

    public ImageMessage(V2TIMMessage message) {
        this.message = message;
    }

    public ImageMessage(String path) {
        this.message = V2TIMManager.getMessageManager().createImageMessage(path);
    }

    /**
     * These values are compared against V2TIMImage.getType(): 0 for origin, 1 for thumbnail, 2 for
     * large.
     */
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0x00;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 0x01;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 0x02;

    /**
     * Returns the URL of the first large rendition; e.g. with renditions of types 0, 1 and 2 it
     * returns the type-2 entry's URL. Like the other lookups, it assumes the message has an image
     * element.
     */
    public String getLargePath() {
        List<V2TIMImageElem.V2TIMImage> images = this.message.getImageElem().getImageList();
        for (V2TIMImageElem.V2TIMImage image : images) {
            if (image.getType() == V2TIM_IMAGE_TYPE_LARGE) {
                return image.getUrl();
            }
        }
        return "";
    }

    public String getLocalPath() {
        // Returns the local file path stored on the image element, not a rendition URL.
        return this.message.getImageElem().getPath();
    }

    public V2TIMImageElem.V2TIMImage getOriginTIMImage() {
        List<V2TIMImageElem.V2TIMImage> images = this.message.getImageElem().getImageList();
        for (V2TIMImageElem.V2TIMImage image : images) {
            if (image.getType() == V2TIM_IMAGE_TYPE_ORIGIN) {
                return image;
            }
        }
        return null;
    }

    @Override
    public String getSummary() {
        return MiChatApplication.getInstance().getString(R.string.summary_image);
    }

    public String getThumbPath() {
        List<V2TIMImageElem.V2TIMImage> images = this.message.getImageElem().getImageList();
        for (V2TIMImageElem.V2TIMImage image : images) {
            if (image.getType() == V2TIM_IMAGE_TYPE_THUMB) {
                return image.getUrl();
            }
        }
        return "";
    }

    public V2TIMImageElem.V2TIMImage getThumbTIMImage() {
        List<V2TIMImageElem.V2TIMImage> images = this.message.getImageElem().getImageList();
        for (V2TIMImageElem.V2TIMImage image : images) {
            if (image.getType() == V2TIM_IMAGE_TYPE_THUMB) {
                return image;
            }
        }
        return null;
    }
}
