/*
 * Runs the detail screen for a single mod, where a download is paid for with coins. onCreate shows
 * an interstitial, or closes it at once, and creates the view model and a coin balance kept in the
 * private "bank" preferences. onViewCreated hides the ad frames, attaches observers and click
 * listeners (each given its own integer code), builds the rewarded-ad dialog, then loads the mod
 * named by the navigation argument and asks for ads. A download costs 2 coins. Once write
 * permission is granted, the coins are spent and the download starts; if there are too few, the
 * rewarded dialog is shown, and proceedAfterAd tries again afterwards.
 */
package com.torravik.mods.minecraft.texture_pack.ui.mod

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torravik.mods.minecraft.texture_pack.MainActivity
import com.torravik.mods.minecraft.texture_pack.R
import com.yandex.metrica.YandexMetrica
import kotlinx.android.synthetic.main.fragment_mod_item.*
import base.BaseFragment
import app.ads.CoinBalance
import download.RewardedAdFragment
import app.mod.ModItemClickListener
import mod.ModItemFragmentArgs
import app.mod.ModItemObserver
import mod.ModItemRewardAction
import app.mod.ModItemViewModel
import app.mod.ReloadModLambda
import app.mod.load
import app.mod.startDownload
import app.mod.RewardEarnedLambda
import app.navigation.NavigationHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModItemFragment : BaseFragment() {
	companion object {
		/**
		 * Only this request code is handled here; any other code goes to the superclass.
		 */
		const val REQUEST_CODE_WRITE_STORAGE_GRANTED = 14568
	}

	private val navArgs: ModItemFragmentArgs by navArgs()
	lateinit var vm: ModItemViewModel
	lateinit var bank: CoinBalance
	lateinit var rewardFlow: RewardedAdFragment

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Показать межстраничную рекламу
		(requireActivity() as MainActivity).interstitialManager?.let { interstitialManager ->
			if (interstitialManager.interstitialAd==null) { // чтобы сразу закрыть и вызвать код сразу
				interstitialManager.callback.onAdClosed()
			}
			else {
				interstitialManager.interstitialAd?.show(interstitialManager.activity)
			}
		}

		// Scoped to the fragment rather than its view, so the loaded data survives the view being
		// recreated.
		vm = ViewModelProvider(this).get(ModItemViewModel::class.java)
		bank = CoinBalance(
			requireContext().getSharedPreferences(
				"bank", Context.MODE_PRIVATE
			)
		)

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_mod_item, container, false)
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		// An empty grantResults, as when the request is cancelled, also falls through to the
		// superclass.
		if (requestCode == REQUEST_CODE_WRITE_STORAGE_GRANTED
			&& grantResults.isNotEmpty()) {

			val title = vm.title.value
			val url = vm.url.value

			val properties = hashMapOf(
				"title" to title,
				"modUrl" to url
			)
			// Logged before the grant is checked, so a denial reports this event as well.
			YandexMetrica.reportEvent("ModItemPermissionsGranted", properties)

			if (grantResults.first() == PackageManager.PERMISSION_GRANTED) {
				// The download step runs on the main thread because it shows a dialog and
				// navigates.
				val scope = CoroutineScope(Dispatchers.Main)
				scope.launch { downloadAfterPermissionsCoroutine() }
			} else {
				Toast.makeText(
					requireActivity(),
					getString(R.string.error_toast_permissions_not_granted),
					Toast.LENGTH_SHORT
				).show()

			}
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

// Скрыть фрейм рекламы
		ad_frame.visibility = View.GONE

// Подписаться на нативную рекламу
		vm.nativeAd.observe(viewLifecycleOwner, ModItemObserver(this, 0))

// Скрыть нижний фрейм рекламы
		ad_frame_bottom.visibility = View.GONE

// Подписаться на нижнюю нативную рекламу
		vm.bottomAd.observe(viewLifecycleOwner, ModItemObserver(this, 1))

// Скрыть кнопку "Открыть", показать кнопку "Скачать"
		openModButton.visibility = View.GONE
		downloadButton.visibility = View.VISIBLE

		// Each observer and click listener on this screen gets a distinct integer code.
		vm.downloadStatus.observe(viewLifecycleOwner, ModItemObserver(this, 2))

		vm.imageUrl.observe(viewLifecycleOwner, ModItemObserver(this, 3))

		vm.title.observe(viewLifecycleOwner, ModItemObserver(this, 4))

		vm.description.observe(viewLifecycleOwner, ModItemObserver(this, 5))

		openModButton.text = resources.getString(R.string.common_open_on_phone)

		openModButton.setOnClickListener(ModItemClickListener(this, 1))

		downloadButton.setOnClickListener(ModItemClickListener(this, 0))

		// Rebuilt with every view; downloadAfterPermissionsCoroutine shows it whenever the balance
		// is below 2.
		rewardFlow = RewardedAdFragment(
			resources.getString(R.string.ads_rewarded),
			bank,
			resources.getString(R.string.reward_intro_headline),
			resources.getString(R.string.reward_intro_description),
			resources.getString(R.string.reward_intro_countdown),
			resources.getString(R.string.reward_intro_cancel),
			5,
			RewardEarnedLambda(this),
			ReloadModLambda(this)
		)
		shareButton.setOnClickListener(ModItemClickListener(this, 2))

		// Bound to the view lifecycle, so the work stops if the view is destroyed; showAds runs
		// only after load returns.
		viewLifecycleOwner.lifecycleScope.launch {
			vm.load(navArgs.modId)

			val activity = requireActivity()
			val nativeAdsDescription = resources.getString(R.string.ads_mods_description_native)
			val adsDialogDescription = resources.getString(R.string.ads_dialog2)
			vm.showAds(activity, nativeAdsDescription, adsDialogDescription)
		}
	}

	// Списать монеты и начать скачивание, иначе предложить получить монеты за рекламу
	fun downloadAfterPermissionsCoroutine() {
		// Example: a balance of 3 is stored as 1 and the download starts, while a balance of 1
		// opens the dialog and spends nothing.
		val balance = bank.downloadCoins
		val properties = hashMapOf(
			"balance" to balance,
			"fulfill" to 2
		)
		// Logged on every attempt, including ones that spend nothing; "fulfill" is the fixed price
		// of 2.
		YandexMetrica.reportEvent("spend_coins", properties)
		if (balance < 2) {
			rewardFlow.show(this@ModItemFragment.parentFragmentManager, "")
		} else {
			bank.downloadCoins = balance - 2
			launchDownloadFlow()
		}
	}

	fun launchDownloadFlow() {
		(activity as MainActivity).updateBankBalance()
		// Navigates with the current selectedIndex and the mod id that startDownload hands back; a
		// null selectedIndex throws here.
		fun navigateToModPage(modId: Long) {
			findNavController().navigate(
				ModItemRewardAction(
					vm.selectedIndex.value!!,
					modId
				)
			)
		}
		// Launched in the view model's scope, so the download is not tied to this fragment's view.
		vm.viewModelScope.launch {
			vm.startDownload { modId ->
				navigateToModPage(modId)
			}
		}
		// The review flow is requested right after the download is launched, without waiting for
		// its result.
		reviewManager.requestReviewFlow().addOnCompleteListener(NavigationHandler(
			this@ModItemFragment) { })
	}

	/**
	 * After the rewarded dialog: shows the new balance and goes on with the download once it
	 * covers the cost.
	 */
	fun proceedAfterAd() {
		(activity as MainActivity).updateBankBalance()
		// Uses the same price of 2, so a user who is still short after the ad gets no second
		// dialog from this path.
		if (bank.downloadCoins >= 2) {
			downloadAfterPermissionsCoroutine()
		}
	}
}
