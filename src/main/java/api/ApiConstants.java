package api;

public class ApiConstants {

  public static final String appKey = "YOUR_APP_KEY";
  public static final String appSecret = "YOUR_APP_SECRET";

  public static final boolean useSsl = true;
  public static final String host = "ali-star-lucky.showapi.com";
  public static final int retryCount = 5;
}
