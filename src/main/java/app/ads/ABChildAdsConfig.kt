/*
 * Carries an app id and seven ad placement ids as nullable mutable fields, and a chained builder
 * collects them and copies them into a new instance on build.
 */
package app.ads

data class ABChildAdsConfig(var appId: String? = null, var splashId: String? = null, var bannerId: String? = null, var insertId: String? = null, var nativeId: String? = null, var fullId: String? = null, var rewardId: String? = null, var expressId: String? = null) {
    /**
     * Labels each property with a fixed uppercase tag rather than its property name.
     */
    override fun toString(): String {
        return "ABChildAdsConfig(APPID=$appId, SplashID=$splashId, BannerID=$bannerId, InsertID=$insertId, NativeID=$nativeId, FullID=$fullId, RewardID=$rewardId, ExpressID=$expressId)"
    }

    /**
     * Each with-method takes a non-null string and returns this builder so calls chain; ids never
     * set stay null in the built object.
     */
    class ABChildAdsConfigBuilder {
        private var appId: String? = null
        private var splashId: String? = null
        private var bannerId: String? = null
        private var insertId: String? = null
        private var nativeId: String? = null
        private var fullId: String? = null
        private var rewardId: String? = null
        private var expressId: String? = null
        /**
         * Can be called more than once; each call makes a new instance from the values set so far.
         */
        fun build() = ABChildAdsConfig(appId, splashId, bannerId, insertId, nativeId, fullId, rewardId, expressId)
        fun withAppId(appId: String) = apply { this.appId = appId }
        fun withSplashId(splashId: String) = apply { this.splashId = splashId }
        fun withBannerId(bannerId: String) = apply { this.bannerId = bannerId }
        fun withInsertId(insertId: String) = apply { this.insertId = insertId }
        fun withNativeId(nativeId: String) = apply { this.nativeId = nativeId }
        fun withFullId(fullId: String) = apply { this.fullId = fullId }
        fun withRewardId(rewardId: String) = apply { this.rewardId = rewardId }
        fun withExpressId(expressId: String) = apply { this.expressId = expressId }
    }
}
