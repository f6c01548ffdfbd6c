/*
 * Receives download-complete broadcasts and reads that download's status from the system download
 * manager. It records the status on the matching stored row as "complete" or "error", then reloads
 * the repository's list.
 */
package downloads

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadReceiver(private val repository: DownloadsRepository) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // -1 is the value used when the broadcast carries no download id.
        val id = intent!!.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        val query = repository.downloadManager.query(DownloadManager.Query().setFilterById(id))
        if (!query.moveToFirst()) {
            query.close()
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // use closes the cursor after this read on the IO thread; the query filters by a
            // single id, so the first row is the one wanted.
            val state = query.use { it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS)) }
            val download = repository.downloadDao.getByDownloadId(id)
            // A broadcast for a download with no stored row changes nothing.
            if (download.isEmpty()) {
                return@launch
            }

            download.first().apply {
                // Anything other than a successful download is stored as an error
                setState(
                    if (state == DownloadManager.STATUS_SUCCESSFUL) "complete" else "error"
                )
                // The update is saved before the refresh, so the list that refresh posts already
                // contains the new state.
                repository.downloadDao.update(this)
                repository.refresh()
            }
        }
    }

}
