/*
 * Holds the LiveData a pack detail screen reads: text fields, two native ads, and the download
 * status, path and id. selectMod runs saveMod on the IO dispatcher, which stores the pack and
 * refreshes the downloads repository. It then attaches modListObserver to the repository's
 * downloads on the main dispatcher. The observer stays attached until onCleared removes it, so
 * every registration depends on that cleanup.
 */
package app.mod

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.app.Activity

import app.ads.ModListObserver
import app.ads.nativead.NativeAdLoader
import app.ads.nativead.NativeAdsCallback

import com.torravik.mods.minecraft.texture_pack.App
import com.google.android.gms.ads.nativead.NativeAd

import downloads.ModDownload

import home.DownloadItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModItemViewModel(application: Application) : AndroidViewModel(application) {
    val modRepository =
        getApplication<App>().modRepository
    val downloader =
        getApplication<App>().downloadsRepository

    val nativeAdState = MutableLiveData<NativeAd?>(null)
    val nativeAd: LiveData<NativeAd?> = nativeAdState

    val bottomAdState = MutableLiveData<NativeAd?>(null)
    val bottomAd: LiveData<NativeAd?> = bottomAdState

    val titleState = MutableLiveData("")
    @JvmField val title: LiveData<String> = titleState


    val urlState = MutableLiveData("")
    @JvmField val url: LiveData<String> = urlState

    val imageUrlState = MutableLiveData("")
    val imageUrl: LiveData<String> = imageUrlState

    val descriptionState = MutableLiveData("")
    val description: LiveData<String> = descriptionState

    val downloadStatusState = MutableLiveData("default")
    val downloadStatus: LiveData<String> = downloadStatusState

    /**
     * -1 means no pack is loaded yet; load posts the requested id here.
     */
    val selectedIndexState = MutableLiveData(-1)
    val selectedIndex: LiveData<Int> = selectedIndexState

    val downloadPathState = MutableLiveData<String?>(null)
    @JvmField val downloadPath: LiveData<String?> = downloadPathState

    /**
     * Stays null until startDownload posts the id returned by DownloadManager.enqueue.
     */
    val downloadIdState = MutableLiveData<Long?>(null)


    val modListObserver: Observer<List<ModDownload>> = ModListObserver(this)

    /**
     * The shown pack, whose stored download modListObserver follows.
     */
    var mod: DownloadItem? = null

    /**
     * Remembers the pack and publishes the stored downloads again for the observer.
     */
    fun saveMod(app: App, item: DownloadItem) {
        mod = item
        app.downloadsRepository.refresh()
    }

    fun showMod(app: App) {
        // observeForever has no lifecycle owner, so only onCleared detaches this observer;
        // LiveData requires the call on the main thread.
        app.downloadsRepository.downloads.observeForever(modListObserver)
    }

    /**
     * Loads one native ad for the top frame and one for the bottom frame.
     */
    fun showAds(activity: Activity, nativeUnit: String, dialogUnit: String) {
        // Each loader asks for one ad, and its callback posts the first ad delivered, or null when
        // the list is empty.
        NativeAdLoader("ModItemFragment", activity, 1, nativeUnit, NativeAdsCallback { nativeAdState.postValue(it.firstOrNull()) }).loadAds()
        NativeAdLoader("ModItemFragment", activity, 1, dialogUnit, NativeAdsCallback { bottomAdState.postValue(it.firstOrNull()) }).loadAds()
    }

    suspend fun selectMod(item: DownloadItem) {
        // saveMod finishes on the IO dispatcher before the observer is registered on the main
        // dispatcher.
        withContext(Dispatchers.IO) {
            getApplication<App>().let { app ->
                saveMod(app, item)
            }
        }
        withContext(Dispatchers.Main) {
            showMod(app = getApplication<App>())
        }
    }

    override fun onCleared() {
        super.onCleared()
        downloader.downloads.removeObserver(modListObserver)
    }
}
