/*
 * Holds string constants naming dimension units (dp, sp, px, em); the private constructor leaves
 * INSTANCE as its only instance.
 */
package com.ralbenex.commonbase.utils;

import org.jetbrains.annotations.NotNull;

public final class TextUnit {

    private TextUnit() {}

    @NotNull
    public static final String DP = "dp";
    @NotNull
    public static final String SP = "sp";
    @NotNull
    public static final String PX = "px";
    @NotNull
    public static final String EM = "em";

    final static TextUnit INSTANCE = new TextUnit();
}
