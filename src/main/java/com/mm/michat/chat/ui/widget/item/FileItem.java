/*
 * Abstract holder of a device file's id, name, path and folder, all set once in the constructor.
 * Each subclass reports its kind through getType as one of the four Type values.
 */
package com.mm.michat.chat.ui.widget.item;

/**
 * A file picked from the device's media: its id, name, path and the folder it is in. Subclasses
 * say which kind of file they are.
 */
public abstract class FileItem {

    public enum Type {
        Image, Video, Audio, File
    }

    private String mId;
    private String mName;
    private String mPath;
    private String mFolder;

    public FileItem(String id, String name, String path, String folder) {
        this.mId = id;
        this.mName = name;
        this.mPath = path;
        this.mFolder = folder;
    }

    public abstract Type getType();
}
