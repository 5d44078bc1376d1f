/*
 * Turns a JSON keyframe array read from the reader into typed animatable value holders. Each
 * public method picks a value parser and a scale, hands them to KeyframeParser.parse directly or
 * through one of two private helpers, and wraps the keyframe list in its own holder type. Points,
 * dp floats, shapes and masks pass Utils.dpScale() as the scale, while colors, integers and text
 * frames pass 1. Only the shape-data path passes true as the last argument to
 * KeyframeParser.parse; every other path passes false. The class keeps no state and is used only
 * through its static methods.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.LottieComposition;

public class AnimatableValueParser {

  /**
   * The private constructor stops instantiation, so every caller goes through the static methods.
   */
  private AnimatableValueParser() {}
  /**
   * Takes scale before composition and swaps them into KeyframeParser.parse's order; the last flag
   * is fixed at false.
   */
  private static <T> List<Keyframe<T>> parseKeyframes(
          JsonReader reader,
          float scale,
          LottieComposition composition,
          ValueParser<T> valueParser)
          throws IOException {
    return KeyframeParser.parse(reader, composition, scale, valueParser, false);
  }

  /**
   * A scale of 1 leaves values unscaled. Colors, integers and text frames use it.
   */
  private static <T> List<Keyframe<T>> parseKeyframesDefaultScale(
          JsonReader reader,
          LottieComposition composition,
          ValueParser<T> valueParser)
          throws IOException {
    return KeyframeParser.parse(reader, composition, 1f, valueParser, false);
  }

  /**
   * Points are dp-scaled.
   */
  public static PointValue parseAnimatablePoint(JsonReader reader, LottieComposition composition)
          throws IOException {
    // Each keyframe value is multiplied by Utils.dpScale(), so a point stored as 10 in the JSON
    // comes out as 10 × dpScale.
    List<Keyframe<PointF>> keyframes =
            parseKeyframes(reader, Utils.dpScale(), composition, ColorParser.INSTANCE);
    return new PointValue(keyframes);
  }

  public static DocumentDataKeyframeAnimator parseAnimatableColor(
          JsonReader reader, LottieComposition composition) throws IOException {
    List<Keyframe<Integer>> keyframes =
            parseKeyframesDefaultScale(reader, composition, ColorParser2.INSTANCE);
    return new DocumentDataKeyframeAnimator(keyframes);
  }

  public static AnimatableFloatValue parseAnimatableFloat(JsonReader reader, LottieComposition composition)
          throws IOException {
    // Defaults to dp scaling: a stored width of 2 becomes 2 × Utils.dpScale().
    return parseAnimatableFloatWithScale(reader, composition, true);
  }
  public static AnimatableFloatValue parseAnimatableFloatWithScale(
          JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
    // With isDp false the scale is 1, so a stored 0.5 stays 0.5.
    return new AnimatableFloatValue(
        parseKeyframes(reader, isDp ? Utils.dpScale() : 1f, composition, FloatParser.INSTANCE));
  }

  public static IntegerValue parseAnimatableInteger(JsonReader reader, LottieComposition composition, int index)
          throws IOException {
    List<Keyframe<Integer>> keyframes =
            parseKeyframesDefaultScale(reader, composition, new IndexedIntegerParser(index));
    return new IntegerValue(keyframes);
  }

  public static AnimatableIntegerValue parseAnimatableTextFrame(JsonReader reader, LottieComposition composition)
          throws IOException {
    List<Keyframe<Integer>> keyframes =
            parseKeyframesDefaultScale(reader, composition, TextFrameParser.INSTANCE);
    return new AnimatableIntegerValue(keyframes);
  }

  public static ShapeDataValue parseAnimatableShapeData(
          JsonReader reader, LottieComposition composition) throws IOException {
    List<Keyframe<ShapeData>> shapePathAnimations =
            KeyframeParser.parse(reader, composition, Utils.dpScale(), ShapeTrimParser.INSTANCE, true);
    return new ShapeDataValue(shapePathAnimations);
  }

  public static DashChunkSourceFactory parseAnimatableIntegerValue(JsonReader reader, LottieComposition composition)
          throws IOException {
    List<Keyframe<Integer>> keyframes =
            parseKeyframesDefaultScale(reader, composition, IntegerParser.INSTANCE);
    return new DashChunkSourceFactory(keyframes);
  }

  public static MaskValue parseAnimatableMask(JsonReader reader, LottieComposition composition) throws IOException {
    List<Keyframe<ShapeCaptureData>> keyframes = parseKeyframes(reader, Utils.dpScale(), composition, MaskParser.INSTANCE);
    return new MaskValue(keyframes);
  }
}
