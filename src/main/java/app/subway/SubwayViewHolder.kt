/*
 * Shows one subway station as a single-line text row that uses the shared selection background
 * colour. create inflates the row layout, and bindModel turns a SubwayModel into a pair. That pair
 * is stored as model, which is the value selection works with, and its second value is shown as
 * the row text.
 */
package app.subway

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.longStringPair
import app.listitems.ItemLayoutIds
import app.res.ColorIds
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import me.ondoc.data.models.SubwayModel
import me.ondoc.data.models.toPair

class SubwayViewHolder private constructor(root: View) : SelectableViewHolder<Pair<Long, String>>(root) {
    private val textLabel by holderView<TextView>(android.R.id.text1)

    override val selectedBackground: Int
        get() = ColorIds.item_selection

    fun bindModel(model: SubwayModel) {
        // model is assigned first because the label reads its text back from the stored pair.
        this.model = model.toPair()
        textLabel.setText(this.model.second)
    }

    /**
     * Holds longStringPair until the first bind; the setter only stores the value.
     */
    override var model: Pair<Long, String> = longStringPair
        set(value) {
            field = value
        }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SubwayViewHolder {
            // attachToRoot is false, so the parent only supplies layout params and the list
            // attaches the row itself.
            val root = inflater.inflate(
                    ItemLayoutIds.item_single_line, parent, false)
            return SubwayViewHolder(root)
        }
    }
}
