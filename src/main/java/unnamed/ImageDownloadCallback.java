/*
 * Once a download finishes, saves the downloaded file path onto the message this callback was
 * built with and makes the holder's cover view open that path when tapped.
 */
package unnamed;

import android.content.Context;

public class ImageDownloadCallback implements DownloadCallback {
public final VideoMessageViewHolder holder;
        public final ChatRecord message;
        public final Context context;

        public ImageDownloadCallback(final VideoMessageViewHolder holder, final ChatRecord message, final Context context) {
        this.holder = holder;
        this.message = message;
        this.context = context;
        }

@Override
public void onDownloaded(final ChatRecord msg, final String s, final String s2){
        // The stored message is updated, not the msg argument; s2 is both the saved path and the
        // one handed to the click listener.
        ChatRecordManager.updateVideoPath(this.message, s2);
        this.holder.coverView.setOnClickListener(new PlayClickListener(this, s2));
        }
        }
