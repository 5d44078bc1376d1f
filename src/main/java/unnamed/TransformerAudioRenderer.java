/*
 * Decodes one audio track, optionally runs the decoded PCM through SpeedAudioProcessor to change
 * speed and pitch, re-encodes it and writes the encoded samples through formatSupport. Each o call
 * makes one pass. It creates the decoder once a format is read and the encoder once the decoder
 * reports an output format. It then loops each stage until that stage stalls: it drains encoder
 * output first, then fills the encoder from the processor or the decoder, and feeds decoder input
 * last. J releases the codecs and resets the shared speed, timestamp and flag state; a reports
 * whether the encoder has ended.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.media.MediaCodec;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import org.checkerframework.checker.nullness.qual.RequiresNonNull;
import com.google.android.exoplayer2.util.Assertions;

/** A {@link TrackRendererBase} that decodes an audio track, optionally adjusts its speed and re-encodes it. */
@MinSdk(18)
public final class TransformerAudioRenderer extends TrackRendererBase {
    private static final String TAG = "TransformerAudioRenderer";
    /**
     * Value of playbackSpeed before ensureDecoderInitialized reads a real speed, and again after
     * J.
     */
    private static final float UNSET_SPEED = -1;




    /**
     * Used only as the encoder format's average bitrate, 131072.
     */
    private static final int BUFFER_SIZE = 128 * 1024;

    private final DecoderInputBuffer decoderInputBuffer;
    private final DecoderInputBuffer encoderInputBuffer;
    /**
     * Configured only when formatOverride.adjustSpeed is set; o asks its isActive to choose
     * between the processor path and the direct decoder-to-encoder path.
     */
    private final SpeedAudioProcessor audioProcessorChain;

    @Nullable
    private CodecWrapper decoder;
    @Nullable private CodecWrapper encoder;
    @Nullable private SpeedProvider timestampMapper;
    private TrackFormat decoderInputFormat;
    /**
     * Format the encoder is fed: the processor's output format when speed is adjusted, otherwise
     * the decoder's output format.
     */
    private AudioProcessor.a_2 encoderInputAudioFormat;

    private ByteBuffer processorOutputBuffer;
    /**
     * Encoder input timestamps come from this running count of bytes written, not from decoder
     * timestamps.
     */
    private long nextTimestampUs;
    private float playbackSpeed;

    private boolean encoderEnded;
    private boolean sinkFormatSet;
    private boolean processorDrainPending;

    public TransformerAudioRenderer(
            CodecAdapterFactory mediaCodecAdapterFactory,
            CodecSelector mediaCodecSelector,
             DialogOptions transformationRequest) {
        super(1, mediaCodecAdapterFactory, mediaCodecSelector, transformationRequest);
        decoderInputBuffer = new DecoderInputBuffer(0);
        encoderInputBuffer = new DecoderInputBuffer(0);
        audioProcessorChain = new SpeedAudioProcessor();
        processorOutputBuffer = AudioProcessor.a;
        playbackSpeed = UNSET_SPEED;
    }

    private ExoPlaybackException createRendererException(Throwable cause, int errorCode) {
        return ExoPlaybackException.createForRenderer(
                cause,
                TAG,
                C(),
                decoderInputFormat,
                4,
                /* isRecoverable= */ false,
                errorCode);
    }

    /**
     * Ensures that the decoder is initialized.
     *
     * @return Whether the decoder is initialized.
     * @throws ExoPlaybackException If the decoder cannot be created.
     */
    @EnsuresNonNullIf(
            expression = {"decoderInputFormat", "decoder"},
            result = true)
    private boolean ensureDecoderInitialized() throws ExoPlaybackException {
        if (decoder != null && decoderInputFormat != null) {
            // Already initialized.
            return true;
        }

        FormatHolder formatHolder = B();
        // Only a -5 result is taken as having filled formatHolder.format; anything else returns
        // false, so o stops and tries again on its next call.
        int result = N(formatHolder, decoderInputBuffer, 2);
        if (result != -5) {
            return false;
        }

        decoderInputFormat = Assertions.checkNotNull(formatHolder.format);

        // The field is assigned last, after timestampMapper and playbackSpeed, so if creation
        // throws, this.decoder stays null and the next call starts over.
        CodecWrapper decoder;
        try {
            decoder = CodecWrapper.createDecoder(decoderInputFormat);
        } catch (IOException e) {
            throw createRendererException(e, 1000);
        }

        timestampMapper = new FormatSpeedProvider(decoderInputFormat);
        playbackSpeed = timestampMapper.getSpeed(/* presentationTimeUs= */ 0);
        this.decoder = decoder;
        return true;
    }

    /**
     * Ensures that the encoder is initialized.
     *
     * @return Whether the encoder is initialized and can be fed decoder output buffers.
     * @throws ExoPlaybackException If the audio processor or the encoder cannot be configured.
     */
    @EnsuresNonNullIf(
            expression = {"encoder", "encoderInputAudioFormat"},
            result = true)
    @RequiresNonNull({"decoder", "decoderInputFormat"})
    private boolean ensureEncoderInitialized() throws ExoPlaybackException {
        if (encoder != null && encoderInputAudioFormat != null) {
            // Already initialized.
            return true;
        }

        // While the decoder reports no output format the encoder cannot be sized, so this returns
        // false and o retries on a later call.
        TrackFormat decoderOutputFormat = decoder.getOutputFormat();
        if (decoderOutputFormat == null) {
            return false;
        }

        AudioProcessor.a_2 sourceAudioFormat =
                new AudioProcessor.a_2(decoderOutputFormat.sampleRate, decoderOutputFormat.channelCount, decoderOutputFormat.pcmEncoding);

        AudioProcessor.a_2 encoderInputAudioFormat;
        // With speed adjustment the encoder must accept what the processor emits, so the format
        // returned by configure is used; the starting speed and pitch are set and the chain is
        // flushed before any input.
        if (formatOverride.adjustSpeed) {
            try {
                encoderInputAudioFormat = audioProcessorChain.configure(sourceAudioFormat);
                applyPlaybackSpeed(playbackSpeed);
            } catch (AudioProcessor.UnhandledAudioFormatException e) {
                throw createRendererException(e, 1000);
            }
        } else {
            encoderInputAudioFormat = sourceAudioFormat;
        }

        String mimeType =
                formatOverride.audioMimeType == null ? decoderInputFormat.sampleMimeType : formatOverride.audioMimeType;
        CodecWrapper encoder;
        try {
            // Sample rate and channel count come from encoderInputAudioFormat, so they follow the
            // processor's output when speed is adjusted.
            encoder =
                    CodecWrapper.createEncoder(
                            new TrackFormat.Builder()
                                    .setSampleMimeType(mimeType)
                                    .setSampleRate(encoderInputAudioFormat.a_5)
                                    .setChannelCount(encoderInputAudioFormat.b)
                                    .setAverageBitrate(BUFFER_SIZE)
                                    .build());
        } catch (IOException e) {
            throw createRendererException(e, 1000);
        }

        this.encoderInputAudioFormat = encoderInputAudioFormat;
        this.encoder = encoder;
        return true;
    }

    /**
     * Feeds the decoder input buffer from the source.
     *
     * @param decoder The decoder.
     * @return Whether it may be possible to feed more data immediately by calling this method again.
     */
    private boolean feedDecoderInput(CodecWrapper decoder) {
        if (!decoder.maybeDequeueInputBuffer(decoderInputBuffer)) {
            return false;
        }

        decoderInputBuffer.f();

        FormatHolder formatHolder = B();
        int result = N(formatHolder, decoderInputBuffer, /* readFlags= */ 0);
        switch (result) {
            // A read sample has offsetUs subtracted from its field a before it is queued; the loop
            // in o keeps feeding while k() is false.
            case -4:
                sampleStream.updateTimeForTrackType(getTrackType(), decoderInputBuffer.a);
                decoderInputBuffer.a -= super.offsetUs;
                decoderInputBuffer.p();
                decoder.queueInputBuffer(decoderInputBuffer);
                return !decoderInputBuffer.k();
            case -5:
                // A -5 result here, once the decoder exists, is treated as a format change and
                // throws.
                throw new IllegalStateException("Format changes are not supported.");
            default:
                return false;
        }
    }

    /**
     * Feeds the encoder input buffer from the decoder.
     *
     * @param decoder The decoder.
     * @param encoder The encoder.
     */
    @RequiresNonNull("encoderInputAudioFormat")
    private boolean feedEncoderFromDecoder(CodecWrapper decoder, CodecWrapper encoder) {
        if (!encoder.maybeDequeueInputBuffer(encoderInputBuffer)) {
            return false;
        }

        if (decoder.isEnded()) {
            queueEndOfStream(encoder);
            return false;
        }

        ByteBuffer decoderOutputBuffer = decoder.getOutputBuffer();
        if (decoderOutputBuffer == null) {
            return false;
        }

        MediaCodec.BufferInfo decoderOutputBufferInfo = Assertions.checkNotNull(decoder.getOutputBufferInfo());
        // If adjustSpeed is on and the speed at this buffer's time differs, the new speed is
        // applied and the buffer is left in place. The choice between paths in o is then made
        // again on the next call, with the new speed in effect.
        if (hasSpeedChanged(decoderOutputBufferInfo)) {
            applyPlaybackSpeed(playbackSpeed);
            return false;
        }

        feedEncoderInput(encoder, decoderOutputBuffer);

        // The encoder may take only part of a large decoder buffer, so the decoder buffer is
        // released only once fully copied.
        if (!decoderOutputBuffer.hasRemaining()) {
            decoder.releaseOutputBuffer();
        }

        return true;
    }

    /**
     * Feeds the encoder input buffer from the processor.
     *
     * @param decoder The decoder.
     * @param encoder The encoder.
     */
    @RequiresNonNull("encoderInputAudioFormat")
    private boolean feedEncoderFromProcessor(CodecWrapper decoder, CodecWrapper encoder) {
        if (!encoder.maybeDequeueInputBuffer(encoderInputBuffer)) {
            return false;
        }

        // The assignment inside the condition refills processorOutputBuffer from getOutput only
        // when the current one is empty; if the new one is empty too, nothing is queued.
        if (!processorOutputBuffer.hasRemaining() && !(processorOutputBuffer = audioProcessorChain.getOutput()).hasRemaining()) {
            // End of stream is sent only once both the decoder and the processor report ended and
            // no processor output is left.
            if (decoder.isEnded() && audioProcessorChain.isEnded()) {
                queueEndOfStream(encoder);
            }
            return false;
        }

        feedEncoderInput(encoder, processorOutputBuffer);
        return true;
    }

    @RequiresNonNull("encoderInputAudioFormat")
    private void feedEncoderInput(CodecWrapper encoder, ByteBuffer encoderInputAudioBuffer) {
        ByteBuffer encoderInputBufferData = Assertions.checkNotNull(encoderInputBuffer.a_5);
        int encoderInputAudioBufferLimit = encoderInputAudioBuffer.limit();
        // The source limit is lowered so put copies at most the encoder buffer's capacity, since
        // put throws when more remains than fits. With 10000 bytes remaining and a 4096-byte
        // buffer, 4096 bytes are copied and the limit is restored below, leaving 5904 bytes for
        // the next call.
        encoderInputAudioBuffer.limit(
                Math.min(
                        encoderInputAudioBufferLimit,
                        encoderInputAudioBuffer.position() + encoderInputBufferData.capacity()));
        encoderInputBufferData.put(encoderInputAudioBuffer);
        encoderInputBuffer.a = nextTimestampUs;
        // The position after put is the byte count written; it is passed with the format fields
        // used as bytesPerFrame and sampleRate, so 4096 bytes at 4 bytes per frame and 44100 Hz
        // add 23219 µs.
        nextTimestampUs +=
                bytesToDurationUs(
                        /* bytesWritten= */ encoderInputBufferData.position(),
                        encoderInputAudioFormat.d,
                        encoderInputAudioFormat.a_5);
        encoderInputBuffer.m(0);
        encoderInputBuffer.p();
        encoderInputAudioBuffer.limit(encoderInputAudioBufferLimit);
        encoder.queueInputBuffer(encoderInputBuffer);
    }

    private boolean writeEncoderOutput(CodecWrapper encoder) {
        // The output format is registered with formatSupport once, before the first sample; until
        // the encoder reports one, nothing is written.
        if (!sinkFormatSet) {
            TrackFormat encoderOutputFormat = encoder.getOutputFormat();
            if (encoderOutputFormat == null) {
                return false;
            }
            sinkFormatSet = true;
            super.formatSupport.addTrackFormat(encoderOutputFormat);
        }

        if (encoder.isEnded()) {
            super.formatSupport.endTrack(getTrackType());
            encoderEnded = true;
            return false;
        }

        ByteBuffer encoderOutputBuffer = encoder.getOutputBuffer();
        if (encoderOutputBuffer == null) {
            return false;
        }
        MediaCodec.BufferInfo encoderOutputBufferInfo = Assertions.checkNotNull(encoder.getOutputBufferInfo());
        // If the sample is not accepted, the output buffer is kept and retried on the next call,
        // and it is released only after a successful write. Every audio sample is marked as a key
        // frame.
        if (!super.formatSupport.writeSample(
                getTrackType(),
                encoderOutputBuffer,
                /* isKeyFrame= */ true,
                encoderOutputBufferInfo.presentationTimeUs)) {
            return false;
        }

        encoder.releaseOutputBuffer();
        return true;
    }

    private boolean feedAudioProcessor(CodecWrapper decoder) {
        // After a speed change, input waits until the processor has ended and its output is fully
        // consumed; only then is the new speed applied, which also flushes the chain.
        if (processorDrainPending) {
            if (audioProcessorChain.isEnded() && !processorOutputBuffer.hasRemaining()) {
                applyPlaybackSpeed(playbackSpeed);
                processorDrainPending = false;
            }
            return false;
        }

        if (processorOutputBuffer.hasRemaining()) {
            return false;
        }

        if (decoder.isEnded()) {
            audioProcessorChain.queueEndOfStream();
            return false;
        }

        Assertions.checkState(!audioProcessorChain.isEnded());

        ByteBuffer audioProcessorInputBuffer = decoder.getOutputBuffer();
        if (audioProcessorInputBuffer == null) {
            return false;
        }

        // On a speed change the processor is ended to drain what it holds at the old speed; the
        // decoder buffer is not consumed, so it is processed at the new speed after the drain.
        if (hasSpeedChanged(Assertions.checkNotNull(decoder.getOutputBufferInfo()))) {
            audioProcessorChain.queueEndOfStream();
            processorDrainPending = true;
            return false;
        }

        audioProcessorChain.queueInput(audioProcessorInputBuffer);
        if (!audioProcessorInputBuffer.hasRemaining()) {
            decoder.releaseOutputBuffer();
        }

        return true;
    }

    /**
     * Pitch is set to the same value as speed, so pitch moves with tempo, and the chain is then
     * flushed.
     */
    private void applyPlaybackSpeed(float playbackSpeed) {
        audioProcessorChain.setSpeed(playbackSpeed);
        audioProcessorChain.setPitch(playbackSpeed);
        audioProcessorChain.flush();
    }

    private static long bytesToDurationUs(long bytesWritten, int bytesPerFrame, int sampleRate) {
        // Bytes are divided by the frame size first, so a partial frame adds no time; 6 bytes at 4
        // bytes per frame and 44100 Hz count as 1 frame, or 22 µs.
        return 1000000L * (bytesWritten / bytesPerFrame) / sampleRate;
    }

    /**
     * playbackSpeed is updated as a side effect, so callers must apply the new speed themselves;
     * the comparison uses exact float equality.
     */
    private boolean hasSpeedChanged(MediaCodec.BufferInfo decoderOutputBufferInfo) {
        if (!formatOverride.adjustSpeed) {
            return false;
        }
        float newPlaybackSpeed =
                Assertions.checkNotNull(timestampMapper).getSpeed(decoderOutputBufferInfo.presentationTimeUs);
        boolean hasSpeedChanged = newPlaybackSpeed != playbackSpeed;
        playbackSpeed = newPlaybackSpeed;
        return hasSpeedChanged;
    }

    private void queueEndOfStream(CodecWrapper encoder) {
        // End of stream may only be queued while the encoder buffer's data holds nothing, and it
        // is given nextTimestampUs so it follows the last sample.
        Assertions.checkState(Assertions.checkNotNull(encoderInputBuffer.a_5).position() == 0);
        encoderInputBuffer.a = nextTimestampUs;
        encoderInputBuffer.e(4);
        encoderInputBuffer.p();
        encoder.queueInputBuffer(encoderInputBuffer);
    }

    /**
     * Releases both codecs, clears the reused buffers and returns the speed, timestamp and flags
     * to their starting values.
     */
    @Override
    public void J() {
        decoderInputBuffer.f();
        decoderInputBuffer.a_5 = null;
        encoderInputBuffer.f();
        encoderInputBuffer.a_5 = null;
        audioProcessorChain.reset();
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
        timestampMapper = null;
        processorOutputBuffer = AudioProcessor.a;
        nextTimestampUs = 0;
        playbackSpeed = UNSET_SPEED;
        encoderEnded = false;
        sinkFormatSet = false;
        processorDrainPending = false;
    }

    @Override
    public boolean a() {
        return encoderEnded;
    }

    /**
     * Encoder output is drained first to free encoder input buffers. The encoder is filled from
     * the processor before the processor gets input, since it refuses input while output remains.
     * Decoder input is fed last, even before the encoder exists, so the decoder can report the
     * output format that ensureEncoderInitialized needs.
     */
    @Override
    public void o(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        if (!started || a() || !ensureDecoderInitialized()) {
            return;
        }

        CodecWrapper decoder = this.decoder;
        if (ensureEncoderInitialized()) {
            CodecWrapper encoder = this.encoder;
            while (writeEncoderOutput(encoder)) {}
            if (audioProcessorChain.isActive()) {
                while (feedEncoderFromProcessor(decoder, encoder)) {}
                while (feedAudioProcessor(decoder)) {}
            } else {
                while (feedEncoderFromDecoder(decoder, encoder)) {}
            }
        }
        while (feedDecoderInput(decoder)) {}
    }

    @Override
    public String getName() {
        return TAG;
    }
}
