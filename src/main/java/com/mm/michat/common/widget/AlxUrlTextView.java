/*
 * Renders strings that contain a tag or an entity as Html spans, and leaves other text and
 * non-String CharSequences untouched. The static fromHtml is shared with AlxUrlRoundButton. Its
 * image getter returns an empty UrlDrawable at once and starts a Glide load; when the image
 * arrives, it sizes the image to one line height and sets the view's text again so the layout
 * picks up the new bounds. Text with links switches the view to LinkMovementMethod so taps reach
 * them.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Text view for server texts that may carry HTML: tags such as font colour, bold and links are
 * rendered, img tags are loaded from their URL and shown inline once loaded, and links are
 * clickable in the colour given by setSpanColor. Plain text is shown as it is.
 */
public class AlxUrlTextView extends AppCompatTextView {

    public AlxUrlTextView(Context context) {
        super(context);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(fromHtml(this, text), type);
    }

    /**
     * Link colour, as "#RRGGBB" or "#AARRGGBB".
     */
    public void setSpanColor(String color) {
        setLinkTextColor(Color.parseColor(color));
    }

    /**
     * Parses text that looks like HTML (contains a tag or an entity); other text is returned as
     * it is. Remote images are fetched with Glide and the view's text is set again when each one
     * arrives.
     */
    public static CharSequence fromHtml(final TextView view, CharSequence text) {
        // Spanned text, including the result of an earlier parse, is returned as is, so setting
        // getText() again never parses twice.
        if (!(text instanceof String) || !looksLikeHtml((String) text)) {
            return text;
        }
        final String source = (String) text;
        Spanned spanned = Html.fromHtml(source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                final UrlDrawable holder = new UrlDrawable();
                if (view.getContext() != null && url != null && url.startsWith("http")) {
                    try {
                        Glide.with(view.getContext()).load(url).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                int lineHeight = view.getLineHeight();
                                // Keeps the aspect ratio at line height: a 200x100 image with a 40
                                // px line height is drawn 80x40. An image with no intrinsic height
                                // becomes a line-height square.
                                int width = resource.getIntrinsicHeight() > 0
                                        ? resource.getIntrinsicWidth() * lineHeight / resource.getIntrinsicHeight()
                                        : lineHeight;
                                resource.setBounds(0, 0, width, lineHeight);
                                holder.drawable = resource;
                                // The span's room comes from the holder's bounds, not only the
                                // inner image's, so both are set.
                                holder.setBounds(0, 0, width, lineHeight);
                                // Setting the same Spanned again makes the TextView lay out with
                                // the new image size, and fromHtml passes it through unparsed.
                                view.setText(view.getText());
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    } catch (IllegalArgumentException e) {
                        // the context's activity is already destroyed: the image is left out
                    }
                }
                // Returned with empty bounds, so the image takes no room until it loads. A
                // non-http URL, or a load that is skipped, stays empty.
                return holder;
            }
        }, null);
        // Only text with at least one link sets the link movement method.
        if (spanned.getSpans(0, spanned.length(), URLSpan.class).length > 0) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return spanned;
    }

    private static boolean looksLikeHtml(String text) {
        // Matches anywhere in the text, across newlines because of (?s). It looks for a tag that
        // starts with a letter or a slash, as in <b> or </font>, or for an entity such as &amp; or
        // &#39;.
        return text.matches("(?s).*(<[a-zA-Z/][^>]*>|&[a-zA-Z#0-9]+;).*");
    }

    /**
     * Empty placeholder that draws the image once it has been loaded.
     */
    static class UrlDrawable extends android.graphics.drawable.BitmapDrawable {
        /**
         * Null until the image loads, and until then the placeholder draws nothing.
         */
        Drawable drawable;

        @Override
        public void draw(android.graphics.Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
