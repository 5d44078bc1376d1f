/*
 * Static helpers that inspect an XmlPullParser's current event. Attribute lookups scan the
 * attributes in order and return the first value whose name matches exactly or after its prefix is
 * stripped, or null if none match. The tag tests check the event type first, so the name is read
 * only when the parser sits on a start or end tag. Prefix stripping drops everything up to and
 * including the first colon.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlUtils {

  private XmlUtils() {}

  @Nullable
  public static String getAttribute(XmlPullParser parser, String name) {
    int count = parser.getAttributeCount();
    for (int i = 0; i < count; i++) {
      if (parser.getAttributeName(i).equals(name)) {
        return parser.getAttributeValue(i);
      }
    }
    return null;
  }

  @Nullable
  public static String getAttributeIgnoringPrefix(XmlPullParser parser, String name) {
    int count = parser.getAttributeCount();
    for (int i = 0; i < count; i++) {
      // Compares local names only: with name "lang", an attribute named "xml:lang" matches.
      if (stripPrefix(parser.getAttributeName(i)).equals(name)) {
        return parser.getAttributeValue(i);
      }
    }
    return null;
  }

  public static boolean isEndTag(XmlPullParser parser) throws XmlPullParserException {
    return parser.getEventType() == XmlPullParser.END_TAG;
  }

  public static boolean isEndTagNamed(XmlPullParser parser, String name)
      throws XmlPullParserException {
    return isEndTag(parser) && parser.getName().equals(name);
  }

  public static boolean isStartTag(XmlPullParser xpp) throws XmlPullParserException {
    return xpp.getEventType() == XmlPullParser.START_TAG;
  }

  public static boolean isStartTagNamed(XmlPullParser parser, String tagName)
      throws XmlPullParserException {
    // The prefix is kept here, so "svg:rect" does not match "rect"; use the IgnoringPrefix variant
    // for that.
    return isStartTag(parser) && parser.getName().equals(tagName);
  }

  public static boolean isStartTagNamedIgnoringPrefix(XmlPullParser parser, String tagName)
      throws XmlPullParserException {
    return isStartTag(parser) && stripPrefix(parser.getName()).equals(tagName);
  }

  private static String stripPrefix(String name) {
    int indexOfPrefixEnd = name.indexOf(':');
    // Only the first colon counts: "android:name" gives "name", "a:b:c" gives "b:c", ":x" gives
    // "x", and a name with no colon is returned unchanged.
    return indexOfPrefixEnd == -1 ? name : name.substring(indexOfPrefixEnd + 1);
  }
}
