/*
 * Builds capture file paths under one fixed directory.
 */
package unnamed;

import java.io.File;

/** Names the files the camera writes, in the directory given (created on demand). */
public class OutputFileEngine {
    private final String outputDir;

    public OutputFileEngine(String outputDir) {
        this.outputDir = outputDir;
    }

    /** A fresh file for a capture of the given kind (MediaMimeType), or null without a usable dir. */
    public File createOutputFile(int mimeType) {
        // A null or empty directory, or a missing one that mkdirs cannot create, yields null
        // instead of a File.
        if (outputDir == null || outputDir.isEmpty()) {
            return null;
        }
        File dir = new File(outputDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // TYPE_VIDEO gives VID_<millis>.mp4, and any other kind gives IMG_<millis>.jpg.
        String ext = mimeType == MediaMimeType.TYPE_VIDEO ? ".mp4" : ".jpg";
        String prefix = mimeType == MediaMimeType.TYPE_VIDEO ? "VID_" : "IMG_";
        return new File(dir, prefix + System.currentTimeMillis() + ext);
    }
}
