/*
 * Shows horoscope results for one of twelve zodiac signs across five periods (today, tomorrow,
 * week, month, year). A horizontal banner picks the sign and a tab row picks the period. A change
 * to either one starts a fetch through TarotDialogs, using the banner index into constellationKeys
 * and the period string. Results come back as a key-to-text map and are posted as a Message to a
 * Handler, and handleMessage lays them out unless a newer request has been sent since. newInstance
 * must run before the views are set up, because it stores the starting banner index in a companion
 * field that initViews reads.
 */
package app.fortune

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ads2.TarotDialogs
import app.ads2.ZodiacSign
import app.base.BaseFragment
import app.binding.FortuneConstellationBinding
import app.wish3.ConstellationBannerAdapter
import com.belroro.tarotcard.R
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.zhpan.bannerview.BannerViewPager

class FortuneConstellationFragment : BaseFragment(), Handler.Callback {
    private lateinit var binding: FortuneConstellationBinding
    /**
     * Banner pages appear in this order. Index i here must match index i of constellationKeys,
     * because the banner's current index picks the key sent to the fetcher.
     */
    private val zodiacItems: List<ZodiacSign> = listOf(
        ZodiacSign(R.drawable.baiyang, R.string.aries, R.string.baiyang_time),
        ZodiacSign(R.drawable.jinniu, R.string.taurus, R.string.jinniu_time),
        ZodiacSign(R.drawable.shuangzi, R.string.gemini, R.string.shuangzi_time),
        ZodiacSign(R.drawable.juxie, R.string.cancer, R.string.juxie_time),
        ZodiacSign(R.drawable.shizi, R.string.leo, R.string.shizi_time),
        ZodiacSign(R.drawable.chunv, R.string.virgo, R.string.chunv_time),
        ZodiacSign(R.drawable.tiancheng, R.string.libra, R.string.tiancheng_time),
        ZodiacSign(R.drawable.tianxie, R.string.scorpio, R.string.tianxie_time),
        ZodiacSign(R.drawable.sheshou, R.string.sagittarius, R.string.sheshou_time),
        ZodiacSign(R.drawable.mojie, R.string.capricornus, R.string.mojie_time),
        ZodiacSign(R.drawable.shuiping, R.string.aquarius, R.string.shuiping_time),
        ZodiacSign(R.drawable.shuangyu, R.string.pisces, R.string.shuangyu_time),
    )
    /**
     * Each tab index maps to a period string in loadPeriod: 0 is day, 1 tomorrow, 2 week, 3 month
     * and 4 year.
     */
    private var tabTitles: List<Int> =
        listOf(R.string.today, R.string.tomorrow, R.string.week, R.string.month, R.string.year)
    /**
     * handleMessage reads this when a result arrives, not when the request was sent. A reply to
     * an earlier request is dropped, so only the latest request's result is laid out.
     */
    private var period: String = "day"
    /**
     * Message code for fetch results. handleMessage ignores messages with any other what.
     */
    private val resultWhat = 100
    /**
     * Incremented before every fetch and copied into the reply's arg1. Example: a tab change sends
     * request 3, then a swipe sends request 4. When reply 3 arrives, requestSeq is already 4, so
     * that reply is not laid out.
     */
    private var requestSeq = 0
    private var fetcher: TarotDialogs = TarotDialogs()
    /**
     * Built when the fragment is constructed, so it uses that thread's looper. handleMessage runs
     * there, whatever thread calls onDataLoaded.
     */
    private var handler: Handler = Handler(this)
    /**
     * Keys sent to the fetcher, one per banner page, in the same order as zodiacItems.
     */
    private var constellationKeys: java.util.ArrayList<String> = arrayListOf(
        "baiyang",
        "jinniu",
        "shuangzi",
        "juxie",
        "shizi",
        "chunv",
        "tiancheng",
        "tianxie",
        "sheshou",
        "mojie",
        "shuiping",
        "shuangyu"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before the superclass call, so any use of the lateinit binding during that call
        // finds it set.
        binding = FortuneConstellationBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    @SuppressLint("WrongConstant")
    override fun initViews() {

        // A zero indicator height hides the selection underline.
        binding.tabLayout.setSelectedTabIndicatorHeight(0)
        // Each tab's tag is its index. The listener is attached only after all tabs exist, so the
        // automatic selection of the first added tab does not call loadPeriod.
        for (i in 0 until tabTitles.size) {
            val tab: TabLayout.Tab = binding.tabLayout.newTab()
            tab.setTag(i)
            tab.setText(tabTitles[i])
            binding.tabLayout.addTab(tab)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.e("tab.position: ", tab.position)
                // tab.position equals the index into tabTitles, which loadPeriod turns into a
                // period string.
                loadPeriod(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // setIndicatorVisibility(8) passes the value of View.GONE as a plain int, which is what
        // the WrongConstant suppression covers. Clicking a page makes it current, and when that
        // changes the page, onPageSelected in setupBanner starts a new fetch.
        binding.bannerConstellation.setPageStyle(0)
            .setRevealWidth(SizeUtils.dp2px(80f))
            .setPageMargin(SizeUtils.dp2px(13f))
            .setAutoPlay(false)
            .setIndicatorVisibility(8)
            .setAdapter(ConstellationBannerAdapter())
            .setOnPageClickListener { view: View, i: Int ->
                binding.bannerConstellation.currentItem = i
            }
            .create(zodiacItems)
        // The sign FortuneActivity was opened with (its "position" extra) is the first one shown.
        binding.bannerConstellation.currentItem = initialIndex
        // The first load, for the today period, is made here explicitly. setupBanner registers the
        // page callback only afterwards.
        loadPeriod(0)
        setupBanner()
    }

    /**
     * Sets period from the tab index, where anything outside 1..4 falls back to day, then fetches
     * that period for the sign on the banner's current page. The period is kept in the field
     * because later swipes reuse it and handleMessage reads it to choose the layout.
     */
    fun loadPeriod(pos: Int) {
        when (pos) {
            1 -> period = "tomorrow"
            2 -> period = "week"
            3 -> period = "month"
            4 -> period = "year"
            else -> period = "day"
        }
        LogUtils.e(
            "loadData: ",
            "binding.bvConstellation.currentItem： " + binding.bannerConstellation.currentItem,
            "selectTabItem: $period"
        )
        val sign = constellationKeys[binding.bannerConstellation.currentItem]
        // Captured in a local so the callback tags its reply with this request's number, not the
        // value requestSeq has when the reply comes.
        val requestId = ++requestSeq
        fetcher.fetchStarInBackground(sign, period, object :
            TarotDialogs.ConstellationListener {
            override fun onError() {
                fetchOnUiThread()
            }

            override fun onDataLoaded(stringList: LinkedHashMap<String, String>) {
                // 使用 Handler 将任务发布到主线程
                val message = Message()
                message.obj = stringList
                message.arg1 = requestId
                message.what = resultWhat
                handler.sendMessage(message)
            }
        }, requireContext())
    }

    fun fetchOnUiThread() { // 回到主线程更新 UI
        // If the fragment is detached, activity is null or isAdded is false and no error is shown.
        activity?.runOnUiThread { if (isAdded) fetcher.showLoadingError(requireContext()) }
    }

    /**
     * Every page change fetches the new sign for the current period field, so the selected tab
     * stays the same across swipes. onPageClick exists only to satisfy
     * BannerViewPager.OnPageClickListener and does nothing.
     */
    fun setupBanner() {
        binding.bannerConstellation.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback(), BannerViewPager.OnPageClickListener {
            override fun onPageClick(view: View, position: Int) {
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val requestId = ++requestSeq
                fetcher.fetchStarInBackground(
                    constellationKeys[position],
                    period,
                    object : TarotDialogs.ConstellationListener {
                        override fun onDataLoaded(stringList: LinkedHashMap<String, String>) {
                            // 将任务发布到主线程
                            val message = Message()
                            message.obj = stringList
                            message.arg1 = requestId
                            message.what = resultWhat
                            handler.sendMessage(message)
                        }

                        override fun onError() {
                            fetchOnUiThread()
                        }
                    }, requireContext()
                )
            }
        })
    }

    /**
     * Lays out a result only if it is a fetch result, carries the latest request number and the
     * fragment is still added. Entries are handled one at a time, and depending on period a key
     * may set text, visibility or a score.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == resultWhat && msg.arg1 == requestSeq && isAdded) {
            val fortuneObj = msg.obj as LinkedHashMap<String, String>
            for (value in fortuneObj.values) {
                val s = value.replace("运势", "分析")
            }

            for ((key, value) in fortuneObj) {
                // For day, tomorrow and week, showLuckyViews runs for each entry, clearing what
                // the month and year layouts left visible before the labelled texts are filled.
                if (period == "day" || period == "tomorrow") {
                    showLuckyViews()
                    when (key) {
                        "dGrxz2" -> binding.textView2.text =
                            getString(R.string.grxz_constellation) + value

                        "dLuckyDirection1" -> binding.textView1.text =
                            getString(R.string.lucky_time) + value

                        "dLuckyColor3" -> binding.textView3.text =
                            getString(R.string.lucky_color) + value

                        "dLuckyNum4" -> binding.textView4.text =
                            getString(R.string.lucky_number) + value

                        "dDayNotice5" -> binding.textView5.text =
                            getString(R.string.short_comment) + value

                        else -> {
                        }
                    }
                } else if (period == "week") {
                    showLuckyViews()
                    when (key) {
                        "dGrxz2" -> binding.textView2.text =
                            getString(R.string.grxz_constellation) + value

                        "dDayNotice5" -> binding.textView5.text =
                            getString(R.string.week_comment) + value

                        "dLuckyColor3" -> binding.textView3.text =
                            getString(R.string.lucky_color) + value

                        "dLuckyNum4" -> binding.textView4.text =
                            getString(R.string.lucky_number) + value

                        "dLuckyDirection1" -> binding.textView1.text =
                            getString(R.string.lucky_day) + value

                        else -> {
                        }
                    }
                } else if (period == "month") {
                    // Month layout: textView3 and healthyLayout are hidden. textView6 appears only
                    // when dLuckyColor3 is present, and textView4 hides when dLuckyNum4 arrives.
                    binding.textView1.visibility = View.VISIBLE
                    binding.textView2.visibility = View.VISIBLE
                    binding.textView3.visibility = View.GONE
                    binding.textView5.visibility = View.VISIBLE
                    binding.healthyLayout.visibility = View.GONE
                    when (key) {
                        "dGrxz2" -> binding.textView2.text =
                            getString(R.string.grxz_constellation) + value

                        "dDayNotice5" -> binding.textView5.text =
                            getString(R.string.advantages_month) + value

                        "dLuckyColor3" -> {
                            binding.textView6.visibility = View.VISIBLE
                            binding.textView6.text = getString(R.string.weak_month) + value
                        }

                        "dLuckyDirection1" -> binding.textView1.text =
                            getString(R.string.xrxz_constellation) + value

                        "dLuckyNum4" -> binding.textView4.visibility = View.GONE
                        else -> {
                        }
                    }
                } else if (period == "year") {
                    // Year hides all six text views, and only dDayNotice5 is shown, inside
                    // healthyLayout.
                    hideLuckyViews()
                    when (key) {
                        "dDayNotice5" -> {
                            binding.healthyLayout.visibility = View.VISIBLE
                            binding.healthyYearText.text = value
                        }

                        else -> {
                        }
                    }
                }
                // For every period except year, star values go to the layouts unchanged. Values
                // must parse as integers for toInt.
                when (period) {
                    "day", "tomorrow", "week", "month" ->
                        when (key) {
                            "dLoveStar" -> {
                                val loveStar = value.toInt()
                                binding.loveStarLayout.setScore(loveStar.toFloat())
                            }

                            "dWorkStar" -> {
                                val workStar = value.toInt()
                                binding.workStarLayout.setScore(workStar.toFloat())
                            }

                            "dSummaryStar" -> {
                                val starSummary = value.toInt()
                                binding.summaryStarLayout.setScore(starSummary.toFloat())
                            }

                            "dMoneyStar" -> {
                                val moneyStar = value.toInt()
                                binding.moneyStarLayout.setScore(moneyStar.toFloat())
                            }

                            else -> {
                            }
                        }

                    else -> when (key) {
                        "dLoveStar" -> {
                            // Year values are scaled: anything below 20 counts as 20, then the
                            // value is divided by 20. Example: 85 gives 4.25 and 10 gives 1.0.
                            var loveStar = value.toInt()
                            if (loveStar < 20) loveStar = 20
                            binding.loveStarLayout.setScore(loveStar.toFloat() / 20)
                        }

                        "dWorkStar" -> {
                            var workStar = value.toInt()
                            if (workStar < 20) workStar = 20
                            binding.workStarLayout.setScore(workStar.toFloat() / 20)
                        }

                        "dSummaryStar" -> {
                            var starSummary = value.toInt()
                            if (starSummary < 20) starSummary = 20
                            binding.summaryStarLayout.setScore(starSummary.toFloat() / 20)
                        }

                        "dMoneyStar" -> {
                            var moneyStar = value.toInt()
                            if (moneyStar < 20) moneyStar = 20
                            binding.moneyStarLayout.setScore(moneyStar.toFloat() / 20)
                        }

                        else -> {
                        }
                    }
                }
                // The four text sections are filled for every period, with 运势 replaced by 分析 in
                // each.
                when (key) {
                    "dWorkTxt" -> binding.workText.text = value.replace("运势", "分析")
                    "dGeneralTxt" -> binding.generalText.text = value.replace("运势", "分析")
                    "dMoneyTxt" -> binding.moneyText.text = value.replace("运势", "分析")
                    "dLoveTxt" -> binding.loveText.text = value.replace("运势", "分析")
                    else -> {
                    }
                }
            }
        }
        // Returns true for every message, so a skipped reply counts as handled too.
        return true
    }

    fun hideLuckyViews() {
        binding.textView1.visibility = View.GONE
        binding.textView2.visibility = View.GONE
        binding.textView3.visibility = View.GONE
        binding.textView4.visibility = View.GONE
        binding.textView5.visibility = View.GONE
        binding.textView6.visibility = View.GONE
    }

    /**
     * Also hides healthyLayout and textView6, which only the month and year layouts show.
     */
    fun showLuckyViews() {
        binding.textView1.visibility = View.VISIBLE
        binding.textView2.visibility = View.VISIBLE
        binding.textView3.visibility = View.VISIBLE
        binding.textView4.visibility = View.VISIBLE
        binding.textView5.visibility = View.VISIBLE
        binding.healthyLayout.visibility = View.GONE
        binding.textView6.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes queued results so none is laid out against the destroyed view.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View?) {}

    companion object {
        /**
         * Shared by every instance of the fragment, so the last newInstance call decides the
         * starting page.
         */
        private var initialIndex: Int = 0

        /**
         * Creates a new instance of this fragment and records [position]
         * as the initial index.
         */
        @JvmStatic
        fun newInstance(position: Int): FortuneConstellationFragment {
            initialIndex = position
            return FortuneConstellationFragment()
        }
    }
}
