/*
 * Holds one process-wide Room AppDatabase, built when the object is first accessed, and exposes
 * its two DAOs.
 */
package app.wish

import androidx.room.Room
import com.belroro.tarotcard.BaseApplication
import com.belroro.tarotcard.room.AppDatabase

object WishDatabase {
    val database: AppDatabase
    val yesWishDao: NoWishDao
    val noWishDao: OkWishDao

    init {
        database = Room.databaseBuilder(
            BaseApplication.instance!!.applicationContext,
            AppDatabase::class.java, "database-name"
        ).build()
        yesWishDao = database.getEntryDao()
        noWishDao = database.getRecordDao()
    }


}
