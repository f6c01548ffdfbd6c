/*
 * Room entity for one row of ModDownloadingItem; getKey, getState and setState expose the url and
 * status columns under the names other code uses.
 */
package downloads

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A started download of one mod, keyed by the mod's url.
 */
@Entity(tableName = "ModDownloadingItem")
class ModDownload(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") val index: Int?,
    @ColumnInfo(name = "mod_url") val url: String,
    @ColumnInfo(name = "download_id") var downloadId: Long,
    @ColumnInfo(name = "download_path") var filePath: String,
    @ColumnInfo(name = "status") var status: String
) {
    fun getKey(): String = url

    fun getState(): String = status

    /**
     * Changes only this object; the stored row changes when the object is passed to the DAO's
     * update.
     */
    fun setState(state: String) {
        status = state
    }
}
