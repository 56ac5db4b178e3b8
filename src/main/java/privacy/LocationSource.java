package privacy;

/** Where the ad SDKs may read the user's location from. */
public interface LocationSource {
    double getLatitude();

    double getLongitude();
}
