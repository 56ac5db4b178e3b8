/*
 * One row of IsNoWish: a caller-chosen uid as primary key, plus nullable text.
 */
package app.wish

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "IsNoWish")
data class NoWishEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "uid")
    val uidValue: Int,
    @ColumnInfo(name = "no_wish_content")
    val noWishText: String?
)
