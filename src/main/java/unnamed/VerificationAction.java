/*
 * Callback types used by a verification-code input.
 */
package unnamed;

/**
 * Callbacks of VerificationCodeEditText.
 */
public interface VerificationAction {

    /**
     * onVerificationCodeChanged is called on every text change, and onInputCompleted is called
     * only once all cells hold a character.
     */
    interface OnVerificationCodeChangedListener {

        /**
         * The code text changed, with the same arguments as TextWatcher.onTextChanged.
         */
        void onVerificationCodeChanged(CharSequence s, int start, int before, int count);

        /**
         * Every cell is filled.
         */
        void onInputCompleted(CharSequence s);
    }
}
