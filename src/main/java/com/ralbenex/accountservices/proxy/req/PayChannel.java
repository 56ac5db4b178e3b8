/*
 * Source-retained annotation listing int pay-channel codes 0 to 10 for marking int values; with
 * SOURCE retention it leaves nothing in compiled classes. The nested Channels class repeats the
 * same eleven codes as static fields, and the channels field holds a static Channels instance, so
 * the codes can also be reached through an object.
 */
package com.ralbenex.accountservices.proxy.req;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

import kotlin.Deprecated;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface PayChannel {

    int CHANNEL_TYPE_0 = 0;

    int CHANNEL_TYPE_1 = 1;

    int CHANNEL_TYPE_2 = 2;

    int CHANNEL_TYPE_3 = 3;

    int CHANNEL_TYPE_4 = 4;

    int CHANNEL_TYPE_5 = 5;

    int CHANNEL_TYPE_6 = 6;

    int CHANNEL_TYPE_7 = 7;

    int CHANNEL_TYPE_8 = 8;

    int CHANNEL_TYPE_9 = 9;

    int CHANNEL_TYPE_10 = 10;

    /**
     * {@link PayChannel}
     */
    @NotNull
    Channels channels = Channels.instance;

    final class Channels {

        /**
         * Each field equals the annotation constant of the same name, so change both together.
         */
        public static final int CHANNEL_TYPE_0 = 0;

        public static final int CHANNEL_TYPE_1 = 1;

        public static final int CHANNEL_TYPE_2 = 2;

        public static final int CHANNEL_TYPE_3 = 3;

        public static final int CHANNEL_TYPE_4 = 4;

        public static final int CHANNEL_TYPE_5 = 5;

        public static final int CHANNEL_TYPE_6 = 6;

        public static final int CHANNEL_TYPE_7 = 7;

        public static final int CHANNEL_TYPE_8 = 8;

        public static final int CHANNEL_TYPE_9 = 9;

        public static final int CHANNEL_TYPE_10 = 10;

        public static final Channels instance = new Channels();

        /**
         * Both deprecated methods have empty bodies; using them from Kotlin only raises a warning
         * that carries the message.
         */
        @Deprecated(message = "华为钱包支付，已废弃，后续不再增加新的钱包支付方式，建议使用HUAWEIIAP")
        public static void deprecatedHuaweiWalletPay() {
        }

        @Deprecated(message = "魅族支付，已弃用")
        public static void deprecatedMeizuPay() {
        }
    }
}
