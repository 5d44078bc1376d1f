/*
 * Masks password text by wrapping the source so that every character reads as an asterisk while
 * the length still follows the source.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class AsteriskPasswordTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    public class MaskedCharSequence implements CharSequence {
        private CharSequence mSource;

        public MaskedCharSequence(CharSequence source) {
            mSource = source;
        }


        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }

        @Override
        public char charAt(int index) {
            // The index is ignored, so a five-character password shows as five asterisks. Because
            // length comes from mSource, cursor and selection positions still line up.
            return '*';
        }
    }
}
