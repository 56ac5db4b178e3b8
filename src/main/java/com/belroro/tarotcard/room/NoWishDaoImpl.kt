/*
 * Runs the NoWishDao operations against the IsNoWish table. Each public method hands a block to
 * performBlocking, which supplies a connection. Reads run read-only without a transaction, and
 * inserts and deletes run writable inside a transaction. Companion functions prepare the SQL, bind
 * arguments, map rows to NoWishEntity and close the statement. Inserts and deletes go through
 * adapters held as fields, which supply the SQL and bind each entity.
 */
package com.belroro.tarotcard.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.wish.NoWishDao
import app.wish.NoWishEntity
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION"])
class NoWishDaoImpl(__db: RoomDatabase ): NoWishDao {
    val db: RoomDatabase = __db
    private val insertAdapter: EntityInsertAdapter<NoWishEntity> = NoWishInsertAdapter()
    private val deleteAdapter:EntityDeleteOrUpdateAdapter<NoWishEntity> = NoWishDeleteAdapter()



    override fun getAll(): List<NoWishEntity> {
    // The two flags mark this block as read-only and not in a transaction.
    return performBlocking(
        db, true, false
    ) { _connection -> queryAll("SELECT * FROM IsNoWish",_connection) }
    }

    /**
     * Returns a non-null entity. A uid with no row ends in the IllegalStateException thrown by
     * queryByUid.
     */
    override fun getByUid(uid: Int): NoWishEntity {
    return performBlocking(
        db, true, false
    ) { _connection -> queryByUid("select * from IsNoWish where uid =?",uid,_connection) }
    }


    override fun delete(noWish: NoWishEntity) {
     // Writable and inside a transaction, so a failing delete is rolled back as a whole.
     performBlocking(
        db, false, true
    ) { _connection -> deleteNoWish(this, noWish, _connection) }
    }



    /**
     * The vararg array is passed to the adapter whole, so all entities are written in one
     * transaction and a failure on any of them rolls back the rest.
     */
    override fun insert(vararg noWish: NoWishEntity) {
        performBlocking(
            db, false, true
        ) { _connection ->  insertNoWishes(this, noWish, _connection)}
    }



    companion object {
     fun getTypeConverters(): List<KClass<*>> {
        return emptyList()
    }
        fun queryAll(
            _sql: String,
            _connection: SQLiteConnection
        ): List<NoWishEntity> {
            // The statement is closed in the finally block whether mapping succeeds or throws.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once, before stepping through rows. A
                // missing column throws before any row is read.
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _cursorIndexOfNoWishContent: Int = getColumnIndexOrThrow(
                    _stmt,
                    "no_wish_content"
                )
                // An empty table returns an empty list, not null.
                val _result: MutableList<NoWishEntity> = mutableListOf<NoWishEntity>()
                while (_stmt.step()) {
                    val _item: NoWishEntity
                    val _tmpUid: Int
                    // uid is read as a Long and narrowed to Int to match the entity.
                    _tmpUid = _stmt.getLong(_cursorIndexOfUid).toInt()
                    val _tmpYesWishContent: String?
                    if (_stmt.isNull(_cursorIndexOfNoWishContent)) {
                        _tmpYesWishContent = null
                    } else {
                        _tmpYesWishContent = _stmt.getText(_cursorIndexOfNoWishContent)
                    }
                    _item = NoWishEntity(_tmpUid, _tmpYesWishContent)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }


        fun queryByUid(
            _sql: String,
            _argUid: Int,
            _connection: SQLiteConnection
        ): NoWishEntity {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binding indices start at 1, matching the single ? in the query.
                _stmt.bindLong(_argIndex, _argUid.toLong())
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _cursorIndexOfNoWishContent: Int = getColumnIndexOrThrow(
                    _stmt,
                    "no_wish_content"
                )
                val _result: NoWishEntity
                // Only the first row is read. Since uid is the primary key, at most one row can
                // match.
                if (_stmt.step()) {
                    val _tmpUid: Int
                    _tmpUid = _stmt.getLong(_cursorIndexOfUid).toInt()
                    val _tmpYesWishContent: String?
                    if (_stmt.isNull(_cursorIndexOfNoWishContent)) {
                        _tmpYesWishContent = null
                    } else {
                        _tmpYesWishContent = _stmt.getText(_cursorIndexOfNoWishContent)
                    }
                    _result = NoWishEntity(_tmpUid, _tmpYesWishContent)
                } else {
                    // No matching row ends here, because the return type does not allow null.
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.belroro.tarotcard.room.IsNoWish>.")
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

    fun deleteNoWish(__db: NoWishDaoImpl, noWish: NoWishEntity, _connection: SQLiteConnection) {
        // The adapter binds the entity's uid and runs its DELETE statement on this connection.
        __db.deleteAdapter.handle(_connection, noWish)
    }



    fun insertNoWishes(__db: NoWishDaoImpl, noWish: Array<out NoWishEntity>, _connection: SQLiteConnection){
        // The adapter binds and runs its INSERT statement once for each element of the array.
        __db.insertAdapter.insert(_connection, noWish)
    }
}

}
