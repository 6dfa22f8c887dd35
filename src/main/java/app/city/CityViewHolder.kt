/*
 * Shows one city name in a single-line row and keeps that city as a triple, which serves as the
 * selectable base holder's model. Holders can only be made through Factory.create, which inflates
 * the row without attaching it to the parent.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.ColorIds
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import layouts.LayoutIds
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.getEmptyCityTriple
import me.ondoc.data.models.toTriple

class CityViewHolder private constructor(
    view: View
) : SelectableViewHolder<Triple<Long, String, Int>>(view) {
    override val selectedBackground: Int = ColorIds.item_selection

    /**
     * Starts as the empty city triple, so a holder that was never bound still has a model to
     * select.
     */
    override var model: Triple<Long, String, Int> = getEmptyCityTriple()

    private val textLabel: TextView by holderView(android.R.id.text1)

    fun bindCity(model: CityModel) {
        this.model = model.toTriple()
        // The label shows the second element of the converted triple, the String element, rather
        // than reading the city model directly.
        textLabel.text = this.model.second
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CityViewHolder =
            CityViewHolder(inflater.inflate(LayoutIds.item_single_line, parent, false))
    }
}
