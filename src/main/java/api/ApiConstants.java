package api;

public class ApiConstants {

  public static final String appKey = "YOUR_APP_KEY";
  public static final String appSecret = "YOUR_APP_SECRET";

  /** The API gateway's address is a setting: the run sets tarot.server.api (host:port). */
  public static final boolean useSsl = Boolean.parseBoolean(System.getProperty("tarot.server.api.ssl", "false"));
  public static final String host = System.getProperty("tarot.server.api", "127.0.0.1:18765");
  public static final int retryCount = 5;
}
