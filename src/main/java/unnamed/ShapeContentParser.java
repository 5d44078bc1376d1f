/*
 * Reads one shape object from a Lottie JSON stream and turns it into a ContentModel by handing the
 * reader to the parser that matches its "ty" value. Reading stops right after the type, leaving
 * the reader inside the object for the chosen sub-parser. Any fields the sub-parser leaves are
 * skipped before the object is closed. The ellipse and polystar parsers also receive "d", but only
 * when it appears before "ty".
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieComposition;

public class ShapeContentParser {
    private ShapeContentParser() {
    }

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("ty", "d");

    @Nullable
    public static ContentModel parseShape(
            JsonReader reader, LottieComposition composition) throws IOException {
        // Look for the type first; reading stops as soon as it is found.
        String type = null;
        // For example, {"d":3,"ty":"el"} passes 3 to the ellipse parser, while {"ty":"el","d":3}
        // passes the default 2 from here.
        int d = 2;
        reader.beginObject();
        typeLoop:
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    type = reader.nextString();
                    break typeLoop;
                case 1:
                    d = reader.nextInt();
                    break;
                default:
                    // Unrecognized keys before "ty" are skipped together with their values.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (type == null) {
            // An object without "ty" yields null.
            return null;
        }

        ContentModel model = null;
        switch (type) {
            case "gr":
                model = ShapeGroupParser.parse(reader, composition);
                break;
            case "st":
                model = ShapeStrokeParser.parse(reader, composition);
                break;
            case "gs":
                model = GradientStrokeParser.parse(reader, composition);
                break;
            case "fl":
                model = ShapeFillParser.parse(reader, composition);
                break;
            case "gf":
                model = GradientFillParser.parse(reader, composition);
                break;
            case "tr":
                model = TransformParser.parse(reader, composition);
                break;
            case "sh":
                model = ShapePathParser.parse(reader, composition);
                break;
            case "el":
                model = EllipseParser.parse(reader, composition, d);
                break;
            case "rc":
                model = RectangleParser.parse(reader, composition);
                break;
            case "tm":
                model = TrimPathParser.parse(reader, composition);
                break;
            case "sr":
                model = PolystarParser.parse(reader, composition, d);
                break;
            case "mm":
                model = MergePathsParser.parse(reader);
                // The model is still returned; the warning is only recorded on the composition.
                composition.addWarning("Animation contains merge paths. Merge paths are only " +
                        "supported on KitKat+ and must be manually enabled by calling " +
                        "enableMergePathsForKitKatAndAbove().");
                break;
            case "rp":
                model = RepeaterParser.parse(reader, composition);
                break;
            case "rd":
                model = RoundedCornersParser.parse(reader, composition);
                break;
            default:
                // Unknown types leave model null, and the rest of the object is still drained
                // below before closing.
                AnimationLog.warning("Unknown shape type " + type);
        }

        // Drains whatever fields remain after the sub-parser, so endObject meets the end of this
        // object.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return model;
    }
}
