/*
 * Static string helpers that tolerate null: the blank check and trimming treat null as empty, and
 * getExceptionInfo turns a throwable into text.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * String helpers of the data report client: emptiness, null-to-empty and exception text.
 */
public class ReportStringUtils {

    /**
     * Whitespace-only counts as empty: "  " trims to length 0, so the method returns true.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * The text without surrounding blanks; null gives "".
     */
    public static String normalize(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * The exception's class, message and stack trace as one text.
     */
    public static String getExceptionInfo(Throwable e) {
        if (e == null) {
            return "";
        }
        // printStackTrace writes the header line with the class and message, then the frames, into
        // the StringWriter.
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
