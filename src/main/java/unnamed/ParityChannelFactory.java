/*
 * Stream factory that pairs two RtpDataSource objects built from the same seed: the first opens
 * with spec 0, and its status code decides the spec and role of the second.
 */
package unnamed;

import java.io.IOException;

/**
 * 打开两个RTP数据源,编号一奇一偶,偶数的那个作为返回值并持有另一个.
 */
public final class ParityChannelFactory implements StreamResponse.StreamFactory {

    private final long seed;

    public ParityChannelFactory(long seed) {
        this.seed = seed;
    }

    @Override
    public StreamResponse create(int sequence) throws IOException {
        RtpDataSource rtp1 = new RtpDataSource(seed), rtp2 = new RtpDataSource(seed);
        try {
            rtp1.open(RtpSpecs.of(0));
            int statusCode = rtp1.getStatusCode();
            // Status 4 opens the partner with 5 and returns rtp1; status 7 opens it with 6 and
            // returns rtp2.
            boolean swap = statusCode % 2 == 0;
            rtp2.open(RtpSpecs.of(swap ? statusCode + 1 : statusCode - 1));
            if (swap) {
                rtp1.setFallbackSource(rtp2);
                return rtp1;
            } else {
                rtp2.setFallbackSource(rtp1);
                return rtp2;
            }
        } catch (IOException e) {
            SourceUtils.closeQuietly(rtp1);
            SourceUtils.closeQuietly(rtp2);
            throw e;
        }
    }

    @Override
    public StreamResponse.StreamFactory reset() {
        // Returns a FallbackChannelFactory with the same seed rather than resetting this one.
        return new FallbackChannelFactory(seed);
    }

}
