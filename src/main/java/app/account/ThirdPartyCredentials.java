package app.account;

/** An app's id and keys at a third-party platform (QQ, WeChat, vendors). */
public interface ThirdPartyCredentials {
    String getAppId();

    String getAppName();

    String getAppKey();

    String getAppSecret();
}
