/*
 * Splits text that arrives in arbitrary char chunks into lines and passes each line to onLine with
 * the terminator it ended with: \n, \r, \r\n, or empty for an unterminated tail emitted by flush.
 * Partial lines stay in lineBuilder across write calls. A \r at the end of a chunk waits in
 * pendingCarriageReturn until the next chunk shows whether a \n follows.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import com.google.common.annotations.Beta;

@Beta
public abstract class LineWriter {
  private StringBuilder lineBuilder = new StringBuilder();
  private boolean pendingCarriageReturn;

  public void write(char[] cbuf, int offset, int len) throws IOException {
    int start = offset;
    // Example: the chunks "a\r" then "\nb" first buffer a with the flag set, then emit ("a",
    // "\r\n"); emitLine's true result skips the \n, and b stays buffered.
    if (pendingCarriageReturn && len > 0) {
      // A CR ended the previous chunk; a leading \n completes the CRLF.
      if (emitLine(cbuf[offset] == '\n')) {
        start++;
      }
    }

    int end = offset + len;
    for (int i = start; i < end; ++i) {
      switch (cbuf[i]) {
        case '\r':
          lineBuilder.append(cbuf, start, i - start);
          // Expect either \n or more data (in which a \n would be the next char).
          pendingCarriageReturn = true;
          if (i + 1 < end && emitLine(cbuf[i + 1] == '\n')) {
            i++;
          }
          start = i + 1;
          break;

        case '\n':
          lineBuilder.append(cbuf, start, i - start);
          emitLine(true);
          start = i + 1;
          break;

        default:
          // No-op.
      }
    }
    lineBuilder.append(cbuf, start, end - start);
  }

  public void flush() throws IOException {
    if (pendingCarriageReturn || lineBuilder.length() > 0) {
      emitLine(false);
    }
  }

  @CanIgnoreReturnValue
  private boolean emitLine(boolean sawEol) throws IOException {
    String separator =
        pendingCarriageReturn ? (sawEol ? "\r\n" : "\r") : (sawEol ? "\n" : "");
    onLine(lineBuilder.toString(), separator);
    lineBuilder = new StringBuilder();
    pendingCarriageReturn = false;
    return sawEol;
  }

  public abstract void onLine(String line, String end) throws IOException;
}
