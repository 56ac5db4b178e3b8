/*
 * Checks that data saved through JniLib changes what later code sees. A membership JSON saved with
 * saveUser(0, …) changes which of the two callbacks the following m call runs. A login JSON saved
 * with saveUser is read back field by field through AccountFacade until clearAccountData empties
 * it.
 */
package com.ralbenex.accountservices

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.AccountFacade
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JniLibTest {

    @Test
    fun membershipDecidesWhichBranchJniLibTakes() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        // Collects the label of each callback that runs, so the final list checks both which
        // callbacks ran and in what order.
        val taken = mutableListOf<String>()
        JniLib.m(ctx, { taken += "not a member" }, { taken += "member" })
        JniLib.saveUser(0, """{"isMember":true,"validTime":"2027-01-01","isPMember":false}""")
        JniLib.m(ctx, { taken += "not a member" }, { taken += "member" })
        assertEquals(listOf("not a member", "member"), taken)
        assertEquals(false, JniLib.c(ctx))
    }

    @Test
    fun aSavedLoginIsReadBackThroughAccountFacade() {
        JniLib.saveUser("""{"token":"t-1","userNo":"u-7","userName":"星","userAvatar":null,"register":false}""")
        assertEquals("t-1", AccountFacade.token)
        assertEquals("u-7", AccountFacade.userNo)
        assertEquals("星", AccountFacade.userName)
        assertEquals(null, AccountFacade.userAvatar)

        AccountFacade.clearAccountData()
        assertEquals(null, AccountFacade.token)
    }
}
