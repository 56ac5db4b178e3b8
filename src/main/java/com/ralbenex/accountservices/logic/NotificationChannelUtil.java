/*
 * Builds a NotificationChannel from an id, a name and an importance; the platform class needs API
 * level 26 or later.
 */
package com.ralbenex.accountservices.logic;

import android.app.NotificationChannel;

public final class NotificationChannelUtil {
    public static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
