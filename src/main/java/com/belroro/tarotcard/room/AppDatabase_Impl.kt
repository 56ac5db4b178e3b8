/*
 * Implements AppDatabase for two tables, IsOkWish and IsNoWish, each holding an integer uid
 * primary key and one nullable text column. The open delegate creates the tables on a fresh
 * database at schema version 1. On open it starts invalidation tracking, and during validation it
 * compares each table's expected layout with the one read from the connection. The two DAOs are
 * built on first request and reuse this database instance, and the invalidation tracker watches
 * the same two tables that clearAllTables empties.
 */
package com.belroro.tarotcard.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.wish.NoWishDao
import app.wish.OkWishDao
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION"])
class AppDatabase_Impl : AppDatabase() {
 override fun getRecordDao(): OkWishDao {
        // The lazy holder builds the DAO on the first call, so every later call returns that same
        // object.
        return okWishDaoLazy.value
    }

 override fun getEntryDao(): NoWishDao {
        return noWishDaoLazy.value
    }

    override fun clearAllTables() {
        // Empties both tables by name. A table added to the schema must be listed here as well, or
        // it survives a clear.
        super.performClear(false, "IsOkWish", "IsNoWish")
    }

     override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // Keys are DAO classes and values are the converter classes each DAO says it needs. Both
        // lists come from the DAO implementations' companion functions.
        val _typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(OkWishDao ::class, IsOkWishDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(NoWishDao ::class, NoWishDaoImpl.getTypeConverters())
        return _typeConvertersMap
    }

     override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto-migrations are defined, so this list stays empty whatever specs are passed in.
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

/**
 * Each lazy passes `this` so the DAO runs its statements against this database.
 */
private val okWishDaoLazy=  lazy { IsOkWishDaoImpl(this) }
private val noWishDaoLazy=  lazy { NoWishDaoImpl(this) }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
       return LinkedHashSet()
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
       // The first argument is the schema version. The first hash string is the same value that
       // createAllTables writes into room_master_table.
       val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(
           1,
           "35c1c2ee5fbeb1fd8c3e88da7e824a08",
           "0b75a9d48a64d79601b7d492c2f32f09"
       ) {
           override fun createAllTables(connection: SQLiteConnection) {
               // The uid column is NOT NULL and is the primary key. The wish text column may hold
               // null.
               connection.execSQL("CREATE TABLE IF NOT EXISTS `IsOkWish` (`uid` INTEGER NOT NULL, `yes_wish_content` TEXT, PRIMARY KEY(`uid`))")
               connection.execSQL("CREATE TABLE IF NOT EXISTS `IsNoWish` (`uid` INTEGER NOT NULL, `no_wish_content` TEXT, PRIMARY KEY(`uid`))")
               connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
               // Row id 42 holds the identity hash. INSERT OR REPLACE overwrites an earlier row
               // instead of failing on the duplicate id.
               connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35c1c2ee5fbeb1fd8c3e88da7e824a08')")
           }

           override fun dropAllTables(connection: SQLiteConnection) {
               connection.execSQL("DROP TABLE IF EXISTS `IsOkWish`")
               connection.execSQL("DROP TABLE IF EXISTS `IsNoWish`")
           }

           override fun onCreate(connection: SQLiteConnection) {
           }

           override fun onOpen(connection: SQLiteConnection) {
               // Sets up change tracking on each open so that writes to the tracked tables are
               // reported to observers.
               internalInitInvalidationTracker(connection)
           }

           override fun onPreMigrate(connection: SQLiteConnection) {
               // Removes FTS sync triggers before a migration runs. Neither table here is declared
               // as FTS.
               dropFtsSyncTriggers(connection)
           }

           override fun onPostMigrate(connection: SQLiteConnection) {
           }

           override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
               val _columnsIsOkWish: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
               // The arguments are name, type, notNull, primary key position, default value, and
               // origin. uid is non-null and first in the primary key, while the content column is
               // nullable and outside the key (position 0).
               _columnsIsOkWish["uid"] = TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
               _columnsIsOkWish["yes_wish_content"] = TableInfo.Column("yes_wish_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
               val _foreignKeysIsOkWish: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
               val _indicesIsOkWish: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
               val _infoIsOkWish: TableInfo = TableInfo("IsOkWish", _columnsIsOkWish, _foreignKeysIsOkWish, _indicesIsOkWish)
               // Reads the table's current layout from the connection so it can be compared with
               // the layout declared above.
               val _existingIsOkWish: TableInfo = read(connection, "IsOkWish")
               // Any difference in columns, foreign keys or indices fails validation. The message
               // shows the expected layout beside the one found.
               if (!_infoIsOkWish.equals(_existingIsOkWish)) {
                   return RoomOpenDelegate.ValidationResult(false, """
                        |IsOkWish(com.belroro.tarotcard.room.IsOkWish).
                        | Expected:
                        |$_infoIsOkWish
                        | Found:
                        |$_existingIsOkWish
                        """.trimMargin())
               }
               val _columnsIsNoWish: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
               _columnsIsNoWish["uid"] = TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
               _columnsIsNoWish["no_wish_content"] = TableInfo.Column("no_wish_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
               val _foreignKeysIsNoWish: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
               val _indicesIsNoWish: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
               val _infoIsNoWish: TableInfo = TableInfo("IsNoWish", _columnsIsNoWish, _foreignKeysIsNoWish, _indicesIsNoWish)
               val _existingIsNoWish: TableInfo = read(connection, "IsNoWish")
               if (!_infoIsNoWish.equals(_existingIsNoWish)) {
                   return RoomOpenDelegate.ValidationResult(false, """
                        |IsNoWish(com.belroro.tarotcard.room.IsNoWish).
                        | Expected:
                        |$_infoIsNoWish
                        | Found:
                        |$_existingIsNoWish
                        """.trimMargin())
               }
               // Validation passes only after both tables match. The first mismatch returns at
               // once, so IsNoWish is not checked when IsOkWish fails.
               return RoomOpenDelegate.ValidationResult(true, null)
           }
       }
       return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val tableMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // Both maps stay empty because no table is renamed and no view is defined. Only the two
        // named tables are watched.
        return InvalidationTracker(this, tableMap, viewTables, "IsOkWish","IsNoWish")
    }
}
