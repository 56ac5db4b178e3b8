/*
 * Room queries over the IsNoWish table, keyed by uid.
 */
package app.wish

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NoWishDao {
    /**
     * The default conflict strategy aborts, so inserting a uid already stored throws.
     */
    @Insert
    fun insert(vararg noWish: NoWishEntity)

    @Delete
    fun delete(noWish: NoWishEntity)

    @Query("SELECT * FROM IsNoWish")
    fun getAll(): List<NoWishEntity>

    @Query("select * from IsNoWish where uid =:uid")
    fun getByUid(uid: Int): NoWishEntity
}
