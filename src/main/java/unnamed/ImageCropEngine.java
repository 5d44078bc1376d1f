/*
 * Any crop screen can sit behind this single method; the caller supplies both uris and picks
 * requestCode to recognize the answer.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Crops a picked image. The engine starts its crop screen from fragment with requestCode and the
 * crop screen answers RESULT_OK with the cropped image written to destinationUri.
 */
public interface ImageCropEngine {
    void startCrop(Fragment fragment, Uri sourceUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode);
}
