/*
 * Any image library can sit behind displayImage, and the picker passes its context along with the
 * path.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * How a media picker shows a picture it lists: the picker hands over the path and the view.
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
