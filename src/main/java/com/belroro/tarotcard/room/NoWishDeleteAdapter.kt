package com.belroro.tarotcard.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.wish.NoWishEntity

/**
 * Deletes a NoWishEntity's row by matching uid only, so the content field plays no part, and a uid
 * with no row deletes nothing.
 */
class NoWishDeleteAdapter:EntityDeleteOrUpdateAdapter<NoWishEntity>() {
    override fun createQuery(): String {
        return "DELETE FROM `IsNoWish` WHERE `uid` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: NoWishEntity) {
        // Fills the single placeholder with the uid widened to Long.
        statement.bindLong(1,entity.uidValue.toLong())
    }
}
