/*
 * Produces the text-document value of a Lottie text layer for a keyframe at a given progress,
 * either straight from the keyframe or through a value callback. Without a callback, each keyframe
 * value is held with no interpolation. setStringValueCallback lets a caller supply only the text.
 * It wraps that string callback in a DocumentData callback that reuses one AnimationState and one
 * DocumentData on every call, and copies every other attribute from the current keyframe value.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

public class DocumentDataKeyframeAnimation extends ChainedTransformBase<DocumentData> {
  public DocumentDataKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override
  public DocumentData getValue(Keyframe<DocumentData> keyframe, float progress) {
    if (this.valueCallback != null) {
      float startFrame = keyframe.startFrame;
      Float endFrame = keyframe.endFrame;
      // A keyframe without an end frame is open-ended and is reported to the callback as
      // Float.MAX_VALUE.
      float endFrameValue = endFrame == null ? Float.MAX_VALUE : endFrame.floatValue();
      Object startValue = keyframe.startValue;
      DocumentData startDocumentDataObj = (DocumentData) startValue;
      Object endValue = keyframe.endValue;
      // A missing end value makes the keyframe hold its start value at both ends.
      DocumentData endDocumentDataObj = endValue == null ? startDocumentDataObj : (DocumentData) endValue;

      // The callback receives the frame span, both values, the eased progress passed in, the
      // linear keyframe progress and the overall progress; whatever it returns replaces the
      // keyframe value.
      return (DocumentData) this.valueCallback.getValueInternal(
              startFrame,
              endFrameValue,
              startDocumentDataObj,
              endDocumentDataObj,
              progress,
              getLinearCurrentKeyframeProgress(),
              getProgress());
    } else {
      // No interpolation happens here: progress 0.5 returns the start value, and only progress of
      // exactly 1 with an end value present returns the end value.
      if (progress == 1f && keyframe.endValue != null) {
        return (DocumentData) keyframe.endValue;
      }

      return (DocumentData) keyframe.startValue;
    }
  }

  public void setStringValueCallback(final LottieValueCallback<String> callback) {
    // Both objects are created once per registration and overwritten on every frame, so the string
    // callback must not keep them across calls.
    AnimationState animationState = new AnimationState<>();
    DocumentData documentData = new DocumentData();
    super.setValueCallback(new LottieValueCallback<DocumentData>() {
      @Override
      public DocumentData getValue(AnimationState<DocumentData> animationState2) {
        // expose the text of the current document data to the string callback
        animationState.set(
                animationState2.getStartFrame(),
                animationState2.getEndFrame(),
                animationState2.getStartValue().a_7,
                animationState2.getEndValue().a_7,
                animationState2.getLinearKeyframeProgress(),
                animationState2.getInterpolatedKeyframeProgress(),
                animationState2.getOverallProgress());

        String newText = (String) callback.getValue(animationState);
        DocumentData documentDataHack;
        // Takes attributes from the same value that the plain path would show: the end value only
        // at interpolated progress 1, otherwise the start value.
        if (animationState2.getInterpolatedKeyframeProgress() == 1f) {
          documentDataHack = animationState2.getEndValue();
        } else {
          documentDataHack = animationState2.getStartValue();
        }

        // Refills the shared document with the callback's text, copying the remaining fields from
        // the chosen keyframe value.
        documentData.a(
                newText,
                documentDataHack.b_4,
                documentDataHack.a,
                documentDataHack.a_6,
                documentDataHack.a_5,
                documentDataHack.b,
                documentDataHack.c,
                documentDataHack.b_3,
                documentDataHack.c_3,
                documentDataHack.d,
                documentDataHack.a_8);
        return documentData;
      }
    });
  }
}
