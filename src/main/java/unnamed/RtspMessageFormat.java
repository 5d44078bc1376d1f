/*
 * Static helpers for the text framing of RTSP messages. A reader can use isStartLine to find where
 * a message begins, and parseContentLength to learn how many body bytes follow the headers.
 * serialize turns a list of lines into the bytes sent on the wire.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The line rules of RTSP messages: start lines, the Content-Length header, and the bytes a
 * message is sent as.
 */
public final class RtspMessageFormat {

    /**
     * The method is capital letters or underscores, then any URI, then version 1.0 only; matches()
     * must cover the whole line.
     */
    private static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    private static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /**
     * Ignores case and allows at most one whitespace after the colon, so "content-length: 42"
     * gives 42.
     */
    private static final Pattern CONTENT_LENGTH_PATTERN =
            Pattern.compile("Content-Length:\\s?(\\d+)", Pattern.CASE_INSENSITIVE);

    private RtspMessageFormat() {}

    /**
     * True for a request line ("METHOD uri RTSP/1.0") or a status line ("RTSP/1.0 code reason").
     */
    public static boolean isStartLine(String line) {
        return REQUEST_LINE_PATTERN.matcher(line).matches() || STATUS_LINE_PATTERN.matcher(line).matches();
    }

    /**
     * The length a Content-Length header line gives, or -1 when the line is no such header.
     */
    public static long parseContentLength(String line) throws ParserException {
        Matcher matcher = CONTENT_LENGTH_PATTERN.matcher(line);
        // find() looks anywhere in the line; -1 means no header matched, which callers must tell
        // apart from a real length of 0.
        if (!matcher.find()) {
            return -1L;
        }
        try {
            return Long.parseLong(Preconditions.checkNotNull(matcher.group(1)));
        } catch (NumberFormatException e) {
            // Digits too many for a long, such as twenty nines, become a parse error instead of an
            // unchecked exception.
            throw ParserException.createForMalformedManifest(line, e);
        }
    }

    /**
     * The message lines joined with CRLF, in the channel's charset.
     */
    public static byte[] serialize(List<String> message) {
        // No CRLF is added after the last line, so any trailing blank lines must already be in the
        // list as empty strings.
        return Joiner.on("\r\n").join(message).getBytes(RtspMessageChannel.CHARSET);
    }
}
