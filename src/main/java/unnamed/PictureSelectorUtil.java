/*
 * Builds a picture-selector run from an activity or fragment and hands its settings to
 * PictureSelectorActivity through the static pending field. It also decodes the answer that comes
 * back. openGallery or openCamera create a Selection, and its setters fill in limits and engines.
 * forResult stores the Selection in pending before starting the activity, so every setting must be
 * made before forResult is called, and a later forResult overwrites pending. The answer travels as
 * parallel string lists and long arrays under the EXTRA_ keys: toResultIntent writes one index per
 * item, and getSelectedMedia rebuilds LocalMedia objects from the same indexes, adding a JPEG
 * cover for videos.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Entry of the picture selector: {@code fromActivity(a).openGallery(MediaMimeType.ofImage())...
 * .forResult(code)}. The run happens in {@link PictureSelectorActivity} (system gallery or camera,
 * then the optional crop and compress engines); its answer comes back to the caller's
 * onActivityResult, where {@link #getSelectedMedia(Intent)} reads it, or to an OnResultCallback.
 */
public final class PictureSelectorUtil {
    /**
     * Keys of the result intent; each extra holds one entry per selected item, and entries are
     * matched across all six extras by index.
     */
    static final String EXTRA_PATHS = "extra_result_paths";
    static final String EXTRA_REAL_PATHS = "extra_result_real_paths";
    static final String EXTRA_CUT_PATHS = "extra_result_cut_paths";
    static final String EXTRA_COMPRESS_PATHS = "extra_result_compress_paths";
    static final String EXTRA_DURATIONS = "extra_result_durations";
    static final String EXTRA_DATES = "extra_result_dates";

    /** The run being set up or under way; PictureSelectorActivity takes it when it starts. */
    static Selection pending;

    private final Activity activity;
    /**
     * Null when built with fromActivity; when set, forResult starts the selector through the
     * fragment so that the fragment's onActivityResult gets the answer.
     */
    private final Fragment fragment;

    private PictureSelectorUtil(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelectorUtil fromActivity(Activity activity) {
        return new PictureSelectorUtil(activity, null);
    }

    public static PictureSelectorUtil fromFragment(Fragment fragment) {
        // A null fragment leaves activity null too, so forResult then returns without starting
        // anything, or calls onCancel in the callback form.
        return new PictureSelectorUtil(fragment == null ? null : fragment.getActivity(), fragment);
    }

    /** Pick from the gallery; chooseMode is one of MediaMimeType's kinds. */
    public Selection openGallery(int chooseMode) {
        return new Selection(this, chooseMode, false);
    }

    /** Shoot directly with the camera. */
    public Selection openCamera(int chooseMode) {
        return new Selection(this, chooseMode, true);
    }

    /** The media a finished selector run put in its result intent (empty list if none). */
    public static ArrayList<LocalMedia> getSelectedMedia(Intent data) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        // A null intent, or one without the paths extra, gives an empty list rather than null, so
        // callers can iterate without checks.
        if (data == null) {
            return list;
        }
        // paths alone decides the item count; every other extra is optional and read by index, and
        // a missing or short extra leaves that field at a fallback or default.
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            return list;
        }
        ArrayList<String> real = data.getStringArrayListExtra(EXTRA_REAL_PATHS);
        ArrayList<String> cut = data.getStringArrayListExtra(EXTRA_CUT_PATHS);
        ArrayList<String> compress = data.getStringArrayListExtra(EXTRA_COMPRESS_PATHS);
        long[] durations = data.getLongArrayExtra(EXTRA_DURATIONS);
        long[] dates = data.getLongArrayExtra(EXTRA_DATES);
        for (int i = 0; i < paths.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(paths.get(i));
            // at falls back to the plain path when the real path is absent or null at this index;
            // the sandbox path is given the same value.
            media.setRealPath(at(real, i, paths.get(i)));
            media.setSandboxPath(at(real, i, paths.get(i)));
            // The cut and compressed flags follow whether a path exists; toResultIntent stores
            // null for an item whose flag was off, so that flag comes back off.
            String cutPath = at(cut, i, null);
            media.setCutPath(cutPath);
            media.setCut(cutPath != null);
            String compressPath = at(compress, i, null);
            media.setCompressPath(compressPath);
            media.setCompressed(compressPath != null);
            // The bounds check lets an absent or shorter array leave the duration at LocalMedia's
            // own default instead of throwing.
            if (durations != null && i < durations.length) {
                media.setDuration(durations[i]);
            }
            if (dates != null && i < dates.length) {
                media.setDateAddedTime(dates[i]);
            }
            // This runs on the caller's thread and may decode a video frame and write a file, so
            // the first read of a video result does real work.
            if (PictureSelectorActivity.SelectorFragment.isVideo(media.getRealPath())) {
                media.setVideoThumbnailPath(videoThumbnail(media.getRealPath()));
            }
            list.add(media);
        }
        return list;
    }

    /** Puts a run's answer into a result intent in the form getSelectedMedia reads. */
    static Intent toResultIntent(ArrayList<LocalMedia> result) {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> real = new ArrayList<>();
        ArrayList<String> cut = new ArrayList<>();
        ArrayList<String> compress = new ArrayList<>();
        // The arrays are sized to the list so that index i in every extra refers to the same item;
        // an empty list writes empty extras, which getSelectedMedia turns into an empty result.
        long[] durations = new long[result.size()];
        long[] dates = new long[result.size()];
        for (int i = 0; i < result.size(); i++) {
            LocalMedia m = result.get(i);
            paths.add(m.getPath());
            real.add(m.getRealPath());
            // Null is stored when the flag is off, so a leftover path on an uncut or uncompressed
            // item is not reported as a result.
            cut.add(m.isCut() ? m.getCutPath() : null);
            compress.add(m.isCompressed() ? m.getCompressPath() : null);
            durations[i] = m.getDuration();
            dates[i] = m.getDateAddedTime();
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putStringArrayListExtra(EXTRA_REAL_PATHS, real);
        intent.putStringArrayListExtra(EXTRA_CUT_PATHS, cut);
        intent.putStringArrayListExtra(EXTRA_COMPRESS_PATHS, compress);
        intent.putExtra(EXTRA_DURATIONS, durations);
        intent.putExtra(EXTRA_DATES, dates);
        return intent;
    }

    /**
     * The first frame of a picked video as a JPEG beside it (the cover the callers upload with
     * the video), or null when no frame can be read.
     */
    private static String videoThumbnail(String videoPath) {
        // The cover sits beside the video as its path plus _thumb.jpg, e.g. v.mp4 gives
        // v.mp4_thumb.jpg.
        File out = new File(videoPath + "_thumb.jpg");
        // An existing non-empty cover is reused, so repeated reads of the same video decode a
        // frame only once; a zero-length file is written again.
        if (out.isFile() && out.length() > 0) {
            return out.getAbsolutePath();
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Time 0 asks for a frame at the start of the video; null means no frame could be
            // read.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            try (FileOutputStream os = new FileOutputStream(out)) {
                // JPEG at quality 90; try-with-resources closes the stream even if the write
                // fails.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // The release in finally runs on every path, including the early return when no
                // frame is read.
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    private static String at(ArrayList<String> list, int i, String fallback) {
        // Returns fallback when the list is absent, shorter than i+1, or holds null at i; e.g.
        // list [a, null] with i=1 and fallback p gives p.
        return list != null && i < list.size() && list.get(i) != null ? list.get(i) : fallback;
    }

    /** Settings of one selector run, set fluently and started with forResult. */
    public static final class Selection {
        /**
         * The builder this run came from; forResult reads its activity and fragment.
         */
        final PictureSelectorUtil owner;
        final int chooseMode;
        final boolean camera;
        SelectorStyle style;
        /**
         * Defaults used when no setter is called: 4 columns, multiple mode, up to 9 items or 1
         * video, camera entry shown.
         */
        int imageSpanCount = 4;
        PermissionInterceptor permissionInterceptor;
        ImageLoadEngine imageEngine;
        ImageCompressEngine compressEngine;
        CameraInterceptor cameraInterceptor;
        ImageCropEngine cropEngine;
        MediaFilterEngine filterEngine;
        OutputFileEngine outputFileEngine;
        VideoPlayerEngine videoPlayerEngine;
        /** 1 single, 2 multiple. */
        int selectionMode = 2;
        int maxSelectNum = 9;
        int minSelectNum = 0;
        int maxVideoSelectNum = 1;
        int minVideoSelectNum = 0;
        int videoMinSecond;
        int videoMaxSecond;
        /** In KB; 0 means no limit. */
        long filterMaxFileSize;
        long maxFileSize;
        boolean previewImage;
        boolean previewVideo;
        boolean displayCamera = true;
        boolean cropEnabled;
        String outputCameraDir;
        /**
         * Set only by forResult(OnResultCallback); it stays null in the request-code form.
         */
        OnResultCallback<LocalMedia> listener;

        Selection(PictureSelectorUtil owner, int chooseMode, boolean camera) {
            this.owner = owner;
            this.chooseMode = chooseMode;
            this.camera = camera;
        }

        public Selection setSelectorStyle(SelectorStyle style) {
            this.style = style;
            return this;
        }

        public Selection setImageSpanCount(int count) {
            this.imageSpanCount = count;
            return this;
        }

        public Selection setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public Selection setImageEngine(ImageLoadEngine engine) {
            this.imageEngine = engine;
            return this;
        }

        public Selection setCompressEngine(ImageCompressEngine engine) {
            this.compressEngine = engine;
            return this;
        }

        public Selection setCameraInterceptor(CameraInterceptor interceptor) {
            this.cameraInterceptor = interceptor;
            return this;
        }

        public Selection setCropEngine(ImageCropEngine engine) {
            this.cropEngine = engine;
            return this;
        }

        public Selection setCropEnabled(boolean enabled) {
            this.cropEnabled = enabled;
            return this;
        }

        public Selection setFilterEngine(MediaFilterEngine engine) {
            this.filterEngine = engine;
            return this;
        }

        public Selection setOutputFileEngine(OutputFileEngine engine) {
            this.outputFileEngine = engine;
            return this;
        }

        public Selection setOutputCameraDir(String dir) {
            this.outputCameraDir = dir;
            return this;
        }

        public Selection setVideoPlayerEngine(VideoPlayerEngine engine) {
            this.videoPlayerEngine = engine;
            return this;
        }

        public Selection setSelectionMode(int mode) {
            this.selectionMode = mode;
            return this;
        }

        public Selection setMaxSelectNum(int num) {
            this.maxSelectNum = num;
            return this;
        }

        public Selection setMinSelectNum(int num) {
            this.minSelectNum = num;
            return this;
        }

        public Selection setMaxVideoSelectNum(int num) {
            this.maxVideoSelectNum = num;
            return this;
        }

        public Selection setMinVideoSelectNum(int num) {
            this.minVideoSelectNum = num;
            return this;
        }

        public Selection setVideoMinSecond(int seconds) {
            this.videoMinSecond = seconds;
            return this;
        }

        public Selection setVideoMaxSecond(int seconds) {
            this.videoMaxSecond = seconds;
            return this;
        }

        public Selection setFilterMaxFileSize(long kb) {
            this.filterMaxFileSize = kb;
            return this;
        }

        public Selection setMaxFileSize(long kb) {
            this.maxFileSize = kb;
            return this;
        }

        public Selection setPreviewImage(boolean preview) {
            this.previewImage = preview;
            return this;
        }

        public Selection setPreviewVideo(boolean preview) {
            this.previewVideo = preview;
            return this;
        }

        public Selection setDisplayCamera(boolean display) {
            this.displayCamera = display;
            return this;
        }

        /** How many items this run may return. */
        int maxCount() {
            // Single mode always allows one item, whatever the max settings say.
            if (selectionMode == 1) {
                return 1;
            }
            // Video runs use the video limit, and the result is never below 1. E.g. video mode
            // with maxVideoSelectNum 3 gives 3, and image mode with maxSelectNum 0 gives 1.
            int max = chooseMode == MediaMimeType.TYPE_VIDEO ? maxVideoSelectNum : maxSelectNum;
            return Math.max(1, max);
        }

        /** Starts the run; the answer comes to the caller's onActivityResult with requestCode. */
        public void forResult(int requestCode) {
            Activity activity = owner.activity;
            // Without a live activity no run starts, and in this form the caller gets no answer at
            // all.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // This must be set before the activity starts, because the activity takes its settings
            // from pending.
            pending = this;
            Intent intent = new Intent(activity, PictureSelectorActivity.class);
            if (owner.fragment != null) {
                // Through the fragment, the answer reaches the fragment's onActivityResult with
                // the same requestCode.
                owner.fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            // Zero for both animations opens the selector without a transition.
            activity.overridePendingTransition(0, 0);
        }

        /** Camera runs answer the same way as forResult(int). */
        public void forResultCode(int requestCode) {
            // Behaves exactly as forResult(int) for every run; whether the camera is used was
            // already fixed by openCamera.
            forResult(requestCode);
        }

        /** Starts the run; the answer goes to listener instead of onActivityResult. */
        public void forResult(OnResultCallback<LocalMedia> listener) {
            Activity activity = owner.activity;
            if (activity == null || activity.isFinishing()) {
                // Unlike the request-code form, a missing or finishing activity is reported to the
                // listener as a cancel.
                if (listener != null) {
                    listener.onCancel();
                }
                return;
            }
            this.listener = listener;
            pending = this;
            // startActivity sets no request code, so no answer reaches onActivityResult; the only
            // way back is the listener held in pending.
            activity.startActivity(new Intent(activity, PictureSelectorActivity.class));
            activity.overridePendingTransition(0, 0);
        }
    }
}
