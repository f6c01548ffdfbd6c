/*
 * Shows the home list of mods with native ads mixed in, backed by a HomeViewModel kept in the
 * activity's store so it is shared with the activity. onViewCreated installs the adapter and
 * layout manager. onStart shows the spinner, starts a native ad load that stores its result in
 * nativeAd, and attaches an AdsObserver to adsLive. onPause sets the activity's loadingAds flag
 * and drops the modsLive observer, and onResume clears that flag, asks the activity to reload the
 * home ad list, then observes modsLive again, so a resume after a pause reloads ads once.
 * ModsListAdapter renders DownloadItem entries as either mod rows or ad rows by their type.
 */
package com.torravik.mods.minecraft.texture_pack.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdsObserver
import app.ads.nativead.NativeAdViewHolder
import app.ads.nativead.NativeAdBinder
import app.ads.nativead.NativeAdLoader
import com.torravik.mods.minecraft.texture_pack.MainActivity
import com.torravik.mods.minecraft.texture_pack.R
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.ads.nativead.NativeAd
import com.squareup.picasso.Picasso
import home.DownloadItem
import home.HomeViewModel
import home.ModClickListener
import home.ModViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class HomeFragment : Fragment() {
  // Elements
  @JvmField var nativeAd: NativeAd? = null

  // View ViewModel
  private val viewModel: HomeViewModel by createViewModelLazy(
    HomeViewModel::class,
    storeProducer = ActivityViewModelStoreProvider(this),
    factoryProducer = ActivityViewModelFactoryProvider(this)
  )

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_home, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Suspends until AdsLoadCallback resumes it with the loader's first ad or null; requireContext
   * throws if the fragment is detached when this runs.
   */
  suspend fun loadNativeAd(): NativeAd? {
    return suspendCoroutine { continuation ->
      val callback = AdsLoadCallback(continuation)
      NativeAdLoader(
        "HomeFragment.Dialog",
        requireContext(),
        1,
        resources.getString(R.string.ads_dialog),
        callback
      ).loadAds()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Adaptadores
    requireView().findViewById<RecyclerView>(R.id.list_of_mods).adapter = ModsListAdapter()
    requireView().findViewById<RecyclerView>(R.id.list_of_mods).layoutManager =
      LinearLayoutManager(requireContext())
  }

  override fun onStart() {
    super.onStart()

    // Presentar UI
    requireView().findViewById<SpinKitView>(R.id.content_not_ready).visibility =
      View.VISIBLE

    // Crear Anuncio
    CoroutineScope(Dispatchers.Main).launch {
      nativeAd = loadNativeAd()
    }

    // Observar Anuncios
    viewModel.adsLive.removeObservers(viewLifecycleOwner)
    // Earlier observers are removed first, so repeated onStart calls on the same view leave just
    // one AdsObserver on adsLive.
    viewModel.adsLive.observe(viewLifecycleOwner, AdsObserver(viewModel))
  }

  override fun onPause() {
    super.onPause()
    (activity as MainActivity).loadingAds = true
    // onResume observes modsLive again, so removing here keeps a single observer after each pause
    // and resume.
    viewModel.modsLive.removeObservers(viewLifecycleOwner)
  }

  override fun onResume() {
    super.onResume()
    // DataBind Elements
    CoroutineScope(Dispatchers.Main).launch {
    if ((activity as MainActivity).loadingAds) {
      (activity as MainActivity).loadingAds = false
      (activity as MainActivity).loadListAdsForHomeScreen()
    }
    // Observar Items
      viewModel.modsLive.observe(viewLifecycleOwner, AdsObserver(this@HomeFragment))
    }
  }

  /**
   * View type 0 is a mod row and 1 an ad row; onCreateViewHolder maps these back to HomeItemType
   * to choose the layout and holder.
   */
  inner class ModsListAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until items is assigned.
     */
    var items:List<DownloadItem> = ArrayList()
    @JvmField var hasAds = false

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
      val item = items[position]
      return when (item.type) {
        HomeItemType.AD -> 1
        else -> 0
      }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val item = items[position]

      when (item.type) {
        HomeItemType.ITEM -> {
          val viewHolder = holder as ModViewHolder
          val button = viewHolder.actionButton
          val imageView = viewHolder.iconView
          // One listener serves both the action button and the icon, so a tap on either one is
          // handled the same way.
          val clickListener = ModClickListener(
            adapter = this,
            fragment = this@HomeFragment,
            item = item
          )
          button.setOnClickListener(clickListener)
          viewHolder.iconView.setOnClickListener(clickListener)
          viewHolder.titleView.text = item.title
          Picasso.get().load(item.imageUrl).into(imageView, null)
          viewHolder.subtitleView.text = item.subtitle

          // Only the exact status "complete" shows the badge and the open label; any other value
          // gets the install label and hides the badge, with INVISIBLE keeping its space in the
          // row.
          if(item.status == "complete"){
            viewHolder.openedBadge.visibility = View.VISIBLE
            viewHolder.actionButton.text = getString(R.string.common_open_on_phone)
          } else {
            viewHolder.actionButton.text = getString(R.string.common_google_play_services_install_button)
            viewHolder.openedBadge.visibility = View.INVISIBLE
          }

        }
        HomeItemType.AD -> {
          // The cast expects the holder created for view type 1 to be a NativeAdViewHolder, and
          // the !! throws NullPointerException for an AD item with no nativeAd.
          val viewHolder = holder as NativeAdViewHolder
          val ad = item.nativeAd!!
          viewHolder.bindNativeAd(ad)
        }
      }
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): RecyclerView.ViewHolder {
      val inflater = LayoutInflater.from(parent.context)

      // Any view type other than 0 becomes AD; the run block pairs the type with its holder, and
      // only the holder is returned.
      val viewHolder = when (viewType) {
        0 -> HomeItemType.ITEM
        else -> HomeItemType.AD
      }.run {
        when (this) {
          HomeItemType.ITEM -> this to inflater.inflate(
            R.layout.mods_list_item,
            parent,
            false
          ).let {
            ModViewHolder(it).apply {
              // This default label is overwritten for each item in onBindViewHolder.
              actionButton.text = resources.getString(R.string.common_google_play_services_install_button)
            }
          }
          HomeItemType.AD -> this to inflater.inflate(
            R.layout.mods_list_ad_item,
            parent,
            false
          ).let {
            NativeAdBinder(it)
          }
        }
      }

      return viewHolder.second
    }
  }
}
