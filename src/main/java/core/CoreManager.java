package core;

import android.content.Context;

/**
 * The update kernel's core: init keeps the application context the kernel reads its settings
 * (the server address) from; calls after the first keep it as it is.
 */
public class CoreManager {
    private static final CoreManager instance = new CoreManager();

    private Context context;

    public static CoreManager getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public synchronized Context getContext() {
        return context;
    }
}
