/*
 * Its only method returns null for any camera info and context.
 */
package unnamed;

import android.content.Context;

public final class ClientFactory {

    public static FrameSource createClient(CameraInfo info, Context context) {
        return null;
    }
}
