/*
 * Reads a shape fill object from a Lottie JSON stream into a ShapeFillModel. Each case overwrites
 * its own variable, so a repeated case keeps the last value, and fields never reached keep the
 * defaults set before the loop.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.LottieComposition;

public class ShapeFillParser {

    private static final JsonReader.Options FILTER_KEYS = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    private ShapeFillParser() {
    }

    public static ShapeFillModel parse(
            JsonReader reader, LottieComposition composition)
            throws IOException {
        String name = null;
        TextFrameValue alpha = null;
        boolean fillEnabled = false;
        boolean hidden = false;
        // fillType starts at 1, so a fill without that field is WINDING; hidden and fillEnabled
        // default to false, name and color to null.
        int fillType = 1;
        PointValue colorAnimation = null;

        while (reader.l()) {
            switch (reader.P(FILTER_KEYS)) {
                case 0:
                    name = reader.F();
                    break;
                case 1:
                    colorAnimation = AnimatableValueParser.c(reader,composition);
                    break;
                case 2:
                    alpha = AnimatableValueParser.h(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.o();
                    break;
                case 4:
                    fillType = reader.z();
                    break;
                case 5:
                    hidden = reader.o();
                    break;
                default:
                    reader.S();
                    reader.T();
            }
        }
        // 未指定时不透明度默认为 100
        if (alpha == null) {
            alpha = new TextFrameValue(Collections.singletonList(new Keyframe<>(100)));
        }

        Path.FillType type;
        // Only 1 maps to WINDING; any other number, for example 2 or 0, gives EVEN_ODD.
        if (fillType==1){
            type = Path.FillType.WINDING;
        }else {
            type = Path.FillType.EVEN_ODD;
        }


        // Color may still be null here when absent, while alpha is never null.
        return new ShapeFillModel(name,fillEnabled,type,colorAnimation,alpha,hidden);
    }
}
