package salecommon;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an edit only when the text it leaves is a number within [min, max].
 */
public class InputFilterMinMax implements InputFilter {

    private double min;
    private double max;

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                // null keeps the edit as it is.
                return null;
            }
        } catch (NumberFormatException e) {
        }
        // Putting back the replaced part keeps the field's text.
        return dest.subSequence(dstart, dend);
    }
}
