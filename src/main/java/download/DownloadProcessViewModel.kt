/*
 * Holds the LiveData a download-progress screen reads: native ad, title, key, action label and
 * download state. updateStatusAndStartObserving fills the state. It reloads the repository on the
 * IO dispatcher and polls every half second until a row with the item's key appears, then posts
 * that row's state. After that it attaches one shared observer to the repository's downloads on
 * the main thread. onCleared detaches that observer, because the repository outlives this view
 * model.
 */
package download

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ads.DownloadsObserver
import com.torravik.mods.minecraft.texture_pack.App
import com.google.android.gms.ads.nativead.NativeAd
import downloads.DownloadsRepository
import downloads.ModDownload
import downloads.ModRepository
import home.DownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class DownloadProcessViewModel(application: Application) : AndroidViewModel(application) {
    val nativeAdData = MutableLiveData<NativeAd?>(null)
    val nativeAd: LiveData<NativeAd?> = nativeAdData

    val titleData = MutableLiveData("")
    val titleText = MutableLiveData("")
    val titleLive: LiveData<String> = titleText

    val keyData = MutableLiveData("")
    val key: LiveData<String> = keyData

    private val actionData = MutableLiveData<String?>(null)
    val actionLabel: LiveData<String?> = actionData

    /**
     * Holds "default" until a repository row with the same key supplies its state; it is written
     * with postValue from IO, so observers get the change later on the main thread.
     */
    val stateData = MutableLiveData("default")
    val state: LiveData<String> = stateData

    @JvmField
    val downloadPath = MutableLiveData<String?>(null)

    val modRepository: ModRepository = getApplication<App>().modRepository
    private val downloadsRepository: DownloadsRepository = getApplication<App>().downloadsRepository


    /**
     * Kept as one instance so that onCleared can remove the same object that was attached; it is
     * built with this view model.
     */
    private val downloadsObserver: Observer<List<ModDownload>> = DownloadsObserver(this)

    suspend fun updateStatusAndStartObserving(download: DownloadItem) {
        withContext(Dispatchers.IO) {
            // refresh posts its list asynchronously, so the first read below may still see the
            // older list; the loop's later passes read again.
            downloadsRepository.refresh()
            // Poll until the download shows up in the repository
            while (true) {
                var exists = false

                val downloads = downloadsRepository.downloads.value
                if (downloads != null) {
                    for (item in downloads) {
                        if (item.getKey() == download.key) {
                            stateData.postValue(item.getState())
                            exists = true
                            break
                        }
                    }
                }

                // The wait runs even after a match, so observing starts about 500 ms after the row
                // is found; with no match the loop refreshes and reads again.
                delay(500L)
                if (exists) {
                    break
                }
                downloadsRepository.refresh()
            }
        }

        // observeForever has to be called on the main thread, so it is posted there from the IO
        // work above.
        Handler(Looper.getMainLooper()).post {
            downloadsRepository.downloads.observeForever(downloadsObserver)
        }

    }

    /**
     * The repository lives as long as the app, so the observer is detached when the screen's view
     * model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        downloadsRepository.downloads.removeObserver(downloadsObserver)
    }

    companion object {
        /**
         * Lets Java code call the suspend function with an explicit continuation; it returns the
         * result or the suspended marker, and a null download throws at the !!.
         */
        @JvmStatic
        @JvmName("access\$updateStatusAndStartObserving")
        fun accessUpdateStatusAndStartObserving(vm: DownloadProcessViewModel, download: DownloadItem?, continuation: Continuation<Unit>): Any? =
            suspend { vm.updateStatusAndStartObserving(download!!) }.startCoroutineUninterceptedOrReturn(continuation)
    }

}
