/*
 * Shows a fading splash image while a consent step runs, and once consent reports back it waits on
 * a splash interstitial before building the main screen. The build runs in a fixed chain:
 * onResult, presentContentAfterSplash, presentContentFlow, then loadListAdsForHomeScreen. That
 * last step suspends until the native feed ads arrive and publishes them to HomeViewModel; only
 * then are the main layout, bottom banner, toolbar navigation, coin balance and rewarded intro set
 * up. Receivers registered through this activity are recorded so onDestroy can unregister them.
 */
package com.torravik.mods.minecraft.texture_pack

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import app.ads.CoinBalance
import app.ads.InterstitialLoadCallback
import app.ads.RewardFlowContinuation
import app.ads.nativead.ConsentManager
import app.ads.nativead.InterstitialLoader
import app.ads.nativead.NativeAdsCallback
import app.ads.nativead.NativeAdLoader
import download.RewardedAdFragment
import home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MainActivity : AppCompatActivity(), ConsentManager.ConsentCallback {

    /**
     * Keeps activity_main from being set again if presentContentFlow runs more than once.
     */
    private var contentSet = false
    /**
     * Reset to false at the end of loadListAdsForHomeScreen.
     */
    var loadingAds: Boolean = false
    private lateinit var bank: CoinBalance
    lateinit var rewardIntro: RewardedAdFragment
    /**
     * Stays null until the loader answers, and also stays null when the loader returns an empty
     * list.
     */
    private var nativeAds: ArrayList<NativeAd>? = null
    lateinit var interstitialManager: InterstitialLoader
    /**
     * Filled only by the registerReceiver override below and drained in onDestroy.
     */
    private val receivers: ArrayList<BroadcastReceiver> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The not_ready layout stays on screen through consent, the splash interstitial and the
        // native ad load.
        setContentView(R.layout.not_ready)
        // Animates the splash image to full opacity over 4000 ms.
        with(findViewById<ImageView>(R.id.splash).animate()) {
            alpha(1.0f)
            duration = 4000
            start()
        }
        // This activity is passed in as the ConsentCallback, and its onResult is the only path
        // shown here that moves on to the main content.
        lifecycleScope.launch { App.presentGdpr(application as App, this@MainActivity) }
    }

    /**
     * The consent result itself is not inspected, so every outcome leads on to the content.
     */
    override fun onResult(result: ConsentManager.ConsentResult) {
        lifecycleScope.launch { presentContentAfterSplash() }
    }

    /**
     * RewardFlowContinuation is force-cast to a suspend block so lifecycleScope can run it; the
     * unchecked cast warning is suppressed for that.
     */
    @Suppress("UNCHECKED_CAST")
    fun launchRewardedFlow() {
        lifecycleScope.launch(block = RewardFlowContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    suspend fun presentContentAfterSplash() {
        // Waits until the splash interstitial has failed to load or has been dismissed
        suspendCoroutine<Unit> {
            InterstitialAd.load(this, resources.getString(R.string.ads_interstitial_splash), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    // Resuming on failure lets the flow go on with no splash ad.
                    it.resume(Unit)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    ad.show(this@MainActivity)
                    // The continuation is handed to FullScreenAdCallback so the ad's lifecycle can
                    // resume this wait.
                    ad.fullScreenContentCallback = FullScreenAdCallback(it)
                }
            })
        }
        presentContentFlow()
    }

    suspend fun presentContentFlow() {
        // Awaited before the layout swap, so the main screen only appears once the native ads
        // callback has fired.
        loadListAdsForHomeScreen()
        if (!contentSet) {
            setContentView(R.layout.activity_main)
            contentSet = true
        }
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = resources.getString(R.string.ads_banner)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        adView.layoutParams = params
        val mAdContainerView = findViewById<ConstraintLayout>(R.id.banner_bottom)
        mAdContainerView.addView(adView)
        mAdContainerView.visibility = View.VISIBLE
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // The cast throws if nav_host_fragment is missing or is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // With home as the only top-level destination, the toolbar shows an up arrow on every
        // other screen.
        val topLevelDestinations = setOf(
            R.id.navigation_home,
        )

        // The fallback returns false, so a navigate-up that the controller cannot handle is
        // reported as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        findViewById<Toolbar>(R.id.toolbar).setupWithNavController(navController, appBarConfiguration)

        interstitialManager = InterstitialLoader(this, resources.getString(R.string.ads_interstitial), InterstitialLoadCallback())
        // Balance is kept in the private "bank" preferences file.
        bank = CoinBalance(getSharedPreferences("bank", Context.MODE_PRIVATE))
        // Must come after bank is assigned; bank is lateinit and reading it earlier throws.
        updateBankBalance()
        findViewById<TextView>(R.id.bank_balance).setOnClickListener { launchRewardedFlow() }
        // The earned handler refreshes the shown balance, and the no-video handler shows a short
        // toast.
        rewardIntro = RewardedAdFragment(resources.getString(R.string.ads_rewarded),
            bank,
            resources.getString(R.string.reward_intro_headline),
            resources.getString(R.string.reward_intro_description),
            resources.getString(R.string.reward_intro_countdown),
            resources.getString(R.string.reward_intro_cancel),
            5,
            RewardEarnedHandler(this),
            RewardNoVideoHandler(this))
        findViewById<ImageButton>(R.id.shop_btn).setOnClickListener {
            navController.navigate(R.id.action_home_to_download)
        }
    }

    suspend fun loadListAdsForHomeScreen() {
        // Suspends until NativeAdsListener resumes, asking for the number of ads set in
        // feed_ads_count.
        val ads = suspendCoroutine<ArrayList<NativeAd>?> {
            NativeAdLoader("HomeFragment", this, resources.getInteger(R.integer.feed_ads_count), resources.getString(R.string.ads_mods_list_native), NativeAdsListener(it)).loadAds()
        }
        nativeAds = ads
        // The ViewModel is scoped to this activity, so fragments that fetch it from the activity
        // see the same ads; the value is null when there are none.
        ViewModelProvider(this).get(HomeViewModel::class.java).adsLive.value = nativeAds
        loadingAds = false
    }

    fun updateBankBalance() {
        val bankBalance = findViewById<TextView>(R.id.bank_balance)
        // Throws if called before presentContentFlow has assigned bank.
        bankBalance.text = bank.getDownloadCoins().toString()
    }

    override fun onDestroy() {
        // Receivers that are already unregistered raise IllegalArgumentException, which is
        // swallowed so the rest are still released.
        receivers.forEach {
            try {
                unregisterReceiver(it)
            } catch (ignored: IllegalArgumentException) {}
        }
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
    return try {
            // findNavController throws IllegalStateException while not_ready is still shown,
            // because no nav host exists yet; the catch falls back to the default.
            val navController = findNavController(R.id.nav_host_fragment)
            navController.navigateUp() || super.onSupportNavigateUp()
        } catch (ignored: IllegalStateException) {
            super.onSupportNavigateUp()
        }
    }

    /**
     * Only this two-argument overload records receivers for cleanup.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        receiver?.let { receivers.add(it) }
        return super.registerReceiver(receiver, filter)
    }

    class NativeAdsListener(private val cont: Continuation<ArrayList<NativeAd>?>): NativeAdsCallback {
        override fun onNativeAdsLoaded(list: ArrayList<NativeAd>) {
            // An empty list is turned into null, so consumers only ever see null or a non-empty
            // list.
            if (list.isEmpty()) {
                cont.resume(null)
                return
            }
            cont.resume(list)
        }
    }

    class RewardEarnedHandler(private val activity: MainActivity): (RewardItem) -> Unit {
        /**
         * The reward amount is ignored; the balance is simply read again from bank.
         */
        override fun invoke(p1: RewardItem) {
            activity.updateBankBalance()
        }

    }

    class RewardNoVideoHandler(private val activity: MainActivity): () -> Unit {
        override operator fun invoke() {
            Toast.makeText(activity, activity.resources.getString(R.string.reward_intro_no_video), Toast.LENGTH_SHORT).show()
        }
    }

}
