/*
 * Loads an item for the download screen on IO. It looks the item up by id and posts its key, title
 * and label into the view model, then waits for its download row. Only after that does it request
 * one native ad and post the first ad it returns. An id with no item stops before anything is
 * posted.
 */
package download

import android.content.Context
import app.ads.nativead.NativeAdsCallback
import app.ads.nativead.NativeAdLoader
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadProcessViewModel.load(itemId: Int, context: Context, tag: String) {
    withContext(Dispatchers.IO) {
        val downloadItem = modRepository.getItem(itemId)
        if (downloadItem == null) {
            return@withContext
        }

        keyData.postValue(downloadItem.key)
        titleText.postValue(downloadItem.title)
        titleData.postValue(downloadItem.label)

        // The ad request below waits for this call to return, so it follows the polling.
        updateStatusAndStartObserving(downloadItem)

        NativeAdLoader(
            "DownloadProcessFragment", context, 1,
            tag, object : NativeAdsCallback {
                override fun onNativeAdsLoaded(ads: ArrayList<NativeAd>) {
                    if (ads.isEmpty()) {
                        return
                    }
                    nativeAdData.postValue(ads.first())
                }

            }
        ).loadAds()
    }
}
