/*
 * Parses a DASH segment URL template once into literal pieces and placeholder slots, then fills
 * those slots on each request. parse splits the text on dollar signs into at most four
 * placeholders (RepresentationID, Number, Bandwidth or Time), each with an optional printf width,
 * plus the literal strings around them. buildUrl then interleaves the literals with the formatted
 * values.
 */
package unnamed;

import java.util.Locale;

public final class DashUrlTemplate {
  private static final String REPRESENTATION_ID_TAG = "RepresentationID";
  private static final int REPRESENTATION_ID_TYPE = 1;
  private static final String NUMBER_TAG = "Number";
  private static final int NUMBER_TYPE = 2;
  private static final String TIME_TAG = "Time";
  private static final String BANDWIDTH_TAG = "Bandwidth";
  private static final int BANDWIDTH_TYPE = 3;

  private static final int TIME_TYPE = 4;

  private static final String DEFAULT_FORMAT = "%01d";

  private static final String ESCAPE_TAG = "$$";

  /**
   * These are parallel arrays: constantStrings[i] comes before placeholder i, and
   * constantStrings[identifierCount] holds the trailing text.
   */
  private final String[] formatTags;
  private final String[] constantStrings;
  private final int[] identifierTypes;
  private final int identifierCount;


  private DashUrlTemplate(String[] constantStrings, int[] identifierTypes,
      String[] formatTags, int identifierCount) {
    this.constantStrings = constantStrings;
    this.identifierTypes = identifierTypes;
    this.formatTags = formatTags;

    this.identifierCount = identifierCount;
  }


  public static DashUrlTemplate parse(String template) {
    // The array sizes allow four placeholders. A fifth one overflows identifierTypes and throws
    // ArrayIndexOutOfBoundsException.
    String[] constantStrings = new String[5];
    int[] identifierTypes = new int[4];
    String[] formatTags = new String[4];
    int identifierCount = parseTemplate(template, constantStrings, identifierTypes, formatTags);
    return new DashUrlTemplate(constantStrings, identifierTypes, formatTags, identifierCount);
  }


  /**
   * Returns the number of placeholders found. Example: "seg-$Number%05d$.m4s" gives the literals
   * "seg-" and ".m4s", type NUMBER_TYPE with format "%05d", and a count of 1.
   */
  private static int parseTemplate(String template, String[] constantStrings,
      int[] identifierTypes, String[] formatTags) {
    int stringIndex = 0;
    constantStrings[stringIndex] = "";
    int position = 0;
    while (position < template.length()) {
      int firstSeparatorIndex = template.indexOf("$", position);
      if (firstSeparatorIndex == -1) {
        constantStrings[stringIndex] += template.substring(position);
        position = template.length();
      } else if (firstSeparatorIndex != position) {
        constantStrings[stringIndex] += template.substring(position, firstSeparatorIndex);
        position = firstSeparatorIndex;
      } else if (template.startsWith(ESCAPE_TAG, position)) {
        constantStrings[stringIndex] += "$";
        position += 2;
      } else {
        // If a placeholder has no closing dollar sign, indexOf returns -1 and substring throws.
        int secondSeparatorIndex = template.indexOf("$", ++position);
        String identifier = template.substring(position, secondSeparatorIndex);
        // RepresentationID must appear bare. With a width suffix it fails this equals test,
        // reaches the default case below and throws.
        if (identifier.equals(REPRESENTATION_ID_TAG)) {
          identifierTypes[stringIndex] = REPRESENTATION_ID_TYPE;
        } else {
          // Without a width, "%01d" prints the plain decimal value, so 42 becomes "42".
          String formatTag = DEFAULT_FORMAT;
          int formatTagIndex = identifier.indexOf("%0");
          if (formatTagIndex != -1) {
            formatTag = identifier.substring(formatTagIndex);
            // Formats without a 'd' or 'x' conversion get a decimal one.
            if (!formatTag.endsWith("d") && !formatTag.endsWith("x")) {
              formatTag +=  "d" ;
            }
            identifier = identifier.substring(0, formatTagIndex);
          }
          switch (identifier) {
            case NUMBER_TAG:
              identifierTypes[stringIndex] = NUMBER_TYPE;
              break;
            case TIME_TAG:
              identifierTypes[stringIndex] = TIME_TYPE;
              break;
            case BANDWIDTH_TAG:
              identifierTypes[stringIndex] = BANDWIDTH_TYPE;
              break;
            default:
              throw new IllegalArgumentException("Invalid template: " + template);
          }
          formatTags[stringIndex] = formatTag;
        }
        stringIndex++;
        constantStrings[stringIndex] = "";
        position = secondSeparatorIndex + 1;
      }
    }
    return stringIndex;
  }


  /**
   * Example: with the template above, segment number 42 yields "seg-00042.m4s". Locale.US keeps
   * the digits independent of the device locale.
   */
  public String buildUrl(String representationId, long segmentNumber, int bandwidth, long time) {
    StringBuilder url = new StringBuilder();
    for (int i = 0; i < identifierCount; i++) {
      url.append(constantStrings[i]);
      if (identifierTypes[i] == REPRESENTATION_ID_TYPE) {
        url.append(representationId);
      } else if (identifierTypes[i] == NUMBER_TYPE) {
        url.append(String.format(Locale.US, formatTags[i], segmentNumber));
      } else if (identifierTypes[i] == BANDWIDTH_TYPE) {
        url.append(String.format(Locale.US, formatTags[i], bandwidth));
      } else if (identifierTypes[i] == TIME_TYPE) {
        url.append(String.format(Locale.US, formatTags[i], time));
      }
    }
    url.append(constantStrings[identifierCount]);
    return url.toString();
  }

}
