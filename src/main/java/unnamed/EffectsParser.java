/*
 * Reads a Lottie effects list and turns it into a blur effect. parseEffects expects the reader to
 * be inside the enclosing object already; it skips every key except "ef" and runs parseEffect on
 * each element of that array. parseEffect returns a BlurEffect only when a "ty" of 0 is read
 * before the "v" value in the same object.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.BlurEffect;
import com.airbnb.lottie.parser.AnimatableValueParser;

public class EffectsParser {
  private static final JsonReader.Options EFFECTS_NAMES = JsonReader.Options.of("ef");
  private static final JsonReader.Options EFFECT_NAMES = JsonReader.Options.of("ty", "v");

  @Nullable
  private static BlurEffect parseEffect(JsonReader reader, LottieComposition composition)
      throws IOException {
   BlurEffect dropShadow = null;
    // Because this starts as true, a "v" that comes before any "ty" is skipped, not parsed.
    boolean skip = true;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(EFFECT_NAMES)) {
        case 0:
          int type = reader.nextInt();
          skip = type != 0;
          break;
        case 1:
          if (!skip) {
            dropShadow = new BlurEffect(AnimatableValueParser.parseFloat(reader, composition));
            continue;
          }
          reader.skipValue();
          continue;
        default:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();

    return dropShadow;
  }

  @Nullable
  public static BlurEffect parseEffects(JsonReader reader, LottieComposition composition)
      throws IOException {
    BlurEffect model = null;
    while (reader.hasNext()) {
      if (reader.selectName(EFFECTS_NAMES) != 0) {
        reader.skipName();
        reader.skipValue();
        continue;
      }

      reader.beginArray();
      while (reader.hasNext()) {
       BlurEffect effect = parseEffect(reader, composition);
        if (effect != null) {
          // A later non-null effect replaces an earlier one, so the last blur entry wins.
          model = effect;
        }
      }
      reader.endArray();
    }

    return model;
  }
}
