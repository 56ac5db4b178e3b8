package app.ads

/** Reward video settings of an [AdsConfig]; the app sets none. */
class AdsRewardConfig
