package com.dramaswipe.app.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.CheckedOpenHelper;
import app.storage.CorruptionGuardCallback;
import app.storage.ProtectedRecordDao;
import app.storage.ProtectedRecordDao_Impl;

import com.dramaswipe.app.DramaSwipeApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of AppDatabase. */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Written into room_master_table and checked on every open; a stored hash that differs makes
    * Room refuse the database. Any schema change needs a new hash here.
    */
   private static final String IDENTITY_HASH = "8f3c2a61d94e0b7c5a1e6f2d3b4c9a70";

   private volatile ProtectedRecordDao _historyDao;

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // 8 is the schema version. Room compares it with the file's version and runs migrations to
      // reach it.
      final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // The composite primary key allows one row per record_key within a bucket; a second
            // insert for the same pair conflicts.
            db.execSQL("CREATE TABLE IF NOT EXISTS `protected_records` (`bucket` TEXT NOT NULL, `record_key` TEXT NOT NULL, `payload` BLOB NOT NULL, `sort_time` INTEGER NOT NULL, PRIMARY KEY(`bucket`, `record_key`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Room reads the identity hash from this single row with id 42.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Callbacks hear about the drop so they can reset anything tied to the old data.
            db.execSQL("DROP TABLE IF EXISTS `protected_records`");
            List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
               for (RoomDatabase.Callback callback : callbacks) {
                  callback.onDestructiveMigration(db);
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
               for (RoomDatabase.Callback callback : callbacks) {
                  callback.onCreate(db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set before the tracker and callbacks run, since both use it.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
               for (RoomDatabase.Callback callback : callbacks) {
                  callback.onOpen(db);
               }
            }
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Room clears FTS sync triggers before migrating. This schema has no FTS table.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Must mirror the CREATE TABLE exactly: type, not-null and primary-key position
            // (bucket 1, record_key 2, 0 for non-key columns).
            HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
            columns.put("bucket", new TableInfo.Column("bucket", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("record_key", new TableInfo.Column("record_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("payload", new TableInfo.Column("payload", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("sort_time", new TableInfo.Column("sort_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            TableInfo info = new TableInfo("protected_records", columns, new HashSet<>(0), new HashSet<>(0));
            TableInfo existing = TableInfo.read(db, "protected_records");
            // A false result makes Room fail the open with this expected/found text.
            if (!info.equals(existing)) {
               return new RoomOpenHelper.ValidationResult(false, "protected_records(app.storage.ProtectedRecord).\n Expected:\n" + info + "\n Found:\n" + existing);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, IDENTITY_HASH, IDENTITY_HASH);
      // CorruptionGuardCallback wraps Room's callback and is given version 8 too. Keep it equal to
      // the delegate's version.
      SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(new CorruptionGuardCallback(openCallback, 8))
            .build();
      // The cast requires the configuration context to be the DramaSwipeApp instance; any other
      // Context throws ClassCastException.
      return new CheckedOpenHelper(config.sqliteOpenHelperFactory.create(sqliteConfig), (DramaSwipeApp) config.context, sqliteConfig);
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // protected_records is the only observed table; there are no shadow tables or views.
      return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "protected_records");
   }

   @Override
   public void clearAllTables() {
      // Throws on the main thread unless main-thread queries were allowed.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         db.execSQL("DELETE FROM `protected_records`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The checkpoint and VACUUM run after endTransaction because VACUUM cannot run inside a
         // transaction. The inTransaction check skips it while an outer one is still open.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> result = new HashMap<>();
      // The DAO needs no type converters.
      result.put(ProtectedRecordDao.class, Collections.emptyList());
      return result;
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList<>();
   }

   @Override
   public ProtectedRecordDao historyDao() {
      // Double-checked creation: the volatile field lets the unlocked read see a fully built DAO.
      // Only one DAO exists per database.
      if (_historyDao != null) {
         return _historyDao;
      }
      synchronized (this) {
         if (_historyDao == null) {
            _historyDao = new ProtectedRecordDao_Impl(this);
         }
         return _historyDao;
      }
   }
}
