package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimations {
    private final List<Mask> masks;
    private final List<BaseAnimation<ShapeData, Path>> maskPaths;
    private final List<BaseAnimation<Integer, Integer>> maskOpacities;

    /**
     * Builds one path animation and one opacity animation per mask, in mask order, so index i in
     * either list belongs to masks.get(i). All three lists are returned without copying.
     */
    public MaskAnimations(List<Mask> masks) {
        this.masks = masks;

        maskPaths = new ArrayList<>(masks.size());
        maskOpacities = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            maskPaths.add(masks.get(i).getMaskPath().createAnimation());
            maskOpacities.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    public List<BaseAnimation<ShapeData, Path>> getMaskPaths() {
        return maskPaths;
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<BaseAnimation<Integer, Integer>> getMaskOpacities() {
        return maskOpacities;
    }
}
