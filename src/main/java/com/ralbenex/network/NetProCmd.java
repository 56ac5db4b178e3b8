package com.ralbenex.network;

/**
 * The network kernel's commands; each is sent to its path under the app's server address.
 */
public class NetProCmd {
    public enum CMD {
        /** The update check: the channel's latest version (stand-in: AppUpdates). */
        CHECK_UPDATE("kernel/checkUpdate");

        public final String path;

        CMD(String path) {
            this.path = path;
        }
    }
}
