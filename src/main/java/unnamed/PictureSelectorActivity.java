/*
 * Runs one pending picker session inside a translucent activity that has no layout. The activity
 * checks the shared static PictureSelectorUtil.pending and adds a retained headless
 * SelectorFragment. On its first resume, that fragment opens either the camera (after any CAMERA
 * permission it needs) or the system gallery. Returned URIs are copied to local files on a worker
 * thread and filtered by size, duration and the filter engine; back on the main thread a single
 * image may go through the crop engine before compression. finishWith clears pending, answers the
 * run's listener, sets the activity result and finishes, so pending must be set before this
 * activity starts or it cancels at once.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one picture-selector session (PictureSelectorUtil.pending) without UI of its own: the
 * system gallery or camera picks, picked files are copied into the app's cache, filtered, cropped
 * by the crop engine and compressed, then the list is answered as this activity's result or to the
 * run's OnResultCallback.
 */
public class PictureSelectorActivity extends FragmentActivity {
    /**
     * Used both to add the fragment in onCreate and to find it again in onWindowFocusChanged.
     */
    static final String FRAGMENT_TAG = "picture_selector_host";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be in place before super.onCreate builds the window; the translucent
        // theme leaves the caller's screen visible behind the system picker.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        // With no pending run there is nothing to pick, so the caller receives a cancel straight
        // away.
        if (PictureSelectorUtil.pending == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // After a recreation the retained fragment is still attached, so it is only added on first
        // creation; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new SelectorFragment(), FRAGMENT_TAG)
                    .commitNow();
        }
    }

    /**
     * Set once the window loses focus, for example to a permission dialog, so that a later regain
     * of focus can be read as that dialog having closed.
     */
    private boolean lostFocus;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SelectorFragment host = (SelectorFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (!hasFocus) {
            lostFocus = true;
        } else if (lostFocus && host != null && host.waitingForInterceptor) {
            host.waitingForInterceptor = false;
            host.finishWith(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left by back press or the system: a listener still waiting hears a cancel.
        PictureSelectorUtil.Selection run = PictureSelectorUtil.pending;
        // isFinishing tells a real exit from a configuration-change destroy, where the retained
        // fragment keeps the run alive. Runs already answered through finishWith have cleared
        // pending, so they are not cancelled a second time here.
        if (isFinishing() && run != null && run.listener != null) {
            PictureSelectorUtil.pending = null;
            run.listener.onCancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations, so closing the invisible host shows no transition.
        overridePendingTransition(0, 0);
    }

    /** Headless fragment that owns the run so the engines' Fragment-based hooks have a host. */
    public static class SelectorFragment extends Fragment {
        /**
         * Request codes tell apart the four round trips that come back to onActivityResult or
         * onRequestPermissionsResult.
         */
        static final int REQ_PICK = 9001;
        static final int REQ_CAMERA = 9002;
        static final int REQ_CROP = 9003;
        static final int REQ_PERMISSION = 9004;

        /**
         * Copied from pending in onCreate and set to null by finishWith; thanks to retention it
         * survives the host being recreated.
         */
        private PictureSelectorUtil.Selection selection;
        /**
         * MediaStore row the camera writes into; null when the insert failed, and then the camera
         * result falls back to the returned intent.
         */
        private Uri cameraUri;
        private File cameraFile;
        /**
         * Filled on the worker thread in onPicked, then read on the main thread after the post;
         * the crop result is written onto its first entry.
         */
        private final ArrayList<LocalMedia> picked = new ArrayList<>();
        /**
         * onResume also runs when the gallery, camera or crop screen returns, so this flag keeps
         * the picker from being launched again.
         */
        private boolean started;
        /**
         * Package-visible so the host activity's focus handler can read and clear it.
         */
        boolean waitingForInterceptor;

        public SelectorFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept through the host's recreation (rotation while the camera or gallery is open), so
            // the run, the capture URI and the started flag are still here when the result comes.
            setRetainInstance(true);
            // Read once; because the instance is retained, a recreated host does not re-read
            // pending.
            selection = PictureSelectorUtil.pending;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!started) {
                started = true;
                if (selection == null) {
                    finishWith(null);
                } else if (selection.camera) {
                    startCameraWithPermission();
                } else {
                    openGallery();
                }
            }
        }

        private void openGallery() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // filterOf supplies the single MIME filter; for TYPE_ALL the extra MIME list narrows
            // the choice to images and videos.
            intent.setType(MediaMimeType.filterOf(selection.chooseMode));
            if (selection.chooseMode == MediaMimeType.TYPE_ALL) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            // Multi-select is only offered when more than one item may be chosen; onPicked still
            // stops at maxCount.
            if (selection.maxCount() > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                startActivityForResult(intent, REQ_PICK);
            } catch (Exception e) {
                toast("没有可用的相册");
                finishWith(null);
            }
        }

        private void startCameraWithPermission() {
            Context context = requireContext();
            // The camera opens at once when the manifest does not request CAMERA or it is already
            // granted. Otherwise the request goes through the app's interceptor when one is set,
            // or through the platform dialog whose answer arrives in onRequestPermissionsResult.
            if (!needsCameraPermission(context)
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
                return;
            }
            String[] perms = {Manifest.permission.CAMERA};
            if (selection.permissionInterceptor != null) {
                selection.permissionInterceptor.requestPermission(this, perms, REQ_PERMISSION, new OnCallback<Boolean>() {
                    @Override
                    public void onCall(Boolean granted) {
                        waitingForInterceptor = false;
                        // A null answer counts as denied.
                        if (granted != null && granted) {
                            openCamera();
                        } else {
                            finishWith(null);
                        }
                    }
                });
                // The app's interceptor may only show a dialog and never answer: once that dialog
                // is gone and this window has focus again, the run ends as cancelled.
                waitingForInterceptor = true;
            } else {
                // The fragment's own requestPermissions routes the answer to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(perms, REQ_PERMISSION);
            }
        }

        /** Only an app that declares CAMERA needs it granted before using another app's camera. */
        private static boolean needsCameraPermission(Context context) {
            try {
                // Reads the permissions this app requests in its own manifest.
                String[] declared = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (declared != null) {
                    for (String p : declared) {
                        if (Manifest.permission.CAMERA.equals(p)) {
                            return true;
                        }
                    }
                }
            } catch (Exception ignored) {
                // unknown: ask anyway
                return true;
            }
            // Reached when the requested list is null or has no CAMERA entry.
            return false;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQ_PERMISSION) {
                // An empty grantResults array, as when the request was interrupted, is treated as
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    toast("需要相机权限才能拍摄");
                    finishWith(null);
                }
            }
        }

        private void openCamera() {
            Context context = requireContext();
            // Only TYPE_VIDEO records video; every other mode takes a photo.
            boolean video = selection.chooseMode == MediaMimeType.TYPE_VIDEO;
            // This file is only written when the camera returns a thumbnail bitmap instead of
            // filling the MediaStore row.
            cameraFile = newCacheFile(context, video ? ".mp4" : ".jpg");
            cameraUri = insertMediaStore(context, video);
            // A default CameraInterceptor is used when the run supplies none.
            CameraInterceptor camera = selection.cameraInterceptor != null ? selection.cameraInterceptor : new CameraInterceptor();
            try {
                camera.openCamera(this, selection.chooseMode, cameraUri, REQ_CAMERA);
            } catch (Exception e) {
                toast("无法打开相机");
                finishWith(null);
            }
        }

        private static Uri insertMediaStore(Context context, boolean video) {
            try {
                ContentValues values = new ContentValues();
                // Display name such as IMG_ followed by the current time in milliseconds; the MIME
                // type decides which MediaStore collection receives the row.
                String name = (video ? "VID_" : "IMG_") + System.currentTimeMillis();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
                return context.getContentResolver().insert(video
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                // Null here sends the camera result down to the intent's data URI or thumbnail.
                return null;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQ_PICK) {
                // A cancelled pick or a missing result intent ends the run as cancelled.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    finishWith(null);
                    return;
                }
                onPicked(collectUris(data));
            } else if (requestCode == REQ_CAMERA) {
                if (resultCode != Activity.RESULT_OK) {
                    // Removes the MediaStore row inserted before capture, so a cancelled shot
                    // leaves no empty entry.
                    deleteCameraEntry();
                    finishWith(null);
                    return;
                }
                List<Uri> uris = new ArrayList<>();
                // Order of preference: the pre-inserted output URI, then a URI in the result
                // intent, then a thumbnail bitmap saved as a JPEG at quality 95 into cameraFile.
                if (cameraUri != null) {
                    uris.add(cameraUri);
                } else if (data != null && data.getData() != null) {
                    uris.add(data.getData());
                } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof android.graphics.Bitmap) {
                    android.graphics.Bitmap thumb = (android.graphics.Bitmap) data.getExtras().get("data");
                    try (OutputStream os = new FileOutputStream(cameraFile)) {
                        thumb.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, os);
                        uris.add(Uri.fromFile(cameraFile));
                    } catch (Exception ignored) {
                        // nothing usable came back
                    }
                }
                // The list can be empty here; onPicked then finds nothing picked and cancels.
                onPicked(uris);
            } else if (requestCode == REQ_CROP) {
                // Cropping is only started for exactly one image, so the cut path always belongs
                // to the first entry.
                if (resultCode == Activity.RESULT_OK && !picked.isEmpty()) {
                    LocalMedia first = picked.get(0);
                    String cut = pendingCropFile == null ? null : pendingCropFile.getAbsolutePath();
                    // A missing or empty output file leaves the item uncropped, but it is still
                    // compressed and returned.
                    if (cut != null && new File(cut).length() > 0) {
                        first.setCutPath(cut);
                        first.setCut(true);
                    }
                    compressAndFinish();
                } else {
                    finishWith(null);
                }
            }
        }

        /**
         * Output target created in onPicked just before the crop engine starts; read when REQ_CROP
         * returns.
         */
        private File pendingCropFile;

        private static List<Uri> collectUris(Intent data) {
            List<Uri> uris = new ArrayList<>();
            // Multi-select results come as ClipData, single picks in getData; getData is only used
            // when the clip gave nothing, so one item is not taken twice.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        private void onPicked(final List<Uri> uris) {
            final Context context = getContext();
            // Without a context the fragment is detached and the result is dropped.
            if (context == null) {
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            // The picked files (a video may be large) are copied off the main thread; the rest of
            // the run goes on on the main thread, unless the screen was left meanwhile.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int dropped = 0;
                    for (Uri uri : uris) {
                        // Example: maxCount 3 and five URIs all acceptable; three are copied and
                        // the loop stops, and the two left over are not counted as dropped.
                        if (picked.size() >= selection.maxCount()) {
                            break;
                        }
                        LocalMedia media = toLocalMedia(context, uri);
                        // Failed copies and rejected files are both counted, which decides the
                        // toast below.
                        if (media == null || !accept(context, media, uri)) {
                            dropped++;
                            continue;
                        }
                        picked.add(media);
                    }
                    final int droppedCount = dropped;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // The main-thread step is skipped if the fragment lost its context
                            // while copying.
                            if (getContext() == null) {
                                return;
                            }
                            if (droppedCount > 0) {
                                toast(picked.isEmpty() ? "所选文件不符合要求" : "已忽略不符合要求的文件");
                            }
                            // Example: minSelectNum 2 with one accepted image gives 1 < 2, so the
                            // run is cancelled.
                            int min = selection.chooseMode == MediaMimeType.TYPE_VIDEO ? selection.minVideoSelectNum : selection.minSelectNum;
                            if (picked.isEmpty() || picked.size() < min) {
                                finishWith(null);
                                return;
                            }
                            LocalMedia first = picked.get(0);
                            // An item counts as an image from the mode and the copied file's
                            // extension.
                            boolean image = selection.chooseMode != MediaMimeType.TYPE_VIDEO && !isVideo(first.getRealPath());
                            // Crop needs the flag, an engine, an image and exactly one item;
                            // anything else goes straight to compression.
                            if (selection.cropEnabled && selection.cropEngine != null && image && picked.size() == 1) {
                                pendingCropFile = newCacheFile(context, ".jpg");
                                ArrayList<String> source = new ArrayList<>();
                                source.add(first.getRealPath());
                                // The crop source is the local copy, not the original content URI;
                                // the result comes back as REQ_CROP.
                                selection.cropEngine.startCrop(SelectorFragment.this, Uri.fromFile(new File(first.getRealPath())),
                                        Uri.fromFile(pendingCropFile), source, REQ_CROP);
                                return;
                            }
                            compressAndFinish();
                        }
                    });
                }
            }).start();
        }

        private boolean accept(Context context, LocalMedia media, Uri uri) {
            String path = media.getRealPath();
            String mime = mimeOf(context, uri, path);
            // The filter engine returning true rejects the file.
            if (selection.filterEngine != null && selection.filterEngine.onFilter(path, mime)) {
                return false;
            }
            // Size in whole KiB, rounded down: 1,500 bytes gives 1. Both size limits are in KiB,
            // and a limit of 0 or less is off.
            long kb = new File(path).length() / 1024;
            if (selection.filterMaxFileSize > 0 && kb > selection.filterMaxFileSize) {
                return false;
            }
            if (selection.maxFileSize > 0 && kb > selection.maxFileSize) {
                return false;
            }
            if (isVideo(path) || (mime != null && mime.startsWith("video/"))) {
                // Duration is in milliseconds and truncated to whole seconds: 90,500 ms gives 90
                // s.
                long seconds = media.getDuration() / 1000;
                if (selection.videoMinSecond > 0 && seconds < selection.videoMinSecond) {
                    return false;
                }
                if (selection.videoMaxSecond > 0 && seconds > selection.videoMaxSecond) {
                    return false;
                }
            }
            return true;
        }

        private void compressAndFinish() {
            // Called on the main thread from the posted runnable or onActivityResult, so
            // compression runs there synchronously.
            Context context = getContext();
            if (context != null && selection.compressEngine != null) {
                for (LocalMedia media : picked) {
                    if (isVideo(media.getRealPath())) {
                        continue;
                    }
                    // A cropped image is compressed from its crop output rather than the original
                    // copy.
                    String source = media.isCut() ? media.getCutPath() : media.getRealPath();
                    String out = selection.compressEngine.compress(context, source);
                    // A null output leaves the item marked uncompressed.
                    if (out != null) {
                        media.setCompressPath(out);
                        media.setCompressed(true);
                    }
                }
            }
            // A copy is delivered, so the listener's list is separate from the fragment's own.
            finishWith(new ArrayList<>(picked));
        }

        /** Copies the picked item into the app's cache so callers get a plain file path. */
        private LocalMedia toLocalMedia(Context context, Uri uri) {
            try {
                String path;
                // File URIs are used in place; any other scheme is copied into a new cache file
                // whose extension comes from extensionOf.
                if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                    path = uri.getPath();
                } else {
                    String ext = extensionOf(context, uri);
                    File out = newCacheFile(context, ext);
                    ContentResolver resolver = context.getContentResolver();
                    try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                        // A provider that yields no stream makes the item count as dropped.
                        if (in == null) {
                            return null;
                        }
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            os.write(buf, 0, n);
                        }
                    }
                    path = out.getAbsolutePath();
                }
                LocalMedia media = new LocalMedia();
                // path keeps the original URI string, while realPath and sandboxPath both name the
                // local file.
                media.setPath(uri.toString());
                media.setRealPath(path);
                media.setSandboxPath(path);
                // Stored in seconds since the epoch.
                media.setDateAddedTime(System.currentTimeMillis() / 1000);
                // Only files with a video extension get a duration, which accept compares with the
                // second limits.
                if (isVideo(path)) {
                    media.setDuration(durationOf(path));
                }
                return media;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Returns the duration in milliseconds, or 0 when the metadata is missing or cannot be
         * read.
         */
        private static long durationOf(String path) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return d == null ? 0 : Long.parseLong(d);
            } catch (Exception e) {
                return 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // already released
                }
            }
        }

        /**
         * The resolver's type comes first; the file extension is the fallback for file URIs or
         * unknown types.
         */
        private static String mimeOf(Context context, Uri uri, String path) {
            String mime = null;
            try {
                mime = context.getContentResolver().getType(uri);
            } catch (Exception ignored) {
                // fall back to the extension
            }
            if (mime == null && path != null) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(path);
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            return mime;
        }

        /**
         * Tries the MIME type, then the display name's extension, then ".jpg". Example: no
         * resolvable type and the name "clip.MOV" give ".mov".
         */
        private static String extensionOf(Context context, Uri uri) {
            String mime = null;
            try {
                mime = context.getContentResolver().getType(uri);
            } catch (Exception ignored) {
                // unknown
            }
            String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (ext == null) {
                try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (c != null && c.moveToFirst()) {
                        String name = c.getString(0);
                        int dot = name == null ? -1 : name.lastIndexOf('.');
                        if (dot >= 0) {
                            ext = name.substring(dot + 1);
                        }
                    }
                } catch (Exception ignored) {
                    // no name column
                }
            }
            return "." + (ext == null ? "jpg" : ext.toLowerCase());
        }

        /**
         * Case-insensitive extension check only; crop, compression, accept and toLocalMedia all
         * rely on it.
         */
        static boolean isVideo(String path) {
            if (path == null) {
                return false;
            }
            String p = path.toLowerCase();
            return p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mov") || p.endsWith(".mkv") || p.endsWith(".webm");
        }

        /**
         * Camera runs may take the output engine's file or the configured camera folder;
         * everything else, and any failure, falls back to a picture_selector folder in the cache,
         * with names like PS_ plus nanoTime plus the extension.
         */
        private File newCacheFile(Context context, String ext) {
            File dir = null;
            if (selection != null && selection.camera) {
                if (selection.outputFileEngine != null) {
                    File f = selection.outputFileEngine.createOutputFile(selection.chooseMode);
                    if (f != null) {
                        return f;
                    }
                }
                if (selection.outputCameraDir != null) {
                    dir = new File(selection.outputCameraDir);
                }
            }
            // Used when no folder was set or the configured one cannot be created.
            if (dir == null || (!dir.exists() && !dir.mkdirs())) {
                dir = new File(context.getCacheDir(), "picture_selector");
                dir.mkdirs();
            }
            return new File(dir, "PS_" + System.nanoTime() + ext);
        }

        private void deleteCameraEntry() {
            if (cameraUri != null) {
                try {
                    requireContext().getContentResolver().delete(cameraUri, null, null);
                } catch (Exception ignored) {
                    // already gone
                }
            }
        }

        private void toast(String text) {
            Context context = getContext();
            if (context != null) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        }

        /** Answers the run (null = cancelled) and closes the host activity. */
        void finishWith(ArrayList<LocalMedia> result) {
            // The run is kept locally because selection is set to null at the end.
            PictureSelectorUtil.Selection run = selection;
            // Only cleared if pending is still this run, so a newer run registered meanwhile keeps
            // its slot.
            if (PictureSelectorUtil.pending == run) {
                PictureSelectorUtil.pending = null;
            }
            Activity activity = getActivity();
            // The listener hears the outcome before the activity finishes, so onDestroy then finds
            // pending null and sends no second cancel.
            if (run != null && run.listener != null) {
                if (result == null) {
                    run.listener.onCancel();
                } else {
                    run.listener.onResult(result);
                }
            }
            // The activity result serves callers that started it for a result; it is skipped when
            // the activity is already finishing.
            if (activity != null && !activity.isFinishing()) {
                if (result == null) {
                    activity.setResult(Activity.RESULT_CANCELED);
                } else {
                    activity.setResult(Activity.RESULT_OK, PictureSelectorUtil.toResultIntent(result));
                }
                activity.finish();
            }
            // A later call then finds no run and only closes the activity.
            selection = null;
        }
    }
}
