/*
 * Shows the download screen for one item, whose index comes from navigation arguments read lazily
 * through ArgumentsProvider. onCreate builds the review manager and the view model before any view
 * exists, and onViewCreated relies on both. onViewCreated then requests a review flow, attaches
 * three DownloadObserver instances to the view model's live data, and starts loading. Loading runs
 * vm.load on the IO dispatcher inside the view model's scope, so its lifetime follows the view
 * model rather than this view. The two buttons get DownloadClickListener instances told apart only
 * by their integer code.
 */
package com.torravik.mods.minecraft.texture_pack.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import com.torravik.mods.minecraft.texture_pack.R
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewService
import download.DownloadClickListener
import download.DownloadObserver
import download.DownloadProcessFragmentArgs
import download.DownloadProcessViewModel
import download.ReviewTaskListener
import download.load
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadProcessFragment : Fragment() {

  // Navigation & Intent Data
  @JvmField val args = NavArgsLazy(
    DownloadProcessFragmentArgs::class,
    ArgumentsProvider(this)
  )

  // Elements
  // ReviewManager
  lateinit var reviewManager: ReviewManager

  // View ViewModel
  lateinit var vm: DownloadProcessViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Review manager on the application context
    val context = requireContext().applicationContext ?: requireContext()
    // Uses the application context when there is one, so the review manager does not keep a
    // reference to the activity.
    reviewManager = ReviewManager(ReviewService(context))
    // ViewModel
    vm = ViewModelProvider(this).get(DownloadProcessViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.download_process_fragment, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Review reviewInfo
    reviewManager.requestReviewFlow().addOnCompleteListener(ReviewTaskListener(this))

    // ObserverData
    vm.titleLive.observe(viewLifecycleOwner, DownloadObserver(this, 0))
    vm.nativeAd.observe(viewLifecycleOwner, DownloadObserver(this, 1))
    vm.state.observe(viewLifecycleOwner, DownloadObserver(this, 2))

    // Load Process
    val context = requireContext()
    vm.viewModelScope.launch {
      // The string resource and args are read on the main dispatcher before switching to IO
      // because both need the attached fragment; args.value throws IllegalStateException if the
      // fragment has no arguments.
      val description = getString(R.string.ads_mods_description_native)
      val index = args.value.index
      withContext(Dispatchers.IO) {
        vm.load(index, context, description)
      }
    }

    // Set Listerners
    requireView().findViewById<Button>(R.id.button).setOnClickListener(
      DownloadClickListener(this, 0)
    )
    requireView().findViewById<Button>(R.id.openModButton).setOnClickListener(
      DownloadClickListener(this, 1)
    )
  }
}
