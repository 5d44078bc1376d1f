// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// an image element: the picked file and its three sizes (type 0 origin, 1 thumb, 2 large). With no
// upload server here, every size points at the picked file.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static class V2TIMImage {
        private final int type;
        private final String url;

        V2TIMImage(int type, String url) {
            this.type = type;
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
        imageList.add(new V2TIMImage(0, path));
        imageList.add(new V2TIMImage(1, path));
        imageList.add(new V2TIMImage(2, path));
    }

    /** The picked file (sender side). */
    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    @Override
    V2TIMElem copy() {
        return new V2TIMImageElem(path);
    }
}
