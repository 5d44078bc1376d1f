/*
 * Base for track writers that are also Mp4Box boxes: it keeps a mutable track id, defaulting to 1,
 * behind the Trackable getter and setter. Subclasses supply both writing to a channel and reading
 * samples from a DataSource into a callback.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import com.googlecode.mp4parser.DataSource;

public abstract class AbstractTrackWriter extends Mp4Box implements Trackable {
    public int trackId = 1;

    public AbstractTrackWriter(String type) {
        super(type);
    }

    @Override
    public int getTrackId() {
        return trackId;
    }

    @Override
    public void setTrackId(int id) {
        trackId = id;
    }

    @Override
    public abstract void write(WritableByteChannel wbc) throws IOException;

    @Override
    public abstract void read(DataSource trackBox, ByteBuffer encodedData, long presentationTimeUs, SampleCallback callback) throws IOException;
}
