// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served): the SDK's log
// switch. With logging enabled, the stand-in's steps go to the handler as info lines; nothing is
// uploaded.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;
    private boolean uploadEnable;
    private PnsLoggerHandler handler;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public void setUploadEnable(boolean enable) {
        uploadEnable = enable;
    }

    public void setLoggerHandler(PnsLoggerHandler handler) {
        this.handler = handler;
    }

    void info(String msg) {
        if (loggerEnable && handler != null) {
            handler.info(msg);
        }
    }
}
