/*
 * Looks up the views of one mod row once, when the holder is created, so binding a row does not
 * search the layout again; each id must exist in the row layout, or creating the holder throws.
 */
package home

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravik.mods.minecraft.texture_pack.R

class ModViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val actionButton: Button = view.findViewById(R.id.mod_action_button)
    val iconView: ImageView = view.findViewById(R.id.mod_icon)
    val titleView: TextView = view.findViewById(R.id.mod_title)
    val subtitleView: TextView = view.findViewById(R.id.mod_subtitle)
    val openedBadge: ImageView = view.findViewById(R.id.mod_opened_badge)
}
