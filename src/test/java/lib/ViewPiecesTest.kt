/*
 * Checks view helpers for lists and pagers: item animators, RecyclerView divider decorations and
 * page transformers. The tests read the exact property values these helpers set. Sizes and
 * positions are chosen so each expected number can be worked out by hand.
 */
package lib

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import animation.FadeAnimator
import animation.ScaleAnimator
import animation.SlideUpAnimator
import app.pagetransform.LinearZoomEffect
import app.pagetransform.ScaleFadeTransformer
import app.pagetransform.StackScaleTransformer
import app.stacklayout.ItemState
import decoration.GridDividerDecoration
import decoration.SimpleDividerDecoration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewPiecesTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun itemAnimationsFadeScaleAndSlideIntoPlace() {
        val view = View(context)
        val fade = FadeAnimator().animators(view).single() as ObjectAnimator
        assertEquals("alpha", fade.propertyName)
        assertEquals(300L, fade.duration)
        // Fraction 0 applies the animator's start value, so an alpha of 0 means the fade starts
        // fully transparent.
        fade.setCurrentFraction(0f)
        assertEquals(0f, view.alpha)
        val scale = ScaleAnimator().animators(view)
        assertEquals(listOf("scaleX", "scaleY"), scale.map { (it as ObjectAnimator).propertyName })
        // The slide's start offset depends on the measured height, so the view is measured at
        // 50x80 first. At fraction 0 it sits 80 pixels down, one full height.
        view.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
        val slide = SlideUpAnimator().animators(view).single() as ObjectAnimator
        slide.setCurrentFraction(0f)
        assertEquals(80f, view.translationY)
    }

    @Test
    fun decorationsOffsetItems() {
        val outRect = Rect()
        val list = RecyclerView(context)
        SimpleDividerDecoration(Color.GRAY, 10, 6).getItemOffsets(outRect, View(context), list, RecyclerView.State())
        // Each offset is half of a given size: 10 gives 5 on the left and right, and 6 gives 3 on
        // the top and bottom.
        assertEquals(Rect(5, 3, 5, 3), outRect)

        // A grid of 3 columns and 7 items: the corners keep no gap on the list's border.
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 7
        }
        list.addItemDecoration(GridDividerDecoration(Color.GRAY))
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        // Laying out at 300 pixels wide gives three 100-pixel columns and creates the child views
        // that getChildAt reads.
        list.layout(0, 0, 300, 1000)
        val decoration = list.getItemDecorationAt(0)
        decoration.getItemOffsets(outRect, list.getChildAt(0), list, RecyclerView.State())
        // Item 0 is at the top left, so only the right and bottom sides get a 2-pixel gap.
        assertEquals(Rect(0, 0, 2, 2), outRect)
        decoration.getItemOffsets(outRect, list.getChildAt(4), list, RecyclerView.State())
        // Item 4 is in the middle of the second row and gets a gap on all four sides.
        assertEquals(Rect(2, 2, 2, 2), outRect)
        decoration.getItemOffsets(outRect, list.getChildAt(6), list, RecyclerView.State())
        // Item 6 alone fills the last row, so it has no left gap and, with no row below it, no
        // bottom gap.
        assertEquals(Rect(0, 2, 2, 0), outRect)
    }

    @Test
    fun decorationsDrawOnAListWithoutLayoutManager() {
        val list = RecyclerView(context)
        list.addItemDecoration(GridDividerDecoration(Color.GRAY))
        list.addItemDecoration(SimpleDividerDecoration(Color.GRAY, 10, 6))
        list.layout(0, 0, 300, 1000)
        // Drawing without a layout manager only has to finish without throwing; this test makes no
        // assertions.
        list.draw(Canvas(Bitmap.createBitmap(300, 1000, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun pageTransformersMoveAndFadePages() {
        val page = View(context)
        StackScaleTransformer().transform(page, 0f, 100, 50, 1, 0)
        assertEquals(0.7f, page.scaleX, 1e-6f)
        // At position 0 the page is scaled to 0.7 and moved up by 50*0.1*0.5 + 100*0.02 = 2.5 + 2
        // = 4.5 pixels.
        assertEquals(-50 * 0.1f * 0.5f - 100 * 0.02f, page.translationY, 1e-4f)

        ScaleFadeTransformer().transform(page, 0.25f, 100, 40, 0, 0)
        // The alpha of 0.75 is 1 minus the position 0.25.
        assertEquals(0.75f, page.alpha, 1e-6f)
        assertEquals(10f, page.translationY, 1e-4f)

        val item = ItemState()
        LinearZoomEffect().transform(item, 1f, 0, 0, 10, 20)
        assertEquals(1.2f, item.scale, 1e-6f)
    }
}
