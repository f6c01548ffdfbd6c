/*
 * Builds the app-wide data layer once, in dependency order: the Room database, then the downloads
 * repository over it, then the catalogue repository that reads download state from the downloads
 * repository. Screens reach all three through the application object, and a static helper shows
 * the consent prompt.
 */
package com.torravik.mods.minecraft.texture_pack

import android.app.Activity
import androidx.room.Room
import app.ads.nativead.ConsentManager
import com.torravik.mods.minecraft.texture_pack.data.AppDatabase
import com.torravik.mods.minecraft.texture_pack.shitwrap.ActivitySupervisor
import downloads.DownloadsRepository
import downloads.ModRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the database and the repositories that every screen reads.
 */
class App : ActivitySupervisor() {
    lateinit var database: AppDatabase
    lateinit var downloadsRepository: DownloadsRepository
    lateinit var modRepository: ModRepository

    override fun onCreate() {
        super.onCreate()
        // The lateinit fields are set here, in Application.onCreate, before any screen reads them;
        // reading one before it is set throws.
        database = Room.databaseBuilder(this, AppDatabase::class.java, "mods.db").build()
        downloadsRepository = DownloadsRepository(this, database)
        // ModRepository takes the downloads repository rather than the database, so this line must
        // follow the one above.
        modRepository = ModRepository(this, downloadsRepository)
        // Failed downloads are dropped before the list is first published.
        CoroutineScope(Dispatchers.IO).launch { downloadsRepository.load() }
    }

    companion object {
        /**
         * Asks for GDPR consent on the main thread; the activity hears the outcome as the
         * ConsentCallback.
         */
        @JvmStatic
        suspend fun presentGdpr(app: App, activity: Activity?) {
            // The consent request works with the activity, so it runs on the main dispatcher; the
            // caller may be on any dispatcher and suspends until the request call returns.
            withContext(Dispatchers.Main) {
                ConsentManager(activity!!, activity as ConsentManager.ConsentCallback, null).requestConsentInfo()
            }
        }
    }
}
