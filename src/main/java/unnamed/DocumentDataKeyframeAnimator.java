package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataKeyframeAnimator extends BaseKeyframesWrapper<DocumentData, DocumentData> {
    public DocumentDataKeyframeAnimator(List<Keyframe2<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentDataKeyframeAnimation createAnimation() {
        return new DocumentDataKeyframeAnimation(keyframes);
    }
}
