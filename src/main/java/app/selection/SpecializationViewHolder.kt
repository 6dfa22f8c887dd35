/*
 * Provides a one-line selectable row for a specialization. bind turns the model into a triple,
 * stores it as the selection value and shows the triple's second element. The private constructor
 * means rows are made only through create, which inflates the shared single-line layout.
 */
package app.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.ColorIds
import app.widgets.SelectableViewHolder
import app.viewfinder.bindView
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.models.emptySpecialization
import me.ondoc.data.models.toTriple
import ui.LayoutIds

class SpecializationViewHolder private constructor(root: View) : SelectableViewHolder<Triple<Long, String, List<String>>>(root) {

    override val selectedBackground = ColorIds.item_selection

    /**
     * Holds emptySpecialization until bind runs, so the value is never null.
     */
    override var model: Triple<Long, String, List<String>> = emptySpecialization

    private val textLabel: TextView by bindView(android.R.id.text1)

    fun bind(model: SpecializationModel) {
        this.model = model.toTriple()
        textLabel.text = this.model.second
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SpecializationViewHolder {
            // The row is not attached here; the list does that when it shows the row.
            val view = inflater.inflate(LayoutIds.item_single_line, parent, false)
            return SpecializationViewHolder(view)
        }
    }
}
