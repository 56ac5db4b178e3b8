package app.wish

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class IsOkWish(
    @PrimaryKey(autoGenerate = false)
    val uid: Int,
    @ColumnInfo(name = "yes_wish_content")
    val yesWishContent: String?
)
