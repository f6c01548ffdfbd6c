/*
 * Enqueues the pack's url with the system DownloadManager and saves it under the URL's last path
 * segment in a mods folder in app-specific external storage. It then hands a ModDownload record to
 * the repository on a detached IO coroutine, without waiting. After that it posts the path and id
 * and passes the id to callback.
 */
package app.mod

import android.app.DownloadManager
import android.net.Uri

import downloads.ModDownload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

suspend fun ModItemViewModel.startDownload(callback: (downloadId: Long) -> Unit) {
    // url must hold a value here; the record starts with id -1 and an empty path, both set after
    // enqueue.
    val mod = ModDownload(
        index = null,
        url = url.value!!,
        downloadId = -1,
        filePath = "",
        status = "default"
    )
    val dataUrl: String = url.value!!
    // A URL with no path segment gives null, which toString turns into the name "null".
    val targetName = Uri.parse(dataUrl).lastPathSegment.toString()
    val title = title.value
    val modsDir: File =
        File(downloader.application.getExternalFilesDir(null), "mods")
    val targetFile = File(modsDir, targetName)

    val downloadUri = Uri.parse(mod.url)
    val request = DownloadManager.Request(downloadUri)
    if (title != null) {
        request.setTitle(title)
    }
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    request.setDestinationUri(Uri.fromFile(targetFile))

    val downloadId = downloader.downloadManager.enqueue(request)
    val pathText = targetFile.toString()
    mod.downloadId = downloadId
    mod.filePath = pathText
    mod.status = "downloading"


    CoroutineScope(Dispatchers.IO).launch {
        downloader.startDownload(mod)
    }
    downloadPathState.postValue(pathText)
    downloadIdState.postValue(downloadId)
    callback(downloadId)
}
