package logging;

import android.util.Log;

import update.UpdateChecker;

/**
 * The update kernel's log: messages (the update answer, exceptions) go to logcat and to the
 * message sink the host set through UpdateChecker.setMessageSink.
 */
public class Logger {
    private static final String TAG = "UpdateKernel";
    private static volatile UpdateChecker.MessageSink messageSink;

    public static void setMessageSink(UpdateChecker.MessageSink sink) {
        messageSink = sink;
    }

    public static void message(String message) {
        Log.i(TAG, message);
        UpdateChecker.MessageSink sink = messageSink;
        if (sink != null) {
            sink.onMessage(message);
        }
    }

    public static void logException(Exception e) {
        Log.e(TAG, "exception", e);
        message(String.valueOf(e));
    }
}
