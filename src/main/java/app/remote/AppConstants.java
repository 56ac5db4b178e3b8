/*
 * Fixed build constants: debugging switched off, the application id string, and a release build
 * type.
 */
package app.remote;

/**
 * BuildConfig常量
 *
 */
public final class AppConstants {
    
    public static final boolean DEBUG = false;
 
    public static final String APPLICATION_ID = "com.ralbenex.accountservices.remote";

    public static final String BUILD_TYPE = "release";

  
}
