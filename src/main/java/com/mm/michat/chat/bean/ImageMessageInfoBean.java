/*
 * Describes an image message for Gson. Each @SerializedName binds a public field to the
 * capitalized JSON key, giving an image format, a UUID and a list of ImageInfo entries, each with
 * its own type, URL, size, width and height. Getters and setters only pass values through, and a
 * key missing from the JSON leaves its field null.
 */
package com.mm.michat.chat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageMessageInfoBean {

    @SerializedName("ImageFormat")
    public String ImageFormat;
    /**
     * The list is null, not empty, when the ImageInfoArray key is absent, so check for null before
     * iterating.
     */
    @SerializedName("ImageInfoArray")
    public List<ImageInfo> ImageInfoArray;
    @SerializedName("UUID")
    public String UUID;

    public String getImageFormat() {
        return ImageFormat;
    }

    public List<ImageInfo> getImageInfoArray() {
        return ImageInfoArray;
    }

    public String getUUID() {
        return UUID;
    }

    public void setImageFormat(String ImageFormat) {
        this.ImageFormat = ImageFormat;
    }

    public void setImageInfoArray(List<ImageInfo> ImageInfoArray) {
        this.ImageInfoArray = ImageInfoArray;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    /**
     * All five values, including Height, Size and Width, are Strings, so any numeric use must
     * parse them first.
     */
    public class ImageInfo {
        @SerializedName("Height")
        public String Height;
        @SerializedName("Size")
        public String Size;
        @SerializedName("Type")
        public String Type;
        @SerializedName("URL")
        public String URL;
        @SerializedName("Width")
        public String Width;

        public String getHeight() {
            return Height;
        }

        public String getSize() {
            return Size;
        }

        public String getType() {
            return Type;
        }

        public String getURL() {
            return URL;
        }

        public String getWidth() {
            return Width;
        }

        public void setHeight(String Height) {
            this.Height = Height;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public void setWidth(String Width) {
            this.Width = Width;
        }
    }
}
