package app.base

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

object HandlerFactory {
    /**
     * Built once when the object initialises; any failure leaves it null rather than breaking
     * class loading.
     */
    private val dispatcher =
        runCatching {
            ScheduledDispatcher(
                createHandler(Looper.getMainLooper(), true), null, false
            )
        }.getOrNull()


    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates a Handler for a given [looper].
     *
     * @param looper looper for an underlying handler
     * @param asynchronous "true" for the asynchronous mode (see [Handler])
     */
    @VisibleForTesting
    fun createHandler(looper: Looper, asynchronous: Boolean): Handler {
        if (!asynchronous) {
            return Handler(looper)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Handler.createAsync exists only from API 28, so it is looked up by reflection.
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // hidden constructor before P
            return try {
                // Only NoSuchMethodException falls back; other reflection failures propagate to
                // the caller.
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                    )
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // fallback to a normal handler
                Handler(looper)
            }
        }
    }
}
