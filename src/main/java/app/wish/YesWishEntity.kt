/*
 * One row of IsOkWish: a caller-chosen uid as primary key, plus nullable text.
 */
package app.wish

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "IsOkWish")
data class YesWishEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "uid")
    val uidValue: Int,
    @ColumnInfo(name = "yes_wish_content")
    val yesWishText: String?
)
