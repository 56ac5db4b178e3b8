/*
 * Room database declaring two entity tables, YesWishEntity and NoWishEntity, at schema version 1
 * without exporting the schema. Room generates the implementation, and callers reach the tables
 * through the two abstract DAO getters.
 */
package com.belroro.tarotcard.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.wish.NoWishEntity;
import app.wish.YesWishEntity;
import app.wish.NoWishDao;
import app.wish.OkWishDao;

/**
 * Changing an entity's columns requires raising the version from 1 along with a migration or a
 * destructive fallback in the builder; otherwise Room refuses to open the existing database.
 */
@Database(entities = {YesWishEntity.class, NoWishEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract OkWishDao getRecordDao();

    public abstract NoWishDao getEntryDao();

}
