/*
 * Keeps the stored mod downloads as LiveData backed by the download DAO and holds the system
 * DownloadManager. Each change goes through the DAO and is followed by refresh, which posts a
 * fresh getAll result. load and startDownload run on the IO dispatcher, and refresh itself must be
 * called off the main thread. A completion receiver is registered on the application when the
 * repository is built.
 */
package downloads

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torravik.mods.minecraft.texture_pack.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadsRepository(
    val application: Application,
    database: AppDatabase
) {
    val downloadDao = database.modDownloadingItemDao()
    /**
     * Starts as an empty list, so readers see no downloads until the first refresh is delivered.
     */
    private val downloadsData = MutableLiveData<List<ModDownload>>(ArrayList())
    val downloads: LiveData<List<ModDownload>> = downloadsData
    val downloadManager: DownloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    init {
        // The download manager broadcasts from another process; from Android 14 such a receiver
        // must say it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(DownloadReceiver(this), IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
        } else {
            application.registerReceiver(DownloadReceiver(this), IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    @WorkerThread
    fun refresh() {
        // postValue delivers on the main thread later, so reading downloads.value right after this
        // call may still give the previous list.
        downloadsData.postValue(downloadDao.getAll())
    }

    suspend fun load() {
        withContext(Dispatchers.IO) {
            // Rows in the "error" state are deleted here, so a failed download is gone from the
            // list once load finishes.
            downloadDao.getAll().forEach {
                if (it.getState() == "error") {
                    downloadDao.delete(it)
                }
            }

            refresh()
        }
    }

    suspend fun startDownload(download: ModDownload) {
        withContext(Dispatchers.IO) {
            // A new download of a pack replaces its older rows, which the screens would match first.
            downloadDao.getAll().filter { it.getKey() == download.getKey() }.forEach { downloadDao.delete(it) }
            // The insert and the refresh come after the deletes, so the posted list holds only the
            // new row for this key.
            downloadDao.insert(download)
            refresh()
        }
    }

}
