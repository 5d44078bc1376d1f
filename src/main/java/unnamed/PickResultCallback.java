/*
 * Subclasses override only the answer they care about; the other stays a no-op, so a missing
 * override silently drops that outcome.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Result of picking or shooting pictures through PictureSelectManager; both answers do nothing
 * unless overridden.
 */
public class PickResultCallback implements OnResultCallback<LocalMedia> {

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
    }

    @Override
    public void onCancel() {
    }
}
