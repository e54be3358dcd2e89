package app.recharge;

import com.google.android.material.textfield.TextInputEditText;

public final class InputHelper {

    /**
     * Returns the trimmed text in the provided {@link TextInputEditText} view.
     */
    public static String getTrimmedText(TextInputEditText view) {
        // Leading and trailing whitespace go and inner spaces stay, so "  a b " gives "a b".
        return view.getText().toString().trim();
    }
}
