package privacy;

import java.util.List;

/** The privacy choices handed to the mediation SDK. */
public interface PrivacyConfigSource {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();

    List<String> getCustomAppList();

    List<String> getCustomDevImeis();

    boolean isCanUseOaid();
}
