/*
 * Base for ZXing parsed-result formatters: each subclass supplies getDisplayText, which the final
 * toString returns, and can assemble that text with the maybeAppend helpers.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResultType;

public abstract class ParsedResultFormatter {

  private final ParsedResultType type;

  public ParsedResultFormatter(ParsedResultType type) {
    this.type = type;
  }

  public final ParsedResultType getType() {
    return type;
  }

  /**
   * Skips null or empty lines and adds a newline only between lines: appending B to a builder
   * holding A gives A, newline, B, while an empty builder gets no leading newline.
   */
  public static void maybeAppend(String line, StringBuilder result) {
    if (line != null && !line.isEmpty()) {
      if (result.length() > 0) {
        result.append('\n');
      }
      result.append(line);
    }
  }

  public static void maybeAppend(String[] lines, StringBuilder result) {
    if (lines != null) {
      for (String line : lines) {
        maybeAppend(line, result);
      }
    }
  }

  public abstract String getDisplayText();

  @Override
  public final String toString() {
    return getDisplayText();
  }

}
