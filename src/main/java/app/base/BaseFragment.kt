package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.yokeyword.fragmentation.SupportFragment

/**
 * Base of the main pages' fragments (tarot, test, wish, fortune). A subclass inflates its binding
 * in onCreateView before calling super, which then runs initViews and initData, and returns the
 * binding's root. Clicks on views given `this` as listener go to onClick.
 */
abstract class BaseFragment : SupportFragment(), View.OnClickListener {

    /** Time of the last back press that did not exit, in milliseconds. */
    private var lastBackPressTime = 0L

    fun getLastBackPressTime(): Long = lastBackPressTime

    fun setLastBackPressTime(lastBackPressTime: Long) {
        this.lastBackPressTime = lastBackPressTime
    }

    /** A second back press within this many milliseconds exits. */
    open fun getExitInterval(): Long = 2000L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initViews()
        initData()
        return view
    }

    /** Sets up the views; the subclass's binding is in place. */
    open fun initViews() {
    }

    /** Loads what the page shows, after initViews. */
    open fun initData() {
    }
}
