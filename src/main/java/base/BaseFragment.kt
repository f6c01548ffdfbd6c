/*
 * A fragment base that builds a review manager on create and remembers findViewById results for
 * the current view.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewService

/**
 * A fragment with the review manager and a cache of the views found in its layout.
 */
open class BaseFragment : Fragment() {
    lateinit var reviewManager: ReviewManager
    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context keeps the manager from holding on to the activity.
        reviewManager = ReviewManager(ReviewService(requireContext().applicationContext))
    }

    /**
     * Only found views are cached, so a missing id is searched for again on every call.
     */
    fun findCachedView(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the old layout, so they must be dropped before a new layout
        // is made.
        viewCache.clear()
    }
}
