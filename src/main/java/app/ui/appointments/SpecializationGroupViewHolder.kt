package app.ui.appointments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.filters.SpecializationGroup

/** A cold-start tile: the specialization group's title; a tap selects the group. */
class SpecializationGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** The size the tile is drawn in. */
    enum class SignedDocumentStatus { BIG, SMALL }

    private val titleView: TextView = itemView.findViewById(android.R.id.text1)

    fun bind(group: SpecializationGroup, callbacks: SelectionCallbacks<in SpecializationGroup>?, iconStyle: SignedDocumentStatus) {
        titleView.text = group.title
        titleView.textSize = if (iconStyle == SignedDocumentStatus.BIG) 14f else 12f
        itemView.setOnClickListener { callbacks?.onSelected(group) }
    }
}
