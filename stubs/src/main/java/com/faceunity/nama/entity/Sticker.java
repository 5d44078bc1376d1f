// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): one sticker
// effect: its download url, local bundle path, file name and description.
package com.faceunity.nama.entity;

public class Sticker {
    private final String url;
    private final String bundlePath;
    private final String fileName;
    private final String description;

    public Sticker(String url, String bundlePath, String fileName, String description) {
        this.url = url;
        this.bundlePath = bundlePath;
        this.fileName = fileName;
        this.description = description;
    }

    public String getFileName() {
        return fileName;
    }
}
