package unnamed;

import com.googlecode.mp4parser.authoring.TrackMetaData;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

/**
 * Extends Closeable, so callers close a track when they have finished reading it.
 */
public interface Track3 extends Closeable {
    List<MediaSample> getSamples();

    String getHandlerType();

    List<EditBox.Edit> getEditList();

    SampleDescriptionBox getSampleDescription();

    List<CompositionBox.CompositionOffset> getTrackReferences();

    long getDuration();

    String getName();

    Map<BinaryEntry, long[]> getSampleGroups();
    //Track媒体信息
    TrackMetaData getTrackMetaData();

    long[] getSampleDurations();

    List<Sample> getSampleGroupEntries();

    SubSampleInfo getMediaHeader();

    long[] getSyncSamples();

}
