/*
 * Filters keyboard input by wrapping the input connection the soft keyboard writes through. Each
 * non-empty text commit is checked with two regex searches and refused with a toast unless it
 * holds at least one character from a fixed range and none from the blocked set. Enter key events
 * sent through the connection are dropped.
 */
package com.mm.michat.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ToastUtil2;

@SuppressLint("AppCompatCustomView")
public class ChineseLimitEditText extends EditText {
    /**
     * Character class of single code points; a commit containing any one of them is refused even
     * when it also passes the range test.
     */
    public static final String BLOCKED_CHARS =

            "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61\u00b7]";
    public Context context;

    public ChineseLimitEditText(Context context) {
        super(context);
        this.context = context;
    }

    public ChineseLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChineseLimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapper is created with mutable false and delegates every call to the platform
        // connection except the two it overrides.
        return new ChineseInputConnection(super.onCreateInputConnection(outAttrs), false);
    }

    public static boolean containsChinese(String text) {
        String regEx = "[\u4e00-\u9fa5]";
        // The pattern is compiled on every call. find succeeds if any one character anywhere in
        // the text is in the range, so mixed text with a single matching character passes.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        return m.find();
    }

    public static boolean containsBlockedChar(String text) {
        Pattern p = Pattern.compile(BLOCKED_CHARS);
        return p.matcher(text).find();
    }

    public class ChineseInputConnection extends InputConnectionWrapper {
        public ChineseInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(final CharSequence text, int newCursorPosition) {
            // Empty commits skip both tests. Committing "ab" fails the range test, shows the toast
            // and returns false, so nothing is inserted.
            if (!TextUtils.isEmpty(text) && (!containsChinese(text.toString()) || containsBlockedChar(text.toString()))) {
                ToastUtil2.show("请输入中文");
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key code is checked, so both the down and the up event for Enter are
            // swallowed before reaching the view.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }
}
