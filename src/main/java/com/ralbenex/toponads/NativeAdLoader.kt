package com.ralbenex.toponads

import android.content.Context

/** The native ad slot; the app shows no native ads ([TopOnAdsUtil.createNativeAd] answers false). */
internal class NativeAdLoader(private val context: Context)
