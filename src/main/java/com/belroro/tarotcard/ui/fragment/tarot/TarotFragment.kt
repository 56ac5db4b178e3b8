/*
 * A tarot screen with six topic tabs over a horizontal pager, today's solar and lunar dates, and a
 * bottom dialog that shows one randomly drawn card. onCreateView inflates the binding. initViews
 * then inflates the dialog layout, builds the tabs and fills six lists through TarotDialogs. Tab
 * clicks scroll the pager through scrollToTab, and page changes come back through onPageSelected
 * to select the matching tab. Tapping the start text opens the dialog, which draws a new card on
 * every open. dialogLayout is shared by the dialog and the banner-ad lookup, so initViews must run
 * before either is used.
 */
package com.belroro.tarotcard.ui.fragment.tarot

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads2.AdsManager
import app.ads2.TarotDialogs
import app.binding.TarotFragmentBinding
import app.settings.ChannelHolder
import com.belroro.tarotcard.R
import com.belroro.tarotcard.cardcycle.cardcycletarot.TarotSelectionView
import com.belroro.tarotcard.ui.fragment.test.TestSelectionQuestionsActivity
import com.ralbenex.accountservices.JniLib
import app.base.BaseFragment
import com.xhinliang.lunarcalendar.LunarCalendar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random

class TarotFragment : BaseFragment(), HorizontalViewPager.OnPageSelectListener {

    /**
     * Tab order here must match the six setupCardList calls in initViews, because tab i scrolls to
     * page i.
     */
    private var tabTitleResIds : List<Int> = listOf(
        R.string.love,
        R.string.work,
        R.string.marriage,
        R.string.study,
        R.string.relationship,
        R.string.healthy,
    )
    val contentHelper = TarotDialogs()
    /**
     * Built lazily on the first open, then the same Dialog instance is reused for every later
     * draw.
     */
    val cardDialog: Dialog by lazy{
        createCardDialog()
    }
    var random = Random()
    /**
     * Overwritten on every draw with an index in 0 until cardStringIds.size; the starting value is
     * never read before that.
     */
    var cardIndex = 1
    private lateinit var dialogLayout : View
    lateinit var binding: TarotFragmentBinding
    var meaningText = "hh"

    private fun loadAds() {
        loadAdIfNotHuawei()  // 检查 Huawei 后再加载广告
    }
    private fun loadAdIfNotHuawei() {
        // Only the exact, case-sensitive channel string "huawei" skips the banner; any other
        // channel loads it.
        if (ChannelHolder.instance.channel != "huawei") {
            loadBannerAd()  // 只有非 Huawei 渠道才加载广告
        }
    }
    private fun noOp() {}
    /**
     * Treats each page as one screen wide, so position 2 on a 1080-pixel-wide display scrolls to x
     * = 2160.
     */
    private fun scrollToTab(position: Int, view: View){
        val wm = _mActivity.windowManager
        val width = wm.defaultDisplay.width
        binding.horizontalView.currentPage = position
        binding.horizontalView.smoothScrollTo(position * width, 0)
    }
    private fun onOpenCardClick(view: View) {
        // 打开卡片对话框
        showCardDialog()
    }

    private fun createCardDialog() : Dialog {
        return Dialog(_mActivity, R.style.BottomDialog)
    }

    private fun bindRandomCard(tvTittle : TextView, tvExplain : TextView, ivCard : ImageView){
        // nextInt(n) returns 0 to n-1, which keeps the index valid for both cardStringIds and
        // cardImageIds as long as the two lists have the same length; an empty list makes nextInt
        // throw.
        cardIndex = random.nextInt(TestSelectionQuestionsActivity.cardStringIds.size)
        meaningText = contentHelper.getTarotText(
            _mActivity,
            TestSelectionQuestionsActivity.cardStringIds[cardIndex],
            "no_sign_information_is_displayed",
            getString(R.string.all_card_meanings)
        ).toString()
        tvExplain.text = meaningText
        tvTittle.text = getString(TestSelectionQuestionsActivity.cardStringIds[cardIndex])
        ivCard.setImageResource(TestSelectionQuestionsActivity.cardImageIds[cardIndex])
    }
    @SuppressLint("SetTextI18n")
    private fun bindDateAndLunar(tvGongli: TextView, tvNongli: TextView){
        val now = Date()
        // The pattern uses the default locale, so "E" prints the weekday name in that locale's
        // language.
        val format = SimpleDateFormat("yyyy年MM月dd日 E")
        val currentDate = format.format(now)
        tvGongli.setText(currentDate)

        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH counts from zero, so March comes back as 2 and becomes 3 here, as the
        // lunar conversion expects.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        //1.获取当前时间的农历
        val nongliTimeCalendar = LunarCalendar.obtainCalendar(year, month, day)

        var nongliDateTimeString = nongliTimeCalendar.getFullLunarStr()
        // Drops the first five characters of the full lunar string; substring throws if the string
        // is shorter than that.
        nongliDateTimeString = nongliDateTimeString.substring(5)

        //3.显示时间
        tvNongli.setText(getString(R.string.lunar_calendar) + nongliDateTimeString)
    }
    @SuppressLint("MissingInflatedId")
    private fun showCardDialog() {
        // A fresh TarotSelectionView is built on each open and drives the flip animation between
        // the card back and the open button.
        var tarotSelectionView = TarotSelectionView(_mActivity)
        //初始化对话框节点
        var iv_return = dialogLayout.findViewById<ImageView>(R.id.iv_return)
        var iv_card = dialogLayout.findViewById<ImageView>(R.id.iv_card)
        var ll_open = dialogLayout.findViewById<LinearLayout>(R.id.llOpen)
        var ivCardFront = dialogLayout.findViewById<ImageView>(R.id.iv_card_zheng)  // 卡片正面
        //获取节点 屏幕的顶部
        val tvGongli = dialogLayout.findViewById<TextView>(R.id.tv_gongli)
        val tvNongli = dialogLayout.findViewById<TextView>(R.id.tv_nongli)
        var tv_tap_open = dialogLayout.findViewById<TextView>(R.id.tv_onclick)
        var tv_card_title = dialogLayout.findViewById<TextView>(R.id.tv_card_title)
        var tv_card_explain = dialogLayout.findViewById<TextView>(R.id.tv_card_explain)
        var llcard = dialogLayout.findViewById<LinearLayoutCompat>(R.id.ll_card_explain)
        // Listeners are set again on every open; each new one replaces the previous one, so they
        // do not pile up.
        iv_return.setOnClickListener {
            dismissFromReturn(it)
        }
        tv_tap_open.setOnClickListener {
            dismissFromClose(it)
        }
        tarotSelectionView.flipCards(iv_card, ll_open)
        llcard.visibility = View.VISIBLE
        tv_card_title.visibility = View.VISIBLE
        tv_tap_open.text = "关闭"
        //绑定时间
        bindDateAndLunar(tvGongli!!, tvNongli!!)
        //绑定随机卡片
        bindRandomCard(tv_card_title!!, tv_card_explain!!, ivCardFront!!)
        //设置弹框
        cardDialog.setContentView(dialogLayout)
        val dialogWindow: Window = cardDialog.window!!
        // The dialog is anchored at the bottom and stretched to the full display width and height.
        dialogWindow.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        dialogLayout.measure(0, 0)
        lp.width = resources.displayMetrics.widthPixels// 宽度
        lp.height = resources.displayMetrics.heightPixels// 高度
        lp.alpha = 9f // 透明度
        dialogWindow.setAttributes(lp)
        cardDialog.show()

    }

    private fun dismissFromReturn(view: View) {
        //点击卡片的返回按钮
        cardDialog.dismiss()
    }

    private fun dismissFromClose(view: View) {
        //点击卡片的关闭按钮
        cardDialog.dismiss()
    }

    fun loadBannerAd() {
        val adsManager = AdsManager
        // Looks up the banner container inside dialogLayout, so this throws if initViews has not
        // yet assigned that lateinit field.
        adsManager.showBannerAd(requireActivity(), dialogLayout.findViewById<View>(R.id.ad_banner) as FrameLayout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned before super.onCreateView, so it is already set if the base class
        // goes on to run initViews from there.
        binding = TarotFragmentBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun initData() {
        // loadAds and noOp are passed in as function references; the ad path only runs when
        // loadAds is invoked.
        JniLib.m(requireActivity(), ::loadAds, ::noOp)
    }

    override fun initViews() {
        val  layoutInflater = LayoutInflater.from(_mActivity)
        // Inflated once with no parent, then reused as the dialog's content on every open.
        dialogLayout = layoutInflater.inflate(R.layout.start_dialog, null)
        // ViewPager与TabLayout联动
        binding.horizontalView.setTabLayoutSelectItem(this)
        binding.tabLayout.setSelectedTabIndicatorHeight(0)

        for (i in tabTitleResIds.indices) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitleResIds[i]))
            val tabView = binding.tabLayout.getTabAt(i)?.view
            // The lambda captures this loop's i, so each tab scrolls to its own page.
            tabView?.setOnClickListener {
                // 点击TabLayout切换对应的ViewPager
                scrollToTab(i, it)
            }
        }
        val mActivity = _mActivity
        contentHelper.run {
            this.setupCardList(mActivity, R.string.love, R.string.love_and_marriage , binding.tarotContentRecyclerView1)
            this.setupCardList(mActivity, R.string.work, R.string.work_and_study, binding.tarotContentRecyclerView2)
            this.setupCardList(mActivity, R.string.marriage, R.string.love_and_marriage, binding.tarotContentRecyclerView3)
            this.setupCardList(mActivity, R.string.study, R.string.work_and_study, binding.tarotContentRecyclerView4)
            this.setupCardList(mActivity,
                R.string.relationship,
                R.string.interpersonal_wealth,
                binding.tarotContentRecyclerView5)
            this.setupCardList(mActivity, R.string.healthy, R.string.healthy_life, binding.tarotContentRecyclerView6)
        }
        val tvGongli = binding.tvGongli
        val tvNongli = binding.tvNongli
        bindDateAndLunar(tvGongli, tvNongli)
        //点击卡片 开始抽取
        binding.tvOnclick.setOnClickListener {
            onOpenCardClick(it)
        }

    }
    override fun onClick(v: View?) {

    }

    override fun onPageSelected(v: Int) {
        // The double-bang throws if the pager reports a page with no matching tab, that is,
        // outside 0 to 5.
        binding.tabLayout.getTabAt(v)!!.select()

    }


}
