package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.belroro.tarotcard.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun eachLayoutInflatesThroughItsBinding() {
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))
        // bind throws on a missing id and casts each view, so a returned binding means the layout fits.
        CircleCardBinding.inflate(inflater)
        ContentBaseBinding.inflate(inflater)
        DialogAddFriendsBinding.inflate(inflater)
        FragmentCardSelectionBinding.inflate(inflater)
        ItemCustomSpinnerBinding.inflate(inflater).let { assertSame(it.root, it.text1) }
        ItemHeaderBinding.inflate(inflater).let { assertSame(it.root, it.tvHeader) }
        StarPairActivityBinding.inflate(inflater)
        TarotSwitchActivityBinding.inflate(inflater)
        ActivityMainItemBinding.inflate(inflater)
        HuaweiVipItemBinding.inflate(inflater).let { assertSame(it.root, it.llRoot) }
        VipTipDialogBinding.inflate(inflater)
        BgasItemProductBinding.inflate(inflater).let { assertSame(it.root, it.itemShimmerRoot) }
    }
}
