/*
 * Hosts the main screen: it loads a set of root fragments into one container, switches among them
 * from the bottom navigation, and opens a full-screen start dialog showing today's calendar and
 * lunar date next to a randomly drawn tarot card. On a background thread it asks a server whether
 * to show the rating prompt and, by a returned probability, builds the grade dialog on the UI
 * thread. The fragment array and the navigation index mapping both depend on the channel: for the
 * two channels checked in the code, the fortune fragment is absent and later tabs shift down by
 * one. The gradeDialog and gradeDialogShown fields are shared between initGrade and the companion
 * click handlers.
 */
package com.belroro.tarotcard.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope

import databinding.ActivityMainBinding

import com.belroro.tarotcard.R
import com.belroro.tarotcard.cardcycle.cardcycletarot.TarotSelectionView
import com.belroro.tarotcard.ui.activity.base.BaseActivity
import com.belroro.tarotcard.ui.fragment.tarot.TarotFragment
import com.belroro.tarotcard.ui.fragment.test.TestSelectionQuestionsActivity
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.DiscountMenuHelper

import app.account.AccountConfig
import app.account.CommentKit
import app.ads2.AdsManager
import app.ads2.TarotDialogs
import app.fortune.ZodiacFragment
import app.settings.AppPrefs
import app.settings.ChannelHolder
import app.net.ServerUrl
import app.wish2.MakeWishFragment

import me.yokeyword.fragmentation.ISupportFragment

import com.blankj.utilcode.util.LogUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random

import kotlinx.coroutines.launch

import com.xhinliang.lunarcalendar.LunarCalendar

import mine.MineFragment

import belvevan.BelveVanFragment

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

/**
 * Its own onClick is empty, so every click is handled by lambdas set on the individual views.
 */
class MainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before super.onCreate runs; the ad containers and the navigation view
     * are all reached through it.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Starts as the first fragment and is updated after each switch, so showHideFragment always
     * knows which fragment to hide.
     */
    lateinit var currentFragment: ISupportFragment
    /**
     * Kept as a field so the companion handlers can dismiss it through the activity instance.
     */
    var gradeDialog: Dialog? = null
    /**
     * Once true, initGrade builds no further dialog for this activity instance.
     */
    var gradeDialogShown = false
    /**
     * Assigned only in onAfterInit on the first start, right before startCountDown uses it.
     */
    private lateinit var countDownTimer: CountDownTimer //倒计时

    //开始弹窗
    private var detailsOpen = false
    private var random = Random()
    private var cardIndex = 1
    private var cardMeaning = "hh"
    private val meaningProvider = TarotDialogs()

    /**
     * Built once, on first access, by createFragments, so the channel at that moment fixes the
     * array at four or five fragments for this activity.
     */
    private val fragments by lazy { createFragments() }
    private val handler = Handler()

    /**
     * On the very first run it only bumps the launch counter and returns, so the prompt can appear
     * only on a later launch; it also returns if a review was already marked, if the dialog was
     * already shown here, or if it is showing now.
     */
    private fun initGrade() {
        if (AppPrefs.getFirstAppNum() == 0) {
            AppPrefs.incrementFirstAppNum()
            LogUtils.i("initGrade 第一次启动")
            return
        }
        if (AppPrefs.isReview || gradeDialogShown) {
            LogUtils.i("initGrade ${AppPrefs.isReview} $gradeDialogShown 已经评论")
            return
        }
        if (gradeDialog != null && gradeDialog!!.isShowing) {
            LogUtils.i("initGrade dialog已显示")
            return
        }
        gradeDialog = Dialog(this)
        gradeDialog!!.setCanceledOnTouchOutside(false)
        gradeDialog!!.setContentView(R.layout.dialog_grade_layout)
        gradeDialog!!.window?.setBackgroundDrawableResource(R.color.trans)
        // Each button calls a companion handler with this activity, and those handlers reach the
        // dialog through gradeDialog.
        gradeDialog!!.findViewById<View>(R.id.no_thanks).setOnClickListener { v: View ->
            onNoThanksClick(
                this,
                v
            )
        }
        gradeDialog!!.findViewById<View>(R.id.make_complaints)
            .setOnClickListener { v: View ->
                onMakeComplaintsClick(
                    this,
                    v
                )
            }
        gradeDialog!!.findViewById<View>(R.id.grade_support)
            .setOnClickListener { v: View ->
                onGradeSupportClick(
                    this,
                    v
                )
            }
        gradeDialog!!.show()
        // Set right after show, so even after the user dismisses it the dialog is not rebuilt
        // later in this activity.
        gradeDialogShown = true
    }


    private fun showHuaweiAd() {
        val flMainHuawei = binding.flMainHuawei
        AdsManager.showBannerAd(this, flMainHuawei)
    }

    /**
     * Runs for 60,000 ms with a tick every 1,000 ms; ticks do nothing and only the finish after
     * one minute is logged.
     */
    class CountdownTimer : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            LogUtils.e("onFinish")
        }
    }


    override fun onAfterInit() {
        // True only on the first start; startCountDown clears the flag, so later launches skip the
        // timer.
        if (AppPrefs.isFirstStartMainActivity) {
            countDownTimer = CountdownTimer()
            startCountDown()
        }
    }

    override fun initView() {
        // Navigation is set up first so the fragments are loaded before the prompt check and the
        // start dialog.
        setupNavigation()
        checkPromptInBackground(this)
        showStartDialog()
        if (ChannelHolder.instance.channel == "huawei" || ChannelHolder.instance.channel == "honor") {
            // Removing the fortune item matches the four-fragment array built for these channels.
            binding.navView.menu.removeItem(R.id.item_fortune)
        }
    }

    /**
     * Fills the start dialog's title, meaning text and front image for one random card;
     * cardImageIds must have at least as many entries as cardStringIds, because the index is drawn
     * from the latter's size. With 22 ids, for example, nextInt(22) yields 0 to 21.
     */
    fun bindCardInfo(
        tvCardTitle: TextView,
        tvCardExplain: TextView,
        ivCardZheng: ImageView
    ) {
        LogUtils.e(tvCardTitle.getText(), tvCardExplain.getText(), ivCardZheng.getWidth())
        // The same index feeds the title, meaning and image so they stay paired.
        cardIndex = random.nextInt(TestSelectionQuestionsActivity.cardStringIds.size)
        // The meaning comes from TarotDialogs, given the card's string resource id, a fixed key
        // and the all_card_meanings string, and is converted to a String.
        cardMeaning = meaningProvider.getTarotText(
            this@MainActivity,
            TestSelectionQuestionsActivity.cardStringIds[cardIndex],
            "no_sign_information_is_displayed",
            getString(R.string.all_card_meanings)
        ).toString()
        tvCardExplain.setText(cardMeaning)
        tvCardTitle.setText(getString(TestSelectionQuestionsActivity.cardStringIds[cardIndex]))
        ivCardZheng.setImageResource(TestSelectionQuestionsActivity.cardImageIds[cardIndex])
    }


    private fun setupNavigation() {
        // Index 0 makes the first fragment the visible one when the container is first filled.
        loadMultipleRootFragment(R.id.fl_main, 0, *fragments)
        currentFragment = fragments.first()
        binding.navView.setOnItemSelectedListener { item: MenuItem ->

            val index = when (item.itemId) {
                R.id.item_tarot -> 0
                R.id.item_test -> if (ChannelHolder.instance.channel == "huawei" || ChannelHolder.instance.channel == "honor") 1 else 2
                R.id.item_make_wish -> if (ChannelHolder.instance.channel == "huawei" || ChannelHolder.instance.channel == "honor") 2 else 3
                R.id.item_mine -> if (ChannelHolder.instance.channel == "huawei" || ChannelHolder.instance.channel == "honor") 3 else 4
                R.id.item_fortune -> if (ChannelHolder.instance.channel == "huawei" || ChannelHolder.instance.channel == "honor") -1 else 1
                else -> -1
            }

            // The range check ignores -1 and unknown items, while returning true still lets the
            // navigation view mark the item as selected.
            if (index in 0 until fragments.size) {
                val target = fragments[index]
                // Reselecting the visible tab does nothing.
                if (target != currentFragment) {
                    showHideFragment(target, currentFragment)
                    currentFragment = target
                }
            }
            true
        }
    }

    override fun onClick(v: View?) {
    }

    @SuppressLint("SetTextI18n")
    private fun bindDateAndLunar(
        tvGongli: TextView,
        tvNongli: TextView
    ) {
        val currentDate = Date()
        // The pattern produces a year-month-day date plus the weekday name from E, in the default
        // locale.
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日 E")

        val formattedDate = dateFormat.format(currentDate)
        tvGongli.setText(formattedDate)

        val calendar = Calendar.getInstance()
        // 月份从0开始，+1转换为实际月份
        val lunarDay = LunarCalendar.obtainCalendar(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Keeps the lunar text from its sixth character onward, dropping the first five
        // characters.
        val lunarStr = lunarDay.fullLunarStr.substring(5)
        tvNongli.setText(getString(R.string.lunar_calendar) + lunarStr)
    }

    private fun showFragment(fragment: ISupportFragment?) {
        showHideFragment(fragment)
    }

    private fun startCountDown() {
        // The flag is cleared before starting, so later calls to onAfterInit find it false.
        AppPrefs.setFirstStartMainActivity(false)
        countDownTimer.start()
    }

    @SuppressLint("MissingInflatedId")
    private fun showStartDialog() {
        val tarotSelectionView = TarotSelectionView(this)
        val dialog = Dialog(this, R.style.BottomDialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.start_dialog, null)
        val ivReturn = inflate.findViewById<ImageView>(R.id.iv_return)
        val ivCard = inflate.findViewById<ImageView>(R.id.iv_card)
        val ivCardZheng = inflate.findViewById<ImageView>(R.id.iv_card_zheng)
        val tvGongli = inflate.findViewById<TextView>(R.id.tv_gongli)
        val tvNongli = inflate.findViewById<TextView>(R.id.tv_nongli)
        val tvOnClick = inflate.findViewById<TextView>(R.id.tv_onclick)
        val tvCardTitle = inflate.findViewById<TextView>(R.id.tv_card_title)
        val tvCardExplain = inflate.findViewById<TextView>(R.id.tv_card_explain)
        val llCardExplain = inflate.findViewById<LinearLayoutCompat>(R.id.ll_card_explain)
        val llOpen = inflate.findViewById<LinearLayout>(R.id.llOpen)
        ivReturn.setOnClickListener {
            dialog.dismiss()
        }
        tvOnClick.setOnClickListener {
            LogUtils.e(detailsOpen)
            if (!detailsOpen) {
                tarotSelectionView.flipCards(ivCard, llOpen)
                llCardExplain.visibility = View.VISIBLE
                tvCardTitle.visibility = View.VISIBLE
                tvOnClick.text = "关闭"
                detailsOpen = true
            } else {
                dialog.dismiss()
            }
        }
        // Date and card text are filled in before the view becomes the dialog's content.
        bindDateAndLunar(tvGongli, tvNongli)
        bindCardInfo(tvCardTitle, tvCardExplain, ivCardZheng)

        dialog.setContentView(inflate)

        // 设置 Dialog 大小和位置
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM) // 对齐底部
        val attributes = window.attributes
        attributes.x = 0 // x 方向位置
        attributes.y = 0 // y 方向位置

        // 设置窗口的宽高
        inflate.measure(0, 0)
        // Width and height are taken from the display metrics so the bottom-anchored dialog covers
        // the whole screen.
        attributes.width =
            resources.displayMetrics
                .widthPixels

        attributes.height =
            resources.displayMetrics
                .heightPixels
        attributes.alpha = 9f
        window.attributes = attributes

        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding exists before the base class's onCreate runs; the content view is set right
        // after.
        binding = ActivityMainBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        DiscountMenuHelper.launchDiscountMenuIfNeeded(this, intent)

        // The update check's result goes to handleCallback, whose body is empty, so the status has
        // no effect here.
        AccountConfig.instance.withActivity(this).checkUpdateApp(this, true) {
            handleCallback(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume with two callbacks: one that may show the banner and one that hides
        // both ad views.
        JniLib.m(this, { showHuaweiAdIfNeeded(this) }, {
            hideAdViews(this)
        })
    }

    // 后台请求评分弹窗开关
    fun checkPromptInBackground(activity: Activity?) {
        // The HTTP call blocks, so it runs on a new thread; the activity passed in is only used to
        // get back onto the UI thread.
        Thread { checkPromptRemotely(this, activity) }.start()
    }

    private fun showHuaweiAdIfNeeded(activity: MainActivity) {
        // Shows the banner for every channel except the one compared here.
        if (ChannelHolder.instance.channel != "huawei") {
            showHuaweiAd()
        }
    }

    private fun hideAdViews(activity: MainActivity) {
        activity.binding.flMainHuawei.visibility = View.GONE
        activity.binding.huaweiAdSpace.visibility = View.GONE
    }


    private fun handleCallback(updateStatus: Boolean) {
    }

    companion object {
        fun onMakeComplaintsClick(obj: MainActivity, v: View) {
            // Dismisses only a dialog that is showing; gradeDialog is assigned before these
            // buttons get their listeners.
            if (obj.gradeDialog!!.isShowing) {
                obj.gradeDialog!!.dismiss()
            }
        }

        fun onGradeSupportClick(obj: MainActivity, v: View) {
            // 用户决定评分
            obj.lifecycleScope.launch {
                CommentKit.openAppMarket(obj)
            }
            // Marked right away rather than after the market opens, so initGrade's isReview check
            // blocks every later prompt.
            AppPrefs.markReviewed()
        }

        fun onNoThanksClick(obj: MainActivity, v: View) {
            obj.gradeDialog!!.dismiss()
        }


        fun checkPromptRemotely(obj: MainActivity, activity1: Activity?) {
            // Posts an empty form and expects JSON with data, then a "2000" object holding open
            // and probability; a missing key, null body or network failure ends in the catch, and
            // no dialog appears.
            try {
                val client = OkHttpClient()
                val formBody = FormBody
                    .Builder()
                    .build()
                val url: String = ServerUrl.setting("tarot.server.dialog", R.string.dialog_html)
                val request =
                    Request
                        .Builder()
                        .url(url)
                        .post(formBody)
                        .build()
                val body = client
                    .newCall(request)
                    .execute()
                    .body
                val content = body!!.string()
                val outputStr = JSONObject(content)
                    .getJSONObject("data")

                val jsonObject = outputStr
                    .getJSONObject("2000")
                val open = jsonObject.getBoolean("open")
                val probability = jsonObject.getInt("probability")

                // rand falls in 0 to 99, so with probability 30 the dialog shows for 30 of 100
                // values; 0 never shows it and 100 or more always does while open is true.
                val rand = Random().nextInt(100)
                if (open && rand < probability) {
                    activity1?.runOnUiThread {
                        // The response may arrive after the activity has closed, so the dialog is
                        // built only while it is still alive; a null activity1 skips it entirely.
                        if (!obj.isFinishing && !obj.isDestroyed) {
                            openGradeDialog(obj)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        fun openGradeDialog(t: MainActivity) {
            t.initGrade()
        }

        /**
         * The order here must match the indexes in setupNavigation: tarot first, mine last, and
         * the zodiac fragment at 1 only outside the two listed channels.
         */
        private fun createFragments(): Array<ISupportFragment> {

            if (ChannelHolder.instance.channel == "huawei" || ChannelHolder.instance.channel == "honor") {
                return arrayOf(
                    TarotFragment(),
                    BelveVanFragment(),
                    MakeWishFragment(),
                    MineFragment()
                )
            }
            return arrayOf(
                TarotFragment(),
                ZodiacFragment(),
                BelveVanFragment(),
                MakeWishFragment(),
                MineFragment()
            )
        }
    }
}
