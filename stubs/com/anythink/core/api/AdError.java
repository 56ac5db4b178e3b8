// Stand-in for TopOn/AnyThink's AdError (vendor SDK, not served).
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error a stand-in load answers when it does not fill. */
    public static AdError noFill() {
        return new AdError("4001", "no fill");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", desc=" + desc + "}";
    }
}
