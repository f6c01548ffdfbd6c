/*
 * Shows a dialog that introduces a rewarded interstitial ad. It fills the title, subtitle and
 * opt-out button from constructor values and counts down on screen before loading the ad. The
 * counting runs in an IO coroutine that hands each number to the main thread. When counting ends,
 * a main-thread coroutine checks the host activity and starts the load with a callback built from
 * the activity and this dialog. Opting out dismisses the dialog and calls onDismiss.
 */
package download

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torravik.mods.minecraft.texture_pack.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class RewardInterstitialFlow(
    private val title: String,
    private val subtitle: String,
    private val slotId: String,
    private val headline: String,
    private val optOutText: String,
    private val countdownSeconds: Int,
    val onReward: (RewardItem) -> Unit,
    @JvmField val onDismiss: () -> Unit
) : DialogFragment(R.layout.reward_intro) {
    companion object {
        private const val initialValue = 0
    }

    private val viewCache = LinkedHashMap<String, String>()
    /**
     * Nullable because it is set only in onViewCreated; the countdown writes to it with ?.
     */
    var countdownLabel: TextView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.headline_text).apply {
            text = title
        }

        view.findViewById<TextView>(R.id.headline_description).apply {
            text = subtitle
        }

        view.findViewById<Button>(R.id.optOutBtn).apply {
            text = optOutText
            setOnClickListener {
                dismiss()
                onDismiss()
            }
        }

        countdownLabel = view.findViewById<TextView>(R.id.countdownLabel)

        YandexMetrica.reportEvent("reward_flow_start")

        // Counts from countdownSeconds down to 0 inclusive, one second apart: with 3 it shows 3,
        // 2, 1, 0 and loads about four seconds after start. A negative value shows nothing and
        // loads at once.
        CoroutineScope(Dispatchers.IO).launch {
            var countdown = countdownSeconds
            while (countdown >= 0) {
                // Copied into a val so that each posted update shows its own pass's number rather
                // than the later decremented one.
                val currCountdown = countdown
                CoroutineScope(Dispatchers.Main).launch {
                    countdownLabel?.text = currCountdown.toString()
                }

                delay(1000L)
                countdown--
            }

            CoroutineScope(Dispatchers.Main).launch {
                YandexMetrica.reportEvent("reward_flow_show_ad")
                // The ad load needs a live activity; if there is none, or it is finishing, no ad
                // is requested and neither constructor callback is called here.
                if (!(this@RewardInterstitialFlow.activity == null || this@RewardInterstitialFlow.activity?.isFinishing!!)) {
                    val activity = this@RewardInterstitialFlow.requireActivity()
                    val build = AdRequest.Builder().build()
                    RewardedInterstitialAd.load(
                        activity,
                        slotId,
                        build,
                        RewardedAdLoadCallback(activity, this@RewardInterstitialFlow)
                    )
                }
            }

        }
    }

}
