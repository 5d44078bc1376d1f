/*
 * An MP4 box of type moof that gives typed access to its child boxes: the fragment header, track
 * fragment, track run and sync-sample boxes. It also builds one sample size per track fragment and
 * lists sync sample numbers from a dependency table passed in by the caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MovieFragmentBox extends Mp4Box {

    public static final String TYPE = "moof";

    public MovieFragmentBox() {
        super(TYPE);
    }

    public FragmentHeader getTrackFragmentHeader() {
        return header;
    }

    // 1-based numbers of the samples whose entry value is 2
    public List<Long> getSyncSampleNumbers(SampleDependencyBox co2sampleBox) {
        List<Long> syncSamples = new ArrayList<>();

        // Numbering starts at 1 and advances once per entry whether or not it matches, so entries
        // with values 2, 0, 2 give the list 1, 3.
        long currentSample = 1;
        for (SampleDependencyBox.Entry entry : co2sampleBox.getEntries()) {
            if (entry.getDependsOn() == 2) {
                syncSamples.add(currentSample);
            }
            currentSample += 1;
        }

        return syncSamples;
    }

    public int getSampleSizeBoxCount() {
        return getBoxes(TrackFragmentBox.class, false).size();
    }

    public List<TrackRunBox> getTrackRunBoxes() {
        return getBoxes(TrackRunBox.class, true);
    }

    public long[] getSampleSizes() {
        List<TrackFragmentBox> sampleSizeBoxes = getBoxes(TrackFragmentBox.class,
                false);

        // One slot per track fragment box, in the order getBoxes returns them, each filled from
        // that fragment's track run box.
        long[] sizes = new long[sampleSizeBoxes.size()];
        for (int s = 0; s < sampleSizeBoxes.size(); s++) {
            sizes[s] = sampleSizeBoxes.get(s).getTrackRunBox().getSampleSize();
        }
        return sizes;
    }

    public List<SyncSampleBox> getSyncSampleBoxes() {
        return getBoxes(SyncSampleBox.class, true);
    }
}
