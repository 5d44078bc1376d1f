package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.ParsableBitArray;

import java.nio.ByteBuffer;
import java.util.Arrays;
import androidx.annotation.Nullable;

/**
 * DTS utilities class.
 */
public final class DtsUtil {

  public static final int MAX_SAMPLE_RATE = 192_000;

  public static final int MAX_BIT_RATE = 2_250_000;

  private static final byte SYNC_BYTE_FIRST = (byte) 0x7F;
  private static final byte SYNC_BYTE_FIRST_14b_BE = (byte) 0x1F;
  private static final byte SYNC_BYTE_FIRST_14b_LE = (byte) 0xFF;
  private static final byte SYNC_BYTE_FIRST_16b_BE = (byte) 0xFE;

  private static final int SYNC_VALUE_BE = 0x7FFE8001;
  private static final int SYNC_VALUE_14B_BE = 0x1FFFE800;
  private static final int SYNC_VALUE_LE = 0xFE7F0180;
  private static final int SYNC_VALUE_14B_LE = 0xFF1F00E8;

  private static final int[] CHANNEL_COUNT_BY_AMODE =
      new int[] {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};

  private static final int[] SAMPLE_RATE_BY_SFREQ =
      new int[] {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};

  // Twice the bit rate in kbit/s.
  private static final int[] BIT_RATE_BY_RATE_INDEX =
      new int[] {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536,
          1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};

  private DtsUtil() {
    // Prevent instantiation.
  }

  /**
   * Returns the frame size of a DTS frame given {@code data} containing the beginning of the DTS
   * frame.
   *
   * @param dtsBuffer The DTS frame to parse.
   * @return The frame size of a DTS frame given data containing the beginning of the DTS frame.
   */
  public static int getDtsFrameSize(byte[] dtsBuffer) {
    boolean is14bits = false;
    int firstByte = dtsBuffer[0];
    int frameSize;
    switch (firstByte) {
      case (byte) 0xFF:
        frameSize = (dtsBuffer[7] & 0x03) << 12;
        frameSize |= (dtsBuffer[6] & 0xFF) << 4;
        frameSize |= (dtsBuffer[9] & 0x3C) >> 2;
        is14bits = true;
        break;
      case (byte) 0x1F:
        frameSize = (dtsBuffer[6] & 0x03) << 12;
        frameSize |= (dtsBuffer[7] & 0xFF) << 4;
        frameSize |= (dtsBuffer[8] & 0x3C) >> 2;
        is14bits = true;
        break;
      case (byte) 0xFE:
        frameSize = (dtsBuffer[4] & 0x03) << 12;
        frameSize |= (dtsBuffer[7] & 0xFF) << 4;
        frameSize |= (dtsBuffer[6] & 0xF0) >> 4;
        break;
      default:
      case (byte) 0x7F:
        frameSize = (dtsBuffer[5] & 0x03) << 12;
        frameSize |= (dtsBuffer[6] & 0xFF) << 4;
        frameSize |= (dtsBuffer[7] & 0xF0) >> 4;
        break;
    }
    frameSize++;
    return is14bits ? frameSize * 16 / 14 : frameSize;
  }

  /**
   * Returns a {@link ParsableBitArray} containing to the data to parse and removes extra bytes
   * introduced by the DTS format.
   *
   * @param data The input data to unescape.
   * @return The input data without extra bytes introduced by the DTS format.
   */
  private static ParsableBitArray toParsableBitArray(byte[] data) {
    // Little-endian data is byte-swapped; 14-bit words are then packed into a contiguous bit stream.
    byte firstByte = data[0];
    if (firstByte == SYNC_BYTE_FIRST) {
      return new ParsableBitArray(data);
    }
    byte[] buffer = Arrays.copyOf(data, data.length);
    if (isLittleEndian(buffer)) {
      for (int i = 0; i < buffer.length - 1; i += 2) {
        byte temp = buffer[i];
        buffer[i] = buffer[i + 1];
        buffer[i + 1] = temp;
      }
    }
    ParsableBitArray dataBitArray = new ParsableBitArray(buffer);
    if (buffer[0] == SYNC_BYTE_FIRST_14b_BE) {
      ParsableBitArray bufferBitArray = new ParsableBitArray(buffer);
      while (bufferBitArray.bitsLeft() >= 16) {
        bufferBitArray.skipBits(2);
        dataBitArray.putInt(bufferBitArray.readBits(14), 14);
      }
    }
    dataBitArray.reset(buffer);
    return dataBitArray;
  }

  private static boolean isLittleEndian(byte[] data) {
    return data[0] == SYNC_BYTE_FIRST_16b_BE || data[0] == SYNC_BYTE_FIRST_14b_LE;
  }

  public static int getDtsAudioSampleCount(ByteBuffer buffer) {
    // The number of blocks is stored at an offset that depends on the frame's byte layout.
    int position = buffer.position();
    int numBlocks;
    switch (buffer.get(position)) {
      case SYNC_BYTE_FIRST_16b_BE:
        numBlocks = (buffer.get(position + 5) & 0x01) << 6;
        numBlocks |= (buffer.get(position + 4) & 0xFC) >> 2;
        break;
      case SYNC_BYTE_FIRST_14b_LE:
        numBlocks = (buffer.get(position + 4) & 0x07) << 4;
        numBlocks |= (buffer.get(position + 7) & 0x3C) >> 2;
        break;
      case SYNC_BYTE_FIRST_14b_BE:
        numBlocks = (buffer.get(position + 5) & 0x07) << 4;
        numBlocks |= (buffer.get(position + 6) & 0x3C) >> 2;
        break;
      default:
        numBlocks = (buffer.get(position + 4) & 0x01) << 6;
        numBlocks |= (buffer.get(position + 5) & 0xFC) >> 2;
        break;
    }
    return 32*(numBlocks+1);
  }

  public static int parseDtsAudioSampleCount(byte[] data) {
    // The number of blocks is stored at an offset that depends on the frame's byte layout.
    int nblks;
    switch (data[0]) {
      case SYNC_BYTE_FIRST_16b_BE:
        nblks = (data[5] & 0x01) << 6;
        nblks |= (data[4] & 0xFC) >> 2;
        break;
      case SYNC_BYTE_FIRST_14b_LE:
        nblks = (data[4] & 0x07) << 4;
        nblks |= (data[7] & 0x3C) >> 2;
        break;
      case SYNC_BYTE_FIRST_14b_BE:
        nblks = (data[5] & 0x07) << 4;
        nblks |= (data[6] & 0x3C) >> 2;
        break;
      default:
        nblks = (data[4] & 0x01) << 6;
        nblks |= (data[5] & 0xFC) >> 2;
        break;
    }
    return 32*(nblks+1);
  }

  public static Format buildFormat(
      byte[] substreamHeaderFrame,
      @Nullable String trackId,
      @Nullable String language,
      @Nullable DrmInitData drmInitData) {
    ParsableBitArray frame = toParsableBitArray(substreamHeaderFrame);
    frame.skipBits(60);
    int amode = frame.readBits(6);
    int channelCount = CHANNEL_COUNT_BY_AMODE[amode];
    int sfreq = frame.readBits(4);
    int sampleRate = SAMPLE_RATE_BY_SFREQ[sfreq];
    int rate = frame.readBits(5);
    int bitrate = rate >= BIT_RATE_BY_RATE_INDEX.length ? -1 : BIT_RATE_BY_RATE_INDEX[rate] * 1000 / 2;
    frame.skipBits(10);
    channelCount += frame.readBits(2) > 0 ? 1 : 0;
    return new Format.Builder()
        .setId(trackId)
        .setSampleMimeType(MimeTypes.AUDIO_DTS)
        .setCodecs("")
        .setAverageBitrate(bitrate)
        .setChannelCount(channelCount)
        .setSampleRate(sampleRate)
        .setDrmInitData(drmInitData)
        .setLanguage(language)
        .build();
  }

  public static boolean isSyncWord(int firstInt) {
    return  firstInt == SYNC_VALUE_BE || firstInt == SYNC_VALUE_LE
            || firstInt == SYNC_VALUE_14B_BE || firstInt == SYNC_VALUE_14B_LE;
  }

}
