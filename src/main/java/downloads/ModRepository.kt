/*
 * Reads the bundled catalogue once, when the repository is built, into a fixed list. Callers get
 * copies with each entry's status taken from the downloads repository's current value, read at
 * call time, so they see whatever downloads were last published.
 */
package downloads

import android.content.Context
import com.torravik.mods.minecraft.texture_pack.R
import home.DownloadItem
import org.json.JSONArray

/**
 * The catalogue of texture packs shipped in res/raw/mods.json; an entry's id is its position there.
 */
class ModRepository(context: Context, private val downloadsRepository: DownloadsRepository) {
    private val mods: List<DownloadItem> =
        context.resources.openRawResource(R.raw.mods).bufferedReader().use { reader ->
            val json = JSONArray(reader.readText())
            // List(n) hands each entry its array index as its id, so the third object in the file
            // gets id 2.
            List(json.length()) { id ->
                val mod = json.getJSONObject(id)
                DownloadItem(
                    id = id,
                    title = mod.getString("title"),
                    subtitle = mod.getString("description"),
                    imageUrl = mod.getString("image"),
                    url = mod.getString("url"),
                    fileName = mod.getString("fileName")
                )
            }
        }

    /**
     * The entry for an id with its download status, or null for an unknown id.
     */
    fun getItem(id: Int): DownloadItem? = mods.getOrNull(id)?.let(::withStatus)

    fun getAll(): List<DownloadItem> = mods.map(::withStatus)

    /**
     * The status is the state of the stored download whose key is the entry's url, else empty.
     */
    private fun withStatus(item: DownloadItem): DownloadItem {
        // Until downloads are published the value is null and every status is empty; if several
        // downloads share a url, the first one wins.
        val download = downloadsRepository.downloads.value?.firstOrNull { it.getKey() == item.key }
        return item.copy(status = download?.getState() ?: "")
    }
}
