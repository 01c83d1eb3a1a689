/*
 * Formats numbers for display, dropping the decimals of whole values.
 */
package com.jwplayer.ui.support;

import java.text.DecimalFormat;

public final class NumberFormatter {

    /**
     * Example: 3.0 gives "3"; 1.256 gives "1.26" through the two-decimal pattern.
     */
    public static String format2(double value) {
        int asInt = (int) value;
        if (value == asInt) {
            return String.format("%d", asInt);
        } else {
            return "" + new DecimalFormat("#.##").format(value);
        }
    }

}
