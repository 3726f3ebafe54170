/*
 * A helper that opens the soft keyboard on a given EditText.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolbar;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ARE_ToolbarDefault {
    /** Focuses the field and opens the soft keyboard on it. */
    public static void showKeyboard(EditText editText) {
        // The field is focused first, because showSoftInput acts on a view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
