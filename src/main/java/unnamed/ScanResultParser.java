/*
 * Subclasses implement parse and build on the static helpers. getText strips a leading byte order
 * mark, and isValid checks fixed-length digit strings. findFields scans the raw text for every
 * occurrence of the prefix, cuts each value at the next unescaped end character and unescapes it.
 * countPrecedingBackslashes and unescapeBackslash are the two steps that make backslash escaping
 * work.
 */
package unnamed;

import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the parsers that turn the text of a scanned code into a typed result, with the helpers
 * they share for reading "PREFIX:value;" fields.
 */
public abstract class ScanResultParser {

  /**
   * Returns the typed result of the scanned code, or null when this parser does not handle it.
   */
  public abstract Object parse(Result result);

  /**
   * The text of the result without a leading byte order mark.
   */
  public static String getText(Result result) {
    String text = result.getText();
    // Only a single leading mark is removed.
    if (text.startsWith("\ufeff")) {
      text = text.substring(1);
    }
    return text;
  }

  /**
   * Turns one value into a one-element array, but keeps null as null rather than an array holding
   * null.
   */
  public static String[] wrap(String value) {
    return value == null ? null : new String[] {value};
  }

  /**
   * True when value holds exactly length characters and all of them are digits.
   */
  public static boolean isValid(CharSequence value, int length) {
    // A null value, a non-positive length or any length mismatch fails before any character is
    // read. Only ASCII 0 to 9 count, so 0123 with length 4 passes and 12a4 fails.
    if (value == null || length <= 0 || length != value.length()) {
      return false;
    }
    for (int i = 0; i < length; i++) {
      char c = value.charAt(i);
      if (c < '0' || c > '9') {
        return false;
      }
    }
    return true;
  }

  /**
   * Every non-empty value that follows prefix up to the next endChar not escaped by a backslash
   * (or the end of the text), unescaped; null when there is none.
   */
  public static String[] findFields(String prefix, String rawText, char endChar, boolean trim) {
    List<String> matches = new ArrayList<>();
    int i = 0;
    int max = rawText.length();
    // Trace for prefix N:, end char ';' on the text N:a\;b;N:c; — the first ';' found is preceded
    // by one backslash, so the search continues past it. The next ';' ends the value a\;b, which
    // unescapes to a;b. A second pass finds c. The result is [a;b, c].
    while (i < max) {
      i = rawText.indexOf(prefix, i);
      if (i < 0) {
        break;
      }
      i += prefix.length();
      int start = i;
      while (true) {
        i = rawText.indexOf(endChar, i);
        if (i < 0) {
          // Without a closing end character the value runs to the end of the text.
          i = max;
        } else if (countPrecedingBackslashes(rawText, i) % 2 != 0) {
          // The end character is escaped, so the value goes on.
          i++;
          continue;
        }
        String element = unescapeBackslash(rawText.substring(start, i));
        if (trim) {
          element = element.trim();
        }
        // Values that are empty, after trimming when asked, are dropped. So N:; alone yields no
        // value, and the method returns null rather than an empty array.
        if (!element.isEmpty()) {
          matches.add(element);
        }
        // Steps past the end character so the next prefix search starts after this value. When the
        // value ran to the end, i becomes max + 1 and the outer loop stops.
        i++;
        break;
      }
    }
    return matches.isEmpty() ? null : matches.toArray(new String[0]);
  }

  /**
   * The first value findFields finds, or null.
   */
  public static String findField(String prefix, String rawText, char endChar, boolean trim) {
    String[] matches = findFields(prefix, rawText, endChar, trim);
    return matches == null ? null : matches[0];
  }

  /**
   * Counts the run of backslashes directly before pos. An odd count means the character at pos is
   * escaped; an even count such as two means the backslashes escape each other.
   */
  private static int countPrecedingBackslashes(CharSequence s, int pos) {
    int count = 0;
    for (int i = pos - 1; i >= 0 && s.charAt(i) == '\\'; i--) {
      count++;
    }
    return count;
  }

  private static String unescapeBackslash(String escaped) {
    if (escaped.indexOf('\\') < 0) {
      return escaped;
    }
    StringBuilder unescaped = new StringBuilder(escaped.length());
    boolean nextIsEscaped = false;
    for (int i = 0; i < escaped.length(); i++) {
      char c = escaped.charAt(i);
      // A backslash is dropped and the character after it is kept literally, so two backslashes
      // become one and backslash-semicolon becomes a semicolon. A lone trailing backslash is
      // dropped.
      if (nextIsEscaped || c != '\\') {
        unescaped.append(c);
        nextIsEscaped = false;
      } else {
        nextIsEscaped = true;
      }
    }
    return unescaped.toString();
  }
}
