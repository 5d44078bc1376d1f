/*
 * Reformats an EditText's content into space-separated groups after every edit, keeping the cursor
 * after the same number of non-space characters. afterTextChanged strips all spaces, rebuilds the
 * text with format using group sizes picked by the current SpaceType, and swaps it in only when it
 * differs. The formatting flag stops the nested change event from the replace call from
 * re-entering. The constructor registers the watcher itself and may install a length filter.
 */
package com.mm.michat.common.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups what is typed into an EditText with spaces as it is typed: an ID card number as
 * "110101 19900101 123X" (6-8-4), a phone number as "138 0013 8000" (3-4-4), a bank card in
 * groups of four. maxLength caps the text including the spaces.
 */
public class EditTextAddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /** 4-4-4-... */
        defaultType,
        /** 3-4-4 */
        mobilePhoneNumberType,
        /** 6-8-4 */
        IDCardNumberType,
        /** 4-4-4-... */
        bankCardNumberType
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.defaultType;
    /**
     * Set while this watcher rewrites the text, so the nested afterTextChanged fired by
     * Editable.replace returns at once instead of recursing.
     */
    private boolean formatting;

    public EditTextAddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        if (editText != null) {
            if (maxLength > 0) {
                // Replaces any filters already on the view. The limit counts the inserted spaces,
                // so a limit of 13 fits an 11-digit phone number grouped 3-4-4.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            editText.addTextChangedListener(this);
        }
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType == null ? SpaceType.defaultType : spaceType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || editText == null) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        String formatted = format(raw);
        if (formatted.equals(s.toString())) {
            return;
        }
        formatting = true;
        int cursor = editText.getSelectionEnd();
        int digitsBefore = 0;
        // Counts the non-space characters left of the cursor. For example, cursor 5 in "138 00"
        // gives 4, so the cursor can be put back after the same characters once the spaces move.
        for (int i = 0; i < Math.min(cursor, s.length()); i++) {
            if (s.charAt(i) != ' ') {
                digitsBefore++;
            }
        }
        s.replace(0, s.length(), formatted);
        int pos = 0;
        int seen = 0;
        while (pos < formatted.length() && seen < digitsBefore) {
            if (formatted.charAt(pos) != ' ') {
                seen++;
            }
            pos++;
        }
        // Clamped because the length filter can cut the replaced text shorter than formatted.
        editText.setSelection(Math.min(pos, editText.getText().length()));
        formatting = false;
    }

    private String format(String raw) {
        int[] groups;
        switch (spaceType) {
            case mobilePhoneNumberType:
                groups = new int[]{3, 4, 4};
                break;
            case IDCardNumberType:
                groups = new int[]{6, 8, 4};
                break;
            default:
                groups = null;
                break;
        }
        StringBuilder out = new StringBuilder(raw.length() + 4);
        int index = 0;
        int group = 0;
        while (index < raw.length()) {
            // Default and bank-card types use 4 for every group. Fixed patterns use MAX_VALUE
            // after their last group, so extra characters form one final group: 12 phone digits
            // become "138 0013 8000 1".
            int size = groups == null ? 4 : (group < groups.length ? groups[group] : Integer.MAX_VALUE);
            // Long arithmetic keeps index + MAX_VALUE from wrapping negative before it is clamped
            // to the text length.
            int end = (int) Math.min((long) index + size, raw.length());
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(raw, index, end);
            index = end;
            group++;
        }
        return out.toString();
    }
}
