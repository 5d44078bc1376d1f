// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): a tap on a PhotoView.
package com.luck.picture.lib.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
