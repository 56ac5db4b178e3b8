/*
 * Room queries over the IsOkWish table, with rows keyed by uid.
 */
package app.wish

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface OkWishDao {
    /**
     * The default conflict strategy aborts, so inserting a uid already stored throws.
     */
    @Insert
    fun insert(vararg okWish: YesWishEntity)

    @Delete
    fun delete(okWish: YesWishEntity)

    @Query("SELECT * FROM IsOkWish")
    fun getAll(): List<YesWishEntity>

    @Query("select * from IsOkWish where uid =:uid")
    fun getByUid(uid: Int): YesWishEntity
}
