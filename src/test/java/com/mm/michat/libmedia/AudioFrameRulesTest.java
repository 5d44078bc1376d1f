package com.mm.michat.libmedia;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DtsUtil;
import unnamed.PayloadFormat;
import unnamed.RtpAacSampleReader;

/**
 * Audio frames the media code reads: the format of a DTS core frame header, and the sample times
 * of AAC access units that share one RTP packet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioFrameRulesTest {

    @Test
    public void dtsHeaderGivesChannelsSampleRateAndBitrate() {
        ParsableBitArray header = new ParsableBitArray(new byte[16]);
        header.putInt(0x7FFE8001, 32); // sync word, 16-bit big-endian
        header.putInt(0, 28);          // frame type, deficit samples, crc flag, blocks, frame size
        header.putInt(2, 6);           // AMODE: L + R
        header.putInt(13, 4);          // SFREQ: 48 kHz
        header.putInt(15, 5);          // RATE: 768 kbit/s
        header.putInt(0, 10);
        header.putInt(1, 2);           // LFE present
        Format format = DtsUtil.buildFormat(header.data, "1", null, null);
        assertEquals("audio/vnd.dts", format.sampleMimeType);
        assertEquals(3, format.channelCount);
        assertEquals(48000, format.sampleRate);
        assertEquals(768000, format.averageBitrate);
    }

    @Test
    public void aacUnitsInOnePacketAreOneFrameApart() {
        Map<String, String> fmtp = new HashMap<>();
        fmtp.put("mode", "AAC-hbr");
        Format aac = new Format.Builder().setSampleMimeType("audio/mp4a-latm").build();
        RtpAacSampleReader reader = new RtpAacSampleReader(new PayloadFormat(aac, 48000, fmtp));
        final List<Long> times = new ArrayList<>();
        reader.createTracks(new ExtractorOutput() {
            @Override public void endTracks() { }
            @Override public void seekMap(SeekMap seekMap) { }
            @Override
            public TrackOutput track(int id, int type) {
                return new TrackOutput() {
                    @Override public void format(Format format) { }
                    @Override public int sampleData(DataReader input, int length, boolean allowEnd, int part) { return length; }
                    @Override public void sampleData(ParsableByteArray data, int length, int part) { data.skipBytes(length); }
                    @Override public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) { times.add(timeUs); }
                };
            }
        }, 0);
        // 32 bits of AU headers: two units of 2 bytes each (13-bit size, 3-bit index), then the units
        reader.consume(new ParsableByteArray(new byte[]{0, 32, 0, 16, 0, 16, 1, 2, 3, 4}), 0, 1, true);
        assertEquals(2, times.size());
        assertEquals(0L, (long) times.get(0));
        assertEquals(1024 * 1000000L / 48000, (long) times.get(1));
    }
}
