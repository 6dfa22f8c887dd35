/*
 * List row for one direction: bind turns a DirectionModel into a Long-String pair, stores it as
 * the row's selectable model and shows its string in the single text view. Rows are built through
 * create, which inflates a single-line item layout without attaching it to the parent.
 */
package app.clinics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lists.ListLayoutIds
import app.res.ColorIds
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import me.ondoc.data.models.DirectionModel
import me.ondoc.data.models.toPair
import app.common.longStringPair

class DirectionViewHolder(root: View) : SelectableViewHolder<Pair<Long, String>>(root) {

    private val textLabel by holderView<TextView>(android.R.id.text1)

    override val selectedBackground: Int = ColorIds.item_selection

    /**
     * Holds the shared default pair until bind runs, so unbound rows still have a model.
     */
    override var model: Pair<Long, String> = longStringPair

    fun bind(model: DirectionModel) {
        this.model = model.toPair()
        textLabel.text = this.model.second
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): DirectionViewHolder {
            // attachToRoot must be false here; the list attaches the row itself.
            return DirectionViewHolder(inflater.inflate(ListLayoutIds.item_single_line, parent, false))
        }
    }
}
