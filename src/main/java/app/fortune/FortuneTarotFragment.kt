/*
 * Shows a swipeable carousel of twelve zodiac signs and fills a text view with the text that
 * Star12.instance.getPositionStar returns for the chosen position. initViews builds the carousel
 * from zodiacSigns, starts a background job that loads position 0 and replaces one fixed substring
 * in it, then registers a page-change callback. Each page change cancels the initial job and any
 * earlier page job, then loads the new position off the main thread and writes it on the main
 * thread. onDestroyView cancels both jobs.
 */
package app.fortune

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ads2.ZodiacSign
import app.base.BaseFragment
import app.binding.FortuneTarotBinding
import app.wish3.ConstellationBannerAdapter
import com.belroro.tarotcard.R
import com.belroro.tarotcard.model.Star12
import com.blankj.utilcode.util.SizeUtils
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FortuneTarotFragment : BaseFragment() {
    private lateinit var binding: FortuneTarotBinding
    private var initJob: Job? = null
    private var pageJob: Job? = null


    companion object {
        @JvmStatic
        fun newInstance(): FortuneTarotFragment {
            return FortuneTarotFragment()
        }
    }


    /**
     * List order sets the position index passed to getPositionStar: index 0 is the aries entry,
     * index 11 the pisces entry.
     */
    private val zodiacSigns = listOf(
        ZodiacSign(
            R.drawable.baiyang,
            R.string.aries,
            R.string.baiyang_time
        ),
        ZodiacSign(
            R.drawable.jinniu,
            R.string.taurus,
            R.string.jinniu_time
        ),
        ZodiacSign(
            R.drawable.shuangzi,
            R.string.gemini,
            R.string.shuangzi_time
        ),
        ZodiacSign(
            R.drawable.juxie,
            R.string.cancer,
            R.string.juxie_time
        ),
        ZodiacSign(
            R.drawable.shizi,
            R.string.leo,
            R.string.shizi_time
        ),
        ZodiacSign(
            R.drawable.chunv,
            R.string.virgo,
            R.string.chunv_time
        ),
        ZodiacSign(
            R.drawable.tiancheng,
            R.string.libra,
            R.string.tiancheng_time
        ),
        ZodiacSign(
            R.drawable.tianxie,
            R.string.scorpio,
            R.string.tianxie_time
        ),
        ZodiacSign(
            R.drawable.sheshou,
            R.string.sagittarius,
            R.string.sheshou_time
        ),
        ZodiacSign(
            R.drawable.mojie,
            R.string.capricornus,
            R.string.mojie_time
        ),
        ZodiacSign(
            R.drawable.shuiping,
            R.string.aquarius,
            R.string.shuiping_time
        ),
        ZodiacSign(
            R.drawable.shuangyu,
            R.string.pisces,
            R.string.shuangyu_time
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FortuneTarotBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }


    override fun initViews() {
        binding.bannerConstellation.apply {
            // Neighbouring pages peek in by 80dp with a 13dp gap; autoplay is off, so pages change
            // only through swipes or clicks.
            setPageStyle(0)
                .setRevealWidth(SizeUtils.dp2px(80f))
                .setPageMargin(SizeUtils.dp2px(13f))
                .setAutoPlay(false)
                .setIndicatorVisibility(8)
                .setAdapter(ConstellationBannerAdapter())
                .setOnPageClickListener { page, position ->
                    selectPage(page, position)
                }
                .create(zodiacSigns)
        }
        // The lookup runs on the Default dispatcher and only the setText call is moved to Main; a
        // null result passes null to setText.
        initJob = CoroutineScope(Dispatchers.Default).launch {
            val positionStar = Star12.instance.getPositionStar(0)
            withContext(Dispatchers.Main) {
                binding.contentText.setText(positionStar?.replace("运势", "分析"))
            }

        }

        binding.bannerConstellation.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(),
            BannerViewPager.OnPageClickListener {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Cancelling initJob stops the position 0 text from arriving late and overwriting
                // the text for the page just selected.
                initJob?.cancel()
                // Cancelling the previous job means fast swiping cannot leave an older page's text
                // on screen after a newer one.
                pageJob?.cancel()
                pageJob = CoroutineScope(Dispatchers.Main).launch {
                    val data = withContext(Dispatchers.Default) {
                        // Unlike the initial load, this result is converted with toString and gets
                        // no substring replacement.
                        Star12.instance.getPositionStar(position).toString()
                    }
                    binding.contentText.text = data
                }

            }

            // Left empty; page clicks go to the listener set in initViews.
            override fun onPageClick(page: View, position: Int) {

            }
        })
    }

    /**
     * Moving to the clicked page fires onPageSelected when the page changes, which loads that
     * page's text.
     */
    private fun selectPage(page: View, position: Int) {
        binding.bannerConstellation.setCurrentItem(position)
    }

    override fun onClick(v: View?) {
    }

    /**
     * Both jobs are cancelled before the view is torn down, so a pending job does not go on to
     * write into binding after the view is gone.
     */
    override fun onDestroyView() {
        initJob?.cancel()
        pageJob?.cancel()
        super.onDestroyView()
    }


}
