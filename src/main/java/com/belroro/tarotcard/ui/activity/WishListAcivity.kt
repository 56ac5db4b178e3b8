/*
 * Shows WishNoFragment and WishOkFragment as two pages of a ViewPager driven by the TabLayout
 * tlWish. init wires the back button and loads a FortuneTarotFragment as root into the vp_wish
 * container. It then attaches WishPagerAdapter and links the tabs to the pager. The adapter reads
 * its pages from fragments and its titles from tabTitles by the same index.
 */
package com.belroro.tarotcard.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.binding.WishListFragmentBinding
import app.fortune.FortuneTarotFragment
import app.wish2.WishNoFragment
import app.wish2.WishOkFragment
import com.belroro.tarotcard.R
import me.yokeyword.fragmentation.SupportActivity

class WishListAcivity : SupportActivity() {

    private lateinit var binding: WishListFragmentBinding
    /**
     * Index order must match fragments: position 0 titles WishNoFragment, position 1 titles
     * WishOkFragment.
     */
    private var tabTitles = listOf(R.string.no_wish, R.string.ok_wish)
    /**
     * Lazy, so both fragments are created once on first use and every later getItem returns the
     * same instances.
     */
    private val fragments by lazy {
        arrayOf<Fragment>(
            WishNoFragment.newInstance(),
            WishOkFragment.newInstance()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is inflated before super.onCreate, and setContentView uses its root right after.
        binding = WishListFragmentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.statusBarColor = Color.parseColor("#090C2F")

        init()
    }

    private fun init() {
        binding.ivReturn.setOnClickListener {
            finish()
        }
        loadRootFragment(R.id.vp_wish, FortuneTarotFragment.newInstance())
        // A height of 0 hides the selected-tab indicator.
        binding.tlWish.setSelectedTabIndicatorHeight(0)
        binding.vpWish.adapter = WishPagerAdapter(supportFragmentManager)
        // Called after the adapter is set, so the tabs are built from getPageTitle.
        binding.tlWish.setupWithViewPager(binding.vpWish)
    }

    inner class WishPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence = resources.getString(tabTitles[position])
    }
}
