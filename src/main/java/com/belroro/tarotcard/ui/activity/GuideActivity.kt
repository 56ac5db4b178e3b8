/*
 * Guides a first-time user through three screens, each made of an image, a caption and a button
 * label, and then leaves. onCreate shows the first screen and marks the first launch at once. Each
 * button press advances currentIndex, and a press on the last screen goes through JniLib.m. From
 * there it may show a full-screen ad unless the channel is "huawei", and then reaches goToMain.
 */
package com.belroro.tarotcard.ui.activity

import app.ads2.AdCallback
import app.ads2.AdsManager
import app.ads2.TarotDialogs
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import com.belroro.tarotcard.R
import com.ralbenex.accountservices.JniLib
import com.blankj.utilcode.util.LogUtils
import app.settings.AppPrefs
import app.settings.ChannelHolder

/**
 * 引导页，首次打开
 */
class GuideActivity : AppCompatActivity() {

    /**
     * Points into guideArr at the screen now shown; it passes the last index just before leaving.
     */
    private var currentIndex = 0

    private lateinit var guideImageView: ImageView
    private lateinit var guideTextView: TextView
    private lateinit var guideButton: TextView

    private var adHelper = TarotDialogs()

    private lateinit var guideArr: ArrayList<GuideItem>

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)

        init()
        bindCurrentGuide()

        // The launch is marked as soon as the guide opens, so leaving partway through still
        // counts.
        AppPrefs.markFirstAppLaunched()

    }


    private fun bindCurrentGuide() {
        guideImageView.setImageResource(guideArr[currentIndex].imageRes)
        guideTextView.text = guideArr[currentIndex].guideText
        guideButton.text = guideArr[currentIndex].guideButton
    }



    fun init() {

        guideImageView = findViewById(R.id.guideImage)
        guideTextView = findViewById(R.id.guideText)
        guideButton = findViewById(R.id.guideButton)

        // List order is display order, and the click handler checks against this size, so adding
        // an item adds a screen.
        guideArr = arrayListOf(
            GuideItem(
                R.mipmap.bg_guide1,
                getString(R.string.today_fenxi),
                getString(R.string.next)
            ),
            GuideItem(
                R.mipmap.bg_guide2,
                getString(R.string.constellation_analysis),
                getString(R.string.next)
            ),
            GuideItem(
                R.mipmap.bg_guide3,
                getString(R.string.constellation_pairing),
                getString(R.string.next)
            )
        )

        guideButton.setOnClickListener {
            // For example, on the third screen the index goes from 2 to 3, which is not below the
            // size 3, so the guide ends instead of reading past the list.
            currentIndex++
            if (currentIndex < guideArr.size) {
                guideImageView.setImageResource(guideArr[currentIndex].imageRes)
                guideTextView.text = guideArr[currentIndex].guideText
                guideButton.text = guideArr[currentIndex].guideButton
            }else{
                proceedFromGuide()
            }
        }

    }

    /**
     * 跳转回调
     */
    fun proceedFromGuide(){

        // Passes two continuations: one checks the channel and may show an ad, and the other goes
        // straight to the main screen. Which one runs is up to JniLib.m.
        JniLib.m(
            this@GuideActivity,
            { checkHuaweiAndShowAd() },
            { goToMain() }
        )

    }


    /**
     * 检测是否为华为，是的话，不显示广告
     */
    fun checkHuaweiAndShowAd(){

        if (ChannelHolder.instance.channel != "huawei") {
            // Looper.myLooper must not be null, so this has to run on a looper thread; the ad
            // appears in fl_guide after 1000 ms.
            Handler(Looper.myLooper()!!).postDelayed({
                AdsManager.showFullScreenAd(
                    this@GuideActivity,
                    R.id.fl_guide,
                    adListener
                )
            }, 1000)
        } else {
            // 华为，不显示广告，直接跳转
            goToMain()
        }

    }

    /**
     * Only an error or a dismissal moves on to the main screen; the other callbacks keep the
     * interface defaults.
     */
    private val adListener = object : AdCallback{

        override fun onError(vararg error: Any?) {
            goToMain()
        }

        override fun onEvent(vararg args: Any?) {
            super.onEvent(*args)
        }

        override fun onAdClose() {
            super.onAdClose()
        }

        override fun onAdDismissed() {
            goToMain()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()

        }

        override fun onAdShow() {
            super.onAdShow()
        }

        override fun onRewardVerify() {
            super.onRewardVerify()
        }

        override fun onTimeout() {
            super.onTimeout()
        }
    }

    /**
     * 跳转到首页
     */
    fun goToMain(){
        LogUtils.e("run here")
        // Until tarot data has loaded once, leaving needs a network. With a network, loading
        // starts in the background and MainActivity opens; without one, an error is shown and the
        // guide stays open.
        if (!AppPrefs.isTarotLoaded) {
            if (adHelper.isNetworkAvailable(this@GuideActivity)) {
                adHelper.loadTarotInBackground(this@GuideActivity)
                startActivity(Intent(this@GuideActivity, MainActivity()::class.java))
                finish()
            } else {
                // 当首次加载且没有网络时显示错误提示
                adHelper.showLoadingError(this@GuideActivity)
            }
        } else {
            // 非首次加载时直接进入主界面
            startActivity(Intent(this@GuideActivity, MainActivity()::class.java))
            finish()
        }
    }

    /**
     * 首页引导页的数据呀
     */
    class GuideItem(
        @DrawableRes var imageRes: Int = 0,
        var guideText: String = "",
        var guideButton: String = ""
    )
}
