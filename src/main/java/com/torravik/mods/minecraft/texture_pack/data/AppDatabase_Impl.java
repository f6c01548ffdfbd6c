/*
 * Implements the Room database for a single download-tracking table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema and fans each event
 * out to the registered callbacks. createInvalidationTracker watches the same table,
 * clearAllTables empties it, and the DAO is built lazily on first request. The migration and
 * converter hooks return empty collections, so nothing beyond the table itself has to be supplied.
 */
package com.torravik.mods.minecraft.texture_pack.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import downloads.ModDownloadingItemDao;
import downloads.ModDownloadingItemDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile so that a DAO published by one thread inside the synchronized block is fully visible
    * to threads that read it without the lock.
    */
   public volatile ModDownloadingItemDao _modDownloadingItemDao;

   @NonNull
   @Override
   public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
      // The delegate carries version 4, and the two hash strings are compared against the identity
      // hash stored in room_master_table when the database opens, so a schema change without a
      // matching version or migration is detected.
      return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
         @Override
         public void createAllTables(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `ModDownloadingItem` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `mod_url` TEXT NOT NULL, `download_id` INTEGER NOT NULL, `download_path` TEXT NOT NULL, `status` TEXT NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Id 42 is the single row Room reads back to get the stored identity hash; INSERT OR
            // REPLACE keeps it a single row on re-creation.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2b27b5cb2911f8fd97fe77c3fa13d2a')");
         }

         @Override
         public void dropAllTables(@NonNull SupportSQLiteDatabase database) {
            // Runs during a destructive migration. The table is dropped first, and then each
            // callback is told via onDestructiveMigration; a null callback list just skips
            // notification.
            database.execSQL("DROP TABLE IF EXISTS `ModDownloadingItem`");
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(database);
               }
            }

         }

         @Override
         public void onCreate(@NonNull SupportSQLiteDatabase database) {
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  AppDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
               }
            }

         }

         @Override
         public void onOpen(@NonNull SupportSQLiteDatabase database) {
            // The open database must be stored and the invalidation tracker initialised before the
            // callbacks run, so that their queries and observers already work.
            AppDatabase_Impl.this.mDatabase = database;
            AppDatabase_Impl.this.internalInitInvalidationTracker(database);
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
               }
            }

         }

         @Override
         public void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
            // A standard pre-migration step that removes full-text-search sync triggers; the
            // schema declares no such tables.
            DBUtil.dropFtsSyncTriggers(database);
         }

         @Override
         public void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
         }

         @NonNull
         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
            // Rebuilds the expected column set for comparison. The third argument is NOT NULL and
            // the fourth is the primary-key position, so uid is nullable with position 1, while
            // the other four columns are NOT NULL with position 0.
            HashMap columns = new HashMap(5);
            columns.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
            columns.put("mod_url", new TableInfo.Column("mod_url", "TEXT", true, 0, null, 1));
            columns.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 0, null, 1));
            columns.put("download_path", new TableInfo.Column("download_path", "TEXT", true, 0, null, 1));
            columns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("ModDownloadingItem", columns, foreignKeys, indices);
            TableInfo existing = TableInfo.read(database, "ModDownloadingItem");
            // Any difference in columns, keys or indices yields a failed result whose message
            // lists both the expected and the found table, and Room then refuses to open the
            // database.
            if (!expected.equals(existing)) {
               StringBuilder message = new StringBuilder();
               message.append("ModDownloadingItem(com.torravik.mods.minecraft.texture_pack.data.ModDownloadingItem).\n Expected:\n");
               message.append(expected);
               message.append("\n Found:\n");
               message.append(existing);
               return new RoomOpenHelper.ValidationResult(false, message.toString());
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "f2b27b5cb2911f8fd97fe77c3fa13d2a", "bbf786818437d67c8f0fe037737fc5a4")).build());
   }

   @NonNull
   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // No shadow or view tables, so only writes to this one table invalidate observers.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "ModDownloadingItem");
   }

   @Override
   public void clearAllTables() {
      // Throws when called on the main thread unless main-thread queries were allowed in the
      // builder.
      super.assertNotMainThread();
      SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();

      try {
         // The DELETE runs in a transaction; if it throws, setTransactionSuccessful is skipped and
         // endTransaction rolls it back.
         super.beginTransaction();
         database.execSQL("DELETE FROM `ModDownloadingItem`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The full WAL checkpoint moves deleted pages into the main file. VACUUM cannot run
         // inside a transaction, so it runs only when no outer transaction is still open.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }

   @NonNull
   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap typeConverters = new HashMap();
      // The DAO needs no type converters, so it maps to an empty list.
      typeConverters.put(ModDownloadingItemDao.class, Collections.emptyList());
      return typeConverters;
   }

   @NonNull
   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      HashSet specs = new HashSet();
      return specs;
   }

   @NonNull
   @Override
   public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto-migrations are declared, so the list is empty whatever specs are passed in.
      return Arrays.asList();
   }

   @NonNull
   @Override
   public ModDownloadingItemDao modDownloadingItemDao() {
      // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
      // check inside the lock keeps two racing threads from building two instances.
      if (this._modDownloadingItemDao != null) {
         return this._modDownloadingItemDao;
      } else {
         synchronized(this) {
            if (this._modDownloadingItemDao == null) {
               this._modDownloadingItemDao = new ModDownloadingItemDao_Impl(this);
            }
            return this._modDownloadingItemDao;
         }
      }
   }
}
