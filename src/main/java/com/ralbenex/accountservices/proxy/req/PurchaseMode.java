/*
 * Source-retained annotation listing purchase mode codes 0, 1 and 2; the nested Modes class
 * repeats them as static fields, reached through the modes field.
 */
package com.ralbenex.accountservices.proxy.req;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface PurchaseMode {

    int MODE_0 = 0;

    int MODE_1 = 1;

    int MODE_2 = 2;

    @NotNull
    Modes modes = Modes.instance;

    final class Modes {

        public static final Modes instance = new Modes();

        /**
         * Keep these in step with the annotation's constants.
         */
        public static final int MODE_0 = 0;

        public static final int MODE_1 = 1;

        public static final int MODE_2 = 2;
    }
}
