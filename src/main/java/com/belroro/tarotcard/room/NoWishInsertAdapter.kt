package com.belroro.tarotcard.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.wish.NoWishEntity

/**
 * Writes a NoWishEntity as one IsNoWish row. Under INSERT OR ABORT, a uid that already exists
 * raises a constraint error instead of replacing the row.
 */
class NoWishInsertAdapter : EntityInsertAdapter<NoWishEntity>() {

    override fun createQuery(): String {
       return "INSERT OR ABORT INTO `IsNoWish` (`uid`,`no_wish_content`) VALUES (?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: NoWishEntity) {
            statement.bindLong(1, entity.uidValue.toLong())
            // A null text is bound as SQL NULL, which the nullable no_wish_content column accepts.
            val _tmpYesWishContent: String? = entity.noWishText
            if (_tmpYesWishContent == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpYesWishContent)
            }
    }

}
