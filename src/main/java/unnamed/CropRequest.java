/*
 * Carries the settings for one crop job: target width and height, compression format and quality,
 * source and output file names, and an options object, all fixed by the constructor. The source
 * and output Uris are not constructor arguments, so they stay null, and their getters return null,
 * until setSourceUri and setOutputUri are called.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropRequest {

    private int outputWidth;
    private int outputHeight;
    private String sourceFileName;
    private String outputFileName;
    private int compressQuality;
    private Bitmap.CompressFormat compressFormat;

    /**
     * Only these two fields have setters, so they are the only values that can change after
     * construction.
     */
    private Uri sourceUri;
    private Uri outputUri;

    private IntRange2 options;

    /**
     * No argument is checked, so a null name, format or options object is stored as given.
     */
    public CropRequest(int outputWidth, int outputHeight, Bitmap.CompressFormat compressFormat, int compressQuality, String sourceFileName, String outputFileName, IntRange2 options) {

        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
        this.sourceFileName = sourceFileName;
        this.outputFileName = outputFileName;
        this.options = options;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public IntRange2 getOptions() {
        return options;
    }

    public String getSourceFileName() {
        return sourceFileName;
    }

    public String getOutputFileName() {
        return outputFileName;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputUri(Uri outputUri) {
        this.outputUri = outputUri;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

}
