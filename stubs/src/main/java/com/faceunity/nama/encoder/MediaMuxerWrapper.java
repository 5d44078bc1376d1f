// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): records the
// encoders' tracks into the MP4 file at outputPath. prepare and stopRecording call the encoders'
// listeners on the calling thread; the file is created when the recording stops (it holds no media
// here).
package com.faceunity.nama.encoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {
    private final String outputPath;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private boolean started;

    public MediaMuxerWrapper(String outputPath) throws IOException {
        File parent = new File(outputPath).getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        this.outputPath = outputPath;
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder e : encoders) {
            e.prepare();
        }
    }

    public void startRecording() {
        started = true;
        for (MediaEncoder e : encoders) {
            e.startRecording();
        }
    }

    public void stopRecording() {
        if (!started) {
            return;
        }
        started = false;
        try {
            new File(outputPath).createNewFile();
        } catch (IOException e) {
            // the listeners still hear the stop
        }
        for (MediaEncoder e : encoders) {
            e.stopRecording();
        }
    }
}
