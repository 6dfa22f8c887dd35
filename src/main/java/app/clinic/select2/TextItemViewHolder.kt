/*
 * Shows a (Long, String) pair as one line of text in a selectable list. The pair is kept as the
 * holder's model so the selection logic can read it. Instances come only from create, because the
 * constructor is private.
 */
package app.clinic.select2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.longStringPair
import app.res.ColorIds
import app.uikit.UiKitLayoutIds
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import kotlin.Pair

class TextItemViewHolder private constructor(root: View) :
        SelectableViewHolder<Pair<Long, String>>(root) {

    private val textLabel by holderView<TextView>(android.R.id.text1)

    override val selectedBackground = ColorIds.item_selection

    override var model = longStringPair

    /**
     * The pair is stored before the text is set, so the model and the label match; only the string
     * part is displayed.
     */
    fun bind(model: Pair<Long, String>) {
        this.model = model

        textLabel.text = this.model.second
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): TextItemViewHolder {
            return TextItemViewHolder(inflater.inflate(UiKitLayoutIds.item_single_line, parent, false))
        }
    }

}
