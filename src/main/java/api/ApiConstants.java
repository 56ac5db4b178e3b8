package api;

public class ApiConstants {

  public static final String appKey = "YOUR_APP_KEY";
  public static final String appSecret = "YOUR_APP_SECRET";

  /** The API gateway's address is a setting: a run may set tarot.server.api (host:port) and tarot.server.api.ssl. */
  public static final boolean useSsl = Boolean.parseBoolean(System.getProperty("tarot.server.api.ssl", "true"));
  public static final String host = System.getProperty("tarot.server.api", "ali-star-lucky.showapi.com");
  public static final int retryCount = 5;
}
