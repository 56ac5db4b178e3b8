/*
 * Shows two fortune pages in a view pager linked to a tab bar, under a dark status bar. It also
 * loads a constellation fragment, built from the intent's "position" extra, as the root fragment
 * of the vp_fortune container. The inner adapter supplies the lazily built page fragments, and
 * each page's title comes from tabTitles at the same index.
 */
package com.belroro.tarotcard.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import binding.ActivityFortuneBinding
import com.belroro.tarotcard.R
import app.fortune.FortuneConstellationFragment
import app.fortune.FortuneTarotFragment
import me.yokeyword.fragmentation.SupportActivity

class FortuneActivity : SupportActivity() {
    private lateinit var binding: ActivityFortuneBinding

    /**
     * This list needs one entry per page fragment, because getPageTitle indexes it by pager
     * position.
     */
    private var tabTitles: List<Int> = listOf(R.string.yunshi, R.string.dangan)

    /**
     * These fragments are created on first access, and that same instance is returned each time
     * getItem asks for a position.
     */
    private val fragments: Array<Fragment> by lazy {
        arrayOf(
            FortuneConstellationFragment(),
            FortuneTarotFragment.newInstance()
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        binding = ActivityFortuneBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        // 状态栏颜色
        val window = getWindow()
        window.setStatusBarColor(
            Color.parseColor("#090C2F")
        )

        initView()
    }

    fun initView() {
        // If the "position" extra is missing, the index falls back to 0.
        val index = getIntent().getIntExtra("position", 0)
        loadRootFragment(R.id.vp_fortune, FortuneConstellationFragment.newInstance(index))

        binding.tabLayout.setSelectedTabIndicatorHeight(0)
        binding.viewPager.adapter = FortunePagerAdapter(getSupportFragmentManager())

        // This runs after the adapter is set, so the tabs are built from getCount and
        // getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.backView.setOnClickListener { view: View? -> finish() }
    }

    /**
     * With this behaviour only the visible page reaches RESUMED.
     */
    private inner class FortunePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return resources.getString(tabTitles[position])
        }
    }
}
