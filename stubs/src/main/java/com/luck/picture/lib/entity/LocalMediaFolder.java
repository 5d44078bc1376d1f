// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): an album with its media
// and its total count.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    private List<LocalMedia> data = new ArrayList<>();
    private int folderTotalNum;

    public List<LocalMedia> getData() {
        return data;
    }

    public int getFolderTotalNum() {
        // Always 0 in this stub, since nothing sets it, unlike the library's album count.
        return folderTotalNum;
    }
}
