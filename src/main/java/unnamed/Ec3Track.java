/*
 * Turns a raw E-AC-3 stream into an mp4parser audio track. The constructor reads frame headers
 * from the start of the source with readBitStreamInfo until an independent substream id repeats,
 * so the collected headers describe one access unit. From them it builds the ec-3 sample entry
 * with its EC3SpecificBox and sums the frame sizes and bitrates. It then rewinds the source, and
 * buildSamples cuts the whole stream into samples of that summed size, each read lazily from the
 * same source, with a fixed duration at a timescale equal to the sample rate.
 */
package unnamed;

import com.coremedia.iso.boxes.CompositionTimeToSample;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SubSampleInformationBox;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Edit;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.boxes.EC3SpecificBox;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitReaderBuffer;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class Ec3Track extends AbstractTrack {
    private static final long DEFAULT_DURATION = 20;
    public TrackMetaData metaData = new TrackMetaData();
    public SampleDescriptionBox sampleDescription;
    private final DataSource dataSource;
    /**
     * Filled only after buildSamples, so it holds one 1536 entry per sample.
     */
    private long[] sampleDurations;
    private List<Sample> samples;
    /**
     * Sum of the frame sizes of every collected header, so one sample spans one frame of each
     * substream; e.g. 768 + 512 gives 1280 bytes.
     */
    private int frameSize;
    /**
     * Sum of the per-header bitrates in bits per second.
     */
    private int bitrate;
    /**
     * Headers of the first access unit in stream order; the header that ends the scan is not
     * added.
     */
    private List<BitStreamInfo> bitStreamInfos = new LinkedList<>();

    /**
     * Values from one frame header. The inherited entry fields are copied into the EC3SpecificBox
     * for non-type-1 headers, while the extra fields drive sample sizing, bitrate and dependent
     * channel locations; chanmap stays 0 unless a type-1 header carries one.
     */
    public static class BitStreamInfo extends EC3SpecificBox.Entry {
        public int frameSize;   //帧大小
        public int substreamid; //子流ID
        public int bitrate;     //比特率
        public int samplerate;  // 采样率
        public int strmtyp;     //流类型
        public int chanmap;     //声道信息

        @Override
        public String toString() {
            return "BitStreamInfo{" +
                    "frameSize=" + frameSize +
                    ", substreamid=" + substreamid +
                    ", bitrate=" + bitrate +
                    ", samplerate=" + samplerate +
                    ", strmtyp=" + strmtyp +
                    ", chanmap=" + chanmap +
                    '}';
        }
    }

    /**
     * Throws IOException as soon as any header fails its sync word or sample-rate check; on
     * success the source is back at position 0 and the samples are built.
     */
    public Ec3Track(DataSource trackBox) throws IOException {
        super(trackBox.toString());
        this.dataSource = trackBox;
        int syncword;
        do {
            BitStreamInfo bitStreamInfo = readBitStreamInfo();
            if (bitStreamInfo == null) {
                throw new IOException();
            }
            // A header ends the scan only when it is not type 1 and its substreamid matches a
            // stored one, marking the next access unit; type-1 headers are added even with a
            // repeated id.
            syncword = 0;
            for (BitStreamInfo info : bitStreamInfos) {
                if (bitStreamInfo.strmtyp != 1 && info.substreamid == bitStreamInfo.substreamid) {
                    syncword = 1;
                }
            }
            if (syncword == 0) {
                bitStreamInfos.add(bitStreamInfo);
            }
        } while (syncword == 0);
        if (bitStreamInfos.size() == 0) {
            throw new IOException();
        }
        // The first header's rate serves the whole track, including the media timescale.
        int samplerate = bitStreamInfos.get(0).samplerate;
        sampleDescription = new SampleDescriptionBox();
        AudioSampleEntry audioSampleEntry = new AudioSampleEntry("ec-3");
        // Channel count and sample size are fixed here, not derived from acmod or lfeon.
        audioSampleEntry.setChannelCount(2);
        audioSampleEntry.setSampleRate(samplerate);
        audioSampleEntry.setDataReferenceIndex(1);
        audioSampleEntry.setSampleSize(16);
        EC3SpecificBox stb = new EC3SpecificBox();
        int[] chanmap;
        int[] strmtypNum;
        // substreamid is a 3-bit field, so it ranges from 0 to 7
        chanmap = new int[8];
        strmtypNum = new int[8];
        // First pass: count type-1 headers per substreamid and keep the channel locations of the
        // last one seen for each id, for the matching independent entry in the second pass.
        for (BitStreamInfo info : bitStreamInfos) {
            if (info.strmtyp == 1) {
                strmtypNum[info.substreamid] += 1;
                // >> binds before & and & before |, so bits 5 to 12 of the 16-bit chanmap land in
                // bits 0 to 7 and bit 14 in bit 8; e.g. 0x4020 gives 0x01 | 0x100 = 0x101.
                chanmap[info.substreamid] = info.chanmap >> 5 & 0xff | info.chanmap >> 6 & 0x100;
            }
        }
        // Second pass: each non-type-1 header becomes one box entry in stream order, while every
        // header adds to the track totals.
        for (BitStreamInfo info : bitStreamInfos) {
            if (info.strmtyp != 1) {
                EC3SpecificBox.Entry sampleEntryInfo = new EC3SpecificBox.Entry();
                sampleEntryInfo.fscod = info.fscod;
                sampleEntryInfo.bsid = info.bsid;
                sampleEntryInfo.bsmod = info.bsmod;
                sampleEntryInfo.acmod = info.acmod;
                sampleEntryInfo.lfeon = info.lfeon;
                sampleEntryInfo.reserved = 0;
                sampleEntryInfo.num_dep_sub = strmtypNum[info.substreamid];
                sampleEntryInfo.chan_loc = chanmap[info.substreamid];
                sampleEntryInfo.reserved2 = 0;
                stb.addEntry(sampleEntryInfo);
            }
            bitrate += info.bitrate;
            frameSize += info.frameSize;
        }
        // Integer division to kbit/s, e.g. 192000 + 128000 bps gives 320.
        stb.setDataRate(bitrate / 1000);
        audioSampleEntry.addBox(stb);
        sampleDescription.addBox(audioSampleEntry);
        metaData.setCreationTime(new Date());
        metaData.setModificationTime(new Date());
        metaData.setTimescale(samplerate); // Media timescale
        metaData.setVolume(1);         // Full volume
        // The header scan moved the source forward; without this reset the first access unit would
        // be skipped and the sample count would be short.
        dataSource.position(0);
        // Must follow the summing of frameSize, since buildSamples divides by it.
        samples = buildSamples();
        sampleDurations = new long[samples.size()];
        // At a 48000 Hz timescale each 1536-tick sample lasts 32 ms.
        Arrays.fill(sampleDurations, 1536L);
    }

    @Override
    public long[] getSampleDurations() {
        return sampleDurations;
    }

    @Override
    public TrackMetaData getTrackMetaData() {
        return metaData;
    }

    @Override
    public String getHandler() {
        return "soun";
    }

    @Override
    public SampleDescriptionBox getSampleDescriptionBox() {
        return sampleDescription;
    }

    @Override
    public List<Sample> getSamples() {
        return samples;
    }

    /**
     * None of these optional tables are provided; each getter below returns null.
     */
    @Override
    public List<CompositionTimeToSample.Entry> getCompositionTimeEntries() {
        return null;
    }

    @Override
    public List<Edit> getEdits() {
        return null;
    }

    @Override
    public long[] getSyncSamples() {
        return null;
    }

    @Override
    public SubSampleInformationBox getSubsampleInformationBox() {
        return null;
    }

    @Override
    public void close() throws IOException {
        // Every sample reads from this same source, so samples rely on it staying open.
        dataSource.close();
    }

    /**
     * EC3对应的帧分割
     *
     * @throws IOException
     */
    private List<Sample> buildSamples() throws IOException {
        // Counts whole samples from the current position, which the constructor set to 0; a
        // trailing partial frame is dropped, e.g. 10000 bytes at 1280 per sample gives 7 samples
        // with 1040 bytes left out.
        int numSamples = MathUtil.toInt(((dataSource.size() - dataSource.position()) / frameSize));
        List<Sample> samples = new ArrayList<>(numSamples);
        for (int i = 0; i < numSamples; i++) {
            // Samples are taken back to back at a fixed stride; no header is reread here.
            final int offset = i * frameSize;
            // Each sample keeps only its offset and reads from the shared source when asked, so no
            // frame data is held up front.
            Sample sample = new Sample() {
                @Override
                public ByteBuffer asByteBuffer() {
                    try {
                        return dataSource.map(offset, frameSize);
                    } catch (IOException e) {
                        // The override cannot throw the checked IOException, so it is wrapped.
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void writeTo(WritableByteChannel targetChannel) throws IOException {
                    dataSource.transferTo(offset, frameSize, targetChannel);
                }

                @Override
                public long getSize() {
                    return frameSize;
                }
            };
            samples.add(sample);
        }
        return samples;
    }

    /**
     * 读取bitstream信息
     *
     * @return Sync Word或采样率不正确时返回null
     * @throws IOException 读取数据失败
     */
    private BitStreamInfo readBitStreamInfo() throws IOException {
        // Kept so the source can be moved to the next frame afterwards, however many bytes the
        // read consumed.
        long sampleStartPosition = dataSource.position();
        BitStreamInfo bitStreamInfo = new BitStreamInfo();
        // The bit reader parses only this window; a short read near the end of the source leaves
        // the rest of the fresh buffer as zero bytes.
        ByteBuffer x = ByteBuffer.allocate(200);
        dataSource.read(x);
        ((Buffer) x).rewind();
        BitReaderBuffer br = new BitReaderBuffer(x);
        // Rewound first because the read left the buffer position at its end.
        if (0x0B77 != br.readBits(16)) { // Sync Word
            return null;
        }
        // Reads below follow the header bit for bit; every read, skipped values included, advances
        // the cursor, so dropping or resizing one shifts all later fields.
        bitStreamInfo.strmtyp = br.readBits(2);
        bitStreamInfo.substreamid = br.readBits(3);
        // The coded value counts 16-bit words minus one: 383 gives (383 + 1) * 2 = 768 bytes.
        bitStreamInfo.frameSize = (br.readBits(11) + 1) * 2;   //帧长
        final int sr_code = bitStreamInfo.fscod = br.readBits(2); //采样率
        int num_blocks = 0;
        int facmod = -1;
        // With code 3 the next two bits pick a reduced rate instead of a block count, and the
        // frame has six blocks.
        if (sr_code == 0x3) {
            facmod = br.readBits(2);
            num_blocks = 0x3;
        } else {
            num_blocks = br.readBits(2);  //帧块数
        }
        //一帧几个块
        switch (num_blocks) {
            case 0x0:
                num_blocks = 1;
                break;
            case 0x1:
                num_blocks = 2;
                break;
            case 0x2:
                num_blocks = 3;
                break;
            case 0x3:
                num_blocks = 6;
                break;
        }
        // Integer division scales to six blocks: 1, 2, 3 and 6 blocks multiply by 6, 3, 2 and 1,
        // so a 2-block 512-byte frame counts as 1536 bytes, and the advance below uses that scaled
        // size.
        bitStreamInfo.frameSize *= 6 / num_blocks;
        int acmod = bitStreamInfo.acmod = br.readBits(3);
        int lfeon = bitStreamInfo.lfeon = br.readBits(1);
        bitStreamInfo.bsid = br.readBits(5);
        br.readBits(5);  // skip dialnorm
        if (1 == br.readBits(1)) {  // compre
            br.readBits(8);          // skip compr
        }
        if (acmod == 0) {    //if 1+1 mode
            br.readBits(5);  // skip dialnorm2
            if (1 == br.readBits(1)) { // compre2
                br.readBits(8);         // skip compr2
            }
        }
        // The short-circuit && means the flag bit is read only for type-1 streams.
        if (0x1 == bitStreamInfo.strmtyp && 0x1 == br.readBits(1)) {
            bitStreamInfo.chanmap = br.readBits(16);
        }
        // This whole branch is read only to move past it; no value is kept.
        if (0x1 == br.readBits(1)) {         // mixmdate
            //leveval
            if (acmod > 0x2) {//if acmod>2
                br.readBits(2);
            }
            if (0x1 == (acmod & 0x1) && acmod > 0x2) {
                br.readBits(3);
                br.readBits(3);
            }
            if ((acmod & 0x4) > 0) {
                br.readBits(3);
                br.readBits(3);
            }
            if (0x1 == lfeon) {
                if (0x1 == br.readBits(1)) {
                    br.readBits(5);
                }
            }
            if (0x0 == bitStreamInfo.strmtyp) {
                if (0x1 == br.readBits(1)) {   // pgmscle
                    br.readBits(6);
                }
                if (0x0 == acmod) {
                    if (0x1 == br.readBits(1)) {
                        br.readBits(6);
                    }
                }
                if (0x1 == br.readBits(1)) {   //pangle
                    br.readBits(6);
                }
                // Values 1 and 2 carry fixed 5- and 12-bit fields; 3 carries a length-prefixed
                // block.
                int mixdef = br.readBits(2);
                if (0x1 == mixdef) {
                    br.readBits(5);
                } else if (0x2 == mixdef) {
                    br.readBits(12);
                } else if (0x3 == mixdef) {
                    int mixdeflen = br.readBits(5);
                    if (0x1 == br.readBits(1)) { //mixpdeon
                        br.readBits(5);   //premixcmpsel,drcsrc,premixcmpscl
                        if (0x1 == br.readBits(1)) { //extpgmaon
                            br.readBits(4);        //extpgmascl
                        }
                        if (0x1 == br.readBits(1)) { //extpgmbon
                            br.readBits(4);        //extpgmbscl
                        }
                        if (0x1 == br.readBits(1)) { //extpgmcon
                            br.readBits(4);        //extpgmcscl
                        }
                        if (0x1 == br.readBits(1)) { //extpgmdon
                            br.readBits(4);        //extpgmdscl
                        }
                        if (0x1 == br.readBits(1)) { //extpgmeon
                            br.readBits(4);        //extpgmescl
                        }
                        if (0x1 == br.readBits(1)) { //extpgmfon
                            br.readBits(4);        //extpgmfscl
                        }
                        if (0x1 == br.readBits(1)) { //extpgmgon
                            br.readBits(4);        //extpgmgscl
                        }
                        if (0x1 == br.readBits(1)) { //mixpdeoffi
                            if (0x1 == br.readBits(1)) { //extpgmhon
                                br.readBits(4);        //extpgmhscl
                            }
                            if (0x1 == br.readBits(1)) { //extpgmion
                                br.readBits(4);        //extpgmiscl
                            }
                        }
                    }
                    if (0x1 == br.readBits(1)) { //frmixcfginfoe
                        br.readBits(5);   //mixdatarate
                        if (0x1 == br.readBits(1)) { //mixdatawidthe
                            br.readBits(7);   //mixdatawidth
                            if (0x1 == br.readBits(1)) { //addindataexist
                                br.readBits(8);   //addindatabits
                            }
                        }
                    }
                    // Skips mixdeflen + 2 bytes, e.g. 3 skips 5 bytes; byteSync then aligns the
                    // cursor to the next byte boundary.
                    for (int j = 0; j < mixdeflen + 0x2; j++) {
                        br.readBits(8);
                    }
                    br.byteSync();
                }
                if (acmod < 0x2) {//if acmod<2
                    if (0x1 == br.readBits(1)) { //panme
                        br.readBits(14);   //panmean,paninfo
                    }
                    if (0x0 == acmod) {
                        if (0x1 == br.readBits(1)) { //panme
                            br.readBits(14);   //panmean,paninfo
                        }
                    }
                    if (0x1 == br.readBits(1)) { //mixcfginfoe
                        // A single-block frame has one frame-level value; otherwise each block has
                        // its own flag and optional 5-bit value.
                        if (num_blocks != 0x1) {
                            for (int blk = 0; blk < num_blocks; blk++) {
                                if (br.readBits(1) == 0x1) { //mixcfginfoe
                                    br.readBits(5); //frmmixcfginfo
                                }
                            }
                        } else {
                            br.readBits(5); //frmmixcfginfo
                        }
                    }
                }
            }
        }
        // Without this flag bsmod stays 0 in the box entry.
        if (0x1 == br.readBits(1)) { // inofoe
            bitStreamInfo.bsmod = br.readBits(3);
        }
        // fscod 0 to 2 map straight to a rate; fscod 3 uses the reduced-rate code read earlier,
        // whose value 3 leaves the rate at 0.
        switch (sr_code) {
            case 0x0:
                bitStreamInfo.samplerate = 48000;
                break;
            case 0x1:
                bitStreamInfo.samplerate = 44100;
                break;
            case 0x2:
                bitStreamInfo.samplerate = 32000;
                break;
            case 0x3:
                switch (facmod) {
                    case 0x0:
                        bitStreamInfo.samplerate = 24000;
                        break;
                    case 0x1:
                        bitStreamInfo.samplerate = 22050;
                        break;
                    case 0x2:
                        bitStreamInfo.samplerate = 16000;
                        break;
                    case 0x3:
                        bitStreamInfo.samplerate = 0;
                        break;
                }
                break;
        }
        if (bitStreamInfo.samplerate == 0) {
            return null;
        }
        // Frames per second times bits per frame: at 48000 Hz and 768 bytes, 48000 / 1536 = 31.25
        // and 31.25 * 6144 = 192000 bps.
        bitStreamInfo.bitrate = (int) (bitStreamInfo.samplerate / (256.0 * 6) * bitStreamInfo.frameSize * 8);
        // Advances by the frame size, not by how far the bit reader went.
        dataSource.position(sampleStartPosition + bitStreamInfo.frameSize);
        return bitStreamInfo;
    }

    @Override
    public String toString() {
        return "EC3TrackImpl{" +
                "bitrate=" + bitrate +
                ", bitStreamInfos=" + bitStreamInfos +
                '}';
    }

    /**
     * The summed size of one access unit, which is also each sample's size.
     */
    public static int getFrameSize(Ec3Track ec3Track) {
        return ec3Track.frameSize;
    }

    /**
     * Returns the source object itself, the one every sample reads from.
     */
    public static DataSource getDataSource(Ec3Track ec3Track) {
        return ec3Track.dataSource;
    }
}
