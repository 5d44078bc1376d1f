/*
 * Builds a new TextView for each data item, using the context kept by the base factory.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Single-line text items for a SimpleMarqueeView.
 */
public class TextMarqueeFactory<E extends CharSequence> extends MarqueeFactory<TextView, E> {

    public TextMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    public TextView createView(E data) {
        TextView textView = new TextView(context);
        // The text is vertically centred and kept on one line, so a long item does not wrap into
        // more lines.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setText(data);
        return textView;
    }
}
