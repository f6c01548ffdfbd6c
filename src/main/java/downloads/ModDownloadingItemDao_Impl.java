/*
 * Implements the download DAO over a RoomDatabase. Each write binds the entity's fields into a
 * prepared statement through an adapter and runs in its own transaction, which commits only if the
 * adapter returns without throwing. Both reads share one helper that maps each cursor row to a
 * ModDownload by column name, then closes the cursor and releases the pooled query. Every method
 * blocks the calling thread.
 */
package downloads;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ModDownloadingItemDao_Impl implements ModDownloadingItemDao {
   private final RoomDatabase __db;

   private final EntityInsertionAdapter<ModDownload> __insertionAdapterOfModDownload;

   private final EntityDeletionOrUpdateAdapter<ModDownload> __deletionAdapterOfModDownload;

   private final EntityDeletionOrUpdateAdapter<ModDownload> __updateAdapterOfModDownload;

   public ModDownloadingItemDao_Impl(@NonNull RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfModDownload = new EntityInsertionAdapter<ModDownload>(__db) {
         @NonNull
         @Override
         protected String createQuery() {
            // OR ABORT makes a constraint clash, such as a uid that already exists, throw and undo
            // this insert.
            return "INSERT OR ABORT INTO `ModDownloadingItem` (`uid`,`mod_url`,`download_id`,`download_path`,`status`) VALUES (?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, ModDownload entity) {
            // A null uid lets AUTOINCREMENT pick the key.
            if (entity.getIndex() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getIndex());
            }
            // Positions 2 to 5 follow the column list in the query above; a non-null uid such as 7
            // is written as given at position 1.
            statement.bindString(2, entity.getUrl());
            statement.bindLong(3, entity.getDownloadId());
            statement.bindString(4, entity.getFilePath());
            statement.bindString(5, entity.getStatus());
         }
      };
      this.__deletionAdapterOfModDownload = new EntityDeletionOrUpdateAdapter<ModDownload>(__db) {
         @NonNull
         @Override
         protected String createQuery() {
            // Rows are matched by uid alone, so an entity with the same url but a different uid
            // deletes nothing.
            return "DELETE FROM `ModDownloadingItem` WHERE `uid` = ?";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, ModDownload entity) {
            statement.bindLong(1, entity.getIndex());
         }
      };
      this.__updateAdapterOfModDownload = new EntityDeletionOrUpdateAdapter<ModDownload>(__db) {
         @NonNull
         @Override
         protected String createQuery() {
            // Every column but uid is overwritten from the entity, and uid, bound last at position
            // 5, selects the row; with no matching uid no row changes and nothing is raised.
            return "UPDATE OR ABORT `ModDownloadingItem` SET `mod_url` = ?,`download_id` = ?,`download_path` = ?,`status` = ? WHERE `uid` = ?";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, ModDownload entity) {
            statement.bindString(1, entity.getUrl());
            statement.bindLong(2, entity.getDownloadId());
            statement.bindString(3, entity.getFilePath());
            statement.bindString(4, entity.getStatus());
            statement.bindLong(5, entity.getIndex());
         }
      };
   }

   @Override
   public void insert(final ModDownload download) {
      // Fails at once if called inside a suspending transaction, before any transaction is opened.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         __insertionAdapterOfModDownload.insert(download);
         // This only marks the transaction for commit; if the adapter threw, it is skipped and
         // endTransaction rolls back.
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void update(final ModDownload download) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // handle returns the number of matched rows, which is not passed on, so a missing row
         // goes unreported.
         __updateAdapterOfModDownload.handle(download);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void delete(final ModDownload download) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         __deletionAdapterOfModDownload.handle(download);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public List<ModDownload> getAll() {
      return query(RoomSQLiteQuery.acquire("SELECT * FROM ModDownloadingItem", 0));
   }

   @Override
   public List<ModDownload> getByDownloadId(final long downloadId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ModDownloadingItem WHERE download_id = ?", 1);
      _statement.bindLong(1, downloadId);
      return query(_statement);
   }

   private List<ModDownload> query(final RoomSQLiteQuery _statement) {
      __db.assertNotSuspendingTransaction();
      // The cursor is not copied and gets no cancellation signal; it stays open until the finally
      // block.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Columns are found by name, so a table lacking any of these names throws here instead of
         // reading the wrong column.
         final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
         final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_url");
         final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
         final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         // Sized from the row count up front; no rows give an empty list, never null.
         final List<ModDownload> _result = new ArrayList<ModDownload>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            // uid is checked for null first, so a null column becomes a null index rather than a
            // number.
            final Integer _tmpIndex = _cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getInt(_cursorIndexOfIndex);
            _result.add(new ModDownload(_tmpIndex, _cursor.getString(_cursorIndexOfUrl), _cursor.getLong(_cursorIndexOfDownloadId), _cursor.getString(_cursorIndexOfFilePath), _cursor.getString(_cursorIndexOfStatus)));
         }
         return _result;
      } finally {
         // The cursor is closed and the query goes back to the pool even when mapping throws; the
         // statement must not be used after release.
         _cursor.close();
         _statement.release();
      }
   }
}
