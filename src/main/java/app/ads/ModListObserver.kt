/*
 * Watches the stored downloads and copies the shown pack's entry into three LiveData of the view
 * model.
 */
package app.ads

import androidx.lifecycle.Observer
import app.mod.ModItemViewModel
import downloads.ModDownload

/**
 * Posts the stored download of the shown pack (state, path and id) to the view model.
 */
class ModListObserver(private val vm: ModItemViewModel) : Observer<List<ModDownload>> {
    override fun onChanged(value: List<ModDownload>) {
        val download = value.firstOrNull { it.getKey() == vm.mod?.key } ?: return
        vm.downloadStatusState.postValue(download.getState())
        vm.downloadPathState.postValue(download.filePath)
        // Each value is posted on its own, so observers may see the three change one at a time.
        vm.downloadIdState.postValue(download.downloadId)
    }
}
