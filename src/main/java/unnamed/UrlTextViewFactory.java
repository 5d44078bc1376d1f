/*
 * Marquee factory that turns each CharSequence item into an AlxUrlTextView showing its text.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.mm.michat.common.widget.AlxUrlTextView;

public class UrlTextViewFactory<E extends CharSequence> extends MarqueeFactory<TextView, E> {
    public UrlTextViewFactory(Context context) {
        super(context);
    }

    @Override
    public TextView createView(E data) {
        AlxUrlTextView alxUrlTextView = new AlxUrlTextView(context);
        // String.valueOf drops any spans, and a null item becomes the text "null".
        alxUrlTextView.setText(String.valueOf(data));
        return alxUrlTextView;
    }
}
