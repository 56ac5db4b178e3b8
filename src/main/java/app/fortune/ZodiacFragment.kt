/*
 * Shows the signs as a three-column grid and starts FortuneActivity for the tapped one.
 * BaseFragment.onCreateView sets the order: this class inflates its binding first, then super runs
 * initViews and then initData. initViews installs the grid layout, adapter and click listener, and
 * initData hands the adapter the fixed sign list. Only the tapped position leaves the fragment, as
 * the extra named position.
 */
package app.fortune

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ads2.ZodiacSign
import app.base.BaseFragment
import app.binding.FragmentConstellationBinding
import app.wish3.ConstellationAdapter
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.FortuneActivity

/**
 * The main screen's zodiac tab: the twelve signs in a grid. A sign opens FortuneActivity with its
 * position, which is also its index into the horoscope keys and star12.json.
 */
class ZodiacFragment : BaseFragment() {
    /**
     * Set in onCreateView before super runs initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentConstellationBinding
    private val constellationAdapter = ConstellationAdapter()

    /**
     * Same twelve signs in the same order as FortuneConstellationFragment and FortuneTarotFragment.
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come before super, since super calls initViews, which reads binding.
        binding = FragmentConstellationBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun initViews() {
        // Three columns for twelve signs gives four full rows.
        binding.rvConstellation.layoutManager = GridLayoutManager(context, 3)
        binding.rvConstellation.adapter = constellationAdapter
        // The listener is set in initViews, before initData fills the list, so it is in place for
        // the first tap.
        constellationAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, FortuneActivity::class.java)
            // The key is the plain string position, so a reader of this intent must use the same
            // key.
            intent.putExtra("position", position)
            startActivity(intent)
        }
    }

    override fun initData() {
        constellationAdapter.setList(zodiacItems)
    }

    /**
     * Required by View.OnClickListener; this page gives no view this listener, so the body is
     * empty.
     */
    override fun onClick(v: View?) {}
}
