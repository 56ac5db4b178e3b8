package app.wish

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class IsNoWish(
    @PrimaryKey(autoGenerate = false)
    val uid: Int,
    @ColumnInfo(name = "no_wish_content")
    val noWishContent: String?
)
