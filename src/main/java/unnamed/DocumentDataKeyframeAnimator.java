/*
 * Wraps a list of DocumentData keyframes kept by the BaseKeyframesWrapper superclass, and
 * createAnimation builds a DocumentDataKeyframeAnimation over that same list.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class DocumentDataKeyframeAnimator extends BaseKeyframesWrapper<DocumentData, DocumentData> {
    public DocumentDataKeyframeAnimator(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentDataKeyframeAnimation createAnimation() {
        return new DocumentDataKeyframeAnimation(keyframes);
    }
}
