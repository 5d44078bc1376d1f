package unnamed;

import java.io.IOException;

/**
 * A chunk that feeds its data through an extractor. If it is canceled, the load can resume from
 * loadPosition.
 */
public class ChunkLoadTask extends ma2 {
    private final int offsetBase;
    private final long startTimeUs;
    private final ra2 chunkExtractor;
    private volatile boolean canceled;
    private boolean loadCompleted;
    private long loadPosition;

    public ChunkLoadTask(pn2 dataSource, sn2 dataSpec, wp1 trackFormat, int trackSelectionReason,
                                        Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedEndTimeUs,
                                        long chunkIndex, long chunkCount, int offsetBase, long startTimeUs2, ra2 chunkExtractor) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs,
                clippedEndTimeUs, chunkIndex, chunkCount);
        this.offsetBase = offsetBase;
        this.startTimeUs = startTimeUs2;
        this.chunkExtractor = chunkExtractor;
    }

    @Override
    public final void a() {
        canceled = true;
    }

    @Override
    public long f() {
        // The offset is added to the value d inherited from the superclass. For example, with d =
        // 10 and offsetBase = 3 the result is 13.
        return d + offsetBase;
    }

    @Override
    public boolean g() {
        return loadCompleted;
    }

    @Override
    public final void load() throws IOException {
        // The output is set up and the extractor initialised only on the first attempt. A resumed
        // load continues with the extractor state it already has.
        if (loadPosition == 0) {
            oa2 output = i();
            output.c(startTimeUs);
            // The sentinel -9223372036854775807 means no bound and is passed through unchanged.
            // Any other time is made relative to startTimeUs. For example, with e = 5000000 and
            // startTimeUs = 2000000 the value passed is 3000000.
            chunkExtractor.d(
                    wrapOutput(output),
                    e == -9223372036854775807L ? -9223372036854775807L : (e - startTimeUs),
                    f == -9223372036854775807L ? -9223372036854775807L : (f - startTimeUs));
        }
        try {
            // Create and open the input.
            sn2 dataSpec = a_5.e(loadPosition);
            sy1 input = new ny1(((qa2) this).a, dataSpec.c_3,
                    ((qa2) this).a.b(dataSpec));

            // Load and decode the data.
            try {
                while (!canceled && chunkExtractor.a(input)) {
                }
            } finally {
                // The position is recorded in the finally block, so a failure or a cancel still
                // leaves a resume point. It is stored relative to the chunk's starting position.
                loadPosition = input.getPosition() - a_5.c_3;
            }

        } finally {
            rn2.a(((qa2) this).a);
        }

        // The load counts as completed only if the loop ended without a cancel.
        loadCompleted = !canceled;
    }

    public ra2.b wrapOutput(oa2 output) {
        return output;
    }

}
