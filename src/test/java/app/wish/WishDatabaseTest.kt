/*
 * Checks the Room AppDatabase used for wishes. Rows in the two DAOs survive closing and reopening,
 * a wish may hold null text, and uid rules apply on read, insert and delete.
 */
package app.wish

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.belroro.tarotcard.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WishDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every call opens the same named file, so a second instance sees what the first wrote.
     */
    private fun open(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "database-name").build()

    // Room refuses queries on the main thread, so each step runs on IO as the app's code does.
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun wishesSurviveClosingAndReopeningTheDatabase() {
        val first = open()
        io {
            first.getEntryDao().insert(NoWishEntity(1, "a new bike"))
            first.getRecordDao().insert(YesWishEntity(2, "pass the exam"))
        }
        // Closed before reopening, so the next instance reads from the file.
        first.close()

        val second = open()
        assertEquals(listOf(NoWishEntity(1, "a new bike")), io { second.getEntryDao().getAll() })
        // getByUid on the record DAO returns the single entity for that uid.
        assertEquals(YesWishEntity(2, "pass the exam"), io { second.getRecordDao().getByUid(2) })
        second.close()
    }

    @Test
    fun aWishWithoutTextIsStoredAsNullAndAMissingUidThrows() {
        val db = open()
        io { db.getEntryDao().insert(NoWishEntity(7, null)) }
        assertEquals(NoWishEntity(7, null), io { db.getEntryDao().getByUid(7) })
        // getByUid with no matching row throws IllegalStateException instead of returning null.
        val error = runCatching { io { db.getEntryDao().getByUid(8) } }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        // The same uid twice aborts the insert and keeps the first row.
        assertTrue(runCatching { io { db.getEntryDao().insert(NoWishEntity(7, "again")) } }.isFailure)
        assertEquals(listOf(NoWishEntity(7, null)), io { db.getEntryDao().getAll() })
        // Delete matches on uid: the text differs from the stored row, and the row is still
        // removed.
        io { db.getEntryDao().delete(NoWishEntity(7, "text is ignored")) }
        assertEquals(emptyList<NoWishEntity>(), io { db.getEntryDao().getAll() })
        db.close()
    }
}
