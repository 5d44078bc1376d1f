/*
 * displayImage dispatches on the uri prefix. Drawables and assets are set synchronously on the
 * calling thread, while other uris are loaded by Glide.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the icon of an emoticon set from its uri: "drawable://name" (a drawable of the app),
 * "assets://path" (a file in the assets), or a file path or web address (through Glide).
 */
public class EmoticonImageLoader {

    /**
     * Volatile, together with the double check in getInstance, so that one instance is published
     * to all threads; the first caller's context fixes it for good.
     */
    private static volatile EmoticonImageLoader instance;
    private final Context context;

    private EmoticonImageLoader(Context context) {
        // The application context is kept so the singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static EmoticonImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (EmoticonImageLoader.class) {
                if (instance == null) {
                    instance = new EmoticonImageLoader(context);
                }
            }
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView) throws IOException {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (uri.startsWith("drawable://")) {
            String name = uri.substring("drawable://".length());
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            // getIdentifier returns 0 for an unknown name, and the view then keeps its previous
            // image.
            if (resId != 0) {
                imageView.setImageResource(resId);
            }
        } else if (uri.startsWith("assets://")) {
            InputStream stream = context.getAssets().open(uri.substring("assets://".length()));
            try {
                imageView.setImageBitmap(BitmapFactory.decodeStream(stream));
            } finally {
                // The stream is closed even when decoding fails; a failure to open the asset
                // throws IOException to the caller.
                stream.close();
            }
        } else {
            Glide.with(context).load(uri).into(imageView);
        }
    }
}
