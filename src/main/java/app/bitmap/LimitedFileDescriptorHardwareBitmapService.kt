package app.bitmap

import app.bitmap.n_2
import app.bitmap.r
import app.bitmap.x_2

class LimitedFileDescriptorHardwareBitmapService(private val a: x_2?) :
    r {
    override fun a(): Boolean =
        n_2.a.b(a)

    // Only allowed when both dimensions are larger than the limit; undefined dimensions count as unbounded.
    override fun b(size: c1.h): Boolean =
        ((size.f() as? c1.a_2.a_3)?.h() ?: Int.MAX_VALUE) > c &&
            ((size.e() as? c1.a_2.a_3)?.h() ?: Int.MAX_VALUE) > c

    companion object {
        /**
         * Both dimensions must exceed this value, so 100 by 100 is refused and 101 by 101 is
         * allowed.
         */
        const val c = 100
    }
}
