/*
 * Read-only access to one media track in mp4parser types. It covers the samples and their
 * durations, sync samples and group mappings, plus the sample description, edit list, handler
 * type, name and metadata.
 */
package unnamed;

import com.coremedia.iso.boxes.CompositionTimeToSample;
import com.coremedia.iso.boxes.SampleDependencyTypeBox;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SubSampleInformationBox;
import com.googlecode.mp4parser.authoring.Edit;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

/**
 * Extends Closeable, so callers close a track when they have finished reading it.
 */
public interface Mp4Track extends Closeable {
    List<Sample> getSamples();

    String getHandlerType();

    List<Edit> getEditList();

    SampleDescriptionBox getSampleDescription();

    /**
     * Returns composition time-to-sample entries.
     */
    List<CompositionTimeToSample.Entry> getTrackReferences();

    long getDuration();

    String getName();

    Map<GroupEntry, long[]> getSampleGroups();
    //Track媒体信息
    TrackMetaData getTrackMetaData();

    long[] getSampleDurations();

    /**
     * Returns sample dependency type entries.
     */
    List<SampleDependencyTypeBox.Entry> getSampleGroupEntries();

    /**
     * Returns the sub-sample information box.
     */
    SubSampleInformationBox getMediaHeader();

    long[] getSyncSamples();

}
