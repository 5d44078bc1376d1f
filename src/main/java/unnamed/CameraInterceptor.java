/*
 * Builds the capture intent and starts it from the fragment, so the result comes back to that
 * fragment's onActivityResult under requestCode.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Opens the camera for the picture selector: the system still-image or video capture screen,
 * writing to outputUri when one is given.
 */
public class CameraInterceptor {
    public void openCamera(Fragment fragment, int cameraMode, Uri outputUri, int requestCode) {
        if (fragment == null) {
            return;
        }
        // Only MediaMimeType.TYPE_VIDEO opens video capture; any other mode opens still-image
        // capture.
        Intent intent = new Intent(cameraMode == MediaMimeType.TYPE_VIDEO
                ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // The grants let the camera app write to, and read, the given Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
