// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served): receives the
// SDK's log lines when logging is enabled on its PnsReporter.
package com.mobile.auth.gatewayauth;

public interface PnsLoggerHandler {
    void debug(String msg);

    void verbose(String msg);

    void info(String msg);

    void monitor(String msg);

    void warning(String msg);

    void error(String msg);
}
