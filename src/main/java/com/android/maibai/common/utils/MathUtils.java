/*
 * Formats a decimal amount string to exactly two fraction digits.
 */
package com.android.maibai.common.utils;

import java.math.BigDecimal;

/**
 * 数学模块
 */

public class MathUtils {
    public static String keepTwoDecimalPlaces(String _amount) {
        if (!StringUtils.isEmpty(_amount)) {
            // Rounds half up, so "2.345" gives "2.35" and "3" gives "3.00"; text that is not a
            // number makes BigDecimal throw NumberFormatException.
            BigDecimal b = new BigDecimal(_amount);
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } else {
            return "";
        }
    }
}
