/*
 * Click handler that keeps the callback that created it plus a path, and on click opens that path
 * through VideoMessageViewHolder using the callback's holder and context.
 */
package unnamed;

import android.view.View;

public class PlayClickListener implements View.OnClickListener{

    public final ImageDownloadCallback callback;
    public final String url;

   public PlayClickListener(final ImageDownloadCallback callback, final String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onClick(final View view) {
        VideoMessageViewHolder.openUrlFrom(this.callback.holder, this.url, this.callback.context);
    }
}
