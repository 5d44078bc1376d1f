package com.mm.michat.libmedia;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableBitArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DtsUtil;

/**
 * Audio frames the media code reads: the format of a DTS core frame header.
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
}
