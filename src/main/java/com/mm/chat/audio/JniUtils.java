package com.mm.chat.audio;

/**
 * Binding of the native voice-file decoder that AudioFilePlayer streams from: open a file at a
 * position, read decoded 16 kHz mono PCM, close it. The native library is not part of this build,
 * so these calls fail with UnsatisfiedLinkError here.
 */
public class JniUtils {

    /** Opens the file for decoding from the given position; -1 when it cannot be opened. */
    public native int initAudioPlayer(String filePath, int position);

    /** Fills buffer with up to size decoded samples; the count read, 0 or less at the end. */
    public native int getAudioBuf(short[] buffer, int size);

    /** Closes the file opened by initAudioPlayer. */
    public native void closeAduioFile();
}
