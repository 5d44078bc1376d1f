/*
 * Holds the raw text and an expand or contract status, and rebuilds the shown text in render
 * whenever either changes or the width changes. render lays the text out with a StaticLayout at
 * the view's inner width; past MAX_LINES lines it adds a ClickableSpan whose click flips the
 * status through setStatus, which renders again. Rendering needs a known width, so work asked for
 * before layout is posted until the view is measured.
 */
package com.mm.michat.collect.widget.more;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.StatusHolder;

/**
 * Text that is cut to a few lines with a "全文" link; tapping the link shows the whole text and a
 * "收起" link that folds it again.
 */
public class ExpandableTextView extends AppCompatTextView implements StatusHolder {
    private static final int MAX_LINES = 4;
    private static final String EXPAND_TEXT = "全文";
    private static final String CONTRACT_TEXT = "收起";

    private String content = "";
    private StatusType status = StatusType.STATUS_CONTRACT;
    private int linkColor = Color.parseColor("#FF5A7CC4");

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinkMovementMethod makes the span clickable, and the transparent highlight hides the tap
        // color on the link.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the link takes a finger; elsewhere the tap goes on to the row.
        int offset = getOffsetForPosition(event.getX(), event.getY());
        // The && short-circuits, so the text view's own touch handling runs only for touches on a
        // link.
        return ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class).length > 0 && super.onTouchEvent(event);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        // New content always starts folded.
        status = StatusType.STATUS_CONTRACT;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            render(width);
        } else {
            // Not measured yet: show the plain text now and cut it once the width is known.
            setText(this.content);
            post(new Runnable() {
                @Override
                public void run() {
                    int w = getWidth() - getPaddingLeft() - getPaddingRight();
                    if (w > 0) {
                        render(w);
                    }
                }
            });
        }
    }

    @Override
    public void setStatus(StatusType status) {
        // Before layout only the field changes; the next setContent resets it, and a render from
        // onSizeChanged uses it.
        this.status = status;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            render(width);
        }
    }

    @Override
    public StatusType getStatus() {
        return status;
    }

    private void render(int width) {
        TextPaint paint = getPaint();
        // Uses the view's own paint and line spacing so the line count matches what the view
        // shows.
        StaticLayout layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        // Text of MAX_LINES lines or fewer gets no link, so the status has no visible effect on
        // it.
        if (layout.getLineCount() <= MAX_LINES) {
            setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        final String link;
        if (status == StatusType.STATUS_EXPAND) {
            builder.append(content).append(" ");
            link = CONTRACT_TEXT;
        } else {
            // Keep the first lines and leave room on the last one for "... 全文".
            int end = layout.getLineEnd(MAX_LINES - 1);
            String suffix = "... " + EXPAND_TEXT;
            int lineStart = layout.getLineStart(MAX_LINES - 1);
            // Drops one character at a time from the end of the fourth line until that line plus
            // "... 全文" fits the width; if the fourth line covers offsets 120 to 150 but fits only
            // up to 145 with the suffix, end becomes 145. The loop stops at the line start, so a
            // suffix too wide leaves that line empty.
            while (end > lineStart && paint.measureText(content.substring(lineStart, end) + suffix) > width) {
                end--;
            }
            String head = content.substring(0, end);
            // A trailing newline would push the dots onto a fifth line, so it is cut.
            if (head.endsWith("\n")) {
                head = head.substring(0, head.length() - 1);
            }
            builder.append(head).append("... ");
            link = EXPAND_TEXT;
        }
        int start = builder.length();
        builder.append(link);
        // The click reads status when it happens, so it always flips whatever state is current at
        // that moment.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setStatus(status == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rendering is posted so it runs after the current layout pass and reads the width the
        // view has by then.
        if (w != oldw && !TextUtils.isEmpty(content)) {
            int width = w - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        render(getWidth() - getPaddingLeft() - getPaddingRight());
                    }
                });
            }
        }
    }
}
