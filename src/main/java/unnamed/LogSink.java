/*
 * One-method interface, so any implementation only has to take each line's kind, tag and text.
 */
package unnamed;

/** Receives log lines: a numeric kind, a tag and the text. */
public interface LogSink {
    void log(int type, String tag, String data);
}
