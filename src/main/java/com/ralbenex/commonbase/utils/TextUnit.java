package com.ralbenex.commonbase.utils;

import ln.l;

/**
 * Unit suffix strings; the private constructor leaves INSTANCE as the only instance.
 */
public final class TextUnit {

    private TextUnit() {}

    @l
    public static final String DP = "dp";
    @l
    public static final String SP = "sp";
    @l
    public static final String PX = "px";
    @l
    public static final String EM = "em";

    final static TextUnit INSTANCE = new TextUnit();
}
