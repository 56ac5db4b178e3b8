/*
 * noOp is static, takes no arguments and does nothing when called.
 */
package com.ralbenex.accountservices.logic;

public final class PlaceholderUtil {
    public static void noOp() {
    }
}
