/*
 * Formats ints for display through a new integer NumberFormat of the default locale on each call.
 */
package app.settings;

import java.text.NumberFormat;

public class NumberFormatter {

    /**
     * 数字按当前语言分组显示，如 12345 显示为 "12,345"
     */
    public static String format(int value) {
        return NumberFormat.getIntegerInstance().format(value);
    }
}
