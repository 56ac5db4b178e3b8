/*
 * Throttles update requests: tryUpdate initializes CoreManager, skips the call when the last
 * accepted run was under 600 seconds ago on the boot clock, and otherwise records the time and
 * sends an UpdateRequest.
 */
package update;

import android.content.Context;
import android.os.SystemClock;

import core.CoreManager;

import logging.Logger;

import request.UpdateRequest;

public class UpdateChecker {
    public static long lastRunTime;

    public static boolean tryUpdate(final Context context) {
        try {
            CoreManager.getInstance().init(context);
            //10分钟以内多余调用，直接跳过本次
            long nowTime = SystemClock.elapsedRealtime()/1000;
            if (nowTime- lastRunTime < 600) {
                return false;
            }
            // Recorded before sending, so a send that throws still blocks the next 600 seconds.
            lastRunTime = nowTime; //开始请求时就要记录
            UpdateRequest.send(context);
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }

        return true;
    }
    public static void setMessageSink(MessageSink messageSink) {
        Logger.setMessageSink(messageSink);
    }
    public interface MessageSink {
        void onMessage(String message);
    }
}
