/*
 * Watches the stored downloads and copies the one whose key matches the view model's key into its
 * state and path LiveData.
 */
package app.ads

import androidx.lifecycle.Observer
import download.DownloadProcessViewModel
import downloads.ModDownload

/**
 * Posts the state and path of the followed download, matched by the key that load posted.
 */
class DownloadsObserver(private val vm: DownloadProcessViewModel) : Observer<List<ModDownload>> {
    override fun onChanged(value: List<ModDownload>) {
        // Until such a download appears, nothing is posted.
        val download = value.firstOrNull { it.getKey() == vm.key.value } ?: return
        vm.stateData.postValue(download.getState())
        vm.downloadPath.postValue(download.filePath)
    }
}
