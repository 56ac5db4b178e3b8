/*
 * Saves, deletes and reads wish rows in the IsOkWish table, which holds an integer uid and
 * nullable text content. The insert and delete adapters are built once in init and reused on each
 * call. Every method runs on the given database through performBlocking: writes run inside a
 * transaction, and reads run read-only.
 */
package com.belroro.tarotcard.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import app.wish.OkWishDao
import app.wish.YesWishEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class IsOkWishDaoImpl(
  __db: RoomDatabase,
) : OkWishDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfIsOkWish: EntityInsertAdapter<YesWishEntity>

  private val __deleteAdapterOfIsOkWish: EntityDeleteOrUpdateAdapter<YesWishEntity>
  init {
    this.__db = __db
    // With OR ABORT, inserting a uid that already exists fails with a constraint error and does
    // not replace the row.
    this.__insertAdapterOfIsOkWish = object : EntityInsertAdapter<YesWishEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `IsOkWish` (`uid`,`yes_wish_content`) VALUES (?,?)"

      // Binding is 1-based and follows the column list: uid goes to 1 and the text to 2, and a
      // null text becomes SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: YesWishEntity) {
        statement.bindLong(1, entity.uidValue.toLong())
        val _tmpYesWishText: String? = entity.yesWishText
        if (_tmpYesWishText == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpYesWishText)
        }
      }
    }
    // Only the uid is matched, so the entity's text is ignored, and a uid with no row deletes
    // nothing.
    this.__deleteAdapterOfIsOkWish = object : EntityDeleteOrUpdateAdapter<YesWishEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `IsOkWish` WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: YesWishEntity) {
        statement.bindLong(1, entity.uidValue.toLong())
      }
    }
  }

  /**
   * All vararg entities share one connection and one transaction, so an error on any of them comes
   * out of this call.
   */
  public override fun insert(vararg okWish: YesWishEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfIsOkWish.insert(_connection, okWish)
  }

  public override fun delete(okWish: YesWishEntity): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfIsOkWish.handle(_connection, okWish)
  }

  /**
   * Gives one entity per row, or an empty list for an empty table; there is no ORDER BY, so row
   * order is whatever SQLite yields.
   */
  public override fun getAll(): List<YesWishEntity> {
    val _sql: String = "SELECT * FROM IsOkWish"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so their order in SELECT * does not matter, and a missing
        // column throws before any row is read.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfYesWishText: Int = getColumnIndexOrThrow(_stmt, "yes_wish_content")
        val _result: MutableList<YesWishEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: YesWishEntity
          val _tmpUid: Int
          // The stored long is narrowed to Int, which matches the Int uid bound on insert.
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpYesWishText: String?
          if (_stmt.isNull(_columnIndexOfYesWishText)) {
            _tmpYesWishText = null
          } else {
            _tmpYesWishText = _stmt.getText(_columnIndexOfYesWishText)
          }
          _item = YesWishEntity(_tmpUid,_tmpYesWishText)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Only the first matching row is read, and a uid with no row throws instead of returning null.
   */
  public override fun getByUid(uid: Int): YesWishEntity {
    val _sql: String = "select * from IsOkWish where uid =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, uid.toLong())
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfYesWishText: Int = getColumnIndexOrThrow(_stmt, "yes_wish_content")
        val _result: YesWishEntity
        if (_stmt.step()) {
          val _tmpUid: Int
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpYesWishText: String?
          if (_stmt.isNull(_columnIndexOfYesWishText)) {
            _tmpYesWishText = null
          } else {
            _tmpYesWishText = _stmt.getText(_columnIndexOfYesWishText)
          }
          _result = YesWishEntity(_tmpUid,_tmpYesWishText)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.belroro.tarotcard.room.IsOkWish>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because both columns map straight to SQLite integer and text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
