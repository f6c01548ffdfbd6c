/*
 * Declares the queries Room implements for the download table: reading all rows or the rows of one
 * download id, and writing single rows matched by uid.
 */
package downloads;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ModDownloadingItemDao {
   @Query("SELECT * FROM ModDownloadingItem")
   List<ModDownload> getAll();

   @Query("SELECT * FROM ModDownloadingItem WHERE download_id = :downloadId")
   List<ModDownload> getByDownloadId(long downloadId);

   @Insert
   void insert(ModDownload download);

   @Update
   void update(ModDownload download);

   @Delete
   void delete(ModDownload download);
}
