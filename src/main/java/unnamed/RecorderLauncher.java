/*
 * Opens the media picker for images or videos, with limits taken from its public fields, or only
 * shows a toast for audio. The constructor's mode sets the duration limits. launch copies the
 * current field values into the PickerConfig, picks a cache directory and timestamped file name by
 * media type, installs a Glide-based image loader and starts the picker for a result.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mm.michat.utils.FileUtil;

public class RecorderLauncher implements MediaLauncher {

    public static final int MODE_VIDEO = 1;
    public static final int MODE_PHOTO = 2;

    public int mode = 0;
    public int maxCount = 25;
    /**
     * 2 × 1024 × 1024 = 2,097,152, handed to setMaxSize.
     */
    public int maxSize = 2 * 1024 * 1024;
    public int maxDuration = 60;
    public int minDuration = 5;


    public RecorderLauncher(int mode) {
        this.mode = mode;

        applyMode();
    }

    private void applyMode() {
        // Any mode other than MODE_VIDEO, MODE_PHOTO included, gets the shorter 3 to 15 range; the
        // fields are public, so values changed after construction are the ones launch uses.
        if (mode == MODE_VIDEO) {
            maxDuration = 60;
            minDuration = 5;
        } else {
            maxDuration = 15;
            minDuration = 3;
        }
    }

    @Override
    public void launch(final Fragment fragment, final int id, final int requestCode) {
        if (id == MediaType.audio()) {
            // Audio is not handled here: a toast is shown and no picker starts.
            ToastUtil.show2(fragment.getContext(), "自定义录音功能，请自行扩展");
        } else {
            PickerConfig builder = PickerConfig.getInstance();
            builder.setType(id);
            builder.setPreviewEnabled(true);
            builder.setMaxCount(maxCount);
            builder.setMaxSize(maxSize);
            builder.setMaxDuration(maxDuration);
            builder.setMinDuration(minDuration);
            builder.setCropEnabled(false);
            // For an id that is neither image nor video, no save path or file name is set here.
            if (id == MediaType.image()) {
                builder.setSavePath(FileUtil.imageCachePath);
                builder.setFileName("CAMERA_" + TimeUtils.getTimestamp() + ".jpeg");
            } else if (id == MediaType.video()) {
                builder.setSavePath(FileUtil.videoCachePath);
                builder.setFileName("VIDEO_" + TimeUtils.getTimestamp() + ".mp4");
            }

            // Picker thumbnails are loaded into their ImageView through Glide.
            builder.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            });
            builder.start(fragment.getActivity(), fragment, requestCode);
        }
    }
}
