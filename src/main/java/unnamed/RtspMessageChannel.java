package unnamed;

import androidx.annotation.Nullable;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.common.base.Charsets;
import com.google.common.primitives.Ints;
import com.google.common.base.Preconditions;

/**
 * Sends and receives {@link List RTSP messages} over a {@link Socket}.
 *
 * <p>Interleaved binary data messages (prefixed with a '$') are parsed and passed to
 * registered {@linkplain MessageListener message listeners}.
 *
 * <p>All non-interleaved messages are parsed and passed to the {@linkplain ChannelListener channel
 * listener}.
 *
 * <p>The {@linkplain #open(Socket) socket's} input stream is read on a background thread. All
 * messages are sent on a separate background thread.
 */
public final class RtspMessageChannel implements Closeable {

  /** Listener for received interleaved binary data messages. */
  public interface MessageListener {

    /** Called when an embedded binary data message is received. */
    void onInterleavedData(byte[] data);
  }

  /** Listener for errors and received non-interleaved messages. */
  public interface ChannelListener {

    /** Called when an exception occurred when receiving a message. */
    void onError(Exception exception);

    /** Called when the sender fails to send a message. */
    void onSendError(List<String> message, Exception exception);

    /** Called when a non-interleaved message is received. */
    void onMessageSent(List<String> message);
  }

  /**
   * Header lines and bodies are both decoded with this charset.
   */
  public static final Charset CHARSET = Charsets.UTF_8;

  private static final String TAG = "RtspMessageChannel";
  public static final int DEFAULT_PORT = 554;

  private final ChannelListener listener;
  private final Loader loader;
  /**
   * Written from the caller's thread by registerListener and read on the loader thread, hence the
   * synchronized map.
   */
  private final Map<Integer, MessageListener> messageListeners;

  private Socket socket;
  private MessageActionCallback sender;
  /**
   * Read on the receiver and sender threads and set by close() on another, so it must be volatile.
   */
  private volatile boolean closed;

  /** Creates an instance. */
  public RtspMessageChannel(ChannelListener listener) {
    this.listener = listener;
    loader = new Loader("ExoPlayer:RtspMessageChannel:ReceiverLoader");
    messageListeners = Collections.synchronizedMap(new HashMap<>());
  }

  /** @see Closeable#close() */
  @Override
  public void close() throws IOException {
    // Only the first call does any work. closed is set in finally, so a later call is a no-op even
    // if this one threw.
    if (closed) {
      return;
    }
    try {
      // The sender goes first so messages already queued are written before the socket is closed.
      if (sender != null) {
        sender.close();
      }
      loader.release();
      if (socket != null) {
        socket.close();
      }
    } finally {
      closed = true;
    }
  }

  /**
   * Must be called before sendMessage. Receiving starts at once, and interleaved data for a
   * channel with no listener yet is read and dropped.
   */
  public void open(Socket socket) throws IOException {
    this.socket = socket;
    this.sender = new MessageActionCallback(socket.getOutputStream());
    loader.startLoading(
        new MessageReceiver(socket.getInputStream()), new LoaderCallback(), /* defaultMinRetryCount= */ 0);
  }

  /**
   * Registers a {@link MessageListener} for the given interleaved channel.
   *
   * <p>Once registered, all received embedded binary data messages for the given {@code trackType}
   * are passed to the {@code messageListener}.
   */
  public void registerListener(int trackType, MessageListener messageListener) {
    // A later registration for the same channel replaces the earlier one. Channels arrive as one
    // unsigned byte, so only keys 0 to 255 can ever match.
    messageListeners.put(trackType, messageListener);
  }

  /** Sends {@code message} (a list of lines comprising the message) to the socket. */
  public void sendMessage(List<String> message) {
    // Fails if open() has not been called.
    Preconditions.checkNotNull(sender);
    sender.sendMessage(message);
  }

  /**
   * Handles reading messages and embedded binary data messages from the socket's input stream.
   *
   * <p>Messages are passed to the {@linkplain ChannelListener channel listener} and embedded
   * binary data to registered {@linkplain MessageListener message listeners}.
   */
  public final class MessageReceiver implements Loader.Loadable {

    private static final byte INTERLEAVED_MARKER = '$';

    private final DataInputStream input;
    private final RtspMessageParser parser;

    private volatile boolean cancelled;

    public MessageReceiver(InputStream inputStream) {
      this.input = new DataInputStream(inputStream);
      this.parser = new RtspMessageParser();
    }

    @Override
    public void cancelLoad() {
      cancelled = true;
    }

    @Override
    public void load() throws IOException {
      // cancelled is only checked between messages. A blocked read continues until data arrives or
      // the stream fails, and end of stream surfaces as an EOFException.
      while (!cancelled) {
        byte firstByte = input.readByte();

        // One byte decides the framing: '$' starts a binary frame, and any other byte is the first
        // byte of a text message line.
        if (firstByte == INTERLEAVED_MARKER) {
          readInterleavedPacket();
        } else {
          readMessage(firstByte);
        }
      }
    }

    /** Reads the data size and data of an interleaved packet. */
    private void readInterleavedPacket() throws IOException {
      // Frame layout after '$' is a 1-byte channel, a 2-byte big-endian length, then the payload.
      // For example, 24 00 01 2C means channel 0 with 300 bytes, and the length ranges from 0 to
      // 65535.
      int trackType = input.readUnsignedByte();
      int dataSize = input.readUnsignedShort();
      byte[] data = new byte[dataSize];
      input.readFully(data, /* offset= */ 0, dataSize);

      // The payload is always consumed, even when it is not delivered, so the stream stays aligned
      // on the next message.
      MessageListener listener = messageListeners.get(trackType);
      if (listener != null && !closed) {
        listener.onInterleavedData(data);
      }
    }

    /**
     * Once the channel is closed, the line is no longer parsed or delivered.
     */
    private void readMessage(byte firstByte) throws IOException {
      if (!closed) {
        listener.onMessageSent(parser.parseMessage(firstByte, input));
      }
    }
  }

  /**
   * Parses RTSP messages/commands/requests from an RTSP stream.
   *
   * <p>The following is an overly simplified grammar of an RTSP message:
   *
   * <pre>{@code
   * Message        -> StartLine CRLF MessageHeader CRLF MessageBody
   * MessageHeader  -> HeaderLine CRLF MessageHeader | <empty>.
   * MessageBody    -> OCTET MessageBody | <empty>
   * }</pre>
   *
   * <p>The lines and body are parsed separately in this implementation.
   */
  public static final class RtspMessageParser {

    private static final int STATE_IDLE = 1;
    private static final int STATE_HEADERS = 2;
    private static final int STATE_BODY = 3;

    /**
     * Moves from idle to headers on a start line, and from headers to body on a blank line when
     * Content-Length is positive. reset() returns it to idle after each complete message.
     */
    private int state;
    /**
     * The last Content-Length seen in the current message. 0 means no body.
     */
    private long contentLength;
    /**
     * Every line read since the last reset, including lines read while idle that were not start
     * lines.
     */
    private final List<String> headerLines;

    public RtspMessageParser() {
      headerLines = new ArrayList<>();
      state = STATE_IDLE;
    }

    /**
     * Parses the message from the given stream starting from {@code firstByte}.
     *
     * @param firstByte The first byte of the message.
     * @param input The stream containing data to parse with the first byte removed.
     * @return The parsed message lines.
     * @throws ParserException If the data stream is not a valid RTSP message.
     * @throws IOException If an error occurs reading from the stream.
     */
    public ImmutableList<String> parseMessage(byte firstByte, DataInputStream input)
        throws IOException {
      byte[] rawLine = readRawLine(firstByte, input);
      ImmutableList<String> parsedMessage = parseLine(rawLine);
      // Reads one line at a time until a line or the body completes the message.
      while (parsedMessage == null) {
        if (state == STATE_BODY) {
          if (contentLength <= 0) {
            throw new IllegalStateException("Expects a greater than zero Content-Length.");
          }
          // A conversion result of -1 is rejected before the body buffer is allocated.
          int contentLengthInt = Ints.checkedCast(contentLength);
          Preconditions.checkState(contentLengthInt != C.LENGTH_UNSET);
          byte[] data = new byte[contentLengthInt];
          // Blocks until the whole body has arrived and throws EOFException if the stream ends
          // first.
          input.readFully(/* b= */ data, /* off= */ 0, /* len= */ data.length);
          parsedMessage = parseBody(data);
        } else {
          byte nextByte = input.readByte();
          rawLine = readRawLine(nextByte, input);
          parsedMessage = parseLine(rawLine);
        }
      }

      return parsedMessage;
    }

    /**
     * Parses the input data stream lines and returns an RTSP message once a blank line is reached
     * and no body follows.
     *
     * <p>The {@link #state} is used to keep track of the current parsing state as only one line is
     * passed to this function at a time.
     *
     * @param data The data containing a single line to parse, include the trailing {@code CRLF}.
     * @return The message lines once a message without body is complete, otherwise {@code null}.
     * @throws ParserException If the data contains an unexpected line or field value.
     */
    @Nullable
    private ImmutableList<String> parseLine(byte[] data) throws ParserException {
      // Each line must still end in CRLF, which is stripped before the line is stored.
      Preconditions.checkArgument(data.length >= 2 && data[data.length - 2] == '\r' && data[data.length - 1] == '\n');
      String line = new String(data, /* offset= */ 0, /* length= */ data.length - 2, CHARSET);
      headerLines.add(line);
      switch (state) {
        case STATE_IDLE:
          if (RtspMessageFormat.isStartLine(line)) {
            state = STATE_HEADERS;
          }
          break;
        case STATE_HEADERS:
          long contentLength = RtspMessageFormat.parseContentLength(line);
          // -1 means the line is not a Content-Length header. If several appear, the last one
          // wins.
          if (contentLength != -1L) {
            this.contentLength = contentLength;
          }
          if (line.isEmpty()) { // Blank line after header lines.
            // With no positive Content-Length, the blank line ends the message.
            if (this.contentLength <= 0) {
              ImmutableList<String> message = ImmutableList.copyOf(headerLines);
              reset();
              return message;
            }
            state = STATE_BODY;
          }
          break;
        // Lines are never parsed in body state, because parseMessage reads the body directly.
        case STATE_BODY:
        default:
          throw new IllegalStateException();
      }
      return null;
    }

    /**
     * Parses the body of the message and returning the message lines, or throw {@link
     * IllegalArgumentException} if {@code data} is empty or not ending with a line feed.
     */
    private ImmutableList<String> parseBody(byte[] data) {
      Preconditions.checkState(state == STATE_BODY);
      // The trailing CRLF or lone LF is dropped, so "v=0\r\n" (5 bytes) and "v=0\n" (4 bytes) both
      // become "v=0". A multi-line body is kept as a single list element.
      if (data.length <= 0 || data[data.length - 1] != '\n') {
        throw new IllegalArgumentException("Message body is empty or does not end with a LF.");
      }
      String body =
          data.length > 1 && data[data.length - 2] == '\r'
              ? new String(data, /* offset= */ 0, /* length= */ data.length - 2, CHARSET)
              : new String(data, /* offset= */ 0, /* length= */ data.length - 1, CHARSET);
      headerLines.add(body);
      ImmutableList<String> message = ImmutableList.copyOf(headerLines);
      reset();
      return message;
    }

    /**
     * Returns the line including its CRLF. A 2-byte window slides over the input, so a lone CR or
     * LF does not end the line. For example, "OK\r\n" returns 4 bytes, and the shortest result is
     * the 2 bytes "\r\n".
     */
    private static byte[] readRawLine(byte firstByte, DataInputStream input) throws IOException {
      ByteArrayOutputStream rawByteStream = new ByteArrayOutputStream();
      byte[] bytes = new byte[2];
      bytes[0] = firstByte;
      bytes[1] = input.readByte();
      rawByteStream.write(bytes);
      while (bytes[0] != '\r' || bytes[1] != '\n') {
        bytes[0] = bytes[1];
        bytes[1] = input.readByte();
        rawByteStream.write(bytes[1]);
      }
      return rawByteStream.toByteArray();
    }

    /**
     * Clearing contentLength keeps the next message from inheriting a body length.
     */
    private void reset() {
      headerLines.clear();
      state = STATE_IDLE;
      contentLength = 0;
    }
  }

  /** Sends messages on a background thread. */
  public final class MessageActionCallback implements Closeable {

    private final HandlerThread senderThread;
    private final Handler senderHandler;
    private final OutputStream output;

    public MessageActionCallback(OutputStream outputStream) {
      this.output = outputStream;
      senderThread = new HandlerThread("ExoPlayer:RtspMessageChannel:Sender");
      senderThread.start();
      senderHandler = new Handler(senderThread.getLooper());
    }

    /**
     * Serialization happens on the caller's thread, and writes happen on the sender thread in the
     * order they were posted.
     */
    public void sendMessage(List<String> message) {
      byte[] messageBytes = RtspMessageFormat.serialize(message);
      senderHandler.post(() -> sendMessageInternal(messageBytes, message));
    }

    @Override
    public void close() {
      // quit is posted rather than called directly, so messages queued earlier are still written.
      // join waits for them.
      senderHandler.post(senderThread::quit);
      try {
        senderThread.join();
      } catch (InterruptedException e) {
        senderThread.interrupt();
      }
    }

    private void sendMessageInternal(byte[] messageBytes, List<String> message) {
      try {
        output.write(messageBytes);
      } catch (Exception e) {
        // After close(), write failures are dropped instead of being reported.
        if (!closed) {
          listener.onSendError(message, e);
        }
      }
    }
  }

  public final class LoaderCallback implements Loader.Callback<MessageReceiver> {

    private LoaderCallback() {}

    @Override
    public void onLoadCanceled(MessageReceiver loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
      // Do nothing.
    }

    @Override
    public void onLoadCompleted(MessageReceiver loadable, long elapsedRealtimeMs, long loadDurationMs) {
      // Do nothing.
    }

    @Override
    public Loader.LoadErrorAction onLoadError(
        MessageReceiver loadable,
        long elapsedRealtimeMs,
        long loadDurationMs,
        IOException error,
        int errorCount) {
      // Closing the socket ends a blocked read with an exception, which is not reported once the
      // channel is closed.
      if (!closed) {
        listener.onError(error);
      }

      return Loader.DONT_RETRY;
    }
  }
}
