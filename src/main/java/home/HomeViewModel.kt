/*
 * Exposes the home list as LiveData: the app's catalogue merged with native ads, recomputed each
 * time the downloads repository publishes.
 */
package home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ads.AdsObserver
import com.google.android.gms.ads.nativead.NativeAd
import com.torravik.mods.minecraft.texture_pack.App

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    val modRepository = getApplication<App>().modRepository

    /**
     * The list ads that MainActivity loaded; null until they arrive.
     */
    val adsLive = MutableLiveData<ArrayList<NativeAd>?>(null)

    /**
     * The catalogue with its download status and the ad rows; rebuilt when the downloads change.
     */
    val modsLive = MediatorLiveData<List<DownloadItem>>().apply {
        // Each downloads change hands the current ads, which may still be null, to a new
        // AdsObserver over this view model; the downloads value itself is not passed on.
        addSource(getApplication<App>().downloadsRepository.downloads) {
            AdsObserver(this@HomeViewModel).onChanged(adsLive.value)
        }
    }
}
