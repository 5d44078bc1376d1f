/*
 * Implemented by the chat screen so that message rows can load an image or an avatar into a view
 * from a path.
 */
package unnamed;

import android.widget.ImageView;

/**
 * What a chat's message rows may ask of the chat screen that shows them.
 */
public interface ChatPresenter {

    void loadImage(ImageView img, String path);

    void loadAvatar(ImageView img, String path);
}
